/*
 * Shows the last reported positions of a department's salespeople on an AMap map, with a drawer
 * list for searching and picking which of them to show. onCreate reads the query model from the
 * launching menu, starts the request and wires the views; the success handler fills two lists,
 * allSales with every record and salesList with the visible subset, both holding the same
 * SalesInfoModule objects, so a check made in the list is seen through either. addMarkers draws
 * only checked entries and marks each online or offline by comparing its timestamp with the
 * current time. Closing the drawer redraws the map from the checked entries of salesList.
 */
package com.lorsavio.lib.core.module.map.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.core.module.map.domain.SalesInfoModule;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.resid.AppResourceIds;
import app.resid.DimenIds;
import app.resid.DrawableIds;
import app.util.DateUtils;
import app.util.StringUtils;
import app.util2.LocateManager2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
部门下所有业务员分布的界面
 */
public class SalesDistrubuteActivity extends BaseStatusActivity implements AMap.OnMarkerClickListener {
    private MapView mapView;
    private AMap aMap;

    /**
     * Backing list of the adapter; the search box rebuilds it from allSales, so it holds the
     * currently filtered entries.
     */
    private List salesList = new ArrayList();
    private BaseHelperAdapter adapter;
    private Context context=this;
    private DrawerLayout drawerLayout;
    private ListView listView;
    /**
     * Scratch list rebuilt each time the drawer closes, holding the checked entries passed to
     * addMarkers.
     */
    private List checkedList=new ArrayList();
    /**
     * Every record from the last response, kept so that filtering can restore entries removed from
     * salesList.
     */
    private List allSales=new ArrayList();
    /**
     * Used both as the query's model value and as the key of the array read back from the
     * response.
     */
    private String model="manage_gis_saleman_last_pos";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocateManager2.checkLocateMapPrivacy(this);
        setContentView(AppResourceIds.salesDistributeLayout);
        mapView = (MapView) findViewById(DrawableIds.mapView);
        // The MapView must receive onCreate with the saved state before getMap is used; the
        // lifecycle overrides below forward the other callbacks.
        mapView.onCreate(savedInstanceState);

        //解析Intent传过来的参数
        String param=((MyMenuPacelData)((DataInfo)getIntent().getParcelableExtra("menu")).getObjectInfo()).param2;
        // An empty param2 from the menu falls back to the default last-position query.
        if (StringUtils.isEmpty(param)){
            model="manage_gis_saleman_last_pos";
        }else {
            model=param;
        }
        showWaitDialog("业务员数据加载中... ",true);
        // The success handler sets an adapter on listView and draws on aMap, which initViews and
        // the lines below assign.
        fetchSales(DateUtils.getSysTime());
        initViews(DateUtils.getSysTime());
        if (aMap==null){
            aMap=mapView.getMap();
        }
        aMap.setOnMarkerClickListener(this);

    }

    /**
     * Builds a GET_QUERY_DATA request for the current model and, on success, fills both lists,
     * attaches a new adapter and draws the markers with the time passed in.
     */
    private void fetchSales(final String sysTime){
        JSONObject reqeustParam=new JSONObject();
        JSONObject queryParam=new JSONObject();
        try{
            reqeustParam.put("code","GET_QUERY_DATA");
            reqeustParam.put("value",queryParam);
            // queryParam is filled after being stored in reqeustParam; org.json keeps the object
            // reference, so the model still appears in the sent request.
            queryParam.put("model",model);

        }catch (Exception e){
            e.printStackTrace();
        }
        WorkLogic.requestJson(this, "NI_MOBILE", reqeustParam, new ResultHandler(this, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String json) {
                // The dialog is closed before the empty check, so an empty result leaves no
                // spinner behind the alert.
                closeWaitDialog();
                com.alibaba.fastjson.JSONObject jo = JSON.parseObject(json);
                JSONArray modelJsonArray = jo.getJSONArray(model);
                if (modelJsonArray.size()==0){
                    CommonTools.alertError(SalesDistrubuteActivity.this, "该部门下暂时没有业务员..");
                    return;
                }
                for (int i = 0; i < modelJsonArray.size(); i++) {
                    com.alibaba.fastjson.JSONObject itemJo = modelJsonArray.getJSONObject(i);
                    String address=itemJo.getString("address");
                    String datatime=itemJo.getString("datatime");
                    String deptid=itemJo.getString("deptid");
                    String latitude=itemJo.getString("latitude");
                    String longitude=itemJo.getString("longitude");
                    String time=itemJo.getString("time");
                    String userid=itemJo.getString("userid");
                    String username=itemJo.getString("username");
                    // Every new entry starts checked, so the first draw shows everyone with
                    // coordinates.
                    SalesInfoModule salesInfoModule=new SalesInfoModule(address,datatime,deptid,latitude,longitude,time,userid,username,true);
                    salesList.add(salesInfoModule);
                    allSales.add(salesInfoModule);
                }
                // A new adapter is built on each successful load, which replaces the one left by
                // an earlier reload.
                adapter = new BaseHelperAdapter(context, AppResourceIds.salesListItem,salesList) {
                    protected void bindItem(BaseAdapterHelper helper, SalesInfoModule item) {
                        helper.setChecked(DrawableIds.itemCheck,item.isIscheck());
                        helper.setText(DrawableIds.itemName,item.getUsername());
                        helper.setOnCheckedChangeListener(DrawableIds.itemCheck, new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                // The position indexes salesList, the list currently shown, so a
                                // check applies to the filtered entry on screen and, through the
                                // shared object, to its copy in allSales.
                                SalesInfoModule item = (SalesInfoModule) salesList.get(helper.getPosition());//通过getPosition拿到当前的索引值
                                item.setIscheck(b);
                            }
                        });
                    }
                    @Override
                    protected void convert(BaseAdapterHelper helper, Object item) {
                        bindItem(helper, (SalesInfoModule) item);
                    }
                };
                listView.setAdapter(adapter);
                // Uses the time captured when the request was started, not the time the response
                // arrived.
                addMarkers(salesList,sysTime);
            }
        }, false, true), 0);
    }

    /**
     * Wires the title, the search header, select-all, reload, back and the drawer toggle; it
     * assigns listView and drawerLayout, which the other methods rely on.
     */
    private void initViews(final String sysTime) {
        TextView tvTitle = (TextView) findViewById(DrawableIds.titleText);
        ImageView ivBack = (ImageView) findViewById(DrawableIds.backButton);
        final ImageView im=(ImageView)findViewById(DrawableIds.drawerToggle);
        listView=(ListView)findViewById(DrawableIds.salesListView);
        drawerLayout=(DrawerLayout) findViewById(DrawableIds.drawerLayout);
        ImageView im_reload=(ImageView)findViewById(DrawableIds.reloadButton);

        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);

        View view=LayoutInflater.from(this).inflate(AppResourceIds.salesListHeader,null);
        EditText editText=(EditText) view.findViewById(DrawableIds.searchEdit);
        editText.addTextChangedListener(new TextWatcher() {
            //文本变化之前
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            //文本变化之中
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing before the first response has built the adapter is ignored.
                if (adapter == null) {
                    return;
                }
                // Empty text restores all records; both branches end with salesList equal to
                // allSales in order.
                if (StringUtils.isEmpty(charSequence.toString())){
                    if (salesList.isEmpty()){
                        for (SalesInfoModule salesInfoModule : (List<SalesInfoModule>)allSales) {
                            salesList.add(salesInfoModule);
                        }
                        adapter.notifyDataSetChanged();
                    }else {
                        salesList.clear();
                        for (SalesInfoModule salesInfoModule : (List<SalesInfoModule>)allSales) {
                            salesList.add(salesInfoModule);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }else {
                    // A non-empty query keeps entries whose username contains the text,
                    // case-sensitive; with names "Wang Li" and "Li Ming", typing "Li" keeps both,
                    // "Wang" keeps one.
                    if (!salesList.isEmpty()){
                        salesList.clear();
                        for (SalesInfoModule salesInfoModule : (List<SalesInfoModule>)allSales) {
                            if (salesInfoModule.getUsername().contains(charSequence.toString())){
                                salesList.add(salesInfoModule);
                            }
                        }
                    }else {
                        for (SalesInfoModule salesInfoModule : (List<SalesInfoModule>)allSales) {
                            if (salesInfoModule.getUsername().contains(charSequence.toString())){
                                salesList.add(salesInfoModule);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            //文本变化之后
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        TextView tv=(TextView)view.findViewById(DrawableIds.selectAllText);
        CheckBox checkbox=(CheckBox)view.findViewById(DrawableIds.selectAllCheck);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the entries in salesList are changed, so with a search active, select-all
                // affects just the matching people.
                if (b){
                    tv.setText("全不选");
                    for (SalesInfoModule salesInfoModule : (List<SalesInfoModule>)salesList) {
                        salesInfoModule.setIscheck(true);
                    }
                    adapter.notifyDataSetChanged();
                }else {
                    tv.setText("全选");
                    for (SalesInfoModule salesInfoModule : (List<SalesInfoModule>)salesList) {
                        salesInfoModule.setIscheck(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // The search and select-all controls live in a list header, so they scroll with the
        // entries.
        listView.addHeaderView(view);
        im_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both lists and all markers are dropped before the request, so the new response
                // replaces the data instead of being appended to it.
                clear();
                aMap.clear();
                showWaitDialog("正在刷新...",true);
                fetchSales(DateUtils.getSysTime());
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the drawer redraws the map from the checked entries of salesList only,
                // so a search filter still in the box also limits the markers. The status is
                // computed against the current time.
                if (drawerLayout.isDrawerOpen(listView)){
                    im.setImageResource(DimenIds.drawerClosed);
                    drawerLayout.closeDrawer(listView);
                    aMap.clear();
                    // checkedList is rebuilt from scratch on each close, so entries unchecked
                    // since the last draw disappear from the map.
                    if (!checkedList.isEmpty()){
                        checkedList.clear();
                    }
                    for (int i=0;i<salesList.size();i++){
                        SalesInfoModule s=(SalesInfoModule)salesList.get(i);
                        if (s.isIscheck()){
                            checkedList.add(s);
                        }
                    }
                    addMarkers(checkedList,DateUtils.getSysTime());
                }else {
                    im.setImageResource(DimenIds.drawerOpened);
                    drawerLayout.openDrawer(listView);
                }
            }
        });
    }

    /**
     * Adds one custom-view marker for each checked entry that has both coordinates, then fits the
     * camera to all of them; an empty list returns without moving the camera.
     */
    private void addMarkers(List list,final String sysTime) {
        try{
            LatLngBounds bounds=null;
            if (list.size()==0){
                return;
            }
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i = 0; i < list.size(); i++) {
                final SalesInfoModule salesInfoModule=(SalesInfoModule) list.get(i);
                // sysTime is split on colons: index 0 is the text before the first colon, index 1
                // the minutes for a "date hour:minute:second" text.
                String[] timeStr = sysTime.split(":");
                if (salesInfoModule.isIscheck()){
                    // Entries lacking a latitude or longitude get no marker and do not count
                    // toward the camera bounds.
                    if (!StringUtils.isEmpty(salesInfoModule.getLatitude())&&!StringUtils.isEmpty(salesInfoModule.getLongitude())){
                        final double latitude=Double.parseDouble(salesInfoModule.getLatitude());
                        final double longitude=Double.parseDouble(salesInfoModule.getLongitude());
                        String[] timeStr2=salesInfoModule.getDatatime().split(":");
                        //自定义label
                        View marker_icon = LayoutInflater.from(this).inflate(AppResourceIds.salesMarker,null);
                        ImageView iv_state=marker_icon.findViewById(DrawableIds.markerState);
                        TextView tv=marker_icon.findViewById(DrawableIds.markerName);
                        String state;
                        // Online means the same leading segment and at most 10 minutes apart:
                        // sysTime ending 10:25 and datatime ending 10:17 give |25-17| = 8, online;
                        // 10:58 against 11:02 have different leading segments and count as
                        // offline.
                        if (timeStr[0].equals(timeStr2[0])){
                            System.out.println("当前时间差值"+(Integer.parseInt(timeStr[1])-Integer.parseInt(timeStr2[1])));
                            // The absolute value also treats a datatime up to 10 minutes ahead of
                            // sysTime as online.
                            if (Math.abs(Integer.parseInt(timeStr[1])-Integer.parseInt(timeStr2[1]))<=10){
                                iv_state.setImageResource(DimenIds.onlineIcon);
                                tv.setBackgroundResource(DimenIds.onlineLabel);
                                state="在线";
                            }else {
                                iv_state.setImageResource(DimenIds.offlineIcon);
                                tv.setBackgroundResource(DimenIds.offlineLabel);
                                state="不在线";
                            }
                        }else {
                            iv_state.setImageResource(DimenIds.offlineIcon);
                            tv.setBackgroundResource(DimenIds.offlineLabel);
                            state="不在线";
                        }
                        tv.setText(salesInfoModule.getUsername());
                        //创建tag，设置标注文字
                        LatLng latLng=new LatLng(latitude, longitude);
                        // Only points that got a marker are added to the bounds, so the camera
                        // frames exactly the drawn markers.
                        builder.include(latLng);
                        MarkerOptions markerOptions=new MarkerOptions();
                        markerOptions.position(latLng);
                        // The inflated layout is turned into a bitmap, so the colour and name are
                        // fixed when the marker is created.
                        markerOptions.icon(BitmapDescriptorFactory.fromView(marker_icon));
                        // The title carries name, address, fix time and the computed state on
                        // separate lines.
                        markerOptions.title("姓名："+salesInfoModule.getUsername()+"\n所在位置： "
                                +salesInfoModule.getAddress()
                                +"\n定位时间： "
                                +salesInfoModule.getDatatime()
                                +"\n状态："+state);
                        aMap.addMarker(markerOptions);
                    }
                }
            }
            // builder is never null here; if no point was included, build or moveCamera throws,
            // and the catch below prints it.
            if (builder!=null){
                bounds=builder.build();
            }
            // Zero padding fits the bounds to the map edges.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds,0));
        }catch (Exception e){
            // Any exception, such as a non-numeric coordinate from parseDouble, is printed and
            // stops the loop, leaving markers already added on the map.
            e.printStackTrace();
        }

    }

    /**
     * Empties both lists without notifying the adapter; the reload path follows it with a fresh
     * fetch that builds a new adapter.
     */
    public void clear(){
        salesList.clear();
        allSales.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The AMap MapView needs each Activity lifecycle call forwarded so it can start and stop
        // rendering.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map save its own state into the same bundle that onCreate later passes to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker!=null){
            // The info window is hidden first; returning false leaves the SDK's default click
            // handling in place.
            marker.hideInfoWindow();
        }
        return false;
    }
}
