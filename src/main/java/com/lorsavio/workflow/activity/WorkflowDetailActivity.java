/*
 * Shows one approval step read-only. initUI expects a parcelable "dataInfo" extra holding a
 * DataInfo that wraps an Ag_ApprovalInfo, plus a separate "title" extra. It fills the status,
 * actor name, formatted end time and comments from that object, and the back icon closes the
 * screen.
 */
package com.lorsavio.workflow.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import detailres.DetailLayoutIds;
import app.res.ViewIds;

import app.util.DateUtils;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.Ag_ApprovalInfo;

public class WorkflowDetailActivity extends BaseStatusActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		log("onCreate");
		super.onCreate(savedInstanceState);
		setContentView(DetailLayoutIds.workflowDetail);

		initUI();
	}

	private void initUI() {
		ImageView backIv = (ImageView) findViewById(ViewIds.backView);
		TextView titleTv = (TextView) findViewById(ViewIds.titleView);
		TextView statusTv = (TextView) findViewById(ViewIds.statusView);
		TextView nameTv = (TextView) findViewById(ViewIds.nameView);
		TextView timeTv = (TextView) findViewById(ViewIds.timeView);
		TextView commentTv = (TextView) findViewById(ViewIds.commentView);
		Parcelable ag_ApprovalInfo_parcelable = getIntent().getParcelableExtra("dataInfo");
		// Both casts need the extra to exist and to be a DataInfo wrapping an Ag_ApprovalInfo;
		// otherwise screen setup throws here.
		Ag_ApprovalInfo ag_ApprovalInfo = (Ag_ApprovalInfo) ((DataInfo) ag_ApprovalInfo_parcelable).getObjectInfo();
		// The title comes from its own extra, not from the approval object.
		String title = getIntent().getStringExtra("title");
		titleTv.setText(title);
		statusTv.setText(ag_ApprovalInfo.getStatus());
		nameTv.setText(ag_ApprovalInfo.getActorName());
		// The raw end time is passed through DateUtils.formatDate before it is shown.
		timeTv.setText(DateUtils.formatDate(ag_ApprovalInfo.getEndTime()));
		commentTv.setText(ag_ApprovalInfo.getComments());

		backIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}

}
