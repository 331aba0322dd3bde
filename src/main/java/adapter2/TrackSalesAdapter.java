/*
 * Shows one row per TrackSalesModule with only its name, recycling row views through a ViewHolder
 * stored in each view's tag. The adapter keeps the caller's list by reference, so the count and
 * items follow that list's current contents.
 */
package adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.resid.AppResourceIds;
import app.resid.DrawableIds;

import com.lorsavio.lib.core.module.map.domain.TrackSalesModule;

import java.util.List;

public class TrackSalesAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List items;

    public TrackSalesAdapter(Context context,List<TrackSalesModule> items){
        super();
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position){
        return items.get(position);
    }

    @Override
    public long getItemId(int position){
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        ViewHolder holder;
        // Only a new row is inflated and searched for its TextView; a recycled row must already
        // carry the holder set here, since getTag is cast straight to ViewHolder.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(AppResourceIds.trackSalesItem, null);
            holder.nameView = (TextView) convertView.findViewById(DrawableIds.trackSalesName);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameView.setText(((TrackSalesModule)(items.get(position))).getName());
        return convertView;
    }

    public class ViewHolder{
        public TextView nameView;
    }
}
