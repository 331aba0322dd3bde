/*
 * Collects one order line (a product, a gift or an award item, depending on the "type" extra) and
 * hands it back to the caller as a KwjyOrderItemInfo in the result intent. onCreate checks the
 * type, initUI wires the views and hides the section that does not apply, and initData refreshes
 * local tables and then product data from the network. Tapping a name field opens a selection
 * screen, and onActivityResult stores the chosen id, code, unit ratio and price in fields that
 * confirm reads later. confirm validates the input, builds the item, works out its total and
 * finishes with RESULT_OK.
 */
package com.lorsavio.legwork.project.kwjy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.KwjyOrderItemInfo;
import com.lorsavio.legwork.domain.KwjyProductInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.KwjyStoreInfo;

import app.business.DataMgr;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;

import app.util.NumberUtils;
import app.util.StringUtils;

import app.util2.ViewUtils;

public class KwjyOrderItemActivity extends BaseStatusActivity{
    private String type; // CHANPIN、ZENGPIN、JIANGLIPIN 分别表示产品、赠品、奖励品
    /**
     * Request codes let onActivityResult tell which selection screen answered.
     */
    private final int REQUESTCODE_PRODUCT=1055;//产品
    private final int REQUESTCODE_GIFT=1056;//礼品
    /**
     * Key under which confirm puts the built item in the result intent; the caller must read it
     * back with the same key.
     */
    public final static String EXTRA_ORDERITEM="EXTRA_ORDERITEM";
    private EditText productCountView1;
    private EditText productCountView2;
    private TextView productNameView;
    private TextView mobile_price;
    private EditText agency_price;
    private TextView giftNameView;
    private EditText giftCountView1;
    private TextView giftQuantityView;
    private EditText giftCountView2;
    private EditText facingView;
    private String giftId;
    /**
     * Set from the RESULT_REMARK_COMMON extra, defaulting to 1; value 1 means a gift counted in
     * big and small units and priced by mobile price, any other value means one count times the
     * gift price.
     */
    private int giftType;
    private LinearLayout giftCountLayout;
    private LinearLayout giftPriceLayout;
    private LinearLayout giftTotaLayout;
    private TextView giftPriceView;
    private TextView giftTotalView;
    private Context mContext=this;
    /**
     * Stays empty until a product is picked, which is what confirm's product check tests; choosing
     * a gift of type 1 also overwrites it with the gift id.
     */
    private String productId="";
    /**
     * Filled by whichever selection screen returned last, so the last pick wins.
     */
    private String code="";
    /**
     * Ratio kept as text and parsed in initProductTotal, where it multiplies the big quantity into
     * small units.
     */
    private String unit_rat;
    /**
     * Defaults to true when the extra is absent; chooses between the current and the cater mobile
     * price.
     */
    private boolean channel;
    /**
     * For a type 1 gift this holds the price chosen by channel; a product pick stores the current
     * price here whatever the channel.
     */
    private String curr_mobile_price;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kwjy_order_detail);
        type=getIntent().getStringExtra("type");
        channel=getIntent().getBooleanExtra("channel",true);
        // Without a type the layout cannot be chosen, so the screen closes and returns before
        // initUI would call equals on a null type.
        if(TextUtils.isEmpty(type)){
            this.back();
            return;
        }
        initUI();
        initData();
    }

    private void initUI() {
        // Any type other than CHANPIN shows the gift section, so gifts and awards share one
        // layout.
        if(type.equals("CHANPIN")){
            findViewById(R.id.select_zengpin_layout).setVisibility(View.GONE);
        }else{
            findViewById(R.id.select_chanpin_layout).setVisibility(View.GONE);
        }
        ImageView btn_back=(ImageView) findViewById(R.id.btn_back);
        TextView title=(TextView) findViewById(R.id.title);
        ImageView btn_temp=(ImageView) findViewById(R.id.btn_temp);
        productNameView=(TextView) findViewById(R.id.productnameview);
        mobile_price=(TextView) findViewById(R.id.mobile_price);
        agency_price=(EditText)findViewById(R.id.agency_price);
        TextView tvGiftNameLabel=(TextView)findViewById(R.id.giftnameview_label);
        giftNameView=(TextView) findViewById(R.id.giftnameview);
        productCountView1=(EditText) findViewById(R.id.productcountview1);
        productCountView2=(EditText) findViewById(R.id.productcountview2);
        TextView tvGiftCountLabel1=(TextView)findViewById(R.id.giftcountview1_label);
        giftCountView1=(EditText)findViewById(R.id.giftcountview1);
        giftQuantityView=(TextView)findViewById(R.id.giftquantityview);
        TextView tvGiftCountLabel2=(TextView)findViewById(R.id.giftcountview2_label);
        giftCountView2=(EditText)findViewById(R.id.giftcountview2);
        facingView=(EditText) findViewById(R.id.facinginfoview);
        View productCountLayout1=findViewById(R.id.productcountlayout1);
        View productCountLayout2=findViewById(R.id.productcountlayout2);
        View giftCountLayout1=findViewById(R.id.giftcountlayout1);

        giftCountLayout=(LinearLayout) findViewById(R.id.giftcountlayout2);
        giftPriceLayout=(LinearLayout) findViewById(R.id.giftprice);
        TextView tvGiftPriceLabel=(TextView)findViewById(R.id.tvGiftPrice_label);
        giftPriceView=(TextView)findViewById(R.id.tvGiftPrice);
        giftTotaLayout=(LinearLayout) findViewById(R.id.gifttotal);
        giftTotalView=(TextView) findViewById(R.id.tvGiftTotal);

        title.setText("订单信息");

        // Gift count stays disabled until a gift is chosen in onActivityResult; cancelling the
        // gift disables it again.
        giftCountView1.setEnabled(false);

        // Award mode reuses the gift layout and only relabels its fields.
        if(type.equals("JIANGLIPIN")){
            tvGiftNameLabel.setText("奖励品名称:");
            tvGiftCountLabel1.setText("奖励品数量:");
            tvGiftCountLabel2.setText("奖励品数量:");
            tvGiftPriceLabel.setText("奖励品单价:");
        }

        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                back();
            }
        });

        giftCountView1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the displayed total through count on every edit while a gift is
                // chosen; an emptied field shows 0 instead of parsing empty text.
                if(giftId != null || giftType==2){
                    if(s.length()>0){
                        String price = count(s.toString());
                        giftTotalView.setText(price);
                    }else{
                        giftTotalView.setText("0");
                    }
                }
            }
        });

        btn_temp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        productNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,KwjySelectProductActivity.class);
                startActivityForResult(intent,REQUESTCODE_PRODUCT);
            }
        });

        giftNameView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, KwjySelectGiftActivity.class);
                // Award mode tells the selector EXTRA_ISGIFT is false; gift mode sends no extra,
                // so the selector uses its own default.
                if(type.equals("JIANGLIPIN")){
                    intent.putExtra("EXTRA_ISGIFT", false);
                }
                startActivityForResult(intent, REQUESTCODE_GIFT);
            }
        });

        // Tapping anywhere on a count row focuses that row's field and opens the keyboard.
        productCountLayout1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ViewUtils.showSoftInput(mContext, productCountView1, 0);
            }
        });

        productCountLayout2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ViewUtils.showSoftInput(mContext, productCountView2, 0);
            }
        });

        giftCountLayout1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ViewUtils.showSoftInput(mContext, giftCountView1, 0);
            }
        });

        giftCountLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ViewUtils.showSoftInput(mContext, giftCountView2, 0);
            }
        });
    }

    /**
     * Product data is requested only after DataMgr finishes updating the two named tables on the
     * UI thread. It uses the store's agency id, and KwjyProductInfo.saveData keeps the JSON
     * returned on success.
     */
    private void initData(){
        String[] tables = new String[]{"t_store_gift_info", "t_wine_non_alcoholic_awards"};
        DataMgr.FinishListener listener = new DataMgr.FinishListener()
        {
            public void finishUpdate() {
                ResultHandler handler=new ResultHandler(mContext,new RequestSuccListener() {
                    @Override
                    public void doWhenSucc(String json) {
                        KwjyProductInfo.saveData(mContext,json);
                    }
                });
                String agency_id = KwjyStoreInfo.fetchAgencyId(mContext);
                KwjyProductInfo.initDataFromNet(mContext, agency_id, handler);
            }
        };
        DataMgr.updateOnUiThread(this, tables, listener, true, true);
    }

    /**
     * Checks run in order and stop at the first failure with an alert, so the screen stays open.
     * Only when all pass is the item built, totalled and returned.
     */
    private void confirm(){
        String facing="";
        String productCount1="";
        String productCount2="";
        String giftCount1="";
        String giftCount2="";
        if(type.equals("CHANPIN")){
            if(TextUtils.isEmpty(productId)){
                CommonTools.alertError(this, "请选择产品！");
                return;
            }
            productCount1 = productCountView1.getText().toString().trim();
            productCount2 = productCountView2.getText().toString().trim();
            // Blank counts become "0" so that both parse and the stored quantities are "0" rather
            // than empty.
            productCount1 = TextUtils.isEmpty(productCount1)?"0":productCount1;
            productCount2 = TextUtils.isEmpty(productCount2)?"0":productCount2;
            int quantity1 = NumberUtils.parseInt(productCount1);
            int quantity2 = NumberUtils.parseInt(productCount2);
            // At least one unit must be nonzero; for example 0 big and 6 small passes.
            if(quantity1 == 0 && quantity2 == 0){
                CommonTools.alertError(this, "请填写产品数量！");
                return;
            }
            facing = facingView.getText().toString().trim();
            if(TextUtils.isEmpty(facing)){
                CommonTools.alertError(this, "请填写排面信息！");
                return;
            }
            // Store price is only checked for emptiness here; it is formatted to four decimals
            // when stored.
            if(TextUtils.isEmpty(agency_price.getText().toString())){
                CommonTools.alertError(this, "门店售价不能为空！");
                return;
            }
        }else{
            String errorType=null;
            if(type.equals("ZENGPIN")){
                errorType="赠品";
            }else{
                errorType="奖励品";
            }
            if(null == giftId){
                CommonTools.alertError(this, "请选择" + errorType+"！");
                return;
            }
            // A type 1 gift is validated like a product with two counts, parsed as doubles; other
            // gift types have a single count.
            if(giftType == 1){
                giftCount1 = giftCountView1.getText().toString().trim();
                giftCount2= giftCountView2.getText().toString().trim();
                giftCount1 = TextUtils.isEmpty(giftCount1)?"0":giftCount1;
                giftCount2 = TextUtils.isEmpty(giftCount2)?"0":giftCount2;
                double quantity1 = NumberUtils.parseDouble(giftCount1);
                double quantity2 = NumberUtils.parseDouble(giftCount2);
                if(quantity1 == 0  && quantity2 == 0 ){
                    CommonTools.alertError(this, "请填写"+errorType+"数量！");
                    return;
                }
            }else{
                giftCount1 = giftCountView1.getText().toString().trim();
                giftCount1 = TextUtils.isEmpty(giftCount1)?"0":giftCount1;
                double quantity1 = NumberUtils.parseDouble(giftCount1);
                if(quantity1 == 0 ){
                    CommonTools.alertError(this, "请填写"+errorType+"数量！");
                    return;
                }
                // Normalises the count through double, so "5" is stored as "5.0".
                giftCount1 = String.valueOf(quantity1);
            }
        }
        KwjyOrderItemInfo itemInfo=new KwjyOrderItemInfo();
        // Type 1 marks a product and 2 marks a gift or award. Awards shift gift_type by 2 (1
        // becomes 3, 2 becomes 4) so they stay distinct from gifts.
        if(type.equals("CHANPIN")){
            itemInfo.setType(1);
            itemInfo.setGift_type(giftType);
        }else if(type.equals("ZENGPIN")){
            itemInfo.setType(2);
            itemInfo.setGift_type(giftType);
        }else{
            itemInfo.setType(2);
            itemInfo.setGift_type(giftType+2);
        }
        // Every field is first reset to an empty string, so fields the branch below does not set
        // are empty rather than null.
        itemInfo.setBig_quantity("");
        itemInfo.setFacing("");
        itemInfo.setInbound_price("");
        itemInfo.setSmall_quantity("");
        itemInfo.setProduct_name("");
        // Code and id come from the last selection; for a type 1 gift they are the gift's own.
        itemInfo.setProduct_code(code);
        itemInfo.setProduct_id(productId);
        if(type.equals("CHANPIN")){
            itemInfo.setProduct_name(productNameView.getText().toString());
            itemInfo.setBig_quantity(productCount1);
            itemInfo.setSmall_quantity(productCount2);
            itemInfo.setFacing(facing);
            itemInfo.setWine_unit_rat(unit_rat);
            itemInfo.setMobile_price(mobile_price.getText().toString());
            itemInfo.setAgency_price(StringUtils.decimalFormat(agency_price.getText().toString(),4));
            this.initProductTotal(itemInfo);
        }else{
            itemInfo.setProduct_name(giftNameView.getText().toString());
            if(1 == giftType){
                itemInfo.setBig_quantity(giftCount1);
                itemInfo.setSmall_quantity(giftCount2);
                itemInfo.setWine_unit_rat(unit_rat);
                // A type 1 gift is priced with curr_mobile_price, picked by channel at selection
                // time, and its total comes from initProductTotal like a product's.
                itemInfo.setMobile_price(StringUtils.decimalFormat(curr_mobile_price,4));
                this.initProductTotal(itemInfo);
            }else{
                // Other gift types take the price shown on screen, store the single count as the
                // small quantity and reuse the total the text watcher computed.
                itemInfo.setInbound_price(StringUtils.decimalFormat(giftPriceView.getText().toString(),4));
                itemInfo.setSmall_quantity(giftCount1);
                itemInfo.setTotal(giftTotalView.getText().toString());
            }
        }
        Intent intent=new Intent();
        intent.putExtra(EXTRA_ORDERITEM, itemInfo);
        setResult(Activity.RESULT_OK, intent);
        this.back();
    }

    /**
     * Total equals (ratio × big + small) × mobile price, in float. For example ratio 6, big 2,
     * small 3 and price 10 give (12 + 3) × 10 = 150, stored unformatted as "150.0".
     */
    private void initProductTotal(KwjyOrderItemInfo itemInfo){
        float unit_rat = NumberUtils.parseFloat(itemInfo.getWine_unit_rat());
        float sale_quantity_small = NumberUtils.parseFloat(itemInfo.getSmall_quantity());
        float sale_quantity_big = NumberUtils.parseFloat(itemInfo.getBig_quantity());
        float sale_quantity = unit_rat * sale_quantity_big+sale_quantity_small;
        float mobile_price = NumberUtils.parseFloat(itemInfo.getMobile_price());
        double total=sale_quantity*mobile_price;
        itemInfo.setTotal(total+"");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String productName="";
        String giftName="";
        if(requestCode == REQUESTCODE_PRODUCT){
            if(data != null){
                productId=data.getStringExtra("RESULT_ID_COMMON");
                productId=data.getStringExtra("RESULT_ID_COMMON");
                code=data.getStringExtra("code");
                String cater_mobile_price = data.getStringExtra("Wine_cater_mobile_price");
                curr_mobile_price = data.getStringExtra("Wine_curr_mobile_price");
                unit_rat=data.getStringExtra("Wine_unit_rat");
                // Displayed price follows channel: the current price when true, the cater price
                // otherwise. An empty price leaves the previous text in place.
                if(channel){
                    if( !TextUtils.isEmpty(curr_mobile_price) ){
                        mobile_price.setText(curr_mobile_price);
                    }
                }else {
                    if( !TextUtils.isEmpty(cater_mobile_price) ){
                        mobile_price.setText(cater_mobile_price);
                    }
                }
                productName=data.getStringExtra("RESULT_NAME_COMMON");
                productNameView.setText(productName);
            }
        }else if(requestCode == REQUESTCODE_GIFT){
            // Clears the chosen gift and returns before any data is read; giftType keeps its
            // previous value.
            if(resultCode == 666){//取消已选礼品
                giftPriceView.setText("0");
                giftId = null;
                giftNameView.setText("无(点击可选择)");
                giftCountView1.setText("0");
                giftCountView1.setEnabled(false);
                giftCountLayout.setVisibility(View.GONE);
                giftQuantityView.setVisibility(View.GONE);
                return;
            }
            if(data != null){
                giftId = data.getStringExtra("RESULT_ID_COMMON");
                // A missing remark extra means type 1.
                giftType = data.getIntExtra("RESULT_REMARK_COMMON", 1);
                giftName = data.getStringExtra("RESULT_NAME_COMMON");
                giftNameView.setText(giftName);
                giftCountView1.setEnabled(true);
                // Clearing the count fires the text watcher, which resets the total to 0.
                giftCountView1.setText("");
                giftCountView2.setText("");
                // A type 1 gift is handled like a product: its code, id and ratio are stored, both
                // count rows and the price are shown, and the total row is hidden.
                if(giftType == 1){
                    code=data.getStringExtra("code");
                    productId = data.getStringExtra("RESULT_ID_COMMON");
                    unit_rat=data.getStringExtra("Wine_unit_rat");
                    giftPriceLayout.setVisibility(View.VISIBLE);
                    giftCountLayout.setVisibility(View.VISIBLE);
                    giftQuantityView.setVisibility(View.VISIBLE);
                    giftTotaLayout.setVisibility(View.GONE);
                    if(channel){
                        curr_mobile_price=data.getStringExtra("Wine_curr_mobile_price");
                    }else{
                        curr_mobile_price=data.getStringExtra("Wine_cater_mobile_price");
                    }
                    // The chosen price is shown to four decimals and later reused by confirm.
                    giftPriceView.setText(StringUtils.decimalFormat(curr_mobile_price,4));
                }else{
                    // Other gift types use one count and the "price" extra, with the total row
                    // visible.
                    code=data.getStringExtra("code");
                    giftCountLayout.setVisibility(View.GONE);
                    giftQuantityView.setVisibility(View.GONE);
                    giftPriceLayout.setVisibility(View.VISIBLE);
                    giftTotaLayout.setVisibility(View.VISIBLE);
                    String price = data.getStringExtra("price");
                    giftPriceView.setText(StringUtils.decimalFormat(price,4));
                }
            }
        }
    }

    /**
     * Multiplies the entered count by the displayed gift price and rounds to two decimals; for
     * example count "3" and price "12.5000" give "37.50".
     */
    private String count(String val){
        String price = giftPriceView.getText().toString();
        double total = NumberUtils.parseDouble(val) * NumberUtils.parseDouble(price);
        return StringUtils.decimalFormat(total, 2);
    }
}
