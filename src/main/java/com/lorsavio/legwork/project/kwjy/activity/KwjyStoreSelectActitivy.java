/*
 * A two-page ViewPager holds a route-selection fragment and a store-selection fragment, switched
 * by two tab labels. onCreate registers the activity in a static list and shows a wait dialog.
 * initData then syncs three tables through DataMgr, and only when that sync finishes does initUI
 * build the pager, so both fragments are created after the data has been updated. Activity results
 * are forwarded to the fragment of the page currently shown.
 */
package com.lorsavio.legwork.project.kwjy.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.project.kwjy.adapter.StoreSelectFragmentAdapter;
import com.lorsavio.legwork.project.kwjy.fragment.LineSelectFragment;
import com.lorsavio.legwork.project.kwjy.fragment.StoreSelectFragment;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import app.business.DataMgr;

import java.util.ArrayList;
import java.util.List;

public class KwjyStoreSelectActitivy extends BaseStatusActivity {

    private TextView inplan, outplan;
    private View in_visit_bg, out_visit_bg;
    /**
     * The adapter receives this list before the fragments are added to it, and setAdapter is
     * called only after both fragments are in the list.
     */
    private ArrayList<Fragment> list = new ArrayList<>();
    private int currPosition;

    private boolean noline;

    /**
     * Static list of registered activities; clearActivityContext finishes each one that is not
     * already finishing and then empties the list.
     */
    private static List<Activity> activityContextList = new ArrayList<>();
    public static void addActivityContext(Activity context) {
        activityContextList.add(context);
    }
    public static void clearActivityContext() {
        for (Activity activity : activityContextList) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityContextList.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_select);
        noline = getIntent().getBooleanExtra("noline",false);
        KwjyStoreSelectActitivy.addActivityContext(KwjyStoreSelectActitivy.this);
        showWaitDialog("更新中");
        initData();
    }

    // 初始化数据
    private void initData() {
        // initUI runs only inside the finish listener, so the tabs and pager exist only once the
        // three tables have been updated.
        DataMgr.updateOnUiThread(this, new String[]{"t_wine_line", "t_wine_store_info", "t_common_dict"}, new DataMgr.FinishListener() {
            @Override
            public void finishUpdate() {
                initUI();
                closeWaitDialog();
            }
        },true);
    }

    // 初始化UI
    @TargetApi(9)
    private void initUI() {

        ImageView btn_back = (ImageView) findViewById(R.id.btn_back);
        TextView tv_title = (TextView) findViewById(R.id.title);
        tv_title.setText("进入门店");

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        in_visit_bg = findViewById(R.id.in_visit_bg);
        out_visit_bg = findViewById(R.id.out_visit_bg);
        final ViewPager pager = (ViewPager) findViewById(R.id.visit_plan_pager);
        inplan = (TextView) findViewById(R.id.in_plan_text);
        inplan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pager.setCurrentItem(0, true);
            }
        });

        outplan = (TextView) findViewById(R.id.out_plan_text);
        outplan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pager.setCurrentItem(1, true);
            }
        });


        // Page 0 is marked selected here, since onPageSelected is not called for the initial page.
        inplan.setSelected(true);
        in_visit_bg.setSelected(true);
        StoreSelectFragmentAdapter adapter = new StoreSelectFragmentAdapter(getSupportFragmentManager(), list);
        Fragment fg1 = new LineSelectFragment();
        Fragment fg2 = new StoreSelectFragment();

        // A single bundle carrying the noline flag is shared as the arguments of both fragments.
        Bundle bundle = new Bundle();
        bundle.putBoolean("noline",noline);

        fg1.setArguments(bundle);

        fg2.setArguments(bundle);



        list.add(fg1);
        list.add(fg2);
        pager.setAdapter(adapter);
        // 滑动ViewPager时候 上边菜单显示样式切换
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The page index is stored for onActivityResult; page 0 selects the first tab
                // pair, and any other page selects the second.
                currPosition = position;
                if (position == 0) {
                    inplan.setSelected(true);
                    in_visit_bg.setSelected(true);
                    outplan.setSelected(false);
                    out_visit_bg.setSelected(false);
                } else {
                    inplan.setSelected(false);
                    in_visit_bg.setSelected(false);
                    outplan.setSelected(true);
                    out_visit_bg.setSelected(true);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

    }

    public static void removeActivityContext(Activity context) {
        activityContextList.remove(context);
    }

    @Override
    public void back() {
        KwjyStoreSelectActitivy.removeActivityContext(KwjyStoreSelectActitivy.this);
        super.back();
    }

    @Override
    protected void onDestroy() {
        KwjyStoreSelectActitivy.removeActivityContext(KwjyStoreSelectActitivy.this);
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);

        // If a result arrives before initUI has filled the list, the size is 0 and nothing is
        // forwarded; currPosition starts at 0, so results go to the first fragment until the page
        // changes.
        if (currPosition < list.size()) {
            if (currPosition == 0) {
                list.get(0).onActivityResult(requestCode, resultCode, data);
            } else if (currPosition == 1) {
                list.get(1).onActivityResult(requestCode, resultCode, data);
            }
        }


    }
}
