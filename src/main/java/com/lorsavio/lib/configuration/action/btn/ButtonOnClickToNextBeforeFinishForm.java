/*
 * Moves from a button to the next configured screen. It collects the values of the cell's submit
 * keys from a table fragment and adds the table's model as "preModel". It then starts an Intent
 * built from the cell's goto action, passing the cell's delivery data, feature code and configure
 * code. A fragment that is not a table fragment sends an empty value map and no preModel.
 */
package com.lorsavio.lib.configuration.action.btn;

import android.content.Context;
import android.content.Intent;

import com.lorsavio.legwork.configuration.domain.cell.tablecell.ButtonCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.fragment.TableFragment;

import java.util.HashMap;
import java.util.Map;

import app.util2.ActivityUtil;

public class ButtonOnClickToNextBeforeFinishForm implements IAction {

	/**
	 * Returns only the values for the cell's submit keys, or an empty map when the fragment is not
	 * a TableFragment.
	 */
	private Map<String, String> readFormValue(Context context, BasicFragment fragment,  ButtonCell cell) {
		Map<String, String> values = new HashMap<String, String>();
		if (fragment instanceof TableFragment) {
			TableFragment table = (TableFragment) fragment;
			values = table.getFragmentValue(cell.getSubmitKeyList());
		}
		return values;
	}

	
	@Override
	public void doAction(Context context, BasicFragment fragment, Object k) {
		// Any exception, including a ClassCastException when k is not a ButtonCell, is printed and
		// swallowed, so the click does nothing.
		try {
			ButtonCell cell = (ButtonCell) k;
			Map<String, String> values = readFormValue(context, fragment, cell);
			Map<String, String> extra = new HashMap<String, String>();
			String gotoAction = cell.getGotoAction();
			String featureCode = cell.getFeatureCode();
			String configureCode = cell.getConfigureCode();
			
			if (fragment instanceof TableFragment) {
				extra.put("preModel", ((TableFragment) fragment).getTableGroupInfo().getModel());
			}
			Intent intent =new Intent(gotoAction);
			ActivityUtil.initDeliveryDataMap(intent, cell.getDeliveryDataMap());
			ActivityUtil.gotoAction(context, featureCode, configureCode, values, extra, intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
