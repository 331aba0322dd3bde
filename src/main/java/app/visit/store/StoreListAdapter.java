/*
 * Adapter that fills a list of stores, one row per store, for a visit screen; the constructor
 * fixes the status tab, the visit type and the line setting for the adapter's whole life. getView
 * inflates a row once, caches its child views in a ViewHolder stored as the view tag, and then
 * rebinds text, visibility and click listeners on every call. Tapping the info area opens a
 * configurable detail form, the phone and navigation icons dial or navigate, and the action button
 * either opens the visit page or a locate form, depending on the status.
 */
package app.visit.store;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.DbEditor;
import com.lorsavio.lib.core.domain.GYStoreInfo;
import com.lorsavio.lib.core.module.visit.activity.GYVisitMainNewActivity;
import com.lorsavio.lib.core.module.visit.domain.VisitType;
import com.lorsavio.lib.view.LabelIconView;

import app.store.map.StoreVisitActivity;

import app.resid.AppResourceIds;
import app.resid.DrawableIds;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.JsonUtil;
import app.util.StringUtils;

import app.util2.NavigationUtil;
import app.util2.ActivityUtil;

/**
 * The stores list is held by reference and never copied, so the caller's list and this adapter see
 * the same entries, and getView edits those entries in place.
 */
public class StoreListAdapter extends BaseAdapter {
	
	private BaseStatusActivity activity;
	private VisitType visitType;
	/**
	 * Tab label chosen by the caller and compared against the visited and not-visited labels,
	 * "未打点" (unlocated) and "附近" (nearby); it decides button text, visibility and click behaviour.
	 */
	private String status;
	/**
	 * Verb shown on the action button and in the visit count: "拜访" for salesman visits, "检查" for
	 * every other visit type.
	 */
	private String actionName;
	private List stores;
	/**
	 * Read once in the constructor, so a change to the stored setting only takes effect for
	 * adapters built afterwards.
	 */
	private boolean lineUpdated=false;
	
    public StoreListAdapter(BaseStatusActivity _activity,String _status, VisitType _visitType, List<GYStoreInfo> _stores) {
    	activity = _activity;
    	status=_status;
    	visitType = _visitType;
    	stores = _stores;
    	
    	if(visitType==VisitType.salesman)
    		actionName="拜访";
    	else
    		actionName="检查";
    	
    	// The stored int defaults to 0 when absent; only the value 1 turns lineUpdated on.
    	int key=DbEditor.INSTANCE.getInt("gdyanjing_line_is_update", 0);
    	if(key==1){
    		lineUpdated=true;
    	}
    }
    
    @Override
    public int getCount() {
        return stores.size();
    }

    @Override
    public Object getItem(int position) {
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated, not on
     * every rebind.
     */
    private class ViewHolder{
    	private TextView nameView;
    	private TextView codeView;
    	private TextView visitStatusView;
    	private TextView addressView;
    	private TextView distanceView;
    	private TextView visitCountView;
    	private TextView storeTypeView;
    	private TextView storePropView;
    	private TextView channelView;
    	
    	private Button actionButton;
    	
    	private LabelIconView phoneView;
    	private LabelIconView navView;
    	private ImageView iconView;
    	
    	
		private ImageView getIconView() {
			return iconView;
		}
		private void setIconView(ImageView iconView) {
			this.iconView = iconView;
		}
    	private TextView getDistanceView() {
			return distanceView;
		}
		private void setDistanceView(TextView distanceView) {
			this.distanceView = distanceView;
		}
		private TextView getVisitStatusView() {
			return visitStatusView;
		}
		private void setVisitStatusView(TextView visitStatusView) {
			this.visitStatusView = visitStatusView;
		}
		private TextView getAddressView() {
			return addressView;
		}
		private void setAddressView(TextView addressView) {
			this.addressView = addressView;
		}
		private Button getActionButton() {
			return actionButton;
		}
		private void setActionButton(Button actionButton) {
			this.actionButton = actionButton;
		}
		private TextView getNameView() {
			return nameView;
		}
		private void setNameView(TextView nameView) {
			this.nameView = nameView;
		}
		private TextView getCodeView() {
			return codeView;
		}
		private void setCodeView(TextView codeView) {
			this.codeView = codeView;
		}
		
		
		
		private TextView getStoreTypeView() {
			return storeTypeView;
		}
		private void setStoreTypeView(TextView storeTypeView) {
			this.storeTypeView = storeTypeView;
		}
		private TextView getVisitCountView() {
			return visitCountView;
		}
		private void setVisitCountView(TextView visitCountView) {
			this.visitCountView = visitCountView;
		}

		private LabelIconView getPhoneView() {
			return phoneView;
		}
		private void setPhoneView(LabelIconView phoneView) {
			this.phoneView = phoneView;
		}
		
		private LabelIconView getNavView() {
			return navView;
		}
		private void setNavView(LabelIconView navView) {
			this.navView = navView;
		}
    	
		
		
		private TextView getStorePropView() {
			return storePropView;
		}
		private void setStorePropView(TextView storePropView) {
			this.storePropView = storePropView;
		}
		
		
		private TextView getChannelView() {
			return channelView;
		}
		private void setChannelView(TextView channelView) {
			this.channelView = channelView;
		}
    }
    
    
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final ViewHolder holder;
        if (null == view) {
        	// Inflated with a null parent, and view setup below runs only for fresh rows; a
        	// recycled row keeps the holder from its tag.
        	view = LayoutInflater.from(activity).inflate(AppResourceIds.storeListItem, null);
        	holder =new ViewHolder();
        	holder.setNameView((TextView) view.findViewById(DrawableIds.storeName));
        	holder.setCodeView((TextView) view.findViewById(DrawableIds.storeCode));
        	holder.setVisitStatusView((TextView) view.findViewById(DrawableIds.visitStatus));
        	holder.setDistanceView((TextView) view.findViewById(DrawableIds.distance));
        	holder.setAddressView((TextView) view.findViewById(DrawableIds.storeAddress));
        	holder.setActionButton((Button) view.findViewById(DrawableIds.actionButton));
        	holder.setIconView((ImageView) view.findViewById(DrawableIds.nearbyIcon));
        	holder.setVisitCountView((TextView) view.findViewById(DrawableIds.visitCount));
        	holder.setPhoneView((LabelIconView) view.findViewById(DrawableIds.phone));
        	holder.setNavView((LabelIconView) view.findViewById(DrawableIds.navigation));
        	holder.setStoreTypeView((TextView) view.findViewById(DrawableIds.storeType));
        	holder.setStorePropView((TextView) view.findViewById(DrawableIds.storeProp));
        	holder.setChannelView((TextView) view.findViewById(DrawableIds.storeChannel));
        	
        	// Button text and visibility are set only at inflation, which is enough because status
        	// is fixed for this adapter, so every recycled row already matches.
        	holder.getActionButton().setText(actionName);
        	if(GYVisitMainNewActivity.visitedLabel.equals(this.status))
        	{
        		holder.getActionButton().setVisibility(View.GONE);
        	}
        	else if("未打点".equals(this.status))
        	{
        		holder.getActionButton().setText("打点");
        	}
        	else if("附近".equals(this.status)){
        		// Distance and the nearby icon are made visible only on the nearby tab; other tabs
        		// keep the layout's own visibility.
        		holder.getDistanceView().setVisibility(View.VISIBLE);
        		holder.getIconView().setVisibility(View.VISIBLE);
        	}
        	holder.getNavView().setContent("导航");
        	
        	view.setTag(holder);
        }else
        	holder = (ViewHolder)view.getTag();
        final GYStoreInfo store = (GYStoreInfo) stores.get(position);
        String name = store.getName();
        String code = store.getCode();
        String addr = store.getAddr();
        String storeTypeName = store.getStore_type_name();
        String storePropName = store.getStore_prop_name();
        String storeChannelName = store.getStore_channel_name();
        
        // Empty fields are replaced by "" on the store object itself, not just in the view, so the
        // JSON built later for the forms carries these values too.
        if(StringUtils.isEmpty(name)){
        	store.setName("");
        	name = "";
        }
    	if(StringUtils.isEmpty(code)){
    		store.setCode("");
    		code = "";
    	}
    	if(StringUtils.isEmpty(addr)){
    		store.setAddr("");
    		addr = "";
    	}
    	
    	if(StringUtils.isEmpty(storeTypeName))
    	{
    		store.setStore_type_name("");
    		storeTypeName = "";
    	}
    	
    	if(StringUtils.isEmpty(storePropName))
    	{
    		store.setStore_prop_name("");
    		storePropName = "";
    	}
    	if(StringUtils.isEmpty(storeChannelName))
    	{
    		store.setStore_channel_name("");
    		storeChannelName = "";
    	}
        
        holder.getNameView().setText(name);
    	holder.getCodeView().setText(code);
    	holder.getAddressView().setText(addr);
    	// Each category label is prefixed in the text, so an empty value still shows its prefix,
    	// for example "终端类型:".
    	holder.getStoreTypeView().setText("终端类型:"+storeTypeName);
    	holder.getStorePropView().setText("终端性质:"+storePropName);
    	holder.getChannelView().setText("进货渠道:"+storeChannelName);
    	
    	// Unlocated rows hide visit count, phone and navigation; other rows must set them visible
    	// again because a recycled row may have been hidden.
    	if("未打点".equals(this.status))
    	{
    		holder.getVisitCountView().setVisibility(View.GONE);
    		holder.getPhoneView().setVisibility(View.GONE);
    		holder.getNavView().setVisibility(View.GONE);
    	}
    	else
    	{
    		holder.getNavView().setVisibility(View.VISIBLE);
    		holder.getVisitCountView().setVisibility(View.VISIBLE);
    		// Shown count adds server and local visits, e.g. 3 plus 2 with actionName "拜访" shows
    		// "已拜访:5次".
    		int visitCount = store.getVisitcount()+store.getVisitcount_local();
    		holder.getVisitCountView().setText("已"+actionName+":"+visitCount+"次");
    		String phone = store.getPhone();
        	// The phone icon shows only when a number exists, and its text is the number itself.
        	if(TextUtils.isEmpty(phone)){
        		holder.getPhoneView().setVisibility(View.GONE);
        	}else{
        		holder.getPhoneView().setContent(phone);
        		holder.getPhoneView().setVisibility(View.VISIBLE);
        	}
    	}
    	
    	
    	
    	if(store.isVisit())
    		holder.getVisitStatusView().setText(GYVisitMainNewActivity.visitedLabel);
    	else
    		holder.getVisitStatusView().setText(GYVisitMainNewActivity.notVisitedLabel);
    	
    	if("附近".equals(this.status)){
        	int distance = ((GYStoreInfo)stores.get(position)).getDistance();
        	// Under 1000 the distance shows in metres. From 1000 up it is cut to whole kilometres
        	// by integer division, e.g. 2500 shows "2km". A negative distance clears the text.
        	if(distance<1000&&distance>=0)
        		holder.getDistanceView().setText(String.valueOf(distance)+"m");
        	else if(distance>=1000)
        	{
        		int km = distance/1000;
        		holder.getDistanceView().setText(String.valueOf(km)+"km");
        	}
        	else
        		holder.getDistanceView().setText("");
    	}
    	
    		
    	// Listeners are replaced on each bind so a recycled row never acts on the store it showed
    	// before.
    	holder.getPhoneView().setListener(new LabelIconView.ClickListener() {
			
			@Override
			public void onClick() {
				try {
					String phone = store.getPhone();
					if(!TextUtils.isEmpty(phone))
					{
						
						// ACTION_DIAL only opens the dialer with the number filled in; the user
						// still places the call.
						Intent myIntentDial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
						activity.startActivity(myIntentDial);
					}

					}catch(Exception e){
						e.printStackTrace();
					}
			}
		});
    	
    	// Captures the name after empty names were turned into "", so the navigation title is
    	// never null.
    	final String storeName = name;
    	holder.getNavView().setListener(new LabelIconView.ClickListener() {
			
			@Override
			public void onClick() {
				// Navigation gets the store's longitude and latitude as its target and the store
				// name as its title.
				NavigationUtil.goToAmapNaviActivity(activity, store.getLon(), store.getLat(), storeName);
			}
		});
    	
    	
		LinearLayout listView=(LinearLayout) view.findViewById(DrawableIds.storeInfoLayout);
		listView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The store is looked up again by position when the click happens, so it reflects
				// the list's contents at that moment rather than at bind time.
				GYStoreInfo gyStoreInfo=(GYStoreInfo) stores.get(position);
				gyStoreInfo.setStore_prop_name(gyStoreInfo.getStore_prop_name());
				gyStoreInfo.setStore_channel_name(gyStoreInfo.getStore_channel_name());
				// The detail form reads block_name, so it is filled from block_name2 before the
				// object is serialized.
				gyStoreInfo.setBlock_name(gyStoreInfo.getBlock_name2());

				String storeid=gyStoreInfo.getId();
				// When a line mapping row exists for this store id, its lineid is copied onto the
				// store; with no row, line_id keeps its current value.
				JSONObject storeMapping=Database.getUniqueResult2("select * from gy_line_store_mappinginfo where storeid=?",new String[] {storeid});
				if(storeMapping!=null){
					gyStoreInfo.setLine_id(storeMapping.getString("lineid"));
				}
				
				String jsonStr=JsonUtil.getJsonStrFromObj(gyStoreInfo);
				Map<String, String> valueMap=JsonUtil.parseJsonObject(jsonStr);
				// Any stored value other than "1", including the default "0", selects the unlocate
				// forms.
				String key=DbEditor.INSTANCE.getString("gy_store_detail_type", "0");
				// pick the detail form by detail type, visit type and line setting
				String formCode;
				// Example: detail type "1", a non-salesman visit type and lineUpdated false give
				// "yj_store_detail_mgr"; detail type "0", salesman and lineUpdated true give
				// "yj_store_detail_unlocate_new_line".
				if("1".equals(key)){
					if(visitType==VisitType.salesman)
						if(lineUpdated)
							formCode="yj_store_detail_new_line";
						else
							formCode="yj_store_detail_new";
					else
						if(lineUpdated)
							formCode="yj_store_detail_mgr_line";
						else
							formCode="yj_store_detail_mgr";
				}else{
					if(visitType==VisitType.salesman)
						if(lineUpdated)
							formCode="yj_store_detail_unlocate_new_line";
						else
							formCode="yj_store_detail_unlocate_new";
					else
						if(lineUpdated)
							formCode="yj_store_detail_unlocate_mgr_line";
						else
							formCode="yj_store_detail_unlocate_mgr";
					
				}
				// Passes the form code twice, the store fields as a string map, and request code
				// 109.
				ActivityUtil.gotoAction(activity,"com.lorsavio.legwork.configuration.activity.ConfigFormActivity", formCode, formCode, valueMap, null, 109);
			}
		});
		
		// nearby and not-yet-visited stores open the visit page, unlocated stores open the locate form
		if("附近".equals(this.status)||GYVisitMainNewActivity.notVisitedLabel.equals(this.status)){
			// Opens the visit page for this store with the visit type name, the action verb and
			// request code 201.
			holder.getActionButton().setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					StoreVisitActivity.gotoAction(activity, store, visitType.name(), actionName, 201, null);
				}
			});
		}else if("未打点".equals(this.status)){
			holder.getActionButton().setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Builds the form values from the whole store object, then drops "hasgps"
					// before opening the locate form with request code 202.
					Map<String,String> valueMap = new HashMap<String, String>();
					String jsonStr = JsonUtil.getJsonStrFromObj(store);
					valueMap = JsonUtil.parseJsonObject(jsonStr);
					// Only the "hasgps" key is removed; every other store field goes to the locate
					// form unchanged.
					valueMap.remove("hasgps");
					ActivityUtil.gotoAction(activity,"com.lorsavio.legwork.configuration.activity.ConfigFormActivity", "yj_store_locate_mgr","yj_store_locate_mgr" , valueMap, null, 202);
				}
			});
		}
		
        // On the visited tab no action listener is set, which is harmless because that tab hides
        // the button at inflation.
        return view;
    }
}
