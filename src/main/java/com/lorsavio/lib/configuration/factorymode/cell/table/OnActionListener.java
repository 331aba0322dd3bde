/*
 * Dispatches button clicks to named actions. A static table maps each action name to one shared
 * action instance. Each click looks up the button cell's configured action name and runs the
 * matching action with the stored context, fragment and cell. Clicks that come too fast, have a
 * null or empty action name, or name an action missing from the table run no action.
 */
package com.lorsavio.lib.configuration.factorymode.cell.table;

import android.content.Context;
import android.view.View;

import com.lorsavio.legwork.configuration.domain.cell.tablecell.ButtonCell;
import com.lorsavio.lib.configuration.action.btn.ButtonOnClickToDelete;
import com.lorsavio.lib.configuration.action.btn.ButtonOnClickToExecuteTask;
import com.lorsavio.lib.configuration.action.btn.ButtonOnClickToNewAfterSubmit;
import com.lorsavio.lib.configuration.action.btn.ButtonOnClickToNextBeforeFinishForm;
import com.lorsavio.lib.configuration.action.btn.ButtonOnClickToNextForm;
import com.lorsavio.lib.configuration.action.btn.ButtonOnClickToNextFormState;
import com.lorsavio.lib.configuration.action.btn.ButtonOnClickToRecontContacts;
import com.lorsavio.lib.configuration.action.btn.ButtonOnClickToSave;
import com.lorsavio.lib.configuration.action.btn.ButtonOnClickToSubmitAfterDialog;
import com.lorsavio.lib.configuration.action.btn.IAction;
import com.lorsavio.lib.configuration.fragment.BasicFragment;

import java.util.HashMap;
import java.util.Map;

import app.util2.AppUtils;

public class OnActionListener implements View.OnClickListener {
	private Context context;
	private ButtonCell cell;
	private BasicFragment fragment;
	/**
	 * Filled once when the class loads; every listener instance dispatches to these same action
	 * objects.
	 */
	private static Map<String, IAction> sActionMap;
	static
	{
		sActionMap = new HashMap<>();
		sActionMap.put("ButtonOnClickToExecuteTask", new ButtonOnClickToExecuteTask());
		sActionMap.put("ButtonOnClickToNextForm", new ButtonOnClickToNextForm());
		sActionMap.put("ButtonOnClickToNextFormState", new ButtonOnClickToNextFormState());
		sActionMap.put("ButtonOnClickToSave", new ButtonOnClickToSave());
		sActionMap.put("ButtonOnClickToDelete", new ButtonOnClickToDelete());
		sActionMap.put("ButtonOnClickToNewAfterSubmit", new ButtonOnClickToNewAfterSubmit());
		sActionMap.put("ButtonOnClickToRecontContacts", new ButtonOnClickToRecontContacts());
		sActionMap.put("ButtonOnClickToSubmitAfterDialog", new ButtonOnClickToSubmitAfterDialog());
		sActionMap.put("ButtonOnClickToNextBeforeFinishForm", new ButtonOnClickToNextBeforeFinishForm());
	}

	/**
	 * 构造函数
	 * @param context 上下文
	 * @param fragment 待处理的Fragment
	 * @param cell 按钮单元格
     */
	public OnActionListener(Context context,BasicFragment fragment, ButtonCell cell) {
		this.context = context;
		this.cell = cell;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The submit flag is raised before the double-click and empty-name checks, so it is set on
		// every click, even when no action runs afterwards.
		cell.setShouldSubmit(true);

		// 连续点击过于频繁
		if (AppUtils.isFastDoubleClick())
			return;

		String actionType = cell.getAction();
		if(actionType == null || actionType.equals("")) {
			return;
		}

		// The lookup needs an exact key match, such as "ButtonOnClickToSave"; any other name is
		// ignored without error.
		IAction action = sActionMap.get(actionType);
		if(action != null) {
			action.doAction(context,fragment,cell);
		}
	}
}
