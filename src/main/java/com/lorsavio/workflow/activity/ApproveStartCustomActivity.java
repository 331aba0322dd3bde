/*
 * Drives the screen that starts an approval. gotoAction packs the title, an approver limit and a
 * serializable fragment creator into the intent, and onCreate reads them back before building the
 * views and asking the creator for the form fragment. A debounced commit tap runs submit, which
 * checks the fragment and the approvers, builds one nested JSON request with the form data and a
 * wf block, and sends it through WorkLogic. On success the screen backs out. Activity results go
 * to the approver view or to the form fragment, depending on the request code.
 */
package com.lorsavio.workflow.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.form.ConfirmDialogListener;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.im.entity.IMUser;
import com.lorsavio.lib.view.TopBar;
import com.lorsavio.workflow.fragment.WorkflowFormFragment;
import com.lorsavio.workflow.support.IWFCustomFragmentCreator;
import com.lorsavio.lib.view.RemarkView;
import com.lorsavio.workflow.view.UserOperateView;

import app.click.DebouncedClickListener;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.res.LayoutIds;
import app.res.ResourceIds;

/**
 * Screen that starts an approval. It hosts a form fragment from the caller, a remark field and an
 * approver picker, and sends the form, remark and approvers in one request.
 */
public class ApproveStartCustomActivity extends BaseStatusActivity {

	private String title;
	private String rightText;

	private int maxApproverCount;

	private WorkflowFormFragment customFragment;
	private RemarkView remarkView;
	private UserOperateView userOperateView;

	public static void gotoAction(Activity activity, String title, int maxApproverCount, IWFCustomFragmentCreator dataCreator, Integer requestCode) {
		Intent intent = new Intent(activity, ApproveStartCustomActivity.class);
		intent.putExtra("EXTRA_TITLE", title);
		// Non-positive limits are clamped to 1, so 0 or -3 becomes 1; onCreate also falls back to
		// 1 when the extra is missing.
		intent.putExtra("EXTRA_MAXCOUNT_APPROVER", maxApproverCount <= 0 ? 1 : maxApproverCount);
		// initFragment reads this back with getSerializableExtra and a cast, so the creator must
		// survive being serialized into the intent.
		intent.putExtra("EXTRA_DATA", dataCreator);
		// A null request code starts the screen without expecting a result back.
		if (null == requestCode) {
			activity.startActivity(intent);
		} else {
			activity.startActivityForResult(intent, requestCode);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.approveStartCustom);

		this.title = getIntent().getStringExtra("EXTRA_TITLE");
		// gotoAction never puts this extra, so through that entry point rightText is null and
		// initUI leaves the top bar's right text unchanged.
		this.rightText = getIntent().getStringExtra("EXTRA_RIGHT_TEXT");
		this.maxApproverCount = getIntent().getIntExtra("EXTRA_MAXCOUNT_APPROVER", 1);

		// initUI uses title, rightText and maxApproverCount, so the extras must be read first.
		initUI();

		initFragment();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// customFragment stays null when no creator was passed or the creator returned null.
		if (customFragment != null) {
			customFragment.clear();
		}
	}

	private void initFragment() {
		IWFCustomFragmentCreator wfCustomFragmentCreator = (IWFCustomFragmentCreator) getIntent().getSerializableExtra("EXTRA_DATA");
		if (wfCustomFragmentCreator != null) {
			this.customFragment = wfCustomFragmentCreator.createFragment(this);
			if (customFragment != null) {
				// type 0: fragment used when starting an approval
				customFragment.setType(0);
				// commitAllowingStateLoss lets the commit go through even after state was saved,
				// at the cost of losing this transaction if the state is restored.
				getSupportFragmentManager().beginTransaction().replace(ResourceIds.fragmentContainer, customFragment).commitAllowingStateLoss();
			}
		}

	}

	private void initUI() {
		TopBar topBar = findViewById(ResourceIds.topBar);
		topBar.setTitle(TextUtils.isEmpty(title) ? "" : title);
		if (!TextUtils.isEmpty(rightText)) {
			topBar.setRightText(rightText);
		}
		// Only the left button has an action; the right button does nothing.
		topBar.setTopBarClickListener(new ConfirmDialogListener() {

			@Override
			public void leftBtnClick() {
				back();
			}

			@Override
			public void rightBtnClick() {
			}
		});
		this.remarkView = findViewById(ResourceIds.remarkView);
		remarkView.setLabel("备注");
		this.userOperateView = findViewById(ResourceIds.userOperateView);
		userOperateView.setLabelInfo("审批人");
		userOperateView.setData(1);
		// Caps how many approvers the picker accepts at the clamped limit.
		userOperateView.setMaxImgCount(maxApproverCount);

		TextView commitView = findViewById(ResourceIds.commitView);
		// Debouncing keeps rapid taps from sending the same submission more than once.
		commitView.setOnClickListener(new DebouncedClickListener() {

			@Override
			public void onNoDoubleClick(View v) {
				submit();
			}
		});
	}

	private void submit() {
		if (customFragment == null) {
			alertError("系统异常");
			return;
		}
		// No alert is raised here for an empty form; the method just returns.
		if (customFragment.isEmpty()) {
			return;
		}

		if (userOperateView.isEmpty()) {
			alertError("请选择审批人");
			return;
		}

		showWaitDialog("提交数据中...");

		JSONObject json = new JSONObject();
		JSONObject value = new JSONObject();
		JSONObject wf = new JSONObject();
		try {
			json.put("code", "SUBMIT_DATA_WITH_APPROVAL");
			value.put("model", customFragment.getModel());
			value.put("values", customFragment.getValues());
			// org.json keeps a reference to wf, so the fields put into it below still appear in
			// the request; personJson works the same way.
			value.put("wf", wf);
			json.put("value", value);

			// With ByOrder, the order of person_list follows the order that getAllUserInfoList
			// returns.
			wf.put("sign_rule", "ByOrder");
			wf.put("desc", customFragment.getDesc());
			wf.put("remark", remarkView.getContent());

			JSONArray personListArray = new JSONArray();
			wf.put("person_list", personListArray);
			for (IMUser user : userOperateView.getAllUserInfoList()) {
				JSONObject personJson = new JSONObject();
				personListArray.put(personJson);
				personJson.put("id", user.getId());
				personJson.put("name", user.getName());

			}

		} catch (JSONException e) {
			// A JSONException is only logged, and the request is still sent with whatever fields
			// were set before it.
			e.printStackTrace();
		}
		ResultHandler resultHandler = new ResultHandler(ApproveStartCustomActivity.this);
		resultHandler.setSuccListener(new RequestSuccListener() {

			@Override
			public void doWhenSucc(String retStr) {
				alertSucc("上报成功");
				back();
			}
		});
		WorkLogic.requestJson(this, "NI_MOBILE", json, resultHandler, 0);
	}

	@Override
	public void back() {
		// Both back and onDestroy clear the fragment, so clear can run twice when the screen
		// closes.
		super.back();
		if (customFragment != null) {
			customFragment.clear();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are forwarded; cancelled results are dropped.
		if (resultCode == Activity.RESULT_OK) {
			// Results are routed by matching the request code to the approver view's id; any other
			// code goes to the form fragment.
			if (requestCode == userOperateView.getViewId()) {
				userOperateView.afterSelectUser(requestCode, resultCode, data);
			} else {
				customFragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

}
