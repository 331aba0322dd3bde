/*
 * Builds the Button for a tree-selection cell in a configured table form and wires it to open a
 * picker screen. The context must be a TableViewBasicActivity and obj a TreeSelectViewCell. The
 * button shows the cell's value and takes the cell's column and span inside a TableRow. When the
 * cell is clickable, tapping it starts TreeInfoSelectActivity for a result, and the cell keeps a
 * reference to the button through setView.
 */
package com.lorsavio.lib.config.factorymode.tableviewmodel;

import res.ColorRes2;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TableRow;

import androidx.fragment.app.Fragment;

import app.util.DensityUtil;

import com.lorsavio.legwork.config.domain.tableviewmodel.TreeSelectViewCell;
import com.lorsavio.lib.activity.TreeInfoSelectActivity;
import com.lorsavio.lib.config.activity.TableViewBasicActivity;
import com.lorsavio.lib.config.factorymode.ICreateForm;

public class TreeSelectView implements ICreateForm {
	@Override
	public View createForm(Context context, final Fragment mFragment, Object obj) {
		final TableViewBasicActivity activity=(TableViewBasicActivity)context;
		final TreeSelectViewCell cell=(TreeSelectViewCell)obj;
	    
		Button button=new Button(context);
		button.setTextSize(15);
		button.setTextColor(context.getResources().getColor(ColorRes2.button_text));
		// A null value shows the fixed prompt text instead of an empty button.
		if(cell.getValue()==null){
			button.setText("点击选择");
		}else{
			button.setText(cell.getValue());
		}
		TableRow.LayoutParams layout2=new TableRow.LayoutParams();
	    layout2.setMargins(0, 0, DensityUtil.dip2px(context,8), 0);
	    layout2.gravity=Gravity.CENTER_VERTICAL;
	    // Column and span are applied only when at least one of them is non-zero; with both zero
	    // the TableRow places the button by its own defaults.
	    if((cell.getCol()==0)&&(cell.getColSpan()==0)){
	    	
	    }else{
	    	layout2.span=cell.getColSpan();
	    	layout2.column=cell.getCol();
	    }
	    button.setLayoutParams(layout2);
	    
	    if(cell.isClickable()){
	    button.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view) {
				// Clears the activity's refresh flag first, then passes the cell's model, name and
				// current value to the picker.
				activity.setmNeedRefreshValue(false);
				 Intent intent=new Intent(context,TreeInfoSelectActivity.class);
				 intent.putExtra("codevalue",cell.getModel());
				 intent.putExtra("infoname", cell.getName());
				 intent.putExtra("hintvalue", cell.getValue());
				 // The cell id must be a decimal integer string: id "12" gives request code 12,
				 // while a non-numeric id throws NumberFormatException inside the click.
				 activity.startActivityForResult(intent,Integer.parseInt(cell.getId()));
			}
	    });
	    }else{
	    	button.setClickable(false);
	    }
		cell.setView(button);
		return button;
	}

}
