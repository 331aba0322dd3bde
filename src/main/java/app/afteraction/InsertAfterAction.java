/*
 * Writes the uploaded JSON's data object as a new row into the table named by its code field,
 * creating that table first if it does not exist. Work runs on a background thread, and each
 * normal exit posts the callback to the UI thread through postToUi. An existing table dictates the
 * columns, taken from its structure; a new table gets one text column per data key. buildInsertSql
 * produces the insert statement, and optionally the create statement, with values ordered to match
 * the column list.
 */
package app.afteraction;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.base.database.Database;

import java.util.Iterator;
import java.util.Set;

import app.net.WorkLogic;

public class InsertAfterAction implements AfterAction {
    @Override
    public void handleAfterAction(final Activity activity, final String afterCode, final String inParam, final WorkLogic.UploadParams uploadParams, final Runnable callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = uploadParams.getJson();
                if (TextUtils.isEmpty(json)) {
                    InsertAfterAction.this.postToUi(activity, callback);
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(json);
                String tableName = jsonObject.getString("code");
                if (TextUtils.isEmpty(tableName)) {
                    InsertAfterAction.this.postToUi(activity, callback);
                    return;
                }
                JSONObject data = jsonObject.getJSONObject("data");
                Set keySet;
                // For an existing table every column gets a placeholder; a column absent from data
                // is bound as null because values are read by key, and data keys that are not
                // columns are ignored.
                if (Database.isTableExist(activity, tableName)) {
                    keySet = Database.getTableStructure(activity, tableName);
                    if (keySet.isEmpty()) {
                        InsertAfterAction.this.postToUi(activity, callback);
                        return;
                    }
                    StringBuilder insertBuilder = new StringBuilder();
                    Object[] values = InsertAfterAction.this.buildInsertSql(tableName, keySet, data, insertBuilder, null);
                    Database.execSql(activity, insertBuilder.toString(), values);
                } else {
                    // An empty data object would leave no columns to create, so nothing is
                    // written.
                    if (data == null || data.isEmpty()) {
                        InsertAfterAction.this.postToUi(activity, callback);
                        return;
                    }
                    StringBuilder createBuilder = new StringBuilder();
                    StringBuilder insertBuilder2 = new StringBuilder();
                    Object[] insertValues = InsertAfterAction.this.buildInsertSql(tableName, data.keySet(), data, insertBuilder2, createBuilder);
                    // The create must run before the insert, which targets the table it defines.
                    Database.execSql(activity, createBuilder.toString(), null);
                    Database.execSql(activity, insertBuilder2.toString(), insertValues);
                }
                InsertAfterAction.this.postToUi(activity, callback);
            }
        }).start();
    }

    /**
     * Walks columnNames once, appending each quoted name to the insert column list, and to the
     * create list when one is given, and storing the matching value in the same array slot so
     * placeholders and values line up. Example: table t with keys a and b gives CREATE TABLE "t"
     * ("a" text,"b" text) and insert into "t" ("a","b") values(?,?) with values [data.a, data.b].
     */
    private Object[] buildInsertSql(String tableName, Set<String> columnNames, JSONObject data, StringBuilder insertBuilder, StringBuilder createBuilder) {
        StringBuilder valueBuilder = new StringBuilder();
        if (createBuilder != null) {
            createBuilder.append("CREATE TABLE ").append(quoteIdentifier(tableName)).append(" (");
        }
        insertBuilder.append("insert into ").append(quoteIdentifier(tableName)).append(" (");
        Object[] values = new Object[columnNames.size()];
        int index = 0;
        Iterator<String> i = columnNames.iterator();
        while (i.hasNext()) {
            String name = i.next();
            if (createBuilder != null) {
                createBuilder.append(quoteIdentifier(name)).append(" text,");
            }
            insertBuilder.append(quoteIdentifier(name)).append(",");
            valueBuilder.append("?").append(",");
            values[index++] = data.get(name);
        }
        if (createBuilder != null) {
            // Trims the trailing comma; callers ensure at least one column, since with none this
            // would remove the opening parenthesis instead.
            createBuilder.deleteCharAt(createBuilder.length() - 1).append(")");
        }
        insertBuilder.deleteCharAt(insertBuilder.length() - 1).append(")").append(" values(");
        valueBuilder.deleteCharAt(valueBuilder.length() - 1).append(")");
        insertBuilder.append(valueBuilder.toString());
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
