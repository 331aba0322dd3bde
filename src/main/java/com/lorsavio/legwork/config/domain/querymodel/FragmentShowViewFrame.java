/*
 * Extends the shared ViewFrameBasic settings with one ResultShowFragmentInfo, which holds the
 * fragment settings and the result rows to show.
 */
package com.lorsavio.legwork.config.domain.querymodel;

import com.lorsavio.legwork.config.domain.fragment.ResultShowFragmentInfo;

public class FragmentShowViewFrame extends ViewFrameBasic {
	private static final long serialVersionUID = -5626185617034897847L;

	/**
	 * Stays null until setResultShowInfo is called.
	 */
	private ResultShowFragmentInfo resultShowInfo;

	public ResultShowFragmentInfo getResultShowInfo() {
		return resultShowInfo;
	}

	public void setResultShowInfo(ResultShowFragmentInfo resultShowInfo) {
		this.resultShowInfo = resultShowInfo;
	}

}
