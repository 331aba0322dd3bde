/*
 * Shows one tn_bb_patrol_yhab record handed over by XunChaSearchActivity and, in update mode, lets
 * the user add a rectification date and photos and submit them. onCreate reads the mode, the
 * record and the default preferences before initUI, which needs all three to fill the read-only
 * fields and load the violation photos from imgid. In TYPE_SEARCH mode initUI also shows the
 * stored dismantle_time and after_imgid photos read-only and hides the submit button. Confirming
 * the submit dialog runs submit, which validates and uploads an UPDATE_FORM_DATA request with the
 * photo files. Camera results go to the photo view, and onDestroy asks both image views to delete
 * their images.
 */
package com.lorsavio.legwork.project.sdyhba.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.project.sdyhba.bean.AnBaoInfo;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.MyDateView;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XunChaUpdateActivity extends BaseStatusActivity
{
    private Context mContext=this;

    /**
     * The record passed in through the "data" extra; its id keys the server update.
     */
    private AnBaoInfo data;
    private String type;
    private ImageOperateView photo;
    private MyDateView dateView;
    private ImageOperateView operateView;


    /**
     * Default shared preferences, read for the base image URL used to download photos.
     */
    private SharedPreferences mSp;

    private void initUI()
    {
        ImageView btnBack= (ImageView) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                back();
            }
        });

        LinearLayout ll= (LinearLayout) findViewById(R.id.ll);
        TextView tvDismantle= (TextView) findViewById(R.id.dismantle_situation);

        TextView tvTitle=(TextView)findViewById(R.id.title);
        // Update mode hides the ll container; other modes instead fill the dismantle situation
        // text with the stored value.
        if(XunChaSearchActivity.TYPE_UPDATE_SEARCH.equals(type))
        {
            tvTitle.setText("整改上报");
            ll.setVisibility(View.GONE);
        }
        else
        {
            tvDismantle.setText(data.getDismantle_situation());
            tvTitle.setText("整改结果详情");
        }

        ImageView btnTemp= (ImageView) findViewById(R.id.btn_temp);
        // Submission needs explicit confirmation; the negative button just dismisses the dialog.
        btnTemp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                new AlertDialog.Builder(mContext)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        submit();
                    }
                })
                .setNegativeButton("取消",null)
                .setTitle("是否提交整改信息?")
                .show();

            }
        });

        dateView= (MyDateView) findViewById(R.id.dismantle_time);

        // After-rectification photo view; it stays editable in update mode and is made read-only
        // below in search mode.
        photo= (ImageOperateView) findViewById(R.id.after_imgid);
        photo.setData(1);
        photo.setDescribeInfo("整改后现场图片:");

        ((TextView) findViewById(R.id.gts_opinion)).setText(data.getGts_opinion());
        ((TextView) findViewById(R.id.jd_opinion)).setText(data.getJd_opinion());
        ((TextView) findViewById(R.id.zfdd_opinion)).setText(data.getZfdd_opinion());
        ((TextView) findViewById(R.id.patrol_no)).setText(data.getPatrol_no());
        ((TextView)findViewById(R.id.unit)).setText(data.getUnit());
        ((TextView)findViewById(R.id.use_time)).setText(data.getUse_time());
        ((TextView) findViewById(R.id.addr)).setText(data.getAddr());
        ((TextView) findViewById(R.id.land_located)).setText(data.getLand_located());
        ((TextView)findViewById(R.id.area)).setText(data.getArea());
        ((TextView) findViewById(R.id.situation)).setText(data.getSituation());
        ((TextView)findViewById(R.id.empname)).setText(data.getEmpname());
        ((TextView)findViewById(R.id.deptname)).setText(data.getDeptname());
        ((TextView)findViewById(R.id.datatime)).setText(data.getDatatime());
        EditText tvRemark= (EditText) findViewById(R.id.remark);
        // Remark text is applied only when non-empty, so the layout's own default stays otherwise.
        if(!StringUtils.isEmpty(data.getRemark()))
            tvRemark.setText(data.getRemark());


        operateView= (ImageOperateView) findViewById(R.id.imgid);
        operateView.setData(0);
        operateView.setCanUpdate(false);
        // Photos download from the sp_base_image_url preference plus "/" into rootPath plus
        // "photos/". A missing preference gives a base of just "/".
        operateView.setDownloadParam(mSp.getString("sp_base_image_url","")+"/", MyApplication.instance.rootPath+"photos/");

        // imgid is a comma-separated list of names, each mapped to a local .jpg. For example
        // "a1,b2" gives a1 to photos/a1.jpg and b2 to photos/b2.jpg. Repeated names collapse into
        // one map entry, and an empty imgid yields one entry with an empty name.
        String[] imagesArr = data.getImgid().split(",");
        Map<String, File> imgFileMap=new HashMap<>();
        for(String filename : imagesArr)
        {
            File file = new File(MyApplication.instance.rootPath+"photos/",filename+".jpg");
            imgFileMap.put(filename, file);
        }
        operateView.showImgs(imgFileMap);
        operateView.setDescribeInfo("违章现场照片:");


        // Viewing a finished rectification: no submit, date frozen, after-photos shown read-only
        // from the record.
        if(type.equals(XunChaSearchActivity.TYPE_SEARCH))
        {
            btnTemp.setVisibility(View.INVISIBLE);

            dateView.setText(data.getDismantle_time());
            dateView.setClickable(false);
            dateView.setEnabled(false);

            photo.setCanUpdate(false);
            photo.setDownloadParam(mSp.getString("sp_base_image_url","")+"/", MyApplication.instance.rootPath+"photos/");

            // Same name-to-file mapping as imgid, applied to after_imgid.
            String[] imagesArr1 = data.getAfter_imgid().split(",");
            Map<String, File> imgFileMap1=new HashMap<>();
            for(String filename : imagesArr1)
            {
                File file = new File(MyApplication.instance.rootPath+"photos/",filename+".jpg");
                imgFileMap1.put(filename, file);
            }
            photo.showImgs(imgFileMap1);
        }

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        photo.deleteAllImage();
        operateView.deleteAllImage();
    }

    private void submit()
    {
        // Checks run in order and stop at the first failure: date first, then at least one photo
        // counted through getAllFileList1.
        if(StringUtils.isEmpty(dateView.getText().toString()))
        {
            CommonTools.alertError(mContext, "请选择整改日期");
            return;
        }
        if(photo.getAllFileList1().size()==0)
        {
            CommonTools.alertError(mContext, "请拍摄整改现场照片");
            return;
        }

        // On success the screen closes; in update mode the search screen's onResume then reloads
        // and drops this record.
        ResultHandler myHandler = new ResultHandler(mContext, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String result) {
                closeWaitDialog();
                CommonTools.alertSucc(mContext,"提交成功");
                back();
            }
        });

        // Builds {"code":"UPDATE_FORM_DATA","value":{"model":"tn_bb_patrol_yhab","values":{id,
        // after_imgid, dismantle_time}}}, with after_imgid holding the photo view's file names.
        JSONObject value=null;
        JSONObject json=null;
        JSONObject form=null;

        try {
            json = new JSONObject();
            value = new JSONObject();
            form=new JSONObject();

            json.put("code", "UPDATE_FORM_DATA");
            json.put("value",value);

            value.put("model","tn_bb_patrol_yhab");
            value.put("values",form);

            form.put("id",data.getId());
            form.put("after_imgid", photo.getAllFileNameList());
            form.put("dismantle_time", dateView.getText().toString());

            showWaitDialog("数据提交中...");
            // The form JSON is uploaded together with the photo view's files in one binary
            // request.
            WorkLogic.uploadBinary(mContext, "NI_MOBILE",json,photo.getAllFileList(),myHandler);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Every activity result is handed to the photo view, which handles its own camera
        // captures.
        photo.afterCamera(requestCode,resultCode,data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anbao_xuncha_search_detail);

        // Both extras and mSp must be set before initUI, which reads them immediately.
        type=getIntent().getStringExtra("EXTRA_TYPE");
        data=(AnBaoInfo) ((DataInfo)getIntent().getParcelableExtra("data")).getObjectInfo();

        mSp = PreferenceManager.getDefaultSharedPreferences(this);

        initUI();
    }
}
