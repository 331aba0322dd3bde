/*
 * Creates a MyLocateFrameView for a locate-frame cell and passes on only the cell's submit-detail
 * flag. It then places the view in the table row and stores it on the cell.
 */
package com.lorsavio.lib.config.factorymode.tableviewmodel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TableRow;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.tableviewmodel.LocateFrameViewCell;
import com.lorsavio.lib.config.factorymode.ICreateForm;
import com.lorsavio.lib.view.MyLocateFrameView;

public class TableLocateFrameView implements ICreateForm {

    @Override
    public View createForm(Context context, Fragment fragment, Object obj) {

        LocateFrameViewCell locateFrameViewCell = (LocateFrameViewCell)obj;
        MyLocateFrameView view = new MyLocateFrameView(context);
        // The flag is the only cell setting the view receives here; no value or text is set.
        view.setSubmitDetailInfo(locateFrameViewCell.isSubmitDetailInfo());

        TableRow.LayoutParams lp=new TableRow.LayoutParams();
        lp.gravity = Gravity.CENTER_VERTICAL;

        // Both zero means default placement; otherwise both values are copied.
        if(locateFrameViewCell.getCol() != 0 || locateFrameViewCell.getColSpan() != 0){
            lp.span = locateFrameViewCell.getColSpan();
            lp.column = locateFrameViewCell.getCol();
        }
        view.setLayoutParams(lp);

        locateFrameViewCell.setView(view);

        return view;
    }
}
