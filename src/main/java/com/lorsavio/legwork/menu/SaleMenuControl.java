package com.lorsavio.legwork.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.html.view.NvWebViewActivity;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.activity.AgencyListActivity;
import com.lorsavio.legwork.activity.ChenLieUpload4BenPinActivity;
import com.lorsavio.legwork.activity.ChenLieUpload4JingPinActivity;
import com.lorsavio.legwork.activity.CoverageSurveyActivity;
import com.lorsavio.legwork.activity.EndPointActivity;
import com.lorsavio.legwork.activity.EzspInspectedStoreActivity;
import com.lorsavio.legwork.activity.GongZiUploadActivity;
import com.lorsavio.legwork.activity.GoodsUploadActivity;
import com.lorsavio.legwork.activity.GoodsUploadDingdanActivity;
import com.lorsavio.legwork.activity.HdspDiaryActivity;
import com.lorsavio.legwork.activity.HuoDongFeiYongActivity;
import com.lorsavio.legwork.activity.HuoDongShuJuUploadActivity;
import com.lorsavio.legwork.activity.JiaGe4BenPinUploadActivity;
import com.lorsavio.legwork.activity.JiaGe4JingPinUploadActivity;
import com.lorsavio.legwork.activity.JingPinActivity;
import com.lorsavio.legwork.activity.JldqSaleSubmitActivity;
import com.lorsavio.legwork.activity.JzfpInfoSearchActivity;
import com.lorsavio.legwork.activity.SheBeiActivity;
import com.lorsavio.legwork.activity.ShengDongHuaUploadActivity;
import com.lorsavio.legwork.activity.ShopInfoAddActivity;
import com.lorsavio.legwork.activity.TabHostInfoAddActivity;
import com.lorsavio.legwork.activity.TabHostInfoSubmit;
import com.lorsavio.legwork.activity.TaskInfoActivity;
import com.lorsavio.legwork.activity.TuiHuoShangBaoActivity;
import com.lorsavio.legwork.activity.VisitPlanInfoActivity;
import com.lorsavio.legwork.activity.VisitPlanMainActivity;
import com.lorsavio.legwork.activity.VisitPlanNewAddActivity;
import com.lorsavio.legwork.activity.VisitPlanNewMainActivity;
import com.lorsavio.legwork.activity.VisitPlanNewSelfStaticsActivity;
import com.lorsavio.legwork.activity.WeekSummaryActivity;
import com.lorsavio.legwork.activity.XinXianDu4LinQiUploadActivity;
import com.lorsavio.legwork.agency.activity.AgencyInfoListviewActivity;
import com.lorsavio.legwork.agency.activity.OrderInfoAddActivity;
import com.lorsavio.legwork.agency.activity.OrderInfoAddActivity_tsmy;
import com.lorsavio.legwork.agency.activity.ProductInfoListActivity;
import com.lorsavio.legwork.agency.activity.SingleAgencyInfoActivity;
import com.lorsavio.legwork.agency.activity.WorkflowListActivity_agency;
import com.lorsavio.legwork.bxtyy.activity.StatisticByDayActivity;
import com.lorsavio.legwork.domain.KwjyDisplayInfo;
import com.lorsavio.legwork.domain.KwjyTagInfo;
import com.lorsavio.legwork.project.bdjd.BdjdJobTicketSearchActvity;
import com.lorsavio.legwork.project.bdjd.BdjdMemoryActivity;
import com.lorsavio.legwork.project.bdjd.BdjdProjectBrowseActvity;
import com.lorsavio.legwork.project.bdjd.BdjdProjectSelectActvity;
import com.lorsavio.legwork.project.czrb.activity.CzrbExplorationSubmitListActivity;
import com.lorsavio.legwork.project.czrb.activity.CzrbSalarySheetActivity;
import com.lorsavio.legwork.project.dljy.activity.WorkApproveCustomActivity;
import com.lorsavio.legwork.project.dylyj.activity.InspectSubmitListActivity;
import com.lorsavio.legwork.project.hhds.activity.HhdsKqsbActivity;
import com.lorsavio.legwork.project.hhds.activity.HhdsLeaveActivity;
import com.lorsavio.legwork.project.hjsfj.activity.CaseInfoSubmitActivity;
import com.lorsavio.legwork.project.hjsfj.activity.CaseInfoSubmitListActivity;
import com.lorsavio.legwork.project.hwsp.activity.ActivityCostListActivity;
import com.lorsavio.legwork.project.kwjy.activity.KwBirthPointActivity;
import com.lorsavio.legwork.project.kwjy.activity.KwGoodsUploadActivity;
import com.lorsavio.legwork.project.kwjy.activity.KwjyAgencyListActivity;
import com.lorsavio.legwork.project.kwjy.activity.KwjyAgreementMainActivity;
import com.lorsavio.legwork.project.kwjy.activity.KwjyIndexOrderQuery;
import com.lorsavio.legwork.project.kwjy.activity.KwjyOrderSearchActivity;
import com.lorsavio.legwork.project.kwjy.activity.KwjySalesTargetSearchActivity;
import com.lorsavio.legwork.project.kwjy.activity.KwjySalesTargetSearchActivity2;
import com.lorsavio.legwork.project.kwjy.activity.KwjyStoreSelectActitivy;
import com.lorsavio.legwork.project.kwjy.activity.KwjyStoreVisitCountListActitivy;
import com.lorsavio.legwork.project.kwjy.activity.KwjySubmitOrderActivity;
import com.lorsavio.legwork.project.kwjy.activity.KwjyVisitInfoSubmitActivity;
import com.lorsavio.legwork.project.logistics.activity.LogisticTaskListActivity;
import com.lorsavio.legwork.project.logistics.activity.LogisticPathLocateActivity;
import com.lorsavio.legwork.project.meiling.KqsbMeilingActivity;
import com.lorsavio.legwork.project.sdyhba.activity.XunChaActivity;
import com.lorsavio.legwork.project.sdyhba.activity.XunChaSearchActivity;
import com.lorsavio.legwork.ssly.activity.AllotOrderListActivity;
import com.lorsavio.legwork.ssly.activity.ScannerProductActivity;
import com.lorsavio.legwork.ssly.activity.SslyOrderInfoAddActivity;
import com.lorsavio.legwork.ssly.activity.returnOrSwapReportActivity;
import com.lorsavio.legwork.tlms.activity.ApprovalDetailActivity;
import com.lorsavio.legwork.tlms.activity.GoodsPurchaseActivity;
import com.lorsavio.legwork.xzyy.SalesInfoActivity;
import com.lorsavio.legwork.yxzwt.MemorandumActivity;
import com.lorsavio.legwork.yxzwt.QkAddShop;
import com.lorsavio.legwork.yxzwt.QkOrderSubmitActivity;
import com.lorsavio.legwork.yxzwt.UserImageUpdateActivity;
import com.lorsavio.lib.activity.VideoCaptureActivity;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.KwjyStoreInfo;
import com.lorsavio.lib.base.domain.ShopInfo;
import com.lorsavio.lib.base.domain.menu.MenuPerformAction;
import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.base.eventbus.UnreadEvent;
import com.lorsavio.lib.base.offlinecaching.activity.OfflineCachingMainActivity;
import com.lorsavio.lib.comment.activity.CommentActivity;
import com.lorsavio.lib.configuration.activity.ConfigFormActivity;
import com.lorsavio.lib.core.activity.EventNotifierActivity;
import com.lorsavio.lib.core.activity.FileShareLabelActivity;
import com.lorsavio.lib.core.activity.MsgNotificationListActivity;
import com.lorsavio.lib.core.activity.NotificationActivity;
import com.lorsavio.lib.core.activity.RemindSettingActivity;
import com.lorsavio.lib.core.activity.ShowSubmitInfo;
import com.lorsavio.lib.core.activity.SysSettingActivity;
import com.lorsavio.lib.core.activity.WorkReportActivity;
import com.lorsavio.lib.core.activity.WorkStatusShowActivity;
import com.lorsavio.lib.core.activity.jrmd.ShopMainActivity;
import com.lorsavio.lib.core.menu.MenuControl;
import com.lorsavio.lib.core.module.contact.activity.ContactsMainActivity;
import com.lorsavio.lib.core.module.map.activity.SalesDistrubuteActivity;
import com.lorsavio.lib.core.module.map.activity.TrackPlayActivity;
import com.lorsavio.lib.core.module.notice.activity.NotificationPublishActivity;
import com.lorsavio.lib.core.video.MinBingImageUploadActivity;
import com.lorsavio.lib.core.video.MinBingVideoUploadActivity;
import com.lorsavio.lib.core.video.VideoUploadActivity;
import com.lorsavio.lib.im.ui.activity.IMMainActivity;
import com.lorsavio.lib.pickimg.PhotoWallActivity;
import com.lorsavio.workflow.activity.ApproveListActivity;
import com.lorsavio.workflow.activity.WorkflowListActivity;
import com.lorsavio.workflow.approve.view.ApproveStartActivity;
import com.lorsavio.workflow.fragment.WorkflowFragmentFactory;

import approve.ApproveManager;

import app.business.DataMgr;
import helper.LunarUtils;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DateUtils;
import app.util.DebugLog;
import app.util.StringUtils;
import app.util2.ActivityUtil;

import mirorel.InOfSubmit;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 初始化销售业务菜单
 */
@SuppressLint("HandlerLeak")
public class SaleMenuControl extends MenuControl {

    public SaleMenuControl(BaseStatusActivity context) {
        super(context);
    }

    // 进店菜单类型：普通门店
    private static final String SELECTSHOPMENUTYPE_NORMAL = "normal";
    // 进店菜单类型：kwjy门店选择
    private static final String SELECTSHOPMENUTYPE_KWJY = "kwjy";

    /**
     * Any value other than "kwjy", including a missing preference, gives ShopMainActivity. The
     * class is read when initTopMenu builds the JRMD intent. A later change to the preference
     * takes effect only when the menu is built again.
     */
    private Class<?> getEnterShopClass()
    {
    	SharedPreferences mSp=PreferenceManager.getDefaultSharedPreferences(mContext);
    	// The preference key and its default are shared with handleCustom. Both must stay in step,
    	// or the entry screen and the startup refresh will disagree.
    	String type=mSp.getString("selectshopmenu_type", SELECTSHOPMENUTYPE_NORMAL);

    	if(SELECTSHOPMENUTYPE_NORMAL.equals(type))
    	{
    		return ShopMainActivity.class;
    	}
    	else if(SELECTSHOPMENUTYPE_KWJY.equals(type))
    	{
    		return KwjyStoreSelectActitivy.class;
    	}
    	else
    	{
    		return ShopMainActivity.class;
    	}
    }

    /**
     * 调拨管理菜单的权限检测
     */
    private MyMenu.PerformListener listenerGetOrderPermission=new MyMenu.PerformListener() {
        // Opening the allot directory first asks the server for the store status and prunes the
        // children according to the reply, before the menu is entered. The three sub-list codes
        // and the two creation and record codes used here must match the feature codes registered
        // under ssly_allot_manage in initTopMenu.
        @Override
        public void action(final MyMenu source, final MenuPerformAction action) {
            // The dialog stays up until a reply is handled. The denial, main-store,
            // unrecognised-flag, empty-array and parse-failure paths all close it at the end of
            // doWhenSucc.
            mContext.showWaitDialog("界面加载中...", true);
            ResultHandler rh = new ResultHandler(mContext, new RequestSuccListener() {
                @Override
                public void doWhenSucc(String json) {
                    try {
                        // getJSONArray throws when the key is absent or not an array. A reply
                        // without jxc_store_status_info therefore skips every alert and goes to
                        // the catch, after which the dialog is closed and the menu is not entered.
                        // Only the first row of the array is examined.
                        JSONArray array=new JSONObject(json).getJSONArray("jxc_store_status_info");
                        if(array!=null && array.length()>0){
                            JSONObject obj=array.optJSONObject(0);
                            // A chain_type of 1 denies access before ismainstore is read. A
                            // missing chain_type is not treated as a denial.
                            if(obj.has("chain_type") && obj.getInt("chain_type")==1){
                                CommonTools.alert(mContext, "您没有本模块的权限！", 2);
                                mContext.closeWaitDialog();
                                return;
                            }
                            // A main store keeps allot creation and the record list. Its id is
                            // stored under order_currmainstoreid with a synchronous commit, so the
                            // value is written before enterMenu opens the directory.
                            if (obj.has("ismainstore")&&obj.getInt("ismainstore")==1){
                                String id = obj.getString("id");
                                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
                                SharedPreferences.Editor preEditor = preferences.edit();
                                preEditor.putString("order_currmainstoreid", id);
                                preEditor.commit();

                                // These three codes must equal the receiving-side entries
                                // registered in initTopMenu.
                                action.removeMenu("ssly_allotlist_sub_todo");
                                action.removeMenu("ssly_allotlist_sub_doing");
                                action.removeMenu("ssly_allotlist_sub_done");
                                action.enterMenu(source);
                            }else if (obj.getInt("ismainstore") == 0){
                                // A non-main store loses allot creation and the record list.
                                // Entering the menu is handed to
                                // getUnread_ssly_allotlist_sub_todo, which enters only after the
                                // count request has been parsed.
                                action.removeMenu("ssly_order_allot");
                                action.removeMenu("ssly_allotlist_main");
                                getUnread_ssly_allotlist_sub_todo(source,action);
                                return;
                            }else{
                                // Any ismainstore value other than 0 or 1 is reported to the user
                                // and logged, and the menu is not entered.
                                CommonTools.alert(mContext, "身份标识识别异常，请联系管理员！", 2);
                                DebugLog.logWhenException("MenuControl", "身份标识识别异常，请联系管理员！", null);
                            }
                        }else{
                            // An empty array is treated as having no permission for the module.
                            CommonTools.alert(mContext, "您没有本模块的权限！", 2);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mContext.closeWaitDialog();
                }
            }, true);
            // The request body is
            // {"code":"GET_QUERY_DATA","value":{"model":"jxc_store_status_info"}}. The model name
            // is the same key read back from the reply above, so renaming one means renaming the
            // other.
            JSONObject sendJson = new JSONObject();
            JSONObject value = new JSONObject();
            try {
                sendJson.put("code", "GET_QUERY_DATA");
                value.put("model", "jxc_store_status_info");
                sendJson.put("value", value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            WorkLogic.requestJson(mContext, "NI_MOBILE", sendJson, rh, 0);
        }
    };

    /**
     * 获取待接收调拨的数量，然后进入菜单
     */
    private void getUnread_ssly_allotlist_sub_todo(final MyMenu source,final MenuPerformAction action){
        // The menu is entered only after the reply parses. A JSONException leaves the menu
        // unopened. An empty array or a count of zero posts no UnreadEvent, but the menu is still
        // entered.
        ResultHandler rh = new ResultHandler(mContext, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String json) {
                JSONObject ret;
                try {
                    ret = new JSONObject(json);
                    JSONArray array = ret.getJSONArray("unread_ssly_allotlist_sub_todo");
                    int num = 0;
                    if (array != null && array.length() > 0) {
                        JSONObject obj = array.optJSONObject(0);
                        num = obj.getInt("num");
                    }
                    if (num > 0) {
                        // The event is tagged with the ssly_allotlist_sub_todo feature code, the
                        // one entry of the three receiving lists that non-main stores keep. The
                        // count travels as a string.
                        UnreadEvent event = new UnreadEvent("ssly_allotlist_sub_todo", String.valueOf(num));
                        EventBus.getDefault().post(event);
                    }
                    action.enterMenu(source);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        JSONObject sendJson = new JSONObject();
        JSONObject value = new JSONObject();
        try {
            sendJson.put("code", "GET_QUERY_DATA");
            // This has the same request shape as the permission check. Only the model name
            // differs, and it must equal the array key read back in doWhenSucc.
            value.put("model", "unread_ssly_allotlist_sub_todo");
            sendJson.put("value", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        WorkLogic.requestJson(mContext, "NI_MOBILE", sendJson, rh, 0);
    }

    /**
     * 更新门店数据，统计即将过生日的门店并给出提醒
     */
    private void handleKwData(final Context context, final Runnable runnable) {
        // The whole body runs on a new thread. The update of t_wine_store_info completes before
        // the query, so the count is taken from the refreshed table. Every path ends by posting
        // the caller's runnable to the main looper exactly once: the empty-table path, the path
        // with a count and the path without one. A caller chained through handleCustom therefore
        // always continues.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DataMgr.updateAction(context, "t_wine_store_info", false);
                List<KwjyStoreInfo> storeInfos = Database.queryList(context,
                        KwjyStoreInfo.class,
                        "select * from t_wine_store_info", new String[]{});
                // A null or empty result still posts the runnable to the main thread, so the
                // approval refresh chained behind it is not skipped.
                if(storeInfos==null || storeInfos.size()<=0){
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            runnable.run();
                        }
                    });
                    return;
                }
                int sum = 0;
                for(KwjyStoreInfo storeInfo : storeInfos){
                    // Only a positive time is processed. A zero or negative result from the
                    // birthday string is skipped without counting and without reaching the
                    // conversion below.
                    long birth=DateUtils.getSimpleLongTime(storeInfo.getStoremgrbirthday_str());
                    if(birth > 0){
                        // 获取今年日期
                        Calendar calendar = Calendar.getInstance();
                        // Only the month, day and time of day of the stored date are kept; the
                        // year is replaced by the current one. With the default lenient Calendar,
                        // a stored 29 February becomes 1 March in a non-leap year. Because the
                        // current year is always used, a month and day early in the year are
                        // converted within this year. Near year end such a date lands in the past
                        // and is not counted, even when the next occurrence is only days away.
                        int year = calendar.get(Calendar.YEAR);
                        calendar.setTimeInMillis(birth);
                        calendar.set(Calendar.YEAR, year);
                        // 农历生日转为今年的公历日期
                        String birthStr = DateUtils.getDateStrWithPattern(calendar.getTimeInMillis(), "yyyyMMdd");
                        try{
                            // Any failure in this conversion or in the parse that follows is
                            // caught per store. A bad date therefore only drops that one store
                            // from the count; the loop carries on with the rest.
                            String chineseBirth = LunarUtils.lunarToSolar(birthStr, false);
                            Date birthdate = DateUtils.getDateWithPattern(chineseBirth, "yyyyMMdd");
                            // 如果在5天以内的公历生日就提醒一下
                            Calendar today = Calendar.getInstance();
                            today.set(
                                    today.get(Calendar.YEAR),
                                    today.get(Calendar.MONTH),
                                    today.get(Calendar.DAY_OF_MONTH),
                                    0, 0, 0);
                            today.set(Calendar.MILLISECOND, 0);
                            final long todayLong = today.getTimeInMillis();
                            // 统计生日即将到来的门店
                            if(birthdate.getTime()-todayLong < 5*24*60*60*1000 && birthdate.getTime()-todayLong >= 0){
                                sum++;
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                }
                // Copied into a final local so the Runnable posted below can read the count.
                final int finalCount = sum;
                // 生日提醒的角标处理
                MyMenu mainMenu = getMenu("kw_birth_point");
                // The badge text is set only when the kw_birth_point menu exists and at least one
                // store qualified. With a count of zero, unreadNum is left as it was.
                if(mainMenu != null && sum > 0){
                    mainMenu.unreadNum = String.valueOf(sum);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // The runnable runs before the reminder check, so the rest of the
                            // chain is not held up by the dialog or by a reminder the user already
                            // declined today.
                            runnable.run();
                            // 启动后弹出个生日提醒
                            final SharedPreferences mSp = PreferenceManager.getDefaultSharedPreferences(context);
                            // The key is today's date string plus "-birth-point" and defaults to
                            // true. The dialog is therefore shown on every launch until the user
                            // declines. Declining writes false only under today's key, and the
                            // next day a fresh key brings the dialog back.
                            if(!mSp.getBoolean(DateUtils.getSimpDateStr()+"-birth-point", true)){
                                return;
                            }
                            CommonTools.showMultiAlertDialog(context,
                                    "生日提醒",
                                    "你有"+finalCount+"位朋友的生日要到了\n当天登录是否继续提醒?",
                                    "提醒",
                                    "不提醒",
                                    false,
                                    new Runnable() {
                                        // Keeping reminders writes nothing, so the dialog appears
                                        // again on the next launch the same day.
                                        @Override
                                        public void run() {

                                        }
                                    },
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            // The key is rebuilt from the date at the moment of
                                            // the click, not from when the dialog opened. A click
                                            // after midnight therefore stores the refusal under
                                            // the new day. commit writes synchronously.
                                            mSp.edit().putBoolean(DateUtils.getSimpDateStr()+"-birth-point", false).commit();
                                        }
                                    }
                            );
                        }
                    });
                }else{
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            runnable.run();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 获取审批角标
     * @param runnable
     */
    private void refreshApproveUnread(Runnable runnable) {
        // The approval badge is tied to common_work_approve2 from initTopMenu. visible is compared
        // with the string "true", so any other value, or a missing menu, skips the refresh.
        MyMenu approveMenu = getMenu("common_work_approve2");
        if (approveMenu != null && "true".equals(approveMenu.visible)) {
            ApproveManager.INSTANCE.refreshTodoNum(mContext, runnable);
        } else {
            // Only this branch checks for null. When the menu is visible, the null runnable from
            // refreshUnreadOnResume is passed to refreshTodoNum unchanged.
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * The store-selection type decides whether store data is refreshed here. The caller's runnable
     * runs once, after all the work for that type.
     */
    @Override
    public void handleCustom(final Context context, final Runnable runnable) {
        // A missing or unknown type behaves like normal here, matching getEnterShopClass.
        SharedPreferences mSp = PreferenceManager.getDefaultSharedPreferences(mContext);
        String type = mSp.getString("selectshopmenu_type", SELECTSHOPMENUTYPE_NORMAL);
        if (SELECTSHOPMENUTYPE_KWJY.equals(type)) {
            // The store refresh runs first and the approval refresh second. The caller's runnable
            // runs only after both, so the caller sees a single completion.
            handleKwData(context, new Runnable() {
                @Override
                public void run() {
                    refreshApproveUnread(runnable);
                }
            });
        } else {
            refreshApproveUnread(runnable);
        }
    }

    /**
     * 初始化门店菜单
     */
    @Override
    public void initShopMenu() {
        String title = null;
        Bundle bundle = null;
        MyMenu jrmd_Menu = null;

        // root 目录
        title = mContext.getString(R.string.menu_level1_shoudiancaiji);
        // mRootMenu and mCurrentPoint are reset here, so building the store menu replaces whatever
        // root was set before. The code JRMD is also the key used for the store entry in
        // initTopMenu.
        mRootMenu = jrmd_Menu = new MyMenu("JRMD", title, R.drawable.menu_jrmd_01, null, mIsVisible);
        mTree.put("JRMD", jrmd_Menu);
        mCurrentPoint = mRootMenu;// 设置一级菜单

        // 销售数据 目录
        title = mContext.getString(R.string.menu_level2_xiaoshoushuju);
        MyMenu xsgl_Menu = new MyMenu("XSGL", title, R.drawable.menu_xsgl_01, null, mIsVisible);
        mTree.put("XSGL", xsgl_Menu);
        mRootMenu.addChild(xsgl_Menu);
        // 订货上报
        title = mContext.getString(R.string.menu_level2_dinghuoshangbao);
        // GoodsUploadActivity is reused for six entries in this method, told apart only by the
        // type extra (21, 22, 23, 24, 25 and 26) and the title.
        Intent dhsb_intent = new Intent(mContext, GoodsUploadActivity.class);
        bundle = new Bundle();
        bundle.putInt("type", 21);
        bundle.putString("title", title);
        dhsb_intent.putExtras(bundle);
        MyMenu dhsb_Menu = new MyMenu("DHSB", title, R.drawable.menu_dhsb_01, dhsb_intent, mIsVisible);
        mTree.put("DHSB", dhsb_Menu);
        mRootMenu.addChild(dhsb_Menu);
        // 订货上报
        title = mContext.getString(R.string.menu_level2_dinghuoshangbao);
        Intent xdhsb_intent = new Intent(mContext, GoodsUploadDingdanActivity.class);
        xdhsb_intent.putExtra("title", title);
        MyMenu xdhsb_Menu = new MyMenu("XDHSB", title, R.drawable.menu_dhsb_01, xdhsb_intent, mIsVisible);
        mTree.put("XDHSB", xdhsb_Menu);
        mRootMenu.addChild(xdhsb_Menu);
        // 退货上报
        title = mContext.getString(R.string.menu_level2_tuihuoshangbao2);
        Intent thsb2_intent = new Intent(mContext, TuiHuoShangBaoActivity.class);
        thsb2_intent.putExtra("title", title);
        MyMenu thsb2_Menu = new MyMenu("THSB2", title, R.drawable.menu_thsb_01, thsb2_intent, mIsVisible);
        mTree.put("THSB2", thsb2_Menu);
        mRootMenu.addChild(thsb2_Menu);

        // 退货上报
        title = mContext.getString(R.string.menu_level2_tuihuoshangbao);
        Intent thsb_intent = new Intent(mContext, GoodsUploadActivity.class);
        bundle = new Bundle();
        bundle.putInt("type", 22);
        bundle.putString("title", title);
        thsb_intent.putExtras(bundle);
        MyMenu thsb_Menu = new MyMenu("THSB", title, R.drawable.menu_thsb_01, thsb_intent, mIsVisible);
        mTree.put("THSB", thsb_Menu);
        mRootMenu.addChild(thsb_Menu);
        // 库存上报
        title = mContext.getString(R.string.menu_level2_kuxunshangbao);
        // KCSB, JGSB, CLSB, XXDSB and SBGL carry no intent. They act as directories whose children
        // are attached further down in this method.
        MyMenu kcsb_Menu = new MyMenu("KCSB", title, R.drawable.menu_kcsb_01, null, mIsVisible);
        mTree.put("KCSB", kcsb_Menu);
        mRootMenu.addChild(kcsb_Menu);
        // 竞品活动
        title = mContext.getString(R.string.menu_level2_jingpinxinxi);
        Intent jphd_intent = new Intent(mContext, JingPinActivity.class);
        jphd_intent.putExtra("title", title);
        MyMenu jphd_Menu = new MyMenu("JPHD", title, R.drawable.menu_jphd_01, jphd_intent, mIsVisible);
        mTree.put("JPHD", jphd_Menu);
        mRootMenu.addChild(jphd_Menu);
        // 终端形象
        title = mContext.getString(R.string.menu_level2_zhongduanxingxiang);
        Intent zdxx_intent = new Intent(mContext, EndPointActivity.class);
        zdxx_intent.putExtra("title", title);
        MyMenu zdxx_Menu = new MyMenu("ZDXX", title, R.drawable.menu_bphd_01, zdxx_intent, mIsVisible);
        mTree.put("ZDXX", zdxx_Menu);
        mRootMenu.addChild(zdxx_Menu);
        // 活动费用
        title = mContext.getString(R.string.menu_level2_huodongfeiyong);
        Intent hdfy_intent = new Intent(mContext, HuoDongFeiYongActivity.class);
        hdfy_intent.putExtra("title", title);
        MyMenu hdfy_Menu = new MyMenu("HDFY", title, R.drawable.menu_hdfy_01, hdfy_intent, mIsVisible);
        mTree.put("HDFY", hdfy_Menu);
        mRootMenu.addChild(hdfy_Menu);
        // 活动数据
        title = mContext.getString(R.string.menu_level2_huodongshuju);
        Intent hdsj_intent = new Intent(mContext, HuoDongShuJuUploadActivity.class);
        hdsj_intent.putExtra("title", title);
        MyMenu hdsj_Menu = new MyMenu("HDSJ", title, R.drawable.menu_hdsj_01, hdsj_intent, mIsVisible);
        mTree.put("HDSJ", hdsj_Menu);
        mRootMenu.addChild(hdsj_Menu);
        // 生动化上报
        title = mContext.getString(R.string.menu_level2_shengdonghuashangbao);
        Intent sdhsb_intent = new Intent(mContext, ShengDongHuaUploadActivity.class);
        sdhsb_intent.putExtra("title", title);
        MyMenu sdhsb_Menu = new MyMenu("SDHSB", title, R.drawable.menu_sdhsb_01, sdhsb_intent, mIsVisible);
        mTree.put("SDHSB", sdhsb_Menu);
        mRootMenu.addChild(sdhsb_Menu);
        // 价格上报
        title = mContext.getString(R.string.menu_level2_jiageshangbao);
        MyMenu jgsb_Menu = new MyMenu("JGSB", title, R.drawable.menu_jgsb_01, null, mIsVisible);
        mTree.put("JGSB", jgsb_Menu);
        mRootMenu.addChild(jgsb_Menu);
        // 陈列上报
        title = mContext.getString(R.string.menu_level2_chenlieshangbao);
        MyMenu clsb_Menu = new MyMenu("CLSB", title, R.drawable.menu_clsb_01, null, mIsVisible);
        mTree.put("CLSB", clsb_Menu);
        mRootMenu.addChild(clsb_Menu);
        // 新鲜度上报
        title = mContext.getString(R.string.menu_level2_xinxiandushangbao);
        MyMenu xxdsb_Menu = new MyMenu("XXDSB", title, R.drawable.menu_xxdsb_01, null, mIsVisible);
        mTree.put("XXDSB", xxdsb_Menu);
        mRootMenu.addChild(xxdsb_Menu);
        // 工资上报
        title = mContext.getString(R.string.menu_level2_gongzishangbao);
        Intent gzsb_intent = new Intent(mContext, GongZiUploadActivity.class);
        gzsb_intent.putExtra("title", title);
        MyMenu gzsb_Menu = new MyMenu("GZSB", title, R.drawable.menu_gzsb_01, gzsb_intent, mIsVisible);
        mTree.put("GZSB", gzsb_Menu);
        mRootMenu.addChild(gzsb_Menu);
        // 设备管理
        title = mContext.getString(R.string.menu_level2_shebeishangbao);
        MyMenu sbgl_Menu = new MyMenu("SBGL", title, R.drawable.menu_sbgl_01, null, mIsVisible);
        mTree.put("SBGL", sbgl_Menu);
        mRootMenu.addChild(sbgl_Menu);
        // 覆盖率调查
        title = mContext.getString(R.string.menu_level2_coveragesurvey);
        Intent scdc_intent = new Intent(mContext, CoverageSurveyActivity.class);
        scdc_intent.putExtra("title", title);
        MyMenu scdc_Menu = new MyMenu("FGLDC", title, R.drawable.menu_scdc_01, scdc_intent, mIsVisible);
        mTree.put("FGLDC", scdc_Menu);
        mRootMenu.addChild(scdc_Menu);

        // 临期上报
        title = mContext.getString(R.string.menu_level3_linqishangbao);
        Intent lqsb_intent = new Intent(mContext, XinXianDu4LinQiUploadActivity.class);
        lqsb_intent.putExtra("title", title);
        MyMenu lqsb_Menu = new MyMenu("LQSB", title, R.drawable.menu_xxdsb_01, lqsb_intent, mIsVisible);
        mTree.put("LQSB", lqsb_Menu);
        xxdsb_Menu.addChild(lqsb_Menu);

        // title is assigned before the Bundle is filled. This keeps the shared title variable
        // current for this entry; moving the assignment below putString would carry the previous
        // entry's title over.
        title = mContext.getString(R.string.menu_level3_guoqishangbao);
        // 过期管理
        Intent gqsb_intent = new Intent(mContext, GoodsUploadActivity.class);
        bundle = new Bundle();
        bundle.putInt("type", 25);
        bundle.putString("title", title);
        gqsb_intent.putExtras(bundle);
        MyMenu gqsb_Menu = new MyMenu("GQSB", title, R.drawable.menu_xxdsb_01, gqsb_intent, mIsVisible);
        mTree.put("GQSB", gqsb_Menu);
        xxdsb_Menu.addChild(gqsb_Menu);

        title = mContext.getString(R.string.menu_level3_huojiakucun);
        // 货架库存
        Intent hjkc_intent = new Intent(mContext, GoodsUploadActivity.class);
        bundle = new Bundle();
        bundle.putInt("type", 23);
        bundle.putString("title", title);
        hjkc_intent.putExtras(bundle);
        MyMenu hjkc_Menu = new MyMenu("HJKC", title, R.drawable.menu_kcsb_01, hjkc_intent, mIsVisible);
        mTree.put("HJKC", hjkc_Menu);
        kcsb_Menu.addChild(hjkc_Menu);

        title = mContext.getString(R.string.menu_level3_cangkukucun);
        // 仓库库存
        Intent ckkc_intent = new Intent(mContext, GoodsUploadActivity.class);
        bundle = new Bundle();
        bundle.putInt("type", 24);
        bundle.putString("title", title);
        ckkc_intent.putExtras(bundle);
        MyMenu ckkc_Menu = new MyMenu("CKKC", title, R.drawable.menu_kcsb_01, ckkc_intent, mIsVisible);
        mTree.put("CKKC", ckkc_Menu);
        kcsb_Menu.addChild(ckkc_Menu);

        title = mContext.getString(R.string.menu_level3_benpinjiage);
        // 本品价格
        Intent bpjg_intent = new Intent(mContext, JiaGe4BenPinUploadActivity.class);
        bpjg_intent.putExtra("title", title);
        MyMenu bpjg_Menu = new MyMenu("BPJG", title, R.drawable.menu_jgsb_01, bpjg_intent, mIsVisible);
        mTree.put("BPJG", bpjg_Menu);
        jgsb_Menu.addChild(bpjg_Menu);

        title = mContext.getString(R.string.menu_level3_jingpinjiage);
        // 竞品价格
        Intent jpjg_intent = new Intent(mContext, JiaGe4JingPinUploadActivity.class);
        jpjg_intent.putExtra("title", title);
        MyMenu jpjg_Menu = new MyMenu("JPJG", title, R.drawable.menu_jgsb_01, jpjg_intent, mIsVisible);
        mTree.put("JPJG", jpjg_Menu);
        jgsb_Menu.addChild(jpjg_Menu);

        title = mContext.getString(R.string.menu_level3_benpinchenlie);
        // 本品陈列上报
        Intent bpcl_intent = new Intent(mContext, ChenLieUpload4BenPinActivity.class);
        bpcl_intent.putExtra("title", title);
        MyMenu bpcl_Menu = new MyMenu("BPCL", title, R.drawable.menu_clsb_01, bpcl_intent, mIsVisible);
        mTree.put("BPCL", bpcl_Menu);
        clsb_Menu.addChild(bpcl_Menu);

        title = mContext.getString(R.string.menu_level3_jingpinchenlie);
        // 竞品陈列上报
        Intent jpcl_intent = new Intent(mContext, ChenLieUpload4JingPinActivity.class);
        jpcl_intent.putExtra("title", title);
        MyMenu jpcl_Menu = new MyMenu("JPCL", title, R.drawable.menu_clsb_01, jpcl_intent, mIsVisible);
        mTree.put("JPCL", jpcl_Menu);
        clsb_Menu.addChild(jpcl_Menu);

        // 设备投放
        title = mContext.getString(R.string.menu_level3_shebeitoufang);
        Intent sbtf_intent = new Intent(mContext, SheBeiActivity.class);
        Bundle sbtf_bundle = new Bundle();
        sbtf_bundle.putInt("type", 27);
        sbtf_bundle.putString("title", title);
        sbtf_intent.putExtras(sbtf_bundle);
        MyMenu sbtf_Menu = new MyMenu("SBTF", title, R.drawable.menu_sbgl_01, sbtf_intent, mIsVisible);
        mTree.put("SBTF", sbtf_Menu);
        sbgl_Menu.addChild(sbtf_Menu);


        // 设备撤销
        title = mContext.getString(R.string.menu_level3_shebeichexiao);
        Intent sbcx_intent = new Intent(mContext, SheBeiActivity.class);
        Bundle sbcx_bundle = new Bundle();
        sbcx_bundle.putInt("type", 28);
        sbcx_bundle.putString("title", title);
        sbcx_intent.putExtras(sbcx_bundle);
        MyMenu sbcx_Menu = new MyMenu("SBCX", title, R.drawable.menu_sbgl_01, sbcx_intent, mIsVisible);
        mTree.put("SBCX", sbcx_Menu);
        sbgl_Menu.addChild(sbcx_Menu);


        // 零星销售
        title = mContext.getString(R.string.menu_level3_lingshoushangbao);
        MyMenu lxssb_Menu = new MyMenu("LXSSB", title, R.drawable.menu_xsgl_01, null, mIsVisible);
        // This entry has no intent; a tap is handled by listenerZeroSale.
        lxssb_Menu.setAction(listenerZeroSale);
        mTree.put("LXSSB", lxssb_Menu);
        xsgl_Menu.addChild(lxssb_Menu);

        // 销售上报
        title = mContext.getString(R.string.menu_level3_xiaoshoushangbao);
        Intent xssb_intent = new Intent(mContext, GoodsUploadActivity.class);
        bundle = new Bundle();
        bundle.putInt("type", 26);
        bundle.putString("title", title);
        xssb_intent.putExtras(bundle);
        MyMenu xssb_Menu = new MyMenu("XSSB", title, R.drawable.menu_xsgl_01, xssb_intent, mIsVisible);
        mTree.put("XSSB", xssb_Menu);
        xsgl_Menu.addChild(xssb_Menu);

        // Both sales entries open JldqSaleSubmitActivity and differ only in the type extra (1 and
        // 2). Their titles are literals, not resources.
        Intent chengpin_intent = new Intent(mContext, JldqSaleSubmitActivity.class);
        chengpin_intent.putExtra("title", "成品销售");
        chengpin_intent.putExtra("type", 1);
        MyMenu chengpin_Menu = new MyMenu("jldq_chengpin_sale", "成品销售", R.drawable.menu_bpls_jd, chengpin_intent, mIsVisible);
        xsgl_Menu.addChild(chengpin_Menu);
        mTree.put("jldq_chengpin_sale", chengpin_Menu);


        Intent yangji_intent = new Intent(mContext, JldqSaleSubmitActivity.class);
        yangji_intent.putExtra("title", "样机销售");
        yangji_intent.putExtra("type", 2);
        MyMenu yangji_Menu = new MyMenu("jldq_yangji_sale", "样机销售", R.drawable.menu_yjls_jd, yangji_intent, mIsVisible);
        xsgl_Menu.addChild(yangji_Menu);
        mTree.put("jldq_yangji_sale", yangji_Menu);

        // 订单管理
        MyMenu ddgl_Menu = new MyMenu("kw_order_manager", "订单管理", R.drawable.menu_task, null, mIsVisible);
        mTree.put("kw_order_manager", ddgl_Menu);
        mRootMenu.addChild(ddgl_Menu);
        Intent zsdh_intent = new Intent(mContext, KwjySubmitOrderActivity.class);
        zsdh_intent.putExtra("title", "订货上报");
        MyMenu zsdh_Menu = new MyMenu("kw_order_submit", "订货上报", R.drawable.menu_handled, zsdh_intent, mIsVisible);
        ddgl_Menu.addChild(zsdh_Menu);
        mTree.put("kw_order_submit", zsdh_Menu);

        Intent ghxx_intent = new Intent(mContext, KwjyOrderSearchActivity.class);
        ghxx_intent.putExtra("title", "订单查询");
        MyMenu ghxx_Menu = new MyMenu("kw_order_search", "订单查询", R.drawable.menu_order_search, ghxx_intent, mIsVisible);
        ddgl_Menu.addChild(ghxx_Menu);
        mTree.put("kw_order_search", ghxx_Menu);

        // 店内拍照
        Intent dncpai_intent = new Intent(mContext, KwjyVisitInfoSubmitActivity.class);
        // KwjyVisitInfoSubmitActivity is opened by three entries in this method, told apart by
        // EXTRA_TYPE 2, 6 and 7 together with the title.
        dncpai_intent.putExtra("title", "店内拍照");
        dncpai_intent.putExtra("EXTRA_TYPE", 2);
        MyMenu dncp_Menu = new MyMenu("kw_store_take_photos", "店内拍照", R.drawable.menu_take_image, dncpai_intent, mIsVisible);
        mRootMenu.addChild(dncp_Menu);
        mTree.put("kw_store_take_photos", dncp_Menu);
        // 库存上报
        Intent kcsb2_intent = new Intent(mContext, KwGoodsUploadActivity.class);
        kcsb2_intent.putExtra("title", "库存上报");
        MyMenu kcsb2_Menu = new MyMenu("kw_stock_submit", "库存上报", R.drawable.menu_kcsb_01, kcsb2_intent, mIsVisible);
        kcsb2_Menu.tabNum = 2;
        kcsb2_Menu.position = 0;
        mRootMenu.addChild(kcsb2_Menu);
        mTree.put("kw_stock_submit", kcsb2_Menu);

        // 广告管理 目录
        MyMenu ggsb_menu = new MyMenu("kw_adver_manager", "广告管理", R.drawable.menu_task, null, mIsVisible);
        mTree.put("kw_adver_manager", ggsb_menu);
        mRootMenu.addChild(ggsb_menu);

        // This entry has no intent. adListener builds one at tap time, so the form is filled with
        // the store selected at that moment rather than at menu build time.
        MyMenu guangGao = new MyMenu("kw_advertisement_submit", "新广告申报", R.drawable.menu_ssly_allot_manage, null, mIsVisible);
        guangGao.setAction(adListener);
        guangGao.tabNum = 2;
        mTree.put("kw_advertisement_submit", guangGao);
        ggsb_menu.addChild(guangGao);

        // 电子协议
        Intent dzxy_intent = new Intent(mContext, KwjyAgreementMainActivity.class);
        dzxy_intent.putExtra("title", "电子协议");
        MyMenu dzxy_Menu = new MyMenu("kwjy_electronic_agreement", "电子协议", R.drawable.menu_kcsb_01, dzxy_intent, mIsVisible);
        dzxy_Menu.tabNum = 2;
        dzxy_Menu.position = 0;
        mRootMenu.addChild(dzxy_Menu);
        mTree.put("kwjy_electronic_agreement", dzxy_Menu);

        // 店内查核
        Intent dncha_intent = new Intent(mContext, KwjyVisitInfoSubmitActivity.class);
        dncha_intent.putExtra("title", "店内查核");
        dncha_intent.putExtra("EXTRA_TYPE", 6);
        MyMenu dncha_Menu = new MyMenu("kwjy_store_inspect", "店内查核", R.drawable.menu_yjls_jd, dncha_intent, mIsVisible);
        mRootMenu.addChild(dncha_Menu);
        mTree.put("kwjy_store_inspect", dncha_Menu);

        // 陈列投放
        Intent clsb_intent = new Intent(mContext, KwjyVisitInfoSubmitActivity.class);
        clsb_intent.putExtra("title", "陈列投放");
        clsb_intent.putExtra("EXTRA_TYPE", 7);
        MyMenu cltf_Menu = new MyMenu("kwjy_store_display", "陈列投放", R.drawable.menu_clsb_01, clsb_intent, mIsVisible);
        mRootMenu.addChild(cltf_Menu);
        mTree.put("kwjy_store_display", cltf_Menu);
    }

    /**
     * 新广告申报，带入当前门店的信息
     */
    private MyMenu.PerformListener adListener = new MyMenu.PerformListener() {
        // The form is prefilled from the store whose id is saved under shop_id_2. The first
        // argument to gotoAction is this entry's feature code.
        @Override
        public void action(MyMenu source, MenuPerformAction action) {
            Intent intent = new Intent(mContext, ConfigFormActivity.class);
            Map<String, String> initData = new HashMap<>();
            // The current store is looked up by the id saved under shop_id_2, which defaults to an
            // empty string when nothing is stored.
            KwjyStoreInfo storeInfo = Database.query(mContext, KwjyStoreInfo.class, "select * from t_wine_store_info where id=?", new String[]{PreferenceManager.getDefaultSharedPreferences(mContext).getString("shop_id_2", "")});
            initData.put("store_name", storeInfo.getName());
            initData.put("store_address", storeInfo.getAddress());
            // Tag, display and protocol ids are turned into their names here, so the form receives
            // text rather than ids.
            initData.put("store_type", KwjyTagInfo.queryTag(mContext, storeInfo.getWine_tag_id()));
            initData.put("display_type", KwjyDisplayInfo.queryTag(mContext, storeInfo.getDisplayTypeId()));
            initData.put("protocol_type", KwjyTagInfo.getStoreProtocol(storeInfo.getProtocol_type_id()));
            // The map supplies initial form values keyed by field name; the intent opens
            // ConfigFormActivity.
            ActivityUtil.gotoAction(mContext, "kw_advertisement_submit", "kw_advertisement_submit_new", initData, null, intent);
        }
    };

    /**
     * 菜单绑定的顶层结构
     */
    @Override
    public void initTopMenu() {
        String title = null;
        Intent intent = null;

        // host is used only for the meeting URL below. The salesman distribution URL further down
        // is written out in full.
        String host = "http://www.salesapp.example/";
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Both ids default to an empty string when not stored. They are copied into the video call
        // extras and the meeting URL while the menu is built, so values stored later are not
        // picked up until the menu is rebuilt.
        String orgId = preferences.getString("orgid_2", "");
        String userId = preferences.getString("userid_2", "");

        // root 目录
        mRootMenu = new MyMenu("ROOT_MENU", "主菜单", R.drawable.menu_xsgl_01, null, mIsVisible);
        mTree.put("ROOT_MENU", mRootMenu);
        mCurrentPoint = mRootMenu;// 设置一级菜单

        // 即饮门店采集
        title = mContext.getString(R.string.menu_level1_shoudiancaiji);
        // getEnterShopClass is evaluated once, here, when the intent is created.
        intent = new Intent(mContext, getEnterShopClass());
        MyMenu jrmd = new MyMenu("JRMD", title, R.drawable.menu_jrmd_01, intent, mIsVisible);
        jrmd.tabNum = 2;
        mTree.put("JRMD", jrmd);
        mRootMenu.addChild(jrmd);

        // 新增门店
        title = mContext.getString(R.string.menu_level1_xinzengmendian);
        intent = new Intent(mContext, ShopInfoAddActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        intent.putExtras(bundle);
        MyMenu xzmd_Menu = new MyMenu("XZMD", title, R.drawable.menu_xzmd_01, intent, mIsVisible);
        xzmd_Menu.tabNum = 2;
        mTree.put("XZMD", xzmd_Menu);
        mRootMenu.addChild(xzmd_Menu);

        // 考勤上报
        title = mContext.getString(R.string.menu_level1_kaoqinshangbao);
        MyMenu kqsb_menu = new MyMenu("KQSB", title, R.drawable.menu_kqsb_01, null, mIsVisible);
        // A tap runs CheckInListener instead of starting an intent.
        kqsb_menu.setAction(new CheckInListener());
        kqsb_menu.tabNum = 1;
        mTree.put("KQSB", kqsb_menu);
        mRootMenu.addChild(kqsb_menu);


        // 休息上报
        title = mContext.getString(R.string.menu_level1_xiuxishangbao);
        MyMenu xxsb_menu = new MyMenu("XXSB", title, R.drawable.menu_xxsb_01, null, mIsVisible);
        xxsb_menu.setAction(listenerXXSB);
        xxsb_menu.tabNum = 1;
        mTree.put("XXSB", xxsb_menu);
        mRootMenu.addChild(xxsb_menu);

        // 闹钟提醒
        intent = new Intent(mContext, EventNotifierActivity.class);
        MyMenu sjtx_Menu = new MyMenu("noticeSJTX", "闹钟提醒", R.drawable.menu_xxsb_01, intent, mIsVisible);
        sjtx_Menu.tabNum = 1;
        mTree.put("noticeSJTX", sjtx_Menu);
        mRootMenu.addChild(sjtx_Menu);

        // 待办任务
        intent = new Intent(mContext, WorkflowListActivity.class);
        intent.putExtra("title", "待办任务");
        intent.putExtra("type", 0);
        MyMenu wx_handing_task_Menu = new MyMenu("wx_handing_task", "待办任务", R.drawable.menu_handing, intent,
                mIsVisible);
        mTree.put("wx_handing_task", wx_handing_task_Menu);
        mRootMenu.addChild(wx_handing_task_Menu);

        // 已办任务
        intent = new Intent(mContext, WorkflowListActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("title", "已办任务");
        MyMenu wx_complete_task_Menu = new MyMenu("wx_complete_task", "已办任务", R.drawable.menu_handled, intent,
                mIsVisible);
        mTree.put("wx_complete_task", wx_complete_task_Menu);
        mRootMenu.addChild(wx_complete_task_Menu);

        // 企业公告目录
        title = mContext.getString(R.string.menu_level2_qiyegonggao);
        intent = new Intent(mContext, NotificationActivity.class);
        bundle = new Bundle();
        bundle.putInt("type", 11);
        bundle.putString("title", title);
        bundle.putString("EXTRA_ITEMTITLE", mContext.getString(R.string.menu_level2_qiyegonggao_item));
        intent.putExtras(bundle);
        MyMenu gg_Menu = new MyMenu("QYGG", title, R.drawable.menu_qygg_01, intent, mIsVisible);
        gg_Menu.tabNum = 1;
        gg_Menu.localName = "公告通知";
        gg_Menu.localPosition = 1;
        mTree.put("QYGG", gg_Menu);
        mRootMenu.addChild(gg_Menu);

        // 拜访路径
        title = mContext.getString(R.string.menu_level1_baifanglujing);
        MyMenu bflj_Menu = new MyMenu("LJGH", title, R.drawable.menu_planning_0, null, mIsVisible);
        bflj_Menu.setAction(listenerGetPathsInfo);
        bflj_Menu.tabNum = 1;
        mTree.put("LJGH", bflj_Menu);
        mRootMenu.addChild(bflj_Menu);

        // 轨迹管理 目录
        MyMenu guijiMenu = new MyMenu("manager_menu_trail", "轨迹管理", R.drawable.menu_xsgl_01, null, mIsVisible);
        mTree.put("manager_menu_trail", guijiMenu);
        mRootMenu.addChild(guijiMenu);

        // 拜访计划
        title = mContext.getString(R.string.menu_level1_visitplan);
        intent = new Intent(mContext, VisitPlanMainActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", VisitPlanInfoActivity.TYPE_MAIN);
        MyMenu visitPlan_Menu = new MyMenu("VISIT_PLAN", title, R.drawable.menu_bfjh_01, intent, mIsVisible);
        visitPlan_Menu.tabNum = 2;
        mTree.put("VISIT_PLAN", visitPlan_Menu);
        mRootMenu.addChild(visitPlan_Menu);

        // 产品信息
        title = mContext.getString(R.string.menu_level1_productinfo);
        intent = new Intent(mContext, ProductInfoListActivity.class);
        intent.putExtra("title", title);
        MyMenu cpxx_Menu = new MyMenu("PRODUCTINFO", title, R.drawable.menu_bfjh_01, intent, mIsVisible);
        cpxx_Menu.tabNum = 2;
        mTree.put("PRODUCTINFO", cpxx_Menu);
        mRootMenu.addChild(cpxx_Menu);

        // 订单详情
        intent = new Intent(mContext, returnOrSwapReportActivity.class);
        MyMenu ddxq_Menu = new MyMenu("DDXQ", "订单详情", R.drawable.menu_bfjh_01, intent, mIsVisible);
        ddxq_Menu.tabNum = 1;
        mTree.put("DDXQ", ddxq_Menu);
        mRootMenu.addChild(ddxq_Menu);

        // 员工信息
        intent = new Intent(mContext, SalesInfoActivity.class);
        MyMenu ygxx_Menu = new MyMenu("YGXX", "员工信息", R.drawable.menu_bfjh_01, intent, mIsVisible);
        ygxx_Menu.tabNum = 1;
        mTree.put("YGXX", ygxx_Menu);
        mRootMenu.addChild(ygxx_Menu);

        // 退货上报
        title = mContext.getString(R.string.menu_level1_salesreturn);
        intent = new Intent(mContext, ScannerProductActivity.class);
        intent.putExtra("mType", 1);
        intent.putExtra("title", title);
        MyMenu teamrelease_Menu = new MyMenu("SSLYTHSB", title, R.drawable.ssly_return, intent, mIsVisible);
        teamrelease_Menu.tabNum = 1;
        mTree.put("SSLYTHSB", teamrelease_Menu);
        mRootMenu.addChild(teamrelease_Menu);
        // 周总结
        intent = new Intent(mContext, WeekSummaryActivity.class);
        intent.putExtra("mType", 1);
        intent.putExtra("title", "周总结上报");
        MyMenu weekWorkReport_Menu = new MyMenu("WeekWorkReport", "周总结上报", R.drawable.menu_task, intent, mIsVisible);
        weekWorkReport_Menu.tabNum = 1;
        mTree.put("WeekWorkReport", weekWorkReport_Menu);
        mRootMenu.addChild(weekWorkReport_Menu);


        // 换货上报
        title = mContext.getString(R.string.menu_level1_salesswap);
        intent = new Intent(mContext, ScannerProductActivity.class);
        intent.putExtra("mType", 1);
        intent.putExtra("title", title);
        MyMenu teamrelease_Menu2 = new MyMenu("HHSB", title, R.drawable.ssly_swap, intent, mIsVisible);
        teamrelease_Menu2.tabNum = 1;
        mTree.put("HHSB", teamrelease_Menu2);
        mRootMenu.addChild(teamrelease_Menu2);

        // 销售信息上报
        title = mContext.getString(R.string.menu_level1_salesreport);
        intent = new Intent(mContext, ScannerProductActivity.class);
        intent.putExtra("mType", 2);
        intent.putExtra("title", title);
        MyMenu teamrelease_Menu4 = new MyMenu("SSLYXXSB", title, R.drawable.ssly_salesreport, intent, mIsVisible);
        teamrelease_Menu4.tabNum = 1;
        mTree.put("SSLYXXSB", teamrelease_Menu4);
        mRootMenu.addChild(teamrelease_Menu4);

        // 购买商品
        title = mContext.getString(R.string.menu_level1_goodspruchase);
        intent = new Intent(mContext, GoodsPurchaseActivity.class);
        intent.putExtra("title", title);
        MyMenu avtivityGoodsPurchase = new MyMenu("tlms_goods_purchase", title, R.drawable.ssly_salesreport, intent, mIsVisible);
        avtivityGoodsPurchase.tabNum = 1;
        mTree.put("tlms_goods_purchase", avtivityGoodsPurchase);
        mRootMenu.addChild(avtivityGoodsPurchase);

        //事项上报审批
        title = mContext.getString(R.string.menu_level1_workreport);
        intent = new Intent(mContext, WorkReportActivity.class);
        bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("type", WorkReportActivity.MODE_REPORT);
        intent.putExtras(bundle);
        MyMenu gzrb_Menu = new MyMenu("GZRB", title, R.drawable.menu_gzrb_01, intent, mIsVisible);
        gzrb_Menu.tabNum = 1;
        gzrb_Menu.localName = "事项审批";
        gzrb_Menu.localPosition = 7;
        mTree.put("GZRB", gzrb_Menu);
        mRootMenu.addChild(gzrb_Menu);

        // 经销商信息
        title = mContext.getString(R.string.menu_level1_agencylistinfo);
        intent = new Intent(mContext, AgencyInfoListviewActivity.class);
        intent.putExtra("title", title);
        MyMenu jsxx_Menu = new MyMenu("AGENDYLISTINFO", title, R.drawable.menu_gzrb_01, intent, mIsVisible);
        jsxx_Menu.tabNum = 2;
        mTree.put("AGENDYLISTINFO", jsxx_Menu);
        mRootMenu.addChild(jsxx_Menu);

        // 企业通讯录目录
        title = mContext.getString(R.string.menu_level1_companycontacts);
        intent = new Intent(mContext, ContactsMainActivity.class);
        bundle = new Bundle();
        bundle.putString("title", title);
        intent.putExtras(bundle);
        MyMenu qytxl_Menu = new MyMenu("QYTXL", title, R.drawable.menu_qytxl_01, intent, mIsVisible);
        qytxl_Menu.tabNum = 1;
        qytxl_Menu.localName = "云通讯录";
        qytxl_Menu.localPosition = 9;
        mTree.put("QYTXL", qytxl_Menu);
        mRootMenu.addChild(qytxl_Menu);

        // 单个经销商信息
        title = mContext.getString(R.string.menu_level1_singleagencyinfo);
        intent = new Intent(mContext, SingleAgencyInfoActivity.class);
        intent.putExtra("title", title);
        MyMenu lxxx_Menu = new MyMenu("SINGLEAGENCYINFO", title, R.drawable.menu_funds, intent, mIsVisible);
        lxxx_Menu.tabNum = 2;
        mTree.put("SINGLEAGENCYINFO", lxxx_Menu);
        mRootMenu.addChild(lxxx_Menu);
        // 任务信息
        title = mContext.getString(R.string.menu_level1_taskinfo);
        intent = new Intent(mContext, TaskInfoActivity.class);
        bundle = new Bundle();
        bundle.putString("title", title);
        intent.putExtras(bundle);
        MyMenu rwjb_Menu = new MyMenu("TASK", title, R.drawable.menu_rwjl_01, intent, mIsVisible);
        rwjb_Menu.tabNum = 2;
        mTree.put("TASK", rwjb_Menu);
        mRootMenu.addChild(rwjb_Menu);
        // 任务交办
        MyMenu orderInfo_Menu = new MyMenu("ORDERINFOMGR", "任务交办", R.drawable.menu_task, null, mIsVisible);
        orderInfo_Menu.tabNum = 2;
        mTree.put("ORDERINFOMGR", orderInfo_Menu);
        mRootMenu.addChild(orderInfo_Menu);
        // 经销商评价
        title = mContext.getString(R.string.menu_level1_agencyinfo);
        intent = new Intent(mContext, AgencyListActivity.class);
        MyMenu jxspj_Menu = new MyMenu("AGENCY_EVALINFO_SUBMIT", title, R.drawable.menu_agencyeval_01, intent, mIsVisible);
        jxspj_Menu.tabNum = 2;
        mTree.put("AGENCY_EVALINFO_SUBMIT", jxspj_Menu);
        mRootMenu.addChild(jxspj_Menu);

        title = mContext.getString(R.string.menu_level1_approvaling);
        Intent approval_intent = new Intent(mContext, ApprovalDetailActivity.class);
        Bundle approvalMenuBundle = new Bundle();
        approvalMenuBundle.putString("title", title);
        approval_intent.putExtras(approvalMenuBundle);
        MyMenu approval_Menu = new MyMenu("XPSPWSP", title, R.drawable.menu_qytxl_01, approval_intent, mIsVisible);
        approval_Menu.tabNum = 1;
        mTree.put("XPSPWSP", approval_Menu);
        mRootMenu.addChild(approval_Menu);

        // 视频通话模块
        Intent video_intent = new Intent("lorsavio_video_call");
        // The intent is implicit, by action string only. It opens whatever component declares that
        // action, and receives the tenant and user ids captured above.
        Bundle video_Bundle = new Bundle();
        video_Bundle.putString("tenantid", orgId);
        video_Bundle.putString("userid", userId);
        video_Bundle.putString("type", "open");
        video_intent.putExtras(video_Bundle);
        MyMenu video_menu = new MyMenu("video", "视频通话", R.drawable.menu_qytxl_01, video_intent, mIsVisible);
        video_menu.tabNum = 1;
        mTree.put("video", video_menu);
        mRootMenu.addChild(video_menu);


        // 系统设置
        title = mContext.getString(R.string.menu_level2_sysinfosetting);
        intent = new Intent(mContext, SysSettingActivity.class);
        bundle = new Bundle();
        bundle.putString("title", title);
        intent.putExtras(bundle);
        MyMenu xtsz_Menu = new MyMenu("XTSZ", title, R.drawable.menu_xtsz_01, intent, mIsVisible);
        xtsz_Menu.tabNum = 1;
        mTree.put("XTSZ", xtsz_Menu);
        mRootMenu.addChild(xtsz_Menu);

        // 提醒设置
        title="提醒设置";
        intent = new Intent(mContext, RemindSettingActivity.class);
        bundle = new Bundle();
        bundle.putString("title", title);
        intent.putExtras(bundle);
        MyMenu remindSetting_Menu = new MyMenu("remind_setting", "提醒设置", R.drawable.menu_xtsz_01, intent, mIsVisible);
        remindSetting_Menu.tabNum = 1;
        mRootMenu.addChild(remindSetting_Menu);
        mTree.put("remind_setting", remindSetting_Menu);

        // 每日统计
        title = "每日统计";
        intent = new Intent(mContext, StatisticByDayActivity.class);
        bundle = new Bundle();
        bundle.putString("title", title);
        intent.putExtras(bundle);
        MyMenu bxtyy_Menu = new MyMenu("bxtyy_statisticdata_byday", "每日统计", R.drawable.menu_bxtyy_mrtj, intent, mIsVisible);
        bxtyy_Menu.tabNum = 3;
        mRootMenu.addChild(bxtyy_Menu);
        mTree.put("bxtyy_statisticdata_byday", bxtyy_Menu);

        // 推送消息
        title = "消息提醒";
        intent = new Intent(mContext, MsgNotificationListActivity.class);
        intent.putExtra("title", title);
        MyMenu pushmessage_notify = new MyMenu("pushmessage_notify", title, R.drawable.menu_xxtx_01, intent, mIsVisible);
        pushmessage_notify.tabNum = 1;
        mRootMenu.addChild(pushmessage_notify);
        mTree.put("pushmessage_notify", pushmessage_notify);

        // 信息采集
        intent =new Intent(mContext, TabHostInfoSubmit.class);
        intent.putExtra("title", "信息采集");
        MyMenu tabHoststMenu = new MyMenu("tabhost_info_submit", "信息采集", R.drawable.menu_fp_info_submit, intent, mIsVisible);
        tabHoststMenu.tabNum = 1;
        mRootMenu.addChild(tabHoststMenu);
        mTree.put("tabhost_info_submit", tabHoststMenu);

        // 新增订单
        intent= new Intent(mContext, OrderInfoAddActivity.class);
        intent.putExtra("title", "新增订单");
        MyMenu orderadd_Menu = new MyMenu("ORDER_NEW", "新增订单", R.drawable.menu_add_dingdan, intent, mIsVisible);
        mTree.put("ORDER_NEW", orderadd_Menu);
        orderInfo_Menu.addChild(orderadd_Menu);
        // 待处理订单
        intent = new Intent(mContext, WorkflowListActivity_agency.class);
        intent.putExtra("type", 0);
        intent.putExtra("title", "待处理订单");
        MyMenu handing_task_Menu = new MyMenu("ORDER_HANDLEING", "待处理订单", R.drawable.menu_handing, intent, mIsVisible);
        mTree.put("ORDER_HANDLEING", handing_task_Menu);
        orderInfo_Menu.addChild(handing_task_Menu);

        // 已办订单
        intent = new Intent(mContext, WorkflowListActivity_agency.class);
        intent.putExtra("type", 1);
        intent.putExtra("title", "已处理订单");
        MyMenu complete_task_Menu = new MyMenu("ORDER_HANDLED", "已处理订单", R.drawable.menu_handled, intent, mIsVisible);
        complete_task_Menu.param2 = "workflow_query_status:1"; // 状态为1的才显示
        mTree.put("ORDER_HANDLED", complete_task_Menu);
        orderInfo_Menu.addChild(complete_task_Menu);

        // 已完成订单
        intent = new Intent(mContext, WorkflowListActivity_agency.class);
        intent.putExtra("type", 1);
        intent.putExtra("title", "已完成订单");
        MyMenu complete_task_Menu2 = new MyMenu("ORDER_COMPLETED", "已完成订单", R.drawable.menu_handled, intent, mIsVisible);
        complete_task_Menu2.param2 = "workflow_query_status:7|9"; // 状态为7或9的才显示
        mTree.put("ORDER_COMPLETED", complete_task_Menu2);
        orderInfo_Menu.addChild(complete_task_Menu2);

        // 缓存管理
        intent = new Intent(mContext, OfflineCachingMainActivity.class);
        intent.putExtra("title", "缓存管理");
        MyMenu drafts_Menu = new MyMenu("draftsMgr", "缓存管理", R.drawable.menu_draftsbox_01, intent, mIsVisible);
        drafts_Menu.tabNum = 1;
        mRootMenu.addChild(drafts_Menu);
        mTree.put("draftsMgr", drafts_Menu);
        // 新增订单
        intent = new Intent(mContext, OrderInfoAddActivity_tsmy.class);
        intent.putExtra("title", "新增订单");
        MyMenu tsmy_orderadd_Menu = new MyMenu("tsmy_order_add", "新增订单", R.drawable.menu_add_dingdan, intent,
                mIsVisible);
        orderInfo_Menu.addChild(tsmy_orderadd_Menu);
        mTree.put("tsmy_order_add", tsmy_orderadd_Menu);

        // 新增订单
        intent = new Intent(mContext, SslyOrderInfoAddActivity.class);
        intent.putExtra("EXTRA_TYPE", 1);
        intent.putExtra("title", "新增订单");
        MyMenu ordeadd2_Menu = new MyMenu("ORDER_NEW2", "新增订单", R.drawable.menu_add_dingdan, intent, mIsVisible);
        mTree.put("ORDER_NEW2", ordeadd2_Menu);
        orderInfo_Menu.addChild(ordeadd2_Menu);
        // 已完成订单
        Intent intent_completed_task = new Intent(mContext, WorkflowListActivity.class);
        intent_completed_task.putExtra("type", 1);
        intent_completed_task.putExtra("title", "已完成订单");
        MyMenu cwait_task_Menu2 = new MyMenu("ORDER_COMPLETED_NEW", "已处理订单", R.drawable.menu_handled,
                intent_completed_task, mIsVisible);
        cwait_task_Menu2.param2 = "workflow_query_status:7|9"; // 状态为7或9的才显示
        mTree.put("ORDER_COMPLETED_NEW", cwait_task_Menu2);
        orderInfo_Menu.addChild(cwait_task_Menu2);

        // 未处理订单
        Intent wait_task = new Intent(mContext, WorkflowListActivity.class);
        wait_task.putExtra("title", "未处理订单");
        wait_task.putExtra("type", 0);
        MyMenu cwait_task_Menu = new MyMenu("wx_handing_task_order", "未处理订单", R.drawable.menu_handing, wait_task,
                mIsVisible);
        mTree.put("wx_handing_task_order", cwait_task_Menu);
        orderInfo_Menu.addChild(cwait_task_Menu);
        // 已办订单
        Intent completed_task = new Intent(mContext, WorkflowListActivity.class);
        completed_task.putExtra("type", 1);
        completed_task.putExtra("title", "已处理订单");
        MyMenu complete_task_Menu3 = new MyMenu("wx_complete_task_order", "已处理订单", R.drawable.menu_handled,
                completed_task, mIsVisible);
        complete_task_Menu3.param2 = "workflow_query_status:1"; // 状态为1的才显示
        mTree.put("wx_complete_task_order", complete_task_Menu3);
        orderInfo_Menu.addChild(complete_task_Menu3);

        // 轨迹回放
        title = mContext.getString(R.string.menu_level1_guijihuifang);
        intent = new Intent(mContext, TrackPlayActivity.class);
        intent.putExtra("title", title);
        MyMenu trackplay_Menu = new MyMenu("TRACK_PLAYBACK", title, R.drawable.trackplay, intent, mIsVisible);
        mTree.put("TRACK_PLAYBACK", trackplay_Menu);
        guijiMenu.addChild(trackplay_Menu);

        // 轨迹回放2
        title = mContext.getString(R.string.menu_level1_guijihuifang);
        intent = new Intent(mContext, TrackPlayActivity.class);
        intent.putExtra("title", title);
        // 采用方式2
        intent.putExtra("EXTRA_TYPE", 2);
        MyMenu trackplay_Menu_2 = new MyMenu("TRACK_PLAYBACK_2", title, R.drawable.trackplay, intent, mIsVisible);
        mTree.put("TRACK_PLAYBACK_2", trackplay_Menu_2);
        guijiMenu.addChild(trackplay_Menu_2);

        // 业务员分布
        title = mContext.getString(R.string.menu_level1_salesdistrubute);
        intent = new Intent(mContext, SalesDistrubuteActivity.class);
        intent.putExtra("title", title);
        MyMenu ywyfb_Menu = new MyMenu("YWYFB", title, R.drawable.trackplay, intent, mIsVisible);
        mTree.put("YWYFB", ywyfb_Menu);
        guijiMenu.addChild(ywyfb_Menu);

        // 业务员分布
        title = mContext.getString(R.string.menu_level1_salesdistrubute);
        intent = new Intent(mContext, SalesDistrubuteActivity.class);
        intent.putExtra("title", title);
        MyMenu ywyfb_Menu2 = new MyMenu("YWYFB_2", title, R.drawable.trackplay, intent, mIsVisible);
        // This opens the same activity with the same title as YWYFB. param2 is the only thing that
        // tells the two apart.
        ywyfb_Menu2.param2 = "manage_gis_last_pos_new";
        mTree.put("YWYFB_2", ywyfb_Menu2);
        guijiMenu.addChild(ywyfb_Menu2);

        // 公告发布
        intent = new Intent(mContext, NotificationPublishActivity.class);
        intent.putExtra("title", "发布公告");
        MyMenu notification_publish_menu = new MyMenu("m_notification_publish", "发布公告", R.drawable.menu_scdc_01, intent, mIsVisible);
        notification_publish_menu.localName = "数据发布";
        notification_publish_menu.localPosition = 2;
        mRootMenu.addChild(notification_publish_menu);
        mTree.put("m_notification_publish", notification_publish_menu);

        // 视频上传
        intent =new Intent(mContext, VideoUploadActivity.class);
        intent.putExtra("title", "视频上传");
        MyMenu videoUploadMenu = new MyMenu("videoUpload", "视频上传", R.drawable.menu_video_upload, intent, mIsVisible);
        videoUploadMenu.tabNum = 2;
        mRootMenu.addChild(videoUploadMenu);
        mTree.put("videoUpload", videoUploadMenu);

        // 消息管理
        intent = new Intent(mContext, IMMainActivity.class);
        intent.putExtra("title", "消息中心");
        MyMenu im_main_Menu = new MyMenu("im_main","消息中心",R.drawable.menu_msg_mgr,intent,mIsVisible);
        im_main_Menu.tabNum = 2;
        im_main_Menu.position = 0;
        im_main_Menu.localName = "内部微信";
        im_main_Menu.localPosition = 6;
        mRootMenu.addChild(im_main_Menu);
        mTree.put("im_main",im_main_Menu);

        //库存入库上报
        intent = new Intent(mContext, InOfSubmit.class);
        intent.putExtra("title", "库存入库上报");
        MyMenu submitin_Menu = new MyMenu("comm_submit_in", "库存入库上报", R.drawable.menu_msg_mgr, intent, mIsVisible);
        submitin_Menu.tabNum = 2;
        submitin_Menu.position = 0;
        submitin_Menu.param2 = "DEPT,biztype:comm_inventory_items,sbtype:1";
        mRootMenu.addChild(submitin_Menu);
        mTree.put("comm_submit_in", submitin_Menu);

        //库存出库上报
        intent = new Intent(mContext, InOfSubmit.class);
        intent.putExtra("title", "库存出库上报");
        MyMenu submitout_Menu = new MyMenu("comm_submit_out", "库存出库上报", R.drawable.menu_msg_mgr, intent, mIsVisible);
        submitout_Menu.tabNum = 2;
        submitout_Menu.position = 0;
        submitout_Menu.param2 = "DEPT,biztype:comm_inventory_items,sbtype:2";
        mRootMenu.addChild(submitout_Menu);
        mTree.put("comm_submit_out", submitout_Menu);

        intent = new Intent(mContext, CaseInfoSubmitActivity.class);
        intent.putExtra("title", "案件调解");
        MyMenu hjsfj_caseinfo_submit_Menu = new MyMenu("hjsfj_caseinfo_submit", "案件调解", R.drawable.menu_hjsfj_caseinfo_submit, intent, mIsVisible);
        hjsfj_caseinfo_submit_Menu.tabNum = 2;
        hjsfj_caseinfo_submit_Menu.position = 0;
        mRootMenu.addChild(hjsfj_caseinfo_submit_Menu);
        mTree.put("hjsfj_caseinfo_submit", hjsfj_caseinfo_submit_Menu);

        // 拜访计划
        intent = new Intent(mContext, VisitPlanNewMainActivity.class);
        intent.putExtra("title", "拜访计划");
        MyMenu visitplan_main_Menu= new MyMenu("visit_plan_new", "拜访计划", R.drawable.menu_bfjh_01, intent, mIsVisible);
        visitplan_main_Menu.tabNum = 2;
        visitplan_main_Menu.position = 0;
        mRootMenu.addChild(visitplan_main_Menu);
        mTree.put("visit_plan_new", visitplan_main_Menu);
        //拜访新增
        intent = new Intent(mContext, VisitPlanNewAddActivity.class);
        intent.putExtra("title", "新增拜访");
        MyMenu visitplan_add_Menu= new MyMenu("visitplan_add_new", "新增拜访", R.drawable.menu_visitplan_add_mgr, intent, mIsVisible);
        visitplan_add_Menu.tabNum = 2;
        visitplan_add_Menu.position = 0;
        mRootMenu.addChild(visitplan_add_Menu);
        mTree.put("visitplan_add_new", visitplan_add_Menu);
        //拜访统计
        intent = new Intent(mContext, VisitPlanNewSelfStaticsActivity.class);
        intent.putExtra("title", "个人拜访统计");
        MyMenu visitplan_statistics_Menu= new MyMenu("visit_statistics_self", "个人拜访统计", R.drawable.menu_visitplan_statics_mgr, intent, mIsVisible);
        visitplan_statistics_Menu.tabNum = 2;
        visitplan_statistics_Menu.position = 0;
        mRootMenu.addChild(visitplan_statistics_Menu);
        mTree.put("visit_statistics_self", visitplan_statistics_Menu);

        // 调拨管理
        MyMenu st_allot_Menu = new MyMenu("ssly_allot_manage", "调拨管理", R.drawable.menu_ssly_allot_manage, null, mIsVisible);
        // Opening this directory runs listenerGetOrderPermission. The five children below are
        // pruned according to the server reply before the directory is shown.
        st_allot_Menu.setAction(listenerGetOrderPermission);
        st_allot_Menu.tabNum = 2;
        mTree.put("ssly_allot_manage", st_allot_Menu);
        mRootMenu.addChild(st_allot_Menu);
        //库存调拨
        intent = new Intent(mContext, SslyOrderInfoAddActivity.class);
        intent.putExtra("EXTRA_TYPE", 2);
        intent.putExtra("title", "库存调拨");
        // ssly_order_allot and ssly_allotlist_main are removed for non-main stores.
        // ssly_allotlist_sub_todo, _doing and _done are removed for main stores. Renaming any of
        // these codes here must be mirrored in listenerGetOrderPermission.
        MyMenu st_addallot_Menu = new MyMenu("ssly_order_allot", "库存调拨", R.drawable.menu_add_dingdan, intent, mIsVisible);
        mTree.put("ssly_order_allot", st_addallot_Menu);
        st_allot_Menu.addChild(st_addallot_Menu);
        //调拨记录
        intent = new Intent(mContext, AllotOrderListActivity.class);
        intent.putExtra("EXTRA_ORDERTYPE", 11);
        intent.putExtra("title", "调拨记录");
        MyMenu st_allot_main_Menu = new MyMenu("ssly_allotlist_main", "调拨记录", R.drawable.menu_handled, intent, mIsVisible);
        mTree.put("ssly_allotlist_main", st_allot_main_Menu);
        st_allot_Menu.addChild(st_allot_main_Menu);
        //待接收调拨
        intent= new Intent(mContext,AllotOrderListActivity.class);
        // EXTRA_ORDERTYPE is 11 for the record list and 12 for the three receiving lists. The
        // receiving lists differ only by EXTRA_STATE and title.
        intent.putExtra("EXTRA_ORDERTYPE", 12);
        intent.putExtra("EXTRA_STATE", "未处理");
        intent.putExtra("title", "待接收调拨");
        // This code is also the tag of the UnreadEvent posted by
        // getUnread_ssly_allotlist_sub_todo, so the badge lands on this entry.
        MyMenu st_allot_main_Menu1 = new MyMenu("ssly_allotlist_sub_todo", "待接收调拨", R.drawable.menu_handing, intent, mIsVisible);
        mTree.put("ssly_allotlist_sub_todo", st_allot_main_Menu1);
        st_allot_Menu.addChild(st_allot_main_Menu1);
        //处理中调拨
        intent = new Intent(mContext, AllotOrderListActivity.class);
        intent.putExtra("EXTRA_ORDERTYPE", 12);
        intent.putExtra("EXTRA_STATE", "处理中");
        intent.putExtra("title", "处理中调拨");
        MyMenu st_allot_main_Menu2 = new MyMenu("ssly_allotlist_sub_doing", "处理中调拨", R.drawable.menu_handing, intent, mIsVisible);
        mTree.put("ssly_allotlist_sub_doing", st_allot_main_Menu2);
        st_allot_Menu.addChild(st_allot_main_Menu2);
        //已处理调拨
        intent = new Intent(mContext, AllotOrderListActivity.class);
        intent.putExtra("EXTRA_ORDERTYPE", 12);
        intent.putExtra("EXTRA_STATE", "已完成");
        intent.putExtra("title", "已处理调拨");
        MyMenu st_allot_main_Menu3 = new MyMenu("ssly_allotlist_sub_done", "已处理调拨", R.drawable.menu_handled, intent, mIsVisible);
        mTree.put("ssly_allotlist_sub_done", st_allot_main_Menu3);
        st_allot_Menu.addChild(st_allot_main_Menu3);

        //上报数据清单
        intent = new Intent(mContext, ShowSubmitInfo.class);
        intent.putExtra("title", "上报数据清单");
        MyMenu SubmitInfo = new MyMenu("SubmitInfo","上报数据清单",R.drawable.menu_history_submitinfo,intent,mIsVisible);
        SubmitInfo.tabNum = 1;
        mTree.put("SubmitInfo", SubmitInfo);
        mRootMenu.addChild(SubmitInfo);

        //员工巡查信息
        intent = new Intent(mContext, InspectSubmitListActivity.class);
        intent.putExtra("title","员工巡查信息");
        MyMenu submitlist = new MyMenu("insp_submit_list", "员工巡查信息", R.drawable.menu_insp_submit_list,intent,mIsVisible);
        submitlist.tabNum = 1;
        mTree.put("insp_submit_list", submitlist);
        mRootMenu.addChild(submitlist);

        //在岗状态查询
        intent=new Intent(mContext,WorkStatusShowActivity.class);
        intent.putExtra("title","在岗状态查询");
        MyMenu workstatus_menu = new MyMenu("workstatus_empself_show", "在岗状态查询", R.drawable.menu_workstatus_empself_show, intent,mIsVisible);
        workstatus_menu.tabNum = 1;
        mTree.put("workstatus_empself_show", workstatus_menu);
        mRootMenu.addChild(workstatus_menu);

        // 案件查询
        intent = new Intent(mContext, CaseInfoSubmitListActivity.class);
        intent.putExtra("title","案件查询");
        MyMenu hjsfj_caseinfo_list_Menu = new MyMenu("hjsfj_caseinfo_list", "案件查询", R.drawable.menu_hjsfj_caseinfo_list, intent, mIsVisible);
        hjsfj_caseinfo_list_Menu.tabNum = 2;
        hjsfj_caseinfo_list_Menu.position = 0;
        mRootMenu.addChild(hjsfj_caseinfo_list_Menu);
        mTree.put("hjsfj_caseinfo_list", hjsfj_caseinfo_list_Menu);
        //新增门店
        Intent qkAddShopIntent = new Intent(mContext, QkAddShop.class);
        qkAddShopIntent.putExtra("title", "新增门店");
        MyMenu qkAddShopMenu = new MyMenu("qk_addnewshop", "新增门店",R.drawable.menu_xzmd_01, qkAddShopIntent, mIsVisible);
        qkAddShopMenu.tabNum = 1;
        mRootMenu.addChild(qkAddShopMenu);
        mTree.put("qk_addnewshop", qkAddShopMenu);

        //门店修改
        Intent qkStoreUpdateIntent = new Intent(mContext, QkAddShop.class);
        qkStoreUpdateIntent.putExtra("title", "门店修改");
        MyMenu qkStoreUpdateMenu = new MyMenu("qk_store_update", "门店修改", R.drawable.menu_fp_info_submit, qkStoreUpdateIntent, mIsVisible);
        qkStoreUpdateMenu.tabNum = 1;
        mRootMenu.addChild(qkStoreUpdateMenu);
        mTree.put("qk_store_update",qkStoreUpdateMenu);

        // 备忘录
        Intent qkMemorandumIntent = new Intent(mContext, MemorandumActivity.class);
        qkMemorandumIntent.putExtra("title", "备忘录");
        MyMenu qkMemorandumMenu = new MyMenu("qk_memorandum", "备忘录", R.drawable.menu_memorandom, qkMemorandumIntent, mIsVisible);
        qkMemorandumMenu.tabNum = 1;
        mRootMenu.addChild(qkMemorandumMenu);
        mTree.put("qk_memorandum", qkMemorandumMenu);
        // 图像采集
        Intent qkUseImageIntent = new Intent(mContext, UserImageUpdateActivity.class);
        qkUseImageIntent.putExtra("title", "员工图像采集");
        MyMenu qkUseImageMenu = new MyMenu("qk_useImage", "员工图像采集", R.drawable.menu_take_image, qkUseImageIntent, mIsVisible);
        qkUseImageMenu.tabNum = 1;
        mRootMenu.addChild(qkUseImageMenu);
        mTree.put("qk_useImage", qkUseImageMenu);
        //活动费用申请
        Intent hwsp_cost_self = new Intent(mContext, ActivityCostListActivity.class);
        hwsp_cost_self.putExtra("title", "活动费用记录");
        hwsp_cost_self.putExtra("EXTRA_TYPE", 1);
        MyMenu hwspCostTestMenu = new MyMenu("hwsp_activitycost_list_self", "活动费用记录",R.drawable.menu_rwjl_01, hwsp_cost_self, mIsVisible);
        hwspCostTestMenu.tabNum = 1;
        mRootMenu.addChild(hwspCostTestMenu);
        mTree.put("hwsp_activitycost_list_self",hwspCostTestMenu);

        Intent hwsp_cost_todo = new Intent(mContext, ActivityCostListActivity.class);
        hwsp_cost_todo.putExtra("title", "待审批记录");
        hwsp_cost_todo.putExtra("EXTRA_TYPE", 2);
        MyMenu hwspCostToDoTestMenu = new MyMenu("hwsp_activitycost_list_todo", "待审批记录",R.drawable.menu_handing, hwsp_cost_todo, mIsVisible);
        hwspCostToDoTestMenu.tabNum = 1;
        mRootMenu.addChild(hwspCostToDoTestMenu);
        mTree.put("hwsp_activitycost_list_todo",hwspCostToDoTestMenu);

        Intent hwsp_cost_done = new Intent(mContext, ActivityCostListActivity.class);
        hwsp_cost_done.putExtra("title", "已审批记录");
        hwsp_cost_done.putExtra("EXTRA_TYPE", 3);
        MyMenu hwspCostDoneTestMenu = new MyMenu("hwsp_activitycost_list_done", "已审批记录",R.drawable.menu_handled, hwsp_cost_done, mIsVisible);
        hwspCostDoneTestMenu.tabNum = 1;
        mRootMenu.addChild(hwspCostDoneTestMenu);
        mTree.put("hwsp_activitycost_list_done",hwspCostDoneTestMenu);
        // 订单管理
        Intent qkOrderIntent = new Intent(mContext, QkOrderSubmitActivity.class);
        qkOrderIntent.putExtra("title", "订单管理");
        MyMenu qkOrderMenu = new MyMenu("qk_order_text", "订单管理", R.drawable.menu_task, qkOrderIntent, mIsVisible);
        qkOrderMenu.tabNum = 1;
        mRootMenu.addChild(qkOrderMenu);
        mTree.put("qk_order_text", qkOrderMenu);

        intent = new Intent(mContext, CaseInfoSubmitActivity.class);
        intent.putExtra("EXTRA_USEOWNIP",true);
        intent.putExtra("title", "案件调解");
        MyMenu hjsfj_caseinfo_submit_Menu_own = new MyMenu("hjsfj_caseinfo_submit_own", "案件调解", R.drawable.menu_hjsfj_caseinfo_submit, intent, mIsVisible);
        hjsfj_caseinfo_submit_Menu_own.tabNum = 2;
        hjsfj_caseinfo_submit_Menu_own.position = 0;
        mRootMenu.addChild(hjsfj_caseinfo_submit_Menu_own);
        mTree.put("hjsfj_caseinfo_submit_own", hjsfj_caseinfo_submit_Menu_own);

        // 案件查询
        intent = new Intent(mContext, CaseInfoSubmitListActivity.class);
        intent.putExtra("EXTRA_USEOWNIP",true);
        intent.putExtra("title","案件查询");
        MyMenu hjsfj_caseinfo_list_Menu_own = new MyMenu("hjsfj_caseinfo_list_own", "案件查询", R.drawable.menu_hjsfj_caseinfo_list, intent, mIsVisible);
        hjsfj_caseinfo_list_Menu_own.tabNum = 2;
        hjsfj_caseinfo_list_Menu_own.position = 0;
        mRootMenu.addChild(hjsfj_caseinfo_list_Menu_own);
        mTree.put("hjsfj_caseinfo_list_own", hjsfj_caseinfo_list_Menu_own);
        //物流拣货清单
        Intent intent_logistic_order_pick = new Intent(mContext, LogisticTaskListActivity.class);
        intent_logistic_order_pick.putExtra("title","拣货清单");
        intent_logistic_order_pick.putExtra(LogisticTaskListActivity.EXTRA_ISPICKING, true);
        MyMenu logistic_order_pick_Menu = new MyMenu("logistic_order_pick", "拣货清单", R.drawable.menu_take_image, intent_logistic_order_pick, mIsVisible);
        logistic_order_pick_Menu.tabNum = 1;
        mRootMenu.addChild(logistic_order_pick_Menu);
        mTree.put("logistic_order_pick", logistic_order_pick_Menu);

        //物流路径规划
        Intent intent_logistic_pathplan = new Intent(mContext, LogisticPathLocateActivity.class);
        intent_logistic_pathplan.putExtra("title","路径规划");
        // The route screen receives a fixed list of two stores in EXTRA_DATA, with latitude and
        // longitude stored as strings. Passing DataInfo through putExtra requires it to be
        // Serializable or Parcelable.
        DataInfo dataInfo = new DataInfo();
        List<ShopInfo> shopList = new ArrayList<>();
        ShopInfo shopInfo = new ShopInfo();
        shopInfo.setName("测试门店1");
        shopInfo.setLatitude("40.046945");
        shopInfo.setLongitude("116.336325");
        shopList.add(shopInfo);
        shopInfo = new ShopInfo();
        shopInfo.setName("测试门店2");
        shopInfo.setLatitude("40.11588");
        shopInfo.setLongitude("116.363835");
        shopList.add(shopInfo);
        dataInfo.setList(shopList);
        intent_logistic_pathplan.putExtra("EXTRA_DATA",dataInfo);
        MyMenu logistic_pathplan_Menu = new MyMenu("logistic_pathplan_list", "路径规划", R.drawable.menu_take_image, intent_logistic_pathplan, mIsVisible);
        logistic_pathplan_Menu.tabNum = 1;
        mRootMenu.addChild(logistic_pathplan_Menu);
        mTree.put("logistic_pathplan_list", logistic_pathplan_Menu);

        // 业务员目标查询
        Intent intent_kwjy_sales_target = new Intent(mContext, KwjySalesTargetSearchActivity.class);
        intent_kwjy_sales_target.putExtra("title","业务员目标查询");
        MyMenu mKwjySalesTargetSearchMenu = new MyMenu("kwjy_sale_target_search", "业务员目标查询", R.drawable.menu_sale_target, intent_kwjy_sales_target, mIsVisible);
        mKwjySalesTargetSearchMenu.tabNum = 1;
        mKwjySalesTargetSearchMenu.param2 = "wine_emp_sales_target"; // 用来确定调用的接口
        mRootMenu.addChild(mKwjySalesTargetSearchMenu);
        mTree.put("kwjy_sale_target_search", mKwjySalesTargetSearchMenu);

        Intent intent_kwjy_sales_target2 = new Intent(mContext, KwjySalesTargetSearchActivity2.class);
        intent_kwjy_sales_target2.putExtra("title","业务员目标查询");
        MyMenu mKwjySalesTargetSearchMenu2 = new MyMenu("kwjy_sale_target_search2", "业务员目标查询", R.drawable.menu_sale_target, intent_kwjy_sales_target2, mIsVisible);
        mKwjySalesTargetSearchMenu2.tabNum = 1;
        mKwjySalesTargetSearchMenu2.param2 = "wine_emp_sales_target"; // 用来确定调用的接口
        mRootMenu.addChild(mKwjySalesTargetSearchMenu2);
        mTree.put("kwjy_sale_target_search2", mKwjySalesTargetSearchMenu2);

        // 经销商目标查询
        Intent intent_agency_sale_target = new Intent(mContext, KwjySalesTargetSearchActivity.class);
        intent_agency_sale_target.putExtra("title","经销商目标查询");
        MyMenu mKwjyAgencyTargetSearchMenu = new MyMenu("kwjy_agency_target_search", "经销商目标查询", R.drawable.menu_agency_target, intent_agency_sale_target, mIsVisible);
        mKwjyAgencyTargetSearchMenu.tabNum = 1;
        // This opens the same activity as kwjy_sale_target_search. param2 selects the agency
        // target interface instead of the salesman one.
        mKwjyAgencyTargetSearchMenu.param2 = "wine_agency_sales_target"; // 用来确定调用的接口
        mRootMenu.addChild(mKwjyAgencyTargetSearchMenu);
        mTree.put("kwjy_agency_target_search", mKwjyAgencyTargetSearchMenu);

        // 非本线路订单上报
        Intent intent_other_line_order = new Intent(mContext, KwjyStoreSelectActitivy.class);
        intent_other_line_order.putExtra("title", "非本线路订单上报");
        // This is the same class the JRMD entry uses when the store type is kwjy. The noline extra
        // and the title are what set this entry apart.
        intent_other_line_order.putExtra("noline", true);
        MyMenu kwjy_noline_order_sunmit = new MyMenu("kwjy_noline_order_sunmit", "非本线路订单上报", R.drawable.menu_agency_target, intent_other_line_order,
                mIsVisible);
        kwjy_noline_order_sunmit.tabNum = 1;
        mRootMenu.addChild(kwjy_noline_order_sunmit);
        mTree.put("kwjy_noline_order_sunmit", kwjy_noline_order_sunmit);


        //变电项目上报
        Intent bdjd_substation_intent = new Intent(mContext, BdjdProjectSelectActvity.class);
        bdjd_substation_intent.putExtra("title", "变电项目");
        bdjd_substation_intent.putExtra("code", "bdjd_substation_manage");
        MyMenu bdjd_substation_Menu = new MyMenu("bdjd_substation_manage", "变电项目", R.drawable.menu_take_image, bdjd_substation_intent, mIsVisible);
        mRootMenu.addChild(bdjd_substation_Menu);
        // Substation entries carry bdjd_project_bd and transmission entries carry bdjd_project_sd,
        // for both the select and the browse screens.
        bdjd_substation_Menu.param2 = "bdjd_project_bd";
        mTree.put("bdjd_substation_manage", bdjd_substation_Menu);

        //输电项目上报
        Intent bdjd_transmission_intent = new Intent(mContext, BdjdProjectSelectActvity.class);
        bdjd_transmission_intent.putExtra("title", "输电项目");
        bdjd_transmission_intent.putExtra("code", "bdjd_transmission_manage");
        MyMenu bdjd_transmission_Menu = new MyMenu("bdjd_transmission_manage", "输电项目", R.drawable.menu_take_image, bdjd_transmission_intent, mIsVisible);
        bdjd_transmission_Menu.param2 = "bdjd_project_sd";
        mRootMenu.addChild(bdjd_transmission_Menu);
        mTree.put("bdjd_transmission_manage", bdjd_transmission_Menu);


        //项目浏览（变电）
        Intent bdjd_substation_cherk_intent = new Intent(mContext, BdjdProjectBrowseActvity.class);
        bdjd_substation_cherk_intent.putExtra("title", "项目浏览(变电)");
        bdjd_substation_cherk_intent.putExtra("code", "bdjd_substation_cherk");
        MyMenu bdjd_substation_cherk_Menu = new MyMenu("bdjd_substation_cherk", "项目浏览(变电)", R.drawable.menu_take_image, bdjd_substation_cherk_intent, mIsVisible);
        mRootMenu.addChild(bdjd_substation_cherk_Menu);
        bdjd_substation_cherk_Menu.param2 = "bdjd_project_bd";
        mTree.put("bdjd_substation_cherk", bdjd_substation_cherk_Menu);
        //项目浏览（输电）
        Intent bdjd_transmission_cherk_intent = new Intent(mContext, BdjdProjectBrowseActvity.class);
        bdjd_transmission_cherk_intent.putExtra("title", "项目浏览(输电)");
        bdjd_transmission_cherk_intent.putExtra("code", "bdjd_transmission_cherk");
        MyMenu bdjd_transmission_cherk_Menu = new MyMenu("bdjd_transmission_cherk", "项目浏览(输电)", R.drawable.menu_take_image, bdjd_transmission_cherk_intent, mIsVisible);
        bdjd_transmission_cherk_Menu.param2 = "bdjd_project_sd";
        mRootMenu.addChild(bdjd_transmission_cherk_Menu);
        mTree.put("bdjd_transmission_cherk", bdjd_transmission_cherk_Menu);

        Intent bdjdTicket_mgr_intent = new Intent(mContext, BdjdJobTicketSearchActvity.class);
        bdjdTicket_mgr_intent.putExtra("title", "作业票查询");
        MyMenu bdjd_mgr_Menu = new MyMenu("bdjd_job_ticket_search_mgr", "作业票查询", R.drawable.menu_anbao_xuncha_search,
                bdjdTicket_mgr_intent, mIsVisible);
        bdjd_mgr_Menu.tabNum = 1;
        // The two job ticket entries share activity and title. param2, mgr or saleman, is the only
        // difference.
        bdjd_mgr_Menu.param2 = "mgr";
        mRootMenu.addChild(bdjd_mgr_Menu);
        mTree.put("bdjd_job_ticket_search_mgr", bdjd_mgr_Menu);

        Intent bdjdTicket_saleman_intent = new Intent(mContext, BdjdJobTicketSearchActvity.class);
        bdjdTicket_saleman_intent.putExtra("title", "作业票查询");
        MyMenu bdjd_saleman_Menu = new MyMenu("bdjd_job_ticket_search_saleman", "作业票查询",
                R.drawable.menu_anbao_xuncha_search, bdjdTicket_saleman_intent, mIsVisible);
        bdjd_saleman_Menu.tabNum = 1;
        bdjd_saleman_Menu.param2 = "saleman";
        mRootMenu.addChild(bdjd_saleman_Menu);
        mTree.put("bdjd_job_ticket_search_saleman", bdjd_saleman_Menu);

        // 订单查询
        Intent orderQueryIntent=new Intent(mContext,KwjyIndexOrderQuery.class);
        orderQueryIntent.putExtra("title", "订单查询");
        MyMenu orderQueryMenu = new MyMenu("kwjy_order_query", "订单查询", R.drawable.menu_agency_target,
                orderQueryIntent, mIsVisible);
        orderQueryMenu.tabNum = 1;
        mRootMenu.addChild(orderQueryMenu);
        mTree.put("kwjy_order_query", orderQueryMenu);

        // 经销商管理
        MyMenu kw_agency_manager = new MyMenu("kw_agency_manager", "经销商管理", R.drawable.menu_ssly_allot_manage, null, mIsVisible);
        mTree.put("kw_agency_manager", kw_agency_manager);
        mRootMenu.addChild(kw_agency_manager);
        // 库存上报
        Intent intent1 = new Intent(mContext, KwjyAgencyListActivity.class);

        intent1.putExtra("title", "库存上报");
        final MyMenu bound_report = new MyMenu("kw_bound_submit", "库存上报", R.drawable.menu_kcsb_01, intent1, mIsVisible);
        kw_agency_manager.addChild(bound_report);
        mTree.put("kw_bound_submit", bound_report);
        // 初始库存上报
        Intent intent2 = new Intent(mContext, KwjyAgencyListActivity.class);
        // Three entries share KwjyAgencyListActivity: one with no flag, one with EXTRA_ISFIRST and
        // one with EXTRA_ISOWE.
        intent2.putExtra("EXTRA_ISFIRST", true);
        intent2.putExtra("title", "初始库存上报");
        final MyMenu bound_report_first = new MyMenu("kw_bound_submit_first", "初始库存上报", R.drawable.menu_kcsb_02, intent2, mIsVisible);
        kw_agency_manager.addChild(bound_report_first);
        mTree.put("kw_bound_submit_first", bound_report_first);
        //库欠外库存上报
        Intent intent3 = new Intent(mContext, KwjyAgencyListActivity.class);
        intent3.putExtra("EXTRA_ISOWE", true);
        intent3.putExtra("title", "库欠外库存上报");
        final MyMenu bound_report_owe = new MyMenu("kw_bound_submit_owe", "库欠外库存上报", R.drawable.menu_kcsb_02, intent3, mIsVisible);
        kw_agency_manager.addChild(bound_report_owe);
        mTree.put("kw_bound_submit_owe", bound_report_owe);
        // 法律法规
        Intent lawListIntent = new Intent("com.lorsavio.legwork.activity.LawListActivity");
        // This and the next entry use implicit intents by action name. They open only if some
        // component declares these actions.
        lawListIntent.putExtra("title", "法律法规");
        MyMenu lawListMenu = new MyMenu("law_list", "法律法规", R.drawable.menu_lawslist, lawListIntent, mIsVisible);
        lawListMenu.tabNum = 1;
        mRootMenu.addChild(lawListMenu);
        mTree.put("law_list", lawListMenu);
        // 制度规范
        Intent standardListIntent = new Intent("com.lorsavio.legwork.activity.StandardListActivity");
        standardListIntent.putExtra("title", "制度规范");
        MyMenu standardListMenu = new MyMenu("standard_list", "制度规范", R.drawable.menu_sipin_standard, standardListIntent, mIsVisible);
        standardListMenu.tabNum = 1;
        mRootMenu.addChild(standardListMenu);
        mTree.put("standard_list", standardListMenu);
        // 请假上报
        Intent qingjia_intent =new Intent(mContext, HhdsLeaveActivity.class);
        qingjia_intent.putExtra("title", "请假上报");
        final MyMenu hhdsqjsb_Menu = new MyMenu("hhds_qjsb", "请假上报", R.drawable.menu_hhsdj_qingjiashangbao, qingjia_intent, mIsVisible);
        hhdsqjsb_Menu.tabNum = 2;
        mRootMenu.addChild(hhdsqjsb_Menu);
        mTree.put("hhds_qjsb", hhdsqjsb_Menu);

        // 受检单位维护
        Intent ezspEzspIntent =new Intent(mContext, EzspInspectedStoreActivity.class);
        ezspEzspIntent.putExtra("title", "受检单位维护");
        final MyMenu ezspSjdwwh_Menu = new MyMenu("ezsp_sjdwwh", "受检单位维护", R.drawable.menu_ezjd_danweiweihu, ezspEzspIntent, mIsVisible);
        ezspSjdwwh_Menu.tabNum = 2;
        mRootMenu.addChild(ezspSjdwwh_Menu);
        mTree.put("ezsp_sjdwwh", ezspSjdwwh_Menu);

        // 考勤上报
        Intent kaoqin_intent =new Intent(mContext, HhdsKqsbActivity.class);
        kaoqin_intent.putExtra("title", "考勤上报");
        final MyMenu kqsb_hhds_Menu = new MyMenu("kqsb_hhds", "考勤上报", R.drawable.menu_kqsb_01, kaoqin_intent, mIsVisible);
        kqsb_hhds_Menu.tabNum = 2;
        mRootMenu.addChild(kqsb_hhds_Menu);
        mTree.put("kqsb_hhds", kqsb_hhds_Menu);

        // 工作上报管理
        Intent hhds_work_diary =new Intent(mContext, HdspDiaryActivity.class);
        hhds_work_diary.putExtra("title", "工作上报管理");
        final MyMenu hdsp_work_diary = new MyMenu("hdsp_work_diary", "工作上报管理", R.drawable.menu_sipin_standard, hhds_work_diary, mIsVisible);
        hdsp_work_diary.tabNum = 2;
        hdsp_work_diary.localName = "事项上报审批";
        hdsp_work_diary.localPosition = 10;
        mRootMenu.addChild(hdsp_work_diary);
        mTree.put("hdsp_work_diary", hdsp_work_diary);

        // 民兵系统视频上传
        Intent mbxt_video_upload =new Intent(mContext, MinBingVideoUploadActivity.class);
        mbxt_video_upload.putExtra("title", "民兵系统视频上传");
        final MyMenu video_upload = new MyMenu("mbxt_video_upload", "民兵系统视频上传", R.drawable.menu_sipin_standard, mbxt_video_upload, mIsVisible);
        video_upload.tabNum = 2;
        mRootMenu.addChild(video_upload);
        mTree.put("mbxt_video_upload", video_upload);

        // 民兵系统音频上传
        Intent mbxt_audio_upload =new Intent(mContext, MinBingVideoUploadActivity.class);
        mbxt_audio_upload.putExtra("title", "民兵系统音频上传");
        // This differs from the video upload entry only by operateTypeKey 2 and the title.
        mbxt_audio_upload.putExtra(MinBingVideoUploadActivity.operateTypeKey, 2);
        final MyMenu audio_upload = new MyMenu("mbxt_video_upload", "民兵系统音频上传", R.drawable.menu_sipin_standard, mbxt_audio_upload, mIsVisible);
        audio_upload.tabNum = 2;
        mRootMenu.addChild(audio_upload);
        mTree.put("mbxt_video_upload", audio_upload);

        // 民兵系统图片上传
        Intent mbxt_image_upload =new Intent(mContext, MinBingImageUploadActivity.class);
        mbxt_image_upload.putExtra("title", "民兵系统图片上传");
        final MyMenu image_upload = new MyMenu("mbxt_image_upload", "民兵系统图片上传", R.drawable.menu_sipin_standard, mbxt_image_upload, mIsVisible);
        image_upload.tabNum = 2;
        mRootMenu.addChild(image_upload);
        mTree.put("mbxt_image_upload", image_upload);

        // 视频录制
        Intent yplz_intent =new Intent(mContext, VideoCaptureActivity.class);
        yplz_intent.putExtra("title", "视频录制");
        final MyMenu yplz = new MyMenu("yplz", "视频录制", R.drawable.menu_sipin_standard, yplz_intent, mIsVisible);
        yplz.tabNum = 2;
        mRootMenu.addChild(yplz);
        mTree.put("yplz", yplz);

        // 图片选择
        Intent tpxz_intent =new Intent(mContext, PhotoWallActivity.class);
        tpxz_intent.putExtra("title", "图片选择");
        final MyMenu tpxz = new MyMenu("tpxz", "图片选择", R.drawable.menu_sipin_standard, tpxz_intent, mIsVisible);
        tpxz.tabNum = 2;
        mRootMenu.addChild(tpxz);
        mTree.put("tpxz", tpxz);


        // 贫困户信息查询
        Intent fp_info_search_intent =new Intent(mContext, JzfpInfoSearchActivity.class);
        fp_info_search_intent.putExtra("title", "贫困户信息查询");
        // Query passes EXTRA_ISQUERY true and modify passes it false. Delete sets only
        // EXTRA_ISDELETE.
        fp_info_search_intent.putExtra(JzfpInfoSearchActivity.EXTRA_ISQUERY, true);
        final MyMenu fp_info_search_menu = new MyMenu("fp_info_search", "贫困户信息查询", R.drawable.menu_sipin_standard, fp_info_search_intent, mIsVisible);
        fp_info_search_menu.tabNum = 2;
        mRootMenu.addChild(fp_info_search_menu);
        mTree.put("fp_info_search", fp_info_search_menu);

        // 贫困户信息修改
        Intent fp_info_modify_intent =new Intent(mContext, JzfpInfoSearchActivity.class);
        fp_info_modify_intent.putExtra("title", "贫困户信息修改");
        fp_info_modify_intent.putExtra(JzfpInfoSearchActivity.EXTRA_ISQUERY, false);
        final MyMenu fp_info_modify_menu = new MyMenu("fp_info_modify", "贫困户信息修改", R.drawable.menu_sipin_standard, fp_info_modify_intent, mIsVisible);
        fp_info_modify_menu.tabNum = 2;
        mRootMenu.addChild(fp_info_modify_menu);
        mTree.put("fp_info_modify", fp_info_modify_menu);

        // 贫困户信息删除
        Intent fp_info_del_intent =new Intent(mContext, JzfpInfoSearchActivity.class);
        fp_info_del_intent.putExtra("title", "贫困户信息删除");
        fp_info_del_intent.putExtra(JzfpInfoSearchActivity.EXTRA_ISDELETE, true);
        final MyMenu fp_info_del_menu = new MyMenu("fp_info_del", "贫困户信息删除", R.drawable.menu_sipin_standard, fp_info_del_intent, mIsVisible);
        fp_info_del_menu.tabNum = 2;
        mRootMenu.addChild(fp_info_del_menu);
        mTree.put("fp_info_del", fp_info_del_menu);

        // 贫困户信息采集
        Intent fp_info_add_intent =new Intent(mContext, TabHostInfoAddActivity.class);
        fp_info_add_intent.putExtra("title", "贫困户信息采集");
        final MyMenu fp_info_add_menu = new MyMenu("fp_info_add", "贫困户信息采集", R.drawable.menu_sipin_standard, fp_info_add_intent, mIsVisible);
        fp_info_add_menu.tabNum = 2;
        mRootMenu.addChild(fp_info_add_menu);
        mTree.put("fp_info_add", fp_info_add_menu);

        // 违章上报
        Intent xunchaSubmit_intent =new Intent(mContext, XunChaActivity.class);
        xunchaSubmit_intent.putExtra("title", "违章上报");
        final MyMenu xunchaSubmit_menu = new MyMenu("anbao_xuncha_submit", "违章上报", R.drawable.menu_anbao_xuncha_submit, xunchaSubmit_intent, mIsVisible);
        xunchaSubmit_menu.tabNum = 1;
        mRootMenu.addChild(xunchaSubmit_menu);
        mTree.put("anbao_xuncha_submit", xunchaSubmit_menu);

        // 整改上报
        Intent xunchaUpdate_intent = new Intent(mContext, XunChaSearchActivity.class);
        xunchaUpdate_intent.putExtra("title", "整改上报");
        final MyMenu xunchaUpdate_menu = new MyMenu("anbao_xuncha_update", "整改上报", R.drawable.menu_anbao_xuncha_update, xunchaUpdate_intent, mIsVisible);
        xunchaUpdate_menu.tabNum = 1;
        xunchaUpdate_menu.param2 = "type_update_search";
        mRootMenu.addChild(xunchaUpdate_menu);
        mTree.put("anbao_xuncha_update", xunchaUpdate_menu);

        // 整改结果查询
        Intent xunchaSearchAll_intent = new Intent(mContext, XunChaSearchActivity.class);
        xunchaSearchAll_intent.putExtra("title", "整改结果查询");
        final MyMenu xunchaSearchAll_menu = new MyMenu("anbao_xuncha_search_all", "整改结果查询", R.drawable.menu_anbao_xuncha_search, xunchaSearchAll_intent, mIsVisible);
        xunchaSearchAll_menu.tabNum = 1;
        xunchaSearchAll_menu.param2 = "type_search";
        mRootMenu.addChild(xunchaSearchAll_menu);
        mTree.put("anbao_xuncha_search_all", xunchaSearchAll_menu);


        //变电备忘录
        Intent memorIntent = new Intent(mContext, BdjdMemoryActivity.class);
        memorIntent.putExtra("title", "备忘录");
        final MyMenu memorMenu = new MyMenu("bdjd_memorandum_new", "备忘录", R.drawable.menu_msg_mgr, memorIntent, mIsVisible);
        memorMenu.tabNum = 2;
        memorMenu.position = 0;
        mRootMenu.addChild(memorMenu);
        mTree.put("bdjd_memorandum_new", memorMenu);
        
        // 仅用于本地展示的占位菜单
        final MyMenu ylgx_jrxw = new MyMenu();
        // These entries have only a feature code, a local name and a position. They are flagged
        // isSham and put into mTree without being attached to mRootMenu. Each localPosition from 1
        // to 10 is used once in this method: QYGG 1, m_notification_publish 2, these three 3 to 5,
        // im_main 6, GZRB 7, BXSB 8, QYTXL 9 and hdsp_work_diary 10.
        ylgx_jrxw.featureCode = "ylgxzf_jrxw";
        ylgx_jrxw.localName = "街办数据";
        ylgx_jrxw.localPosition = 3;
        ylgx_jrxw.isSham = true;
        mTree.put("ylgxzf_jrxw", ylgx_jrxw);

        final MyMenu ylgx_jryd = new MyMenu();
        ylgx_jryd.featureCode = "ylgxzf_jryd";
        ylgx_jryd.localName = "市区数据";
        ylgx_jryd.localPosition = 4;
        ylgx_jryd.isSham = true;
        mTree.put("ylgxzf_jryd", ylgx_jryd);

        final MyMenu ylgx_zcfg = new MyMenu();
        ylgx_zcfg.featureCode = "ylgxzf_zcfg";
        ylgx_zcfg.localName = "法规制度";
        ylgx_zcfg.localPosition = 5;
        ylgx_zcfg.isSham = true;
        mTree.put("ylgxzf_zcfg", ylgx_zcfg);

        final MyMenu bxsb = new MyMenu();
        bxsb.featureCode = "BXSB";
        bxsb.localName = "工作上报";
        bxsb.localPosition = 8;
        bxsb.isSham = true;
        mTree.put("BXSB", bxsb);

        // 考勤上报
        Intent attendanceIntent = new Intent(mContext, KqsbMeilingActivity.class);
        attendanceIntent.putExtra("title", "考勤上报");
        final MyMenu attendanceMenu = new MyMenu("kqsb_meiling", "考勤上报", R.drawable.menu_kqsb_01, attendanceIntent, mIsVisible);
        attendanceMenu.tabNum = 2;
        mRootMenu.addChild(attendanceMenu);
        mTree.put("kqsb_meiling", attendanceMenu);


        // 生日提醒
        Intent kwStoreBirthPointIntent = new Intent(mContext, KwBirthPointActivity.class);
        kwStoreBirthPointIntent.putExtra("title", "生日提醒");
        // kw_birth_point is the code handleKwData looks up to set the birthday count. Rename both
        // together.
        MyMenu kw_store_birth_point_menu = new MyMenu("kw_birth_point", "生日提醒", R.drawable.menu_kqsb_01, kwStoreBirthPointIntent, mIsVisible);
        kw_store_birth_point_menu.tabNum = 2;
        mRootMenu.addChild(kw_store_birth_point_menu);
        mTree.put("kw_birth_point", kw_store_birth_point_menu);


        // 拜访次数查询
        Intent kwStoreVisitCountSearchIntent = new Intent(mContext, KwjyStoreVisitCountListActitivy.class);
        kwStoreVisitCountSearchIntent.putExtra("title", "拜访次数查询");
        MyMenu kw_store_visitcount_query_menu = new MyMenu("kwjy_store_visitcount_query", "拜访次数查询", R.drawable.menu_order_search, kwStoreVisitCountSearchIntent, mIsVisible);
        kw_store_visitcount_query_menu.tabNum = 2;
        mRootMenu.addChild(kw_store_visitcount_query_menu);
        mTree.put("kwjy_store_visitcount_query", kw_store_visitcount_query_menu);

        //文件共享
        Intent fileShareIntent = new Intent(mContext, FileShareLabelActivity.class);
        fileShareIntent.putExtra("EXTRA_TITLE", "共享文件");
        MyMenu fileShareMenu = new MyMenu("common_fileshare", "共享文件", R.drawable.menu_common_fileshare, fileShareIntent, mIsVisible);
        fileShareMenu.tabNum = 2;
        mRootMenu.addChild(fileShareMenu);
        mTree.put("common_fileshare", fileShareMenu);
        //工作圈
        Intent workmomentsIntent = new Intent(mContext, CommentActivity.class);
        workmomentsIntent.putExtra("EXTRA_TITLE", "工作圈");
        workmomentsIntent.putExtra("EXTRA_SUBTITLE", "发布");
        workmomentsIntent.putExtra("EXTRA_SUBHINT", "请输入发布内容");
        workmomentsIntent.putExtra("EXTRA_ISSIMPLE", false);
        workmomentsIntent.putExtra("EXTRA_CATEGORY", "workmoments");
        workmomentsIntent.putExtra("EXTRA_BIZGUID", "workmoments");
        workmomentsIntent.putExtra("EXTRA_SHOW_ATTENTION", true);
        workmomentsIntent.putExtra("EXTRA_SHOW_CALLME", false);
        MyMenu workmomentsMenu = new MyMenu("common_workmoments", "工作圈", R.drawable.menu_common_workmoments, workmomentsIntent, mIsVisible);
        workmomentsMenu.tabNum = 2;
        mRootMenu.addChild(workmomentsMenu);
        mTree.put("common_workmoments", workmomentsMenu);
        //电话会议
        Intent umeetingIntent = new Intent(mContext, NvWebViewActivity.class);
        // joinUrl combines host with the path. The query starts with "?&", and tenant_id is orgId
        // from preferences, empty when none is stored.
        String umeetingUrl = StringUtils.joinUrl(host, "umeetingweb/umeeting/umeeting_web/index.html?&tenant_id=" + orgId);
        umeetingIntent.putExtra("url", umeetingUrl);
        MyMenu umeetingMenu = new MyMenu("common_umeeting", "电话会议", R.drawable.menu_common_umeeting, umeetingIntent,
                mIsVisible);
        umeetingMenu.tabNum = 2;
        mRootMenu.addChild(umeetingMenu);
        mTree.put("common_umeeting", umeetingMenu);
        //工作审批
        Intent approveIntent = new Intent(mContext, ApproveListActivity.class);
        approveIntent.putExtra("EXTRA_TITLE", "工作审批");
        MyMenu approveMenu = new MyMenu("common_work_approve", "工作审批", R.drawable.menu_handing, approveIntent, mIsVisible);
        approveMenu.tabNum = 2;
        mTree.put("common_work_approve", approveMenu);
        mRootMenu.addChild(approveMenu);
        // 考勤上报
        MyMenu kqsb_czrb = new MyMenu("czrb_kqsb", mContext.getString(R.string.menu_level1_kaoqinshangbao),
                R.drawable.menu_kqsb_01, null, mIsVisible);
        // This uses the same title resource as KQSB, but passes its own feature code to
        // CheckInListener.
        kqsb_czrb.setAction(new CheckInListener(true, "czrb_kqsb"));
        kqsb_czrb.tabNum = 2;
        mTree.put("czrb_kqsb", kqsb_czrb);
        mRootMenu.addChild(kqsb_czrb);
        // 工资条
        Intent salarySheetIntent = new Intent(mContext, CzrbSalarySheetActivity.class);
        salarySheetIntent.putExtra("EXTRA_TITLE","工资条");
        MyMenu czrb_salarysheet = new MyMenu("czrb_salarysheet", "工资条", R.drawable.menu_rwjl_01, salarySheetIntent, mIsVisible);
        czrb_salarysheet.tabNum = 2;
        mTree.put("czrb_salarysheet", czrb_salarysheet);
        mRootMenu.addChild(czrb_salarysheet);
        //-----------------请假上报-------------
        Intent intentWentLeaveSubmit = WorkflowFragmentFactory.getSelectWFAction(mContext, "请假上报", "czrb_leave_submit", 5, false);
        // The workflow intents come from WorkflowFragmentFactory. The two calls differ in flow
        // code, title and the last boolean.
        MyMenu czrb_leave_submit = new MyMenu("czrb_leavesubmit", "请假上报", R.drawable.menu_rwjl_01, intentWentLeaveSubmit, mIsVisible);
        czrb_leave_submit.tabNum = 2;
        mTree.put("czrb_leavesubmit", czrb_leave_submit);
        mRootMenu.addChild(czrb_leave_submit);
        //----------------现场勘查上报---------
        Intent intentWentExplorationSubmit = WorkflowFragmentFactory.getSelectWFAction(mContext, "现场勘查上报", "czrb_exploration_submit", 5, true);
        MyMenu czrb_exploration_submit = new MyMenu("czrb_explorationsubmit", "现场勘查上报", R.drawable.menu_rwjl_01, intentWentExplorationSubmit, mIsVisible);
        czrb_exploration_submit.tabNum = 2;
        mTree.put("czrb_explorationsubmit", czrb_exploration_submit);
        mRootMenu.addChild(czrb_exploration_submit);

        //现场勘查记录列表
        Intent explorationListIntent = new Intent(mContext, CzrbExplorationSubmitListActivity.class);
        explorationListIntent.putExtra("EXTRA_TITLE","现场勘查记录");
        MyMenu czrb_explorationsubmi_list_menu = new MyMenu("czrb_explorationsubmit_list", "现场勘查记录", R.drawable.menu_rwjl_01, explorationListIntent, mIsVisible);
        czrb_explorationsubmi_list_menu.tabNum = 2;
        mTree.put("czrb_explorationsubmit_list", czrb_explorationsubmi_list_menu);
        mRootMenu.addChild(czrb_explorationsubmi_list_menu);

        //业务员分布地图web<轨迹管理>
        String ywyfbUrl;
        // The tenant and user ids here come from MyApplication at build time, not from the orgid_2
        // and userid_2 preferences read at the top of this method.
        ywyfbUrl="http://www.salesapp.example/salesman_distribution/index.html?tenant_id="+MyApplication.getTenantId()+"&user_id="+MyApplication.getUserId_2();
        Intent ywyfb_sdhw_Intent=new Intent(mContext,NvWebViewActivity.class);
        ywyfb_sdhw_Intent.putExtra("EXTRA_TITLE", "业务员分布");
        ywyfb_sdhw_Intent.putExtra("url",ywyfbUrl);
        MyMenu ywyfb_sdhw_Manu = new MyMenu("sdhw_ywyfb", "业务员分布", R.drawable.trackplay, ywyfb_sdhw_Intent, mIsVisible);
        ywyfb_sdhw_Manu.tabNum = 2;
        mTree.put("sdhw_ywyfb", ywyfb_sdhw_Manu);
        guijiMenu.addChild(ywyfb_sdhw_Manu);

        // 申请审批
        Intent intentWorkApprove=new Intent(mContext,WorkApproveCustomActivity.class);
        intentWorkApprove.putExtra("EXTRA_TITLE","申请审批");
        MyMenu dwWorkApprove=new MyMenu("dljy_work_approve","申请审批",R.drawable.menu_work_approve,intentWorkApprove,mIsVisible);
        dwWorkApprove.tabNum=2;
        mTree.put("dljy_work_approve",dwWorkApprove);
        mRootMenu.addChild(dwWorkApprove);

        // 新增门店审批
        Intent intentStoreApprove=new Intent(mContext, ApproveStartActivity.class);
        intentStoreApprove.putExtra("EXTRA_TITLE", "新增门店");
        intentStoreApprove.putExtra("EXTRA_PARAM2", "id_cho8vx");
        MyMenu storeApproveMenu=new MyMenu("kwjy_store_add_approve","新增门店",R.drawable.menu_xzmd_01,intentStoreApprove,mIsVisible);
        storeApproveMenu.tabNum = 2;
        mTree.put("kwjy_store_add_approve",storeApproveMenu);
        mRootMenu.addChild(storeApproveMenu);

        // The class is fully qualified because the imported ApproveListActivity from
        // com.lorsavio.workflow.activity is a different class with the same simple name.
        // common_work_approve opens that one; this entry opens the approve.view one.
        Intent intentApprove2=new Intent(mContext,com.lorsavio.workflow.approve.view.ApproveListActivity.class);
        intentApprove2.putExtra("EXTRA_TITLE","工作审批");
        // common_work_approve2 is the code refreshApproveUnread looks up. Renaming it stops the
        // approval badge refresh.
        MyMenu workApprove2=new MyMenu("common_work_approve2","工作审批",R.drawable.menu_handing,intentApprove2,mIsVisible);
        workApprove2.tabNum=2;
        mTree.put("common_work_approve2",workApprove2);
        mRootMenu.addChild(workApprove2);
    }

    /**
     * Only the approval badge is refreshed here, with no completion callback. The birthday count
     * is recomputed only through handleCustom.
     */
    @Override
    public void refreshUnreadOnResume() {
        // 刷新审批角标
        refreshApproveUnread(null);
    }
}
