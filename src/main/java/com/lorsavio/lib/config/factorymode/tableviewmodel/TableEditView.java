/*
 * Builds an EditText for an edit cell and translates the cell's input type and IME option names to
 * Android flags through the static maps on EditViewCell. The widget is stored on the cell once it
 * is placed in the row.
 */
package com.lorsavio.lib.config.factorymode.tableviewmodel;

import res.ColorRes2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.tableviewmodel.EditViewCell;
import com.lorsavio.lib.config.factorymode.ICreateForm;

import app.util.DensityUtil;

public class TableEditView implements ICreateForm {

    @Override
    public View createForm(Context context, Fragment fragment, Object obj) {
        EditViewCell editViewCell = (EditViewCell)obj;

        EditText editText=new EditText(context);
        // The cell's value becomes the hint, not the text, so the field starts empty.
        String name=editViewCell.getValue();
        if(name != null)
            editText.setHint(name);
        editText.setTextSize(15);

        // A key absent from the map yields null and the EditText keeps its default input type; the
        // same holds for the IME options below.
        Integer inputType = EditViewCell.inputTypeMap.get(editViewCell.getInputType());
        if(inputType != null)
            editText.setInputType(inputType);

        Integer imeOptions = EditViewCell.imeOptionsMap.get(editViewCell.getImeOptions());
        if(imeOptions != null)
            editText.setImeOptions(imeOptions);

        editText.setTextColor(context.getResources().getColor(ColorRes2.contentText));

        TableRow.LayoutParams lp=new TableRow.LayoutParams();
        lp.setMargins(0,0,DensityUtil.dip2px(context,8),0);
        lp.gravity = Gravity.CENTER_VERTICAL;

        if(editViewCell.getCol() != 0 || editViewCell.getColSpan() != 0){
            lp.span = editViewCell.getColSpan();
            lp.column = editViewCell.getCol();
        }
        editText.setLayoutParams(lp);

        editViewCell.setView(editText);

        return editText;
    }
}
