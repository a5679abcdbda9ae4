/*
 * Carries the result of a nickname query: the name, an integer audit status, a failure reason and
 * two long time values. It extends BaseEntity, but its equals, hashCode and toString use only the
 * five fields declared here. Values inherited from BaseEntity therefore never affect whether two
 * instances are equal or how they hash.
 */
package mp.weixin.component.common.mini.appinfo;

import mp.weixin.component.common.mini.BaseEntity;

public class WxaQueryNickname extends BaseEntity {

    /**
     * 小程序名称，请通过该字段查看审核中或已通过的名称
     */
    private String nickname;

    /**
     * 小程序名称状态
     */
    private int auditStat;

    /**
     * Compared and hashed in a null-safe way like nickname, so a null reason is allowed and equals
     * only another null reason.
     */
    private String failReason;

    /**
     * 修改名称的时间
     */
    private long createTime;

    /**
     * Held as a raw long, without a unit or format applied here; equality checks compare the exact
     * value.
     */
    private long auditTime;

    public String getNickname() {
        return nickname;
    }

    public int getAuditStat() {
        return auditStat;
    }

    public String getFailReason() {
        return failReason;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getAuditTime() {
        return auditTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAuditStat(int auditStat) {
        this.auditStat = auditStat;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof WxaQueryNickname)) return false;
        final WxaQueryNickname other = (WxaQueryNickname) o;
        // Checks canEqual on the other object too, so a subclass that narrows equality keeps
        // equals symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$nickname = this.getNickname();
        final Object other$nickname = other.getNickname();
        if (this$nickname == null ? other$nickname != null : !this$nickname.equals(other$nickname)) return false;
        if (this.getAuditStat() != other.getAuditStat()) return false;
        final Object this$failReason = this.getFailReason();
        final Object other$failReason = other.getFailReason();
        if (this$failReason == null ? other$failReason != null : !this$failReason.equals(other$failReason)) return false;
        if (this.getCreateTime() != other.getCreateTime()) return false;
        if (this.getAuditTime() != other.getAuditTime()) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof WxaQueryNickname;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $nickname = this.getNickname();
        result = result * PRIME + ($nickname == null ? 43 : $nickname.hashCode());
        // The int status is added to the hash as is, with no transformation, so any change in its
        // value changes the hash.
        result = result * PRIME + this.getAuditStat();
        final Object $failReason = this.getFailReason();
        result = result * PRIME + ($failReason == null ? 43 : $failReason.hashCode());
        final long $createTime = this.getCreateTime();
        // Folds the 64-bit time into 32 bits by XORing its high and low halves, as Long.hashCode
        // does.
        result = result * PRIME + (int) ($createTime >>> 32 ^ $createTime);
        final long $auditTime = this.getAuditTime();
        result = result * PRIME + (int) ($auditTime >>> 32 ^ $auditTime);
        return result;
    }

    @Override
    public String toString() {
        return "WxaQueryNickname(nickname=" + this.getNickname() + ", auditStat=" + this.getAuditStat() + ", failReason=" + this.getFailReason() + ", createTime=" + this.getCreateTime() + ", auditTime=" + this.getAuditTime() + ")";
    }
}
