/*
 * Drives a two-level expandable menu. groupList holds the top-level MyMenu entries, and childList
 * holds, at the same index, the list of that group's sub-entries, so both lists must be the same
 * size. Child rows are recycled through a ViewHolder and always hide their icon; group rows are
 * inflated anew on each call and pick an icon and an indicator arrow. A tap on a child, or on a
 * group with no children, goes to MenuControl.itemClickOp.
 */
package app.menu.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.core.menu.MenuControl;

import app.resid.AppResourceIds;
import app.resid.DimenIds;
import app.resid.DrawableIds;

import app.util.StringUtils;

import java.util.List;

public class MainFunctionAdapter extends BaseExpandableListAdapter{

	private final String tag = "MainFunctionAdapter";
	private Context context =null;
	private LayoutInflater inflater = null;
	private MenuControl clickHandler = null;
	private List groupList;
	/**
	 * Raw list of lists: element g is the List of MyMenu for group g; an empty inner list marks a
	 * group that acts as a plain menu item.
	 */
	private List childList;
	
	public MainFunctionAdapter(Context context, MenuControl clickHandler, List<MyMenu> groupList,List<List<MyMenu>> childList)
	{
		super();
		this.context = context;
		this.clickHandler = clickHandler;
		this.groupList = groupList;
		this.childList = childList;
		inflater = LayoutInflater.from(context);   
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((List)childList.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions within one group, so they repeat across groups and shift when entries
		// move, consistent with hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The first use inflates the layout and caches its title and icon views in the tag; later
		// reuse reads them back instead of calling findViewById again.
		if (convertView == null) 
		{
			holder = new ViewHolder();

			convertView = inflater.inflate(AppResourceIds.itemMainFunction,null);

			holder.title = (TextView) convertView.findViewById(DrawableIds.title);
			holder.icon = (ImageView) convertView.findViewById(DrawableIds.menuImage);
			convertView.setTag(holder);
			
			
		} 
		else 
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		MyMenu menu = (MyMenu) ((List)childList.get(groupPosition)).get(childPosition);
		holder.title.setText(menu.name);
		
		//子菜单不显示图标
		holder.icon.setVisibility(ImageView.INVISIBLE);

        convertView.setOnClickListener(new View.OnClickListener() {     
            @Override     
            public void onClick(View v) 
            {
            	// The menu is looked up again at click time from the captured positions, so the
            	// click uses whatever the lists hold at that position when tapped.
            	MyMenu m = (MyMenu)((List)childList.get(groupPosition)).get(childPosition);
				clickHandler.itemClickOp(context, m, null);
            }     
        }); 
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((List)childList.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}


    private class ViewHolder
    {

        public ImageView icon;

        public TextView title;

    }
	

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,	View view, ViewGroup parent) {
		try
		{
			final MyMenu menu = (MyMenu)groupList.get(groupPosition);
			
			// The recycled view is ignored and a fresh row is inflated every time, so no listener,
			// icon or drawable from another group carries over.
			view = inflater.inflate(AppResourceIds.itemMainFunction, null);  
			 
	        TextView title = (TextView) view.findViewById(DrawableIds.title);
	        ImageView goto_image = (ImageView)view.findViewById(DrawableIds.gotoImage);  
	        ImageView menu_image = (ImageView)view.findViewById(DrawableIds.menuImage);
	        title.setText(menu.name);
	        // Icon order: the configured sliding path, then the configured general path, then
	        // drawableId if non-zero; if none applies, the icon stays as the layout inflates it.
	        if (menu.isConfiged && !StringUtils.isEmpty(menu.drawableSlidingPath))
			{
				menu_image.setImageURI(Uri.parse(menu.drawableSlidingPath));
			}
			else if(menu.isConfiged && !StringUtils.isEmpty(menu.drawablePath))
			{
				menu_image.setImageURI(Uri.parse(menu.drawablePath));
			}
			else if(menu.drawableId != 0)
			{
				menu_image.setImageResource(menu.drawableId);
			}

	        if (Boolean.parseBoolean(menu.menuInfo.getUsable()))
			{
	        	goto_image.setVisibility(View.INVISIBLE);
			}
			else
			{
				goto_image.setVisibility(View.VISIBLE);
			}
	        
	        //当前分组下面是否有菜单
	        if(((List)childList.get(groupPosition)).isEmpty())
	        {   
	        	title.setCompoundDrawablesWithIntrinsicBounds(0,0,DimenIds.itemIndicatorArrow,0);
	        	view.setOnClickListener(new View.OnClickListener() {     
	        		@Override     
	        		public void onClick(View v)
	        		{
	        			clickHandler.itemClickOp(context, (MyMenu)groupList.get(groupPosition), null);
	        		}     
	        	}); 
	        }
	        else
	        {
				// Groups with children get no click listener, so taps are left to the expandable
				// list; the indicator follows the isExpanded value the list passes in.
				if(isExpanded)
				{
					title.setCompoundDrawablesWithIntrinsicBounds(0,0,DimenIds.groupIndicatorExpanded,0);
				}
				else
				{
					title.setCompoundDrawablesWithIntrinsicBounds(0,0,DimenIds.groupIndicatorCollapsed,0);
				}	        	
	        }
	        
	        return view;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return view;
		}		
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
