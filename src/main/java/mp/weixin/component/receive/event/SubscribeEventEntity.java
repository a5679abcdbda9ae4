/*
 * Marks a BaseEvent as EventEnum.SUBSCRIBE through a fixed getEvent override, adding no fields.
 */
package mp.weixin.component.receive.event;

import mp.weixin.component.BaseEvent;

/**
 * 关注事件
 */
public class SubscribeEventEntity extends BaseEvent {
    @Override
    public EventEnum getEvent() {
        return EventEnum.SUBSCRIBE;
    }
}
