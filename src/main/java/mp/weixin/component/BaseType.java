/*
 * Holds enums for third-party platform values; ComponentDevelopeType pairs each developer type
 * with a display description and the string code that getType returns.
 */
package mp.weixin.component;

/**
 * 第三方平台用到的类型
 */
public class BaseType {

    /**
     * 授权的小程序的开发者类型
     */
    public enum ComponentDevelopeType {
        /**
         * 由第三方平台代开发
         */
        COMPONENT("第三方平台代开发", "component"),
        /**
         * 由小程序自行开发
         */
        SELF("自行开发", "self");

        final private String desc;
        final private String type;

        ComponentDevelopeType(String desc, String type) {
            this.desc = desc;
            this.type = type;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Returns the code "component" or "self"; nothing in this class maps a code back to its
         * constant.
         */
        public String getType() {
            return type;
        }
    }
}
