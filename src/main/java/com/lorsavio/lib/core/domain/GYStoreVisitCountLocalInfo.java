/*
 * Keeps a local per-store visit counter in gy_store_visit_count_local, which GYStoreInfo's list
 * queries join as visitcount_local. addLocalCount and deleteLocalCount each read the store's row,
 * create one in memory if none exists, change the count by one and write it back through
 * singleInsert. The count never ends below zero.
 */
package com.lorsavio.lib.core.domain;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

@Table(name = GYStoreVisitCountLocalInfo.TABNAME)
public class GYStoreVisitCountLocalInfo extends BaseObject {
	public static final String TABNAME = "gy_store_visit_count_local";
	private static final long serialVersionUID = -5160540014361399056L;
	private String storeId;
	private int visitingCount;

	/**
	 * The clamp catches overflow: one more than Integer.MAX_VALUE wraps to a negative value and is
	 * reset to 0.
	 */
	private void increment() {
		visitingCount += 1;
		if (visitingCount < 0)
			visitingCount = 0;
	}

	/**
	 * 增加某门店拜访次数1次
	 */
	public static void addLocalCount(String storeId){
		String sql = "select * from " + TABNAME + " where store_id = ?";
		GYStoreVisitCountLocalInfo info = Database.query(
				MyApplication.instance,
				GYStoreVisitCountLocalInfo.class, sql, new String[] { storeId });
		if (null == info) {
			info = new GYStoreVisitCountLocalInfo();
			info.setStore_id(storeId);
		}
		info.increment();
		Database.singleInsert(MyApplication.instance, info, 3);
	}

	/**
	 * Example: a count of 0 becomes -1 and is clamped back to 0. So deleting for a store with no
	 * row writes a new row with count 0.
	 */
	private void decrement() {
		visitingCount -= 1;
		if (visitingCount < 0)
			visitingCount = 0;
	}
	/**
	 * 减少某门店拜访次数1次
	 */
	public static void deleteLocalCount(String storeId) {
		String sql = "select * from " + TABNAME + " where store_id = ?";
		GYStoreVisitCountLocalInfo info = Database.query(
				MyApplication.instance,
				GYStoreVisitCountLocalInfo.class, sql, new String[] { storeId });
		if (null == info) {
			info = new GYStoreVisitCountLocalInfo();
			info.setStore_id(storeId);
		}
		info.decrement();
		Database.singleInsert(MyApplication.instance, info, 3);

	}

	public String getStore_id() {
		return storeId;
	}

	public int getVisiting_count() {
		return visitingCount;
	}

	public void setStore_id(String storeId) {
		this.storeId = storeId;
	}

	public void setVisiting_count(int visitingCount) {
		this.visitingCount = visitingCount;
	}
}
