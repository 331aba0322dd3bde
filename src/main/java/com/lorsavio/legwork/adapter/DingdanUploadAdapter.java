package com.lorsavio.legwork.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.activity.GoodsUploadDingdanActivity;
import com.lorsavio.lib.base.domain.GoodsInfo;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * One order row per position: the goods and its quantity, the gift at the same position and its
 * quantity. As in GoodsUploadAdapter, each row is inflated fresh and the quantity fields live in
 * the activity's maps, keyed by position.
 */
public class DingdanUploadAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	private GoodsUploadDingdanActivity mContext = null;
	private List<GoodsInfo> mDataGoods = null;
	private List<GoodsInfo> mDataGifts = null;
	private int intputType;

	public DingdanUploadAdapter(GoodsUploadDingdanActivity context, List<GoodsInfo> goods, List<GoodsInfo> gifts, int type) {
		mContext = context;
		mDataGoods = goods;
		mDataGifts = gifts;
		intputType = type;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mDataGoods.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataGoods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = mInflater.inflate(R.layout.adapter_dingdan_listview_item, null);
		TextView goodsName = (TextView) view.findViewById(R.id.upload_listview_item_col1);
		EditText goodsNum = (EditText) view.findViewById(R.id.upload_listview_item_col2);
		TextView giftsName = (TextView) view.findViewById(R.id.upload_listview_item_col3);
		EditText giftsNum = (EditText) view.findViewById(R.id.upload_listview_item_col4);
		ImageButton delButton = (ImageButton) view.findViewById(R.id.upload_listview_item_button_del);
		goodsNum.setInputType(intputType);
		giftsNum.setInputType(intputType);

		GoodsInfo goods = mDataGoods.get(position);
		GoodsInfo gift = mDataGifts.get(position);
		goodsName.setText(goods.getName());
		giftsName.setText(gift.getName());
		bindCount(mContext.getGoodsnumData(), position, goodsNum, goods);
		bindCount(mContext.getGiftsnumData(), position, giftsNum, gift);

		delButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.delItem(position);
			}
		});
		return view;
	}

	/**
	 * A new row starts from the count its info carries (a draft's); a rebound row copies the text
	 * of the field it replaces. The map then holds the field now shown.
	 */
	private void bindCount(LinkedHashMap<Integer, EditText> countData, int position, EditText field, GoodsInfo info) {
		EditText old = countData.get(position);
		if (old == null) {
			if (info.getCount() != null) {
				field.setText(info.getCount());
			}
		} else {
			field.setText(old.getText());
		}
		countData.put(position, field);
	}
}
