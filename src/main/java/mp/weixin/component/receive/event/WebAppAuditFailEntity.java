/*
 * Marks a BaseEvent as EventEnum.WEAPP_AUDIT_FAIL through a fixed getEvent override, adding no
 * fields of its own.
 */
package mp.weixin.component.receive.event;

import mp.weixin.component.BaseEvent;

/**
 * 小程序审核失败事件
 */
public class WebAppAuditFailEntity extends BaseEvent {
    @Override
    public EventEnum getEvent() {
        return EventEnum.WEAPP_AUDIT_FAIL;
    }
}
