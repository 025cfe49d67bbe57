/*
 * Small string and date helpers used by the activities, such as turning a channel type into a URL
 * prefix.
 */
package tsou.lib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HelpClass {
	/** s 与其中任一个相等 */
	public static boolean isEqual(String s, String... any) {
		// A null s matches nothing, and with no candidates the result is false.
		for (String a : any) {
			if (s != null && s.equals(a)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** "yyyy-MM-dd HH:mm:ss"，可带 ".0" */
	public static Date getDateByString(String time) {
		try {
			// Text that fails to parse yields null instead of an exception.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
		} catch (ParseException e) {
			return null;
		}
	}

	public static String firstLetterToUpper(String s) {
		return s.substring(0, 1).toUpperCase() + s.substring(1);
	}
}
