/*
 * Shows inspection submissions as a scrolling list inside InspectSubmitListActivity, one row per
 * InspectSubmitInfo. onCreateView inflates the list layout, and onActivityCreated then binds an
 * adapter to mDataList. setData refills that same list in place. Each row shows the submitter, the
 * time, the risk level, the status, a phone number and a distance, and its clicks open the
 * result-submit screen, a phone call, navigation or a detail form. Results from these screens go
 * to the hosting activity rather than to this fragment.
 */
package com.lorsavio.legwork.project.dylyj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.InspectSubmitInfo;
import com.lorsavio.legwork.project.dylyj.activity.DylyjInspectResultSubmitActivity;
import com.lorsavio.legwork.project.dylyj.activity.InspectSubmitListActivity;
import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;
import com.lorsavio.lib.view.LabelIconView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.click.DebouncedClickListener;
import app.util2.ActivityUtil;
import app.util2.FileOpenUtils;
import app.util2.NavigationUtil;

/**
 * 巡检
 */
public class DylyjInspectDataShowFragment extends Fragment {
    private BaseHelperAdapter mAdapter;
    /**
     * The adapter keeps this exact list object, so setData must change its contents and never
     * assign a new list.
     */
    private List<InspectSubmitInfo> mDataList = new ArrayList<InspectSubmitInfo>();
    private InspectSubmitListActivity activity;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be an InspectSubmitListActivity, or this cast throws ClassCastException.
        activity = (InspectSubmitListActivity) getActivity();
        initUI();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.common_listview,container,false);
        return rootView;
    }

    private void initUI() {
        // This is non-null here because onCreateView has already returned the inflated layout.
        View rootView = getView();
        ListView lv_panel = rootView.findViewById(R.id.panel_listview);
        // If setData ran before this point, mDataList is already filled and the new adapter shows
        // those rows at once.
        lv_panel.setAdapter(mAdapter = new BaseHelperAdapter<InspectSubmitInfo>(activity, R.layout.dylyj_list_item_inspectdata, mDataList) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final InspectSubmitInfo item) {
                View itemView = helper.getView();
                TextView storeNameView = (TextView) helper.getView(R.id.storeName);
                TextView statusView = (TextView) helper.getView(R.id.statusView);
                TextView troubleView = (TextView) helper.getView(R.id.troubleView);
                TextView timeView = (TextView) helper.getView(R.id.timeView);
                View btn = helper.getView(R.id.btn);
                LabelIconView mobileView = (LabelIconView) helper.getView(R.id.mobileView);
                LabelIconView distanceView = (LabelIconView) helper.getView(R.id.distanceView);

                storeNameView.setText(item.getSubmitorname());
                timeView.setText(item.getDatatime());
                troubleView.setText("隐患级别:" + item.getRisk_level());
                String status = item.getStatus();
                // An empty status is shown as "未处理". Only the exact string "已处理" hides the action
                // button below.
                if (TextUtils.isEmpty(status)) status = "未处理";
                statusView.setText(status);


                if ("已处理".equals(status)) {
                    //显示已处理，不可再处理
                    btn.setVisibility(View.GONE);
                } else {
                    // Rows are recycled, so visibility and the listener are set again on every
                    // bind. Without this, a row reused from a "已处理" item would keep its button
                    // hidden.
                    btn.setVisibility(View.VISIBLE);
                    btn.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onNoDoubleClick(View view) {
                            Intent intent = new Intent(activity, DylyjInspectResultSubmitActivity.class);
                            intent.putExtra("EXTRA_DATA", item.getBb_patrol_id());
                            intent.putExtra("param", item.getDescribe());
                            // The activity, not this fragment, starts the screen, so the result
                            // arrives in the activity's onActivityResult with request code 2115.
                            activity.startActivityForResult(intent, 2115);
                        }
                    });
                }

                final String mobile = item.getContacts_mobile();
                // The visibility is reset for both cases for the same recycling reason.
                if (TextUtils.isEmpty(mobile)) {
                    mobileView.setVisibility(View.GONE);
                } else {
                    mobileView.setContent(mobile);
                    mobileView.setVisibility(View.VISIBLE);
                    mobileView.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onNoDoubleClick(View view) {
                            FileOpenUtils.makePhoneCall(activity, mobile);
                        }
                    });
                }

                final int distance = item.getDistance();
                // For example, 320 gives "320m", while 800 or -1 gives ">500m".
                String distanceStr = distance <= 500 && distance >= 0 ? (distance + "m") : ">500m";
                distanceView.setContent(distanceStr);
                distanceView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        // A distance of zero or less does nothing. Any positive distance, even one
                        // shown as ">500m", starts navigation.
                        if (distance <= 0) return;
                        NavigationUtil.goToAmapNaviActivity(
                                activity,
                                item.getLongitude(),
                                item.getLatitude(),
                                null
                        );
                    }
                });
                // Tapping anywhere else on the row opens the detail form with these fields, using
                // request code 2116.
                itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        Map<String, String> params = new HashMap<>();
                        params.put("submitorname", item.getSubmitorname());
                        params.put("submitordept", item.getSubmitordept());
                        params.put("submittime", item.getDatatime());
                        params.put("describe", item.getDescribe());
                        params.put("longitude", item.getLongitude());
                        params.put("latitude", item.getLatitude());
                        params.put("addr", item.getAddr());
                        params.put("detailaddr", item.getDetailaddr());
                        params.put("risk_level", item.getRisk_level());
                        ActivityUtil.gotoAction(activity, "com.lorsavio.legwork.configuration.activity.ConfigFormActivity", "dylyj_inspsubmit_detail", "dylyj_inspsubmit_detail", params, null, Integer.valueOf(2116));
                    }
                });
            }
        });
    }

    /**
     * A null argument leaves the list empty. Before the adapter exists, the list is only filled,
     * and initUI picks it up later.
     */
    public void setData(List<InspectSubmitInfo> datas) {
        mDataList.clear();
        if (datas != null) mDataList.addAll(datas);
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    /**
     * Redraws the rows without replacing data, for items that were changed in place.
     */
    public void refreshData() {
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

}
