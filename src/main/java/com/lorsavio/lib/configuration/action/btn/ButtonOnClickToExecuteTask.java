/*
 * Submits a table fragment with finish-after-submit set to true; other fragments are ignored.
 */
package com.lorsavio.lib.configuration.action.btn;

import android.content.Context;

import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.fragment.TableFragment;

public class ButtonOnClickToExecuteTask implements IAction {

	@Override
	public void doAction(Context context, BasicFragment fragment, Object k) {
		if (fragment instanceof TableFragment) {
			TableFragment table = (TableFragment) fragment;
			// The flag is set before submit so that submit reads it.
			table.isFinishAfterSubmit(true);
			table.submit();
		}
	}

}
