/*
 * Lists RemindInfo reminders with a remark, a formatted time, an enabled state and a delete
 * button. The delete button removes the reminder from storage through the activity and drops it
 * from the list. The adapter holds and edits the list by reference, so a delete also shrinks the
 * caller's list.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lorsavio.lib.base.domain.RemindInfo;
import com.lorsavio.lib.core.activity.RemindSettingActivity;

import java.util.List;

import app.resid.AppResourceIds;
import app.resid.DrawableIds;
import app.util.DateUtils;
import app.util.NumberUtils;
import app.util.StringUtils;

public class RemindSettingListAdapter extends BaseAdapter {
    private final String logTag = "RemindSettingListAdapter";
    private RemindSettingActivity activity;
    private List items;
    private LayoutInflater inflater = null;

    public RemindSettingListAdapter(RemindSettingActivity activity, List<RemindInfo> items) {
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
    public View getView(final int position, View convertView,  ViewGroup parent) {
        RemindSettingListAdapter.RemindViewHolder holder;
        if (convertView == null) {
            holder = new  RemindSettingListAdapter.RemindViewHolder();
            convertView = inflater.inflate(AppResourceIds.remindItemLayout, null);
            holder.remarkView =  (TextView) convertView.findViewById(DrawableIds.remindRemark);
            holder.timeView =   (TextView) convertView.findViewById(DrawableIds.remindTime);
            holder.stateView = (TextView) convertView.findViewById(DrawableIds.remindState);
            holder.deleteButton = (Button) convertView.findViewById(DrawableIds.remindDelete);
            convertView.setTag(holder);
        } else {
            holder = ( RemindSettingListAdapter.RemindViewHolder) convertView.getTag();
        }

        RemindInfo info = (RemindInfo) items.get(position);
        // An empty remark clears the text so a recycled row doesn't keep another reminder's
        // remark.
        if (!StringUtils.isEmpty(info.getRemark())) {
            holder.remarkView.setText(info.getRemark());
        } else {
            holder.remarkView.setText("");
        }

        // getMills is parsed to a long through NumberUtils and formatted with the pattern
        // yyyy-MM-dd HH:mm, so seconds are not shown.
        holder.timeView.setText(DateUtils.getDateStrWithPattern(NumberUtils.parseLong(info.getMills()),"yyyy-MM-dd HH:mm"));
        // The label reads 启用 (enabled) when getStart() equals RemindInfo.TRUE and 停止 (stopped) for
        // any other value; a null start throws because equals is called on it.
        holder.stateView.setText(info.getStart().equals(RemindInfo.TRUE) ? "启用" : "停止");
        // The listener captures this bind's position. A delete first removes the record through
        // deleteToDB, then drops it from the list, and then notifyDataSetChanged redraws so that
        // later rows shift up by one.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RemindInfo) items.get(position)).deleteToDB(activity);
                items.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
    private class RemindViewHolder {
        public TextView remarkView;
        public TextView timeView;
        public TextView stateView;
        public Button deleteButton;

        private RemindViewHolder() {
        }
    }
}
