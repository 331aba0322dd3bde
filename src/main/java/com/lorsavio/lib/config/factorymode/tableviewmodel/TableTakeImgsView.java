/*
 * Builds a MyTakePictureView for a take-images cell and passes the whole cell to setData. It then
 * sets vertical centring and the cell's column and span in the table row, and stores the view on
 * the cell.
 */
package com.lorsavio.lib.config.factorymode.tableviewmodel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TableRow;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.tableviewmodel.TakeImgsViewCell;
import com.lorsavio.lib.config.factorymode.ICreateForm;
import com.lorsavio.lib.config.view.MyTakePictureView;

public class TableTakeImgsView implements ICreateForm {
    @Override
    public View createForm(Context context, Fragment fragment, Object obj) {
        TakeImgsViewCell takeImgsViewCell = (TakeImgsViewCell)obj;
        MyTakePictureView view = new MyTakePictureView(context);
        view.setData(takeImgsViewCell);

        TableRow.LayoutParams lp=new TableRow.LayoutParams();
        lp.gravity = Gravity.CENTER_VERTICAL;

        if(takeImgsViewCell.getCol() != 0 || takeImgsViewCell.getColSpan() != 0){
            lp.span = takeImgsViewCell.getColSpan();
            lp.column = takeImgsViewCell.getCol();
        }
        view.setLayoutParams(lp);

        // The view is stored after its layout parameters are set, so code holding the cell finds a
        // fully placed widget.
        takeImgsViewCell.setView(view);

        return view;
    }
}
