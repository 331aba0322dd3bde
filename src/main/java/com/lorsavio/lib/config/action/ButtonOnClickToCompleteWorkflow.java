package com.lorsavio.lib.config.action;

import res.AnimRes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.business.UnreadMessageManager;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import com.lorsavio.legwork.config.domain.tableviewmodel.TableFormInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.config.activity.TableViewShowActivity;
import com.lorsavio.lib.config.view.MyTableLayoutView;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 完成流程
 *
 */
public class ButtonOnClickToCompleteWorkflow implements IAction {
    private Context mContext;
    private TableFormInfo tableFormInfo;
    private String mUnreadCount;
    private MyTableLayoutView tableLayoutView;
    private MyMenuPacelData mMenu;
    private Map<String, String> mExtraMap;
    private TableViewShowActivity activity;
    /**
     * Runs after the unread refresh. It returns the model's new unread count and the feature code
     * with result code 1, then closes the screen.
     */
    private UnreadMessageManager.RefreshListener mRefreshUnreadReceiver = new UnreadMessageManager.RefreshListener() {
        @Override
        public void refreshAction(Map<String, String> unreadCountMap) {
            mUnreadCount = unreadCountMap.get(tableFormInfo.getModel());
            tableLayoutView.clearAllImgs();

            Intent intent = new Intent();
            intent.putExtra("unread", mUnreadCount);
            intent.putExtra("featurecode", mMenu.featureCode);
            ((Activity) mContext).setResult(1, intent);

            ((Activity) mContext).finish();
            ((Activity) mContext).overridePendingTransition(AnimRes.resultEnterAnim, AnimRes.resultExitAnim);
        }
    };

    @Override
    public void doAction(Context context, Object data) {
        //数据上报
        mContext = context;
        // The context must be a TableViewShowActivity, and any other Context throws
        // ClassCastException.
        activity = (TableViewShowActivity) context;
        tableFormInfo = activity.getTableFormInfo();
        tableLayoutView = activity.getmTableView();
        mMenu = activity.getMenu();
        mExtraMap = activity.getExtraMap();

        submit();
    }

    /**
     * Posts {"model":"biz_single_complete","value":{"workflow":{"workItemId":…},"biz":[form
     * values]}} to WORKFLOW.
     */
    private void submit() {
        final String model = tableFormInfo.getModel();
        RequestSuccListener listener = new RequestSuccListener() {

            @Override
            public void doWhenSucc(String message) {
                // The unread refresh runs only for forms that track unread counts.
                if (tableFormInfo.isNeedUpdateUnread()) {
                    UnreadMessageManager um = new UnreadMessageManager(mContext, mRefreshUnreadReceiver);
                    um.refresh(model);
                }
                CommonTools.alert(mContext, "数据上报成功。", 1);
                ((Activity) mContext).finish();
                ((Activity) mContext).overridePendingTransition(AnimRes.finishEnterAnim, AnimRes.finishExitAnim);
            }
        };
        JSONObject requestJson = new JSONObject();
        JSONObject value = new JSONObject();
        JSONObject biz_item = new JSONObject();
        JSONArray biz_array = new JSONArray();
        JSONObject imgs_item = new JSONObject();
        ResultHandler rlHandler = null;
        //获取需要上报的数据
        if (tableFormInfo.isNeedUpdateUnread()) {
            rlHandler = new ResultHandler(mContext, listener, true, true);
        } else {
            rlHandler = new ResultHandler(mContext, listener, false, true);
        }
        // When the table view rejects its data, submission stops here, before the wait dialog and
        // before any request.
        if (!tableLayoutView.setJsonData(biz_item, "value", imgs_item, "imgs", null)) {
            return;
        }
        try {
            requestJson.put("model", "biz_single_complete");

            // The workflow object is added only when the extras carry workitemid.
            if (mExtraMap != null) {
                String workitemid = mExtraMap.get("workitemid");
                if (workitemid != null) {
                    JSONObject workflow_item = new JSONObject();
                    workflow_item.put("workItemId", mExtraMap.get("workitemid"));
                    value.put("workflow", workflow_item);
                }
            }
            // biz always holds exactly one item, the current form's values.
            biz_array.put(biz_item);
            value.put("biz", biz_array);
            requestJson.put("value", value);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        ((BaseStatusActivity) mContext).showWaitDialog("提交数据信息中,请稍后...", true);
        WorkLogic.requestJson(mContext, "WORKFLOW", requestJson, rlHandler, 0);
    }

}
