/*
 * Marks a record as started and then moves to the next screen. It reads the submit-key values and
 * the table model as in the other next-form actions, then posts an UPDATE_FORM_DATA request for
 * model "wxwx_eq_inspect_start" with the form's "id" value. The request has a null handler, and
 * navigation follows at once without waiting for a reply. This action calls the gotoAction
 * overload that takes the goto action string and builds no Intent, so no delivery data is passed.
 */
package com.lorsavio.lib.configuration.action.btn;

import android.content.Context;

import com.lorsavio.legwork.configuration.domain.cell.tablecell.ButtonCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.fragment.TableFragment;

import java.util.HashMap;
import java.util.Map;

import app.net.WorkLogic;

import org.json.JSONObject;

import app.util2.ActivityUtil;

public class ButtonOnClickToNextFormState implements IAction {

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
		try {
			ButtonCell cell = (ButtonCell) k;
			Map<String, String> values = readFormValue(context, fragment, cell);
			Map<String, String> extra = new HashMap<String, String>();
			if (fragment instanceof TableFragment) {
				extra.put("preModel", ((TableFragment) fragment).getTableGroupInfo().getModel());
			}
			String gotoAction = cell.getGotoAction();
			String featureCode = cell.getFeatureCode();
			String configureCode = cell.getConfigureCode();
			
			// id is null when the form has no "id" key.
			String id = values.get("id");
			// The request body looks like
			// {"code":"UPDATE_FORM_DATA","value":{"model":"wxwx_eq_inspect_start","values":{"id":id}}}.
			JSONObject postData = new JSONObject();
			JSONObject value = new JSONObject();
			JSONObject values1 = new JSONObject();
			postData.put("code", "UPDATE_FORM_DATA");
			value.put("model", "wxwx_eq_inspect_start");
			values1.put("id", id);
			// value is added before its "values" entry, but org.json stores the object itself, so
			// the later put still appears in the request.
			postData.put("value", value);
			value.put("values", values1);
			
			WorkLogic.requestJson(context, "NI_MOBILE", postData, null, 0);

			ActivityUtil.gotoAction(context, gotoAction, featureCode, configureCode, values, extra);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
