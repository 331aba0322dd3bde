/*
 * Binds a select-type form cell to a Button and exposes that button through the BasicUnit hooks.
 * The button is either the view itself or a child of the view. Depending on the cell's id-value
 * flag, the submitted value is either the button label or the value stored in the cell. setValue
 * only writes the cell, and setName only changes the button label.
 */
package com.lorsavio.lib.configuration.unit;

import a1.ViewIds;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.SelectComponentCell;

import app.business.DataMgr;

import app.info.CommonTools;

public class MultiSelectViewUnit extends BasicUnit
{
    private SelectComponentCell mSelectCell;
    private Button btn;

    public MultiSelectViewUnit(Context context, Fragment fragment, AbstractComponentCell cell, View view)
    {
        super(context, fragment, cell, view);
        mSelectCell = (SelectComponentCell) cell;

        // The unit accepts either a bare button or a layout that contains one; in the layout case
        // the button is looked up by ViewIds.selectButton.
        if(view instanceof Button)
        {
            btn = (Button)view;
        }
        else
        {
            btn = (Button)(view.findViewById(ViewIds.selectButton));
        }
    }

    public Button getCustomView()
    {
        return btn;
    }

    @Override
    public String getValue()
    {

        // When the cell does not return ids, the trimmed label is submitted, so a label of "  A "
        // yields "A". Otherwise the value last stored through setValue is returned, and it can
        // differ from what the button shows.
        if (!mSelectCell.isGetIdValue())
        {
            return btn.getText().toString().trim();
        }

        String value = mSelectCell.getValue();

        return value;
    }

    @Override
    public boolean isStop(Context context)
    {
        // Only mandatory cells can block submission. Returning true stops the submit after the
        // user sees a prompt naming the cell's remark.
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

        // Clearing writes an empty string to the cell but leaves the button label as it was,
        // because setValue does not touch btn.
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
        mSelectCell.setValue(value);
    }

    @Override
    public boolean updateAction(Context context)
    {
        boolean result = true;
        // The cell's model is refreshed from the network only when the cell asks for it; otherwise
        // the action reports success.
        if (mSelectCell.isUpdateDataFromNet())
        {
            result = DataMgr.updateAction(context, mSelectCell.getModel());
        }

        return result;
    }
}
