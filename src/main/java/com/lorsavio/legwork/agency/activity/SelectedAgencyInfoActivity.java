/*
 * Shows one agency's details, taken from the launching intent, and opens related screens for it.
 * onCreate sets the layout and calls initUI, which reads the agency, fills the text views and
 * registers this activity as the click listener. onClick then routes by view id: it passes the
 * agency's id to a funds-flow screen, or through ActivityUtil.gotoAction to configured form
 * screens for special funds and for orders.
 */
package com.lorsavio.legwork.agency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.ActivityUtil;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.Ag_AgencyInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import java.util.HashMap;
import java.util.Map;

public class SelectedAgencyInfoActivity extends BaseStatusActivity implements View.OnClickListener{

	/**
	 * Set in initUI and read in onClick; clicks can only arrive after initUI has registered the
	 * listeners, so it is set by then.
	 */
	private Ag_AgencyInfo agencyInfo;
	
	private void initUI(){
		ImageView btnReturn = (ImageView)findViewById(R.id.btn_back);
		ImageView btnTemp = (ImageView)findViewById(R.id.btn_temp);
		Button btnQueryfundsflow = (Button)findViewById(R.id.btn_queryfundsflow);
		Button btnQuerySpecialfunds = (Button)findViewById(R.id.btn_querySpecialfunds);
		Button btnQueryOrderList = (Button)findViewById(R.id.btn_queryOrderList);
		TextView title = (TextView)findViewById(R.id.title);
		TextView name = (TextView)findViewById(R.id.agency_name);
		TextView funds = (TextView)findViewById(R.id.agency_funds);
		TextView credit = (TextView)findViewById(R.id.agency_credit);
		TextView contactor = (TextView)findViewById(R.id.agency_contactor);
		TextView phonenum = (TextView)findViewById(R.id.agency_phonenum);
		TextView address = (TextView)findViewById(R.id.agency_address);

		// The intent must carry a "dataInfo" parcelable whose object is an Ag_AgencyInfo; if the
		// extra is missing, dataInfo is null and the next line throws.
		DataInfo dataInfo = (DataInfo)this.getIntent().getParcelableExtra("dataInfo");
		agencyInfo = (Ag_AgencyInfo)dataInfo.getObjectInfo();
		title.setText(this.getIntent().getStringExtra("title"));
		name.setText(agencyInfo.getName());
		funds.setText(agencyInfo.getFunds());
		credit.setText(agencyInfo.getCredit());
		contactor.setText(agencyInfo.getContactor());
		phonenum.setText(agencyInfo.getPhonenum());
		address.setText(agencyInfo.getAddress());
		
		//添加事件
		btnTemp.setVisibility(View.INVISIBLE);
		btnReturn.setOnClickListener(this);
		btnQueryfundsflow.setOnClickListener(this);
		btnQueryOrderList.setOnClickListener(this);
		// Only when the isspecialfundson preference is true is the special-funds button shown and
		// given the listener; otherwise it is gone and onClick never receives its id.
		boolean isspecialfundson = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isspecialfundson", false);
		if(isspecialfundson){
			btnQuerySpecialfunds.setVisibility(View.VISIBLE);
			btnQuerySpecialfunds.setOnClickListener(this);
		}else{
			btnQuerySpecialfunds.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ag_distributor_selectinfo);
		initUI();
	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id; any id not listed is ignored.
		int id = v.getId();
		if(id == R.id.btn_back){
			back();
		}else if(id == R.id.btn_queryfundsflow){
			Intent intent = new Intent(this,SelectedFundsFlowInfoActivity.class);
			// The funds-flow screen receives the agency id under the "agencyId" extra.
			intent.putExtra("agencyId", agencyInfo.getId());
			this.startActivity(intent);
			// Applies the push_left_in and push_left_out animations to this transition.
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}else if(id == R.id.btn_querySpecialfunds){
			// The special-funds form gets the agency id under the key "id", with
			// bmqjy_specialFunds_byid passed as both form arguments.
			Map<String,String> map = new HashMap<String,String>();
			map.put("id", agencyInfo.getId());
			ActivityUtil.gotoAction(this,
					"com.lorsavio.legwork.configuration.activity.ConfigFormActivity",
					"bmqjy_specialFunds_byid", "bmqjy_specialFunds_byid", map, null);
		}else if(id == R.id.btn_queryOrderList){
			// The order-list form receives the same agency id, but under the key "agencyempid".
			Map<String,String> map = new HashMap<String,String>();
			map.put("agencyempid", agencyInfo.getId());
			ActivityUtil.gotoAction(this,
					"com.lorsavio.legwork.configuration.activity.ConfigFormActivity",
					"biz_agency_order_info", "biz_agency_order_info", map, null);
		}
	}
	
}
