package com.lorsavio.lib.core.module.visit.domain;

import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

@Table(name = GYStoreCountInfo.TABNAME)
public class GYStoreCountInfo extends BaseObject 
{
	public static final String TABNAME = "gy_store_visit_count";
	
	private static final long serialVersionUID = 4334450572100153922L;
	private String storeId;
	private String visitingCount;
	
	public String getStore_id() {
		return storeId;
	}
	public String getVisiting_count() {
		return visitingCount;
	}
	public void setStore_id(String storeId) {
		this.storeId = storeId;
	}
	public void setVisiting_count(String visitingCount) {
		this.visitingCount = visitingCount;
	}
}
