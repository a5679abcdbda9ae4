/*
 * Mutable record of one customer service chat entry: the service account, the user's openid, an
 * operation code, the message text and its time.
 */
package mp.weixin.component.WXpublic.kefu;

import java.util.Date;

/**
 * 一条客服聊天记录
 */
public class KefuDialog {
    private String kefuAccount;
    private String openid;
    /**
     * 操作码
     */
    private int opercode;
    private String text;
    /**
     * The setter stores and the getter returns the same Date instance, so a caller who changes
     * that Date also changes this record.
     */
    private Date time;

    public String getKefuAccount() {
        return kefuAccount;
    }

    public String getOpenid() {
        return openid;
    }

    public int getOpercode() {
        return opercode;
    }

    public String getText() {
        return text;
    }

    public Date getTime() {
        return time;
    }

    public void setKefuAccount(String kefuAccount) {
        this.kefuAccount = kefuAccount;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setOpercode(int opercode) {
        this.opercode = opercode;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
