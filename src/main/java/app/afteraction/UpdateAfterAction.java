/*
 * Updates the row whose guid matches the uploaded JSON, setting each key of its data object as a
 * column of the table named by its code field. Work runs on a background thread, and each normal
 * exit, including empty JSON, table name or data, posts the callback to the UI thread.
 */
package app.afteraction;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.base.database.Database;

import java.util.Iterator;

import app.net.WorkLogic;

public class UpdateAfterAction implements AfterAction {
    @Override
    public void handleAfterAction(final Activity activity, final String afterCode, final String inParam, final WorkLogic.UploadParams uploadParams, final Runnable callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = uploadParams.getJson();
                if (TextUtils.isEmpty(json)) {
                    UpdateAfterAction.this.postToUi(activity, callback);
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(json);
                String tableName = jsonObject.getString("code");
                if (TextUtils.isEmpty(tableName)) {
                    UpdateAfterAction.this.postToUi(activity, callback);
                    return;
                }
                JSONObject data = jsonObject.getJSONObject("data");
                // Empty data is skipped because buildUpdateSql needs at least one assignment for
                // its trailing-comma trim to be correct.
                if (data == null || data.isEmpty()) {
                    UpdateAfterAction.this.postToUi(activity, callback);
                    return;
                }
                String guidV = jsonObject.getString("guid");
                StringBuilder updateBuilder = new StringBuilder();
                Object[] values = UpdateAfterAction.this.buildUpdateSql(tableName, guidV, data, updateBuilder);
                Database.execSql(activity, updateBuilder.toString(), values);
                UpdateAfterAction.this.postToUi(activity, callback);
            }
        }).start();
    }

    /**
     * Appends one quoted column=? pair per data key and returns values sized one larger than data,
     * with the guid in the last slot for the where placeholder. Example: data {x:1,y:2} and guid g
     * give update "t" set "x"=?,"y"=? where guid=? with values [1, 2, g].
     */
    private Object[] buildUpdateSql(String tableName, String guidV, JSONObject data, StringBuilder updateBuilder) {
        updateBuilder.append("update ").append(quoteIdentifier(tableName)).append(" set ");
        Object[] values = new Object[data.size() + 1];
        int index = 0;
        Iterator<String> i = data.keySet().iterator();
        while (i.hasNext()) {
            String name = i.next();
            updateBuilder.append(quoteIdentifier(name)).append("=").append("?,");
            values[index++] = data.get(name);
        }
        // Drops the comma left after the last assignment before adding the where clause.
        updateBuilder.deleteCharAt(updateBuilder.length() - 1).append(" where guid=?");
        values[index] = guidV;
        return values;
    }

    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    private void postToUi(final Activity activity, final Runnable callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }
}
