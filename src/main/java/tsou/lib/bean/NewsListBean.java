package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/**
 * 新闻、图片
 */
public class NewsListBean extends TsouBean {
}
