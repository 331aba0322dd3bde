/*
 * Concrete table form fragment: it inflates fragment_table_view_show and receives its menu,
 * initial cell values and extra map through setData. Loading and filling the table is left to
 * TableViewBasicFragment.
 */
package com.lorsavio.lib.config.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;

import java.util.Map;

import res.LayoutIds;
import app.util.DebugLog;

public class TableViewShowFragment extends TableViewBasicFragment {

    private static final String TAG = "TableViewShowFragment";


    public TableViewShowFragment() {
        super();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        DebugLog.log(TAG,"TableViewShowFragment onActivityCreated");
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        DebugLog.log(TAG,"TableViewShowFragment onCreateView");
        // refreshUI later looks up ViewIds.table_view inside the view returned here.
        super.onCreateView(inflater, container, savedInstanceState);
        // With the container as parent (not attached), the root's layout parameters from the XML
        // are resolved against the container.
        View view = inflater.inflate(LayoutIds.fragment_table_view_show,
                container, false);
        return view;
    }

    /**
     * Must be called before onActivityCreated, since the base class reads mMenu.configureCode and
     * mCellValue there. The maps are stored as given.
     */
    public void setData(MyMenuPacelData menu, Map<String,String> cellValue, Map<String,String> extraMap){
        mMenu=menu;
        mCellValue=cellValue;
        mExtraMap=extraMap;
    }



}
