package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/**
 * 供求
 */
public class NeedsBean extends TsouBean {
}
