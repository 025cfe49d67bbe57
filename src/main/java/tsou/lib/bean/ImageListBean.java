/*
 * Read-only record for product, company and group entries, adding contact, price, sales, flag and
 * end-time fields to the shared TsouBean fields; every value is kept as a String, so callers parse
 * numbers and dates themselves.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/**
 * 产品、企业、团购
 */
public class ImageListBean extends TsouBean {
	private String address, tel, price1, price2, numsale, buyuser, isHot, isNew, endtime, gid;

	public String getAddress() {
		return address;
	}

	public String getTel() {
		return tel;
	}

	public String getPrice1() {
		return price1;
	}

	public String getPrice2() {
		return price2;
	}

	public String getNumsale() {
		return numsale;
	}

	public String getBuyuser() {
		return buyuser;
	}

	public String getIsHot() {
		return isHot;
	}

	public String getIsNew() {
		return isNew;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getGid() {
		return gid;
	}
}
