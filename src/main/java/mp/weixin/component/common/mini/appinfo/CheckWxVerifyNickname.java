/*
 * Carries the hit_condition flag and a wording string, both bound by Jackson 1.x, and defines
 * value equality over both fields.
 */
package mp.weixin.component.common.mini.appinfo;

import mp.weixin.component.common.mini.BaseEntity;

import org.codehaus.jackson.annotate.JsonProperty;

public class CheckWxVerifyNickname extends BaseEntity {
    /**
     * This is a primitive boolean, so an absent key reads as false and cannot be told apart from
     * an explicit false.
     */
    @JsonProperty("hit_condition")
    private boolean hitCondition;
    private String wording;

    public boolean isHitCondition() {
        return hitCondition;
    }

    public String getWording() {
        return wording;
    }

    public void setHitCondition(boolean hitCondition) {
        this.hitCondition = hitCondition;
    }

    public void setWording(String wording) {
        this.wording = wording;
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CheckWxVerifyNickname)) return false;
        final CheckWxVerifyNickname other = (CheckWxVerifyNickname) o;
        // Asking the other object's canEqual keeps the check symmetric when a subclass narrows
        // what it will equal.
        if (!other.canEqual(this)) return false;
        if (this.isHitCondition() != other.isHitCondition()) return false;
        final Object this$wording = this.getWording();
        final Object other$wording = other.getWording();
        if (this$wording == null ? other$wording != null : !this$wording.equals(other$wording)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof CheckWxVerifyNickname;
    }

    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // The flag adds 79 when true and 97 when false. With true and a null wording, the hash
        // runs 1*59+79=138, then 138*59+43=8185.
        result = result * PRIME + (this.isHitCondition() ? 79 : 97);
        final Object $wording = this.getWording();
        result = result * PRIME + ($wording == null ? 43 : $wording.hashCode());
        return result;
    }

    public String toString() {
        return "CheckWxVerifyNickname(hitCondition=" + this.isHitCondition() + ", wording=" + this.getWording() + ")";
    }
}
