package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/**
 * 广告
 */
public class ADBean extends TsouBean {
}
