/*
 * Shows pulled messages, given as string maps, as rows that read the "title" and "createtime"
 * entries. Every row in an adapter gets one icon, chosen by the adapter's feed type. The static
 * iconMap maps the feed type strings "1" to "7" to drawable ids and is shared by all instances.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.resid.AppResourceIds;
import app.resid.DimenIds;
import app.resid.DrawableIds;

public class MsgPulledListAdapter extends BaseAdapter {
    private final String logTag = "MsgPulledListAdapter";
    private LayoutInflater inflater = null;
    private Context context;
    private List data;
    /**
     * Used as the key into iconMap, so it matches only when it is exactly one of the strings "1"
     * to "7".
     */
    private String feedType;
    /**
     * Filled once in the static block below and only read after that.
     */
    private static Map iconMap;

    // icon per feed type
    static {
        iconMap = new HashMap();
        iconMap.put("1", DimenIds.feedTypeOneIcon);
        iconMap.put("2", DimenIds.feedTypeTwoIcon);
        iconMap.put("3", DimenIds.feedTypeThreeIcon);
        iconMap.put("4", DimenIds.feedTypeFourIcon);
        iconMap.put("5", DimenIds.feedTypeFiveIcon);
        iconMap.put("6", DimenIds.feedTypeSixIcon);
        iconMap.put("7", DimenIds.feedTypeSevenIcon);
    }

    public MsgPulledListAdapter(Context context, String feedType, List<Map<String, String>> data) {
        this.context = context;
        this.data = data;
        this.feedType = feedType;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgPulledListAdapter.MsgPulledViewHolder holder;
        if (convertView == null) {
            holder = new MsgPulledListAdapter.MsgPulledViewHolder();
            convertView = inflater.inflate(AppResourceIds.notificationItemLayout, null);
            holder.titleView = (TextView) convertView.findViewById(DrawableIds.notificationTitle);
            holder.timeView = (TextView) convertView.findViewById(DrawableIds.notificationTime);
            holder.iconView = (ImageView) convertView.findViewById(DrawableIds.notificationIcon);
            convertView.setTag(holder);
        } else {
            holder = (MsgPulledListAdapter.MsgPulledViewHolder) convertView.getTag();
        }

        // A row map that lacks "title" or "createtime" gives null text for that view.
        Map msg = (Map) data.get(position);
        holder.titleView.setText((CharSequence) msg.get("title"));
        holder.timeView.setText((CharSequence) msg.get("createtime"));
        // The feed type is fixed for the adapter, so every row gets the same icon. For example,
        // "3" gives feedTypeThreeIcon, while "8" or null finds no entry and the icon view keeps
        // the image from the layout.
        Integer iconId = (Integer) iconMap.get(feedType);
        if (iconId != null) {
            holder.iconView.setImageResource(iconId.intValue());
        }

        return convertView;
    }

    private class MsgPulledViewHolder {
        public TextView titleView;
        public TextView timeView;
        public ImageView iconView;

        private MsgPulledViewHolder() {
        }
    }
}
