/*
 * Collects a store's signed sales agreement for one annual sales tier and uploads it. onCreate
 * reads the contract type and tier from the launching intent, and the store and department from
 * default shared preferences. initUI then fits the labels to the tier and wires the views.
 * Pressing the submit button runs showSubmitDialog, which checks the quarterly totals, the photo,
 * the signature, the address and the phone in that order, then asks for confirmation. After that,
 * submit builds the JSON payload and posts it with the photo and signature files, and camera and
 * signature results come back through onActivityResult.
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
import com.lorsavio.legwork.databinding.KwjyActivityAgreementConfirm3Binding;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.DbEditorParam;
import com.lorsavio.lib.view.signatureview.FormSignatureView;

import app.click.DebouncedClickListener;
import app.info.CommonTools;
import app.net.WorkLogic;
import app.util.FileUtils;
import app.util.NumberUtils;

import request.CloudRequest;
import request.SuccListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class KwjyAgreementConfirmActivity3 extends BaseStatusActivity {
    private KwjyActivityAgreementConfirm3Binding binding;
    private String storeId;
    private String storeName;
    private String storeCode;
    private String deptName;
    private String contractType;//合同类型
    /**
     * Annual target as a string. It is also parsed as the minimum total of the four quarterly
     * amounts and sent unchanged as the sales field.
     */
    private String salesType;//3000,5000,10000,20000

    /**
     * The two extras are read back under the same keys in onCreate, so both places must change
     * together.
     */
    public static void gotoAction(Activity activity, String contractType, String salesType) {
        Intent intent = new Intent(activity,KwjyAgreementConfirmActivity3.class);
        intent.putExtra("EXTRA_TYPE",contractType);
        intent.putExtra("EXTRA_DATA",salesType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = KwjyActivityAgreementConfirm3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        contractType = getIntent().getStringExtra("EXTRA_TYPE");
        salesType = getIntent().getStringExtra("EXTRA_DATA");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Missing preferences fall back to empty strings, which are then sent as they are in the
        // payload.
        storeId = preferences.getString("shop_id_2","");
        storeName = preferences.getString("shop_name_2","");
        storeCode = preferences.getString("shop_code_2","");
        deptName = preferences.getString("deptname_2","");
        initUI();
    }

    private void initUI(){
        // Because this starts checked, k1 is sent as 1 unless the user taps the row to clear it.
        binding.checkView.setChecked(true);
        String name="";

        // Tiers 10000 and 20000 show the second option group, and 20000 also replaces its three
        // labels. Any other or null salesType leaves name empty and the group as the layout
        // defines it.
        if("3000".equals(salesType)){
            name = "3千";
        }else if("5000".equals(salesType)){
            name = "5千";
        }else if("10000".equals(salesType)){
            binding.k2CheckGroup.setVisibility(View.VISIBLE);
            name = "1万";
        }else if("20000".equals(salesType)){
            binding.k2CheckGroup.setVisibility(View.VISIBLE);
            binding.k2Label1View.setText("总体16个面");
            binding.k2Label2View.setText("老四星16面");
            binding.k2Label3View.setText("新三星6瓶/季度");
            name = "2万";
        }
        binding.nameView.setText(name+"销量-流通合同文档");
        binding.titleView.setText("示例公司泰安核心店签约及产品陈列管理协议");
        binding.storeNameView.setText(storeName);
        binding.targetAmountView.setText(name);

        // The picker takes at most one image, and showSubmitDialog stops early when there is none.
        binding.imageView.setData(0);
        binding.imageView.setMaxImgCount(1);
        binding.imageView.setDescribeInfo("乙方照片");
        binding.imageView.setNeedTimeInfo(false);
        binding.imageView.setNeedLocateInfo(false);

        binding.locateView.setLabel("乙方地址");
        binding.signatureView.setLabel("乙方签名");
        binding.signatureView.setParentScroolView(binding.scrollView);
        binding.signatureView.setSimpleMode(true);
        binding.locateView.setParentScroolView(binding.scrollView);
        // Locating starts at once so an address can be ready by submit time; showSubmitDialog
        // still rejects an empty one.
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

        // Tapping the whole row flips the checkbox, whose state submit turns into k1 (1 when
        // checked, 0 when not).
        binding.checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.checkView.setChecked(!binding.checkView.isChecked());
            }
        });

        binding.checkLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.checkView2.setChecked(!binding.checkView2.isChecked());
            }
        });

        // Debounced so a double tap does not open two confirmation flows.
        binding.btn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showSubmitDialog();
            }

        });
    }

    /**
     * Builds data = {code, value}, where value holds the store, employee and contract fields plus
     * jsondata with the quarterly amounts and the two option flags. Address and phone are read
     * again from the views here rather than taken from the checks in showSubmitDialog.
     */
    private void submit(int q1Sales,int q2Sales,int q3Sales,int q4Sales,List<File> fileList,File signFile){
        String addr = binding.locateView.getAddr();
        String tel = binding.mobileView.getText().toString().trim();
        showWaitDialog("提交数据中...");
        JSONObject data = new JSONObject();
        JSONObject value = new JSONObject();
        JSONObject jsonData = new JSONObject();
        data.put("code","KWJY_ECONTRACT");
        data.put("value",value);
        // jsonData is attached before it is filled. The map keeps the reference, so the puts below
        // still reach the payload.
        value.put("jsondata",jsonData);
        value.put("storeid",storeId);
        value.put("storecode",storeCode);
        value.put("storename",storeName);
        value.put("empid",MyApplication.getUserId_2());
        value.put("empname",MyApplication.getUserName());
        value.put("emptel",DbEditorParam.getUserMobile());
        value.put("empaddr",deptName);
        // Only file names go into the JSON; the files themselves travel in fileList.
        value.put("storeimg",binding.imageView.getAllFileNameList());
        value.put("storesign", FileUtils.getSimpleName(signFile.getName()));
        value.put("storetel",tel);
        value.put("storeaddr",addr);
        value.put("contracttype",contractType);
        value.put("sales",salesType);

        jsonData.put("q1Sales",q1Sales);
        jsonData.put("q2Sales",q2Sales);
        jsonData.put("q3Sales",q3Sales);
        jsonData.put("q4Sales",q4Sales);
        if(binding.checkView.isChecked()){
            jsonData.put("k1",1);
        }else {
            jsonData.put("k1",0);
        }
        if(binding.checkView2.isChecked()){
            jsonData.put("k2",1);
        }else {
            jsonData.put("k2",0);
        }
        CloudRequest request = new CloudRequest(this);
        request.setSuccListener(new SuccListener() {
            @Override
            public void doWhenSucc(String result) {
                alertSucc("签署成功");
                back();
            }
        });
        // The signature is appended to the copied photo list, so the image view's own list is left
        // unchanged.
        fileList.add(signFile);
        WorkLogic.requestJson(this,"NI_MOBILE",data,fileList,request);

    }

    /**
     * Local checks run first. The signature, address and phone are checked only inside the
     * signature callback.
     */
    public void showSubmitDialog() {
        int q1Sales = NumberUtils.parseInt(binding.amountView1.getText().toString().trim());
        int q2Sales = NumberUtils.parseInt(binding.amountView2.getText().toString().trim());
        int q3Sales = NumberUtils.parseInt(binding.amountView3.getText().toString().trim());
        int q4Sales = NumberUtils.parseInt(binding.amountView4.getText().toString().trim());

        int target = NumberUtils.parseInt(salesType);
        // Example: tier 10000 with quarters 2000, 3000, 2500 and 2000 sums to 9500, which is below
        // the target, so the error shows and nothing is sent. With 3000 in the last quarter the
        // sum is 10500 and the check passes.
        if(q1Sales + q2Sales + q3Sales + q4Sales < target){
            alertError("季度销量之和小于年度目标");
            return;
        }
        List<File> allFiles = binding.imageView.getAllFileList1();
        // A copy, so adding the signature file in submit does not alter the list the image view
        // returned.
        final List<File> files = new ArrayList<>(allFiles);
        if(files.isEmpty()){
            alertError("请拍摄乙方照片");
            return;
        }

        // Address and phone are checked once a signature file is available. A failed check there
        // returns without showing the confirmation dialog.
        binding.signatureView.getExistSignatureFile(true, new FormSignatureView.SignatureCompleteListener() {
            @Override
            public void onSignatureComplete(File file) {
                final String addr = binding.locateView.getAddr();
                if(TextUtils.isEmpty(addr)){
                    alertError("请输入乙方地址");
                    return;
                }
                String tel = binding.mobileView.getText().toString().trim();
                if(TextUtils.isEmpty(tel)){
                    alertError("请输入乙方电话");
                    return;
                }

                // Confirming calls submit with the amounts and files captured when the button was
                // pressed; no cancel action is passed.
                CommonTools.showMultiAlertDialog(
                        KwjyAgreementConfirmActivity3.this,
                        null,
                        "确认提交电子协议",
                        "确认提交",
                        "取消",
                        false,
                        new Runnable() {
                            @Override
                            public void run() {
                                submit(q1Sales,q2Sales,q3Sales,q4Sales,files,file);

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
        // Every result is handed to both views in turn.
        binding.imageView.afterCamera(requestCode,resultCode,data);
        binding.signatureView.onActivityResultAction(requestCode, resultCode, data);
    }
}
