/*
 * Creates a TextView for a text cell with the cell's value, size 15 text, the content colour and
 * optional right alignment. It places the view in the table row and stores it on the cell.
 */
package com.lorsavio.lib.config.factorymode.tableviewmodel;

import res.ColorRes2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.tableviewmodel.TextViewCell;
import com.lorsavio.lib.config.factorymode.ICreateForm;

public class TableTextView implements ICreateForm {

    @Override
    public View createForm(Context context, Fragment fragment, Object obj) {
        TextViewCell textViewCell = (TextViewCell)obj;
        TextView textView=new TextView(context);
        textView.setTextSize(15);
        textView.setTextColor(context.getResources().getColor(ColorRes2.contentText));

        // A null value leaves the TextView empty.
        if(textViewCell.getValue() != null)
            textView.setText(textViewCell.getValue());

        String gravity = textViewCell.getGravity();
        // Only the exact string right changes alignment; null or any other value keeps the
        // default. This gravity aligns text inside the view, while lp.gravity below positions the
        // view within its row.
        if(gravity != null && gravity.equals("right"))
            textView.setGravity(Gravity.RIGHT);

        TableRow.LayoutParams lp=new TableRow.LayoutParams();
        lp.gravity = Gravity.CENTER_VERTICAL;

        if(textViewCell.getCol() != 0 || textViewCell.getColSpan() != 0){
            lp.span = textViewCell.getColSpan();
            lp.column = textViewCell.getCol();
        }

        textView.setLayoutParams(lp);

        textViewCell.setView(textView);
        return textView;
    }
}
