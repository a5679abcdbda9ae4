/*
 * Describes an authorised mini program: its server domains grouped in Network, a visit status
 * code, business domains, category pairs and the developer type string. Arrays are stored and
 * returned by reference without copying, and each stays null until set. The type field is a plain
 * string, and no conversion to BaseType.ComponentDevelopeType happens here.
 */
package mp.weixin.component.common.authorizer;

/**
 * 授权的小程序的信息
 */
public class MiniProgramInfo {
    /**
     * 小程序已设置的各个服务器域名
     */
    private Network network;
    /**
     * Raw integer status code, stored without interpretation.
     */
    private int visitStatus;
    /**
     * 业务域名
     */
    private String[] bizDomain;
    /**
     * Each element is one Categories pair, and the array order is kept as given.
     */
    private Categories[] categories;
    /**
     * 开发者类型，见 BaseType.ComponentDevelopeType
     */
    private String type;

    public Network getNetwork() {
        return network;
    }

    public int getVisitStatus() {
        return visitStatus;
    }

    public String[] getBizDomain() {
        return bizDomain;
    }

    public Categories[] getCategories() {
        return categories;
    }

    public String getType() {
        return type;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }

    public void setVisitStatus(int visitStatus) {
        this.visitStatus = visitStatus;
    }

    public void setBizDomain(String[] bizDomain) {
        this.bizDomain = bizDomain;
    }

    public void setCategories(Categories[] categories) {
        this.categories = categories;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 服务器域名
     */
    public static class Network {
        /**
         * Each kind of domain is a separate array, so setting one kind leaves the others
         * unchanged.
         */
        private String[] requestDomain;
        private String[] wsRequestDomain;
        private String[] uploadDomain;
        private String[] downloadDomain;

        public String[] getRequestDomain() {
            return requestDomain;
        }

        public String[] getWsRequestDomain() {
            return wsRequestDomain;
        }

        public String[] getUploadDomain() {
            return uploadDomain;
        }

        public String[] getDownloadDomain() {
            return downloadDomain;
        }

        public void setRequestDomain(String[] requestDomain) {
            this.requestDomain = requestDomain;
        }

        public void setWsRequestDomain(String[] wsRequestDomain) {
            this.wsRequestDomain = wsRequestDomain;
        }

        public void setUploadDomain(String[] uploadDomain) {
            this.uploadDomain = uploadDomain;
        }

        public void setDownloadDomain(String[] downloadDomain) {
            this.downloadDomain = downloadDomain;
        }
    }

    /**
     * 小程序的类目
     */
    public static class Categories {
        /**
         * Each entry pairs a first-level and a second-level category string.
         */
        private String first;
        private String second;

        public String getFirst() {
            return first;
        }

        public String getSecond() {
            return second;
        }

        public void setFirst(String first) {
            this.first = first;
        }

        public void setSecond(String second) {
            this.second = second;
        }
    }
}
