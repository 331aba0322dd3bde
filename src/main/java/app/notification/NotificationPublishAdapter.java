/*
 * Backs a list of NotificationsInfo items. getView reuses rows through a holder stored in the
 * row's tag, shows a title line and a due-date line, and sets two click handlers. One handler
 * opens NotificationReadStatusScanActivity with the item's id. The other opens
 * NotificationDetailActivity with the whole item as a Serializable extra. The adapter holds the
 * caller's list reference directly, so the count and items follow that list.
 */
package app.notification;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.lib.base.domain.NotificationsInfo;
import com.lorsavio.lib.core.module.notice.activity.NotificationDetailActivity;
import com.lorsavio.lib.core.module.notice.activity.NotificationReadStatusScanActivity;

import app.resid.AppResourceIds;
import app.resid.AppViewIds;

import java.io.Serializable;
import java.util.List;

public class NotificationPublishAdapter extends BaseAdapter {
    private final String logTag = "NotificationPublishAdapter";
    private Context context;
    /**
     * Raw List, so getView casts each element back to NotificationsInfo.
     */
    private List notifications = null;
    private LayoutInflater inflater = null;

    private class NotificationPublishViewHolder{
        public LinearLayout contentLayout;
        public TextView titleText;
        public TextView deadlineText;
        public Button readStatusButton;
    }

    public NotificationPublishAdapter(Context context, List<NotificationsInfo> notifications) {
        this.context = context;
        this.notifications = notifications;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must be non-null, or getCount throws NullPointerException.
        return notifications.size();
    }

    @Override
    public Object getItem(int position) {
        return notifications.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so an id changes when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NotificationPublishViewHolder holder = null;

        if(convertView == null){
            holder = new NotificationPublishViewHolder();
            // Inflated with a null parent, so the row root's XML layout attributes are not applied
            // against the list.
            convertView =inflater.inflate(AppResourceIds.notificationItem, null);
            holder.contentLayout=(LinearLayout)convertView.findViewById(AppViewIds.itemLayout);
            holder.titleText=(TextView)convertView.findViewById(AppViewIds.itemTitle);
            holder.deadlineText=(TextView)convertView.findViewById(AppViewIds.itemSubtitle);
            holder.readStatusButton=(Button)convertView.findViewById(AppViewIds.itemButton);
            convertView.setTag(holder);
        }else{
            // Reuse works only because the branch above stored the holder with setTag.
            holder = (NotificationPublishViewHolder)convertView.getTag();
        }

        NotificationsInfo notificationsInfo=(NotificationsInfo)notifications.get(position);
        // The prefixes are literal strings ("Title:" and "Due date:"), not string resources.
        holder.titleText.setText("标题:"+notificationsInfo.getTitle());
        holder.deadlineText.setText("到期日期:"+notificationsInfo.getEnddate());

        // Both listeners are replaced on every call. A recycled row's handlers therefore use the
        // position it currently shows, not the one it was created for.
        holder.readStatusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查看阅读状态
                Intent intent=new Intent(context, NotificationReadStatusScanActivity.class);
                intent.putExtra("id", ((NotificationsInfo)notifications.get(position)).getId());
                context.startActivity(intent);
            }
        });

        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查看已发布的公告详情
                // 进入公告内容详情Activity
                Intent intent=new Intent(context, NotificationDetailActivity.class);
                // The cast throws ClassCastException unless the item implements Serializable.
                intent.putExtra("dataInfo", (Serializable)notifications.get(position));
                context.startActivity(intent);
            }
        });

        return convertView;
    }
}
