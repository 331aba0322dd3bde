/*
 * Base activity for a configured form screen. onCreate reads the menu, the title and the record
 * values from the launching intent, then asks DataMgr to refresh the form configuration with this
 * activity as the callback. initData parses the configuration JSON into mTableFormInfo, stores it
 * in config_formview and lets every cell update its base data. initUI may first run a table sync
 * on a background thread before calling refreshUI. refreshUI, which subclasses call after setting
 * their layout, binds the views and fills cell values from the network, a local table or the
 * intent, depending on the form's update type. mCellValue, the sync keys and mMenu are shared by
 * these steps, so onCreate must run before the configuration is parsed.
 */
package com.lorsavio.lib.config.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.ITableCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.ModuleRowInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TableFormInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.UpdateType;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.config.view.MyTabGroupModelView;
import com.lorsavio.lib.config.view.MyTableLayoutView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.business.DataMgr;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DebugLog;
import app.util.JsonUtil;
import app.util.StringUtils;

import org.json.JSONObject;

import res.AnimRes;
import res.ViewIds;

public abstract class TableViewBasicActivity extends BaseStatusActivity implements DataMgr.UiCallback {
	/**
	 * Key passed to DataMgr.refreshConfigVersionAndData, together with the config_formview table
	 * name and the menu's configure code.
	 */
	public static final String KEY="t_formview";
	protected MyTableLayoutView mTableView;
	protected TextView mTitle;
	protected View mSubmit;
	protected ImageView mBack;
	protected TableFormInfo mTableFormInfo;
	private Context mContext=TableViewBasicActivity.this;
	protected MyMenuPacelData mMenu;
	protected String mTitleName = "";
	private boolean isNeedSync;
	protected SharedPreferences mSp;
	private String syncIdKey;//同步id的字段key
	private String syncTabName;//同步表名
	private String receiveIdKey;//接收id的字段key
	/**
	 * Looked up in mCellValue under receiveIdKey when the configuration is parsed, and used as the
	 * filter value for both the network query and the local value query.
	 */
	private String receiveIdValue;
	protected Map<String,String> mExtraMap;//业务相关记录的值
	protected DataInfo mDataInfo;
	/**
	 * When false, the next onActivityResult skips refreshValue once and then sets this back to
	 * true.
	 */
	private boolean mNeedRefreshValue=true;

	/**
	 * Starts empty and is replaced, never merged, by the intent's dataInfo map, the first row of a
	 * network reply or the first local row; the cells are redrawn from it.
	 */
	protected Map<String,String> mCellValue=new HashMap<String, String>();//控件id的关键字字段参数，一般是主表id或者mobileid

	@Override
	public boolean initData(int version, String configStr,boolean needRefresh) {
		// Order matters: parsing sets mTableFormInfo, which refreshOwnInfoData walks. The result
		// reflects only that cell walk, not the version write.
		initConfigData(configStr);
		updateVersionInfo(version, configStr);
		return refreshOwnInfoData();
	}

	@Override
	public void initUI() {
		// DataMgr.updateAction runs off the main thread. The post back is inside the try, so the
		// wait dialog closes and refreshUI runs only if the update returns without throwing.
		if(isNeedSync)
		{
			showWaitDialog("更新数据中...", true);
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						DataMgr.updateAction(mContext, syncTabName);
						mUIInitHandler.post(new Runnable() {
							@Override
							public void run() {
								((BaseStatusActivity)mContext).closeWaitDialog();
								refreshUI();
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
		else
		{
			refreshUI();
		}
	}

	/**
	 * The handler is created while the activity is constructed, so the no-argument Handler binds
	 * to the main thread's Looper and its posted runnables may touch views.
	 */
	private Handler mUIInitHandler=new Handler();

	private void initConfigData(String configStr) {
		try {
			mTableFormInfo=(TableFormInfo)JsonUtil.getObjFromJson(configStr);
			syncIdKey=mTableFormInfo.getSyncIdKey();
			receiveIdKey=mTableFormInfo.getReceiveIdKey();
			// mCellValue must already hold the intent's record values from onCreate; otherwise
			// this lookup gives null.
			receiveIdValue=mCellValue.get(receiveIdKey);
			syncTabName=mTableFormInfo.getSyncTableName();
			isNeedSync=mTableFormInfo.isNeedSyncAfterSubmit();
			Map<String,String> extraMap=mTableFormInfo.getConfigExtraMap();
			if(!extraMap.isEmpty()&&extraMap.get("workflow")!=null)
			{
				mMenu.param=extraMap.get("workflow");//外部传递进来的参数优先级低，使用配置中的
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean updateVersionInfo(int version, String configStr) {
		// With SQLite's insert or replace, a row that breaks a uniqueness constraint is deleted
		// before the new row is inserted; the method returns Database.execSql's flag.
		String sql = "insert or replace into config_formview (code,version,configinfo) values (?,?,?);";
		Object[] vals = { mMenu.configureCode, version, configStr };
		boolean f = Database.execSql(mContext, sql, vals);
		if (f)
			return true;
		else
			return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			mSp= PreferenceManager.getDefaultSharedPreferences(this);
			Intent intent=getIntent();
			mTitleName=intent.getStringExtra("title");
			DataInfo menuInfo;
			// Extras may arrive wrapped in a "_bundle_" bundle or directly on the intent, and both
			// paths use the same "menu" and "dataInfo" keys.
			Bundle _bundle_=intent.getBundleExtra("_bundle_");
			if(_bundle_==null)
			{
				menuInfo=(DataInfo)intent.getParcelableExtra("menu");
				mDataInfo=intent.getParcelableExtra("dataInfo");
			}
			else
			{
				menuInfo=_bundle_.getParcelable("menu");
				mDataInfo=_bundle_.getParcelable("dataInfo");
			}
			// A missing menu extra throws here and ends in the error alert below.
			mMenu=(MyMenuPacelData)menuInfo.getObjectInfo();
			mExtraMap=(Map<String,String>)menuInfo.getMap();
			// Without a dataInfo extra, mCellValue stays the empty map from its initializer.
			if(mDataInfo!=null)mCellValue=(Map<String,String>)mDataInfo.getMap();
			DataMgr.refreshConfigVersionAndData(this, KEY,"config_formview", mMenu.configureCode, "get_form_config",this);
		} catch (Exception e) {
			e.printStackTrace();
			alertError("界面加载异常,请重新登录！");
		}
	}


	@Override
	protected void onStart() {
		super.onStart();
		log("onStart");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private boolean refreshOwnInfoData()
	{
		try {
			List<ModuleRowInfo> rowList=mTableFormInfo.getRowList();
			// Each cell refreshes its own base data with this activity as context. An exception in
			// any cell stops the loop and returns false; a null flag fails on unboxing and takes
			// the same path.
			for(ModuleRowInfo row:rowList)
			{
				List<ITableCell> cellList=row.getCellList();
				for(ITableCell cell:cellList)
				{
					DebugLog.log("TableViewShowActivity","准备更新控件基础数据："+cell.getType()+"-"+cell.getKey());
					Boolean updateFlag= cell.updateAction(this);
					if(updateFlag)DebugLog.log("TableViewShowActivity","控件基础数据更新成功："+cell.getType()+"-"+cell.getKey());
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public Map<String, String> getExtraMap() {
		return mExtraMap;
	}

	private void refreshValue()
	{
		// The last branch only redraws from the map already held, which comes from the intent or
		// an earlier load.
		if(mTableFormInfo.getUpdateType()==UpdateType.UpdateFromNet)
		{
			RequestSuccListener listener=new RequestSuccListener() {
				@Override
				public void doWhenSucc(String json) {
					List<JSONObject> dataList = JsonUtil.parseJsonArray(json);
					// Only the first object of the reply array is used, and its fields become the
					// whole new mCellValue.
					Map<String, String> cellValue = JsonUtil.parseJsonObject(dataList.get(0));
					mCellValue=cellValue;
					mTableView.refreshAllCellViews(mCellValue);
				}
			};
			ResultHandler rh=new ResultHandler(this, listener, false, true);
			JSONObject jo=new JSONObject();
			JSONObject jo_value=new JSONObject();
			try {
				jo.put("code", "GET_FORM_DATA");
				jo_value.put("model",mTableFormInfo.getUpdateModel());
				// The value found under receiveIdKey is sent under the syncIdKey name; e.g.
				// syncIdKey "id" with receiveIdValue "42" gives value {"model": ..., "id": "42"}.
				jo_value.put(syncIdKey,receiveIdValue);
				jo.put("value",jo_value);
			} catch (Exception e) {
				e.printStackTrace();
			}
			showWaitDialog("获取数据信息中,请稍后...",true);
			WorkLogic.requestJson(this, "NI_MOBILE", jo, rh, 0);
		}
		else if(mTableFormInfo.getUpdateType()==UpdateType.UpdateFromLocal)
		{
			queryLocal(mTableFormInfo.getSyncTableName(), receiveIdValue);
		}
		else
		{
			mTableView.refreshAllCellViews(mCellValue);
		}
	}

	protected void refreshUI()
	{
		// Views are looked up in the layout the subclass set before calling this method, so
		// setContentView must come first.
		mTableView=(MyTableLayoutView)findViewById(ViewIds.tableView);
		mTitle=(TextView)findViewById(ViewIds.title);
		mSubmit=findViewById(ViewIds.submit);
		mBack=(ImageView)findViewById(ViewIds.back);
		mTitle.setText(mTitleName);
		String fTitle=mTableFormInfo.getTitle();
		// A non-empty form title overrides the title from the intent.
		if(!StringUtils.isEmpty(fTitle))mTitle.setText(fTitle);
		if(mTableFormInfo.isNeedShowSubmitBtn())
		{
			mSubmit.setVisibility(View.VISIBLE);
		}
		else
		{
			// INVISIBLE rather than GONE keeps the space the button occupies in the layout.
			mSubmit.setVisibility(View.INVISIBLE);
		}
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		mTableView.setData(mTableFormInfo);
		mTableView.setMenuData(mMenu);
		// Values are loaded only after setData and setMenuData have given the table its form and
		// menu.
		refreshValue();
		MyTabGroupModelView tabGroupModelView=mTableView.getmTabGroupView();
		if(tabGroupModelView!=null)
		{
			tabGroupModelView.showDefaultFragment();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			log("TableViewBasicActivity onActivityResult");
			// The flag is a one-shot skip: a caller that set it to false avoids one refresh, and
			// the reset here makes the next result refresh again.
			if(mNeedRefreshValue)
			{
				refreshValue();
			}
			else
			{
				mNeedRefreshValue=true;
			}

			// Results the table view does not consume go to the fragment currently shown in the
			// tab group, if there is one.
			if(!mTableView.onActivityResultAction(requestCode,resultCode,data))
			{
				log("TableViewBasicActivity onActivityResult 未处理完，返到fragment进行处理。");
				MyTabGroupModelView tabGroupModelView=mTableView.getmTabGroupView();
				if(tabGroupModelView!=null) {
					tabGroupModelView.getCurrentShowFragment().onActivityResult(requestCode, resultCode, data);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 按同步id查询本地表并刷新控件值
	 */
	private boolean queryLocal(String tableName,String keyValue)
	{
		try {

			// Table and column names are concatenated because SQL identifiers cannot be bound as
			// parameters; only the key value is bound. For table t and syncIdKey id, this reads
			// select * from t where id = ?.
			String sql="select * from "+tableName+" where "+syncIdKey+" = ?";
			log("本地查询sql："+sql);
			List<Map<String,String>> dataList = Database.execQuery(this, sql, new String[]{keyValue});
			// An empty result shows an alert and leaves mCellValue and the views unchanged.
			if(dataList.isEmpty())
			{
				CommonTools.alert(mContext, "无数据信息", 2);
				return false;
			}
			mCellValue = dataList.get(0);//取本地数据第一条
			mTableView.refreshAllCellViews(mCellValue);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public void back() {
		try {
			mTableView.clearAllImgs();
			Intent data = new Intent();
			// The caller receives the table's unread count and this menu's feature code, with
			// result code 1.
			data.putExtra("unread", mTableView.getUnreadCount());
			data.putExtra("featurecode", mMenu.featureCode);
			setResult(1, data);
			finish();
			// Called after finish so the back animation replaces the default transition.
			overridePendingTransition(AnimRes.backIn,AnimRes.backOut);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setmNeedRefreshValue(boolean mNeedRefreshValue) {
		this.mNeedRefreshValue = mNeedRefreshValue;
	}

	public MyMenuPacelData getMenu() {
		return mMenu;
	}

	public TableFormInfo getTableFormInfo() {
		return mTableFormInfo;
	}

	public MyTableLayoutView getmTableView() {
		return mTableView;
	}
}
