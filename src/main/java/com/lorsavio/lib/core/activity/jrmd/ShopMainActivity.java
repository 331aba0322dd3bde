/*
 * Hosts three shop views (list, nearby and tree) as fragments in one frame, switched by a tab bar
 * that also has a back button. onCreate picks up any fragments restored under their tags, binds
 * and styles the four tab bar views, and routes their clicks to onClick. onClick stores the chosen
 * index in currentTab, then calls showFragment to hide the other two fragments and show or create
 * the chosen one. It then calls settingButtonPressed to highlight only that tab. The indexes 0, 1
 * and 2 mean list, nearby and tree in every switch here, so they must stay in step.
 */
package com.lorsavio.lib.core.activity.jrmd;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import res.R;
import app.shop.NearbyShopFragment;
import app.shop.ShopEntryActivity;
import app.shop.ShopListFragment;
import app.shop.ShopTreeFragment;

import com.lorsavio.lib.view.TableBarView;

public class ShopMainActivity extends ShopEntryActivity implements View.OnClickListener
{
	private TableBarView backButton, listTab, treeTab, nearbyTab;
	/**
	 * Index of the selected tab: 0 is list, 1 is nearby, 2 is tree. It starts at 0 to match the
	 * list fragment that initUI shows.
	 */
	private int currentTab = 0;
	/**
	 * Each fragment stays null until it is first shown or found restored. After that it is hidden
	 * and shown rather than re-created, so its state survives tab switches.
	 */
	private Fragment treeFragment;
	private Fragment nearbyFragment;
	private Fragment listFragment;
	private ShopMainActivity self2;              //自己
	/**
	 * Clears all four pressed states first, so at most one tab ends up highlighted. An index
	 * outside 0 to 2 leaves every button unpressed.
	 */
	private void settingButtonPressed(int index){
		backButton.setBtnPressed(false);
		listTab.setBtnPressed(false);
		nearbyTab.setBtnPressed(false);
		treeTab.setBtnPressed(false);
		switch(index){
			case 0:{
				listTab.setBtnPressed(true);
				break;
			}
			case 1:{
				nearbyTab.setBtnPressed(true);
				break;
			}

			case 2:{
				treeTab .setBtnPressed(true);
				break;
			}
		}
	
	}
	
	/**
	 * Builds one transaction that hides the other two fragments where they exist, then shows the
	 * chosen one or adds a new one under its tag. onCreate looks fragments up by these tags after
	 * recreation. Example: the first tap on nearby while list is shown hides list and adds a new
	 * NearbyShopFragment.
	 */
	private void showFragment(int index){
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		switch(index){
			case 0:{
				if(null != nearbyFragment){
					transaction.hide(nearbyFragment);
				}
				if(null != treeFragment){
					transaction.hide(treeFragment);
				}
				if(null == listFragment){
					listFragment = new ShopListFragment();
					transaction.add(R.id.frame, listFragment, "list");
				}else{
					transaction.show(listFragment);
				}
				break;
			}
			case 1:{
				if(null != listFragment){
					transaction.hide(listFragment);
				}
				if(null != treeFragment){
					transaction.hide(treeFragment);
				}
				if(null == nearbyFragment){
					nearbyFragment = new NearbyShopFragment();
					transaction.add(R.id.frame, nearbyFragment, "nearby");
				}else{
					transaction.show(nearbyFragment);
				}
				break;
			}
			case 2:{
				if(null != nearbyFragment){
					transaction.hide(nearbyFragment);
				}
				if(null != listFragment){
					transaction.hide(listFragment);
				}
				if(null == treeFragment){
					treeFragment = new ShopTreeFragment();
					transaction.add(R.id.frame, treeFragment, "tree");
				}else{
					transaction.show(treeFragment);
				}
				break;
			}
		}
		// Allowing state loss lets a tab switch go through even after the activity's state has
		// been saved, but such a switch may not survive recreation.
		transaction.commitAllowingStateLoss();
	}
	
	/**
	 * Starts on the list tab. It sets the highlight directly because currentTab already holds 0.
	 */
	@Override
	protected void initUI()
	{
		showFragment(0);
		listTab.setBtnPressed(true);
	}

	@Override
	public void onClick(View v)
	{
		
		// The back branch leaves currentTab unchanged, so the settingButtonPressed call below
		// re-highlights the tab that was current.
		int id = v.getId();
		if(id == R.id.common_back_btn){
			back();
			backButton.setBtnPressed(true);
		}else if(id == R.id.shopmain_tab_list_btn){
			currentTab = 0;
			showFragment(0);
		}else if(id == R.id.shopmain_tab_nearby_btn){
			currentTab = 1;
			showFragment(1);
		}else if(id == R.id.shopmain_tab_tree_btn){
			currentTab = 2;
			showFragment(2);
		}
		settingButtonPressed(currentTab);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		addActivityContext(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_main);
		this.self2 = this;
		// A recreated screen keeps the fragments restored with it, so showFragment adds none on top.
		listFragment = getSupportFragmentManager().findFragmentByTag("list");
		nearbyFragment = getSupportFragmentManager().findFragmentByTag("nearby");
		treeFragment = getSupportFragmentManager().findFragmentByTag("tree");
		prefs = PreferenceManager.getDefaultSharedPreferences(this);              //获取SharedPreferences容器,里面存放的全是偏好参数
		backButton = (TableBarView)findViewById(R.id.common_back_btn);
		listTab = (TableBarView)findViewById(R.id.shopmain_tab_list_btn);
		nearbyTab = (TableBarView)findViewById(R.id.shopmain_tab_nearby_btn);
		treeTab = (TableBarView)findViewById(R.id.shopmain_tab_tree_btn);
		// color2 is the normal text colour and color0 the pressed one, shared by all four views.
		int color2 = this.getResources().getColor(R.color.tabbar_text_normal);
		int color0 = this.getResources().getColor(R.color.tabbar_text_pressed);
		// Each view gets its own normal and pressed icon, the shared colours and its visible
		// label.
		backButton.setStyle(R.drawable.tabbar_back_normal, R.drawable.tabbar_back_pressed, color2, color0, "返回");
		listTab.setStyle(R.drawable.tabbar_list_normal, R.drawable.tabbar_list_pressed, color2, color0, "列表");
		nearbyTab.setStyle(R.drawable.tabbar_nearby_normal, R.drawable.tabbar_nearby_pressed, color2, color0, "附近");
		treeTab.setStyle(R.drawable.tabbar_tree_normal, R.drawable.tabbar_tree_pressed, color2, color0, "树状");
		
		// All four views share this activity as their listener, and onClick tells them apart by
		// view id.
		backButton.setOnClickListener(this);
		listTab.setOnClickListener(this);
		nearbyTab.setOnClickListener(this);
		treeTab.setOnClickListener(this);
	}

}
