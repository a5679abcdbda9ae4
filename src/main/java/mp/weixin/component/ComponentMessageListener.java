package mp.weixin.component;

import mp.weixin.component.WXpublic.SendMessageWrap;
import mp.weixin.component.receive.RImageEntity;
import mp.weixin.component.receive.RLinkEntity;
import mp.weixin.component.receive.RLocationEntity;
import mp.weixin.component.receive.RMiniProgramPageEntity;
import mp.weixin.component.receive.RShortVideoEntity;
import mp.weixin.component.receive.RTextEntity;
import mp.weixin.component.receive.RVideoEntity;
import mp.weixin.component.receive.RVoiceEntity;
import mp.weixin.component.receive.event.ClickEventEntity;
import mp.weixin.component.receive.event.KfCloseSession;
import mp.weixin.component.receive.event.KfCreateSession;
import mp.weixin.component.receive.event.KfSwitchSession;
import mp.weixin.component.receive.event.LocationEventEntity;
import mp.weixin.component.receive.event.ScanEventEntity;
import mp.weixin.component.receive.event.SubscribeEventEntity;
import mp.weixin.component.receive.event.TemplateSendJobFinish;
import mp.weixin.component.receive.event.UnSubscribeEventEntity;
import mp.weixin.component.receive.event.UserEnterTempsession;
import mp.weixin.component.receive.event.ViewEventEntity;
import mp.weixin.component.receive.event.ViewMiniProgramEventEntity;
import mp.weixin.component.receive.event.WebAppAuditFailEntity;
import mp.weixin.component.receive.event.WebAppAuditSuccessEntity;
import mp.weixin.component.receive.event.WxaNicknameAudit;

/**
 * 处理推送的普通消息与事件的回调。
 */
public interface ComponentMessageListener extends MessageListener {
    /**************************
     * 普通消息
     **************************/
    //地理位置消息
    SendMessageWrap location(RLocationEntity rLocationEntity);

    //文本消息
    SendMessageWrap text(RTextEntity rTextEntity);

    //图片消息
    SendMessageWrap image(RImageEntity rImageEntity);

    //语音消息
    SendMessageWrap voice(RVoiceEntity rVoiceEntity);

    //视频消息
    SendMessageWrap video(RVideoEntity rVideoEntity);

    //短视频消息
    SendMessageWrap shortVideo(RShortVideoEntity rShortVideoEntity);

    //链接消息
    SendMessageWrap link(RLinkEntity rLinkEntity);

    /**************************
     * 事件推送
     **************************/

    //关注
    SendMessageWrap subscribe(SubscribeEventEntity subscribeEventEntity);

    //取消关注
    SendMessageWrap unsubscribe(UnSubscribeEventEntity unSubscribeEventEntity);

    //扫描二维码
    SendMessageWrap scan(ScanEventEntity scanEventEntity);

    //上报地理位置事件
    SendMessageWrap location(LocationEventEntity locationEventEntity);

    //点击菜单跳转链接时的事件推送
    SendMessageWrap view(ViewEventEntity viewEventEntity);

    //点击菜单跳转小程序的事件推送
    SendMessageWrap viewMiniProgram(ViewMiniProgramEventEntity viewMiniProgramEventEntity);

    //点击菜单拉取消息时的事件推送
    SendMessageWrap click(ClickEventEntity clickEventEntity);

    //扫码关注
    SendMessageWrap scanAndSubscribe(SubscribeEventEntity subscribeEventEntity);

    //模板消息推送完成事件
    SendMessageWrap templateSendJobFinish(TemplateSendJobFinish templateSendJobFinish);

    /**************************
     * 多客服消息与事件
     **************************/
    //多客服会话创建
    SendMessageWrap kfCreateSession(KfCreateSession kfCreateSession);

    //多客服会话处理者转接
    SendMessageWrap kfSwitchSession(KfSwitchSession kfSwitchSession);

    //多客服会话关闭
    SendMessageWrap kfCloseSession(KfCloseSession kfCloseSession);

    /**************************
     * 用户进入临时会话事件
     **************************/

    void userEnterTempsession(UserEnterTempsession userEnterTempsession);

    /**************************
     * 小程序卡片和菜单
     **************************/

    void miniProgramPage(RMiniProgramPageEntity rMiniProgramPage);

    //小程序审核成功事件
    void webAppAuditSuccess(WebAppAuditSuccessEntity webAppAuditSuccessEntity);

    //小程序审核失败事件
    void webAppAuditFail(WebAppAuditFailEntity webAppAuditFailEntity);


    //小程序改名事件
    void wxaNicknameAudit(WxaNicknameAudit wxaNicknameAudit);


}
