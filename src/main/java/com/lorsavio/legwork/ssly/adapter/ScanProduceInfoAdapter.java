/*
 * Shows scanned products, one row each with name, editable count, a price chosen by mType, and a
 * delete icon, over the base class's list. Count edits are stored straight into the product as
 * text, and no money total is recalculated. Delete clicks pass the row position to the
 * ScannerProductActivity, which the context must be.
 */
package com.lorsavio.legwork.ssly.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.Ag_ProductInfo;
import com.lorsavio.legwork.ssly.activity.ScannerProductActivity;

import java.util.LinkedHashMap;
import java.util.List;

import app.info.CommonTools;
import app.util.StringUtils;

public class ScanProduceInfoAdapter extends BaseProduceInfoListAdapter {

    public ScanProduceInfoAdapter(Context context, List<Ag_ProductInfo> scanProduceInfoList, int type) {
        super(context,scanProduceInfoList,type);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call.
        convertView = inflater.inflate(R.layout.form_scanproduce_item, null);

        TextView tvProduceName		= (TextView) convertView.findViewById(R.id.tv_produceName);
        EditText tvProduceNumber	= (EditText) convertView.findViewById(R.id.tv_produceNumber);
        TextView tvProducePrice	= (TextView) convertView.findViewById(R.id.tv_producePrice);
        ImageView deleteView	= (ImageView) convertView.findViewById(R.id.notify_title_read);

        tvProduceName.setText(scanProduceInfoList.get(position).getName());
        tvProduceNumber.setText(scanProduceInfoList.get(position).getCount());

        // mType 1 shows the purchase price, 2 shows the sale price and 3 shows "--". Any other
        // value leaves the layout's own text in place.
        if(mType==1){
            tvProducePrice.setText(scanProduceInfoList.get(position).getPrice());
        }else if(mType==2){
            tvProducePrice.setText(scanProduceInfoList.get(position).getSale_price());
        }else if(mType==3){
            tvProducePrice.setText("--");
        }

        LinkedHashMap<Integer,EditText> et_map = new LinkedHashMap<Integer, EditText>();
        et_map.put(position,tvProduceNumber);

        tvProduceNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trimmed text is stored as-is, without being parsed to a number, so the
                // product always mirrors the field.
                String status=s.toString().trim();
                if(!StringUtils.isEmpty(status)){
                    scanProduceInfoList.get(position).setCount(status);
                }else {
                    // Emptying the field raises the alert on every such change and stores an empty
                    // count, not "0".
                    CommonTools.alert(context,"数量不能为空",2);
                    scanProduceInfoList.get(position).setCount("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        deleteView.setOnClickListener(new View.OnClickListener() {

            // The position is the one captured when the row was inflated.
            @Override
            public void onClick(View v) {
                ((ScannerProductActivity) context).delItem(position);
            }
        });

        return convertView;
    }
}
