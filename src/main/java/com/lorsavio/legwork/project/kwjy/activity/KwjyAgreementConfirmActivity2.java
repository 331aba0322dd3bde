/*
 * Collects a store's e-contract sign-up for a yearly sales target and sends it to the server. The
 * contract type and target come in through the launching Intent, and the store identity comes from
 * default shared preferences. initUI sets up the form from the target, and the submit button runs
 * showSubmitDialog. That method validates the quarterly figures, the photo, the signature, the
 * address and the phone, then asks for confirmation before submit builds the JSON request. Camera
 * and signature results come back through onActivityResult, which forwards them to the image and
 * signature widgets.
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
import com.lorsavio.legwork.databinding.KwjyActivityAgreementConfirm2Binding;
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

public class KwjyAgreementConfirmActivity2 extends BaseStatusActivity {
    private KwjyActivityAgreementConfirm2Binding binding;
    /**
     * These four store fields are filled once in onCreate from default shared preferences, with ""
     * when a key is absent.
     */
    private String storeId;
    private String storeName;
    private String storeCode;
    private String deptName;
    private String contractType;
    /**
     * Holds the yearly target as a numeric string. initUI compares it against fixed strings,
     * showSubmitDialog parses it, and submit sends it as "sales".
     */
    private String salesType;

    /**
     * The contract type travels under "EXTRA_TYPE" and the sales target under "EXTRA_DATA".
     * onCreate reads them with the same keys, so both sides must change together.
     */
    public static void gotoAction(Activity activity, String contractType, String salesType){
        Intent intent = new Intent(activity, KwjyAgreementConfirmActivity2.class);
        intent.putExtra("EXTRA_TYPE", contractType);
        intent.putExtra("EXTRA_DATA", salesType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = KwjyActivityAgreementConfirm2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        contractType = getIntent().getStringExtra("EXTRA_TYPE");
        salesType = getIntent().getStringExtra("EXTRA_DATA");

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        storeId = sp.getString("shop_id_2","");
        storeName = sp.getString("shop_name_2","");
        storeCode = sp.getString("shop_code_2","");
        deptName = sp.getString("deptname_2","");

        // initUI reads salesType, so the extras must be loaded before it runs.
        initUI();
    }

    private void initUI(){
        // The first agreement box starts ticked. The second and third start in whatever state the
        // layout gives them.
        binding.checkView.setChecked(true);

        // Stays empty for any target not listed below, leaving the name view with only the fixed
        // suffix and the target view blank.
        String amoutTag = "";

        if("3000".equals(salesType)){
            amoutTag = "3千";
        }else if("5000".equals(salesType)){
            amoutTag = "5千";
        }else if ("10000".equals(salesType)){
            amoutTag = "1万";
            // The k2 and k3 checkbox groups are made visible only for targets of 10000 and above.
            // For 3000 and 5000 they keep their layout visibility, but submit still sends their
            // checked state.
            binding.k2CheckGroup.setVisibility(View.VISIBLE);
            binding.k3CheckGroup.setVisibility(View.VISIBLE);
        }else if ("20000".equals(salesType)){
            amoutTag = "2万";
            binding.k2CheckGroup.setVisibility(View.VISIBLE);
            binding.k3CheckGroup.setVisibility(View.VISIBLE);
        }else if ("30000".equals(salesType)){
            amoutTag = "3万";
            binding.k2CheckGroup.setVisibility(View.VISIBLE);
            binding.k3CheckGroup.setVisibility(View.VISIBLE);
        }else if ("50000".equals(salesType)){
            amoutTag = "5万";
            binding.k2CheckGroup.setVisibility(View.VISIBLE);
            binding.k3CheckGroup.setVisibility(View.VISIBLE);
        }else if ("100000".equals(salesType)){
            amoutTag = "10万";
            binding.k2CheckGroup.setVisibility(View.VISIBLE);
            binding.k3CheckGroup.setVisibility(View.VISIBLE);
        }


        binding.nameView.setText(amoutTag + "销量-餐饮合同文档");
        binding.titleView.setText("示例公司泰安核心店签约及产品陈列管理协议");
        binding.storeNameView.setText(storeName);
        binding.targetAmountView.setText(amoutTag);

        // Limits the photo picker to one picture, shown without time or location stamps.
        binding.imageView.setData(0);
        binding.imageView.setMaxImgCount(1);
        binding.imageView.setDescribeInfo("乙方照片");
        binding.imageView.setNeedTimeInfo(false);
        binding.imageView.setNeedLocateInfo(false);

        binding.locateView.setLabel("乙方地址");
        binding.signatureView.setLabel("乙方签名");
        // The signature and location widgets get the scroll view so they can work inside it.
        binding.signatureView.setParentScroolView(binding.scrollView);
        binding.signatureView.setSimpleMode(true);
        binding.locateView.setParentScroolView(binding.scrollView);
        // Starts locating as soon as the form opens, so an address may be filled in before the
        // user submits.
        binding.locateView.startLocate();

        // Only the left button has an action, and it leaves the screen. The right button does
        // nothing.
        binding.topBar.setTopBarClickListener(new ConfirmDialogListener() {
            @Override
            public void leftBtnClick() {
                back();
            }

            @Override
            public void rightBtnClick() {

            }
        });

        // Tapping the whole row toggles its checkbox. The same pattern is used for rows 2 and 3.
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

        binding.checkLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.checkView3.setChecked(!binding.checkView3.isChecked());
            }
        });

        // Submission goes through a debounced listener, so rapid repeat taps do not open several
        // dialogs.
        binding.btn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showSubmitDialog();
            }
        });
    }

    /**
     * Validates in a fixed order and stops at the first failure with an error alert. The order is
     * quarterly sum, photo, signature (asynchronous), address, phone, then a confirmation dialog
     * before submit.
     */
    public void showSubmitDialog(){

        final int q1Sales = NumberUtils.parseInt(binding.amountView1.getText().toString().trim());
        final int q2Sales = NumberUtils.parseInt(binding.amountView2.getText().toString().trim());
        final int q3Sales = NumberUtils.parseInt(binding.amountView3.getText().toString().trim());
        final int q4Sales = NumberUtils.parseInt(binding.amountView4.getText().toString().trim());

        // The four quarters must add up to at least the yearly target. For example, with target
        // "10000" and quarters 2000, 2000, 3000 and 2000, the sum is 9000, which is less than
        // 10000, so the form is rejected.
        if( (q1Sales+q2Sales+q3Sales+q4Sales) < NumberUtils.parseInt(salesType) ) {
            alertError("季度销量之和小于年度目标");
            return;
        }

        List<File> list = binding.imageView.getAllFileList1();
        // The widget's list is copied because submit later appends the signature file to this
        // list.
        final List<File> files = new ArrayList<>(list);
        if(files.isEmpty()){
            alertError("请拍摄乙方照片");
            return;
        }

        // Address and phone are checked only inside this callback, after a signature file exists.
        binding.signatureView.getExistSignatureFile(true, new FormSignatureView.SignatureCompleteListener() {
            @Override
            public void onSignatureComplete(final File file) {
                final String addr = binding.locateView.getAddr();
                if(TextUtils.isEmpty(addr)){
                    alertError("请输入乙方地址");
                    return;
                }

                final String mobile = binding.mobileView.getText().toString().trim();
                if(TextUtils.isEmpty(mobile)){
                    alertError("请输入乙方电话");
                    return;
                }

                // Passing null as the cancel action means cancelling just closes the dialog.
                CommonTools.showMultiAlertDialog(KwjyAgreementConfirmActivity2.this, null, "确认提交电子协议", "确认提交", "取消", false,
                        new Runnable() {
                            @Override
                            public void run() {
                                submit(q1Sales,q2Sales,q3Sales,q4Sales,files, file);
                            }
                        }, null);
            }
        });
    }

    /**
     * Address and phone are read again from the views here rather than passed in from the
     * validated values.
     */
    private void submit(int q1Sales, int q2Sales, int q3Sales, int q4Sales, List<File> uploadFileList, File imageFile){

        String addr = binding.locateView.getAddr();
        String storeTel = binding.mobileView.getText().toString().trim();

        showWaitDialog("提交数据中...");

        //建立请求
        JSONObject requestJson = new JSONObject();
        // The request nests as code and value, with the quarterly figures and checkbox flags under
        // value.jsondata.
        JSONObject valueJson = new JSONObject();
        JSONObject dataJson = new JSONObject();
        requestJson.put("code", "KWJY_ECONTRACT");
        requestJson.put("value", valueJson);
        valueJson.put("jsondata", dataJson);
        valueJson.put("storeid", storeId);
        valueJson.put("storecode", storeCode);
        valueJson.put("storename", storeName);
        valueJson.put("empid", MyApplication.getUserId_2());
        valueJson.put("empname", MyApplication.getUserName());
        valueJson.put("emptel", DbEditorParam.getUserMobile());
        valueJson.put("empaddr", deptName);
        valueJson.put("storeimg", binding.imageView.getAllFileNameList());
        // The signature is referenced by its simple file name, while the file itself is uploaded
        // alongside the request.
        valueJson.put("storesign", FileUtils.getSimpleName(imageFile.getName()));
        valueJson.put("storetel", storeTel);
        valueJson.put("storeaddr", addr);
        valueJson.put("contracttype",contractType);
        valueJson.put("sales",salesType);

        dataJson.put("q1Sales", q1Sales);
        dataJson.put("q2Sales", q2Sales);
        dataJson.put("q3Sales", q3Sales);
        dataJson.put("q4Sales", q4Sales);

        // Each checkbox is sent as 1 or 0, whether or not its group was visible.
        if(binding.checkView.isChecked()){
            dataJson.put("k1",1);
        }else{
            dataJson.put("k1",0);
        }

        if(binding.checkView2.isChecked()){
            dataJson.put("k2",1);
        }else{
            dataJson.put("k2",0);
        }

        if(binding.checkView3.isChecked()){
            dataJson.put("k3",1);
        }else{
            dataJson.put("k3",0);
        }

        // On success the screen shows a confirmation and closes. No failure handler is set here.
        CloudRequest cloudRequest = new CloudRequest(this);
        cloudRequest.setSuccListener(new SuccListener() {
            @Override
            public void doWhenSucc(String text) {
                KwjyAgreementConfirmActivity2.this.alertSucc("签署成功");
                back();
            }
        });
        // The signature file is appended after the photos, so it is uploaded with the same
        // request.
        uploadFileList.add(imageFile);
        WorkLogic.requestJson(this,"NI_MOBILE",requestJson, uploadFileList, cloudRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        // Each result is passed to both the photo widget and the signature widget, since either
        // may have started the activity that returned.
        super.onActivityResult(requestCode, resultCode, resultIntent);
        binding.imageView.afterCamera(requestCode, resultCode, resultIntent);
        binding.signatureView.onActivityResultAction(requestCode, resultCode, resultIntent);
    }
}
