package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/**
 * 博客
 */
public class BlogBean extends TsouBean {
}
