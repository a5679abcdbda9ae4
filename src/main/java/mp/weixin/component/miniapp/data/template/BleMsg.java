/*
 * Models an update to a shared dynamic message: the activity id, the target state code and the
 * template parameters to change. TemplateInfo wraps a list of Parameter name and value pairs under
 * parameter_list. JsonProperty maps the outer snake_case keys, and Parameter needs none because
 * its field names are used as keys directly.
 */
package mp.weixin.component.miniapp.data.template;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 被分享的动态消息
 */
public class BleMsg {
    @JsonProperty("activity_id")
    private String activityId;
    /**
     * 动态消息修改后的状态
     */
    @JsonProperty("target_state")
    private int targetState;
    /**
     * A nested object rather than a bare list, so the JSON nests the parameters as
     * template_info.parameter_list.
     */
    @JsonProperty("template_info")
    private TemplateInfo templateInfo;

    public String getActivityId() {
        return activityId;
    }

    public int getTargetState() {
        return targetState;
    }

    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setTargetState(int targetState) {
        this.targetState = targetState;
    }

    public void setTemplateInfo(TemplateInfo templateInfo) {
        this.templateInfo = templateInfo;
    }

    /**
     * 动态消息对应的模板信息
     */
    public static class TemplateInfo {
        @JsonProperty("parameter_list")
        private List<Parameter> parameterList;

        public List<Parameter> getParameterList() {
            return parameterList;
        }

        public void setParameterList(List<Parameter> parameterList) {
            this.parameterList = parameterList;
        }
    }

    /**
     * 模板中需要修改的参数
     */
    public static class Parameter {
        /**
         * Each Parameter names one template parameter and gives its new value, both as strings.
         */
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
