/*
 * Checked exception pairing a numeric WeChat error code with a message; getErrcode returns the
 * code.
 */
package mp.weixin.component.WXpublic;

/**
 * 微信接口返回错误码
 */
public class WeixinMessageException extends Exception {

    private final int errcode;

    public WeixinMessageException(int errcode, String message) {
        super(message);
        this.errcode = errcode;
    }

    public int getErrcode() {
        return errcode;
    }
}
