/*
 * Hosts a contacts screen whose ViewPager shows one of two fragment lists: three pages in mode 0
 * and two in mode 1, switched by the two tab layouts. onCreate builds both lists in initUI and
 * then calls refreshData, which runs three table updates on a worker thread and posts to handler;
 * the handler closes the wait dialog and calls initPagerInfo, which refills displayList, the list
 * the adapter holds by reference, and rehooks the page listener. Text typed in searchEdit goes to
 * the fragment at pageIndex as a ContactSearchListener, so pageIndex has to stay inside
 * displayList. The menu panel, searchLayout, is toggled by refreshUI from the title icon, the menu
 * key and the panel's buttons.
 */
package com.lorsavio.lib.core.module.contact.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorsavio.lib.base.activity.BaseStatusActivity;

import java.util.ArrayList;
import java.util.List;

import app.business.DataMgr;
import app.contacts.AddressBookFragment;
import app.contacts.CommonContactsFragment;
import app.contacts.DeptContactsFragment;
import app.info.CommonTools;
import app.resid.AppResourceIds;
import app.resid.AttrIds;
import app.resid.DimenIds;
import app.resid.DrawableIds;
import app.resid.IntegerIds;
import contacts.ContactSearchListener;
import app.util.StringUtils;

public class ContactsMainActivity extends BaseStatusActivity{
	/**
	 * Built once in initUI: deptFragment, tabContainerA and hideableSectionA form deptPages in
	 * that order, and deptSectionB and customerSectionB form customerPages.
	 */
	private DeptContactsFragment tabContainerA;
	private CommonContactsFragment hideableSectionA;
	private AddressBookFragment deptSectionB;
	private CommonContactsFragment customerSectionB;
	private AddressBookFragment deptFragment;
	
	private LinearLayout deptTab;
	private LinearLayout customerTab;
	private TextView tabBarText;
	private ViewPager viewPager;
	/**
	 * Menu panel bound to menu_layout; refreshUI shows or hides it and flips panelShown to match.
	 */
	private LinearLayout searchLayout;
	/**
	 * Clicking this layout hides the panel directly instead of toggling it.
	 */
	private LinearLayout overlayLayout;
	/**
	 * Visible only in mode 0, as set by refreshTabStyle.
	 */
	private LinearLayout tabBarLayout;
	
	private LinearLayout customContactsLayout;
	private TextView deptTabText;
	private TextView customerTabText;
	private Button massMsgButton;
	private Button refreshButton;
	private Button userInfoButton;
	private ImageView iconAllA;
	private ImageView iconB;
	private ImageView iconC;
	private EditText searchEdit;
	
	/** 标志菜单面板的显示状态 */
	private boolean panelShown = false;
	/**
	 * Alias for this, used as the Context inside the listeners and the worker thread.
	 */
	private ContactsMainActivity self = this;

	/** tab当前模式，0-部门，1-客户 */
	private int mode = 0;
	/** viewpager的当前页面下标 */
	private int pageIndex = 0;
	/** 处理异步响应的句柄 */
	private Handler handler;
	/** 部门页面的Fragment列表 */
	private List deptPages;
	/** 客户页面的Fragment列表 */
	private List customerPages;
	/** 当前展示的页面列表，供pageradapter使用 */
	private List displayList = new ArrayList();
	/** 通讯录适配器 */
	private ContactsPagerAdapter pagerAdapter;
	
	/**
	 * Current search text; a null at the time initUI passes it to each fragment's setData, and
	 * reset to an empty string on every tab or radio-button switch.
	 */
	private String keyword;
	private SharedPreferences prefs;

	
	// 点击事件实现类
	class MainClickListener implements View.OnClickListener{

		/**
		 * Dispatches on the clicked view's id. Radio buttons map to pages per mode: in mode 0, A,
		 * B and C go to pages 0, 1 and 2; in mode 1, A goes to 0, C to 1, and B does nothing
		 * because that mode has only two pages.
		 */
		@Override
		public void onClick(View v) {
			if (v.getId() == DrawableIds.back_icon) {
				back();
			}else if (v.getId() == DrawableIds.title_right_icon) {
				refreshUI();
			}else if (v.getId() == DrawableIds.ll_dept) {
				mode = 0;
				// This can fire onTextChanged, which searches the page still at the old pageIndex
				// with an empty keyword before the index moves to 0.
				searchEdit.setText("");
				pageIndex = 0;
				keyword = "";
				refreshTabStyle();
				// Runs after pageIndex is reset, so the pager opens on page 0 of the new mode's
				// list.
				initPagerInfo();
			}else if (v.getId() == DrawableIds.ll_customers) {
				mode = 1;
				searchEdit.setText("");
				pageIndex = 0;
				keyword = "";
				refreshTabStyle();
				initPagerInfo();
			}else if (v.getId() == DrawableIds.contacts_disable_layout) {
				panelShown = false;
				searchLayout.setVisibility(View.GONE);
			}else if (v.getId() == DrawableIds.btn_mass_msg) {
				//群发功能
				Intent intent = new Intent(self,ContactsMassMsgActivity.class);
				intent.putExtra("type", ContactsMassSelectActivity.TYPE_ALL);
				// Toggles the panel before the mass-message screen opens.
				refreshUI();
				startActivity(intent);
				self.overridePendingTransition(AttrIds.open_enter, AttrIds.open_exit);
			}else if (v.getId() == DrawableIds.btn_refresh) {
				refreshUI();
				refreshData();
			}else if (v.getId() == DrawableIds.btn_login) {
				Intent intent = new Intent();
				refreshUI();
				intent.setClass(self, ContactsUserInfoActivity.class);
				startActivity(intent);
			}else if (v.getId() == DrawableIds.radio_button_a) {
				pageIndex = 0;
				searchEdit.setText("");
				keyword = "";
				viewPager.setCurrentItem(pageIndex);
			}else if (v.getId() == DrawableIds.radio_button_b) {
				if (mode == 0) {
					pageIndex = 1;
					searchEdit.setText("");
					keyword = "";
					viewPager.setCurrentItem(pageIndex);
				}
			}else if (v.getId() == DrawableIds.radio_button_c) {
				if (mode == 0) {
					pageIndex = 2;
					searchEdit.setText("");
					keyword = "";
					viewPager.setCurrentItem(pageIndex);
				}else if (mode == 1) {
					pageIndex = 1;
					searchEdit.setText("");
					keyword = "";
					viewPager.setCurrentItem(pageIndex);
				}
			}
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A result code of 21 from any activity started for result reloads the data and hides the
		// panel, leaving panelShown as it was.
		if (resultCode == 21) {
			refreshData();
			searchLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(AppResourceIds.activity_contacts_main);
		// Both lists must exist before initUI fills them, and initUI must run before refreshData
		// because the worker posts to handler, which initUI creates.
		deptPages = new ArrayList();
		customerPages = new ArrayList();
		prefs = PreferenceManager.getDefaultSharedPreferences(self);
		initUI();
		refreshData();
	}

	
	/**   
	* @Title: refreshTabStyle 
	* @Description: 选择后选项卡界面变更
	*/
	private void refreshTabStyle()
	{
		if (mode == 0) {
			deptTab.setBackgroundResource(DimenIds.tab_background_selected);
			deptTabText.setTextColor(getResources().getColor(IntegerIds.tab_text_selected));
			customerTab.setBackgroundResource(IntegerIds.tab_background_normal);
			customerTabText.setTextColor(getResources().getColor(IntegerIds.tab_text_normal));
			
			tabBarLayout.setVisibility(View.VISIBLE);
			tabBarText.setVisibility(View.VISIBLE);
		}else if (mode == 1) {
			deptTab.setBackgroundResource(IntegerIds.tab_background_normal);
			deptTabText.setTextColor(getResources().getColor(IntegerIds.tab_text_normal));
			customerTab.setBackgroundResource(DimenIds.tab_background_selected);
			customerTabText.setTextColor(getResources().getColor(IntegerIds.tab_text_selected));
			
			tabBarLayout.setVisibility(View.GONE);
			tabBarText.setVisibility(View.GONE);
		}	
	}
	
	/**   
	* @Title: initUI 
	* @Description: 初始化页面UI
	*/
	private void initUI() {
		
		// Created on the main thread in onCreate, so messages are handled there. Each one closes
		// the wait dialog, alerts for what 0 or 1, and rebuilds the pager; until the first message
		// arrives, displayList is empty and the pager shows no pages.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				closeWaitDialog();
				switch (msg.what) {
				case 0:
					CommonTools.alert(self, "数据更新成功", 1);
					break;
				case 1:
					CommonTools.alert(self, "数据更新失败，请重新刷新", 2);
					break;
				}
				initPagerInfo();
			}
		};
		
		ImageView backIcon = (ImageView) findViewById(DrawableIds.back_icon);
		TextView tabContText = (TextView) findViewById(DrawableIds.title_text);
		
		ImageView modeChangeIcon = (ImageView) findViewById(DrawableIds.title_right_icon);
		searchLayout = (LinearLayout)findViewById(DrawableIds.menu_layout);
		deptTab = (LinearLayout)findViewById(DrawableIds.ll_dept);
		customerTab = (LinearLayout)findViewById(DrawableIds.ll_customers);
		deptTabText = (TextView)findViewById(DrawableIds.dept_text);
		customerTabText = (TextView)findViewById(DrawableIds.customers_text);
		overlayLayout = (LinearLayout)findViewById(DrawableIds.contacts_disable_layout);
		massMsgButton = (Button)findViewById(DrawableIds.btn_mass_msg);
		refreshButton = (Button)findViewById(DrawableIds.btn_refresh);
		userInfoButton = (Button)findViewById(DrawableIds.btn_login);
		
		iconAllA = (ImageView)findViewById(DrawableIds.iconA);
		iconB = (ImageView)findViewById(DrawableIds.iconB);
		iconC = (ImageView)findViewById(DrawableIds.iconC);
		
		RadioButton radioButtonA = (RadioButton)findViewById(DrawableIds.radio_button_a);
		RadioButton radioButtonB = (RadioButton)findViewById(DrawableIds.radio_button_b);
		RadioButton radioButtonC = (RadioButton)findViewById(DrawableIds.radio_button_c);
		tabBarLayout = (LinearLayout)findViewById(DrawableIds.tab_bar_layout);
		tabBarText = (TextView)findViewById(DrawableIds.tab_bar_text);
	    viewPager = (ViewPager)findViewById(DrawableIds.view_pager);
	    searchEdit =  (EditText)findViewById(DrawableIds.search_edit);
	    customContactsLayout =  (LinearLayout)findViewById(DrawableIds.custom_contacts_layout);
	    
	    //控制自定义联系人显示
	    if (!prefs.getBoolean("sp_showcuscontaces", true)) {
			customContactsLayout.setVisibility(View.GONE);
			tabContText.setVisibility(View.VISIBLE);
			tabContText.setText(getIntent().getStringExtra("title"));
		}
		
	    //添加监听
		backIcon.setOnClickListener(new MainClickListener());
		modeChangeIcon.setOnClickListener(new MainClickListener());
		deptTab.setOnClickListener(new MainClickListener());
		customerTab.setOnClickListener(new MainClickListener());
		overlayLayout.setOnClickListener(new MainClickListener());
		massMsgButton.setOnClickListener(new MainClickListener());
		refreshButton.setOnClickListener(new MainClickListener());
		userInfoButton.setOnClickListener(new MainClickListener());
		radioButtonA.setOnClickListener(new MainClickListener());
		radioButtonB.setOnClickListener(new MainClickListener());
		radioButtonC.setOnClickListener(new MainClickListener());
		iconAllA.setOnClickListener(new MainClickListener());
		iconB.setOnClickListener(new MainClickListener());
		iconC.setOnClickListener(new MainClickListener());
		// Starts in the mode 0 appearance, matching the initial value of mode.
		initTabColors();
		//部门——通讯录
		deptFragment = new AddressBookFragment();
		// keyword is still null when each fragment receives it here.
		deptFragment.setData(self, 0, 0, keyword);
		//部门——部门下拉树
		tabContainerA = new DeptContactsFragment();
		tabContainerA.setData(self,keyword);
		//部门——共享
		hideableSectionA = new CommonContactsFragment();
		hideableSectionA.setData(self,0,2,keyword);
		//客户——通讯录
		deptSectionB = new AddressBookFragment();
		deptSectionB.setData(self, 1, 0, keyword);
		//客户——共享
		customerSectionB = new CommonContactsFragment();
		customerSectionB.setData(self, 1, 1, keyword);
		// Insertion order fixes the page indices that the radio buttons and updateIcons rely on: 0
		// to 2 for deptPages, 0 to 1 for customerPages.
		deptPages.add(deptFragment);
		deptPages.add(tabContainerA);
		deptPages.add(hideableSectionA);
		customerPages.add(deptSectionB);
		customerPages.add(customerSectionB);
		//添加输入监听
		searchEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Casts the current page to ContactSearchListener, so each fragment in both lists
				// must implement it; while displayList is still empty, get(pageIndex) throws
				// IndexOutOfBoundsException.
				keyword = s.toString();
				((ContactSearchListener)(displayList.get(pageIndex))).seachContacts(keyword);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});

		// The adapter keeps this same displayList, so initPagerInfo changes pages by editing it in
		// place and notifying.
		pagerAdapter = new ContactsPagerAdapter(getSupportFragmentManager(),displayList);
		viewPager.setAdapter(pagerAdapter);
	}
	
	
	/**   
	* @Title: initTabColors 
	* @Description: 初始化TAB颜色值
	*/
	private void initTabColors() {
		deptTab.setBackgroundResource(DimenIds.tab_background_selected);
		deptTabText.setTextColor(getResources().getColor(IntegerIds.tab_text_selected));
		customerTab.setBackgroundColor(getResources().getColor(IntegerIds.tab_background_normal));
		customerTabText.setTextColor(getResources().getColor(IntegerIds.tab_text_normal));
	}
	
	
	private void refreshUI(){
		// Flips panelShown and sets searchLayout's visibility to match the new value.
		if ( panelShown == false ) {
			searchLayout.setVisibility(View.VISIBLE);
			panelShown = true;
		}else {
			searchLayout.setVisibility(View.GONE);
			panelShown = false;
		}
	}
	
	/**   
	* @Title: refreshData 
	* @Description: 更新数据
	*/
	private void refreshData() {
		// Not cancelable; handler closes it once the worker posts.
		showWaitDialog("数据更新中...",false);
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// The three updates run in sequence off the main thread, and message 0 is sent
				// only after all of them return, so initPagerInfo runs after the last update.
				DataMgr.updateAction(self,"t_auth_dept_m","auth_dept_m");
				DataMgr.updateAction(self,"t_address_book");
				DataMgr.updateAction(self, "t_address_book_customer");
				handler.sendEmptyMessage(0);
			}
		}).start();
	}
	
	/**   
	* @Title: initPagerInfo 
	* @Description: 更新页面
	*/
	private void initPagerInfo() {
		System.out.println("initPagerInfo"+mode);
		// Unhooked while the list is swapped, so the pager's own move into the new list does not
		// overwrite pageIndex.
		viewPager.setOnPageChangeListener(null);
		if (!displayList.isEmpty()) {
			displayList.clear();
		}
		if (mode == 0) {
			displayList.addAll(deptPages);
			// With getItemPosition returning POSITION_NONE, this makes the pager drop every
			// current page and ask for the new list's pages.
			pagerAdapter.notifyDataSetChanged();
		}else if (mode == 1) {
			displayList.addAll(customerPages);
			pagerAdapter.notifyDataSetChanged();
		}
		//添加页面切换监听
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				System.out.println("onPageSelected");
				// On a page change with a keyword set, clearing searchEdit makes the watcher
				// search the new page with an empty string; icons are updated only when no keyword
				// was set.
				pageIndex = position;
				if (!StringUtils.isEmpty(keyword)) {
					searchEdit.setText("");
				}else {
					updateIcons();
				}
				
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		// Restores pageIndex, which is 0 after a mode switch, with the listener already hooked.
		viewPager.setCurrentItem(pageIndex);
	}
	
	/**   
	* @Title: updateIcons 
	* @Description: 根据当前模式和页面显示对应图标
	*/
	private void updateIcons()
	{
		// Example: mode 1 page 1 shows iconC, the same icon as mode 0 page 2, since each is that
		// mode's last page.
		hideAllIcons();
		if (mode == 0) {
			if (pageIndex == 0){
				iconAllA.setVisibility(View.VISIBLE);
			}
			if (pageIndex == 1){
				iconB.setVisibility(View.VISIBLE);
			}
			if (pageIndex == 2){
				iconC.setVisibility(View.VISIBLE);
			}
		}else if (mode == 1) {
			if (pageIndex == 0){
				iconAllA.setVisibility(View.VISIBLE);
			}
			if (pageIndex == 1){
				iconC.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**   
	* @Title: hideAllIcons 
	* @Description: 隐藏当前模式下的所有页面图标
	*/
	private void hideAllIcons() {
		// Mode 1 leaves iconB untouched, because updateIcons shows it only in mode 0.
		if (mode == 0) {
			iconAllA.setVisibility(View.GONE);
			iconB.setVisibility(View.GONE);
			iconC.setVisibility(View.GONE);
		}else{
			iconAllA.setVisibility(View.GONE);
			iconC.setVisibility(View.GONE);
		}
	}
	
	/**
	 * FragmentPagerAdapter over the activity's displayList; getCount and getItem follow whatever
	 * that list holds at the time.
	 */
	class ContactsPagerAdapter extends FragmentPagerAdapter{
		private List fragments;
		
		public ContactsPagerAdapter( FragmentManager fm,List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
			System.out.println("ContactsAdapter"+fragments.size());
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
		
		@Override
		public Fragment getItem(int position) {
			System.out.println("getItem"+position);
			return (Fragment) fragments.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The pager finds a page it made before by this id, so each mode's pages get their own.
			return mode * 10 + position;
		}
		
		@Override
		public int getItemPosition(Object object) {
			// Reporting every page as gone makes notifyDataSetChanged rebuild all of them, and the
			// mode-based ids then pick the other mode's fragments: mode 1 page 1 has id 11,
			// distinct from mode 0 page 1's id 1.
			return POSITION_NONE;
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key toggles the panel and is consumed; back calls back() but, like every other
		// key, returns false, so it is reported as not handled.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			refreshUI();
			return true;
		}else if(keyCode==KeyEvent.KEYCODE_BACK){
			back();
		}
			
		return false;
	}
}
