/*
 * Describes one session waiting to be taken up: the user's openid, when it was created and,
 * optionally, the service account assigned to it.
 */
package mp.weixin.component.WXpublic.kefu;

import java.util.Date;

/**
 * 等待接入的会话
 */
public class WaitingSession {
    private String openid;
    private Date createtime;
    /**
     * 指定接待的客服，为空时未指定
     */
    private String kfAccount;

    public String getOpenid() {
        return openid;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public String getKfAccount() {
        return kfAccount;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public void setKfAccount(String kfAccount) {
        this.kfAccount = kfAccount;
    }
}
