/*
 * Base menu fragment that acts as its own empty click listener, finishes its host activity on
 * exit, and toggles fake-bold text through a static helper.
 */
package com.lorsavio.lib.core.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * @desc 菜单基础Fragment
 *
 */
public class MenuBaseFragment extends Fragment implements View.OnClickListener{
	public Context activity;
	public static final void setTextStyle(TextView textView,boolean bold) {
		textView.getPaint().setFakeBoldText(bold);
	}
	public void exit() {
		getActivity().finish();
	}
	
	@Override
	public void onClick(View arg0) {
		
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Cached only here, so activity stays null until onActivityCreated has run.
		activity=getActivity();
	}
}
