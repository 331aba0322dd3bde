/*
 * Lists the products of an order being added, one row per list entry, each showing the product
 * name, a "--" price placeholder, an editable quantity and a delete button. Every rebuilt row
 * registers its quantity field in a position-keyed map held by the SslyOrderInfoAddActivity, and
 * copies over any quantity typed into the previous field for that position. Quantity edits become
 * a money difference (new quantity minus old quantity, times the item price) that is passed to the
 * activity's order total. Delete clicks hand the row position to the activity. The context passed
 * in must be that activity, because every callback casts it.
 */
package com.lorsavio.legwork.ssly.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.Ag_ProductInfo;
import com.lorsavio.legwork.ssly.activity.SslyOrderInfoAddActivity;

import java.util.LinkedHashMap;
import java.util.List;

import app.info.CommonTools;
import app.util.DebugLog;

/**
 * 订单的成员适配器
 */

public class OrderProductInfoAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater = null;
    /**
     * Holds the caller's list by reference, so getCount and getView reflect whatever the caller
     * later adds to or removes from it.
     */
    private List<Ag_ProductInfo> dataInfos		= null;

    /**
     * Holds the quantity parsed just before an edit. All rows' watchers share it, and
     * onTextChanged of the same edit reads it to work out the change.
     */
    private int mLastCount=0;

    private final String TAG	= "OrderProductInfoAdapter";

    public OrderProductInfoAdapter(Context context,
                                   List<Ag_ProductInfo> dataInfos) {
        this.context = context;
        this.dataInfos = dataInfos;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return dataInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id shifts when an earlier item is deleted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, which is why the quantity map below has to carry
        // text over from the field created for this position last time.
        View view = inflater.inflate(R.layout.ag_adapter_orderinfo_item, null);

        TextView tvName		= (TextView) view.findViewById(R.id.upload_listview_item_col1);
        TextView tvPrice	= (TextView) view.findViewById(R.id.upload_listview_item_col2);
        EditText tvNum = (EditText) view.findViewById(R.id.upload_listview_item_col3);
        ImageButton tvDel	= (ImageButton) view.findViewById(R.id.upload_listview_item_button_del);

        tvName.setText(dataInfos.get(position).getName());
        tvPrice.setText("--");

        // This position-keyed map belongs to the activity. After this block it holds the newest
        // EditText for each position that has been shown.
        LinkedHashMap<Integer,EditText> productMap=((SslyOrderInfoAddActivity)context).getmSelectedProductNum();
        EditText editText_product_num=productMap.get(position);

            if (editText_product_num==null) {
                productMap.put(position,tvNum);
            }else {
                // The old text is copied before the watcher is attached, so restoring it does not
                // fire onTextChanged and does not change the order total.
                tvNum.setText(editText_product_num.getText());
                productMap.put(position,tvNum);
            }

        tvNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                try {
                    // Blank text counts as 0. Text that fails to parse is caught here, and
                    // mLastCount then keeps its previous value.
                    String b=s.toString().trim();
                    if (b.equals("")) {
                        b="0";
                    }

                    mLastCount=Integer.parseInt(b);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                try {
                    // The substring is the text just inserted. If a non-empty insertion is only
                    // whitespace, for example a space typed after "12", the method returns without
                    // touching the total.
                    String a = s.toString().substring(start, start + count).trim();
                    if (count != 0 && TextUtils.isEmpty(a)) {
                        return;
                    }
                    String b=s.toString().trim();
                    if (b.equals("")) {
                        b="0";
                    }
                    // Example: a quantity changed from 2 to 5 with price "3.5" gives (5 - 2) × 3.5
                    // = 10.5. Clearing the field afterwards gives (0 - 5) × 3.5 = -17.5.
                    int currentCount = Integer.parseInt(b);
                    double currentPrice = Double.parseDouble(dataInfos.get(position).getPrice());
                    // 按数量变化计算金额差额
                    double isPlus = (currentCount - mLastCount) * currentPrice;
                    // A failure inside the activity's refresh shows the same out-of-range alert as
                    // a parse failure.
                    try {
                        ((SslyOrderInfoAddActivity) context).refershOrderFunds(isPlus);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonTools.alert(context, "您输入的数字超出范围！", 2);
                    }
                } catch (Exception e) {
                    // Any exception from parsing the quantity or the price ends here with the
                    // alert and no change to the total. One example is a quantity beyond the int
                    // range.
                    e.printStackTrace();
                    CommonTools.alert(context, "您输入的数字超出范围！", 2);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvDel.setOnClickListener(new View.OnClickListener() {

            // The position is the one captured when this row was inflated.
            @Override
            public void onClick(View v) {
                ((SslyOrderInfoAddActivity) context).delItem(position);
            }
        });


        return view;
    }

    /**
     * Sends the message to DebugLog under this adapter's TAG.
     */
    void log(String message){
        DebugLog.log(TAG,message);
    }
}
