/*
 * Supplies a barcode-scanning view as a query filter and reruns a local query for each scanned
 * code, matching it as a substring. createForm stores the context, fragment, form and result view
 * in fields and registers itself as the scan listener, so notifyBarcodeChanged uses whatever the
 * latest createForm stored.
 */
package com.lorsavio.lib.config.factorymode.querymodel;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.querymodel.filter.AbstractBaseFilter;
import com.lorsavio.legwork.config.domain.querymodel.filter.BarcodeFilterForm;
import com.lorsavio.lib.config.factorymode.ICreateForm;
import com.lorsavio.lib.config.fragment.QueryLocalResultShowFragment;
import com.lorsavio.lib.config.fragment.QueryResultShowFragment;
import com.lorsavio.lib.config.view.QueryResultShowView;
import com.lorsavio.lib.view.BarcodeScanView;

import org.json.JSONArray;

public class BarcodeFilter implements ICreateForm,BarcodeScanView.BarcodeChangeListener {

	private Context context;
	private Fragment fragment;
	
	private QueryResultShowView mQueryView;
	private BarcodeFilterForm info;
	
	/**
	 * fragment must be a QueryResultShowFragment here and a QueryLocalResultShowFragment when a
	 * barcode arrives, or the casts throw ClassCastException.
	 */
	@Override
	public View createForm(Context context, Fragment fragment, Object info) {
		this.context = context;
		this.fragment = fragment;
		this.info=(BarcodeFilterForm)info;
		
		mQueryView = ((QueryResultShowFragment)fragment).getmView();
		
		BarcodeScanView scanView=new BarcodeScanView(context);
		scanView.setListener(this);
		
		return scanView;
	}

	@Override
	public void notifyBarcodeChanged(String barcode) {
		String querySql = mQueryView.getmViewFrame().getQuerySql();
		// Barcode A12 becomes %A12%. Without query SQL it is set as the condition value and
		// collected into a JSON array for getLocalData. With SQL it is substituted for the filter
		// key through replaceSqlValue.
		if(querySql == null){
			this.info.getCondition().setValue("%"+barcode+"%");
			JSONArray queryInfos = new JSONArray();
			AbstractBaseFilter.checkQueryInfos(context,this.info, queryInfos);
			((QueryLocalResultShowFragment)fragment).getLocalData(queryInfos);
		}else{
			String queryValue="%"+barcode+"%";
			String sql = AbstractBaseFilter.replaceSqlValue(querySql,this.info.getKey(),queryValue);
			((QueryLocalResultShowFragment)fragment).getLocalDataWithSql(sql);
		}
	}

}
