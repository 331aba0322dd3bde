/*
 * Binds NotificationsInfo records to the shared notification item layout, showing the title, the
 * creation time and an icon chosen by whether the record's id parses to zero. The adapter holds
 * the list by reference and reuses rows through a holder kept in the view tag.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.lib.base.domain.NotificationsInfo;
import com.lorsavio.lib.core.activity.NotificationActivity;

import java.util.List;

import app.resid.AppResourceIds;
import app.resid.DimenIds;
import app.resid.DrawableIds;

public class NotificationAdapter extends BaseAdapter {
    private final String logTag = "NotificationAdapter";
    private NotificationActivity activity;
    private List items;
    private LayoutInflater inflater = null;

    public NotificationAdapter(NotificationActivity activity, List<NotificationsInfo> items) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotificationAdapter.NotificationViewHolder holder;
        // A row is inflated only when no recycled view is given; otherwise its saved holder is
        // rebound.
        if (convertView == null) {
            holder = new NotificationAdapter.NotificationViewHolder();
            convertView = inflater.inflate(AppResourceIds.notificationItemLayout, null);
            holder.titleView = (TextView) convertView.findViewById(DrawableIds.notificationTitle);
            holder.createTimeView = (TextView) convertView.findViewById(DrawableIds.notificationTime);
            holder.iconView = (ImageView) convertView.findViewById(DrawableIds.notificationIcon);
            convertView.setTag(holder);
        } else {
            holder = (NotificationAdapter.NotificationViewHolder) convertView.getTag();
        }

        // Title and time are set on every bind, so recycled rows never show an earlier record's
        // text.
        NotificationsInfo info = (NotificationsInfo) items.get(position);
        holder.titleView.setText(info.getTitle());
        holder.createTimeView.setText(info.getCreatetime());
        // The id is parsed as a decimal int: "0" selects zeroIdNotificationIcon and "15" selects
        // the default icon. A null, empty, non-numeric or out-of-range id throws
        // NumberFormatException, and the row is not drawn.
        if (Integer.parseInt(info.getId()) == 0) {
            holder.iconView.setImageResource(DimenIds.zeroIdNotificationIcon);
        } else {
            holder.iconView.setImageResource(DimenIds.defaultNotificationIcon);
        }
        return convertView;
    }

    private class NotificationViewHolder {
        public TextView titleView;
        public TextView createTimeView;
        public ImageView iconView;


        private NotificationViewHolder() {
        }
    }
}
