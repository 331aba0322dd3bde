/*
 * Lets the user pick a product, enter two pairs of big and small quantities for it, and return the
 * product to the caller. The four edit fields write into productInfo through TextWatchers as they
 * change, so the object returned on save carries the current text. When started with a "data"
 * extra, that product fills the fields for editing. Tapping the product name opens
 * InfoSelectActivity, whose result loads a fresh product from the local wine_product_info table
 * and clears the quantities. Save requires a product and at least one quantity, then returns the
 * product in a DataInfo under "data".
 */
package com.lorsavio.legwork.project.kwjy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.KwjyProductInfo;
import com.lorsavio.lib.activity.InfoSelectActivity;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;

import app.info.CommonTools;
import app.util.StringUtils;

public class KwStockAddActivity extends BaseStatusActivity {
    private Context mContext = this;
    private EditText etBig;
    private EditText etSmall;
    private EditText etBig2;
    private EditText etSmall2;
    private TextView tvProduct;
    /**
     * The entry being edited; null until a product is chosen or passed in, and the object sent
     * back on save.
     */
    private KwjyProductInfo productInfo;


    private void initUI() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("库存上报");
        ImageView btnBack = (ImageView) findViewById(R.id.btn_back);
        Button btnSave = (Button) findViewById(R.id.btnSave);
        tvProduct = (TextView) findViewById(R.id.tvProduct);
        etBig = (EditText) findViewById(R.id.bigNum);
        etSmall = (EditText) findViewById(R.id.smallNum);
        etBig2 = (EditText) findViewById(R.id.bigNum2);
        etSmall2 = (EditText) findViewById(R.id.smallNum2);


        // Each watcher copies its field into the matching property of productInfo; an empty field
        // stores an empty string.
        etBig.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Values typed before a product is chosen are not stored, and the fields are
                // cleared anyway once a product is picked.
                if (productInfo == null) return;
                if (TextUtils.isEmpty(s.toString())) {
                    productInfo.setBig_num("");
                    System.out.println("赋值空");
                } else {
                    System.out.println("赋值" + s.toString());
                    productInfo.setBig_num(s.toString());
                }
            }
        });

        etSmall.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (productInfo == null) return;
                if (TextUtils.isEmpty(s.toString())) {
                    productInfo.setSmall_num("");
                } else {
                    System.out.println("赋值" + s.toString());
                    productInfo.setSmall_num(s.toString());
                }
            }
        });

        etBig2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (productInfo == null) return;
                if (TextUtils.isEmpty(s.toString())) {
                    productInfo.setBig_num2("");
                } else {
                    System.out.println("赋值" + s.toString());
                    productInfo.setBig_num2(s.toString());
                }
            }
        });
        etSmall2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (productInfo == null) return;
                if (TextUtils.isEmpty(s.toString())) {
                    productInfo.setSmall_num2("");
                } else {
                    System.out.println("赋值" + s.toString());
                    productInfo.setSmall_num2(s.toString());
                }
            }
        });

        // Request code 99 is used for the product picker, but onActivityResult here does not check
        // the request code.
        tvProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, InfoSelectActivity.class);
                intent.putExtra("tabname", "wine_product_info");
                startActivityForResult(intent, 99);
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {//<返回监听
            @Override
            public void onClick(View v) {
                back();
            }
        });

        // Save needs a product and at least one non-empty quantity field, so an entry with only
        // some fields filled is accepted.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productInfo == null) {
                    CommonTools.alertError(mContext, "请选择产品");
                    return;
                }

                if (TextUtils.isEmpty(etBig.getText()) &&
                        TextUtils.isEmpty(etSmall.getText()) &&
                        TextUtils.isEmpty(etBig2.getText()) &&
                        TextUtils.isEmpty(etSmall2.getText())) {
                    CommonTools.alertError(mContext, "请填写产品数量");
                    return;
                }

                Intent intent = new Intent();
                DataInfo d = new DataInfo();
                d.setObjectInfo(productInfo);
                intent.putExtra("data", d);//存入productInfo的值
                // Result code 199 is set; the list screen checks only its request code and that
                // the intent is non-null.
                KwStockAddActivity.this.setResult(199, intent);
                back();
            }
        });

        // The watchers are already attached, so setting the fields below writes the same values
        // back into productInfo.
        Intent intent = getIntent();
        DataInfo d2 = intent.getParcelableExtra("data");

        if (d2 != null) {
            productInfo = (KwjyProductInfo) d2.getObjectInfo();
            tvProduct.setText(productInfo.getName());
            // Prefixing "" turns each stored value into a string before it is set.
            etBig.setText("" + productInfo.getBig_num());
            etSmall.setText("" + productInfo.getSmall_num());
            etBig2.setText("" + productInfo.getBig_num2());
            etSmall2.setText("" + productInfo.getSmall_num2());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI looks up its views.
        setContentView(R.layout.kw_stack_item);
        initUI();

    }

    /**
     * Handles the picker result. Only a non-empty infoname triggers loading, and infoid is the key
     * used in the query.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String infoId = data.getStringExtra("infoid");
            String infoName = data.getStringExtra("infoname");
            if (!StringUtils.isEmpty(infoName)) {
                tvProduct.setText(infoName);

                String sql = "select * from wine_product_info where id=?";
                // productInfo is replaced before the fields are cleared, so the watchers reset the
                // new product's four quantities to empty strings instead of keeping values from
                // the previous product.
                productInfo = Database.query(mContext, KwjyProductInfo.class, sql, new String[]{infoId});

                etBig.setText("");
                etSmall.setText("");
                etBig2.setText("");
                etSmall2.setText("");
            }
        }
    }
}
