/*
 * Binds a list of row maps to ModuleView items. Each row can optionally be deleted on the server
 * after the user confirms. Every row is rendered with the same fragment, menu and module
 * definition, and only its data map differs. Deletion sends a DELETE_FORM_DATA request, and only
 * on success does it remove the row locally and close the wait dialog. The context must be a
 * BaseStatusActivity, because the wait dialog is opened and closed through it.
 */
package com.lorsavio.lib.configuration.adapter;

import res.LayoutIds;
import res.ViewIds;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import com.lorsavio.legwork.configuration.domain.cell.groupcell.ListViewGroupCell;
import com.lorsavio.legwork.configuration.domain.forminfo.ModuleInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.view.groupview.ModuleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListModuleAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, String>> dataInfos;
    private LayoutInflater mInflater;

    private BasicFragment mFragment;
    private ModuleInfo moduleInfo;
    private MyMenuPacelData menu;
    private ListViewGroupCell cell;

    /**
     * A null list is replaced by an empty one so getCount returns 0 instead of throwing. A
     * non-null list is kept by reference, so removals here also change the caller's list.
     */
    public ListModuleAdapter(Context context, BasicFragment fragment, MyMenuPacelData menu, ModuleInfo moduleInfo, List<Map<String, String>> dataInfos, ListViewGroupCell cell) {

        this.context = context;
        this.mFragment = fragment;
        this.dataInfos = dataInfos;
        this.moduleInfo = moduleInfo;
        this.menu = menu;
        this.cell = cell;
        this.mInflater = LayoutInflater.from(context);
        if (this.dataInfos == null) {
            this.dataInfos = new ArrayList<>();
        }
    }

    /**
     * The target model and primary-key column come from the cell, and the key's value comes from
     * the row. The payload takes the form
     * {"code":"DELETE_FORM_DATA","value":{"model":m,"values":{"ids":[id]}}}. It is built before
     * the dialog appears but is sent only when the user confirms; cancelling does nothing.
     */
    private void delete(final Map<String, String> map) {
        String model = cell.getDeleteModel();
        String idKey = cell.getDeletePrimaryKey();
        String idValue = map.get(idKey);
        final ResultHandler handler = new ResultHandler(context, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String result) {
                // List.remove(Object) drops the first map equal to this one, so a duplicate row
                // with identical contents would go instead of the exact entry if it came first.
                dataInfos.remove(map);
                notifyDataSetChanged();
                ((BaseStatusActivity) context).closeWaitDialog();
            }
        }, true, true);

        final JSONObject param = new JSONObject();
        JSONObject value = new JSONObject();
        JSONObject values = new JSONObject();
        JSONArray ids = new JSONArray();
        try {
            ids.put(idValue);
            values.put("ids", ids);
            value.put("model", model);
            value.put("values", values);
            param.put("code", "DELETE_FORM_DATA");
            param.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new AlertDialog.Builder(context).setTitle("警告").setMessage("删除后不能恢复，确定删除吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        ((BaseStatusActivity) context).showWaitDialog("处理操作中...", false);
                        WorkLogic.requestJson(context, "NI_MOBILE", param, handler, 0);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();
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
        // Recycled item views are reused, so the row data and the delete listener are bound again
        // on every call rather than only at inflation.
        if (convertView == null) {
            convertView = mInflater.inflate(LayoutIds.listModuleItem, null);
        }
        ModuleView view = (ModuleView) convertView.findViewById(ViewIds.moduleView);
        Button btnDel = (Button) convertView.findViewById(ViewIds.btnDelete);
        view.setData(mFragment, menu, moduleInfo, dataInfos.get(position), null, false);
        view.refreshAllCellViews(dataInfos.get(position), null);
        // When deletion is not allowed the delete button is hidden instead of being left without a
        // listener.
        if (cell.isCanDelete()) {
            btnDel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    delete(dataInfos.get(position));
                }
            });
        } else {
            btnDel.setVisibility(View.GONE);
        }
        return convertView;
    }

}
