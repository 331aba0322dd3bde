/*
 * Shows a visit-plan item's store details and the store's order summary, then lets the user start
 * or continue the visit. onCreate reads the plan id, store coordinates and status from the Intent,
 * binds the views, and calls refreshData. The response to refreshData fills mStoreId and
 * mStoreName, and only then does it chain into getAllInfo, because that query filters on the store
 * id. Tapping submit runs either the geofence check or readyToEnter directly. Both paths end in
 * enterVisitMenu, which saves the store and plan ids to the default SharedPreferences, opens
 * QkVistPlanMenuActivity, submits a store entry with a fresh location, and finishes.
 */
package com.lorsavio.legwork.yxzwt;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.VisitItemInfo;
import com.lorsavio.locate.bean.LocationInfo;
import com.lorsavio.locate.support.LocateManager;

import app.info.CommonTools;
import app.locate.LocationReceiver;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.shop.ShopEntryActivity;
import app.util.NumberUtils;
import app.util.StringUtils;
import app.util2.ActivityUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QkVistPlanNewLastInfoActivity extends BaseStatusActivity
{
	public static final String EXTRA_PLANID = "EXTRA_PLANID";
	public static final String EXTRA_STORELNG = "EXTRA_STORELNG";
	public static final String EXTRA_STORELAT = "EXTRA_STORELAT";
	public static final String EXTRA_STATUS = "EXTRA_STATUS";
	
	private String mStoreId;
	private String mStoreName;
	private String mStoreLng;
	private String mStoreLat;
	/**
	 * Default radius compared against AMapUtils.calculateLineDistance in check; onCreate replaces
	 * it with the stored "geofencerange" preference, which also falls back to 500.
	 */
	private float mGeoFenceRange = 500.0F;
	
	private String mPlanId;
	/**
	 * Defaults to 1 when the Intent has no EXTRA_STATUS. A value of 1 selects the start-visit
	 * texts and the status update in readyToEnter; any other value takes the continue-visit path.
	 */
	private int mPlanStatus;
	
	private TextView nameView;
	private TextView addrView;
	private TextView contactView;
	private TextView phoneView;
	private TextView lastVisitInTimeView;
	private TextView lastVisitOutTimeView;
	private TextView remarkView;
    private TextView shopBound;
	
	private TextView lastOrder;
	private TextView totalSales;
	
	private Context mContext = this;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visitplan_lastinfo_qk);
		mGeoFenceRange = PreferenceManager.getDefaultSharedPreferences(this).getFloat("geofencerange", 500);
		mPlanId = getIntent().getStringExtra(EXTRA_PLANID);
		mStoreLng = getIntent().getStringExtra(EXTRA_STORELNG);
		mStoreLat = getIntent().getStringExtra(EXTRA_STORELAT);
		mPlanStatus = getIntent().getIntExtra(EXTRA_STATUS, 1);
		initUI();
		refreshData();
	}
	
	/**
	 * Queries the visit_plan_dt_no model for rows whose itemid equals mPlanId and fills the store
	 * fields from the first row only. If the array is empty, mStoreId stays null and submit later
	 * shows the system-error alert. If a read key is absent, getString throws a JSONException,
	 * which is caught below, and the remaining fields and getAllInfo are skipped.
	 */
	private void refreshData()
	{
		showWaitDialog("加载界面中...", true);
		ResultHandler resultHandler = new ResultHandler(this, new RequestSuccListener()
		{
			public void doWhenSucc(String result)
			{
				try
				{
					JSONObject resultObject = new JSONObject(result);
					JSONArray jarray = resultObject.getJSONArray("visit_plan_dt_no");
					if(jarray.length() > 0)
					{
						JSONObject jobj = jarray.getJSONObject(0);
						mStoreId = jobj.getString("storeid");
						mStoreName = jobj.getString("storename");
						nameView.setText(mStoreName);
						addrView.setText(jobj.getString("storeaddr"));
						contactView.setText(jobj.getString("username"));
						phoneView.setText(jobj.getString("tel"));
						lastVisitInTimeView.setText(jobj.getString("lastvisitstm"));
						lastVisitOutTimeView.setText(jobj.getString("lastvisitetm"));
						remarkView.setText(jobj.getString("summary"));
						// This is chained here rather than called from onCreate because its filter
						// needs the store id that was just read.
						getAllInfo();
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		});
		JSONObject pm = new JSONObject();
		JSONObject value = new JSONObject();
		JSONArray filters = new JSONArray();
		JSONObject filter = new JSONObject();
		try
		{
			pm.put("code", "GET_QUERY_DATA");
			value.put("model", "visit_plan_dt_no");
			filter.put("name", "itemid");
			filter.put("operation", FilterOperation.EQUAL);
			filter.put("value", mPlanId);
			filters.put(filter);
			value.put("filters", filters);
			pm.put("value", value);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		WorkLogic.requestJson(this, "NI_MOBILE", pm, resultHandler, 0);
	}
	
	/**
	 * Requests two models in one call by listing both names, comma-separated, in the model field,
	 * then reads each from its own key in the response. If a latest order row exists, lastOrder
	 * becomes a link that opens the qk_lastorder_detail form with that order's id; otherwise it
	 * reads 无订单.
	 */
	private void getAllInfo()
	{
		ResultHandler resultHandler = new ResultHandler(this, new RequestSuccListener()
		{
			public void doWhenSucc(String result)
			{
				try
				{
					JSONObject resultObject = new JSONObject(result);
					// getJSONArray throws if this key is absent, and the catch then skips the
					// sales total as well.
					JSONArray jarray = resultObject.getJSONArray("jxs_order_info_last");
					if (jarray.length()>0)
                    {
                        lastOrder.setText("点击查看");
                        final String lastOrderId=jarray.getJSONObject(0).getString("id");
                        lastOrder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String,String> queryParam=new HashMap<>();
                                queryParam.put("id",lastOrderId);
                                ActivityUtil.gotoAction(mContext, "com.lorsavio.legwork.configuration.activity.ConfigFormActivity", "qk_lastorder_detail", "qk_lastorder_detail", queryParam,null, 200);
                            }
                        });
                    }
					else
                    {
                        lastOrder.setText("无订单");
                    }

					JSONArray jarray1 = resultObject.getJSONArray("jxs_order_info_sub");
					// Each row overwrites totalSales, so with several rows the last one is shown,
					// and with none the layout's own text stays. Empty counts become 0: a
					// largernum of "" and a smallnum of "6" give 0箱6瓶.
					for (int j=0;j<jarray1.length();j++)
                    {
                        JSONObject object=jarray1.getJSONObject(j);
                        String largernum=object.getString("largernum");
                        String smallnum=object.getString("smallnum");

                        if (StringUtils.isEmpty(largernum))
                        {
                            largernum="0";
                        }
                        if (StringUtils.isEmpty(smallnum))
                        {
                            smallnum="0";
                        }

                        totalSales.setText(largernum+"箱"+smallnum+"瓶");
                    }

				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				System.out.println(result);
			}
		});
		JSONObject pm = new JSONObject();
		JSONObject value = new JSONObject();
		JSONArray filters = new JSONArray();
		JSONObject filter = new JSONObject();
		try
		{
			pm.put("code", "GET_QUERY_DATA");
			value.put("model", "jxs_order_info_sub,jxs_order_info_last");
			filter.put("name", "storeid");
			filter.put("operation", FilterOperation.EQUAL);
			filter.put("value", mStoreId);
			filters.put(filter);
			value.put("filters", filters);
			pm.put("value", value);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		WorkLogic.requestJson(this, "NI_MOBILE", pm, resultHandler, 0);
	}

	/**
	 * Binds the views and picks the title and button text from mPlanStatus: 1 shows the last-visit
	 * title and the start-visit button, and any other value shows the current-visit title and the
	 * continue-visit button.
	 */
	private void initUI()
	{
		TextView titleView = (TextView) findViewById(R.id.title);
		ImageView backView = (ImageView) findViewById(R.id.btn_back);
		Button submitBtn = (Button) findViewById(R.id.btn_submit);
		nameView = (TextView) findViewById(R.id.visititem_name);
		addrView = (TextView) findViewById(R.id.visititem_addr);
		contactView = (TextView) findViewById(R.id.visititem_contact);
		phoneView = (TextView) findViewById(R.id.visititem_phone);
		lastVisitInTimeView = (TextView) findViewById(R.id.visititem_lastintime);
		lastVisitOutTimeView = (TextView) findViewById(R.id.visititem_lastouttime);
		remarkView = (TextView) findViewById(R.id.visititem_remark);
		lastOrder = (TextView) findViewById(R.id.last_order);
        shopBound = (TextView) findViewById(R.id.shop_bound);
		totalSales = (TextView) findViewById(R.id.total_sales);
		if(mPlanStatus == 1)
		{
			titleView.setText("上次拜访信息");
			submitBtn.setText("开始拜访");
		}
		else
		{
			titleView.setText("本次拜访信息");
			submitBtn.setText("继续拜访");
		}
		backView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				back();
			}
		});

		// Opens the qk_shop_bound form, passing the current store id as storeid; that id is still
		// null until refreshData has filled it.
		shopBound.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Map<String,String> params=new HashMap<>();
                params.put("storeid",mStoreId);
                ActivityUtil.gotoAction(mContext, "com.lorsavio.legwork.configuration.activity.ConfigFormActivity", "qk_shop_bound", "qk_shop_bound", params, null, 555);
            }
        });
		submitBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Guards against entering the visit before refreshData has supplied a store id.
				if(TextUtils.isEmpty(mStoreId))
				{
					CommonTools.alert(QkVistPlanNewLastInfoActivity.this, "系统异常，请重新进入该界面！", 2);
					return;
				}
				SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(QkVistPlanNewLastInfoActivity.this);
				// The geofence check runs only when the isusegeofence preference is true; when the
				// preference is unset, it is skipped.
				boolean isUseGeoFence = pref.getBoolean("isusegeofence", false);
				if(isUseGeoFence)
				{
					check();
				}
				else
				{
					readyToEnter();
				}
			}
		});
	}
	
	/**
	 * When a location arrives, the check passes only if that point lies strictly closer to the
	 * store than mGeoFenceRange. For example, with a range of 500, a distance of 499.9 passes and
	 * exactly 500 fails.
	 */
	private void check()
	{
		showWaitDialog("正在核对信息，请稍后...", true);
		LocateManager.INSTANCE.startMainLocationClient(new LocationReceiver()
		{
			public void onReceive(LocationInfo locationInfo)
			{
				String lat = locationInfo.getLat();
				String lng = locationInfo.getLng();
				double dlat = NumberUtils.parseDouble(lat);
				double dlng = NumberUtils.parseDouble(lng);
				boolean currentPass = false;
				// A latitude or longitude of 0 counts as no usable fix, so the check fails instead
				// of measuring from that point.
				if(dlat != 0 && dlng != 0)
				{
					LatLng lt1 = new LatLng(dlat, dlng);
					LatLng lt2 = new LatLng(NumberUtils.parseDouble(mStoreLat), NumberUtils.parseDouble(mStoreLng));
					if(AMapUtils.calculateLineDistance(lt1, lt2) < mGeoFenceRange)
					{
						currentPass = true;
					}
				}
				// The wait dialog is closed before either branch, so it does not stay over the
				// next screen or over the alert.
				closeWaitDialog();
				if(currentPass)
				{
					readyToEnter();
				}
				else
				{
					AlertDialog.Builder ab = new AlertDialog.Builder(QkVistPlanNewLastInfoActivity.this);
					ab.setTitle("提示信息");
					ab.setMessage("请在规定的范围内进行拜访操作！");
					ab.setNegativeButton("确定", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					});
					AlertDialog ad = ab.create();
					ad.show();
				}
				
			}
		});
	}
	
	/**
	 * For a plan that has not been started (status 1), this first sets the plan's status to 2
	 * through VisitItemInfo and enters the menu from that request's callback. For any other status
	 * it enters at once.
	 */
	private void readyToEnter()
	{
		if(mPlanStatus == 1)
		{
			ResultHandler resultHandler = new ResultHandler(this,new RequestSuccListener()
			{
				public void doWhenSucc(String result)
				{
					enterVisitMenu();
				}
			});
			VisitItemInfo.updateVisitPlanStatus(this, mPlanId, 2, resultHandler);
		}
		else
		{
			//继续拜访
			enterVisitMenu();
		}
	}
	
	private void enterVisitMenu()
	{
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor ed = pref.edit();
		// No extras are put on the Intent below; the store and plan ids are handed on through
		// these preference keys.
		ed.putString("shop_id_2", mStoreId);
		ed.putString("shop_name_2", mStoreName);
		ed.putString("visitplan_curritemid", mPlanId);
		// commit writes synchronously, so the keys are stored before QkVistPlanMenuActivity is
		// started.
		ed.commit();
		Intent intent = new Intent(this,QkVistPlanMenuActivity.class);
		startActivity(intent);
		// A fresh location is requested, and the store entry is submitted with it through
		// ShopEntryActivity.submitJrmd after the menu has been opened.
		LocateManager.INSTANCE.startMainLocationClient(new LocationReceiver()
		{
			public void onReceive(LocationInfo locationInfo)
			{
				ShopEntryActivity.submitJrmd(mContext, mStoreId, mStoreName, locationInfo, null);
			}
		});
		// Finishing removes this screen, so going back from the menu does not return here.
		finish();
	}
}
