/*
 * Plots inspection submissions on a map, with one marker per item that has usable coordinates,
 * colored by risk level. The host's lifecycle calls are forwarded to the MapView. onMapLoaded
 * draws the first set of markers and sets isReady, and after that each setData redraws at once.
 * markerMap links each bb_patrol_id to its marker, which lets refreshData update one marker's
 * status text without redrawing. getInfoWindow builds the popup for a tapped marker, including a
 * button that opens the result-submit screen.
 */
package com.lorsavio.legwork.project.dylyj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.InspectSubmitInfo;
import com.lorsavio.legwork.project.dylyj.activity.DylyjInspectResultSubmitActivity;
import com.lorsavio.legwork.project.dylyj.activity.InspectSubmitListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util2.LocateManager2;
import app.util.DebugLog;
import app.util.DensityUtil;
import app.util.NumberUtils;

/**
 * 巡检数据，地图展示
 */
public class DylyjInspectMapShowFragment extends Fragment implements AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.OnMapLoadedListener, AMap.InfoWindowAdapter {

    /**
     * Tag for the DebugLog output in moveToBounds.
     */
    private final String TAG = DylyjInspectMapShowFragment.class.getSimpleName();

    private MapView mapView;
    private AMap aMap;

    /**
     * setData replaces this reference with the caller's list, so later changes made by the caller
     * show up on the next redraw.
     */
    private List<InspectSubmitInfo> dataList = new ArrayList<>();
    /**
     * Rebuilt on every redraw. If two items share an id, only the marker added last stays in the
     * map.
     */
    private Map<String, Marker> markerMap = new HashMap<>();

    /**
     * Built once in onActivityCreated and shared by all markers of the matching risk level.
     */
    private BitmapDescriptor redIcon;
    private BitmapDescriptor yellowIcon;
    private BitmapDescriptor greenIcon;

    /**
     * Until this is true, setData only stores the list, and onMapLoaded draws it later.
     */
    private boolean isReady;//地图是否已加载

    private InspectSubmitListActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.common_mapview_fragment, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (InspectSubmitListActivity) getActivity();
        // Runs before initUI creates the MapView.
        LocateManager2.checkLocateMapPrivacy(activity);
        redIcon = initIcon(R.drawable.mapicon_red);
        yellowIcon = initIcon(R.drawable.mapicon_yellow);
        greenIcon = initIcon(R.drawable.mapicon_green);
        initUI(savedInstanceState);
    }

    /**
     * Inflates the marker layout, sizes its image to 15 by 20 dp converted to pixels, and turns
     * the view into a map icon.
     */
    private BitmapDescriptor initIcon(int drawableid) {
        View icon = LayoutInflater.from(activity).inflate(R.layout.icon_marker, null);
        ImageView iv = icon.findViewById(R.id.marker_pic);
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        params.width = DensityUtil.dip2px(activity, 15);
        params.height = DensityUtil.dip2px(activity, 20);
        iv.setLayoutParams(params);
        iv.setImageResource(drawableid);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(icon);
        return bitmap;
    }

    private void initUI(Bundle savedInstanceState) {
        View rootView = getView();
        //显示地图
        mapView = rootView.findViewById(R.id.mapView);
        // MapView must receive the saved state in onCreate before getMap is used, just as
        // onResume, onPause and onDestroy below are forwarded.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);//地图类型：普通地图
        aMap.setTrafficEnabled(false);//不显示实时交通信息
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        // This fragment supplies the whole popup view through getInfoWindow.
        aMap.setInfoWindowAdapter(this);
        aMap.setOnMapLoadedListener(this);
        UiSettings settings = aMap.getUiSettings();
        settings.setMyLocationButtonEnabled(false);//不显示定位按钮
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public View getInfoWindow(final Marker marker) {
        //设置信息窗口内容
        View infoView = LayoutInflater.from(activity).inflate(LayoutRes.info_window, null);
        TextView tv_title = infoView.findViewById(DrawableRes2.title_view);
        TextView tv_content = infoView.findViewById(DrawableRes2.content_view);
        Button btn = infoView.findViewById(DrawableRes2.action_button);
        // Every marker gets its InspectSubmitInfo through setObject in moveToBounds, so this cast
        // holds for all markers created here.
        final InspectSubmitInfo data = (InspectSubmitInfo) marker.getObject();

        String status = data.getStatus();
        tv_title.setVisibility(View.GONE);
        // The snippet already holds the risk level, status, address and description built in
        // moveToBounds or refreshData.
        tv_content.setText(marker.getSnippet());
        if ("已处理".equals(status)) {
            //显示已处理，不可再处理
            btn.setVisibility(View.GONE);
        } else {
            btn.setText("跟踪处理");
            btn.setVisibility(View.VISIBLE);
        }
        // The listener is attached even when the button is hidden, but a hidden button cannot be
        // clicked. Request code 2115 matches the list view, so the activity handles results from
        // both views the same way.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, DylyjInspectResultSubmitActivity.class);
                intent.putExtra("EXTRA_DATA", data.getBb_patrol_id());
                intent.putExtra("param", data.getDescribe());
                activity.startActivityForResult(intent, 2115);
                marker.hideInfoWindow();
            }
        });
        return infoView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false lets the map's default click handling run, which includes showing the
        // info window.
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Tapping the popup body only closes it.
        marker.hideInfoWindow();
    }

    @Override
    public void onMapLoaded() {
        // The first draw happens before isReady is set, so a setData arriving now is not drawn
        // twice.
        moveToBounds();
        isReady = true;
    }

    /**
     * Clears all markers, adds one marker per item with usable coordinates, and moves the camera
     * to fit them with 20 px padding.
     */
    private void moveToBounds() {
        // A null or empty list only clears the map and returns early, so no bounds are built from zero points.
        if (dataList == null || dataList.isEmpty()) {
            markerMap.clear();
            aMap.clear();
            return;
        }
        // The redraw runs on the UI thread, where the map must be changed. It runs at once when
        // called from the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                markerMap.clear();
                aMap.clear();
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (InspectSubmitInfo data : dataList) {
                    String risklevel = data.getRisk_level();
                    String status = data.getStatus();
                    String addr = data.getAddr();
                    String describe = data.getDescribe();

                    String latitude = data.getLatitude();
                    String longtitude = data.getLongitude();
                    double lat = NumberUtils.parseDouble(latitude);
                    double lon = NumberUtils.parseDouble(longtitude);

                    // An item is skipped only when both its latitude and longitude are below 1.1,
                    // for example 0,0. If only one value is small, the item is still plotted.
                    if (lat < 1.1 && lon < 1.1) continue;

                    if (TextUtils.isEmpty(status)) status = "未处理";
                    String snippet = "隐患等级: " + risklevel + "\n跟踪状态: " + status + "\n定位地址: " + addr + "\n隐患描述: " + describe;

                    LatLng latLng = new LatLng(lat, lon);
                    builder.include(latLng);
                    MarkerOptions optios = new MarkerOptions();
                    optios.position(latLng);
                    optios.snippet(snippet);
                    // "一般" gives a green marker and "中度" a yellow one. Any other value, including
                    // null, gives a red marker.
                    if ("一般".equals(risklevel)) {
                        optios.icon(greenIcon);
                    } else if ("中度".equals(risklevel)) {
                        optios.icon(yellowIcon);
                    } else {
                        optios.icon(redIcon);
                    }
                    Marker marker = aMap.addMarker(optios);
                    marker.setObject(data);
                    // This key is what refreshData uses to find the marker.
                    markerMap.put(data.getBb_patrol_id(), marker);
                }
                LatLngBounds bounds = builder.build();
                DebugLog.log(TAG, "moveToBounds(maxZoomLevel):"+aMap.getMaxZoomLevel());
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 20);
                aMap.moveCamera(cameraUpdate);
            }
        });
    }

    /**
     * A redraw happens at once only after the map has loaded, and otherwise onMapLoaded draws the
     * stored list.
     */
    public void setData(List<InspectSubmitInfo> datas) {
        dataList = datas;
        if (isReady) moveToBounds();
    }

    /**
     * An id with no marker does nothing. The status is written into the same InspectSubmitInfo
     * that dataList holds, so a later redraw keeps it. An empty status is stored as is but shown
     * as "未处理".
     */
    public void refreshData(String bbPatrolId, String status) {
        Marker marker = markerMap.get(bbPatrolId);
        if (marker != null) {
            InspectSubmitInfo info = (InspectSubmitInfo) marker.getObject();
            info.setStatus(status);
            String risklevel = info.getRisk_level();
            String addr = info.getAddr();
            String describe = info.getDescribe();

            if (TextUtils.isEmpty(status)) status = "未处理";
            String snippet = "隐患等级: " + risklevel + "\n跟踪状态: " + status + "\n定位地址: " + addr + "\n隐患描述: " + describe;
            marker.setSnippet(snippet);
        }
    }
}
