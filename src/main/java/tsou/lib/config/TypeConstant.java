/*
 * Server string codes: the ID_ values are list-style typeids, and the named values are the channel
 * types that TsouListActivity and ContentActivity switch on.
 */
package tsou.lib.config;

/**
 * 列表样式 typeid 与栏目类型 type
 */
public class TypeConstant {
	public static final String ID_0 = "0", ID_1 = "1", ID_2 = "2", ID_3 = "3", ID_5 = "5", ID_400 = "400",
			ID_1000 = "1000", ID_2501 = "2501";

	public static final String NEWS = "news", IMAGE = "image", PRODUCT = "product", GROUP = "group",
			COMPANY = "company", BLOG = "blog", NEEDS = "needs", COLUMN = "column";
}
