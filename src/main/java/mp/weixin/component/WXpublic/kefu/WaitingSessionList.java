/*
 * Holds the waiting sessions with a separate count; the two are set independently, so nothing here
 * keeps count equal to the list's size.
 */
package mp.weixin.component.WXpublic.kefu;

import java.util.List;

/**
 * 未接入会话列表
 */
public class WaitingSessionList {
    private int count;
    private List<WaitingSession> wsList;

    public int getCount() {
        return count;
    }

    public List<WaitingSession> getWsList() {
        return wsList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setWsList(List<WaitingSession> wsList) {
        this.wsList = wsList;
    }
}
