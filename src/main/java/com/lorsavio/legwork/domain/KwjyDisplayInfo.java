/*
 * Reads id and name pairs from the shared t_common_dict table, limited to entries whose code is
 * 't076'. It returns either the one name for a given id or the whole list.
 */
package com.lorsavio.legwork.domain;

import android.content.Context;

import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

import java.util.List;
import java.util.Map;

@Table(name = KwjyDisplayInfo.tabname)
public class KwjyDisplayInfo extends BaseObject {
	private static final long serialVersionUID = 6442967663744114213L;

	public static final String tabname = "t_common_dict";
	
	@Column(name = "id")
	private String id;	
	@Column(name = "name")
	private String name;	
	
	/**
	 * Returns the name of the entry with this id, or null when Database.getUniqueResult yields no
	 * map.
	 */
	public static String queryTag(Context activity,String tagId) {
		String sql = " select id,name from t_common_dict where code='t076' and id=?";
		String[] args = new String[]{tagId};
		Map<String, String> info = Database.getUniqueResult(activity,sql,args);
		return info == null ? null : info.get("name");
	}

    /**
     * Rows come back in the table's natural order, since the query has no ORDER BY.
     */
    public static List<KwjyDisplayInfo> queryTagList(Context activity) {
        String sql = " select id,name from t_common_dict where code='t076'";
        return Database.queryList(activity, KwjyDisplayInfo.class, sql, null);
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
