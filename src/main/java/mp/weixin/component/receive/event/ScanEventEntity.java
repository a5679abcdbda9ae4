/*
 * Marks a BaseEvent as EventEnum.SCAN through a fixed getEvent override, adding no fields.
 */
package mp.weixin.component.receive.event;

import mp.weixin.component.BaseEvent;

/**
 * 扫描二维码事件
 */
public class ScanEventEntity extends BaseEvent {
    @Override
    public EventEnum getEvent() {
        return EventEnum.SCAN;
    }
}
