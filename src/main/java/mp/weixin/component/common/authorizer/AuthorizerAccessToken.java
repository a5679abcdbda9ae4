/*
 * Holds an authorizer's call token, its lifetime and its refresh token, with JsonProperty mapping
 * the snake_case JSON keys onto the fields.
 */
package mp.weixin.component.common.authorizer;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 授权方的接口调用令牌
 */
public class AuthorizerAccessToken {
    @JsonProperty("authorizer_access_token")
    private String authorizerAccessToken;
    @JsonProperty("expires_in")
    private int expiresIn;
    /**
     * The refresh token comes from the same response as the access token and is kept alongside it,
     * so the two stay paired in one object.
     */
    @JsonProperty("authorizer_refresh_token")
    private String authorizerRefreshToken;

    public String getAuthorizerAccessToken() {
        return authorizerAccessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getAuthorizerRefreshToken() {
        return authorizerRefreshToken;
    }

    public void setAuthorizerAccessToken(String authorizerAccessToken) {
        this.authorizerAccessToken = authorizerAccessToken;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setAuthorizerRefreshToken(String authorizerRefreshToken) {
        this.authorizerRefreshToken = authorizerRefreshToken;
    }
}
