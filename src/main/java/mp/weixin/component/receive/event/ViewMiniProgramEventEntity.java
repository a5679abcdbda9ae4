/*
 * Marks a BaseEvent as EventEnum.VIEW_MINIPROGRAM through a fixed getEvent override, adding no
 * fields of its own.
 */
package mp.weixin.component.receive.event;

import mp.weixin.component.BaseEvent;

/**
 * 点击菜单跳转小程序事件
 */
public class ViewMiniProgramEventEntity extends BaseEvent {
    @Override
    public EventEnum getEvent() {
        return EventEnum.VIEW_MINIPROGRAM;
    }
}
