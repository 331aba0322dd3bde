/*
 * Shows a cell that chooses from fixed id and name lists, either as a SingleRadioView or as a
 * Button; the style is picked once from the cell's radio-style flag. setValue stores the value
 * through BasicUnit, then either maps it to a name for the button or checks the matching entry in
 * the radio view. The field for the unused style stays null.
 */
package com.lorsavio.lib.configuration.unit;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.SelectWithSetViewCell;
import com.lorsavio.lib.view.SingleRadioView;

import java.util.List;

import app.info.CommonTools;

public class SelectWithSetViewUnit extends BasicUnit
{
    private SelectWithSetViewCell setViewCell;
    private Button btnView;
    private SingleRadioView radioView;
    private boolean isRadioStyle = false;

    public SelectWithSetViewUnit(Context context, Fragment fragment, AbstractComponentCell cell, View view)
    {
        super(context, fragment, cell, view);
        setViewCell = (SelectWithSetViewCell) cell;

        isRadioStyle = setViewCell.isUseSingleRadioStyle();
        if(isRadioStyle)
        {
            radioView = (SingleRadioView)view;
        }
        else
        {
            btnView = (Button) view;
        }
    }

    /**
     * Reads the button label, so it depends on button style, the only style in which btnView is
     * set.
     */
    public String getName()
    {
        return btnView.getText().toString();
    }

    @Override
    public String getValue()
    {
        // A "%%" value from BasicUnit means not filled in and is submitted as null; any other
        // value passes through unchanged.
        if ("%%".equals(super.getValue()))
        {
            return null;
        }

        return super.getValue();
    }

    @Override
    public boolean isStop(Context context) {
        if(cell.isMustSubmit())
        {
            boolean bl = isEmptyValue();
            if(bl == true)
            {
                CommonTools.alert(context, "请选择" + cell.getRemark() + "信息！",2);
                // Focus moves to the button only in button style; the radio view gets the alert
                // alone.
                if(!isRadioStyle)
                {
                    btnView.requestFocus();
                }
            }

            return bl;
        }
        else
        {
            return false;
        }
    }

    @Override
    public void setName(Context context, String name)
    {
        if(isRadioStyle)
        {
            radioView.checkValue(name);
        }
        else
        {
            btnView.setText(name);
        }
    }

    @Override
    public void setReadonly(boolean isReadonly)
    {
        // In radio style the view also receives the readonly flag, on top of BasicUnit's handling.
        super.setReadonly(isReadonly);

        if(isRadioStyle)
        {
            radioView.setReadonly(isReadonly);
        }
    }

    @Override
    public void setValue(Context context, String value)
    {
        super.setValue(context, value);
        // With an empty id list, the value itself is shown or checked. When the list contains the
        // value, the button shows the name at the same index, so ids ["a","b"] with names
        // ["A","B"] show "B" for "b", while the radio view is checked with the id itself. A value
        // missing from the list is shown or checked as it is.
        if(setViewCell.getSelectIdSet().size() == 0)
        {
            if(isRadioStyle)
            {
                radioView.checkValue(value);
            }
            else
            {
                btnView.setText(value);
            }

        }
        else
        {
            final List<String> selectIdSet = setViewCell.getSelectIdSet();
            if(selectIdSet != null && selectIdSet.size()>0)
            {
                int index = selectIdSet.indexOf(value);
                if(index == -1)
                {
                    if(isRadioStyle)
                    {
                        radioView.checkValue(value);
                    }
                    else
                    {
                        btnView.setText(value);
                    }
                }
                else
                {
                    if(isRadioStyle)
                    {
                        radioView.checkValue(setViewCell.getSelectIdSet().get(index));
                    }
                    else
                    {
                        btnView.setText(setViewCell.getSelectSet().get(index));
                    }

                }
            }
        }
    }
}
