/*
 * Tests the third-party platform calls in WeixinComponentApiUtil against one stub server and one
 * component token obtained in setup. A token comes from the app id, secret and ticket. That token
 * gets a pre-auth code, the stub confirms it and returns an authorisation code, and apiQueryAuth
 * turns that code into the authoriser's access and refresh tokens. Every authoriser-level call
 * below needs an app authorised in this way first. Failures throw ComponentException with a string
 * errcode.
 */
package utils.component;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import mp.weixin.component.BaseType;
import mp.weixin.component.ComponentException;
import mp.weixin.component.WeixinComponent;
import mp.weixin.component.common.authorizer.AuthorizationAndAccesstoken;
import mp.weixin.component.common.authorizer.AuthorizerAccessToken;
import mp.weixin.component.common.authorizer.AuthorizerInfo;
import mp.weixin.component.common.authorizer.FuncscopeCategory;
import mp.weixin.component.common.mini.Domain;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import utils.component.common.miniapp.DomainUtil;
import utils.component.common.miniapp.MiniAppInfoUtil;
import weixin.WeixinApiStub;

class WeixinComponentApiUtilTest {

    /**
     * The platform's own app id, passed with every component-level call.
     */
    static final String COMPONENT = "wxcomponent";
    static WeixinApiStub stub;
    /**
     * Shared by all tests. The other tests depend on it still being valid after
     * platformTokenIsIssuedForACompleteRequestOnly asks for another token.
     */
    static String componentToken;

    @BeforeAll
    static void start() throws Exception {
        stub = WeixinApiStub.start();
        componentToken = WeixinComponentApiUtil.getComponentAccessToken(COMPONENT, "secret", "ticket").getComponentAccessToken();
    }

    /** The platform asks for a pre-auth code, the authoriser confirms it, the platform takes the authorisation. */
    static AuthorizationAndAccesstoken authorise(String appid) throws ComponentException {
        String preAuthCode = WeixinComponentApiUtil.getPreAuthCode(componentToken, COMPONENT).getPreAuthCode();
        // The two numbers given to the stub become the authorised scope ids. The query test reads
        // 17 back as the second scope.
        return WeixinComponentApiUtil.apiQueryAuth(componentToken, COMPONENT, stub.authorize(preAuthCode, appid, 1, 17));
    }

    @Test
    void platformTokenIsIssuedForACompleteRequestOnly() throws Exception {
        WeixinComponent.ComponentAccessToken token = WeixinComponentApiUtil.getComponentAccessToken(COMPONENT, "secret", "ticket");
        // Each request issues a new token rather than returning the earlier one.
        assertNotEquals(componentToken, token.getComponentAccessToken());
        assertEquals(7200, token.getExpiresIn());
        ComponentException e = assertThrows(ComponentException.class,
                () -> WeixinComponentApiUtil.getComponentAccessToken(COMPONENT, "secret", ""));
        assertEquals("41002", e.getErrcode());
    }

    @Test
    void unissuedComponentTokenThrowsWithItsErrcode() throws Exception {
        assertTrue(WeixinComponentApiUtil.getPreAuthCode(componentToken, COMPONENT).getPreAuthCode().length() > 0);
        ComponentException e = assertThrows(ComponentException.class,
                () -> WeixinComponentApiUtil.getPreAuthCode("never-issued", COMPONENT));
        // The exception keeps both the errcode and the raw response body.
        assertEquals("40001", e.getErrcode());
        assertTrue(e.getBody().contains("invalid component_access_token"));
    }

    @Test
    void queryAuthTakesAConfirmedCodeOnce() throws Exception {
        String preAuthCode = WeixinComponentApiUtil.getPreAuthCode(componentToken, COMPONENT).getPreAuthCode();
        // The stub confirms the pre-auth code for app wxqueryauth and returns the authorisation
        // code.
        String code = stub.authorize(preAuthCode, "wxqueryauth", 1, 17);
        AuthorizationAndAccesstoken auth = WeixinComponentApiUtil.apiQueryAuth(componentToken, COMPONENT, code);
        assertEquals("wxqueryauth", auth.getAuthorizationInfo().getAuthorizerAppid());
        FuncscopeCategory[] scopes = auth.getAuthorizationInfo().getFuncscopeCategorys();
        assertEquals(17, scopes[1].getId());
        // The first scope comes back already confirmed.
        assertTrue(scopes[0].getConfirmInfo().isAlreadyConfirm());
        assertEquals(7200, auth.getAuthorizerAccessToken().getExpiresIn());
        ComponentException e = assertThrows(ComponentException.class,
                () -> WeixinComponentApiUtil.apiQueryAuth(componentToken, COMPONENT, code));
        assertEquals("61010", e.getErrcode());
    }

    @Test
    void refreshedTokenTakesOverTheAccount() throws Exception {
        AuthorizerAccessToken old = authorise("wxrefresh").getAuthorizerAccessToken();
        // The refresh token from the first authorisation gets a new access token.
        AuthorizerAccessToken fresh = WeixinComponentApiUtil.apiAuthorizerToken(componentToken, COMPONENT, "wxrefresh",
                old.getAuthorizerRefreshToken());
        assertEquals("wxrefresh", MiniAppInfoUtil.getAccountBasicInfo(fresh.getAuthorizerAccessToken()).getAppid());
        // After the refresh, the old access token no longer resolves to the account.
        assertNotEquals("wxrefresh", MiniAppInfoUtil.getAccountBasicInfo(old.getAuthorizerAccessToken()).getAppid());
        ComponentException e = assertThrows(ComponentException.class,
                () -> WeixinComponentApiUtil.apiAuthorizerToken(componentToken, COMPONENT, "wxrefresh", "wrong"));
        // A refresh token that does not match throws with 61003.
        assertEquals("61003", e.getErrcode());
    }

    @Test
    void authorizerInfoShowsBusinessAndDomainsAsLeft() throws Exception {
        String token = authorise("wxinfo").getAuthorizerAccessToken().getAuthorizerAccessToken();
        // Business flags and the visit status are set on the stub before the info is read.
        stub.openBusiness("wxinfo", "open_store");
        stub.changeVisitStatus("wxinfo", 1);
        // The null arguments leave the WebSocket and upload domains unset. Only the request and
        // download domains are added.
        DomainUtil.modifyDomain(Domain.ActionType.ADD, "https://info.example.com", null, null, "https://dl.example.com", token);
        DomainUtil.setWebViewDomain(Domain.ActionType.SET, List.of("https://web.example.com"), token);
        AuthorizerInfo info = WeixinComponentApiUtil.apiGetAuthorizerInfo(componentToken, COMPONENT, "wxinfo",
                BaseType.ComponentDevelopeType.COMPONENT);
        assertTrue(info.getBusinessInfo().isOpenStore());
        assertFalse(info.getBusinessInfo().isOpenCard());
        assertArrayEquals(new String[]{"https://info.example.com"}, info.getMiniProgramInfo().getNetwork().getRequestDomain());
        assertArrayEquals(new String[]{"https://dl.example.com"}, info.getMiniProgramInfo().getNetwork().getDownloadDomain());
        assertArrayEquals(new String[]{"https://web.example.com"}, info.getMiniProgramInfo().getBizDomain());
        // The development type passed in comes back as the type string "component".
        assertEquals("component", info.getMiniProgramInfo().getType());
        assertEquals(1, info.getMiniProgramInfo().getVisitStatus());
        // The authorisation made by authorise() carries two scopes, ids 1 and 17.
        assertEquals(2, info.getAuthorizationInfo().getFuncscopeCategorys().length);
    }

    @Test
    void optionReadsBackItsValue() throws Exception {
        authorise("wxoption");
        // Setting an option returns the option's name, not its value.
        assertEquals("voice_recognize",
                WeixinComponentApiUtil.apiSetAuthorizerOption(componentToken, COMPONENT, "wxoption", "voice_recognize", "1"));
        WeixinComponentApiUtil.apiSetAuthorizerOption(componentToken, COMPONENT, "wxoption", "location_report", "2");
        // Each option reads back the value last set for it, independent of the other option.
        assertEquals("1", WeixinComponentApiUtil.apiGetAuthorizerOption(componentToken, COMPONENT, "wxoption", "voice_recognize"));
        assertEquals("2", WeixinComponentApiUtil.apiGetAuthorizerOption(componentToken, COMPONENT, "wxoption", "location_report"));
    }

    @Test
    void clearQuotaNamesTheCallsItCleared() throws Exception {
        authorise("wxquota");
        // This call is the one quota use that the clear below should count.
        WeixinComponentApiUtil.apiGetAuthorizerOption(componentToken, COMPONENT, "wxquota", "location_report");
        Map<?, ?> cleared = WeixinComponentApiUtil.clearQuota(componentToken, "wxquota");
        assertEquals("wxquota", cleared.get("appid"));
        // The reply names the app and the number of calls cleared. A second clear finds none.
        assertEquals(1, cleared.get("cleared_calls"));
        assertEquals(0, WeixinComponentApiUtil.clearQuota(componentToken, "wxquota").get("cleared_calls"));
    }
}
