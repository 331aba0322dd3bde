package app.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lorsavio.base.BaseActivity;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.NotificationsInfo;
import com.lorsavio.lib.base.domain.menu.MenuPerformAction;
import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.base.eventbus.UnreadEvent;
import com.lorsavio.lib.base.service.OfflineCachingService;
import com.lorsavio.lib.core.activity.NotificationActivity;
import com.lorsavio.lib.core.activity.NotificationShowActivity;
import com.lorsavio.lib.core.menu.MenuControl;
import com.lorsavio.lib.core.menu.MenuControlFactory;
import com.lorsavio.lib.core.menu.ninegrid.PrimaryMenuActivity;
import com.lorsavio.lib.im.ui.activity.IMMainActivity;
import com.lorsavio.lib.view.CircleText;
import com.lorsavio.lib.view.ExpandGridView;

import app.resid.AppResourceIds;
import app.resid.AttrIds;
import app.resid.DrawableIds;
import app.business.BusinessDataParser;
import app.helper.RegistrationUtils;
import app.helper.StatsSubmitter;
import app.info.CommonTools;
import app.net.RequestFailListener;
import app.net.RequestSuccListener;
import app.net.RequestTimeoutListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.NumberUtils;
import app.util.StringUtils;
import app.util2.AlarmScheduler;
import app.util2.EventBusUtil;
import app.util2.ViewUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseStatusActivity implements MenuPerformAction
{
    private ExpandGridView menuGrid;// 菜单模块
    private MenuControl menuManager;
    private MenuAdapter menuAdapter;
    private List menuItems;
    private CircleText unreadBadge;

    private RelativeLayout noticeLayout;
    private TextView todayRateText;// 今日完成率
    private TextView monthRateText;// 月度完成率
    private TextView todayActualText;// 今日实际拜访
    private TextView totalActualText;// 累计实际拜访
    private TextView todayPlannedText;// 今日应拜访
    private TextView monthPlannedText;// 本月应拜访
    private ProgressBar todayProgress;
    private ProgressBar monthProgress;
    private LinearLayout todayStatsLayout;
    private LinearLayout monthStatsLayout;

    private Context context = this;
    private NotificationsInfo unreadNotice;// 未读公告

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResourceIds.homeLayout);
        initUI();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (MenuControl.isMenuVisibile(context, "gdyanjing_startwork"))
        {
            todayStatsLayout.setVisibility(View.VISIBLE);
            monthStatsLayout.setVisibility(View.VISIBLE);

            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void enterMenu(MyMenu menu) {
    }

    @Override
    public void removeMenu(String s) {

    }

    private void initUI() {
        EventBusUtil.register(this);
        unreadBadge = (CircleText) findViewById(DrawableIds.unreadBadge);
        unreadBadge.setBackgroundColor(Color.RED);
        noticeLayout = (RelativeLayout) findViewById(DrawableIds.noticeLayout);
        TextView title = (TextView) findViewById(DrawableIds.titleText);
        ImageView backBtn = (ImageView) findViewById(DrawableIds.backButton);
        menuGrid = (ExpandGridView) findViewById(DrawableIds.menuGrid);
        // 事件
        title.setText("主界面");
        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                goBack();
            }
        });
        noticeLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(context, NotificationActivity.class);
                Bundle bd = new Bundle();
                bd.putString("title", "通知公告");
                intent.putExtras(bd);
                startActivity(intent);
            }
        });
        todayStatsLayout = (LinearLayout) findViewById(DrawableIds.todayStatsLayout);
        monthStatsLayout = (LinearLayout) findViewById(DrawableIds.monthStatsLayout);
        todayRateText = (TextView) findViewById(DrawableIds.todayRateText);
        todayProgress = (ProgressBar) findViewById(DrawableIds.todayProgress);
        monthRateText = (TextView) findViewById(DrawableIds.monthRateText);
        monthProgress = (ProgressBar) findViewById(DrawableIds.monthProgress);
        todayActualText = (TextView) findViewById(DrawableIds.todayActualText);
        totalActualText = (TextView) findViewById(DrawableIds.totalActualText);
        todayPlannedText = (TextView) findViewById(DrawableIds.todayPlannedText);
        monthPlannedText = (TextView) findViewById(DrawableIds.monthPlannedText);
        menuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                MyMenu menu = (MyMenu) menuItems.get(arg2);
                performMenu(menu);
            }
        });
        TextView callService = (TextView) findViewById(DrawableIds.callServiceText);
        callService.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 打开系统电话拨号界面
                Uri data = Uri.parse("tel:4000000000");
                Intent intent = new Intent(Intent.ACTION_DIAL, data);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initData() {
        showWaitDialog("界面加载中...", true);
        menuManager = MenuControlFactory.getTopMenu(HomeActivity.this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean hasLocal = menuManager.addMenuInfo();
                    if (hasLocal) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setupMenuGrid();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PrimaryMenuActivity.updateMenuData(HomeActivity.this, menuManager, new Runnable() {
                                    @Override
                                    public void run() {
                                        setupMenuGrid();
                                    }
                                });
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void setupMenuGrid() {
        //定时事件
        AlarmScheduler.startAlarm(this);
        log("进入主界面：开启离线缓存服务，尝试提交缓存中的数据");
        OfflineCachingService.doSubmit(this, false);
        PrimaryMenuActivity.updateSaftData(this, null);

        menuItems = MenuControl.getVisibleTabItems(menuManager.getRootMenu(), 5, true);
        int needAdd = 3 - (menuItems.size() % 3);
        if (needAdd < 3) {//菜单项补齐
            for (int i = 0; i < needAdd; i++) {
                menuItems.add(null);
            }
        }
        menuAdapter = new MenuAdapter(this, menuItems);
        menuGrid.setAdapter(menuAdapter);
        updateUnreadCounts();
        closeWaitDialog();
    }

    /**
     * 判断菜单响应事件
     *
     * @param menu
     */
    private boolean performMenu(MyMenu menu) {
        if (menu == null)
            return true;
        if (!ViewUtils.isClickAble())
            return true;
        if (!Boolean.parseBoolean(menu.menuInfo.getUsable())) {
            CommonTools.alert(this, "此功能没有开通，请联系客服经理开通", 2);
            return true;
        }
        StatsSubmitter.recordTimes(this, menu);
        if (menu.performListener != null) {
            menu.performListener.action(menu, this);
            return true;
        }
        if (menu.finalLeaf != null) {// 判断功能目标
            if (menu.finalLeaf.hasExtra("title"))
                menu.finalLeaf.removeExtra("title");
            menu.finalLeaf.putExtra("title", menu.name);
            DataInfo info = new DataInfo();
            info.setObjectInfo(new MyMenuPacelData(menu));
            if (menu.finalLeaf.hasExtra("menu"))
                menu.finalLeaf.removeExtra("menu");
            menu.finalLeaf.putExtra("menu", info);
            menu.finalLeaf.putExtra("param", menu.param);
            menu.finalLeaf.setExtrasClassLoader(DataInfo.class.getClassLoader());
            startActivityForResult(menu.finalLeaf, 902);
            overridePendingTransition(AttrIds.enterAnim, AttrIds.exitAnim);
            return true;
        }
        return false;
    }

    /**
     * 获取未读消息
     */
    private void updateUnreadCounts() {
        MyMenu menu = menuManager.getMenu("im_main");
        if (menu != null) {
            if ("true".equals(menu.visible)) {
                menu.unreadNum = String.valueOf(IMMainActivity.getCurrentUnreadNum());
            }
        }
        checkUnreadNotices();
    }


    private void loadNotices() {
        JSONObject json = new JSONObject();
        JSONObject value = new JSONObject();
        try {
            json.put("code", "GET_QUERY_DATA");
            value.put("model", "gy_xsb_notice");
            json.put("value", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ResultHandler handler = new ResultHandler(context, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String result) {
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(result);
                String notices = json.getString("gy_xsb_notice");
                List<NotificationsInfo> notificationsInfos = BusinessDataParser.parseNotification(context, notices);

                for (NotificationsInfo notice : notificationsInfos) {
                    if (!"0".equals(notice.getId())) {
                        unreadNotice = notice;
                        break;
                    }
                }
                // 更新数据
                menuAdapter.notifyDataSetChanged();
                closeWaitDialog();
                if (unreadNotice != null) {
                    showUnreadNoticeDialog();
                }
            }
        }, true);
        handler.setTimeoutListener(new RequestTimeoutListener() {

            @Override
            public void doWhenTimeout() {
                menuAdapter.notifyDataSetChanged();
                closeWaitDialog();
            }
        });
        handler.setINetFailListener(new RequestFailListener() {
            @Override
            public void doWhenFail(String result) {
                menuAdapter.notifyDataSetChanged();
                closeWaitDialog();
            }
        });
        WorkLogic.requestJson(this, "NI_MOBILE", json,
                handler, 0);
    }

    /**
     * 显示未读公告
     */
    private void showUnreadNoticeDialog() {
        BaseActivity.showAlertDialog(this, "通知公告", "您有未读的通知公告，请点击查看。", false,
                new Runnable() {

                    @Override
                    public void run() {
                        // 跳转至通知公告界面
                        NotificationActivity.notifyReadWithGYType(context, unreadNotice.getId());
                        Intent intent = new Intent(context, NotificationShowActivity.class);
                        DataInfo info = new DataInfo();
                        info.setObjectInfo(unreadNotice);
                        intent.putExtra("dataInfo", info);
                        intent.putExtra("infotitle", unreadNotice.getTitle());
                        intent.putExtra("title", "公告信息");
                        startActivity(intent);
                    }
                });
    }

    /**
     * 检查未读公告
     */
    private void checkUnreadNotices() {

        JSONObject json = new JSONObject();
        JSONObject value = new JSONObject();
        try {
            json.put("code", "GET_QUERY_DATA");
            value.put("model", "gy_notice_unread");
            json.put("value", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ResultHandler handler = new ResultHandler(context, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String result) {
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(result);
                // 处理从服务器端返回的数据
                JSONArray array = json.getJSONArray("gy_notice_unread");
                int unreadNum = 0;
                if (array != null && !array.isEmpty()) {
                    String s = array.getJSONObject(0).getString("unreadnum");
                    unreadNum = NumberUtils.parseInt(s);
                }
                if (unreadNum > 0) {
                    loadNotices();
                }
            }
        }, true);
        handler.setTimeoutListener(new RequestTimeoutListener() {

            @Override
            public void doWhenTimeout() {
                menuAdapter.notifyDataSetChanged();
                closeWaitDialog();
            }
        });
        handler.setINetFailListener(new RequestFailListener() {

            @Override
            public void doWhenFail(String result) {
                menuAdapter.notifyDataSetChanged();
                closeWaitDialog();
            }
        });
        WorkLogic.requestJson(context, "NI_MOBILE", json, handler, 0);
    }

    /**
     * 返回按钮
     */
    private void goBack() {
        RegistrationUtils.showExitDialog(this);
    }

    public void onEventMainThread(UnreadEvent unread) {
        log("onEventMainThread");
        String code = unread.getCode();
        if (code.equals("QYGG")) {

            String unreadNum = unread.getValue();
            if (unreadNum != null && !"0".equals(unreadNum)) {
                unreadBadge.setText(unreadNum);
                noticeLayout.setVisibility(View.VISIBLE);
            } else {
                unreadBadge.setVisibility(View.GONE);
            }
        } else {
            MyMenu menu = menuManager.getMenu(code);
            if (menu != null) {
                menu.unreadNum = unread.getValue();
            }
            menuAdapter.notifyDataSetChanged();
        }

    }

    /*******************************************
     * 日报数据
     *******************************************/

    /**
     * 自动刷新数据
     */
    private void refresh() {
        JSONObject json = new JSONObject();
        JSONObject value = new JSONObject();
        try {
            json.put("code", "GY_GET_STORE_VISITING_COUNT_BY_USER");
            json.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResultHandler handler = new ResultHandler(this, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String result) {
                // 处理从服务器端返回的数据
                com.alibaba.fastjson.JSONObject jsonObj = JSON.parseObject(result);
                String today = jsonObj
                        .getString("count_this_day");
                String month = jsonObj
                        .getString("count_this_month");
                String shouldToday = jsonObj.getString("should_count_this_day");
                String shouldMonth = jsonObj.getString("should_count_this_month");
                todayActualText.setText("今日实际拜访: " + NumberUtils.parseInt(today));
                todayPlannedText.setText("今日应拜访: " + NumberUtils.parseInt(shouldToday));
                totalActualText.setText("累计实际拜访: " + NumberUtils.parseInt(month));
                monthPlannedText.setText("本月应拜访: " + NumberUtils.parseInt(shouldMonth));
                if (NumberUtils.parseInt(shouldToday) == 0) {
                    todayRateText.setText("0%");
                    todayProgress.setProgress(0);
                } else {
                    double d = NumberUtils.parseDouble(today)
                            / NumberUtils.parseDouble(shouldToday) * 100;
                    todayRateText.setText(StringUtils.decimalFormat(d, 1) + "%");
                    todayProgress.setProgress((int) d);
                }
                if (NumberUtils.parseInt(shouldMonth) == 0) {
                    monthRateText.setText("0%");
                    monthProgress.setProgress(0);
                } else {
                    double e = NumberUtils.parseDouble(month)
                            / NumberUtils.parseDouble(shouldMonth) * 100;
                    monthRateText.setText(StringUtils.decimalFormat(e, 1) + "%");
                    monthProgress.setProgress((int) e);
                }
            }
        });
        handler.setTimeoutListener(new RequestTimeoutListener() {

            @Override
            public void doWhenTimeout() {
            }
        });
        handler.setINetFailListener(new RequestFailListener() {

            @Override
            public void doWhenFail(String result) {
            }
        });
        WorkLogic.requestJson(this, "NI_MOBILE", json,
                handler, 0);
    }
}
