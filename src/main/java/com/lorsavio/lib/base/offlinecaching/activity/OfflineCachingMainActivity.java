/*
 * Hosts the cache management screen: three tabs for drafts, records waiting to submit and failed
 * records, each shown by its own list fragment, with a count badge on each tab. On start it reads
 * the starting tab from the type extra, shows a wait dialog and asks DraftsManager to delete
 * expired data. It passes along a handler whose callback counts all three badges, closes the
 * dialog and loads the tab. After that, each SubmitResultEvent recounts the badges. The submitting
 * and error counts are kept in fields, so those badges are redrawn only when the number changes.
 */
package com.lorsavio.lib.base.offlinecaching.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorsavio.lib.base.activity.BaseStatusActivity;

import app.util2.UnreadBadge;
import app.util2.EventBusUtil;

import drafts.DraftsManager;
import drafts.SubmitResultEvent;

import res.LayoutIds;
import res.ViewIds;

public class OfflineCachingMainActivity extends BaseStatusActivity {
    private Context context = this;
    private LinearLayout draftsBadgeLayout;
    private LinearLayout submittingBadgeLayout;
    private LinearLayout errorBadgeLayout;
    /**
     * Starting tab from the type extra: 1 is submitting, 2 is failed, and any other value is
     * drafts.
     */
    private int tabType;
    /**
     * Last counts drawn on the submitting and error badges; they start at 0 and are the base for
     * the deltaNum arithmetic.
     */
    private int submittingCount;
    private int errorCount;
    /**
     * Given to deleteExpiredData. Any message that reaches it runs the full refresh on the main
     * thread, where the activity is built, and only then does the tab's fragment load.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            refreshDraftsDataNum(null, -1);
            refreshSubmittingDataNum(null, -1, null);
            refreshErrorDataNum(null, -1, null);
            closeWaitDialog();
            switchTab(tabType);
            return true;
        }
    });

    private void initUI() {
        final ImageView draftsTabIcon = findViewById(ViewIds.draftsTabIcon);
        final ImageView submittingTabIcon = findViewById(ViewIds.submittingTabIcon);
        final ImageView errorTabIcon = findViewById(ViewIds.errorTabIcon);
        final RadioButton draftsCachingDataBtn = findViewById(ViewIds.draftsCachingDataBtn);
        final RadioButton submitCachingDataBtn = findViewById(ViewIds.submitCachingDataBtn);
        final RadioButton errorCachingDataBtn = findViewById(ViewIds.errorCachingDataBtn);
        TextView title_info = findViewById(ViewIds.titleInfo);
        ImageView backBtn = findViewById(ViewIds.backBtn);
        draftsBadgeLayout = findViewById(ViewIds.draftsBadgeLayout);
        submittingBadgeLayout = findViewById(ViewIds.submittingBadgeLayout);
        errorBadgeLayout = findViewById(ViewIds.errorBadgeLayout);
        title_info.setText("缓存管理");
        // Sets the initial checked button and tab marker to match tabType; the fragment itself is
        // loaded later by the handler.
        switch (tabType) {
            default: {
                draftsCachingDataBtn.setChecked(true);
                submitCachingDataBtn.setChecked(false);
                errorCachingDataBtn.setChecked(false);
                draftsTabIcon.setVisibility(View.VISIBLE);
                submittingTabIcon.setVisibility(View.INVISIBLE);
                errorTabIcon.setVisibility(View.INVISIBLE);
                break;
            }
            case 1: {
                draftsCachingDataBtn.setChecked(false);
                submitCachingDataBtn.setChecked(true);
                errorCachingDataBtn.setChecked(false);
                draftsTabIcon.setVisibility(View.INVISIBLE);
                submittingTabIcon.setVisibility(View.VISIBLE);
                errorTabIcon.setVisibility(View.INVISIBLE);
                break;
            }
            case 2: {
                draftsCachingDataBtn.setChecked(false);
                submitCachingDataBtn.setChecked(false);
                errorCachingDataBtn.setChecked(true);
                draftsTabIcon.setVisibility(View.INVISIBLE);
                submittingTabIcon.setVisibility(View.INVISIBLE);
                errorTabIcon.setVisibility(View.VISIBLE);
                break;
            }
        }
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                back();
            }
        });
        draftsCachingDataBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Acts only if the tap left the button checked. The other buttons and markers are
                // reset by hand, then the drafts fragment is loaded.
                boolean checked = draftsCachingDataBtn.isChecked();
                if (checked) {
                    draftsCachingDataBtn.setChecked(true);
                    submitCachingDataBtn.setChecked(false);
                    errorCachingDataBtn.setChecked(false);
                    draftsTabIcon.setVisibility(View.VISIBLE);
                    submittingTabIcon.setVisibility(View.INVISIBLE);
                    errorTabIcon.setVisibility(View.INVISIBLE);
                    switchTab(0);
                }
                else {
                    log("draftsCachingDataBtn 未激活");
                }
            }
        });
        submitCachingDataBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same pattern for the submitting tab, type 1.
                boolean checked = submitCachingDataBtn.isChecked();
                if (checked) {
                    draftsCachingDataBtn.setChecked(false);
                    submitCachingDataBtn.setChecked(true);
                    errorCachingDataBtn.setChecked(false);
                    draftsTabIcon.setVisibility(View.INVISIBLE);
                    submittingTabIcon.setVisibility(View.VISIBLE);
                    errorTabIcon.setVisibility(View.INVISIBLE);
                    switchTab(1);
                }
                else {
                    log("submitCachingDataBtn 未激活");
                }
            }
        });
        errorCachingDataBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same pattern for the failed tab, type 2.
                boolean checked = errorCachingDataBtn.isChecked();
                if (checked) {
                    draftsCachingDataBtn.setChecked(false);
                    submitCachingDataBtn.setChecked(false);
                    errorCachingDataBtn.setChecked(true);
                    draftsTabIcon.setVisibility(View.INVISIBLE);
                    submittingTabIcon.setVisibility(View.INVISIBLE);
                    errorTabIcon.setVisibility(View.VISIBLE);
                    switchTab(2);
                }
                else {
                    log("errorCachingDataBtn 未激活");
                }
            }
        });
    }

    /**
     * Also called from onNewIntent, so the tab, the UI and the expiry sweep are redone for each
     * new intent.
     */
    private void initData() {
        EventBusUtil.register(this);
        Intent intent = getIntent();
        tabType = intent.getIntExtra("type", 0);
        initUI();
        showWaitDialog("界面准备中...", true);
        DraftsManager.deleteExpiredData(this, null, handler);
    }

    /**
     * Each call builds a new fragment and replaces whatever is in the container; 1 and 2 choose
     * submitting and failed, and any other value chooses drafts.
     */
    private void switchTab(int type) {
        FragmentManager fragManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragManager.beginTransaction();
        switch (type) {
            case 1: {
                SubmitCachingDataListFragment fragment = new SubmitCachingDataListFragment();
                transaction.replace(ViewIds.fragmentContainer, fragment);
                break;
            }
            case 2: {
                ErrorCachingDataListFragment fragment = new ErrorCachingDataListFragment();
                transaction.replace(ViewIds.fragmentContainer, fragment);
                break;
            }
            default : {
                DraftsCachingDataListFragment fragment = new DraftsCachingDataListFragment();
                transaction.replace(ViewIds.fragmentContainer, fragment);
                break;
            }
        }
        transaction.commit();
    }

    @Override
    public void back() {
        // Unregisters from the event bus on leaving, so events stop reaching this screen.
        EventBusUtil.unRegister(this);
        super.back();
    }

    @Override
    protected void finalize() throws Throwable {
        EventBusUtil.unRegister(this);
        super.finalize();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityOfflineCachingMain);
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unRegister(this);
        super.onDestroy();
    }

    /**
     * Called for each SubmitResultEvent; all three badges are recounted from the database.
     */
    public void onEventMainThread(SubmitResultEvent event) {
        log("onEventMainThread");
        refreshDraftsDataNum(null, -1);
        refreshSubmittingDataNum(null, -1, null);
        refreshErrorDataNum(null, -1, null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initData();
    }

    /**
     * Chooses the drafts badge text. A given string wins, then a non-negative num; otherwise the
     * count of saved records is read. Unlike the other two badges, this one is always redrawn.
     */
    public void refreshDraftsDataNum(String NumStr, int num) {
        String unreadNum;
        if (NumStr == null) {
            if (num < 0) {
                unreadNum = DraftsManager.getCachingDataNum(context, new String[]{"saved"});
            }
            else {
                unreadNum = Integer.toString(num);
            }
        }
        else {
            unreadNum = NumStr;
        }
        UnreadBadge.drawUnreadNum(context, draftsBadgeLayout, unreadNum);
    }

    /**
     * Same precedence as above, plus deltaNum: with no string and a negative num, a non-null
     * deltaNum is added to the stored errorCount instead of querying the failed count. For
     * example, errorCount 3 and deltaNum -1 give 2, which differs from 3, so 2 is stored, drawn
     * and true is returned. If the result equals the stored count, nothing is drawn and false is
     * returned, so a first count of 0 draws nothing. The final text must parse as an int, or
     * parseInt throws.
     */
    public boolean refreshErrorDataNum(String NumStr, int num, Integer deltaNum) {
        String unreadNum;
        boolean needtDraw = true;
        if (NumStr == null) {
            if (num < 0) {
                if (deltaNum == null) {
                    unreadNum = DraftsManager.getCachingDataNum(context, new String[]{"failed"});
                }
                else {
                    unreadNum = Integer.toString((errorCount + deltaNum));
                }
            }
            else {
                unreadNum = Integer.toString(num);
            }
        }
        else {
            unreadNum = NumStr;
        }
        int tmpNum = Integer.parseInt(unreadNum);
        if (errorCount == tmpNum) {
            needtDraw = false;
        }
        else {
            errorCount = tmpNum;
        }
        if (needtDraw) {
            UnreadBadge.drawUnreadNum(context, errorBadgeLayout, unreadNum);
        }
        return needtDraw;
    }

    /**
     * Works like refreshErrorDataNum but on submittingCount, counting records flagged cached or
     * submiting, and returns nothing.
     */
    public void refreshSubmittingDataNum(String NumStr, int num, Integer deltaNum) {
        String unreadNum;
        boolean needtDraw = true;
        if (NumStr == null) {
            if (num < 0) {
                if (deltaNum == null) {
                    unreadNum = DraftsManager.getCachingDataNum(context, new String[]{"cached"
                            , "submiting"
                    });
                }
                else {
                    unreadNum = Integer.toString((submittingCount + deltaNum));
                }
            }
            else {
                unreadNum = Integer.toString(num);
            }
        }
        else {
            unreadNum = NumStr;
        }
        int tmpNum = Integer.parseInt(unreadNum);
        if (submittingCount == tmpNum) {
            needtDraw = false;
        }
        else {
            submittingCount = tmpNum;
        }
        if (needtDraw) {
            UnreadBadge.drawUnreadNum(context, submittingBadgeLayout, unreadNum);
        }
    }
}
