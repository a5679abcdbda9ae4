/*
 * Wraps the WeChat Open Platform third-party component HTTP API as static calls. Each public
 * method builds a small JSON body with the shared MAPPER and posts it through jsonApiToObject to a
 * fixed api.weixin.qq.com endpoint. The reply comes back as a Map, a JsonNode tree or a bound
 * model object. Most calls pass a component access token as a query parameter, while
 * getComponentAccessToken posts appid, secret and verify ticket without one. A reply with a
 * nonzero errcode becomes a ComponentException before any binding, and apiQueryAuth and
 * apiGetAuthorizerInfo share createAuthorizationInfo to map the authorization_info block.
 */
package utils.component;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import mp.weixin.component.BaseType;
import mp.weixin.component.ComponentException;
import mp.weixin.component.WeixinComponent;
import mp.weixin.component.common.authorizer.AuthorizationAndAccesstoken;
import mp.weixin.component.common.authorizer.AuthorizationInfo;
import mp.weixin.component.common.authorizer.AuthorizerAccessToken;
import mp.weixin.component.common.authorizer.AuthorizerInfo;
import mp.weixin.component.common.authorizer.BusinessInfo;
import mp.weixin.component.common.authorizer.FuncscopeCategory;
import mp.weixin.component.common.authorizer.MiniProgramInfo;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class WeixinComponentApiUtil {

    /**
     * Shared by every method, both to build request bodies and to parse replies; nothing in this
     * class reconfigures it after construction.
     */
    static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * 设置授权方（公众号或小程序）的选项信息。
     *
     * @param componentAccessToken 第三方平台access_token
     * @param componentAppid 第三方平台 appid
     * @param authorizerAppid 授权方appid
     * @param optionName 选项名称
     * @param optionValue 选项值
     * @return 返回的值
     * @throws ComponentException 异常
     */
    public static String apiSetAuthorizerOption(String componentAccessToken, String componentAppid, String authorizerAppid, String optionName, String optionValue) throws ComponentException {
        // Stays null when the reply has no option_name key, so callers see null rather than an
        // empty string.
        String returnedName = null;

        ObjectNode objectNode = MAPPER.createObjectNode();
        objectNode.put("component_appid", componentAppid);
        objectNode.put("authorizer_appid", authorizerAppid);
        objectNode.put("option_name", optionName);
        objectNode.put("option_value", optionValue);

        // Any nonzero errcode has already been thrown inside jsonApiToObject, so reaching the next
        // line means errcode was absent or 0.
        Map<String, Object> reply = jsonApiToObject(objectNode, "https://api.weixin.qq.com/cgi-bin/component/api_set_authorizer_option?component_access_token=" + componentAccessToken, Map.class);
        Object name = reply.get("option_name");
        // toString turns a numeric JSON value into text as well, so the method always returns a
        // String or null.
        if (name != null) {
            returnedName = name.toString();
        }

        return returnedName;
    }

    /**
     * 获取授权方（公众号或小程序）的选项设置信息。
     *
     * @param componentAccessToken 第三方平台access_token
     * @param componentAppid 第三方平台 appid
     * @param authorizerAppid 授权方appid
     * @param optionName 选项名称
     * @return 返回的值
     * @throws ComponentException 异常
     */
    public static String apiGetAuthorizerOption(String componentAccessToken, String componentAppid, String authorizerAppid, String optionName) throws ComponentException {
        // Null is returned when the reply carries no option_value key.
        String optionValue = null;

        ObjectNode objectNode = MAPPER.createObjectNode();
        objectNode.put("component_appid", componentAppid);
        objectNode.put("authorizer_appid", authorizerAppid);
        objectNode.put("option_name", optionName);

        // The raw Map binding keeps whatever keys the reply holds; only option_value is read from
        // it.
        Map<String, Object> reply = jsonApiToObject(objectNode, "https://api.weixin.qq.com/cgi-bin/component/api_get_authorizer_option?component_access_token=" + componentAccessToken, Map.class);
        Object value = reply.get("option_value");
        if (value != null) {
            optionValue = value.toString();
        }

        return optionValue;
    }

    /**
     * 获取授权方信息
     *
     * @param componentAccessToken 第三方平台access_token
     * @param componentAppid 第三方平台 appid
     * @param authorizerAppid 授权方appid
     * @param developeType 授权的小程序的 type，如果非小程序授权可直接传 null
     * @return 授权的信息
     * @throws ComponentException 异常
     */
    public static AuthorizerInfo apiGetAuthorizerInfo(String componentAccessToken, String componentAppid, String authorizerAppid, BaseType.ComponentDevelopeType developeType) throws ComponentException {
        ObjectNode objectNode = MAPPER.createObjectNode();
        objectNode.put("component_appid", componentAppid);
        objectNode.put("authorizer_appid", authorizerAppid);
        AuthorizerInfo authorizerInfo = new AuthorizerInfo();
        // Bound to a tree rather than a model class so nested nodes can be read one by one and
        // optional parts checked for presence.
        JsonNode reply = jsonApiToObject(objectNode, "https://api.weixin.qq.com/cgi-bin/component/api_get_authorizer_info?component_access_token=" + componentAccessToken, JsonNode.class);
        JsonNode authorizerJson = reply.get("authorizer_info");
        // These defaults, empty strings and -1 for the two type ids, are what the returned object
        // holds when the reply has no authorizer_info node.
        String nickName = "";
        String headImg = "";
        int serviceTypeInfo = -1;
        int verifyTypeInfo = -1;
        String userName = "";
        String principalName = "";
        String alias = "";
        String qrcodeUrl = "";

        if (null != authorizerJson) {
            // Only head_img is guarded with has; the other keys are read directly, so the reply is
            // expected to contain them.
            nickName = authorizerJson.get("nick_name").getTextValue();
            // 头像可能为空
            if (authorizerJson.has("head_img")) {
                headImg = authorizerJson.get("head_img").getTextValue();
            }

            // Both type fields are objects whose id is stored; for example service_type_info
            // {"id":2} stores 2.
            serviceTypeInfo = authorizerJson.get("service_type_info").get("id").getIntValue();
            verifyTypeInfo = authorizerJson.get("verify_type_info").get("id").getIntValue();
            userName = authorizerJson.get("user_name").getTextValue();
            principalName = authorizerJson.get("principal_name").getTextValue();

            alias = authorizerJson.get("alias").getTextValue();
            qrcodeUrl = authorizerJson.get("qrcode_url").getTextValue();
        }

        authorizerInfo.setAlias(alias);
        authorizerInfo.setHeadImg(headImg);
        authorizerInfo.setNickName(nickName);
        authorizerInfo.setPrincipalName(principalName);
        authorizerInfo.setQrcodeUrl(qrcodeUrl);
        authorizerInfo.setServiceTypeInfo(serviceTypeInfo);
        authorizerInfo.setVerifyTypeInfo(verifyTypeInfo);
        authorizerInfo.setUserName(userName);

        // 得到商家信息
        JsonNode binode = authorizerJson.get("business_info");
        if (binode != null) {
            BusinessInfo bi = new BusinessInfo();
            // Each business flag maps 1 to true and any other value to false; for example open_pay
            // 0 gives false.
            int openStore = binode.get("open_store").getIntValue();
            bi.setOpenStore(openStore == 1);
            int openScan = binode.get("open_scan").getIntValue();
            bi.setOpenScan(openScan == 1);
            int openPay = binode.get("open_pay").getIntValue();
            bi.setOpenPay(openPay == 1);
            int openCard = binode.get("open_card").getIntValue();
            bi.setOpenCard(openCard == 1);
            int openShake = binode.get("open_shake").getIntValue();
            bi.setOpenShake(openShake == 1);
            authorizerInfo.setBusinessInfo(bi);
        }

        // The shared helper maps authorization_info, and only its AuthorizationInfo half is
        // attached here, while the token half is dropped.
        JsonNode authorizationInfo = reply.get("authorization_info");
        authorizerInfo.setAuthorizerAppid(authorizerAppid);
        authorizerInfo.setAuthorizationInfo(createAuthorizationInfo(authorizationInfo).getAuthorizationInfo());

        // 不为空说明为小程序
        JsonNode miniProgramInfoNode = authorizerJson.get("MiniProgramInfo");
        if (miniProgramInfoNode != null) {
            MiniProgramInfo miniProgramInfo = createMiniProgramInfo(miniProgramInfoNode);
            // 设置开发者类型
            miniProgramInfo.setType(developeType.getType());
            authorizerInfo.setMiniProgramInfo(miniProgramInfo);
        }
        return authorizerInfo;
    }

    /**
     * 创建 MiniProgramInfo 对象
     */
    private static MiniProgramInfo createMiniProgramInfo(JsonNode miniProgramInfoNode) {
        // All fields are filled inside the network branch, so a node without network yields an
        // empty MiniProgramInfo even if visit_status or categories exist.
        MiniProgramInfo mpi = new MiniProgramInfo();

        JsonNode networkNode = miniProgramInfoNode.get("network");
        if (networkNode != null) {
            MiniProgramInfo.Network network = new MiniProgramInfo.Network();

            JsonNode rdNode = networkNode.get("RequestDomain");
            if (rdNode != null) {
                // Each domain list is copied into an array of the same length in order; an empty
                // JSON array gives an empty String array.
                String[] rd = new String[rdNode.size()];
                for (int i = 0; i < rdNode.size(); i++) {
                    rd[i] = rdNode.get(i).getTextValue();
                }
                network.setRequestDomain(rd);
            }

            JsonNode wsrdNode = networkNode.get("WsRequestDomain");
            if (wsrdNode != null) {
                String[] wsrd = new String[wsrdNode.size()];
                for (int i = 0; i < wsrdNode.size(); i++) {
                    wsrd[i] = wsrdNode.get(i).getTextValue();
                }
                network.setWsRequestDomain(wsrd);
            }

            JsonNode udNode = networkNode.get("UploadDomain");
            if (udNode != null) {
                String[] ud = new String[udNode.size()];
                for (int i = 0; i < udNode.size(); i++) {
                    ud[i] = udNode.get(i).getTextValue();
                }
                network.setUploadDomain(ud);
            }

            JsonNode ddNode = networkNode.get("DownloadDomain");
            if (ddNode != null) {
                String[] dd = new String[ddNode.size()];
                for (int i = 0; i < ddNode.size(); i++) {
                    dd[i] = ddNode.get(i).getTextValue();
                }
                network.setDownloadDomain(dd);
            }

            mpi.setNetwork(network);

            // visit_status comes from the mini program node itself, not from network like the
            // domain lists.
            JsonNode visitStatus = miniProgramInfoNode.get("visit_status");
            if (visitStatus != null) {
                mpi.setVisitStatus(visitStatus.getIntValue());
            }
            
            // BizDomain is looked up under network but stored on the MiniProgramInfo object, not
            // on the Network object.
            JsonNode bizDomain = networkNode.get("BizDomain");
            if (bizDomain != null) {
                String[] bizDomainArray = new String[bizDomain.size()];
                for (int i = 0; i < bizDomain.size(); i++) {
                    bizDomainArray[i] = bizDomain.get(i).getTextValue();
                }
                mpi.setBizDomain(bizDomainArray);
            }
            
            JsonNode categories = miniProgramInfoNode.get("categories");
            if (categories != null) {
                // Each category element contributes its first and second text values, kept at the
                // same index as in the reply.
                MiniProgramInfo.Categories[] cs = new MiniProgramInfo.Categories[categories.size()];
                for (int i = 0; i < categories.size(); i++) {
                    JsonNode category = categories.get(i);
                    MiniProgramInfo.Categories c = new MiniProgramInfo.Categories();
                    c.setFirst(category.get("first").getTextValue());
                    c.setSecond(category.get("second").getTextValue());
                    cs[i] = c;
                }

                mpi.setCategories(cs);
            }

        }

        return mpi;
    }

    /**
     * 获取（刷新）授权公众号或小程序的接口调用凭据（令牌）
     *
     * @param componentAccessToken 第三方平台access_token
     * @param componentAppid 第三方平台 appid
     * @param authorizerAppid 授权方appid
     * @param authorizerRefreshToken 刷新令牌
     * @return 令牌信息
     * @throws ComponentException 异常
     */
    public static AuthorizerAccessToken apiAuthorizerToken(String componentAccessToken, String componentAppid, String authorizerAppid, String authorizerRefreshToken) throws ComponentException {
        ObjectNode objectNode = MAPPER.createObjectNode();
        objectNode.put("component_appid", componentAppid);
        objectNode.put("authorizer_appid", authorizerAppid);
        objectNode.put("authorizer_refresh_token", authorizerRefreshToken);
        // The reply is bound directly, so the new authorizer token fields come straight from the
        // JSON keys without manual mapping.
        return jsonApiToObject(objectNode, "https://api.weixin.qq.com/cgi-bin/component/api_authorizer_token?component_access_token=" + componentAccessToken, AuthorizerAccessToken.class);
    }

    /**
     * 用已取得的 authorization_code 换取（授权方）的接口调用凭据
     *
     * @param componentAccessToken 第三方平台access_token
     * @param componentAppid 第三方平台 appid
     * @param authorizationCode 授权码
     * @return 接口调用凭据
     * @throws ComponentException 异常
     */
    public static AuthorizationAndAccesstoken apiQueryAuth(String componentAccessToken, String componentAppid, String authorizationCode) throws ComponentException {
        ObjectNode objectNode = MAPPER.createObjectNode();
        objectNode.put("component_appid", componentAppid);
        objectNode.put("authorization_code", authorizationCode);
        // Read as a tree so the nested authorization_info node can be handed to
        // createAuthorizationInfo.
        JsonNode jsonNode = jsonApiToObject(objectNode, "https://api.weixin.qq.com/cgi-bin/component/api_query_auth?component_access_token=" + componentAccessToken, JsonNode.class);
        JsonNode ainfo = jsonNode.get("authorization_info");
        return createAuthorizationInfo(ainfo);
    }

    /**
     * Maps an authorization_info node into an AuthorizationInfo plus an AuthorizerAccessToken. The
     * node must be non-null, and authorizer_appid and func_info are read without checks. The three
     * token fields are optional and left unset when absent, which lets the same helper serve
     * replies that carry tokens and replies that do not.
     */
    private static AuthorizationAndAccesstoken createAuthorizationInfo(JsonNode ainfo) {
        AuthorizationAndAccesstoken aw = new AuthorizationAndAccesstoken();
        AuthorizationInfo authorizationInfo = new AuthorizationInfo();
        String appId = ainfo.get("authorizer_appid").getTextValue();

        JsonNode accessTokenJson = ainfo.get("authorizer_access_token");
        JsonNode expiresInJson = ainfo.get("expires_in");
        JsonNode refreshTokenJson = ainfo.get("authorizer_refresh_token");
        AuthorizerAccessToken authAccessToken = new AuthorizerAccessToken();
        // Each token field is copied only when present, so a missing expires_in leaves the token
        // object's default in place.
        if (accessTokenJson != null) {
            String accessToken = accessTokenJson.getTextValue();
            authAccessToken.setAuthorizerAccessToken(accessToken);
        }
        if (expiresInJson != null) {
            int expiresIn = expiresInJson.getIntValue();
            authAccessToken.setExpiresIn(expiresIn);
        }
        if (refreshTokenJson != null) {
            String refreshToken = refreshTokenJson.getTextValue();
            authAccessToken.setAuthorizerRefreshToken(refreshToken);
        }
        authorizationInfo.setAuthorizerAppid(appId);

        JsonNode funcInfo = ainfo.get("func_info");
        // The array length equals the number of func_info entries, and entry i of the reply
        // becomes fcArray[i].
        FuncscopeCategory[] fcArray = new FuncscopeCategory[funcInfo.size()];
        for (int i = 0; i < funcInfo.size(); i++) {
            JsonNode info = funcInfo.get(i);
            JsonNode category = info.get("funcscope_category");
            JsonNode confirmInfo = info.get("confirm_info");
            // The scope id comes from the nested funcscope_category object; for example
            // {"funcscope_category":{"id":1}} builds FuncscopeCategory(1).
            FuncscopeCategory fc = new FuncscopeCategory(category.get("id").getIntValue());
            fcArray[i] = fc;

            // confirm_info is optional per entry; when present, each of its three flags maps 1 to
            // true and anything else to false.
            if (confirmInfo != null) {
                FuncscopeCategory.ConfirmInfo ci = new FuncscopeCategory.ConfirmInfo();
                int needConfirm = confirmInfo.get("need_confirm").getIntValue();
                int alreadyConfirm = confirmInfo.get("already_confirm").getIntValue();
                int canConfirm = confirmInfo.get("can_confirm").getIntValue();
                ci.setAlreadyConfirm(alreadyConfirm == 1);
                ci.setCanConfirm(canConfirm == 1);
                ci.setNeedConfirm(needConfirm == 1);
                fc.setConfirmInfo(ci);
            }

        }
        authorizationInfo.setFuncscopeCategorys(fcArray);
        aw.setAuthorizerAccessToken(authAccessToken);
        aw.setAuthorizationInfo(authorizationInfo);
        return aw;
    }

    /**
     * This is the only call here that sends no token in the URL; appid, secret and verify ticket
     * travel in the body instead.
     */
    public static WeixinComponent.ComponentAccessToken getComponentAccessToken(String appidValue, String appsecretValue, String ticketValue) throws ComponentException {
        ObjectNode objectNode = MAPPER.createObjectNode();

        objectNode.put("component_appid", appidValue);
        objectNode.put("component_appsecret", appsecretValue);
        objectNode.put("component_verify_ticket", ticketValue);

        // The reply is bound straight to WeixinComponent.ComponentAccessToken.
        return jsonApiToObject(objectNode, "https://api.weixin.qq.com/cgi-bin/component/api_component_token", WeixinComponent.ComponentAccessToken.class);
    }

    /**
     * Only component_appid goes in the body; the token rides in the query string and the reply is
     * bound to WeixinComponent.Preauthcode.
     */
    public static WeixinComponent.Preauthcode getPreAuthCode(String componentAccessToken, String componentAppid) throws ComponentException {
        ObjectNode objectNode = MAPPER.createObjectNode();
        objectNode.put("component_appid", componentAppid);
        return jsonApiToObject(objectNode, "https://api.weixin.qq.com/cgi-bin/component/api_create_preauthcode?component_access_token=" + componentAccessToken, WeixinComponent.Preauthcode.class);
    }

    /**
     * This endpoint names its query parameter access_token, and the given token is passed under
     * that name with the target appid in the body.
     */
    public static Map clearQuota(String componentAccessToken, String appid) throws ComponentException {
        ObjectNode objectNode = MAPPER.createObjectNode();
        objectNode.put("appid", appid);
        return jsonApiToObject(objectNode, "https://api.weixin.qq.com/cgi-bin/clear_quota?access_token=" + componentAccessToken, Map.class);
    }

    /**
     * Shared transport for every call. It POSTs the JSON body as UTF-8 with 10-second connect and
     * read timeouts, reads the whole reply into one string, and throws when errcode is nonzero.
     * Otherwise the string is bound to objectClass, which may be Map, JsonNode or a model class.
     */
    private static <T> T jsonApiToObject(JsonNode body, String apiUrl, Class<T> objectClass) throws ComponentException {
        StringBuilder sb = new StringBuilder();
        try {
            URL url = new URL(apiUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            // getOutputStream already opens the connection, so the explicit connect adds nothing;
            // closing the stream finishes the request body before the reply is read.
            try (OutputStream os = conn.getOutputStream()) {
                conn.connect();
                os.write(body.toString().getBytes("utf-8"));
            }

            // readLine drops line breaks, so lines are joined with nothing between them, which
            // leaves JSON text valid.
            try (BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"))) {
                String str;
                while ((str = br.readLine()) != null) {
                    sb.append(str);
                }
            }
            conn.disconnect();
        } catch (IOException ex) {
            // Transport failures, including the IOException getInputStream raises for an HTTP
            // error status, are wrapped with only the cause set and no code or message.
            throw new ComponentException(null, null, null, ex);
        }
        String backStr = sb.toString();

        // A substring test decides whether to parse for an error. A reply such as
        // {"errcode":0,"errmsg":"ok"} passes the check below and is still bound to objectClass.
        if (backStr.contains("errcode")) {
            JsonNode readTree = null;
            try {
                readTree = MAPPER.readTree(backStr);
            } catch (IOException ex) {
                Logger.getLogger(WeixinComponentApiUtil.class.getName()).log(Level.SEVERE, null, ex);
            }
            // asInt accepts a numeric or textual code; for example errcode 40001 throws with code
            // "40001", the errmsg text and the full reply body.
            if (readTree.get("errcode").asInt() != 0) {
                throw new ComponentException(readTree.get("errcode").asText(), readTree.get("errmsg").getTextValue(), backStr, null);
            }
        }
        try {
            // Binding failures are wrapped the same way as transport failures, with only the cause
            // set.
            return MAPPER.readValue(backStr, objectClass);
        } catch (IOException ex) {
            throw new ComponentException(null, null, null, ex);
        }
    }
}
