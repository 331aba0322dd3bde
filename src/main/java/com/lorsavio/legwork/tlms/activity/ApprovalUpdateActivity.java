/*
 * Edits an existing product-development approval record and sends the changes to the server.
 * onCreate binds the views first, then fills them from the map of the DataInfo passed in the
 * Intent. Photo ids in that map become expected local files under the app's external
 * "approvalDetail" directory. These files are kept in fileMap and handed to the ImageOperateView.
 * Submitting checks the required fields, wraps all fields in an UPDATE_FORM_DATA2 request and
 * uploads the listed files together with newly added ones. doWhenSucc then clears the images,
 * returns result code 11 and closes the screen.
 */
package com.lorsavio.legwork.tlms.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.view.ImageOperateView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.info.CommonTools;
import app.net.RequestClient;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.util.DateUtils;
import app.util.FileUtils;
import app.util.StringUtils;

import org.json.JSONObject;

/**
 * @功能描述:产品开发申请流程修改
 */
public class ApprovalUpdateActivity extends BaseStatusActivity implements RequestSuccListener {

    private ImageOperateView imageView;
    private EditText mProName;
    private EditText mProMaterial;
    private EditText mProCosting;
    private EditText mProSalesPrice;
    private TextView mProTime;
    private EditText mProductMs;
    private EditText mProActionFa;

    private Calendar mCalendar = Calendar.getInstance();
    /**
     * Fields of the record being edited, taken from the incoming DataInfo. submitApproval reads
     * its "id" so that the server updates that same record.
     */
    private Map<String, String> map;

    /**
     * Joins FileUtils.getSimpleName of every file name with commas, then drops the final comma.
     * Two files give "x,y", where x and y are those simple names. An empty array gives an empty
     * string, because the length check skips the delete.
     */
    private String getImgNames(File[] files) {
        StringBuilder sb = new StringBuilder();
        for (File file : files) {
            sb.append(FileUtils.getSimpleName(file.getName()));
            sb.append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Maps each photo id to its local file. It is filled in initData and read again at submit, so
     * the record keeps its existing photos alongside any new ones.
     */
    private Map<String, File> fileMap;

    private void initData() {
        Intent intent = getIntent();
        DataInfo dataInfo = intent.getParcelableExtra("dataInfo");
        Map map = dataInfo.getMap();
        this.map = map;
        mProName.setText((String) map.get("proName"));
        mProMaterial.setText(this.map.get("ingredients"));
        mProCosting.setText(this.map.get("proCost"));
        mProSalesPrice.setText(this.map.get("proPrice"));
        mProTime.setText(this.map.get("marketTime"));
        mProductMs.setText(this.map.get("proFeatures"));
        mProActionFa.setText(this.map.get("actPlan"));
        // Download URL prefix for the photos. It is passed to the image view together with the
        // directory below, before any photos are shown.
        String urlPrefix = this.map.get("url");
        final File dir = getExternalFilesDir("approvalDetail");
        String photoids = (String) map.get("photoids");
        fileMap = new HashMap<>();
        if (!StringUtils.isEmpty(photoids)) {
            imageView.setDownloadParam(urlPrefix, dir.getPath());
            // Each id maps to <dir>/<id>.jpg, so "p1,p2" yields p1.jpg and p2.jpg in that
            // directory, and a repeated id overwrites its own entry. When photoids is empty,
            // fileMap stays empty and only new images are sent at submit.
            final String[] ids = photoids.split(",");
            for (int i = 0; i < ids.length; i++) {
                String path = dir.getPath() + "/" + ids[i] + ".jpg";
                File file = new File(path);
                fileMap.put(ids[i], file);
            }
            imageView.showImgs(fileMap);
        }
    }


    private void initUI() {
        mProName = findViewById(R.id.tlms_name);
        mProMaterial = findViewById(R.id.tlms_material);
        mProCosting = findViewById(R.id.tlms_costing);
        mProSalesPrice = findViewById(R.id.tlms_salesprice);
        mProTime = findViewById(R.id.tlms_time);
        mProductMs = findViewById(R.id.tlms_product_ms);
        mProActionFa = findViewById(R.id.tlms_action_fa);

        imageView = findViewById(R.id.newarrival_data);
        imageView.setData(2);
        ImageView back = (ImageView) findViewById(R.id.btn_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        TextView title = findViewById(R.id.title);
        title.setText("审批记录修改");

        ImageView temp = findViewById(R.id.btn_temp);
        temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wait dialog opens before validation, so every early return in submitApproval
                // has to close it again.
                showWaitDialog("数据提交中...", true);
                submitApproval();
            }
        });

        mProTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCalendar is only read here, so the picker always starts at the date the
                // activity was created, not at the date already in the field.
                new DatePickerDialog(ApprovalUpdateActivity.this, dataChooseListener, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


    }


    DatePickerDialog.OnDateSetListener dataChooseListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // DatePicker months start at 0, hence month + 1. Month and day go to
            // DateUtils.getMonthAndDay as "M:d", and the year plus a dash is put in front. For
            // example, month 0 and day 5 send "1:5".
            String selectedTime = year + "-" + DateUtils.getMonthAndDay((month + 1) + ":" + dayOfMonth);
            mProTime.setText(selectedTime);
        }
    };

    /**
     * Checks the required fields in order (name, ingredients, cost, price, market time) and stops
     * at the first empty one; features and action plan may be empty. The request nests as
     * code/value, then model/values, and values carries the edited fields plus the original id.
     */
    private void submitApproval() {
        String mPronameStr = mProName.getText().toString().trim();
        if (StringUtils.isEmpty(mPronameStr)) {
            closeWaitDialog();
            CommonTools.alert(this, "产品名称不能为空", 2);
            return;
        }

        String mProMaterialStr = mProMaterial.getText().toString().trim();
        if (StringUtils.isEmpty(mProMaterialStr)) {
            closeWaitDialog();
            CommonTools.alert(this, "产品配料不能为空", 2);
            return;
        }

        String mProCostingStr = mProCosting.getText().toString().trim();
        if (StringUtils.isEmpty(mProCostingStr)) {
            closeWaitDialog();
            CommonTools.alert(this, "产品成本不能为空", 2);
            return;
        }

        String mProSalesPriceStr = mProSalesPrice.getText().toString().trim();
        if (StringUtils.isEmpty(mProSalesPriceStr)) {
            closeWaitDialog();
            CommonTools.alert(this, "销售价格不能为空", 2);
            return;
        }

        String mProTimeStr = mProTime.getText().toString().trim();
        if (StringUtils.isEmpty(mProTimeStr)) {
            closeWaitDialog();
            CommonTools.alert(this, "上市时间不能为空", 2);
            return;
        }

        JSONObject itemJSON = new JSONObject();
        JSONObject json = new JSONObject();
        JSONObject formdata = new JSONObject();
        try {
            itemJSON.put("code", "UPDATE_FORM_DATA2");
            itemJSON.put("value", json);

            json.put("model", "ext_new_product");
            json.put("values", formdata);

            formdata.put("id", map.get("id"));
            formdata.put("proName", mPronameStr);
            formdata.put("ingredients", mProMaterialStr);
            formdata.put("proCost", mProCostingStr);
            formdata.put("proPrice", mProSalesPriceStr);
            formdata.put("marketTime", mProTimeStr);
            formdata.put("proFeatures", mProductMs.getText().toString().trim());
            formdata.put("actPlan", mProActionFa.getText().toString().trim());

            // Existing files come first, then new ones from the image view. The same array is both
            // uploaded and turned into photoIds, so the names line up with the files sent.
            List<File> files = new ArrayList<>();
            Collection<File> files_s = fileMap.values();
            for (File f : files_s) {
                files.add(f);
            }
            File[] files_new = imageView.getNewFileList();
            for (File s : files_new) {
                files.add(s);
            }
            File[] totalfiles = files.toArray(new File[files.size()]);
            formdata.put("photoIds", getImgNames(totalfiles));
            // Passing this as the listener routes a successful response to doWhenSucc.
            RequestClient.uploadBinary(this, "NI_MOBILE", itemJSON, totalfiles, new ResultHandler(this, this, false, true));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after a successful upload: clears the image view, closes the wait dialog and returns
     * result code 11 to the caller before finishing.
     */
    @Override
    public void doWhenSucc(String content) {
        imageView.deleteAllImage();
        closeWaitDialog();
        CommonTools.alert(this, "数据修改成功", 1);
        setResult(11);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request code 2 reaches the image view.
        if (resultCode == RESULT_OK && requestCode == 2) {
            imageView.afterCamera(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_approvalupdata_detail);
        // initUI must run before initData, which writes into the views it binds.
        initUI();
        initData();
    }
}
