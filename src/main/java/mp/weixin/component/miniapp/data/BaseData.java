package mp.weixin.component.miniapp.data;

import mp.weixin.component.common.mini.BaseEntity;

/**
 * 小程序接口的基本返回
 */
public class BaseData extends BaseEntity {
}
