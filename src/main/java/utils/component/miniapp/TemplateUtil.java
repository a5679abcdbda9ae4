/*
 * Wraps the mini-program template-message endpoints as static methods on an interface. The flow
 * goes from library titles (getTempLibraryList), to a title's keywords (getTemplateKeyword), to
 * adding a template with chosen keyword ids (getTemplateId or addTemplate). The resulting template
 * id is then used by sendTemplateMessage, deleteTemplate and the paged getTemplateList. Each
 * method builds an ObjectNode, posts it via WeiXinUtil.requestBody and reads the reply with the
 * shared MAPPER. A WeixinMessageException propagates, while an IOException while parsing is logged
 * at SEVERE and turns into a null return.
 */
package utils.component.miniapp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mp.weixin.component.WXpublic.WeixinMessageException;
import mp.weixin.component.miniapp.data.BaseData;
import mp.weixin.component.miniapp.data.template.Keyword;
import mp.weixin.component.miniapp.data.template.TemplateId;
import mp.weixin.component.miniapp.data.template.TemplateKeywordList;
import mp.weixin.component.miniapp.data.template.TemplateList;
import mp.weixin.component.miniapp.data.template.TemplateTitleList;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

import utils.WeiXinUtil;

public interface TemplateUtil {

    /**
     * An interface field, so it is implicitly public static final and shared by all the static
     * methods.
     */
    ObjectMapper MAPPER = new ObjectMapper();

    /**
     * 获取模板库标题列表
     *
     * @param offset 从上次请求之后偏移多少条
     * @param count 本次请求多少条
     * @param accessToken access token
     * @return /template/library/list 返回列表对象
     * @throws WeixinMessageException 微信协议异常
     */
    static TemplateTitleList getTempLibraryList(int offset, int count, String accessToken)
            throws WeixinMessageException {
        TemplateTitleList templateTitleList = null;
        final String urlStr
                = "https://api.weixin.qq.com/cgi-bin/wxopen/template/library/list?access_token=" + accessToken;

        ObjectNode jsono = new ObjectNode(JsonNodeFactory.instance);
        // offset and count are sent exactly as given. No range or sign check is made here.
        jsono.put("offset", offset);
        jsono.put("count", count);

        final String requestBody = WeiXinUtil.requestBody(urlStr, jsono, "POST");
        try {
            templateTitleList = MAPPER.readValue(requestBody, TemplateTitleList.class);
        } catch (IOException ex) {
            Logger.getLogger(TemplateUtil.class.getName()).log(Level.SEVERE, null, ex);
        }
        return templateTitleList;
    }

    /**
     * 获取模板库某个标题下的关键词列表
     *
     * @param id 标题对象id, 通过 /template/library/list 查询
     * @param accessToken access token
     * @return 关键词列表
     * @throws WeixinMessageException 微信协议异常
     */
    static TemplateKeywordList getTemplateKeyword(String id, String accessToken) throws WeixinMessageException {
        TemplateKeywordList tkl = null;
        final String urlStr
                = "https://api.weixin.qq.com/cgi-bin/wxopen/template/library/get?access_token=" + accessToken;
        ObjectNode jsono = new ObjectNode(JsonNodeFactory.instance);
        // The id is a title id taken from the library list result.
        jsono.put("id", id);
        final String requestBody = WeiXinUtil.requestBody(urlStr, jsono, "POST");
        try {
            tkl = MAPPER.readValue(requestBody, TemplateKeywordList.class);
        } catch (IOException ex) {
            Logger.getLogger(TemplateUtil.class.getName()).log(Level.SEVERE, null, ex);
        }
        return tkl;
    }

    /**
     * 获取模板id
     *
     * @param id 标题对象id, 通过 /template/library/list 查询
     * @param keywordIdList 关键词列表
     * @param accessToken access token
     * @return 模板id
     * @throws WeixinMessageException 微信协议异常
     */
    static TemplateId getTemplateId(String id, List<Integer> keywordIdList,
            String accessToken) throws WeixinMessageException {
        TemplateId templateId = null;
        final String urlStr = "https://api.weixin.qq.com/cgi-bin/wxopen/template/add?access_token=" + accessToken;
        ObjectNode jsono = new ObjectNode(JsonNodeFactory.instance);
        jsono.put("id", id);
        // Keyword ids are copied into a JSON array in list order. The list and each element must
        // be non-null, since size iteration and intValue run on them.
        ArrayNode an = new ArrayNode(JsonNodeFactory.instance);
        keywordIdList.forEach(kid -> {
            an.add(kid.intValue());
        });
        jsono.put("keyword_id_list", an);
        final String requestBody = WeiXinUtil.requestBody(urlStr, jsono, "POST");
        try {
            templateId = MAPPER.readValue(requestBody, TemplateId.class);
        } catch (IOException ex) {
            Logger.getLogger(TemplateUtil.class.getName()).log(Level.SEVERE, null, ex);
        }
        return templateId;
    }

    /**
     * Pages with the same offset/count body as getTempLibraryList, but against the template/list
     * endpoint, and parses the result into TemplateList.
     */
    static TemplateList getTemplateList(int offset, int count, String accessToken)
            throws WeixinMessageException {
        TemplateList templateList = null;
        final String urlStr = "https://api.weixin.qq.com/cgi-bin/wxopen/template/list?access_token=" + accessToken;
        ObjectNode jsono = new ObjectNode(JsonNodeFactory.instance);
        jsono.put("offset", offset);
        jsono.put("count", count);
        final String requestBody = WeiXinUtil.requestBody(urlStr, jsono, "POST");
        try {
            templateList = MAPPER.readValue(requestBody, TemplateList.class);
        } catch (IOException ex) {
            Logger.getLogger(TemplateUtil.class.getName()).log(Level.SEVERE, null, ex);
        }
        return templateList;
    }

    /**
     * 删除消息模板
     *
     * @param templateId 要删除的模板id
     * @param accessToken access token
     * @return 基本返回数据
     * @throws WeixinMessageException 微信协议异常
     */
    static BaseData deleteTemplate(String templateId, String accessToken) throws WeixinMessageException {
        BaseData bd = null;
        final String urlStr = "https://api.weixin.qq.com/cgi-bin/wxopen/template/del?access_token=" + accessToken;
        ObjectNode jsono = new ObjectNode(JsonNodeFactory.instance);
        // Only the template id is sent. The result is the base response, or null if parsing fails.
        jsono.put("template_id", templateId);
        final String requestBody = WeiXinUtil.requestBody(urlStr, jsono, "POST");
        try {
            bd = MAPPER.readValue(requestBody, BaseData.class);
        } catch (IOException ex) {
            Logger.getLogger(TemplateUtil.class.getName()).log(Level.SEVERE, null, ex);
        }
        return bd;
    }

    /**
     * Sends one template message. The list keywords must be non-null, and each of its entries
     * becomes a data entry holding that entry's value and color. An empty list sends an empty data
     * object.
     */
    static BaseData sendTemplateMessage(String touser, String templateId, String page,
            String formId, List<Keyword> keywords, String accessToken) throws WeixinMessageException {
        BaseData bd = null;
        final String urlStr = "https://api.weixin.qq.com/cgi-bin/message/wxopen/template/send?access_token=" + accessToken;

        ObjectNode jsono = new ObjectNode(JsonNodeFactory.instance);
        jsono.put("touser", touser);
        jsono.put("template_id", templateId);
        jsono.put("page", page);
        jsono.put("form_id", formId);
        String emphasisKeyword = null;
        ObjectNode dataNode = new ObjectNode(JsonNodeFactory.instance);
        int size = keywords.size();
        // Keywords are named by position, 1-based: the entry at index 0 becomes "keyword1", the
        // next "keyword2", and so on. The list order therefore decides the placeholder each value
        // fills.
        for (int i = 0; i < size; i++) {
            Keyword keyword = keywords.get(i);
            final String indexKey = "keyword" + (i + 1);
            ObjectNode keywordNode = new ObjectNode(JsonNodeFactory.instance);
            keywordNode.put("value", keyword.getValue());
            keywordNode.put("color", keyword.getColor());
            // Each emphasized keyword overwrites the earlier choice, so the last one wins. For
            // example, if entries 2 and 3 are both emphasized, "keyword3.DATA" is sent.
            if (keyword.isEmphasis()) {
                emphasisKeyword = indexKey + ".DATA";
            }
            dataNode.put(indexKey, keywordNode);
        }
        // If no keyword is emphasized, emphasis_keyword is left out instead of being sent as null.
        if (emphasisKeyword != null) {
            jsono.put("emphasis_keyword", emphasisKeyword);
        }
        jsono.put("data", dataNode);
        final String requestBody = WeiXinUtil.requestBody(urlStr, jsono, "POST");
        try {
            bd = MAPPER.readValue(requestBody, BaseData.class);
        } catch (IOException ex) {
            Logger.getLogger(TemplateUtil.class.getName()).log(Level.SEVERE, null, ex);
        }
        return bd;
    }

    /**
     * Converts the array with Arrays.asList and delegates to getTemplateId. The TemplateId it gets
     * back is returned as a BaseData, which compiles only because TemplateId is a BaseData
     * subtype.
     */
    static BaseData addTemplate(String id, Integer[] keywordIdList, String accessToken) throws WeixinMessageException {
        return getTemplateId(id, Arrays.asList(keywordIdList), accessToken);
    }

    /**
     * Sends one message with a single keyword whose value alone is set to "1", with a fixed page
     * path and form id, and ignores the result.
     */
    static void main(String[] args) {
        final List<Keyword> keywords = new ArrayList<>();
        try {
            final Keyword word = new Keyword();
            word.setValue("1");
            keywords.add(word);
            sendTemplateMessage("OPENID_PLACEHOLDER", "TEMPLATE_ID_PLACEHOLDER",
                    "/pages/index/index", "1546481044368", keywords,
                    "ACCESS_TOKEN_PLACEHOLDER");
        } catch (WeixinMessageException e) {
            e.printStackTrace();
        }
    }
}
