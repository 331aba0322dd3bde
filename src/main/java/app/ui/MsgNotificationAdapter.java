/*
 * Lists PushInfo messages as rows of title and time, inflating the shared notification item layout
 * and reusing rows through a holder kept in the view tag. The adapter holds the list by reference.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsavio.lib.base.domain.PushInfo;

import java.util.List;

import app.resid.AppResourceIds;
import app.resid.DrawableIds;

public class MsgNotificationAdapter extends BaseAdapter {
    private final String logTag = "MsgNotificationAdapter";
    private LayoutInflater inflater = null;
    private Context context;
    private List messages;

    public MsgNotificationAdapter(Context context, List<PushInfo> msgs) {
        this.context = context;
        messages = msgs;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    /**
     * Row ids equal positions, so they are not stable across list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgNotificationAdapter.MsgNotificationViewHolder holder;
        // Only the title and time views are looked up, so the icon view that other adapters set in
        // this same layout stays as inflated.
        if (convertView == null) {
            holder = new MsgNotificationAdapter.MsgNotificationViewHolder();
            convertView = inflater.inflate(AppResourceIds.notificationItemLayout, null);
            holder.titleView = (TextView) convertView.findViewById(DrawableIds.notificationTitle);
            holder.timeView = (TextView) convertView.findViewById(DrawableIds.notificationTime);
            convertView.setTag(holder);
        } else {
            holder = (MsgNotificationAdapter.MsgNotificationViewHolder) convertView.getTag();
        }

        // Both texts are overwritten on every bind, so a recycled row shows only the current
        // message.
        PushInfo msg = (PushInfo) messages.get(position);
        holder.titleView.setText(msg.getTitle());
        holder.timeView.setText(msg.getTime());
        return convertView;
    }

    private class MsgNotificationViewHolder {
        public TextView titleView;
        public TextView timeView;


        private MsgNotificationViewHolder() {
        }
    }
}
