/*
 * Shows the name of a node picked from a tree stored locally as JSON. setValue stores the id
 * through the parent select unit and loads the tree for the cell's model code from the
 * complexdatainfo table. It then searches the tree depth first for that id and writes the node's
 * name onto the button. getValue reports null for the configured empty label and for the
 * Integer.MIN_VALUE marker.
 */
package com.lorsavio.lib.configuration.unit;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.TreeSelectComponentCell;
import com.lorsavio.lib.base.database.Database;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.util.JsonUtil;

public class TreeSelectViewUnit extends SelectViewUnit {
    private TreeSelectComponentCell treeCell;
    /**
     * Holds the unit's view itself, which must be a Button.
     */
    Button btn;

    public TreeSelectViewUnit(Context context, Fragment fragment, AbstractComponentCell cell, View view) {
        super(context, fragment, cell, view);
        treeCell = (TreeSelectComponentCell) cell;
        btn = (Button) view;
    }

    /**
     * Walks the nodes in order and descends into each "child" array before moving to the next
     * sibling. A return only leaves the current level, so after a match in a subtree the outer
     * levels keep searching. An exception, such as a node without "id", ends the search at that
     * level.
     */
    private void checkInfo(TextView tv, List<JSONObject> list, String id) {
        try {
            for (JSONObject j : list) {
                if (j.get("id").toString().equals(id)) {
                    tv.setText(j.get("name").toString());
                    return;
                } else {
                    if (j.has("child")) {
                        List<JSONObject> list2 = JsonUtil.parseJsonArray(j.getString("child"));
                        checkInfo(tv, list2, id);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 显示自定义的空数据（例如：无）时返回 null
     */
    @Override
    public String getValue() {
        // Also returns null when the parent value is the text of Integer.MIN_VALUE, "-2147483648".
        return btn.getText().toString().equals(treeCell.getEmptyDataName()) ? null : Integer.toString(Integer.MIN_VALUE).equals(super.getValue()) ? null : super.getValue();
    }

    @Override
    public void setName(Context context, String value) {
        btn.setText(value);
    }

    @Override
    public void setValue(Context context, String value) {
        super.setValue(context, value);
        if (value != null && !"".equals(value)) {
            // Only the first row for the model code is used, and with no row the button keeps
            // whatever text it had.
            List<Map<String, String>> lists = Database.execQuery(context, "select * from complexdatainfo where code = ?", new String[]{treeCell.getModel()});
            if (!lists.isEmpty()) {
                List<JSONObject> list = JsonUtil.parseJsonArray(lists.get(0).get("info"));
                checkInfo(btn, list, value);
            }
        }
    }

}
