/*
 * Binds a list of GoodsInfo items to rows that show brand, name and an editable price, each with a
 * delete button. Each row records its price field in the activity's price map under the row
 * position. When a row for that position is built again, the text already typed into the earlier
 * field is copied over; otherwise the goods' own price is shown. Deleting is passed to the
 * activity's delItem with the row position.
 */
package com.lorsavio.legwork.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.activity.JiaGe4JingPinUploadActivity;
import com.lorsavio.lib.base.domain.GoodsInfo;

import app.util.DebugLog;

import java.util.AbstractMap;
import java.util.List;

/**
 * 商报数据上传 ListView数据适配器
 */
public class JiaGe4JingPinAdapter extends BaseAdapter{
    private final String TAG = "JiaGe4JingPinAdapter";
    private LayoutInflater mInflater = null;
    private List mData;
    private JiaGe4JingPinUploadActivity mContext;

    public JiaGe4JingPinAdapter(JiaGe4JingPinUploadActivity context, List data) {
        mContext = context;
        mData = data;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int arg0) {
        return mData.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return xiaoShouShangBao(position, convertView);
    }

    void log(String msg)
    {
        DebugLog.log(TAG, msg);
    }

    public View xiaoShouShangBao(final int position, View view)
    {
        // A new row is inflated on every call and the passed view is never reused, so each call
        // creates a new price field that takes over this position's map entry.
        view = mInflater.inflate(R.layout.form_jingpinjiage_listview_item, null);
        TextView txt_col1 = (TextView)view.findViewById(R.id.upload_listview_item_col1);		//品牌
        TextView txt_col2 = (TextView)view.findViewById(R.id.upload_listview_item_col2);		//名称
        TextView txt_col3 = (EditText)view.findViewById(R.id.upload_listview_item_col3);		//价格
        ImageButton button_del = (ImageButton)view.findViewById(R.id.upload_listview_item_button_del);
        GoodsInfo curInfo = (GoodsInfo)mData.get(position);
        txt_col1.setText(curInfo.getBrandName());
        txt_col2.setText(curInfo.getName());

        AbstractMap map = mContext.getPriceData();
        // The key is the boxed row position; a missing entry gives null, which fails the
        // instanceof test and falls back to the GoodsInfo price.
        Object oldField = map.get(position);
        if (oldField instanceof TextView) {
            txt_col3.setText(((TextView)oldField).getText());
        } else {
            txt_col3.setText(curInfo.getPrice());
        }
        // Replacing the entry makes this field the source that the next rebuild of this position
        // copies from.
        map.put(position, txt_col3);

        button_del.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // position is the value captured when this row was built.
                mContext.delItem(position);
            }
        });
        return view;
    }
}
