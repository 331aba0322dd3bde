/*
 * Formats a numeric string as a percentage: the parsed number times 100, followed by a percent
 * sign.
 */
package com.lorsavio.lib.configuration.action.valueparser;

import android.content.Context;

import app.util.StringUtils;
import app.util.NumberUtils;

public class PercentValueParser implements IValueParser {

	@Override
	public String parser(Context context, String value) {

		float result = NumberUtils.parseFloat(StringUtils.decimalFormat(value, 3))*100;
		int tmp = (int)result;
		// For example, 0.25 gives 25.0, which equals its int, so the result is "25%".
		if(tmp == result){
			return String.valueOf(tmp)+"%";
		}
		return String.valueOf(result) + "%";
	}

}
