/*
 * Replays one salesperson's recorded track for one day on an AMap map, using the salesperson id
 * and date taken from the launching intent. Every reload (next or previous day, the date picker, a
 * click in the salesperson list) calls resetMap and then SalesTrackApi with the shared callback,
 * which parses the points and runs drawTrackLine once per load, guarded by the rendered flag.
 * drawTrackLine draws segments and markers, fits the camera and converts the points into
 * screenPoints. The play button builds a sequence of cursor animations from screenPoints, and the
 * animator's listener keeps the animating flag current for the touch guard. MapView lifecycle
 * calls are forwarded from the activity.
 */
package com.lorsavio.lib.core.module.map.activity;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.core.module.map.domain.LatLngModule;
import com.lorsavio.lib.core.module.map.domain.TrackSalesModule;

import app.resid.AppResourceIds;
import app.resid.DimenIds;
import app.resid.DrawableIds;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import app.net.RequestSuccListener;
import app.util.StringUtils;
import app.util.DateUtils;
import app.route.SalesTrackApi;
import app.route.SalesTrackParser;
import app.info.CommonTools;
import app.util2.LocateManager2;
import adapter2.TrackSalesAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 业务员轨迹回放
 */
public class SalesTrackPlayActivity extends BaseStatusActivity implements
        AMap.OnMapLoadedListener, AMap.OnMarkerClickListener {
    /**
     * Created in onCreate; onPause, onResume, onDestroy and onSaveInstanceState forward to it.
     */
    private MapView mapView;
    /**
     * Obtained from mapView in init. resetMap clears it, and the play button clears it before
     * redrawing.
     */
    private AMap map;
    private ImageView nextDayButton;
    /**显示当前日期*/
    private TextView dateText;
    private ImageView prevDayButton;
    /**播放、重播、暂停按钮*/
    private ImageView playButton, restartButton, pauseButton;
    /**
     * Image moved over the map by translation animations during playback; hidden again by resetMap
     * and by touches while no playback runs.
     */
    private ImageView cursorView;
    /**
     * filterLayout's touch listener swallows touches while animating is true; searchLayout is
     * shown or hidden together with the drawer.
     */
    private LinearLayout filterLayout, searchLayout;
    /**
     * Lives in the list header; its text filters salesList out of allSales.
     */
    private EditText searchEdit;
    /** 业务员列表当前显示的数据*/
    private List<TrackSalesModule> salesList;
    /**全部业务员的数据*/
    private List<TrackSalesModule> allSales;
    /** 轨迹点位数据*/
    private List<LatLngModule> trackPoints = new ArrayList<>();
    /**轨迹点位屏幕坐标数据*/
    private List<Point> screenPoints = new ArrayList<>();
    /**
     * Row 0 is the search header view, so sales rows start at position 1.
     */
    private ListView salesListView;
    /**
     * Toggled by the filter image and closed after a salesperson is picked.
     */
    private SlidingDrawer filterDrawer;
    /**
     * Stays null until the sales list request returns a non-empty list; the search watcher does
     * nothing while it is null.
     */
    private TrackSalesAdapter salesAdapter;
    /**动画是否正在播放*/
    private boolean animating = false;
    /**
     * Current playback set, replaced on each play press and each list click. The pause button and
     * the filter button cancel it.
     */
    private AnimatorSet animatorSet;
    /**
     * Comes from EXTRA_TYPE with a default of 1, and is passed to both getSalesList and
     * dataParser.
     */
    private int type;
    /**
     * Starts as the intent's salesId and is replaced when a list row is clicked; every track
     * request uses it.
     */
    private String salesId;
    /**
     * One success listener shared by all track requests, so every reload path ends in the same
     * parse-and-draw step.
     */
    private RequestSuccListener callback;
    /**地图是否进行了渲染*/
    private boolean rendered = false;
    /**定义日历*/
    private Calendar calendar = Calendar.getInstance();

    /**填充数据*/
    private void init(){
        // Used both as the first request's date and as dateText's initial text, from which the
        // next and previous day buttons compute their dates.
        String chooseTime = getIntent().getStringExtra("chooseTime");
        salesId = getIntent().getStringExtra("salesId");
        // Replaces trackPoints with the parsed list and draws only if this load has not been drawn
        // yet. Each reload path runs resetMap first, which sets rendered back to false.
        callback = new RequestSuccListener() {
            @Override
            public void doWhenSucc(String result) {
                trackPoints = SalesTrackParser.salesTrackInfo(result);
                if(!rendered) {
                    drawTrackLine();
                    rendered = true;
                }
            }
        };
        SalesTrackApi.getSalesTrackofData(this,salesId,chooseTime,callback);
        //init map
        if(map == null) {
            map = mapView.getMap();
        }
        //init view
        filterLayout = ((LinearLayout) findViewById(DrawableIds.filterLayout));
        searchLayout = ((LinearLayout) findViewById(DrawableIds.searchLayout));
        TextView backText = ((TextView) findViewById(DrawableIds.titleView));
        ImageView backImage = ((ImageView) findViewById(DrawableIds.backButton));
        nextDayButton = ((ImageView) this.findViewById(DrawableIds.nextDayButton));
        prevDayButton = ((ImageView) this.findViewById(DrawableIds.prevDayButton));
        cursorView = ((ImageView) findViewById(DrawableIds.cursorView));
        dateText = ((TextView) findViewById(DrawableIds.dateText));
        playButton = ((ImageView) findViewById(DrawableIds.playButton));
        restartButton = ((ImageView)findViewById(DrawableIds.restartButton));
        pauseButton = ((ImageView)findViewById(DrawableIds.pauseButton));
        ImageView filterImage = ((ImageView) findViewById(DrawableIds.reportImageView));
        salesListView = ((ListView) findViewById(DrawableIds.salesListView));
        filterDrawer = ((SlidingDrawer)findViewById(DrawableIds.filterDrawer));

        // 初始化Title
        backText.setText("轨迹回放");

        // 下一天按钮
        nextDayButton.setOnClickListener(new ButtonClickListener());
        // Every button gets a ButtonClickListener, which branches on the clicked view's id.
        backImage.setOnClickListener(new ButtonClickListener());
        filterImage.setOnClickListener(new ButtonClickListener());
        playButton.setOnClickListener(new ButtonClickListener());
        restartButton.setOnClickListener(new ButtonClickListener());
        pauseButton.setOnClickListener(new ButtonClickListener());
        // 上一天按钮
        prevDayButton.setOnClickListener(new ButtonClickListener());
        //业务员列表的搜索头部视图
        View v = LayoutInflater.from(this).inflate(AppResourceIds.salesListHeader,null);
        // The header carries a select-all text and checkbox; both are hidden because this list
        // only supports picking one salesperson.
        searchEdit = ((EditText)v.findViewById(DrawableIds.searchEdit));
        TextView temp1 = (TextView)v.findViewById(DrawableIds.selectAllText);
        CheckBox temp2 = (CheckBox)v.findViewById(DrawableIds.selectAllCheck);
        temp1.setVisibility(View.GONE);
        temp2.setVisibility(View.GONE);
        // Rebuilds salesList in place from allSales on each edit and then notifies the adapter,
        // which holds salesList itself.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Before the sales list has loaded there is nothing to filter.
                if (salesAdapter == null) {
                    return;
                }
                // An empty query restores the full list; both branches end with salesList equal to
                // allSales. Example: with 5 salespeople and 2 left by a filter, clearing the text
                // clears the 2 and re-adds all 5.
                if(StringUtils.isEmpty(s.toString())){
                    if(salesList.isEmpty()) {
                        for (TrackSalesModule trackSalesModule : allSales) {
                            salesList.add(trackSalesModule);
                        }
                        salesAdapter.notifyDataSetChanged();
                    }else{
                        salesList.clear();
                        for (TrackSalesModule trackSalesModule : allSales) {
                            salesList.add(trackSalesModule);
                        }
                        salesAdapter.notifyDataSetChanged();
                    }
                }else{
                    // A non-empty query keeps names containing the text as a substring
                    // (String.contains, case-sensitive). Clearing first prevents duplicates when
                    // the query changes from one filter to another.
                    if(!salesList.isEmpty()){
                        salesList.clear();
                        for (TrackSalesModule trackSalesModule : allSales) {
                            if (trackSalesModule.getName().contains(s.toString())){
                                salesList.add(trackSalesModule);
                            }
                        }
                    }else{
                        for (TrackSalesModule trackSalesModule : allSales) {
                            if (trackSalesModule.getName().contains(s.toString())){
                                salesList.add(trackSalesModule);
                            }
                        }
                    }
                    salesAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The header is added here, before the sales-list response sets an adapter, so it stays
        // row 0.
        salesListView.addHeaderView(v);

        dateText.setText(chooseTime);
        //select 年月日
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the calendar field's date, which is set when the activity is
                // created, not on the date shown in dateText.
                new DatePickerDialog(SalesTrackPlayActivity.this, dateSetListener,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        //添加touch事件的拦截，使动画在执行过程中不能够取消，或者重新播放，使animation不能够响应触摸事件
        filterLayout.setOnTouchListener(new View.OnTouchListener() {
            /**
             * 动画播放中拦截触摸事件；未播放时隐藏游标
             */
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When no playback runs, a touch hides the cursor. Returning animating consumes
                // touches only during playback, so the filter controls cannot interrupt it.
                if(!animating){
                    cursorView.setFocusable(true);
                    cursorView.setVisibility(View.INVISIBLE);
                }
                return animating;
            }
        });
        salesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the search header, not a salesperson.
                if (position == 0) {
                    return;
                }
                /**
                 * 因为是clear,animator也会发生改变
                 * */
                animatorSet = createAnimator();
                try {
                    showWaitDialog("地图加载中...", true);
                    // The map and points are cleared before the request, so the callback draws
                    // onto an empty map with rendered false.
                    resetMap();
                    // The list has the search view as header row 0, so sales rows start at
                    // position 1 and need the minus one; a click on the header returns above.
                    salesId = salesList.get(position - 1).getId();
                    SalesTrackApi.getSalesTrackofData(SalesTrackPlayActivity.this,salesId,
                            dateText.getText().toString().trim(),
                            callback);
                    //关闭drawer
                    filterDrawer.close();
                    // The search area goes away together with the drawer so the map is visible for
                    // the new track.
                    searchLayout.setVisibility(View.GONE);
                    searchLayout.setFocusable(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //loading
        showWaitDialog("地图加载中...", true);
    }

    /**重置地图信息*/
    private void resetMap(){
        // Clearing both point lists means a play press before new data arrives has no segments to
        // animate. rendered = false lets the next callback draw.
        cursorView.setFocusable(true);
        cursorView.setVisibility(View.INVISIBLE);
        trackPoints.clear();
        screenPoints.clear();
        rendered = false;
        map.clear();
    }

    /**
     * monthOfYear is zero-based, so 1 is added. Example: monthOfYear 2 and dayOfMonth 5 pass "3:5"
     * to DateUtils.getMonthAndDay, and the year and a dash are put in front. The new date then
     * reloads the track for the current salesId.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            String dateString = year
                    + "-"
                    + DateUtils.getMonthAndDay((monthOfYear + 1) + ":"
                    + dayOfMonth);
            dateText.setText(dateString);
            showWaitDialog("地图加载中...", true);
            resetMap();
            SalesTrackApi.getSalesTrackofData(SalesTrackPlayActivity.this,salesId,
                    dateText.getText().toString().trim(),
                    callback);
        }
    };


    /**
     * Builds an empty set whose listener keeps animating and the play button in step with
     * playback. Callers add the child animations.
     */
    private AnimatorSet createAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Play stays unclickable while running; both end and cancel make it clickable
                // again and clear animating.
                playButton.setClickable(false);
                animating = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                playButton.setClickable(true);
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                playButton.setClickable(true);
                animating = false;
            }
        });

        return animatorSet;
    }

    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            // The field is replaced first, so pause and the filter button act on this playback. If
            // nothing runs and points exist, the map is cleared and redrawn, which also recomputes
            // screenPoints.
            if (i == DrawableIds.playButton) {
                animatorSet = createAnimator();
                List<Animator> animations = new ArrayList<Animator>();
                cursorView.setVisibility(View.VISIBLE);
                //动画未播放且已有点位时，重新绘制轨迹
                if(!animating && screenPoints.size() != 0){
                    showWaitDialog("地图加载中...", true);
                    map.clear();
                    drawTrackLine();
                }
                // Offsets that turn map screen coordinates into cursor translations. x is shifted
                // by half the cursor width to centre it; y is shifted by the drawableZ2 layout's
                // height plus half the cursor height.
                int val = ((LinearLayout) SalesTrackPlayActivity.this.findViewById(DrawableIds.drawableZ2)).getHeight()+(cursorView.getHeight()/2);
                int cursorXTime = cursorView.getWidth()/2;
                // One child set per pair of consecutive points: 4 points give 3 segments. With 0
                // or 1 point the loop does not run and the started set is empty.
                for(int i1=0;i1<screenPoints.size()-1;i1++){
                    log("当期的点为="+screenPoints.size());
                    // This local set shadows the field; the field is the outer set that plays the
                    // segments in order.
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator moveXTime = ObjectAnimator.ofFloat(cursorView, "translationX", screenPoints.get(i1).x-cursorXTime, screenPoints.get(i1+1).x-cursorXTime);
                    log("当期x1的偏移量"+screenPoints.get(i1).x);
                    log("当前x2的偏移量"+screenPoints.get(i1+1).x);
                    ObjectAnimator moveYTime = ObjectAnimator.ofFloat(cursorView, "translationY", screenPoints.get(i1).y-val, screenPoints.get(i1 + 1).y-val);
                    log("当前y1的偏移量"+screenPoints.get(i1).y);
                    log("当前y2的偏移量"+screenPoints.get(i1 + 1).y);
                    // X and Y run together, so each segment is a straight move from one point to
                    // the next.
                    animatorSet.play(moveXTime).with(moveYTime);
                    animations.add(animatorSet);
                }
                animatorSet.playSequentially(animations);
                // AnimatorSet.setDuration applies to every child, so each segment lasts 1000 ms: 3
                // segments take about 3 seconds.
                animatorSet.setDuration(1000);
                // The child count is used only for the log line below.
                int num = animatorSet.getChildAnimations().size();
                log("当前数量="+num);
                animatorSet.start();

            }else if (i==DrawableIds.restartButton){//重播暂时不用
            }else if (i==DrawableIds.pauseButton){
                // Cancelling fires onAnimationCancel, which resets animating and makes play
                // clickable again.
                if(animatorSet!= null && animatorSet.isRunning())
                    animatorSet.cancel();
            }else if (i == DrawableIds.backButton) {
                back();
            } else if (i == DrawableIds.nextDayButton) {
                // Shifts the shown date by one day through DateUtils.getSimpDate, then reloads
                // that day's track for the current salesId.
                showWaitDialog("地图加载中...", true);
                resetMap();
                String dateString = DateUtils.getSimpDate(
                        dateText.getText().toString().trim(), +1);
                dateText.setText(dateString);
                SalesTrackApi.getSalesTrackofData(SalesTrackPlayActivity.this,salesId,dateString,
                        callback);
            } else if (i == DrawableIds.prevDayButton) {
                // Same as the next-day branch, moving one day back.
                showWaitDialog("地图加载中...", true);
                resetMap();
                String dateString = DateUtils.getSimpDate(
                        dateText.getText().toString().trim(), -1);
                dateText.setText(dateString);
                SalesTrackApi.getSalesTrackofData(SalesTrackPlayActivity.this,salesId,dateString,
                        callback);
            } else if (i == DrawableIds.reportImageView) {
                // Toggles the drawer and stops any playback.
                filterDrawer.animateToggle();

                if(animatorSet != null){
                    animatorSet.cancel();
                }
                // The branch reads isOpened right after animateToggle has started. Both branches
                // clear the search text, which through the watcher restores the full list once it
                // has loaded.
                if(!filterDrawer.isOpened()) {
                    if (!StringUtils.isEmpty(searchEdit.getText().toString().trim())) {
                        searchEdit.setText("");
                    }
                    filterDrawer.lock();
                    searchLayout.setVisibility(View.VISIBLE);
                    searchLayout.setFocusable(true);
                }else{
                    if(!StringUtils.isEmpty(searchEdit.getText().toString().trim())){
                        searchEdit.setText("");
                    }
                    // Set here directly as well as by the cancel listener, so the touch guard on
                    // filterLayout lets touches through again.
                    animating = false;

                    filterDrawer.unlock();
                    searchLayout.setVisibility(View.GONE);
                    searchLayout.setFocusable(false);
                }
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(SalesTrackPlayActivity.this);
                // The sales list is requested with the stored "userid_2" value.
                String userId = sp.getString("userid_2", "");
                // The result is parsed twice, so salesList and allSales come from separate calls.
                // The watcher clears and refills salesList from allSales, so the two must not be
                // one list object.
                RequestSuccListener requestSuccListener = new RequestSuccListener() {
                    @Override
                    public void doWhenSucc(String result) {
                        salesList = SalesTrackParser.dataParser(result,type);
                        allSales = SalesTrackParser.dataParser(result,type);
                        // An adapter is set only for a non-empty list; otherwise an alert is shown
                        // and salesAdapter keeps its previous value.
                        if(!salesList.isEmpty()){
                            salesAdapter = new TrackSalesAdapter(SalesTrackPlayActivity.this, salesList);
                            salesListView.setAdapter(salesAdapter);
                        }else{
                            CommonTools.alert(SalesTrackPlayActivity.this,"目前没有业务员人员",2);
                        }
                    }
                };
                // The sales list is requested again on every press of the filter button, in either
                // branch.
                SalesTrackApi.getSalesList(SalesTrackPlayActivity.this, userId,
                        requestSuccListener,type);
            }
        }
    }

    /**
     * Adds one info-window marker. The title always holds the time. The snippet holds the type and
     * location, plus the shop name when the sp_show_different_type preference is on and the shop
     * name is not empty.
     */
    protected void addMarker(LatLng latlng, LatLngModule vertex, String type) {
        boolean showDifferentType = PreferenceManager
                .getDefaultSharedPreferences(this).getBoolean(
                        "sp_show_different_type", false);
        MarkerOptions options = new MarkerOptions();
        options.position(latlng);
        if (!showDifferentType) {
            options.title("时间:" + vertex.getDatatime()).snippet(
                    "类型:" + vertex.getCaption() + "\n" + "所在位置:"
                            + vertex.getAddress());
        }
        else {
            if (StringUtils.isEmpty(vertex.getShopname())) {
                options.title("时间:" + vertex.getDatatime()).snippet(
                        "类型:" + vertex.getCaption() + "\n" + "所在位置:"
                                + vertex.getAddress());
            }
            else {
                options.title("时间:" + vertex.getDatatime()).snippet(
                        "类型:" + vertex.getCaption() + "\n" + "门店名称:"
                                + vertex.getShopname() + "\n" + "所在位置:"
                                + vertex.getAddress());
            }
        }
        options.perspective(true);
        // Icons come from the type argument, one of "start", "nomal" or "end". Any other string
        // leaves the icon unset.
        if (type.equals("start")) {
            options.icon(BitmapDescriptorFactory.fromResource(DimenIds.trackMarkerStart));
        } else if (type.equals("nomal")) {
            // With the preference on, the point's caption chooses the icon; a caption that matches
            // none of the five uses the plain point icon.
            if (showDifferentType) {
                String caption = vertex.getCaption();
                if (caption.equals("新增门店")) {
                    options.icon(BitmapDescriptorFactory.fromResource(DimenIds.trackMarkerNewStore));
                } else if (caption.equals("考勤签到")) {
                    options.icon(BitmapDescriptorFactory.fromResource(DimenIds.trackMarkerSignIn));
                } else if (caption.equals("考勤签退")) {
                    options.icon(BitmapDescriptorFactory.fromResource(DimenIds.trackMarkerSignOut));
                } else if (caption.equals("进入门店")) {
                    options.icon(BitmapDescriptorFactory.fromResource(DimenIds.trackMarkerEnterStore));
                } else if (caption.equals("退出门店")) {
                    options.icon(BitmapDescriptorFactory.fromResource(DimenIds.trackMarkerLeaveStore));
                } else {
                    options.icon(BitmapDescriptorFactory.fromResource(DimenIds.trackMarkerPoint));
                }
            } else {
                options.icon(BitmapDescriptorFactory.fromResource(DimenIds.trackMarkerPoint));
            }
        } else if (type.equals("end")) {
            options.icon(BitmapDescriptorFactory.fromResource(DimenIds.trackMarkerEnd));
        }
        // Markers go onto the same map as the polylines, so map.clear in resetMap removes both.
        map.addMarker(options);
    }

    /**绘制路线动线*/
    private void drawTrackLine() {
        // Gathers every track point so the camera can fit the whole route.
        LatLngBounds.Builder boundBuilder = new LatLngBounds.Builder();
        Projection projection = map.getProjection();
        if( trackPoints.size() > 1){
            //激活播放按钮
            playButton.setClickable(true);
            //轨迹线颜色
            int trackBackgroundColor = Color.parseColor("#a7d35d");
            // n points give n - 1 segments. Example with 4 points: i=0 marks p0 start and p1
            // nomal, i=1 marks p2 nomal, i=2 marks p3 end. With 2 points, i=0 marks p0 start and
            // p1 end.
            int numMarkers = trackPoints.size() - 1;
            for (int i = 0; i < numMarkers; i++) {
                LatLng from = trackPoints.get(i).toLatLng();
                LatLng to = trackPoints.get(i + 1).toLatLng();

                if(i == 0) {
                    boundBuilder = boundBuilder.include(from).include(to);
                    //起点
                    addMarker(from, trackPoints.get(i), "start");
                    if (trackPoints.size() > 2) {
                        addMarker(to, trackPoints.get(i + 1), "nomal");
                    } else {
                        addMarker(to, trackPoints.get(i + 1), "end");
                    }
                }else{
                    boundBuilder = boundBuilder.include(to);
                    if(i != trackPoints.size() - 2){
                        addMarker(to, trackPoints.get(i + 1), "nomal");
                    } else {
                        addMarker(to, trackPoints.get(i + 1), "end");
                    }
                }
                // Each segment is its own polyline, 10 wide, at z-index 2, in the track colour.
                Polyline polyline = map.addPolyline(new PolylineOptions()
                        .visible(true).add(from, to));
                polyline.setZIndex(2);
                polyline.setWidth(10);
                polyline.setColor(trackBackgroundColor);
            }
            LatLngBounds bounds = boundBuilder.build();
            // Fits the route with zero padding, so end points can sit at the screen edge.
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
            try {
                // Pauses 500 ms after the camera move, before reading screen positions from the
                // projection taken at the start.
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Rebuilt with one screen point per track point, in track order; the play button
            // animates along this list.
            screenPoints.clear();
            for (int i = 0,len = trackPoints.size(); i < len; i++) {
                Point p = projection.toScreenLocation(trackPoints.get(i).toLatLng());
                screenPoints.add(p);
            }
            closeWaitDialog();
        }else{
            //点位不足时只加载标记，并且不让动画播放
            if(trackPoints.size() == 1) {
                playButton.setClickable(false);
                animating = false;
                addMarker(trackPoints.get(0).toLatLng(), trackPoints.get(0), "start");
                closeWaitDialog();
                CommonTools.alert(this,"当前业务员数据上报较少",2);
            }else{
                animating = false;
                playButton.setClickable(false);
                closeWaitDialog();
                CommonTools.alert(this,"该业务员没有该天的轨迹",2);
                // With no points screenPoints is emptied, so play has nothing to animate.
                screenPoints.clear();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map privacy check runs before the layout is set and before the map is created.
        LocateManager2.checkLocateMapPrivacy(this);
        setContentView(AppResourceIds.activitySalesTrackPlay);

        mapView = ((MapView) findViewById(DrawableIds.mapView));
        // mapView.onCreate must run before init, which reads the map from mapView.
        mapView.onCreate(savedInstanceState);
        // type is read before init so later sales-list requests and parsing use it.
        type = getIntent().getIntExtra("EXTRA_TYPE",1);
        init();
        // Listeners are set after init, because init assigns map.
        map.setOnMapLoadedListener(this);
        map.setOnMarkerClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the MapView together with the activity.
        mapView.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        // Draws here if points arrived but this load has not been drawn yet; rendered stops a
        // second draw of the same data.
        if (trackPoints.size() > 0 && !rendered) {
            drawTrackLine();
            rendered = true;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Each click toggles the marker's info window. Returning true tells the map the click is
        // handled.
        if (!marker.isInfoWindowShown()) {
            marker.showInfoWindow();
        } else {
            marker.hideInfoWindow();
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView needs each activity lifecycle call forwarded.
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes map rendering together with the activity.
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Map state is saved into the same bundle that onCreate passes back to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }
}
