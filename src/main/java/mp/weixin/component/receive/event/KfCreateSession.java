/*
 * Marks a BaseEvent as EventEnum.FK_CREATE_SESSION through a fixed getEvent override with no
 * fields.
 */
package mp.weixin.component.receive.event;

import mp.weixin.component.BaseEvent;

/**
 * 客服会话创建事件
 */
public class KfCreateSession extends BaseEvent {
    @Override
    public EventEnum getEvent() {
        return EventEnum.FK_CREATE_SESSION;
    }
}
