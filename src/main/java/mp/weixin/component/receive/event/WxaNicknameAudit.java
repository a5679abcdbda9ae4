/*
 * Marks a BaseEvent as EventEnum.WXA_NICKNAME_AUDIT through a fixed getEvent override, adding no
 * fields of its own.
 */
package mp.weixin.component.receive.event;

import mp.weixin.component.BaseEvent;

/**
 * 小程序改名审核事件
 */
public class WxaNicknameAudit extends BaseEvent {
    @Override
    public EventEnum getEvent() {
        return EventEnum.WXA_NICKNAME_AUDIT;
    }
}
