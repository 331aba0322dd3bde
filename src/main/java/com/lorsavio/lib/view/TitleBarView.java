/*
 * Title bar with a text title and a back button that calls back() on the hosting
 * BaseStatusActivity. addFragment adds a fragment to the fragment_container view through that
 * activity's support fragment manager. Both depend on the context being a BaseStatusActivity. In
 * addFragment a failed cast is caught and printed, but in the back-button handler it is not.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util.DebugLog;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

public class TitleBarView extends LinearLayout {
    private TextView titleText;
    private ImageView backButton;
    private Context context;

    public TitleBarView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TitleBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(this.context).inflate(LayoutRes.title_bar_view, this);
        this.titleText = (TextView) findViewById(DrawableRes2.title_text);
        this.backButton = (ImageView) findViewById(DrawableRes2.back_button);
        this.backButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                ((BaseStatusActivity) TitleBarView.this.context).back();
            }
        });
    }

    public void addFragment(Fragment fragment) {
        try {
            // A null fragment is logged only when debug logging is on; in both cases nothing is
            // added.
            if (fragment == null) {
                if (DebugLog.debugEnabled) {
                    DebugLog.log("FragmentContainerView", "addFragment：传入fragment为空。");
                    return;
                }
                return;
            }
            // The container id is looked up in the activity's views, so the activity's layout
            // needs a view with that id.
            FragmentTransaction transaction = ((BaseStatusActivity) this.context).getSupportFragmentManager().beginTransaction();
            transaction.add(DrawableRes2.fragment_container, fragment);
            // commit runs the transaction asynchronously, so the fragment attaches after this
            // returns and a failure at that point is not caught here.
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitle(String title) {
        this.titleText.setText(title);
    }
}
