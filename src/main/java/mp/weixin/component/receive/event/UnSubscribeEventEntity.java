/*
 * Marks a BaseEvent as EventEnum.UNSUBSCRIBE through a fixed getEvent override, adding no fields.
 */
package mp.weixin.component.receive.event;

import mp.weixin.component.BaseEvent;

/**
 * 取消关注事件
 */
public class UnSubscribeEventEntity extends BaseEvent {
    @Override
    public EventEnum getEvent() {
        return EventEnum.UNSUBSCRIBE;
    }
}
