/*
 * Contract for turning a raw value string into display text.
 */
package com.lorsavio.lib.configuration.action.valueparser;

import android.content.Context;

public interface IValueParser {

	String parser(Context context, String value);
}
