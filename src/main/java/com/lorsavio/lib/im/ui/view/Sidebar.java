/*
 * Vertical index bar that draws 28 labels (an arrow, "#" and A to Z) evenly down its height. A
 * touch maps its y position to a label, shows it in a sibling header TextView and scrolls the
 * attached ListView to the matching adapter section. setListView must be called for scrolling to
 * happen, and the parent layout must hold a TextView with id MipmapRes.sidebar_header.
 */
package com.lorsavio.lib.im.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.im.DrawableRes2;
import app.im.MipmapRes;

import chat.adapter.ContactListAdapter;

import app.util.DensityUtil;

public class Sidebar extends View {  
	private String[] letters;
	private Context context;
	private Paint paint;
	private ListView listView;
	private TextView headerView;
	/**
	 * Set in onDraw, so touch mapping relies on the view having been drawn at least once.
	 */
	private float sectionHeight;
	public Sidebar(Context context, AttributeSet attrs) {  
		super(context, attrs);  
		this.context = context;
		this.init();
	}  
	
	private void init(){
		letters = new String[]{"↑","#","A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);  
		paint.setColor(Color.DKGRAY);  
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(DensityUtil.sp2px(context, 10));
	}
	
	public void setListView(ListView listView) {
		this.listView = listView;
	}

	private int getSectionIndex(float y){
		// Example: height 560 gives sectionHeight 20; y 45 gives 2, which is "A"; y above the top
		// or below the bottom clamps to the first or last label.
		int result = (int)(y / sectionHeight);
		if(result < 0){ 
			result = 0;
		}  
		if(result > letters.length - 1){  
			result = letters.length - 1;
		} 
		return result;
	}
	
	private void setHeaderTextAndscroll(MotionEvent event){
		if(listView != null){
			String headerText = letters[this.getSectionIndex(event.getY())];  
			headerView.setText(headerText);  
		    @SuppressWarnings("unchecked")
		    ContactListAdapter adapter = (ContactListAdapter)listView.getAdapter(); 
		    String[] sections = (String[]) adapter.getSections();
		    try {
				// Sections are scanned from the end; the first match found jumps the list to that
				// section's position, and a label with no section leaves the list where it is.
				for (int i = sections.length - 1;i>-1;i--) {
					if(sections[i].equals(headerText)){
					    listView.setSelection(adapter.getPositionForSection(i));
					    break;
					}
				}
			} catch (Exception e) {
				Log.e("setHeaderTextAndscroll", e.getMessage());
			}
		}
	}
  
    @Override
    protected void onDraw(Canvas canvas) {  
        super.onDraw(canvas);  
        float width = getWidth() / 2;  
        int height = getHeight();
        // Each label gets an equal slot, and its text baseline sits at the bottom of its slot,
        // sectionHeight * (i + 1).
        sectionHeight = height / letters.length;
        int lenght = letters.length;
        for (int i = lenght - 1;i > -1; i--) {
        	canvas.drawText(letters[i],width, sectionHeight * (i + 1), paint);  
        }
    }
    
    @Override  
    public boolean onTouchEvent(MotionEvent event) {  
        final int action = event.getAction();  
        switch(action){  
	        case MotionEvent.ACTION_DOWN:
	        	// The header is looked up once, on the first touch, from the parent layout.
	        	if(headerView == null){
	        		View layout = (View)this.getParent();
		        	headerView = (TextView) layout.findViewById(MipmapRes.sidebar_header);  
	        	}
	        	setHeaderTextAndscroll(event);
	        	headerView.setVisibility(View.VISIBLE);  
				setBackgroundResource(DrawableRes2.sidebar_bg);
	        	// Returning true on down is what lets this view receive the following move and up
	        	// events.
	        	return true;
	        case MotionEvent.ACTION_MOVE:
	        	setHeaderTextAndscroll(event);
				return true;
	        case MotionEvent.ACTION_UP:
	        case MotionEvent.ACTION_CANCEL:
	        	headerView.setVisibility(View.INVISIBLE);  
				// Clears the highlight background set on touch down.
				setBackgroundColor(Color.TRANSPARENT);
				return true;
	        default:
	        	return super.onTouchEvent(event);
        }
    }  
}
