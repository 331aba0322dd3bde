/*
 * Shows a configured form: it sets the tableViewShow layout before the base class looks up views,
 * then makes the submit button call the table view's submit.
 */
package com.lorsavio.lib.config.activity;

import res.LayoutIds;

import android.os.Bundle;
import android.view.View;

public class TableViewShowActivity extends TableViewBasicActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void refreshUI() {
		try {
			setContentView(LayoutIds.tableViewShow);
			super.refreshUI();
			mSubmit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mTableView.submit();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
