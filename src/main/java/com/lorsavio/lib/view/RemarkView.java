/*
 * Provides a form field made of an optional label, a required marker, a multi-line text box with a
 * placeholder hint and icon, a character counter and a description line. initViews inflates the
 * layout into this view and applies styled attributes. It also installs a text watcher that keeps
 * the hint and counter in step with the text. Through ContentSetter and FormField, the form reads
 * the trimmed text, writes it to JSON under a field name and fills it from JSON. It also calls
 * checkRequired, whose error message uses the label text.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSONObject;

import app.form.ContentSetter;
import app.form.FormField;
import app.info.CommonTools;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.res2.ResStyleable;
import app.util.DensityUtil;

public class RemarkView extends LinearLayout implements ContentSetter,FormField{
    private Context context;
    private TextView requiredMark;       //必填标记
    private TextView alertText;
    private TextView alertDivider;       //文字分割线
    private TextView bottomDivider;      //底部分割线
    private EditText editText;           //编辑框
    private TextView hintText;           //提示文字
    private ImageView hintIcon;          //提示图标
    private TextView countText;          //输入字数统计
    /**
     * Length of the text after the latest edit, set by the text watcher.
     */
    private int currentCount;            //当前输入字数
    /**
     * Limit for both the counter and the length filter; zero or less hides the counter.
     */
    private int maxCount;
    /**
     * Placeholder text; null or empty keeps the hint and its icon hidden.
     */
    private String hint;
    private TextView describeText;       //备注说明

    /**
     * Kept for the form through setSubmitKey and getSubmitKey and not read anywhere else in this
     * class.
     */
    private String submitKey;

    private boolean required;
    /**
     * Label text, which checkRequired also reuses in its error message.
     */
    private String alert;

    public RemarkView(Context context) {
        this(context, null);
    }

    public RemarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initViews(attrs);
    }



    /**
     * Reads the attributes, applies padding and margins, and shows the initial hint and counter
     * before it registers the watcher. Because of this order, text set from attributes is covered
     * by the explicit checks near the end, not by the watcher.
     */
    private void initViews(AttributeSet attrs) {

        LayoutInflater.from(context).inflate(LayoutRes.remark_view, this);
        requiredMark = (TextView)findViewById(DrawableRes2.required_mark);
        alertText = (TextView)findViewById(DrawableRes2.alert_text);
        alertDivider = (TextView)findViewById(DrawableRes2.alert_divider);
        bottomDivider = (TextView)findViewById(DrawableRes2.bottom_divider);
        editText = (EditText)findViewById(DrawableRes2.remark_edit);
        hintText = (TextView)findViewById(DrawableRes2.hint_text);
        hintIcon = (ImageView)findViewById(DrawableRes2.hint_icon);
        countText = (TextView)findViewById(DrawableRes2.count_text);
        describeText = (TextView)findViewById(DrawableRes2.describe_text);
        String hintValue;
        int maxLength;
        // The horizontal padding defaults to 22.5dp and also serves as the left margin of the hint
        // and the required marker, which lines them up with the text.
        int padding = DensityUtil.dip2px(context, 22.5f);;
        int vpadding;
        int colorText = Color.BLACK;
        float textsize = 14.0f;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ResStyleable.RemarkView);
            // With attributes the vertical padding is 5dp; without attributes it is 5 pixels.
            vpadding = DensityUtil.dip2px(context, 5f);
            padding = a.getDimensionPixelSize(ResStyleable.RemarkView_padding, padding);
            maxLength = a.getInt(ResStyleable.RemarkView_maxCount, 50);
            hintValue = a.getString(ResStyleable.RemarkView_hint);
            alert = a.getString(ResStyleable.RemarkView_alert);
            setAlert(alert);
            colorText = a.getColor(ResStyleable.RemarkView_textColor, Color.BLACK);
            String value = a.getString(ResStyleable.RemarkView_text);
            // A text size of 0 means unset and keeps 14; a set pixel size is converted to sp
            // because setTextSize(float) takes sp.
            int iSize = a.getDimensionPixelSize(ResStyleable.RemarkView_textSize, 0);
            if(iSize != 0){
                textsize = DensityUtil.px2sp(context, iSize);
            }
            editText.setText(value);

            a.recycle();

        }

        else {
            // Without attributes the hint falls back to a default prompt; with attributes, a
            // missing hint attribute leaves it null and hidden.
            hintValue = "请填写备注信息";
            maxLength = 50;
            vpadding = 5;
        }

        hint = hintValue;

        maxCount = maxLength;
        editText.setPadding(padding, vpadding, padding, vpadding);

        ViewGroup.MarginLayoutParams layoutParam = (ConstraintLayout.LayoutParams) hintText.getLayoutParams();
        layoutParam.leftMargin = padding;
        hintText.setLayoutParams(layoutParam);
        layoutParam = (ConstraintLayout.LayoutParams) requiredMark.getLayoutParams();
        layoutParam.leftMargin = padding;
        requiredMark.setLayoutParams(layoutParam);
        editText.setTextColor(colorText);
        editText.setTextSize(textsize);
        if(TextUtils.isEmpty(hint)){
            hintText.setVisibility(GONE);
            hintIcon.setVisibility(GONE);
        }else{
            hintText.setText(hint);
            // The text may already be set from attributes, so the hint shows only if the box is
            // empty.
            boolean empty = editText.length() == 0;
            hintText.setVisibility(empty ? VISIBLE : GONE);
            hintIcon.setVisibility(empty ? VISIBLE : GONE);
        }
        updateCountText();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                currentCount = s.length();
                // Hint and icon come back when the text is cleared, as long as a hint exists.
                if (currentCount == 0 && !TextUtils.isEmpty(hint)) {
                    hintText.setVisibility(VISIBLE);
                    hintIcon.setVisibility(VISIBLE);
                } else {
                    hintText.setVisibility(GONE);
                    hintIcon.setVisibility(GONE);
                }

                if (maxCount > 0) {
                    countText.setText(currentCount + "/" + maxCount);
                }
            }
        });
    }

    /**
     * A positive limit installs a length filter that caps input and shows the counter; for
     * example, 12 characters of 50 shows "12/50".
     */
    private void updateCountText() {
        if (maxCount > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
            countText.setText(editText.length() + "/" + maxCount);
            countText.setVisibility(VISIBLE);
        } else {
            countText.setVisibility(GONE);
        }
    }


    @Override
    public boolean checkRequired(){
        return checkRequired("");
    }

    /**
     * Fails only when the field is required and the trimmed text is empty. The label, or a default
     * when it is null, loses one trailing half-width or full-width colon, and that change is saved
     * in alert. Example: label "备注：" with an empty name shows "请填写备注" and returns false.
     */
    public boolean checkRequired(String name){
        if(required){
            if(TextUtils.isEmpty(getContent())){
                if(alert == null) alert = "数据";
                if(alert.endsWith(":") || alert.endsWith("："))
                    alert = alert.substring(0, alert.length() - 1);
                if(name == null) name = "";
                CommonTools.alertError(this.getContext(), "请填写" + name + alert);
                return false;
            }else{
                return true;
            }
        }
        else{
            return true;
        }
    }

    /**
     * 获取编辑框输入内容
     */
    public String getContent(){
        // Because of the trim, text made only of spaces counts as empty in checkRequired and is
        // submitted as an empty string.
        return editText.getText().toString().trim();
    }

    @Override
    public String getSubmitKey() {
        return submitKey;
    }

    @Override
    public void initSubmitJson(JSONObject object, String field) {
        object.put(field,getContent());
    }

    @Override
    public void readFrom(JSONObject json, String field) {
        // A null object leaves the current text unchanged.
        if(json != null){
            String value = json.getString(field);
            editText.setText(value);
        }
    }

    /**
     * 设置底部分割线的可见性
     */
    public void setBottomDividerViewVisible(boolean visibility){
        if(visibility){
            bottomDivider.setVisibility(VISIBLE);
        }else {
            bottomDivider.setVisibility(GONE);
        }
    }

    /**
     * 控制内容是不是可编辑
     * @param enable true:可编辑;  false:不可编辑
     */
    public void setCanModify(boolean enable){
        // Unlike setReadOnly, this leaves the focusable flag as it is.
        if(enable){
            editText.setEnabled(true);
            editText.setFocusableInTouchMode(true);
            editText.setClickable(true);
        }else{
            editText.setEnabled(false);
            editText.setFocusableInTouchMode(false);
            editText.setClickable(false);
        }
    }

    /**
     * 设置编辑框中文字内容
     */
    @Override
    public void setContent(String content){
        editText.setText(content);
    }

    /**
     * 设置内容是否可编辑
     * @param enable  true:可编辑 false:不可编辑
     */
    public void setContextEnable(boolean enable){
        // Toggles only the enabled flag, leaving the focus and click flags as they are.
        editText.setEnabled(enable);
    }

    /**
     * 设置描述文字内容
     */
    public void setDescribe(String text){
        // Empty text leaves the description's visibility and text as they were.
        if(!TextUtils.isEmpty(text)){
            describeText.setVisibility(VISIBLE);
            describeText.setText(text);
        }
    }

    /**
     * 设置提示内容
     */
    public void setHint(String hintText){
        // A non-empty hint is shown at once, even if the box already holds text; the watcher sets
        // it right on the next edit.
        if(TextUtils.isEmpty(hintText)){
            hint = null;
            this.hintText.setVisibility(GONE);
            this.hintIcon.setVisibility(GONE);
        }else{
            hint = hintText;
            this.hintText.setText(hint);
            this.hintText.setVisibility(VISIBLE);
            this.hintIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置提示内容的可见性
     */
    public void setHintVisibile(boolean visibility){
        // Forced visibility lasts until the next text change, when the watcher sets it from the
        // text again.
        if(visibility){
            hintText.setVisibility(VISIBLE);
            hintIcon.setVisibility(VISIBLE);
        }else {
            hintText.setVisibility(GONE);
            hintIcon.setVisibility(GONE);
        }
    }

    /**
     * 设置显示文字
     */
    public void setLabel(String label){
        setAlert(label);
    }

    /**
     * 设置最大输入字数
     */
    public void setMaxCount(int count){
        // Takes effect through updateCountText, which replaces the input filters only when count
        // is positive.
        maxCount = count;
        updateCountText();
    }

    /**
     * 设置备注是否只读
     * @param readOnly true:不可编辑 false:可编辑
     */
    @Override
    public void setReadOnly(boolean readOnly){
        // Read-only clears the enabled, focusable, focusable-in-touch-mode and clickable flags;
        // passing false restores all four.
        if(readOnly){
            editText.setEnabled(false);
            editText.setFocusableInTouchMode(false);
            editText.setFocusable(false);
            editText.setClickable(false);

        }else {
            editText.setEnabled(true);
            editText.setFocusableInTouchMode(true);
            editText.setFocusable(true);
            editText.setClickable(true);
        }
    }

    /**
     * 设置内容是否必填写
     * true:必填写信息
     * false:非必填
     */
    public void setRequired(boolean isRequired){
        // A required field shows the marker and, if no label is shown, gets the default label
        // "备注", which checkRequired then names. A field that is not required hides the marker with
        // INVISIBLE, which keeps its space.
        required = isRequired;
        if(isRequired){
            requiredMark.setVisibility(VISIBLE);
            if(alertText.getVisibility() == GONE){
                setAlert("备注");
            }
        }else {
            requiredMark.setVisibility(INVISIBLE);
        }
    }
    /**
     * Sets both the shown label and the alert text; empty text hides the label and its divider.
     */
    public void setAlert(String info) {
        alert = info;
        if(TextUtils.isEmpty(info)){
            alertText.setVisibility(GONE);
            alertDivider.setVisibility(GONE);
        }else
        {
            alertText.setText(info);
            alertDivider.setVisibility(VISIBLE);
            alertText.setVisibility(VISIBLE);
        }
    }
    @Override
    public void setSubmitKey(String submitKey) {
        this.submitKey=submitKey;
    }


}
