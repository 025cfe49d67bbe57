/*
 * Holds the logged-in user id, which LoadOrRegister sets after a successful login.
 */
package tsou.lib.base;

public class AppShareData {
	/** 登录用户的id，未登录时为 "" */
	public static String userId = "";
}
