/*
 * Holds a head image URL and two counters, which Jackson 1.x maps from snake_case JSON keys, and
 * defines equality and hashing over all three fields. Unlike CheckWxVerifyNickname and
 * MiniAppInfo, it does not extend BaseEntity.
 */
package mp.weixin.component.common.mini.appinfo;

import org.codehaus.jackson.annotate.JsonProperty;

public class HeadImageInfo {
    @JsonProperty("head_image_url")
    private String headImageUrl;
    /**
     * Both counters are primitive ints, so an absent key leaves 0. The used count and the quota
     * are stored independently, exactly as given.
     */
    @JsonProperty("modify_used_count")
    private int modifyUsedCount;
    @JsonProperty("modify_quota")
    private int modifyQuota;

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public int getModifyUsedCount() {
        return modifyUsedCount;
    }

    public int getModifyQuota() {
        return modifyQuota;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setModifyUsedCount(int modifyUsedCount) {
        this.modifyUsedCount = modifyUsedCount;
    }

    public void setModifyQuota(int modifyQuota) {
        this.modifyQuota = modifyQuota;
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HeadImageInfo)) return false;
        final HeadImageInfo other = (HeadImageInfo) o;
        if (!other.canEqual(this)) return false;
        final Object this$headImageUrl = this.getHeadImageUrl();
        final Object other$headImageUrl = other.getHeadImageUrl();
        if (this$headImageUrl == null ? other$headImageUrl != null : !this$headImageUrl.equals(other$headImageUrl))
            return false;
        if (this.getModifyUsedCount() != other.getModifyUsedCount()) return false;
        if (this.getModifyQuota() != other.getModifyQuota()) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof HeadImageInfo;
    }

    /**
     * For a null URL, 2 used and a quota of 5, the hash runs 1*59+43=102, then 102*59+2=6020, then
     * 6020*59+5=355185. The ints are added directly, so any overflow wraps.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $headImageUrl = this.getHeadImageUrl();
        result = result * PRIME + ($headImageUrl == null ? 43 : $headImageUrl.hashCode());
        result = result * PRIME + this.getModifyUsedCount();
        result = result * PRIME + this.getModifyQuota();
        return result;
    }

    public String toString() {
        return "HeadImageInfo(headImageUrl=" + this.getHeadImageUrl() + ", modifyUsedCount=" + this.getModifyUsedCount() + ", modifyQuota=" + this.getModifyQuota() + ")";
    }
}
