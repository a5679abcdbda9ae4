/*
 * Holds a wording text and an integer audit_id read from JSON by Jackson 1.x, and defines value
 * equality over both fields.
 */
package mp.weixin.component.common.mini.appinfo;

import mp.weixin.component.common.mini.BaseEntity;

import org.codehaus.jackson.annotate.JsonProperty;

public class MiniNickname extends BaseEntity {
    private String wording;
    /**
     * This is a primitive int, so a missing audit_id key leaves 0.
     */
    @JsonProperty("audit_id")
    private int auditId;

    public String getWording() {
        return wording;
    }

    public int getAuditId() {
        return auditId;
    }

    public void setWording(String wording) {
        this.wording = wording;
    }

    public void setAuditId(int auditId) {
        this.auditId = auditId;
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MiniNickname)) return false;
        final MiniNickname other = (MiniNickname) o;
        // Delegating to other.canEqual keeps equality symmetric if a subclass restricts which
        // types it will equal.
        if (!other.canEqual(this)) return false;
        final Object this$wording = this.getWording();
        final Object other$wording = other.getWording();
        if (this$wording == null ? other$wording != null : !this$wording.equals(other$wording)) return false;
        if (this.getAuditId() != other.getAuditId()) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof MiniNickname;
    }

    /**
     * With a null wording and an auditId of 7, the hash runs 1*59+43=102, then 102*59+7=6025.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $wording = this.getWording();
        result = result * PRIME + ($wording == null ? 43 : $wording.hashCode());
        result = result * PRIME + this.getAuditId();
        return result;
    }

    public String toString() {
        return "MiniNickname(wording=" + this.getWording() + ", auditId=" + this.getAuditId() + ")";
    }
}
