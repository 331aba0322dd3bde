/*
 * Collects a chosen management category, a required remark and at least one photo, then uploads
 * them together as one form record. Tapping the type field opens a picker through selectFunction.
 * The picker's choice comes back in onActivityResult under request code 10010, and every other
 * result goes to the image view. The submit button checks the three inputs before submit builds
 * the nested request and sends it with the photo files. The image view's pictures are deleted when
 * the screen is destroyed.
 */
package com.lorsavio.legwork.project.bdjd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.info.CommonTools;
import app.net.RequestTimeoutListener;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.StringUtils;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.activity.InfoSelectWithSetActivity;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.view.ImageOperateView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BdjdMemoryActivity extends BaseStatusActivity {

    private ImageOperateView operateView;
    private TextView tvType;
    private EditText etRemark;

    /**
     * Kept as a field so the anonymous listeners below can reach the activity, because a bare this
     * inside them would mean the listener.
     */
    private Context mContext = this;

    private void initUI(){
        TextView tvTitle = findViewById(R.id.title);
        tvTitle.setText(getIntent().getStringExtra("title"));

        ImageView btnBack = findViewById(R.id.btn_back);
        tvType = findViewById(R.id.type);
        etRemark = findViewById(R.id.remark);
        operateView = findViewById(R.id.img);
        operateView.setData(0);
        operateView.setNeedLocateInfo(false);
        operateView.setWaterPattern("yyyy-MM-dd");
        final ImageView btnSubmit = findViewById(R.id.btn_temp);
        btnSubmit.setVisibility(View.VISIBLE);

        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFunction();
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BdjdMemoryActivity.this.back();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order: type, then remark, then photos. The first missing
                // input shows an error and returns, so submit runs only when all three are
                // present.
                if(StringUtils.isEmpty(tvType.getText().toString())){
                    CommonTools.alertError(mContext,"请选择功能");
                    return;
                }
                if(TextUtils.isEmpty(etRemark.getText())){
                    CommonTools.alertError(mContext,"备注信息不能为空");
                    return;
                }
                if(operateView.getAllFileList1().size() == 0){
                    CommonTools.alertError(mContext,"请拍照");
                    return;
                }
                submit();
            }
        });
    }

    /**
     * Hands the four category labels to the generic picker inside a DataInfo under the "data"
     * extra. The picked label comes back as the "infoname" extra.
     */
    private void selectFunction() {
        Intent intent = new Intent(mContext, InfoSelectWithSetActivity.class);
        DataInfo dataInfo = new DataInfo();
        List<String> datalist = new ArrayList<>();
        datalist.add("质量管理");
        datalist.add("安全管理");
        datalist.add("技经管理");
        datalist.add("进度管理");
        dataInfo.setList(datalist);
        intent.putExtra("data",dataInfo);
        // 10010 is the request code that onActivityResult tests to tell the picker's result apart
        // from the image view's results.
        startActivityForResult(intent, 10010);
    }

    /**
     * Builds a request of the form code, then value, which holds the model name and a values
     * object with the chosen type, the remark and the image names. It sends this together with the
     * image files.
     */
    private void submit() {
        try {
            JSONObject jsonRes = new JSONObject();
            JSONObject value = new JSONObject();
            JSONObject values = new JSONObject();

            jsonRes.put("code", "SUBMIT_FORM_DATA2");
            jsonRes.put("value", value);

            value.put("model", "bdjd_memo");
            value.put("values", values);

            values.put("func_name", tvType.getText().toString());
            values.put("remark", etRemark.getText().toString());
            values.put("imgid",operateView.getAllFileNameList());

            ResultHandler rh = new ResultHandler(mContext, new RequestSuccListener() {
                @Override
                public void doWhenSucc(String returnValue) {
                    // The wait dialog is closed before the confirmation appears and the screen is
                    // left; the timeout listener below closes it as well.
                    closeWaitDialog();
                    CommonTools.alertSucc(mContext, "提交成功");
                    back();
                }

            });
            rh.setTimeoutListener(new RequestTimeoutListener() {
                @Override
                public void doWhenTimeout() {
                    closeWaitDialog();
                    CommonTools.alertError(mContext, "连接超时");
                }
            });

            // Reached only after every put has succeeded, so a JSONException skips both the dialog
            // and the upload.
            showWaitDialog("数据提交中...");
            // 向服务端提交数据
            WorkLogic.uploadBinary(mContext, "NI_MOBILE", jsonRes, operateView.getAllFileList(), rh);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled or empty pick leaves the current type unchanged, since the text is set only
        // when data is present and infoname is non-empty.
        if (requestCode == 10010) {
            if (data != null) {
                String infoname = data.getStringExtra("infoname");
                if (!StringUtils.isEmpty(infoname)) {
                    tvType.setText(infoname);
                }
            }
        }else {
            // Any other request code is treated as belonging to the image view, so the result is
            // forwarded for it to process.
            operateView.afterCamera(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bdjd_memory_main);
        initUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the image view removes its images once the activity goes
        // away.
        operateView.deleteAllImage();
    }
}
