/*
 * Pushed image message whose getMsgType always returns IMAGE; it adds no fields of its own.
 */
package mp.weixin.component.receive;

/**
 * 图片消息
 */
public class RImageEntity extends BaseReceiveMessage {
    @Override
    public ReceiveTypeEnum getMsgType() {
        return ReceiveTypeEnum.IMAGE;
    }
}
