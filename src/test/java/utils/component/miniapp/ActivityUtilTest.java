/*
 * Creates an activity id, then sends an updatable message that points at it, and checks the JSON
 * that the stub received.
 */
package utils.component.miniapp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import mp.weixin.component.miniapp.activity.Activity;
import mp.weixin.component.miniapp.data.template.BleMsg;

import org.codehaus.jackson.JsonNode;
import org.junit.jupiter.api.Test;

import weixin.WeixinApiStub;

class ActivityUtilTest {

    /**
     * Builds one name and value pair of the template's parameter list.
     */
    static BleMsg.Parameter parameter(String name, String value) {
        BleMsg.Parameter parameter = new BleMsg.Parameter();
        parameter.setName(name);
        parameter.setValue(value);
        return parameter;
    }

    @Test
    void updatableMessageReachesItsActivity() throws Exception {
        WeixinApiStub stub = WeixinApiStub.start();
        // The stub issues a new activity id together with its expiration time.
        Activity activity = ActivityUtil.createActivityid("activity-token");
        // The expiration time is in seconds, so the current millisecond time is divided by 1000
        // before comparing.
        assertTrue(activity.getExpirationTime() > System.currentTimeMillis() / 1000);
        BleMsg msg = new BleMsg();
        msg.setActivityId(activity.getActivityId());
        msg.setTargetState(1);
        msg.setTemplateInfo(new BleMsg.TemplateInfo());
        // The parameters are sent in the order given, so room_limit is at index 1.
        msg.getTemplateInfo().setParameterList(List.of(parameter("member_count", "2"), parameter("room_limit", "5")));
        ActivityUtil.updataBleMsg(msg, "activity-token");
        // The message fields are sent in snake case: activity_id, target_state, and
        // template_info.parameter_list.
        JsonNode sent = stub.received("/cgi-bin/message/wxopen/updatablemsg/send");
        assertEquals(activity.getActivityId(), sent.get("activity_id").asText());
        assertEquals(1, sent.get("target_state").getIntValue());
        assertEquals("room_limit", sent.path("template_info").path("parameter_list").get(1).path("name").asText());
    }
}
