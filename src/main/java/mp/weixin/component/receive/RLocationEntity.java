/*
 * Pushed location message whose getMsgType always returns LOCATION; it adds no fields of its own.
 */
package mp.weixin.component.receive;

/**
 * 地理位置消息
 */
public class RLocationEntity extends BaseReceiveMessage {
    @Override
    public ReceiveTypeEnum getMsgType() {
        return ReceiveTypeEnum.LOCATION;
    }
}
