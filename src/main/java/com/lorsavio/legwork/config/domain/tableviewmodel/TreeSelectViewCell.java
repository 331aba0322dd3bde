/*
 * A tree-shaped select cell. setValue loads a JSON tree stored in complexdatainfo under this
 * cell's model code. It walks the tree depth-first for a node whose id matches the value and shows
 * that node's name. updateAction passes codevalue and model to DataMgr.
 */
package com.lorsavio.legwork.config.domain.tableviewmodel;

import android.content.Context;
import android.widget.TextView;

import com.lorsavio.lib.base.database.Database;

import app.business.DataMgr;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.util.JsonUtil;

public class TreeSelectViewCell extends SelectViewCell {
    public static final String KEY = "t_treeselect";

    @Override
    public CellType getType() {
        return CellType.TreeSelectView;
    }

    private String codevalue;

    /**
     * Nodes are checked in order, and the search recurses into each node's child array before
     * moving to the next sibling. A match returns only from the current level. With duplicate ids,
     * the last match visited sets the text. Any exception, such as a missing id or name, is
     * printed and ends the search.
     */
    private void checkInfo(TextView tv, List<JSONObject> subInfo, String code) {
        try {
            for (JSONObject job : subInfo) {
                if (job.get("id").toString().equals(code)) {
                    tv.setText(job.get("name").toString());
                    return;
                } else if (job.has("child")) {
                    checkInfo(tv, JsonUtil.parseJsonArray(job.getString("child")), code);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setValue(Context ctx, String value) {
        TextView tv = (TextView) view;
        // A null or empty value leaves both the text and selectId unchanged.
        if (value == null || "".equals(value)) {
            return;
        } else {

            List<Map<String, String>> list = Database.execQuery(ctx, "select * from complexdatainfo where code = ?", new String[]{model});
            // If no tree is stored for this model, nothing is shown and selectId stays unchanged.
            if (list.isEmpty()) {
                return;
            }
            List<JSONObject> subInfo = JsonUtil.parseJsonArray(list.get(0).get("info"));
            checkInfo(tv, subInfo, value);
            // selectId is set even when no node matched, so it can hold an id whose name was never
            // displayed.
            selectId = value;
        }
    }


    public String getCodevalue() {
        return codevalue;
    }

    public void setCodevalue(String codevalue) {
        this.codevalue = codevalue;
    }


    @Override
    public boolean updateAction(Context ctx) {
        return DataMgr.updateAction(ctx, codevalue, model);
    }
}
