/*
 * Form for starting an approval workflow. A fragment picked by key from WorkflowFragmentFactory
 * supplies the form fields, table name and workflow keys, while the activity adds approver and cc
 * pickers and a remark box. The static gotoAction overloads all end in the eight-argument one,
 * which writes the extras that onCreate reads. submit checks the form and, for type 0, that an
 * approver is chosen, then sends the form values and a workflow info object through
 * WorkLogic.execCloudInsertForWorkflow; on success it returns RESULT_OK and closes. Picker results
 * are routed to their view by request code, other results go to the form fragment, and both back()
 * and onDestroy clear the fragment.
 */
package com.lorsavio.workflow.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.click.DebouncedClickListener;
import app.form.ConfirmDialogListener;
import app.info.CommonTools;
import app.net.WorkLogic;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.view.TopBar;
import com.lorsavio.workflow.fragment.WorkflowFragment;
import com.lorsavio.workflow.fragment.WorkflowFragmentFactory;
import com.lorsavio.lib.view.RemarkView;
import com.lorsavio.workflow.view.UserOperateView;

import request.CloudRequest;
import request.FailListener;
import request.SuccListener;

import res.LayoutIds;
import res.ResourceIds;

/**
 * 发起审批流
 */
public class ApproveStartActivity extends BaseStatusActivity {
    private String title, fragmentKey;
    /**
     * 0 requires an approver on submit; 1 hides both pickers.
     */
    private int type;
    private UserOperateView approverView, ccView; // 审批人控件 抄送人控件
    private RemarkView remarkView; // 备注控件
    private WorkflowFragment formFragment;
    private Context context;
    /**
     * Selection limit given to both pickers: 1 through gotoAction and 5 through
     * gotoMultiSelectAction.
     */
    private int maxImgCount;
    /**
     * Holds the SelectType enum's name() string, or null when the launcher passed none.
     */
    private String selectType;
    /**
     * Optional business object passed to the form fragment through setDataList; null when the
     * activity is launched without one.
     */
    private DataInfo dataInfo;
    private String rightText;
    private boolean checkBack;// 是否返回前显示弹窗，默认不显示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityApproveStart);
        context = this;
        title = getIntent().getStringExtra("EXTRA_TITLE");
        rightText = getIntent().getStringExtra("EXTRA_RIGHT_TEXT");
        // The gotoAction overloads here never write EXTRA_RIGHT_TEXT or EXTRA_CHECK_BACK, so those
        // keep their defaults (no right text, no exit prompt) unless the caller builds the intent
        // itself.
        fragmentKey = getIntent().getStringExtra("EXTRA_KEY");
        type = getIntent().getIntExtra("EXTRA_TYPE", 0);
        // Defaults to 1 when the extra is absent.
        maxImgCount = getIntent().getIntExtra("EXTRA_MAXCOUNT_APPROVER", 1);
        selectType = getIntent().getStringExtra("selectType");
        dataInfo = getIntent().getParcelableExtra("EXTRA_BUNDLE");// 是否存在业务对象
        checkBack = getIntent().getBooleanExtra("EXTRA_CHECK_BACK", false);
        initUI();
        initFragment();
    }

    private void initFragment() {
        // When the key matches no fragment, nothing is shown in the container and submit returns
        // at once.
        formFragment = WorkflowFragmentFactory.getFragmentByKey(fragmentKey);
        if (formFragment != null) {
            formFragment.setType(0);
            formFragment.setDataList(dataInfo);
            // replace clears anything already in the container before the form fragment is shown.
            getSupportFragmentManager().beginTransaction().replace(ResourceIds.fragmentContainer, formFragment).commit();
        }
    }

    /**
     * 启动方式1
     *
     * @param requestCode 是否需要使用startActivityForResult，需要返回值则需要
     */
    public static void gotoAction(Activity activity, String title, String fragmentKey, int type, UserSelectActivity.SelectType selectType, Integer requestCode) {
        // Passes no business object, so the chain ends with a selection limit of 1.
        gotoAction(activity, title, fragmentKey, null, type, selectType, requestCode);
    }

    /**
     * 启动方式1
     *
     * @param requestCode 是否需要使用startActivityForResult，需要返回值则需要
     */
    public static void gotoMultiSelectAction(Activity activity, String title, String fragmentKey, int type, UserSelectActivity.SelectType selectType, Integer requestCode) {
        // Same as gotoAction but with a selection limit of 5 for both pickers.
        gotoAction(activity, title, fragmentKey,null, type, selectType, 5,requestCode);
    }

    /**
     * 启动方式2，支持携带业务对象
     *
     * @param requestCode 是否需要使用startActivityForResult，需要返回值则需要
     */
    public static void gotoAction(Activity activity, String title, String fragmentKey, DataInfo dataInfo, int type, UserSelectActivity.SelectType selectType, Integer requestCode) {
        // Fills in the default selection limit of 1.
        gotoAction(activity, title, fragmentKey, dataInfo, type, selectType, 1, requestCode);
    }

    /**
     * 启动方式2，支持携带业务对象
     *
     * @param requestCode 是否需要使用startActivityForResult，需要返回值则需要
     */
    public static void gotoMultiSelectAction(Activity activity, String title, String fragmentKey, DataInfo dataInfo, int type, UserSelectActivity.SelectType selectType, Integer requestCode) {
        // Same as the overload above, with a limit of 5.
        gotoAction(activity, title, fragmentKey, dataInfo, type, selectType, 5, requestCode);
    }

    /**
     * 启动方式2，支持携带业务对象
     *
     * @param requestCode 是否需要使用startActivityForResult，需要返回值则需要
     */
    public static void gotoAction(Activity activity, String title, String fragmentKey, DataInfo dataInfo, int type, UserSelectActivity.SelectType selectType, int maxCount, Integer requestCode) {
        // Every overload ends here; the limit is clamped so 0 or -3 become 1, and a null
        // requestCode starts the screen without expecting a result.
        Intent intent = new Intent(activity, ApproveStartActivity.class);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra("EXTRA_KEY", fragmentKey);
        intent.putExtra("EXTRA_TYPE", type);
        if (dataInfo != null) {
            intent.putExtra("EXTRA_BUNDLE", dataInfo);
        }
        if (selectType != null) {
            intent.putExtra("selectType", selectType.name());
        }
        intent.putExtra("EXTRA_MAXCOUNT_APPROVER", maxCount <= 0 ? 1 : maxCount);
        if (requestCode == null) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    private void initUI() {
        TopBar topBar = (TopBar) findViewById(ResourceIds.topBar);
        // A null title is shown as an empty string.
        topBar.setTitle(TextUtils.isEmpty(title) ? "" : title);
        if (!TextUtils.isEmpty(rightText)) {
            topBar.setRightText(rightText);
        }
        topBar.setTopBarClickListener(new ConfirmDialogListener() {
            @Override
            public void leftBtnClick() {
                goBack();
            }

            @Override
            public void rightBtnClick() {
                if (formFragment != null) {
                    formFragment.onRightBtnClick();
                }
            }
        });
        remarkView = (RemarkView) findViewById(ResourceIds.remarkView);
        remarkView.setLabel("备注");

        approverView = (UserOperateView) findViewById(ResourceIds.approverView);
        approverView.setLabelInfo("审批人");
        approverView.setData(1);
        approverView.setMaxImgCount(maxImgCount);
        approverView.setSelectType(selectType);

        ccView = (UserOperateView) findViewById(ResourceIds.ccView);
        ccView.setLabelInfo("抄送人");
        ccView.setData(2);
        ccView.setMaxImgCount(maxImgCount);
        ccView.setSelectType(selectType);
        // Type 1 hides both pickers; submit's approver check applies to type 0 only.
        if (type == 1) {
            approverView.setVisibility(View.GONE);
            ccView.setVisibility(View.GONE);
        }
        ((TextView) findViewById(ResourceIds.cancelBtn)).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                goBack();
            }
        });
        ((TextView) findViewById(ResourceIds.submitBtn)).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shared by the top bar's left button, the cancel button and the system back key; with
     * checkBack set, the screen closes only after the user confirms the dialog.
     */
    private void goBack() {
        if (checkBack) {
            CommonTools.showMultiAlertDialog(this, "是否确定退出", null, new Runnable() {
                @Override
                public void run() {
                    back();
                }
            });
        } else {
            back();
        }
    }

    /**
     * Sends the form values plus an info object with optional cc ids, bizKey, the current user's
     * name, the workflow type, processKey, the approver steps and the remark, along with the
     * form's table name and photo files.
     */
    private void submitToServer() {
        showWaitDialog("提交数据中...");
        // formFragment is not null here because submit returns early when it is.
        JSONObject jsonValues = formFragment.getValues();
        JSONObject jsonInfo = new JSONObject();
        try {
            // The "cc" key is left out when no cc user is chosen.
            if (!ccView.isEmpty()) {
                // 抄送人
                jsonInfo.put("cc", ccView.getAllUserId());
            }
            jsonInfo.put("bizKey", formFragment.getBizKey());
            jsonInfo.put("empName", MyApplication.getUserName());
            jsonInfo.put("type", formFragment.getWFType());
            jsonInfo.put("processKey", formFragment.getProcessKey());
            jsonInfo.put("steps", approverView.getAllUserIdName());
            jsonInfo.put("remark", remarkView.getContent());
        } catch (Exception e) {
            // A JSON error is only logged, and the request is still sent with whatever info was
            // put.
            e.printStackTrace();
        }
        CloudRequest cloudRequest = new CloudRequest(context);
        cloudRequest.setSuccListener(new SuccListener() {
            @Override
            public void doWhenSucc(String resultInfo) {
                Intent intent = new Intent();
                // The "isSteps" flag with RESULT_OK reaches callers that launched with a
                // requestCode; the others get no result.
                intent.putExtra("isSteps", true);
                setResult(RESULT_OK, intent);
                alertSucc("上报成功");

                back();
            }
        });
        cloudRequest.setFailListener(new FailListener() {
            @Override
            public void doWhenFail(String errCode, String errInfo) {
                // A failure shows the error text it received and keeps the form open.
                CommonTools.alertNormal(context, errInfo);
            }
        });
        WorkLogic.execCloudInsertForWorkflow(formFragment.getTableName(), null, jsonValues, jsonInfo, formFragment.getPhotoFiles(), cloudRequest);
    }

    /**
     * The form fragment must exist and report non-empty, and for type 0 an approver must be
     * chosen, before anything is sent.
     */
    private void submit() {
        if (formFragment == null || formFragment.isEmpty()) {
            // isEmpty() true stops the submit without a message from this activity.
            return;
        }
        if (type == 0 && approverView.isEmpty()) {
            CommonTools.alertNormal(context, "请选择审批人！");
            return;
        }
        submitToServer();
    }

    @Override
    public void back() {
        // super.back() closes the screen, then the form is cleared; onDestroy clears it again, so
        // clear may run twice.
        super.back();
        if (formFragment != null) {
            formFragment.clear();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped here, including those meant for the form
        // fragment.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Each picker uses its own view id as the request code, so a result goes to the picker
        // whose id matches, and any other code goes to the form fragment.
        if (requestCode == approverView.getViewId()) {
            approverView.afterSelectUser(requestCode, resultCode, data);
        } else if (requestCode == ccView.getViewId()) {
            ccView.afterSelectUser(requestCode, resultCode, data);
        } else {
            formFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (formFragment != null) {
            formFragment.clear();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the on-screen buttons, so the exit prompt
        // also applies to it.
        goBack();
    }

}
