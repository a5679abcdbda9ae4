/*
 * Tests that LoginUtil trades a mini program login code for the user's session, and that the code
 * works only once.
 */
package utils.component.common.miniapp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import mp.weixin.component.common.mini.MiniLogin;

import org.junit.jupiter.api.Test;

import utils.component.WeixinComponentApiUtil;
import weixin.WeixinApiStub;

class LoginUtilTest {

    @Test
    void jsCodeGivesTheSessionOnce() throws Exception {
        WeixinApiStub stub = WeixinApiStub.start();
        String componentToken = WeixinComponentApiUtil.getComponentAccessToken("wxcomponent", "secret", "ticket").getComponentAccessToken();
        // The stub issues a login code for app wxlogin and the given open id and union id.
        String jsCode = stub.login("wxlogin", "openid-login", "unionid-login");
        MiniLogin login = LoginUtil.jscodeToSession("wxlogin", jsCode, "wxcomponent", componentToken);
        assertEquals("openid-login", login.getOpenid());
        assertEquals("unionid-login", login.getUnionid());
        // The session key is issued by the stub, so only its presence is checked.
        assertTrue(login.getSessionKey().length() > 0);
        // A reused code does not throw. It returns a login whose errcode is "40029".
        assertEquals("40029", LoginUtil.jscodeToSession("wxlogin", jsCode, "wxcomponent", componentToken).getErrcode());
    }
}
