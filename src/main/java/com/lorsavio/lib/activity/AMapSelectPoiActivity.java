/*
 * Lets the user pick a location on an AMap map and returns it, with a map screenshot, as the
 * activity result. The map fills the top half of the screen and a list fills the bottom half. Once
 * the map loads, the location client gets one valid fix, which places a my-location dot and moves
 * the camera. Each time the camera stops, the map center is reverse-geocoded, and the nearby POIs,
 * sorted by distance, are listed under a center entry that is selected by default. Tapping an
 * entry selects it and moves the camera there. The done button hides markers, captures the map,
 * saves a scaled JPEG path on the selected PoiInfo and finishes.
 */
package com.lorsavio.lib.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.PoiInfo;

import adapter.PoiListAdapter;
import app.res2.DimenRes;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util.DensityUtil;
import app.util.StringUtils;
import app.info.CommonTools;
import app.util2.ImageHelper;
import app.util2.LocateManager2;
import map.MarkerFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AMapSelectPoiActivity extends BaseStatusActivity implements AMapLocationListener, AMap.OnMapLoadedListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapScreenShotListener
{
    /**
     * Resolved when the instance is constructed, through the application singleton, so
     * MyApplication.instance must already be set; each screenshot is saved here under a random
     * UUID name.
     */
    private final String screenshotDir = MyApplication.instance.getExternalFilesDir("MAPSCREENSHOT").getPath();

    private MapView mapView;
    private ImageView locateBtn;
    private ListView poiList;
    private ProgressBar progressBar;
    private PoiListAdapter adapter;

    private AMap aMap;
    private AMapLocationClient locationClient;
    private GeocodeSearch geocodeSearch;

    /**
     * Set only by the first valid fix and 0 before it; the done and locate buttons treat both
     * being above 0 as having a fix.
     */
    private double currentLat, currentLng;
    /**
     * Built in onLocationChanged from a box one pixel either side of the fix at the zoom in effect
     * then, and used only to end follow mode when the camera stops outside it.
     */
    private LatLngBounds centerBounds;  //我的位置周围的极小范围
    private Marker myLocationMarker;    //我的位置，仅在第一次进入时使用，用于计算centerBounds
    /**
     * centerMarker follows the camera target on every camera change; selectedMarker is created on
     * the first list tap and is shown only for a non-center entry.
     */
    private Marker centerMarker, selectedMarker;

    /**
     * Points to the entry currently flagged selected; selectCenterPoi resets it to centerPoi
     * whenever the list is rebuilt.
     */
    private PoiInfo selectedPoi;
    /**
     * The adapter is given this same list, so every change here must be followed by
     * notifyDataSetChanged; after each rebuild index 0 is centerPoi.
     */
    private List poiItems;
    /**
     * suppressCameraUpdate skips the list rebuild for one camera stop; touchDown is cleared by
     * expand and collapse, so the gesture that caused the layout change cannot go on to scroll the
     * list; listReady false makes the list swallow all touches.
     */
    private boolean followMyLocation,  suppressCameraUpdate, mapCollapsed, touchDown, listReady;

    //地图、列表布局的偏移
    private int listOffset;
    //中心坐标信息，用于界面上第一条，以及当地图收缩时无数据时使用，此时选中的数据即是该条
    private PoiInfo centerPoi;

    /**
     * Lets the anonymous listeners below pass this activity as a context or callback.
     */
    private AMapSelectPoiActivity self = this;

    public AMapSelectPoiActivity()
    {
        super();
        // The list starts empty; onCreate adds centerPoi once the adapter is created.
        this.poiItems = new ArrayList();
        this.followMyLocation = false;
        this.mapCollapsed = false;
        this.suppressCameraUpdate = false;
        this.touchDown = false;
        this.listReady = false;
        this.centerPoi = new PoiInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Privacy check runs before the layout with the MapView is inflated.
        LocateManager2.checkLocateMapPrivacy(this);
        setContentView(LayoutRes.activity_a_map_select_poi);
        mapView = findViewById(DrawableRes2.map_view);
        // The MapView needs the activity lifecycle forwarded to it; onResume, onPause, onDestroy
        // and onSaveInstanceState below forward the other calls.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);  //矢量地图模式
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnMapLoadedListener(this);
        aMap.setOnCameraChangeListener(this);

        try
        {
            // If the privacy check or the GeocodeSearch constructor throws, geocodeSearch stays
            // null, camera stops never query, and the list keeps only the center entry.
            LocateManager2.checkLocateServicePrivacy(self);
            geocodeSearch = new GeocodeSearch(self);
        }
        catch (AMapException e)
        {
            e.printStackTrace();
        }
        if (geocodeSearch != null)
        {
            geocodeSearch.setOnGeocodeSearchListener(this);
        }

        // 初始化界面及事件
        initUI();

        DisplayMetrics dm = new DisplayMetrics();
        self.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // With a 1920 px tall screen, listOffset is 480, so the map is 960 px tall and the list
        // starts at 960, splitting the screen in half; collapseMap later moves both by multiples
        // of this value.
        listOffset = dm.heightPixels / 4;
        ViewGroup.LayoutParams vlp = mapView.getLayoutParams();
        vlp.height = listOffset * 2;
        mapView.setLayoutParams(vlp);
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) poiList.getLayoutParams();
        flp.topMargin = listOffset * 2;
        poiList.setLayoutParams(flp);

        //默认状态，只显示中心位置这一条
        selectCenterPoi(null);
        poiItems.add(centerPoi);
        adapter = new PoiListAdapter(AMapSelectPoiActivity.this, poiItems);
        poiList.setAdapter(adapter);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mapView.onDestroy();

        if (locationClient != null)
        {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onCameraChange(CameraPosition position)
    {
        LatLng latLng = position.target;
        // Called repeatedly while the camera moves, so the center marker is created lazily on the
        // first call and then only moved, keeping it on the target throughout.
        if (centerMarker == null)
        {
            MarkerOptions moptions = MarkerFactory.getLocationMarker(self, latLng, null);
            centerMarker = aMap.addMarker(moptions);
        }
        else
        {
            centerMarker.setPosition(latLng);
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position)
    {
        LatLng latLng = position.target;

        // followMyLocation can only become true after the first fix, when centerBounds has been
        // set; a stop outside the tiny box ends follow mode and restores the normal button icon.
        if (followMyLocation && !centerBounds.contains(latLng))
        {
            followMyLocation = false;
            locateBtn.setBackgroundResource(DimenRes.map_locate_button);
        }

        // Set by a list tap so that the camera moving to the chosen entry keeps the current list;
        // the flag is consumed by one stop, and the follow check above still runs first.
        if (suppressCameraUpdate)
        {
            suppressCameraUpdate = false;
            return;
        }

        // Any camera stop that gets past this point puts the selection back on the center entry,
        // so the selected-entry marker is hidden.
        if (selectedMarker != null)
        {
            selectedMarker.setVisible(false);
        }

        if (mapCollapsed)
        {
            mapCollapsed = false;
            expandMap();
        }

        // The list shrinks to the center entry, renamed to the placeholder, until the
        // reverse-geocode result arrives.
        poiItems.clear();
        selectCenterPoi(null);
        // The coordinates are written after selectCenterPoi; onRegeocodeSearched compares the
        // query point with these values to drop results for an earlier camera stop.
        centerPoi.setLat(latLng.latitude);
        centerPoi.setLng(latLng.longitude);
        poiItems.add(centerPoi);

        adapter.notifyDataSetChanged();

        // While the bar is visible the done button refuses to confirm, and listReady false blocks
        // list touches.
        progressBar.setVisibility(View.VISIBLE);
        listReady = false;

        if (geocodeSearch != null)
        {
            LatLonPoint mpoint = new LatLonPoint(latLng.latitude, latLng.longitude);
            RegeocodeQuery query = new RegeocodeQuery(mpoint, 100, "autonavi");//三个参数分别为坐标点、查询范围、坐标类型
            geocodeSearch.getFromLocationAsyn(query);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation)
    {
        // A callback without a valid fix is ignored; the client keeps running and reports again.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0)
        {
            return;
        }

        // The marker's existence marks that the first valid fix has been handled.
        if (myLocationMarker == null)
        {
            currentLng = aMapLocation.getLongitude();
            currentLat = aMapLocation.getLatitude();

            centerPoi.setLat(currentLat);
            centerPoi.setLng(currentLng);

            LatLng mlatlng = new LatLng(currentLat, currentLng);

            // Projects the fix to screen pixels, for example (500, 800), then takes (499, 801) as
            // the south-west corner and (501, 799) as the north-east, because screen y grows
            // downward, giving a box about two pixels wide at the zoom before the camera animation
            // below.
            Projection projection = aMap.getProjection();
            Point screenP = projection.toScreenLocation(mlatlng);
            Point slp = new Point(screenP.x - 1, screenP.y + 1);
            Point srp = new Point(screenP.x + 1, screenP.y - 1);
            LatLng llp = projection.fromScreenLocation(slp);
            LatLng lrp = projection.fromScreenLocation(srp);
            centerBounds = new LatLngBounds(llp, lrp);

            View signLayout = LayoutInflater.from(this).inflate(LayoutRes.map_poi_sign, null);
            ImageView sign = (ImageView) signLayout.findViewById(DrawableRes2.sign);
            sign.setBackgroundResource(DimenRes.map_center_sign);

            //改变dot的大小
            ViewGroup.LayoutParams vlp = sign.getLayoutParams();
            // Shrinks the dot to 18 dp square before the view is turned into the marker bitmap.
            vlp.width = vlp.height = DensityUtil.dip2px(self, 18);
            sign.setLayoutParams(vlp);

            MarkerOptions options = new MarkerOptions();
            options.icon(BitmapDescriptorFactory.fromView(signLayout));
            options.position(mlatlng);
            // Centers the dot on the coordinate.
            options.anchor(0.5f, 0.5f);

            myLocationMarker = aMap.addMarker(options);
            // Zooms to three levels below the maximum; when the 800 ms animation ends,
            // onCameraChangeFinish reverse-geocodes the user's position.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(mlatlng, aMap.getMaxZoomLevel() - 3);
            aMap.animateCamera(cameraUpdate, 800, null);
        }

        // The client is released after the first valid fix, and the myLocationMarker check also
        // limits the setup above to the first fix, so currentLat and currentLng are set only once.
        if (locationClient != null)
        {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onMapLoaded()
    {
        try
        {
            // The privacy flags are set before the client is built; if construction throws,
            // locationClient stays null and no fix is ever requested.
            AMapLocationClient.updatePrivacyShow(self, true, true);
            AMapLocationClient.updatePrivacyAgree(self, true);
            locationClient = new AMapLocationClient(this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (locationClient != null)
        {
            locationClient.setLocationListener(this);
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Asks for a fix every 2000 ms; onLocationChanged stops the client after the first
            // valid one, so repeats only happen while fixes fail.
            locationOption.setInterval(2000);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    /**
     * Only the single-argument callback below handles the capture.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap, int i)
    {
    }

    @Override
    public void onMapScreenShot(final Bitmap bitmap)
    {
        try
        {
            if(bitmap == null)
            {
                log("截屏异常");
                return;
            }

            final Bitmap scaleBitmap = scaleBitmap(bitmap);

            final String filePath = screenshotDir + File.separator + StringUtils.getRandomUUID() + ".jpg";
            // Saves as a JPEG at quality 80; the thumbnail path is stored only when the save
            // reports success.
            if(ImageHelper.saveBitmap2File(scaleBitmap,filePath,80))
            {
                log("截屏成功");
                selectedPoi.setThumbnail(filePath);
            }
            else
            {
                log("截屏失败");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            //无论截图结果如何，都返回选中的位置
            closeWaitDialog();
            Intent intent = new Intent();
            intent.putExtra("EXTRA_SELECTDATA", selectedPoi);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private Bitmap scaleBitmap(Bitmap bitmap)
    {
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        float heightScale = 429.0f / height;
        float widthScale = 644f / width;
        float scale = Math.min(widthScale, heightScale);

        if(height <= 429 && width <= 644)
        {
            //原尺寸
            return bitmap;
        }
        else
        {
            // Both branches apply the same uniform scale and differ only in which side reaches its
            // limit.
            if(widthScale == scale)
            {
                //宽度压缩为644px，高度按比例压缩
                log("handleBitmap:scale="+scale);
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale); //长和宽放大缩小的比例
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            else
            {
                //高度压缩为429px，宽度按比例压缩
                log("handleBitmap:scale="+scale);
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale); //长和宽放大缩小的比例
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i)
    {
    }

    @Override
    public void onRegeocodeSearched(final RegeocodeResult regeocodeResult, int i)
    {
        // 1000 is the AMap services success code; any other code, or a null result, shows an alert
        // and leaves the list with only the center entry.
        if(i == 1000 && regeocodeResult != null)
        {
            final RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
            if(address == null)
            {
                CommonTools.alert(self, "获取位置信息失败！", 2);

                // Loading ends here too, so the list accepts touches again and the done button can
                // return the center entry.
                progressBar.setVisibility(View.GONE);
                listReady = true;
                return;
            }
            // Builds the list off the UI thread; the list update, adapter refresh and listReady
            // are applied on the UI thread.
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    String province = address.getProvince();
                    String city = address.getCity();
                    // An empty city, or one equal to the province, is dropped so the prefix does
                    // not repeat the province name.
                    if(TextUtils.isEmpty(city) || city.equals(province))
                        city = "";
                    String district = address.getDistrict();
                    // The township name is used below when a POI has no street address.
                    String towncode = address.getTownship();
                    //省市区
                    String base = province + city + district;

                    //周围poi
                    List<PoiItem> pois = address.getPois();
                    // Sorts the POIs nearest first, in place; equal distances keep their order
                    // because Collections.sort is stable.
                    Collections.sort(pois,new Comparator()
                    {
                        @Override
                        public int compare(Object o, Object o2)
                        {
                            // The untyped override hands off to the typed overload below.
                            return compare((PoiItem) o, (PoiItem) o2);
                        }

                        public int compare(PoiItem a,PoiItem b)
                        {
                            int ad = a.getDistance();
                            int bd = b.getDistance();
                            if(ad < bd)
                                return -1;
                            else if(ad > bd)
                                return 1;
                            else
                                return 0;
                        }
                    });
                    final List<PoiInfo> newItems = new ArrayList<PoiInfo>();
                    for(PoiItem npoi : pois)
                    {
                        PoiInfo poiInfo = new PoiInfo();
                        poiInfo.setName(npoi.getTitle());
                        String streetAddress = npoi.getSnippet();
                        if(TextUtils.isEmpty(streetAddress))
                            streetAddress = towncode;
                        // The stored address is province, city and district followed by the POI's
                        // snippet, or by the township if the snippet is empty.
                        poiInfo.setAddr(base + streetAddress);
                        LatLonPoint lp = npoi.getLatLonPoint();
                        poiInfo.setLat(lp.getLatitude());
                        poiInfo.setLng(lp.getLongitude());

                        newItems.add(poiInfo);
                    }

                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // If the camera has moved since this query, centerPoi holds newer
                            // coordinates and the stale list is discarded; the progress bar then
                            // stays up for the newer query.
                            LatLonPoint qp = regeocodeResult.getRegeocodeQuery().getPoint();
                            if(qp.getLatitude() != centerPoi.getLat() || qp.getLongitude() != centerPoi.getLng())
                                return;
                            //用于中间的虚拟marker选中状态
                            selectCenterPoi(address.getFormatAddress());
                            poiItems.clear();
                            poiItems.add(centerPoi);
                            poiItems.addAll(newItems);
                            adapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);
                            listReady = true;
                        }
                    });
                }
            }).start();
        }
        else
        {
            CommonTools.alert(self, "获取位置信息失败！", 2);

            progressBar.setVisibility(View.GONE);
            listReady = true;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    private void initUI()
    {
        TextView title = findViewById(DrawableRes2.title);
        ImageView back = findViewById(DrawableRes2.back);
        ImageView done = findViewById(DrawableRes2.done);
        locateBtn = findViewById(DrawableRes2.locate_btn);
        poiList = findViewById(DrawableRes2.poi_list);
        progressBar = findViewById(DrawableRes2.progress_bar);

        title.setText("位置");
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                back();
            }
        });

        done.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Confirms only with a fix, a selection and no load in progress; for example,
                // tapping during a reverse geocode shows the alert instead.
                if (currentLat > 0 && currentLng > 0 && selectedPoi != null && progressBar.getVisibility() == View.GONE)
                {
                    showWaitDialog("保存数据中...");

                    // The dot and the selection marker are hidden so the screenshot shows the map
                    // with only the center marker; they are not restored because the activity
                    // finishes.
                    if(myLocationMarker != null)
                        myLocationMarker.setVisible(false);
                    if(selectedMarker != null)
                        selectedMarker.setVisible(false);

                    //隐藏marker后延迟截图
                    MyApplication.instance.mainHandler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            aMap.getMapScreenShot(self);
                        }
                    },500);

                }
                else
                {
                    CommonTools.alert(self, "请先选择位置！", 2);
                }
            }
        });
        locateBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Ignored while already following or before the first fix.
                if (!followMyLocation && currentLat > 0 && currentLng > 0)
                {
                    followMyLocation = true;
                    locateBtn.setBackgroundResource(DimenRes.map_locate_button_following);

                    // Cleared so that the stop at the user's position rebuilds the list; because
                    // that stop lands inside centerBounds, follow mode stays on.
                    suppressCameraUpdate = false;

                    if(selectedMarker != null)
                        selectedMarker.setVisible(false);

                    LatLng mlatlng = new LatLng(currentLat, currentLng);
                    // Keeps the current zoom and only moves the center.
                    float zoom = aMap.getCameraPosition().zoom;
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(mlatlng, zoom);
                    aMap.animateCamera(cameraUpdate, 800, null);
                }
            }
        });

        poiList.setOnTouchListener(new View.OnTouchListener()
        {
            private float downY;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                // While loading or during a layout change, every touch is consumed and the pressed
                // highlight cleared.
                if(!listReady)
                {
                    poiList.setPressed(false);  //禁用selector
                    return true;
                }

                switch (motionEvent.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        touchDown = true;
                        downY = motionEvent.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // dy is measured from the ACTION_DOWN position over the whole gesture, so
                        // a positive value means the finger has moved down since the touch began.
                        int dy = (int) (motionEvent.getRawY() - downY);
                        if(dy > 0)
                        {
                            //下滑
                            if(mapCollapsed && isListAtTop())
                            {
                                mapCollapsed = false;
                                expandMap();
                            }
                            else if(!mapCollapsed)
                            {
                                poiList.setPressed(false);
                                return true;    //让滚动条保持在顶部
                            }
                            //子项内滚动
                        }
                        else if(dy < 0)
                        {
                            //上滑
                            if(!mapCollapsed)
                            {
                                mapCollapsed = true;
                                collapseMap();
                                return true;    //不能滚动
                            }
                            else if(!touchDown)
                            {
                                poiList.setPressed(false);
                                return true;
                            }
                            //子项内滚动
                        }
                        break;
                }
                // Returning false lets the ListView handle scrolling and item clicks.
                return false;
            }
        });
        poiList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                final PoiInfo poiInfo = (PoiInfo) poiItems.get(i);
                // Tapping the entry that is already selected does nothing.
                if(!poiInfo.isSelected())
                {
                    //当前被选中项
                    suppressCameraUpdate = true;
                    if(selectedPoi != null)
                    {
                        selectedPoi.setSelected(false);
                    }
                    poiInfo.setSelected(true);
                    selectedPoi = poiInfo;

                    adapter.notifyDataSetChanged();

                    LatLng mlatlng = new LatLng(poiInfo.getLat(), poiInfo.getLng());
                    if(selectedMarker == null)
                    {
                        View signLayout = LayoutInflater.from(self).inflate(LayoutRes.map_poi_sign, null);
                        ImageView sign = (ImageView) signLayout.findViewById(DrawableRes2.sign);
                        sign.setBackgroundResource(DimenRes.map_poi_selected_sign);

                        //改变dot的大小
                        ViewGroup.LayoutParams vlp = sign.getLayoutParams();
                        vlp.width = vlp.height = DensityUtil.dip2px(self, 18);
                        sign.setLayoutParams(vlp);

                        MarkerOptions moptions = new MarkerOptions();
                        moptions.icon(BitmapDescriptorFactory.fromView(signLayout));
                        moptions.position(mlatlng);
                        // Drawn above the other markers.
                        moptions.zIndex(5.0f);
                        moptions.anchor(0.5f, 0.5f);

                        selectedMarker = aMap.addMarker(moptions);
                    }
                    else
                    {
                        selectedMarker.setPosition(mlatlng);
                    }

                    // The center entry is already marked by the center marker, so the selection
                    // marker is hidden for it; any other entry ends follow mode because the camera
                    // leaves the user's position.
                    if(poiInfo.isMainData())
                    {
                        //当前位置，虚拟marker已经显示，不重复显示
                        selectedMarker.setVisible(false);
                    }
                    else
                    {
                        followMyLocation = false;
                        locateBtn.setBackgroundResource(DimenRes.map_locate_button);
                        selectedMarker.setVisible(true);
                    }

                    // Keeps the current zoom and only pans to the entry.
                    float zoom = aMap.getCameraPosition().zoom;
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(mlatlng, zoom);
                    aMap.animateCamera(cameraUpdate, 800, null);
                }
            }
        });
    }

    private void expandMap()
    {
        FrameLayout.LayoutParams vlp = (FrameLayout.LayoutParams) mapView.getLayoutParams();
        // Restores the half-and-half layout set up in onCreate.
        vlp.topMargin = 0;
        mapView.setLayoutParams(vlp);
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) poiList.getLayoutParams();
        flp.topMargin = listOffset * 2;
        poiList.setLayoutParams(flp);

        poiList.setPressed(false);  //禁用selector
        touchDown = false;

        // Touches are blocked for 300 ms while the layout settles, then the list returns to its
        // first row and touches are accepted again.
        listReady = false;
        MyApplication.instance.mainHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                poiList.setSelection(0);
                listReady = true;
            }
        },300);
    }

    private void collapseMap()
    {
        FrameLayout.LayoutParams vlp = (FrameLayout.LayoutParams) mapView.getLayoutParams();
        // With listOffset 480 the map moves up 240 px, so its middle row sits at 240, above the
        // list top at 480, and the list takes the lower three quarters of the screen.
        vlp.topMargin = 0 - listOffset / 2;
        mapView.setLayoutParams(vlp);
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) poiList.getLayoutParams();
        flp.topMargin = listOffset;
        poiList.setLayoutParams(flp);

        poiList.setPressed(false);  //禁用selector
        touchDown = false;

        listReady = false;
        MyApplication.instance.mainHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                poiList.setSelection(0);
                listReady = true;
            }
        },300);
    }

    /**
     * True only when the first row is fully at the top; it relies on the list having at least the
     * center entry laid out as a child.
     */
    private boolean isListAtTop()
    {
        View c = poiList.getChildAt(0);
        return poiList.getFirstVisiblePosition() == 0 && c.getTop() == 0;
    }

    private void selectCenterPoi(String title)
    {
        centerPoi.setMainData(true);
        centerPoi.setSelected(true);
        if(title == null) title = "[位置]";
        centerPoi.setName(title);
        centerPoi.setAddr(null);

        selectedPoi = centerPoi;
    }
}
