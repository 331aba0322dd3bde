/*
 * Drives a select cell whose view combines a selection button and a barcode button, held either in
 * a SelectBarcode widget or in a plain layout. setValue stores the id in both the cell and the
 * barcode widget, looks up the display name in the cell's model table, and can broadcast the new
 * id on the EventBus; getValue reads the id back from the widget. KeyValueEvents from linked cells
 * are collected in linkValueMap until every transfer key has arrived. The collected values are
 * then substituted into the cell's SQL, and the first matching id becomes the new value.
 */
package com.lorsavio.lib.configuration.unit;

import a1.ViewIds;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.SelectBarcodeScanComponentCell;
import com.lorsavio.lib.activity.InfoSelectWithConditionActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.configuration.activity.SelectBarcode;
import com.lorsavio.lib.configuration.eventbus.KeyValueEvent;
import com.lorsavio.lib.configuration.fragment.UpdateFragment;

import app.business.DataMgr;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.info.CommonTools;

import de.greenrobot.event.EventBus;

import app.util.DebugLog;
import app.util.StringUtils;

public class SelectBarcodeScanViewUnit extends BasicUnit
{
    private final static String TAG = "SelectBarcodeScanViewUnit";
    private SelectBarcodeScanComponentCell mSelectCell;
    private Button btnSelect;
    private Button btnBarcode;
    /**
     * Holds the latest value received for each transfer key. This class only adds to the map, so
     * once every key has arrived, each further event re-runs the query with the stored values.
     */
    private Map<String,String> linkValueMap = new HashMap<String, String>();
    /**
     * Null unless the view is a SelectBarcode. The id path of getValue and the non-empty path of
     * setValue both read it.
     */
    private SelectBarcode mBarcode = null;

    public SelectBarcodeScanViewUnit(Context context, Fragment fragment, AbstractComponentCell cell, View view)
    {
        super(context, fragment, cell, view);
        mSelectCell = (SelectBarcodeScanComponentCell) cell;

        if(view instanceof SelectBarcode)
        {
            mBarcode = (SelectBarcode)view;
            btnSelect = (Button)mBarcode.findViewById(ViewIds.selectButton);
            btnBarcode = (Button)mBarcode.findViewById(ViewIds.barcodeButton);
        }
        else
        {
            btnSelect = (Button) (view.findViewById(ViewIds.selectButton));
            btnBarcode = (Button) (view.findViewById(ViewIds.barcodeButton));
        }
    }

    public Map<String, String> getLinkValueMap()
    {
        return linkValueMap;
    }

    @Override
    public String getValue()
    {
        // Without the id flag, the trimmed button label is returned. Otherwise the widget's value
        // is used, and both "%%" (not filled in) and the Integer.MIN_VALUE text (the default) are
        // turned into null, so "-2147483648" gives null.
        if (!mSelectCell.isGetIdValue())
        {
            return btnSelect.getText().toString().trim();
        }
        String value = null;
        try
        {
            value = mBarcode.getValue();

            if ("%%".equals(value))
            {
                // 不填写，传空
                value = null;
            }
            else if(String.valueOf(Integer.MIN_VALUE).equals(value))
            {
                // 默认为MinValue,传空
                value = null;
            }

        } catch (NumberFormatException e)
        {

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
    public void onEventMainThread(KeyValueEvent event)
    {
        if(DebugLog.debugEnabled)
        {
            final String key = event.getKey();
            final String value = event.getValue();
            DebugLog.print(TAG,"onEventMainThread:key = "+key+",value = " + value);
        }
        // Events are handled here only when the cell lists transfer keys; otherwise BasicUnit's
        // handling applies.
        List<String> transfer = mSelectCell.getTransferKeyList();
        if(transfer != null && !transfer.isEmpty())
        {
            if(mSelectCell.isCanReceiveLinkMsg())
            {
                String sql = mSelectCell.getSql();
                if(sql != null)
                {
                    String key = event.getKey();
                    if(transfer.contains(key))
                    {
                        String value = "";
                        // The cell decides whether the linked id or its display name goes into the
                        // SQL. An empty value or the placeholder label is replaced by "%".
                        if(mSelectCell.isUseLinkId())
                        {
                            value = event.getValue();
                        }
                        else
                            value = event.getName();

                        if(StringUtils.isEmpty(value) || "点击选择".equals(value))
                        {
                            value = "%";
                        }
                        linkValueMap.put(key,value);
                        // The query waits until every transfer key has a value. With keys a and b,
                        // an event for a alone is only stored, and the query runs once b has also
                        // arrived.
                        if(transfer.size() == linkValueMap.size())
                        {
                            // Each stored key is replaced in the SQL by its value through
                            // AbstractUnit.replaceSqlValue. The query then returns the first id
                            // under the cell's id key.
                            for(String str:linkValueMap.keySet())
                            {
                                String v = linkValueMap.get(str);
                                if(!TextUtils.isEmpty(v))
                                {
                                    sql = AbstractUnit.replaceSqlValue(sql,str, v);
                                }
                            }

                            String id = InfoSelectWithConditionActivity.getFirstDataId(context,sql,mSelectCell.getIdKey());
                            // A found id is applied only when auto-update is on. Otherwise the
                            // selection is cleared, and that clearing also posts an event if the
                            // cell sends link messages.
                            if(id != null && mSelectCell.isAutoUpdateByLinkMsg())
                            {
                                setValue(context, id);
                            }
                            else
                            {
                                setValue(context, "");
                            }

                        }
                    }
                }
            }
        }
        else
        {
            super.onEventMainThread(event);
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
        btnSelect.setText(name);
    }

    @Override
    public void setValue(Context context, String value)
    {
        // The event is posted before the empty check, so linked cells are notified even when the
        // value is being cleared. The event carries the cell key and the raw value.
        if (mSelectCell.isCanSendLinkMsg())
        {
            KeyValueEvent event = new KeyValueEvent(mSelectCell.getKey(), value);
            EventBus.getDefault().post(event);
        }
        if (!StringUtils.isEmpty(value))
        {
            mSelectCell.setValue(value);
            mBarcode.setValue(value);

            // The Integer.MIN_VALUE text returned by BasicUnit marks abnormal data. In that case
            // the cell's empty-data name is shown and no table lookup is made.
            if(String.valueOf(Integer.MIN_VALUE).equals(super.getValue()))
            {
                // 数据异常
                btnSelect.setText(mSelectCell.getEmptyDataName());
            }
            else
            {
                // The name is looked up by the id column of the model table, with the value bound
                // as a parameter. If no row is found, the button falls back to the placeholder
                // label.
                String sql = "select " + mSelectCell.getNameKey() + " from " + mSelectCell.getModel() + " where " + "id" + " = ?";

                List<Map<String, String>> list = Database.execQuery(context, sql, new String[]{
                        value});

                if (!list.isEmpty())
                {
                    final String name = list.get(0).get(mSelectCell.getNameKey());
                    btnSelect.setText(name);
                }
                else
                {
                    btnSelect.setText("点击选择");
                }
            }


        }
        else
        {
            // Both branches reset the cell to the placeholder label, the widget to an empty
            // string, and the button to the placeholder.
            if ("点击选择".equals(value))
            {
                mSelectCell.setValue("点击选择");
                mBarcode.setValue("");
                btnSelect.setText("点击选择");

            }
            else
            {
                mSelectCell.setValue("点击选择");
                mBarcode.setValue("");
                btnSelect.setText("点击选择");
            }
        }

        // With immediate query set, the fragment's search runs after every change, including
        // resets. This step requires the fragment to be an UpdateFragment.
        if (mSelectCell.isQueryImmediate())
        {
            ((UpdateFragment) fragment).startQuery();
        }

    }

    @Override
    public boolean updateAction(Context context)
    {
        // The model is refreshed from the network on every call, with no check of a cell flag.
        boolean result = DataMgr.updateAction(context, mSelectCell.getModel());

        return result;
    }
}
