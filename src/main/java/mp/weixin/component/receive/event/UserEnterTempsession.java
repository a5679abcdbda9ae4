/*
 * Marks a BaseEvent as EventEnum.USER_ENTER_TEMPSESSION through a fixed getEvent override, adding
 * no fields of its own.
 */
package mp.weixin.component.receive.event;

import mp.weixin.component.BaseEvent;

/**
 * 用户进入临时会话事件
 */
public class UserEnterTempsession extends BaseEvent {
    @Override
    public EventEnum getEvent() {
        return EventEnum.USER_ENTER_TEMPSESSION;
    }
}
