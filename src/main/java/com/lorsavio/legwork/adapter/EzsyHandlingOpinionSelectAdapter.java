/*
 * Shows four fixed choices for a handling opinion and turns the confirmed one into a result for
 * the hosting activity. setFlags marks one row as selected, and getView then expands only that
 * row, showing its template, the input fields its blanks need and a confirm button. The click
 * handler checks those inputs and builds the sentence from the label, fixed fragments and typed
 * values. It returns the sentence with result code 711 and finishes the activity, so the context
 * must be an Activity.
 */
package com.lorsavio.legwork.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsavio.legwork.R;

public class EzsyHandlingOpinionSelectAdapter extends BaseAdapter {

	private Context mContext;
	
	public EzsyHandlingOpinionSelectAdapter(Context context) {
		mContext=context;
	}
	
	@Override
	public int getCount() {
		// The count is fixed at four and has to match the lengths of txt1, txt2 and flags.
		return 4;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	static class ViewHolder
	{
		TextView txt1;
		TextView txt2;
		EditText edt1;
		EditText edt2;
		Button btn;
	}
	
	
	
	/**
	 * Row labels by position; the same strings begin the sentence built on confirm.
	 */
	String[] txt1= new String[]{"符合要求","违反一般项","违反重点项","违反关键项"};
	/**
	 * Template shown under the selected row, where the underscore runs mark the blanks that edt1
	 * and edt2 fill. Row 0 has no template.
	 */
	String[] txt2= new String[]{"","限_______日内整改，逾期不整改的，监管部门将依法作出处理","涉嫌违反__________,限______日内整改，逾期不整改的，监管部门将依法作出处理","涉嫌违反__________,等待进一步处理"};
	
	/**
	 * Selection state per row; setFlags leaves at most one of these true.
	 */
	private boolean[] flags= new boolean[]{false,false,false,false};
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		
		if (convertView == null) 
		{
			holder=new ViewHolder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.activity_testchoose_item, null);
			holder.txt1=(TextView)convertView.findViewById(R.id.txt1);
			holder.txt2=(TextView)convertView.findViewById(R.id.txt2);
			holder.edt1=(EditText)convertView.findViewById(R.id.edt1);
			holder.edt2=(EditText)convertView.findViewById(R.id.edt2);
			holder.btn=(Button)convertView.findViewById(R.id.btn1);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		
		MyListener listener= new MyListener(position,holder);
		
		holder.txt1.setText(txt1[position]);
		
		// Unselected rows collapse to the label alone. Every optional view is reset here because a
		// recycled row may still carry another position's expanded state.
		if (flags[position]) {
			
			holder.txt2.setText(txt2[position]);
			
			// Visibility follows the blanks: row 0 needs no input, row 1 only edt2, row 2 both
			// fields and row 3 only edt1.
			if (position==0) {
				holder.txt2.setVisibility(View.GONE);
				holder.edt1.setVisibility(View.GONE);
				holder.edt2.setVisibility(View.GONE);
			}else{
				holder.txt2.setVisibility(View.VISIBLE);
				if (position==1) {
					holder.edt1.setVisibility(View.GONE);
					holder.edt2.setVisibility(View.VISIBLE);
				}else if(position==2){
					holder.edt1.setVisibility(View.VISIBLE);
					holder.edt2.setVisibility(View.VISIBLE);
				}else if(position==3){
					holder.edt1.setVisibility(View.VISIBLE);
					holder.edt2.setVisibility(View.GONE);
				}
			}
			
			holder.btn.setVisibility(View.VISIBLE);
			holder.btn.setOnClickListener(listener);
			
		}else{
			
			holder.txt2.setVisibility(View.GONE);
			holder.btn.setVisibility(View.GONE);
			holder.edt1.setVisibility(View.GONE);
			holder.edt2.setVisibility(View.GONE);
			
		}
		
		
		return convertView;
	}
	
	/**
	 * An index outside 0..3 clears every flag, which collapses all rows.
	 */
	public void setFlags(int i){
		
		for (int j = 0; j < flags.length; j++) {
			if (i==j) {
				flags[j]=true;
			}else{
				flags[j]=false;
			}
		}
		
		notifyDataSetChanged();
		
	}
	
	class  MyListener implements View.OnClickListener{
		
		int position=0;
		/**
		 * Fragments joined around the typed values: indexes 0 and 1 wrap the edt2 value, index 2
		 * comes before the edt1 value, and index 3 ends row 3's sentence.
		 */
		String[] txt3= new String[]{"限","日内整改，逾期不整改的，监管部门将依法作出处理","涉嫌违反",",等待进一步处理"};
		StringBuilder sBuilder = new StringBuilder();
		/**
		 * Holder of the row bound when this listener was made. Its EditTexts are read at click
		 * time, so the check sees whatever that row shows at that moment.
		 */
		ViewHolder holder;
		

		public MyListener(int position,ViewHolder holder) {
			super();
			this.position = position;
			this.holder=holder;
		}


		@Override
		public void onClick(View v) {

			if (position==0) {
				sBuilder.append(txt1[position]);
			}else if(position==1){
				if (TextUtils.isEmpty(holder.edt2.getText())) {
					Toast.makeText(getContext(EzsyHandlingOpinionSelectAdapter.this), "不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				// Example: with edt2 holding 7, the result is txt1[1] + txt3[0] + "7" + txt3[1].
				sBuilder.append(txt1[position]).append(txt3[0]).append(holder.edt2.getText().toString()).
				append(txt3[1]);
			}else if (position==2) {
				
				// Row 2 fills both blanks of its template, so it is rejected when either field is
				// empty.
				if (TextUtils.isEmpty(holder.edt1.getText())||TextUtils.isEmpty(holder.edt2.getText())) {
					Toast.makeText(getContext(EzsyHandlingOpinionSelectAdapter.this), "不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				sBuilder.append(txt1[position]).append(txt3[2]).append(holder.edt1.getText().toString())
				.append(","+txt3[0]).append(holder.edt2.getText().toString()).append(txt3[1]);
			}else if (position==3) {
				if (TextUtils.isEmpty(holder.edt1.getText())) {
					Toast.makeText(getContext(EzsyHandlingOpinionSelectAdapter.this), "不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				sBuilder.append(txt1[position]).append(txt3[2]).append(holder.edt1.getText().toString()).
				append(txt3[3]);
			}
			
			
			holder.txt1.setText(sBuilder.toString());
			
			
			
			Intent intent = new Intent();
			// Both extras carry the same sentence.
			intent.putExtra("infoid", sBuilder.toString());
			intent.putExtra("infoname", sBuilder.toString());
			((Activity)getContext(EzsyHandlingOpinionSelectAdapter.this)).setResult(711, intent);
			((Activity)getContext(EzsyHandlingOpinionSelectAdapter.this)).finish();
			
		}
		
	}
	
	static Context getContext(EzsyHandlingOpinionSelectAdapter mAdapter)
	{
		return mAdapter.mContext;
	}
	
	
	
	
	
}
