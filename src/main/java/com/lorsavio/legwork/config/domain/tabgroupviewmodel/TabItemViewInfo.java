package com.lorsavio.legwork.config.domain.tabgroupviewmodel;

import com.lorsavio.legwork.config.domain.fragment.FragmentCreatorInfo;

/**
 * One tab of a TabGroupViewCell: its title (value), whether it opens first, and the fragment it shows.
 */
public class TabItemViewInfo extends FragmentCreatorInfo {

	private String value;
	private boolean isDefault;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

}
