/*
 * Holds an applet's signature text and two integer counters, read from JSON through Jackson 1.x
 * annotations that map the snake_case keys "modify_used_count" and "modify_quota". equals,
 * hashCode and toString all use the same three fields, so two instances with equal values compare
 * equal and hash alike.
 */
package mp.weixin.component.common.mini.appinfo;

import org.codehaus.jackson.annotate.JsonProperty;

public class SignatureInfo {

    private String signature;

    @JsonProperty(value = "modify_used_count")
    private int modifyUsedCount;

    @JsonProperty(value = "modify_quota")
    private int modifyQuota;

    public String getSignature() {
        return signature;
    }

    public int getModifyUsedCount() {
        return modifyUsedCount;
    }

    public int getModifyQuota() {
        return modifyQuota;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setModifyUsedCount(int modifyUsedCount) {
        this.modifyUsedCount = modifyUsedCount;
    }

    public void setModifyQuota(int modifyQuota) {
        this.modifyQuota = modifyQuota;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SignatureInfo)) return false;
        final SignatureInfo other = (SignatureInfo) o;
        // Asking the other object's canEqual as well lets a subclass that overrides canEqual
        // refuse equality, which keeps equals symmetric between this class and its subclasses.
        if (!other.canEqual(this)) return false;
        final Object this$signature = this.getSignature();
        final Object other$signature = other.getSignature();
        if (this$signature == null ? other$signature != null : !this$signature.equals(other$signature)) return false;
        if (this.getModifyUsedCount() != other.getModifyUsedCount()) return false;
        if (this.getModifyQuota() != other.getModifyQuota()) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof SignatureInfo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $signature = this.getSignature();
        // A null signature adds the constant 43 instead of calling hashCode, so hashing never
        // throws on a missing signature.
        result = result * PRIME + ($signature == null ? 43 : $signature.hashCode());
        result = result * PRIME + this.getModifyUsedCount();
        result = result * PRIME + this.getModifyQuota();
        return result;
    }

    @Override
    public String toString() {
        return "SignatureInfo(signature=" + this.getSignature() + ", modifyUsedCount=" + this.getModifyUsedCount() + ", modifyQuota=" + this.getModifyQuota() + ")";
    }
}
