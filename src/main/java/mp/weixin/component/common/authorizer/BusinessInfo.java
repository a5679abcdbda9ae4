/*
 * Records which optional features an authorizer has turned on, as five boolean switches with is
 * and set accessors.
 */
package mp.weixin.component.common.authorizer;

/**
 * 授权方的功能开通状况
 */
public class BusinessInfo {
    /**
     * 是否开通微信门店功能
     */
    private boolean openStore;
    /**
     * 是否开通微信扫商品功能
     */
    private boolean openScan;
    /**
     * 是否开通微信支付功能
     */
    private boolean openPay;
    /**
     * 是否开通微信卡券功能
     */
    private boolean openCard;
    /**
     * 是否开通微信摇一摇功能
     */
    private boolean openShake;

    /**
     * Each switch is a primitive boolean, so one that was never set reads false, the same as a
     * feature reported as off.
     */
    public boolean isOpenStore() {
        return openStore;
    }

    public boolean isOpenScan() {
        return openScan;
    }

    public boolean isOpenPay() {
        return openPay;
    }

    public boolean isOpenCard() {
        return openCard;
    }

    public boolean isOpenShake() {
        return openShake;
    }

    public void setOpenStore(boolean openStore) {
        this.openStore = openStore;
    }

    public void setOpenScan(boolean openScan) {
        this.openScan = openScan;
    }

    public void setOpenPay(boolean openPay) {
        this.openPay = openPay;
    }

    public void setOpenCard(boolean openCard) {
        this.openCard = openCard;
    }

    public void setOpenShake(boolean openShake) {
        this.openShake = openShake;
    }
}
