/*
 * Maps rows of the ezsp_store_check_count table, each pairing a store id with its check count, and
 * has no query helpers of its own.
 */
package com.lorsavio.legwork.domain;

import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

@Table(name = EzspStoreInspectedCount.tabname)
public class EzspStoreInspectedCount extends BaseObject {

	private static final long serialVersionUID = 2741780868583219137L;

	public static final String tabname = "ezsp_store_check_count";

	/**
	 * The count is kept as a String, so callers must parse it before doing arithmetic.
	 */
	@Column(name = "check_count")
	private String check_count;
	@Column(name = "store_id")
	private String store_id;

	public String getCheck_count() {
		return check_count;
	}

	public String getStore_id() {
		return store_id;
	}

	public void setCheck_count(String check_count) {
		this.check_count = check_count;
	}

	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}

}
