/*
 * A MapView that connects an AMap map to a shared MapFrameViewManager, acts as the map's own
 * location source, and turns rows of string data into markers. init() must run first: it gets the
 * map, hands it and this view to the manager, and registers the manager for marker, info-window,
 * drag, load, camera and route-search events. setData reads the rows on a background thread
 * through column descriptions sorted by position, and addMarkerOverlays then adds markers
 * directly, or only collects them when clustering is on, before passing the full option list to
 * the manager. Location fixes received after activate() serve as the start point of moveToPlace's
 * driving route search.
 */
package com.lorsavio.lib.map;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.MapMarkerInfo;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.MapMarkerParamInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import map.MapFrameViewManager;

import app.util.NumberUtils;
import app.util.StringUtils;

import app.util2.FileDownloader;

import app.util.DebugLog;

import app.util2.LocateManager2;

public class MyMapFrameView extends MapView implements LocationSource, AMapLocationListener
{
	private final String tag="MyMapFrameView";
	private OnLocationChangedListener locationListener;
	private BaseStatusActivity activity;
	private AMapLocationClient locationClient;
	private AMap aMap;
	/**
	 * Shared manager, fetched once when the view is built; initInstanceData hands it the map and
	 * this view again each time the marker list changes.
	 */
	private MapFrameViewManager mapHelper=MapFrameViewManager.getInstance();
	private ProgressDialog progressDialog = null;
	/**
	 * Last successful location fix, written in onLocationChanged and used as the route start in
	 * moveToPlace; both stay 0 until a fix arrives.
	 */
	private double longitude;
	private double latitude;
	private RouteSearch routeSearch;
	
	private boolean showRouteBtn=true; // 是否显示画路线按钮
	
	private boolean useMarkerCluster=false;// 是否使用点聚合
	
	/**
	 * Value 2 makes addMarkerOverlays mark every position as GPS coordinates.
	 */
	private int coordinateType=1;// 坐标类型 1:默认类型 2:gps类型
	
	private MarkerColorMgr colorMgr=MarkerColorMgr.INSTANCE;
	
	/**
	 * When non-empty, setData puts this icon path on every marker, replacing any per-row icon that
	 * fillMarkerInfo set.
	 */
	private String iconUrl;
	
	public MyMapFrameView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// The cast requires the hosting context to be a BaseStatusActivity; any other context
		// throws ClassCastException.
		activity=(BaseStatusActivity) context;
	}
	
	public MyMapFrameView(Context context)
	{
		super(context);
		activity=(BaseStatusActivity) context;
	}
	
	public boolean isShowRouteBtn()
	{
		return showRouteBtn;
	}
	
	/**
	 * Read by init and addMarkerOverlays, so it must be set before init to reach the manager's
	 * first setup.
	 */
	public void setShowRouteBtn(boolean showRouteBtn)
	{
		this.showRouteBtn=showRouteBtn;
	}
	
	public void setIconUrl(String iconUrl)
	{
		this.iconUrl=iconUrl;
	}
	
	/**
	 * Only init and addMarkerOverlays read this, so it must be set before init for gestures and
	 * the camera listener to match.
	 */
	public void setUseMarkerCluster(boolean useMarkerCluster)
	{
		this.useMarkerCluster=useMarkerCluster;
	}
	
	public void setCoordinateType(int coordinateType)
	{
		this.coordinateType=coordinateType;
	}
	
	public void init()
	{
		// 检查地图服务隐私政策
		LocateManager2.checkLocateMapPrivacy(activity);
		// 初始化地图
		aMap=getMap();
		// The manager gets no markers yet; addMarkerOverlays calls initInstanceData again with the
		// real list. If the privacy check below throws AMapException, routeSearch stays null and
		// moveToPlace later returns without searching.
		mapHelper.initInstanceData(activity, this, aMap,null,showRouteBtn);
		
		// 检查定位，路线服务隐私政策
		try
		{
			// 检查定位隐私政策
			LocateManager2.checkLocateServicePrivacy(activity);
			// 初始化路径搜索
			routeSearch=new RouteSearch(activity);
		}
		catch (AMapException e)
		{
			// 初始化错误
			e.printStackTrace();
		}
		
		// 填入路径搜索监听器
		if (routeSearch != null)
			routeSearch.setRouteSearchListener(mapHelper);
		
		// 设置地图类型
		aMap.setMapType(AMap.MAP_TYPE_NORMAL); // 矢量地图模式
		aMap.setTrafficEnabled(false);// 关闭实时路况图层
		
		// Makes this view the location source, so enabling the location layer leads the map to
		// call activate(), and deactivate() when it stops.
		aMap.setLocationSource(this);
		// 启用定位图层
		aMap.setMyLocationEnabled(true);
		
		// 设置marker点击响应回调
		aMap.setOnMarkerClickListener(mapHelper);
		
		// 信息窗口点击监听
		aMap.setOnInfoWindowClickListener(mapHelper);
		// 自定义信息窗口
		aMap.setInfoWindowAdapter(mapHelper);
		// 对marker拖拽事件的监听
		aMap.setOnMarkerDragListener(mapHelper);
		// 对地图加载完成进行监听
		aMap.setOnMapLoadedListener(mapHelper);
		
		UiSettings uiSettings=aMap.getUiSettings();
		uiSettings.setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		
		// 设置点聚合
		if(useMarkerCluster)
		{
			// With clustering, rotation is turned off and camera changes are reported to the
			// manager, which is then given the marker options instead of this view adding them.
			uiSettings.setRotateGesturesEnabled(false);
			aMap.setOnCameraChangeListener(mapHelper);
		}
	}
	
	/**
	 * Directory for downloaded marker icons under the app's external files. It is evaluated when
	 * the class loads, so MyApplication.instance must already be set, and getExternalFilesDir
	 * returns null when storage is unavailable, which would throw here.
	 */
	public static final String filesPath=MyApplication.instance.getExternalFilesDir("MyMapFrameView").getPath();
	
	/**
	 * Builds the marker parameters off the UI thread because fillMarkerInfo may download icon
	 * files. Each row of paramMaps is read through markerInfos, which is sorted in place. Example:
	 * two rows give two MapMarkerParamInfo items, which addMarkerOverlays turns into markers.
	 */
	public void setData(final List<Map<String, String>> paramMaps, final List<MapMarkerInfo> markerInfos)
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				List<MapMarkerInfo> ordedMarkerInfos=sortMarkers(markerInfos);
				List<MapMarkerParamInfo> mapMarkerParamInfos=new ArrayList<MapMarkerParamInfo>();
				for (int i=0;i<paramMaps.size();i++)
				{
					Map<String, String> paramMap=paramMaps.get(i);
					MapMarkerParamInfo item=new MapMarkerParamInfo();
					
					fillMarkerInfo(item, paramMap, ordedMarkerInfos);
					
					if(!StringUtils.isEmpty(iconUrl))
					{
						item.setIconUrl(iconUrl);
					}
					
					mapMarkerParamInfos.add(item);
				}
				
				addMarkerOverlays(mapMarkerParamInfos);
			}
		}).start();
	}
	
	/**
	 * Rows whose latitude and longitude are both below 1.1 are skipped, which drops rows with no
	 * position (parsed as 0). Example: lat 0, lng 0 is skipped, while lat 30.5, lng 0 is kept. An
	 * icon path takes priority over a color type, and color type 0 keeps the SDK's default marker.
	 */
	private void addMarkerOverlays(List<MapMarkerParamInfo> mapMarkerParamInfos)
	{
		ArrayList<MarkerOptions> markers=new ArrayList<MarkerOptions>();
		for (MapMarkerParamInfo item : mapMarkerParamInfos)
		{
			double latitude=item.getLat();
			double longitude=item.getLng();
			if (latitude < 1.1 && longitude < 1.1)
				continue;
			String markerSnippet=item.getContent();
			
			LatLng myLatlng=new LatLng(latitude, longitude);
			
			MarkerOptions markerOption=new MarkerOptions().position(myLatlng).title(item.getTitle())
			        .snippet(markerSnippet);
			
			if(this.coordinateType==2)
			{
				markerOption=markerOption.setGps(true);
			}
			
			String iconUrl=item.getIconUrl();
			if(StringUtils.isEmpty(iconUrl))
			{
				int colorType=item.getColorType();
				if(colorType!=0)
				{
					markerOption=markerOption.icon(colorMgr.getMarkerIconWithColorType(colorType));
				}
			}
			else
			{
				markerOption=markerOption.icon(colorMgr.getMarkerIconWithIcon(activity,iconUrl));
			}
			
			// Every kept option is collected, clustered or not, so the manager receives the full
			// list.
			markers.add(markerOption);
			if(!useMarkerCluster)
			{
				Marker marker=aMap.addMarker(markerOption);
				marker.setObject(2);
				
				// The wait dialog is closed on the UI thread after each directly added marker;
				// with clustering on, or when no row has a position, it is not closed here.
				activity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						activity.closeWaitDialog();
					}
				});
			}
		}
		// moveToBounds runs after the manager has been given this new option list.
		mapHelper.initInstanceData(activity, this, aMap, markers, showRouteBtn);
		mapHelper.moveToBounds();
	}
	
	/**
	 * Fills one item from one row by walking the sorted column descriptions; each column sets at
	 * most one field, checked in the order latitude, longitude, title, color type, content, icon
	 * URL. Shown latitude, longitude and content columns become "name：value" lines joined by
	 * newlines, and these form the item's content. Example: shown columns Lat=30.5 and then Note=x
	 * give "Lat：30.5\nNote：x".
	 */
	private void fillMarkerInfo(MapMarkerParamInfo item, Map<String, String> paramMap,
	        List<MapMarkerInfo> ordedMarkerInfos)
	{
		StringBuilder strBld=new StringBuilder();
		for (int k=0;k<ordedMarkerInfos.size();k++)
		{
			MapMarkerInfo markerInfo=ordedMarkerInfos.get(k);
			String info=paramMap.get(markerInfo.getKey());
			if (markerInfo.isLat())
			{
				// A missing or non-numeric value reads as 0, as the position of a row that has
				// none.
				item.setLat(NumberUtils.parseDouble(info));
				if (markerInfo.isShow())
				{
					if (strBld.length() > 0)
						strBld.append("\n");
					strBld.append(markerInfo.getName() + "：");
					strBld.append(info);
				}
			}
			else if (markerInfo.isLng())
			{
				item.setLng(NumberUtils.parseDouble(info));
				if (markerInfo.isShow())
				{
					if (strBld.length() > 0)
						strBld.append("\n");
					strBld.append(markerInfo.getName() + "：");
					strBld.append(info);
				}
			}
			else if (markerInfo.isTitle())
			{
				item.setTitle(info);
			}
			// 颜色字段
			else if(markerInfo.isColorType())
			{
				if(info!=null)
				{
					// A non-numeric value makes Integer.parseInt throw NumberFormatException,
					// which ends the background thread before any marker is added.
					item.setColorType(Integer.parseInt(info));
				}
			}
			// 弹出框内容
			else if (markerInfo.isContent() && markerInfo.isShow())
			{
				if (strBld.length() > 0)
					strBld.append("\n");
				strBld.append(markerInfo.getName() + "：");
				strBld.append(info);
			}
			else if(markerInfo.isIconUrl())
			{
				if(!StringUtils.isEmpty(info))
				{
					String iconPath=filesPath;
					// The icon's file name is derived from the URL with getMD5Str, and the
					// returned file path replaces the URL on the item.
					String iconFileName=StringUtils.getMD5Str(info);
					String iconFile=FileDownloader.download(Uri.parse(info), iconPath, iconFileName);
					item.setIconUrl(iconFile);
				}
			}
		}
		item.setContent(strBld.toString());
	}
	
	/**
	 * 将markInfos 按位置排序
	 * 
	 * @param dataList
	 */
	private List<MapMarkerInfo> sortMarkers(List<MapMarkerInfo> dataList)
	{
		// Sorts the caller's list in place by ascending getPosition and returns that same list.
		Collections.sort(dataList, new Comparator<MapMarkerInfo>()
		{
			@Override
			public int compare(MapMarkerInfo lhs, MapMarkerInfo rhs)
			{
				if (lhs.getPosition() > rhs.getPosition())
				{
					return 1;
				}
				else
				{
					return -1;
				}
			}
		});
		return dataList;
	}
	
	/**
	 * Needs init to have run, since aMap is set there; it empties the map, gives the manager no
	 * markers and clears its route overlay.
	 */
	public void clear()
	{
		aMap.clear();
		mapHelper.initInstanceData(activity, this, aMap, null, showRouteBtn);
		mapHelper.clearRouteOverlay();
	}
	
	/**
	 * Destroys the map view first, then drops held marker icons and stops and releases the
	 * location client; errors in this cleanup are printed rather than thrown. colorMgr is the
	 * single enum instance, so its icons are cleared for every user.
	 */
	public void onDestroyMySelf()
	{
		onDestroy();
		try
		{
			
			colorMgr.clear();
			locationListener=null;
			if (locationClient != null)
			{
				locationClient.stopLocation();
				locationClient.onDestroy();
			}
			locationClient=null;
			
			MapFrameViewManager.destroyInstance();
		}
		catch (Exception err)
		{
			err.printStackTrace();
		}
	}
	
	/**
	 * 激活定位
	 */
	@Override
	public void activate(OnLocationChangedListener listener)
	{
		// Creates the client only once, after declaring the privacy notice shown and agreed to; if
		// creation throws, no updates start. Each call re-sets the listener and options and
		// restarts high-accuracy location every 5000 ms.
		locationListener=listener;
		if (locationClient == null)
		{
			try
			{
				// 设置是否已经包含高德隐私政策并弹窗展示显示用户查看
				AMapLocationClient.updatePrivacyShow(activity, true, true);
				AMapLocationClient.updatePrivacyAgree(activity, true);
				locationClient=new AMapLocationClient(activity);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
		}
		if (locationClient != null)
		{
			locationClient.setLocationListener(this);
			AMapLocationClientOption locationOption=new AMapLocationClientOption();
			// 设置定位模式为高精度模式
			locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			// 设置定位间隔,单位毫秒
			locationOption.setInterval(5000);
			// 设置定位参数
			locationClient.setLocationOption(locationOption);
			locationClient.startLocation();
		}
	}
	
	@Override
	public void onLocationChanged(AMapLocation aMapLocation)
	{
		if (DebugLog.debugEnabled)
			DebugLog.print(tag, "onLocationChanged");
		// Null results and fixes with a non-zero error code are dropped, so the stored position
		// and the map's location layer keep the last good fix.
		if (aMapLocation == null || aMapLocation.getErrorCode() != 0)
			return;
		longitude=aMapLocation.getLongitude();
		latitude=aMapLocation.getLatitude();
		if (locationListener != null)
			locationListener.onLocationChanged(aMapLocation);
	}
	
	@Override
	public void deactivate()
	{
		// Stops and releases the client so the next activate builds a new one.
		locationListener=null;
		if (locationClient != null)
		{
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		locationClient=null;
	}
	
	/**
	 * Reuses one dialog and only configures and shows it when it is not already showing, so
	 * repeated calls don't stack dialogs.
	 */
	public void showProgressDialog()
	{
		if (progressDialog == null)
			progressDialog=new ProgressDialog(activity);
		if (!progressDialog.isShowing())
		{
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(true);
			progressDialog.setMessage("正在搜索行车路线");
			progressDialog.show();
		}
	}
	
	public void dissmissProgressDialog()
	{
		if (progressDialog != null)
		{
			progressDialog.dismiss();
		}
	}
	
	public void moveToPlace(double longitude, double latitude)
	{
		// Without the route searcher from init, nothing is shown and no search runs.
		if (this.routeSearch == null)
			return;
		showProgressDialog();
		
		// The start is the last fix from onLocationChanged, or (0, 0) if none has arrived yet;
		// LatLonPoint takes latitude first, the reverse of this method's parameters.
		LatLonPoint startPoint=new LatLonPoint(this.latitude, this.longitude);
		LatLonPoint endPoint=new LatLonPoint(latitude, longitude);
		
		final RouteSearch.FromAndTo fromAndTo=new RouteSearch.FromAndTo(startPoint, endPoint);
		
		// Drive mode 0 with no passing points, no avoided polygons and an empty avoided road; the
		// result arrives asynchronously at the manager registered as route-search listener in
		// init.
		RouteSearch.DriveRouteQuery query=new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
		
		routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
		
	}
	
}
