/*
 * Binds editable rows, such as the entries of a form about to be submitted, to ModuleView items.
 * Each row is refreshed with the draft id. Deleting a row only removes it from the in-memory list,
 * with no confirmation and no server request, and because a non-null list is kept by reference the
 * caller's list shrinks too.
 */
package com.lorsavio.lib.configuration.adapter;

import res.LayoutIds;
import res.ViewIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.lorsavio.legwork.configuration.domain.forminfo.ModuleInfo;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.view.groupview.ModuleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ListModuleSubmitAdapter extends BaseAdapter {
    private List<Map<String, String>> dataInfos;
    private LayoutInflater mInflater;

    private BasicFragment mFragment;
    private ModuleInfo moduleInfo;
    private MyMenuPacelData menu;

    /**
     * Passed to every row's refresh so the module view can relate its cells to the stored draft.
     */
    private String draftsId;

    public ListModuleSubmitAdapter(Context context, BasicFragment fragment, MyMenuPacelData menu, ModuleInfo moduleInfo, List<Map<String, String>> dataInfos, String draftsId) {
        this.mFragment = fragment;
        this.dataInfos = dataInfos;
        this.moduleInfo = moduleInfo;
        this.menu = menu;
        this.mInflater = LayoutInflater.from(context);
        this.draftsId = draftsId;
        if (this.dataInfos == null) {
            this.dataInfos = new ArrayList<>();
        }

    }


    public int getCount() {
        return dataInfos.size();
    }

    public Object getItem(int position) {
        return dataInfos.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * The view to show
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(LayoutIds.listModuleItem, null);
        }
        ModuleView view = (ModuleView) convertView.findViewById(ViewIds.moduleView);
        Button btnDel = (Button) convertView.findViewById(ViewIds.btnDelete);
        view.setData(mFragment, menu, moduleInfo, dataInfos.get(position), null, false);
        view.refreshAllCellViews(dataInfos.get(position), draftsId);
        btnDel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The position captured when the item was bound is used; notifyDataSetChanged then
                // rebinds every visible item, so the later rows get their new positions before the
                // next click.
                dataInfos.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

}
