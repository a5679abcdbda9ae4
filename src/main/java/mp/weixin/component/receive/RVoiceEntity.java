/*
 * Tags a received message as ReceiveTypeEnum.VOICE by overriding getMsgType on BaseReceiveMessage.
 */
package mp.weixin.component.receive;

/**
 * 语音消息
 */
public class RVoiceEntity extends BaseReceiveMessage {
    @Override
    public ReceiveTypeEnum getMsgType() {
        return ReceiveTypeEnum.VOICE;
    }
}
