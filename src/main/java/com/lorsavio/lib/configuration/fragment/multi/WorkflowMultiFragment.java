/*
 * Groups several child fragments, inherited from MultiFragment, and treats one of them as the
 * table whose data is submitted. After the activity is created, combineComponent picks out the
 * table fragment. getTableJsonData then adds that table's model to the sub JSON object and
 * delegates the rest of the JSON building to the table.
 */
package com.lorsavio.lib.configuration.fragment.multi;

import android.content.Intent;
import android.os.Bundle;

import com.lorsavio.legwork.configuration.domain.cell.groupcell.AbstractGroupCell;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.fragment.TableFragment;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个多Fragment的组合显示类。
 */

public class WorkflowMultiFragment extends MultiFragment
{
    private TableFragment mTableFragment;

    /**
     * If more than one child is a TableFragment, the last one in the list is kept.
     */
    public void combineComponent() {
        for(BasicFragment fragment:mFragmentList) {
            if(fragment instanceof TableFragment) {
                mTableFragment = (TableFragment)fragment;
            }
        }
    }

    public boolean getTableJsonData(JSONObject subJson, String dMain, JSONObject mainJson, String bodyName, JSONObject jsonObject) {
        // Returns false before anything is written when no table child was found, for example when
        // it is called before onActivityCreated.
        if(mTableFragment == null) return false;
        String model = mTableFragment.getTableGroupInfo().getModel();
        try
        {
            subJson.put("model", model);
        }
        catch (JSONException e)
        {
            // A failed put is only printed, and the table still gets to write its own data.
            e.printStackTrace();
        }
        return mTableFragment.getSubmitJsonData(subJson, dMain, mainJson, bodyName, jsonObject, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        combineComponent();
    }

    @Override
    public void setData(BasicFragment parent, MyMenuPacelData menuPackData, AbstractGroupCell cell,
            Map<String, String> cellValueMap, Map<String, String> extraMap, Intent intent)
    {
        super.setData(parent, menuPackData, cell, cellValueMap, extraMap, intent);
    }
}
