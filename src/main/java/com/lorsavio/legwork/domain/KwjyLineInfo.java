package com.lorsavio.legwork.domain;

import android.content.Context;
import android.text.TextUtils;

import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

import java.util.List;
import java.util.Map;

/**
 * A sales line (route) of the t_wine_line table. weekid is the line's visit day on the
 * Calendar.DAY_OF_WEEK scale (1 Sunday to 7 Saturday), or null for none.
 */
@Table(name = KwjyLineInfo.tabname)
public class KwjyLineInfo extends BaseObject {
	private static final long serialVersionUID = 1L;

	public static final String tabname = "t_wine_line";

	@Column(name = "id")
	private String id;
	@Column(name = "code")
	private String code;
	@Column(name = "name")
	private String name;
	@Column(name = "weekid")
	private Integer weekid;

	public static List<KwjyLineInfo> fetchDatas(Context activity) {
		String sql = " select * from " + KwjyLineInfo.tabname + " order by name";
		return Database.queryList(activity, KwjyLineInfo.class, sql, null);
	}

	public static List<KwjyLineInfo> filterDatas(Context activity, String name) {
		// A null or empty name returns every line.
		if (TextUtils.isEmpty(name)) {
			return fetchDatas(activity);
		}
		String sql = " select * from " + KwjyLineInfo.tabname + " where name like ? order by name";
		String[] args = new String[]{"%" + name + "%"};
		return Database.queryList(activity, KwjyLineInfo.class, sql, args);
	}

	/**
	 * The name of the line with the given id, or null when there is none.
	 */
	public static String queryLine(Context activity, String lineId) {
		String sql = " select name from " + KwjyLineInfo.tabname + " where id=?";
		Map<String, String> info = Database.getUniqueResult(activity, sql, new String[]{lineId});
		return info == null ? null : info.get("name");
	}

	public String getId() {
		return id;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public Integer getWeekid() {
		return weekid;
	}
}
