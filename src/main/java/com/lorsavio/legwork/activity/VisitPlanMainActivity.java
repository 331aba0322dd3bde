/*
 * Hosts two screens as tabs in one window: a plan detail tab for the current day and the plan list
 * tab. The TabHost starts each tab from an intent through this ActivityGroup's local activity
 * manager. onCreate reads the title and type from its own intent before calling initUI, because
 * initUI copies them into the tab intents. Two radio buttons stand in for the tab indicators. Each
 * click switches tabs by tag and swaps the pair of marker images, so only the chosen tab's marker
 * is visible.
 */
package com.lorsavio.legwork.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.lorsavio.legwork.R;
import app.util.DebugLog;

public class VisitPlanMainActivity extends ActivityGroup{


    private final String TAG="VisitPlanMainActivity";
    private void log(String msg){
        DebugLog.log(TAG,msg);
    }

    private String mTitle;
    /**
     * Defaults to 0 when the launching intent carries no type, and is forwarded only to the plan
     * detail tab.
     */
    private int mType;




    private void initUI() {

        final TabHost mTabhost=(TabHost)findViewById(R.id.tabhost);
        final ImageView planInfoSelected=(ImageView)findViewById(R.id.radio_img0);
        final ImageView planListSelected=(ImageView)findViewById(R.id.radio_img1);
        final RadioButton planInfoBtn=(RadioButton)findViewById(R.id.radio_button0);
        final RadioButton planListBtn=(RadioButton)findViewById(R.id.radio_button1);
        LinearLayout layout=(LinearLayout)findViewById(R.id.linearlayout_baifangjihua);
        layout.setVisibility(View.GONE);
        //一定要加这句代码，否则报错
        mTabhost.setup(getLocalActivityManager());

        planInfoBtn.setText("今日计划");
        planListBtn.setText("计划列表");

        //1.今日计划
        Intent mIntent= new Intent(VisitPlanMainActivity.this,VisitPlanInfoActivity.class);
        mIntent.putExtra("title", mTitle);
        mIntent.putExtra("type", mType);
        // The tag given to newTabSpec is what setCurrentTabByTag looks up in the click handlers
        // below, so the two strings must stay identical.
        TabHost.TabSpec spec1=mTabhost.newTabSpec("mVisitPlanInfo")
                .setIndicator("mVisitPlanInfo")
                .setContent(mIntent);

        // The first tab added becomes the current tab, so the plan detail screen shows when this
        // screen opens.
        mTabhost.addTab(spec1);

        //2.计划列表
        mIntent= new Intent(VisitPlanMainActivity.this,VisitPlanListActivity.class);
        mIntent.putExtra("title", mTitle);
        // Only the title is forwarded here; the list screen reads no type.
        TabHost.TabSpec spec2=mTabhost.newTabSpec("mVisitPlanList")
                .setIndicator("mVisitPlanList")
                .setContent(mIntent);
        mTabhost.addTab(spec2);

        planInfoBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tab switch and marker swap happen only when the button reports itself
                // checked; otherwise the click is only logged, and only when debug logging is on.
                if(planInfoBtn.isChecked()){
                    planInfoBtn.setChecked(true);
                    planListBtn.setChecked(false);
                    planInfoSelected.setVisibility(View.VISIBLE);
                    planListSelected.setVisibility(View.INVISIBLE);
                    mTabhost.setCurrentTabByTag("mVisitPlanInfo");

                }else{

                    if(DebugLog.debugEnabled){

                        DebugLog.log(TAG, "mPlanInfoBtn 未激活");

                    }
                }

            }
        });


        planListBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if(planListBtn.isChecked()){
                    planListBtn.setChecked(true);
                    planInfoBtn.setChecked(false);
                    planInfoSelected.setVisibility(View.INVISIBLE);
                    planListSelected.setVisibility(View.VISIBLE);
                    mTabhost.setCurrentTabByTag("mVisitPlanList");

                }else{

                    if(DebugLog.debugEnabled){

                        log("mPlanListBtn 未激活");

                    }

                }

            }
        });

    }


    /**
     * Finishes with the right-push animation pair, the reverse of the left-push pair the list
     * screen uses when it opens a plan.
     */
    public void back() {
        this.finish();
        this.overridePendingTransition(R.anim.push_right_in,
                R.anim.push_right_out);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_companycontacts_show);

        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getIntExtra("type",0);
        initUI();
    }
}
