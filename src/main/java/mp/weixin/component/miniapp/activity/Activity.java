/*
 * Holds a dynamic message's activity id and expiration time, read from the snake_case keys named
 * by JsonProperty; it adds these two fields to BaseData.
 */
package mp.weixin.component.miniapp.activity;

import mp.weixin.component.miniapp.data.BaseData;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 动态消息的 activity id
 */
public class Activity extends BaseData {
    @JsonProperty("activity_id")
    private String activityId;
    /**
     * Kept as a long, so values beyond the int range still fit.
     */
    @JsonProperty("expiration_time")
    private long expirationTime;

    public String getActivityId() {
        return activityId;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }
}
