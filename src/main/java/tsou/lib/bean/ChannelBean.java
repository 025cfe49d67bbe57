/*
 * A channel record; it reuses chid as its item id, so any code asking a TsouBean for getIid gets
 * the channel id.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/**
 * 栏目：chid1 为上级栏目，type 为栏目类型，typeid 为列表样式
 */
public class ChannelBean extends TsouBean {
	private String chid1, type, typeid;

	/** 栏目的id即其chid */
	@Override
	public String getIid() {
		return getChid();
	}

	public String getChid1() {
		return chid1;
	}

	public String getType() {
		return type;
	}

	public String getTypeid() {
		return typeid;
	}
}
