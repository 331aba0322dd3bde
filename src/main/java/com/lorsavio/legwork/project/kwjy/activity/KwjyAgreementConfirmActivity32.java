/*
 * Collects an electronic store agreement: seven choice or entry fields, one photo of the other
 * party and a signature, then uploads them with a JSON payload. The static launcher passes the
 * contract type and sales type as extras, and onCreate reads those extras plus the store details
 * from default shared preferences before initUI builds the form. The submit button runs
 * showSubmitDialog, which checks the fields in order, waits for a signature file and a
 * confirmation, and then calls submit. submit re-reads the fields, builds the nested JSON and
 * sends it with the photo and signature files.
 */
package com.lorsavio.legwork.project.kwjy.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import app.click.DebouncedClickListener;
import app.form.ConfirmDialogListener;
import app.info.CommonTools;
import app.net.WorkLogic;
import app.util.FileUtils;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.databinding.KwjyActivityAgreementConfirm32Binding;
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

import request.CloudRequest;
import request.SuccListener;

public class KwjyAgreementConfirmActivity32 extends BaseStatusActivity {
    /**
     * salesType and contractType come from the launching intent, and the store and department
     * fields come from preferences; submit copies all of them into the request unchanged.
     */
    private String salesType;
    private String storeId;
    private String storeName;
    private String storeCode;
    private String deptName;
    private String contractType;
    private KwjyActivityAgreementConfirm32Binding binding;

    /**
     * The extra keys here must match the ones onCreate reads. Note that contractType goes under
     * EXTRA_TYPE and salesType under EXTRA_DATA, the reverse of the parameter order.
     */
    public static void gotoAction(Activity activity, String contractType, String salesType) {
        Intent intent = new Intent(activity, KwjyAgreementConfirmActivity32.class);
        intent.putExtra("EXTRA_TYPE", contractType);
        intent.putExtra("EXTRA_DATA", salesType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before initUI and before any activity result arrives, because both
        // dereference it.
        binding = KwjyActivityAgreementConfirm32Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        contractType = getIntent().getStringExtra("EXTRA_TYPE");
        salesType = getIntent().getStringExtra("EXTRA_DATA");

        // A missing key yields an empty string, so a store that was never chosen still reaches
        // submit with empty id, code and name.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        storeId = sp.getString("shop_id_2", "");
        storeName = sp.getString("shop_name_2", "");
        storeCode = sp.getString("shop_code_2", "");
        deptName = sp.getString("deptname_2", "");

        // Runs after the preferences are read because the form shows storeName.
        initUI();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to the multi-select field, the image picker and the signature,
        // in this order.
        binding.contentView4.onActivityResult_2(requestCode, resultCode, data);
        binding.imageView.afterCamera(requestCode, resultCode, data);
        binding.signatureView.onActivityResultAction(requestCode, resultCode, data);
    }

    private void initUI() {
        binding.nameView.setText("肥城重点终端协议22-23(新五星及以上)");
        binding.storeNameView.setText(storeName);

        binding.contentView0.setLabel("是否参加奖励");
        binding.contentView0.turnStyle0();
        binding.contentView0.setDividerMargin(0);
        // getContent later returns the chosen option text, and submit sends that text as is, so
        // editing these option strings changes the submitted values.
        binding.contentView0.setData(Arrays.asList("是", "否"));

        binding.contentView1.setLabel("签约目标金额");
        binding.contentView1.turnStyle0();
        binding.contentView1.setDividerMargin(0);
        binding.contentView1.setData(Arrays.asList("3000元", "5000元", "10000元", "17000元", "25000元", "60000元"));

        binding.contentView2.setLabel("陈列标准");
        binding.contentView2.turnStyle0();
        binding.contentView2.setDividerMargin(0);
        binding.contentView2.setData(Arrays.asList("1/2专柜", "单专柜", "双专柜", "3专柜"));

        binding.contentView3.setLabel("陈列品项最低数量/个");
        binding.contentView3.turnStyle0();
        binding.contentView3.setDividerMargin(0);
        binding.contentView3.setData(Arrays.asList("2", "3", "4"));

        binding.contentView4.setLabel("质化奖励");
        binding.contentView4.turnStyle0();
        binding.contentView4.setDividerMargin(0);
        // Each option map uses the same text for guid and name, so the submitted value is the
        // label whichever key the view reports.
        binding.contentView4.setIdNameKey(null, null);
        List<Map<String, String>> list = new ArrayList<>();
        Map<String, String> map1 = new HashMap<>();
        map1.put("guid", "38°御液");
        map1.put("name", "38°御液");
        list.add(map1);

        Map<String, String> map2 = new HashMap<>();
        map2.put("guid", "40°御液");
        map2.put("name", "40°御液");
        list.add(map2);

        Map<String, String> map3 = new HashMap<>();
        map3.put("guid", "39°新五星");
        map3.put("name", "39°新五星");
        list.add(map3);

        Map<String, String> map4 = new HashMap<>();
        map4.put("guid", "1948纪年酒");
        map4.put("name", "1948纪年酒");
        list.add(map4);

        Map<String, String> map5 = new HashMap<>();
        map5.put("guid", "地标山东");
        map5.put("name", "地标山东");
        list.add(map5);
        // Selection results come back through onActivityResult, which forwards every result to
        // contentView4.
        binding.contentView4.setMultiSelect(list, 1802, "质化奖励");

        // contentView5 gets only a label, with no style or option list, and showSubmitDialog
        // checks only that it is non-empty, so any text passes.
        binding.contentView5.setLabel("数量(瓶)");
        binding.contentView6.setLabel("周期");
        binding.contentView6.turnStyle0();
        binding.contentView6.setDividerMargin(0);
        binding.contentView6.setData(Arrays.asList("季度", "半年"));

        binding.imageView.setData(0);
        // With a maximum of one image and a required minimum of one, the form needs exactly one
        // photo.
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

            // The right top-bar button does nothing.
            @Override
            public void rightBtnClick() {

            }
        });

        binding.btn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The click only opens the validation and confirmation flow; nothing is sent until
                // the dialog is confirmed.
                showSubmitDialog();
            }
        });
    }

    /**
     * Checks fields in screen order and stops at the first empty one with a single alert. For
     * example, if fields 0 and 2 are both empty, only the field 0 message appears.
     */
    public void showSubmitDialog() {
        String isJoinAward = binding.contentView0.getContent();
        if (TextUtils.isEmpty(isJoinAward)) {
            alertError("请选择是否参加奖励");
            return;
        }
        String targetAmount = binding.contentView1.getContent();
        if (TextUtils.isEmpty(targetAmount)) {
            alertError("请选择签约目标金额");
            return;
        }
        String chenlieStandard = binding.contentView2.getContent();
        if (TextUtils.isEmpty(chenlieStandard)) {
            alertError("请选择陈列标准");
            return;
        }
        String chenliePinxiangMin = binding.contentView3.getContent();
        if (TextUtils.isEmpty(chenliePinxiangMin)) {
            alertError("请选择陈列品相最低数量");
            return;
        }
        String zhihuajiangli = binding.contentView4.getContent();
        if (TextUtils.isEmpty(zhihuajiangli)) {
            alertError("请选择质化奖励");
            return;
        }
        String number = binding.contentView5.getContent();
        if (TextUtils.isEmpty(number)) {
            alertError("请输入数量");
            return;
        }
        String period = binding.contentView6.getContent();
        if (TextUtils.isEmpty(period)) {
            alertError("请选择周期");
            return;
        }
        List<File> picList1 = binding.imageView.getAllFileList1();
        // This is a new ArrayList, separate from what the image view returned, because submit
        // appends the signature file to it. Each call builds a fresh list, so the signature is
        // added once per confirmation.
        List<File> list = new ArrayList<>(picList1);
        if (list.isEmpty()) {
            alertError("请拍摄乙方照片");
            return;
        }

        // Submission continues only inside this callback, after a signature file exists. The
        // dialog passes null for the cancel action, so cancelling leaves the form as it was.
        binding.signatureView.getExistSignatureFile(true, new FormSignatureView.SignatureCompleteListener() {
            @Override
            public void onSignatureComplete(File signatureFile) {
                CommonTools.showMultiAlertDialog(KwjyAgreementConfirmActivity32.this, null, "确认提交电子协议", "确认提交", "取消", false, new Runnable() {
                    @Override
                    public void run() {
                        submit(list, signatureFile);
                    }
                }, null);
            }
        });
    }

    private void submit(List<File> picList, File signatureFile) {
        // Values are re-read from the views instead of being passed in; showSubmitDialog already
        // found them non-empty.
        String isJoinAward = binding.contentView0.getContent();
        String targetAmount = binding.contentView1.getContent();
        String chenlieStandard = binding.contentView2.getContent();
        String chenliePinxiangMin = binding.contentView3.getContent();
        String zhihuajiangli = binding.contentView4.getContent();
        String number = binding.contentView5.getContent();
        String period = binding.contentView6.getContent();

        // Only the success listener below leaves the screen.
        showWaitDialog("提交数据中...");

        // The payload is obj {code, value}. value holds the store, employee and contract fields
        // plus jsondata, and jsondata holds a1 to a7.
        JSONObject obj = new JSONObject();
        JSONObject value = new JSONObject();
        JSONObject jsondata = new JSONObject();
        obj.put("code", "KWJY_ECONTRACT");
        obj.put("value", value);

        value.put("jsondata", jsondata);
        value.put("storeid", storeId);
        value.put("storecode", storeCode);
        value.put("storename", storeName);
        value.put("empid", MyApplication.getUserId_2());
        value.put("empname", MyApplication.getUserName());
        value.put("emptel", DbEditorParam.getUserMobile());
        value.put("empaddr", deptName);
        // Only file names go into the JSON; the files themselves travel in picList.
        value.put("storeimg", binding.imageView.getAllFileNameList());
        value.put("storesign", FileUtils.getSimpleName(signatureFile.getName()));
        // storetel and storeaddr are always sent as empty strings.
        value.put("storetel", "");
        value.put("storeaddr", "");
        value.put("contracttype", contractType);
        value.put("sales", salesType);
        // The jsondata keys do not follow screen order: a7 holds the first field (contentView0),
        // and a1 to a6 hold contentView1 to contentView6.
        jsondata.put("a1", targetAmount);
        jsondata.put("a2", chenlieStandard);
        jsondata.put("a3", chenliePinxiangMin);
        // Each ASCII comma in the multi-select text is replaced, so "38°御液,40°御液" is sent as
        // "38°御液、40°御液".
        jsondata.put("a4", zhihuajiangli.replace(",", "、"));
        jsondata.put("a5", number);
        jsondata.put("a6", period);
        jsondata.put("a7", isJoinAward);

        CloudRequest request = new CloudRequest(this);
        request.setSuccListener(new SuccListener() {
            @Override
            public void doWhenSucc(String retFromUrl) {
                // On success it shows an alert and then leaves the screen through back().
                alertSucc("签署成功");
                back();
            }
        });
        // The signature is appended after the photo, so the upload list ends with the signature
        // file.
        picList.add(signatureFile);
        WorkLogic.requestJson(this, "NI_MOBILE", obj, picList, request);
    }
}
