/*
 * Reads and changes a mini-program account's basic settings: account info, nickname verification
 * check, nickname change and its audit query, head image and signature. Each method sends the
 * token in the query string, posts a JSON body (or uses GET without one) via
 * WeiXinUtil.requestBody and reads the response with the shared MAPPER. Four methods return the
 * parsed response object, or null if parsing fails. The head image and signature methods reduce
 * the response to a boolean through wxBaseReturn. A WeixinMessageException always reaches the
 * caller.
 */
package utils.component.common.miniapp;

import java.io.IOException;

import mp.weixin.component.WXpublic.WeixinMessageException;
import mp.weixin.component.common.mini.BaseEntity;
import mp.weixin.component.common.mini.appinfo.CheckWxVerifyNickname;
import mp.weixin.component.common.mini.appinfo.MiniAppInfo;
import mp.weixin.component.common.mini.appinfo.MiniAppInfoUtilSetNicknameParamter;
import mp.weixin.component.common.mini.appinfo.MiniNickname;
import mp.weixin.component.common.mini.appinfo.WxaQueryNickname;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

import utils.WeiXinUtil;

public class MiniAppInfoUtil {

    /**
     * A single mapper is shared by every method for parsing responses.
     */
    static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * 获取小程序帐号基本信息
     *
     * @param accessToken 接口调用凭证
     * @return 小程序基本信息
     * @throws WeixinMessageException 协议异常
     */
    public static MiniAppInfo getAccountBasicInfo(String accessToken) throws WeixinMessageException {

        String url = "https://api.weixin.qq.com/cgi-bin/account/getaccountbasicinfo?access_token=" + accessToken;

        // This is the only GET call in the class, so no JSON body is passed.
        String requestBody = WeiXinUtil.requestBody(url, null, "GET");
        MiniAppInfo info = null;
        try {
            info = MAPPER.readValue(requestBody, MiniAppInfo.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 微信认证名称检测
     *
     * @param nickName 名称
     * @param accessToken 接口调用凭证
     * @return 微信认证名称检测
     * @throws WeixinMessageException 协议异常
     */
    public static CheckWxVerifyNickname checkWxVerifyNickname(String nickName, String accessToken)
            throws WeixinMessageException {

        // Unlike the methods below, this endpoint sits under wxverify and receives only the
        // nickname to check.
        String url = "https://api.weixin.qq.com/cgi-bin/wxverify/checkwxverifynickname?access_token=" + accessToken;
        ObjectNode jsono = new ObjectNode(JsonNodeFactory.instance);
        jsono.put("nick_name", nickName);

        String requestBody = WeiXinUtil.requestBody(url, jsono, "POST");
        CheckWxVerifyNickname nickname = null;
        try {
            nickname = MAPPER.readValue(requestBody, CheckWxVerifyNickname.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return nickname;
    }

    /**
     * Sends a nickname change request. All five fields of param are always written to the body,
     * whatever their values, and param must be non-null because its getters are called directly.
     * The response is parsed into MiniNickname, or null if parsing fails.
     */
    public static MiniNickname setNickname(MiniAppInfoUtilSetNicknameParamter param, String accessToken)
            throws WeixinMessageException {
        String url = "https://api.weixin.qq.com/wxa/setnickname?access_token=" + accessToken;
        ObjectNode jsono = new ObjectNode(JsonNodeFactory.instance);
        jsono.put("nick_name", param.getNickName());
        jsono.put("id_card", param.getIdCard());
        jsono.put("license", param.getLicense());
        jsono.put("naming_other_stuff_1", param.getNamingOtherStuff1());
        jsono.put("naming_other_stuff_2", param.getNamingOtherStuff2());

        String requestBody = WeiXinUtil.requestBody(url, jsono, "POST");
        MiniNickname nickname = null;
        try {
            nickname = MAPPER.readValue(requestBody, MiniNickname.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return nickname;

    }

    /**
     * Queries a nickname audit by its numeric audit id, which is sent as a JSON number. The
     * response is parsed into WxaQueryNickname, or null if parsing fails.
     */
    public static WxaQueryNickname wxaQueryNickname(int auditId, String accessToken) throws WeixinMessageException {

        String url = "https://api.weixin.qq.com/wxa/api_wxa_querynickname?access_token=" + accessToken;
        ObjectNode jsono = new ObjectNode(JsonNodeFactory.instance);
        jsono.put("audit_id", auditId);

        String requestBody = WeiXinUtil.requestBody(url, jsono, "POST");
        WxaQueryNickname ret = null;
        try {
            ret = MAPPER.readValue(requestBody, WxaQueryNickname.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 修改头像
     *
     * @param headImgMediaId 头像素材id
     * @param x1 裁剪区域左上角 x 坐标
     * @param y1 裁剪区域左上角 y 坐标
     * @param x2 裁剪区域右下角 x 坐标
     * @param y2 裁剪区域右下角 y 坐标
     * @param accessToken 接口调用凭证
     * @return errcode 为 "0" 时为 true
     * @throws WeixinMessageException 协议异常
     */
    public static boolean modifyHeadImage(String headImgMediaId, float x1, float y1, float x2, float y2,
            String accessToken) throws WeixinMessageException {

        String url = "https://api.weixin.qq.com/cgi-bin/account/modifyheadimage?access_token=" + accessToken;
        ObjectNode jsono = new ObjectNode(JsonNodeFactory.instance);
        jsono.put("head_img_media_id", headImgMediaId);
        // The crop coordinates are written as JSON floating-point numbers, exactly as passed. No
        // ordering between the two corners is checked here.
        jsono.put("x1", x1);
        jsono.put("y1", y1);
        jsono.put("x2", x2);
        jsono.put("y2", y2);

        String requestBody = WeiXinUtil.requestBody(url, jsono, "POST");
        return wxBaseReturn(requestBody);
    }

    /**
     * Changes the account signature with the same body-then-wxBaseReturn pattern as
     * modifyHeadImage. It returns true only on errcode "0".
     */
    public static boolean modifysSignature(String signature, String accessToken) throws WeixinMessageException {
        String url = "https://api.weixin.qq.com/cgi-bin/account/modifysignature?access_token=" + accessToken;
        ObjectNode jsono = new ObjectNode(JsonNodeFactory.instance);
        jsono.put("signature", signature);
        String requestBody = WeiXinUtil.requestBody(url, jsono, "POST");
        return wxBaseReturn(requestBody);
    }
    
    /**
     * Turns a response into success or failure. The result is true only when the parsed errcode
     * equals the string "0". Any other code, a missing errcode (where "0".equals(null) is false),
     * or an IOException while parsing all give false. Callers therefore cannot tell a parse
     * failure from a rejected request.
     */
    private static boolean wxBaseReturn(String requestBody) {
        boolean modifyFlag = false;
        try {
            BaseEntity baseEntity = MAPPER.readValue(requestBody, BaseEntity.class);
            // The literal is placed first so that a null errcode does not throw.
            if ("0".equals(baseEntity.getErrcode())) {
                modifyFlag = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return modifyFlag;
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        try {
            // Makes one nickname check call and prints the parsed result.
            final CheckWxVerifyNickname name = checkWxVerifyNickname("杨幂离婚了", "ACCESS_TOKEN_PLACEHOLDER");
            System.out.println(name.toString());
        } catch (WeixinMessageException e) {
            e.printStackTrace();
        }
    }
}
