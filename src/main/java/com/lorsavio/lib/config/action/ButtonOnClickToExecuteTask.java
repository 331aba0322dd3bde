/*
 * Submits the table form of the TableViewShowActivity that invoked this action.
 */
package com.lorsavio.lib.config.action;

import android.content.Context;

import com.lorsavio.lib.config.activity.TableViewShowActivity;
import com.lorsavio.lib.config.view.MyTableLayoutView;

public class ButtonOnClickToExecuteTask implements IAction {

	@Override
	public void doAction(Context context, Object data) {
		// The context must be a TableViewShowActivity or this cast throws. data is not used.
		TableViewShowActivity activity = (TableViewShowActivity)context;
		MyTableLayoutView tableLayoutView = activity.getmTableView();
		tableLayoutView.submit();
	}
}
