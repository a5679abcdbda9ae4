/*
 * Tests the mini program domain calls in DomainUtil against the stub. Server domains are changed
 * with add, delete, set and get actions, and each call returns the resulting domain lists.
 * Web-view domains are sent as a JSON list.
 */
package utils.component.common.miniapp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import mp.weixin.component.common.mini.Domain;

import org.junit.jupiter.api.Test;

import weixin.WeixinApiStub;

class DomainUtilTest {

    @Test
    void serverDomainsAreAddedDeletedSetAndGot() throws Exception {
        // Each test starts the stub itself and uses its own token, so the domain lists begin
        // empty.
        WeixinApiStub.start();
        String token = "domain-token";
        // A blank WebSocket domain adds nothing, leaving an empty list rather than null.
        Domain added = DomainUtil.modifyDomain(Domain.ActionType.ADD, "https://a.example.com", " ", null, "https://dl.example.com", token);
        assertEquals(List.of("https://a.example.com"), added.getRequestDomain());
        assertEquals(List.of(), added.getWsRequestDomain());
        DomainUtil.modifyDomain(Domain.ActionType.ADD, "https://b.example.com", null, null, null, token);
        DomainUtil.modifyDomain(Domain.ActionType.DELETE, "https://a.example.com", null, null, null, token);
        // Get needs no domains; the nulls only fill the parameter slots.
        Domain got = DomainUtil.modifyDomain(Domain.ActionType.GET, null, null, null, null, token);
        assertEquals(List.of("https://b.example.com"), got.getRequestDomain());
        // The download domain added by the first call is still there, because the later adds and
        // deletes touched request domains only.
        assertEquals(List.of("https://dl.example.com"), got.getDownloadDomain());
        // Set replaces every list with the given ones, so the request list that held b.example.com
        // is now empty.
        Domain set = DomainUtil.modifyDomain(Domain.ActionType.SET, null, null, "https://up.example.com", null, token);
        assertEquals(List.of(), set.getRequestDomain());
        assertEquals(List.of("https://up.example.com"), set.getUploadDomain());
    }

    @Test
    void webViewDomainsAreSentAsAList() throws Exception {
        WeixinApiStub stub = WeixinApiStub.start();
        // A successful call returns errcode "0" as a string.
        assertEquals("0", DomainUtil.setWebViewDomain(Domain.ActionType.ADD,
                List.of("https://w1.example.com", "https://w2.example.com"), "webview-token").getErrcode());
        // The action is sent in lowercase, and the domains go out as a JSON array in the order
        // given.
        assertEquals("{\"action\":\"add\",\"webviewdomain\":[\"https://w1.example.com\",\"https://w2.example.com\"]}",
                stub.received("/wxa/setwebviewdomain").toString());
    }
}
