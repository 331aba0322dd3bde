/*
 * Applies a cell's layout settings to an Android view placed in a TableRow: column and span,
 * margins converted from dp to pixels, and, for text views, font size and color.
 */
package com.lorsavio.lib.configuration.util;

import android.view.Gravity;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.LayParams;
import com.lorsavio.lib.base.MyApplication;

import app.util.DensityUtil;

public class LayoutParamsUtil {
	public static void initLayoutParams(AbstractComponentCell cell,View view){
		TableRow.LayoutParams params = new TableRow.LayoutParams();
		params.gravity=Gravity.CENTER_VERTICAL;
		
		// Column and span are set only when either is nonzero; a span of 0 keeps TableRow's
		// default span of 1.
		if(cell.getCol()!=0 || cell.getColSpan()!=0){
			if(cell.getColSpan()!=0) params.span=cell.getColSpan();
			params.column=cell.getCol();
		}
		
		LayParams layParams=cell.getLayoutParams();
		int paddingBottom=layParams.getMarginBottom();
		int paddingLeft=layParams.getMarginLeft();
		int paddingRight=layParams.getMarginRight();
		int paddingTop=layParams.getMarginTop();
		
		
		// Margins are converted and applied only if at least one is positive; left 8 with the rest
		// 0 becomes 8 dp in pixels on the left only.
		if (paddingBottom > 0 || paddingLeft>0 || paddingRight>0 || paddingTop>0){
			paddingLeft = DensityUtil.dip2px(MyApplication.instance, paddingLeft); 
			paddingBottom = DensityUtil.dip2px(MyApplication.instance, paddingBottom); 
			paddingRight = DensityUtil.dip2px(MyApplication.instance, paddingRight); 
			paddingTop = DensityUtil.dip2px(MyApplication.instance, paddingTop); 
			params.setMargins(paddingLeft, paddingTop, paddingRight, paddingBottom);
		}
		
		view.setLayoutParams(params);
		
		if(view instanceof TextView){
			// -1 means no font size or color was configured; setTextSize(float) takes the size in
			// sp.
			if(cell.getFontSize()!=-1){
				((TextView)view).setTextSize(cell.getFontSize());
			}
			
			if(cell.getFontColor()!=-1){
				((TextView)view).setTextColor(cell.getFontColor());
			}
		}
		
		cell.getBackgroundFileName();
	}
}
