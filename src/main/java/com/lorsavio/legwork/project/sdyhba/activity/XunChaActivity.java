/*
 * Screen for reporting a patrol result, with text fields for unit, time, location, area, address
 * and situation plus photos from an ImageOperateView. Tapping the department field opens
 * InfoSelectWithSetActivity with a fixed list of names, and the picked name comes back through
 * onActivityResult under request code 100. onActivityResult passes every other result to the photo
 * view. After a confirm dialog, submit checks the required inputs, builds a nested JSON form and
 * uploads it together with the photo files through WorkLogic.uploadBinary. The photo view's images
 * are deleted when the activity is destroyed.
 */
package com.lorsavio.legwork.project.sdyhba.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.activity.InfoSelectWithSetActivity;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.view.ImageOperateView;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 巡查结果上报
 */
public class XunChaActivity extends BaseStatusActivity {
    /**
     * Activity reference kept for the listeners, where a bare this would mean the anonymous class.
     */
    private Context mContext = this;
    private EditText etName, etTime, etLocate, etArea, etAddr, etSituation;
    private TextView tvDept;
    private ImageOperateView operateView;

    private void initUI() {
        etName = findViewById(R.id.etName);
        etTime = findViewById(R.id.etTime);
        etLocate = findViewById(R.id.etWhere);
        etArea = findViewById(R.id.etArea);
        etAddr = findViewById(R.id.etAddr);
        etSituation = findViewById(R.id.etStand);
        tvDept = findViewById(R.id.tvDept);

        // Held in a local first and then copied into the field that submit, onActivityResult and
        // onDestroy use.
        ImageOperateView operateView = (ImageOperateView) findViewById(R.id.photo);
        operateView.setData(0);
        this.operateView = operateView;

        ImageView iv = findViewById(R.id.btn_back);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        TextView tv = findViewById(R.id.title);
        tv.setText("违章上报");
        ImageView btn_temp = findViewById(R.id.btn_temp);

        tvDept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fixed list of seven department names is sent as a DataInfo under the "data"
                // extra, and the choice returns as "infoname" for request 100.
                List<String> list = new ArrayList<String>();
                list.add("齐都土管所");
                list.add("齐陵土管所");
                list.add("凤凰土管所");
                list.add("朱台土管所");
                list.add("金山土管所");
                list.add("化工区土管所");
                list.add("稷下土管所");
                Intent intent = new Intent(mContext, InfoSelectWithSetActivity.class);
                DataInfo dataInfo = new DataInfo();
                dataInfo.setList(list);
                intent.putExtra("data", dataInfo);
                startActivityForResult(intent, 100);
            }
        });

        btn_temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submission runs only from the dialog's confirm button; cancel just closes the
                // dialog.
                new AlertDialog.Builder(mContext)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                submit();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .setTitle("是否提交巡查结果?").show();
            }
        });
    }

    private void submit() {

        // Only the address and at least one photo are required; every other field may be sent
        // empty.
        if (TextUtils.isEmpty(etAddr.getText())) {

            CommonTools.alertError(mContext, "违建位置不能为空");
            etAddr.requestFocus();
            return;
        }
        if (operateView.getAllFileList1().size() == 0) {
            CommonTools.alertError(mContext, "请拍摄违法现场照片");
            return;
        }

        String dept = tvDept.getText().toString();
        // Falls back to an empty string when no department has been picked.
        if (StringUtils.isEmpty(dept)) {
            dept = "";
        }

        // On success the wait dialog is closed, a success alert is shown and the screen goes back.
        ResultHandler handler = new ResultHandler(mContext, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String value) {

                closeWaitDialog();
                CommonTools.alertSucc(mContext, "提交成功");
                back();
            }
        });

        // Builds
        // {"code":"SUBMIT_FORM_DATA2","value":{"model":"tn_bb_patrol_yhab","values":{...}}}.
        // details and val are added before they are filled, which works because org.json keeps
        // references to nested objects.
        JSONObject jobj = new JSONObject();
        JSONObject details = new JSONObject();

        JSONObject val = new JSONObject();
        try {

            jobj.put("code", "SUBMIT_FORM_DATA2");
            jobj.put("value", details);

            details.put("model", "tn_bb_patrol_yhab");
            details.put("values", val);

            // autoCode2 is sent as a JSON-encoded string, not as a nested object.
            val.put("autoCode2", "{\"patrol_no\":\"tn_bb_patrol_yhab\"}");
            val.put("addr", etAddr.getText().toString());
            val.put("deptname", dept);
            val.put("imgid", operateView.getAllFileNameList());
            val.put("unit", etName.getText().toString());
            val.put("use_time", etTime.getText().toString());
            val.put("land_located", etLocate.getText().toString());
            val.put("area", etArea.getText().toString());
            val.put("situation", etSituation.getText().toString());

            // The wait dialog is shown only when every put succeeded; after a JSONException
            // nothing is shown and nothing is uploaded.
            showWaitDialog("数据提交中...");
            WorkLogic.uploadBinary(mContext,"NI_MOBILE",jobj,operateView.getAllFileList(),handler);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Request 100 is the department picker. A null result, such as after a cancel, leaves the
        // department unchanged, and the return keeps this result away from the camera handler.
        if (requestCode == 100) {
            if (data!=null) {
                String infoname = data.getStringExtra("infoname");
                tvDept.setText(infoname);
            }
            return;
        }
        // Every other request code is treated as a photo result and passed to the image view.
        operateView.afterCamera(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anbao_layout);
        initUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the images the photo view holds once the screen is destroyed, whether or not
        // they were uploaded.
        operateView.deleteAllImage();
    }
}
