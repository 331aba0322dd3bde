/*
 * Adapts a list of MyMenu entries into tiled custom-function cells. getView reuses or inflates the
 * custom item layout and colours each cell by its position. It then sets the icon, title, usable
 * marker and unread badge, and binds a click that passes the entry to MenuControl.itemClickOp.
 */
package app.menu.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.core.menu.MenuControl;

import app.menu.view.MenuTileView;
import app.resid.AppResourceIds;
import app.resid.DrawableIds;

import app.util.StringUtils;

import java.util.List;

public class CustomFunctionAdapter extends BaseAdapter
{
	private final String tag = "CustomFunctionAdapter";
	
	private Context context =null;
	private LayoutInflater inflater = null;
	/**
	 * Raw List that holds MyMenu objects; getView casts each item back to MyMenu.
	 */
	private List menus = null;
	private MenuControl clickHandler = null;
	
	public CustomFunctionAdapter(Context context,MenuControl clickHandler, List<MyMenu> menus)
	{
		super();
		this.context = context;
		this.clickHandler = clickHandler;
		this.menus = menus;
		inflater = LayoutInflater.from(context);   
	}

	@Override
	public int getCount() {
		return menus.size();
	}

	@Override
	public Object getItem(int position) {
		return menus.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
    public View getView(final int position, View view, ViewGroup parent) {
		// The entry is read before the try, so an out-of-range position throws out of getView
		// instead of being caught below.
		final MyMenu menu = (MyMenu)menus.get(position);
		try
		{
	        if (null == view) 
	        { 
	        	view = inflater.inflate(AppResourceIds.itemCustomFunction, null);  
	        }  
	     
	        TextView title = (TextView) view.findViewById(DrawableIds.title);  
	        ImageView goto_image = (ImageView)view.findViewById(DrawableIds.gotoImage);  
	        ImageView menu_image = (ImageView)view.findViewById(DrawableIds.menuImage);
	        LinearLayout llBadge = (LinearLayout) view.findViewById(DrawableIds.llBadge); 
	        
	        //设置背景
	        view.setBackgroundResource(MenuTileView.styleAttrs[position%6]);
	        
			// Configured entries with a non-empty custom path load the icon from that URI; all
			// others use drawableCustomId.
			if (menu.isConfiged && !StringUtils.isEmpty(menu.drawableCustomPath))
			{
				menu_image.setImageURI(Uri.parse(menu.drawableCustomPath));
			}
			else
			{
				menu_image.setImageResource(menu.drawableCustomId);
			}
	        if (!StringUtils.isEmpty(menu.name)) 
	        {  
	        	title.setText(menu.name);
	        }
	        // Only a getUsable value of "true", ignoring case, hides the goto arrow; anything
	        // else, null included, shows it.
	        if (Boolean.parseBoolean(menu.menuInfo.getUsable()))
			{
	        	goto_image.setVisibility(View.INVISIBLE);
			}
			else
			{
				goto_image.setVisibility(View.VISIBLE);
			}
	        
	        MenuControl.drawUnreadNum(context, llBadge, menu.unreadNum);
	        // Rebinding the listener on each call keeps a recycled cell pointing at the menu it
	        // currently shows.
	        view.setOnClickListener(new View.OnClickListener() {     
	            @Override     
	            public void onClick(View v) 
	            {
	            	clickHandler.itemClickOp(context, menu, null);
	            }     
	        }); 
	        
	        return view;
	        
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return view;
		}	
		
    }

}
