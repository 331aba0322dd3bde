/*
 * Deletes the row whose guid matches the uploaded JSON from the table named by its code field. The
 * work runs on a new thread, and each normal exit, including empty JSON or an empty table name,
 * posts the callback back to the activity's UI thread.
 */
package app.afteraction;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.base.database.Database;

import app.net.WorkLogic;

public class DeleteAfterAction implements AfterAction {
    @Override
    public void handleAfterAction(final Activity activity, final String afterCode, final String inParam, final WorkLogic.UploadParams uploadParams, final Runnable callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = uploadParams.getJson();
                if (TextUtils.isEmpty(json)) {
                    DeleteAfterAction.this.postToUi(activity, callback);
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(json);
                String tableName = jsonObject.getString("code");
                if (TextUtils.isEmpty(tableName)) {
                    DeleteAfterAction.this.postToUi(activity, callback);
                    return;
                }
                String guidV = jsonObject.getString("guid");
                StringBuilder deleteBuilder = new StringBuilder();
                // The guid is a bound parameter, while the table name can only be quoted; for
                // example code my"tab gives delete from "my""tab" where guid=?.
                deleteBuilder.append("delete from ").append(quoteIdentifier(tableName)).append(" where guid=?");
                Database.execSql(activity, deleteBuilder.toString(), new Object[]{guidV});
                DeleteAfterAction.this.postToUi(activity, callback);
            }
        }).start();
    }

    /**
     * Wraps the name in double quotes and doubles any inner quote, so an unusual table or column
     * name still parses as one identifier.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Hops to the UI thread so the callback can touch views, and tolerates a null callback.
     */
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
