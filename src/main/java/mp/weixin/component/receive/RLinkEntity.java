/*
 * Pushed link message whose getMsgType always returns LINK; it adds no fields of its own.
 */
package mp.weixin.component.receive;

/**
 * 链接消息
 */
public class RLinkEntity extends BaseReceiveMessage {
    @Override
    public ReceiveTypeEnum getMsgType() {
        return ReceiveTypeEnum.LINK;
    }
}
