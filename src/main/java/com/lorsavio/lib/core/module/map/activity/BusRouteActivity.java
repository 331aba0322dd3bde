/*
 * Lists the bus routes passed in the "busRouteInfo" extra and returns the user's choice to the
 * caller as a result code. Picking a route returns code 9 with its position and route item.
 * Choosing the other-route radio button returns 10, and any other radio button except the bus one
 * returns 11. Every choice sets the result and then calls back().
 */
package com.lorsavio.lib.core.module.map.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import adapter2.BusLineAdapter;
import app.resid.AppResourceIds;
import app.resid.DrawableIds;

import java.io.Serializable;
import java.util.List;

/**
 * 公交出行选择方式界面
 *
 */
public class BusRouteActivity extends BaseStatusActivity {
	/**
	 * Comes from the DataInfo extra, and each element must be Serializable to be put in the result
	 * intent.
	 */
	private List routeList;
	private ListView listView;
	private RadioButton busRadio;

	/**
	 * 初始化界面
	 */
	private void initUI() {
		ImageView iv_back = (ImageView) findViewById(DrawableIds.backButton);
		TextView tv_title = (TextView) findViewById(DrawableIds.titleText);
		// 获取radio组
		RadioGroup routeRadioGroup = (RadioGroup) findViewById(DrawableIds.routeRadioGroup);

		Intent intent = getIntent();
		DataInfo dataInfo = (DataInfo) intent.getParcelableExtra("busRouteInfo");
		routeList = dataInfo.getList();

		busRadio = (RadioButton) findViewById(DrawableIds.busRadio);
		listView = (ListView) findViewById(DrawableIds.busRouteList);

		tv_title.setText("公交查询");
		// Checked before the listener is attached, so this initial check does not send a result.
		busRadio.setChecked(true);

		routeRadioGroup.setOnCheckedChangeListener(new RadioCheckedListener());
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				back();
			}
		});

		listView.setOnItemClickListener(new RouteItemClickListener());

		BusLineAdapter busAdapter = new BusLineAdapter(this, routeList);
		listView.setAdapter(busAdapter);

	}


	/**
	 * 选择结果
	 */
	private class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == DrawableIds.otherRouteRadio) {
				// The result is set before back() is called, because Android delivers only a
				// result set before the activity finishes.
				setResult(10);
				back();
			} else if (checkedId == DrawableIds.busRadio) {
				busRadio.setChecked(false);
			} else {
				setResult(11);
				back();
			}
		}
	}

	/**
	 * 条目点击监听器
	 */
	private class RouteItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// 用Intent传值
			Intent intent = new Intent();
			// 构造数据,区分点击的是哪一条
			intent.putExtra("position", position);
			// The cast requires the list element to implement Serializable; if it does not, a
			// ClassCastException is thrown here.
			intent.putExtra("busListItem", (Serializable) routeList.get(position));
			setResult(9, intent);
			back();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initUI, which looks up its views.
		setContentView(AppResourceIds.activityBusRoute);

		// 初始化UI
		initUI();
	}

}
