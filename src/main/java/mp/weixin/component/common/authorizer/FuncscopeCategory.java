/*
 * Represents one permission set granted to the platform: a numeric id fixed at construction plus a
 * mutable ConfirmInfo describing its confirmation state.
 */
package mp.weixin.component.common.authorizer;

/**
 * 授权给第三方平台的权限集
 */
public class FuncscopeCategory {
    private final int id;
    private ConfirmInfo confirmInfo;

    /**
     * The id has no setter and there is no no-argument constructor, so every instance needs its id
     * up front.
     */
    public FuncscopeCategory(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns null until setConfirmInfo has been called.
     */
    public ConfirmInfo getConfirmInfo() {
        return confirmInfo;
    }

    public void setConfirmInfo(ConfirmInfo confirmInfo) {
        this.confirmInfo = confirmInfo;
    }

    /**
     * 权限集的确认情况
     */
    public static class ConfirmInfo {
        /**
         * Three independent flags; nothing here enforces combinations between them, such as
         * alreadyConfirm only with needConfirm.
         */
        private boolean needConfirm;
        private boolean alreadyConfirm;
        private boolean canConfirm;

        public boolean isNeedConfirm() {
            return needConfirm;
        }

        public boolean isAlreadyConfirm() {
            return alreadyConfirm;
        }

        public boolean isCanConfirm() {
            return canConfirm;
        }

        public void setNeedConfirm(boolean needConfirm) {
            this.needConfirm = needConfirm;
        }

        public void setAlreadyConfirm(boolean alreadyConfirm) {
            this.alreadyConfirm = alreadyConfirm;
        }

        public void setCanConfirm(boolean canConfirm) {
            this.canConfirm = canConfirm;
        }
    }
}
