/*
 * Pushed short video message whose getMsgType always returns SHORTVIDEO; it adds no fields of its
 * own.
 */
package mp.weixin.component.receive;

/**
 * 短视频消息
 */
public class RShortVideoEntity extends BaseReceiveMessage {
    @Override
    public ReceiveTypeEnum getMsgType() {
        return ReceiveTypeEnum.SHORTVIDEO;
    }
}
