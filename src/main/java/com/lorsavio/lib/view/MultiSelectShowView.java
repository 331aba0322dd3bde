/*
 * Expandable list of selected records, each with a count, backing a form cell. setData copies the
 * cell's keys and captions, wires the add button to open MultiSelectWithConditionActivity on the
 * cell's table, and binds items to a CountListAdapter. Picks come back through
 * onActivityResultAction, which appends rows whose id is not yet present. Before submitting,
 * isStopSubmit checks that the list is non-empty and every count is filled, and setJsonWhenSubmit
 * then writes one id/count object per item. setData must run before any method that touches the
 * adapter.
 */
package com.lorsavio.lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.MultiSelectShowViewCell;
import com.lorsavio.lib.activity.MultiSelectWithConditionActivity;

import adapter.CountListAdapter;
import app.info.CommonTools;
import app.res2.AttrRes2;
import app.res2.DimenRes;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util.StringUtils;
import app.util2.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiSelectShowView extends LinearLayout {
    private final String logTag = "MyMultiSelectShowView";
    private boolean addBtnShow = true;
    /**
     * Rows as column-name maps, shared with the adapter, so every change here is followed by
     * notifyDataSetChanged. Each row's count is read under {COUNTTAG}.
     */
    private List<Map<String, String>> items = new ArrayList();
    private boolean itemShowNum = true;
    private Context context;
    private int requestCode;
    private String tableName;
    private String showIdKey;
    private String showValueKey;
    private String itemNameCaption;
    private String itemCountCaption;
    private String value;
    private String submitIdKey;
    private String submitValueKey;
    /**
     * Whether the list panel is open; forced back to false whenever items is empty.
     */
    private boolean expanded = false;
    private TextView toggleButton;
    private ImageView addButton;
    private TextView addLabel;
    private LinearLayout listContainer;
    private ListView listView;
    private TextView itemNameView;
    private TextView itemCountView;
    private CountListAdapter adapter;

    public MultiSelectShowView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public MultiSelectShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(this.context).inflate(LayoutRes.multi_select_show_view, this);
        this.toggleButton = (TextView) findViewById(DrawableRes2.toggle_text);
        this.addButton = (ImageView) findViewById(DrawableRes2.add_button);
        this.addLabel = (TextView) findViewById(DrawableRes2.add_label);
        this.listContainer = (LinearLayout) findViewById(DrawableRes2.list_container);
        this.listView = (ListView) findViewById(DrawableRes2.list_view);
        this.itemNameView = (TextView) findViewById(DrawableRes2.item_name_caption);
        this.itemCountView = (TextView) findViewById(DrawableRes2.item_count_caption);
        this.toggleButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // null means toggle.
                applyExpanded(null);
            }
        });
    }

    /**
     * null toggles the state, while TRUE or FALSE sets it. A value equal to the current state
     * returns at once without touching the views. After any change, an empty list always collapses
     * and clears the indicator icon, so the panel cannot open with nothing in it.
     */
    private void applyExpanded(Boolean expandedFlag) {
        if (expandedFlag == null) {
            this.expanded = !this.expanded;
        } else if (this.expanded != expandedFlag) {
            this.expanded = expandedFlag;
        } else {
            return;
        }
        if (this.items.isEmpty()) {
            this.expanded = false;
            this.listContainer.setVisibility(GONE);
            this.toggleButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (this.expanded) {
            this.listContainer.setVisibility(VISIBLE);
            this.toggleButton.setCompoundDrawablesWithIntrinsicBounds(DimenRes.expanded_indicator, 0, 0, 0);
        } else {
            this.listContainer.setVisibility(GONE);
            this.toggleButton.setCompoundDrawablesWithIntrinsicBounds(DimenRes.collapsed_indicator, 0, 0, 0);
        }
    }

    /**
     * Removes the row at the position, refreshes the adapter and list height, and collapses the
     * panel once the last row is gone. An out-of-range position throws inside the try and is only
     * printed.
     */
    public void delItem(int position) {
        try {
            this.items.remove(position);
            this.adapter.notifyDataSetChanged();
            ViewUtils.setListViewHeightBasedOnChildren(this.listView);
            if (this.items.isEmpty()) {
                applyExpanded(Boolean.valueOf(false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isAddBtnShow() {
        return this.addBtnShow;
    }

    /**
     * True when no item has a non-empty count, including when there are no items.
     */
    public boolean isEmptyValue() {
        for (Map<String, String> item : this.items) {
            if (!StringUtils.isEmpty(item.get("{COUNTTAG}"))) {
                return false;
            }
        }
        return true;
    }

    public boolean isItemShowNum() {
        return this.itemShowNum;
    }

    /**
     * Returns true to block submission. With no items it shows an error. With any item lacking a
     * count, it alerts and expands the list so the row is visible; only the first empty count is
     * reported.
     */
    public boolean isStopSubmit() {
        if (this.items.isEmpty()) {
            CommonTools.alertError(this.context, "请先添加数据！");
            return true;
        }
        for (Map<String, String> item : this.items) {
            if (StringUtils.isEmpty(item.get("{COUNTTAG}"))) {
                CommonTools.alert(this.context, "数据数量不能为空！", 2);
                applyExpanded(Boolean.valueOf(true));
                return true;
            }
        }
        return false;
    }

    public boolean onActivityResultAction(int requestCode, int resultCode, Intent data) {
        try {
            // Expects the picked rows as a List of maps in the DataInfo's object info. A missing
            // extra or a wrong type throws, and the method returns false.
            List<Map<String, String>> results = (List) ((DataInfo) data.getParcelableExtra("datainfo")).getObjectInfo();
            // Only add selections whose id is not already in the list
            boolean isContains = false;
            // Example: with existing ids {A, B} and results {B, C}, only C is appended. isContains
            // is reset after each result.
            for (int i = 0; i < results.size(); i++) {
                Map<String, String> result = (Map) results.get(i);
                for (int j = 0; j < this.items.size(); j++) {
                    // A result with no showIdKey value throws here, which ends the whole method
                    // with false.
                    if (result.get(this.showIdKey).equals((String) ((Map) this.items.get(j)).get(this.showIdKey))) {
                        isContains = true;
                        break;
                    }
                }
                if (!isContains) {
                    this.items.add(result);
                }
                isContains = false;
            }
            this.adapter.notifyDataSetChanged();
            ViewUtils.setListViewHeightBasedOnChildren(this.listView);
            // Opens the panel so new rows are visible; an empty list is still kept collapsed by
            // applyExpanded.
            applyExpanded(Boolean.valueOf(true));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setData(MultiSelectShowViewCell cell) {
        // The cell id must be numeric, and a non-numeric id throws here because this parse is not
        // caught.
        this.requestCode = Integer.parseInt(cell.getId());
        this.tableName = cell.getTableName();
        this.value = cell.getValue();
        this.showIdKey = cell.getShowIdKey();
        this.showValueKey = cell.getShowValueKey();
        this.itemNameCaption = cell.getItemNameCaption();
        this.itemCountCaption = cell.getItemCountCaption();
        this.submitIdKey = cell.getSubmitIdKey();
        this.submitValueKey = cell.getSubmitValueKey();
        this.addBtnShow = cell.isAddBtnShow();
        this.toggleButton.setText(this.value);
        this.itemNameView.setText(this.itemNameCaption);
        this.itemCountView.setText(this.itemCountCaption);
        // Only the add controls are hidden; the click listener below is still attached.
        if (!this.addBtnShow) {
            this.addButton.setVisibility(GONE);
            this.addLabel.setVisibility(GONE);
        }
        this.addButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MultiSelectShowView.this.context, MultiSelectWithConditionActivity.class);
                intent.putExtra("showIdKey", MultiSelectShowView.this.showIdKey);
                intent.putExtra("showNameKey", MultiSelectShowView.this.showValueKey);
                // The picker receives a query selecting every row of the cell's table.
                intent.putExtra("sql", "select * from " + MultiSelectShowView.this.tableName + " where 1 = 1");
                ((Activity) MultiSelectShowView.this.context).startActivityForResult(intent, MultiSelectShowView.this.requestCode);
                ((Activity) MultiSelectShowView.this.context).overridePendingTransition(AttrRes2.activity_enter, 0);
            }
        });
        // The adapter receives this view and the same items list, so both work on one shared list.
        this.adapter = new CountListAdapter(this.context, this, this.items);
        this.listView.setAdapter(this.adapter);
    }

    /**
     * Writes one object per item, mapping submitIdKey to the row's id and submitValueKey to its
     * count. For example, id "7" with count "3" becomes
     * {"<submitIdKey>":"7","<submitValueKey>":"3"}. A null count removes that key from the object,
     * as JSONObject.put does with null. Nothing is validated here, and the method always returns
     * true.
     */
    public boolean setJsonWhenSubmit(JSONArray jsonArray) throws JSONException {
        for (Map<String, String> item : this.items) {
            String id = item.get(this.showIdKey);
            String count = item.get("{COUNTTAG}");
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(this.submitIdKey, id);
            jsonObj.put(this.submitValueKey, count);
            jsonArray.put(jsonObj);
        }
        return true;
    }
}
