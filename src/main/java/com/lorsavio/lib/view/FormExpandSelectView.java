/*
 * A labelled selection field that shows the chosen text and opens an options picker from the
 * pickerview library when clicked. Options come from setData, either as plain strings or as JSON
 * objects whose key and display fields fill dataList plus two lookup maps, which getValue,
 * setValue and setValueContent then use to move between stored value and displayed text. The
 * picker is built on the first click and reloaded with the current dataList on every open. As a
 * FormField it loads text with readFrom, writes the displayed text with initSubmitJson and checks
 * required input with checkRequired, where empty text and the prompt "点击选择" both count as no
 * selection.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.click.DebouncedClickListener;
import app.form.FormField;
import app.info.CommonTools;
import app.res2.ColorRes2;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;

public class FormExpandSelectView extends LinearLayout implements FormField {
    private String label;
    private String title;
    private boolean required;
    private boolean readOnly;

    /**
     * Built on the first click unless setPicker2 has already set it, then reused on later clicks.
     */
    private OptionsPickerView picker;
    private TextView contentView;
    private TextView dividerView;
    private TextView labelView;

    private TextView requiredMark;
    private int enabledColor;
    private int disabledColor;

    /**
     * setData(List) keeps the caller's list itself. A later keyed setData replaces it with a new
     * list and leaves the caller's list untouched.
     */
    private List dataList = new ArrayList();

    /**
     * Returned by getSubmitKey; nothing in this view reads it otherwise.
     */
    private String submitKey;

    /**
     * valueToContent is keyed by displayed text and holds the stored value; contentToValue is
     * keyed by stored value and holds the displayed text.
     */
    private final Map valueToContent = new HashMap();
    private final Map contentToValue = new HashMap();

    public interface SelectListener {

    }

    public FormExpandSelectView(Context context) {
        this(context, null);
    }

    public FormExpandSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(final Context context, AttributeSet attrs) {
        // 记录状态颜色
        enabledColor = context.getResources().getColor(ColorRes2.formTextEnabled);
        disabledColor = context.getResources().getColor(ColorRes2.formTextDisabled);

        LayoutInflater.from(context).inflate(LayoutRes.formExpandSelect, this, true);
        requiredMark = (TextView) findViewById(DrawableRes2.requiredMark);
        labelView = (TextView) findViewById(DrawableRes2.label);

        contentView = (TextView) findViewById(DrawableRes2.content);
        dividerView = (TextView)findViewById(DrawableRes2.divider);

        this.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The read-only flag is checked on each click, so setReadOnly takes effect without
                // rebuilding the picker.
                if (!readOnly) {
                    if (picker == null) {
                        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                // The index refers to dataList, and a selection beyond its size
                                // leaves the text unchanged.
                                if (options1 >= dataList.size()) {
                                    return;
                                }
                                String content = (String) dataList.get(options1);
                                getContentText(FormExpandSelectView.this).setText(content);

                                getSelectListener(FormExpandSelectView.this);
                            }
                        });

                        // The title is read only when the picker is built, so setTitle after the
                        // first open does not change the dialog title.
                        builder.setTitleText(title);

                        builder.setCyclic(false, false, false);

                        FormExpandSelectView.this.picker = builder.build();
                    }

                    // Reloading on every open lets a later setData call change the options shown
                    // without a new picker.
                    picker.setPicker(dataList);
                    if (!picker.isShowing()) {
                        CommonTools.hideSoftInputKeybord(context);
                        picker.show();
                    }
                }
            }
        });
    }

    // ---------------------------------------------------各种富客户端 UI 切换------------------------------------------------------

    /**
     * 设置为样式0：标签宽度自适应，内容靠右显示
     */
    public void turnStyle0() {
        // The label stops taking a share of the row and only wraps its text, the content is
        // aligned to the end and the required mark is hidden while keeping its space.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) labelView.getLayoutParams();
        layoutParams.weight = 0;
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        labelView.setLayoutParams(layoutParams);

        contentView.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        requiredMark.setVisibility(View.INVISIBLE);
    }

    public void setDividerMargin(int left){
        // The same value is applied to both margins, in pixels, as layout margins are.
        LayoutParams layoutParams = (LayoutParams) dividerView.getLayoutParams();
        layoutParams.leftMargin=left;
        layoutParams.rightMargin=left;
        dividerView.setLayoutParams(layoutParams);
    }

    public void setDividerViewVisible(boolean visible) {
        if (visible) {
            dividerView.setVisibility(VISIBLE);
        } else {
            dividerView.setVisibility(GONE);
        }
    }

    // ---------------------------------------------------各种富客户端 UI 切换------------------------------------------------------

    public void setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            contentView.setText("");
        } else {
            contentView.setText(content);
        }
    }

    public String getContent() {
        String content = this.contentView.getText().toString().trim();
        return content;
    }

    /**
     * Text not recorded in the map, such as text set by setContent or readFrom, gives null.
     */
    public String getValue(){
        String content = getContent();
        String value = (String)valueToContent.get(content);
        return value;
    }

    /**
     * An unknown value finds no text in the map, so the field shows empty text.
     */
    public void setValue(String value){
        if(TextUtils.isEmpty(value)){
            contentView.setText("");
        }else{
            String content = (String)contentToValue.get(value);
            contentView.setText(content);
        }
    }

    /**
     * Records the pair in both maps even when the content is empty; after setValueContent("01",
     * "A"), getValue returns "01" and setValue("01") shows "A".
     */
    public void setValueContent(String value,String content){
        if(TextUtils.isEmpty(content)){
            contentView.setText("");
        }else{
            contentView.setText(content);
        }
        valueToContent.put(content,value);
        contentToValue.put(value,content);
    }

    public void setData(List<String> list){
        // The caller's list is kept as is and the two maps are left unchanged, so getValue only
        // finds pairs recorded earlier.
        this.dataList = list;
    }


    /**
     * Both maps are cleared first. If two items share a display text, the later item's value wins
     * for getValue, while each value still maps to its own text.
     */
    public void setData(String key,String fieldName,List<JSONObject> list){
        this.dataList = new ArrayList();
        valueToContent.clear();
        contentToValue.clear();
        if(list!=null){
            for(JSONObject item:list){
                String value = item.getString(key);
                String content = item.getString(fieldName);
                dataList.add(content);
                valueToContent.put(content,value);
                contentToValue.put(value,content);
            }
        }
    }

    public TextView getContentView() {
        return contentView;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(getContent());
    }

    public void setHint(String hint) {
        // 设置占位文字
        if (!TextUtils.isEmpty(hint)) {
            contentView.setHint(hint);
        }
    }

    public void setLabel(String label) {
        this.label = label;
        labelView.setText(label);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Only the flag changes; the click handler checks it before opening the picker.
     */
    @Override
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setRequired(boolean required) {
        this.required = required;
        if (required) {
            requiredMark.setVisibility(View.VISIBLE);
        } else {
            requiredMark.setVisibility(View.INVISIBLE);
        }
    }

    public void setViewEnabled(boolean enabled) {
        setReadOnly(!enabled);
        if (enabled) {
            labelView.setTextColor(enabledColor);
            contentView.setTextColor(enabledColor);
        } else {
            labelView.setTextColor(disabledColor);
            contentView.setTextColor(disabledColor);
        }
    }

    @Override
    public void readFrom(JSONObject dataObj, String field) {
        if (dataObj != null) {
            String content = dataObj.getString(field);
            contentView.setText(content);
        }
    }

    @Override
    public void initSubmitJson(JSONObject dataObj, String field) {
        // The displayed text is written, not the value from the maps, and the prompt text "点击选择"
        // is written as "".
        String content = getContent();
        String value = content;
        if(TextUtils.isEmpty(content)||"点击选择".equals(content)){
            value="";
        }
        dataObj.put(field, value);
    }

    public void setListener(SelectListener listener) {

    }

    static TextView getContentText(FormExpandSelectView fv) {
        return fv.contentView;
    }

    static List getDataList(FormExpandSelectView sf) {
        return sf.dataList;
    }

    static SelectListener getSelectListener(FormExpandSelectView sv) {
        return null;
    }

    static OptionsPickerView getPicker(FormExpandSelectView sf) {
        return sf.picker;
    }

    static boolean isReadOnly(FormExpandSelectView sf) {
        return sf.readOnly;
    }

    static String getTitle(FormExpandSelectView sf) {
        return sf.title;
    }

    static void setPicker2(FormExpandSelectView sf, OptionsPickerView picker) {
        sf.picker = picker;
    }

    @Override
    public boolean checkRequired() {
        return checkRequired("");
    }

    public boolean checkRequired(String errNotice) {
        // Only a required field can fail; a label "Name:" is stored back as "Name" before the
        // alert text is built, and a null label becomes "数据".
        if (required) {
            String content = getContent();
            if (TextUtils.isEmpty(content) || "点击选择".equals(content) ) {
                if (this.label == null) {
                    this.label = "数据";
                }
                if (this.label.endsWith(":") || this.label.endsWith("：")) {
                    this.label = this.label.substring(0, this.label.length() - 1);
                }
                if(errNotice==null){
                    errNotice="";
                }
                CommonTools.alertError(getContext(), "请选择" + errNotice + this.label);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    public String getSubmitKey() {
        return submitKey;
    }

    /**
     * True when the displayed text has no recorded value, including text set directly rather than
     * through a selection or setValueContent.
     */
    public boolean isValueEmpty(){
        String value = getValue();
        if(TextUtils.isEmpty(value)){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void setSubmitKey(String key) {
        this.submitKey = key;
    }
}
