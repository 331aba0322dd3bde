/*
 * Turns a TextViewCell into a display TextView. A named style type picks the text appearance, plus
 * a leading icon for two of the types. Layout parameters, the initial value, alignment, 5 dp
 * horizontal padding and line limits are then applied. When the cell can send link messages, every
 * later text change is broadcast on the default EventBus as a KeyValueEvent carrying the cell key
 * and the new text.
 */
package com.lorsavio.lib.configuration.factorymode.cell.table;

import app.res.DrawableRes2;
import app.res.StyleRes;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.TextView;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.TextViewCell;
import com.lorsavio.lib.configuration.eventbus.KeyValueEvent;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.TextViewUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;

import app.util.DensityUtil;

import de.greenrobot.event.EventBus;

public class TextViewCreator implements ICreateCell {

	/**
	 * Maps the cell's style type string to a text appearance. The clock and distance types also
	 * get a left drawable at its intrinsic size. A null or unrecognised type falls back to
	 * list_main_text, the same result as style_type_list_main_text.
	 */
	public static void initStyleParams(Context context,TextViewCell cell,TextView tv){
		String styleType=cell.getStyleType();
		if("style_type_list_clock_text".equals(styleType)){
			tv.setTextAppearance(context,StyleRes.list_gray_text);
			tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(DrawableRes2.ic_list_clock), null, null, null);
		}
		else if("style_type_list_distance_text".equals(styleType)){
			tv.setTextAppearance(context,StyleRes.list_gray_text);
			tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(DrawableRes2.ic_list_distance), null, null, null);
		}
		else if("style_type_list_main_text".equals(styleType)){
			tv.setTextAppearance(context,StyleRes.list_main_text);
		}
		else if("style_type_list_blue_text".equals(styleType)) {
			tv.setTextAppearance(context,StyleRes.list_blue_text);
		}
		else if("style_type_list_gray_text".equals(styleType)){
			tv.setTextAppearance(context,StyleRes.list_gray_text);
		}
		else if("style_type_list_yellow_text".equals(styleType)){
			tv.setTextAppearance(context, StyleRes.list_yellow_text);
		}
		else if("style_type_list_green_text".equals(styleType)){
			tv.setTextAppearance(context, StyleRes.list_green_text);
		}
		else if("style_type_list_red_text".equals(styleType)){
			tv.setTextAppearance(context, StyleRes.list_red_text);
		}
		else{
			tv.setTextAppearance(context,StyleRes.list_main_text);
		}
	}
	
	
	@Override
	public AbstractUnit createCell(Context context,final BasicFragment fragment,final AbstractComponentCell cell) {
		final TextViewCell tcell=(TextViewCell)cell;
		TextView tv=new TextView(context);
		initStyleParams(context, tcell, tv);
		LayoutParamsUtil.initLayoutParams(cell, tv);
		if(tcell.getValue()!=null){
			tv.setText(tcell.getValue());
		}
		
		String gravity=tcell.getGravity();
		// Only "right" and "center" change the alignment. A null gravity, "left" or any other
		// string keeps the TextView default.
		if (gravity!=null) {
			if(gravity.equals("right"))
				tv.setGravity(Gravity.RIGHT);
			else if(gravity.equals("center"))
				tv.setGravity(Gravity.CENTER);
		}
		
		tv.setPadding(DensityUtil.dip2px(context, 5), 0, DensityUtil.dip2px(context, 5), 0);
		
		final int minLine = tcell.getMinLine();
		// A positive minimum line count takes precedence and singleLine is then ignored. For
		// example, a cell with minLine 3 and singleLine true still wraps over at least three
		// lines. Single-line mode truncates the end with an ellipsis.
		if(minLine > 0){
			tv.setMinLines(minLine);
		}else if(tcell.isSingleLine()) {
			//尽量单行显示多个时用省略号
			tv.setSingleLine(true);
			tv.setEllipsize(TextUtils.TruncateAt.END);
		}
		
		// The watcher is attached after the initial setText, so the starting value is never
		// posted. Only changes made after creation send an event.
		if(tcell.isCanSendLinkMsg()){
            tv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    KeyValueEvent event =new KeyValueEvent(tcell.getKey(),s.toString());
                    EventBus.getDefault().post(event);
                }
            });
        }
		return new TextViewUnit(context,fragment,tcell,tv);
	}
}
