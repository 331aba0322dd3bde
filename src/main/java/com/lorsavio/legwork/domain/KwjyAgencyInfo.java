/*
 * Maps rows of t_wine_agency_info, each an id and a name, and offers two list queries over that
 * table through Database.
 */
package com.lorsavio.legwork.domain;

import android.content.Context;
import android.text.TextUtils;

import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

import java.util.List;

@Table(name = KwjyAgencyInfo.tabname)
public class KwjyAgencyInfo extends BaseObject {
	private static final long serialVersionUID = -2316905173406644296L;

	public static final String tabname = "t_wine_agency_info";
	
	@Column(name = "id")
	private String id;
	@Column(name = "name")
	private String name;

	/**
	 * Unlike EzspStoreInfo.fetchDatas, this list is sorted by name.
	 */
	public static List<KwjyAgencyInfo> fetchDatas(Context activity) {
		String sql =" select * from " + KwjyAgencyInfo.tabname + " order by name" ;
		return  Database.queryList(activity, KwjyAgencyInfo.class, sql,null);
	}

	/**
	 * A null or empty name returns the full sorted list from fetchDatas. Otherwise "abc" is bound
	 * as "%abc%", so every agency whose name contains it matches, and the result is still sorted
	 * by name.
	 */
	public static List<KwjyAgencyInfo> filterDatas(Context activity,String name) {
		if (TextUtils.isEmpty(name)) {
			return fetchDatas(activity);

		}else {
			String sql =" select * from " + KwjyAgencyInfo.tabname + " where name like ? order by name";
			String[] args = new String[]{"%" + name + "%"};
			return Database.queryList(activity, KwjyAgencyInfo.class, sql,args);
		}

	}
	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

}
