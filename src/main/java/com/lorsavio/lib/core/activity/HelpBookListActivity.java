/*
 * Shows the help-manual list. It first asks DataMgr to update the "t_saft_data" table, then reads
 * the rows with AppQueries, and only then builds the list. Tapping an item passes that
 * SaftDataInfo to HelpHtmlActivity.
 */
package com.lorsavio.lib.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.core.domain.SaftDataInfo;

import app.ui.AppListAdapter;

import res.R;

import app.helper.AppQueries;

import java.util.List;

import app.business.DataMgr;

public class HelpBookListActivity extends BaseStatusActivity  {

	private ImageView backButton;
	private TextView titleView;
	private List<SaftDataInfo> saftInfos;
	private ListView listView;
	
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sfa_v5_activity_help_book_list);
        initData();
    }

    /**
     * Views are wired inside the finish callback, so saftInfos is loaded before the adapter and
     * click listener use it; until then the list has no adapter.
     */
    private void initData(){
    	DataMgr.updateOnUiThread(this, "t_saft_data",new DataMgr.FinishListener() {
			@Override
			public void finishUpdate() {
				saftInfos = AppQueries.fetchSaftfromTable(HelpBookListActivity.this);
				initUI();
			}
		},true);
    }

    private void initUI(){
    	// Any exception while wiring views is printed and swallowed, which leaves the screen
    	// without a working list.
    	try {
    		backButton = (ImageView) findViewById(R.id.iv_back);
        	titleView =  (TextView)findViewById(R.id.tv_title);
        	listView =(ListView)findViewById(R.id.lv_saftlist);
        	titleView.setText("帮助手册列表");
        	backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					back();
				}
			});
        	
        	AppListAdapter adapter = new AppListAdapter(this, saftInfos);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int i, long arg3) {
					// i indexes the same saftInfos list handed to the adapter, and the item
					// travels as a Serializable extra under "saftDataItem".
					SaftDataInfo reportModelInfo = saftInfos.get(i);
					Intent intent = new Intent(HelpBookListActivity.this,
							HelpHtmlActivity.class);
					intent.putExtra("saftDataItem", reportModelInfo);
					startActivity(intent);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
        
    }
	
}
