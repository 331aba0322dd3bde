package com.lorsavio.lib.base.domain;

/**
 * @ClassName: DebugInfo
 * @Description: 调试方法的返回值对象
 */
public class DebugInfo {

	/**
	 * Unlike most objects in this package, this class is not Serializable.
	 */
	private String debugName;
	private String debugTime;

	/**
	 * @return the debugName
	 */
	public String getDebugName() {
		return debugName;
	}

	/**
	 * @return the debugTime
	 */
	public String getDebugTime() {
		return debugTime;
	}

	/**
	 * @param debugName the debugName to set
	 */
	public void setDebugName(String debugName) {
		this.debugName = debugName;
	}

	/**
	 * @param debugTime the debugTime to set
	 */
	public void setDebugTime(String debugTime) {
		this.debugTime = debugTime;
	}

}
