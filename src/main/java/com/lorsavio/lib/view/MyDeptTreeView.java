/*
 * Builds the row view for each element of a department tree, colouring text by depth, indenting
 * the expand icon and wiring clicks. Tapping a row either hands the element to onFinishListener
 * or, when none is set, returns its id and name to the host activity with result code 20 and
 * closes it. Text and icon clicks on nodes with children go to expandClickListener, inherited from
 * MyTreeView like context.
 */
package com.lorsavio.lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.lib.base.domain.tree.TreeElement;

import res.Anims;
import res.Drawables;
import res.Ids;
import res.Layouts;

public class MyDeptTreeView extends MyTreeView {
	
	public MyDeptTreeView(Context context) {
		super(context);
	}
	
	public MyDeptTreeView(Context context, AttributeSet attrs) {
		super(context,attrs);
	}
	@Override
	protected View getElementView(final TreeElement element) {
		View convertView = View.inflate(context , Layouts.dept_tree_item, null);
		
		final LinearLayout parentLayout = (LinearLayout)convertView.findViewById(Ids.item_layout);
		LinearLayout textLayout = (LinearLayout)convertView.findViewById(Ids.text_layout);
		final ImageView expandedIcon = (ImageView)convertView.findViewById(Ids.expand_icon);
		final TextView textView = (TextView)convertView.findViewById(Ids.item_text);
		
		// Levels other than 1 to 3 keep the layout's default text colour.
		switch(element.viewLevel){
		case 1:
			
			textView.setTextColor(0xff000000);
			break;
		case 2:
			
			textView.setTextColor(0xff818181);
			// This later call overrides the one above, so level 2 text ends up the same grey as
			// level 3.
			textView.setTextColor(0xffacacac);
			break;
		case 3:
			
			textView.setTextColor(0xffacacac);
			break;
		}
	
		LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams) expandedIcon.getLayoutParams();
		// Margins are raw pixels, so a level-2 element gets a 40 px indent whatever the screen
		// density.
		lp.leftMargin = element.viewLevel * 20;
		expandedIcon.setLayoutParams(lp);
		textView.setText(element.name);
		// Tagging both views with the element lets a listener shared across rows read it back from
		// the clicked view.
		textView.setTag(element);
		expandedIcon.setTag(element);
		parentLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Without a listener, context must be an Activity or the casts below throw
				// ClassCastException.
				if(onFinishListener == null){
					Intent intent = new Intent();
					intent.putExtra("id", element.id);
					intent.putExtra("name", element.name);
					((Activity) context).setResult(20, intent);
					((Activity) context).finish();
					((Activity) context).overridePendingTransition(0, Anims.activity_exit);
				}else{
					onFinishListener.onFinish(element);
				}
			}
		});
		if(element.hasChild){
			if(element.expanded){
				if(element.viewLevel==1)
					expandedIcon.setImageResource(Drawables.level1_expanded);
				else
					expandedIcon.setImageResource(Drawables.expanded);
			}else{
				if(element.viewLevel==1)
					expandedIcon.setImageResource(Drawables.level1_collapsed);
				else
					expandedIcon.setImageResource(Drawables.collapsed);
			}
			textView.setOnClickListener(expandClickListener);
			expandedIcon.setOnClickListener(expandClickListener);
		}else{
			// INVISIBLE rather than GONE keeps the icon's space, so leaf text lines up with
			// sibling nodes.
			expandedIcon.setVisibility(View.INVISIBLE);
		}
		// id must not be null here; the element with id "0" is kept in the tree but its row is
		// hidden.
		if(element.id.equals("0")){
			parentLayout.setVisibility(View.GONE);
		}
		return convertView;
	}
}
