/*
 * Holds the template_id value of a response, adding this single field to BaseData.
 */
package mp.weixin.component.miniapp.data.template;

import mp.weixin.component.miniapp.data.BaseData;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 组合模板后得到的模板id
 */
public class TemplateId extends BaseData {
    @JsonProperty("template_id")
    private String templateId;

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
