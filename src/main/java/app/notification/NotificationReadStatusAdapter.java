/*
 * Shows each map in a list as a name line and a read-status line. It reuses the row layout that
 * NotificationPublishAdapter inflates and hides that layout's button on every bind. Rows are
 * recycled through a holder kept in the view tag.
 */
package app.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import app.resid.AppResourceIds;
import app.resid.AppViewIds;

import java.util.List;
import java.util.Map;

public class NotificationReadStatusAdapter extends BaseAdapter {
    private final String logTag = "NotificationReadStatusAdapter";
    private Context context;
    /**
     * Raw List of maps; getView reads the keys "name" and "status" from each one.
     */
    private List items = null;
    private LayoutInflater inflater = null;

    private class NotificationReadStatusViewHolder{
        public TextView nameText;
        public TextView statusText;
        public Button actionButton;
    }

    public NotificationReadStatusAdapter(Context context, List<Map<String, String>> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NotificationReadStatusViewHolder holder = null;

        if(convertView == null){
            holder = new NotificationReadStatusViewHolder();
            convertView =inflater.inflate(AppResourceIds.notificationItem, null);
            holder.nameText=(TextView)convertView.findViewById(AppViewIds.itemTitle);
            holder.statusText=(TextView)convertView.findViewById(AppViewIds.itemSubtitle);
            holder.actionButton=(Button)convertView.findViewById(AppViewIds.itemButton);
            convertView.setTag(holder);
        }else{
            holder = (NotificationReadStatusViewHolder)convertView.getTag();
        }

        // Set on every bind, not only at creation, so a recycled row never shows the button.
        holder.actionButton.setVisibility(View.GONE);

        Map map=(Map)items.get(position);
        String nameStr=(String)map.get("name");
        String statusStr=(String)map.get("status");
        String status="";
        // Only the exact string "1" shows as read (已读). Null, "0" or any other value shows unread
        // (未读).
        if("1".equals(statusStr)){
            status="已读";
        }else{
            status="未读";
        }
        // A missing "name" key prints the text "null" after the prefix, because of string
        // concatenation.
        holder.nameText.setText("员工名称:"+nameStr);
        holder.statusText.setText("阅读状态:"+status);

        return convertView;
    }
}
