/*
 * Plain mutable holder for one customer service account: its account name, avatar URL, id and
 * nickname, all as strings.
 */
package mp.weixin.component.WXpublic.kefu;

/**
 * 客服帐号
 */
public class WeiXinKeFuUser {
    private String kfAccount;
    private String kfHeadimgurl;
    /**
     * The id is held as a String, so compare ids with equals rather than numerically.
     */
    private String kfId;
    private String kfNick;

    public String getKfAccount() {
        return kfAccount;
    }

    public String getKfHeadimgurl() {
        return kfHeadimgurl;
    }

    public String getKfId() {
        return kfId;
    }

    public String getKfNick() {
        return kfNick;
    }

    public void setKfAccount(String kfAccount) {
        this.kfAccount = kfAccount;
    }

    public void setKfHeadimgurl(String kfHeadimgurl) {
        this.kfHeadimgurl = kfHeadimgurl;
    }

    public void setKfId(String kfId) {
        this.kfId = kfId;
    }

    public void setKfNick(String kfNick) {
        this.kfNick = kfNick;
    }
}
