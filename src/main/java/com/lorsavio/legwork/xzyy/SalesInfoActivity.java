/*
 * Fetches the signed-in employee's profile from the server and shows it on a read-only form.
 * onCreate binds the button and calls getSalesInfo. Its success callback stores the raw reply and
 * copies the first record's fields into the mSales* strings through parseShowInfo. It then sets
 * the button text and mtype, and posts to mHandler so that initView fills the views from those
 * strings. The button opens SalesAddOrUpdateActivity with the raw reply and mtype, and its return
 * under request code 10 runs the whole fetch-and-render cycle again.
 */
package com.lorsavio.legwork.xzyy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.PicUpdateView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import app.info.CommonTools;

import app.util.DateUtils;
import app.util.StringUtils;

/**
 * 员工信息
 */
public class SalesInfoActivity extends BaseStatusActivity{
    /**
     * Row for the car-insurance field; initView shows it only when the car field is "1" and hides
     * it when that field is "0".
     */
    private LinearLayout mSalesCxLayout;
    private PicUpdateView pic;
    private TextView sexTv,birthdayTv,bxTv,clTv,cxTv,positionEt,sfzhEt;
    private ImageOperateView imageView;
    private Button btn;
    /**
     * Maps each ID-card image name to its expected local file; rebuilt from scratch on every
     * initView call.
     */
    private Map<String, File> fileMap;
    /**
     * Raw JSON of the last successful query, passed unchanged to the edit screen as the
     * "resultInfo" extra.
     */
    private String resultInfo;
    private SalesInfoActivity mContext;
    private SharedPreferences mSp;
    /**
     * 0 when the query returned no record, which means add mode, and 1 when a record exists, which
     * means edit mode; sent to the edit screen as the "type" extra.
     */
    private int mtype = 0;
    /**
     * String values copied from the first returned record by parseShowInfo and rendered by
     * initView; an empty reply leaves them as they were.
     */
    private String mSalesImgShow,mSalesCLIdShow,mSalesCXIdShow,mSalesPositionShow,mSalesSexIdShow,mSalesSFZHShow,mSalesImgSFZHShow,mSalesBirthShow,
            mSalesBXIdShow,mSalesImgUrl;


    /**
     * Runs initView whenever a message arrives, so the views are filled after getSalesInfo's
     * callback has set the fields; the message content is ignored.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            initView();
        }
    };
    /**
     * Binds the views and renders the mSales* strings. It runs after every fetch, so it also
     * re-attaches the click listeners and rebuilds fileMap each time.
     */
    private void initView(){
        ((TextView)findViewById(R.id.salesInfo_name)).setText(MyApplication.getUserName());
        ((TextView)findViewById(R.id.salesInfo_phone)).setText(MyApplication.getMobile());
        ImageView mBack = findViewById(R.id.btn_back);
        ((TextView)findViewById(R.id.title)).setText("员工信息");
        mSalesCxLayout = findViewById(R.id.linearlayout_salseInfo_cx);
        sexTv = findViewById(R.id.salesInfo_sex);
        positionEt = findViewById(R.id.salesInfo_position);
        sfzhEt = findViewById(R.id.salesInfo_SFZH);
        birthdayTv = findViewById(R.id.salesInfo_birthday);
        bxTv = findViewById(R.id.salesInfo_bx);
        clTv = findViewById(R.id.salesInfo_cl);
        cxTv = findViewById(R.id.salesInfo_cx);
        imageView = findViewById(R.id.salesInfo_sfzhInfo);
        imageView.setCanUpdate(false);
        imageView.setData(2);
        imageView.setDescribeInfo("请拍照身份证正反照片");
        pic = findViewById(R.id.salesInfo_img);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        positionEt.setText(StringUtils.isEmpty(mSalesPositionShow)?"":mSalesPositionShow);
        // The photo path is base URL + name + ".jpg", so a base of img/ and a name p1 give
        // img/p1.jpg. If either part is empty, the view is given nulls instead.
        if(!StringUtils.isEmpty(mSalesImgShow) && !StringUtils.isEmpty(mSalesImgUrl)){
            pic.setImgView(mSalesImgUrl+mSalesImgShow+".jpg",mSalesImgShow+".jpg",0);
        }else{
            pic.setImgView(null,null,0);
        }
        // Sex id "2" shows male and "3" shows female, and an empty id shows the tap-to-choose
        // prompt; any other id leaves the text unchanged.
        if(StringUtils.isEmpty(mSalesSexIdShow)){
            sexTv.setText("点击选择");
        }else if(mSalesSexIdShow.equals("2")){
            sexTv.setText("男");
        }else if(mSalesSexIdShow.equals("3")){
            sexTv.setText("女");
        }

        sfzhEt.setText(StringUtils.isEmpty(mSalesSFZHShow)?"":mSalesSFZHShow);
        // The birthday must be a numeric string, since it goes through Long.parseLong before
        // formatting as yyyy-MM-dd; a non-numeric value throws here.
        birthdayTv.setText(StringUtils.isEmpty(mSalesBirthShow)?"点击选择":
                DateUtils.getDateStrWithPattern(Long.parseLong(mSalesBirthShow),"yyyy-MM-dd"));
        if(StringUtils.isEmpty(mSalesBXIdShow)){
            bxTv.setText("点击选择");
        }else if(mSalesBXIdShow.equals("0")){
            bxTv.setText("无");
        }else if(mSalesBXIdShow.equals("1")){
            bxTv.setText("有");
        }
        // Car field "1" reveals the car-insurance row and renders its value, and "0" hides that
        // row. The insurance value is therefore only shown when the employee has a car.
        if(StringUtils.isEmpty(mSalesCLIdShow)){
            clTv.setText("点击选择");
        }else if(mSalesCLIdShow.equals("0")){
            clTv.setText("无");

            mSalesCxLayout.setVisibility(View.GONE);
        }else if(mSalesCLIdShow.equals("1")){
            clTv.setText("有");
            mSalesCxLayout.setVisibility(View.VISIBLE);
            if(StringUtils.isEmpty(mSalesCXIdShow)){
                cxTv.setText("点击选择");
            }else if(mSalesCXIdShow.equals("0")){
                cxTv.setText("无");
            }else if(mSalesCXIdShow.equals("1")){
                cxTv.setText("有");
            }


        }
        // ID-card images are looked up under the app's external "sfzhimg" files directory.
        File externalFilesDir = mContext.getExternalFilesDir("sfzhimg");
        fileMap = new HashMap<String, File>();
        if(!StringUtils.isEmpty(mSalesImgSFZHShow)){
            imageView.setDescribeInfo("请拍照身份证正反照片");
            imageView.setDownloadParam(mSalesImgUrl,externalFilesDir.getPath());
            // The ID-card field is a comma-separated list of image names, each mapped to
            // <dir>/<name>.jpg. For example "a,b" yields keys a and b, and a repeated name keeps
            // only one entry.
            String[] strArray = mSalesImgSFZHShow.split(",");
            for(int i = 0;i < strArray.length;i++){
                String  path = externalFilesDir.getPath() + "/" + strArray[i] + ".jpg";
                File f = new File(path);
                fileMap.put(strArray[i],f);
            }
            imageView.showImgs(fileMap);
        }
        // Request code 10 ties this launch to onActivityResult, which reloads on any result code.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext,SalesAddOrUpdateActivity.class);
                i.putExtra("resultInfo",resultInfo);
                i.putExtra("type",mtype);
                startActivityForResult(i,10);
            }
        });
    }

    /**
     * Reads only the first array element. A parse error is printed, and every field read before
     * the failing key keeps its new value.
     */
    private void parseShowInfo(JSONArray array){
        try {
            JSONObject object = array.getJSONObject(0);
            mSalesImgShow = object.getString("personalimg");
            mSalesImgSFZHShow = object.getString("idcardimg");
            mSalesPositionShow = object.getString("position");
            mSalesSexIdShow = object.getString("sexid");
            mSalesSFZHShow = object.getString("idcard");
            mSalesBirthShow = object.getString("birthday");
            mSalesBXIdShow = object.getString("isassure");
            mSalesCLIdShow = object.getString("iscar");
            mSalesCXIdShow= object.getString("iscarassure");
            mSalesImgUrl = object.getString("imgurl");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a GET_QUERY_DATA request on model kysyb_employee_info with one filter, empId EQUAL to
     * the stored user id, and shows a wait dialog until the reply arrives.
     */
    public void getSalesInfo(){
        try {
            showWaitDialog("数据获取中...",true);
            org.json.JSONObject json = new org.json.JSONObject();
            org.json.JSONObject value = new org.json.JSONObject();
            org.json.JSONArray filters = new org.json.JSONArray();
            org.json.JSONObject obj = new org.json.JSONObject();
            json.put("code","GET_QUERY_DATA");
            json.put("value", value);
            value.put("model", "kysyb_employee_info");
            value.put("filters", filters);
            filters.put(obj);
            obj.put("name", "empId");
            obj.put("operation", "EQUAL");
            // The employee id comes from the "userid_2" preference and defaults to an empty
            // string.
            obj.put("value", mSp.getString("userid_2",""));
            ResultHandler h = new ResultHandler(mContext, new RequestSuccListener() {
                @Override
                public void doWhenSucc(String s) {
                    System.out.println("返回json" + s);
                    closeWaitDialog();
                    resultInfo = s;
                    JSONObject object = JSON.parseObject(s);
                    JSONArray array = object.getJSONArray("kysyb_employee_info");
                    // An empty array switches to add mode and alerts the user, and a non-empty one
                    // switches to edit mode; in both cases the handler then re-renders the form.
                    if(array.isEmpty()){
                        btn.setText("添加个人信息");
                        mtype = 0;
                        CommonTools.alert(mContext,"个人信息为空，请添加",2);
                    }else{
                        parseShowInfo(array);
                        btn.setText("修改个人信息");
                        mtype = 1;
                    }
                    mHandler.sendEmptyMessage(0);
                }
            });
            // The wait dialog opened above is closed only inside the success callback.
            WorkLogic.requestJson(mContext, "NI_MOBILE", json, h, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the edit screen, including a cancel, triggers a fresh fetch.
        if(requestCode == 10){
            getSalesInfo();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_salesinfo);
        mContext = this;
        mSp = PreferenceManager.getDefaultSharedPreferences(this);
        // btn must be bound before getSalesInfo, because the reply callback sets its text and its
        // listener.
        btn = findViewById(R.id.contactsinfo_share_contacts);
        getSalesInfo();
    }
}
