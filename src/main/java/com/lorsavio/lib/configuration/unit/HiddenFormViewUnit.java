/*
 * Unit for a hidden form field with no visible input. Its value comes from a UUID generated once
 * per unit, from the cell's own value, or from a saved shared-preferences entry. It listens for
 * linked KeyValueEvents, either copying a matching value or recomputing a sum over the cell's
 * operate conditions. The sum is stored with two decimals and can be re-broadcast. setContainer
 * seeds the container's hidden link data from preferences.
 */
package com.lorsavio.lib.configuration.unit;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.HiddenComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.OperateCondition;
import com.lorsavio.lib.configuration.eventbus.KeyValueEvent;
import com.lorsavio.lib.configuration.util.ConfigurationUtil;

import java.util.List;

import de.greenrobot.event.EventBus;

import app.util.StringUtils;

public class HiddenFormViewUnit extends BasicUnit {

    private HiddenComponentCell hcell;

    /**
     * Created lazily and then reused, so every getValue call on this unit returns the same UUID.
     */
    private String uuid;

    public HiddenFormViewUnit(Context context, Fragment frag,AbstractComponentCell cell, View view) {
        super(context, frag,cell, view);
        hcell = (HiddenComponentCell) cell;
    }

    @Override
    public String getValue() {
        if(hcell.isAutoCreateUuidValue()){
            if(uuid == null) uuid = StringUtils.getRandomUUID();
            return uuid;
        } else{
            String value = hcell.getValue();
            // Preferences are read only when the cell has no value. An empty stored entry leaves
            // the empty value as it is.
            if(StringUtils.isEmpty(value)){
                SharedPreferences ps = PreferenceManager.getDefaultSharedPreferences(context);
                String sKey = hcell.getSharedPreferenceKey();
                if(!StringUtils.isEmpty(sKey)){
                    String cValue = ps.getString(sKey,"");
                    if(!StringUtils.isEmpty(cValue)){
                        value = cValue;
                    }
                }
            }
            return value;
        }
    }

    @Override
    public boolean isEmptyValue() {
        // Always reports empty, and isStop below never blocks, so this field cannot hold up a
        // form.
        return true;
    }

    @Override
    public boolean isStop(Context context) {
        return false;
    }

    @Override
    public void onEventMainThread(KeyValueEvent kv) {
        if(hcell.isCanReceiveLinkMsg()){
            String rKey = kv.getKey();
            String rValue = kv.getValue();
            if(rKey == null) rKey = "";
            // A matching link key copies the event value directly. The sum below is worked out
            // separately.
            if(rKey.equals(hcell.getLinkKey())){
                setValue(context,rValue);
            }
            List<OperateCondition> operateList = hcell.getOperateList();
            boolean hasKey = false;
            for(OperateCondition operate : operateList){
                if(rKey.equals(operate.getNumFirstKey()) || rKey.equals(operate.getNumSecondKey())){
                    hasKey = true;
                    break;
                }
            }
            // Events whose key is not an operand of any condition stop here.
            if(!hasKey) return;
            double rde = 0.0;
            try{
                // A value that does not parse leaves 0.0. For example, an empty string stores 0 in
                // the matching operand.
                rde = Double.parseDouble(rValue);
            } catch (Exception e){
                e.printStackTrace();
            }
            double resultSum = 0.0;
            // Every condition using this key gets the new operand, then all conditions' results
            // are added up. Operands from earlier events therefore still count.
            for(OperateCondition operate : operateList){
                if(rKey.equals(operate.getNumFirstKey())){
                    operate.setNumFirstValue(rde);
                }
                if(rKey.equals(operate.getNumSecondKey())){
                    operate.setNumSecondValue(rde);
                }
                resultSum += ConfigurationUtil.culValue(operate);
            }
            // Only a total of zero or more is written and sent. A negative total leaves the value
            // unchanged and posts nothing.
            if(resultSum >= 0){
                String sValue = StringUtils.decimalFormat(resultSum,2);
                setValue(context,sValue);
                if(hcell.isCanSendLinkMsg()){
                    KeyValueEvent kv0 = new KeyValueEvent(hcell.getKey(),sValue,sValue);
                    EventBus.getDefault().post(kv0);
                }
            }
        }
    }

    @Override
    public void setContainer(IContainer container) {
        super.setContainer(container);
        String sKey = hcell.getSharedPreferenceKey();
        // The saved preference goes into the container's hidden map under this cell's key, but
        // only when a container exists and the entry is non-empty.
        if(!TextUtils.isEmpty(sKey) && container != null){
            SharedPreferences ps = PreferenceManager.getDefaultSharedPreferences(context);
            String value = ps.getString(sKey,"");
            if(!StringUtils.isEmpty(value)){
                container.getHiddenLinkData().put(hcell.getKey(),value);
            }
        }
    }
}
