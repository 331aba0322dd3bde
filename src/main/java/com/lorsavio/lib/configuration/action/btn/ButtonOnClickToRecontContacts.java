/*
 * Starts RecontContacts for a result, using the button cell's id parsed as an integer as the
 * request code. context must be an Activity; a non-numeric id or a wrong type throws, with no
 * catch here.
 */
package com.lorsavio.lib.configuration.action.btn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lorsavio.legwork.configuration.domain.cell.tablecell.ButtonCell;
import com.lorsavio.lib.activity.RecontContacts;
import com.lorsavio.lib.configuration.fragment.BasicFragment;

public class ButtonOnClickToRecontContacts implements IAction {

	@Override
	public void doAction(Context context, BasicFragment fragment, Object k) {
		Intent intent = new Intent(context,RecontContacts.class);
		((Activity) context).startActivityForResult(intent, Integer.valueOf(((ButtonCell) k).getId()));
	}

}
