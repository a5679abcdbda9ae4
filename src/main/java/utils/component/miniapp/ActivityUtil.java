/*
 * Groups static helpers on an interface for the mini-program's shared dynamic messages. First an
 * activity id is created, then the shared message is updated through a BleMsg. Both post to WeChat
 * with WeiXinUtil.requestBody and use the interface's shared MAPPER.
 */
package utils.component.miniapp;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import mp.weixin.component.WXpublic.WeixinMessageException;
import mp.weixin.component.miniapp.activity.Activity;
import mp.weixin.component.miniapp.data.template.BleMsg;

import org.codehaus.jackson.map.ObjectMapper;

import utils.WeiXinUtil;

public interface ActivityUtil {

    /**
     * As an interface field, it is implicitly public static final, so it is shared by both methods
     * and visible to any implementer.
     */
    final static ObjectMapper MAPPER = new ObjectMapper();

    /**
     * 创建被分享动态消息的 activityID
     * 
     * @param accessToken access token
     * @return activity id对象
     * @throws WeixinMessageException 微信异常
     */
    static Activity createActivityid(String accessToken) throws WeixinMessageException {
        Activity activity = null;
        final String urlStr = "https://api.weixin.qq.com/cgi-bin/message/wxopen/activityid/create?access_token=" + accessToken;

        // The create call posts with a null body, because only the access token is sent.
        String requestBody = WeiXinUtil.requestBody(urlStr, null, "POST");
        try {
            // A parse failure is logged at SEVERE and leaves activity null for the caller.
            activity = MAPPER.readValue(requestBody, Activity.class);
        } catch (IOException ex) {
            Logger.getLogger(TemplateUtil.class.getName()).log(Level.SEVERE, null, ex);
        }
        return activity;
    }
    
    /**
     * 更新被分享的动态消息
     * 
     * @param msg 动态消息
     * @param accessToken access token
     * @throws WeixinMessageException 微信异常
     */
    static void updataBleMsg(BleMsg msg, String accessToken) throws WeixinMessageException {
        String url = "https://api.weixin.qq.com/cgi-bin/message/wxopen/updatablemsg/send?access_token=" + accessToken;
        // valueToTree turns the message bean into a JSON tree using its Jackson mapping. The
        // response text is discarded, so a WeixinMessageException is the only failure the caller
        // can see.
        WeiXinUtil.requestBody(url, MAPPER.valueToTree(msg), "POST");
    }
}
