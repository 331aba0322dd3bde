/*
 * Shows a map with a marker for every stored shop that has GPS data, tracks the user's location
 * and, on the first fix, either plans a driving route to the shop chosen by the "position" extra
 * or centers on the user. onCreate sets up the map, then the UI, then loads shops (after a data
 * update when one is needed). The map calls activate and deactivate through LocationSource, and
 * the location client then feeds onLocationChanged. shopList, markerPositions and the current
 * latitude and longitude are shared between the drawer list, the marker adapter and route
 * planning.
 */
package com.lorsavio.lib.core.module.map.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.ShopInfo;
import com.lorsavio.lib.core.module.map.offline.MapOfflineTabActivity;

import adapter2.ShopListAdapter;
import app.info.CommonTools;
import app.business.DataMgr;
import app.util2.LocateManager2;
import mapmarker.MapMarkerAdapter;
import app.resid.AppResourceIds;
import app.resid.AttrIds;
import app.resid.DrawableIds;
import app.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图信息页面
 */
public class AMapInfoActivity extends BaseStatusActivity implements LocationSource, AMapLocationListener {

    /**
     * Lets the anonymous listeners below reach the activity without writing AMapInfoActivity.this.
     */
    private AMapInfoActivity context = this;
    private MapView mapView;
    private AMap aMap;
    private ProgressDialog waitDialog;
    private MapMarkerAdapter mapAdapter;
    private AMapLocationClient locationClient;
    /**
     * Starts as an empty list so the drawer adapter and the isEmpty checks work before data loads;
     * loadShopMarkers replaces it with the query result.
     */
    private List shopList = new ArrayList();
    /**
     * Filled by loadShopMarkers and handed to MapMarkerAdapter in initMap; the field is never
     * reassigned, so the adapter's reference stays the same list object.
     */
    private List markerPositions = new ArrayList();
    private OnLocationChangedListener locationChangedListener;
    private RouteSearch routeSearch;
    private ProgressDialog progressDialog = null;
    private ListView listView;
    private BaseAdapter adapter;
    private boolean isFirstLogin = true;// 首次进入地图开启定位
    /**
     * Both coordinates stay 0.0 until the first error-free fix in onLocationChanged, and they keep
     * the last good values after a failed fix.
     */
    private double longitude;// 经度
    private double latitude;// 纬度
    private SlidingDrawer drawer;
    /**
     * Used as an index into shopList, so it must be below the number of loaded shops when the
     * first fix arrives; it defaults to 0.
     */
    private int position;// 要定位到的店铺在列表中的位置
    private boolean isSearch;// 是否搜索到店铺的路线


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            LocateManager2.checkLocateMapPrivacy(this);
            LocateManager2.checkLocateServicePrivacy(this);
            setContentView(AppResourceIds.activityAMapInfo);
            mapView = (MapView) findViewById(DrawableIds.mapView);
            mapView.onCreate(savedInstanceState);

            // initMap registers the location source and the marker and route listeners, so it has
            // to run before loadShopMarkers adds markers and before any location callback.
            if (aMap == null) {
                aMap = mapView.getMap();
                initMap();
            }

            Intent intent = getIntent();
            // Read here so it is set before onLocationChanged can use it.
            position = intent.getIntExtra("position", 0);

            // 初始化UI
            initUI();

            // 判断数据是否是需要更新的
            boolean isNeedUpdate = DataMgr.isNeedUpdate(this, "t_store_info");
            // Markers load only after the update finishes, either in the callback or right away
            // when no update is needed, so the query sees current rows.
            if (isNeedUpdate) {
                showWaitDialog("更新数据中...", true);
                DataMgr.updateOnUiThread(this, "t_store_info", new DataMgr.FinishListener() {
                    @Override
                    public void finishUpdate() {
                        closeWaitDialog();
                        loadShopMarkers();
                    }
                }, true);
            } else {
                loadShopMarkers();
            }


            // The "locating" dialog needs an active network plus available Wi-Fi or mobile data;
            // with Wi-Fi available but no active network, no dialog is shown.
            boolean netWorkConnection = isNetWorkConnection(this);
            boolean wifiConnection = isWifiConnection(this);
            boolean mobileConnection = isMobileConnection(this);
            if (netWorkConnection && (wifiConnection || mobileConnection)){
                // If the cancelable update dialog is still showing, showWaitDialog returns early
                // and this message is not shown.
                showWaitDialog("定位中,请稍后...",false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            String errorInfo = "Exception:" + ex.toString();
            DebugLog.logWhenException(SIMPLENAME, errorInfo, ex);
            // Any setup failure reports an error and leaves the page, so a half-built map is not
            // left on screen.
            CommonTools.alert(this, "界面加载失败，请重新加载！", 2);
            this.back();
        }
    }

    private void initUI() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");

        TextView tv_title = (TextView) findViewById(DrawableIds.titleText);
        ImageView iv_back = (ImageView) findViewById(DrawableIds.backButton);
        ImageView iv_right = (ImageView) findViewById(DrawableIds.drawerButton);
        drawer = (SlidingDrawer) findViewById(DrawableIds.slidingDrawer);
        listView = (ListView) findViewById(DrawableIds.shopListView);

        // 获取是否搜索路线
        isSearch = intent.getBooleanExtra("isSearch", true);
        tv_title.setText(title);


        // 返回上一级
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        // 打开抽屉
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the toggle has started, the drawer is locked when it reports closed and
                // unlocked when it reports open; an empty list only triggers a notice.
                drawer.animateToggle();
                if (!drawer.isOpened()) {
                    drawer.lock();
                    if (shopList.isEmpty()) {
                        CommonTools.alert(context, " 暂无需要拜访信息", 2);
                    }
                } else {
                    drawer.unlock();
                }
            }
        });

        // 点击条目进行导航
        adapter = new ShopListAdapter(context, AppResourceIds.shopListItem, shopList);
        // This first adapter wraps the initial empty list; loadShopMarkers builds a new adapter
        // because it swaps in a different list object.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShopInfo info = (ShopInfo) shopList.get(position);

                Bundle bundle = new Bundle();
                bundle.putSerializable("shopInfo", info);
                // These are the user's last fixed coordinates and are 0.0 if no fix has arrived
                // yet.
                bundle.putDouble("mLng", longitude);
                bundle.putDouble("mLat", latitude);

                // 跳转导航页面
                Intent intent = new Intent(context, RouteActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);

                // 关闭抽屉
                closeDrawer();
            }
        });
    }

    // 关闭抽屉
    private void closeDrawer() {
        if (drawer.isOpened()) {
            drawer.animateClose();
            drawer.unlock();
        }
    }

    // 加载拜访店铺的Markers
    private void loadShopMarkers() {
        try {
            String sql = "select * from t_store_info where hasgps = '1'";
            // Only rows flagged hasgps = '1' are loaded. An empty result shows a notice and
            // returns before the adapter is rebuilt.
            shopList = Database.queryList(context, ShopInfo.class, sql, null);

            if (shopList == null || shopList.isEmpty()) {
                CommonTools.alert(context, " 暂无拜访信息！ ", 2);
                return;
            }

            for (int i = 0; i < shopList.size(); i++) {
                // A shop whose coordinates fail to parse gets no marker but stays in shopList.
                // markerPositions then skips it, so its indexes can differ from shopList's.
                try {
                    ShopInfo shopInfo = (ShopInfo) shopList.get(i);
                    double lat = Double.parseDouble(shopInfo.getLatitude());
                    double lng = Double.parseDouble(shopInfo.getLongitude());

                    LatLng position = new LatLng(lat, lng);
                    // Appended in the same order as the markers are added to the map.
                    markerPositions.add(position);
                    View view = LayoutInflater.from(AMapInfoActivity.this).inflate(AppResourceIds.shopMarker, null);
                    ((TextView) view.findViewById(DrawableIds.markerName)).setText(shopInfo.getName());
                    MarkerOptions options = new MarkerOptions();
                    options.icon(BitmapDescriptorFactory.fromView(view));
                    aMap.addMarker(options.position(position).title("到这去").perspective(true));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Rebinds the list to the newly loaded shopList; the adapter built in initUI still
            // holds the old empty list.
            adapter = new ShopListAdapter(context, AppResourceIds.shopListItem, shopList);
            listView.setAdapter(adapter);
        } catch (Exception ex) {
            ex.printStackTrace();
            String errorInfo = "Exception:" + ex.toString();
            DebugLog.logWhenException(SIMPLENAME, errorInfo, ex);
            CommonTools.alert(this, "界面加载失败，请重新加载！", 2);
            this.back();
        }
    }

    // 移动到店铺
    private void moveToShop(ShopInfo shopInfo) {
        showProgressDialog();
        String lng = shopInfo.getLongitude();
        String lat = shopInfo.getLatitude();
        log("moveToShop: lat="+lat+",lng="+lng);
        // The route starts from the current fix, which is 0.0,0.0 if called before any successful
        // location.
        LatLonPoint start = new LatLonPoint(latitude, longitude);
        LatLonPoint end;
        // On unparseable shop coordinates the spinner is closed and nothing moves; the parse is
        // repeated below only after this check succeeds.
        try {
            end = new LatLonPoint(Double.parseDouble(lat), Double.parseDouble(lng));
        } catch (Exception e) {
            e.printStackTrace();
            dissmissProgressDialog();
            return;
        }

        LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        // Zooms to two levels below the map's maximum, so a maximum of 19 gives 17.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, aMap.getMaxZoomLevel() - 2));

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);

        // 以驾车模式 0 计算路线
        RouteSearch.DriveRouteQuery driveRoutePlanQuery = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
        // The request is asynchronous and the spinner stays up; this method dismisses it only on
        // the parse failure above, and the result goes to mapAdapter.
        routeSearch.calculateDriveRouteAsyn(driveRoutePlanQuery);
    }

    private void initMap() {
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.setTrafficEnabled(false);
        // Registering this activity as the location source makes the map call activate when
        // my-location is enabled on the next line, and deactivate when it stops.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        // 设置定位的类型为定位模式
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        // Marker点击监听
        mapAdapter = new MapMarkerAdapter(context, aMap, markerPositions);
        aMap.setOnMarkerClickListener(mapAdapter);
        // Marker窗口信息点击事件
        aMap.setOnInfoWindowClickListener(mapAdapter);
        // 设置标记窗口适配器
        aMap.setInfoWindowAdapter(mapAdapter);
        // Marker点拖至监听
        aMap.setOnMarkerDragListener(mapAdapter);
        // 当地图加载完成后执行
        aMap.setOnMapLoadedListener(mapAdapter);
        // moveToShop plans its route with this search; the adapter draws the result.
        try {
            // If construction throws, routeSearch stays null and moveToShop has no route search to
            // use.
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(mapAdapter);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        // An existing client is reused; a new one is built only after deactivate or onDestroy has
        // cleared the field.
        if (locationClient == null) {
            try {
                AMapLocationClient.updatePrivacyShow(this, true, true);
                AMapLocationClient.updatePrivacyAgree(this, true);
                // The privacy flags are set just before construction, and a failure here leaves
                // the client null, so location updates are never started.
                locationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (locationClient != null) {

            // 设置定位监听
            locationClient.setLocationListener(this);

            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // High-accuracy mode with a fix every 5000 ms, so onLocationChanged runs about every
            // five seconds while active.
            locationOption.setInterval(5000); // 定位间隔设置为5秒
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void closeWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
            // Clearing the field means the next showWaitDialog always builds a fresh dialog.
            waitDialog = null;
        }
    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            // Stops and releases the client, then clears the field so a later activate creates a
            // new one.
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    public void dissmissProgressDialog() {
        // The dialog instance is kept, so showProgressDialog can show it again.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public boolean getIsSearch() {
        return isSearch;
    }

    /**
     * 返回上一个页面
     */
    public void goBack() {
        // The transition is set after finish so it applies to this exit.
        finish();
        //设置切换动画
        overridePendingTransition(AttrIds.enterAnim, AttrIds.exitAnim);
    }

    /**
     * 判断网络是否是移动数据连接
     */
    public boolean isMobileConnection(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mNetworkInfo != null) {
                // isAvailable reports whether the network could be used, not whether it is
                // connected; a null context or a missing network type gives false.
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 检查是否有网
     */
    public boolean isNetWorkConnection(Context context) {
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkinfo = connectivity.getActiveNetworkInfo();
            if (networkinfo != null) {
                return networkinfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 判断WIFI是否打开
     */
    public boolean isWifiConnection(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWiFiNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWiFiNetworkInfo != null) {
                return mWiFiNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the case handled in onOptionsItemSelected to open offline map management.
        menu.add(0, 1, 1, "离线地图管理");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            log("onDestroy");
            // Repeats the cleanup from deactivate, because the map may not call deactivate before
            // the activity is destroyed; errors are only printed.
            mapView.onDestroy();
            locationChangedListener = null;
            if (locationClient != null) {
                locationClient.stopLocation();
                locationClient.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when cleanup threw, so no later path reuses a destroyed client.
        locationClient = null;
    }

    /**
     * On the first fix this centers the map: on the selected shop when isSearch is true and shops
     * are loaded, otherwise on the user. isFirstLogin stays set while isSearch is true and no shops
     * are loaded yet, so the first fix after loading centers on the shop.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        log("onLocationChanged");

        // Runs on every callback, including failed ones, so the locating dialog closes on the
        // first result of any kind.
        closeWaitDialog();
        // A non-zero error code means no usable fix; returning here leaves the stored coordinates
        // and isFirstLogin unchanged.
        if (amapLocation.getErrorCode() != 0) {
            log("onLocationChanged error: " + amapLocation.getErrorCode());
            return;
        }
        longitude = amapLocation.getLongitude();
        latitude = amapLocation.getLatitude();
        // The marker adapter gets the new position before the map's own location layer is told.
        mapAdapter.setmLat(latitude);
        mapAdapter.setmLng(longitude);
        // 通知地图位置变化
        if (locationChangedListener != null) {
            locationChangedListener.onLocationChanged(amapLocation);
        }

        // 首次进入地图开启定位
        if (isFirstLogin) {
            log("isFirstLogIn = true");
            // 当shopList有数据的时候就将地图定位到position位置
            if (!shopList.isEmpty() && isSearch) {
                // With the default position 0, the route goes to the first loaded shop.
                moveToShop((ShopInfo) shopList.get(position));
            }

            if (!isSearch) {
                log("mIsSearch = false");
                LatLng position = new LatLng(latitude, longitude);
                // Same zoom rule as moveToShop: the maximum zoom minus two.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, aMap.getMaxZoomLevel() - 2));
            } else {
                log("mIsSearch = true");
            }
            // For example, with isSearch true and no shops yet this stays true, so a later fix
            // retries; with isSearch false it becomes false after the first fix.
            isFirstLogin = isSearch && shopList.isEmpty();
        } else {
            log("isFirstLogIn = false");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                Intent mapDownIntent = new Intent(this, MapOfflineTabActivity.class);
                startActivity(mapDownIntent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MapView needs each lifecycle call forwarded from its activity to pause, resume and save
        // map state.
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mapView.onSaveInstanceState(bundle);
    }

    public void showProgressDialog() {
        // The instance is reused; its settings are applied only when it is not already showing.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(true);
            progressDialog.setMessage("正在搜索行车路线");
            progressDialog.show();
        }
    }

    @Override
    public void showWaitDialog(String msg, boolean canCancel) {
        // While a wait dialog is up, a new message is dropped rather than stacked.
        if (waitDialog != null && waitDialog.isShowing()) {
            return;
        }
        waitDialog = new ProgressDialog(this);
        waitDialog.setMessage(msg);
        waitDialog.setCancelable(canCancel);
        waitDialog.show();
    }
}
