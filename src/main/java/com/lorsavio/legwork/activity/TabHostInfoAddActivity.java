/*
 * Builds a five-tab screen for entering or editing one family record. onCreate loads the layout,
 * then init pulls the record map and its id from the launching intent's dataInfo extra. addTab
 * builds every tab from that state, so init must run first. The first tab opens
 * FamilyInfoAddActivity with the record's non-empty fields copied as extras, and the other four
 * open ConfigFormActivity forms that differ only by configure code. The id lives in default shared
 * preferences under fp_home_id until onDestroy removes it, and without an id tabs two to five
 * start unclickable until mHandler receives message 8085.
 */
package com.lorsavio.legwork.activity;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.configuration.activity.ConfigFormActivity;

import java.util.Map;

import app.util.StringUtils;

public class TabHostInfoAddActivity extends TabActivity {
	private Context mContext=this;
	private TabHost.TabSpec tabSpec1;
	private TabHost.TabSpec tabSpec2;
	private TabHost.TabSpec tabSpec3;
	private TabHost.TabSpec tabSpec4;
	private TabHost.TabSpec tabSpec5;
    private TabHost tabHost;
    /**
     * Field map of the record being edited, or null for a new record; it is always non-null when
     * familyId is set, because familyId is read from it.
     */
    private Map<String, String> maps;
    private SharedPreferences mSp;
    /**
     * Record id from the map's id key; null or empty means a new record, which decides both the
     * first tab's extras and whether tabs two to five start clickable.
     */
    private String familyId;
    @SuppressLint("HandlerLeak")
	public Handler mHandler=new Handler(){
    	public void handleMessage(Message msg) {
    		if(msg.what==8085){
    			System.out.println("其他tab页可点击");
    			setTabsClickable(TabHostInfoAddActivity.this, true);
    		}
    	};
    };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// TabActivity's getTabHost needs this layout to supply a TabHost with the framework
		// tabhost id.
		setContentView(R.layout.tabhost_info_submit);
		tabHost=this.getTabHost();
		mSp=PreferenceManager.getDefaultSharedPreferences(mContext);
		// Order matters: addTab reads maps and familyId, which only init sets.
		init();
		addTab();
	}
	private void init(){
		// A missing extra leaves maps and familyId null, which addTab then treats as a new record.
		DataInfo info=getIntent().getParcelableExtra("dataInfo");
		if(info!=null){
			maps=info.getMap();
			if(maps!=null)familyId=maps.get("id");
		}
		// commit writes synchronously, so the id is stored before addTab starts building tabs.
		if(!StringUtils.isEmpty(familyId)){
		    SharedPreferences.Editor editor = mSp.edit();
		    editor.putString("fp_home_id", familyId);
		    editor.commit();
		}
		// Only logs the chosen tab id and the stored family id; tab state is not changed here.
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				System.out.println("点击了"+tabId);
				System.out.println("当前家庭id为"+mSp.getString("fp_home_id", ""));
			}
		});
	}
	
	/*
	 页面中动态添加tab 
	 */
	private void addTab(){
		//添加第一个tab
		tabSpec1=tabHost.newTabSpec("tab1");
		tabSpec1.setIndicator("家庭情况");//设置名称，每个tab都有。设置界面
		Intent intent=new Intent(mContext, FamilyInfoAddActivity.class);
		// familyId can only be non-empty when maps is non-null, so none of the maps.get calls
		// below hit a null map. Each field is copied only when non-empty, and a new record gets no
		// extras at all.
		if(!StringUtils.isEmpty(familyId)){
			intent.putExtra("id", familyId);
			String addr=maps.get("addr");
			// Longitude and latitude go along only with a non-empty address and are passed as they
			// are, possibly null.
			if(!StringUtils.isEmpty(addr)){
				intent.putExtra("longitude", maps.get("longitude"));//经度
				intent.putExtra("latitude", maps.get("latitude"));//纬度
				intent.putExtra("addr", addr);//地址
			}
			String name=maps.get("name");//户主
			if(!StringUtils.isEmpty(name)){
				intent.putExtra("name", name);
			}
			String idcard=maps.get("idcard");//身份证号
			if(!StringUtils.isEmpty(idcard)){
				intent.putExtra("idcard", idcard);
			}
			String avemoney=maps.get("avemoney");//家庭年人均收入
			if(!StringUtils.isEmpty(avemoney)){
				intent.putExtra("avemoney", avemoney);
			}
			String sex=maps.get("sex");
			if(!StringUtils.isEmpty(sex)){
				intent.putExtra("sex", sex);
			}
			String year=maps.get("year");
			if(!StringUtils.isEmpty(year)){
				intent.putExtra("year", year);//年龄
			}
			String jdrk=maps.get("jdrk");
			if (!StringUtils.isEmpty(jdrk)) {
				intent.putExtra("jdrk", jdrk);
			}
			String nation=maps.get("nation");
			if(!StringUtils.isEmpty(nation)){
				intent.putExtra("nation", nation);
			}
			String lururen=maps.get("lururen");
			if(!StringUtils.isEmpty(lururen)){
				intent.putExtra("lururen", lururen);
			}
			String birthday=maps.get("birthday");
			if(!StringUtils.isEmpty(birthday)){
				intent.putExtra("birthday", birthday);
			}
			String mobile=maps.get("mobile");
			if(!StringUtils.isEmpty(mobile)){
				intent.putExtra("mobile", mobile);
			}
			String tpbs=maps.get("tpbs");
			if(!StringUtils.isEmpty(tpbs)){
				// The value travels with the map's fptkbscaption under the extra name tpbsname;
				// sbbz and pkhsx below pair with their own caption keys in the same way.
				intent.putExtra("tpbs", tpbs);
				intent.putExtra("tpbsname", maps.get("fptkbscaption"));
			}
			String sbbz=maps.get("sbbz");
			if(!StringUtils.isEmpty(sbbz)){
				intent.putExtra("sbbz", sbbz);
				intent.putExtra("sbbzname", maps.get("fpsbbzcaption"));
			}
			String pkhsx=maps.get("pkhsx");
			if(!StringUtils.isEmpty(pkhsx)){
				intent.putExtra("pkhsx", pkhsx);
				intent.putExtra("pkhsxname", maps.get("fphsgnxxcaption"));
			}
			String jtzz=maps.get("jtzz");
			if(!StringUtils.isEmpty(jtzz)){
				intent.putExtra("jtzz", jtzz);
			}
			String zyzpyy=maps.get("zyzpyy");
			if(!StringUtils.isEmpty(zyzpyy)){
				intent.putExtra("zyzpyy", zyzpyy);
				intent.putExtra("zyzpyycaption", maps.get("zyzpyycaption"));//致贫原因
			}
			String gdmj=maps.get("gdmj");
			if(!StringUtils.isEmpty(gdmj)){
				intent.putExtra("gdmj", gdmj);
			}
			String ldmj=maps.get("ldmj");
			if(!StringUtils.isEmpty(ldmj)){
				intent.putExtra("ldmj", ldmj);
			}
			String mcdmj=maps.get("mcdmj");
			if(!StringUtils.isEmpty(mcdmj)){
				intent.putExtra("mcdmj", mcdmj);
			}
			String zfmj=maps.get("zfmj");
			if(!StringUtils.isEmpty(zfmj)){
				intent.putExtra("zfmj", zfmj);
			}
			
			String khh=maps.get("khh");
			if(!StringUtils.isEmpty(khh)){
				intent.putExtra("khh", khh);
				intent.putExtra("khhcaption", maps.get("khhcaption"));//开户行
			}
			String yhk=maps.get("yhk");
			if(!StringUtils.isEmpty(yhk)){
				intent.putExtra("yhk", yhk);//银行卡号
			}
			String areaid=maps.get("areaid");
			if (!StringUtils.isEmpty(areaid)) {
				// The three level values are sent only when areaid is non-empty, each possibly
				// null.
				intent.putExtra("areaid", areaid);
				intent.putExtra("level6", maps.get("level6"));
				intent.putExtra("level5", maps.get("level5"));
				intent.putExtra("level4", maps.get("level4"));
			}
			
			String imgid=maps.get("imgid");
			if(!StringUtils.isEmpty(imgid)){
				intent.putExtra("imgid", imgid);
			}
		}
		tabSpec1.setContent(intent);//设置内容：编辑界面要跳转的activity
		//添加第二个tab
		tabSpec2=tabHost.newTabSpec("tab2");
		tabSpec2.setIndicator("家庭成员");//设置名称，每个tab都有。设置界面
		// Tabs two to five share one pattern: a ConfigFormActivity intent carrying a DataInfo
		// under the key menu, whose MyMenu names the form by configure code; only the code and tab
		// title change.
		Intent intent2=new Intent(this, ConfigFormActivity.class);
		DataInfo dataInfo1 = new DataInfo();
		MyMenu menu2 = new MyMenu("fp_members_main", "家庭成员", "configmodel", 0, intent2, "true");
		menu2.configureCode="fp_members_main";//表名
		dataInfo1.setObjectInfo(new MyMenuPacelData(menu2));
		intent2.putExtra("menu", dataInfo1);
		tabSpec2.setContent(intent2);
		//添加第三个tab
		tabSpec3=tabHost.newTabSpec("tab3");
		tabSpec3.setIndicator("帮扶责任人");//设置名称，每个tab都有。设置界面
		Intent intent3=new Intent(this, ConfigFormActivity.class);
		DataInfo dataInfo2 = new DataInfo();
		MyMenu menu3 = new MyMenu("fp_pfzrr_main", "帮扶责任人", "configmodel", 0, intent3, "true");
		menu3.configureCode="fp_pfzrr_main";
		dataInfo2.setObjectInfo(new MyMenuPacelData(menu3));
		intent3.putExtra("menu", dataInfo2);
		tabSpec3.setContent(intent3);
		//添加第四个tab
		tabSpec4=tabHost.newTabSpec("tab4");
		tabSpec4.setIndicator("帮扶措施");//设置名称，每个tab都有。设置界面
		Intent intent4=new Intent(this, ConfigFormActivity.class);
		DataInfo dataInfo3 = new DataInfo();
		MyMenu menu4 = new MyMenu("fp_bfcsxx_main", "帮扶措施", "configmodel", 0, intent4, "true");
		menu4.configureCode="fp_bfcsxx_main";
		dataInfo3.setObjectInfo(new MyMenuPacelData(menu4));
		intent4.putExtra("menu", dataInfo3);
		tabSpec4.setContent(intent4);
		
		tabSpec5=tabHost.newTabSpec("tab5");
		tabSpec5.setIndicator("帮扶成效");//设置名称，每个tab都有。设置界面
		Intent intent5=new Intent(this, ConfigFormActivity.class);
		DataInfo dataInfo4 = new DataInfo();
		MyMenu menu5 = new MyMenu("fp_bfcx_main", "帮扶成效", "configmodel", 0, intent5, "true");
		menu5.configureCode="fp_bfcx_main";
		dataInfo4.setObjectInfo(new MyMenuPacelData(menu5));
		intent5.putExtra("menu", dataInfo4);
		tabSpec5.setContent(intent5);
		
		// Indicator children are indexed 0 to 4 in this add order, which setClickable relies on.
		tabHost.addTab(tabSpec1);
		tabHost.addTab(tabSpec2);
		tabHost.addTab(tabSpec3);
		tabHost.addTab(tabSpec4);
		tabHost.addTab(tabSpec5);
		// Moves each title from the bottom of its indicator to the centre; addRule with 0 clears
		// ALIGN_PARENT_BOTTOM. The cast assumes the title sits in a RelativeLayout, otherwise it
		// throws ClassCastException.
		for(int i=0,len=tabHost.getTabWidget().getChildCount();i<len;i++){
			TextView textView=(TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			RelativeLayout.LayoutParams rlp=(RelativeLayout.LayoutParams) textView.getLayoutParams();
			rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
			rlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		}
		// A new record with no id locks tabs two to five; an existing one, such as id 42, leaves
		// them clickable.
		if(StringUtils.isEmpty( familyId)){//如果为新增时进行设置
			setClickable(false);
		}else{
			setClickable(true);
		}
	}
	
	/**
	 * Touches indicator children 1 to 4 only, so the first tab always stays usable; it must run
	 * after all five tabs exist, since getChildAt returns null for a missing index.
	 */
	private void setClickable(boolean flag){//设置tab页可否点击
		tabHost.getTabWidget().getChildAt(1).setClickable(flag);
		tabHost.getTabWidget().getChildAt(2).setClickable(flag);
		tabHost.getTabWidget().getChildAt(3).setClickable(flag);
		tabHost.getTabWidget().getChildAt(4).setClickable(flag);
		
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		System.out.println("删除本地存储当前家庭id");
		SharedPreferences.Editor editor=mSp.edit();
		editor.remove("fp_home_id");
		editor.commit();
	}
	
	/**
	 * Static route the handler uses to reach the instance's private setClickable.
	 */
	private static void setTabsClickable(TabHostInfoAddActivity tabHostInfoSubmit,boolean flag){
		tabHostInfoSubmit.setClickable(flag);
	}
	
}
