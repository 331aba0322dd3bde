/*
 * Takes one customer photo and a signature as the customer's consent to an agreement that has no
 * form fields, then uploads them as a contract request. The flow matches the companion form:
 * extras and stored store details are loaded in onCreate, and a debounced tap runs
 * showSubmitDialog, then the signature callback, the confirm dialog and submit. The layout binding
 * is named for a different form, and its title view is hidden. jsondata carries only a signing
 * date taken from network time.
 */
package com.lorsavio.legwork.project.kwjy.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import app.form.ConfirmDialogListener;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.databinding.KwjyActivityAgreementConfirm31Binding;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.DbEditorParam;
import com.lorsavio.lib.view.signatureview.FormSignatureView;

import app.click.DebouncedClickListener;
import app.info.CommonTools;
import app.net.WorkLogic;
import app.util.FileUtils;
import app.util2.NetTimeUtil;
import request.CloudRequest;
import request.SuccListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class KwjyAgreementConfirmActivity34 extends BaseStatusActivity {

    /**
     * Uses the binding generated for the Confirm31 layout; initUI hides the title view on it.
     */
    private KwjyActivityAgreementConfirm31Binding binding;

    private static final String EXTRA_TYPE = "EXTRA_TYPE";
    private static final String EXTRA_DATA = "EXTRA_DATA";

    private String contractType;
    private String salesType;

    private String storeId;
    private String storeName;
    private String storeCode;
    private String deptName;

    public static void gotoAction(Activity activity,
                                  String contractType,
                                  String salesType) {
        Intent intent = new Intent(activity, KwjyAgreementConfirmActivity34.class);
        intent.putExtra(EXTRA_TYPE, contractType);
        intent.putExtra(EXTRA_DATA, salesType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = KwjyActivityAgreementConfirm31Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent i = getIntent();
        contractType = i.getStringExtra(EXTRA_TYPE);
        salesType = i.getStringExtra(EXTRA_DATA);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        storeId = sharedPreferences.getString("shop_id_2", "");
        storeName = sharedPreferences.getString("shop_name_2", "");
        storeCode = sharedPreferences.getString("shop_code_2", "");
        deptName = sharedPreferences.getString("deptname_2", "");

        initUI();
    }

    private void initUI() {

        binding.nameView.setText("23年春节老四星终端保价协议（肥城）");
        // The title view is hidden, leaving the name, store, photo and signature for this
        // agreement.
        binding.titleView.setVisibility(View.GONE);

        binding.storeNameView.setText(storeName);

        //客户照片
        binding.imageView.setData(0);
        binding.imageView.setMaxImgCount(1);
        binding.imageView.setDescribeInfo("乙方照片");
        binding.imageView.setNeedTimeInfo(false);
        binding.imageView.setNeedLocateInfo(false);

        //乙方签名
        binding.signatureView.setLabel("乙方签名");
        binding.signatureView.setParentScroolView(binding.scrollView);
        binding.signatureView.setSimpleMode(true);

        binding.topBar.setTopBarClickListener(new ConfirmDialogListener() {
            @Override
            public void leftBtnClick() {
                back();
            }

            @Override
            public void rightBtnClick() {

            }
        });

        binding.btn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showSubmitDialog();
            }
        });
    }

    /**
     * Only the photo is checked; there are no other rows, so the signature callback is the last
     * step before the confirm dialog.
     */
    public void showSubmitDialog(){

        // 开始检测字段
        //1 检测乙方照片
        List<File> allFiles = binding.imageView.getAllFileList1();
        // A mutable copy, so appending the signature in submit leaves the view's list unchanged.
        List<File> files = new ArrayList<>(allFiles);
        if (files.isEmpty()) {
            alertError("请拍摄乙方照片");
            return;
        }


        //2 检测签名回机制
        binding.signatureView.getExistSignatureFile(true, new FormSignatureView.SignatureCompleteListener() {
            @Override
            public void onSignatureComplete(File file) {
                CommonTools.showMultiAlertDialog(KwjyAgreementConfirmActivity34.this, null,
                        "确认提交电子协议", "确认提交", "取消", false, new Runnable() {
                    @Override
                    public void run() {
                        submit(files, file);
                    }
                }, null);
            }
        });
    }

    private void submit(List<File> imgfiles, File signFile) {

        // 校验通过之后提交数据

        showWaitDialog("提交数据中...");

        // The pattern gives a four-digit year and two-digit month and day, joined by the
        // characters in the pattern; the date comes from NetTimeUtil, not the device clock.
        String date = NetTimeUtil.getNetDateStrWithLogin("yyyy年MM月dd日");

        JSONObject requestObject = new JSONObject();
        JSONObject value = new JSONObject();
        JSONObject jsonDataObject = new JSONObject();
        // signDate is the only entry in jsondata for this agreement.
        jsonDataObject.put("signDate", date);

        requestObject.put("code", "KWJY_ECONTRACT");
        requestObject.put("value", value);

        value.put("jsondata", jsonDataObject);

        value.put("storeid", storeId);
        value.put("storecode", storeCode);
        value.put("storename", storeName);
        value.put("empid", MyApplication.getUserId_2());
        value.put("empname", MyApplication.getUserName());
        value.put("emptel", DbEditorParam.getUserMobile());
        value.put("empaddr", deptName);
        value.put("storeimg", binding.imageView.getAllFileNameList());
        value.put("storesign", FileUtils.getSimpleName(signFile.getName()));
        // Phone and address for the store are always sent empty.
        value.put("storetel", "");
        value.put("storeaddr", "");
        value.put("contracttype", contractType);
        value.put("sales", salesType);

        CloudRequest r1 = new CloudRequest(this);
        // On success the activity shows "签署成功" and leaves; no failure handler is set here.
        r1.setSuccListener(new SuccListener() {
            @Override
            public void doWhenSucc(String jsonStr) {
                alertSucc("签署成功");
                back();
            }
        });

        // 签名文件与照片一起上传
        imgfiles.add(signFile);
        WorkLogic.requestJson(this, "NI_MOBILE", requestObject, imgfiles, r1);
    }

    /**
     * Both views receive every result, so the camera view and the signature view can each take the
     * one meant for them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        binding.imageView.afterCamera(requestCode, resultCode, data);
        binding.signatureView.onActivityResultAction(requestCode, resultCode, data);
    }
}
