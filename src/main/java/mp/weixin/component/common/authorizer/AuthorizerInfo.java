/*
 * Aggregates what is known about an authorizing account in one mutable holder. It covers the
 * profile fields, the raw type and verification codes, feature switches, granted permissions and,
 * for mini programs only, mini program details. Values are stored exactly as set, with no
 * conversion or validation.
 */
package mp.weixin.component.common.authorizer;

/**
 * 授权方（公众号或小程序）的信息
 */
public class AuthorizerInfo {
    private String nickName;
    private String headImg;
    /**
     * 授权方类型
     */
    private int serviceTypeInfo;
    /**
     * 授权方认证类型
     */
    private int verifyTypeInfo;
    /**
     * 授权方的原始 ID
     */
    private String userName;
    private String principalName;
    private String alias;
    private String qrcodeUrl;
    private BusinessInfo businessInfo;
    /**
     * The appid appears both here and inside authorizationInfo; the two are set separately, and
     * nothing keeps them in step.
     */
    private String authorizerAppid;
    private AuthorizationInfo authorizationInfo;
    /**
     * 小程序授权时才有
     */
    private MiniProgramInfo miniProgramInfo;

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getServiceTypeInfo() {
        return serviceTypeInfo;
    }

    public int getVerifyTypeInfo() {
        return verifyTypeInfo;
    }

    public String getUserName() {
        return userName;
    }

    public String getPrincipalName() {
        return principalName;
    }

    public String getAlias() {
        return alias;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public BusinessInfo getBusinessInfo() {
        return businessInfo;
    }

    public String getAuthorizerAppid() {
        return authorizerAppid;
    }

    public AuthorizationInfo getAuthorizationInfo() {
        return authorizationInfo;
    }

    /**
     * Callers should check for null before reading members of the returned object.
     */
    public MiniProgramInfo getMiniProgramInfo() {
        return miniProgramInfo;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setServiceTypeInfo(int serviceTypeInfo) {
        this.serviceTypeInfo = serviceTypeInfo;
    }

    public void setVerifyTypeInfo(int verifyTypeInfo) {
        this.verifyTypeInfo = verifyTypeInfo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPrincipalName(String principalName) {
        this.principalName = principalName;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public void setBusinessInfo(BusinessInfo businessInfo) {
        this.businessInfo = businessInfo;
    }

    public void setAuthorizerAppid(String authorizerAppid) {
        this.authorizerAppid = authorizerAppid;
    }

    public void setAuthorizationInfo(AuthorizationInfo authorizationInfo) {
        this.authorizationInfo = authorizationInfo;
    }

    public void setMiniProgramInfo(MiniProgramInfo miniProgramInfo) {
        this.miniProgramInfo = miniProgramInfo;
    }
}
