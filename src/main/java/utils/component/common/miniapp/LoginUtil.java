/*
 * Exchanges a mini-program login code for session data through the third-party-platform variant of
 * jscode2session, sending every value in a GET query string. The response is parsed into a
 * MiniLogin with a shared mapper. If parsing fails, the stack trace is printed and null is
 * returned, while protocol errors propagate.
 */
package utils.component.common.miniapp;

import java.io.IOException;

import mp.weixin.component.WXpublic.WeixinMessageException;
import mp.weixin.component.common.mini.MiniLogin;

import org.codehaus.jackson.map.ObjectMapper;

import utils.WeiXinUtil;

public class LoginUtil {

    final static ObjectMapper MAPPER = new ObjectMapper();

    /***
     * 用户登陆
     *
     * @param appId 小程序 appId
     * @param jsCode 小程序端登陆时候产生的 jscode 换取 session
     * @param componentAppid 第三方平台 Appid
     * @param componentAccessToken 第三方平台 Access Token
     * @return 登陆信息, 解析失败时为 null
     */
    public static MiniLogin jscodeToSession(String appId, String jsCode, 
            String componentAppid, String componentAccessToken) throws WeixinMessageException {

        // All four values are concatenated without URL encoding, so a value containing '&' or '='
        // would change the query parameters.
        final String url = "https://api.weixin.qq.com/sns/component/jscode2session?appid="
                + appId + "&js_code="
                + jsCode + "&grant_type=authorization_code&component_appid="
                + componentAppid + "&component_access_token=" + componentAccessToken;

        MiniLogin dto = null;
        // GET carries no body, so null is passed in place of a JSON node.
        String requestBody = WeiXinUtil.requestBody(url, null, "GET");
        try {
            // An IOException is printed and swallowed, leaving dto null as the return.
            dto = MAPPER.readValue(requestBody, MiniLogin.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dto;
    }
}
