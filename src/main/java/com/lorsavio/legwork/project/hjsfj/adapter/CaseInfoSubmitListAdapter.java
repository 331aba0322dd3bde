/*
 * Supplies list rows built from a list of CaseBaseInfo, with every row inflated from the shared
 * common item layout. getView reuses recycled rows through a ViewHolder kept in the row's tag, so
 * child lookups and one-time styling happen only when a row is first inflated. Each bind writes
 * the case's trimmed type, time and situation fields into the title, the title remark and the
 * first remark line. The list is kept by reference, so edits to it appear only after the caller
 * notifies the adapter of a change.
 */
package com.lorsavio.legwork.project.hjsfj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.CaseBaseInfo;

import java.util.List;

public class CaseInfoSubmitListAdapter extends BaseAdapter{

	private Context context;
	private List<CaseBaseInfo> dataInfos;
	
	public CaseInfoSubmitListAdapter(Context context, List<CaseBaseInfo> dataInfos) {
		this.context = context;
		this.dataInfos = dataInfos;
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
		// The position doubles as the id, so ids shift whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_common_item, null);
			
			holder = new ViewHolder();
			holder.contentlayout = (LinearLayout)convertView.findViewById(R.id.item_contentlayout);
			holder.titleView = (TextView)convertView.findViewById(R.id.content_title);			
			holder.titleRemarkView = (TextView)convertView.findViewById(R.id.content_title_remark);
			
			holder.remarklayout1 = (LinearLayout)convertView.findViewById(R.id.content_remarklayout1);
			holder.remarkview11 = (TextView)convertView.findViewById(R.id.remark1_view1);
			holder.remarkview12 = (TextView)convertView.findViewById(R.id.remark1_view2);
			
			holder.remarklayout2 = (LinearLayout)convertView.findViewById(R.id.content_remarklayout2);
			holder.remarkview21 = (TextView)convertView.findViewById(R.id.remark2_view1);
			holder.remarkview22 = (TextView)convertView.findViewById(R.id.remark2_view2);		
			holder.operateBtn = (ImageView)convertView.findViewById(R.id.item_operatebtn);
			
			// One-time styling for new rows: remark line one is shown with its second view hidden,
			// and its text is kept to a single line cut with an ellipsis. Recycled rows keep these
			// settings, so they are not repeated in the else branch.
			holder.remarklayout1.setVisibility(View.VISIBLE);
			holder.remarkview12.setVisibility(View.GONE);
			
			holder.remarkview11.setSingleLine(true);
			holder.remarkview11.setEllipsize(TextUtils.TruncateAt.END);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		CaseBaseInfo tmp_caseInfo = dataInfos.get(position);

        // Each getter must return non-null, since trim() is called on the result directly.
        String ajlx = tmp_caseInfo.getAjlx().trim();
        String jasj = tmp_caseInfo.getJasj().trim();
        String jfjyqk = tmp_caseInfo.getJfjyqk().trim();
		// Blank values set "" explicitly so a recycled row never keeps the previous case's text.
		if (!TextUtils.isEmpty(ajlx)) {
			holder.titleView.setText(ajlx);
		} else {
			holder.titleView.setText("");
		}
		
		if (!TextUtils.isEmpty(jasj)) {
			holder.titleRemarkView.setText(jasj);
		} else {
			holder.titleRemarkView.setText("");
		}
		
		if (!TextUtils.isEmpty(jfjyqk)) {
			holder.remarkview11.setText(jfjyqk);
		} else {
			holder.remarkview11.setText("");
		}

		return convertView;
	}

	/**
	 * Caches a row's child views so that binding skips findViewById; one instance is attached to
	 * each inflated row through setTag.
	 */
	private class ViewHolder{
		public LinearLayout contentlayout;
		public TextView titleView;
		public TextView titleRemarkView;
		
		public LinearLayout remarklayout1;
		public TextView remarkview11; 
		public TextView remarkview12;
		
		public LinearLayout remarklayout2;
		public TextView remarkview21;
		public TextView remarkview22;
		
		public ImageView operateBtn;
	}
	

}
