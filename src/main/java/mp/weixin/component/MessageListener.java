package mp.weixin.component;

/**
 * 接收微信推送的回调
 */
public interface MessageListener {
}
