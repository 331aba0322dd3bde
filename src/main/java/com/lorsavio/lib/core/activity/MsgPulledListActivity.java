package com.lorsavio.lib.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.base.BaseActivity;
import com.lorsavio.lib.base.domain.PushInfo;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.base.eventbus.UnreadEvent;
import com.lorsavio.lib.core.html.HtmlPageShowActivity;
import com.lorsavio.lib.view.RefreshableView;

import app.ui.MsgPulledListAdapter;

import app.resid.AppResourceIds;
import resid.ViewIds;

import app.business.BusinessDataParser;
import app.business.UnreadMessageManager;

import app.info.CommonTools;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import de.greenrobot.event.EventBus;

import app.util.DebugLog;
import app.util.StringUtils;

import app.util2.ActivityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MsgPulledListActivity extends BaseActivity implements UnreadMessageManager.RefreshListener{
	private Context context=this;
	private RefreshableView refreshableView;
	private ListView listView;
	private ImageView backButton,refreshButton;
	private String typeId;
	private TextView titleView;
	private String model;	// 自定义查询模型
	private String cfgCode;	// 自定义配置编码
	private boolean permission=false;	// 权限信息
	private String menuName;
	private List items=new ArrayList();
	private Map itemsById=new HashMap();
	private boolean loadingMore=false,noMoreData=false;
	private MsgPulledListAdapter adapter;
	static final Map typeCodes=new HashMap();
    UnreadMessageManager presenter;
	
	static{
		typeCodes.put("1", "ylgxzf_jrxw");
		typeCodes.put("2", "ylgxzf_jryd");
		typeCodes.put("3", "ylgxzf_tbgz");
		typeCodes.put("4", "ylgxzf_zbkq");
		typeCodes.put("5", "ylgxzf_tzgg");
		typeCodes.put("6", "ylgxzf_zcfg");
		typeCodes.put("7", "ylgxzf_rstz");
	}
	
	private void readIntentParams(){
		try {
			// typeId is cleared so that a new intent carrying no id queries without a type filter,
			// rather than reusing the previous one.
			typeId=null;
			model=null;
			cfgCode=null;
			permission=false;
			menuName=null;
			Intent intent=getIntent();
			DataInfo dataInfo=(DataInfo)intent.getParcelableExtra("menu");
			// Opened from a menu, parameters come from param2. Opened from a push, they come from
			// a JSON string in the push type.
			if(dataInfo==null){
				dataInfo=(DataInfo)intent.getParcelableExtra("dataInfo");
				PushInfo pushInfo=(PushInfo)dataInfo.getObjectInfo();
				JSONObject obj=new JSONObject(pushInfo.getType());
				if(obj.has("id"))typeId=String.valueOf(obj.get("id"));
				if(obj.has("name"))menuName=obj.getString("name");
				if(obj.has("model"))model=obj.getString("model");
				if(obj.has("cfgcode"))cfgCode=obj.getString("cfgcode");
				// Both the string "1" and the number 1 enable permission, because the value is
				// converted to a string first.
				if(obj.has("permission"))permission=("1".equals(String.valueOf(obj.get("permission"))))?true:false;
			}else{
				MyMenuPacelData menuData=(MyMenuPacelData)dataInfo.getObjectInfo();
				String param2=menuData.param2;
				Map<String, String> m=StringUtils.parseParams(param2);
				typeId=m.get("type");
				model=m.get("model");
				cfgCode=m.get("cfgcode");
				permission=Boolean.parseBoolean(m.get("permission"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			CommonTools.alert(context, "系统异常，请联系管理员！", 2);
			DebugLog.log("MsgPulledListActivity", "解析类型信息出错");
			// On a parse error the UI is not initialised and no data is loaded.
			return;
		}
		initUI();
	}
	
	/*
	 * 标记为已读
	 */
	private void markAsRead(final String type,String id){
		ResultHandler resultHandler=new ResultHandler(context,new RequestSuccListener(){
			@Override
			public void doWhenSucc(String result) {
				// Only types listed in typeCodes trigger an unread refresh after marking a message
				// as read. Other types are ignored.
				String code=(String) typeCodes.get(type);
				if(TextUtils.isEmpty(code))return;
				presenter.refresh(code);
			}
		},false,false);
		
		final JSONObject root=new JSONObject();
		JSONObject parameter=new JSONObject();
		JSONObject values=new JSONObject();
		try {
			values.put("status", "1");
			values.put("id", id);
			root.put("code", "UPDATE_FORM_DATA");
			parameter.put("model", "article_info");
			parameter.put("values", values);
			root.put("value", parameter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		WorkLogic.requestJson(this, "NI_MOBILE", root, resultHandler, 0);
	}
	
	
	private static final int LOAD_MORE=0;
	private Handler loadMoreHandler=new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if(noMoreData){
				CommonTools.alert(context, "无更多数据信息", 2);
				refreshableView.finishShowMore();
			}else{
				// When the list has a footer view, getCount() includes it, so one is subtracted so
				// that rownum equals the number of data rows already shown. With 20 rows plus a
				// footer, the next page starts at 20, not 21.
				if(listView.getFooterViewsCount()==0){
					refreshData(listView.getCount(),false);
				}else{
					refreshData(listView.getCount()-1,false);
				}
			}
			return true;
		}
	});
	
	private Handler dataHandler=new Handler(new Handler.Callback(){
		@Override
		public boolean handleMessage(Message msg) {
			ResponseInfo res=(ResponseInfo)msg.obj;
			switch(res.getState()){
			case 1:
				List info=null;
				// This model choice must match the one sent in refreshData, or the response is
				// parsed with the wrong model.
				if(model==null){
					if(permission)
						info=BusinessDataParser.parseInfo2("get_article_list_permission", res.getMsg());
					else
						info=BusinessDataParser.parseInfo2("get_article_list", res.getMsg());
				}else{
					info=BusinessDataParser.parseInfo2(model, res.getMsg());	
				}
				int size=info.size();
				if(size==0){
					if(loadingMore){
						CommonTools.alert(context, "无更多数据信息", 2);
					}else{
						CommonTools.alert(context, "无数据信息", 2);
					}
				}else{
					// The page size is taken as 20. A page shorter than that is treated as the
					// last one, so later show-more calls stop without a request.
					if(size<20){
						noMoreData=true;
					}else{
						noMoreData=false;
					}
					if(loadingMore){
						Iterator it=info.iterator();
						while(it.hasNext()){
							Map m=(Map)it.next();
							String key=(String)m.get("id");
							// Skips rows whose id is already in itemsById, so overlapping pages do
							// not show the same article twice.
							if(itemsById.containsKey(key))continue;
							items.add(m);
							itemsById.put(key, m);
						}
						adapter.notifyDataSetChanged();
					}else{
						// A full reload replaces the list with the parsed result and rebuilds the
						// adapter, instead of refilling the old list.
						items=info;
						Iterator it=items.iterator();
						while(it.hasNext()){
							Map m=(Map)it.next();
							itemsById.put((String)m.get("id"), m);
						}
						adapter=new MsgPulledListAdapter(context,typeId, items);
						listView.setAdapter(adapter);
					}
					refreshableView.refreshView(adapter);
				}
				break;
			case 2:
			case 3:
				CommonTools.alert(context, res.getMsg(), 2);
				break;
				
			case 4:
				CommonTools.alert(context, "网络连接失败，请检查网络是否可用！", 2);
				break;
			}
			// finishShowMore is only called for page loads, and is called even when the request
			// fails, so the footer never stays stuck in its loading state.
			if(loadingMore)refreshableView.finishShowMore();
			closeWaitDialog();
			return true;
		}
	});
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResourceIds.activityMsgPulledList);
        presenter = new UnreadMessageManager(context, this);
		readIntentParams();
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		readIntentParams();
	}


	private void initUI(){
		backButton=(ImageView)findViewById(ViewIds.backButton);
		refreshButton=(ImageView)findViewById(ViewIds.refreshButton);
		refreshableView = (RefreshableView)findViewById(ViewIds.refreshableView);
		listView=(ListView)findViewById(ViewIds.listView);
		titleView=(TextView)findViewById(ViewIds.titleView);

		String title=getIntent().getStringExtra("title");
		if(StringUtils.isEmpty(title)){
			title=menuName;
			if(StringUtils.isEmpty(title))title="消息列表";
		}
		titleView.setText(title);
		backButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				back();
			}
		});
		
		refreshButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				refreshData(0,true);
			}
		});
		
		
		refreshableView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Map item=(Map)items.get(position);
				String itemId=(String)item.get("id");
				String action=(String)item.get("action");
				MyMenu menu=new MyMenu();
				// When both an action and cfgCode are present, the item opens through the action
				// and is not marked as read.
				if(action!=null&&cfgCode!=null)
				{
					 ActivityUtil.gotoAction(context, action, cfgCode, cfgCode, item,null);

					return;
				}
				menu.param2="pathtype:inner,pathinfo:msglist/msgpulled_info.html";
				DataInfo dataInfo=new DataInfo();
				MyMenuPacelData menuData=new MyMenuPacelData(menu);
				dataInfo.setObjectInfo(menuData);
				Intent intent=new Intent(context,HtmlPageShowActivity.class);
				intent.putExtra("common_id", itemId);
				String title=titleView.getText().toString();
				// A custom title becomes "<title>消息详情". The default title becomes plain "消息详情".
				if(!"消息列表".equals(title))title+="消息详情";
				else title="消息详情";
				intent.putExtra("title",title);
				intent.putExtra("menu", dataInfo);
				markAsRead(typeId,itemId);
				ActivityUtil.execIntent(context, intent);
			}
		});
		
		refreshableView.setOnRefreshListener(new RefreshableView.OnRefreshListener(){
			@Override
			public void onRefresh() {
				// 下拉刷新，暂不处理
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				refreshableView.finishRefreshing();
			}

			@Override
			public void onShowMore() {
				// This waits one second off the main thread, then posts to loadMoreHandler, so the
				// request itself is sent from the main thread.
				new Thread(new Runnable(){
					public void run(){
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						loadMoreHandler.sendEmptyMessage(LOAD_MORE);
					}
				}).start();
			}
			
		},"20140904",false,true);
		
		// The first load runs 500 ms after the UI is set up.
		new Handler().postDelayed(new Runnable(){
			public void run(){
				refreshData(0,true);
			}
		},500);
		
	}
	
	private void refreshData(int rownum,boolean noMask){
		// noMask true means a full reload from row 0 that clears the list. false means appending
		// the next page, and the result handler reads this flag to decide which path to take.
		loadingMore=!noMask;
		if(noMask){
			items.clear();
			itemsById.clear();
			if(adapter!=null)adapter.notifyDataSetChanged();
			
			showWaitDialog("加载数据中...", true);
		}
		
		JSONObject root=new JSONObject();
		try {
			root.put("code", "GET_QUERY_DATA");
			JSONObject value=new JSONObject();
			if(model==null){
				if(permission){
					value.put("model", "get_article_list_permission");
				}else{
					value.put("model", "get_article_list");
				}
			}else{
				value.put("model", model);
			}
			value.put("usePaging", "true");
			value.put("rownum", rownum);
			JSONArray filters=new JSONArray();
			JSONObject param=new JSONObject();
			if(typeId!=null){param.put("name", "type");param.put("value", typeId);filters.put(param);}
			value.put("filters", filters);
			root.put("value", value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		WorkLogic.requestJson(this, "NI_MOBILE", root, dataHandler, 0);
	}


    @Override
    public void refreshAction(Map<String, String> typeMap) {
        // One UnreadEvent is posted for each type in the map.
        for(String key:typeMap.keySet()){
            UnreadEvent event=new UnreadEvent(key,typeMap.get(key));
            EventBus.getDefault().post(event);
        }
    }

}
