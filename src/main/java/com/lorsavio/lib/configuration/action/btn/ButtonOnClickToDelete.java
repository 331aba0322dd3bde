/*
 * Deletes the record behind a table button after the user confirms. It reads the form values from
 * the table fragment and takes the value stored under the cell's primary key. It builds a
 * DELETE_FORM_DATA request, which is sent only when the dialog's confirm button is pressed. On
 * success the wait dialog closes and a "type_refresh" NotificationEvent is posted on the default
 * EventBus. A fragment that is not a TableFragment, or a k that is not a ButtonCell, is ignored.
 */
package com.lorsavio.lib.configuration.action.btn;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lorsavio.legwork.configuration.domain.cell.tablecell.ButtonCell;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.eventbus.NotificationEvent;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.fragment.TableFragment;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ButtonOnClickToDelete implements IAction {

	@Override
	public void doAction(final Context context, BasicFragment fragment, Object k) {
		if (fragment instanceof TableFragment) {
			if (k instanceof ButtonCell) {
				final ButtonCell cell = (ButtonCell) k;
				final TableFragment table = (TableFragment) fragment;
				Map<String, String> values = new HashMap<String, String>();
				table.getModuleView().getMapData(values);
				
				//准备数据
				String model;
				model = cell.getDeleteModel();
				String key = cell.getPrimaryKey();
				// primaryValue is null when the key is missing from the form values.
				String primaryValue = values.get(key);
				
				//请求回调
				ResultHandler paramHandler = new ResultHandler(context, new RequestSuccListener() {
					
					@Override
					public void doWhenSucc(String result) {
						((BaseStatusActivity) context).closeWaitDialog();
						EventBus.getDefault().post(new NotificationEvent("type_refresh", null));
					}
				}, true, true);
				
				// The request body looks like
				// {"code":"DELETE_FORM_DATA","value":{"model":model,"values":{"ids":[primaryValue]}}}.
				JSONObject postData = new JSONObject();
				JSONObject innerJson = new JSONObject();
				JSONObject values1 = new JSONObject();
				JSONArray ids  = new JSONArray();
				
				try {
					ids.put(primaryValue);
					values1.put("ids", ids);
					innerJson.put("model", model);
					innerJson.put("values", values1);
					postData.put("code", "DELETE_FORM_DATA");
					postData.put("value", innerJson);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				new AlertDialog.Builder(context).setTitle("警告").setMessage("删除后不能恢复，确定删除吗?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						((BaseStatusActivity) context).showWaitDialog("处理操作中...", false);
						WorkLogic.requestJson(context, "NI_MOBILE",postData, paramHandler, 0);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						//点击取消后不作任何操作
					}
				}).create().show();
			}
		}
	}

}
