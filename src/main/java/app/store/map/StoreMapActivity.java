/*
 * Shows the current store list on an AMap map, with grouped markers, a location arrow that turns
 * with the device heading, and a popup per store that opens a detail form or a visit screen.
 * Loading starts on the first location update: stores with GPS are copied from
 * GYVisitMainNewActivity.currentStores into selectedStores, flagged as visited today from the
 * local database, and turned into MarkerOptions by refresh on a background thread. Each finished
 * camera move regroups the on-screen markers into MarkerCluster groups, or shows them one by one
 * at close zoom, and renderClusters clears and redraws the map each time. The flags loadPending,
 * clusterReady, refreshDone and markerClickEnabled decide when these passes may run, and
 * resumeEnabled lets a result handler skip the reload that onResume would otherwise start. Results
 * from the add-store form, the list filter screen and the detail form update the local tables, the
 * shared store list and the shown subset.
 */
package app.store.map;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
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
import com.amap.api.maps.model.MyLocationStyle;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.DbEditor;
import com.lorsavio.lib.core.domain.GYStoreInfo;
import com.lorsavio.lib.core.module.visit.activity.GYVisitMainNewActivity;
import com.lorsavio.lib.core.module.visit.domain.VisitType;

import app.resid.AppResourceIds;
import app.resid.DimenIds;
import app.resid.DrawableIds;

import app.click.DebouncedClickListener;
import app.click.ResultCallback;
import app.info.CommonTools;
import app.util.DateUtils;
import app.util.JsonUtil;
import app.util.NumberUtils;
import app.util.StringUtils;
import app.util2.ActivityUtil;
import app.util2.ImageHelper;
import app.util2.LocateManager2;
import map.MarkerCluster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Acts as its own marker-click, camera, popup, map-click and my-location listener, all wired in
 * initMap, and as the orientation sensor listener, which is registered in onCreate and
 * unregistered in back and onDestroy.
 */
public class StoreMapActivity extends BaseStatusActivity
        implements AMap.OnMarkerClickListener, AMap.OnCameraChangeListener, AMap.InfoWindowAdapter, AMap.OnMapClickListener, AMap.OnMyLocationChangeListener, SensorEventListener {

    private MapView mapView;
    /**
     * Taken from mapView in initMap; every method that draws or projects markers uses it, so none
     * of them may run before initMap.
     */
    private AMap aMap;

    /**
     * Stores the map is built from; kept in step with GYVisitMainNewActivity.currentStores when
     * stores are added or edited.
     */
    private List selectedStores;
    /**
     * When true, onResume reloads the map from selectedStores; result handlers set it false so the
     * resume that follows them only sets it back to true and keeps the list they built.
     */
    private boolean resumeEnabled;
    /**
     * Filled from the display metrics in initMap; clusterMarkers and showAllMarkers keep only
     * markers whose projected pixel point lies within 0..screenWidth by 0..screenHeight.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * True until the first refresh pass ends; while true, each location update loads the stores,
     * that first pass fits the camera instead of clustering, and onResume does not reload.
     */
    private boolean loadPending;
    /**
     * One MarkerOptions per shown store, rebuilt by refresh on a background thread and read by
     * clustering code on other threads; the copy-on-write list lets those readers iterate without
     * ConcurrentModificationException while it is cleared or filled.
     */
    private List markerOptions;
    /**
     * Same object as this; used as the Context inside anonymous classes.
     */
    private StoreMapActivity activity;
    private List shownStores;    //显示的客户列表
    /**
     * Index of shownStores by store id; createStoreIcon looks up the marker title here and falls
     * back to defaultIcon when the id is absent.
     */
    private Map storesById;
    private List allStores;  // 所有客户列表

    /**
     * Id of the store whose detail form was opened with request 109, so onActivityResult can
     * reload that row afterwards.
     */
    private String selectedStoreId;
    private Marker selectedMarker; //当前选择标注
    private Marker locationMarker; // 定位点标注
    /**
     * Unvisited marker image from resources, set in init; used when a marker's store id is not in
     * storesById.
     */
    private BitmapDescriptor defaultIcon;
    /**
     * Verb shown in the title and on the popup's start button; chosen from visitType in init and
     * passed on to StoreVisitActivity.
     */
    private String actionLabel;

    /**
     * Cleared for 500 ms after a popup opens; while false, refresh and onCameraChangeFinish skip
     * clusterMarkers, whose aMap.clear would remove the marker just clicked.
     */
    private boolean markerClickEnabled;
    /**
     * False while a clustering pass runs, from clusterMarkers until renderClusters has added every
     * cluster marker, so camera events don't start a second pass on top of it.
     */
    private boolean clusterReady;
    /**
     * False while refresh is rebuilding markerOptions; clustering waits until it is true.
     */
    private boolean refreshDone;
    /**
     * Latest device heading in whole degrees, changed by onSensorChanged only in steps of at least
     * 10.
     */
    private int currentHeading;
    /**
     * Heading the location arrow was last drawn with; when it differs from currentHeading,
     * updateLocationMarker redraws the icon.
     */
    private int iconHeading;
    /**
     * Last position from onMyLocationChange; null until the first update, so the locate button
     * does nothing before then.
     */
    private LatLng currentLocation;
    private SensorManager sensorManager;
    /**
     * VisitType name from the intent, defaulting to salesman; picks the labels, whether the add
     * button shows, and the detail form ids.
     */
    private String visitType;
    /**
     * Says what extraData is compared with in handleSubmitResult: 0 the line id, 1 the block id, 3
     * the agency id, while 2 accepts every new store.
     */
    private int sourceType;
    /**
     * Id matched against the new store's line, block or agency, as chosen by sourceType.
     */
    private String extraData;
    /**
     * Current user from MyApplication, written as emp_id and principal on stores added from this
     * screen.
     */
    private String userId;
    private String userName;

    /**
     * Starts with loadPending, resumeEnabled and clusterReady true, so the first location update
     * starts loading and the first camera event after a refresh may cluster.
     */
    public StoreMapActivity() {
        selectedStores = new ArrayList();

        resumeEnabled = true;

        loadPending = true;

        markerOptions = new CopyOnWriteArrayList();

        activity = this;
        shownStores = new ArrayList();
        storesById = new HashMap();
        allStores = new ArrayList();

        selectedMarker = null;
        locationMarker = null;

        defaultIcon = null;

        markerClickEnabled = true;

        clusterReady = true;
        refreshDone = false;

        currentHeading = 0;

        iconHeading = 0;
    }  /*
     * 添加一个客户点
     */

    private void addStoreMarker(GYStoreInfo gYStoreInfo) {
        // Runs on refresh's background thread. Lat and lon are held as strings and parsed with
        // Double.valueOf, which throws NumberFormatException on text that is not a number.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(Double.valueOf(gYStoreInfo.getLat()).doubleValue(),
                Double.valueOf(gYStoreInfo.getLon()).doubleValue()));

        // The title carries the store id, which createStoreIcon, getInfoWindow and onMarkerClick
        // use to find the store; the location arrow has no title.
        markerOptions.title(gYStoreInfo.getId());
        // The snippet records the visited state, which getInfoWindow compares with visitedLabel to
        // hide the start button.
        if (gYStoreInfo.isVisit()) {

            markerOptions.snippet(GYVisitMainNewActivity.visitedLabel);

        } else {

            markerOptions.snippet(GYVisitMainNewActivity.notVisitedLabel);

        }
        // The prefix is needed because the local variable shadows the field.
        this.markerOptions.add(markerOptions);
    }

    /**
     * Handles the add-store form result: on success it writes the new store and its line mapping
     * to the local tables, builds a GYStoreInfo from the same values, and adds it to the map's
     * lists only if it belongs to the current selection.
     */
    private void handleSubmitResult(Intent intent) {
        String result = intent.getStringExtra("result_status");
        if ("result_status_succ".equals(result)) {
            String storeId = intent.getStringExtra("result_submit_result");
            DataInfo dataInfo = (DataInfo) intent.getParcelableExtra("result_submit_data");
            Map<String, ?> dataMap = dataInfo.getMap();
            String storeName = (String) dataMap.get("name");
            // Only a non-empty new id leads to the store row; the add-log insert at the end still
            // runs for every success result.
            if (!TextUtils.isEmpty(storeId)) {
                String latitude = (String) dataMap.get("lat");
                String longititude = (String) dataMap.get("lon");
                String address = (String) dataMap.get("addr");
                String lineId = (String) dataMap.get("lineid");
                String storeCode = (String) dataMap.get("roomno");
                String storeLinkman = (String) dataMap.get("contact");
                String storeMobile = (String) dataMap.get("phone");
                String channelId = (String) dataMap.get("storechannel");
                String propId = (String) dataMap.get("storeprop");
                String blockId = (String) dataMap.get("blockid");
                // An empty block id finds no block row, which leaves block name and agency id
                // empty.
                if (blockId == null) {
                    blockId = "";
                }
                Map<String, String> blockMap = Database.getUniqueResult(activity, "select * from t_jxs_gy_blocks where id=?", new String[]{blockId});
                String blockName;
                String agencyId;
                if (blockMap == null) {
                    blockName = "";
                    agencyId = "";
                } else {
                    blockName = blockMap.get("name");
                    agencyId = blockMap.get("agency_id");
                }
                if (agencyId == null) {
                    agencyId = "";
                }
                String channelName = "";

                // Channel code 1 or 2 maps to a fixed display name and any other code, null
                // included, leaves it empty; the prop code below works the same way for 1, 2 and
                // 3.
                if ("1".equals(channelId)) {

                    channelName = "直供";

                } else if ("2".equals(channelId)) {

                    channelName = "二批";

                }
                String propName = "";
                if ("1".equals(propId)) {

                    propName = "餐饮";

                } else if ("2".equals(propId)) {

                    propName = "零售";

                } else if ("3".equals(propId)) {

                    propName = "二批";

                }
                String hasgps = (String) dataMap.get("hasgps");
                String lineName = "";
                // A null line id becomes empty and skips both the line name lookup and the line
                // mapping row.
                if (lineId == null) {
                    lineId = "";
                } else {
                    Map<String, String> lineInfo = Database.getUniqueResult(activity, "select * from gy_line_info where id=?", new String[]{lineId});
                    if (lineInfo != null) {
                        lineName = lineInfo.get("name");
                    }
                    //关联路线和客户
                    Database.execSql(this, "insert or replace into gy_line_store_mappinginfo (storeid,lineid) values (?,?)", new Object[]{storeId, lineId});
                }
                // insert or replace keeps one row per store id, so a repeated id overwrites the
                // earlier row; the current user is stored as employee and principal.
                Database.execSql(activity, "insert or replace into t_jxs_gy_store (id,name,lat,lon,addr,line_id,room_no,contact,phone,store_channel,store_prop,hasgps,store_channel_name,store_prop_name,line_name,block_id,block_name,agency_id,emp_id,principal) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                        new String[]{storeId, storeName, latitude, longititude, address, lineId, storeCode, storeLinkman, storeMobile, channelId, propId, hasgps, channelName, propName, lineName, blockId, blockName, agencyId, userId, userName});
                GYStoreInfo gysi = new GYStoreInfo();
                gysi.setId(storeId);
                gysi.setName(storeName);
                gysi.setRoom_no(storeCode);
                gysi.setLat(latitude);
                gysi.setLon(longititude);
                gysi.setAddr(address);
                gysi.setLine_id(lineId);
                gysi.setLine_name(lineName);
                gysi.setContact(storeLinkman);
                gysi.setHasgps(hasgps);
                gysi.setPhone(storeMobile);
                gysi.setStore_channel_name(channelName);
                gysi.setStore_prop_name(propName);
                gysi.setStore_prop(propId);
                gysi.setStore_channel(channelId);
                gysi.setBlock_id(blockId);
                gysi.setBlock_name(blockName);
                // block_name2 keeps a copy of the block name that the detail button copies back
                // into block_name before the store is sent to a form.
                gysi.setBlock_name2(blockName);
                gysi.setAgencyId(agencyId);
                gysi.setEmpId(userId);
                gysi.setPrincipal(userName);
                // The new store joins both selectedStores and the shared currentStores when it
                // matches this screen's source, e.g. sourceType 1 with extraData equal to its
                // block id; sourceType 2 takes every store.
                if (lineId.equals(extraData) && sourceType == 0) {
                    selectedStores.add(gysi);
                    GYVisitMainNewActivity.currentStores.add(gysi);
                } else if (blockId.equals(extraData) && sourceType == 1) {
                    selectedStores.add(gysi);
                    GYVisitMainNewActivity.currentStores.add(gysi);
                } else if (sourceType == 2) {
                    selectedStores.add(gysi);
                    GYVisitMainNewActivity.currentStores.add(gysi);
                } else if (agencyId.equals(extraData) && sourceType == 3) {
                    selectedStores.add(gysi);
                    GYVisitMainNewActivity.currentStores.add(gysi);
                } else {
                    // The store is not part of this selection, so the next onResume skips its
                    // reload and the map stays as it was.
                    resumeEnabled = false;
                }
            }
            // Logs the addition with today's date string.
            Database.execSql(activity, "insert into gy_addstoreinfo (storeid,storename,addtime) values(?,?,?)", new Object[]{storeId, storeName, DateUtils.getSimpDateStr()});
        }
    }

    /**
     * Clears the map on the UI thread and, when showClusters is true, adds one marker per
     * MarkerCluster on a background thread; with false it only clears, and list may then be null.
     */
    private void renderClusters(final boolean showClusters, final List list) {
        runOnUiThread(new Runnable() {

            public void run() {
                aMap.clear();
                if (locationMarker != null) {
                    // clear has already removed the arrow; marking it invisible makes
                    // updateLocationMarker add a fresh arrow instead of moving the removed one.
                    locationMarker.setVisible(false);
                }

                // The selected marker was removed by clear as well.
                selectedMarker = null;

                if (currentLocation != null) {
                    updateLocationMarker(currentLocation);
                }

                if (showClusters == false) {
                    return;
                } else {
                    AsyncTask.execute(new Runnable() {

                        public void run() {
                            Iterator iterator = list.iterator();
                            do {
                                //插入结束标志，以便后期重新计算
                                if (!iterator.hasNext()) {
                                    // End of the list: the pass is complete and the next finished
                                    // camera move may cluster again.
                                    clusterReady = true;
                                    return;
                                }
                                //否则插入新的Cluster对象
                                MarkerCluster markercluster = (MarkerCluster) iterator.next();
                                markercluster.setpositionAndIcon();
                                Marker marker = aMap.addMarker(markercluster.getOptions());
                                // 2为单个客户，3为聚合点
                                if (markercluster.isSingle()) {
                                    marker.setObject(Integer.valueOf(2));
                                } else {
                                    marker.setObject(Integer.valueOf(3));
                                }
                            } while (true);
                        }
                    });
                    return;
                }
            }
        });
    }

    /**
     * Makes list the full store set, marks each store visited when today's visit rows hold its id
     * with status 1, rebuilds shownStores and storesById, then starts refresh. Example: for stores
     * A, B and C where only B has such a row, B is visited, A and C are not, and all three are
     * shown.
     */
    private void setStoreList(List list) {
        allStores.clear();
        // 全部列表
        allStores.addAll(list);
        //获取当天拜访的客户列表
        List<Map<String, String>> visitList = Database.execQuery(activity, "select * from gy_visit_store_info where last_visit_time=? and last_visit_status=?", new String[]{DateUtils.getSimpDateStr(), "1"});
        List visitIdList = new ArrayList();
        // The ids are gathered in a list, so each contains check below scans all of them.
        int totalCount = visitList.size();
        for (int i = 0; i < totalCount; i++) {
            visitIdList.add((visitList.get(i)).get("id"));
        }

        shownStores.clear();

        storesById.clear();
        //拿到所有列表，循环每个list 判断list中的是否在visit表中，若是则设置visit为true，
        //同时设置storesById
        for (Iterator iterator = allStores.iterator(); iterator.hasNext(); ) {
            GYStoreInfo store = (GYStoreInfo) iterator.next();
            if (visitIdList.contains(store.getId())) {
                store.setVisit(true);
            } else {
                store.setVisit(false);
            }
            // No filter here, so every store is shown; the list screen's filters are applied in
            // onActivityResult.
            shownStores.add(store);
            storesById.put(store.getId(), store);
        }

        refresh();
    }

    /**
     * Called on location updates while loadPending is true; appends, without clearing, each shared
     * current store whose hasgps is 1 to selectedStores and loads them, so addStoreMarker only
     * sees stores marked as having coordinates.
     */
    private void loadVisitedStores() {
        // 只加载有定位的客户
        for (Iterator iterator = GYVisitMainNewActivity.currentStores.iterator(); iterator.hasNext(); ) {
            GYStoreInfo store = (GYStoreInfo) iterator.next();
            if ("1".equals(store.getHasgps())) {
                selectedStores.add(store);
            }
        }
        setStoreList(selectedStores);
    }

    /**
     * Decodes the arrow image through ImageHelper with size arguments 40 and 60 and rotates it by
     * currentHeading when that is positive; a heading of 0 uses the image as is. Storing the
     * heading in iconHeading tells updateLocationMarker the icon is up to date.
     */
    private Bitmap createLocationIcon() {

        Bitmap bitmap = ImageHelper.decodeSampledBitmapFromResource(getResources(), DimenIds.locationArrow, 40, 60);

        Bitmap rotateBitmap;
        if (currentHeading > 0)
            rotateBitmap = ImageHelper.rotateBitmap(bitmap, currentHeading);
        else {
            rotateBitmap = bitmap;
        }
        iconHeading = currentHeading;
        return rotateBitmap;
    }

    /**
     * Builds a marker image from a layout that holds the store name, styled by visited state, and
     * turns the view into a BitmapDescriptor; a title missing from storesById yields defaultIcon.
     */
    private BitmapDescriptor createStoreIcon(MarkerOptions markeroptions) {
        String storeId = markeroptions.getTitle();
        GYStoreInfo store = (GYStoreInfo) storesById.get(storeId);
        if (store == null) {
            return defaultIcon;
        } else {
            View root = LayoutInflater.from(this).inflate(AppResourceIds.storeMarkerLayout, null);
            ImageView img = (ImageView) root.findViewById(DrawableIds.markerIcon);
            TextView textView = (TextView) root.findViewById(DrawableIds.markerName);
            textView.setText(store.getName());
            // Visited stores get the visited marker image and a colored label, the others the
            // unvisited image and a gray label.
            if (store.isVisit()) {

                textView.setBackgroundColor(0xff00aa04);

                img.setBackgroundResource(DimenIds.markerVisited);

            } else {

                textView.setBackgroundColor(0xffacacac);

                img.setBackgroundResource(DimenIds.markerUnvisited);
            }
            return BitmapDescriptorFactory.fromView(root);
        }
    }

    /**
     * Connects this activity to the map callbacks, records the screen size, turns off rotate
     * gestures and scale controls, and enables location updates every 5000 ms with the SDK's own
     * location icon hidden, so the arrow drawn by updateLocationMarker stands for the user
     * instead.
     */
    private void initMap() {
        aMap = mapView.getMap();
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setInfoWindowAdapter(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        screenWidth = displayMetrics.widthPixels;

        screenHeight = displayMetrics.heightPixels;

        UiSettings uiSettings = aMap.getUiSettings();

        uiSettings.setRotateGesturesEnabled(false);

        uiSettings.setScaleControlsEnabled(false);
        aMap.setMapType(1);//设置地图样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(5000);
        myLocationStyle.myLocationType(6);
        myLocationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(this);
        return;
    }

    /**
     * Moves the camera so every marker in markerOptions fits with 20 px padding, and does nothing
     * when there are none; only the first refresh calls it, and later passes recluster instead.
     */
    private void fitBounds() {
        if (markerOptions == null || markerOptions.isEmpty())
            return;
        Iterator itLoction = markerOptions.iterator();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        while (itLoction.hasNext()) {
            MarkerOptions markerOptions = (MarkerOptions) itLoction.next();
            builder.include(markerOptions.getPosition());
        }
        LatLngBounds latLngBounds = builder.build();
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 20));
    }

    /**
     * Moves the arrow when it is visible, redrawing its icon only if the heading changed;
     * otherwise, on the first update or after renderClusters hid it, adds a new arrow centered on
     * the point with anchor 0.5, 0.5 and z-index 10.
     */
    private void updateLocationMarker(LatLng latlng) {

        if (locationMarker != null && locationMarker.isVisible()) {

            locationMarker.setPosition(latlng);

            if (iconHeading != currentHeading) {

                Bitmap bitmap = createLocationIcon();

                locationMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
            }
        } else {
            Bitmap bitmap = createLocationIcon();
            MarkerOptions options = new MarkerOptions();
            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            options.position(latlng);
            options.anchor(0.5f, 0.5f);
            options.zIndex(10f);
            locationMarker = aMap.addMarker(options);
        }
    }

    /**
     * Groups the on-screen markers greedily: each one joins the first cluster whose bounds contain
     * its position, or else starts a new cluster that carries its own store icon. At close zoom no
     * grouping is done and stores are shown one by one.
     */
    private void clusterMarkers() {
        if (markerOptions == null || markerOptions.isEmpty()) {
            return;
        }
        //若层级较大，则不进行聚合
        float viewLevel = aMap.getMaxZoomLevel() - 3f;
        CameraPosition cameraPosition = aMap.getCameraPosition();
        // Example: with a max zoom of 20 the limit is 17, so zoom 17.5 shows single markers while
        // zoom 17 clusters.
        if (cameraPosition.zoom > viewLevel) {
            showAllMarkers();
            return;
        }

        // 开始进行计算

        clusterReady = false;
        // clusterReady was cleared just above so camera events wait; renderClusters sets it back
        // once the markers are added.
        Projection projection = aMap.getProjection();

        List markerOptionsInView = new ArrayList();

        for (Iterator itLoction = markerOptions.iterator(); itLoction.hasNext(); ) {
            //遍历包括所有的附近怕客户，筛选是否是在屏幕范围内的
            MarkerOptions markerOptions = (MarkerOptions) itLoction.next();

            Point point = projection.toScreenLocation(markerOptions.getPosition());

            // Keeps points inside the screen rectangle, edges included; e.g. with a width of 1080
            // a point at x = 1100 or at y = -5 is dropped.
            if (point.x >= 0 && point.y >= 0 && point.x <= screenWidth
                    && point.y <= screenHeight) {

                markerOptionsInView.add(markerOptions);

            }
        }

        ArrayList clusterList = new ArrayList();

        MarkerCluster markercluster;
        outer:
        for (Iterator itLoction = markerOptionsInView.iterator(); itLoction.hasNext(); ) {
            MarkerOptions markerOptions = (MarkerOptions) itLoction.next();

            if (clusterList.size() == 0) { //每次第一个客户的时候创建新的cluster

                // Only the option that starts a cluster gets a newly made store icon; options
                // merged into an existing cluster are not given one.
                BitmapDescriptor bitmapdescriptor = createStoreIcon(markerOptions);

                if (bitmapdescriptor != null) {
                    markerOptions.icon(bitmapdescriptor);
                }

                // Each cluster is built from its first option, the projection and 50, and its
                // bounds decide which later options join it.
                clusterList.add(new MarkerCluster(this, markerOptions, projection, 50));
                continue;
            }

            // The first cluster that contains the position wins, so the grouping depends on the
            // order of markerOptions.
            for (Iterator itCLuster = clusterList.iterator(); itCLuster.hasNext(); ) {

                markercluster = (MarkerCluster) itCLuster.next();

                //若客户在某个聚合内，则将该客户添加到该聚合内
                if (markercluster.getBounds().contains(markerOptions.getPosition())) {
                    markercluster.addMarker(markerOptions);
                    // Moves on to the next option without creating a new cluster.
                    continue outer;
                }

            }
            //否则创建新的聚合
            BitmapDescriptor bitmapdescriptor = createStoreIcon(markerOptions);

            if (bitmapdescriptor != null) {
                markerOptions.icon(bitmapdescriptor);
            }

            clusterList.add(new MarkerCluster(this, markerOptions, projection, 50));
        }
        //显示聚合
        renderClusters(true, clusterList);
    }

    /**
     * Used at close zoom: clears the map through renderClusters(false, null), then on the UI
     * thread adds one plain marker per on-screen store, each with a new store icon. These markers
     * carry no tag, so a click on one opens its popup.
     */
    private void showAllMarkers() {
        if (markerOptions == null || markerOptions.isEmpty())
            return;
        Projection projection = aMap.getProjection();
        final List markerOptionsInView = new ArrayList();
        for (Iterator itLoction = markerOptions.iterator(); itLoction.hasNext(); ) {
            MarkerOptions markerOptions = (MarkerOptions) itLoction.next();
            Point point = projection.toScreenLocation(markerOptions.getPosition());
            if (point.x >= 0 && point.y >= 0 && point.x <= screenWidth
                    && point.y <= screenHeight) {
                markerOptionsInView.add(markerOptions);
            }
        }
        // The clear and the adding step below both go through runOnUiThread in this order, so the
        // clear always happens first.
        renderClusters(false, null);
        runOnUiThread(new Runnable() {

            public void run() {
                for (Iterator it = markerOptionsInView.iterator(); it.hasNext(); ) {

                    MarkerOptions markerOptions = (MarkerOptions) it.next();

                    BitmapDescriptor bitmapdescriptor = createStoreIcon(markerOptions);

                    if (bitmapdescriptor != null) {
                        markerOptions.icon(bitmapdescriptor);
                    }

                    aMap.addMarker(markerOptions);

                }
            }
        });

    }

    /*
     * 初始化界面
     */

    private void init() {
        // Binds the header and buttons, picks labels from visitType and sets the click handlers;
        // onCreate runs it before initMap, and it also sets defaultIcon.
        final ImageView imageviewBack = (ImageView) findViewById(DrawableIds.backImage);
        TextView textViewTitle = (TextView) findViewById(DrawableIds.titleText);
        Button btnTminalAdd = (Button) findViewById(DrawableIds.addButton);
        Button btnOpenView = (Button) findViewById(DrawableIds.openViewButton);

        ImageView iconListView = (ImageView) findViewById(DrawableIds.listIcon);

        ImageView iconLocate = (ImageView) findViewById(DrawableIds.locateIcon);

        // Salesman and executive both get the add button; any other type hides it and uses the
        // same check label as executive.
        if (VisitType.salesman.name().equals(visitType)) {
            actionLabel = "拜访";
            btnTminalAdd.setText("新增打点");
            textViewTitle.setText("终端" + actionLabel);
        } else if (VisitType.executive.name().equals(visitType)) {
            actionLabel = "检查";
            btnTminalAdd.setText("新增打点");
            textViewTitle.setText("终端" + actionLabel);
        } else {
            actionLabel = "检查";
            textViewTitle.setText("终端" + actionLabel);
            btnTminalAdd.setVisibility(View.GONE);
        }
        defaultIcon = BitmapDescriptorFactory.fromResource(DimenIds.markerUnvisited);

        imageviewBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        iconLocate.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // Without a location yet the tap does nothing; otherwise the camera animates over
                // 500 ms to the user at three levels below the max zoom, but never below level 1.
                if (currentLocation != null) {

                    float viewLevel = aMap.getMaxZoomLevel() - 3f;

                    if (viewLevel < 1) {
                        viewLevel = 1;
                    }
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, viewLevel), 500, null);

                }
            }
        });

        btnOpenView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        btnTminalAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add-store form with request 100, whose result handleSubmitResult
                // processes.
                ActivityUtil.gotoAction(activity, "com.lorsavio.legwork.configuration.activity.ConfigFormActivity", "yj_store_add_new", "yj_store_add_new", null, null, 100);
            }
        });

        iconListView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list screen answers request 555 with resultCode 1 to 4, which
                // onActivityResult turns into store filters.
                Intent intent = new Intent(activity, StoreListActivity.class);
                startActivityForResult(intent, 555);
            }
        });
    }

    /**
     * Rebuilds markerOptions from shownStores on a background thread, then either fits the camera
     * on the first load or reclusters when nothing blocks it, and finally closes the wait dialog
     * on the UI thread.
     */
    private void refresh() {
        refreshDone = false;

        // Cleared on the calling thread before the task starts, so readers see an empty list until
        // the rebuild fills it.
        markerOptions.clear();
        AsyncTask.execute(new Runnable() {

            public void run() {
                for (int i = 0; i < shownStores.size(); i++) {
                    addStoreMarker((GYStoreInfo) shownStores.get(i));
                }

                refreshDone = true;

                // The first pass only fits the camera; setting loadPending false here also lets
                // later onResume calls reload.
                if (loadPending == true) {
                    loadPending = false;
                    fitBounds();
                } else {
                    if (markerClickEnabled == true && clusterReady == true && refreshDone == true) {
                        clusterMarkers();
                    }
                }
                runOnUiThread(new Runnable() {

                    public void run() {
                        closeWaitDialog();
                    }
                });

            }
        });

    }

    @Override
    public void back() {
        // Stops heading updates before leaving the screen; onDestroy unregisters as well.
        sensorManager.unregisterListener(this);
        super.back();
    }

    /**
     * Returning null here leaves the popup entirely to getInfoWindow, which always returns a full
     * view.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Builds the popup for a store marker from its t_jxs_gy_store row, found by the marker title;
     * a missing name, code or type shows as empty text. The start button carries the action label
     * and is hidden for stores already visited today.
     */
    @Override
    public View getInfoWindow(final Marker marker) {
        View root = LayoutInflater.from(activity).inflate(AppResourceIds.storeInfoWindowLayout, null);
        TextView textViewStoreName;
        textViewStoreName = (TextView) root.findViewById(DrawableIds.storeNameText);
        TextView textViewStoreCode;
        textViewStoreCode = (TextView) root.findViewById(DrawableIds.storeCodeText);
        TextView textViewStoreType;
        textViewStoreType = (TextView) root.findViewById(DrawableIds.storeTypeText);
        Button btnStoreDetail;
        btnStoreDetail = (Button) root.findViewById(DrawableIds.storeDetailButton);
        Button btnStartVisit;
        btnStartVisit = (Button) root.findViewById(DrawableIds.startVisitButton);
        Map map = Database.getUniqueResult(activity, "select * from t_jxs_gy_store where id=?", new String[]{marker.getTitle()});
        String storeName = (String) map.get("name");
        String storeCode = (String) map.get("code");
        String storeType = (String) map.get("store_type_name");
        if (StringUtils.isEmpty(storeName))
            storeName = "";
        if (StringUtils.isEmpty(storeCode))
            storeCode = "";
        if (StringUtils.isEmpty(storeType))
            storeType = "";
        textViewStoreName.setText(storeName);
        textViewStoreCode.setText(storeCode);
        textViewStoreType.setText(storeType);
        btnStartVisit.setText((new StringBuilder("开始")).append(actionLabel).toString());
        // Compares the snippet set in addStoreMarker, so the visited state is the one from the
        // last refresh.
        if (marker.getSnippet().equals(GYVisitMainNewActivity.visitedLabel))
            btnStartVisit.setVisibility(View.GONE);
        btnStoreDetail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String formId;
                Map dataMap;
                root:
                {
                    formId = null;
                    dataMap = new HashMap();
                    // Setting gy_store_detail_type decides the form: "1" picks the located detail
                    // form and anything else, default "0", leaves formId null for the unlocate
                    // form chosen below; each has a salesman id and a manager id.
                    if (!"1".equals(DbEditor.INSTANCE.getString("gy_store_detail_type", "0"))) {

                        break root;
                    }
                    if (VisitType.salesman.name().equals(visitType)) {

                        formId = "yj_store_detail_new";
                        break root;
                    } else {
                        formId = "yj_store_detail_mgr";
                        break root;
                    }
                }
                if (formId == null) {
                    if (VisitType.salesman.name().equals(visitType)) {

                        formId = "yj_store_detail_unlocate_new";

                    } else {

                        formId = "yj_store_detail_unlocate_mgr";

                    }
                }
                // Finds the clicked store in selectedStores by id and sends it to the form as a
                // map made through JSON; if no store matches, an empty map is sent.
                int index = 0;
                do {
                    if (index >= selectedStores.size())
                        break;
                    GYStoreInfo gyStore = (GYStoreInfo) selectedStores.get(index);

                    if (gyStore.getId().equals(marker.getTitle())) {

                        gyStore.setStore_prop_name(gyStore.getStore_prop_name());
                        gyStore.setStore_channel_name(gyStore.getStore_channel_name());
                        // Copies the block name back from block_name2 before the store is
                        // converted.
                        gyStore.setBlock_name(gyStore.getBlock_name2());
                        dataMap = JsonUtil.parseJsonObject(JsonUtil.getJsonStrFromObj(gyStore));

                        break;
                    }
                    index++;
                } while (true);
                // Remembered for the request-109 result, which reloads this store.
                selectedStoreId = marker.getTitle();
                ActivityUtil.gotoAction(activity, "com.lorsavio.legwork.configuration.activity.ConfigFormActivity", formId, formId, dataMap, null, 109);
                marker.hideInfoWindow();
            }
        });

        btnStartVisit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a visit with the store row read fresh from the database; the callback
                // closes the popup when the visit completes, and errors are ignored.
                StoreVisitActivity.gotoAction(activity, Database.query(activity,
                                GYStoreInfo.class, "select * from t_jxs_gy_store where id=?", new String[]{marker.getTitle()}),
                        visitType, actionLabel, null, new ResultCallback() {

                            @Override
                            public void onCompleted() {
                                marker.hideInfoWindow();
                            }

                            @Override
                            public void onError() {
                            }
                        });
            }
        });
        return root;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Handles three requests: 100 for the add form, 555 for the list screen's filter, 109 for the
     * detail form. Each 555 branch clears the map, rebuilds shownStores and storesById from
     * allStores and refreshes; setting resumeEnabled false keeps the next onResume from replacing
     * the filter with the full list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100 && intent != null) {
            handleSubmitResult(intent);
        } else if (requestCode == 555 && resultCode == 1) {
            shownStores.clear();

            storesById.clear();

            markerOptions.clear();

            renderClusters(false, null);

            showWaitDialog("更新数据中...");

            for (int i = 0; i < allStores.size(); i++) {
                //构建新终端列表
                GYStoreInfo gs = (GYStoreInfo) allStores.get(i);
                shownStores.add(gs);
                storesById.put(gs.getId(), gs);
            }
            // No store matches: alert, close the dialog and leave the map empty.
            if (shownStores.size() == 0) {
                CommonTools.alert(activity, "无终端信息", 2);
                closeWaitDialog();
                resumeEnabled = false;
            } else {
                resumeEnabled = false;
                refresh();
            }
        } else if (requestCode == 555 && resultCode == 2) {
            shownStores.clear();

            markerOptions.clear();

            storesById.clear();

            renderClusters(false, null);

            showWaitDialog("更新数据中...");
            for (int i = 0; i < allStores.size(); i++) {
                //构建新终端列表
                GYStoreInfo gs = (GYStoreInfo) allStores.get(i);
                if ("1".equals(gs.getStore_type())) {
                    shownStores.add(gs);
                    storesById.put(gs.getId(), gs);
                }
            }
            if (shownStores.size() == 0) {
                CommonTools.alert(activity, "无有效点终端信息", 2);
                closeWaitDialog();
                resumeEnabled = false;
            } else {
                resumeEnabled = false;
                refresh();
            }
        } else if (requestCode == 555 && resultCode == 3) {
            shownStores.clear();
            markerOptions.clear();

            storesById.clear();

            renderClusters(false, null);

            showWaitDialog("更新数据中...");
            for (int i = 0; i < allStores.size(); i++) {
                //构建新终端列表
                GYStoreInfo gs = (GYStoreInfo) allStores.get(i);
                if ("2".equals(gs.getStore_type())) {
                    shownStores.add(gs);
                    storesById.put(gs.getId(), gs);
                }
            }
            if (shownStores.size() == 0) {
                CommonTools.alert(activity, "无空白点终端信息", 2);
                closeWaitDialog();
                resumeEnabled = false;
            } else {
                resumeEnabled = false;
                refresh();
            }

        } else if (requestCode == 555 && resultCode == 4) {
            shownStores.clear();
            markerOptions.clear();
            storesById.clear();
            renderClusters(false, null);
            showWaitDialog("更新数据中...");
            for (int i = 0; i < allStores.size(); i++) {
                //构建新终端列表
                GYStoreInfo gs = (GYStoreInfo) allStores.get(i);
                if ("3".equals(gs.getStore_type())) {
                    shownStores.add(gs);
                    storesById.put(gs.getId(), gs);
                }
            }
            if (shownStores.size() == 0) {
                CommonTools.alert(activity, "无流失点终端信息", 2);
                closeWaitDialog();
                resumeEnabled = false;
            } else {
                resumeEnabled = false;
                refresh();
            }
        } else if (requestCode == 109) {
            showWaitDialog("更新数据中...");
            GYStoreInfo store = Database.query(activity, GYStoreInfo.class, "select * from t_jxs_gy_store where id=?", new String[]{selectedStoreId});
            int index = 0;
            do {
                if (index >= selectedStores.size()) {
                    // 未找到时插入到列表开头
                    index = 0;
                    break;
                }
                GYStoreInfo gysi = (GYStoreInfo) selectedStores.get(index);
                // Without a fresh row the old entry stays and nothing is inserted.
                if (gysi.getId().equals(selectedStoreId) && store != null) {
                    selectedStores.remove(index);
                    break;
                }
                index++;
            } while (true);
            // The wait dialog is closed here only when the row is gone; otherwise it is left open
            // for refresh to close.
            if (store != null) {
                for (int i = 0; i < GYVisitMainNewActivity.currentStores.size(); i++) {
                    GYStoreInfo gysi1 = (GYStoreInfo) GYVisitMainNewActivity.currentStores.get(i);
                    if (gysi1.getId().equals(store.getId())) {
                        GYVisitMainNewActivity.currentStores.remove(i);
                        GYVisitMainNewActivity.currentStores.add(store);
                        break;
                    }
                }
                selectedStores.add(index, store);
            } else {
                closeWaitDialog();
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * Each finished pan or zoom reclusters on a background thread, but only when no popup was just
     * opened, no clustering pass is running and markerOptions is fully built.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        AsyncTask.execute(new Runnable() {

            public void run() {
                if (markerClickEnabled == true && clusterReady == true && refreshDone == true) {
                    clusterMarkers();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The privacy check runs before the layout creates the MapView, and mapView.onCreate
        // receives the saved state before initMap calls getMap. Loading waits for the first
        // location update, which closes the wait dialog shown here; heading updates come from the
        // orientation sensor at the fastest rate.
        super.onCreate(bundle);
        LocateManager2.checkLocateMapPrivacy(this);
        setContentView(AppResourceIds.storeMapLayout);
        mapView = (MapView) findViewById(DrawableIds.mapView);
        mapView.onCreate(bundle);
        visitType = getIntent().getStringExtra("EXTRA_VISITTYPE");
        if (TextUtils.isEmpty(visitType)) {

            visitType = VisitType.salesman.name();

        }
        sourceType = getIntent().getIntExtra("EXTRA_SOURCETYPE", 0);
        extraData = getIntent().getStringExtra("EXTRA_DATA");
        userId = MyApplication.getUserId_2();
        userName = MyApplication.getUserName();
        init();
        initMap();
        showWaitDialog("数据获取中...");
        //获取传感器管理服务
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        //注册方向传感器
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_FASTEST);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards the lifecycle call to the MapView, then stops heading updates.
        mapView.onDestroy();
        sensorManager.unregisterListener(this);
    }

    /**
     * 点击事件回调
     */

    @Override
    public void onMapClick(LatLng latLng) {
        // 当地图上还有marker的时候
        if (selectedMarker != null) {
            // Tapping empty map closes the open popup and clears the selection, so the next marker
            // click starts afresh.
            selectedMarker.hideInfoWindow();
            selectedMarker = null;
        }
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Returns true on every path, which tells the map the click is handled, so the SDK's
        // default click handling is skipped and popups are opened only here.
        String markerId = marker.getTitle();
        log((new StringBuilder("onMarkerClick：点击了")).append(markerId).toString());
        // The own-location marker has no title and no store to show.
        if (markerId == null) {
            return true;
        }
        // A second click on the selected store keeps its popup; a click on another marker closes
        // the previous popup first.
        if (selectedMarker != null) {
            if (markerId.equals(selectedMarker.getTitle())) {
                return true;
            }
            selectedMarker.hideInfoWindow();
            selectedMarker = null;
        }
        selectedMarker = marker;
        // Cluster markers with tag 3 are still stored as selected but open no popup; untagged
        // markers from showAllMarkers and tag-2 markers open one.
        Object titlesType = marker.getObject();
        //3为聚合点
        if (titlesType != null && NumberUtils.parseInt(titlesType.toString()) == 3) {
            return true;
        } else {
            // Reclustering pauses for 500 ms so the map is not cleared just as the popup opens.
            markerClickEnabled = false;
            selectedMarker.showInfoWindow();
            MyApplication.instance.mainHandler.postDelayed(new Runnable() {

                public void run() {
                    markerClickEnabled = true;
                }
            }, 500L);
            return true;
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Every update moves the arrow; while loadPending is true it also loads the stores and
        // closes the initial wait dialog.
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        LatLng latLng = new LatLng(lat, lon);
        currentLocation = latLng;
        updateLocationMarker(latLng);
        if (loadPending) {
            loadVisitedStores();
            closeWaitDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView needs the activity's lifecycle calls passed on, as here and in onResume,
        // onDestroy and onSaveInstanceState.
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Right after a result that cleared resumeEnabled, only sets it back to true. Otherwise,
        // once the first load is done, it reloads from selectedStores after 1500 ms, which also
        // recomputes today's visited flags.
        if (resumeEnabled == false) {
            resumeEnabled = true;
        } else {
            if (loadPending == false) {

                showWaitDialog("加载数据中...");
                MyApplication.instance.mainHandler.postDelayed(new Runnable() {

                    public void run() {
                        setStoreList(selectedStores);
                    }
                }, 1500L);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mapView.onSaveInstanceState(bundle);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Uses the orientation sensor's first value as the heading. Readings are truncated to
        // whole degrees and only a change of 10 or more counts: from 30, a reading of 38.7 becomes
        // 38 and is ignored, while 41 becomes the new heading and redraws the arrow if a location
        // is known.
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float sensorEventDegree = sensorEvent.values[SensorManager.DATA_X];
            //为防止偏移变化过于频繁，只有超过阀值才对图标进行旋转
            int angleInt = (int) sensorEventDegree;
            if (Math.abs(angleInt - currentHeading) >= 10) {
                currentHeading = angleInt;
                //使用当前位置和方向生成新的图标
                if (currentLocation != null) {
                    updateLocationMarker(currentLocation);
                }
            }
        }
    }

}
