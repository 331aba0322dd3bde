/*
 * Lets the user tap a point on an AMap map and, on confirm, turns that point into an address that
 * is returned to the calling activity. A map tap replaces the single marker and stores the point
 * in selectedPoint. The confirm button reverse-geocodes it on a new thread; a successful result
 * goes through addressHandler to the main thread, which sets result code 20 with address, latitude
 * and longitude extras and finishes. The activity forwards its lifecycle callbacks to the MapView.
 */
package com.lorsavio.lib.core.module.map.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import app.info.CommonTools;
import app.resid.AppResourceIds;
import app.resid.DrawableIds;
import app.util2.LocateManager2;

public class UserChooseLocateActivity extends BaseStatusActivity {
    private AMap map;
    private MapView mapView;
    /**
     * Null until the first map tap; both the confirm thread and the handler read it.
     */
    LatLng selectedPoint = null;// 当前选中的点（经纬度）
    /**
     * Created during activity construction on the main thread, so this no-argument Handler
     * delivers there, where setResult, finish and the alert can run.
     */
    private Handler addressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RegeocodeAddress regeocodeAddress = (RegeocodeAddress) msg.obj;
            String address = regeocodeAddress.getFormatAddress() + "附近";
            System.out.println("当前定位的地址=" + address);
            System.out.println("当前经纬度" + selectedPoint.latitude + "|" + selectedPoint.longitude);
            CommonTools.alert(UserChooseLocateActivity.this, "定位采集成功", 1);
            Intent intent = new Intent();
            intent.putExtra("address", address);
            // Coordinates are sent as String extras, so the caller reads them with getStringExtra
            // and parses them.
            intent.putExtra("lat", "" + selectedPoint.latitude);
            intent.putExtra("lng", "" + selectedPoint.longitude);
            // The result code is 20 rather than RESULT_OK, so the caller has to match 20.
            setResult(20, intent);
            finish();

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map privacy check runs before the layout holding the MapView is inflated.
        LocateManager2.checkLocateMapPrivacy(this);
        setContentView(AppResourceIds.userChooseLocateLayout);
        mapView = (MapView) findViewById(DrawableIds.mapView);
        // MapView needs onCreate with the saved state before getMap is used in initUI.
        mapView.onCreate(savedInstanceState);
        initUI();
    }

    private void initUI() {
        if (map == null) {
            map = mapView.getMap();
        }
        ImageView backIv = (ImageView) findViewById(DrawableIds.backButton);
        TextView titleTv = (TextView) findViewById(DrawableIds.titleText);
        ImageView confirmIv = (ImageView) findViewById(DrawableIds.confirmButton);
        titleTv.setText("定位采集");
        backIv.setOnClickListener(new LocateClickListener());
        confirmIv.setOnClickListener(new LocateClickListener());
        map.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Clearing first keeps at most one marker, the one for the latest tap.
                map.clear();
                selectedPoint = new LatLng(latLng.latitude,
                        latLng.longitude);
                System.out.println("当前选中的经纬度=" + latLng.latitude + "|" + latLng.longitude);
                MarkerOptions markerOption = new MarkerOptions();
                markerOption.position(latLng);
                map.addMarker(markerOption);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MapView must get each lifecycle event of the activity; these overrides pass them on.
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        mapView.onSaveInstanceState(savedInstanceState);
    }

    class LocateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == DrawableIds.backButton) {
                back();
            } else if (id == DrawableIds.confirmButton) {
                // getFromLocation is a blocking network call, so it runs off the main thread;
                // outcomes return through addressHandler or runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LocateManager2.checkLocateServicePrivacy(UserChooseLocateActivity.this);
                            GeocodeSearch geocoderSearch = new GeocodeSearch(UserChooseLocateActivity.this);
                            // If no point has been tapped yet, selectedPoint is null here; the
                            // exception is caught below and only printed, so the screen stays open
                            // with no alert.
                            LatLonPoint latLonPoint = new LatLonPoint(selectedPoint.latitude, selectedPoint.longitude);
                            // 200 is the search radius in meters around the point, and
                            // GeocodeSearch.AMAP marks the coordinates as AMap's own system.
                            RegeocodeQuery task = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                            RegeocodeAddress regeocodeAddress = geocoderSearch.getFromLocation(task);
                            // A null result, or one without a formatted address, takes the failure
                            // path.
                            if (regeocodeAddress != null && regeocodeAddress.getFormatAddress() != null) {
                                Message msg = addressHandler.obtainMessage();
                                msg.obj = regeocodeAddress;
                                addressHandler.sendMessage(msg);
                            } else {
                                // The failure alert is raised on the UI thread, as this worker has no Looper.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CommonTools.alert(UserChooseLocateActivity.this, "定位采集失败", 2);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
    }

}
