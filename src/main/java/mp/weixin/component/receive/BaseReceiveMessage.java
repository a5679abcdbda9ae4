/*
 * Root of the pushed message types; each subclass reports its kind through getMsgType using a
 * ReceiveTypeEnum constant.
 */
package mp.weixin.component.receive;

/**
 * 微信推送的消息
 */
public abstract class BaseReceiveMessage {
    public abstract ReceiveTypeEnum getMsgType();

    /**
     * 推送的消息类型
     */
    public enum ReceiveTypeEnum {
        TEXT, IMAGE, VOICE, VIDEO, SHORTVIDEO, LOCATION, LINK, MINIPROGRAMPAGE, EVENT
    }
}
