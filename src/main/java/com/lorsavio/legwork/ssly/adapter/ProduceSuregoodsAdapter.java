/*
 * Shows confirmed goods read-only, with each row giving the product's name and count from the base
 * class's list and a "--" price placeholder.
 */
package com.lorsavio.legwork.ssly.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.Ag_ProductInfo;

import java.util.List;

public class ProduceSuregoodsAdapter extends BaseProduceInfoListAdapter {

    public ProduceSuregoodsAdapter(Context context, List<Ag_ProductInfo> scanProduceInfoList, int type) {
        super(context,scanProduceInfoList,type);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Any exception while building the row is printed and swallowed, so a failing row does not
        // stop the list from drawing.
        try {
            convertView = inflater.inflate(R.layout.form_producesuregoods_item, null);

            TextView tvProduceName		= (TextView) convertView.findViewById(R.id.tv_produceName);
            TextView tvProduceNumber	= (TextView) convertView.findViewById(R.id.tv_produceNumber);
            TextView tvProducePrice	= (TextView) convertView.findViewById(R.id.tv_producePrice);

            tvProduceName.setText(scanProduceInfoList.get(position).getName());
            tvProduceNumber.setText(scanProduceInfoList.get(position).getCount());
            // The price is never shown here; a fixed placeholder takes its place.
            tvProducePrice.setText("--");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }
}
