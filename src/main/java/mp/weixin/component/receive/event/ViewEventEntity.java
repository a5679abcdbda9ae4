/*
 * Marks a BaseEvent as EventEnum.VIEW through a fixed getEvent override, adding no fields.
 */
package mp.weixin.component.receive.event;

import mp.weixin.component.BaseEvent;

/**
 * 点击菜单跳转链接事件
 */
public class ViewEventEntity extends BaseEvent {
    @Override
    public EventEnum getEvent() {
        return EventEnum.VIEW;
    }
}
