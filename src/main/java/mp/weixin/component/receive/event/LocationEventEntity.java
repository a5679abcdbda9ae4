/*
 * Marks a BaseEvent as EventEnum.LOCATION through a fixed getEvent override, adding no fields.
 */
package mp.weixin.component.receive.event;

import mp.weixin.component.BaseEvent;

/**
 * 上报地理位置事件
 */
public class LocationEventEntity extends BaseEvent {
    @Override
    public EventEnum getEvent() {
        return EventEnum.LOCATION;
    }
}
