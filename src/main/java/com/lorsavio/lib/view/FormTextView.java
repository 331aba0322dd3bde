/*
 * A display-only form row that shows a label, a main text, an optional second text, a divider and
 * an arrow icon, all inflated from one layout and cached in initViews. It implements the
 * form-field contract only partly: checkRequired returns false, setReadOnly and initSubmitJson
 * have empty bodies, and readFrom fills the text using the stored submitKey. The other methods
 * change colors, text size, padding, alignment and visibility.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import app.form.ContentSetter;
import app.form.FormField;
import app.form.FormUtils;
import app.res2.ColorRes2;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;

public class FormTextView extends LinearLayout implements ContentSetter, FormField {
    private TextView requiredView;
    private TextView labelView;
    private TextView contentView;
    private TextView secondaryContentView;
    private TextView dividerView;
    private ImageView arrowIconView;
    private LinearLayout container;
    private String submitKey;

    public FormTextView(Context context) {
        this(context, null);

    }

    public FormTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(LayoutRes.view_form_text, this, true);
        container=(LinearLayout)findViewById(DrawableRes2.container);
        requiredView = (TextView) findViewById(DrawableRes2.required_view);
        labelView = (TextView) findViewById(DrawableRes2.label_view);
        contentView = (TextView) findViewById(DrawableRes2.content_view);
        secondaryContentView = (TextView) findViewById(DrawableRes2.secondary_content_view);
        dividerView = (TextView) findViewById(DrawableRes2.divider_view);
        arrowIconView = (ImageView) findViewById(DrawableRes2.arrow_icon_view);
    }


    /**
     * No flag is kept here; only the marker's visibility changes.
     */
    public void setRequired(boolean required) {
        if (required) {
            requiredView.setVisibility(VISIBLE);
        } else {
            requiredView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void setSubmitKey(String submitKey) {
        this.submitKey = submitKey;
    }

    @Override
    public boolean checkRequired() {
        return false;
    }

    public String getContent() {
        return contentView.getText().toString().trim();
    }

    @Override
    public void setContent(String v) {
        contentView.setText(v);
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    public void setArrowIconRes(int res) {
        arrowIconView.setImageResource(res);
    }

    /**
     * INVISIBLE keeps the icon's space when hidden, while the divider and label setters use GONE
     * and give up their space.
     */
    public void setArrowIconVisible(boolean show) {
        if (show) {
            arrowIconView.setVisibility(VISIBLE);
        } else {
            arrowIconView.setVisibility(INVISIBLE);
        }
    }

    public void setDividerViewVisible(boolean visible) {
        if(visible) {
            this.dividerView.setVisibility(VISIBLE);
        } else {
            this.dividerView.setVisibility(GONE);
        }
    }

    public void setLabelViewVisible(boolean visible) {
        if(visible) {
            this.labelView.setVisibility(VISIBLE);
        } else {
            this.labelView.setVisibility(GONE);
        }
    }

    @Override
    public void setReadOnly(boolean readOnly) {
    }

    @Override
    public String getSubmitKey() {
        return submitKey;
    }

    @Override
    public void initSubmitJson(JSONObject jsonObject, String key) {
    }

    /**
     * Reads by this view's submitKey and ignores the key argument; an empty or missing value shows
     * a single space.
     */
    @Override
    public void readFrom(JSONObject json, String key) {
        if (json != null) {
            String value = json.getString(submitKey);
            setContent(TextUtils.isEmpty(value)?" ":value);
        }
    }

    public TextView getContentView()
    {
        return contentView;
    }

    public TextView getLabelView()
    {
        return labelView;
    }

    /**
     * Passes the four values to FormUtils.initAttribute, which receives both the label and the
     * content views.
     */
    public void setAttribute(int labelColor, int labelSIZE, int contentSIZE, int contentColor) {
        FormUtils.initAttribute(labelView, contentView, labelColor, labelSIZE, contentSIZE, contentColor);
    }

    public void setContentGravity(int gravity)
    {
        this.contentView.setGravity(gravity);
    }
    
    public void setContent2(String text)
    {
        this.secondaryContentView.setText(text);
    }
    
    public void setContentTextColor(int color)
    {
        this.contentView.setTextColor(color);
    }
    
    public void setDividerMargin(int margin)
    {
        LinearLayout.LayoutParams dividerParams=(LinearLayout.LayoutParams)dividerView.getLayoutParams();
        dividerParams.leftMargin=margin;
        dividerParams.rightMargin=margin;
        dividerView.setLayoutParams(dividerParams);
    }
    
    public void turnLabelToHighlightColor()
    {
        labelView.setTextColor(this.getResources().getColor(ColorRes2.formLabelHighlight));
    }
    
    public void turnLabelToPriceColor()
    {
        labelView.setTextColor(this.getResources().getColor(ColorRes2.formPrice));
    }
    
    public void turnToPriceColor()
    {
        contentView.setTextColor(this.getResources().getColor(ColorRes2.formPrice));
    }
    
    public void setContentTextSize(float dp)
    {
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
    }
    
    /**
     * A negative argument keeps the current padding on that side, so (-1, 20) changes only the
     * bottom; left and right padding always stay as they are.
     */
    public void setContentPadding(int paddingTop, int paddingBottom)
    {
        int existPaddingLeft=container.getPaddingLeft();
        int existPaddingRight=container.getPaddingRight();
        int existPaddingTop=container.getPaddingTop();
        int existPaddingBottom=container.getPaddingBottom();
        
        if(paddingTop<0)
        {
            paddingTop=existPaddingTop;
        }
        if(paddingBottom<0)
        {
            paddingBottom=existPaddingBottom;
        }
        
        container.setPadding(existPaddingLeft, paddingTop, existPaddingRight, paddingBottom);
    }
    
    /**
     * The label takes its text width instead of a weighted share, the content is left-aligned, and
     * the required marker is removed with GONE.
     */
    public void turnStyle2()
    {
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)labelView.getLayoutParams();
        params.weight=0;
        params.width=ViewGroup.LayoutParams.WRAP_CONTENT;
        labelView.setLayoutParams(params);
        contentView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        requiredView.setVisibility(GONE);
    }
    
    /**
     * Like turnStyle2, but the content also takes its text width instead of a weight, and the
     * secondary text is made visible next to it.
     */
    public void turnStyle3()
    {
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)labelView.getLayoutParams();
        params.weight=0;
        params.width=ViewGroup.LayoutParams.WRAP_CONTENT;
        labelView.setLayoutParams(params);
        contentView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        
        LinearLayout.LayoutParams paramsContent=(LinearLayout.LayoutParams)contentView.getLayoutParams();
        paramsContent.weight=0;
        paramsContent.width=ViewGroup.LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(paramsContent);
        
        secondaryContentView.setVisibility(VISIBLE);
        requiredView.setVisibility(GONE);
    }
    
    /**
     * Right-aligned grey content set to a single space, which getContent trims to empty; the
     * divider margins are set to zero.
     */
    public void turnStyle4()
    {
        labelView.setMaxWidth(Integer.MAX_VALUE);
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)labelView.getLayoutParams();
        params.weight=0;
        params.width=ViewGroup.LayoutParams.WRAP_CONTENT;
        labelView.setLayoutParams(params);
        contentView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        contentView.setTextColor(this.getContext().getResources().getColor(ColorRes2.formTextDisabled));
        contentView.setText(" ");
        requiredView.setVisibility(GONE);
        setDividerMargin(0);
    }
}
