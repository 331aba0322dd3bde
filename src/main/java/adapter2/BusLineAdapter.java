/*
 * Feeds a list view with one row per bus line, each row showing the line name and a distance and a
 * time that arrive as strings and are parsed to floats before RouteFormatter formats them. The
 * list is kept by reference, so getCount and getItem follow the caller's list as it stands when
 * the view asks. Row views are recycled through a ViewHolder stored in each view's tag.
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

import app.route.RouteFormatter;

import com.lorsavio.lib.core.module.map.domain.BusInfoModule;

import java.util.List;

public class BusLineAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Raw List: getView casts each element to BusInfoModule, so an element of another type fails
     * with ClassCastException only when its row is drawn.
     */
    private List items;

    public BusLineAdapter(Context context,List<BusInfoModule> items){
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        ViewHolder holder;
        // A new row is inflated and its three TextViews are looked up once, then the holder is
        // stored as the tag; a recycled row must carry that tag, since getTag is cast straight to
        // ViewHolder.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(AppResourceIds.busLineItem, null);
            holder.lineName = (TextView) convertView.findViewById(DrawableIds.busLineName);
            holder.distance = (TextView) convertView.findViewById(DrawableIds.busLineDistance);
            holder.time = (TextView) convertView.findViewById(DrawableIds.busLineTime);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.lineName.setText(((BusInfoModule)(items.get(position))).getBusLineName());
        // Float.parseFloat throws on text that is not a number, so one bad distance or time string
        // makes the whole getView call fail for that row.
        holder.distance.setText(RouteFormatter.dealDis(Float.parseFloat(((BusInfoModule) (items.get(position))).getBusLineDistance())));
        holder.time.setText(RouteFormatter.dealTime(Float.parseFloat(((BusInfoModule) (items.get(position))).getBusLineTime())));
        return convertView;
    }

    private class ViewHolder{
        public TextView lineName;
        public TextView distance;
        public TextView time;
    }
}
