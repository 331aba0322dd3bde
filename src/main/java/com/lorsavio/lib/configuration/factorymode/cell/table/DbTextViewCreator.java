/*
 * Builds a read-only text cell as a TextView created in code. initStyleParams maps the cell's
 * style type to a text appearance and adds a leading icon for two of the list styles. createCell
 * applies that style, the layout parameters, the text, right gravity and a left padding. When the
 * cell may send link messages, each finished text change posts a KeyValueEvent with the cell's key
 * and new text on the default EventBus, so other subscribers can react to this value.
 */
package com.lorsavio.lib.configuration.factorymode.cell.table;

import res.DrawableRes2;
import res.StyleIds;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.TextView;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.DbTextViewCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.TextViewCell;
import com.lorsavio.lib.configuration.eventbus.KeyValueEvent;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.DbTextViewUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;

import app.util.DensityUtil;
import de.greenrobot.event.EventBus;

/**
 * 静态文本组件工厂
 *
 */
public class DbTextViewCreator implements ICreateCell {

	
	/**
	 * Public and static so any TextViewCell can be styled the same way. Each branch compares the
	 * literal first, so a null style type does not throw; null and unknown styles fall back to the
	 * main list text appearance.
	 */
	public static void initStyleParams(Context context,TextViewCell cell,TextView textView) {
		String style = cell.getStyleType();
		if ("style_type_list_clock_text".equals(style)) {
			textView.setTextAppearance(context, StyleIds.list_gray_text);
			// The icon goes on the left at its intrinsic size. The two icon styles share the gray
			// appearance and differ only in the drawable.
			Drawable drawable = context.getResources().getDrawable(DrawableRes2.o);
			textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		} else if ("style_type_list_distance_text".equals(style)) {
			textView.setTextAppearance(context, StyleIds.list_gray_text);
			Drawable drawable = context.getResources().getDrawable(DrawableRes2.p);
			textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		} else if ("style_type_list_main_text".equals(style)) {
			textView.setTextAppearance(context, StyleIds.list_main_text);
		} else if ("style_type_list_blue_text".equals(style)) {
			textView.setTextAppearance(context, StyleIds.list_blue_text);
		} else if ("style_type_list_gray_text".equals(style)) {
			textView.setTextAppearance(context, StyleIds.list_gray_text);
		} else if ("style_type_list_yellow_text".equals(style)) {
			textView.setTextAppearance(context, StyleIds.list_yellow_text);
		} else if ("style_type_list_green_text".equals(style)) {
			textView.setTextAppearance(context, StyleIds.list_green_text);
		} else {
			textView.setTextAppearance(context, StyleIds.list_main_text);
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public AbstractUnit createCell(Context context,BasicFragment basicFragment,
			AbstractComponentCell cell) {
		// The cell is passed to initStyleParams as a TextViewCell, so DbTextViewCell must be a
		// subtype of TextViewCell.
		final DbTextViewCell tcell = (DbTextViewCell)cell;
		TextView textView = new TextView(context);
		initStyleParams(context, tcell, textView);
		
		
		// 初始化LayoutParams.
		LayoutParamsUtil.initLayoutParams(cell, textView);
		// A null value leaves the TextView empty.
		if (tcell.getValue() != null) {
			textView.setText(tcell.getValue());
			
		}
		String grivity = tcell.getGravity();
		// Only "right" changes the gravity here. Unlike the date factory, there is no "center"
		// case.
		if (null != grivity) {
			if (grivity.equals("right")) {
				//如果右方对齐设置父容器里的子组件（TextView）也右方对齐
				textView.setGravity(Gravity.RIGHT);
			} 
		}
		// Five dp of left padding, converted to pixels for the current screen; the other sides
		// stay zero.
		textView.setPadding(DensityUtil.dip2px(context, 5), 0, 0, 0);
		// The watcher is attached only when link messages are enabled, so a plain text cell posts
		// no events. Because it uses afterTextChanged, each later setText on the view posts one
		// event carrying the full new text.
		if (tcell.isCanSendLinkMsg()) {
			// 设置公共变量地址的组件动态改变
			TextWatcher tw = new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					KeyValueEvent event = new KeyValueEvent(tcell.getKey(), s.toString());
					EventBus.getDefault().post(event);
				}
			};   
			textView.addTextChangedListener(tw);
		}
		
		return new DbTextViewUnit(context, basicFragment, tcell, textView);
	}
}
