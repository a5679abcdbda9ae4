/*
 * Holds four lists of host names that Jackson 1.x binds to and from the JSON keys requestdomain,
 * wsrequestdomain, uploaddomain and downloaddomain, and a nested enum that names the action to
 * apply to them. The setters store the lists by reference as given. equals, hashCode and toString
 * all read the lists through the getters, in the same field order. ActionType maps each constant
 * to a lowercase wire string, and getActionByType maps that string back with a linear lookup.
 */
package mp.weixin.component.common.mini;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 小程序服务器域名设置
 */
public class Domain extends BaseEntity {
    /**
     * Each list keeps the order and duplicates it was given. A missing JSON key leaves the field
     * null, and equals and hashCode treat null as different from an empty list.
     */
    @JsonProperty("requestdomain")
    private List<String> requestDomain;
    @JsonProperty("wsrequestdomain")
    private List<String> wsRequestDomain;
    @JsonProperty("uploaddomain")
    private List<String> uploadDomain;
    @JsonProperty("downloaddomain")
    private List<String> downloadDomain;

    public List<String> getRequestDomain() {
        return requestDomain;
    }

    public List<String> getWsRequestDomain() {
        return wsRequestDomain;
    }

    public List<String> getUploadDomain() {
        return uploadDomain;
    }

    public List<String> getDownloadDomain() {
        return downloadDomain;
    }

    public void setRequestDomain(List<String> requestDomain) {
        this.requestDomain = requestDomain;
    }

    public void setWsRequestDomain(List<String> wsRequestDomain) {
        this.wsRequestDomain = wsRequestDomain;
    }

    public void setUploadDomain(List<String> uploadDomain) {
        this.uploadDomain = uploadDomain;
    }

    public void setDownloadDomain(List<String> downloadDomain) {
        this.downloadDomain = downloadDomain;
    }

    /**
     * Two instances match only when all four lists are equal element by element, in order, and a
     * null list matches only another null. The superclass is not consulted, and calling
     * other.canEqual(this) lets a subclass that overrides canEqual refuse the match from either
     * side.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Domain)) return false;
        final Domain other = (Domain) o;
        if (!other.canEqual(this)) return false;
        final Object this$requestDomain = this.getRequestDomain();
        final Object other$requestDomain = other.getRequestDomain();
        if (this$requestDomain == null ? other$requestDomain != null : !this$requestDomain.equals(other$requestDomain))
            return false;
        final Object this$wsRequestDomain = this.getWsRequestDomain();
        final Object other$wsRequestDomain = other.getWsRequestDomain();
        if (this$wsRequestDomain == null ? other$wsRequestDomain != null : !this$wsRequestDomain.equals(other$wsRequestDomain))
            return false;
        final Object this$uploadDomain = this.getUploadDomain();
        final Object other$uploadDomain = other.getUploadDomain();
        if (this$uploadDomain == null ? other$uploadDomain != null : !this$uploadDomain.equals(other$uploadDomain))
            return false;
        final Object this$downloadDomain = this.getDownloadDomain();
        final Object other$downloadDomain = other.getDownloadDomain();
        if (this$downloadDomain == null ? other$downloadDomain != null : !this$downloadDomain.equals(other$downloadDomain))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof Domain;
    }

    /**
     * Folds each list into a running total with prime 59 and uses 43 for a null list. With all
     * four lists null, the result goes 1*59+43=102, then 6061, then 357642, and ends at 21100921.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $requestDomain = this.getRequestDomain();
        result = result * PRIME + ($requestDomain == null ? 43 : $requestDomain.hashCode());
        final Object $wsRequestDomain = this.getWsRequestDomain();
        result = result * PRIME + ($wsRequestDomain == null ? 43 : $wsRequestDomain.hashCode());
        final Object $uploadDomain = this.getUploadDomain();
        result = result * PRIME + ($uploadDomain == null ? 43 : $uploadDomain.hashCode());
        final Object $downloadDomain = this.getDownloadDomain();
        result = result * PRIME + ($downloadDomain == null ? 43 : $downloadDomain.hashCode());
        return result;
    }

    public String toString() {
        return "Domain(requestDomain=" + this.getRequestDomain() + ", wsRequestDomain=" + this.getWsRequestDomain() + ", uploadDomain=" + this.getUploadDomain() + ", downloadDomain=" + this.getDownloadDomain() + ")";
    }




    /**
     * 服务器域名设置的操作类型
     */
    public enum ActionType {

        /**
         * The first argument is a Chinese label, and the second is the lowercase string that
         * getActionByType matches against.
         */
        ADD("添加", "add"),

        DELETE("删除", "delete"),

        SET("覆盖", "set"),

        GET("获取", "get");

        private String desc;

        private String type;

        ActionType(String desc, String type) {
            this.desc = desc;

            this.type = type;

        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Scans the constants in declaration order and returns the first one whose wire string
         * exactly equals the argument. "set" gives SET, but "SET" or null give null, so callers
         * must handle a null result.
         */
        public static ActionType getActionByType(String type) {
            for (ActionType typeE : ActionType.values()) {
                if (typeE.getType().equals(type)) {
                    return typeE;
                }
            }
            return null;
        }
    }
}
