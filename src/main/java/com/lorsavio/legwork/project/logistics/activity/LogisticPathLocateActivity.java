/*
 * Shows delivery stops as labelled markers on an AMap map, with a sliding drawer that lists the
 * same stops. The stops come either from a DataInfo list in the launching intent or, when that is
 * absent, from a server query for orders of the given task id. Three events must all have happened
 * before the camera is fitted once to every stop plus the device position: the map has loaded, a
 * first fix has arrived, and the list is non-empty. Those events arrive in any order and each one
 * calls showAllMarkers under the shared lock. Tapping a list row or a marker's info window opens
 * RouteActivity with that stop and the last known position.
 */
package com.lorsavio.legwork.project.logistics.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.legwork.domain.LogisticsOrderInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.ShopInfo;
import com.lorsavio.lib.core.module.map.activity.RouteActivity;
import com.lorsavio.lib.core.module.map.offline.MapOfflineTabActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONArray;
import org.json.JSONObject;

import app.info.CommonTools;
import app.util.DensityUtil;
import app.util.JsonUtil;
import app.util.NumberUtils;

import app.util2.LocateManager2;

import adapter2.ShopListAdapter;

public class LogisticPathLocateActivity extends BaseStatusActivity implements LocationSource,
	    AMapLocationListener, AMap.OnInfoWindowClickListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener
{
	public static final String EXTRA_DATA = "EXTRA_DATA";
	public static final String EXTRA_TASKID = "EXTRA_TASKID";
	
	/**
	 * The list is attached only when it is non-empty, so passing an empty list makes onCreate
	 * query the server by task id instead.
	 */
	public static void gotoActivity(Context context,String orderId,List<ShopInfo> list)
	{
		Intent intent=new Intent(context, LogisticPathLocateActivity.class);
		if(orderId!=null)intent.putExtra(EXTRA_TASKID, orderId);
		if(list!=null&&!list.isEmpty()){
			DataInfo datainfo = new DataInfo();
			datainfo.setList(list);
			intent.putExtra(EXTRA_DATA,datainfo);
		}
		context.startActivity(intent);
	}
	
	  private MapView mapView;
	  private AMap aMap; 
	  private LocationSource.OnLocationChangedListener mListener;
	  private AMapLocationClient mAMapLocationManager;
	  
	  /**
	   * Kept so anonymous listeners can pass the activity as a Context without writing the
	   * outer-class qualifier.
	   */
	  private LogisticPathLocateActivity mContext = this; 
	  private BaseAdapter mAdapter;
	  private List<ShopInfo> dataList = new ArrayList<ShopInfo>();
	  
	  /**
	   * Last good fix from onLocationChanged; it stays 0 until the first fix and is passed to
	   * RouteActivity as the route start.
	   */
	  private double mLng;
	  private double mLat;
	  
	  /**
	   * isMapLoaded, isLocated and a non-empty dataList are the three gates that showAllMarkers
	   * checks. needShowAll turns the camera fit into a one-time action, and isFirst limits
	   * location updates to a single showAllMarkers call.
	   */
	  private boolean isMapLoaded;
	  private boolean isLocated;
	  private boolean needShowAll = true;
	  private boolean isFirst = true;
	  
	  /**
	   * Guards dataList and the gate flags, which are touched by the request callback, the
	   * location callback and the map-loaded callback.
	   */
	  private ReentrantLock lock = new ReentrantLock();
	  
	  private ListView mListView;
	  private SlidingDrawer mDrawer;
	  
	  
	  private void closeDrawer()
	  {
	    if (this.mDrawer.isOpened())
	    {
	      this.mDrawer.animateClose();
	      this.mDrawer.unlock();
	    }
	  }
	  
	  /**
	   * Builds a GET_QUERY_DATA request on the pd_order model with one filter, task_id EQUAL to
	   * the intent's task id. The response is parsed into LogisticsOrderInfo rows, which are
	   * converted to ShopInfo. A null task id is still sent as the filter value.
	   */
	  private void initData()
	  {
		    String taksId = getIntent().getStringExtra(EXTRA_TASKID);
		    showWaitDialog("加载数据中...");
		    JSONObject value = new JSONObject();

		    JSONObject querydata = new JSONObject();
		    JSONArray jsonarr = new JSONArray();
		    try {
		      value.put("code", "GET_QUERY_DATA");
		      querydata.put("model", "pd_order");
		      JSONObject condition = new JSONObject();
		      condition.put("name", "task_id");
		      condition.put("operation", FilterOperation.EQUAL);
		      condition.put("value", taksId);
		      jsonarr.put(condition);
		      querydata.put("filters", jsonarr);
		      value.put("value", querydata);
		    }
		    catch (Exception e) {
		      e.printStackTrace();
		    }
		    WorkLogic.requestJson(this, "NI_MOBILE", value,
		      new ResultHandler(this, 
		      new RequestSuccListener()
		      {
		        @Override
		        public void doWhenSucc(String result)
		        {
		        	// The lock keeps this callback from running the camera-fit check while a
		        	// location or map-loaded callback is changing the gate flags.
		        	lock.lock();
		        	try{
			        	List<LogisticsOrderInfo> list = JsonUtil.getListObjFromJsonStr(result, LogisticsOrderInfo.class);
			              for (LogisticsOrderInfo shop : list)
			              {
			            	ShopInfo info = new ShopInfo();
			            	info.setName(shop.getCus_name());
			            	info.setLatitude(String.valueOf(shop.getLat()));
			            	info.setLongitude(String.valueOf(shop.getLng()));
			            	
			            	// A marker is added for each row that has non-zero coordinates, but
			            	// every row is added to the list. That keeps list positions aligned
			            	// with dataList for onItemClick.
			            	initMarkerOptions(info);
			            	dataList.add(info);
			              }
			
			            mAdapter = new ShopListAdapter(mContext, R.layout.level3menu_listview_item, dataList);
			            mListView.setAdapter(mAdapter);
			            // If the map is already loaded and a fix has already come in, the camera
			            // fit happens here; otherwise it happens in whichever callback completes
			            // the set of gates.
			            showAllMarkers();
		          
		        	}finally{
		        		lock.unlock();
		        	}
		        }
		      }), 0);
	  }
	  /**
	   * Enabling my-location with this activity as the LocationSource makes the map call activate,
	   * which starts the location client. The position dot is a 10 dp view turned into a bitmap.
	   */
	  private void initMapView() 
	  {
		aMap=mapView.getMap();
		aMap.setMapType(AMap.MAP_TYPE_NORMAL);
		aMap.setTrafficEnabled(false); 
		
		aMap.setLocationSource(this);
		aMap.getUiSettings().setMyLocationButtonEnabled(true);
		MyLocationStyle locationStyle = new MyLocationStyle();
		View view = LayoutInflater.from(this).inflate(R.layout.icon_marker, null);
		ImageView markView = (ImageView)view.findViewById(R.id.marker_pic);
		markView.setBackgroundResource(R.drawable.location_style);
		android.view.ViewGroup.LayoutParams lp = markView.getLayoutParams();
		lp.height=lp.width=DensityUtil.dip2px(this, 10.0F);
		markView.setLayoutParams(lp);
		BitmapDescriptor descriptor=BitmapDescriptorFactory.fromView(view);
		locationStyle.myLocationIcon(descriptor);
		aMap.setMyLocationStyle(locationStyle);
		aMap.setMyLocationEnabled(true);//设置可定位，设置true会触发定位，并显示当前位置
	    aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		aMap.setOnMapLoadedListener(this);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
	  }
	  /**
	   * Shops without a usable latitude or longitude get no marker. Needs aMap, so
	   * initMapView must run first.
	   */
	  private void initMarkerOptions(ShopInfo info)
	  {
	    // A coordinate that is exactly 0 on either axis counts as missing. For example, latitude
	    // "31.2" with longitude "0" gets no marker.
	    double lat = NumberUtils.parseDouble(info.getLatitude()); double lng = NumberUtils.parseDouble(info.getLongitude());
	    if ((lat == 0.0D) || (lng == 0.0D)) {
	      return;
	    }
	    LatLng marker1 = new LatLng(lat, lng);
	    View view = LayoutInflater.from(this.mContext).inflate(R.layout.shop_bitmap_icon, null);
	    TextView teTextView = (TextView)view.findViewById(R.id.sales_name);
	    teTextView.setText(info.getName());
	    BitmapDescriptor bitmap=BitmapDescriptorFactory.fromView(view);
	    MarkerOptions options=new MarkerOptions();
	    options.icon(bitmap);
	    // Every marker has the same info-window title. onInfoWindowClick uses only the marker's
	    // position, not its title.
	    options.position(marker1).title("到这去");
	    aMap.addMarker(options);
	  }
	  private void initUI()
	  {
	    TextView titleView = (TextView)findViewById(R.id.title);
	    ImageView back = (ImageView)findViewById(R.id.btn_back);
	    ImageView tempBtn = (ImageView)findViewById(R.id.btn_temp);
	    this.mDrawer = ((SlidingDrawer)findViewById(R.id.slidingdrawer));
	    this.mListView = ((ListView)findViewById(R.id.baifang_listview));

	    String menuid = getIntent().getStringExtra("title");
	    titleView.setText(menuid);
	    back.setOnClickListener(new View.OnClickListener()
	    {
	      @Override
	      public void onClick(View view)
	      {
	        LogisticPathLocateActivity.this.back();
	      }
	    });
	    tempBtn.setOnClickListener(new View.OnClickListener()
	    {
	      @Override
	      public void onClick(View view)
	      {
	        LogisticPathLocateActivity.this.mDrawer.animateToggle();
	        // When the drawer is reported as not opened, it is locked and an alert is shown if
	        // there is no data. Otherwise it is unlocked.
	        if (!LogisticPathLocateActivity.this.mDrawer.isOpened()) {
	          LogisticPathLocateActivity.this.mDrawer.lock();
	          if (LogisticPathLocateActivity.this.dataList.isEmpty())
	          {
	            CommonTools.alert(LogisticPathLocateActivity.this.mContext, 
	              "无数据信息！", 2);
	          }
	        }
	        else
	        {
	          LogisticPathLocateActivity.this.mDrawer.unlock();
	        }
	      }
	    });
	    this.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
	    {
	      @Override
	      public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id)
	      {
	        LogisticPathLocateActivity.this.closeDrawer();
	        // pos indexes dataList directly, which works because the adapter is built over this
	        // same list.
	        ShopInfo shopInfo = LogisticPathLocateActivity.this.dataList.get(pos);

	        Bundle bundle = new Bundle();
	        bundle.putSerializable("shopInfo", shopInfo);
	        bundle.putDouble("mLng", LogisticPathLocateActivity.this.mLng);
	        bundle.putDouble("mLat", LogisticPathLocateActivity.this.mLat);
	        bundle.putInt("mTypeRoute", 1);

	        Intent intent = new Intent(LogisticPathLocateActivity.this.mContext, RouteActivity.class);
	        intent.putExtras(bundle);
	        LogisticPathLocateActivity.this.startActivity(intent);
	      }
	    });
	  }

  private void openDrawer()
  {
    if (!this.mDrawer.isOpened())
    {
      this.mDrawer.animateOpen();
      this.mDrawer.lock();
    }
  }
  
  /**
   * Runs only when the map has loaded, a fix exists, there is data, and the fit has not happened
   * yet. needShowAll is cleared first so later callers skip it. The device position is included
   * only when both coordinates are non-zero, and stops with a zero coordinate are skipped. This
   * mirrors initMarkerOptions. The bounds are applied with 300 px of padding.
   */
  private synchronized void showAllMarkers()
	  {
	    if (isMapLoaded&&isLocated&&(dataList != null && !dataList.isEmpty())&&(this.needShowAll))
	    {
	      this.needShowAll = false;

	      LatLngBounds.Builder builder = new LatLngBounds.Builder();
	      if ((this.mLat != 0.0D) && (mLng != 0.0D)) {
	        builder.include(new LatLng(this.mLat, this.mLng));
	      }
	      for (ShopInfo shop : this.dataList)
	      {
		    	double lat = NumberUtils.parseDouble(shop.getLatitude());
		        double lng = NumberUtils.parseDouble(shop.getLongitude());
	
		        if ((lat == 0.0D) || (lng == 0.0D)) {
		          continue;
		        }
		        builder.include(new LatLng(lat, lng));
	      }
	
	      LatLngBounds bounds = builder.build();
	      this.aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 300));
	    }
	  }
  @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LocateManager2.checkLocateMapPrivacy(this);
		setContentView(R.layout.form_map);
		// The MapView lifecycle calls (onCreate, onResume, onPause, onSaveInstanceState,
		// onDestroy) are forwarded from the matching activity callbacks so the map tracks the
		// activity's state.
		mapView = (MapView) findViewById(R.id.myMapView);
		mapView.onCreate(savedInstanceState);
		// initMapView has to run before any initMarkerOptions call, because markers are added
		// through aMap.
		initMapView();
		initUI();
		DataInfo data = getIntent().getParcelableExtra(EXTRA_DATA);
		if(data==null){
			initData();
		}else{
			lock.lock();
			try{
				// dataList is replaced by the passed list, not copied into. If getList returns
				// null, dataList becomes null and no adapter is set.
				List<ShopInfo> list=dataList=data.getList();
				if (list!=null) {
					for (ShopInfo shop : list)
					{
						initMarkerOptions(shop);
					}
					mAdapter = new ShopListAdapter(mContext, R.layout.level3menu_listview_item, dataList);
					mListView.setAdapter(mAdapter);
					showAllMarkers();
				}
			}finally{
				lock.unlock();
			}
		}
		
	}
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
      // Item id 1 is the one onOptionsItemSelected checks to open MapOfflineTabActivity.
      menu.add(0, 1, 1, "离线地图管理");
      return super.onCreateOptionsMenu(menu);
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    this.mapView.onDestroy();
    mListener = null;
    if (this.mAMapLocationManager != null) {
      this.mAMapLocationManager.stopLocation();
      this.mAMapLocationManager.onDestroy();
      this.mAMapLocationManager = null;
    }
  }

  /**
   * Routes to the tapped marker's position only. The ShopInfo built here has no name, unlike the
   * one sent from the list row.
   */
  @Override
  public void onInfoWindowClick(Marker marker)
  {
    LatLng ll = marker.getPosition();
    ShopInfo shopInfo = new ShopInfo();
    shopInfo.setLatitude(String.valueOf(ll.latitude));
    shopInfo.setLongitude(String.valueOf(ll.longitude));

    Bundle bundle = new Bundle();
    bundle.putSerializable("shopInfo", shopInfo);
    bundle.putDouble("mLng", this.mLng);
    bundle.putDouble("mLat", this.mLat);
    bundle.putInt("mTypeRoute", 1);

    Intent intent = new Intent(this, RouteActivity.class);
    intent.putExtras(bundle);
    startActivity(intent);
    marker.hideInfoWindow();
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    this.mapView.onPause();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    this.mapView.onResume();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    this.mapView.onSaveInstanceState(outState);
  }

  /**
   * Called by the map once my-location is enabled. The client is created lazily after the privacy
   * check. If construction throws, the error is printed and no updates start. Updates are
   * requested in high-accuracy mode every 5000 ms, with this activity as the listener.
   */
  @Override
  public void activate(LocationSource.OnLocationChangedListener listener)
  {
    this.mListener = listener;
    if (this.mAMapLocationManager == null) {
      try {
      	LocateManager2.checkLocatePrivacy(this);
        this.mAMapLocationManager = new AMapLocationClient(this);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    if (this.mAMapLocationManager != null) {
      this.mAMapLocationManager.setLocationListener(this);
      AMapLocationClientOption option = new AMapLocationClientOption();
      option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
      option.setInterval(5000L);
      this.mAMapLocationManager.setLocationOption(option);
      this.mAMapLocationManager.startLocation();
    }
  }

  /**
   * Stops and destroys the client and nulls it, so a later activate builds a fresh one.
   */
  @Override
  public void deactivate()
  {
    mListener = null;
    if (this.mAMapLocationManager != null) {
      this.mAMapLocationManager.stopLocation();
      this.mAMapLocationManager.onDestroy();
    }
    this.mAMapLocationManager = null;
    
  }

	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		// Fixes that are null or carry a non-zero error code are dropped, so mLat and mLng keep
		// their last good values.
		if (aLocation == null || aLocation.getErrorCode() != 0) {
			return;
		}
		mLng = aLocation.getLongitude();
	    mLat = aLocation.getLatitude();
	    if (mListener != null) {
	      mListener.onLocationChanged(aLocation);
	    }
	    lock.lock();
	    try {
	    	isLocated = true;
	    	// Only the first good fix tries the camera fit. If data or map loading was not ready
	    	// then, the fit happens later from their own callbacks, because isLocated stays true.
	    	if(isFirst){
	    		isFirst=false;
	    		showAllMarkers();
	    	}
	    }finally{
	    	lock.unlock();
	    }
	}


	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning true consumes the tap after hiding an open info window. Returning false leaves
		// the tap to the map's default handling, which shows the window.
		if(marker.isInfoWindowShown()){
            marker.hideInfoWindow();
        }else{
            return false;
        }
        return true;
	}

	@Override
	public void onMapLoaded() {
		lock.lock();
		try {
			isMapLoaded = true;
	    	showAllMarkers();
	    }finally{
	    	lock.unlock();
	    }
	}
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
	        switch (item.getItemId()) 
	        {
	        case 1:
	            Intent it1=new Intent(this,MapOfflineTabActivity.class);
	            startActivity(it1);
	            break;
	        
	        default:
	            break;
	        }
	        return super.onOptionsItemSelected(item);
	    }
}
