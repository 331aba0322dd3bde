/*
 * Adds result rows to the fragment settings; each row is a string-to-string map, and the list
 * starts empty.
 */
package com.lorsavio.legwork.config.domain.fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ResultShowFragmentInfo extends FragmentCreatorInfo {

	private List<Map<String, String>> resultInfo = new ArrayList<Map<String, String>>();

	public List<Map<String, String>> getResultInfo() {
		return resultInfo;
	}

	public void setResultInfo(List<Map<String, String>> resultInfo) {
		this.resultInfo = resultInfo;
	}

}
