/*
 * Read-only fields shared by every server record; it is Serializable so that channels and list
 * items can be passed between screens as the "bean" intent extra.
 */
package tsou.lib.base;

import java.io.Serializable;

/**
 * 服务器数据的公共字段，Gson 按字段名填充
 */
public class TsouBean implements Serializable {
	private String iid, chid, title, logo, des, content, regtime;

	public String getIid() {
		return iid;
	}

	public String getChid() {
		return chid;
	}

	public String getTitle() {
		return title;
	}

	public String getLogo() {
		return logo;
	}

	public String getDes() {
		return des;
	}

	public String getContent() {
		return content;
	}

	public String getRegtime() {
		return regtime;
	}
}
