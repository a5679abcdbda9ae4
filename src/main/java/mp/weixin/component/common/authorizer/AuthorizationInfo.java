/*
 * Holds an authorizer's appid and the permission sets it granted.
 */
package mp.weixin.component.common.authorizer;

/**
 * 授权信息
 */
public class AuthorizationInfo {
    private String authorizerAppid;
    /**
     * 授权给第三方平台的权限集
     */
    private FuncscopeCategory[] funcscopeCategorys;

    public String getAuthorizerAppid() {
        return authorizerAppid;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller who changes its elements changes
     * this object.
     */
    public FuncscopeCategory[] getFuncscopeCategorys() {
        return funcscopeCategorys;
    }

    public void setAuthorizerAppid(String authorizerAppid) {
        this.authorizerAppid = authorizerAppid;
    }

    public void setFuncscopeCategorys(FuncscopeCategory[] funcscopeCategorys) {
        this.funcscopeCategorys = funcscopeCategorys;
    }
}
