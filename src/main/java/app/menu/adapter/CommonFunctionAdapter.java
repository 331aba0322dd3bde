/*
 * Feeds a fixed array of MyMenu entries to a list or grid, one row per entry. getView reuses a
 * recycled row when given one, otherwise inflates the common-function item layout. It then fills
 * the icon, title, usable marker and unread badge, and binds a click that hands the entry to
 * MenuControl.itemClickOp with the stored context.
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

import app.resid.AppResourceIds;
import app.resid.DrawableIds;

import app.util.StringUtils;

public class CommonFunctionAdapter extends BaseAdapter
{
	private final String tag = "CommonFunctionAdapter";
	private MyMenu[] menus;
	private Context context =null;
	private LayoutInflater inflater = null;   
	private MenuControl clickHandler = null;
	
    public CommonFunctionAdapter(Context context, MenuControl clickHandler, MyMenu[] menus)
    {   
        this.context = context;  
        this.menus = menus;
        this.clickHandler = clickHandler;
        inflater = LayoutInflater.from(context);   
    }  
        
	@Override
	public int getCount() {
		return menus.length;
	}

	@Override
	public Object getItem(int position) {
		return menus[position];
	}
 
	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an entry's id changes if the array order changes.
		return position;
	}
 
	@Override
    public View getView(final int position, View view, ViewGroup parent) {
		try
		{
			final MyMenu menu = menus[position];
	        if (null == view) {  
	        	view = inflater.inflate(AppResourceIds.itemCommonFunction, null);  
	        }  
	        LinearLayout llBadge = (LinearLayout) view.findViewById(DrawableIds.llBadge);  
	        TextView title = (TextView) view.findViewById(DrawableIds.title);  
	        ImageView goto_image = (ImageView)view.findViewById(DrawableIds.gotoImage);  
	        ImageView menu_image = (ImageView)view.findViewById(DrawableIds.menuImage);
	        // A configured entry with a non-empty common path loads its icon from that path as a
	        // URI; every other entry falls back to the drawableCommonId resource.
	        if (menu.isConfiged && !StringUtils.isEmpty(menu.drawableCommonPath))
			{
				menu_image.setImageURI(Uri.parse(menu.drawableCommonPath));
			}
			else
			{
				menu_image.setImageResource(menu.drawableCommonId);
			}
	        if (!StringUtils.isEmpty(menu.name)) {  
	        	title.setText(menu.name);
	        }
	        // getUsable is parsed with Boolean.parseBoolean, so only "true" in any letter case
	        // hides the goto arrow; null or any other text shows it.
	        if (Boolean.parseBoolean(menu.menuInfo.getUsable()))
			{
	        	goto_image.setVisibility(View.INVISIBLE);
			}
			else
			{
				goto_image.setVisibility(View.VISIBLE);
			}
	        
	        MenuControl.drawUnreadNum(context, llBadge, menu.unreadNum);
	        // The listener is replaced on every bind so a recycled row clicks through to the menu
	        // it now shows, not the one it showed before.
	        view.setOnClickListener(new View.OnClickListener() {     
	            @Override     
	            public void onClick(View v) {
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
