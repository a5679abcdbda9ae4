/*
 * Pushed mini program card message whose getMsgType always returns MINIPROGRAMPAGE; it adds no
 * fields of its own.
 */
package mp.weixin.component.receive;

/**
 * 小程序卡片消息
 */
public class RMiniProgramPageEntity extends BaseReceiveMessage {
    @Override
    public ReceiveTypeEnum getMsgType() {
        return ReceiveTypeEnum.MINIPROGRAMPAGE;
    }
}
