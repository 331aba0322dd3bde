/*
 * Lists the stores of one scope (a route, a block, all stores or an agency) in four tabs: not
 * visited today, nearby, visited today and without a GPS point. onCreate reads the intent extras,
 * builds the tabs and fragments, then fetches per-store visit counts from the server into a local
 * table before initData loads the stores from the database and classifyStores splits them.
 * refreshData fills the no-point tab at once and sorts the visited and not-visited lists on a
 * background thread under refreshLock. calculateDistances then derives the nearby list from the
 * not-visited stores and the last known location. Results from the add-store, visit and
 * line-binding screens update the database and the resultOk flag, which tells onResume whether to
 * reload everything.
 */
package com.lorsavio.lib.core.module.visit.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.core.domain.GYStoreInfo;
import com.lorsavio.lib.core.menu.MenuControl;
import com.lorsavio.lib.core.module.visit.domain.GYStoreCountInfo;
import com.lorsavio.lib.core.module.visit.domain.VisitType;
import com.lorsavio.lib.view.CircleText;
import com.lorsavio.lib.view.TableBarView;
import com.lorsavio.locate.bean.LocationInfo;
import com.lorsavio.locate.support.LocateManager;

import app.locate.LocationReceiver;
import app.visit.store2.NearbyStoreFragment;
import app.visit.store2.StoreSearchFragment;
import app.visit.store2.UnvisitedStoreFragment;
import app.visit.store2.VisitStoreSearchFragment;

import res.R;

import geo.GeoUtil;
import app.info.CommonTools;
import app.net.RequestFailListener;
import app.net.RequestSuccListener;
import app.net.RequestTimeoutListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.store.map.StoreMapActivity;
import app.util.DateUtils;
import app.util.JsonUtil;
import app.util2.ActivityUtil;
import app.util2.NetTimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GYVisitMainNewActivity extends BaseStatusActivity {
    /**
     * Captions for the first and third tabs. They are static and initInUI rewrites them from
     * visitType; turnFragment and updateTabButtons compare currentFilter against them, so they
     * must be set before initFragment runs.
     */
    public static String notVisitedLabel="未拜访";
    public static String visitedLabel="已拜访";

    private String visitType; //有可能是拜访、检查
    /**
     * Chooses the store scope in initData: 0 by route id, 1 by block id, 2 all stores, 3 by agency
     * id. extraData carries the id for scopes 0, 1 and 3.
     */
    private int sourceType;

    private String extraData;

    /**
     * Stores of the current scope. The list is static and raw-typed, so every instance of this
     * screen shares it and other classes can read it. initData replaces it on each load, and
     * handleAddStoreResult appends new stores that fall inside the scope.
     */
    public static List currentStores=new ArrayList();

    private Button mapButton;
    private ImageView backButton;
    private Button addStoreButton;
    private TableBarView allTab;
    private TableBarView nearbyTab;
    private TableBarView visitedTab;
    private TableBarView unvisitedTab;
    private CircleText unvisitedCountText;
    private CircleText nearbyCountText;
    private CircleText visitedCountText;
    private CircleText noLocationCountText;

    private int normalColor;
    private int selectedColor;
    /**
     * Request codes matched in onActivityResult; the line-binding result is matched there by the
     * literal 109.
     */
    private final int addStoreRequestCode=100;
    private final int visitRequestCode=202;
    /**
     * Caption of the tab on show, always one of the two static labels or one of the two fixed
     * captions; updateTabButtons and turnFragment branch on it.
     */
    private String currentFilter;
    private String userId;
    private String userName;

    private Context context=this;
    /**
     * A failed or out-of-scope result sets this false, so the next onResume only flips it back to
     * true and skips one reload.
     */
    private boolean resultOk=true; //避免一直刷新界面
    /**
     * Becomes true after the first initData, so onResume reloads only once the first server round
     * trip has finished.
     */
    private boolean dataLoaded;

    /**
     * Created with the screen and added once in initFragment; later updates go through their
     * refresh methods.
     */
    private StoreSearchFragment allStoresFragment=new StoreSearchFragment();
    private NearbyStoreFragment nearbyFragment=new NearbyStoreFragment();
    private VisitStoreSearchFragment visitedFragment=new VisitStoreSearchFragment();
    private UnvisitedStoreFragment unvisitedFragment=new UnvisitedStoreFragment();
    /**
     * Filled by classifyStores and read by the tabs. The visited and not-visited lists are
     * replaced by new list objects, while the other two are emptied in place.
     */
    private List<GYStoreInfo> notVisitedStores=new ArrayList<>();
    private List<GYStoreInfo> nearbyStores=new ArrayList<>();
    private List<GYStoreInfo> visitedStores=new ArrayList<>();
    private List<GYStoreInfo> noLocationStores=new ArrayList<>();
    /**
     * Guards notVisitedStores while the background sort in refreshData and calculateDistances use
     * it. Java intrinsic locks are reentrant, so calculateDistances can take the lock again when
     * refreshData calls it.
     */
    private final Object refreshLock=new Object();
    /**
     * Coordinates of the last position used for distances; both the location callback and
     * background threads write them.
     */
    private String latitude;
    private String longitude;


    /**
     * Starts this screen. sourceType selects the scope and data is the route, block or agency id;
     * scope 2 does not read it.
     */
    public static void gotoAction(Context context,String visitType,int sourceType,String data) {
        Intent intent = new Intent(context, GYVisitMainNewActivity.class);
        intent.putExtra("EXTRA_VISITTYPE", visitType);
        intent.putExtra("EXTRA_SOURCETYPE", sourceType);
        intent.putExtra("EXTRA_DATA", data);
        context.startActivity(intent);
    }

    /**
     * Loads the stores of the scope from the database, splits them and refreshes the tabs. Any
     * other sourceType leaves currentStores empty and skips classification and refresh, but still
     * sets dataLoaded. calculateDistances closes the wait dialog opened here when it posts the
     * nearby list or reports a missing location.
     */
    private void initData() {
        showWaitDialog("界面加载中...");
        currentStores.clear();
        if(sourceType==0)
        {
            currentStores=GYStoreInfo.getStoreByLineId(extraData);
            classifyStores(currentStores);
            refreshData();
        }
        else if(sourceType==1)
        {
            currentStores=GYStoreInfo.getStoreByBlockId(extraData);
            classifyStores(currentStores);
            refreshData();
        }
        else if(sourceType==2)
        {
            currentStores=GYStoreInfo.getAllStore();
            classifyStores(currentStores);
            refreshData();
        }
        else if(sourceType==3) //经销商
        {
            currentStores = GYStoreInfo.getStoreByAgencyId(extraData);
            classifyStores(currentStores);
            refreshData();
        }
        dataLoaded=true;
    }

    /**
     * A success status leaves resultOk as it was, so onResume reloads. Any other status sets it
     * false, and the next onResume skips the reload.
     */
    private void handleEditResult(final Intent data){
        String status=data.getStringExtra("result_status");
        if("result_status_succ".equals(status)){
        }
        else {
            resultOk=false;
        }
        return;
    }

    /**
     * On success, saves the new store locally with derived names, then adds it to currentStores
     * when it belongs to the current scope. The block name and agency id come from the block
     * table. The add record at the end is inserted even when no store id came back.
     */
    private void handleAddStoreResult(final Intent data){
        String status=data.getStringExtra("result_status");
        if("result_status_succ".equals(status)){
            resultOk = true;

            String storeId = data.getStringExtra("result_submit_result");
            DataInfo dataInfo = (DataInfo) data.getParcelableExtra("result_submit_data");
            Map<String, ?> result = dataInfo.getMap();
            String storeName = (String) result.get("name");

            if (!TextUtils.isEmpty(storeId)) {
                String lat = (String) result.get("lat");
                String lon = (String) result.get("lon");
                String addr = (String) result.get("addr");
                String lineId = (String) result.get("lineid");
                String roomNo = (String) result.get("roomno");

                String contact = (String) result.get("contact");
                String phone = (String) result.get("phone");
                String store_channel = (String) result.get("storechannel");
                String store_prop = (String) result.get("storeprop");

                String blockId = (String) result.get("blockid"); //网点id
                // Null becomes empty so the query parameter and the later equals check against
                // extraData both have a value.
                if (blockId == null) {
                    blockId = "";
                }
                String blockName;
                String agencyId;
                // When the block is missing, the block name and agency id are left empty.
                Map<String, String> block = Database.getUniqueResult(context, "select * from t_jxs_gy_blocks where id=?", new String[]{blockId});
                if(block == null){
                    agencyId = "";
                    blockName = "";
                }else {
                    blockName = block.get("name");
                    agencyId = block.get("agency_id");
                }

                if(agencyId == null){
                    agencyId = "";
                }

                //渠道
                String store_channel_name = "";
                // Channel codes 1 and 2 map to two fixed names; any other code, or null, gives an
                // empty name.
                store_channel_name = "1".equals(store_channel) ? "直供" : "";
                if (TextUtils.isEmpty(store_channel_name)) {
                    store_channel_name = "2".equals(store_channel) ? "二批" : "";
                }
                //门店属性
                String store_prop_name = "";
                // Property codes 1, 2 and 3 map to three names in turn. For example, code 3 fails
                // the first two tests and takes the third name, while code 4 ends as an empty
                // name.
                store_prop_name = "1".equals(store_prop) ? "餐饮" : "";
                if (TextUtils.isEmpty(store_prop_name)) {
                    store_prop_name = "2".equals(store_prop) ? "零售" : "";
                }
                if (TextUtils.isEmpty(store_prop_name)) {
                    store_prop_name = "3".equals(store_prop) ? "二批" : "";
                }

                String hasgps = (String) result.get("hasgps");
                String lineName = "";
                // A store with a line id gets the line name looked up and is bound to that line.
                // With no line id, the store is saved with an empty line id and no mapping row.
                if (lineId != null) {
                    Map<String, String> line = Database.getUniqueResult(context, "select * from gy_line_info where id=?", new String[]{lineId});
                    if (line != null) {
                        lineName = line.get("name");
                    }
                    //把添加的门店绑定到线路上
                    Database.execSql(this, "insert or replace into gy_line_store_mappinginfo (storeid,lineid) values (?,?)", new Object[]{storeId, lineId});
                } else {
                    lineId = "";
                }

                //先存入表
                Database.execSql(
                        context,
                        "insert or replace into t_jxs_gy_store (id,name,lat,lon,addr,line_id,room_no," +
                                "contact,phone,store_channel,store_prop" +
                                ",hasgps,store_channel_name,store_prop_name,line_name,block_id" +
                                ",block_name,agency_id,emp_id,principal" +
                                ") values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" +
                                ")",
                        new String[]{
                                storeId, storeName, lat, lon, addr, lineId, roomNo,
                                contact,phone,store_channel,store_prop,
                                hasgps,store_channel_name,store_prop_name,lineName,blockId,
                                blockName, agencyId, userId,userName});
                //存入uistore
                GYStoreInfo storeInfo = new GYStoreInfo();
                storeInfo.setId(storeId);
                storeInfo.setName(storeName);
                storeInfo.setRoom_no(roomNo);
                storeInfo.setLat(lat);
                storeInfo.setLon(lon);
                storeInfo.setAddr(addr);
                storeInfo.setLine_id(lineId);
                storeInfo.setLine_name(lineName);
                storeInfo.setContact(contact);
                storeInfo.setHasgps(hasgps);
                storeInfo.setPhone(phone);
                storeInfo.setStore_channel_name(store_channel_name);
                storeInfo.setStore_prop_name(store_prop_name);
                storeInfo.setStore_prop(store_prop);
                storeInfo.setStore_channel(store_channel);
                storeInfo.setBlock_id(blockId);
                storeInfo.setBlock_name(blockName);
                storeInfo.setBlock_name2(blockName);
                storeInfo.setAgencyId(agencyId);
                storeInfo.setEmpId(userId);
                storeInfo.setPrincipal(userName);
                //检查
                if (lineId.equals(extraData) && sourceType == 0) {
                    // The store joins the list only when it matches the scope initData uses: its
                    // line id for scope 0, its block id for 1, any store for 2 and its agency id
                    // for 3. For example, with scope 0 and extraData L1, a store on line L2
                    // reaches the last branch and sets resultOk false, so onResume does not
                    // reload.
                    currentStores.add(storeInfo);
                } else if (blockId.equals(extraData) && sourceType == 1) {
                    currentStores.add(storeInfo);
                } else if (sourceType == 2) { //全部
                    currentStores.add(storeInfo);
                } else if (agencyId.equals(extraData) && sourceType == 3) {
                    currentStores.add(storeInfo);
                } else { //不属于当前查看的范围
                    resultOk = false;
                }
            }
            // Runs for every successful result, even one without a store id, and logs the store
            // with the current date from DateUtils.
            Database.execSql(context, "insert into gy_addstoreinfo (storeid,storename,addtime) values(?,?,?)", new Object[]{storeId, storeName, DateUtils.getSimpDateStr()});
        }else {
            resultOk=false;
        }
        return;
    }

    /**
     * Applies a line-binding change for a store. Line id 0 removes its mapping row; any other id
     * inserts a row when the store has none, or updates the existing one. A missing store id or
     * line id changes nothing but leaves resultOk true, and a failed status sets it false.
     */
    private void handleLineResult(Intent data){
        String status=data.getStringExtra("result_status");
        if("result_status_succ".equals(status)){
            resultOk=true;
            String storeId = data.getStringExtra("result_submit_result");
            DataInfo dataInfo = (DataInfo) data.getParcelableExtra("result_submit_data");
            Map<String, ?> result = dataInfo.getMap();
            if(!TextUtils.isEmpty(storeId)){
                String lineId = (String) result.get("lineid");
                if(!TextUtils.isEmpty(lineId)){
                    if("0".equals(lineId)) { //删除绑定的线路
                        Database.execSql(this, "delete from gy_line_store_mappinginfo where storeid=?", new Object[]{storeId});
                    }else {
                        // This lookup decides between insert and update.
                        Map<String, String> line = Database.getUniqueResult(this, "select * from gy_line_store_mappinginfo where storeid=?", new String[]{storeId});
                        if(line == null){
                            Database.execSql(this, "insert into gy_line_store_mappinginfo (storeid,lineid) values (?,?)", new Object[]{storeId, lineId});
                        }else {
                            Database.execSql(this, "update gy_line_store_mappinginfo set lineid=? where storeid=?", new Object[]{lineId, storeId});
                        }
                    }
                }
            }
            return;
        }
        resultOk=false;
    }

    /**
     * Sends each result to its handler by request code and ignores results without data.
     * Exceptions from the handlers, for example from a null result_submit_data, are printed and
     * swallowed, and resultOk keeps whatever value it had when the handler stopped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        log("onActivityResult:"+requestCode);
        try {
            if(requestCode==addStoreRequestCode&&data!=null){ //添加门店
                handleAddStoreResult(data);
            }else if(requestCode==visitRequestCode&&data!=null){
                handleEditResult(data);

            }else if(requestCode==109&&data!=null){//关联线路
                handleLineResult(data);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Presses the one tab that matches currentFilter and releases the other three; a filter that
     * matches none changes nothing.
     */
    private void updateTabButtons(){
        if(currentFilter.equals(notVisitedLabel)){
            allTab.setBtnPressed(true);
            nearbyTab.setBtnPressed(false);
            visitedTab.setBtnPressed(false);
            unvisitedTab.setBtnPressed(false);
        }else if(currentFilter.equals("附近")){
            allTab.setBtnPressed(false);
            nearbyTab.setBtnPressed(true);
            visitedTab.setBtnPressed(false);
            unvisitedTab.setBtnPressed(false);
        }else if(currentFilter.equals(visitedLabel)){
            allTab.setBtnPressed(false);
            nearbyTab.setBtnPressed(false);
            visitedTab.setBtnPressed(true);
            unvisitedTab.setBtnPressed(false);
        }else if(currentFilter.equals("未打点")){
            allTab.setBtnPressed(false);
            nearbyTab.setBtnPressed(false);
            visitedTab.setBtnPressed(false);
            unvisitedTab.setBtnPressed(true);
        }
    }


    /**
     * Recomputes distances of the not-visited stores from the last known location and publishes
     * those under 1000, nearest first, as the nearby list. With recheck false, a store keeps its
     * cached distance unless that distance is 0 or below or Integer.MAX_VALUE. For example, a
     * cached 350 is reused and listed, while a cached 1500 is reused and left out. The method runs
     * on a background thread and posts its UI updates to the main thread.
     */
    private void calculateDistances(final boolean recheck) {
        log("culDistance start");
        LocationInfo lastLocation = LocateManager.INSTANCE.getLastLocation();
        // Without a location, the dialog closes, an error is shown and the nearby list keeps its
        // old content.
        if (lastLocation == null || lastLocation.isEmptyLocate()) {
            log("last locate is null");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    closeWaitDialog();
                    CommonTools.alertError(context, "暂时无法获取位置信息！");
                }
            });
            return;
        }
        // These come from the manager's last location, even right after refreshLocate has stored
        // coordinates from its own callback.
        latitude = lastLocation.getLat();
        longitude = lastLocation.getLng();
        final List<GYStoreInfo> nearby = new ArrayList<>();
        synchronized (refreshLock) {
            for (GYStoreInfo store : notVisitedStores) {
                int distance = store.getDistance();
                // The distance is cached on the store object, so it lasts until initData reloads
                // the stores.
                if (recheck || distance <= 0 || distance == Integer.MAX_VALUE) {
                    distance = (int) GeoUtil.culDistance(latitude, longitude, store.getLat(), store.getLon());
                    store.setDistance(distance);
                }
                // The threshold is in whatever unit GeoUtil.culDistance returns.
                if (distance < 1000) {
                    nearby.add(store);
                }
            }
        }
        // Sorts the local list outside the lock; Collections.sort is stable, so stores at equal
        // distance keep their order.
        Collections.sort(nearby, new Comparator<GYStoreInfo>() {
            @Override
            public int compare(GYStoreInfo lhs, GYStoreInfo rhs) {
                if (lhs.getDistance() < rhs.getDistance()) {
                    return -1;
                } else if (lhs.getDistance() == rhs.getDistance()) {
                    return 0;
                }
                return 1;
            }
        });

        log("culDistance done");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The field, fragment and badge change together on the main thread.
                nearbyStores = nearby;
                nearbyFragment.refresh(nearby);
                setCountText(nearbyCountText,nearby.size());
                closeWaitDialog();
            }
        });
    }


    /**
     * Zero hides the badge; a count of 7 shows it with the text 7.
     */
    private void setCountText(CircleText countText,int count){
        if(count==0){
            countText.setVisibility(View.GONE);
        }else {
            countText.setVisibility(View.VISIBLE);
            countText.setText(String.valueOf(count));
        }
    }


    /**
     * Fetches per-store visit counts from the server, replaces the local gy_store_visit_count
     * table, then runs callback. Failure and timeout also run callback, so loading goes on with
     * whatever the table already holds. The request code depends on whether the menu item
     * gdyanjing_startwork is visible.
     */
    public static void initStoreVisitCount(final BaseStatusActivity activity, final Runnable callback){
        ResultHandler rh=new ResultHandler(activity, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String result) {
                // The table is cleared only after a successful response, so a failed request keeps
                // the old counts.
                Database.clearTable(activity,"gy_store_visit_count");
                List<GYStoreCountInfo> list = JsonUtil.getListObjFromJsonStr(result, GYStoreCountInfo.class);
                Database.multiInsert(activity,list,1);
                callback.run();
            }
        },true);

        rh.setINetFailListener(new RequestFailListener() {
            @Override
            public void doWhenFail(String result) {
                callback.run();
            }
        });
        rh.setTimeoutListener(new RequestTimeoutListener() {
            @Override
            public void doWhenTimeout() {
                callback.run();
            }
        });

        // msg stays an empty object, so the request carries nothing beyond its code.
        JSONObject code=new JSONObject();
        JSONObject msg=new JSONObject();
        try {
            if(MenuControl.isMenuVisibile(activity,"gdyanjing_startwork")){
                code.put("code","GY_GET_STORE_VISITING_COUNT_DETAILS_BY_USER");
            }else {
                code.put("code","GY_GET_STORE_VISITING_COUNT_DETAILS_BY_MANAGE");
            }
            code.put("value",msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        WorkLogic.requestJson(activity,"NI_MOBILE",code,rh,0);
    }

    /**
     * Splits stores into no-GPS, visited-today and not-visited lists and sets each store's visit
     * flag. A store whose hasgps is not 1 goes to noLocationStores, whatever its visit state. A
     * store counts as visited when gy_visit_store_info has a row with its id, a last visit time
     * equal to today's network date and status 1. For example, a store with hasgps 1 and such a
     * row lands in visitedStores, while the same store with hasgps 0 lands only in the no-GPS
     * list.
     */
    private void classifyStores(List<GYStoreInfo> stores){
        List<GYStoreInfo> notVisited=new ArrayList<>();
        // The visit lists are built new and assigned at the end, so lists held by a running
        // refreshData task stay unchanged.
        nearbyStores.clear();
        List<GYStoreInfo> visited=new ArrayList<>();
        noLocationStores.clear();

        List<Map<String,String>> visistedList=Database.execQuery(context,"select * from gy_visit_store_info where last_visit_time=? and last_visit_status=?",new String[]{NetTimeUtil.getNetDateStrWithLogin(),"1"});
        // Only the keys matter; the map serves as a set of visited store ids.
        Map<String,String> visitMap=new HashMap<>();
        for(Map<String,String> map:visistedList){
            String id=map.get("id");
            visitMap.put(id,"");
        }

        for(int i=0;i<stores.size();i++){
            GYStoreInfo store=stores.get(i);
            if(!"1".equals(store.getHasgps())){ //未打点
                noLocationStores.add(store);
                continue;
            }

            String storeId=store.getId();
            if(visitMap.containsKey(storeId)){
                store.setVisit(true);
                visited.add(store);
            }else {
                store.setVisit(false);
                notVisited.add(store);
            }
        }
        notVisitedStores=notVisited;
        visitedStores=visited;
    }



    /**
     * Fetches visit counts first so the sort by visit count sees fresh values, then loads the
     * stores in the callback.
     */
    private void loadVisitCounts(){
        showWaitDialog("界面加载中...");
        initStoreVisitCount(GYVisitMainNewActivity.this, new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });
    }


    /**
     * Sets the labels and title from visitType, binds the header buttons and the four tabs, and
     * wires each tab to set currentFilter and switch fragments. A visitType that is neither
     * salesman nor executive uses the check labels and hides the add-store button.
     */
    private void initUI(){
        TextView title = (TextView) findViewById(R.id.title_text);

        addStoreButton = (Button) findViewById(R.id.btn_add_store);
        if (VisitType.salesman.name().equals(visitType)) { //拜访
            notVisitedLabel = "未拜访";
            visitedLabel = "已拜访";
            title.setText("终端拜访");
        } else if (VisitType.executive.name().equals(visitType)) { //检查
            notVisitedLabel = "未检查";
            visitedLabel = "已检查";
            title.setText("终端检查");
        } else {
            notVisitedLabel = "未检查";
            visitedLabel = "已检查";
            addStoreButton.setVisibility(View.GONE);
            title.setText("终端检查");
        }
        mapButton = (Button) findViewById(R.id.btn_map);
        mapButton.setVisibility(View.VISIBLE);
        backButton = (ImageView) findViewById(R.id.btn_back);

        allTab=(TableBarView)findViewById(R.id.tab_not_visited);
        nearbyTab=(TableBarView)findViewById(R.id.tab_nearby);
        visitedTab=(TableBarView)findViewById(R.id.tab_visited);
        unvisitedTab=(TableBarView)findViewById(R.id.tab_no_location);

        normalColor=getResources().getColor(R.color.tab_text_normal);
        selectedColor=getResources().getColor(R.color.tab_text_selected);

        allTab.setStyle(R.drawable.tab_not_visited_normal,R.drawable.tab_not_visited_pressed,normalColor,selectedColor,notVisitedLabel);
        nearbyTab.setStyle(R.drawable.tab_nearby_normal,R.drawable.tab_nearby_pressed,normalColor,selectedColor,"附近");
        visitedTab.setStyle(R.drawable.tab_visited_normal,R.drawable.tab_visited_pressed,normalColor,selectedColor,visitedLabel);
        unvisitedTab.setStyle(R.drawable.tab_no_location_normal,R.drawable.tab_no_location_pressed,normalColor,selectedColor,"未打点");

        unvisitedCountText=(CircleText)findViewById(R.id.count_not_visited);
        unvisitedCountText.setBackgroundColor(getResources().getColor(R.color.count_badge));

        nearbyCountText=(CircleText)findViewById(R.id.count_nearby);
        nearbyCountText.setBackgroundColor(getResources().getColor(R.color.count_badge));

        visitedCountText=(CircleText)findViewById(R.id.count_visited);
        visitedCountText.setBackgroundColor(getResources().getColor(R.color.count_badge));

        noLocationCountText=(CircleText)findViewById(R.id.count_no_location);
        noLocationCountText.setBackgroundColor(getResources().getColor(R.color.count_badge));

        allTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentFilter=notVisitedLabel;
                turnFragment();
            }
        });
        nearbyTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentFilter="附近";
                turnFragment();
            }
        });
        visitedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentFilter=visitedLabel;
                turnFragment();
            }
        });
        unvisitedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentFilter="未打点";
                turnFragment();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        addStoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form's result returns to onActivityResult under addStoreRequestCode and goes
                // to handleAddStoreResult.
                ActivityUtil.gotoAction(context, "com.lorsavio.legwork.configuration.activity.ConfigFormActivity", "yj_store_add_new", "yj_store_add_new", null, null, Integer.valueOf(addStoreRequestCode));
            }
        });
        mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StoreMapActivity.class);
                intent.putExtra("EXTRA_SOURCETYPE", sourceType);
                intent.putExtra("EXTRA_DATA", extraData);
                intent.putExtra("EXTRA_VISITTYPE", visitType);
                // Request code 99 matches no branch in onActivityResult, so the map's result leads
                // only to the usual onResume reload.
                startActivityForResult(intent,99);
            }
        });
    }

    /**
     * Adds all four list fragments in one transaction with only the not-visited list on show, and
     * presses its tab. It must run after initUI, because it reads notVisitedLabel and presses the
     * tabs that initUI binds.
     */
    private void initFragment(){
        allStoresFragment.setEmptyText("无数据信息");
        nearbyFragment.setEmptyText("无数据信息");
        visitedFragment.setEmptyText("无数据信息");
        unvisitedFragment.setEmptyText("无数据信息");
        FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
        // replace drops the fragments restored with a recreated screen, so only these four are shown.
        ft.replace(R.id.fragment_container,allStoresFragment);
        ft.add(R.id.fragment_container,visitedFragment);
        ft.add(R.id.fragment_container,nearbyFragment);
        ft.add(R.id.fragment_container,unvisitedFragment);

        ft.hide(nearbyFragment);
        ft.hide(visitedFragment);
        ft.hide(unvisitedFragment);
        currentFilter=notVisitedLabel;
        updateTabButtons();
        ft.commit();
    }

    /**
     * Throws IllegalArgumentException when visitType is not the name of a VisitType constant;
     * onCreate replaces only an empty value.
     */
    public VisitType getVisitType(){
        return VisitType.valueOf(visitType);
    }

    /**
     * Reads the extras, defaulting to a salesman visit and scope 0. It then builds the views and
     * fragments, and last starts the visit-count request that leads to the first data load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gy_visit_main_new);
        visitType=getIntent().getStringExtra("EXTRA_VISITTYPE");
        if(TextUtils.isEmpty(visitType)) { //默认拜访
            visitType=VisitType.salesman.name();
        }
        sourceType=getIntent().getIntExtra("EXTRA_SOURCETYPE",0);
        extraData=getIntent().getStringExtra("EXTRA_DATA");
        userId = MyApplication.getUserId_2();
        userName=MyApplication.getUserName();
        initUI();
        initFragment();
        loadVisitCounts();
    }


    /**
     * Updates the no-GPS tab at once, then sorts the visited and not-visited lists by visit count
     * on a background thread. It posts each list to its tab and ends with calculateDistances for
     * the nearby tab. The lists are captured first, so a later classifyStores, which assigns new
     * lists, cannot swap them under this task.
     */
    private void refreshData(){
        unvisitedFragment.refresh(noLocationStores);
        setCountText(noLocationCountText,noLocationStores.size());

        final List<GYStoreInfo> visited=visitedStores;
        final List<GYStoreInfo> notVisited=notVisitedStores;
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // The whole sequence holds refreshLock, so two refreshes run one after the other,
                // and calculateDistances takes the same lock again.
                synchronized (refreshLock) {
                    sortByVisitCount(visited);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            visitedFragment.refresh(visited);
                            setCountText(visitedCountText,visited.size());
                        }
                    });

                    sortByVisitCount(notVisited);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            allStoresFragment.refresh(notVisited);
                            setCountText(unvisitedCountText,notVisited.size());
                        }
                    });

                    calculateDistances(false);
                }
            }
        });
    }

    /**
     * Sorts in place by ascending visit count; stores with equal counts keep their order.
     */
    private void sortByVisitCount(List<GYStoreInfo> stores) {
        Collections.sort(stores, new Comparator<GYStoreInfo>() {
            @Override
            public int compare(GYStoreInfo lhs, GYStoreInfo rhs) {
                int lhsCount=lhs.getVisitcount();
                int rhsCount=rhs.getVisitcount();
                if(lhsCount<rhsCount){
                    return -1;
                }else if(lhsCount==rhsCount){
                    return 0;
                }
                return 1;
            }
        });
    }


    /**
     * Builds one transaction that shows the fragment for currentFilter and hides the other three;
     * a filter that matches none commits an empty transaction.
     */
    private void turnFragment(){
        FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
        if(currentFilter.equals(notVisitedLabel)){
            ft.show(allStoresFragment);
            updateTabButtons();
            ft.hide(nearbyFragment);
            ft.hide(visitedFragment);
            ft.hide(unvisitedFragment);
        }else if(currentFilter.equals("附近")){
            ft.show(nearbyFragment);
            updateTabButtons();
            ft.hide(allStoresFragment);
            ft.hide(visitedFragment);
            ft.hide(unvisitedFragment);
        }else if(currentFilter.equals(visitedLabel)){
            ft.show(visitedFragment);
            updateTabButtons();
            ft.hide(allStoresFragment);
            ft.hide(nearbyFragment);
            ft.hide(unvisitedFragment);
        }else if(currentFilter.equals("未打点")){
            ft.show(unvisitedFragment);
            updateTabButtons();
            ft.hide(allStoresFragment);
            ft.hide(nearbyFragment);
            ft.hide(visitedFragment);
        }
        ft.commit();
    }

    /**
     * Reloads the stores each time the screen returns, except before the first data load has
     * finished and once after a result that cleared resultOk.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(!resultOk){ //上一次返回结果无需刷新，跳过本次加载
            resultOk=true;
            return;
        }
        if(dataLoaded){
            initData();
        }
    }

    /**
     * Requests a new location. On an empty fix it warns and closes the dialog; otherwise it
     * recomputes the distance of every not-visited store with recheck true on a background thread.
     */
    public void refreshLocate(){
        LocateManager.INSTANCE.startMainLocationClient(new LocationReceiver() {
            @Override
            public void onReceive(final LocationInfo nLocation) {
                if (GeoUtil.isEmptyLocateInfo(nLocation.getLat(), nLocation.getLng(), nLocation.getAddress())) {
                    CommonTools.alert(context, "当前定位失败", 2);
                    closeWaitDialog();
                } else {
                    latitude = nLocation.getLat();
                    longitude = nLocation.getLng();
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            calculateDistances(true);
                        }
                    });
                }
            }
        });
    }

}
