/*
 * Marks a BaseEvent as EventEnum.KF_SWITCH_SESSION through a fixed getEvent override with no
 * fields.
 */
package mp.weixin.component.receive.event;

import mp.weixin.component.BaseEvent;

/**
 * 客服会话转接事件
 */
public class KfSwitchSession extends BaseEvent {
    @Override
    public EventEnum getEvent() {
        return EventEnum.KF_SWITCH_SESSION;
    }
}
