package mp.weixin.component.WXpublic;

/**
 * 处理推送后回复给微信的消息
 */
public class SendMessageWrap {
}
