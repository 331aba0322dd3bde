/*
 * Renders one customer row of a logistics order: the customer name, a tappable contact number, and
 * an end-status block that shows only for ended orders. setData keeps the order in a field that
 * both click handlers read, so it has to run before the number or the operate button is tapped.
 * The operate button is made visible when a listener is registered, and that listener receives
 * whichever order setData stored most recently.
 */
package com.lorsavio.legwork.project.logistics.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.LogisticsOrderInfo;

import app.info.CommonTools;

public class LogisticCustomView extends LinearLayout {
	private Context context;
	private TextView customNameView;
	private TextView customMobileView;
	/**
	 * The order last passed to setData; null until then, and read at click time by both handlers.
	 */
	private LogisticsOrderInfo data;
	private LinearLayout endLayout;
	private TextView logisticStatusView;
	private TextView endTimeView;
	private Button operateBtn;
	
	public LogisticCustomView(Context context) {
		this(context, null);
	}

	public LogisticCustomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		
		init();
	}
	
	private void init(){
		// Inflates with this view as the root, so the findViewById calls below search the inflated
		// children.
		LayoutInflater.from(context).inflate(R.layout.logistic_custom_view, this);
		
		customNameView = (TextView) findViewById(R.id.custom_name);
		customMobileView = (TextView) findViewById(R.id.custom_mobile);
		endLayout = (LinearLayout) findViewById(R.id.custom_endlayout);
		logisticStatusView = (TextView) findViewById(R.id.custom_logisticstatus_end);
		endTimeView = (TextView) findViewById(R.id.custom_endtime);
		operateBtn = (Button) findViewById(R.id.item_operatebtn_text);
		
		customMobileView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Relies on setData having stored an order before the number is tapped.
				String mobile = data.getContact();
				
				// An empty or null contact shows an alert and skips dialing.
				if(TextUtils.isEmpty(mobile)){
					CommonTools.alert(context, "号码不存在！", 2);
					return;
				}
				
				Uri uri = Uri.parse("tel:"+mobile);     
				// ACTION_DIAL opens the dialer with the number filled in rather than placing the
				// call; any failure to start it, such as no app handling the intent, is caught and
				// printed.
				Intent intent = new Intent(Intent.ACTION_DIAL,uri);
				try {
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public void setData(LogisticsOrderInfo orderInfo){
		this.data = orderInfo;
		customNameView.setText(orderInfo.getCus_name());
		customMobileView.setText(orderInfo.getContact());
		
		// An end_status of 0 hides the end block; any other value shows the status remark and end
		// time.
		if(orderInfo.getEnd_status() == 0){
			endLayout.setVisibility(View.GONE);
		} else {
			endLayout.setVisibility(View.VISIBLE);
			logisticStatusView.setText(orderInfo.getStatusRemark());
			endTimeView.setText(orderInfo.getEnd_time_str());
		}
	}
	
	public void setOnOperateBtnClickListener(final OnOperateBtnClickListener listener){
		// Registering a listener makes the button visible; the handler passes the current data
		// field, so a later setData changes which order the listener receives.
		operateBtn.setVisibility(View.VISIBLE);
		operateBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onClick(data);
			}
		});
	}
	
	public interface OnOperateBtnClickListener{
		void onClick(LogisticsOrderInfo data);
	}
}
