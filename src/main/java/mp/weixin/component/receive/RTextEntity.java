/*
 * Tags a received message as ReceiveTypeEnum.TEXT by overriding getMsgType on BaseReceiveMessage.
 */
package mp.weixin.component.receive;

/**
 * 文本消息
 */
public class RTextEntity extends BaseReceiveMessage {
    @Override
    public ReceiveTypeEnum getMsgType() {
        return ReceiveTypeEnum.TEXT;
    }
}
