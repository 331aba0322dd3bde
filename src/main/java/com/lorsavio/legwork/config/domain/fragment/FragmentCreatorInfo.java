/*
 * Holds the settings for building a fragment: a config code, a feature code, a FragmentType, a
 * title, an ordered list of deliver keys and a key-to-value map. It is a plain mutable bean that
 * callers fill through its setters. ResultShowFragmentInfo extends it with result rows.
 */
package com.lorsavio.legwork.config.domain.fragment;

import com.lorsavio.lib.config.fragment.FragmentType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentCreatorInfo {
	protected String configCode;
	protected String featureCode;
	protected FragmentType fragmentType;
	protected String title;

	/**
	 * Starts as an empty ArrayList, so addDeliverKey works without a setter call first. After
	 * setDeliverKeyList, later adds go into the list that was passed in.
	 */
	protected List<String> deliverKeyList = new ArrayList<String>();
	
	/**
	 * Starts empty, and the getter returns this live map, so callers can fill it in place.
	 */
	protected Map<String, String> deliverValueMap = new HashMap<String, String>();

	public void addDeliverKey(String deliverKey) {
		deliverKeyList.add(deliverKey);
	}

	public String getConfigCode() {
		return configCode;
	}

	public List<String> getDeliverKeyList() {
		return deliverKeyList;
	}

	public Map<String, String> getDeliverValueMap() {
		return deliverValueMap;
	}
	
	public String getFeatureCode() {
		return featureCode;
	}

	public FragmentType getFragmentType() {
		return fragmentType;
	}

	public String getTitle() {
		return title;
	}

	public void setConfigCode(String configCode) {
		this.configCode = configCode;
	}

	public void setDeliverKeyList(List<String> deliverKeyList) {
		this.deliverKeyList = deliverKeyList;
	}

	public void setDeliverValueMap(Map<String, String> deliverValueMap) {
		this.deliverValueMap = deliverValueMap;
	}
	
	public void setFeatureCode(String featureCode) {
		this.featureCode = featureCode;
	}

	public void setFragmentType(FragmentType fragmentType) {
		this.fragmentType = fragmentType;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	

}
