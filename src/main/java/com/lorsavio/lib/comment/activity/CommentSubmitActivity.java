/*
 * Collects a comment's text, optional images and location, posts them with the images as files,
 * and returns the stored comment to the caller. gotoAction prefills a CommentInfo with category,
 * business guid and user identity; onCreate reads it back and submit fills in the rest. On success
 * the server's result string becomes the guid, and the completed CommentInfo is sent back as
 * EXTRA_DATA with RESULT_OK.
 */
package com.lorsavio.lib.comment.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.form.ConfirmDialogListener;
import app.info.CommonTools;
import app.util.StringUtils;
import request.CloudRequest;
import request.SuccListener;
import resources.DrawableRes2;
import resources.MiscRes;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.comment.bean.CommentInfo;
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.LabelIconView;
import com.lorsavio.lib.view.MyLocateFrameView;
import com.lorsavio.lib.view.RemarkView;
import com.lorsavio.lib.view.TopBar;
import com.lorsavio.net.util.NetPostMgr;

import java.io.File;
import java.util.List;

public class CommentSubmitActivity extends BaseStatusActivity {

    private String title;
    private String hint;
    /**
     * submit changes this same object, so the comment returned to the caller carries the values
     * that were sent.
     */
    private CommentInfo commentInfo;
    private RemarkView remarkView;
    private ImageOperateView imageView;
    private MyLocateFrameView locateView;

    /**
     * A null requestCode starts the screen without waiting for a result, so the submitted comment
     * is not handed back.
     */
    public static void gotoAction(Activity context, String title, String hint, String category, String bizGuid, String tenantId, String empGuid, String empName, Integer requestCode){
        CommentInfo info = new CommentInfo();
        info.setCategory(category);
        info.setBizGuid(bizGuid);
        info.setTenantId(tenantId);
        info.setEmpGuid(empGuid);
        info.setEmpName(empName);

        Intent intent = new Intent(context, CommentSubmitActivity.class);
        intent.putExtra("EXTRA_TITLE",title);
        intent.putExtra("EXTRA_HINT",hint);
        intent.putExtra("EXTRA_DATA",info);
        if(requestCode != null){
            context.startActivityForResult(intent,requestCode);
        }else{
            context.startActivity(intent);
        }
    }

    /**
     * 初始化UI
     */
    private void initUI(){
        TopBar topBar = (TopBar) this.findViewById(DrawableRes2.topBar);
        LabelIconView mSubmitBtn = (LabelIconView) this.findViewById(DrawableRes2.submitButton);
        locateView = (MyLocateFrameView) findViewById(DrawableRes2.locateView);
        remarkView = (RemarkView) this.findViewById(DrawableRes2.remarkView);
        imageView = (ImageOperateView) this.findViewById(DrawableRes2.imageOperateView);
        imageView.setData(2);
        imageView.setCanSelectImg(true);
        imageView.setNeedLocateInfo(false);
        imageView.setNeedTimeInfo(false);

        topBar.setTitle(title);
        remarkView.setHint(hint);

        topBar.setTopBarClickListener(new ConfirmDialogListener() {
            @Override
            public void leftBtnClick() {
                back();
            }

            @Override
            public void rightBtnClick() {

            }
        });

        mSubmitBtn.setListener(new LabelIconView.ClickListener() {
            @Override
            public void onClick() {
                submit();
            }
        });
    }

    /**
     * 提交评论
     */
    private void submit(){
        String content = remarkView.getContent();
        // Empty text stops here, and the hint is shown as the error message.
        if(TextUtils.isEmpty(content)){
            CommonTools.alertError(this,hint);
            return;
        }
        showWaitDialog("提交数据中...");
        // The timestamp is set only on the returned object; it is not among the request
        // parameters.
        commentInfo.setData_time(System.currentTimeMillis());
        commentInfo.setContent(content);
        // The same file list supplies the images name string and the files uploaded with the
        // request.
        List<File> fileList = imageView.getAllFileList1();
        String imagesStr = ImageOperateView.getAllFileNameList(fileList);
        commentInfo.setImages(imagesStr);

        JSONObject params = new JSONObject();
        params.put("tenant_id",commentInfo.getTenantId());
        params.put("category",commentInfo.getCategory());
        params.put("biz_guid",commentInfo.getBizGuid());
        params.put("emp_guid",commentInfo.getEmpGuid());
        params.put("emp_name", commentInfo.getEmpName());
        params.put("content", content);
        params.put("images", imagesStr);

        // Without a location an empty address is both sent and stored.
        if(locateView.isEmptyLocateInfo()){
            params.put("address","");
            commentInfo.setAddress("");
        }else{
            String address = locateView.getmAddr();
            commentInfo.setAddress(address);
            params.put("address",address);
        }

        // These three fields are always sent empty from this screen.
        params.put("type_str","");
        params.put("to_user","");
        params.put("detail","");

        // The device description is sent and also kept on the returned object.
        String phoneName = MyApplication.getPhoneType() + "," + "Android " + MyApplication.getSystemType();
        params.put("phone_desc", phoneName);
        commentInfo.setPhone_desc(phoneName);

        String urlTail = "forum-service/v1/forum/add" + StringUtils.parseUrlParams(params);
        CloudRequest req = new CloudRequest(this);
        req.setSuccListener(new SuccListener() {
            @Override
            public void doWhenSucc(String result) {
                // The success body is taken as the new comment's guid, which CommentActivity adds
                // to its duplicate set.
                commentInfo.setGuid(result);
                Intent intent = new Intent();
                intent.putExtra("EXTRA_DATA",commentInfo);
                setResult(Activity.RESULT_OK,intent);
                back();
            }
        });
        NetPostMgr.INSTANCE.execCloudInterfaceWithFile(urlTail,fileList,req);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is passed to the image view's afterCamera.
        imageView.afterCamera(requestCode,resultCode,data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MiscRes.commentSubmitLayout);
        title = getIntent().getStringExtra("EXTRA_TITLE");
        hint = getIntent().getStringExtra("EXTRA_HINT");
        commentInfo = (CommentInfo) getIntent().getSerializableExtra("EXTRA_DATA");
        // Without the prefilled CommentInfo the screen alerts and closes; returning here skips
        // initUI, so the views stay unset.
        if(commentInfo == null){
            CommonTools.alertError(this,"界面加载异常！");
            back();
            return;
        }
        initUI();
        // Locating starts only after initUI has assigned locateView.
        locateView.startLocate();
    }
}
