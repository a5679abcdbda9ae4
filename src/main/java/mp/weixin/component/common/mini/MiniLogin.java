/*
 * Holds the mini program login reply: the open id, session key and union id, each with a getter
 * and setter. It builds on BaseEntity, which the login test reads an errcode from.
 */
package mp.weixin.component.common.mini;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 小程序登录的返回
 */
public class MiniLogin extends BaseEntity {
    private String openid;
    /**
     * Jackson fills this field from the JSON key session_key, so the Java name can differ from the
     * key.
     */
    @JsonProperty("session_key")
    private String sessionKey;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
