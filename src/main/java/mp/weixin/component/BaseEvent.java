/*
 * Models incoming WeChat event pushes as a kind of received message. Every subclass reports its
 * message type as the event type and supplies its own event kind. The nested enum maps the wire
 * type string of an event to a constant with a readable description.
 */
package mp.weixin.component;

import mp.weixin.component.receive.BaseReceiveMessage;

public abstract class BaseEvent extends BaseReceiveMessage {
    /**
     * Each concrete event returns the constant for its own kind; callers can pick a handler from
     * this without knowing the subclass.
     */
    public abstract EventEnum getEvent();

    @Override
    public ReceiveTypeEnum getMsgType() {
        return ReceiveTypeEnum.EVENT;
    }

    /**
     * Each constant pairs a description with the type string as it arrives, and that string can
     * differ in case or spelling from the constant name.
     */
    public enum EventEnum {
        /**
         * 订阅事件
         */
        SUBSCRIBE("订阅", "subscribe"),
        /**
         * 取消订阅
         */
        UNSUBSCRIBE("取消订阅", "unsubscribe"),
        /**
         * 扫码
         */
        SCAN("扫码", "SCAN"),
        /**
         * 上报地理位置
         */
        LOCATION("上报位置", "LOCATION"),
        /**
         * 点击自定义菜单
         */
        CLICK("点击菜单", "CLICK"),
        /**
         * 点击菜单跳转链接
         */
        VIEW("点击菜单跳转", "VIEW"),
        /**
         * 点击菜单跳小程序
         */
        VIEW_MINIPROGRAM("点击菜单跳转小程序", "VIEW_MINIPROGRAM"),
        /**
         * 发送模板消息推送事件
         */
        TEMPLATESENDJOBFINISH("模板消息送达", "TEMPLATESENDJOBFINISH"),
        /**
         * 客服创建会话
         */
        FK_CREATE_SESSION("客服会话创建", "KF_CREATE_SESSION"),
        /**
         * 客服关闭会话
         */
        KF_CLOSE_SESSION("客服会话关闭", "KF_CLOSE_SESSION"),
        /**
         * 客服会话转接
         */
        KF_SWITCH_SESSION("客服会话转接", "KF_SWITCH_SESSION"),
        /**
         * 事件推送群发结果
         */
        MASSSENDJOBFINISH("事件推送群发结果", "MASSSENDJOBFINISH"),
        /**
         * 客服会话创建
         */
        USER_ENTER_TEMPSESSION("客服会话创建", "USER_ENTER_TEMPSESSION"),
        /**
         * 验证调度
         */
        WX_VERIFY_DISPATCH("验证调度", "WX_VERIFY_DISPATCH"),
        /**
         * 提醒公众号需要去年审了
         */
        ANNUAL_RENEW("提醒公众号需要去年审了", "ANNUAL_RENEW"),
        /**
         * 名称认证成功（即命名成功）
         */
        NAMING_VERIFY_SUCCESS("名称认证成功（即命名成功）", "NAMING_VERIFY_SUCCESS"),
        /**
         * 小程序待开发微信审核结果成功通知
         */
        WEAPP_AUDIT_SUCCESS("小程序待开发微信审核结果成功通知", "WEAPP_AUDIT_SUCCESS"),
        /**
         * 小程序待开发微信审核结果失败通知
         */
        WEAPP_AUDIT_FAIL("小程序待开发微信审核结果失败通知", "WEAPP_AUDIT_FAIL"),
        /**
         * 小程序审核事件推送通知
         */
        WXA_NICKNAME_AUDIT("小程序审核事件推送通知", "WXA_NICKNAME_AUDIT");

        final private String desc;
        /**
         * The raw value compared during lookup; the stored case varies, such as "subscribe" and
         * "SCAN".
         */
        final private String type;

        public String getDesc() {
            return desc;
        }

        public String getType() {
            return type;
        }

        EventEnum(String desc, String type) {
            this.desc = desc;
            this.type = type;
        }

        /**
         * "kf_create_session" matches FK_CREATE_SESSION through its type, ignoring case. A null
         * type matches nothing here and then throws NullPointerException at the fallback.
         */
        public static EventEnum getEventByType(String type) {
            // match on the event type first, since a constant name may differ from its type
            for (EventEnum event : values()) {
                if (event.type.equalsIgnoreCase(type)) {
                    return event;
                }
            }
            // "fk_create_session" matches no type, so it resolves by constant name. Input matching
            // neither throws IllegalArgumentException.
            return EventEnum.valueOf(type.toUpperCase());
        }

    }

}
