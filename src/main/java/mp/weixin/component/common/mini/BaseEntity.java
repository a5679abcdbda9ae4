/*
 * Base shape of a WeChat API reply, holding errcode and errmsg; errcode is a String here, unlike
 * the int code in WeixinMessageException.
 */
package mp.weixin.component.common.mini;

/**
 * 微信接口的基本返回
 */
public class BaseEntity {
    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
