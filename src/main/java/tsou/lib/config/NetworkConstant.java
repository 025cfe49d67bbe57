package tsou.lib.config;

public class NetworkConstant {
	/** 服务器地址，以 "/" 结尾；系统属性 tsou.server 可改 */
	public static String sPortServe() {
		return System.getProperty("tsou.server", "http://127.0.0.1:8080/");
	}
}
