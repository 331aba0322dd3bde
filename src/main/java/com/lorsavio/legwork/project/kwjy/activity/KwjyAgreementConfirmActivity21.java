/*
 * Collects a store's answers to a fixed agreement form, plus a photo and a signature, and uploads
 * them together in one JSON request. onCreate reads two intent extras and four store or department
 * values from the default shared preferences, and initUI then sets up every field's label and
 * choices and wires the buttons. The submit button runs showSubmitDialog, which stops at the first
 * empty field, requires a photo, waits for the signature file and asks for confirmation. Only
 * after that does submit build the nested payload and send it with the files. Picker, camera and
 * signature results return through onActivityResult.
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
import com.lorsavio.legwork.databinding.KwjyActivityAgreementConfirm21Binding;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.DbEditorParam;
import com.lorsavio.lib.view.signatureview.FormSignatureView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.click.DebouncedClickListener;

import request.CloudRequest;
import request.SuccListener;

import app.info.CommonTools;

import app.net.WorkLogic;

import app.util.FileUtils;

public class KwjyAgreementConfirmActivity21 extends BaseStatusActivity {

    /**
     * Opens this screen with contractType stored under "EXTRA_TYPE" and salesType under
     * "EXTRA_DATA". onCreate reads the values back with the same keys, so the keys must change
     * together in both places. submit sends them unchanged as contracttype and sales.
     */
    public static void gotoAction(Activity activity, String contractType, String salesType) {
        Intent intent = new Intent(activity, KwjyAgreementConfirmActivity21.class);
        intent.putExtra("EXTRA_TYPE", contractType);
        intent.putExtra("EXTRA_DATA", salesType);
        activity.startActivity(intent);
    }

    /**
     * Set in onCreate before initUI runs; every other method reaches the form views through it.
     */
    private KwjyActivityAgreementConfirm21Binding binding;

    /**
     * Store values come from shared preferences with "" as the default, so a missing entry is sent
     * as an empty string rather than null.
     */
    private String storeId;
    private String storeName;
    private String storeCode;
    private String contractType;
    private String salesType;
    /**
     * Sent to the server under the empaddr key.
     */
    private String deptName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated and set before initUI, because initUI configures its views
        // directly.
        binding = KwjyActivityAgreementConfirm21Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        contractType = getIntent().getStringExtra("EXTRA_TYPE");
        salesType = getIntent().getStringExtra("EXTRA_DATA");

        // All four keys end in _2; any key that was never stored yields "".
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        storeId = preferences.getString("shop_id_2", "");
        storeName = preferences.getString("shop_name_2", "");
        storeCode = preferences.getString("shop_code_2", "");
        deptName = preferences.getString("deptname_2", "");

        initUI();
    }

    private void initUI() {
        binding.nameView.setText("肥城重点终端协议22-23(餐饮)");
        binding.storeNameView.setText(storeName);

        // The form has three groups of fields: views 10 to 15, views 20 to 26, and views 31 to 33.
        // submit maps them to the jsondata keys a1 to a6, b1 to b7 and c1 to c3 respectively.
        binding.contentView10.setLabel("是否参加奖励");
        binding.contentView10.turnStyle0();
        binding.contentView10.setDividerMargin(0);
        binding.contentView10.setData(Arrays.asList("是", "否"));

        binding.contentView11.setLabel("签约目标金额");
        binding.contentView11.turnStyle0();
        binding.contentView11.setDividerMargin(0);
        binding.contentView11.setData(Arrays.asList("3000元", "5000元", "10000元", "15000元", "20000元", "30000元", "50000元", "70000元"));

        binding.contentView12.setLabel("是否要求70元以上产品占比不低于40%");
        binding.contentView12.turnStyle0();
        binding.contentView12.setDividerMargin(0);
        binding.contentView12.setData(Arrays.asList("是", "否"));

        binding.contentView13.setLabel("量化奖励");
        binding.contentView13.turnStyle0();
        binding.contentView13.setDividerMargin(0);
        binding.contentView13.setIdNameKey(null, null);
        // Each option map uses the same text for "guid" and "name", so an option's id and its
        // shown label are identical.
        List<Map<String, String>> datas = new ArrayList<>();
        Map<String, String> data1 = new HashMap<>();
        data1.put("guid", "金康");
        data1.put("name", "金康");
        datas.add(data1);

        Map<String, String> data2 = new HashMap<>();
        data2.put("guid", "金御液");
        data2.put("name", "金御液");
        datas.add(data2);

        Map<String, String> data3 = new HashMap<>();
        data3.put("guid", "39°新五星");
        data3.put("name", "39°新五星");
        datas.add(data3);

        Map<String, String> data4 = new HashMap<>();
        data4.put("guid", "红御液");
        data4.put("name", "红御液");
        datas.add(data4);

        // 1055 is the request code this picker uses. Its result arrives in onActivityResult, and
        // submit replaces every comma in its content with 、 before sending.
        binding.contentView13.setMultiSelect(datas, 1055, "量化奖励");

        // No style or option list is set for this field, unlike the pickers around it, and its
        // validation prompt asks for an entry rather than a choice.
        binding.contentView14.setLabel("数量(瓶)");

        binding.contentView15.setLabel("周期");
        binding.contentView15.turnStyle0();
        binding.contentView15.setDividerMargin(0);
        binding.contentView15.setData(Arrays.asList("季度", "半年"));

        // Second group: its yes/no answer is sent last, as b7, although it is shown first.
        binding.contentView20.setLabel("是否参加奖励");
        binding.contentView20.turnStyle0();
        binding.contentView20.setDividerMargin(0);
        binding.contentView20.setData(Arrays.asList("是", "否"));

        binding.contentView21.setLabel("三款御液产品陈列要求");
        binding.contentView21.turnStyle0();
        binding.contentView21.setDividerMargin(0);
        binding.contentView21.setData(Arrays.asList("1/4专柜", "8个面", "10个面", "1/2专柜"));

        binding.contentView22.setLabel("新三星陈列要求");
        binding.contentView22.turnStyle0();
        binding.contentView22.setDividerMargin(0);
        binding.contentView22.setData(Arrays.asList("4个面", "1/4专柜", "8个面", "1/2专柜", "单专柜"));

        binding.contentView23.setLabel("老四星陈列要求");
        binding.contentView23.turnStyle0();
        binding.contentView23.setDividerMargin(0);
        binding.contentView23.setData(Arrays.asList("1/4专柜", "1/2专柜", "单专柜", "双专柜"));

        binding.contentView24.setLabel("质化奖励");
        binding.contentView24.turnStyle0();
        binding.contentView24.setDividerMargin(0);
        binding.contentView24.setData(Arrays.asList("金康", "40°御液", "金御液", "39°新五星"));

        binding.contentView25.setLabel("数量(瓶)");

        binding.contentView26.setLabel("周期");
        binding.contentView26.turnStyle0();
        binding.contentView26.setDividerMargin(0);
        binding.contentView26.setData(Arrays.asList("季度", "半年"));

        // Third group: all three values are sent in display order as c1 to c3.
        binding.contentView31.setLabel("是否选择该陈列");
        binding.contentView31.turnStyle0();
        binding.contentView31.setDividerMargin(0);
        binding.contentView31.setData(Arrays.asList("是", "否"));

        binding.contentView32.setLabel("三款御液产品陈列要求");
        binding.contentView32.turnStyle0();
        binding.contentView32.setDividerMargin(0);
        binding.contentView32.setData(Arrays.asList("1/2专柜", "单专柜"));

        binding.contentView33.setLabel("数量(瓶)");

        // The photo field is limited to one image. showSubmitDialog refuses to continue while it
        // holds none.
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

            // The right top-bar button has no action on this screen.
            @Override
            public void rightBtnClick() {

            }
        });
        // A tap on the button reaches showSubmitDialog through onNoDoubleClick.
        binding.btn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showSubmitDialog();
            }
        });
    }

    /**
     * Checks all 16 form fields in on-screen order and stops at the first empty one with its own
     * message, so nothing is uploaded until every field has content. Views 10 and 20 share the
     * same prompt text, so that message alone does not tell the user which group is missing an
     * answer.
     */
    public void showSubmitDialog() {
        if (TextUtils.isEmpty(binding.contentView10.getContent())) {
            alertError("请选择是否参加奖励");
            return;
        }
        if (TextUtils.isEmpty(binding.contentView11.getContent())) {
            alertError("请选择签约目标金额");
            return;
        }
        if (TextUtils.isEmpty(binding.contentView12.getContent())) {
            alertError("请选择是否要求70元以上产品占比不低于40%");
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
            alertError("请选择三款御液产品陈列要求");
            return;
        }
        if (TextUtils.isEmpty(binding.contentView22.getContent())) {
            alertError("请选择新三星陈列要求");
            return;
        }
        if (TextUtils.isEmpty(binding.contentView23.getContent())) {
            alertError("请选择老四星陈列要求");
            return;
        }
        if (TextUtils.isEmpty(binding.contentView24.getContent())) {
            alertError("请选择质化奖励");
            return;
        }
        if (TextUtils.isEmpty(binding.contentView25.getContent())) {
            alertError("请输入质化奖励数量");
            return;
        }
        if (TextUtils.isEmpty(binding.contentView26.getContent())) {
            alertError("请选择质化奖励周期");
            return;
        }

        if (TextUtils.isEmpty(binding.contentView31.getContent())) {
            alertError("请选择是否选择该陈列");
            return;
        }
        if (TextUtils.isEmpty(binding.contentView32.getContent())) {
            alertError("请选择三款御液产品陈列要求");
            return;
        }
        if (TextUtils.isEmpty(binding.contentView33.getContent())) {
            alertError("请输入专项陈列数量");
            return;
        }

        // A separate ArrayList is made because submit later appends the signature file to this
        // list. Copying means that append changes only this list, and it still works if the
        // returned list does not support adding.
        List<File> files = binding.imageView.getAllFileList1();
        final List<File> allFiles = new ArrayList<>(files);
        if (allFiles.isEmpty()) {
            alertError("请拍摄乙方照片");
            return;
        }
        // The confirmation dialog, and therefore submit, only runs inside this callback once a
        // signature file exists. The cancel action is null, so declining runs nothing.
        binding.signatureView.getExistSignatureFile(true, new FormSignatureView.SignatureCompleteListener() {
            @Override
            public void onSignatureComplete(final File signatureFile) {
                // The Runnable is the confirm action; it passes the checked photo list and the
                // signature file on to submit.
                CommonTools.showMultiAlertDialog(KwjyAgreementConfirmActivity21.this, null, "确认提交电子协议", "确认提交", "取消", false, new Runnable() {
                    @Override
                    public void run() {
                        submit(allFiles, signatureFile);
                    }
                }, null);
            }
        });
    }

    /**
     * Reads every field once, then builds root {code, value}. value holds the store, employee and
     * contract fields plus jsondata, and jsondata holds the form answers.
     */
    private void submit(final List<File> files, final File signFile) {
        final String content10 = binding.contentView10.getContent();
        final String content11 = binding.contentView11.getContent();
        final String content12 = binding.contentView12.getContent();
        final String content13 = binding.contentView13.getContent();
        final String content14 = binding.contentView14.getContent();
        final String content15 = binding.contentView15.getContent();

        final String content20 = binding.contentView20.getContent();
        final String content21 = binding.contentView21.getContent();
        final String content22 = binding.contentView22.getContent();
        final String content23 = binding.contentView23.getContent();
        final String content24 = binding.contentView24.getContent();
        final String content25 = binding.contentView25.getContent();
        final String content26 = binding.contentView26.getContent();

        final String content31 = binding.contentView31.getContent();
        final String content32 = binding.contentView32.getContent();
        final String content33 = binding.contentView33.getContent();

        showWaitDialog("提交数据中...");

        // valueObj and jsondata are placed in rootObj before they are filled. The later puts still
        // appear in rootObj because fastjson stores the object references, not copies.
        final JSONObject rootObj = new JSONObject();
        final JSONObject valueObj = new JSONObject();
        final JSONObject jsondata = new JSONObject();
        rootObj.put("code", "KWJY_ECONTRACT");
        rootObj.put("value", valueObj);
        valueObj.put("jsondata", jsondata);
        valueObj.put("storeid", storeId);
        valueObj.put("storecode", storeCode);
        valueObj.put("storename", storeName);
        valueObj.put("empid", MyApplication.getUserId_2());
        valueObj.put("empname", MyApplication.getUserName());
        valueObj.put("emptel", DbEditorParam.getUserMobile());
        valueObj.put("empaddr", deptName);
        // Only names are placed in the JSON here; the image and signature files themselves travel
        // in the files list passed to requestJson.
        valueObj.put("storeimg", binding.imageView.getAllFileNameList());
        valueObj.put("storesign", FileUtils.getSimpleName(signFile.getName()));
        // Phone and address of the store are always sent as empty strings from this screen.
        valueObj.put("storetel", "");
        valueObj.put("storeaddr", "");
        valueObj.put("contracttype", contractType);
        valueObj.put("sales", salesType);
        // The keys do not follow view order in the first group. a1 to a5 come from views 11 to 15,
        // and a6 comes from view 10. For example, choosing "5000元" in view 11 sends a1 = "5000元",
        // with its unit still attached.
        jsondata.put("a1", content11);
        jsondata.put("a2", content12);
        // For example, picking 金康 and 红御液 gives content that becomes "金康、红御液" if the picker joins
        // its values with commas.
        jsondata.put("a3", content13.replace(",", "、"));
        jsondata.put("a4", content14);
        jsondata.put("a5", content15);
        jsondata.put("a6", content10);
        jsondata.put("b1", content21);
        jsondata.put("b2", content22);
        jsondata.put("b3", content23);
        jsondata.put("b4", content24);
        jsondata.put("b5", content25);
        jsondata.put("b6", content26);
        jsondata.put("b7", content20);

        jsondata.put("c1", content31);
        jsondata.put("c2", content32);
        jsondata.put("c3", content33);

        final CloudRequest request = new CloudRequest(KwjyAgreementConfirmActivity21.this);
        // Only a success listener is set here. On success the screen shows a message and goes
        // back.
        request.setSuccListener(new SuccListener() {
            @Override
            public void doWhenSucc(String response) {
                alertSucc("签署成功");
                back();
            }
        });
        // The signature file is appended after the photo, so the upload list holds the photo
        // followed by the signature. This modifies the list that showSubmitDialog built.
        files.add(signFile);
        // Sends the payload under "NI_MOBILE" together with the files, and the response goes to
        // the listener set above.
        WorkLogic.requestJson(KwjyAgreementConfirmActivity21.this, "NI_MOBILE", rootObj, files, request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the multi-select, the image view and the signature; 1055 is the request code
        // given to the multi-select in initUI.
        binding.contentView13.onActivityResult_2(requestCode, resultCode, data);
        binding.imageView.afterCamera(requestCode, resultCode, data);
        binding.signatureView.onActivityResultAction(requestCode, resultCode, data);
    }
}
