/*
 * Holds the verification status of an account as read from JSON: three pass or fail flags and a
 * begin and end time for the annual review, stored as long values. Jackson 1.x annotations map
 * each snake_case key to its field. equals, hashCode and toString cover all five fields, so
 * instances with the same values are interchangeable as map keys or set members.
 */
package mp.weixin.component.common.mini.appinfo;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Any field absent from the JSON keeps its Java default, false for the flags and 0 for the times,
 * and such defaults take part in equality like any other value.
 */
public class WxVerifyInfo {

    /**
     * 是否通过资质认证
     */
    @JsonProperty(value = "qualification_verify")
    private boolean qualificationVerify;

    /**
     * 是否通过名称认证
     */
    @JsonProperty(value = "naming_verify")
    private boolean namingVerify;

    /**
     * 是否通过年审
     */
    @JsonProperty(value = "annual_review")
    private boolean annualReview;

    /**
     * 年审开始时间
     */
    @JsonProperty(value = "annual_review_begin_time")
    private long annualReviewBeginTime;

    /**
     * 年审结束时间
     */
    @JsonProperty(value = "annual_review_end_time")
    private long annualReviewEndTime;

    public boolean isQualificationVerify() {
        return qualificationVerify;
    }

    public boolean isNamingVerify() {
        return namingVerify;
    }

    public boolean isAnnualReview() {
        return annualReview;
    }

    public long getAnnualReviewBeginTime() {
        return annualReviewBeginTime;
    }

    public long getAnnualReviewEndTime() {
        return annualReviewEndTime;
    }

    public void setQualificationVerify(boolean qualificationVerify) {
        this.qualificationVerify = qualificationVerify;
    }

    public void setNamingVerify(boolean namingVerify) {
        this.namingVerify = namingVerify;
    }

    public void setAnnualReview(boolean annualReview) {
        this.annualReview = annualReview;
    }

    public void setAnnualReviewBeginTime(long annualReviewBeginTime) {
        this.annualReviewBeginTime = annualReviewBeginTime;
    }

    public void setAnnualReviewEndTime(long annualReviewEndTime) {
        this.annualReviewEndTime = annualReviewEndTime;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof WxVerifyInfo)) return false;
        final WxVerifyInfo other = (WxVerifyInfo) o;
        // The reverse canEqual check keeps equality symmetric when a subclass narrows what it
        // accepts as equal.
        if (!other.canEqual(this)) return false;
        if (this.isQualificationVerify() != other.isQualificationVerify()) return false;
        if (this.isNamingVerify() != other.isNamingVerify()) return false;
        if (this.isAnnualReview() != other.isAnnualReview()) return false;
        if (this.getAnnualReviewBeginTime() != other.getAnnualReviewBeginTime()) return false;
        if (this.getAnnualReviewEndTime() != other.getAnnualReviewEndTime()) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof WxVerifyInfo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Each flag adds 79 when true and 97 when false, so a flip in any flag changes the hash.
        // Fixed values are used because a boolean has no arithmetic value of its own.
        result = result * PRIME + (this.isQualificationVerify() ? 79 : 97);
        result = result * PRIME + (this.isNamingVerify() ? 79 : 97);
        result = result * PRIME + (this.isAnnualReview() ? 79 : 97);
        final long $annualReviewBeginTime = this.getAnnualReviewBeginTime();
        // XORs the high 32 bits of the long into the low 32 bits before the int cast, the same
        // folding that Long.hashCode uses. For example, 1L << 32 shifted right by 32 gives 1, and
        // 1 XOR (1L << 32) cast to int gives 1, so high-order bits are not lost.
        result = result * PRIME + (int) ($annualReviewBeginTime >>> 32 ^ $annualReviewBeginTime);
        final long $annualReviewEndTime = this.getAnnualReviewEndTime();
        result = result * PRIME + (int) ($annualReviewEndTime >>> 32 ^ $annualReviewEndTime);
        return result;
    }

    @Override
    public String toString() {
        return "WxVerifyInfo(qualificationVerify=" + this.isQualificationVerify() + ", namingVerify=" + this.isNamingVerify() + ", annualReview=" + this.isAnnualReview() + ", annualReviewBeginTime=" + this.getAnnualReviewBeginTime() + ", annualReviewEndTime=" + this.getAnnualReviewEndTime() + ")";
    }
}
