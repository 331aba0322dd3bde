package com.lorsavio.legwork.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.lorsavio.lib.base.activity.BaseStatusActivity;

import java.util.List;
import java.util.Map;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.JsonUtil;

/**
 * Picks one row of a list that the server gives for a request code (WorkLogic.GET_COMPETE_BRAND,
 * GET_BRANDACTIVITY, GET_STOREFIGURE): the answer is a JSON array of rows with "id" and "name".
 * The chosen name shows in the view, and its id becomes the view's tag.
 */
final class ServerInfoPicker {

	private ServerInfoPicker() {
	}

	static void pick(final BaseStatusActivity activity, String code, final TextView view) {
		activity.showWaitDialog("加载数据中...", true);
		WorkLogic.request(activity, code, null, new ResultHandler(activity, new RequestSuccListener() {
			@Override
			public void doWhenSucc(String msg) {
				final List<Map<String, String>> rows = JsonUtil.parseJsonMap(msg);
				if (rows.isEmpty()) {
					CommonTools.alert(activity, "暂无可选数据", 2);
					return;
				}
				String[] names = new String[rows.size()];
				for (int i = 0; i < names.length; i++) {
					names[i] = rows.get(i).get("name");
				}
				new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						view.setText(rows.get(which).get("name"));
						view.setTag(rows.get(which).get("id"));
					}
				}).create().show();
			}
		}, false, true), 0);
	}

	/**
	 * The id picked into the view, or null while nothing is picked.
	 */
	static String getId(TextView view) {
		return (String) view.getTag();
	}
}
