/*
 * Checked exception for a failed platform call, carrying the error code, message and raw response
 * body; errmsg also becomes the exception message, so getMessage and getErrmsg agree.
 */
package mp.weixin.component;

/**
 * 第三方平台接口调用失败
 */
public class ComponentException extends Exception {

    private final String errcode;
    private final String errmsg;
    private final String body;

    public ComponentException(String errcode, String errmsg, String body, Throwable cause) {
        super(errmsg, cause);
        this.errcode = errcode;
        this.errmsg = errmsg;
        this.body = body;
    }

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getBody() {
        return body;
    }
}
