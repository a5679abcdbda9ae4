/*
 * Pairs an authorizer's call token with its authorization info so both can travel together; each
 * part is set separately and stays null until set.
 */
package mp.weixin.component.common.authorizer;

/**
 * 授权信息与授权方的接口调用令牌
 */
public class AuthorizationAndAccesstoken {
    private AuthorizerAccessToken authorizerAccessToken;
    private AuthorizationInfo authorizationInfo;

    public AuthorizerAccessToken getAuthorizerAccessToken() {
        return authorizerAccessToken;
    }

    public AuthorizationInfo getAuthorizationInfo() {
        return authorizationInfo;
    }

    public void setAuthorizerAccessToken(AuthorizerAccessToken authorizerAccessToken) {
        this.authorizerAccessToken = authorizerAccessToken;
    }

    public void setAuthorizationInfo(AuthorizationInfo authorizationInfo) {
        this.authorizationInfo = authorizationInfo;
    }
}
