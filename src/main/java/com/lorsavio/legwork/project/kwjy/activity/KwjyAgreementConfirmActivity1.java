/*
 * Collects a store's electronic sales agreement: the annual target from the launching intent sets
 * the labels, and the store identity comes from the default SharedPreferences. The user enters
 * quarterly sales, a photo, a signature, an address and a phone number, and may tick the K3
 * options. The submit button runs showSubmitDialog, which validates, waits for the signature file
 * and asks for confirmation. submit then builds a "KWJY_ECONTRACT" JSON payload and uploads it
 * with the photo and signature files through WorkLogic.requestJson, closing the screen on success.
 */
package com.lorsavio.legwork.project.kwjy.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import app.form.ConfirmDialogListener;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.databinding.KwjyActivityAgreementConfirmBinding;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.DbEditorParam;
import com.lorsavio.lib.view.signatureview.FormSignatureView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.net.WorkLogic;
import request.CloudRequest;
import request.SuccListener;
import app.util.FileUtils;
import app.util.NumberUtils;
import app.click.DebouncedClickListener;
import app.info.CommonTools;

public class KwjyAgreementConfirmActivity1 extends BaseStatusActivity {
    private KwjyActivityAgreementConfirmBinding binding;
    /**
     * Sent unchanged as "contracttype".
     */
    private String contractType;
    /**
     * Annual target as a string, e.g. "50000"; it picks the labels and the K3 wording, and parsed
     * as an int it is the minimum quarterly total.
     */
    private String salesType;
    /**
     * This and the next three store fields come from the default SharedPreferences and become ""
     * when a key is absent.
     */
    private String storeId;
    private String storeName;
    private String storeCode;
    private String deptName;
    //type 协议类型，data 年度销量目标
    public static void gotoAction(Activity from,String type,String data){
        // The extra keys must match the ones read back in onCreate.
        Intent intent = new Intent(from,KwjyAgreementConfirmActivity1.class);
        intent.putExtra("EXTRA_TYPE",type);
        intent.putExtra("EXTRA_DATA", data);
        from.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = KwjyActivityAgreementConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        contractType = getIntent().getStringExtra("EXTRA_TYPE");
        salesType = getIntent().getStringExtra("EXTRA_DATA");
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(this);
        storeId = sharedPreferences.getString("shop_id_2", "");
        storeName = sharedPreferences.getString("shop_name_2", "");
        storeCode = sharedPreferences.getString("shop_code_2","");
        deptName = sharedPreferences.getString("deptname_2","");

        initUI();
    }

    private void initUI(){
        String targetAmount = "";
        // Maps the target string to its label, e.g. "50000" gives "5万"; an unlisted value leaves
        // the label empty. For "30000" the K3 group is hidden, and for "50000" the option text
        // matches the "50%执行" value that submit sends.
        if("30000".equals(salesType)){
            targetAmount = "3万";
            binding.k3CheckGroup.setVisibility(View.GONE);

        }else if("50000".equals(salesType)){
            targetAmount = "5万";
            binding.checkWithLabelView.setText("50%执行");
        }
        else if("100000".equals(salesType)){
            targetAmount = "10万";
        }else if("150000".equals(salesType)){
            targetAmount = "15万";
        }else if("200000".equals(salesType)){
            targetAmount = "20万";
        }
        binding.nameView.setText(targetAmount+"销量-LM店合同文档");
        binding.titleView.setText("示例公司泰安核心店签约及产品陈列管理协议");
        binding.storeNameView.setText(storeName);
        binding.targetAmountView.setText(targetAmount);

        binding.imageView.setData(0);
        // Allows a single photo, stamped with neither time nor location.
        binding.imageView.setMaxImgCount(1);
        binding.imageView.setDescribeInfo("乙方照片");
        binding.imageView.setNeedTimeInfo(false);
        binding.imageView.setNeedLocateInfo(false);
        binding.locateView.setLabel("乙方地址");

        binding.signatureView.setLabel("乙方签名");
        binding.signatureView.setParentScroolView(binding.scrollView);
        binding.signatureView.setSimpleMode(true);
        binding.locateView.setParentScroolView(binding.scrollView);
        // Location lookup starts when the screen opens, so getAddr may already hold an address by
        // the time the user submits.
        binding.locateView.startLocate();

        binding.topBar.setTopBarClickListener(new ConfirmDialogListener() {
            @Override
            public void leftBtnClick() {
                back();
            }

            @Override
            public void rightBtnClick() {

            }
        });
        // Tapping the whole row toggles its checkbox.
        binding.checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.checkView.setChecked(!binding.checkView.isChecked());
            }
        });
        binding.checkWithLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.checkWithView.setChecked(!binding.checkWithView.isChecked());
            }
        });

        // Clicks go through DebouncedClickListener's onNoDoubleClick rather than a plain onClick.
        binding.btn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showSubmitDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches both the image view and the signature view.
        binding.imageView.afterCamera(requestCode, resultCode, data);
        binding.signatureView.onActivityResultAction(requestCode, resultCode, data);
    }
    public void showSubmitDialog(){
        // Empty or non-numeric quarter fields go through NumberUtils.parseInt; e.g. with target
        // "50000", quarters of 10000, 10000, 10000 and 15000 sum to 45000 and are rejected, while
        // a sum of exactly 50000 passes.
        int q1Sales = NumberUtils.parseInt(binding.amountView1.getText().toString().trim());
        int q2Sales = NumberUtils.parseInt(binding.amountView2.getText().toString().trim());
        int q3Sales = NumberUtils.parseInt(binding.amountView3.getText().toString().trim());
        int q4Sales = NumberUtils.parseInt(binding.amountView4.getText().toString().trim());
        if(q1Sales+q2Sales+q3Sales+q4Sales<NumberUtils.parseInt(salesType)){
            alertError("季度销量之和小于年度目标");
            return;
        }
        // A fresh list is used because submit later appends the signature file to it.
        final List<File> files = new ArrayList<>();
        files.addAll(binding.imageView.getAllFileList1());
        if(files.isEmpty()){
            alertError("请拍摄乙方照片");
            return;
        }
        // The address and phone checks run only after the signature file is delivered to this
        // callback.
        binding.signatureView.getExistSignatureFile(true, new FormSignatureView.SignatureCompleteListener() {
            @Override
            public void onSignatureComplete(File file) {
                String address = binding.locateView.getAddr();
                if(TextUtils.isEmpty(address)){
                    alertError("请输入乙方地址");
                    return;
                }
                String mobile = binding.mobileView.getText().toString().trim();
                if(TextUtils.isEmpty(mobile)){
                    alertError("请输入乙方电话");
                    return;
                }
                // Only "确认提交" runs submit; cancelling does nothing.
                CommonTools.showMultiAlertDialog(KwjyAgreementConfirmActivity1.this, null, "确认提交电子协议", "确认提交", "取消", false,new Runnable() {
                    @Override
                    public void run() {
                        submit(q1Sales,q2Sales,q3Sales,q4Sales,files,file);
                    }
                }, null);
            }
        });
    }

    private void submit(int q1Sales,int q2Sales,int q3Sales,int q4Sales, List<File> files, File signatureFile){
        // Address and phone are read again here rather than passed in from the validation step.
        String address = binding.locateView.getAddr();
        String mobile = binding.mobileView.getText().toString().trim();
        showWaitDialog("提交数据中...");
        // The nesting is jo → value → jsondata; jsonData is placed into value before it is filled,
        // and fastjson's JSONObject keeps the reference, so the later puts still reach the
        // payload.
        final JSONObject jo = new JSONObject();
        final JSONObject value = new JSONObject();//基本数据
        final JSONObject jsonData = new JSONObject();
        jo.put("code", "KWJY_ECONTRACT");
        jo.put("value",value);
        value.put("jsondata",jsonData);
        value.put("storeid", storeId);
        value.put("storecode", storeCode );
        value.put("storename", storeName);
        value.put("empid", MyApplication.getUserId_2());
        value.put("empname", MyApplication.getUserName());
        value.put("emptel", DbEditorParam.getUserMobile());
        value.put("empaddr", deptName);
        // Only file names go into the JSON; the files themselves travel in the upload list.
        value.put("storeimg",binding.imageView.getAllFileNameList());
        value.put("storesign", FileUtils.getSimpleName(signatureFile.getName()));
        value.put("storetel",mobile);
        value.put("storeaddr",address);
        value.put("contracttype", contractType);
        value.put("sales", salesType);
        jsonData.put("q1Sales",q1Sales);
        jsonData.put("q2Sales",q2Sales);
        jsonData.put("q3Sales",q3Sales);
        jsonData.put("q4Sales",q4Sales);
        // k3 is 1 or 0. k3_exec is sent only when both boxes are ticked: "50%执行" for target
        // "50000", otherwise "翻倍执行".
        if(binding.checkView.isChecked()){
            jsonData.put("k3",1);
            if(binding.checkWithView.isChecked()){
                if ("50000".equals(salesType)) {
                    jsonData.put("k3_exec", "50%执行");
                }else{
                    jsonData.put("k3_exec", "翻倍执行");

                }
            }
        }else{
            jsonData.put("k3",0);
        }
        CloudRequest request = new CloudRequest(this);
        // On success the user sees "签署成功" and the screen closes.
        request.setSuccListener(new SuccListener() {
            @Override
            public void doWhenSucc(String key) {
                alertSucc("签署成功");
                back();
            }
        });
        // The signature file is added last, after the photo.
        files.add(signatureFile);
        WorkLogic.requestJson(this, "NI_MOBILE", jo, files,request);
    }
}
