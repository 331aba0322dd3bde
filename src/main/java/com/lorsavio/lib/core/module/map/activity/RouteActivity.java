/*
 * Plans a walking, driving or bus route from a start point to a shop's coordinates on an AMap map
 * and shows its distance, time and summary. onCreate reads the shop, optional start coordinates
 * and route type from the intent; when either coordinate is 0 it gets the start from a location
 * callback instead, then checks the matching radio. The radio group's listener sends an
 * asynchronous search, and the OnRouteSearchListener callbacks draw the first returned path and
 * fill the texts. A bus search first reverse-geocodes the start to get a city code, then hands
 * every bus plan to BusRouteActivity, whose chosen index comes back through onActivityResult.
 * routeType (0 walk, 1 drive, 2 bus, -1 after a failure) decides what the detail row opens.
 */
package com.lorsavio.lib.core.module.map.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.ShopInfo;
import com.lorsavio.lib.core.module.map.domain.BusInfoModule;
import com.lorsavio.locate.bean.LocationInfo;
import com.lorsavio.locate.support.LocateManager;

import app.resid.AppResourceIds;
import app.resid.DrawableIds;

import app.info.CommonTools;
import app.locate.LocationReceiver;
import app.route.RouteFormatter;
import overlay.BusRouteOverlay;
import app.route.overlay.RouteOverlay;
import app.route.overlay.WalkRouteOverlay;
import app.util.NumberUtils;
import app.util2.BracketStripper;
import app.util2.LocateManager2;

import java.util.ArrayList;
import java.util.List;

public class RouteActivity extends BaseStatusActivity implements
        RouteSearch.OnRouteSearchListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Read from the intent in onCreate; its latitude and longitude strings, parsed by NumberUtils,
     * give the destination of every query.
     */
    private ShopInfo shopInfo = null;

    // 地图工具类
    private AMap aMap;
    /**
     * Stays null if its constructor throws in onCreate; the search methods check for null before
     * sending a query.
     */
    private RouteSearch routeSearch;
    /**
     * Null until the first successful reverse geocode in onRegeocodeSearched, after which bus
     * searches skip the geocode step.
     */
    private String cityCode;
    private GeocodeSearch geocodeSearch;
    /**
     * Kept so showBusRoute can draw the path whose index BusRouteActivity returns.
     */
    private BusRouteResult busRouteResult;
    /**
     * Start and destination shared by every query; built in onCreate or in the location callback
     * just before the first radio is checked.
     */
    private RouteSearch.FromAndTo fromAndTo;
    private MapView mapView;
    /**
     * Index into busRouteResult's paths, read from the "position" extra when result code 9 comes
     * back.
     */
    private int selectedPosition;

    private RouteOverlay driveOverlay;
    private WalkRouteOverlay walkOverlay;

    /**
     * The search methods set this when a query is sent, and the failure branches reset it to -1,
     * which the detail click answers with an alert.
     */
    private int routeType;// 选择的路径类型

    /**
     * Start coordinates; a 0 in either one counts as missing and triggers a location request in
     * onCreate.
     */
    private double lat = 0;
    private double lng = 0;

    private TextView titleText;
    private ImageView backButton;
    private LinearLayout detailLayout;
    private TextView detailText;
    private TextView distanceText;
    private TextView timeText;
    private RadioGroup routeTypeGroup;
    private RadioButton walkRadio;
    private RadioButton busRadio;
    private RadioButton driveRadio;

    /**
     * Steps of the last drawn path for each mode, handed to RouteInfoDetailActivity by the detail
     * click.
     */
    private List busSteps;
    private List walkSteps;
    private List driveSteps;

    // 切换路径类型，根据当前类型（walkRadio，busRadio，driveRadio）重新绘制路线
    private void selectRadioByType() {
        // Checking a radio that is not already checked fires the group listener set in initUI,
        // which starts the search; an unknown type checks nothing, so no search starts.
        switch (routeType) {
            case 0:
                walkRadio.setChecked(true);
                break;
            case 1:
                driveRadio.setChecked(true);
                break;
            case 2:
                busRadio.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocateManager2.checkLocateMapPrivacy(this);
        setContentView(AppResourceIds.activity_route);
        mapView = findViewById(DrawableIds.map_view);
        // MapView needs its own onCreate with the saved state before getMap returns a usable map;
        // the lifecycle overrides below forward the other events the same way.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // The search constructors can throw AMapException; it is only printed, which leaves the
        // search fields null.
        try {
            LocateManager2.checkLocateServicePrivacy(this);
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException aMapException) {
            aMapException.printStackTrace();
        }

        shopInfo = (ShopInfo) getIntent().getSerializableExtra(
                "shopInfo");
        // Both default to 0, which the check below treats as no start point given.
        lat = getIntent().getDoubleExtra("mLat", 0f);
        lng = getIntent().getDoubleExtra("mLng", 0f);
        // Defaults to 0, walking, when the caller passes no type.
        routeType = getIntent().getIntExtra("mTypeRoute", 0);

        // 初始化几个控件：TextView+ImageView、LinearLayout、TextView*2、RadioGroup
        initUI();

        // 可得到起始坐标，创建查询参数
        if (lat != 0 && lng != 0) {
            // initUI has already installed the radio listener, so selectRadioByType below starts
            // the search for routeType.
            LatLonPoint fromPoint = new LatLonPoint(this.lat, this.lng);
            LatLonPoint toPoint = new LatLonPoint(
                    NumberUtils.parseDouble(shopInfo.getLatitude()),
                    NumberUtils.parseDouble(shopInfo.getLongitude()));
            fromAndTo = new RouteSearch.FromAndTo(fromPoint, toPoint);
            //重新设置选择默认样式radio， 执行对应的操作render方法
            selectRadioByType();
        } else {
            //先定位，在规划路线
            showWaitDialog("定位中...");
            // The same start and destination setup runs in the callback once a location arrives;
            // the wait dialog covers the delay.
            LocateManager.INSTANCE.startMainLocationClient(new LocationReceiver() {
                @Override
                public void onReceive(LocationInfo locationInfo) {
                    closeWaitDialog();
                    String mLat = locationInfo.getLat();
                    String mLng = locationInfo.getLng();
                    // Coordinates arrive as strings and are parsed before the start point is
                    // built.
                    lat = NumberUtils.parseDouble(mLat);
                    lng = NumberUtils.parseDouble(mLng);
                    LatLonPoint fromPoint = new LatLonPoint(lat, lng);
                    LatLonPoint toPoint = new LatLonPoint(
                            NumberUtils.parseDouble(shopInfo.getLatitude()),
                            NumberUtils.parseDouble(shopInfo.getLongitude()));
                    fromAndTo = new RouteSearch.FromAndTo(fromPoint, toPoint);
                    selectRadioByType();
                }
            });
        }
    }

    /**
     * 对相应方法进行初始化
     *
     */
    private void initUI() {
        busRadio = findViewById(DrawableIds.radio_bus);
        driveRadio = findViewById(DrawableIds.radio_drive);
        walkRadio = findViewById(DrawableIds.radio_walk);

        titleText = findViewById(DrawableIds.title_text);
        backButton = findViewById(DrawableIds.back_button);

        detailLayout = findViewById(DrawableIds.detail_layout);
        detailText = findViewById(DrawableIds.detail_text);
        distanceText = findViewById(DrawableIds.distance_text);
        timeText = findViewById(DrawableIds.time_text);

        routeTypeGroup = findViewById(DrawableIds.route_type_group);

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                back();
            }
        });

        // radio按钮
        routeTypeGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        try {
                            // Each branch sends an asynchronous query whose result arrives in the
                            // matching route callback; exceptions thrown while building it are
                            // printed and ignored.
                            if (checkedId == DrawableIds.radio_drive) {// 驾车路线
                                searchDriveRoute();
                            } else if (checkedId == DrawableIds.radio_bus) {// 公交路线
                                searchBusRoute();
                            } else if (checkedId == DrawableIds.radio_walk) {// 步行路线
                                searchWalkRoute();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        detailLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the step list for the mode in routeType; after a failure routeType is -1
                // and only the alert shows.
                switch (routeType) {
                    case 0:// 步行
                        startDetailActivity(walkSteps, "步行路径详情", routeType);
                        break;
                    case 1:// 驾车
                        startDetailActivity(driveSteps, "自驾车路径详情", routeType);
                        break;
                    case 2:// 公交
                        startDetailActivity(busSteps, "公交路线详情", routeType);
                        break;
                    default:
                        CommonTools.alert(RouteActivity.this, "请重新选择交通方式！", 2);
                        break;
                }
            }
        });
    }


    // 开始搜索路径规划方案
    private void searchBusRoute() {
        showWaitDialog("数据加载中...", true);
        // For example, the first bus search reverse-geocodes (lat, lng) within 200 metres;
        // onRegeocodeSearched then stores the city code and sends the bus query, so later bus
        // searches go straight to the else branch.
        if (cityCode == null) {// 未获得城市
            if (geocodeSearch != null) {
                LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                        GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);//逆地址编码查询
            }
        } else {
            if (routeSearch != null) {
                RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(
                        fromAndTo, RouteSearch.BUS_DEFAULT, cityCode, 0);
                routeSearch.calculateBusRouteAsyn(query);//异步路径规划公交接口
            }
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        // Each bus path becomes one BusInfoModule holding a description of its lines, its distance
        // and its duration, for BusRouteActivity to list.
        if (result != null && result.getPaths() != null
                && result.getPaths().size() > 0) {
            busRouteResult = result;
            List<BusInfoModule> busPaths = new ArrayList<BusInfoModule>();
            List<BusPath> paths = busRouteResult.getPaths();
            for (int i = 0; i < paths.size(); i++) {
                // 获取公交方式
                StringBuilder way = new StringBuilder();
                List<BusStep> steps = paths.get(i).getSteps();
                int size = steps.size();
                for (int j = 0; j < size; j++) {
                    // Steps without a bus line add nothing to the description.
                    if (steps.get(j).getBusLine() == null) {
                        continue;
                    }
                    way.append(BracketStripper.getIncisionStr(steps.get(j).getBusLine()
                            .getBusLineName()));

                    // The separator is skipped only after the second-to-last step. Example: steps
                    // [walk, line A, walk, line B, walk] have bus lines at j = 1 and j = 3; size
                    // is 5, so "--->" follows A (1 ≠ 3) but not B (3 = 5 − 2), giving "A--->B".
                    if (j != size - 2) {
                        way.append("--->");
                    }
                }

                BusInfoModule busInfoModule = new BusInfoModule(way.toString(),
                        paths.get(i).getDistance() + "",
                        paths.get(i).getDuration() + "");
                busPaths.add(busInfoModule);
            }

            if (busPaths.isEmpty()) {
                CommonTools.alert(RouteActivity.this, "距离太近，请选择步行方式！", 2);
                detailText.setText("方案");
                busRouteResult = null;
                aMap.clear();// 清理地图上的所有覆盖物
                routeType = -1;
            } else {
                // Request code 10; a result code of 9 with the chosen "position" and "busListItem"
                // is handled in onActivityResult.
                Intent intent = new Intent(RouteActivity.this, BusRouteActivity.class);
                DataInfo dataInfo = new DataInfo();
                dataInfo.setList(busPaths);
                intent.putExtra("busRouteInfo", dataInfo);
                startActivityForResult(intent, 10);
                routeType = 2;
            }
        } else {
            // No bus plan at all: the map is cleared and routeType becomes -1 so the detail click
            // shows the alert.
            CommonTools.alert(RouteActivity.this, "距离太近，请选择步行方式！", 2);
            detailText.setText("方案");
            busRouteResult = null;
            aMap.clear();// 清理地图上的所有覆盖物
            routeType = -1;
        }
        // Reached on every outcome of the callback, failures included.
        closeWaitDialog();
    }


    // 开始搜索路径规划方案
    private void searchDriveRoute() {
        titleText.setText("自驾车查询");
        if (routeSearch != null) {
            showWaitDialog("数据加载中...", true);
            // Same origin and destination as the other modes, with no waypoints, avoided areas or
            // avoided road.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                    fromAndTo, RouteSearch.DRIVING_SINGLE_DEFAULT, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
            routeType = 1;
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        if (result != null && result.getPaths() != null
                && result.getPaths().size() > 0) {
            // Only the first returned driving path is drawn and described.
            DrivePath drivePath = result.getPaths().get(0);
            aMap.clear();// 清理地图上的所有覆盖物
            // aMap.clear() just above removed the previous overlay, so only the current route
            // stays on the map.
            driveOverlay = new RouteOverlay(this, aMap, drivePath,
                    result.getStartPos(), result.getTargetPos(), null);
            driveOverlay.addToMap();
            driveOverlay.zoomToSpan();
            // Saved for the detail click, which passes them to RouteInfoDetailActivity.
            driveSteps = drivePath.getSteps();
            float dis = drivePath.getDistance();
            long dur = drivePath.getDuration();
            // RouteFormatter turns the path, its metres and its seconds into the summary, distance
            // and time strings.
            detailText.setText(RouteFormatter.dealDetail(drivePath));
            distanceText.setText(RouteFormatter.dealDis(dis));
            timeText.setText(RouteFormatter.dealTime(dur));
        } else {
            CommonTools.alert(RouteActivity.this, "目的地距离太近，请选择步行方式", 2);
            aMap.clear();// 清理地图上的所有覆盖物
            routeType = -1;
        }
        closeWaitDialog();
    }

    // 开始搜索路径规划方案
    private void searchWalkRoute() {
        titleText.setText("步行查询");
        if (routeSearch != null) {
            showWaitDialog("数据加载中...", true);
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(
                    fromAndTo, 0);// 第一个参数表示路径规划的起点和终点，第二个参数表示步行模式
            routeSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
            routeType = 0;
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        // An empty result clears the map and texts and sets routeType to -1.
        if (result != null && result.getPaths() != null
                && result.getPaths().size() > 0) {
            // As with driving, only the first walking path is used.
            WalkPath walkPath = result.getPaths().get(0);

            aMap.clear();// 清理地图上的所有覆盖物
            walkOverlay = new WalkRouteOverlay(this, aMap, walkPath,
                    result.getStartPos(), result.getTargetPos());
            walkOverlay.addToMap();
            walkOverlay.zoomToSpan();
            walkSteps = walkPath.getSteps();

            float dis = walkPath.getDistance();
            long dur = walkPath.getDuration();
            detailText.setText(RouteFormatter.dealDetail(walkPath));
            distanceText.setText(RouteFormatter.dealDis(dis));
            timeText.setText(RouteFormatter.dealTime(dur));
        } else {
            CommonTools.alert(RouteActivity.this, "查询路线失败！", 2);
            // Unlike the drive failure branch, this one also resets the summary, distance and time
            // texts.
            detailText.setText("方案");
            distanceText.setText("");
            timeText.setText("");
            aMap.clear();// 清理地图上的所有覆盖物
            routeType = -1;
        }
        closeWaitDialog();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int errorCode) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int errorCode) {
        // Success leads straight into the bus query; any failure (error code, null result or
        // exception) closes the dialog, alerts, clears the map and sets routeType to -1, since no
        // bus callback will follow.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {//解析成功
            if (result != null) {
                try {
                    // 起点城市
                    cityCode = result.getRegeocodeAddress().getCityCode();
                    // 线路
                    RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(
                            fromAndTo, RouteSearch.BUS_DEFAULT, cityCode, 0);
                    routeSearch.calculateBusRouteAsyn(query);//异步路径规划公交接口
                } catch (Exception e) {
                    e.printStackTrace();
                    closeWaitDialog();
                    CommonTools.alert(RouteActivity.this, "查询路线失败！", 2);
                    aMap.clear();// 清理地图上的所有覆盖物
                    routeType = -1;
                }
            } else {
                closeWaitDialog();
                CommonTools.alert(RouteActivity.this, "查询路线失败！", 2);
                aMap.clear();// 清理地图上的所有覆盖物
                routeType = -1;
            }
        } else {
            closeWaitDialog();
            CommonTools.alert(RouteActivity.this, "查询路线失败！", 2);
            aMap.clear();// 清理地图上的所有覆盖物
            routeType = -1;
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the map view pauses, resumes, saves state and is destroyed together with
        // the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * The detail screen gets the routeType field, not the type argument, under "mTypeRoute"; it
     * uses it to check its radio and convert the steps.
     */
    private void startDetailActivity(List steps, String title, int type) {
        Intent intent = new Intent(this, RouteInfoDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("mTypeRoute", routeType);// 选择的路径类型
        DataInfo dataInfo = new DataInfo();
        dataInfo.setList(steps);
        intent.putExtra("routeInfo", dataInfo);
        startActivityForResult(intent, 10);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes come from the child screens: 9 from BusRouteActivity after a plan is
        // chosen, and 10, 11 and 14 from RouteInfoDetailActivity's radios, meaning drive, walk and
        // bus again.
        if (resultCode == 9) {// 公交
            busRadio.setChecked(true);
            // data is read without a null check, so code 9 must arrive with an intent carrying
            // "position" and "busListItem".
            selectedPosition = data.getIntExtra("position", 0);
            BusInfoModule busRouteDetail = (BusInfoModule) data.getSerializableExtra("busListItem");
            detailText.setText(RouteFormatter.dealDetail(busRouteDetail));//显示信息
            showBusRoute();
        } else if (resultCode == 10) {// 自驾车
            driveRadio.setChecked(true);
            searchDriveRoute();
        } else if (resultCode == 11) {// 步行路线
            walkRadio.setChecked(true);
            searchWalkRoute();
        } else if(resultCode == 14){
            busRadio.setChecked(true);
            searchBusRoute();
        }
    }

    //显示公交查询路线
    private void showBusRoute() {
        titleText.setText("公交查询");
        if (busRouteResult != null) {
            // selectedPosition indexes the same path order that built the plan list in
            // onBusRouteSearched.
            BusPath busPath = busRouteResult.getPaths().get(selectedPosition);
            aMap.clear();// 清理地图上的所有覆盖物
            BusRouteOverlay busRouteOverlay = new BusRouteOverlay(this, aMap, busPath,
                    busRouteResult.getStartPos(), busRouteResult.getTargetPos());
            busRouteOverlay.addToMap();
            busRouteOverlay.zoomToSpan();

            busSteps = busPath.getSteps();

            float dis = busPath.getDistance();
            long dur = busPath.getDuration();
            // The summary line is not set here; onActivityResult has already filled it from the
            // chosen BusInfoModule.
            distanceText.setText(RouteFormatter.dealDis(dis));
            timeText.setText(RouteFormatter.dealTime(dur));

        } else {
            //路线查询失败
            CommonTools.alert(this, "路线查询失败！", 2);
            // busRouteResult is null when the last bus search returned nothing.
            aMap.clear();// 清理地图上的所有覆盖物
            routeType = -1;
        }
    }
}
