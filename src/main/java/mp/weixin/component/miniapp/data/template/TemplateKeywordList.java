/*
 * Holds one library title's id and title text together with its keyword list. Each KeywordInfo
 * gives a numeric keyword id, a name and an example. JsonProperty maps keyword_list and keyword_id
 * from snake_case, while the other fields use their own names as keys. Keyword ids are ints but
 * the title id is a String, so the two kinds of id are not interchangeable.
 */
package mp.weixin.component.miniapp.data.template;

import java.util.List;

import mp.weixin.component.miniapp.data.BaseData;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 模板库某个标题下的关键词列表
 */
public class TemplateKeywordList extends BaseData {
    private String id;
    private String title;
    @JsonProperty("keyword_list")
    private List<KeywordInfo> keywordList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<KeywordInfo> getKeywordList() {
        return keywordList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setKeywordList(List<KeywordInfo> keywordList) {
        this.keywordList = keywordList;
    }

    /**
     * 模板库的关键词
     */
    public static class KeywordInfo {
        /**
         * Read as an int, unlike the string ids used for titles.
         */
        @JsonProperty("keyword_id")
        private int keywordId;
        private String name;
        private String example;

        public int getKeywordId() {
            return keywordId;
        }

        public String getName() {
            return name;
        }

        public String getExample() {
            return example;
        }

        public void setKeywordId(int keywordId) {
            this.keywordId = keywordId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setExample(String example) {
            this.example = example;
        }
    }
}
