/*
 * Marks a BaseEvent as EventEnum.KF_CLOSE_SESSION through a fixed getEvent override with no
 * fields.
 */
package mp.weixin.component.receive.event;

import mp.weixin.component.BaseEvent;

/**
 * 客服会话关闭事件
 */
public class KfCloseSession extends BaseEvent {
    @Override
    public EventEnum getEvent() {
        return EventEnum.KF_CLOSE_SESSION;
    }
}
