/*
 * Shows the comments for one category and business guid in up to three tabs (all, attention,
 * call-me), and lets the user open a screen to submit a new comment. onCreate reads the user
 * identity from default shared preferences and the options from the intent, builds the UI, then
 * calls initData to load page 1; only after that load is the all tab checked. getCommentByNum
 * fills three shared lists, and the tab fragments can reach them through public getters. guidSet
 * stops a guid from entering dataList twice, across pages and across local inserts.
 * onActivityResult merges comments or replies returned by the submit screens into dataList.
 */
package com.lorsavio.lib.comment.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.comment.fragment.CommentListFragment;
import app.form.ConfirmDialogListener;
import app.info.CommonTools;
import app.util.StringUtils;
import app.util2.NetWorkManager;
import request.CloudRequest;
import request.SuccListener;
import resources.DrawableRes2;
import resources.MiscRes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.DbEditorParam;
import com.lorsavio.lib.comment.bean.CommentInfo;
import com.lorsavio.lib.comment.bean.ReplyInfo;
import com.lorsavio.lib.view.FlowRadioGroup;
import com.lorsavio.lib.view.TopBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CommentActivity extends BaseStatusActivity {
    /**
     * Request codes for the full and simple submit screens; onActivityResult casts EXTRA_DATA to
     * CommentInfo for REQUEST_SUBMIT and to ReplyInfo for REQUEST_SIMPLE_SUBMIT.
     */
    private final int REQUEST_SUBMIT = 1502;
    private final int REQUEST_SIMPLE_SUBMIT = 1504;

    /**
     * Next page to request, starting at 1; it moves on only after a full page of 20 items, and
     * initData sets it back to 1.
     */
    private int pageNum;
    private boolean hasMore;
    private boolean simple;

    private String subtitle;
    private String subHint;
    private String category;
    private String bizGuid;
    private String tenantId;
    private String empGuid;
    private String userName;
    private boolean showAttention;
    private boolean showCallMe;

    /**
     * Guids already placed in dataList. Only initData clears it, not the page-1 branch, so a
     * reload must go through initData or every reloaded item would be skipped as a duplicate.
     */
    private HashSet guidSet;

    private FlowRadioGroup tabRadioGroup;
    /**
     * Selected tab: 1 is all, 2 attention, 3 call-me. It stays 0 until the first switchTab, and
     * currentFragment treats 0 like 3.
     */
    private int tabIndex;
    private CommentListFragment allFragment;
    private CommentListFragment attentionFragment;
    private CommentListFragment callMeFragment;

    /**
     * Lists shared with the tab fragments through the getters; getCommentByNum fills attentionList
     * and callMeList as subsets of dataList matched against empGuid.
     */
    private List dataList;
    private List attentionList;
    private List callMeList;

    /**
     * The title goes to the top bar, subtitle and subHint go to the submit screens, and the two
     * show flags decide which extra tabs appear.
     */
    public static void gotoAction(Context context, String title, String subtitle, String subHint, boolean isSimple, String category, String bizguid, boolean showAttention, boolean showCallMe) {
        Intent i = new Intent(context, CommentActivity.class);
        i.putExtra("EXTRA_TITLE", title);
        i.putExtra("EXTRA_SUBTITLE", subtitle);
        i.putExtra("EXTRA_SUBHINT", subHint);
        i.putExtra("EXTRA_ISSIMPLE", isSimple);
        i.putExtra("EXTRA_CATEGORY", category);
        i.putExtra("EXTRA_BIZGUID", bizguid);
        i.putExtra("EXTRA_SHOW_ATTENTION", showAttention);
        i.putExtra("EXTRA_SHOW_CALLME", showCallMe);
        context.startActivity(i);
    }

    /**
     * Short form without title, texts or tab flags, so onCreate uses its default texts and both
     * extra radio buttons are hidden.
     */
    public static void gotoAction(Context context,boolean isSimple,String category, String bizguid) {
        Intent i = new Intent(context, CommentActivity.class);
        i.putExtra("EXTRA_ISSIMPLE", isSimple);
        i.putExtra("EXTRA_CATEGORY", category);
        i.putExtra("EXTRA_BIZGUID", bizguid);
        context.startActivity(i);
    }

    /**
     * 构造方法
     */
    public CommentActivity() {
        super();
        dataList = new ArrayList();
        attentionList = new ArrayList();
        callMeList = new ArrayList();
        pageNum = 1;
        hasMore = true;
        guidSet = new HashSet();
    }

    /**
     * 界面布局初始化
     */
    private void initUI() {
        TopBar topBar = (TopBar) this.findViewById(DrawableRes2.topBar);
        RadioButton attentionRb = (RadioButton) this.findViewById(DrawableRes2.attentionRadio);
        RadioButton callMeRb = (RadioButton) this.findViewById(DrawableRes2.callMeRadio);
        tabRadioGroup = (FlowRadioGroup) this.findViewById(DrawableRes2.tabGroup);

        // The group is only ever made visible here, never hidden, so with both flags false it
        // keeps the layout's own visibility.
        if(showAttention || showCallMe){
            tabRadioGroup.setVisibility(View.VISIBLE);
        }

        if (!showAttention) {
            attentionRb.setVisibility(View.GONE);
        }

        if (!showCallMe) {
            callMeRb.setVisibility(View.GONE);
        }

        String title = getIntent().getStringExtra("EXTRA_TITLE");
        if(!TextUtils.isEmpty(title)){
            topBar.setTitle(title);
        }

        // The right button opens the simple or the full submit screen for a result; the codes
        // passed here are the ones onActivityResult switches on.
        topBar.setTopBarClickListener(new ConfirmDialogListener() {
            @Override
            public void leftBtnClick() {
                back();
            }

            @Override
            public void rightBtnClick() {
                if(simple){
                    SimpleCommentSubmitActivity.gotoSubmitComment(CommentActivity.this,subtitle,category,bizGuid,tenantId,empGuid,userName,REQUEST_SIMPLE_SUBMIT);
                }else{
                    CommentSubmitActivity.gotoAction(CommentActivity.this,subtitle,subHint,category,bizGuid,tenantId,empGuid,userName,REQUEST_SUBMIT);
                }
            }
        });

        // Maps radio ids to tab indexes 1 to 3; any other id is ignored.
        tabRadioGroup.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
                if (checkedId == DrawableRes2.allRadio) {
                    switchTab(1);
                } else if (checkedId == DrawableRes2.attentionRadio) {
                    switchTab(2);
                } else if (checkedId == DrawableRes2.callMeRadio) {
                    switchTab(3);
                }
            }
        });
    }

    /**
     * 选择tab
     *
     * @param index
     */
    private void switchTab(int index) {
        // Reselecting the current tab returns early, so a fragment is never added twice.
        if (tabIndex == index) {
            return;
        }

        tabIndex = index;
        // Each tab's fragment is created on its first visit and added to the shared container;
        // later visits only hide the others and show it. setData receives the tab index as its
        // third argument.
        FragmentTransaction fragTrans = this.getSupportFragmentManager().beginTransaction();
        if (tabIndex == 1) {
            if (attentionFragment != null) {
                fragTrans.hide(attentionFragment);
            }

            if (callMeFragment != null) {
                fragTrans.hide(callMeFragment);
            }

            if (allFragment == null) {
                allFragment = new CommentListFragment();
                allFragment.setData(category, bizGuid, 1, showAttention);
                fragTrans.add(DrawableRes2.fragmentContainer, allFragment);
            } else {
                fragTrans.show(allFragment);
            }
        } else if (tabIndex == 2) {
            if (allFragment != null) {
                fragTrans.hide(allFragment);
            }

            if (callMeFragment != null) {
                fragTrans.hide(callMeFragment);
            }

            if (attentionFragment == null) {
                attentionFragment = new CommentListFragment();
                attentionFragment.setData(category, bizGuid, 2, showAttention);
                fragTrans.add(DrawableRes2.fragmentContainer, attentionFragment);
            } else {
                fragTrans.show(attentionFragment);
            }
        } else {
            if (allFragment != null) {
                fragTrans.hide(allFragment);
            }

            if (attentionFragment != null) {
                fragTrans.hide(attentionFragment);
            }

            if (callMeFragment == null) {
                callMeFragment = new CommentListFragment();
                callMeFragment.setData(category, bizGuid, 3, showAttention);
                fragTrans.add(DrawableRes2.fragmentContainer, callMeFragment);
            } else {
                fragTrans.show(callMeFragment);
            }
        }

        // commitAllowingStateLoss lets a switch go through even after state was saved; onCreate
        // discards restored fragments in any case.
        fragTrans.commitAllowingStateLoss();
    }

    /**
     * 当前选中tab对应的列表
     * @return
     */
    private CommentListFragment currentFragment() {
        // Returns null if the selected tab was never opened; while tabIndex is still 0 the else
        // branch yields callMeFragment.
        CommentListFragment frag = null;
        if (tabIndex == 1) {
            frag = allFragment;
        } else if (tabIndex == 2) {
            frag = attentionFragment;
        } else {
            frag = callMeFragment;
        }
        return frag;
    }

    /**
     * 添加关注
     * @param info
     */
    public void addAttention(CommentInfo info) {
        // Inserts at the front of attentionList only; dataList is not changed here.
        attentionList.add(0, info);
    }

    /**
     * 获取关注列表
     * @return
     */
    public List<CommentInfo> getAttentionList() {
        return attentionList;
    }

    /**
     * callme表数据
     * @return
     */
    public List<CommentInfo> getCallmeList() {
        return callMeList;
    }

    /**
     * 移除关注
     * @param info
     */
    public void removeAttention(CommentInfo info) {
        // Removes the first element equal to info; nothing happens if it is absent.
        attentionList.remove(info);
    }

    /**
     * Loads one page for the current pageNum, with every parameter put into the URL query by
     * StringUtils.parseUrlParams. r becomes the request's done listener, which onCreate uses to
     * close the wait dialog.
     */
    public void getCommentByNum(final Runnable r) {
        JSONObject params = new JSONObject();
        params.put("qtype", 1);
        params.put("tenant_id", tenantId);
        params.put("emp_guid", empGuid);
        params.put("category", category);
        params.put("biz_guid", bizGuid);
        params.put("page_num", pageNum);

        String urlTail = "forum-service/v1/forum/list" + StringUtils.parseUrlParams(params);
        CloudRequest req = new CloudRequest(this);
        req.setSuccListener(new SuccListener() {
            @Override
            public void doWhenSucc(String result) {
                List<CommentInfo> addList = JSON.parseArray(result, CommentInfo.class);
                // A parse failure alerts and returns, leaving the lists, pageNum and hasMore
                // untouched.
                if (addList == null) {
                    CommonTools.alertError(CommentActivity.this, "数据解析异常");
                    return;
                }

                // Page 1 replaces all three lists; later pages append.
                if (pageNum == 1) {
                    dataList.clear();
                    attentionList.clear();
                    callMeList.clear();
                }

                // A page shorter than 20 items, including an empty one, ends paging; a full page
                // advances the counter, e.g. 20 items on page 2 moves pageNum to 3.
                if (addList.size() < 20) {
                    hasMore = false;
                } else {
                    hasMore = true;
                    pageNum++;
                }

                // Each unseen guid goes into dataList. If empGuid is set, the item is also added
                // to attentionList when the attention string contains empGuid, and to callMeList
                // when to_user does. This is a substring test, so one item can land in both.
                for (CommentInfo info : addList) {
                    String guid = info.getGuid();
                    if (!guidSet.contains(guid)) {
                        guidSet.add(guid);
                        dataList.add(info);

                        String attend = info.getAttention();
                        if (attend != null && !TextUtils.isEmpty(empGuid) && attend.contains(empGuid)) {
                            attentionList.add(info);
                        }

                        String toUser = info.getTo_user();
                        if (toUser != null && !TextUtils.isEmpty(empGuid) && toUser.contains(empGuid)) {
                            callMeList.add(info);
                        }
                    }
                }

                // Only the visible tab is refreshed; on the first load no fragment has been
                // created yet, so nothing is refreshed here.
                CommentListFragment frag = currentFragment();
                if (frag != null) {
                    frag.refresh();
                }
            }
        });
        req.setDoneListener(r);
        NetWorkManager.execCloudInterface(urlTail, false, req);
    }

    /**
     * 获取数据
     * @return
     */
    public List<CommentInfo> getDataList() {
        // Returns the live list itself, so callers see later loads and inserts.
        return dataList;
    }

    /**
     *初始化数据
     * @param r
     */
    public void initData(final Runnable r) {
        // Resets paging and the duplicate set before fetching page 1; the success path then clears
        // the lists.
        pageNum = 1;
        guidSet.clear();
        getCommentByNum(r);
    }

    /**
     * 是否加载更多
     * @return
     */
    public boolean isLoadMore() {
        // False after a page of fewer than 20 items, true again after a full page.
        return hasMore;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored, and exceptions while reading the extras are caught and
        // printed.
        if (data != null) {
            try {
                // The new comment goes to the front of dataList and into guidSet, so a later page
                // carrying the same guid is skipped. attentionList and callMeList are not updated,
                // and only the all tab is refreshed.
                if (requestCode == REQUEST_SUBMIT) {
                    CommentInfo commentInfo = (CommentInfo) data.getSerializableExtra("EXTRA_DATA");
                    if(commentInfo != null){
                        guidSet.add(commentInfo.getGuid());
                        dataList.add(0,commentInfo);
                        if (tabIndex == 1) {
                            if(allFragment!=null){
                                allFragment.refresh();
                            }
                        }
                    }
                }else if(requestCode == REQUEST_SIMPLE_SUBMIT){
                    ReplyInfo replyInfo = (ReplyInfo) data.getSerializableExtra("EXTRA_DATA");
                    if(replyInfo != null){
                        // The simple screen returns a ReplyInfo, which CommentInfo.newInstance
                        // turns into a comment; a null result is skipped.
                        CommentInfo commentInfo = CommentInfo.newInstance(replyInfo);
                        if(commentInfo != null){
                            guidSet.add(commentInfo.getGuid());
                            dataList.add(0,commentInfo);
                            if (tabIndex == 1) {
                                if(allFragment!=null){
                                    allFragment.refresh();
                                }
                            }
                        }
                    }
                }else if(requestCode == 1503){
                    ReplyInfo replyInfo = (ReplyInfo) data.getSerializableExtra("EXTRA_DATA");
                    if(replyInfo != null){
                        // The reply is attached only when 0 <= position < size; e.g. position 5
                        // with 5 items is dropped.
                        int position = replyInfo.getCommentPosition();
                        if(position >= 0 && position < dataList.size()){
                            CommentInfo commentInfo = (CommentInfo) dataList.get(position);
                            commentInfo.addReply(replyInfo);
                            CommentListFragment frag = currentFragment();
                            if (frag != null) {
                                frag.refresh();
                            }
                        }
                    }
                }
            } catch (Exception e) {
               e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MiscRes.commentLayout);
        // Lists restored with a recreated screen lack what setData gave them, so they are dropped
        // and switchTab adds each tab's list anew.
        FragmentTransaction fragTrans = getSupportFragmentManager().beginTransaction();
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            fragTrans.remove(restored);
        }
        // commitNow applies the removal at once, before initUI and switchTab add new fragments to
        // the same container.
        fragTrans.commitNow();

        // Tenant and employee ids default to empty strings; with an empty empGuid no item matches
        // attention or call-me.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        tenantId = pref.getString("orgid_2", "");
        empGuid = pref.getString("userid_2", "");
        userName = DbEditorParam.getUserName();

        simple = getIntent().getBooleanExtra("EXTRA_ISSIMPLE",false);
        subtitle = getIntent().getStringExtra("EXTRA_SUBTITLE");
        // A missing subtitle or hint falls back to these default texts, which the submit screens
        // then show.
        if(TextUtils.isEmpty(subtitle)){
            subtitle = "发表评论";
        }

        subHint = getIntent().getStringExtra("EXTRA_SUBHINT");
        if(TextUtils.isEmpty(subHint)){
            subHint = "输入评论内容";
        }

        category = getIntent().getStringExtra("EXTRA_CATEGORY");
        bizGuid = getIntent().getStringExtra("EXTRA_BIZGUID");
        showAttention = getIntent().getBooleanExtra("EXTRA_SHOW_ATTENTION", false);
        showCallMe = getIntent().getBooleanExtra("EXTRA_SHOW_CALLME", false);

        // initUI must come after the extras are read, since it uses showAttention, showCallMe and
        // simple.
        initUI();

        showWaitDialog("加载数据中...");
        // The done callback closes the dialog, then checks the all tab. The listener set in initUI
        // maps that tab to switchTab(1), so the first fragment is created only after the data has
        // loaded.
        initData(new Runnable() {
            @Override
            public void run() {
                closeWaitDialog();
                tabRadioGroup.check(DrawableRes2.allRadio);
            }
        });
    }
}
