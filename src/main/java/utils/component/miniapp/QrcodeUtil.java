package utils.component.miniapp;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

import utils.WeiXinUtil;

public class QrcodeUtil {

    final static ObjectMapper MAPPER = new ObjectMapper();

    /**
     * 获取小程序码
     *
     * @param scene 场景参数
     * @param page 页面路径
     * @param width 二维码的宽度
     * @param autoColor 是否自动配置线条颜色
     * @param lineColor 线条颜色
     * @param isHyaline 是否需要透明底色
     * @param accessToken access token
     * @return 小程序码二进制数据
     */
    public static byte[] getWxaCodeUnlimit(String scene, String page, Integer width,
            Boolean autoColor, String lineColor, Boolean isHyaline, String accessToken) {
        final String requestUrl = "https://api.weixin.qq.com/wxa/getwxacodeunlimit?access_token=" + accessToken;
        // scene and page are always sent, as JSON null when null; the other four fields get no key
        // at all when null.
        ObjectNode on = MAPPER.createObjectNode();
        on.put("scene", scene);
        on.put("page", page);
        if (null != width) {
            on.put("width", width.intValue());
        }
        if (null != autoColor) {
            on.put("auto_color", autoColor.booleanValue());
        }
        if (null != lineColor) {
            on.put("line_color", lineColor);
        }
        if (null != isHyaline) {
            on.put("is_hyaline", isHyaline.booleanValue());
        }
        // The body is passed as a string here and the raw reply bytes are returned as
        // WeiXinUtil.getStream gives them.
        return WeiXinUtil.getStream(requestUrl, on.toString(), "POST");
    }
}
