/*
 * A search bar made of an icon, a text field, a tappable alert text on the right, and an
 * advanced-search label and button. Every change in the field is forwarded untrimmed to the
 * SearchListener, while getContent returns trimmed text. Taps on the alert text go to the
 * RightTextClickListener. Both listeners are read when the event happens, so they can be set or
 * replaced at any time, and with none set the event is dropped.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import app.click.DebouncedClickListener;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;

/**
 * 搜索框
 *
 */
public class SearchLayoutView extends LinearLayout {

	private Context context;

	private ImageView iconImage;
	private TextView alertText;
	private EditText searchEdit;
	private TextView advancedSearchLabel;
	private TextView advancedSearchBtn;

	private SearchListener searchListener;
	private RightTextClickListener rightTextClickListener;


	public SearchLayoutView(Context context) {
		this(context, null);
	}

	public SearchLayoutView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		LayoutInflater.from(context).inflate(LayoutRes.view_search_layout, this);
		searchEdit = findViewById(DrawableRes2.search_edit);
		alertText = findViewById(DrawableRes2.alert_text);
		iconImage = findViewById(DrawableRes2.icon_image);
		advancedSearchLabel = findViewById(DrawableRes2.advanced_search_label);
		advancedSearchBtn = findViewById(DrawableRes2.advanced_search_btn);

		// afterTextChanged runs for each edit, including setContent calls, so the listener sees
		// every intermediate string. For example, typing "ab " delivers "a", "ab", then "ab ".
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String content = s.toString();
				if (searchListener != null) {
					searchListener.onSearch(content);
				}
			}
		});
		// The click goes through onNoDoubleClick, and the listener field is checked on each tap,
		// so one set after construction still takes effect.
		alertText.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				if (rightTextClickListener != null) {
					rightTextClickListener.onClick();
				}
			}
		});

		iconImage.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				// 图标点击暂无处理
			}
		});
	}

	/**
	 * 设置提示语
	 */
	public void setHint(String content) {
		searchEdit.setHint(content);
	}


	/**
	 * 获取内容
	 */
	public String getContent() {
		// Trimmed, unlike the text passed to onSearch, so "  ab " comes back as "ab".
		return searchEdit.getText().toString().trim();
	}

	/**
	 * 设置内容
	 */
	public void setContent(String content) {
		// This passes through the TextWatcher above, so the SearchListener is also called with
		// this content.
		searchEdit.setText(content);
	}

	/**
	 * 设置提示文字
	 */
	public void setAlert(String alert) {
		alertText.setText(alert);
	}

	/**
	 * 左边图标是否显示
	 */
	public void setIconVisible(boolean visibility) {
		// GONE rather than INVISIBLE, so a hidden icon gives up its space in the row.
		if (visibility) {
			iconImage.setVisibility(View.VISIBLE);
		} else {
			iconImage.setVisibility(View.GONE);
		}
	}

	/**
	 * 提示文字是否显示
	 */
	public void setAlertVisible(boolean visibility) {
		if (visibility) {
			alertText.setVisibility(View.VISIBLE);
		} else {
			alertText.setVisibility(View.GONE);
		}
	}

	public void setAlertColor(int color) {
		alertText.setTextColor(color);
	}

	/**
	 * 右侧文字图标点击监听
	 */
	public void setRightTextClickListener(RightTextClickListener listener) {
		rightTextClickListener = listener;
	}

	/**
	 * 内容改变监听
	 */
	public void setOnSearchListener(SearchListener listener) {
		searchListener = listener;
	}

	/**
	 * 左侧图标点击事件监听（不保存监听）
	 */
	public void setOnIconClickListener(IconClickListener listener) {
	}

	/**
	 * 设置高级功能按钮点击监听
	 */
	public void setOnSearchBtnClickListener(View.OnClickListener listener) {
		// Setting a listener reveals both advanced-search views, and nothing in this class hides
		// them again.
		advancedSearchLabel.setVisibility(View.VISIBLE);
		advancedSearchBtn.setVisibility(View.VISIBLE);
		advancedSearchBtn.setOnClickListener(listener);
	}

	/**
	 * 高级按钮字体颜色
	 */
	public void setAdvancedSearchBtnTextColor(int color) {
		advancedSearchBtn.setTextColor(color);
	}

	public void setIconImageRes(@DrawableRes int resId) {
		// Sets the background rather than the image source, so the drawable is drawn to the view's
		// full bounds.
		iconImage.setBackgroundResource(resId);
	}

	// 搜索事件监听
	public interface SearchListener {
		void onSearch(String content);
	}

	// 左侧图标点击监听
	public interface IconClickListener {
	}

	// 右侧图标点击监听
	public interface RightTextClickListener {
		void onClick();
	}

}
