/*
 * Builds a button for a select cell that, when the cell is clickable, opens InfoSelectActivity for
 * a result. The hosting TableViewBasicActivity receives the answer under a request code taken from
 * the cell's id. The button shows the cell's value or a placeholder and is stored on the cell.
 */
package com.lorsavio.lib.config.factorymode.tableviewmodel;

import res.AnimRes;
import res.ColorRes2;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.tableviewmodel.SelectViewCell;
import com.lorsavio.lib.activity.InfoSelectActivity;
import com.lorsavio.lib.config.activity.TableViewBasicActivity;
import com.lorsavio.lib.config.factorymode.ICreateForm;

import app.util.DensityUtil;

public class TableSelectView implements ICreateForm {

    @Override
    public View createForm(final Context context,Fragment fragment,Object obj) {
        // The context must be a TableViewBasicActivity, since the click handler needs its
        // startActivityForResult and refresh flag; any other context throws ClassCastException
        // here.
        final TableViewBasicActivity activity = (TableViewBasicActivity)context;
        final SelectViewCell selectViewCell = (SelectViewCell)obj;

        Button button=new Button(context);
        button.setTextSize(15);
        button.setTextColor(context.getResources().getColor(ColorRes2.contentText));
        if(selectViewCell.getValue() == null)
            button.setText("点击选择");
        else
            button.setText(selectViewCell.getValue());
        TableRow.LayoutParams lp=new TableRow.LayoutParams();
        lp.setMargins(0,0,DensityUtil.dip2px(context,8),0);
        lp.gravity = Gravity.CENTER_VERTICAL;

        if(selectViewCell.getCol() != 0 || selectViewCell.getColSpan() != 0){
            lp.span = selectViewCell.getColSpan();
            lp.column = selectViewCell.getCol();
        }

        button.setLayoutParams(lp);
        if(selectViewCell.isClickable())
        {
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The activity's refresh flag is cleared each time the selection screen is
                    // opened.
                    activity.setmNeedRefreshValue(false);
                    Intent intent2 = new Intent(context, InfoSelectActivity.class);
                    // Extras carry the button-visibility flag, table name, cell name and model for
                    // the selection screen.
                    intent2.putExtra("isBtnShow",selectViewCell.isBtnShow());
                    intent2.putExtra("tabname", selectViewCell.getSelectTabName());
                    intent2.putExtra("infoname",selectViewCell.getName());
                    intent2.putExtra("model", selectViewCell.getModel());

                    // The cell id must be a decimal integer string, else parseInt throws
                    // NumberFormatException. For example id "12" gives request code 12, under
                    // which the activity gets the result.
                    int requestCode = Integer.parseInt(selectViewCell.getId());
                    activity.startActivityForResult(intent2, requestCode);
                    activity.overridePendingTransition(AnimRes.activity_in, AnimRes.activity_out);
                }
            });
        }
        else
        {
            // Non-clickable cells get no listener and the button ignores taps.
            button.setClickable(false);
        }

        selectViewCell.setView(button);
        return button;
    }
}
