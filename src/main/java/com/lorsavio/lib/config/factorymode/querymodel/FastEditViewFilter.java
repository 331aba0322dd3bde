/*
 * Builds a text input that reruns the local query on every text change, unlike EditViewFilter,
 * which only stores the value. Each change either sets the wrapped text as the filter condition
 * and queries with a JSON condition list, or substitutes it into the query SQL and queries with
 * that SQL.
 */
package com.lorsavio.lib.config.factorymode.querymodel;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.querymodel.filter.AbstractBaseFilter;
import com.lorsavio.legwork.config.domain.querymodel.filter.FastEditViewFilterForm;
import com.lorsavio.lib.config.activity.QueryLocalActivity;
import com.lorsavio.lib.config.activity.QueryTypeBasicActivity;
import com.lorsavio.lib.config.factorymode.ICreateForm;
import com.lorsavio.lib.config.fragment.QueryLocalFragment;
import com.lorsavio.lib.config.fragment.QueryTypeBasicFragment;
import com.lorsavio.lib.config.view.MyQueryModelView;

import org.json.JSONArray;

public class FastEditViewFilter implements ICreateForm{

	private MyQueryModelView mQueryView;
	@Override
	public View createForm(final Context context,final Fragment fragment, Object info) {
		final FastEditViewFilterForm evFilterForm = (FastEditViewFilterForm)info;
		EditText edt = new EditText(context);
		edt.setTextSize(15f);
		if(evFilterForm.getCaption() == null || evFilterForm.getCaption().equals(""))
			edt.setHint("输入查询条件");
		else
			edt.setHint(evFilterForm.getCaption());
		if(fragment==null){
			mQueryView=((QueryTypeBasicActivity)context).getmQueryView();
		}else{
			mQueryView=((QueryTypeBasicFragment)fragment).getmQueryView();
		}
		edt.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s) {
				
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				try{
					String anchor = s.toString().substring(start, start+count).trim();
					// If mQueryView is null, querySql stays null and the condition path is taken.
					String querySql = null;
					if(mQueryView != null)
						querySql = mQueryView.getmViewFrame().getQuerySql();
					// With query SQL every change is substituted, even whitespace-only input.
					// Without it, whitespace-only insertions keep the old condition, though the
					// query below still reruns.
					if(count == 0 || !TextUtils.isEmpty(anchor) || querySql != null){
						if(querySql == null){
							evFilterForm.getCondition().setValue("%"+s.toString()+"%");
						}else{
							// The substituted SQL lives only in this local; the frame's SQL is not
							// modified, so each change substitutes into it afresh.
							querySql = AbstractBaseFilter.replaceSqlValue(querySql, evFilterForm.getKey(),"%"+s.toString()+"%");
						}
					}
					if(querySql == null){
						JSONArray queryInfos = new JSONArray();
						AbstractBaseFilter.checkQueryInfos(context, evFilterForm, queryInfos);
						// Without a fragment, the context is cast to QueryTypeBasicActivity for
						// condition queries but to QueryLocalActivity for SQL queries.
						if(fragment==null){
							((QueryTypeBasicActivity)context).getLocalData(queryInfos);
						}else{
							((QueryLocalFragment)fragment).getLocalData(queryInfos);
						}
					}else{
						if(fragment==null){
							((QueryLocalActivity)context).getLocalDataWithSql(querySql);
						}else{
							((QueryLocalFragment)fragment).getLocalDataWithSql(querySql);
						}
					}
				}catch(Exception e){
					// Any exception in the handler, including a failed cast, is printed and not
					// rethrown.
					e.printStackTrace();
				}
			}
		});
		
		return edt;
	}
}
