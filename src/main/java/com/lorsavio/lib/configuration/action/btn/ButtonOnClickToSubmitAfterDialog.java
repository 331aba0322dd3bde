/*
 * Asks for confirmation before submitting. On confirm it sets finish-after-submit to true and
 * submits the table fragment; the null cancel listener only dismisses the dialog.
 */
package com.lorsavio.lib.configuration.action.btn;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.fragment.TableFragment;

public class ButtonOnClickToSubmitAfterDialog implements IAction {

	@Override
	public void doAction(Context context, final BasicFragment fragment, Object k) {
		if (fragment instanceof TableFragment) {
			new AlertDialog.Builder(context).setTitle("是否提交?").setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					((TableFragment) fragment).isFinishAfterSubmit(true);
					((TableFragment) fragment).submit();
				}
			}).setNegativeButton("取消", null).show();
		}
	}

}
