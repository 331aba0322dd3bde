/*
 * A store-visit menu screen. On create it reads the current store id, store name and visit plan id
 * from the default shared preferences. Each menu entry opens a configurable form screen, or the
 * order screen, under its own request code. Both the end button and back show a confirm dialog.
 * Choosing to end opens a summary form under request code 100. Only a success result from that
 * form makes onActivityResult set the plan status to ended and start locating, so the store id,
 * name and received location can be passed to ShopEntryActivity.submitTcmd.
 */
package com.lorsavio.legwork.yxzwt;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.VisitItemInfo;
import com.lorsavio.locate.bean.LocationInfo;
import com.lorsavio.locate.support.LocateManager;

import app.locate.LocationReceiver;

import app.net.RequestSuccListener;
import app.net.ResultHandler;

import app.shop.ShopEntryActivity;

import app.util2.ActivityUtil;

/**
 * GT拜访菜单
 */
@SuppressWarnings("deprecation")
public class QkVistPlanMenuActivity extends BaseStatusActivity{
    /**
     * Kept as a field so the anonymous listeners below can pass this activity as the context.
     */
    private Context mContext=this;
    private Button btnEnd;// 拜访结束
    /**
     * Filled in onCreate from preference keys, falling back to empty strings when a key is absent.
     */
    private String mStoreid,mStoreName,mPlanId;// 门店id、门店名称、拜访计划id
    private SharedPreferences mSp;
    private ImageView imageView;
    private TextView dtImage,popImage,clImage,order,jpdt,title,bound;
    /**
     * 初始化
     */
    private void init() {
        // The views must be looked up after setContentView in onCreate, otherwise findViewById
        // finds nothing.
        btnEnd = (Button) findViewById(R.id.btnEnd);
        dtImage=(TextView)findViewById(R.id.dtImage);//定店
        popImage=(TextView)findViewById(R.id.popImage);//POP申请
        clImage=(TextView)findViewById(R.id.clImage);//陈列照片
        order=(TextView)findViewById(R.id.order);//订单提交
        jpdt=(TextView)findViewById(R.id.jpdt);//进店拍照
        bound = (TextView) findViewById(R.id.bound);
        title=(TextView)findViewById(R.id.title);
        title.setText("GT拜访");
        imageView=(ImageView)findViewById(R.id.btn_back);
        // Request codes 456, 105, 104, 103, 102 and 101 are not handled in onActivityResult, so
        // results from these entries only reach the superclass.
        bound.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.gotoAction(mContext,"com.lorsavio.legwork.configuration.activity.ConfigFormActivity","qk_gt_inbound","qk_gt_inbound",null,null,456);
            }
        });
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        jpdt.setOnClickListener(new OnClickListener() {//进店拍照
            @Override
            public void onClick(View v) {
                ActivityUtil.gotoAction(mContext,"com.lorsavio.legwork.configuration.activity.ConfigFormActivity","qk_jpdt","qk_jpdt",null,null,105);
            }
        });

        order.setOnClickListener(new OnClickListener() {//订单提交
            @Override
            public void onClick(View v) {
                // Unlike the other entries, the order screen is started directly by class instead
                // of through ActivityUtil.gotoAction.
                Intent orderIntent=new Intent(mContext, QkOrderSubmitActivity.class);
                startActivityForResult(orderIntent,104);
            }
        });

        clImage.setOnClickListener(new OnClickListener() {//陈列照片
            @Override
            public void onClick(View v) {
                ActivityUtil.gotoAction(mContext,"com.lorsavio.legwork.configuration.activity.ConfigFormActivity","qk_gt_chenglieImage","qk_gt_chenglieImage",null,null,103);
            }
        });

        popImage.setOnClickListener(new OnClickListener() {//POP申请
            @Override
            public void onClick(View v) {
                ActivityUtil.gotoAction(mContext,"com.lorsavio.legwork.configuration.activity.ConfigFormActivity","qk_gt_popImage","qk_gt_popImage",null,null,102);
            }
        });

        dtImage.setOnClickListener(new OnClickListener() {//定店
            @Override
            public void onClick(View v) {
                ActivityUtil.gotoAction(mContext,"com.lorsavio.legwork.configuration.activity.ConfigFormActivity","qk_gt_shopImage","qk_gt_shopImage",null,null,101);
            }
        });
        btnEnd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showVisitDoneDialog();
            }
        });
    }

    private void endVisit(){
        // The screen is finished only inside the success callback, so it stays open unless the
        // status update succeeds.
        ResultHandler resultHandler = new ResultHandler(mContext, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String result) {
                // 返回
                QkVistPlanMenuActivity.this.finish();
                // The transition is overridden right after finish so the closing screen slides out
                // to the right.
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });
        // 3: 拜访结束状态
        VisitItemInfo.updateVisitPlanStatus(QkVistPlanMenuActivity.this, mSp.getString("visitplan_curritemid",""), 3, resultHandler);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 and the success status must both match, so a cancelled summary form,
        // which returns null data, leaves the visit open. Comparing with the constant first keeps
        // a missing extra from throwing.
        if (requestCode == 100 && data != null && "result_status_succ".equals(data.getStringExtra("result_status"))) {
            // 拜访总结提交成功后结束拜访并上报位置
            endVisit();
            LocateManager locateManager = LocateManager.INSTANCE;
            // The location request starts right after the status update is sent, so submitTcmd may
            // run after the screen has finished.
            locateManager.startMainLocationClient(new LocationReceiver() {
                @Override
                public void onReceive(LocationInfo locationInfo) {
                    ShopEntryActivity.submitTcmd(mContext,mStoreid,mStoreName,locationInfo);
                }
            });
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qk_gt_menu);
        mSp = PreferenceManager.getDefaultSharedPreferences(this);
        mStoreid = mSp.getString("shop_id_2", "");
        mStoreName=mSp.getString("shop_name_2","");
        mPlanId = mSp.getString("visitplan_curritemid","");
        init();
    }

    /**
     * Overriding back routes the title-bar back button, and any base-class call to back, through
     * the confirm dialog.
     */
    @Override
    public void back() {
        showVisitDoneDialog();
    }

    /**
     * 弹出结束确认框
     */
    private void showVisitDoneDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ask);
        builder.setTitle("是否结束拜访?");
        builder.setPositiveButton("结束", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Request code 100 here must match the check in onActivityResult, or ending the
                // visit would never complete.
                ActivityUtil.gotoAction(mContext,"com.lorsavio.legwork.configuration.activity.ConfigFormActivity","visitplan_summary_submit","visitplan_summary_submit", null,null,100);
            }
        });
        builder.setNegativeButton("暂时退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A temporary exit closes the screen without any status update or location report.
                QkVistPlanMenuActivity.this.finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });
        builder.show();
    }

}
