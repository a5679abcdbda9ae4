/*
 * Sets or queries a mini-program's allowed server domains and web-view domains through two WeChat
 * endpoints. Each method builds a JSON body, posts it with WeiXinUtil.requestBody and turns the
 * response text into an entity with the shared MAPPER. A WeixinMessageException from the request
 * reaches the caller, but a response that cannot be parsed is logged at SEVERE and yields null. No
 * other state is shared between calls, so the methods can be called in any order.
 */
package utils.component.common.miniapp;

import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mp.weixin.component.WXpublic.WeixinMessageException;
import mp.weixin.component.common.mini.BaseEntity;
import mp.weixin.component.common.mini.Domain;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

import utils.WeiXinUtil;

public class DomainUtil {

    /**
     * One Jackson mapper reused by both methods to read response text into Domain or BaseEntity
     * objects.
     */
    final static ObjectMapper MAPPER = new ObjectMapper();

    /**
     * 修改域名
     *
     * @param actionType 操作类型
     * @param requestDomain request 合法域名
     * @param wsRequestDomain socket 合法域名
     * @param uploadDomain uploadFile 合法域名
     * @param downloadDomain downloadFile 合法域名
     * @param accessToken access_token
     * @return 小程序域名配置信息
     * @throws WeixinMessageException 协议异常
     */
    public static Domain modifyDomain(Domain.ActionType actionType, String requestDomain,
            String wsRequestDomain, String uploadDomain,
            String downloadDomain, String accessToken) throws WeixinMessageException {

        // The access token is concatenated into the query string as given, without URL encoding.
        String url = "https://api.weixin.qq.com/wxa/modify_domain?access_token=" + accessToken;

        ObjectNode jsono = new ObjectNode(JsonNodeFactory.instance);

        // The action is always sent. The four domain fields below are optional.
        jsono.put("action", actionType.getType());

        // Each domain is added only when it is non-null and not blank after trimming. For example,
        // "  " is left out and " a.com " is sent as "a.com". Passing null or blank for a field
        // therefore omits it from the request instead of sending an empty value.
        if (null != requestDomain && requestDomain.trim().length() > 0) {
            jsono.put("requestdomain", requestDomain.trim());
        }

        if (null != wsRequestDomain && wsRequestDomain.trim().length() > 0) {
            jsono.put("wsrequestdomain", wsRequestDomain.trim());
        }

        if (null != uploadDomain && uploadDomain.trim().length() > 0) {
            jsono.put("uploaddomain", uploadDomain.trim());
        }
        
        if (null != downloadDomain && downloadDomain.trim().length() > 0) {
            jsono.put("downloaddomain", downloadDomain.trim());
        }

        // A WeixinMessageException from the request propagates. Only parse failures are caught
        // below.
        String requestBody = WeiXinUtil.requestBody(url, jsono, "POST");

        Domain domain = null;
        // When parsing fails, the IOException is logged and swallowed, so the caller receives null
        // and must check for it.
        try {
            domain = MAPPER.readValue(requestBody, Domain.class);
        } catch (IOException ex) {
            Logger.getLogger(DomainUtil.class.getName()).log(Level.SEVERE, null, ex);
        }
        return domain;
    }

    /**
     * 设置业务域名
     *
     * @param actionType 操作类型
     * @param webViewDomain 业务域名列表
     * @param accessToken access_token
     * @return 基本返回类
     * @throws WeixinMessageException 协议异常
     */
    public static BaseEntity setWebViewDomain(Domain.ActionType actionType, List<String> webViewDomain,
            String accessToken) throws WeixinMessageException {

        String url = "https://api.weixin.qq.com/wxa/setwebviewdomain?access_token=" + accessToken;
        ObjectNode jsono = new ObjectNode(JsonNodeFactory.instance);
        jsono.put("action", actionType.getType());
        // putPOJO stores the list itself, and Jackson writes it as a JSON array when the body is
        // serialized. Each string becomes one entry, in list order.
        jsono.putPOJO("webviewdomain", webViewDomain);
        String requestBody = WeiXinUtil.requestBody(url, jsono, "POST");

        BaseEntity domain = null;
        try {
            // The response is read only as a BaseEntity, because this endpoint returns no domain
            // configuration to map.
            domain = MAPPER.readValue(requestBody, BaseEntity.class);
        } catch (IOException ex) {
            Logger.getLogger(DomainUtil.class.getName()).log(Level.SEVERE, null, ex);
        }
        return domain;
    }

    /**
     * Makes one GET-action call with the same value for all four domains and ignores the result.
     * It prints "1" only if no WeixinMessageException was thrown.
     */
    public static void main(String[] args) {
        try {
            modifyDomain(Domain.ActionType.GET, 
                    "http://api.budejie.com/",
                    "http://api.budejie.com/",
                    "http://api.budejie.com/",
                    "http://api.budejie.com/",
                    "ACCESS_TOKEN_PLACEHOLDER");
            System.out.println("1");
        } catch (WeixinMessageException e) {
            e.printStackTrace();
        }
    }
}
