package mp.weixin.component.WXpublic;

/**
 * 微信公众平台（日志名称）
 */
public class WeiXinPublic {
}
