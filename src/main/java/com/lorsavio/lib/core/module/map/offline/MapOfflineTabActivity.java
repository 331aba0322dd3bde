/*
 * Hosts the offline map screens as two tabs, each running a child activity through this group's
 * local activity manager. One tab shows all maps and the other shows downloaded maps. A back
 * button closes the whole group.
 */
package com.lorsavio.lib.core.module.map.offline;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import app.resid.DimenIds;
import app.resid.DrawableIds;
import app.resid.AppResourceIds;

public class MapOfflineTabActivity extends ActivityGroup {
	
	private void setupTabs() {
		ImageView backBtn = (ImageView) findViewById(DrawableIds.backButton);
		TextView title = (TextView) findViewById(DrawableIds.titleText);
		title.setText("离线地图");
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		final TabHost tabHost = (TabHost) findViewById(DrawableIds.tabHost);
		// The tab host must be bound to the local activity manager before any tab whose content is
		// an Intent is added.
		tabHost.setup(this.getLocalActivityManager());
		// The first tab has an icon but no label and opens the all-maps activity.
		tabHost.addTab(tabHost
				.newTabSpec("tab1")
				.setIndicator(
						"",
						getResources().getDrawable(
								DimenIds.allMapsTabIcon)).setContent(
						new Intent(this, MapOfflineAllActivity_Old.class)));
		// The second tab opens the downloaded-maps list, which supports deletion by long press.
		tabHost.addTab(tabHost
				.newTabSpec("tab2")
				.setIndicator(
						"",
						getResources().getDrawable(
								DimenIds.downloadedTabIcon)).setContent(
						new Intent(this, MapOfflineDownLoadedActivity_Old.class)));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(AppResourceIds.offlineTabLayout);
		// Any failure while building the tabs is printed and swallowed, so the screen stays open
		// without working tabs.
		try {
			setupTabs();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
