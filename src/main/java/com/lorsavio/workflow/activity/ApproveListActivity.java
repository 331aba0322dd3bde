/*
 * Hosts four TaskListFragment pages in a ViewPager. In page order they are pending, approved,
 * rejected and cc, with types 0 to 3. The radio group and the pager are kept in step both ways:
 * checking a tab moves the pager, and selecting a page checks the matching tab. initUI must run
 * before initFragment because initFragment sets the adapter on the viewPager that initUI looks up.
 * A returning activity result reloads all four lists.
 */
package com.lorsavio.workflow.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.form.ConfirmDialogListener;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.view.FlowRadioGroup;
import com.lorsavio.lib.view.TopBar;
import com.lorsavio.workflow.fragment.TaskListFragment;
import workflow.FragmentListAdapter;

import java.util.ArrayList;
import java.util.List;

import res.LayoutIds;
import res.ResourceIds;

/**
 * 审批tab页
 */
public class ApproveListActivity extends BaseStatusActivity {

    private FlowRadioGroup radioGroup;
    private ViewPager viewPager;
    /**
     * List order is the page index, and it must match the index mapping in both listeners below.
     */
    private List fragments = new ArrayList();

    private TaskListFragment pendingFragment;
    private TaskListFragment approvedFragment;
    private TaskListFragment rejectedFragment;
    private TaskListFragment ccFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityApproveList);
        initUI();
        initFragment();
    }

    /**
     * Each fragment's type is the same number as its page index: 0 pending, 1 approved, 2
     * rejected, 3 cc.
     */
    private void initFragment() {
        pendingFragment = new TaskListFragment();
        pendingFragment.setType(0);
        approvedFragment = new TaskListFragment();
        approvedFragment.setType(1);
        rejectedFragment = new TaskListFragment();
        rejectedFragment.setType(2);
        ccFragment = new TaskListFragment();
        ccFragment.setType(3);
        fragments.add(pendingFragment);
        fragments.add(approvedFragment);
        fragments.add(rejectedFragment);
        fragments.add(ccFragment);
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        // The adapter receives the list built above, so its order decides which fragment shows on
        // each page.
        viewPager.setAdapter(adapter);
    }

    private void initUI() {
        TopBar bar = (TopBar) findViewById(ResourceIds.topBar);
        bar.setTopBarClickListener(new ConfirmDialogListener() {
            @Override
            public void leftBtnClick() {
                back();
            }

            @Override
            public void rightBtnClick() {
            }
        });
        radioGroup = (FlowRadioGroup) findViewById(ResourceIds.radioGroup);
        viewPager = (ViewPager) findViewById(ResourceIds.viewPager);

        // Maps the checked tab id to its page and scrolls there smoothly; ids outside the four
        // tabs are ignored.
        radioGroup.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
                if (checkedId == ResourceIds.pendingTab) {
                    viewPager.setCurrentItem(0, true);
                } else if (checkedId == ResourceIds.approvedTab) {
                    viewPager.setCurrentItem(1, true);
                } else if (checkedId == ResourceIds.rejectedTab) {
                    viewPager.setCurrentItem(2, true);
                } else if (checkedId == ResourceIds.ccTab) {
                    viewPager.setCurrentItem(3, true);
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    radioGroup.check(ResourceIds.pendingTab);
                } else if (i == 1) {
                    radioGroup.check(ResourceIds.approvedTab);
                } else if (i == 2) {
                    radioGroup.check(ResourceIds.rejectedTab);
                } else if (i == 3) {
                    radioGroup.check(ResourceIds.ccTab);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 999 together with result code 1000 reloads the lists; every other
        // result is passed to super and otherwise ignored.
        if (requestCode == 999 && resultCode == 1000) {
            // All four lists are refreshed, not only the current page, with null passed to each
            // initData.
            pendingFragment.initData(null);
            approvedFragment.initData(null);
            rejectedFragment.initData(null);
            ccFragment.initData(null);
        }
    }
}
