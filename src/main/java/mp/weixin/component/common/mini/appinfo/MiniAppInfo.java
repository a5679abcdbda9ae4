/*
 * Describes a mini program account as read from JSON by Jackson 1.x. It holds the appid, three
 * integer codes, the principal name, and three nested objects for verification, signature and head
 * image details. HeadImageInfo, defined alongside, is embedded under head_image_info. Equality and
 * hashing recurse into each nested object's own equals and hashCode. All fields are mutable
 * through setters, so an instance used as a hash key must not change afterwards.
 */
package mp.weixin.component.common.mini.appinfo;

import mp.weixin.component.common.mini.BaseEntity;

import org.codehaus.jackson.annotate.JsonProperty;

public class MiniAppInfo extends BaseEntity {
    /**
     * This field has no JsonProperty annotation, so it binds under its own name, appid.
     */
    private String appid;

    /**
     * The three int codes are stored as received, with no range checks. An absent key leaves 0, so
     * a 0 here can mean either a missing key or an actual 0.
     */
    @JsonProperty("account_type")
    private int accountType;

    @JsonProperty("principal_type")
    private int principalType;

    @JsonProperty("principal_name")
    private String principalName;

    @JsonProperty("realname_status")
    private int realnameStatus;

    /**
     * A nested object stays null when its key is missing. equals and hashCode handle that null
     * case before delegating to the object.
     */
    @JsonProperty("wx_verify_info")
    private WxVerifyInfo wxVerifyInfo;

    @JsonProperty("signature_info")
    private SignatureInfo signatureInfo;

    @JsonProperty("head_image_info")
    private HeadImageInfo headImageInfo;

    public String getAppid() {
        return appid;
    }

    public int getAccountType() {
        return accountType;
    }

    public int getPrincipalType() {
        return principalType;
    }

    public String getPrincipalName() {
        return principalName;
    }

    public int getRealnameStatus() {
        return realnameStatus;
    }

    public WxVerifyInfo getWxVerifyInfo() {
        return wxVerifyInfo;
    }

    public SignatureInfo getSignatureInfo() {
        return signatureInfo;
    }

    public HeadImageInfo getHeadImageInfo() {
        return headImageInfo;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setPrincipalType(int principalType) {
        this.principalType = principalType;
    }

    public void setPrincipalName(String principalName) {
        this.principalName = principalName;
    }

    public void setRealnameStatus(int realnameStatus) {
        this.realnameStatus = realnameStatus;
    }

    public void setWxVerifyInfo(WxVerifyInfo wxVerifyInfo) {
        this.wxVerifyInfo = wxVerifyInfo;
    }

    public void setSignatureInfo(SignatureInfo signatureInfo) {
        this.signatureInfo = signatureInfo;
    }

    public void setHeadImageInfo(HeadImageInfo headImageInfo) {
        this.headImageInfo = headImageInfo;
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MiniAppInfo)) return false;
        final MiniAppInfo other = (MiniAppInfo) o;
        // Fields are compared in declaration order, and the first difference returns false. Nested
        // objects compare through their own equals, so their definition of equality decides the
        // result here.
        if (!other.canEqual(this)) return false;
        final Object this$appid = this.getAppid();
        final Object other$appid = other.getAppid();
        if (this$appid == null ? other$appid != null : !this$appid.equals(other$appid)) return false;
        if (this.getAccountType() != other.getAccountType()) return false;
        if (this.getPrincipalType() != other.getPrincipalType()) return false;
        final Object this$principalName = this.getPrincipalName();
        final Object other$principalName = other.getPrincipalName();
        if (this$principalName == null ? other$principalName != null : !this$principalName.equals(other$principalName))
            return false;
        if (this.getRealnameStatus() != other.getRealnameStatus()) return false;
        final Object this$wxVerifyInfo = this.getWxVerifyInfo();
        final Object other$wxVerifyInfo = other.getWxVerifyInfo();
        if (this$wxVerifyInfo == null ? other$wxVerifyInfo != null : !this$wxVerifyInfo.equals(other$wxVerifyInfo))
            return false;
        final Object this$signatureInfo = this.getSignatureInfo();
        final Object other$signatureInfo = other.getSignatureInfo();
        if (this$signatureInfo == null ? other$signatureInfo != null : !this$signatureInfo.equals(other$signatureInfo))
            return false;
        final Object this$headImageInfo = this.getHeadImageInfo();
        final Object other$headImageInfo = other.getHeadImageInfo();
        if (this$headImageInfo == null ? other$headImageInfo != null : !this$headImageInfo.equals(other$headImageInfo))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof MiniAppInfo;
    }

    /**
     * Mixes all eight fields with prime 59 in declaration order, adding ints directly and counting
     * each null reference as 43. Instances that are equal by equals get the same hash, provided
     * the nested types keep that same contract.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $appid = this.getAppid();
        result = result * PRIME + ($appid == null ? 43 : $appid.hashCode());
        result = result * PRIME + this.getAccountType();
        result = result * PRIME + this.getPrincipalType();
        final Object $principalName = this.getPrincipalName();
        result = result * PRIME + ($principalName == null ? 43 : $principalName.hashCode());
        result = result * PRIME + this.getRealnameStatus();
        final Object $wxVerifyInfo = this.getWxVerifyInfo();
        result = result * PRIME + ($wxVerifyInfo == null ? 43 : $wxVerifyInfo.hashCode());
        final Object $signatureInfo = this.getSignatureInfo();
        result = result * PRIME + ($signatureInfo == null ? 43 : $signatureInfo.hashCode());
        final Object $headImageInfo = this.getHeadImageInfo();
        result = result * PRIME + ($headImageInfo == null ? 43 : $headImageInfo.hashCode());
        return result;
    }

    /**
     * Embeds the nested objects' own toString output, so this text reflects whatever those classes
     * print.
     */
    public String toString() {
        return "MiniAppInfo(appid=" + this.getAppid() + ", accountType=" + this.getAccountType() + ", principalType=" + this.getPrincipalType() + ", principalName=" + this.getPrincipalName() + ", realnameStatus=" + this.getRealnameStatus() + ", wxVerifyInfo=" + this.getWxVerifyInfo() + ", signatureInfo=" + this.getSignatureInfo() + ", headImageInfo=" + this.getHeadImageInfo() + ")";
    }
}
