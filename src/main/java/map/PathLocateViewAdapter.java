/*
 * Feeds the drawer's ListView from the same list of string maps passed to PathLocateView.setData,
 * showing each entry's name in a recycled item layout. Positions double as item ids.
 */
package map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.res2.DrawableRes2;
import app.res2.LayoutRes;

import java.util.List;
import java.util.Map;

public class PathLocateViewAdapter extends BaseAdapter{
	private final String TAG = "PathLocateViewAdapter";
	private LayoutInflater inflater;//得到一个LayoutInfalter对象用来导入布局
	private Context context;
	/**
	 * Holds the caller's list object itself, so positions match the view's pathData.
	 */
	private List data;

	public PathLocateViewAdapter(Context context,List<Map<String, String>> data){
		this.context=context;
		this.data=data;
		inflater=LayoutInflater.from(context);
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

	/**
	 * Inflates the item layout only when no recycled view is passed in, keeping the found child
	 * views in a ViewHolder tag so later calls skip findViewById; the icon is looked up but never
	 * set here.
	 */
	@Override
	public View getView(int position, View longPressedView, ViewGroup parent) {
		ViewHolder holder;
		if(longPressedView==null){
			holder=new ViewHolder();
			longPressedView=inflater.inflate(LayoutRes.path_locate_item,null);
			holder.title=(TextView) longPressedView.findViewById(DrawableRes2.item_title);
			holder.icon=(ImageView) longPressedView.findViewById(DrawableRes2.item_icon);
			longPressedView.setTag(holder);
		}else{
			holder=(ViewHolder) longPressedView.getTag();
		}
		
		Map t=(Map) data.get(position);
		holder.title.setText((String)t.get("name"));
		return longPressedView;
	}
	
	private class ViewHolder{
		public ImageView icon;
		public TextView title;
	}

}
