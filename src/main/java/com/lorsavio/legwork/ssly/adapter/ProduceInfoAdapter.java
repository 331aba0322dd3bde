/*
 * Shows the products of a return or swap report, using the list, inflater and context from
 * BaseProduceInfoListAdapter; each row has a name, an editable count, a price and a delete icon.
 * Each rebuilt row puts its count field into the returnOrSwapReportActivity's position-keyed map,
 * replacing any older field. A count edit is written back into the product as text and turned into
 * a money difference, new count minus old count times the item price, which is passed to the
 * activity's refershOrderFunds. The context must be that activity, because each callback casts it.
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
import com.lorsavio.legwork.ssly.activity.returnOrSwapReportActivity;

import java.util.LinkedHashMap;
import java.util.List;

import app.info.CommonTools;
import app.util.StringUtils;

public class ProduceInfoAdapter extends BaseProduceInfoListAdapter {

    /**
     * Holds the count captured just before each edit. It is shared by every row's watcher and read
     * by onTextChanged of the same edit.
     */
    private int mLastCount = 0;

    public ProduceInfoAdapter(Context context, List<Ag_ProductInfo> scanProduceInfoList, int type) {
        super(context,scanProduceInfoList,type);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so each call registers a new EditText for the
        // position.
        convertView = inflater.inflate(R.layout.form_scanproduce_item, null);

        TextView tvProduceName		= (TextView) convertView.findViewById(R.id.tv_produceName);
        EditText tvProduceNumber	= (EditText) convertView.findViewById(R.id.tv_produceNumber);
        TextView tvProducePrice	= (TextView) convertView.findViewById(R.id.tv_producePrice);
        ImageView deleteView	= (ImageView) convertView.findViewById(R.id.notify_title_read);

        tvProduceName.setText(scanProduceInfoList.get(position).getName());
        // The initial values are set before the watcher is attached, so filling the row does not
        // change the order total.
        tvProduceNumber.setText(scanProduceInfoList.get(position).getCount());
        tvProducePrice.setText(scanProduceInfoList.get(position).getPrice());

        final LinkedHashMap<Integer,EditText> et_map = ((returnOrSwapReportActivity)context).getProductNum();
        // Replaces any field stored earlier for this position, so the activity's map always points
        // at the newest row.
        et_map.put(position,tvProduceNumber);
        tvProduceNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Blank text counts as 0, so emptying a field subtracts the full previous count.
                String b=s.toString().trim();
                if (b.equals("")) {
                    b="0";
                }
                try {
                    mLastCount=Integer.parseInt(b);
                } catch (NumberFormatException e) {
                    // Out-of-range text was never counted, so the last valid count is kept.
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                try {
                    // A whitespace-only insertion returns early. The total is left as is, although
                    // mLastCount has already been refreshed.
                    String a = s.toString().substring(start, start + count).trim();
                    if (count != 0 && TextUtils.isEmpty(a)) {
                        return;
                    }
                    String b=s.toString().trim();
                    // When StringUtils.isEmpty reports the trimmed text as empty, the count is 0.
                    // Example: "3" changed to "" stores "0" and gives (0 - 3) × price.
                    int currentCount=Integer.parseInt(StringUtils.isEmpty(b)?"0":b);
                    // The count is stored before the price is parsed, so an unparsable price still
                    // leaves the new count in the product.
                    scanProduceInfoList.get(position).setCount(currentCount+"");


                    double currentPrice= Double.parseDouble(scanProduceInfoList.get(position).getPrice());
                    double isPlus=(currentCount-mLastCount)* currentPrice;

                    try {
                        ((returnOrSwapReportActivity)context).refershOrderFunds(isPlus);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonTools.alert(context, "输入的数字超出范围", 2);
                    }

                } catch (Exception e) {
                    // Overflowing counts and bad prices both end here with the alert, and the
                    // order total is not changed.
                    e.printStackTrace();
                    CommonTools.alert(context, "输入的数字超出范围", 2);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        deleteView.setOnClickListener(new View.OnClickListener() {

            // The position is the one captured at inflation time.
            @Override
            public void onClick(View v) {
                ((returnOrSwapReportActivity)context).delItem(position);
            }
        });

        return convertView;
    }
}
