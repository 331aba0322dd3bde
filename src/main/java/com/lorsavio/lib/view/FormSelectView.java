/*
 * A form row with a label, a required marker, a content text and a divider, whose value is chosen
 * in one of two ways. setData installs a click handler that opens a single-level
 * OptionsPickerView. Alternatively, gotoSelectAction launches InfoSelectActivity, and the host
 * must pass its result to onActivityResult_2. The view keeps an id-like value apart from the shown
 * text. checkRequired and initSubmitJson both work on the shown text and treat the placeholder
 * prompt as empty.
 */
package com.lorsavio.lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.SelectComponentCell;
import com.lorsavio.lib.activity.InfoSelectActivity;

import app.click.DebouncedClickListener;
import app.form.ContentSetter;
import app.form.FormField;
import app.info.CommonTools;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;

import java.util.List;

public class FormSelectView extends LinearLayout implements ContentSetter, FormField {

    private TextView labelView;
    private TextView requiredView;
    private TextView dividerView;
    private TextView contentView;
    private View iconView;

    private String label;
    /**
     * Kept apart from the shown text. The options picker stores the chosen string in both, while
     * onActivityResult_2 stores the picked id here and the name in the text. readFrom and
     * setContent change only the text.
     */
    private String value;
    private OptionsPickerView pickerView;
    private List<String> pickerItems;

    private boolean readOnly;
    private String submitKey;

    private boolean required;
    /**
     * Set by gotoSelectAction so that onActivityResult_2 can recognise its own result when several
     * views share one host.
     */
    private int requestCode;

    public FormSelectView(Context context) {
        this(context, null);
    }

    public FormSelectView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context, attributeSet);
    }

    private void initView(final Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(LayoutRes.form_select_view, this, true);
        requiredView = (TextView) findViewById(DrawableRes2.form_required);
        labelView = (TextView) findViewById(DrawableRes2.form_label);
        contentView = (TextView) findViewById(DrawableRes2.form_content);
        dividerView= (TextView) findViewById(DrawableRes2.form_divider);
        iconView = findViewById(DrawableRes2.form_icon);
    }

    @Override
    public boolean checkRequired() {
        return checkRequired("");
    }

    /**
     * Fails when the trimmed text is empty or equals the placeholder prompt. The alert joins
     * preStr and the label after removing one trailing ASCII or full-width colon. This also
     * rewrites the stored label, which defaults when it is null.
     */
    public boolean checkRequired(String preStr) {
        if (required) {
            if (TextUtils.isEmpty(getContent()) || "点击选择".equals(getContent())) {
                if (label == null) {
                    label = "数据";
                }
                if (label.endsWith(":") || label.endsWith("：")) {
                    label = label.substring(0, label.length() - 1);
                }
                if (preStr == null) {
                    preStr = "";
                }
                CommonTools.alertError(getContext(), "请选择" + preStr + label);
                return false;
            }
        }
        return true;
    }

    public String getContent() {
        return contentView.getText().toString().trim();
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getLabelView() {
        return labelView;
    }

    @Override
    public String getSubmitKey() {
        return submitKey;
    }

    public String getValue() {
        return value;
    }

    /**
     * A null cell returns without storing the request code or launching anything. The cell travels
     * inside a DataInfo extra, and both "tabname" and "model" carry the cell's model.
     */
    public void gotoSelectAction(Activity activity,
                                 SelectComponentCell sourcecell,
                                 int requestCode) {
        if (sourcecell == null) {
            return ;
        }
        this.requestCode = requestCode;
        DataInfo dataInfo = new DataInfo();
        dataInfo.setObjectInfo(sourcecell);

        Intent intent = new Intent(activity, InfoSelectActivity.class);
        intent.putExtra("data", dataInfo);
        intent.putExtra("isBtnShow", sourcecell.isBtnShow());
        intent.putExtra("tabname", sourcecell.getModel());
        intent.putExtra("infoname", sourcecell.getCaption());
        intent.putExtra("model", sourcecell.getModel());
        intent.putExtra("id", sourcecell.getIdKey());
        intent.putExtra("namekey", sourcecell.getNameKey());
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initSubmitJson(JSONObject jsonObject, String key) {
        String content = getContent();
        // The placeholder prompt is submitted as an empty string. The submitted value is the shown
        // text, not the value field.
        if (TextUtils.isEmpty(content)
                || "点击选择".equals(content)) {
            content = "";
        }
        jsonObject.put(key, content);
    }

    /**
     * Accepts only a result carrying this view's stored request code and result code 710 with
     * data. The "infoid" extra becomes the value and "infoname" the shown text. Returning true
     * lets the host stop passing the result on to other views.
     */
    public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode && resultCode == 710 && data != null) {
            Bundle extras = data.getExtras();
            String infoId = extras.getString("infoid");
            String infoName = extras.getString("infoname");
            setValue(infoId);
            setContent(infoName);
            return true;
        }
        return false;
    }

    @Override
    public void readFrom(JSONObject jsonObject, String key) {
        // Only the shown text is filled; the value field is not touched, and a null object is
        // ignored.
        if (jsonObject != null) {
            String text = jsonObject.getString(key);
            contentView.setText(text);
        }
    }

    @Override
    public void setContent(String str) {
        if (TextUtils.isEmpty(str)) {
            contentView.setText("");
        }
        else {
            contentView.setText(str);
        }
    }

    /**
     * Each call replaces the click listener. The listener captures this item list and title, which
     * are used every time the row is tapped.
     */
    public void setData(Activity mcontext, List<String> items, String title) {
        final Activity activity = mcontext;
        final String title_f = title;

        // 点击事件
        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showSelectDialog(activity, title_f, items);
            }
        });
    }

    public void setDividerMargin(int margin) {
        // The cast assumes the divider's parent is a LinearLayout; other layout params would throw
        // ClassCastException.
        LayoutParams layoutParams = (LayoutParams) dividerView.getLayoutParams();
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        dividerView.setLayoutParams(layoutParams);
    }

    public void setDividerViewVisible(boolean visible) {
        if (visible) {
            dividerView.setVisibility(VISIBLE);
        }
        else {
            dividerView.setVisibility(GONE);
        }
    }

    public void setHint(String str) {
        contentView.setHint(str);
    }

    public void setIconViewVisible(boolean visible) {
        iconView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLabel(String str) {
        label = str;
        labelView.setText(str);
    }

    public void setListener(SelectListener listener) {

    }

    @Override
    public void setReadOnly(boolean readonly) {
        // Only the content text is enabled or disabled. The row's own click listener set by
        // setData still fires.
        this.readOnly = readonly;
        if (readonly) {
            contentView.setEnabled(false);
            contentView.setFocusableInTouchMode(false);
            contentView.setFocusable(false);
            contentView.setClickable(false);
        }
        else {
            contentView.setEnabled(true);
            contentView.setFocusableInTouchMode(true);
            contentView.setFocusable(true);
            contentView.setClickable(true);
        }
    }

    public void setRequired(boolean required) {
        this.required = required;
        if (required) {
            requiredView.setVisibility(VISIBLE);
        } else {
            requiredView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void setSubmitKey(String key) {
        this.submitKey = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void showSelectDialog(Activity activity, String title, final List<String> items) {
        // A null or empty list shows an alert and opens no picker.
        if (items == null || items.isEmpty()) {
            CommonTools.alertError(activity, "无数据");
            return;
        }
        PickerOptions pickerOptions = new PickerOptions(1);
        pickerOptions.context = activity;
        pickerOptions.textContentTitle = title;
        pickerOptions.cyclic1 = false;
        pickerOptions.cyclic2 = false;
        pickerOptions.cyclic3 = false;
        // The listener reads the pickerItems field rather than the items argument, so it indexes
        // the list from the most recent call.
        pickerOptions.optionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                //返回的分别是三个级别的选中位置
                String selectStr = pickerItems.get(option1);
                // Single-level picker: option1 indexes pickerItems, and the other two positions are
                // not used. Value and content both get the chosen string.
                setValue(selectStr);
                setContent(selectStr);
            }
        };

        // The picker is built once from the first call's options. Later calls make new options
        // that go unused, so the first title and listener stay, while the list is replaced on
        // every call.
        if (pickerView == null) {
            pickerView = new OptionsPickerView(pickerOptions);
        }
        pickerItems = items;
        pickerView.setPicker(items);
        if (!pickerView.isShowing()) {
            CommonTools.hideSoftInputKeybord(activity);
            pickerView.show();
        }
    }

    public interface SelectListener {
    }
}
