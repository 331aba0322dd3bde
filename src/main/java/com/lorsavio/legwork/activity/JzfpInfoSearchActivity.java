/*
 * Lists family records for poor households, fetched from the server a page at a time, and lets the
 * user narrow them by name, area and poverty-exit year. onCreate builds the UI and loads the first
 * page only from the callback of a local table update. refreshData sends each request, and
 * mHandler applies the reply on the main thread. The two share listMaps, mCheckMsgMap, isGetMore,
 * stopGetMore and refreshing, so a new request is ignored until the previous reply clears
 * refreshing. The area dialog fills areaid1 to areaid6 level by level, and onActivityResult clears
 * every level below the one just chosen.
 */
package com.lorsavio.legwork.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.adapter.JzfpInfoSearchAdapter;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.lib.activity.InfoSelectWithConditionActivity;
import com.lorsavio.lib.activity.InfoSelectWithSetActivity;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.view.RefreshableView;
import com.lorsavio.locate.bean.LocationInfo;
import com.lorsavio.locate.support.LocateManager;

import app.util2.ActivityUtil;
import app.business.BusinessDataParser;
import app.business.DataMgr;
import app.info.CommonTools;
import app.net.WorkLogic;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JzfpInfoSearchActivity extends BaseStatusActivity{
	private TextView area=null,time=null,btn_query=null;
	private EditText name=null;
	private final String RefreshableViewNum="20160810";
	/**
	 * Page size. A reply with fewer rows than this marks the end of the data, so later show-more
	 * gestures only alert instead of requesting.
	 */
	private final int NUM=20;//每次取的数据条数	
	public static String EXTRA_ISQUERY = "isquery";
	public static String EXTRA_ISDELETE = "isdelete";
	private JzfpInfoSearchAdapter adapter;
	private RefreshableView listView;
	private Context mContext=this;
	/**
	 * isGetMore tells mHandler whether a reply is appended to the list or replaces it. stopGetMore
	 * is set by mHandler when the last page came back short.
	 */
	private boolean isGetMore=false,stopGetMore=false;
	/**
	 * Row maps keyed by their id. It is filled on a fresh load and used to skip rows that are
	 * already shown when a later page is appended.
	 */
	private Map<String,Map<String,String>> mCheckMsgMap=new HashMap<String,Map<String,String>>();
	/**
	 * Filter values read by refreshData: index 0 is the name text, 1 the area id and 2 the year. A
	 * null or empty entry leaves that filter out of the request.
	 */
	private String[] conditions=new String[3];
	private List<Map<String, String>> listMaps=new ArrayList<Map<String,String>>();
	/**
	 * True only until the first onResume, so the load started from onCreate is not repeated on the
	 * first resume.
	 */
	private boolean flag=true;
	private TextView tView1;
	private TextView tView2;
	private TextView tView3;
	private TextView tView4;
	private TextView tView5;
	private TextView tView6;
	private String currentAreaId;
	private String currentAreaName;
	/**
	 * Ids of the area levels chosen in the dialog, from province (1) down to the level below
	 * village (6). An empty string means that level is not chosen.
	 */
	private String areaid1;
	private String areaid2;
	private String areaid3;
	private String areaid4;
	private String areaid5;
	private String areaid6;
	/**
	 * Runs on the main thread after the show-more delay. The next page starts at the number of
	 * rows already loaded, so the footer view is not counted: with 20 rows and a footer, getCount
	 * is 21 and the request asks for rows from 20.
	 */
	private Handler mShowMoreHandler=new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			
			if(stopGetMore)
			{
				CommonTools.alert(mContext, "无更多数据信息",2);
				listView.finishShowMore();
				return true;
			}
			if(0==listView.getFooterViewsCount())
			{
				refreshData(listView.getCount(),false);//不加最后的footer占的一项
			}else{
				refreshData(listView.getCount()-1,false);
			}
			
			return true;
		}
	});
	private Handler mHandler=new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			ResponseInfo info=(ResponseInfo) msg.obj;
			// 1:成功 2、3:失败 4:网络错误
			switch (info.getState()) {
			case 1:
				List<Map<String, String>> tempInfos = BusinessDataParser.parseInfo2("fp_jtxx", info.getMsg());
				int num=tempInfos.size();
				// An empty page during show-more only reports the end of the data. On a fresh load
				// that leaves nothing shown, the footer is removed as well.
				if(0==num)
				{
					if(isGetMore)
					{
						CommonTools.alert(mContext, "无更多数据信息",2);
					}else{
						CommonTools.alert(mContext, "无数据信息",2);
						if(0==listMaps.size())
						{
							listView.removeFooterView(adapter);
						}
					}
				}else{
					// Example: 13 rows with NUM at 20 set stopGetMore, so the next show-more just
					// alerts and sends nothing.
					if(num<NUM)
					{
						stopGetMore=true;
					}else{
						stopGetMore=false;
					}
					if(isGetMore)
					{
						for(Map<String,String> map:tempInfos)
						{
							String id=map.get("id");
							if(!mCheckMsgMap.containsKey(id))
							{
								listMaps.add(map);
							}
						}
						adapter.notifyDataSetChanged();
					}else{
						// A fresh load uses the parsed list itself as listMaps, indexes it by id
						// and builds a new adapter on it. Later appends made through listMaps
						// therefore reach the adapter after notifyDataSetChanged.
						listMaps=tempInfos;
						for(Map<String,String> map:listMaps)
						{
							mCheckMsgMap.put(map.get("id"), map);
						}
						adapter = new JzfpInfoSearchAdapter(JzfpInfoSearchActivity.this,listMaps,isDelete);
						listView.setAdapter(adapter);
					}
					// Runs for both fresh and appended pages once at least one row arrived,
					// handing the current adapter to the list view.
					listView.refreshView(adapter);
				}
				break;
			case 2:
			case 3:
				alertError(info.getMsg());
				break;
			case 4:
				alertError("网络连接失败，请检查网络是否可用！");
				break;
			default:
				break;
			}
			// Runs for every reply state, so a failed request still ends the show-more spinner,
			// clears refreshing and closes the wait dialog.
			if(isGetMore)
			listView.finishShowMore();
			refreshing = false;
			closeWaitDialog();
			return true;
		}
	});
	private boolean isQuery;
	private boolean isDelete;
	
	/**
	 * Clears all three filters and loads the first page with no conditions.
	 */
	private void initData() {
		conditions[0]=null;
		conditions[1]=null;
		//查询所有的数据
		conditions[2]=null;
		refreshData(0,true);
	}

	private void initUI() {
		TextView title=(TextView)findViewById(R.id.title);
		ImageView btn_back=(ImageView)findViewById(R.id.btn_back);
		ImageView btn_temp=(ImageView)findViewById(R.id.btn_temp);
		btn_query=(TextView)findViewById(R.id.btn_query);
		name=(EditText)findViewById(R.id.name);
		area=(TextView)findViewById(R.id.area);
		btn_temp.setVisibility(View.INVISIBLE);
		
		// Opens a dialog for picking an area level by level; each level's list is limited to
		// children of the level above.
		area.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LayoutInflater factory = LayoutInflater.from(mContext);
				final View designView = factory.inflate(R.layout.fp_familyinfo_dialog,null);
				// The ids are reset on each opening, so a choice left from an earlier dialog does
				// not carry over.
				areaid1="";
				areaid2="";
				areaid3="";
				areaid4="";
				areaid5="";
				areaid6="";
				tView1=(TextView) designView.findViewById(R.id.sheng);
				tView2=(TextView) designView.findViewById(R.id.shi);
				tView3=(TextView) designView.findViewById(R.id.xian);
				tView4=(TextView) designView.findViewById(R.id.xiang);
				tView5=(TextView) designView.findViewById(R.id.cun);
				tView6=(TextView) designView.findViewById(R.id.zu);
				// With a last known location, the province, city and district are prefilled by
				// matching their names with LIKE against t_fp_area. Each lookup is restricted to
				// children of the one before, the first match at each level is taken, and a miss
				// stops the chain.
				LocationInfo locationInfo = LocateManager.INSTANCE.getLastLocation();
				if (locationInfo!=null) {
					if (locationInfo.getProvince()!=null) {
						String sql="select * from t_fp_area where value_type='0' and name like ?";
						String[] args={"%"+locationInfo.getProvince()+"%"};
						List<Map<String, String>> list = Database.execQuery(mContext,sql,args);
						if(list.size()!=0){
							areaid1=list.get(0).get("id");
							String name=list.get(0).get("name");
							tView1.setText(name);
							String sql1="select * from t_fp_area where parent_id=? and name like ?";
							String[] double1={areaid1,"%"+locationInfo.getCity()+"%"};
							List<Map<String, String>> list1= Database.execQuery(mContext, sql1, double1);
							if (list1.size()!=0) {
								areaid2=list1.get(0).get("id");
								String name1=list1.get(0).get("name");
								tView2.setText(name1);
								String sql2="select * from t_fp_area where parent_id=? and name like ?";
								String[] double2={areaid2,"%"+locationInfo.getDistrict()+"%"};
								List<Map<String, String>> list2= Database.execQuery(mContext, sql2, double2);
								if(list2.size()!=0){
									areaid3=list2.get(0).get("id");
									String name2=list2.get(0).get("name");
									tView3.setText(name2);
								}
							}
						}

					}


				}
				
				// Each level opens the list picker with its own request code, 300 for province up
				// to 350 for the sixth level. onActivityResult uses that code to know which level
				// the result belongs to.
				tView1.setOnClickListener(new View.OnClickListener() {		
				    
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(mContext,InfoSelectWithConditionActivity.class);
		    	        intent.putExtra("tabname", "t_fp_area");
	    	            intent.putExtra("sql", "select * from t_fp_area where value_type='0'");
	    	            startActivityForResult(intent, 300);
					}
				});
				
				tView2.setOnClickListener(new View.OnClickListener() {
				
					@Override
					public void onClick(View v) {
						// A level cannot be opened before its parent has an id, because its query
						// filters on that parent_id.
						if(StringUtils.isEmpty(areaid1)){
							CommonTools.alert(mContext, "请先选择省份", 2);
							return;
						}
						Intent intent2=new Intent(mContext,InfoSelectWithConditionActivity.class);
		    	        intent2.putExtra("tabname", "t_fp_area");
	    	            intent2.putExtra("sql", "select * from t_fp_area where parent_id='"+areaid1+"'");
	    	            startActivityForResult(intent2, 310);
					}
				});
				
				tView3.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(StringUtils.isEmpty(areaid2)){
							CommonTools.alert(mContext, "请先选择市区", 2);
							return;
						}
						Intent intent3=new Intent(mContext,InfoSelectWithConditionActivity.class);
		    	        intent3.putExtra("tabname", "t_fp_area");
	    	            intent3.putExtra("sql", "select * from t_fp_area where parent_id='"+areaid2+"'");
	    	            startActivityForResult(intent3, 320);
					}
				});
				
				tView4.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(StringUtils.isEmpty(areaid3)){
							CommonTools.alert(mContext, "请先选择县城", 2);
							return;
						}
						Intent intent4=new Intent(mContext,InfoSelectWithConditionActivity.class);
		    	        intent4.putExtra("tabname", "t_fp_area");
	    	            intent4.putExtra("sql", "select * from t_fp_area where parent_id='"+areaid3+"'");
	    	            startActivityForResult(intent4, 330);
					}
				});
				
				tView5.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(StringUtils.isEmpty(areaid4)){
							CommonTools.alert(mContext, "请先选择乡镇", 2);
							return;
						}
						Intent intent5=new Intent(mContext,InfoSelectWithConditionActivity.class);
		    	        intent5.putExtra("tabname", "t_fp_area");
	    	            intent5.putExtra("sql", "select * from t_fp_area where parent_id='"+areaid4+"'");
	    	            startActivityForResult(intent5, 340);
					}
				});
				
				tView6.setOnClickListener(new View.OnClickListener() {
					
					
					@Override
					public void onClick(View v) {
						if(StringUtils.isEmpty(areaid5)){
							CommonTools.alert(mContext, "请先选择行政村", 2);
							return;
						}
						Intent intent6=new Intent(mContext,InfoSelectWithConditionActivity.class);
		    	        intent6.putExtra("tabname", "t_fp_area");
	    	            intent6.putExtra("sql", "select * from t_fp_area where parent_id='"+areaid5+"'");
	    	            startActivityForResult(intent6, 350);
					}
				});
				
				new AlertDialog.Builder(mContext)
				.setTitle("区域信息")
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// Confirming needs at least the township (fourth level) and then takes the
						// deepest level picked. For example, with levels 1 to 5 chosen the area
						// becomes areaid5 and the fifth label's text.
						if(StringUtils.isEmpty(areaid4)){
							CommonTools.alert(mContext, "请选择所属区域镇信息", 2);
							return;
						}
						if(!StringUtils.isEmpty(areaid6)){
							currentAreaId=areaid6;
							currentAreaName=tView6.getText().toString();
						}else if(!StringUtils.isEmpty(areaid5)){
							currentAreaId=areaid5;
							currentAreaName=tView5.getText().toString();
						}else{
							currentAreaId=areaid4;
							currentAreaName=tView4.getText().toString();
						}
						area.setText(currentAreaName);
					}
				})
				.setPositiveButton("取消", null)
				.setView(designView).show();

			}
			});
		time=(TextView)findViewById(R.id.time);
		time.setText("脱贫年限");
		time.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The first entry equals the default label, so choosing it clears the year filter
				// in refreshFilter.
				List<String> list = new ArrayList<String>();
				list.add("脱贫年限");
				list.add("2016");
				list.add("2017");
				list.add("2018");
				list.add("2019");
				list.add("2020");
				list.add("2021");
				Intent intent = new Intent(mContext, InfoSelectWithSetActivity.class);
				DataInfo data = new DataInfo();
				data.setList(list);
				intent.putExtra("data", data);
				startActivityForResult(intent, 1123);
			}
		});
		btn_query.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reads the current inputs into conditions before reloading from row 0.
				refreshFilter();
				refreshData(0,true);
			}
		});
		listView=(RefreshableView)findViewById(R.id.panel_listview);
        // The title follows the mode taken from the intent extras in onCreate: query, or else
        // delete or modify.
        if(isQuery){
        	title.setText("贫困户信息查询");
        }else{
            if(isDelete){
            	title.setText("贫困户信息删除");
            }else{
            	title.setText("贫困户信息修改");
            }

        }
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		
		listView.setOnRefreshListener(new RefreshableView.OnRefreshListener() 
   	       {  
			   @Override
			   public void onRefresh() {

			   }
			   // The delay runs on a background thread and the load is posted back through
			   // mShowMoreHandler, so refreshData and the list are touched only on the main
			   // thread.
			   @Override  
               public void onShowMore() {  
                 new Thread (new  Runnable() {  
                         public void run() {   
                            try  {  
                                    Thread. sleep(1000);  
                            } catch (InterruptedException e) {  
                                    e.printStackTrace();  
                            }  
                           mShowMoreHandler.sendEmptyMessage(0 );  
                        }
                 }).start();              
               }
   	  
   	   }, RefreshableViewNum, false, true);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// In delete mode tapping a row opens nothing. Otherwise the row's map goes to the
				// detail screen along with the query-mode flag.
				if(!isDelete){
					Intent intent = new Intent(JzfpInfoSearchActivity.this, TabHostInfoSubmit.class);
					intent.putExtra(JzfpInfoSearchActivity.EXTRA_ISQUERY, isQuery);
					ActivityUtil.gotoAction(JzfpInfoSearchActivity.this, null, null, listMaps.get(position),null, intent, null);
				}
			}
		});
	}
	/**
	 * Builds one paged query and sends it. startCount is the row offset. bSetAdapter true means a
	 * fresh load that clears the list first; false means fetching the next page to append.
	 */
	private void refreshData(int startCount,boolean bSetAdapter)
	{
		// Only one request runs at a time: a call made while a reply is pending is dropped, and
		// mHandler clears the flag.
		if (refreshing)
			return;

		refreshing = true;
		isGetMore = bSetAdapter ? false : true;
		if (bSetAdapter) 
		{
			listMaps.clear();
			mCheckMsgMap.clear();
			if (adapter != null)
				adapter.notifyDataSetChanged();
			showWaitDialog("加载数据中...");
		}
		

		JSONObject value = null;
		JSONObject data = new JSONObject();
		JSONArray filters = new JSONArray();
		JSONObject filter = new JSONObject();
		JSONObject filter2=new JSONObject();
		JSONObject filter3=new JSONObject();
		try {
			data.put("code", "GET_QUERY_DATA");
			value = new JSONObject();
			value.put("model", "fp_jtxx");
			value.put("usePaging", "true");
			value.put("rownum", startCount);
			value.put("type", "sql");
			data.put("value", value);
			filter.put("name", "name");
			filter.put("operation", FilterOperation.LIKE);
			filter.put("value", conditions[0]);
			filter2.put("name", "areaid");
			filter2.put("operation", FilterOperation.EQUAL);
			if (conditions[1]!=null&&conditions[1].equals("区域")) {
				conditions[1]=null;
			}
			filter2.put("value", conditions[1]);
			filter3.put("name", "year");
			filter3.put("operation", FilterOperation.EQUAL);
			filter3.put("value", conditions[2]);
			// Only non-empty conditions become filters, so with all three empty the request
			// carries an empty filter array and is not narrowed.
			if (!StringUtils.isEmpty(conditions[0])) 
			{
				filters.put(filter);
			}
			if (!StringUtils.isEmpty(conditions[1])) 
			{
				filters.put(filter2);
			}
			if (!StringUtils.isEmpty(conditions[2])) 
			{
				filters.put(filter3);
			}
			value.put("filters", filters);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 发送请求，获取家庭信息列表数据
		WorkLogic.requestJson(this, "NI_MOBILE", data, mHandler, 0);
	
	}

	/**
	 * Copies the screen inputs into conditions. The default labels "扶贫区域" and "脱贫年限" mean no area
	 * filter and no year filter. An empty name field leaves conditions[0] empty, which refreshData
	 * also skips.
	 */
	private void refreshFilter() {

		// 条件过滤
		conditions[0] = name.getText().toString();
		if ("扶贫区域".equals(area.getText().toString())) {
			conditions[1] = null;
		} else {
			conditions[1] = currentAreaId;
		}
		if ("脱贫年限".equals(time.getText().toString())) {
			conditions[2] = null;
		} else {
			conditions[2] = time.getText().toString();
		}
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // A null result, as when the picker is left without a choice, changes nothing.
        if(data==null){
            return;
        }
        // Choosing a level resets every deeper level to empty and "点击选择", so a lower id never
        // belongs to an old parent. For example, a new city (310) clears county, township, village
        // and the sixth level.
        if (requestCode==300) {
            areaid1= data.getStringExtra("infoid");
            String name = data.getStringExtra("infoname");
        	tView1.setText(name);
            areaid2= "";
            tView2.setText("点击选择");
            areaid3= "";
            tView3.setText("点击选择");
            areaid4= "";
            tView4.setText("点击选择");
			areaid5= "";
             tView5.setText("点击选择");
			areaid6= "";
            tView6.setText("点击选择");
            
        	}else if (requestCode==310) {
                areaid2= data.getStringExtra("infoid");
                String name = data.getStringExtra("infoname");
            	tView2.setText(name);
                areaid3= "";
                tView3.setText("点击选择");
                areaid4= "";
                tView4.setText("点击选择");
			    areaid5= "";
                tView5.setText("点击选择");
			    areaid6= "";
                tView6.setText("点击选择");
                
		}else if(requestCode==320){
                areaid3= data.getStringExtra("infoid");
                String name = data.getStringExtra("infoname");
            	tView3.setText(name);
                areaid4= "";
                tView4.setText("点击选择");
			    areaid5= "";
                tView5.setText("点击选择");
			    areaid6= "";
                tView6.setText("点击选择");
                
		}else if(requestCode==330){
                areaid4= data.getStringExtra("infoid");
                String name = data.getStringExtra("infoname");
            	tView4.setText(name);
			    areaid5= "";
                tView5.setText("点击选择");
			    areaid6= "";
                tView6.setText("点击选择");
		}else if(requestCode==340){
			   areaid5= data.getStringExtra("infoid");
			   String name = data.getStringExtra("infoname");
			   tView5.setText(name);
			   areaid6= "";
			   tView6.setText("点击选择");
		}else if(requestCode==350){
			    areaid6= data.getStringExtra("infoid");
                String name = data.getStringExtra("infoname");
            	tView6.setText(name);
		}else if (requestCode == 1123) {
			String name = data.getStringExtra("infoname");
			time.setText(name);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jzfp_infosearch_list);
		isQuery = getIntent().getBooleanExtra(EXTRA_ISQUERY, false);
		isDelete = getIntent().getBooleanExtra(EXTRA_ISDELETE, false);
		String[] tables = {"t_tenant_fpsbbz", "t_tenant_fphsgnxx", "t_tenant_fptkbs", "t_fp_area", "t_tenant_fpzyzpyx", "t_tenant_fpkhh"};
		showWaitDialog("更新数据中...");
		initUI();
		// initData runs only from the callback handed to DataMgr.UpdateThread together with these
		// local tables. The first page is therefore requested when that thread invokes the
		// callback, after initUI has set up the list.
		new DataMgr.UpdateThread(mContext, tables, handler, new Runnable() {
			@Override
			public void run() {
				initData();
				closeWaitDialog();
			}
		}).start();
	}

	private Handler handler = new Handler();

	@Override
	protected void onResume() {
		super.onResume();

		// On later resumes in modify or delete mode, the list reloads from row 0 with the current
		// filters after 200 ms. mShowMoreHandler is used here only to post the delay. Query mode
		// keeps its list as it was.
		if(!isQuery && !flag) {
			mShowMoreHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					refreshFilter();
					refreshData(0,true);
				}
			}, 200);
		}
		flag=false;
	}
	/**
	 * Set when a request is sent and cleared in mHandler after any reply.
	 */
	private boolean refreshing = false;
}
