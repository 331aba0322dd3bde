/*
 * Maps id, name and price rows from one of two tables, chosen on each call by the isGift flag:
 * t_store_gift_info when true and t_wine_non_alcoholic_awards when false. Both tables are read
 * into this same class, and both queries sort by name.
 */
package com.lorsavio.legwork.domain;

import android.content.Context;
import android.text.TextUtils;

import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

import java.util.List;

@Table(name = KwjyGiftInfo.tabname)
public class KwjyGiftInfo extends BaseObject {
	private static final long serialVersionUID = -2316905173406644296L;

	public static final String tabname = "t_store_gift_info";
	public static final String tabname_awards = "t_wine_non_alcoholic_awards";
	public static final String ALERTNONE = "无(点击可选择)";
	
	@Column(name = "id")
	private String id;
	@Column(name = "name")
	private String name;
	/**
	 * A newly built object reports a price of "0" until a value is set.
	 */
	@Column(name = "price")
	private String price = "0";

	/**
	 * isGift true reads tabname and false reads tabname_awards. The table name is chosen in code
	 * rather than bound, because SQL parameters cannot stand for table names.
	 */
	public static List<KwjyGiftInfo> fetchDatas(Context activity,boolean isGift) {
		String tablename = isGift?tabname:tabname_awards;
		String sql =" select * from " + tablename + " order by name" ;
		return  Database.queryList(activity, KwjyGiftInfo.class, sql,null);
	}

	/**
	 * An empty name falls back to fetchDatas with the same isGift flag, so the choice of table
	 * holds on both paths.
	 */
	public static List<KwjyGiftInfo> filterDatas(Context activity,String name,boolean isGift) {
		if (TextUtils.isEmpty(name)) {
			return fetchDatas(activity,isGift);

		}else {
			String tablename = isGift?tabname:tabname_awards;
			String sql =" select * from " + tablename + " where name like ? order by name";
			String[] args = new String[]{"%" + name + "%"};
			return Database.queryList(activity, KwjyGiftInfo.class, sql,args);
		}

	}
	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(String price) {
		this.price = price;
	}

}
