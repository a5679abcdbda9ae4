/*
 * Records a user's openid in a customer service session together with the session's creation time,
 * as plain mutable fields.
 */
package mp.weixin.component.WXpublic.kefu;

import java.util.Date;

/**
 * 客服会话中的用户
 */
public class SessionUser {
    private String openid;
    private Date createtime;

    public String getOpenid() {
        return openid;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }
}
