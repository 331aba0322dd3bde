/*
 * Collects four stock counts for one product and sends them as a broadcast together with two
 * computed value totals, then closes. onCreate reads the product id, the name, two prices and a
 * unit ratio from the intent. submit treats blank fields as zero and refuses to proceed when all
 * four are blank. It computes the totals, packs everything into a bundle under the action
 * "KWJYSTOCKADDLISTACTIVITY", sets RESULT_OK and returns.
 */
package com.lorsavio.legwork.project.kwjy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import app.info.CommonTools;
import app.util.StringUtils;

/**
 * 手工编辑库存
 */
public class KwjySubmitStockActivity extends BaseStatusActivity {
    /**
     * These are intent extra keys; onCreate reads the product id, the name and both prices through
     * them, and reads the unit ratio through the literal key "wine_unit_rat".
     */
    public static final String EXTRA_PRODUCTID = "EXTRA_PRODUCTID";
    public static final String EXTRA_AGENCYID = "EXTRA_AGENCYID";
    public static final String WINE_CURR_MOBILE_PRICE = "wine_curr_mobile_price";
    public static final String WINE_CATER_MOBILE_PRICE = "wine_cater_mobile_price";

    public static final String NAME = "NAME";

    private EditText countView1;
    private EditText countView2;
    private EditText countView3;
    private EditText countView4;

    /**
     * Kept as raw strings from the intent and parsed only in submit.
     */
    private String wine_curr_mobile_price;
    private String wine_cater_mobile_price;
    private String wine_unit_rat;
    private String mProductId;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.kwjy_stock_submit);
        this.wine_curr_mobile_price = this.getIntent().getStringExtra(WINE_CURR_MOBILE_PRICE);
        this.wine_cater_mobile_price = this.getIntent().getStringExtra(WINE_CATER_MOBILE_PRICE);
        this.wine_unit_rat = this.getIntent().getStringExtra("wine_unit_rat");

        this.mProductId = this.getIntent().getStringExtra(EXTRA_PRODUCTID);
        this.name = this.getIntent().getStringExtra(NAME);
        this.initUI();
    }

    private void initUI() {
        Button btnSubmit = (Button) this.findViewById(R.id.btn_submit);
        Button btnCancel = (Button) this.findViewById(R.id.btn_cancel);

        countView1 = this.findViewById(R.id.stock_countview1);
        countView2 = this.findViewById(R.id.stock_countview2);
        countView3 = this.findViewById(R.id.stock_countview3);
        countView4 = this.findViewById(R.id.stock_countview4);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

    }

    private void submit() {
        String countStr1 = countView1.getText().toString().trim();
        String countStr2 = countView2.getText().toString().trim();
        String countStr3 = countView3.getText().toString().trim();
        String countStr4 = countView4.getText().toString().trim();

        // Each blank field becomes "0" and increments emptyNum. For example, inputs "", "3", "",
        // "" give the counts 0, 3, 0, 0 and continue; only four blanks show the error.
        int emptyNum = 0;
        if(TextUtils.isEmpty(countStr1)){
            emptyNum++;
            countStr1 = "0";
        }
        if(TextUtils.isEmpty(countStr2)){
            emptyNum++;
            countStr2 = "0";
        }
        if(TextUtils.isEmpty(countStr3)){
            emptyNum++;
            countStr3 = "0";
        }
        if(TextUtils.isEmpty(countStr4)){
            emptyNum++;
            countStr4 = "0";
        }

        if(emptyNum==4){
            CommonTools.alertError(KwjySubmitStockActivity.this, "请填写数量！");
            return;
        }

        Intent intent = new Intent("KWJYSTOCKADDLISTACTIVITY");
        Bundle bundle = new Bundle();
        bundle.putString("product_name", name);
        bundle.putString("productid", mProductId);

        // Any non-blank field must hold integer text for parseInt to succeed.
        int count_int1 = Integer.parseInt(countStr1);
        int count_int2 = Integer.parseInt(countStr2);
        int count_int3 = Integer.parseInt(countStr3);
        int count_int4 = Integer.parseInt(countStr4);

        // If a price or the ratio is missing or not numeric, its value stays 0, because the parse
        // exception is swallowed.
        double countNum1 = 0;
        try{
            countNum1 = Double.parseDouble(wine_curr_mobile_price);
        }catch (Exception e){}

        double countNum2 = 0;
        try{
            countNum2 = Double.parseDouble(wine_cater_mobile_price);
        }catch (Exception e){}

        double countNum3 = 0;
        try{
            countNum3 = Double.parseDouble(wine_unit_rat);
        }catch (Exception e){}


        // The retail total uses counts 3 and 4: (count3 × ratio + count4) × retail price. With
        // ratio 6, count3 2, count4 1 and price 10, that is (12 + 1) × 10 = 130. The catering
        // total does the same with counts 1, 2 and the catering price.
        String curr_all_pic = StringUtils.decimalFormat(String.valueOf((count_int3 *countNum3+count_int4)*countNum1), 4); //当前零售价总额
        String cater_all_pic = StringUtils.decimalFormat(String.valueOf((count_int1 *countNum3+count_int2)*countNum2), 4); //餐饮总额

        bundle.putString("curr_all_pic", curr_all_pic);
        bundle.putString("cater_all_pic", cater_all_pic);

        // The raw count strings are sent with blanks already replaced by "0".
        bundle.putString("count1", countStr1);
        bundle.putString("count2", countStr2);

        bundle.putString("count3", countStr3);
        bundle.putString("count4", countStr4);

        intent.putExtras(bundle);
        // The receiver registered for this action gets the data; the caller gets only RESULT_OK,
        // with no result intent.
        this.sendBroadcast(intent);

        this.setResult(RESULT_OK);
        back();
    }


}
