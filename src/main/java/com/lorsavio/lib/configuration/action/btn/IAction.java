/*
 * Defines the click callback a button action runs with its context, fragment and clicked cell.
 */
package com.lorsavio.lib.configuration.action.btn;

import android.content.Context;

import com.lorsavio.lib.configuration.fragment.BasicFragment;

public interface IAction {

	void doAction(final Context context, BasicFragment fragment, Object k);
	
}
