/*
 * Shows a configurable form. It works out a configuration code from either a menu entry or a saved
 * draft, loads the form's JSON from a bundled asset, a local database table or the server, and
 * hands the parsed FormInfo to one root BasicFragment that lays out and submits the fields.
 * onCreate either builds from the launching intent or restores from saved state. Both paths run
 * initBaseParam, then revert_initData, then initUI, in that order, because each step reads fields
 * the one before it sets. When no configuration is at hand it asks DataMgr to fetch one, with this
 * activity as the callback whose initData parses and stores it. Results from child screens are
 * either forwarded to the caller or passed to the fragment.
 */
package com.lorsavio.lib.configuration.activity;

import res.AnimIds;
import res.DrawableRes2;
import res.LayoutIds;
import res.ViewIds;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.business.DataMgr;
import app.click.DebouncedClickListener;
import app.info.CommonTools;
import app.util.DebugLog;
import app.util.FileUtils;
import app.util.JsonUtil;
import app.util.StringUtils;
import app.util2.AppUtils;
import app.util2.EventBusUtil;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.ButtonCell;
import com.lorsavio.legwork.configuration.domain.forminfo.FormInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.DraftsInfo;
import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.configuration.eventbus.CachingMgrFunEvent;
import com.lorsavio.lib.configuration.factorymode.ConfigCreator;
import com.lorsavio.lib.configuration.factorymode.cell.table.OnActionListener;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.util.ConfigFormPathMgr;

import drafts.DraftsManager;
import drafts.DraftsParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配置表单界面
 */
public class ConfigFormActivity extends BaseStatusActivity implements DataMgr.UiCallback, DraftsParser {
    /**
     * KEY and TABNAME are passed to DataMgr.refreshConfigVersionAndData; TABNAME is also the table
     * onCreate reads configinfo from by code and initData writes into.
     */
    public static final String KEY = "t_formview";
    private static final String TABNAME = "config_formview";
    public static final String EXTRA_ISLOCALCONFIG = "EXTRA_ISLOCALCONFIG";
    public static final String EXTRA_CONFIGPATH = "EXTRA_CONFIGPATH";
    public static final String EXTRA_OFFLINEID = "EXTRA_OFFLINEID";
    /**
     * These three result keys, with RESULT_STATUS, are read from a child's result and copied
     * unchanged into this activity's own result in onActivityResult.
     */
    public static final String RESULT_SUBMIT_RESULT = "result_submit_result";
    public static final String RESULT_SUBMIT_DATA = "result_submit_data";
    //这个是返回 成功或失败的
    public static final String RESULT_STATUS = "result_status";
    public static final String RESULT_STATUS_SUCC = "result_status_succ";
    //返回给父页面,是否finish父页面。
    public static final String KEY_FINISH_PRE_ACTIVITY = "key_finish_pre_activity";

    /**
     * When a child's result sets this true, the root fragment is refreshed, or, if the child also
     * asks to finish this screen, the flag is passed on to the caller.
     */
    public static final String KEY_REFRESH_ACTIVITY = "KEY_REFRESH_ACTIVITY";
    /**
     * Random for each instance and not saved in onSaveInstanceState, so a recreated activity
     * reports a different value from getUID.
     */
    private final String UID = StringUtils.getRandomUUID();
    private Context mContext = this;
    private String mTitleName = "";
    private Map<String, String> mExtraMap;
    private FormInfo mFormInfo;
    private ScrollView mScrollView;
    private Button mRightBtn;
    private ImageView mRightImageBtn;
    private String cfgCode;
    /**
     * Initial field values for the form; empty unless a preValueData extra supplies a map, and
     * handed to the root fragment in revert_initData.
     */
    private Map<String, String> mCellValue = new HashMap<>();

    private MyMenuPacelData mMenu;
    private String offlineId;
    private String draftsId;
    private boolean isMultiDraftsDataType;
    private DraftsInfo mDrafts;
    private BasicFragment mRootFragment;
    private DataInfo draftsData;
    private DataInfo menuData;

    private DataInfo preValueData;
    /**
     * True only while the screen is rebuilt from saved state with its FormInfo present; it makes
     * revert_initData reuse the fragment the FragmentManager restored and keeps initUI from adding
     * a second one.
     */
    private boolean isRetain = false;

    /**
     * Breadcrumb of the path onCreate took, one digit per branch, shown in the error alert if
     * loading throws; for example a fresh start with top-level extras and no draft appends 2, 3,
     * then 6, giving 236.
     */
    private StringBuilder sb = new StringBuilder();

    /**
     * Builds the launch intent from a menu entry: the menu is wrapped in a DataInfo under "menu"
     * at the top level, so onCreate takes its no-bundle branch, and since no draft extra is set,
     * initBaseParam reads the configuration code from the menu.
     */
    public static Intent getIntent(Context c, MyMenu menu) {
        Intent intent = new Intent(c, ConfigFormActivity.class);
        intent.putExtra("title", menu.name);
        DataInfo menuData = new DataInfo();
        menuData.setObjectInfo(new MyMenuPacelData(menu));
        intent.putExtra("menu", menuData);
        intent.putExtra("param", menu.param);
        return intent;
    }

    /**
     * Keys for onSaveInstanceState; FormInfo is stored as a Serializable so a restore can skip
     * loading the configuration again.
     */
    private static final String SAVEKEY_TITLE = "SAVEKEY_TITLE";
    private static final String SAVEKEY_DRAFTSID = "SAVEKEY_DRAFTSID";
    private static final String SAVEKEY_OFFLINEID = "SAVEKEY_OFFLINEID";
    private static final String SAVEKEY_DRAFTDATA = "SAVEKEY_DRAFTDATA";
    private static final String SAVEKEY_MENUDATA = "SAVEKEY_MENUDATA";
    private static final String SAVEKEY_PREVALUEDATA = "SAVEKEY_PREVALUEDATA";
    private static final String SAVEKEY_FORMINFODATA = "SAVEKEY_FORMINFODATA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            log("onCreate");

            setContentView(LayoutInflater.from(this).inflate(LayoutIds.activity_config_form, null));

            ImageView backImg = (ImageView) findViewById(ViewIds.back_img);
            backImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    back();
                }
            });

            // A null bundle means a fresh launch; otherwise the screen is being recreated and its
            // state comes from the saved keys.
            if (savedInstanceState == null) {
                sb.append("2");
                log("开始初始化界面");
                Intent intent = getIntent();
                mTitleName = intent.getStringExtra("title");
                offlineId = intent.getStringExtra(EXTRA_OFFLINEID);
                draftsId = intent.getStringExtra("DRAFTID");
                draftsData = intent.getParcelableExtra("draftDataInfo");
                // Callers may nest the menu and preset values in a "_bundle_" Bundle instead of
                // top-level extras; the title, offline id and draft extras are read at the top
                // level either way.
                Bundle bundle = intent.getBundleExtra("_bundle_");
                if (bundle != null) {
                    sb.append("4");
                    menuData = bundle.getParcelable("menu");
                    preValueData = bundle.getParcelable("dataInfo");
                } else {
                    sb.append("3");
                    menuData = intent.getParcelableExtra("menu");
                    preValueData = intent.getParcelableExtra("dataInfo");
                }
                initBaseParam();
                // Lookup order for the configuration: a registered asset path for cfgCode, then,
                // for local configs only, the EXTRA_CONFIGPATH extra, then the config_formview
                // table when the path is empty.
                String path = ConfigFormPathMgr.getFormPath(cfgCode);
                boolean localConfig = getIntent().getBooleanExtra(EXTRA_ISLOCALCONFIG, false);
                // With no registered path and no local-config flag, the form is fetched through
                // DataMgr with this activity as the callback, and onCreate stops here without
                // building the UI.
                if (path == null && !localConfig) {
                    DataMgr.refreshConfigVersionAndData(this, KEY, TABNAME, cfgCode, "get_form_config", this);
                    return;
                }
                if (path == null) {
                    path = getIntent().getStringExtra(EXTRA_CONFIGPATH);
                }
                String config = null;
                // TextUtils.isEmpty is true for null as well, so a local config with no
                // EXTRA_CONFIGPATH falls back to the database row for cfgCode.
                if (TextUtils.isEmpty(path)) {
                    showWaitDialog("正在加载页面信息，请稍后...", true);
                    Map<String, String> dataMap = Database.getUniqueResult(this, "select configinfo from " + TABNAME + " where code = ?", new String[]{cfgCode});
                    if (dataMap != null) {
                        config = dataMap.get("configinfo");
                        mFormInfo = (FormInfo) JsonUtil.getObjFromJson(dataMap.get("configinfo"));
                    }
                } else {
                    config = FileUtils.readAssetsFile(this, path);
                }
                // If neither source yields text, no form is built and the screen keeps only its
                // layout and back button; the wait dialog is closed either way.
                if (config != null) {
                    mFormInfo = (FormInfo) JsonUtil.getObjFromJson(config);
                    revert_initData();
                    initUI();
                }
                closeWaitDialog();
            } else {
                sb.append("1");
                isRetain = true;
                log("开始恢复界面");
                mTitleName = savedInstanceState.getString(SAVEKEY_TITLE);
                offlineId = savedInstanceState.getString(SAVEKEY_OFFLINEID);
                draftsId = savedInstanceState.getString(SAVEKEY_DRAFTSID);
                draftsData = savedInstanceState.getParcelable(SAVEKEY_DRAFTDATA);
                menuData = savedInstanceState.getParcelable(SAVEKEY_MENUDATA);
                preValueData = savedInstanceState.getParcelable(SAVEKEY_PREVALUEDATA);
                initBaseParam();
                mFormInfo = (FormInfo) savedInstanceState.getSerializable(SAVEKEY_FORMINFODATA);
                // Without a saved FormInfo the form cannot be rebuilt from state, so isRetain is
                // cleared and the configuration is fetched again, which makes revert_initData
                // create a new fragment when it next runs.
                if (mFormInfo == null) {
                    isRetain = false;
                    DataMgr.refreshConfigVersionAndData(this, KEY, TABNAME, cfgCode, "get_form_config", this);
                    return;
                }
                revert_initData();
                initUI();
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logWhenException(SIMPLENAME, "界面加载异常:" + e.toString(), e);
            // Any failure while creating shows an alert carrying the breadcrumb in sb instead of
            // crashing the screen.
            alertError("界面加载异常,请重新登录:" + sb.toString());
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        try {
            sb.append("5");
            super.onSaveInstanceState(outState);
            log("onSaveInstanceState");
            outState.putString(SAVEKEY_TITLE, mTitleName);
            outState.putString(SAVEKEY_DRAFTSID, draftsId);
            outState.putString(SAVEKEY_OFFLINEID, offlineId);
            outState.putParcelable(SAVEKEY_DRAFTDATA, draftsData);
            outState.putParcelable(SAVEKEY_MENUDATA, menuData);
            outState.putParcelable(SAVEKEY_PREVALUEDATA, preValueData);
            outState.putSerializable(SAVEKEY_FORMINFODATA, mFormInfo);
            // The root fragment adds its own entries to the same bundle; an exception anywhere
            // here is printed and ignored, leaving the keys already put.
            mRootFragment.saveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets mMenu and cfgCode and, for menu launches, mExtraMap and mCellValue; menuData must be
     * present when no draft was passed.
     */
    private void initBaseParam() {
        if (draftsData == null) {
            sb.append("6");
            mMenu = (MyMenuPacelData) menuData.getObjectInfo();
            mExtraMap = menuData.getMap();
            if (preValueData != null) {
                mCellValue = preValueData.getMap();
            }
            cfgCode = mMenu.configureCode;
        } else {
            sb.append("7");
            // A draft launch builds a menu object on the fly: the draft's data type serves as both
            // configuration and feature code, and its show name as the menu name.
            mDrafts = (DraftsInfo) draftsData.getObjectInfo();
            // Without draft content only an alert is shown, and cfgCode and mMenu stay unset.
            if (mDrafts == null) {
                CommonTools.alert(mContext, "系统异常，请联系管理员！", 2);
                return;
            }
            cfgCode = mDrafts.getDataType();
            mMenu = new MyMenuPacelData();
            mMenu.configureCode = mMenu.featureCode = cfgCode;
            mMenu.name = mDrafts.getShowname();
        }
    }

    private void initRightBtn() {
        // Chooses the right-hand control from the form's button type; a type matching none of the
        // four cases leaves both controls as the layout defines them. The custom case reads
        // mRootFragment, so revert_initData must have run first.
        switch (mFormInfo.getRightBtnType()) {
            case WorkFlowBtnType:
                mRightBtn.setVisibility(View.VISIBLE);
                mRightBtn.setText("审批记录");
                mRightBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Opens the approval record screen by action name, passing the workitemid
                        // entry from the menu's extra map.
                        Intent intent = new Intent();
                        intent.setAction("com.lorsavio.legwork.activity.WorkflowShowActivity");
                        intent.putExtra("workitemid", mExtraMap.get("workitemid"));
                        mContext.startActivity(intent);
                    }
                });
                break;

            case SubmitBtnType:
                mRightImageBtn.setVisibility(View.VISIBLE);
                mRightImageBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Drops a second tap that comes too quickly so the form is not submitted
                        // twice.
                        if (AppUtils.isFastDoubleClick()) return;
                        submit();
                    }
                });
                break;

            case CustomBtnType:
                ButtonCell btnCell = mFormInfo.getRightBtnCell();
                if (btnCell != null) {
                    mRightBtn.setVisibility(View.VISIBLE);
                    mRightBtn.setText(btnCell.getCaption());
                    mRightBtn.setOnClickListener(new OnActionListener(this,
                            mRootFragment, btnCell));
                }
                break;

            case SaveDraftsType:
                mRightImageBtn.setVisibility(View.VISIBLE);
                mRightImageBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks the draft handling to save through the event bus, with an extra
                        // false argument that the draft bar's own save event does not pass.
                        EventBusUtil.post(new CachingMgrFunEvent(CachingMgrFunEvent.FUNTYPE_SAVE, null, false));
                    }
                });
                break;
        }
    }


    /**
     * Puts the fragment into the given container and returns whether the transaction was
     * committed; a null fragment or an exception gives false. commitAllowingStateLoss avoids the
     * exception a plain commit throws once state has been saved.
     */
    private boolean replaceFragment(int container_id, Fragment fragment) {
        boolean ret = false;
        try {
            if (fragment == null) {
                if (DebugLog.debugEnabled) {
                    log("addFragment：传入fragment为空。");
                }
                return ret;
            }
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.replace(container_id, fragment);
            beginTransaction.commitAllowingStateLoss();
            ret = true;
        } catch (Exception e) {
            ret = false;
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 初始化一些需要的数据
     */
    @SuppressLint("RestrictedApi")
    private void revert_initData() {
        String title = mFormInfo.getTitle();
        // The launcher's title wins; the form's own title is used only when none was passed, and
        // the result becomes the menu name given to the fragment.
        if (StringUtils.isEmpty(mTitleName)) {
            mTitleName = title;
        }
        mMenu.name = mTitleName;
        if (isRetain) {
            // On restore the FragmentManager has already recreated the fragment, so the first one
            // in its list is taken as the root; with an empty list mRootFragment stays null and
            // setData is skipped.
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            int size = fragments.size();
            log("size:" + size);
            if (size > 0) {
                mRootFragment = (BasicFragment) fragments.get(0);
                log("将要恢复的mRootFragment:" + mRootFragment);
            }
        } else {
            // ConfigCreator picks the fragment class from the type of the form's top cell.
            mRootFragment = ConfigCreator.createFragment(null, mFormInfo.getCell().getType(), mFormInfo.getCell());
            log("初始化的mRootFragment:" + mRootFragment);
        }
        if (mRootFragment != null) {
            // Hands the fragment the menu, top cell, preset values, extra map and launching intent
            // it uses to lay out and fill the form.
            mRootFragment.setData(null, mMenu, mFormInfo.getCell(), mCellValue, mExtraMap, getIntent());
        }
    }

    public void submit() {
        // Delegates to the root fragment, so the form must already be built.
        mRootFragment.submit();
    }

    /**
     * Leaves as cancelled but still tells the caller whether this form wants the previous screen
     * closed.
     */
    public void goBack() {
        clear();
        if (mFormInfo != null) {
            Intent intent = new Intent();
            intent.putExtra(KEY_FINISH_PRE_ACTIVITY, mFormInfo.isFinishPreActivity());
            setResult(RESULT_CANCELED, intent);
        }
        finish();
        overridePendingTransition(AnimIds.close_enter, AnimIds.close_exit);
    }

    /**
     * 确认对话框
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(DrawableRes2.dialog_icon);
        builder.setTitle("您有未提交的数据，是否继续退出?");
        // Confirm leaves through goBack; cancel only closes the dialog and the form stays open.
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                goBack();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    public void clear() {
        if (null != mRootFragment) {
            mRootFragment.clear();
        }
    }

    @Override
    public void back() {
        // Leaving asks for confirmation only when the root fragment requests it; with no fragment
        // the screen closes at once.
        if (mRootFragment != null && mRootFragment.isAlertWhenGoback()) {
            showExitDialog();
        } else {
            goBack();
        }
    }

    @Override
    public void initUI() {
        log("initUI");
        // A missing form cannot be shown, so the screen is closed instead.
        if (mFormInfo == null) {
            back();
            return;
        }
        mScrollView = (ScrollView) findViewById(ViewIds.scroll_view);
        LinearLayout contentLyt = (LinearLayout) findViewById(ViewIds.content_layout);
        TextView headTitle = (TextView) findViewById(ViewIds.head_title);
        LinearLayout draftslyt = (LinearLayout) findViewById(ViewIds.drafts_layout);
        TextView menulist = (TextView) findViewById(ViewIds.menu_list);
        TextView numOfDraftDate = (TextView) findViewById(ViewIds.num_of_draft);
        TextView saveDraftDate = (TextView) findViewById(ViewIds.save_draft);
        TextView clearAllDate = (TextView) findViewById(ViewIds.clear_all);
        mRightBtn = (Button) findViewById(ViewIds.right_btn);
        mRightImageBtn = (ImageView) findViewById(ViewIds.right_image_btn);
        headTitle.setText(mTitleName);
        // Shown controls are set per type; hidden ones use INVISIBLE, so the title bar keeps their
        // space.
        if (mFormInfo.isRightBtnShow()) {
            initRightBtn();
        } else {
            mRightBtn.setVisibility(View.INVISIBLE);
            mRightImageBtn.setVisibility(View.INVISIBLE);
        }
        if (mFormInfo.isDraftsAble()) {
            draftslyt.setVisibility(View.VISIBLE);
            // isMultiDraftsDataType is set only when drafts are enabled, so otherwise it keeps its
            // default false and getDraftsInfo returns the single draft.
            isMultiDraftsDataType = mFormInfo.isMultiDraftsDataType();
            if (isMultiDraftsDataType) {
                menulist.setVisibility(View.VISIBLE);
                numOfDraftDate.setVisibility(View.VISIBLE);
            }
        }
        // The listeners are attached even when the drafts bar stays hidden. Codes: 4 opens the
        // list, 1 saves; clearing all drafts is DraftsManager's.
        menulist.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //进入草稿列表
                EventBusUtil.post(new CachingMgrFunEvent(CachingMgrFunEvent.FUNTYPE_ADD, null));
            }
        });

        saveDraftDate.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //保存草稿
                EventBusUtil.post(new CachingMgrFunEvent(CachingMgrFunEvent.FUNTYPE_SAVE, null));
            }
        });

        clearAllDate.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //清除所有草稿
                DraftsManager.clearDraftsData(ConfigFormActivity.this);
            }
        });

        // The fragment goes into the scroll view's container or the plain layout; after a restore
        // it is already attached, so no replace is done.
        if (mFormInfo.isUseScroll()) {
            mScrollView.setVisibility(View.VISIBLE);
            contentLyt.setVisibility(View.GONE);
            if (!isRetain) {
                replaceFragment(ViewIds.scroll_content, mRootFragment);
            }
        } else {
            mScrollView.setVisibility(View.GONE);
            contentLyt.setVisibility(View.VISIBLE);
            if (!isRetain) {
                replaceFragment(ViewIds.content_layout, mRootFragment);
            }
        }
    }

    /**
     * 子类重写此函数
     */
    public synchronized void customUI(String type, BasicFragment fragment) {

    }

    /**
     * Callback for a fetched configuration: parses the JSON, and when asked writes it with its
     * version under the menu's configuration code, which equals cfgCode, so onCreate's database
     * branch can find it later. It only prepares the fragment; the view itself is built in initUI.
     * It returns true even when parsing or saving throws.
     */
    @Override
    public boolean initData(int ver, String config, boolean isNeedSave) {
        log("initData");
        try {
            mFormInfo = (FormInfo) JsonUtil.getObjFromJson(config);
            if (isNeedSave) {
                Database.execSql(mContext, "insert or replace into " + TABNAME + " (code,version,configinfo) values (?,?,?);", new Object[]{mMenu.configureCode, Integer.valueOf(ver), config});
            }
            revert_initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (DebugLog.debugEnabled)
                log("onActivityResult requestCode =" + requestCode + ",resultCode=" + resultCode);
            // When a child returns KEY_FINISH_PRE_ACTIVITY true, this screen closes too and passes
            // the submit data, result and status up, with its own form's finish flag in place of
            // the child's; otherwise a true refresh flag reloads the root fragment.
            if (data != null) {
                boolean isFinishPreActivity = data.getBooleanExtra(KEY_FINISH_PRE_ACTIVITY, false);
                if (isFinishPreActivity) {
                    Intent intent = new Intent();
                    intent.putExtra(KEY_FINISH_PRE_ACTIVITY, mFormInfo.isFinishPreActivity());
                    boolean boo = data.getBooleanExtra(KEY_REFRESH_ACTIVITY, false);
                    if (boo) {
                        intent.putExtra(KEY_REFRESH_ACTIVITY, true);
                    }
                    //提交的数据。
                    Parcelable submitDataInfo = data.getParcelableExtra(RESULT_SUBMIT_DATA);
                    intent.putExtra(RESULT_SUBMIT_DATA, submitDataInfo);
                    String submitResult = data.getStringExtra(RESULT_SUBMIT_RESULT);
                    intent.putExtra(RESULT_SUBMIT_RESULT, submitResult);
                    String status = data.getStringExtra(RESULT_STATUS);
                    intent.putExtra(RESULT_STATUS, status);
                    setResult(RESULT_CANCELED, intent);
                    clear();
                    finish();
                } else {
                    boolean boo = data.getBooleanExtra(KEY_REFRESH_ACTIVITY, false);
                    if (boo) {
                        mRootFragment.refresh();
                    }
                }
            }
            // Runs even after finish above, so the fragment receives each result, including one
            // with null data.
            mRootFragment.onActivityResultAction(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public ScrollView getScroolView() {
        // Returns the scroll view only for scrolling forms and null for plain layouts.
        if (mFormInfo.isUseScroll()) {
            return mScrollView;
        } else {
            return null;
        }
    }

    public DraftsInfo getDraftsInfo(boolean isSubmit) {
        DraftsInfo info = null;
        // For a multi-draft form the draft is returned only on submit: isMultiDraftsDataType true
        // with isSubmit false gives null, and any other combination gives mDrafts, which is null
        // for menu launches.
        if (!isMultiDraftsDataType || isSubmit) {
            info = mDrafts;
        }
        return info;
    }

    public String getOfflineId() {
        return offlineId;
    }

    public String getUID() {
        return UID;
    }

    public boolean isMultiDraftsDataType() {
        return isMultiDraftsDataType;
    }


    public String getDraftsId() {
        return draftsId;
    }

    public FormInfo getmFormInfo() {
        return mFormInfo;
    }

    public Button getmSubmit() {
        // Returns the text button on the right, not the image button used for submit and save.
        return mRightBtn;
    }

    public boolean isRetain() {
        return isRetain;
    }

    /**
     * Draft content is not parsed by this screen; the method is empty.
     */
    @Override
    public void parseDraftsData(DraftsInfo info) {

    }
}
