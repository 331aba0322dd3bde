/*
 * Collects several filled-in records of one module and uploads them together. The add button opens
 * SingleInfoShowActivity with request code 1, and each returned MenuInfo is appended to
 * data_infos, the list the adapter shows. Results for requestCode 458 replace the record at the
 * returned position. Reset clears the list and delItem removes one entry, each after a confirm
 * dialog. Submit flattens each record's parameters into a key/value map and sends all of them as
 * SAVE_CARD_MULTI with the store id as header. doWhenSucc then alerts and closes the screen.
 */
package com.lorsavio.lib.config.activity;

import res.DrawableRes2;
import res.LayoutIds;
import res.AnimRes;
import res.ViewIds;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.menu.MenuInfo;
import com.lorsavio.lib.base.domain.menu.ParamsInfo;
import com.lorsavio.lib.config.adapter.InfoShowAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.RequestClient;
import app.net.RequestSuccListener;
import app.net.ResultHandler;

import app.info.CommonTools;

@SuppressWarnings("deprecation")
public class MultiInfoShowActivity extends BaseStatusActivity implements RequestSuccListener {

	private final String TAG = "MultiInfoShowActivity";
	/**
	 * A caller must use this request code for a returned record to replace an existing entry; code
	 * 1 is used for adding.
	 */
	public static final int requestCode = 458;
	private MultiInfoShowActivity mContext = this;
	private ListView mLv;
	private InfoShowAdapter mAdapter;
	private MenuInfo mModuleInfo;
	private TextView mTitle;
	private SharedPreferences mSp = null;
	private String mTitleName = "";
	
	/**
	 * Shared by the adapter, the dialogs and submit. Each change is followed by
	 * notifyDataSetChanged or by a new adapter, so the list view stays in step.
	 */
	final List<MenuInfo> data_infos = new ArrayList<MenuInfo>();
	
	private void initUI() {
		mLv = (ListView) findViewById(ViewIds.list_view);
		TextView reSet = (TextView) findViewById(ViewIds.reset);
		TextView add = (TextView) findViewById(ViewIds.add);
		TextView submit = (TextView) findViewById(ViewIds.submit);
		TextView back = (TextView) findViewById(ViewIds.back);
		mTitle = (TextView) findViewById(ViewIds.title_text);
		mTitle.setText(mTitleName);
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mContext.back();
			}
		});
		add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(mContext,SingleInfoShowActivity.class);
				DataInfo data = new DataInfo();
				data.setObjectInfo(mModuleInfo);
				it.putExtra("datainfo", data);
				it.putExtra("title", "信息选择");
				it.putExtra("type",2);
				// Request code 1 marks an add, and onActivityResult appends the record that comes
				// back.
				startActivityForResult(it,1);
			}
		});
		reSet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With nothing to clear the button does nothing, not even show a dialog.
				if(data_infos != null && !data_infos.isEmpty())
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
					builder.setIcon(DrawableRes2.dialog_icon);
					builder.setTitle("确认  清空数据?");
					builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							data_infos.clear();
							// mAdapter exists here because records are only added in
							// onActivityResult, which also creates it.
							mAdapter.notifyDataSetChanged();
						}
					});
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
						}
					});
					AlertDialog dlg = builder.create();
					dlg.show();
				}
			}
		});
	}

	private void submit() {
		if(data_infos.isEmpty())
		{
			CommonTools.alert(mContext, "暂无可提交数据", 2);
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setIcon(DrawableRes2.dialog_icon);
		builder.setTitle("确认  数据上报?");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mContext.showWaitDialog("数据提交中,请稍后...", true);
				Map<String,String> head = new HashMap<String,String>();
				List<Map<String,String>> lm = new ArrayList<Map<String,String>>();
				try {
					// The store id comes from the preference shop_id_2 and is empty when that
					// preference is not set.
					head.put("storeid", mSp.getString("shop_id_2", ""));
					for(int i=0;i<data_infos.size();i++)
					{
						Map<String,String> map = new HashMap<String,String>();
						// gps and image parameters are skipped, selectview parameters send
						// getSelectId, and every other type sends getControlsInfo. For example,
						// {name: text "A", city: selectview id "7", pic: image} becomes {name=A,
						// city=7}. An exception here, such as a null type, is printed and the maps
						// built so far are still sent.
						Collection<ParamsInfo> ms = data_infos.get(i).getParamsMap().values();
						for (ParamsInfo pm : ms) {
							if(pm.getType().equals("gps")){
								continue;
							}
							if(pm.getType().equals("image")){
								continue;
							}
							if(pm.getType().equals("selectview")){
								map.put(pm.getKey(), pm.getSelectId());
								continue;
							}
							map.put(pm.getKey(), pm.getControlsInfo());
						}
						lm.add(map);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				ResultHandler handler = new ResultHandler(mContext, mContext, false, true);
				// The header and every record map go out in one request under the model of the
				// launching menu entry.
				RequestClient.requestMulti(mContext,"SAVE_CARD_MULTI",mModuleInfo.getModel(),head,lm, handler, 0);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		AlertDialog dlg = builder.create();
		dlg.show();
	}

	@Override
	public void back() {
		// overridePendingTransition is called right after finish, so the back animation applies to
		// this close.
		mContext.finish();
		overridePendingTransition(AnimRes.back_enter,
				AnimRes.back_exit);
	}
		
	
	
	/**
	 * position indexes data_infos. The empty catch swallows any error during removal, so an
	 * out-of-range index leaves the list unchanged without a message.
	 */
	public void delItem(final int position){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(DrawableRes2.dialog_icon);
		builder.setTitle("确认  删除该项?");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					data_infos.remove(position);
					mAdapter.notifyDataSetChanged();
					System.gc();
				} catch (Exception e) {
				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		AlertDialog dlg = builder.create();
		dlg.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An add result appends the record and rebuilds the adapter, which also creates the
		// adapter on the first add.
		if(requestCode == 1 && resultCode == SingleInfoShowActivity.resultCode)
		{
			try {
				DataInfo data_info = new DataInfo();
				// The new DataInfo above is replaced at once by the extra. A result without that
				// extra throws here, and the exception is printed.
				data_info = data.getParcelableExtra("datainfo");
				MenuInfo m = (MenuInfo) data_info.getObjectInfo();
				data_infos.add(m);
				mAdapter = new InfoShowAdapter(this, data_infos);
				mLv.setAdapter(mAdapter);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}	
		// An edit result overwrites the entry at the returned position. If the "position" extra is
		// missing, the default -1 makes set throw IndexOutOfBoundsException.
		if(requestCode == MultiInfoShowActivity.requestCode && resultCode == SingleInfoShowActivity.resultCode)
		{
			DataInfo data_info = new DataInfo();
			data_info = data.getParcelableExtra("datainfo");
			int position = data.getIntExtra("position", -1);
			MenuInfo m = (MenuInfo) data_info.getObjectInfo();
			data_infos.set(position, m);
			mAdapter = new InfoShowAdapter(this, data_infos);
			mLv.setAdapter(mAdapter);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.multi_info_show);
		mSp = PreferenceManager.getDefaultSharedPreferences(mContext);
		Intent it = getIntent();
		mTitleName = it.getStringExtra("title");
		// The "datainfo" extra is required, and its object must be a MenuInfo; it feeds both the
		// add screen and the model used on submit.
		mModuleInfo = (MenuInfo) ((DataInfo)it.getParcelableExtra("datainfo")).getObjectInfo();
		initUI();
	}

	@Override
	public void doWhenSucc(String resultCode) {
		CommonTools.alert(mContext, "处理成功", 1);
		back();
	}
}
