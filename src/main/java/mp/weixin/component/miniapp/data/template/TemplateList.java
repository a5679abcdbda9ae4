/*
 * Lists the templates already on an account; each Template carries the template id, title, content
 * and example text. Only template_id needs a JsonProperty mapping, because the other fields use
 * their own names as keys.
 */
package mp.weixin.component.miniapp.data.template;

import java.util.List;

import mp.weixin.component.miniapp.data.BaseData;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 帐号下已存在的模板列表
 */
public class TemplateList extends BaseData {
    /**
     * Stored exactly as given, so it stays null if never set.
     */
    private List<Template> list;

    public List<Template> getList() {
        return list;
    }

    public void setList(List<Template> list) {
        this.list = list;
    }

    /**
     * 帐号下的模板
     */
    public static class Template {
        /**
         * Maps the snake_case key onto the camel-case field, as in TemplateId.
         */
        @JsonProperty("template_id")
        private String templateId;
        private String title;
        private String content;
        private String example;

        public String getTemplateId() {
            return templateId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getExample() {
            return example;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setExample(String example) {
            this.example = example;
        }
    }
}
