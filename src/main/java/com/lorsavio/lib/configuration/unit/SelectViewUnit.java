/*
 * Binds a single-choice select cell to a Button and turns the chosen id into a display name.
 * setValue tries the cell's fixed id and name lists first, then the model table, and can broadcast
 * the id together with its name on the EventBus. getValue returns the stored id, replacing blank
 * or marker values with the cell's empty-data id. updateAction refreshes the model and can
 * preselect either the first entry or the entry matching the last located province; those setValue
 * calls are posted to the button's message queue.
 */
package com.lorsavio.lib.configuration.unit;

import a1.ViewIds;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.SelectComponentCell;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.GoodsInfo;
import com.lorsavio.lib.configuration.eventbus.KeyValueEvent;
import com.lorsavio.lib.configuration.factorymode.component.SelectViewCreator;
import com.lorsavio.lib.configuration.fragment.UpdateFragment;
import com.lorsavio.locate.bean.LocationInfo;
import com.lorsavio.locate.support.LocateManager;

import app.business.DataMgr;

import java.util.List;
import java.util.Map;

import app.info.CommonTools;

import de.greenrobot.event.EventBus;

import app.util.DebugLog;
import app.util.StringUtils;

public class SelectViewUnit extends BasicUnit
{
    private SelectComponentCell mSelectCell;
    private Button btn;

    public SelectViewUnit(Context context, Fragment fragment, AbstractComponentCell cell, View view)
    {
        super(context, fragment, cell, view);
        mSelectCell = (SelectComponentCell) cell;

        if(view instanceof Button)
        {
            btn = (Button)view;
        }
        else
        {
            btn = (Button)(view.findViewById(ViewIds.selectButton));
        }
    }

    /**
     * Finds a model row whose name contains the province from the last known location and returns
     * its id. Returns null when there is no location, no province or no matching row.
     */
    private String queryProvince() {
        LocationInfo lastLocation = LocateManager.INSTANCE.getLastLocation();
        if (lastLocation!=null && lastLocation.getProvince()!=null){
            String sql = "select * from "+mSelectCell.getModel()+" where name like '%"+lastLocation.getProvince()+"%'";
            DebugLog.log("SelectViewUnit",sql);
            GoodsInfo goodsInfo = Database.query(context,GoodsInfo.class,sql,null);
            return goodsInfo == null?null:goodsInfo.getId();
        }
        return null;

    }

    @Override
    public String getContent()
    {
        // Returns the label exactly as displayed, without the trimming that getValue applies on
        // its label path.
        return btn.getText().toString();
    }

    public Button getCustomView()
    {
        return btn;
    }

    @Override
    public String getValue()
    {

        // With the flag off, the trimmed label is sent. On the id path, "%%" (not filled in), the
        // Integer.MIN_VALUE text (bad data) and an empty value all become the cell's empty-data
        // id.
        if (!mSelectCell.isGetIdValue())
        {
            return btn.getText().toString().trim();
        }

        String value = null;
        try
        {
            value = mSelectCell.getValue();
            if ("%%".equals(value))
            {
                // 不填写，传固定空Id
                value = mSelectCell.getEmptyDataId();
            }
            else if(String.valueOf(Integer.MIN_VALUE).equals(value))
            {
                // 数据异常，传固定空Id
                value = mSelectCell.getEmptyDataId();
            }
            else if(TextUtils.isEmpty(value)) {
                value = mSelectCell.getEmptyDataId();
            }
        } catch (NumberFormatException e)
        {
            value = null;
        }

        return value;
    }

    @Override
    public boolean isStop(Context context)
    {
        if(mSelectCell.isMustSubmit())
        {
            boolean bl = isEmptyValue();
            if(bl == true)
            {
                CommonTools.alert(context, "请选择" + mSelectCell.getRemark() + "信息！",2);
            }

            return bl;
        }
        else
        {
            return false;
        }
    }

    @Override
    public void reSetData()
    {
        super.reSetData();

        setValue(context, "");
    }

    @Override
    public void setName(Context context, String name)
    {
        btn.setText(name);
    }

    @Override
    public void setValue(Context context, String value)
    {
        if(!StringUtils.isEmpty(value))
        {
            mSelectCell.setValue(value);

            final List<String> selectIdSet = mSelectCell.getSelectIdSet();

            // The marker check runs first, so the MIN_VALUE text never reaches the list or table
            // lookup.
            if(String.valueOf(Integer.MIN_VALUE).equals(super.getValue()))
            {
                // 数据异常
                btn.setText(mSelectCell.getEmptyDataName());
            }
            else if(selectIdSet != null && selectIdSet.contains(value))
            {
                // The id's position in selectIdSet selects the name at the same position in
                // selectSet: ids ["1","2"] with names ["Yes","No"] give "No" for "2". If selectSet
                // is too short, the label stays unchanged. No link event is sent on this path.
                int index = -1;
                for (int i = 0; i < selectIdSet.size(); i++)
                {
                    final String s = selectIdSet.get(i);
                    if(s.equals(value))
                    {
                        index = i;
                        break;
                    }
                }

                final List<String> selectSet = mSelectCell.getSelectSet();
                if(selectSet != null && selectSet.size()>index)
                {
                    final String name = selectSet.get(index);
                    btn.setText(name);
                }
            }
            else
            {
                // Otherwise the name comes from the model table, matched by the cell's id key.
                // Only a found name is broadcast, as a KeyValueEvent carrying the key, the name
                // and the id.
                String sql = "select " + mSelectCell.getNameKey() + " from " + mSelectCell.getModel()
                        + " where " + mSelectCell.getIdKey() + "= ?";

                List<Map<String, String>> list = Database.execQuery(context, sql, new String[] {value});
                if(!list.isEmpty())
                {
                    final String name = list.get(0).get(mSelectCell.getNameKey());
                    btn.setText(name);
                    if (mSelectCell.isCanSendLinkMsg())
                    {
                        KeyValueEvent event = new KeyValueEvent(mSelectCell.getKey(), name, value);
                        EventBus.getDefault().post(event);
                    }
                }
                else
                {
                    btn.setText("点击选择");
                }
            }

        }
        else
        {
            // Empty input clears the cell and shows the placeholder label without notifying linked
            // cells.
            mSelectCell.setValue("");
            btn.setText("点击选择");
        }

        // With immediate query set, the fragment's query runs after every change, so the fragment
        // must then be an UpdateFragment.
        if(mSelectCell.isQueryImmediate())
        {
            ((UpdateFragment)fragment).startQuery();
        }

    }

    @Override
    public boolean updateAction(Context context)
    {
        boolean result = true;
        if (mSelectCell.isUpdateDataFromNet())
        {
            result = DataMgr.updateAction(context, mSelectCell.getModel());
        }

        // Show-first-data takes the first id from the fixed list, or else the unique result of a
        // query on the model's id column. If that query finds nothing, the creator's default data
        // is applied to the button. Any selection is posted to the button, so setValue runs on the
        // UI thread after this method returns, and the location sort below is skipped.
        if(mSelectCell.isShowFirstData())
        {
            final List<String> l = mSelectCell.getSelectIdSet();
            if(l != null && !l.isEmpty())
            {
                final String id = l.get(0);
                btn.post(new Runnable(){
                    @Override
                    public void run()
                    {
                        setValue(context,id);
                    }});

            }
            else
            {
                final String key = mSelectCell.getIdKey();
                String sql = "select " + key + " from " + mSelectCell.getModel();
                final Map<String, String> map = Database.getUniqueResult(context,sql,null);

                if(map == null)
                {
                    SelectViewCreator.initDefaultData(btn,mSelectCell);
                }
                else
                {
                    final String id = map.get(key);
                    btn.post(new Runnable(){
                        @Override
                        public void run()
                        {
                            setValue(context,id);
                        }});

                }
            }

            return result;
        }

        //根据省份排序
        if(mSelectCell.isSortWithLastLocation())
        {
            final String id = queryProvince();
            btn.post(new Runnable(){
                @Override
                public void run()
                {
                    setValue(context,id);
                }});
        }


        return result;
    }
}
