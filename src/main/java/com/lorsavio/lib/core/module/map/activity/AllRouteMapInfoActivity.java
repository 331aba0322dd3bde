/*
 * Shows every stored shop that has GPS coordinates on a map, groups the shop markers that are in
 * view, and lets the user search the shops in a sliding drawer or tap a marker to open a route
 * screen. onCreate sets up the views and the map, refreshes the shop table when DataMgr reports it
 * is due, and then calls loadShop. loadShop fills dbList for the drawer list and, after a delay,
 * fills shopList and shopMap for the map. refresh turns shopList into MarkerOptions on a worker
 * thread, and refrashMarker or reLoad redraw the visible ones after each camera move, guarded by
 * three boolean flags. Location fixes and orientation readings share latitude, longitude, latLng
 * and direction, which drive the rotating location marker and the coordinates passed to
 * RouteActivity.
 */
package com.lorsavio.lib.core.module.map.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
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
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.ShopInfo;
import com.lorsavio.lib.core.module.map.offline.OfflineMapActivity;

import app.resid.AppResourceIds;
import app.resid.AttrIds;
import app.resid.DrawableIds;
import resid.ViewIds;

import adapter2.ShopListAdapter;
import app.business.DataMgr;
import app.info.CommonTools;
import app.util.DebugLog;
import app.util.NumberUtils;
import app.util2.ImageHelper;
import app.util2.LocateManager2;
import map.MarkerCluster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The activity is itself the listener for marker taps, camera moves, info windows, map taps,
 * location fixes and the orientation sensor, and it is also the map's location source, so every
 * callback works on the fields below.
 */
public class AllRouteMapInfoActivity extends BaseStatusActivity implements AMap.OnMarkerClickListener,
		AMap.OnCameraChangeListener, AMap.InfoWindowAdapter, AMap.OnMapClickListener, AMapLocationListener,
		SensorEventListener, LocationSource
{
	private Context context = AllRouteMapInfoActivity.this;
	private MapView mapView;
	private AMap aMap;
	private double longitude;
	private double latitude;

	private LatLng latLng;
	private SensorManager mSensorManager;
	private BaseAdapter adapter;
	private SlidingDrawer drawer;
	private EditText editSubtitle;
	/**
	 * Staging list, filled from dbList in the delayed first-load task and then copied into
	 * shopList and shopMap.
	 */
	private List pendings = new ArrayList();
	private int screenWidth;
	private int screenHeight;
	private boolean firstLoad = true;
	/**
	 * Shops drawn on the map; refresh reads it on a worker thread to build one MarkerOptions per
	 * shop.
	 */
	private List shopList = new ArrayList();
	/**
	 * MarkerOptions built by refresh, each titled with its shop id; zoomToSpan, refrashMarker and
	 * reLoad cut this list down to what is on screen. It is cleared at the start of every refresh.
	 */
	private List markers = new ArrayList();
	/**
	 * Maps shop id to ShopInfo, so getShopIcon can find a shop from a marker title.
	 */
	private Map shopMap = new HashMap();
	/**
	 * Marker whose info window is showing; reset to null wherever aMap.clear() runs or the map is
	 * tapped.
	 */
	private Marker selectMarker = null;
	private Marker locationMarker = null;
	private BitmapDescriptor bitmapDescriptor = null;
	/**
	 * False for 500 ms after a marker tap shows its info window, so a camera change that settles
	 * in that time does not redraw through aMap.clear() and remove that marker.
	 */
	private boolean refrashMarker = true;
	/**
	 * False while refrashMarker is building clusters; the camera-change threads test it and skip
	 * their redraw while one is under way.
	 */
	private boolean refrashDataOver = true;
	/**
	 * False while refresh rebuilds markers, so no redraw reads a half-filled list; set true once
	 * every shop has been added.
	 */
	private boolean refrashMarkerThreadOK = false;
	private AMapLocationClient locationClient;

	private int last_direct = 0; // 初始角度
	private int direction = 0; // 初始角度
	private ListView unlistView;
	/**
	 * Rows shown in the drawer; the adapter wraps this same list object, so the search watcher
	 * changes it in place and the item click indexes it by position.
	 */
	private List dbList = new ArrayList();

	/**
	 * Loads the shops with hasgps '1' into the drawer list and, on the first call, schedules the
	 * map to be filled. A null or empty result only shows an alert, and any exception shows an
	 * alert and leaves through back().
	 */
	private void loadShop()
	{
		try
		{
			dbList.clear();
			// The query returns a new list, so the adapter is rebuilt around it below; dbList and
			// the adapter must share one list object for afterTextChanged's notifyDataSetChanged
			// to update the drawer.
			dbList = Database.queryList(context, ShopInfo.class, "select * from t_store_info where hasgps = '1'", null);

			if (null != dbList && !dbList.isEmpty())
			{
				adapter = new ShopListAdapter(context, AppResourceIds.layoutShopListItem, dbList);
				unlistView.setAdapter(adapter);

				boolean isNetWorkConn = isNetWorkConnection(this);
				boolean isMobileConn = isMobileConnection(this);
				boolean isWifiConn = isWifiConnection(this);
				// The wait dialog appears only when an active network exists and Wi-Fi or mobile
				// reports available; onLocationChanged closes it when a fix arrives.
				if (isNetWorkConn && (isWifiConn || isMobileConn))
				{
					// 显示等待
					showWaitDialog("\u5b9a\u4f4d\u4e2d,\u8bf7\u7a0d\u540e...", false);
				}

				// After 1500 ms the task centres the camera on latLng if a fix has arrived by
				// then, keeping the current zoom, and then fills shopList and shopMap.
				if (firstLoad)
				{
					showWaitDialog("\u52a0\u8f7d\u6570\u636e\u4e2d...");
					MyApplication.instance.mainHandler.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							// 缩放地图到当前位置
							if (latLng != null && null != aMap)
							{
								CameraPosition cameraPosition = aMap.getCameraPosition();
								if (null != cameraPosition)
								{
									final float zoom = cameraPosition.zoom;
									aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom), 800, null);
								}
							}

							for (Iterator iterator = dbList.iterator(); iterator.hasNext();)
							{
								ShopInfo info = (ShopInfo) iterator.next();
								pendings.add(info);
							}

							// 更新店列表
							for (Iterator iterator2 = pendings.iterator(); iterator2.hasNext();)
							{
								ShopInfo dept = (ShopInfo) iterator2.next();
								shopList.add(dept);
								shopMap.put(dept.getId(), dept);
							}
							// refresh reads firstLoad before starting its thread, and it is still
							// true here, so this first refresh fits the camera to all shops;
							// clearing firstLoad afterwards makes later refreshes group markers
							// instead.
							refresh();
							firstLoad = false;
						}
					}, 1500);
				}
			}
			else
			{
				CommonTools.alert(context, " \u6682\u65e0\u62dc\u8bbf\u4fe1\u606f\uff01 ", 2);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			DebugLog.logWhenException(SIMPLENAME, "Exception:" + ex.toString(), ex);
			CommonTools.alert(this, "\u754c\u9762\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u52a0\u8f7d\uff01", 2);
			back();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 检查隐私权限
		LocateManager2.checkLocateMapPrivacy(this);

		// mapView.onCreate must run before init and initMap use the map.
		setContentView(AppResourceIds.layoutAllRouteMap);
		mapView = (MapView) findViewById(ViewIds.mapView);
		// 在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
		mapView.onCreate(savedInstanceState);
		// 控件初始化
		init();
		// 地图初始化
		initMap();

		// 加载客户
		if (DataMgr.isNeedUpdate(this, "t_store_info"))
		{
			// When the shop table is due for update, loadShop waits for DataMgr's finish callback,
			// which also closes this dialog; otherwise loadShop runs at once.
			showWaitDialog("\u66f4\u65b0\u6570\u636e\u4e2d...", true);
			DataMgr.updateOnUiThread(this, "t_store_info", new DataMgr.FinishListener()
			{
				@Override
				public void finishUpdate()
				{
					closeWaitDialog();
					loadShop();
				}
			}, true);
		}
		else{
			loadShop();
		}

		// 初始化定位
		try
		{
			// Both privacy calls come before the client is built; if construction throws,
			// locationClient stays null, the setup below is skipped, and activate tries again
			// later.
			AMapLocationClient.updatePrivacyShow(this, true, true);
			AMapLocationClient.updatePrivacyAgree(this, true);
			locationClient = new AMapLocationClient(context);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		if (null != locationClient)
		{
			// 设置定位监听
			locationClient.setLocationListener(this);
			// 设置为高精度定位模式
			AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
			mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			// 设置定位参数
			mLocationOption.setInterval(5000);
			locationClient.setLocationOption(mLocationOption);
			// 启动定位
			locationClient.startLocation();
		}
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// TYPE_ORIENTATION puts the azimuth in degrees in values[0]; SENSOR_DELAY_FASTEST is the
		// highest rate, which onSensorChanged thins by reacting only to turns of 10 degrees or
		// more.
		mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_FASTEST);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The map view is given the activity's resume, pause, destroy and save-state calls so it
		// follows the same lifecycle.
		mapView.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The location client is stopped and released before the map view is destroyed; the sensor
		// listener is also unregistered in back().
		if (null != locationClient)
		{
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		locationClient = null;
		mapView.onDestroy();
		mSensorManager.unregisterListener(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 初始化AMap对象
	 */
	private void initMap()
	{
		// Guarded so the map is set up only once. The screen size read here is the rectangle that
		// refrashMarker and reLoad use to decide which markers are on screen.
		if (aMap == null)
		{
			aMap = mapView.getMap();
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;

			// 控制UI的操作
			UiSettings uiSetting = aMap.getUiSettings();
			uiSetting.setRotateGesturesEnabled(false);
			uiSetting.setScaleControlsEnabled(true);

			aMap.setMapType(AMap.MAP_TYPE_NORMAL); // 设置为普通地图
			aMap.setTrafficEnabled(false);// 关闭实时路况图层

			// 设置定位监听
			aMap.setLocationSource(this);
			// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
			aMap.setMyLocationEnabled(true);
			// 设置定位的类型为定位模式
			aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

			aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
			aMap.setOnCameraChangeListener(this);
			aMap.setOnMapClickListener(this);
			aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
		}
	}

	/**
	 * Builds MarkerOptions only and draws nothing. The title carries the shop id, which
	 * getShopIcon looks up in shopMap and the info window uses to query the shop again.
	 */
	private void addShopToMap(ShopInfo shop)
	{
		if (shop != null)
		{
			MarkerOptions markerOption = new MarkerOptions();
			markerOption.position(new LatLng(Double.valueOf(shop.getLatitude()).doubleValue(), Double
					.valueOf(shop.getLongitude()).doubleValue()));
			markerOption.title(shop.getId());

			markers.add(markerOption);
		}
	}

	/**
	 * 初始化控件
	 */
	private void init()
	{
		String title = getIntent().getStringExtra("title");
		TextView titleview = (TextView) findViewById(ViewIds.title);
		final ImageView backImage = (ImageView) findViewById(ViewIds.back);
		ImageView subtitle = (ImageView) findViewById(ViewIds.subtitle);
		ImageView location = (ImageView) findViewById(ViewIds.location);
		
		location.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (null != latLng)
				{
					// 缩放地图到当前位置
					CameraPosition cameraPosition = aMap.getCameraPosition();
					if (null != cameraPosition)
					{
						final float zoom = cameraPosition.zoom;
						// Animates for 200 ms at the current zoom; the button does nothing before
						// the first fix.
						aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom), 200, null);
					}
				}
			}
		});
		
		

		editSubtitle = (EditText) findViewById(ViewIds.title2);
		editSubtitle.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Each edit reruns the query with the text wrapped in % wildcards, so "ab" matches
				// any name containing ab; an empty field gives "%%", which matches every non-null
				// name. Results are sorted by name.
				dbList.clear();
				List list = Database.queryList(context, ShopInfo.class, "select * from t_store_info where hasgps = '1' and name like ? order by name",
						new String[]
				{ "%" + editSubtitle.getText().toString() + "%" });
				dbList.addAll(list);
				adapter.notifyDataSetChanged();
			}
		});

		drawer = (SlidingDrawer) findViewById(ViewIds.drawer);

		unlistView = (ListView) findViewById(ViewIds.unsettled_listview);

		titleview.setText(title);

		backImage.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				goBack();
			}
		});

		subtitle.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Clearing the text fires afterTextChanged, so the drawer list is reloaded with
				// all GPS shops before the toggle.
				editSubtitle.setText("");
				drawer.animateToggle();
				// 点击文字输入框状态改变
				if (!drawer.isOpened())
				{
					drawer.lock();
					// 数据为空
					if (dbList.isEmpty())
					{
						CommonTools.alert(context, " \u6682\u65e0\u9700\u8981\u62dc\u8bbf\u4fe1\u606f", 2);
					}
				}
				else
				{
					hideInputWindow();
					drawer.unlock();
				}
			}
		});
		// loadShop replaces this adapter once its query returns.
		adapter = new ShopListAdapter(context, AppResourceIds.layoutShopListItem, dbList);
		unlistView.setAdapter(adapter);

		unlistView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3)
			{
				// pos indexes dbList directly, which holds because the adapter shows that same
				// list. longitude and latitude stay 0 until the first fix.
				ShopInfo info = (ShopInfo) dbList.get(pos);
				Bundle bundle = new Bundle();
				bundle.putSerializable("shopInfo", info);
				bundle.putDouble("mLng", longitude);
				bundle.putDouble("mLat", latitude);
				Intent intent = new Intent(context, RouteActivity.class);
				intent.putExtras(bundle);
				context.startActivity(intent);
				closeDrawer();
			}
		});
	}

	// 刷新地图
	private void refresh()
	{
		refrashMarkerThreadOK = false;
		markers.clear();
		// Captured before the thread starts so that the loadShop task clearing firstLoad right
		// after this call cannot change which branch runs.
		final boolean fitCamera = firstLoad;
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// 添加显示
				for (int i = 0; i < shopList.size(); i++)
				{
					ShopInfo shop = (ShopInfo) shopList.get(i);
					addShopToMap(shop);
				}
				// Set once markers is full, so camera-change threads may redraw from now on.
				refrashMarkerThreadOK = true;
				if(fitCamera) {
					firstLoad = false;
					// zoomToSpan runs on this worker thread.
					zoomToSpan();
				} else {
					if (refrashMarker && refrashDataOver && refrashMarkerThreadOK) {
						refrashMarker();
					}
				}
				// The dialog is closed on the UI thread after the markers are built, whichever
				// branch ran.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						closeWaitDialog();
					}
				});
			}
		}).start();
	}

	/**
	 * 可视化范围调整准备，添加位置点
	 *
	 */
	private void zoomToSpan()
	{
		// Fits the camera to the bounds of all markers with 20 pixels of padding, so shops spread
		// across a city all end up on screen; with no markers the camera stays where it is.
		if (markers != null && !markers.isEmpty())
		{

			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			for (Iterator iterator = markers.iterator(); iterator.hasNext();)
			{
				MarkerOptions markerOption = (MarkerOptions) iterator.next();
				builder.include(markerOption.getPosition());
			}
			LatLngBounds bounds = builder.build();
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
		}
	}

	

	private void updateLocationMarker(final LatLng latLng)
	{
		// Does nothing while both coordinates are 0, which the class treats as having no fix.
		if (0 != latitude || 0 != longitude)
		{
			// A new marker is centred on the point by the 0.5, 0.5 anchor and given zIndex 10;
			// otherwise the held marker is moved.
			if (locationMarker == null || !locationMarker.isVisible())
			{
				MarkerOptions markerOption = new MarkerOptions();
				markerOption.icon(BitmapDescriptorFactory.fromBitmap(createLocationIcon()));
				markerOption.position(latLng);
				markerOption.anchor(0.5f, 0.5f);
				markerOption.zIndex(10);
				locationMarker = aMap.addMarker(markerOption);
			}
			else
			{
				locationMarker.setPosition(latLng);
				// The icon is rebuilt only when direction has changed since it was last made; with
				// last_direct 90 and direction 90 the marker is only moved.
				if (last_direct != direction)
					locationMarker.setIcon(BitmapDescriptorFactory.fromBitmap(createLocationIcon()));
			}
		}
	}

	private Bitmap createLocationIcon()
	{
		Bitmap bitmap = null;
		bitmap = ImageHelper.decodeSampledBitmapFromResource(getResources(), DrawableIds.point, 40, 60);
		// A direction of 0 keeps the unrotated bitmap; recording last_direct lets
		// updateLocationMarker tell when a rebuild is needed.
		if (direction > 0)
			bitmap = ImageHelper.rotateBitmap(bitmap, direction);
		last_direct = direction;
		return bitmap;
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		if (event.sensor.getType() == Sensor.TYPE_ORIENTATION)
		{
			int currentDirect = (int) event.values[0];
			// Readings within 10 degrees are ignored: with direction 30, a reading of 38 is
			// dropped, while 41.7 is cut to 41 by the cast, becomes the new direction and redraws
			// the marker.
			if (Math.abs(currentDirect - direction) >= 10)
			{
				direction = currentDirect;
				if (0 != latitude || 0 != longitude)
				{
					if (null != latLng)
						updateLocationMarker(latLng);
				}
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}

	// ================================== Marker聚合 ===========================================

	/**
	 * 地图状态改变时调用
	 */
	@Override
	public void onCameraChange(CameraPosition arg0)
	{
	}

	/**
	 * 地图状态改变结束后调用
	 */
	@Override
	public void onCameraChangeFinish(CameraPosition arg0)
	{
		// A new thread runs on each settled camera move, and it redraws only when no marker was
		// just tapped, no redraw is in progress and refresh has finished building markers.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				if (refrashMarker && refrashDataOver && refrashMarkerThreadOK)
				{
					refrashMarker();
				}
			}
		}).start();
	}

	/**
	 * 根据店铺名称生成标记图标，找不到店铺时返回默认图标
	 */
	private BitmapDescriptor getShopIcon(MarkerOptions options)
	{
		// The icon is the shop-marker layout inflated with the shop name and turned into a bitmap
		// by fromView. When the title matches no shop, the bitmapDescriptor field is returned, and
		// callers keep the existing icon if that is null.
		String title = options.getTitle();
		ShopInfo shop = (ShopInfo) shopMap.get(title);
		if (null == shop)
			return bitmapDescriptor;

		BitmapDescriptor bitmapDescriptor = null;
		View view = LayoutInflater.from(this).inflate(AppResourceIds.layoutShopMarker, null);
		((TextView) view.findViewById(ViewIds.shopname)).setText(shop.getName());
		bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
		return bitmapDescriptor;
	}

	/**
	 * 刷新聚合标记
	 */
	private synchronized void refrashMarker()
	{
		if (markers == null || markers.isEmpty())
			return;

		CameraPosition cp = aMap.getCameraPosition();
		// Close zoom skips grouping: if the maximum zoom were 19, any zoom above 16 goes to
		// reLoad, which draws each visible shop on its own.
		if (cp != null && cp.zoom > aMap.getMaxZoomLevel() - 3)
		{
			reLoad();
			return;
		}

		refrashDataOver = false;
		Projection projection = aMap.getProjection();
		// 首先清理不在可视范围的Marker
		List markerOptions = new ArrayList();
		for (int i = 0; i < markers.size(); i++)
		{
			MarkerOptions options = (MarkerOptions) markers.get(i);
			Point point = projection.toScreenLocation(options.getPosition());
			// A marker is kept only if its projected screen point lies within 0 to screenWidth and
			// 0 to screenHeight, edges included; off-screen shops are not drawn.
			if (point.x >= 0 && point.y >= 0 && point.x <= screenWidth && point.y <= screenHeight)
				markerOptions.add(options);
		}
		List markercluster = new ArrayList();
		for (int i = 0; i < markerOptions.size(); i++)
		{
			MarkerOptions options = (MarkerOptions) markerOptions.get(i);
			// Grouping is greedy and order-dependent: the first visible marker starts a cluster
			// with its shop icon; each later one joins the first cluster whose bounds contain it,
			// or starts a new one. For example, A starts cluster 1, B inside A's bounds joins it,
			// and C outside starts cluster 2.
			if (markercluster.size() == 0)
			{
				BitmapDescriptor b = getShopIcon(options);
				if (b != null)
					options.icon(b);
				MarkerCluster mCluster = new MarkerCluster(this, options, projection, 50);
				markercluster.add(mCluster);
			}
			else
			{
				boolean isadditem = false;
				for (int j = 0; j < markercluster.size(); j++)
				{
					MarkerCluster mCluster = (MarkerCluster) markercluster.get(j);
					if (mCluster.getBounds().contains(options.getPosition()))
					{
						mCluster.addMarker(options);
						isadditem = true;
						break;
					}
				}
				if (!isadditem)
				{
					BitmapDescriptor b = getShopIcon(options);
					if (b != null)
						options.icon(b);
					MarkerCluster mCluster = new MarkerCluster(this, options, projection, 50);
					markercluster.add(mCluster);
				}
			}
		}
		// 清理地图覆盖物
		aMap.clear();
		// aMap.clear() removed every overlay, including the location marker, so that marker is
		// drawn again here before the clusters.
		selectMarker = null;
		if (null != latLng)
		{
			if (0 != latitude || 0 != longitude)
				updateLocationMarker(latLng);
		}
		// 添加显示
		for (int i = 0; i < markercluster.size(); i++)
		{
			MarkerCluster mCluster = (MarkerCluster) markercluster.get(i);
			mCluster.setpositionAndIcon();
			Marker marker = aMap.addMarker(mCluster.getOptions());
			if (mCluster.isSingle())
			{
				// 2 tags a single-shop marker and 3 a cluster; onMarkerClick reads this tag and
				// shows no info window for clusters.
				marker.setObject(2);
			}
			else
			{
				marker.setObject(3);
			}
		}

		// Reached only when no early return happened; both early returns come before the flag is
		// cleared.
		refrashDataOver = true;
	}

	// 不聚合，直接显示可视范围内的标记
	private void reLoad()
	{
		// Uses the same screen test as refrashMarker, but every visible shop gets its own marker
		// with its name icon and no object tag, so onMarkerClick treats each one as selectable.
		if (markers == null || markers.isEmpty())
			return;

		Projection projection = aMap.getProjection();
		// 首先清理不在可视范围的Marker
		List markerOptions = new ArrayList();
		for (int i = 0; i < markers.size(); i++)
		{
			MarkerOptions options = (MarkerOptions) markers.get(i);
			Point point = projection.toScreenLocation(options.getPosition());
			if (point.x >= 0 && point.y >= 0 && point.x <= screenWidth && point.y <= screenHeight)
				markerOptions.add(options);
		}
		// 清理地图覆盖物
		aMap.clear();
		selectMarker = null;
		if (null != latLng)
		{
			if (0 != latitude || 0 != longitude)
				updateLocationMarker(latLng);
		}
		// 添加显示
		for (int i = 0; i < markerOptions.size(); i++)
		{
			MarkerOptions options = (MarkerOptions) markerOptions.get(i);
			BitmapDescriptor b = getShopIcon(options);
			if (b != null)
				options.icon(b);
			aMap.addMarker(options);
		}
	}

	// ================================== 点击Marker事件 ===========================================
	@Override
	public boolean onMarkerClick(final Marker marker)
	{
		String id = marker.getTitle();
		log("onMarkerClick\uff1a\u70b9\u51fb\u4e86" + id);
	
		if (null != selectMarker)
		{
			// Tapping the marker that is already selected is consumed and changes nothing.
			if (null != id && id.equals(selectMarker.getTitle()))
			{
				return true;
			}
			else
			{
				// 确保一次只有一个显示选中
				selectMarker.hideInfoWindow();
				selectMarker = null;
			}
		}
		selectMarker = marker;

		Object obj = marker.getObject();
		if (null != obj)
		{
			String objStr = obj.toString();
			int type = NumberUtils.parseInt(objStr);
			// A cluster becomes selectMarker but shows no info window, and returning true consumes
			// the tap.
			if (type == 3)//不予处理
			{
				return true;
			}
		}
		refrashMarker = false;
		selectMarker.showInfoWindow();
		MyApplication.instance.mainHandler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				refrashMarker = true;
			}
		}, 500);

		// Returning false after showing the info window leaves the tap to the map's default
		// handling.
		return false;
	}

	/**
	 * 点击地图事件
	 */
	@Override
	public void onMapClick(LatLng arg0)
	{
		// 地图点击事件，取消选中mark
		if (null != selectMarker)
		{
			selectMarker.hideInfoWindow();
			selectMarker = null;
		}
	}

	@Override
	public View getInfoContents(Marker marker)
	{
		return null;
	}

	@Override
	public View getInfoWindow(final Marker marker)
	{
		// The info window is a single TextView; tapping it queries the shop by the marker title
		// (the shop id) and opens RouteActivity with the same extras as the drawer item click,
		// then hides the window.
		TextView toGoContent = new TextView(context);
		toGoContent.setText("\u5230\u8fd9\u53bb");
		toGoContent.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0)
			{
				ShopInfo info = Database.query(context, ShopInfo.class, "select * from t_store_info where id=?", new String[]
				{
						marker.getTitle()
				});
				Bundle bundle = new Bundle();
				bundle.putSerializable("shopInfo", info);
				bundle.putDouble("mLng", longitude);
				bundle.putDouble("mLat", latitude);
				Intent intent = new Intent(context, RouteActivity.class);
				intent.putExtras(bundle);
				context.startActivity(intent);
				marker.hideInfoWindow();
			}
		});
		return toGoContent;
	}

	public boolean isMobileConnection(Context context)
	{
		boolean result = false;
		// Each network helper returns false when context is null or the manager has no info for
		// that network; true means the network is reported available, which is not the same as
		// connected.
		if (context != null)
		{
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (mobNetInfo != null)
			{
				result = mobNetInfo.isAvailable();
			}
		}
		return result;
	}

	public boolean isNetWorkConnection(Context context)
	{
		boolean result = false;
		if (context != null)
		{
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo aNetInfo = connectivityManager.getActiveNetworkInfo();
			if (aNetInfo != null)
			{
				result = aNetInfo.isAvailable();
			}
		}
		return result;
	}

	public boolean isWifiConnection(Context context)
	{
		boolean result = false;
		if (context != null)
		{
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (wifiNetInfo != null)
			{
				result = wifiNetInfo.isAvailable();
			}
		}
		return result;
	}

	private void closeDrawer()
	{
		// Clearing the text reruns the search, so the list goes back to all shops; the drawer is
		// unlocked after it closes.
		editSubtitle.setText("");
		if (drawer.isOpened())
		{
			drawer.animateClose();
			drawer.unlock();
		}
	}

	public void goBack()
	{
		editSubtitle.setText("");
		// With the drawer closed the activity finishes; with it open, back only closes the drawer
		// and hides the keyboard. The back transition animation is applied in both cases.
		if (!drawer.isOpened())
		{
			drawer.lock();
			finish();
		}
		else
		{
			drawer.animateToggle();
			hideInputWindow();
			drawer.unlock();
		}
		overridePendingTransition(AttrIds.backEnterAnim, AttrIds.backExitAnim);
	}

	public void hideInputWindow()
	{
		View view = getWindow().peekDecorView();
		// Uses the decor view's window token and is skipped when the window has no decor view or
		// token yet.
		if (view != null && view.getWindowToken() != null)
		{
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive())
			{
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener)
	{
        // deactivate may have released the client, so it is built again here; an existing client
        // is set up again with the same high-accuracy 5000 ms options and started.
        if(locationClient == null) {
            try
            {
                AMapLocationClient.updatePrivacyShow(this, true, true);
                AMapLocationClient.updatePrivacyAgree(this, true);
                locationClient = new AMapLocationClient(this);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        if(locationClient != null) {
			// 设置定位监听
			locationClient.setLocationListener(this);
			// 设置为高精度定位模式
			AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
			mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			// 设置定位参数
			mLocationOption.setInterval(5000);
			locationClient.setLocationOption(mLocationOption);
			// 启动定位
			locationClient.startLocation();
		}
	}

	@Override
	public void deactivate()
	{
		// Nulling the client tells activate to rebuild it and lets onDestroy skip it.
		if (null != locationClient)
		{
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		locationClient = null;
	}

	@Override
	public void onLocationChanged(AMapLocation location)
	{
		log("onLocationChanged");
		// The wait dialog closes on any callback. The coordinates are stored even when both are 0,
		// but latLng and the marker then stay as they were.
		closeWaitDialog();

		longitude = location.getLongitude();
		latitude = location.getLatitude();
		if (0 == latitude && 0 == longitude)
			return;

		latLng = new LatLng(latitude, longitude);
		updateLocationMarker(latLng);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// The back key goes through goBack, so an open drawer closes first, and the key is
			// consumed.
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void back()
	{
		// Sensor updates stop before the base class leaves the screen; loadShop's error path calls
		// this.
		mSensorManager.unregisterListener(this);
		super.back();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Item id 1 is what onOptionsItemSelected compares against to open OfflineMapActivity.
		menu.add(Menu.NONE, 1, 1, "\u79bb\u7ebf\u5730\u56fe\u7ba1\u7406");
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int i = 1;
		if (item.getItemId() == i)
		{
			Intent intent = new Intent(this, OfflineMapActivity.class);
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}
}
