/*
 * Hosts the detail page for one site exploration submission in a framed layout with a top bar,
 * supplying a workflow fragment bound to the business id received from the list page.
 */
package com.lorsavio.legwork.project.czrb.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.project.czrb.fragment.CzrbLExplorationSubmitFragment;
import com.lorsavio.lib.activity.BaseFragmentActivity;
import com.lorsavio.workflow.fragment.WorkflowFragment;

public class CzrbExplorationSubmitDetailActivity extends BaseFragmentActivity {
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The id is read before super.onCreate, so it is already set if the base class calls
        // fetchFragment during that call.
        id=getIntent().getStringExtra("EXTRA_DATA");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment fetchFragment() {
        WorkflowFragment fragment=new CzrbLExplorationSubmitFragment();
        fragment.setType(1);
        fragment.setBusinessId(id);
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.common_simpleframe_withtop2;
    }

    @Override
    protected String fetchTitle() {
        return "现场勘查记录";
    }
}
