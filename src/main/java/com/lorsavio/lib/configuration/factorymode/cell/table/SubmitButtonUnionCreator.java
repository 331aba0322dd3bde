/*
 * Builds the pair of submit buttons for a table form. It inflates the shared layout, sizes it from
 * the cell's layout parameters, and wires both buttons to the owning fragment's submit. The view
 * is then wrapped in a SubmitButtonUnionUnit. The two buttons differ only in the
 * finish-after-submit flag they pass before submitting.
 */
package com.lorsavio.lib.configuration.factorymode.cell.table;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.SubmitButtonUnionCell;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.fragment.TableFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.SubmitButtonUnionUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;

public class SubmitButtonUnionCreator implements ICreateCell {

	@Override
	public AbstractUnit createCell(Context context,BasicFragment parent,AbstractComponentCell cell) {
		final SubmitButtonUnionCell buttonCell=(SubmitButtonUnionCell)cell;
		LayoutInflater inflater=LayoutInflater.from(context);
		View buttonView=inflater.inflate(LayoutIds.submit_button_union, null);
		final Button btnRight=(Button)buttonView.findViewById(ViewIds.submit_union_right);
		Button btnLeft=(Button)buttonView.findViewById(ViewIds.submit_union_left);
		LayoutParamsUtil.initLayoutParams(cell, buttonView);
		
		// The left button submits and asks the fragment to finish afterwards. The flag is set
		// before submit() so it is already in place when submit runs. Under any parent other than
		// a TableFragment, the click does nothing.
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(parent instanceof TableFragment){
					((TableFragment)parent).isFinishAfterSubmit(true);
					((TableFragment)parent).submit();
				}
			}
		});
		// The right button runs the same submit with the finish flag false, so the form stays open
		// after submitting.
		btnRight.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(parent instanceof TableFragment){
					((TableFragment)parent).isFinishAfterSubmit(false);
					((TableFragment)parent).submit();
				}
				
			}
		});
		
		
		return new SubmitButtonUnionUnit(context,parent,cell,buttonView);
	}

}
