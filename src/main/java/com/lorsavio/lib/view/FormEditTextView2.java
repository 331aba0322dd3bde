/*
 * A labelled form text field that inflates one of two layouts into itself: a single-line layout by
 * default, or a multi-line layout with its own placeholder, clear icon and character counter.
 * Switching modes removes every child and re-inflates, so contentView, labelView and requiredMark
 * are reassigned and earlier settings on the old views are lost. The style methods (password,
 * number, decimal) change the input type and replace the whole InputFilter array, including the
 * length limit applied from maxCount. In multi-line mode the view itself is registered as a
 * TextWatcher that toggles the placeholder and updates the counter. When hosted by an Activity,
 * hiding the soft keyboard clears the field's focus.
 */
package com.lorsavio.lib.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import camera.ContextTextWatcher;
import app.res2.ColorRes2;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util.KeyboardVisibilityObserver;

/**
 * 文本输入
 */
public class FormEditTextView2 extends LinearLayout implements TextWatcher {
    // 通用属性
    private String label;           // 标签
    private boolean required;       // 是否必录
    /**
     * Applied by applyMaxCount as a LengthFilter and shown as the counter's denominator in
     * multi-line mode; zero or below adds no limit and hides the counter.
     */
    private int maxCount = 100;     // 最大输入字数
    private Context context;

    /**
     * Assigned only by initMultiMode, and shown or hidden together with placeholderView.
     */
    private ImageView clearIcon;   // 占位图标

    // 两种风格的通用属性

    private EditText contentView;   // 内容编辑框
    private TextView labelView;     // 标签显示框

    private TextView requiredMark;  // 必填标志

    private boolean readOnly;

    private int enabledColor;
    private int disabledColor;

    // 归属于多行风格的属性
    private boolean multiStyle;     // 是否为多行风格
    /**
     * placeholderView and counterView are assigned only by initMultiMode, so they stay null until
     * multi-line mode has been entered.
     */
    private TextView placeholderView; // 占位提示框
    private TextView counterView;     // 字数统计
    /**
     * Read by initMultiMode and afterTextChanged for the multi-line placeholder; in single-line
     * mode setHint writes straight to the EditText and leaves this value unchanged.
     */
    private String hint = "请输入";            // 占位提示文字

    /**
     * Set by afterTextChanged from the editable's length, untrimmed, so spaces count toward the
     * counter.
     */
    private int currentLength;      // 记录当前已输入字数

    public FormEditTextView2(Context context) {
        this(context, null);
    }

    public FormEditTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Single-line mode needs no extra call; turnMultiStyle must be called afterwards to get
        // the multi-line layout.
        initNormalMode(); // 默认为普通模式
    }

    /**
     * Inflating with attach set to true adds the layout's views as children of this view; the
     * three shared view fields then point at the new children and the placeholder and counter
     * fields are left untouched.
     */
    private void initNormalMode() {
        // 记录状态颜色
        enabledColor = context.getResources().getColor(ColorRes2.formTextEnabled);
        disabledColor = context.getResources().getColor(ColorRes2.formTextDisabled);

        LayoutInflater.from(context).inflate(LayoutRes.formEditText, this, true);
        requiredMark = (TextView) findViewById(DrawableRes2.requiredMark);
        labelView = (TextView) findViewById(DrawableRes2.label);
        contentView = (EditText) findViewById(DrawableRes2.content);

        contentView.setHint("请输入");
        contentView.addTextChangedListener(new ContextTextWatcher(getContext()));

        bindKeyboardListener();
    }

    private void initMultiMode() {
        // 初始化控件
        LayoutInflater.from(context).inflate(LayoutRes.formEditTextMulti, this, true);
        requiredMark = (TextView) findViewById(DrawableRes2.requiredMark);
        labelView = (TextView) findViewById(DrawableRes2.multiLabel);
        contentView = (EditText) findViewById(DrawableRes2.multiContent);
        placeholderView = (TextView) findViewById(DrawableRes2.multiPlaceholder);
        clearIcon = (ImageView) findViewById(DrawableRes2.multiPlaceholderIcon);
        counterView = (TextView) findViewById(DrawableRes2.multiCounter);

        // 布局样式配置
        contentView.setHint("");

        // The EditText's own hint is emptied so the separate placeholderView carries the prompt;
        // its default text is replaced by the stored hint when that hint is non-empty.
        placeholderView.setText("请输入");

        // An empty stored hint hides both the placeholder and its icon, and afterTextChanged keeps
        // them hidden for as long as the hint stays empty.
        if (TextUtils.isEmpty(hint)) {
            placeholderView.setVisibility(View.GONE);
            clearIcon.setVisibility(View.GONE);
        } else {
            placeholderView.setText(hint);
            placeholderView.setVisibility(View.VISIBLE);
            clearIcon.setVisibility(VISIBLE);
        }

        // 输入框相关设置
        applyMaxCount();          // 设置最大字数（默认100，默认显示字数统计）

        // 允许输入框里内容可滚动
        contentView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 禁止父容器拦截触摸事件，抬起时恢复
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Disallowing interception on every event stops a scrolling ancestor from taking
                // the gesture while the text scrolls; only ACTION_UP hands it back. Masking with
                // ACTION_MASK drops the pointer-index bits so multi-touch up events still compare
                // equal.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event to the EditText's own handling, so cursor
                // placement and text scrolling still work.
                return false;
            }
        });

        contentView.addTextChangedListener(new ContextTextWatcher(getContext()));
        // Removing before adding keeps this object registered at most once on the current
        // contentView.
        contentView.removeTextChangedListener(this);
        contentView.addTextChangedListener(this);

        // 绑定键盘事件监听器，取消输入框焦点
        bindKeyboardListener();
    }

    /**
     * With maxCount 100 the field accepts at most 100 characters and, in multi-line mode, the
     * counter starts at "0/100"; with zero or less no filter is set here, so filters already on
     * the field remain, and the counter is hidden.
     */
    private void applyMaxCount() {
        // 禁止输入超过限制
        if (maxCount > 0) {
            InputFilter[] inputFilters = {new InputFilter.LengthFilter(maxCount)};
            contentView.setFilters(inputFilters);
            // counterView is null until multi-line mode has been entered, so in single-line mode
            // only the length filter applies.
            if (counterView != null) {
                counterView.setText("0/" + maxCount);
                counterView.setVisibility(VISIBLE);
            }
        } else if (counterView != null) {
            counterView.setVisibility(GONE);
        }
    }

    // 绑定键盘事件，监听键盘弹出和收起状态
    private void bindKeyboardListener() {
        // Without an Activity context neither the keyboard observer nor the focus listener is
        // installed.
        if (context instanceof Activity) {
            KeyboardVisibilityObserver observer = new KeyboardVisibilityObserver((Activity) context);
            observer.setListener(new KeyboardVisibilityObserver.KeyboardListener() {

                @Override
                public void keyBoardShow(int height) {
                }

                @Override
                public void keyBoardHide(int height) {
                    // The field is read at call time, so after a mode switch it is the current
                    // EditText that loses focus, not the one present when the observer was
                    // created.
                    final EditText contentView = getEditText(FormEditTextView2.this);
                    if (contentView != null) {
                        contentView.clearFocus();
                    }
                }
            });

            contentView.setOnFocusChangeListener(new OnFocusChangeListener() {

                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (!hasFocus) {
                        getDoneListener(FormEditTextView2.this);
                    }
                }
            });
        }
    }

    public void setDoneListener(DoneListener doneListener) {
    }


    /**
     * This replaces the focus listener set by bindKeyboardListener, and it is tied to the current
     * contentView, so it must be called again after a mode switch. The watcher only sees edits
     * made while the field has focus; text set while it is unfocused does not reach it.
     */
    public void setListableTextWatcher(final TextWatcher watcher) {
        contentView.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    getEditText(FormEditTextView2.this).addTextChangedListener(watcher);
                } else {
                    getEditText(FormEditTextView2.this).removeTextChangedListener(watcher);
                    getDoneListener(FormEditTextView2.this);
                }
            }
        });
    }

    public void setListener(ContentListener listener) {
        if (listener != null) {
            contentView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // ContentListener 没有可调用的回调方法
                    s.toString().trim();
                }
            });
        }
    }

    // ------------------------------------------------ 不同风格下的各种UI业务切换 -----------------------------------------------------

    // 设置为密码风格
    public void turnPasswordStyle() {
        // Hiding the required mark with GONE collapses its space, unlike setRequired(false), which
        // uses INVISIBLE; a later setRequired(true) shows it again.
        contentView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        requiredMark.setVisibility(View.GONE);
        // The text class combined with the password variation makes the keyboard and the field
        // treat the input as a masked password.
        int inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT;
        contentView.setInputType(inputType);
    }


    // 设置为数值风格
    public void turnNumberStyle() {
        int intType = InputType.TYPE_CLASS_NUMBER;
        contentView.setInputType(intType);
        // The fixed limit of 11 replaces every existing filter, including the maxCount limit,
        // while maxCount and the counter's denominator stay as they were.
        InputFilter[] filters = {new InputFilter.LengthFilter(11)};
        contentView.setFilters(filters);
    }

    // 设置为数值风格
    public void turnNumberStyle(int maxLen) {
        // maxCount is updated so afterTextChanged shows maxLen as the denominator, but
        // applyMaxCount is not rerun, so the counter text changes only on the next edit.
        maxCount = maxLen;
        int intType = InputType.TYPE_CLASS_NUMBER;
        contentView.setInputType(intType);
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLen)};
        contentView.setFilters(filters);
    }

    // 设置为小数风格
    public void turnDecimalStyle(final int maxIntegerLength, final int maxDecimalLength) {
        // 数字并且可以带有小数点
        int intType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        contentView.setInputType(intType);
        // The filter checks the text as it would read after the edit, not the typed characters
        // alone; returning null accepts the edit and returning "" drops the typed characters.
        InputFilter[] filters = {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // An empty source is a deletion, which is always accepted.
                if ("".equals(source.toString())) {
                    return null;
                }
                // 拼出输入后的完整文本，分别校验整数位与小数位的长度
                String[] splitArray = ("" + dest.subSequence(0, dstart) + source + dest.subSequence(dend, dest.length()))
                        .split("\\.");
                // With limits 3 and 2, typing "4" after "12" builds "124", a single part of length
                // 3, which passes; typing "4" after "123" builds "1234" and is rejected.
                if (splitArray.length == 1) {
                    if (splitArray[0].length() > maxIntegerLength) {
                        return "";
                    }
                } else {
                    // Text with two dots, such as "1.2.3", splits into three parts and is
                    // rejected.
                    if (splitArray.length != 2) {
                        return "";
                    }
                    if (splitArray[0].length() > maxIntegerLength) {
                        return "";
                    }
                    // With a decimal limit of 2, "12.34" is accepted, while one more digit gives
                    // "12.345", whose decimal part has length 3 and is rejected.
                    if (splitArray[1].length() > maxDecimalLength) {
                        return "";
                    }
                }
                return null;
            }
        }};
        contentView.setFilters(filters);
    }

    // 设置为小数风格
    public void turnDecimalStyle() {
        // 数字并且可以带有小数点
        int intType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        contentView.setInputType(intType);
        // As in the other styles, the fixed limit of 10 replaces every existing filter, including
        // any custom decimal filter set earlier.
        InputFilter[] filters = {new InputFilter.LengthFilter(10)};
        contentView.setFilters(filters);
    }

    /**
     * 是否未填写内容
     */
    public boolean isEmpty() {
        // Whitespace-only text counts as empty, since getContent trims.
        return TextUtils.isEmpty(getContent());
    }

    public Object getValue() {
        return getContent();
    }

    /**
     * A null argument is ignored and leaves the current text; a number such as 12.5 is shown as
     * "12.5".
     */
    public void setValue(Object data) {
        if (data == null) {
            return;
        }
        if (data instanceof String) {
            setContent((String) data);
        } else {
            setContent(String.valueOf(data));
        }
    }

    public void setInputType(int inputType) {
        contentView.setInputType(inputType);
    }

    public String getContent() {
        return contentView.getText().toString().trim();
    }

    /**
     * Null and "" both end up as empty text.
     */
    public void setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            contentView.setText("");
        } else {
            contentView.setText(content);
        }
    }

    public TextView getLabelView() {
        return labelView;
    }

    public EditText getContentView() {
        return contentView;
    }

    public void setHint(String hint) {
        // In multi-line mode a non-empty hint is also stored, so afterTextChanged can bring the
        // placeholder back when the text is cleared; an empty hint is ignored in both modes.
        if (multiStyle) {
            if (!TextUtils.isEmpty(hint)) {
                this.hint = hint;
                placeholderView.setText(hint);
                placeholderView.setVisibility(View.VISIBLE);
                clearIcon.setVisibility(VISIBLE);
            }
        } else {
            // 设置占位文字
            if (!TextUtils.isEmpty(hint)) {
                contentView.setHint(hint);
            }
        }
    }

    public void setLabel(String label) {
        this.label = label;
        labelView.setText(label);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        applyMaxCount();
    }

    /**
     * Turning focus and clicks off blocks editing and the soft keyboard without disabling the view
     * itself.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        if (readOnly) {
            contentView.setFocusableInTouchMode(false);
            contentView.setFocusable(false);
            contentView.setClickable(false);
            // The hint is not restored when read-only is turned off again; call setHint to bring
            // it back.
            contentView.setHint("");
        } else {
            contentView.setFocusableInTouchMode(true);
            contentView.setFocusable(true);
            contentView.setClickable(true);
        }
    }

    public void setRequired(boolean required) {
        this.required = required;
        if (required) {
            requiredMark.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the mark's space so the label stays aligned with required fields.
            requiredMark.setVisibility(View.INVISIBLE);
        }
    }

    public void setViewEnabled(boolean enabled) {
        // Disabling makes the field read-only and recolours the label and the content.
        setReadOnly(!enabled);
        if (enabled) {
            labelView.setTextColor(enabledColor);
            contentView.setTextColor(enabledColor);
        } else {
            labelView.setTextColor(disabledColor);
            contentView.setTextColor(disabledColor);
        }
    }

    /**
     * 切换到多行风格
     */

    public void turnMultiStyle() {
        // The flag is set before re-inflating because setHint reads it; all settings made on the
        // old views (label, required mark, filters, input type) must be applied again afterwards.
        multiStyle = true;
        removeAllViews();
        initMultiMode();
    }

    /**
     * 切换到多行风格
     */

    public void turnMultiStyle(boolean readOnly) {
        multiStyle = true;
        removeAllViews();
        initMultiMode();
        // Read-only must be applied after initMultiMode, since it acts on the newly inflated
        // EditText.
        setReadOnly(readOnly);
    }

    /**
     * The multi-line placeholder and counter references are kept but no longer shown, because
     * removeAllViews detaches them.
     */
    public void turnToNormalMode() {
        multiStyle = false;
        removeAllViews();
        initNormalMode();
    }

    /**
     * The text is written without trimming or filtering by the style methods' rules on content
     * length or form.
     */
    public void readFrom(JSONObject dataObj, String field) {
        if (dataObj != null) {
            String content = dataObj.getString(field);
            contentView.setText(content);
        }
    }

    public interface ContentListener {

    }

    public interface DoneListener {

    }

    /**
     * Anonymous listeners use this accessor to read contentView at call time rather than capturing
     * one instance.
     */
    static EditText getEditText(FormEditTextView2 fv) {
        return fv.contentView;
    }

    static DoneListener getDoneListener(FormEditTextView2 fv) {
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only initMultiMode registers this watcher, so placeholderView and counterView exist whenever
     * this runs. Typing "abc" with maxCount 100 hides the placeholder and icon and shows "3/100";
     * deleting back to empty shows the placeholder again if a hint is stored.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // 记录当前输入长度
        currentLength = s.length();

        // 占位文字显示控制
        if (currentLength == 0 && !TextUtils.isEmpty(hint)) {
            placeholderView.setVisibility(View.VISIBLE);
            clearIcon.setVisibility(VISIBLE);
        } else {
            placeholderView.setVisibility(View.GONE);
            clearIcon.setVisibility(GONE);
        }

        // 动态更新字数统计（例如：0/100）
        if (maxCount > 0) {
            counterView.setText(currentLength + "/" + maxCount);
        }
    }

}
