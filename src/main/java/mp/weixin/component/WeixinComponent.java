/*
 * Groups two third-party platform credentials as nested classes filled from JSON: the component
 * access token and the pre-authorisation code, each with its lifetime. JsonProperty maps the
 * snake_case response keys onto the camel-case fields.
 */
package mp.weixin.component;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 第三方平台的凭证
 */
public class WeixinComponent {

    /**
     * 第三方平台 component_access_token
     */
    public static class ComponentAccessToken {
        @JsonProperty("component_access_token")
        private String componentAccessToken;
        /**
         * The lifetime the example prints in seconds; nothing here records when the token was
         * fetched, so the caller has to track expiry.
         */
        @JsonProperty("expires_in")
        private int expiresIn;

        public String getComponentAccessToken() {
            return componentAccessToken;
        }

        public int getExpiresIn() {
            return expiresIn;
        }

        public void setComponentAccessToken(String componentAccessToken) {
            this.componentAccessToken = componentAccessToken;
        }

        public void setExpiresIn(int expiresIn) {
            this.expiresIn = expiresIn;
        }
    }

    /**
     * 预授权码
     */
    public static class Preauthcode {
        @JsonProperty("pre_auth_code")
        private String preAuthCode;
        /**
         * Read from the same expires_in key as the access token's lifetime.
         */
        @JsonProperty("expires_in")
        private int expiresIn;

        public String getPreAuthCode() {
            return preAuthCode;
        }

        public int getExpiresIn() {
            return expiresIn;
        }

        public void setPreAuthCode(String preAuthCode) {
            this.preAuthCode = preAuthCode;
        }

        public void setExpiresIn(int expiresIn) {
            this.expiresIn = expiresIn;
        }
    }
}
