package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.util.StringUtils;

import com.lorsavio.legwork.configuration.domain.workflowbtn.WorkflowBtn;

import java.util.List;
import java.util.Map;

public class WorkflowHelper2 {

    /**
     * Returns the first shortcut button for the status, or null when the map, the status list or a
     * usable button is missing.
     */
    public static WorkflowBtn getShortcuts(Map<Integer, List<WorkflowBtn>> map, int status) {
        // null check
        if (map == null) {
            return null;
        }
        // get list with status
        List<WorkflowBtn> list = map.get(status);
        if (list == null) {
            return null;
        }
        // first shortcut button; one without code counts as none
        for (WorkflowBtn btn : list) {
            if (btn.isShortcuts()) {
                // The search stops at the first shortcut button, so later shortcut buttons are
                // never considered.
                if (StringUtils.isEmpty(btn.getCode())) {
                    return null;
                }
                return btn;
            }
        }
        // not found
        return null;
    }

    /**
     * 保存新的工单状态，并记录上一次的状态
     *
     * @param context the context
     * @param status  新的工单状态
     */
    public static void refreshWorkflowStatus(Context context, int status) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // 11 is recorded as the previous status when none has been saved yet.
        int previous = preferences.getInt("workflow_status", 11);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("workflow_status_last", previous);
        editor.putInt("workflow_status", status);
        // commit writes synchronously, so both keys are stored before the method returns.
        editor.commit();
    }
}
