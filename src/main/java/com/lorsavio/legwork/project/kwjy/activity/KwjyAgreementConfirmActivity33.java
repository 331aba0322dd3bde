/*
 * Collects a two-section reward agreement for the store saved in default preferences, requires one
 * customer photo and a signature, then uploads the answers and files as a contract request.
 * gotoAction passes the contract and sales types as extras. onCreate reads those extras and the
 * store details, then initUI sets up the picker rows, the photo and signature views, and the
 * listeners. A debounced button tap runs showSubmitDialog, which checks every row and the photo
 * and waits for the signature file. After the user confirms, submit builds nested JSON and sends
 * it with the photo and signature. onActivityResult passes results back to the photo and signature
 * views.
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
import com.lorsavio.legwork.databinding.KwjyActivityAgreementConfirm33Binding;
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
import java.util.Arrays;
import java.util.List;

public class KwjyAgreementConfirmActivity33 extends BaseStatusActivity {

    /**
     * View binding created in onCreate; every method after that reads the form state through it.
     */
    private KwjyActivityAgreementConfirm33Binding binding;

    /**
     * Intent extra keys shared by gotoAction and onCreate; EXTRA_DATA carries the sales type.
     */
    private static final String EXTRA_TYPE = "EXTRA_TYPE";
    private static final String EXTRA_DATA = "EXTRA_DATA";

    /**
     * Taken unchanged from the launching intent and sent as "contracttype" and "sales"; either is
     * null if the caller left the extra out.
     */
    private String contractType;
    private String salesType;

    /**
     * Store and department details read once in onCreate; storeName is shown on screen, and all
     * four go into the request.
     */
    private String storeId;
    private String storeName;
    private String storeCode;
    private String deptName;

    /**
     * Starts the form without expecting a result; the two strings are stored only so submit can
     * send them.
     */
    public static void gotoAction(Activity activity,
                                  String contractType,
                                  String salesType) {
        Intent intent = new Intent(activity, KwjyAgreementConfirmActivity33.class);
        intent.putExtra(EXTRA_TYPE, contractType);
        intent.putExtra(EXTRA_DATA, salesType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = KwjyActivityAgreementConfirm33Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent i = getIntent();
        contractType = i.getStringExtra(EXTRA_TYPE);
        salesType = i.getStringExtra(EXTRA_DATA);

        // Each key falls back to an empty string, so a missing store selection still reaches the
        // request as "" rather than null.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        storeId = sharedPreferences.getString("shop_id_2", "");
        storeName = sharedPreferences.getString("shop_name_2", "");
        storeCode = sharedPreferences.getString("shop_code_2", "");
        deptName = sharedPreferences.getString("deptname_2", "");

        initUI();
    }

    private void initUI() {

        binding.nameView.setText("肥城重点终端协议22-23(流通)");
        binding.storeNameView.setText(storeName);

        // Rows 10 to 15 make up the first section and rows 20 to 25 the second; each picker gets
        // its option list here, and submit reads back the selected text.
        binding.contentView10.setLabel("是否参加奖励");
        binding.contentView10.turnStyle0();
        binding.contentView10.setDividerMargin(0);
        binding.contentView10.setData(Arrays.asList("是", "否"));

        binding.contentView11.setLabel("签约目标金额");
        binding.contentView11.turnStyle0();
        binding.contentView11.setDividerMargin(0);
        binding.contentView11.setData(Arrays.asList(
                "1500元", "3000元", "5000元", "8000元", "15000元", "25000元",
                "40000元", "60000元", "80000元", "150000元", "200000元", "300000元"));

        binding.contentView12.setLabel("是否要求百元以上产品占比不低于40%");
        binding.contentView12.turnStyle0();
        binding.contentView12.setDividerMargin(0);
        binding.contentView12.setData(Arrays.asList("是", "否"));

        binding.contentView13.setLabel("量化奖励");
        binding.contentView13.turnStyle0();
        binding.contentView13.setDividerMargin(0);
        binding.contentView13.setData(Arrays.asList("金康", "40°御液", "金御液", "1968纪年酒"));

        // The quantity rows get only a label and no option list; showSubmitDialog checks them only
        // for emptiness, so any non-empty text passes.
        binding.contentView14.setLabel("数量(瓶)");

        binding.contentView15.setLabel("周期");
        binding.contentView15.turnStyle0();
        binding.contentView15.setDividerMargin(0);
        binding.contentView15.setData(Arrays.asList("季度", "半年"));


        binding.contentView20.setLabel("是否参加奖励");
        binding.contentView20.turnStyle0();
        binding.contentView20.setDividerMargin(0);
        binding.contentView20.setData(Arrays.asList("是", "否"));

        binding.contentView21.setLabel("新三星+老四星陈列要求");
        binding.contentView21.turnStyle0();
        binding.contentView21.setDividerMargin(0);
        binding.contentView21.setData(Arrays.asList("1/4专柜", "1/2专柜"));

        binding.contentView22.setLabel("老四星(含喜宴)陈列要求");
        binding.contentView22.turnStyle0();
        binding.contentView22.setDividerMargin(0);
        binding.contentView22.setData(Arrays.asList("单专柜", "双专柜", "3专柜"));

        binding.contentView23.setLabel("质化奖励");
        binding.contentView23.turnStyle0();
        binding.contentView23.setDividerMargin(0);
        binding.contentView23.setData(Arrays.asList("金康", "40°御液", "金御液", "1968纪年酒"));

        binding.contentView24.setLabel("数量(瓶)");

        binding.contentView25.setLabel("周期");
        binding.contentView25.turnStyle0();
        binding.contentView25.setDividerMargin(0);
        binding.contentView25.setData(Arrays.asList("季度", "半年"));


        //客户照片
        binding.imageView.setData(0);
        // Limits the photo view to one image, so the request normally carries one photo plus the
        // signature.
        binding.imageView.setMaxImgCount(1);
        binding.imageView.setDescribeInfo("乙方照片");
        binding.imageView.setNeedTimeInfo(false);
        binding.imageView.setNeedLocateInfo(false);

        //乙方签名
        binding.signatureView.setLabel("乙方签名");
        binding.signatureView.setParentScroolView(binding.scrollView);
        binding.signatureView.setSimpleMode(true);

        // The right top-bar button is given an empty handler; only the left button acts, by
        // leaving the screen.
        binding.topBar.setTopBarClickListener(new ConfirmDialogListener() {
            @Override
            public void leftBtnClick() {
                back();
            }

            @Override
            public void rightBtnClick() {

            }
        });

        // Taps go through the debounced listener, so a quick double tap should not open two
        // validation passes.
        binding.btn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showSubmitDialog();
            }
        });
    }

    /**
     * The checks run in row order and stop at the first empty one, so the user sees one error at a
     * time. The photo check follows, then the signature, and submit runs only when the confirm
     * dialog is accepted.
     */
    public void showSubmitDialog(){

        // 开始检测字段
        if (TextUtils.isEmpty(binding.contentView10.getContent())) {
            alertError("请选择是否参加奖励");
            return;
        }
        if (TextUtils.isEmpty(binding.contentView11.getContent())) {
            alertError("请选择签约目标金额");
            return;
        }
        if (TextUtils.isEmpty(binding.contentView12.getContent())) {
            alertError("请选择是否要求百元以上产品占比不低于40%");
            return;
        }
        if (TextUtils.isEmpty(binding.contentView13.getContent())) {
            alertError("请选择量化奖励");
            return;
        }
        if (TextUtils.isEmpty(binding.contentView14.getContent())) {
            alertError("请输入量化奖励数量");
            return;
        }
        if (TextUtils.isEmpty(binding.contentView15.getContent())) {
            alertError("请选择量化奖励周期");
            return;
        }
        if (TextUtils.isEmpty(binding.contentView20.getContent())) {
            alertError("请选择是否参加奖励");
            return;
        }
        if (TextUtils.isEmpty(binding.contentView21.getContent())) {
            alertError("请选择新三星+老四星陈列要求");
            return;
        }
        if (TextUtils.isEmpty(binding.contentView22.getContent())) {
            alertError("请选择老四星(含喜宴)陈列要求");
            return;
        }
        if (TextUtils.isEmpty(binding.contentView23.getContent())) {
            alertError("请选择质化奖励");
            return;
        }
        if (TextUtils.isEmpty(binding.contentView24.getContent())) {
            alertError("请输入质化奖励数量");
            return;
        }
        if (TextUtils.isEmpty(binding.contentView25.getContent())) {
            alertError("请选择质化奖励周期");
            return;
        }
        //照片检测
        List<File> allFiles = binding.imageView.getAllFileList1();
        // Copies the photos into a new mutable list because submit appends the signature file to
        // it; the list returned by the view is left unchanged.
        List<File> files = new ArrayList<>(allFiles);
        if (files.isEmpty()) {
            alertError("请拍摄乙方照片");
            return;
        }

        //检测签名回机制
        binding.signatureView.getExistSignatureFile(true, new FormSignatureView.SignatureCompleteListener() {
            @Override
            public void onSignatureComplete(File file) {
                // The Runnable runs submit when "确认提交" is chosen; the null second action means
                // cancelling does nothing and the form keeps its data.
                CommonTools.showMultiAlertDialog(KwjyAgreementConfirmActivity33.this, null,
                        "确认提交电子协议", "确认提交", "取消", false, new Runnable() {
                    @Override
                    public void run() {
                        submit(files, file);
                    }
                }, null);
            }
        });
    }

    /**
     * Reads every row again at submit time. The result has the shape {code, value:{store, employee
     * and file fields, jsondata:{a1..a6, b1..b6}}}.
     */
    private void submit(List<File> imgfiles, File signFile) {


        String rewardStatus = binding.contentView10.getContent();
        String rewardTargetAmount = binding.contentView11.getContent();
        String hundredCheckRequest = binding.contentView12.getContent();
        String reward = binding.contentView13.getContent();
        String rewardNum = binding.contentView14.getContent();
        String rewardPeriod = binding.contentView15.getContent();

        String rewardStatus2 = binding.contentView20.getContent();
        String display1 = binding.contentView21.getContent();
        String display2 = binding.contentView22.getContent();
        String reward2 = binding.contentView23.getContent();
        String rewardNum2 = binding.contentView24.getContent();
        String rewardPeriod2 = binding.contentView25.getContent();

        showWaitDialog("提交数据中...");

        JSONObject requestObject = new JSONObject();
        JSONObject value = new JSONObject();
        JSONObject jsonDataObject = new JSONObject();

        requestObject.put("code", "KWJY_ECONTRACT");
        requestObject.put("value", value);

        // jsondata is attached before it is filled; the later puts still appear in the request
        // because put stores the object itself.
        value.put("jsondata", jsonDataObject);
        value.put("storeid", storeId);
        value.put("storecode", storeCode);
        value.put("storename", storeName);
        value.put("empid", MyApplication.getUserId_2());
        value.put("empname", MyApplication.getUserName());
        value.put("emptel", DbEditorParam.getUserMobile());
        value.put("empaddr", deptName);
        // storeimg lists the photo file names and storesign the signature's simple name, so the
        // server can match them with the uploaded files.
        value.put("storeimg", binding.imageView.getAllFileNameList());
        value.put("storesign", FileUtils.getSimpleName(signFile.getName()));
        // Phone and address for the store are always sent empty.
        value.put("storetel", "");
        value.put("storeaddr", "");
        value.put("contracttype", contractType);
        value.put("sales", salesType);

        // a1 to a5 hold section one's target, ratio requirement, reward item, quantity and period,
        // and a6 holds its "是/否" participation. The values are the displayed text, so choosing the
        // third amount sends "5000元".
        jsonDataObject.put("a1", rewardTargetAmount);
        jsonDataObject.put("a2", hundredCheckRequest);
        jsonDataObject.put("a3", reward);
        jsonDataObject.put("a4", rewardNum);
        jsonDataObject.put("a5", rewardPeriod);
        jsonDataObject.put("a6", rewardStatus);

        // b1 to b5 hold section two's display requirements, reward item, quantity and period, and
        // b6 holds that section's participation choice.
        jsonDataObject.put("b1", display1);
        jsonDataObject.put("b2", display2);
        jsonDataObject.put("b3", reward2);
        jsonDataObject.put("b4", rewardNum2);
        jsonDataObject.put("b5", rewardPeriod2);
        jsonDataObject.put("b6", rewardStatus2);

        CloudRequest r1 = new CloudRequest(this);
        // On success the activity shows "签署成功" and leaves the screen; no failure handler is set
        // here.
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
     * Every result goes to both views in turn, first the photo view and then the signature view,
     * so each can pick up the result of the screen it opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        binding.imageView.afterCamera(requestCode, resultCode, data);
        binding.signatureView.onActivityResultAction(requestCode, resultCode, data);
    }
}
