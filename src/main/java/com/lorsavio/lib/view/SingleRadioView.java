/*
 * Lays out a single-choice set of radio buttons inside a FlowRadioGroup, in rows of columnCount,
 * and reports the choice by id. setData turns its input into IdName items, and addRows, addRow and
 * addRadioButton build them into horizontal rows, padding the last row with invisible buttons and
 * adding 5dp spacers. The group's change listener maps the checked view id back to that button's
 * tag, or its text if untagged, and stores it as selectId. Ignore keys, column count, height and
 * mode are only read while buttons are built, so they must be set before setData.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.res2.DimenRes;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util.DensityUtil;

import com.lorsavio.base.bean.IdName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SingleRadioView extends LinearLayout {
	private Context context;
	
	private FlowRadioGroup radioGroup;
	/**
	 * Static, so buttons across all instances get distinct ids. Ids start at 1 and only grow.
	 */
	private static int nextId=1;
	
	private CheckedListener checkedListener;
	
	/**
	 * Used as a set: only containsKey is consulted, and every value is 1.
	 */
	private Map ignoreKeys=new HashMap();
	/**
	 * Maps an item id to its button for checkValue. It is cleared on each setData.
	 */
	private Map radioButtons=new HashMap();
	private String selectId;
	
	private int radioHeight=0; // 0 表示默认高度，正整数表示dip高度
	
	private int uiMode=1;
	private int columnCount=3;
	
	public SingleRadioView(Context context) {
		super(context);
		this.context=context;

		initViews();
	}
	
	public SingleRadioView(Context context,AttributeSet attributeSet){
		super(context,attributeSet);
		this.context=context;
		
		initViews();
	}
	
	@SuppressWarnings("rawtypes")
	private void initViews(){
		LayoutInflater.from(context).inflate(LayoutRes.single_radio_group, this);
		
		radioGroup=this.findViewById(DrawableRes2.radio_group);
		// Walks the group's radio buttons and stops at the first whose view id matches checkedId.
		// The listener is notified only when a match is found.
		radioGroup.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(FlowRadioGroup group, int checkedId) {				
				Object tag;
				for (int i = 0; i < group.getRadioButtonCount(); i++) {
					RadioButton rb = group.getRadioButton(i);
					if (checkedId == rb.getId()) { // 当前选中项
						tag = rb.getTag();
						selectId = tag == null ? rb.getText().toString() : tag
								.toString();
						if (checkedListener != null) {
							checkedListener.onChecked(selectId);
						}
						break;
					}
				}
			}
		});		
		
	}
	
	/**
	 * Selection, the button map and all rows are reset first, and a null string leaves the view
	 * empty. "a,b,c" gives three items whose id and name are the same code. split drops trailing
	 * empties, so "a,b," gives two items.
	 */
	public void setData(String strData){
		selectId = null;
	    radioButtons.clear();
	    radioGroup.removeAllViews();
	    if (strData==null)
	      return;
	    String[] codes = strData.split(",");
	    List data=new ArrayList();
	    for(String code:codes){
	    	IdName idName=new IdName();
	    	idName.setId(code);
	    	idName.setName(code);
	    	data.add(idName);
	    }
	    addRows(data);
	}

	public void setData(List<IdName> data) {
	    selectId = null;
	    radioButtons.clear();
	    radioGroup.removeAllViews();
	    if (data==null)
	      return;
	    
	    addRows(data);
	}

	/**
	 * columnCount must be positive. With columnCount 3, 7 items give rows=2 and left=1: two full
	 * rows, then a third row of 3 slots holding item 6 and two invisible placeholders. 2 items
	 * give rows=0, so a single row of just 2 slots is built with no padding.
	 */
	private void addRows(List data){
	    int rows;
	    int count = data.size();
	    if (count==0)
	    	return;	    
	    rows = count / columnCount;
	    int left = count % columnCount;
	    
	    if(rows==0){
	    	addRow(data,0,left);
	    	return;
	    }
	    
	    for(int i=0;i<rows;i++){
	    	addRow(data,i,columnCount);
	    }
	    
	    if(left!=0){
	    	addRow(data,rows,columnCount);
	    }
	}
	
	/**
	 * The slot index uses columnCount, not colCount, so the short single row still maps to items
	 * 0..left-1. Every row is followed by a 5dp spacer inside the group.
	 */
	private void addRow(List data,int rowIndex,int colCount){
	    LinearLayout llRow = new LinearLayout(context);
	    llRow.setOrientation(LinearLayout.HORIZONTAL);
	    
	    boolean hasViewSepartor;//添加竖状分隔图
		for(int col=0;col<colCount;col++){
			hasViewSepartor=true;
			if(col>=colCount-1){
				hasViewSepartor=false;
			}
			if(rowIndex*columnCount+col<data.size()){
				IdName idName=(IdName) data.get(rowIndex*columnCount+col);
				addRadioButton(idName,llRow,hasViewSepartor);
			}else{
				addRadioButton(null,llRow,hasViewSepartor);
			}
			
		}
		
	    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
	    radioGroup.addView(llRow, params);
	    
	    TextView spanView=new TextView(context);
	    LayoutParams spanParams = new LayoutParams(LayoutParams.MATCH_PARENT,DensityUtil.dip2px(context, 5.0f));
	    radioGroup.addView(spanView,spanParams);
	}
	
	/**
	 * Each button has zero width and weight 1, so the slots in a row share its width equally.
	 * Height is 50dp when radioHeight is 0, radioHeight dp when it is positive, and WRAP_CONTENT
	 * when it is negative.
	 */
	private void addRadioButton(IdName value,LinearLayout layout,boolean hasViewSepartor){
		RadioButton rb;
		if(uiMode==1){
			rb = (RadioButton) LayoutInflater.from(context).inflate(
			        LayoutRes.view_single_radio, null);
		}else{
			rb = (RadioButton) LayoutInflater.from(context).inflate(
			        LayoutRes.view_single_radio, null);		    
		}    
		rb.setId(nextId++);
		
		if(value!=null){
			String key=value.getId();
			rb.setText(value.getName());
			rb.setTag(value.getId());
			radioButtons.put(value.getId(), rb);
			
			// An ignored key is still registered in radioButtons, so checkValue can still find its
			// button even though it is disabled.
			if (ignoreKeys.containsKey(key)) {
				rb.setFocusable(false);
				rb.setEnabled(false);
				rb.setTextColor(0xffcbcbcb);
				rb.setBackgroundResource(DimenRes.radio_disabled_background);
			}
			rb.setVisibility(VISIBLE);
		}else{
			rb.setVisibility(INVISIBLE);
		}
		
		int height;
		if(radioHeight==0){
			height=DensityUtil.dip2px(context, 50.0f);
		}else if(radioHeight>0){
			height=DensityUtil.dip2px(context, radioHeight);
		}else{
			height=LayoutParams.WRAP_CONTENT;
		}
		
	    LayoutParams params = new LayoutParams(0,height,1.0f);
	    layout.addView(rb, params);
	    
	    // The last cell in a row gets no 5dp spacer after it.
	    if(hasViewSepartor){// 不是最后一列添加个竖形图
	    	TextView verticalSpace=new TextView(context);
	    	layout.addView(verticalSpace,new LayoutParams(DensityUtil.dip2px(context, 5.0f),LayoutParams.WRAP_CONTENT));
	    }
	    
	}
	
	public void addIgnoreKey(String key) {
	    this.ignoreKeys.put(key, Integer.valueOf(1));
	}

	/**
	 * Unknown values, or a call before setData, leave the selection unchanged.
	 */
	public void checkValue(String value) {
		RadioButton button = (RadioButton)this.radioButtons.get(value);
		if (button != null)
			button.setChecked(true); 
	}

	public String getSelectId() {
		return this.selectId;
	}
	
	public void setCheckedListener(CheckedListener listener) {
		this.checkedListener=listener;
	}
	
	public void setRadioHeight(int height) {
	    this.radioHeight = height;
	}
	
	public void setUiMode(int mode) {
		this.uiMode=mode;
	}
	
	public void setColumnCount(int columnCount) {
		this.columnCount=columnCount;
	}
	
	public void setReadonly(boolean readonly) {
	}
	
	public interface CheckedListener{
		void onChecked(String selectId);
	}
}
