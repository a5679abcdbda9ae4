/*
 * Walks through web page authorisation on behalf of an app, against the stub server. It gets a
 * component token, has the stub grant consent for a user, trades the code for an access token, and
 * reads the user's profile with that token.
 */
package utils.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import mp.weixin.component.WXpublic.WeiXinUserEntity;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.jupiter.api.Test;

import weixin.WeixinApiStub;

class ComponentWebAuthTest {

    @Test
    void consentCodeGivesTheUsersProfile() throws Exception {
        WeixinApiStub stub = WeixinApiStub.start();
        // Only the component token is needed here; the other fields of the returned object are
        // unused.
        String componentToken = WeixinComponentApiUtil.getComponentAccessToken("wxcomponent", "secret", "ticket").getComponentAccessToken();
        // The stub records a consent for app wxweb and returns the code that the exchange step
        // will accept.
        String code = stub.consent("wxweb", "openid-web", "小明", 2, "广州");
        ObjectMapper mapper = new ObjectMapper();
        JsonNode token = mapper.readTree(ComponentWebAuth.getAccessTokenFromOauth2("wxweb", code, "wxcomponent", componentToken));
        WeiXinUserEntity user = ComponentWebAuth.getWxUserByTemporaryAccesstokenFromOauth2(token.get("access_token").asText(), "openid-web");
        assertEquals("openid-web", user.getOpenid());
        assertEquals("小明", user.getNickname());
        // Sex code 2, as passed to consent, is read back as FEMALE.
        assertEquals(WeiXinUserEntity.Sex.FEMALE, user.getSex());
        assertEquals("广州", user.getCity());
        // The consent set no country, so the field stays null.
        assertNull(user.getCountry());
        JsonNode reused = mapper.readTree(ComponentWebAuth.getAccessTokenFromOauth2("wxweb", code, "wxcomponent", componentToken));
        // A used code is refused inside the response body with errcode 40029. Nothing is thrown,
        // so callers must check errcode themselves.
        assertEquals(40029, reused.get("errcode").getIntValue());
        // A bad token yields an entity with a null openid rather than null or an exception.
        assertNull(ComponentWebAuth.getWxUserByTemporaryAccesstokenFromOauth2("wrong-token", "openid-web").getOpenid());
    }
}
