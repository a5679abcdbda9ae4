/*
 * Marks a BaseEvent as EventEnum.TEMPLATESENDJOBFINISH through a fixed getEvent override, adding
 * no fields of its own.
 */
package mp.weixin.component.receive.event;

import mp.weixin.component.BaseEvent;

/**
 * 模板消息送达事件
 */
public class TemplateSendJobFinish extends BaseEvent {
    @Override
    public EventEnum getEvent() {
        return EventEnum.TEMPLATESENDJOBFINISH;
    }
}
