/*
 * Collects a store's signed agreement under one fixed policy and uploads it. onCreate reads the
 * contract type and sales value from the intent and the store details from default shared
 * preferences, then initUI sets fixed labels and wires the views. Pressing submit runs
 * showSubmitDialog, which requires one store photo and a signature before asking for confirmation.
 * submit then posts the JSON payload with the photo and signature files. No address, phone or
 * quarterly amounts are collected, so the payload carries empty strings and an empty jsondata in
 * their place.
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

import request.CloudRequest;
import request.SuccListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class KwjyAgreementConfirmActivity31 extends BaseStatusActivity {
    private KwjyActivityAgreementConfirm31Binding binding;
    private String storeId;
    private String storeName;
    private String storeCode;
    private String deptName;
    private String contractType;//合同类型
    /**
     * Passed through unchanged as the sales field; nothing here parses or checks it.
     */
    private String salesType;

    /**
     * The extras are read back under the same keys in onCreate.
     */
    public static void gotoAction(Activity activity, String contractType, String salesType) {
        Intent intent = new Intent(activity,KwjyAgreementConfirmActivity31.class);
        intent.putExtra("EXTRA_TYPE",contractType);
        intent.putExtra("EXTRA_DATA",salesType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = KwjyActivityAgreementConfirm31Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        contractType = getIntent().getStringExtra("EXTRA_TYPE");
        salesType = getIntent().getStringExtra("EXTRA_DATA");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Missing preferences become empty strings and are sent as they are.
        storeId = preferences.getString("shop_id_2","");
        storeName = preferences.getString("shop_name_2","");
        storeCode = preferences.getString("shop_code_2","");
        deptName = preferences.getString("deptname_2","");
        initUI();
    }

    private void initUI(){

        // The heading is fixed and does not depend on salesType.
        String name="老四星政策—肥城";

        binding.nameView.setText(name);
        binding.titleView.setText("示例公司泰安核心店签约及产品陈列管理协议");
        binding.storeNameView.setText(storeName);

        // At most one store photo is allowed, and showSubmitDialog requires it.
        binding.imageView.setData(0);
        binding.imageView.setMaxImgCount(1);
        binding.imageView.setDescribeInfo("乙方照片");
        binding.imageView.setNeedTimeInfo(false);
        binding.imageView.setNeedLocateInfo(false);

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


        // Debounced so a double tap does not start two submissions.
        binding.btn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showSubmitDialog();
            }

        });
    }

    /**
     * Same payload shape as the quarterly screen: data = {code, value}, with the store, employee
     * and contract fields in value.
     */
    private void submit(List<File> fileList,File signFile){
        showWaitDialog("提交数据中...");
        JSONObject data = new JSONObject();
        JSONObject value = new JSONObject();
        JSONObject jsonData = new JSONObject();
        data.put("code","KWJY_ECONTRACT");
        data.put("value",value);
        // jsondata is attached but never filled, so it is sent as an empty object.
        value.put("jsondata",jsonData);
        value.put("storeid",storeId);
        value.put("storecode",storeCode);
        value.put("storename",storeName);
        value.put("empid", MyApplication.getUserId_2());
        value.put("empname",MyApplication.getUserName());
        value.put("emptel", DbEditorParam.getUserMobile());
        value.put("empaddr",deptName);
        value.put("storeimg",binding.imageView.getAllFileNameList());
        value.put("storesign", FileUtils.getSimpleName(signFile.getName()));
        // This screen has no phone or address inputs, so both fields are sent empty.
        value.put("storetel","");
        value.put("storeaddr","");
        value.put("contracttype",contractType);
        value.put("sales",salesType);
        CloudRequest request = new CloudRequest(this);
        request.setSuccListener(new SuccListener() {
            @Override
            public void doWhenSucc(String result) {
                alertSucc("签署成功");
                back();
            }
        });
        // The signature joins the copied photo list, and the image view's own list stays
        // unchanged.
        fileList.add(signFile);
        WorkLogic.requestJson(this,"NI_MOBILE",data,fileList,request);
    }

    /**
     * Only the photo is checked before the signature is fetched. The confirmation dialog opens
     * inside the signature callback.
     */
    public void showSubmitDialog() {
        List<File> allFiles = binding.imageView.getAllFileList1();
        // Copied so the later add in submit does not alter the image view's list.
        final List<File> files = new ArrayList<>(allFiles);
        if(files.isEmpty()){
            alertError("请拍摄乙方照片");
            return;
        }

        binding.signatureView.getExistSignatureFile(true, new FormSignatureView.SignatureCompleteListener() {
            @Override
            public void onSignatureComplete(File file) {

                CommonTools.showMultiAlertDialog(
                        KwjyAgreementConfirmActivity31.this,
                        null,
                        "确认提交电子协议",
                        "确认提交",
                        "取消",
                        false,
                        new Runnable() {
                            @Override
                            public void run() {
                                submit(files,file);

                            }
                        },
                        null
                );
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both views in turn.
        binding.imageView.afterCamera(requestCode,resultCode,data);
        binding.signatureView.onActivityResultAction(requestCode, resultCode, data);
    }
}
