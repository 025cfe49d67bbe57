/*
 * Carries the parsed records of a list request in list; ResultType reports success or failure.
 */
package tsou.lib.bean;

import java.util.List;

import tsou.lib.base.TsouBean;

public class AsyncResult<T extends TsouBean> {
	public enum ResultType {
		SUCCESS, FAIL
	}

	public List<T> list;
}
