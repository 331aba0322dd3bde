/*
 * Lists goods for the near-expiry upload screen. Each row shows the name, expiry date, days to
 * expiry, an editable count field and a delete button that calls delItem on the activity. Every
 * getView inflates a new row and stores that row's count field in the activity's count map under
 * its position. The new field's text is merged with the text of the field stored there before.
 * Each bind resets the goods count to "0".
 */
package com.lorsavio.legwork.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.util.DebugLog;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.activity.XinXianDu4LinQiUploadActivity;
import com.lorsavio.lib.base.domain.GoodsInfo;

import java.util.LinkedHashMap;
import java.util.List;

//新鲜度普查-临期商品上传界面的 adapter
public class XinXianDu4LinQiAdapter extends BaseAdapter {
    private final String TAG = "XinXianDu4LinQiAdapter";

    /**
     * Created once in the constructor from the activity.
     */
    private LayoutInflater mInflater = null;
    private List<GoodsInfo> mData;
    private XinXianDu4LinQiUploadActivity mContext;

    public XinXianDu4LinQiAdapter(XinXianDu4LinQiUploadActivity context,
                                  List<GoodsInfo> data) {
        mContext = context;
        mData = data;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return xiaoShouShangBao(position, convertView);
    }

    void log(String s) {
        DebugLog.log(TAG, s);
    }

    /**
     * Returns 0 for null, empty, non-integer or out-of-range text, so "12a" gives 0 and "7" gives
     * 7.
     */
    private int parseCount(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The incoming convertView is always replaced by a new inflate, so no recycled row is reused,
     * and the field stored for a position is always the one just created.
     */
    public View xiaoShouShangBao(final int position, View convertView) {
        convertView = mInflater.inflate(
                R.layout.adapter_xinxiandu_linqi_listview_item, null);
        TextView col1View = (TextView) convertView
                .findViewById(R.id.upload_listview_item_col1);
        TextView col2View = (TextView) convertView
                .findViewById(R.id.upload_listview_item_col2);
        TextView col3View = (TextView) convertView
                .findViewById(R.id.upload_listview_item_col3);
        final EditText col4View = (EditText) convertView
                .findViewById(R.id.upload_listview_item_col4);
        ImageButton deleteButton = (ImageButton) convertView
                .findViewById(R.id.upload_listview_item_button_del);
        GoodsInfo goods = mData.get(position);
        col1View.setText(goods.getName());
        col2View.setText(goods.getOverdate());
        col3View.setText(goods.getOverdays());
        // The map belongs to the activity. Each put replaces the earlier field for that position,
        // so the map holds the most recently drawn field per row.
        LinkedHashMap<Integer, EditText> countData = mContext.getCountData();
        EditText countView = countData.get(position);
        // On the first bind the goods count is shown. Later binds show the previous field's value
        // plus the goods count, so "5" and "3" give "8". Text that does not parse as an integer
        // counts as 0. The goods count is used up once shown, so drawing the row again adds nothing
        // until the activity sets a new count on the goods.
        if (countView == null) { // 表明是第一次输入库存
            col4View.setText(goods.getCount());
            countData.put(position, col4View);
        } else { // 代表第二次或以上
            col4View.setText(""
                    + (parseCount(countView.getText().toString()) +
                    parseCount(goods.getCount())));
            countData.put(position, col4View);
        }
        goods.setCount("0");

        // delItem gets the position captured when this row was bound.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                mContext.delItem(position);
            }
        });

        return convertView;
    }

}
