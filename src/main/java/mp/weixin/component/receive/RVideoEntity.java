/*
 * Tags a received message as ReceiveTypeEnum.VIDEO by overriding getMsgType on BaseReceiveMessage.
 */
package mp.weixin.component.receive;

/**
 * 视频消息
 */
public class RVideoEntity extends BaseReceiveMessage {
    @Override
    public ReceiveTypeEnum getMsgType() {
        return ReceiveTypeEnum.VIDEO;
    }
}
