/*
 * Reads the table cells this button submits, posts an update request carrying the form's "id"
 * value, then opens the button's target screen. readFormValue filters the table's cell map and
 * doAction uses the result twice, for the request and for the next screen. The context must be a
 * TableViewShowActivity and v a ButtonCell. Any exception, including a failed cast, is printed,
 * and the navigation is skipped.
 */
package com.lorsavio.lib.config.action;

import android.content.Context;

import com.lorsavio.legwork.config.domain.tableviewmodel.ButtonCell;
import com.lorsavio.lib.config.activity.TableViewShowActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.net.RequestClient;

import org.json.JSONObject;

import app.util2.ActivityUtil;

public class ButtonOnClickToNextFormState implements IAction {
    //读取信息
    private Map<String, String> readFormValue(Context context, ButtonCell buttonCell) {
        Map<String, String> result = new HashMap<>();
        Map<String, String> bufferMap = ((TableViewShowActivity) context).getmTableView().getAllCellInfo();
        Set<String> keySet = bufferMap.keySet();
        for (String keyStr : keySet) {
            if (buttonCell.getSubmitKeyList().contains(keyStr)) {
                result.put(keyStr, bufferMap.get(keyStr));
            }
        }
        return result;
    }

    @Override
    public void doAction(Context context, Object v) {
        try {
            ButtonCell buttonCell = (ButtonCell) v;
            Map<String, String> readMap = readFormValue(context, buttonCell);
            Map<String, String> preTableFormInfo = new HashMap<>();

            // The current form's model reaches the next screen under the key "preModel".
            preTableFormInfo.put("preModel", ((TableViewShowActivity) context).getTableFormInfo().getModel());

            String gotoAction = buttonCell.getGotoAction();
            String featrueCode = buttonCell.getFeatureCode();
            String configCode = buttonCell.getConfigureCode();


            // If "id" was not submitted this is null, and org.json's put drops the key, so
            // "values" goes out empty.
            String agency_id   = readMap.get("id");
            JSONObject reqJson = new JSONObject();
            JSONObject val     = new JSONObject();
            JSONObject info    = new JSONObject();
            reqJson.put("code", "UPDATE_FORM_DATA");       //请求码 UPDATE_FORM_DATA：更新数据
            val.put("model", "wxwx_eq_inspect_start");           //模块名
            info.put("id", agency_id);
            reqJson.put("value", val);
            val.put("values", info);

            // No result handler is passed, so the reply is not handled here and navigation follows
            // right after this call.
            RequestClient.requestJson(context, "NI_MOBILE", reqJson, null, 0);


            ActivityUtil.gotoAction(context, gotoAction, featrueCode, configCode, readMap, preTableFormInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
