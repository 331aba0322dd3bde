/*
 * Lists records held as string maps, each row showing name and idcard and a delete link that
 * appears only when flag is true. Tapping delete opens a confirmation prompt. Confirming shows a
 * wait dialog and sends a DELETE_FP_PKJT_DATA request carrying the row's id through WorkLogic.
 * Only the success callback closes the wait dialog and the prompt, then removes the row from the
 * shared list and refreshes the view. The dialog field holds the latest prompt, and both prompt
 * buttons dismiss that one.
 */
package com.lorsavio.legwork.adapter;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AlertDialog.Builder with a theme argument exists only from API 11, which delete relies on.
 */
@TargetApi(11)
public class JzfpInfoSearchAdapter extends BaseAdapter {
    private BaseStatusActivity mContext;
    private List<Map<String, String>> listMaps = new ArrayList<Map<String, String>>();
    private AlertDialog dialog;
    /**
     * Decides for every row whether the delete link is shown.
     */
    private boolean flag;

    public JzfpInfoSearchAdapter(BaseStatusActivity mContext, List<Map<String, String>> listMaps, boolean flag)
    {
        this.mContext =mContext;
        this.listMaps =listMaps;
        this.flag = flag;
    }

    /**
     * Nothing is sent until the confirm text is tapped; cancel only dismisses the prompt.
     */
    public void delete(final int postion){
        dialog = new AlertDialog.Builder(mContext, R.style.promptDialog).create();
        dialog.show();
        // Clearing these flags lets the dialog window take focus and show the soft keyboard, which
        // an AlertDialog blocks by default.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // The custom layout is set on the window after show(), so it replaces the dialog's own
        // content, and the buttons are then looked up in that window.
        window.setContentView(R.layout.prompt_dialog);
        WindowManager.LayoutParams flp = window.getAttributes();
        // Stretches the prompt to the full screen width.
        flp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(flp);
        final TextView tv_confirm=(TextView) window.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        tv_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject obj = new JSONObject();
                JSONObject value = new JSONObject();
                try {
                    mContext.showWaitDialog("正在处理...");
                    // The request body has the form
                    // {"code":"DELETE_FP_PKJT_DATA","value":{"id":<row id>}}.
                    obj.put("code","DELETE_FP_PKJT_DATA");
                    value.put("id",listMaps.get(postion).get("id"));
                    obj.put("value",value);
                    ResultHandler handler = new ResultHandler(mContext, new RequestSuccListener() {
                        @Override
                        public void doWhenSucc(String result) {
                            // Order matters: the waiting indicator and prompt close before the row
                            // is removed, and the removal shifts later positions down by one.
                            mContext.closeWaitDialog();
                            dialog.dismiss();
                            setListMap(postion);
                        }
                    });
                    WorkLogic.requestJson(mContext, "NI_MOBILE", obj, handler,0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getCount() {
        return listMaps.size();
    }

    @Override
    public Object getItem(int arg0) {
        return listMaps.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @TargetApi(16)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // New rows cache their three views in a ViewHolder tag; recycled rows take them back from
        // that tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.jzfp_infosearch_list_item, null);
            holder.name = (TextView)convertView.findViewById(R.id.name);
            holder.idcard = (TextView)convertView.findViewById(R.id.idcard);
            holder.tv_del=(TextView)convertView.findViewById(R.id.tv_del);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        if (flag){
            holder.tv_del.setVisibility(View.VISIBLE);
        }else {
            holder.tv_del.setVisibility(View.GONE);
        }
        Map<String, String> map = listMaps.get(position);
        holder.name.setText(map.get("name"));
        holder.idcard.setText(map.get("idcard"));
        // The listener is set again on every bind, so a recycled row deletes its current position
        // and not the one it showed before.
        holder.tv_del.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView idcard;
        TextView tv_del;
    }

    /**
     * Removes the entry from the list passed to the constructor, which is the same object the
     * caller holds, so the caller's list shrinks as well.
     */
    public void setListMap(int position){
        listMaps.remove(position);
        notifyDataSetChanged();
    }
}
