/*
 * Lists the steps of a walk, drive or bus route passed in by RouteActivity, with the title and
 * mode taken from the intent extras. onCreate reads "mTypeRoute" before initUI so the matching
 * radio is checked, then initData converts the "routeInfo" steps into RouteItem rows for the list
 * view. Picking another radio ends the screen with result code 10 (drive), 11 (walk) or 14 (bus),
 * which RouteActivity turns into a new search.
 */
package com.lorsavio.lib.core.module.map.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import app.resid.AppResourceIds;
import app.resid.DrawableIds;

import app.route.RouteStepConverter;
import adapter2.RoutePictureAdapter;
import route.RouteItem;

import java.util.List;

/**
 * 步行，公交，驾车摘要
 */
public class RouteInfoDetailActivity extends BaseStatusActivity {

    private int routeType;
    private ListView routeListView;

    private void initUI(){
        ImageView backView = findViewById(DrawableIds.back_button);
        TextView titleView = findViewById(DrawableIds.title_text);
        RadioButton walkRadio = findViewById(DrawableIds.radio_walk);
        RadioButton driveRadio = findViewById(DrawableIds.radio_drive);
        RadioButton busRadio = findViewById(DrawableIds.radio_bus);
        RadioGroup rg = findViewById(DrawableIds.route_type_group);
        routeListView = findViewById(DrawableIds.route_list);

        titleView.setText(getIntent().getStringExtra("title"));

        // The radio is checked before the listener below is installed, so this first check does
        // not end the screen; any other type leaves every radio unchecked.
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
        }

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        //radio按钮
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Fires only on a change, so tapping the mode already shown does nothing.
                if (checkedId == DrawableIds.radio_drive) {// 驾车路线
                    RouteInfoDetailActivity.this.setResult(10);
                    RouteInfoDetailActivity.this.back();
                } else if (checkedId == DrawableIds.radio_bus) {// 公交路线
                    RouteInfoDetailActivity.this.setResult(14);
                    RouteInfoDetailActivity.this.back();
                } else if (checkedId == DrawableIds.radio_walk) {// 步行路线
                    RouteInfoDetailActivity.this.setResult(11);
                    RouteInfoDetailActivity.this.back();
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResourceIds.activity_route_info_detail);
        // Read before initUI and initData, since both depend on it.
        routeType = getIntent().getIntExtra("mTypeRoute", 0);
        initUI();
        initData();
    }
    private void initData(){
        List<RouteItem> routeLists;
        // RouteActivity stores the steps in a DataInfo under "routeInfo"; the converter shapes
        // them according to routeType.
        DataInfo dataInfo = getIntent().getParcelableExtra("routeInfo");
        RouteStepConverter converter = new RouteStepConverter();
        routeLists = converter.dealRouteInfo(dataInfo, routeType);
        RoutePictureAdapter adapter = new RoutePictureAdapter(this, routeLists);
        routeListView.setAdapter(adapter);
    }

}
