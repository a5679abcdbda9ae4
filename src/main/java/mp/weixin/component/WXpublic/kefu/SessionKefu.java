/*
 * Records which customer service account holds a user's session and when that session was created,
 * as plain mutable fields.
 */
package mp.weixin.component.WXpublic.kefu;

import java.util.Date;

/**
 * 用户所在会话的客服
 */
public class SessionKefu {
    private String kfAccount;
    private Date createtime;

    public String getKfAccount() {
        return kfAccount;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setKfAccount(String kfAccount) {
        this.kfAccount = kfAccount;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }
}
