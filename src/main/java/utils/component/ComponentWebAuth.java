/*
 * Calls WeChat's OAuth2 endpoints in their third-party component form. First the caller exchanges
 * an authorization code for a web access token, then uses that token and an openid to load the
 * user's profile into a WeiXinUserEntity. Both methods send plain GET requests through
 * WeiXinUtil.requestStrBody and keep no state between calls.
 */
package utils.component;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import mp.weixin.component.WXpublic.WeiXinPublic;
import mp.weixin.component.WXpublic.WeiXinUserEntity;
import mp.weixin.component.WXpublic.WeixinMessageException;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.ObjectMapper;

import utils.WeiXinUtil;

public class ComponentWebAuth {

    /**
     * Returns the raw response body without parsing it, so the caller must pull the access token
     * and openid out of it. All four arguments are joined into the query string without URL
     * encoding.
     */
    public static String getAccessTokenFromOauth2(String appId, String code,String componentAppid,String componentAccessToken) throws WeixinMessageException {
        String url = "https://api.weixin.qq.com/sns/oauth2/component/access_token?appid=" + appId + "&code=" + code + "&grant_type=authorization_code&component_appid=" + componentAppid + "&component_access_token=" + componentAccessToken;
        return WeiXinUtil.requestStrBody(url, null, "GET");
    }
    
    public static WeiXinUserEntity getWxUserByTemporaryAccesstokenFromOauth2(String accessToken, String openId) throws WeixinMessageException {
        // The entity is created before the request, so a reply that cannot be parsed still
        // produces a non-null user with no fields filled.
        WeiXinUserEntity user = new WeiXinUserEntity();
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openId + "&lang=zh_CN";
        String resultStr = WeiXinUtil.requestStrBody(url, null, "GET");
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            JsonNode root = objectMapper.readTree(resultStr);
            // Each field is copied only when its key is present, so a missing key leaves that
            // property at whatever WeiXinUserEntity holds by default.
            if (root.has("openid")) {
                user.setOpenid(root.get("openid").getTextValue());
            }
            if (root.has("sex")) {
                // sex arrives as a number and is mapped through Sex.getSex. getValueAsInt also
                // converts a numeric string.
                user.setSex(WeiXinUserEntity.Sex.getSex(root.get("sex").getValueAsInt()));
            }
            if (root.has("nickname")) {
                user.setNickname(root.get("nickname").getTextValue());
            }
            if (root.has("province")) {
                user.setProvince(root.get("province").getTextValue());
            }
            if (root.has("city")) {
                user.setCity(root.get("city").getTextValue());
            }
            if (root.has("country")) {
                user.setCountry(root.get("country").getTextValue());
            }
            if (root.has("headimgurl")) {
                user.setHeadimgurl(root.get("headimgurl").getTextValue());
            }
            if (root.has("unionid")) {
                user.setUnionid(root.get("unionid").getTextValue());
            }
        } catch (JsonProcessingException ex) {
            // JSON errors are logged under the WeiXinPublic logger and swallowed, so the partly
            // filled user is still returned below.
            Logger.getLogger(WeiXinPublic.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(WeiXinPublic.class.getName()).log(Level.SEVERE, null, ex);
        }
        return user;
    }
}
