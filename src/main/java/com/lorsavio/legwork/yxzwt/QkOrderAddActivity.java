/*
 * Lets the user choose one product line for an order and hands it back to the calling screen. init
 * wires the views. When an "item" index of zero or more arrives with an "itemInfo" map, init fills
 * every field from that map and switches the result code from 200 to 300, so the caller treats the
 * reply as an edit. Product, type and scanned code are chosen in child screens, and
 * onActivityResult routes their replies by request code 10, 20 or 500, storing id, name, type and
 * both prices in fields. save checks those fields and the two quantity boxes, then returns them
 * all as extras and finishes.
 */
package com.lorsavio.legwork.yxzwt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.activity.InfoSelectActivity;
import com.lorsavio.lib.activity.InfoSelectWithSetActivity;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.uuzuche.lib_zxing.activity.ScanCodeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.business.DataMgr;
import app.info.CommonTools;
import app.util.StringUtils;

public class QkOrderAddActivity extends BaseStatusActivity {
    private Context mContext = this;
    private TextView title;
    private ImageView imgBack;
    private TextView tvProduct;
    private TextView tvType;
    private Button btnSave;
    private TextView tvLargePrice;
    private TextView tvSmallPrice;
    private TextView etLargeNum;
    private TextView etSmallNum;
    /**
     * Selected product state, filled by the edit map, the product picker or a scan, and read only
     * by save; the prices come from the product table's maxprice and minprice columns.
     */
    private String productId;
    private String productName;
    private String productType;
    private String largePrice;
    private String smallPrice;
    private Button btnSelect;
    private Handler handler = new Handler();
    /**
     * Result code passed to setResult: 200 for a new line, changed to 300 in init when an existing
     * line is edited, so the caller replaces that line instead of appending.
     */
    private int RESULT_CODE = 200;
    /**
     * List position of the line being edited, or -1 for a new line; it is sent back only together
     * with result code 300.
     */
    private int item = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qk_order_add);
        // A DataMgr.UpdateThread is started for the product table before the views are wired, with
        // the plain handler field passed to it.
        String[] table={"t_jxs_product_info"};
        new DataMgr.UpdateThread(mContext, table, handler, null).start();
        init();
    }
    private void init() {
        imgBack = (ImageView) findViewById(R.id.btn_back);
        title = (TextView) findViewById(R.id.title);
        title.setText("添加产品");
        tvProduct = (TextView) findViewById(R.id.tvProduct);
        tvType = (TextView) findViewById(R.id.tvType);
        btnSave = (Button) findViewById(R.id.btnSave);
        tvLargePrice = (TextView) findViewById(R.id.tvLargePrice);
        tvSmallPrice = ((TextView) findViewById(R.id.tvSmallPrice));
        etLargeNum = ((TextView) findViewById(R.id.etLargeNum));
        etSmallNum = ((TextView) findViewById(R.id.etSmallNum));
        btnSelect = (Button) findViewById(R.id.btn);
        Intent intent=getIntent();
        item=intent.getIntExtra("item",-1);
        // An index of zero or more marks edit mode; the map keys read here are the same ones
        // QkOrderSubmitActivity stores for each order line.
        if(item>=0){
            DataInfo dataInfo=intent.getParcelableExtra("itemInfo");
            Map<String,String> map=dataInfo.getMap();
            if(map!=null){
                productId=map.get("productId");
                productName=map.get("productName");
                tvProduct.setText(productName);
                productType=map.get("productType");
                tvType.setText(productType);
                largePrice=map.get("largePrice");
                smallPrice=map.get("smallPrice");
                tvLargePrice.setText(largePrice);
                tvSmallPrice.setText(smallPrice);
                etLargeNum.setText(map.get("largeNum"));
                etSmallNum.setText(map.get("smallNum"));
                RESULT_CODE=300;
            }
        }
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 500 routes the scanner's reply to the scan branch of
                // onActivityResult.
                Intent intent = new Intent(mContext, ScanCodeActivity.class);
                startActivityForResult(intent, 500);
            }
        });
        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers the two fixed type choices; on the reply under request 20, productType
                // takes the reply's infoid extra while the label shows its infoname.
                Intent intent = new Intent(mContext,InfoSelectWithSetActivity.class);
                DataInfo dataInfo=new DataInfo();
                List<String> list=new ArrayList<>();
                list.add("正常品");
                list.add("赠品");
                dataInfo.setList(list);
                intent.putExtra("data",dataInfo);
                startActivityForResult(intent,20);
            }
        });
        tvProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request 10 opens a picker over t_jxs_product_info; its reply supplies the
                // product id and name, and the prices are then looked up by that id.
                Intent intent = new Intent(mContext,InfoSelectActivity.class);
                intent.putExtra("tabname","t_jxs_product_info");
                startActivityForResult(intent,10);
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }
    /**
     * Checks product, then type, then quantities, and stops at the first missing one with an
     * alert. At least one quantity must be filled, and an empty box is written back as "0" so the
     * caller can parse both: a large count of "2" with a blank small count returns largeNum "2"
     * and smallNum "0".
     */
    private void save(){
        if(StringUtils.isEmpty(productId)){
            CommonTools.alert(mContext,"请选择产品信息",2);
            return;
        }if(StringUtils.isEmpty(productType)){
            CommonTools.alert(mContext,"请选择产品类型信息",2);
            return;
        }
        if(TextUtils.isEmpty(etLargeNum.getText())&&TextUtils.isEmpty(etSmallNum.getText())){
            CommonTools.alert(mContext,"请填写产品数量信息",2);
            etLargeNum.requestFocus();
            return;
        }
        if(StringUtils.isEmpty(etLargeNum.getText().toString().trim())){
            etLargeNum.setText("0");
        }
        if(StringUtils.isEmpty(etSmallNum.getText().toString().trim())){
            etSmallNum.setText("0");
        }
        Intent intent=new Intent();
        intent.putExtra("productId",productId);
        intent.putExtra("productName",productName);
        intent.putExtra("productType",productType);
        intent.putExtra("largeNum",etLargeNum.getText().toString().trim());
        intent.putExtra("smallNum",etSmallNum.getText().toString().trim());
        intent.putExtra("largePrice",largePrice);
        intent.putExtra("smallPrice",smallPrice);
        // The index lets the caller put the edited line back at the same list position.
        if(RESULT_CODE==300){
            intent.putExtra("item",item);
        }
        setResult(RESULT_CODE,intent);
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies to requests 10 and 20 are handled only when they carry data, so leaving a picker
        // without data keeps the current choice.
        if(requestCode==10&&data!=null){
            productId=data.getStringExtra("infoid");
            productName=data.getStringExtra("infoname");
            tvProduct.setText(productName);
            // If the id matches no row, the product name still changes but the earlier prices
            // stay.
            List<Map<String, String>> queryList = Database.execQuery(mContext, "select * from t_jxs_product_info where id=?", new String[]{productId});
            if(!(queryList==null || queryList.size() == 0)) {
                Map<String, String> map = queryList.get(0);
                largePrice=map.get("maxprice");
                tvLargePrice.setText(largePrice);
                smallPrice=map.get("minprice");
                tvSmallPrice.setText(smallPrice);
            }
        }else if(requestCode==20&&data!=null){
            productType=data.getStringExtra("infoid");
            String infoName = data.getStringExtra("infoname");
            tvType.setText(infoName);
        }else if (requestCode == 500&&resultCode==1212&&data!=null) {
            //处理扫描结果（在界面上显示）
            //输出类型
            int type=data.getIntExtra("result_type",0);
            // Only result_type 1 is looked up; any other type shows the scan failure alert.
            if(type==1) {
                String s = data.getStringExtra("result_string");
                // The scanned text is matched against both unit code columns, so the code of
                // either the large or the small unit finds the same product. productType is not
                // set here and must still be chosen before save accepts the line.
                Map<String,String> uniqueResult = Database.getUniqueResult(mContext, "select * from t_jxs_product_info where maxunitcode=? or minunitcode=?", new String[]{s,s});
                if (uniqueResult != null) {
                    productId = uniqueResult.get("id");
                    productName = uniqueResult.get("name");
                    tvProduct.setText(productName);
                    largePrice = uniqueResult.get("maxprice");
                    tvLargePrice.setText(largePrice);
                    smallPrice = uniqueResult.get("minprice");
                    tvSmallPrice.setText(smallPrice);
                }else {
                    CommonTools.alert(mContext, "无对应二维码产品", 2);
                }
            }
            else{
                CommonTools.alert(mContext,"扫码失败",2);
            }
        }
    }
}
