/*
 * Plain data holder mapped through @Table to the statis_run_duration table, keeping a duration and
 * an operation date, both as unparsed strings.
 */
package com.lorsavio.lib.core.util;

import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

@Table(name = RunDuration.tabname)
public class RunDuration extends BaseObject{
	private static final long serialVersionUID = 8389948224720586243L;
	public static final String tabname="statis_run_duration";
	
	private String duration;
	private String opdate;
	
	public String getDuration() {
		return duration;
	}

	public String getOpdate() {
		return opdate;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setOpdate(String opdate) {
		this.opdate = opdate;
	}

	
}
