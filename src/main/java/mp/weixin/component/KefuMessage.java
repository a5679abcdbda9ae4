/*
 * Builds the JSON body of a text customer service message from a recipient openid and the text
 * content.
 */
package mp.weixin.component;

import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

/**
 * 客服文本消息
 */
public class KefuMessage {
    /**
     * 接收消息的用户 openid
     */
    private String touser;
    private String content;

    public String getTouser() {
        return touser;
    }

    public String getContent() {
        return content;
    }

    public void setTouser(String touser) {
        this.touser = touser;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Produces {"touser":..., "msgtype":"text", "text":{"content":...}}; msgtype is fixed, so only
     * text messages come out of this method.
     */
    public String toWeiXinKefuMessageJsonString() {
        ObjectNode json = new ObjectNode(JsonNodeFactory.instance);
        json.put("touser", touser);
        json.put("msgtype", "text");
        json.putObject("text").put("content", content);
        return json.toString();
    }
}
