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

import org.json.JSONObject;

/**
 * 作废流程
 *
 */
public class ButtonOnClickToAbortWorkflow implements IAction {
    private Context mContext;
    private TableFormInfo tableFormInfo;
    private String mUnreadCount;
    private MyTableLayoutView tableLayoutView;
    private MyMenuPacelData mMenu;
    private Map<String, String> mExtraMap;
    private TableViewShowActivity activity;
    /**
     * Called after the unread counts refresh. It returns this model's new count and the menu
     * feature code with result code 1, then closes the screen.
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
        mContext = context;
        // The context must be a TableViewShowActivity, and any other Context throws
        // ClassCastException here.
        activity = (TableViewShowActivity) context;
        tableFormInfo = activity.getTableFormInfo();
        tableLayoutView = activity.getmTableView();
        mMenu = activity.getMenu();
        mExtraMap = activity.getExtraMap();

        submit();
    }

    private void submit() {
        final String model = tableFormInfo.getModel();
        RequestSuccListener listener = new RequestSuccListener() {

            @Override
            public void doWhenSucc(String message) {
                // Only forms that track unread counts start the refresh, and its listener sets the
                // activity result.
                if (tableFormInfo.isNeedUpdateUnread()) {
                    UnreadMessageManager um = new UnreadMessageManager(mContext, mRefreshUnreadReceiver);
                    um.refresh(model);
                }
                CommonTools.alert(mContext, "操作成功。", 1);
                ((Activity) mContext).finish();
                ((Activity) mContext).overridePendingTransition(AnimRes.finishEnterAnim, AnimRes.finishExitAnim);
            }
        };
        JSONObject requestJson = new JSONObject();
        JSONObject value = new JSONObject();
        ResultHandler rlHandler = null;
        if (tableFormInfo.isNeedUpdateUnread()) {
            rlHandler = new ResultHandler(mContext, listener, true, true);
        } else {
            rlHandler = new ResultHandler(mContext, listener, false, true);
        }
        try {
            requestJson.put("model", "abort");

            // workItemId is sent only when the extras contain workitemid. Otherwise value stays an
            // empty object and the request is still sent.
            if (mExtraMap != null) {
                String workitemid = mExtraMap.get("workitemid");
                if (workitemid != null) {
                    value.put("workItemId", mExtraMap.get("workitemid"));
                }
            }
            requestJson.put("value", value);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        ((BaseStatusActivity) mContext).showWaitDialog("操作执行中,请稍后...", true);
        WorkLogic.requestJson(mContext, "WORKFLOW", requestJson, rlHandler, 0);
    }

}
