/*
 * Holds template library titles with a total count; list and totalCount are set separately, so
 * totalCount need not equal the number of titles held.
 */
package mp.weixin.component.miniapp.data.template;

import java.util.List;

import mp.weixin.component.miniapp.data.BaseData;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 模板库标题列表
 */
public class TemplateTitleList extends BaseData {
    private List<Title> list;
    @JsonProperty("total_count")
    private int totalCount;

    public List<Title> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setList(List<Title> list) {
        this.list = list;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * 模板库标题
     */
    public static class Title {
        /**
         * The title id is a String, the same type as the id in TemplateKeywordList.
         */
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
