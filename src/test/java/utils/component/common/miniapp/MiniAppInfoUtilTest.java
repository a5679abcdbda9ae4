/*
 * Tests MiniAppInfoUtil against one stub server: reading account info, checking a name, renaming
 * with an audit, and changing the head image and signature. Each test keeps its own state apart by
 * using its own access token.
 */
package utils.component.common.miniapp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import mp.weixin.component.common.mini.appinfo.MiniAppInfo;
import mp.weixin.component.common.mini.appinfo.MiniAppInfoUtilSetNicknameParamter;
import mp.weixin.component.common.mini.appinfo.WxaQueryNickname;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import weixin.WeixinApiStub;

class MiniAppInfoUtilTest {

    @BeforeAll
    static void start() throws Exception {
        WeixinApiStub.start();
    }

    /**
     * Builds the rename parameter and returns the audit id that wxaQueryNickname takes. A null
     * license is passed on as null.
     */
    static int rename(String nickName, String license, String token) throws Exception {
        MiniAppInfoUtilSetNicknameParamter param = new MiniAppInfoUtilSetNicknameParamter();
        param.setNickName(nickName);
        param.setLicense(license);
        return MiniAppInfoUtil.setNickname(param, token).getAuditId();
    }

    @Test
    void accountInfoIsReadWithItsParts() throws Exception {
        // A new token gets account info with errcode "0" and default parts.
        MiniAppInfo info = MiniAppInfoUtil.getAccountBasicInfo("info-token");
        assertEquals("0", info.getErrcode());
        assertEquals(info.getAppid(), MiniAppInfoUtil.getAccountBasicInfo("info-token").getAppid());
        // Each token stands for one account: the same token gives the same app id, and another
        // token gives a different one.
        assertNotEquals(info.getAppid(), MiniAppInfoUtil.getAccountBasicInfo("other-info-token").getAppid());
        assertFalse(info.getWxVerifyInfo().isNamingVerify());
        // A fresh account has a signature quota of 5 and has used no head image changes.
        assertEquals(5, info.getSignatureInfo().getModifyQuota());
        assertEquals(0, info.getHeadImageInfo().getModifyUsedCount());
    }

    @Test
    void nameCheckHitsANameAnotherAccountHolds() throws Exception {
        rename("星河小铺", "license-media-id", "holder-token");
        // The check hits only when a different account holds the name. The holder itself and an
        // unused name do not hit.
        assertTrue(MiniAppInfoUtil.checkWxVerifyNickname("星河小铺", "checker-token").isHitCondition());
        assertFalse(MiniAppInfoUtil.checkWxVerifyNickname("星河小铺", "holder-token").isHitCondition());
        assertFalse(MiniAppInfoUtil.checkWxVerifyNickname("无人用过", "checker-token").isHitCondition());
    }

    @Test
    void renameIsFollowedByItsAudit() throws Exception {
        String token = "rename-token";
        // A rename without a license is left pending with audit status 1.
        WxaQueryNickname pending = MiniAppInfoUtil.wxaQueryNickname(rename("晨光书店", null, token), token);
        assertEquals("晨光书店", pending.getNickname());
        assertEquals(1, pending.getAuditStat());
        // A rename with a license passes with status 3, and the account is then marked as
        // name-verified.
        WxaQueryNickname passed = MiniAppInfoUtil.wxaQueryNickname(rename("晨光书屋", "license-media-id", token), token);
        assertEquals(3, passed.getAuditStat());
        assertTrue(MiniAppInfoUtil.getAccountBasicInfo(token).getWxVerifyInfo().isNamingVerify());
        // An unknown audit id returns errcode "86000" rather than throwing.
        assertEquals("86000", MiniAppInfoUtil.wxaQueryNickname(-1, token).getErrcode());
    }

    @Test
    void headImageNeedsACropBox() throws Exception {
        String token = "headimg-token";
        // The four floats are the crop box corners (x1, y1, x2, y2). A box from 0,0 to 0.5,0.5 is
        // accepted.
        assertTrue(MiniAppInfoUtil.modifyHeadImage("media-1", 0, 0, 0.5f, 0.5f, token));
        // An x2 of 0 makes a box with no width, so the change is refused and returns false.
        assertFalse(MiniAppInfoUtil.modifyHeadImage("media-2", 0, 0, 0, 1, token));
        MiniAppInfo info = MiniAppInfoUtil.getAccountBasicInfo(token);
        assertTrue(info.getHeadImageInfo().getHeadImageUrl().endsWith("media-1"));
        // Only the accepted change counts toward the used changes.
        assertEquals(1, info.getHeadImageInfo().getModifyUsedCount());
    }

    @Test
    void signatureChangesUntilTheQuota() throws Exception {
        String token = "signature-token";
        // The quota of 5 allows exactly five signature changes.
        for (int i = 1; i <= 5; i++) {
            assertTrue(MiniAppInfoUtil.modifysSignature("简介" + i, token));
        }
        // The sixth change is refused, and the signature stays at the fifth value.
        assertFalse(MiniAppInfoUtil.modifysSignature("简介6", token));
        assertEquals("简介5", MiniAppInfoUtil.getAccountBasicInfo(token).getSignatureInfo().getSignature());
    }
}
