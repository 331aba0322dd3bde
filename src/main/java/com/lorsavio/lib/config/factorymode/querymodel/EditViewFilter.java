/*
 * Builds a free-text query input that stores the typed text, wrapped in % wildcards, on the filter
 * form without running the query itself.
 */
package com.lorsavio.lib.config.factorymode.querymodel;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.querymodel.filter.EditViewFilterForm;
import com.lorsavio.lib.config.activity.QueryTypeBasicActivity;
import com.lorsavio.lib.config.factorymode.ICreateForm;
import com.lorsavio.lib.config.fragment.QueryTypeBasicFragment;
import com.lorsavio.lib.config.view.MyQueryModelView;

public class EditViewFilter implements ICreateForm{

	private MyQueryModelView mQueryView;
	@Override
	public View createForm(final Context context,Fragment fragment, Object info) {
		final EditViewFilterForm evFilterForm = (EditViewFilterForm)info;
		EditText edt = new EditText(context);
		edt.setTextSize(15f);
		if(evFilterForm.getCaption() == null || evFilterForm.getCaption().equals(""))
			edt.setHint("输入查询条件");
		else
			edt.setHint(evFilterForm.getCaption());
		// With no fragment the context must be a QueryTypeBasicActivity, otherwise the fragment
		// must be a QueryTypeBasicFragment.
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
				// anchor is the newly inserted text, trimmed. The update runs on deletions (count
				// 0) or when the insertion has non-whitespace, so typing a space after ab leaves
				// the stored value at %ab%.
				String anchor = s.toString().substring(start, start+count).trim();
				String querySql = mQueryView.getmViewFrame().getQuerySql();
				// 新输入的内容全为空白时不更新条件
				if(count == 0 || !TextUtils.isEmpty(anchor)){
					// Without query SQL the wrapped text goes into the condition, otherwise into
					// the form's query value.
					if(querySql == null){
						evFilterForm.getCondition().setValue("%"+s.toString()+"%");
					}else{
						evFilterForm.setQueryValue("%"+s.toString()+"%");
					}
				}
			}
		});
		
		return edt;
	}
}
