/*
 * Binds a list of SaftDataInfo app records to rows that show an icon and a name, and reuses row
 * views through a holder kept in each view's tag. The adapter holds the list by reference, so
 * changes to it appear once the caller notifies the adapter.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsavio.lib.core.domain.SaftDataInfo;
import com.lorsavio.lib.view.CommonImageView;

import java.util.List;

import app.resid.AppResourceIds;
import app.resid.DimenIds;
import app.resid.DrawableIds;

public class AppListAdapter extends BaseAdapter {
    private List items;
    private LayoutInflater inflater = null;
    private Context context;

    public AppListAdapter(Context context, List<SaftDataInfo> apps) {
        this.context = context;
        items = apps;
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

    /**
     * Row ids are positions, so they shift when items are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppListAdapter.AppViewHolder holder;
        // A new row is inflated only when the list passes no recycled view; the holder saves
        // repeating the findViewById lookups on later binds.
        if (convertView == null) {
            holder = new AppListAdapter.AppViewHolder();
            convertView = inflater.inflate(AppResourceIds.appItemLayout, null);
            holder.iconView = (CommonImageView) convertView.findViewById(DrawableIds.appIcon);
            holder.nameView = (TextView) convertView.findViewById(DrawableIds.appName);
            convertView.setTag(holder);
        } else {
            holder = (AppListAdapter.AppViewHolder) convertView.getTag();
        }

        holder.nameView.setText(((SaftDataInfo) items.get(position)).getSoftname());
        String imageUrl = ((SaftDataInfo) items.get(position)).getIcon_url();
        // Both branches set the icon, so a recycled row never keeps the previous app's image; an
        // empty URL falls back to the bundled default icon.
        if (TextUtils.isEmpty(imageUrl)) {
            holder.iconView.setImageResource(DimenIds.defaultAppIcon);
        } else {
            holder.iconView.showImage(imageUrl);
        }

        return convertView;
    }

    private class AppViewHolder {
        public CommonImageView iconView;
        public TextView nameView;

        private AppViewHolder() {
        }
    }
}
