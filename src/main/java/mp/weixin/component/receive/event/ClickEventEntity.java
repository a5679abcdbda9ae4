/*
 * Marks a BaseEvent as EventEnum.CLICK, the menu click event, through a fixed getEvent override.
 */
package mp.weixin.component.receive.event;

import mp.weixin.component.BaseEvent;

/**
 * 点击菜单拉取消息的事件
 */
public class ClickEventEntity extends BaseEvent {
    @Override
    public EventEnum getEvent() {
        return EventEnum.CLICK;
    }
}
