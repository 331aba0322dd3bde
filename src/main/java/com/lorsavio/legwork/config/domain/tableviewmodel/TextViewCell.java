/*
 * A display-only text cell for a configurable form. It reports itself as not submittable and never
 * stops a submit. It shows a value by setting the text of its bound TextView. When the form is
 * submitted, it copies the trimmed text into one of several JSON objects, chosen by submitType.
 * Its SQL sync builders add nothing.
 */
package com.lorsavio.legwork.config.domain.tableviewmodel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TextViewCell extends AbstractTableCell {
    /**
     * The gravity value is stored and returned exactly as given.
     */
    protected String gravity;

    @Override
    public CellType getType() {
        return CellType.TextView;
    }

    @Override
    public boolean canSubmit() {
        return false;
    }

    @Override
    public boolean updateAction(Context ctx) {
        return true;
    }

    @Override
    public boolean isStopSubmit(Context ctx) {
        return false;
    }

    @Override
    public boolean setJsonWhenSubmit(JSONObject jsonobject, String fromtype, JSONObject childJson, JSONObject transferJson, JSONObject otherJson, JSONObject insertJson, JSONObject updateJson, JSONArray jsonArray) throws JSONException {
        TextView tv = (TextView) view;
        // With submitType 1, the text goes to the main object, or to childJson when fromtype is
        // non-null. Type 2 writes to transferJson and type 3 to otherJson. Any other value writes
        // nothing, but the method still returns true.
        if (submitType == 1) {
            if (fromtype == null) {
                jsonobject.put(key, tv.getText().toString().trim());
            } else {
                childJson.put(key, tv.getText().toString().trim());
            }
        } else if (submitType == 2) {
            transferJson.put(key, tv.getText().toString().trim());
        } else if (submitType == 3) {
            otherJson.put(key, tv.getText().toString().trim());
        }
        return true;
    }

    @Override
    public void setValue(Context ctx, String value) {
        // If the view is not bound yet, the value is dropped silently and no exception is thrown.
        View currentView = view;
        if (currentView != null) {
            ((TextView) currentView).setText(value);
        }
    }

    public String getGravity() {
        return gravity;
    }

    public void setGravity(String gravity) {
        this.gravity = gravity;
    }

    @Override
    public void buildSyncSqlWithInsert(StringBuilder builder_Key, StringBuilder builder_Value) {

    }


    public void buildSyncSqlWithUpdate(StringBuilder builder) {


    }

    @Override
    public void buildSyncSqlWithUpdate(StringBuilder builder, List<Object> argsList) {

    }

}
