/*
 * Backs a list of editable product rows: each row shows a product's name, price and count, writes
 * count edits back into the product list, and reports each edit's price change to the hosting
 * activity so its order total stays current. The context must be an UpdateOrderInfoActivity,
 * because rows cast it to register their count field, report fund changes and delete items.
 */
package com.lorsavio.legwork.tsmyjxs.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.Ag_ProductInfo;
import com.lorsavio.legwork.tsmyjxs.activity.UpdateOrderInfoActivity;

import java.util.List;

import app.info.CommonTools;

public class UpdataOrderInfoAdapter extends BaseAdapter {
    private List<Ag_ProductInfo> mDataInfos;
    private Context mContext;
    private LayoutInflater mInflater = null;

    /**
     * Keeps a reference to the caller's list, so count edits made here show up in the caller's
     * list.
     */
    public UpdataOrderInfoAdapter(Context context, List<Ag_ProductInfo> Data) {
        this.mContext = context;
        this.mDataInfos = Data;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDataInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return mDataInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View holder = mInflater.inflate(R.layout.form_scanproduce_item, null);
        TextView tv_produceName = (TextView) holder.findViewById(R.id.tv_produceName);
        EditText tv_produceNumber = (EditText) holder.findViewById(R.id.tv_produceNumber);
        TextView tv_producePrice = (TextView) holder.findViewById(R.id.tv_producePrice);
        ImageView notify_title_read = (ImageView) holder.findViewById(R.id.notify_title_read);
        tv_produceName.setText(mDataInfos.get(position).getName());
        tv_producePrice.setText(mDataInfos.get(position).getPrice());
        tv_produceNumber.setText(mDataInfos.get(position).getCount());

        ((UpdateOrderInfoActivity) mContext).getProductNum().put(position, tv_produceNumber);

        // The count before the edit is captured in beforeTextChanged and read back in
        // onTextChanged of the same edit to get the change.
        tv_produceNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                try {
                    String trim = s.toString().trim();
                    // Blank text counts as 0. Non-numeric text leaves mLastCount at its previous
                    // value.
                    mLastCount = Integer.parseInt(trim.equals("") ? "0" : trim);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    String s1 = s.toString().substring(start, start + count).trim();
                    //新输入的内容全为空白时忽略
                    if (count != 0 && TextUtils.isEmpty(s1)) {
                        return;
                    }
                    String trim = s.toString().trim();
                    // Example: a price of "2.5" and a count edited from 3 to 5 gives 2.5 × (5 − 3)
                    // = 5.0 for refershOrderFunds. Clearing the field from 3 gives 2.5 × (0 − 3) =
                    // −7.5.
                    int newCount = Integer.parseInt(trim.equals("") ? "0" : trim);
                    mDataInfos.get(position).setCount("" + newCount);
                    double price = Double.parseDouble(mDataInfos.get(position).getPrice());
                    //实时更新单价订单总价
                    double v = price * (newCount - mLastCount);
                    ((UpdateOrderInfoActivity) mContext).refershOrderFunds(v);
                } catch (Exception ex) {
                    // Reached when the text does not parse as an int, for example with too many
                    // digits, or when the stored price is not a number. In the second case the
                    // count has already been written.
                    ex.printStackTrace();
                    CommonTools.alert(mContext, "您输入的数字超出范围！", 2);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Deletion is passed to the activity by row position.
        notify_title_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((UpdateOrderInfoActivity) mContext).delItem(position);
            }
        });
        return holder;
    }

    /**
     * One field is shared by every row's watcher.
     */
    private int mLastCount = 0;

}
