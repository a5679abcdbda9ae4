/*
 * Tests TemplateUtil against one stub server. It covers paging the template library and listing a
 * title's keywords, adding, listing and deleting the account's own templates, and sending a
 * template message. In the message, keywords are numbered by their position and one can be marked
 * for emphasis.
 */
package utils.component.miniapp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import mp.weixin.component.miniapp.data.template.Keyword;
import mp.weixin.component.miniapp.data.template.TemplateKeywordList;
import mp.weixin.component.miniapp.data.template.TemplateList;
import mp.weixin.component.miniapp.data.template.TemplateTitleList;

import org.codehaus.jackson.JsonNode;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import weixin.WeixinApiStub;

class TemplateUtilTest {

    static WeixinApiStub stub;

    @BeforeAll
    static void start() throws Exception {
        stub = WeixinApiStub.start();
    }

    /**
     * Builds one message keyword. A null colour is passed on as null.
     */
    static Keyword keyword(String value, String color, boolean emphasis) {
        Keyword keyword = new Keyword();
        keyword.setValue(value);
        keyword.setColor(color);
        keyword.setEmphasis(emphasis);
        return keyword;
    }

    @Test
    void libraryIsPagedAndItsKeywordsListed() throws Exception {
        // The arguments are offset 1 and count 2. The page holds 2 of the 3 titles, and AT0003
        // comes first.
        TemplateTitleList titles = TemplateUtil.getTempLibraryList(1, 2, "library-token");
        assertEquals(3, titles.getTotalCount());
        assertEquals(2, titles.getList().size());
        assertEquals("AT0003", titles.getList().get(0).getId());
        TemplateKeywordList keywords = TemplateUtil.getTemplateKeyword("AT0002", "library-token");
        assertEquals(3, keywords.getKeywordList().size());
        // Keyword ids are read from the list's second entry, id 2, named 购买时间.
        assertEquals(2, keywords.getKeywordList().get(1).getKeywordId());
        assertEquals("购买时间", keywords.getKeywordList().get(1).getName());
        // An unknown title returns errcode "40020" in the reply rather than throwing.
        assertEquals("40020", TemplateUtil.getTemplateKeyword("AT9999", "library-token").getErrcode());
    }

    @Test
    void ownTemplatesAreAddedListedAndDeleted() throws Exception {
        String token = "own-template-token";
        // Adding a template with keyword ids 3 and 1 returns its new template id.
        String first = TemplateUtil.getTemplateId("AT0002", List.of(3, 1), token).getTemplateId();
        TemplateUtil.getTemplateId("AT0004", List.of(1), token);
        TemplateList list = TemplateUtil.getTemplateList(0, 10, token);
        assertEquals(2, list.getList().size());
        // The stored content numbers the two chosen keywords from keyword1, one line each.
        assertEquals("物品名称:{{keyword1.DATA}}\n购买地点:{{keyword2.DATA}}\n", list.getList().get(0).getContent());
        // addTemplate takes the keyword ids as an array rather than a list, and adds a third
        // template.
        assertEquals("0", TemplateUtil.addTemplate("AT0003", new Integer[]{1}, token).getErrcode());
        assertEquals("购买失败通知", TemplateUtil.getTemplateList(0, 10, token).getList().get(2).getTitle());
        assertEquals("0", TemplateUtil.deleteTemplate(first, token).getErrcode());
        // Deleting the same template again returns errcode "40037".
        assertEquals("40037", TemplateUtil.deleteTemplate(first, token).getErrcode());
        assertEquals(2, TemplateUtil.getTemplateList(0, 10, token).getList().size());
    }

    @Test
    void templateMessageSendsNumberedKeywordsAndTheEmphasis() throws Exception {
        String token = "send-template-token";
        String templateId = TemplateUtil.getTemplateId("AT0003", List.of(1, 2), token).getTemplateId();
        // The second keyword has no colour and is the one marked for emphasis.
        List<Keyword> keywords = List.of(keyword("库存不足", "#173177", false), keyword("咖啡", null, true));
        assertEquals("0", TemplateUtil.sendTemplateMessage("openid-t", templateId, "pages/index", "form-1", keywords, token).getErrcode());
        JsonNode sent = stub.received("/cgi-bin/message/wxopen/template/send");
        // Keywords are sent under data as keyword1, keyword2 and so on, by their position in the
        // list.
        assertEquals("#173177", sent.path("data").path("keyword1").path("color").asText());
        assertEquals("咖啡", sent.path("data").path("keyword2").path("value").asText());
        // The emphasised keyword is named as keyword2.DATA, using its position.
        assertEquals("keyword2.DATA", sent.get("emphasis_keyword").asText());
        // An unknown template id returns errcode "40037" rather than throwing.
        assertEquals("40037", TemplateUtil.sendTemplateMessage("openid-t", "unknown", "pages/index", "form-2", keywords, token).getErrcode());
    }
}
