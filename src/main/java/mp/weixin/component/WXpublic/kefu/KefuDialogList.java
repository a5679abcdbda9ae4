/*
 * Holds a list of chat records with an integer return code; the list is stored exactly as given
 * and stays null if never set.
 */
package mp.weixin.component.WXpublic.kefu;

import java.util.List;

/**
 * 客服聊天记录列表
 */
public class KefuDialogList {
    private List<KefuDialog> dialogList;
    private int retcode;

    public List<KefuDialog> getDialogList() {
        return dialogList;
    }

    public int getRetcode() {
        return retcode;
    }

    public void setDialogList(List<KefuDialog> dialogList) {
        this.dialogList = dialogList;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }
}
