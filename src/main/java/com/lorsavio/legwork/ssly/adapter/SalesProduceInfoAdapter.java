/*
 * Shows the products of a sales report, one row each with name, editable count, sale price and
 * delete icon, over the base class's list. Each rebuilt row registers its count field in the
 * SalesReportActivity's position-keyed map. A count edit is written back into the product, and the
 * change in count times the sale price is passed to the activity's refershOrderFunds. Delete
 * clicks pass the row position to the activity's delItem. The context must be that activity,
 * because each callback casts it.
 */
package com.lorsavio.legwork.ssly.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.Ag_ProductInfo;
import com.lorsavio.legwork.ssly.activity.SalesReportActivity;

import java.util.List;

import app.info.CommonTools;

public class SalesProduceInfoAdapter extends BaseProduceInfoListAdapter {

    /**
     * Holds the count captured before each edit. Every row's watcher shares it, and onTextChanged
     * of the same edit reads it.
     */
    private int mLastCount = 0;

    public SalesProduceInfoAdapter(Context context, List<Ag_ProductInfo> scanProduceInfoList, int type) {
        super(context,scanProduceInfoList,type);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated per call, so the map entry for a position is overwritten with the
        // newest field.
        convertView = inflater.inflate(R.layout.form_scanproduce_item, null);

        TextView tvProduceName		= (TextView) convertView.findViewById(R.id.tv_produceName);
        EditText tvProduceNumber	= (EditText) convertView.findViewById(R.id.tv_produceNumber);
        TextView tvProducePrice	= (TextView) convertView.findViewById(R.id.tv_producePrice);
        ImageView deleteView	= (ImageView) convertView.findViewById(R.id.notify_title_read);

        tvProduceName.setText(scanProduceInfoList.get(position).getName());
        tvProduceNumber.setText(scanProduceInfoList.get(position).getCount());
        // This adapter uses the sale price for display and calculation, not getPrice.
        tvProducePrice.setText(scanProduceInfoList.get(position).getSale_price());

        ((SalesReportActivity)context).getProductNum().put(position,tvProduceNumber);
        // The watcher is attached after the count text is set, so populating the row leaves the
        // total unchanged.
        tvProduceNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                String b=s.toString().trim();
                if (b.equals("")) {
                    b="0";
                }
                // Empty text counts as 0. Text beyond the int range keeps the last valid count.
                try {
                    mLastCount=Integer.parseInt(b);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                try {
                    // A non-empty insertion that is only whitespace returns without storing a
                    // count or changing the total.
                    String a = s.toString().substring(start, start + count).trim();
                    if (count != 0 && TextUtils.isEmpty(a)) {
                        return;
                    }
                    String b=s.toString().trim();
                    if (b.equals("")) {
                        b="0";
                    }
                    // Example: sale price "2.5" with the count going from 4 to 6 gives (6 - 4) ×
                    // 2.5 = 5.0. Emptying the field then gives (0 - 6) × 2.5 = -15.0.
                    int currentCount=Integer.parseInt(b);
                    // The count is saved before the sale price is parsed, so a bad price still
                    // keeps the new count.
                    scanProduceInfoList.get(position).setCount(""+currentCount);


                    double currentPrice= Double.parseDouble(scanProduceInfoList.get(position).getSale_price());
                    double isPlus=(currentCount-mLastCount)* currentPrice;

                    try {
                        ((SalesReportActivity)context).refershOrderFunds(isPlus);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonTools.alert(context, "输入的数字超出范围", 2);
                    }

                } catch (Exception e) {
                    // Parse failures of the count or the sale price land here with the alert, and
                    // no funds change is made.
                    e.printStackTrace();
                    CommonTools.alert(context, "输入的数字超出范围", 2);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Exceptions while attaching the click listener are printed, and the row is still
        // returned.
        try {
            deleteView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((SalesReportActivity) context).delItem(position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }
}
