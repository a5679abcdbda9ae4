/*
 * Tests the customer-service calls in CustomApiUtil against one stub server started once for the
 * class. Each test uses its own access token, so the accounts, sessions and records one test
 * builds do not show up in another. The tests cover the account life cycle, head image upload,
 * sending text, moving sessions from waiting to open to closed, and paging chat records by time.
 */
package utils.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import mp.weixin.component.KefuMessage;
import mp.weixin.component.WXpublic.WeixinMessageException;
import mp.weixin.component.WXpublic.kefu.KefuDialogList;
import mp.weixin.component.WXpublic.kefu.WaitingSessionList;
import mp.weixin.component.WXpublic.kefu.WeiXinKeFuUser;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import weixin.WeixinApiStub;

class CustomApiUtilTest {

    /**
     * Shared by every test; received() returns the last body the stub took on a path.
     */
    static WeixinApiStub stub;

    @BeforeAll
    static void start() throws Exception {
        stub = WeixinApiStub.start();
    }

    /**
     * Reduces the account list to kf account names so that lists can be compared directly. The
     * flag selects only online accounts.
     */
    static List<String> accounts(String token, boolean online) throws WeixinMessageException {
        return CustomApiUtil.getKeFuList(token, online).stream().map(WeiXinKeFuUser::getKfAccount).collect(Collectors.toList());
    }

    /**
     * Builds a customer-service message with only a receiver and text content set.
     */
    static KefuMessage text(String touser, String content) {
        KefuMessage message = new KefuMessage();
        message.setTouser(touser);
        message.setContent(content);
        return message;
    }

    @Test
    void kfAccountsAreCreatedUpdatedAndDeleted() throws Exception {
        String token = "kf-accounts-token";
        CustomApiUtil.createKeFu(token, "a@wxkf", "阿", "pass");
        // The password field carries a 32-character lowercase hex value in place of the plain text
        // "pass".
        assertEquals("1ae6950fdd5c12ede41e84e10518e70b", stub.received("/customservice/kfaccount/add").get("password").asText());
        CustomApiUtil.createKeFu(token, "b@wxkf", "贝", "pass");
        CustomApiUtil.updateKeFu(token, "b@wxkf", "贝贝", "new");
        // Creating an account that exists throws with errcode 61454. Updating one that does not
        // exist throws with 61452.
        assertEquals(61454, assertThrows(WeixinMessageException.class, () -> CustomApiUtil.createKeFu(token, "b@wxkf", "贝", "pass")).getErrcode());
        assertEquals(61452, assertThrows(WeixinMessageException.class, () -> CustomApiUtil.updateKeFu(token, "x@wxkf", "艾", "pass")).getErrcode());
        CustomApiUtil.deleteKeFu(token, "a@wxkf");
        // After a delete and an update, one account is left, and it carries the updated nickname.
        List<WeiXinKeFuUser> all = CustomApiUtil.getKeFuList(token, false);
        assertEquals(1, all.size());
        assertEquals("贝贝", all.get(0).getKfNick());
        // No account has a session yet, so the online-only list is empty.
        assertEquals(List.of(), accounts(token, true));
        // Deleting a missing account does not throw. Its reply string carries errcode 61452
        // instead, unlike create and update.
        assertTrue(CustomApiUtil.deleteKeFu(token, "a@wxkf").contains("61452"));
    }

    @Test
    void headImageUploadChangesTheUrl() throws Exception {
        String token = "kf-headimg-token";
        CustomApiUtil.createKeFu(token, "c@wxkf", "茜", "pass");
        CustomApiUtil.uploadKeFuHeadimg(token, new ByteArrayInputStream(new byte[]{1, 2, 3}), "head.jpg", "c@wxkf");
        // The stored head image URL ends with the uploaded file name.
        assertTrue(CustomApiUtil.getKeFuList(token, false).get(0).getKfHeadimgurl().endsWith("/head.jpg"));
        WeixinMessageException e = assertThrows(WeixinMessageException.class, () -> CustomApiUtil.uploadKeFuHeadimg(token,
                new ByteArrayInputStream(new byte[]{1}), "head.jpg", "nobody@wxkf"));
        assertEquals(61452, e.getErrcode());
    }

    @Test
    void kfMessageIsSentAsWeChatText() throws Exception {
        CustomApiUtil.sendKefuMessage("kf-send-token", text("openid-1", "你好"));
        // The message goes out as msgtype text, with the content nested under text.
        assertEquals("{\"touser\":\"openid-1\",\"msgtype\":\"text\",\"text\":{\"content\":\"你好\"}}",
                stub.received("/cgi-bin/message/custom/send").toString());
        WeixinMessageException e = assertThrows(WeixinMessageException.class,
                () -> CustomApiUtil.sendKefuMessage("kf-send-token", text("", "你好")));
        // An empty receiver is refused with errcode 40003.
        assertEquals(40003, e.getErrcode());
    }

    @Test
    void sessionsGoFromWaitingToOpenToClosed() throws Exception {
        String token = "kf-session-token";
        // The one-second margin keeps the creation-time checks true if the times are cut to whole
        // seconds.
        Date before = new Date(System.currentTimeMillis() - 1000);
        CustomApiUtil.createKeFu(token, "d@wxkf", "迪", "pass");
        // One user waits with no account chosen, and the other asks for d@wxkf.
        stub.waitForKf(token, "openid-wait", "");
        stub.waitForKf(token, "openid-asks", "d@wxkf");
        WaitingSessionList waiting = CustomApiUtil.getKefuWaitingSession(token, "d@wxkf");
        // Both waiting users count for d@wxkf, including the one who asked for no account. They
        // keep the order they joined in.
        assertEquals(2, waiting.getCount());
        assertEquals("d@wxkf", waiting.getWsList().get(1).getKfAccount());
        assertTrue(waiting.getWsList().get(0).getCreatetime().after(before));

        // Taking a user into a session makes the account count as online and removes that user
        // from the waiting list.
        stub.takeIntoSession(token, "d@wxkf", "openid-wait");
        assertEquals("d@wxkf", CustomApiUtil.getSessionForUser(token, "openid-wait").getKfAccount());
        assertTrue(CustomApiUtil.getSessionForUser(token, "openid-wait").getCreatetime().after(before));
        assertEquals("openid-wait", CustomApiUtil.getKefuSessionList(token, "d@wxkf").get(0).getOpenid());
        assertTrue(CustomApiUtil.getKefuSessionList(token, "d@wxkf").get(0).getCreatetime().after(before));
        assertEquals(List.of("d@wxkf"), accounts(token, true));
        // Only openid-asks is still waiting.
        assertEquals(1, CustomApiUtil.getKefuWaitingSession(token, "d@wxkf").getCount());

        CustomApiUtil.closeKefuSession(token, "openid-wait", "d@wxkf", "再见");
        assertEquals(List.of(), CustomApiUtil.getKefuSessionList(token, "d@wxkf"));
        // Closing a session that is already closed throws.
        assertThrows(WeixinMessageException.class, () -> CustomApiUtil.closeKefuSession(token, "openid-wait", "d@wxkf", "再见"));
        WeixinMessageException e = assertThrows(WeixinMessageException.class,
                () -> CustomApiUtil.getKefuSessionList(token, "nobody@wxkf"));
        // Asking for the sessions of an unknown account throws with errcode 61452.
        assertEquals(61452, e.getErrcode());
    }

    @Test
    void chatRecordsArePagedWithinTheTimes() throws Exception {
        String token = "kf-record-token";
        // Start and end bracket the two sends, so both records fall inside the time range.
        Date start = new Date();
        CustomApiUtil.sendKefuMessage(token, text("openid-2", "第一条"));
        CustomApiUtil.sendKefuMessage(token, text("openid-2", "第二条"));
        Date end = new Date();
        // Page 1 with 10 per page returns both records, oldest first.
        KefuDialogList all = CustomApiUtil.getKefuDialogList(token, start, end, 1, 10);
        assertEquals(2, all.getDialogList().size());
        assertEquals("openid-2", all.getDialogList().get(0).getOpenid());
        assertTrue(all.getDialogList().get(0).getTime().after(new Date(start.getTime() - 1000)));
        // Page 2 with one record per page holds the second message.
        assertEquals("第二条", CustomApiUtil.getKefuDialogList(token, start, end, 2, 1).getDialogList().get(0).getText());
        // A range that ends a second before start holds no records and gives an empty list rather
        // than null.
        assertEquals(List.of(), CustomApiUtil.getKefuDialogList(token, new Date(0), new Date(start.getTime() - 1000), 1, 10).getDialogList());
    }
}
