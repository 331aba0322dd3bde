/*
 * Builds a select button like the plain select factory, but its click opens
 * InfoSelectWithConditionActivity with an SQL query plus the keys for the id and name columns. The
 * query is the cell's own or, when absent, one built from the cell's table name. The result
 * returns to the hosting TableViewBasicActivity under a request code parsed from the cell's id.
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

import com.lorsavio.legwork.config.domain.tableviewmodel.SelectWithSqlViewCell;
import com.lorsavio.lib.activity.InfoSelectWithConditionActivity;
import com.lorsavio.lib.config.activity.TableViewBasicActivity;
import com.lorsavio.lib.config.factorymode.ICreateForm;

import app.util.DensityUtil;

public class TableSelectWithSqlView implements ICreateForm {

    @Override
    public View createForm(final Context context, Fragment fragment, Object obj) {
        // A context that is not a TableViewBasicActivity makes this cast throw ClassCastException
        // before any widget is built.
        final TableViewBasicActivity activity = (TableViewBasicActivity)context;
        final SelectWithSqlViewCell selectWithSqlViewCell = (SelectWithSqlViewCell)obj;

        Button button=new Button(context);
        button.setTextSize(15);
        button.setTextColor(context.getResources().getColor(ColorRes2.contentText));
        // With no value the button shows a fixed placeholder; unlike the date factories, the
        // cell's value stays null.
        if(selectWithSqlViewCell.getValue() == null)
            button.setText("点击选择");
        else
            button.setText(selectWithSqlViewCell.getValue());
        TableRow.LayoutParams lp=new TableRow.LayoutParams();
        lp.setMargins(0,0,DensityUtil.dip2px(context,8),0);
        lp.gravity = Gravity.CENTER_VERTICAL;

        if(selectWithSqlViewCell.getCol() != 0 || selectWithSqlViewCell.getColSpan() != 0){
            lp.span = selectWithSqlViewCell.getColSpan();
            lp.column = selectWithSqlViewCell.getCol();
        }

        button.setLayoutParams(lp);
        if(selectWithSqlViewCell.isClickable())
        {
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    activity.setmNeedRefreshValue(false);
                    Intent intent2 = new Intent(context, InfoSelectWithConditionActivity.class);
                    intent2.putExtra("idKey", selectWithSqlViewCell.getIdKey());
                    intent2.putExtra("nameKey", selectWithSqlViewCell.getNameKey());
                    intent2.putExtra("infoname",selectWithSqlViewCell.getName());

                    String sql = selectWithSqlViewCell.getSql();
                    // Example: with no SQL and table name t the query becomes select * from t
                    // where 1 = 1; the always-true condition selects every row.
                    if(sql == null){
                        sql = "select * from " + selectWithSqlViewCell.getSelectTabName() + " where 1 = 1";
                    }
                    intent2.putExtra("sql",sql);

                    // parseInt needs a decimal integer id, else it throws NumberFormatException;
                    // id "7" gives request code 7.
                    int requestCode = Integer.parseInt(selectWithSqlViewCell.getId());
                    activity.startActivityForResult(intent2, requestCode);
                    activity.overridePendingTransition(AnimRes.activity_in, AnimRes.activity_out);
                }
            });
        }
        else
        {
            // No listener is set for non-clickable cells, and setClickable(false) keeps the button
            // from taking clicks.
            button.setClickable(false);
        }

        selectWithSqlViewCell.setView(button);
        return button;
    }
}
