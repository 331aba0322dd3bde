/*
 * Wraps a button that shows the chosen value of a web-select cell, stores that value in the cell
 * and broadcasts it to linked units. setValue writes the cell, may ask the UpdateFragment to query
 * at once, and may post a KeyValueEvent; setShownValue sends values from linked events through it.
 * onEventMainThread reacts to three kinds of link: a matching link key copies the value, matching
 * filter conditions take the value, and matching operate conditions recompute a numeric sum.
 * getValue returns either the stored id or the button text, depending on the cell.
 */
package com.lorsavio.lib.configuration.unit;

import resources.ViewIds;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.SelectWithWebComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterCondition;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.OperateCondition;
import com.lorsavio.lib.configuration.eventbus.KeyValueEvent;
import com.lorsavio.lib.configuration.fragment.UpdateFragment;
import com.lorsavio.lib.configuration.util.ConfigurationUtil;

import java.util.List;

import app.info.CommonTools;

import de.greenrobot.event.EventBus;

import app.util.StringUtils;

public class SelectWithWebViewUnit extends BasicUnit {
	private Button btn;
	private SelectWithWebComponentCell sCell;
	
	public SelectWithWebViewUnit(Context context, Fragment fragment, AbstractComponentCell cell, View view) {
		super(context, fragment, cell, view);
		
		sCell = (SelectWithWebComponentCell) cell;
		// The view may be the button itself or a layout that holds it under sw_component_btn.
		if(view instanceof Button) {
			btn = (Button) view;
		} else {
			btn = (Button) view.findViewById(ViewIds.sw_component_btn);
		}
	}
	
	public String getName() {
		return btn.getText().toString();
	}

    @Override
    public String getValue() {
		// A parent value of "%%" is reported as no value at all, before the id-or-text choice.
		if ("%%".equals(super.getValue())) {
			return null;
		}
    	if(sCell.isGetIdValue()) {
    		return super.getValue();
    	}
		// When ids aren't requested, the trimmed button text is the value.
		return btn.getText().toString().trim();
	}
    
    /**
     * 条件拦截
     */
    @Override
    public boolean isStop(Context context) {
    	// Only required cells can block submission; an empty value then shows an alert naming the
    	// cell's remark and stops the flow.
    	if(sCell.isMustSubmit()) {
    		boolean stop = isEmptyValue();
    		if(stop) {
        		CommonTools.alert(context, "请选择"+sCell.getRemark()+"信息！", 2);
    		}
    		return stop;
    	}
    	return false;
    }
    
    @Override
    public void onEventMainThread(KeyValueEvent ev) {
    	if(!sCell.isCanReceiveLinkMsg()) return;
    	String key = ev.getKey();
    	// A null key becomes empty so the equals calls below can't throw; it then matches only
    	// empty names.
    	if(key == null)
    		key = "";
    	//点击联动
    	final String linkKey = sCell.getLinkKey();
    	if(key.equals(linkKey)) {
    		setShownValue(ev.getValue());
    	}
    	//过滤联动
    	List<FilterCondition> queryList = sCell.getQueryList();
    	
    	// Every filter condition with a matching name takes the new value; nothing is shown or
    	// queried here.
    	for(FilterCondition fc : queryList) {
    		if(key.equals(fc.getName())) {
    			fc.setValue(ev.getValue());
    		}
    	}
    	
    	List<OperateCondition> opList = sCell.getOperateList();
    	OperateCondition condition = null;
    	// This loop only checks whether some condition uses the key; the loop below updates all
    	// matching ones.
    	for(OperateCondition op : opList) {
    		if(key.equals(op.getNumFirstKey()) 
    				|| key.equals(op.getNumSecondKey())) {
    			condition = op;
    			break;
    		}
    	}
    	if(condition != null) {
    		double value = 0;
    		String v = ev.getValue();
    		try {
    			// A value that isn't a number is logged and counts as 0.
    			value = Double.parseDouble(v);
			} catch (Exception e) {
				e.printStackTrace();
			}
    		//更新
    		double sum = 0;
    		// Each condition that uses the key as its first or second operand is updated, then
    		// culValue of every condition is summed. Example: for one condition whose second key
    		// is qty, the event qty=3 sets 3.0 and the sum is its culValue.
    		for(OperateCondition op : opList) {
    			if(key.equals(op.getNumFirstKey()))
    				op.setNumFirstValue(value);
    			if(key.equals(op.getNumSecondKey()))
    				op.setNumSecondValue(value);
    			sum += ConfigurationUtil.culValue(op);
    		}
    		
    		// A negative sum is not shown; a non-negative one is passed to
    		// StringUtils.decimalFormat with 2.
    		if(sum >= 0)
    			setShownValue(StringUtils.decimalFormat(sum, 2));
    	}
    }

    /** A linked value is shown too where the value is the button's text. */
    private void setShownValue(String value) {
    	if(!sCell.isGetIdValue()) {
    		btn.setText(value);
    	}
    	setValue(context, value);
    }
    
    @Override
    public void reSetData() {
    	super.reSetData();
    	// After the parent reset, an empty value clears the cell, restores the placeholder and
    	// re-runs the query and link steps when the cell enables them.
    	setValue(context, "");
    }

    @Override
	public void setName(Context context, String name) {
    	btn.setText(name);
	}

	@Override
	public void setValue(Context context, String value) {
		// An empty or null value clears the cell and shows the placeholder; a non-empty one is
		// stored without changing the button text.
		if(value == null || "".equals(value)) {
			if(StringUtils.isEmpty(value)) {
				sCell.setValue("");
				btn.setText("点击选择");
			}
		} else {
			sCell.setValue(value);
		}
        if(sCell.isQueryImmediate()) {
        	// An immediate query requires the host fragment to be an UpdateFragment; any other
        	// fragment type makes this cast throw.
        	UpdateFragment uf = (UpdateFragment) fragment;
        	uf.startQuery();
        }
        //发送消息
        if(sCell.isCanSendLinkMsg()) {
        	// Posted on every call, including clearing, so linked units also see an empty or null
        	// value.
        	KeyValueEvent event = new KeyValueEvent(sCell.getKey(), value);
        	EventBus.getDefault().post(event);
        }
	}
	
}
