/*
 * Hosts a single fragment under a title bar for subclasses, which supply the title and the
 * fragment. onCreate sets the layout, then wires the top bar, then puts the fragment into its
 * container, in that order. The fragment is kept in one field and created lazily by fetchFragment,
 * so the same instance receives forwarded activity results.
 */
package com.lorsavio.lib.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.form.ConfirmDialogListener;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.view.TopBar;

public abstract class BaseFragmentActivity extends BaseStatusActivity { 
	private Fragment showFragment;
	/**
	 * Subclasses may return another layout, but it must still contain the top bar and fragment
	 * container views looked up below.
	 */
	protected int getLayoutResID()
	{
		return LayoutRes.activity_base_fragment;
	}
	
	protected abstract String fetchTitle();
	protected abstract Fragment fetchFragment();
 
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(getLayoutResID());
		// Must follow setContentView, since initUI looks up the top bar in the inflated layout.
		initUI();
		initFragment();
		
	}
	
	protected void initFragment() 
	{ 
		if(showFragment==null)
		{
			showFragment=fetchFragment();
		}
		// A fragment restored with the activity lost what fetchFragment set on it, so it is
		// replaced by this one rather than kept under it.
		FragmentTransaction fragmentTransaction =
				getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(
				DrawableRes2.fragment_container, 
				showFragment);
		// Allowing state loss keeps the commit from throwing when it runs after the activity has
		// saved its state.
		fragmentTransaction.commitAllowingStateLoss();
	}

	protected void initUI()
	{
		TopBar topBar=(TopBar) findViewById(DrawableRes2.top_bar);
		topBar.setTitle(fetchTitle());
		// Only the left button acts, calling back(); the right button does nothing here.
		topBar.setTopBarClickListener(new ConfirmDialogListener() 
		{
			@Override
			public void rightBtnClick()
			{
			}
			
			@Override
			public void leftBtnClick() 
			{ 
				back();
			}
		});
		// Hook called last, after title and listener are set, so overrides can change either.
		initTopBar(topBar);
	}
	
	protected void initTopBar(TopBar topBar)
	{
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A result can arrive before initFragment has run, so the fragment is created here if
		// needed.
		if (showFragment == null)
		{
			showFragment=fetchFragment();
		}
		if (showFragment != null)
		{
			
			showFragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}
