/*
 * Shows two pickers in one screen as tabs: ContactsPickActivity and ContactsPickWithDeptActivity.
 * Each receives the groupId, conversationId and userId extras this activity was started with. Two
 * radio buttons, each with an indicator image, switch between the tabs by tag. A child picker
 * returns its result through backToSetResult, which sets the result here and closes the screen.
 */
package com.lorsavio.lib.im.ui.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TabHost;

import app.im.LayoutRes;
import app.im.MipmapRes;

@SuppressWarnings("deprecation")
public class ContactsPickMainActivity extends ActivityGroup {

	private String groupId,conversationId,userId;
	
	private TabHost tabHost;
	  
	private ImageView empIndicator,deptIndicator;
	
	private RadioButton empRadio,deptRadio;
	
	private final String empTag = "TAG_EMP";
	
	private final String deptTag = "TAG_DEPT";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_contacts_pick_main);
		initViews();
	}
	
	private void initViews(){
		tabHost = (TabHost) findViewById(MipmapRes.tabhost);
		empIndicator = (ImageView) findViewById(MipmapRes.emp_indicator);
		deptIndicator = (ImageView) findViewById(MipmapRes.dept_indicator);
		empRadio = (RadioButton) findViewById(MipmapRes.emp_radio);
		deptRadio = (RadioButton) findViewById(MipmapRes.dept_radio);
		LinearLayout ll_top = (LinearLayout) findViewById(MipmapRes.ll_top);
		ll_top.setVisibility(View.GONE);
		// Setup with the local activity manager must come before adding tabs whose content is an
		// Intent.
		tabHost.setup(getLocalActivityManager());
		
		empRadio.setText("人员选择");
		deptRadio.setText("部门选择");
		 
		groupId = getIntent().getStringExtra("groupId");
		conversationId = getIntent().getStringExtra("conversationId");
		userId = getIntent().getStringExtra("userId");
		
		// Extras are copied only when present, so a child reads null for any value this activity
		// did not receive.
		Intent intent = new Intent(this, ContactsPickActivity.class);
		if(conversationId != null) {
			intent.putExtra("conversationId", conversationId);
		}
		if(groupId != null) {
			intent.putExtra("groupId", groupId);
		}
		if(userId != null) {
			intent.putExtra("userId", userId);
		}
		tabHost.addTab(tabHost.newTabSpec(empTag).setIndicator("TAG_EMP").setContent(intent));
		
		intent = new Intent(this, ContactsPickWithDeptActivity.class);
		if(conversationId != null) {
			intent.putExtra("conversationId", conversationId);
		}
		if(groupId != null) {
			intent.putExtra("groupId", groupId);
		}
		if(userId != null) {
			intent.putExtra("userId", userId);
		}
		tabHost.addTab(tabHost.newTabSpec(deptTag).setIndicator("TAG_DEPT").setContent(intent));
		
		// Each click sets both radios and both indicators explicitly, so only the selected tab
		// looks active.
		empRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				empRadio.setChecked(true);
				deptRadio.setChecked(false);
				empIndicator.setVisibility(View.VISIBLE);
				deptIndicator.setVisibility(View.INVISIBLE);
				tabHost.setCurrentTabByTag(empTag);
				
			}
		});
		deptRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				empRadio.setChecked(false);
				deptRadio.setChecked(true);
				empIndicator.setVisibility(View.INVISIBLE);
				deptIndicator.setVisibility(View.VISIBLE);
				tabHost.setCurrentTabByTag(deptTag);
			}
		});
		
	}
	
	/**
	 * Called by a child picker; the intent becomes this activity's result for whoever started it,
	 * and this activity then finishes.
	 */
	public void backToSetResult(Intent intent){
		this.setResult(RESULT_OK, intent);
		this.finish();
	}

}
