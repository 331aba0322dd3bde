/*
 * Produces the same result as the image-show factory: a MyPictureShowView fed the ImgsShowViewCell
 * by setData, centred vertically in the table row and stored back on the cell.
 */
package com.lorsavio.lib.config.factorymode.tableviewmodel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TableRow;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.tableviewmodel.ImgsShowViewCell;
import com.lorsavio.lib.config.factorymode.ICreateForm;
import com.lorsavio.lib.config.view.MyPictureShowView;

public class TableListShowView implements ICreateForm {

    @Override
    public View createForm(Context context, Fragment fragment, Object obj) {

        // The argument must be an ImgsShowViewCell; any other object makes this cast throw
        // ClassCastException.
        ImgsShowViewCell imgsShowViewCell = (ImgsShowViewCell)obj;
        MyPictureShowView view = new MyPictureShowView(context);
        view.setData(imgsShowViewCell);

        TableRow.LayoutParams lp=new TableRow.LayoutParams();
        lp.gravity = Gravity.CENTER_VERTICAL;

        if(imgsShowViewCell.getCol() != 0 || imgsShowViewCell.getColSpan() != 0){
            lp.span = imgsShowViewCell.getColSpan();
            lp.column = imgsShowViewCell.getCol();
        }
        view.setLayoutParams(lp);

        // setView lets code holding the cell reach the picture view after the form is built.
        imgsShowViewCell.setView(view);

        return view;
    }
}
