/*
 * Binds a TextView to a select cell whose options come from SQL, showing a name for a stored id
 * and reacting to linked selections. setValue finds the display text in the cell's parallel id and
 * name lists, or else through a one-row database query, and may then post a KeyValueEvent with the
 * cell's key, name and id. onEventMainThread collects values for the keys in the cell's transfer
 * list into linkValueMap. Once each key has arrived, it substitutes the values into the cell's
 * SQL, looks up the first id and may feed it back through setValue. Without a transfer list,
 * events go to the parent's handler.
 */
package com.lorsavio.lib.configuration.unit;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.SelectWithSqlViewCell;
import com.lorsavio.lib.activity.InfoSelectWithConditionActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.configuration.eventbus.KeyValueEvent;

import app.business.DataMgr;

import de.greenrobot.event.EventBus;

import app.util.DebugLog;
import app.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectWithSqlViewUnit extends SelectViewUnit {

    private static final String TAG = "SelectWithSqlViewUnit";
    /**
     * Latest value received for each transfer key. It only ever gets keys from the cell's transfer
     * list and is never cleared here, so once full it stays full and every later event re-runs the
     * query.
     */
    private Map<String, String> linkValueMap = new HashMap<>();

    /**
     * The same object as the parent's cell, cast once so SQL-specific settings can be read
     * directly; the constructor throws ClassCastException for any other cell type.
     */
    private SelectWithSqlViewCell sqlCell;

    public SelectWithSqlViewUnit(Context context, Fragment fragment, AbstractComponentCell cell, View view) {
        super(context, fragment, cell, view);

        sqlCell = (SelectWithSqlViewCell) cell;
    }

    @Override
    public String getContent() {
        // Returns the text on screen, which is the resolved name, not the stored id.
        TextView tv = (TextView) view;
        return tv.getText().toString();
    }

    public Map<String, String> getLinkValueMap() {
        return linkValueMap;
    }

    @Override
    public String getValue() {
        return super.getValue();
    }

    @Override
    public void onEventMainThread(KeyValueEvent ev) {
    	if(DebugLog.debugEnabled)
    		DebugLog.print(TAG,"onEventMainThread:key = " + ev.getKey() + ",value = " + ev.getValue());
    	
    	List<String> transferKeyList = sqlCell.getTransferKeyList();
    	// A cell with no transfer keys takes no part in SQL linkage, so the event is handled by
    	// the parent.
    	if(transferKeyList == null || transferKeyList.isEmpty()) {
    		super.onEventMainThread(ev);
    		return;
    	}
    	// Linkage needs both permission to receive messages and a SQL template; otherwise the
    	// event is ignored.
    	if(sqlCell.isCanReceiveLinkMsg()) {
    		//联动
        	String sql = sqlCell.getSql();
        	if(sql != null) {
        		String key = ev.getKey();
        		if(transferKeyList.contains(key)) {
        			String value;
        			// The cell chooses whether the id or the display name of the upstream
        			// selection is substituted.
        			if(sqlCell.isUseLinkId())
        				value = ev.getValue();
        			else
        				value = ev.getName();
        			
        			// An unset upstream, or one still showing the placeholder text, is stored as
        			// "%" so the key still counts as received and still has something to
        			// substitute.
        			if(StringUtils.isEmpty(value)||"点击选择".equals(value)) {
        				value = "%";
        			}
        			
        			linkValueMap.put(key, value);
        			
        			// Sizes match once each distinct transfer key has sent at least one event.
        			// Example: with keys [a, b], an event for a fills one entry and stops here; an
        			// event for b fills the second and the query runs; a later event for a runs it
        			// again with the stored b.
        			if(transferKeyList.size() == linkValueMap.size()) {
        				Set<String> keySet = linkValueMap.keySet();
        				for(String k : keySet) {
        					String v = linkValueMap.get(k);
        					// Substitution works only on the local copy, so the cell's template
        					// keeps its keys for the next event.
        					if(!TextUtils.isEmpty(v))
        						sql = replaceSqlValue(sql, k, v);
        				}
        				//自动设置第一个值
        				String firstId = InfoSelectWithConditionActivity.getFirstDataId(context, sql, sqlCell.getIdKey());
        				// Even when a first id is found, the selection changes only if the cell
        				// allows auto-update from link messages.
        				if(firstId != null && sqlCell.isAutoUpdateByLinkMsg()) {
        					setValue(context, firstId);
        				}
        			}
        		}
        	}
    	} 
    }

    @Override
    public void setName(Context context, String value) {
        TextView tv = (TextView) view;
        tv.setText(value);
    }

    @Override
    public void setValue(Context context, String value) {
        // A null value leaves everything unchanged; an empty string goes to the clearing branch at
        // the end.
        if (!TextUtils.isEmpty(value)) {
        	// The id is stored before any lookup, so the cell holds it even when no name can be
        	// found.
        	sqlCell.setValue(value);
        	//设置选项的情况
        	List<String> idSet = sqlCell.getSelectIdSet();
            // When the parent value equals the string form of Integer.MIN_VALUE (-2147483648), the
            // cell's empty-data name is shown and no lookup is done.
            if (String.valueOf(Integer.MIN_VALUE).equals(super.getValue())) {
                TextView tv = (TextView) view;
                tv.setText(sqlCell.getEmptyDataName());
            } else if (idSet != null && idSet.contains(value)) {
        		// Ids and names are parallel lists, and the contains() check above guarantees a
        		// non-negative index. Example: ids ["3","7"], names ["A","B"] and value "7" give
        		// index 1 and show "B".
        		int index = -1;
        		for(int i = 0; i < idSet.size(); i++) {
        			String id = idSet.get(i);
        			if(id.equals(value)) {
        				index = i;
        				break;
        			}
        		}
        		
        		List<String> nameSet = sqlCell.getSelectSet();
        		// If the name list is shorter than the id list, the text is left unchanged.
        		if(nameSet != null && nameSet.size() > index) {
        			String name = nameSet.get(index);
        			TextView tv = (TextView) view;
        			tv.setText(name);
        		}
        	} else {
                //从数据库中查询
                String nameField = sqlCell.getNameKey();
                String idField = sqlCell.getIdKey();
                String tableName = sqlCell.getModel();
                // Builds a one-column lookup from the cell's name key, model and id key, e.g.
                // "select name from shop where id = ?". The id is bound as an argument rather than
                // concatenated.
                String innerSql = "select " + nameField + " from " + tableName + " where " + idField + " = ?";
                List<Map<String, String>> result = Database.execQuery(context, innerSql, new String[]{value});
                // No matching row shows the empty-data name if the cell opts in, and the
                // placeholder text otherwise.
                if (result.isEmpty()) {
        			if(sqlCell.isUseEmptyDataName()) {
        				TextView tv = (TextView) view;
        				tv.setText(sqlCell.getEmptyDataName());
        			} else {
            			TextView tv = (TextView) view;
            			tv.setText("点击选择");
        			}
                } else {
                    // Only the first row is used, and only this database-resolved path posts a
                    // link event, carrying the name and the id.
                    Map<String, String> item = result.get(0);
                    String name = item.get(nameField);
                    TextView tv = (TextView) view;
                    tv.setText(name);
                    //发送消息
        			if(sqlCell.isCanSendLinkMsg()) {
        				KeyValueEvent event = new KeyValueEvent(sqlCell.getKey(), name, value);
        				EventBus.getDefault().post(event);
        			}
                }
        	}
        	
        } else if (value != null)  {
        	// Clearing stores an empty string and posts no link event.
        	sqlCell.setValue("");
        	if(sqlCell.isUseEmptyDataName()) {
        		TextView tv = (TextView) view;
            	tv.setText(sqlCell.getEmptyDataName());
        	} else {
    			TextView tv = (TextView) view;
    			tv.setText("点击选择");
        	}
        }
      }

    @Override
    public boolean updateAction(Context context) {
        // Only cells flagged for network update call DataMgr with their model; otherwise the unit
        // reports success.
        if (sqlCell.isUpdateDataFromNet()) {
            return DataMgr.updateAction(context, sqlCell.getModel());
        }
        return true;
    }
}
