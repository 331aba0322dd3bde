/*
 * Runs the login screen: on creation it stores the base URL prefix, binds the views and starts an
 * update check whose callback either auto-submits a saved password or shows the GPS prompt and
 * screen configuration. Submitting sends device version data, usage statistics and an "XTDL" login
 * request, and the replies return to one Handler keyed by message code. A successful login reply
 * is validated, and its token, server time, department and service URLs are written to
 * SharedPreferences and DbEditor. The IM receiver is then told the URLs, and the main flow starts
 * once the stored password passes the strength check. The foreground flag is shared across
 * lifecycle and navigation code: intentional departures clear it so that onPause warns only when
 * the screen is left some other way.
 */
package com.lorsavio.lib.core.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appres.AppRes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.DbEditor;
import com.lorsavio.lib.base.database.DbEditorParam;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.core.activity.SysSettingActivity;
import com.lorsavio.lib.core.activity.UpdataInfoActivity;
import com.lorsavio.lib.core.html.NaviWebViewActivity;
import com.lorsavio.lib.im.ImMessageReceiver;

import app.business.UpdateManager;
import app.helper.RegistrationUtils;
import app.helper.StatsSubmitter;
import app.info.CommonTools;
import app.net.WorkLogic;
import app.resid.AppResourceIds;
import app.resid.ColorResourceIds;
import app.resid.DrawableIds;
import app.util.ConfigReader;
import app.util.DateUtils;
import app.util.DebugLog;
import app.util.DeviceInfo;
import app.util2.AppSetupReporter;
import app.util2.AppUtils;
import app.util2.GpsLocateUtil;
import app.util2.NetworkHelper;

import mqtt.MqttServiceStarter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LoginActivity extends BaseStatusActivity {
    private ImageView menuBtn;
    /**
     * Tracks whether the menu panel is shown; the MENU key and the menu button both flip it and
     * the close area resets it to false, so the flag and the panel's visibility stay matched.
     */
    private boolean menuVisible = false;
    private ImageView clearPasswordBtn;
    private TextView passwordTV;
    /**
     * Read from resources in onCreate, or "undefined" when the resource is missing; it selects the
     * registration screen, the check-in handling, the service URL source and the MQTT start
     * variant.
     */
    private String appType;
    private TextView orgNameTV;
    /**
     * Root of the inflated login layout; prepareLoginScreen hands it to AppUtils.config.
     */
    private View v;
    private EditText passwordET;
    private CheckBox saveCB;
    private CheckBox autoCB;
    private Button loginBtn;
    /**
     * True only when the noticeOnly string resource is exactly "true"; then the org and user rows
     * are hidden, the agreement must be ticked, a saved password is not filled in and auto-login
     * is off.
     */
    private boolean noticeOnly;
    private TextView userNameTV;
    private TextView mobileTV;
    private TextView gpsTipTV;
    /**
     * Starts true and is set true again in onResume; the code paths that leave the screen on
     * purpose (back, registration, main screen, dialer, user notice, update flow) clear it first
     * so onPause shows no background warning.
     */
    private boolean foreground = true;
    /**
     * Mirrors the auto-login checkbox and is written to "isLoginAuto_2" whenever the box changes.
     */
    private boolean autoLoginFlag;
    private boolean savePassword;
    /**
     * False until the update callback runs; while it is false, the login button reruns checkUpdate
     * instead of submitting.
     */
    private boolean ready;
    /**
     * Alias for this, usable as the Context inside the anonymous listener classes.
     */
    private LoginActivity self = this;
    private LinearLayout menuPnl;
    private LinearLayout menuCloseLayout;
    private ImageView closeIv;
    private Button regBtn;
    private Button cancelBtn;
    private TextView hhdsjstr;
    private TextView headerTV;
    private CheckBox agreeCB;
    private SharedPreferences prefs;

    /***********************  生命周期方法  ***************************/
    @Override
    public void back() {
        // Cleared before leaving so the onPause that follows does not raise the background
        // warning.
        foreground = false;
        super.back();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        v = getLayoutInflater().inflate(AppResourceIds.loginLayout, null);
        setContentView(v);
        // Preferences must be loaded before initUI, which reads and writes them straight away.
        prefs = PreferenceManager.getDefaultSharedPreferences(self);
        try {
            // A missing appType resource falls back to "undefined", which later routes
            // registration to RegisterActivity.
            appType = getResources().getString(ColorResourceIds.appType);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            appType = "undefined";
        }
        String isNoticeOnly = getString(AppRes.noticeOnly);
        noticeOnly = "true".equals(isNoticeOnly);
        initUI();
    }

    /**
     * 显示菜单或退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // HOME is grouped with BACK so the warning in onPause is suppressed for both keys.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            foreground = false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The runnable passed to the exit dialog sets foreground back to true, so later
            // unplanned pauses warn again.
            RegistrationUtils.showExitDialog(this, null, new Runnable() {
                @Override
                public void run() {
                    foreground = true;
                }
            });
            // Returning true consumes BACK, so the activity is not finished directly; the dialog
            // takes over.
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            menuVisible = !menuVisible;
            if (menuVisible) {
                menuPnl.setVisibility(View.VISIBLE);
            } else {
                menuPnl.setVisibility(View.GONE);
            }
            return true;
        }
        // Other keys are reported as unhandled and get the default behaviour.
        return false;
    }

    @Override
    protected void onPause() {
        // Foreground is still true here only when the screen goes to the background without one of
        // the flagged navigations, for example when another app covers it.
        if (foreground) {
            alertError("您当前应用关键界面已置于后台，请谨慎操作");
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the flag that the navigation paths cleared, so a later unplanned pause warns
        // again.
        foreground = true;
        LocationManager locationManager = MyApplication.instance.locationManager;
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean wifiEnabled = DeviceInfo.isWifiEnabled(this);
        // Wi-Fi is switched on only when it is off and the "isAutoTurnOnWifi" preference, which
        // defaults to false, is set.
        if (!wifiEnabled) {
            boolean isAutoTurnOnWifi = prefs.getBoolean("isAutoTurnOnWifi", false);
            if (isAutoTurnOnWifi) {
                WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                wifi.setWifiEnabled(true);
            }
        }
        if (!gpsEnabled) {
            // The tip is written only while GPS is off; nothing in this class clears it.
            gpsTipTV.setText("GPS没有打开，将影响定位精度");
        }
    }

    /**
     * Base-class hooks: this screen answers false to the last-operation-time check and true to the
     * safety check.
     */
    @Override
    protected boolean checkLastOpTime() {
        return false;
    }

    @Override
    protected boolean checkSafe() {
        return true;
    }

    /***********************  业务方法  ***************************/
    private final Handler handler = new Handler() {
        // Receives the replies for this screen: 43 is the version-info result from
        // submitVersionData, 41 is the login result from request, and 42 opens a registration
        // screen; any other code only closes the wait dialog.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 43: {
                    ResponseInfo res_updata = (ResponseInfo) msg.obj;
                    // Because the current version code is stored only on success,
                    // submitVersionData sends again on the next login if this submission failed.
                    if (res_updata.getState() == 1) {
                        log("submit_version_info succ:" + res_updata.getMsg());
                        int curr_verson = CommonTools.getAppVersionCode(self);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("appversion_curr_2", curr_verson);
                        editor.commit();
                    } else {
                        log("submit_version_info failed:" + res_updata.getMsg());
                    }
                    // Returns before the closeWaitDialog at the end, so the wait dialog opened by
                    // submit stays open; the login reply (41) closes it.
                    return;
                }
                case 41:
                    ResponseInfo res = (ResponseInfo) msg.obj;
                    // State 1 is success, 2 and 3 show the wrong-login message, 4 shows the
                    // network message, and other states are ignored; all of these reach the
                    // closing closeWaitDialog.
                    switch (res.getState()) {
                        case 1:
                            String msgtxt = res.getMsg();
                            JSONObject rspObj = null;
                            // Unparseable text, a null result, or an empty deptid, deptname or
                            // token each stop with the same error. Each closes the wait dialog
                            // itself, because its return skips the shared close at the end.
                            try {
                                rspObj = JSON.parseObject(msgtxt);
                            } catch (Exception e) {
                                e.printStackTrace();
                                alertError("用户登录信息不正确");
                                closeWaitDialog();
                                return;
                            }
                            if (rspObj == null) {
                                alertError("用户登录信息不正确");
                                closeWaitDialog();
                                return;
                            }
                            // getLongValue yields 0 when server_time is absent, so a missing field
                            // stores 0 instead of failing.
                            long nettime_millis = rspObj.getLongValue("server_time");
                            String deptid = rspObj.getString("deptid");
                            String deptname = rspObj.getString("deptname");
                            String token = rspObj.getString("token");
                            if (TextUtils.isEmpty(deptid)) {
                                alertError("用户登录信息不正确");
                                closeWaitDialog();
                                return;
                            }
                            if (TextUtils.isEmpty(deptname)) {
                                alertError("用户登录信息不正确");
                                closeWaitDialog();
                                return;
                            }
                            if (TextUtils.isEmpty(token)) {
                                alertError("用户登录信息不正确");
                                closeWaitDialog();
                                return;
                            }
                            //保存token
                            MyApplication.instance.token = token;
                            // Elapsed realtime ignores changes to the device clock. Stored beside
                            // the server time, it lets a current server time be estimated as
                            // nettime_mills_login plus the elapsed difference: for example,
                            // 1,000,000 plus (70,000 − 10,000) gives 1,060,000.
                            long cst = SystemClock.elapsedRealtime();
                            //保存服务器时间
                            DbEditor dbEditor = DbEditor.INSTANCE;
                            dbEditor.put("nettime_mills_login", nettime_millis);
                            dbEditor.put("nettime_mills_elapsed_login", cst);
                            dbEditor.commit();

                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("curr_token", token);
                            // For "gdyanjing", isCheckIn_2 is left as it was; other types set it
                            // true only when checkstatus is 1, and an absent checkstatus reads as
                            // 0.
                            if (!"gdyanjing".equals(LoginActivity.this.appType)) {
                                int checkstatus = rspObj.getIntValue("checkstatus");
                                if (checkstatus == 1) {
                                    editor.putBoolean("isCheckIn_2", true);
                                } else {
                                    editor.putBoolean("isCheckIn_2", false);
                                }
                            }
                            // An absent checkCoverageSurvey reads as 0, so the flag is written as
                            // false.
                            int is_coveragesurvey_starttask = rspObj.getIntValue("checkCoverageSurvey");
                            if (is_coveragesurvey_starttask == 1) {
                                editor.putBoolean("isCoverageSurveyStart_2", true);
                            } else {
                                editor.putBoolean("isCoverageSurveyStart_2", false);
                            }
                            editor.putString("deptname_2", deptname);
                            editor.putString("sp_deptid", deptid);
                            editor.putString("officeid", rspObj.getString("officeid"));
                            editor.putBoolean("isLogin_2", true);
                            editor.putString("currLoginTime", DateUtils.getSysTime());
                            String push_server_url = rspObj.getString("pushserverurl");
                            // Each service URL falls back to a built-in default when the reply
                            // omits it or sends an empty string.
                            if (TextUtils.isEmpty(push_server_url)) {
                                push_server_url = "push.app.example:5222";
                            }
                            String mqtt_server_url = rspObj.getString("mqttserverurl");
                            if (TextUtils.isEmpty(mqtt_server_url)) {
                                mqtt_server_url = "tcp://203.0.113.10:1883";
                            }
                            String mqtt_web_url = rspObj.getString("mqttweburl");
                            if (TextUtils.isEmpty(mqtt_web_url)) {
                                mqtt_web_url = "http://203.0.113.10:8080/mqttmanage/mqtt.mobi";
                            }
                            String im_web_url = rspObj.getString("im_center_url");
                            if (TextUtils.isEmpty(im_web_url)) {
                                im_web_url = "http://203.0.113.10:8081/im/im.mobi";
                            }
                            // This local shadows the field and is read from resources again at
                            // this point.
                            String appType = getString(ColorResourceIds.appType);
                            if ("minbing".equals(appType)) {
                                String connect_ip = prefs.getString("connect_ip", "");
                                push_server_url = connect_ip + ":5222";
                                mqtt_server_url = "tcp://" + connect_ip + ":1883";
                                mqtt_web_url = "http://" + connect_ip + ":8080/mqttmanage/mqtt.mobi";
                                im_web_url = "http://" + connect_ip + ":8081/im/im.mobi";
                            }else if("gdyanjing".equals(appType)){
                                // A missing sfagroup defaults gy_meeting_type to "1".
                                String gy_meeting_type=rspObj.getString("sfagroup");
                                gy_meeting_type=TextUtils.isEmpty(gy_meeting_type) ? "1":gy_meeting_type;
                                editor.putString("gy_meeting_type", gy_meeting_type);
                            }
                            log("using push url=" + push_server_url);
                            log("using mqtt web url=" + mqtt_web_url);
                            log("using mqtt server url=" + mqtt_server_url);
                            log("using im_center_url=" + im_web_url);
                            editor.putString("push_server_url", push_server_url);
                            editor.putString("sp_mqtt_web_url_action", mqtt_web_url);
                            editor.putString("mqtt_server_url_action", mqtt_server_url);
                            editor.putString("sp_im_web_url_action", im_web_url);
                            // One commit writes the token, flags, department data and URLs
                            // together, ahead of initBizInfo and the broadcast below.
                            editor.commit();
                            MyApplication.initBizInfo();
                            // The IM receiver gets the same IM and MQTT URLs as extras, in
                            // addition to the stored copies.
                            Intent imServiceIntent = new Intent(self, ImMessageReceiver.class);
                            imServiceIntent.putExtra("key_operation", "com.lorsavio.im.action.initnet");
                            imServiceIntent.putExtra("sp_im_web_url_action", im_web_url);
                            imServiceIntent.putExtra("mqtt_server_url_action", mqtt_server_url);
                            sendBroadcast(imServiceIntent);
                            // The password checked is the one DbEditorParam holds: either the one
                            // saved by the login button or, for auto-login, the stored one. A
                            // password that fails checkPassword blocks the main screen and opens
                            // the reset dialog instead.
                            String password = DbEditorParam.getPassword();
                            if (SysSettingActivity.checkPassword(password)) {
                                startMainScreen(mqtt_server_url);
                            } else {
                                CommonTools.alertError(self, "密码过于简单，请重置密码");
                                SysSettingActivity.showPasswordDialog(self);
                            }
                            break;
                        case 2:
                        case 3:
                            alertError("用户登录信息不正确");
                            break;
                        case 4:
                            alertError("网络连接失败，请检查网络是否可用！");
                            break;
                        default:
                            break;
                    }
                    break;
                case 42:
                    // Cleared before navigating so onPause does not warn; back() then leaves the
                    // login screen, whichever registration screen was opened.
                    foreground = false;
                    // Both "undefined" and any unlisted appType open RegisterActivity; the three
                    // named types open their screens by intent action string.
                    if ("undefined".equals(appType)) {
                        Intent intent = new Intent(self,
                                RegisterActivity.class);
                        startActivity(intent);
                    } else if ("xfsh".equals(appType)) {
                        Intent intent = new Intent("com.lorsavio.legwork.xfsh.activity.XFRegisterActivity");
                        startActivity(intent);
                    } else if ("gdyanjing".equals(appType)) {
                        Intent intent = new Intent("com.lorsavio.legwork.activity.GYRegisterActivity");
                        startActivity(intent);
                    } else if("minbing".equals(appType)){
                        Intent intent = new Intent("com.lorsavio.legwork.activity.MinBingRegisterActivity");
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(self,
                                RegisterActivity.class);
                        startActivity(intent);
                    }
                    back();
                    break;
                default:
                    break;
            }
            // Shared close for codes 41, 42 and unknown codes; case 43 and the early error returns
            // skip it.
            closeWaitDialog();
        }
    };

    /**
     * Passed to UpdateManager in checkUpdate: before marks the screen ready and clears foreground,
     * action runs prepareLoginScreen, and alertMsg shows messages as error alerts.
     */
    private final UpdateManager.UpdateCallback callback = new UpdateManager.UpdateCallback() {
        @Override
        public void before() {
            foreground = false;
            ready = true;
        }

        @Override
        public void action() {
            prepareLoginScreen();
        }

        @Override
        public void alertMsg(String msg) {
            CommonTools.alertError(self, msg);
        }
    };

    /**
     * Called only after a successful login whose password passes the strength check. It reports
     * setup info, starts MQTT with orgid_2 and the stored mobile, then opens UpdataInfoActivity
     * with type "login" and leaves this screen.
     */
    private void startMainScreen(String mqtt_server_url) {
        AppSetupReporter.submitSetupInfo(self, false, null);
        String orgId = prefs.getString("orgid_2", null);
        String mobile = MyApplication.getMobile();
        log("mqtt orgid:" + orgId);
        log("mqtt phonenum:" + mobile);
        // mqtt 通讯服务启动
        if("minbing".equals(this.appType)) {
            // Only "minbing" passes the MQTT server URL chosen from the login reply explicitly;
            // the other types use the shorter overload.
            MqttServiceStarter.start(self, orgId, mobile, false, mqtt_server_url);
        }else{
            MqttServiceStarter.start(self, orgId, mobile);
        }
        Intent intent2 = new Intent(self, UpdataInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "login");
        intent2.putExtras(bundle);
        // Cleared before startActivity so the resulting onPause gives no warning.
        foreground = false;
        startActivity(intent2);
        back();
    }

    /**
     * Attaches the click, text and check listeners, then fills the user, mobile and department
     * rows. The listeners come first because setting saveCB checked at the end runs its listener.
     */
    private void bindListeners() {
        // 主界面菜单部分
        menuCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                menuVisible = false;
                menuPnl.setVisibility(View.GONE);
            }
        });
        // 应用关闭按钮
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegistrationUtils.showExitDialog(self);
            }
        });
        // 应用菜单按钮
        menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuVisible = !menuVisible;
                if (menuVisible) {
                    menuPnl.setVisibility(View.VISIBLE);
                } else {
                    menuPnl.setVisibility(View.GONE);
                }
            }
        });
        // 应用菜单里面的注册
        regBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is given this activity's handler, so it can post to handleMessage.
                RegistrationUtils.reRegDialog(self,
                        handler);
            }
        });

        passwordET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The clear button is hidden but keeps its space while the field is empty, and is
                // shown once the field has text.
                if (TextUtils.isEmpty(s)) {
                    clearPasswordBtn.setVisibility(View.INVISIBLE);
                } else {
                    clearPasswordBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 清除密码
        clearPasswordBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                passwordET.setText("");
            }
        });
        // 取消
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegistrationUtils.showExitDialog(self);
            }
        });
        // 登录
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the update check has finished, a click starts the check again instead of
                // logging in.
                if (!ready) {
                    checkUpdate();
                    return;
                }
                String passwordText = passwordTV.getText().toString();
                // Strips one trailing full-width or ASCII colon from the label for the message, so
                // "密码：" gives "密码不能为空！".
                passwordText = passwordText.endsWith("：") || passwordText.endsWith(":") ? passwordText
                        .substring(0, passwordText.length() - 1)
                        : passwordText;
                String password = passwordET.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    CommonTools.alert(self, passwordText
                            + "不能为空！", 2);
                    passwordET.requestFocus();
                } else {
                    // The password is stored before the agreement check, so it is kept even when
                    // the click stops there; the login reply later reads it back through
                    // getPassword.
                    DbEditorParam.savePassword(password);
                    if (noticeOnly) {
                        // agreeCB may be absent from the layout; in that case agreement is not
                        // required.
                        if (agreeCB != null && !agreeCB.isChecked()) {
                            alertError("请勾选同意用户须知");
                            return;
                        }
                    }
                    submit(password);
                }
            }
        });
        // 保存密码
        saveCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                // Both branches write the new state to "isSaved_2" at once, so unchecking also
                // stops the password from being refilled on the next visit.
                if (!isChecked) {
                    SharedPreferences.Editor editor = prefs
                            .edit();
                    savePassword = false;
                    editor.putBoolean("isSaved_2", savePassword);
                    editor.commit();
                    if (DebugLog.debugEnabled) {
                        log("是否勾选保存密码："
                                + prefs.getBoolean("isSaved_2", false));
                    }
                } else {
                    SharedPreferences.Editor editor = prefs
                            .edit();
                    savePassword = true;
                    editor.putBoolean("isSaved_2", savePassword);
                    editor.commit();
                    if (DebugLog.debugEnabled) {
                        log("是否勾选保存密码："
                                + prefs.getBoolean("isSaved_2", false));
                    }
                }
            }
        });
        // 自动登录
        autoCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                // Written to "isLoginAuto_2", which prepareLoginScreen reads to decide on
                // auto-login when noticeOnly is false.
                if (!isChecked) {
                    SharedPreferences.Editor editor = prefs
                            .edit();
                    autoLoginFlag = false;
                    editor.putBoolean("isLoginAuto_2", autoLoginFlag);
                    editor.commit();
                    if (DebugLog.debugEnabled) {
                        log("是否勾选自动登录： "
                                + prefs.getBoolean("isLoginAuto_2",
                                false));
                    }
                } else {
                    SharedPreferences.Editor editor = prefs
                            .edit();
                    autoLoginFlag = true;
                    editor.putBoolean("isLoginAuto_2", autoLoginFlag);
                    editor.commit();
                    if (DebugLog.debugEnabled) {
                        log("是否勾选自动登录："
                                + prefs.getBoolean("isLoginAuto_2",
                                false));
                    }
                }
            }
        });
        String name = MyApplication.getUserName();
        String mobile = MyApplication.getMobile();
        String deptname = prefs.getString("deptname_2", "");
        userNameTV.setText(name);
        mobileTV.setText(mobile);
        orgNameTV.setText(deptname);
        // 是否保存了密码
        if (!noticeOnly && prefs.getBoolean("isSaved_2", false)) {
            saveCB.setChecked(true);
            String password = DbEditorParam.getPassword();
            passwordET.setText(password);
        }
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // 每次打开应用自动检查应用是否升级
        showWaitDialog("检查更新中...");
        // The callback decides what follows: action leads to prepareLoginScreen, and ready is set
        // either in before or in prepareLoginScreen.
        new UpdateManager(self, callback).beginUpdateInfo(false);
    }

    private void showUserNotice() {
        // 显示用户须知
        foreground = false;
        Intent intent = new Intent(self,
                NaviWebViewActivity.class);
        intent.putExtra("EXTRA_TITLE", "用户须知");
        intent.putExtra("url", "http://www.app01.example/user_insts.html");
        self.startActivity(intent);
    }

    /**
     * 向服务器发送登录信息
     */
    private void request(String password) {
        // Only the password is sent under the "XTDL" action; the reply comes back to handleMessage
        // as code 41.
        Map<String, String> rules = new HashMap<>();
        rules.put("pwd", password);
        WorkLogic.request(self, "XTDL", rules, handler, 41);
    }

    /**
     * 进入登录界面前的准备：自动登录，或提示打开 GPS 并进行配置。
     */
    private void prepareLoginScreen() {
        // Set first, so that later clicks submit instead of rerunning the update check.
        ready = true;
        // 下面根据存储的标记值决定程序行为
        boolean isAutoLogin = noticeOnly ? false : prefs.getBoolean("isLoginAuto_2", false);
        if (isAutoLogin) {
            // 默认进入登录界面后自动登录
            autoCB.setChecked(true);
            String password = DbEditorParam.getPassword();
            // Auto-login submits the stored password directly, without the empty-password check of
            // the login button.
            submit(password);
        } else {
            GpsLocateUtil.showGpsAlertDialog(this);
            // Screen configuration is looked up under the lowercase action name.
            String menu = "XTDL".toLowerCase(Locale.getDefault());
            AppUtils.config(this, v, menu);
        }
    }

    private void initUI() {
        // 配置地址在配置文件中读取
        String configPre = ConfigReader.getConfigPropValue(self, "prop_baseurl_key_pre", "");
        // 配置地址从preferences中获取
        String httpUrlPre = prefs.getString("httpurl_action_pre", configPre);
        // Writing the value back means the preference holds the config-file default after the
        // first run, so later runs read the stored value and ignore the config file.
        SharedPreferences.Editor editor = prefs.edit();
        // 将从Preference的获取的url保存
        editor.putString("httpurl_action_pre", httpUrlPre);
        editor.commit();
        menuBtn = (ImageView) findViewById(DrawableIds.menuButton);
        menuPnl = (LinearLayout) findViewById(DrawableIds.menuPanel);
        menuCloseLayout = (LinearLayout) findViewById(DrawableIds.menuClose);
        regBtn = (Button) findViewById(DrawableIds.registerButton);
        cancelBtn = (Button) findViewById(DrawableIds.cancelButton);
        loginBtn = (Button) findViewById(DrawableIds.loginButton);

        hhdsjstr = (TextView) findViewById(DrawableIds.userNameLabel);
        String orgcode = prefs.getString("orgcode", "");
        // For orgcode "hhdsj" the name label reads "姓名：" instead of its layout text.
        if(orgcode.equals("hhdsj")){
            hhdsjstr.setText("姓名：");
        }
        userNameTV = (TextView) findViewById(DrawableIds.userNameText);
        orgNameTV = (TextView) findViewById(DrawableIds.deptNameText);
        mobileTV = (TextView) findViewById(DrawableIds.mobileText);
        passwordET = (EditText) findViewById(DrawableIds.passwordEdit);
        gpsTipTV = (TextView) findViewById(DrawableIds.gpsTipText);
        clearPasswordBtn = (ImageView) findViewById(DrawableIds.clearPasswordButton);
        autoCB = (CheckBox) findViewById(DrawableIds.autoLoginCheck);
        saveCB = (CheckBox) findViewById(DrawableIds.savePasswordCheck);
        closeIv = (ImageView) findViewById(DrawableIds.closeButton);
        headerTV = (TextView) findViewById(DrawableIds.titleText);
        headerTV.setText("登录界面");
        passwordTV = (TextView) findViewById(DrawableIds.passwordLabel);
        View orgView = findViewById(DrawableIds.orgLayout);
        View userView = findViewById(DrawableIds.userLayout);
        View agreeLayout = findViewById(DrawableIds.agreeLayout);
        agreeCB = (CheckBox) findViewById(DrawableIds.agreeCheck);
        TextView noticeTV = (TextView) findViewById(DrawableIds.noticeText);

        boolean network = NetworkHelper.isNetworkAvailable(this);
        // A missing network only shows an alert; setup and the update check still go ahead.
        if (!network) {
            CommonTools.alert(this, " 未发现可用网络，请检查！",
                    2);
        }
        if (noticeOnly) {
            // These views are null-checked because a layout may not contain them.
            if (orgView != null) {
                orgView.setVisibility(View.GONE);
            }
            if (userView != null) {
                userView.setVisibility(View.GONE);
            }
            if (agreeLayout != null) {
                agreeLayout.setVisibility(View.VISIBLE);
            }
            if (noticeTV != null) {
                noticeTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 显示用户须知
                        showUserNotice();
                    }
                });
            }
        }
        bindListeners();
        if("gdyanjing".equals(appType)){
            // The dial button is looked up and wired only for "gdyanjing".
            final ImageView phone_call = (ImageView) findViewById(DrawableIds.phoneCallButton);
            phone_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    foreground = false;
                    Uri uri = Uri.parse("tel:4001234567");
                    Intent it = new Intent(Intent.ACTION_DIAL, uri);
                    // A failure to start a dialer is caught and printed, so the click does not
                    // crash the screen.
                    try {
                        startActivity(it);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // The reused editor commits a second time to clear the just-registered flag.
        editor.putBoolean("isJustRegister_2", false);
        editor.commit();
        // The update check runs last, after the views and listeners are set up, because its
        // callback uses autoCB and v.
        checkUpdate();
    }

    private void submit(String password) {
        // The wait dialog stays up until the login reply arrives, and handleMessage closes it.
        showWaitDialog("登录中,请稍后...", false);
        // 提交智能手机型号版本信息
        submitVersionData(this, handler);
        // Stats and version data go out before the login request; the version reply (43) and the
        // login reply (41) both return to the same handler.
        StatsSubmitter.submitModelTimes(this);
        StatsSubmitter.submitRunDuration(this);
        request(password);
    }

    /**
     * 提交设备版本等信息
     * 应用升级后记录应用版本信息
     *
     * @param ctx     上下文对象
     * @param handler 执行结果处理句柄
     * @return
     */
    public static boolean submitVersionData(Context ctx,
                                            Handler handler) {
        // The stored version defaults to 0, so a first run submits whenever the version code is
        // above 0. For example, stored 0 and current 15 sends the data, and a successful reply
        // stores 15; after that, calls return false until the version code rises.
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(ctx);
        int oldVer = prefs.getInt("appversion_curr_2", 0);
        int newVer = CommonTools.getAppVersionCode(ctx);
        if (newVer > oldVer) {
            String TAG = "LoginActivity";
            DebugLog.log(TAG, "submit app version info oldVer:" + oldVer + ",newVer:" + newVer);
            Map<String, String> args = new HashMap<>();
            args.put("phonetype", Build.MODEL);
            // 添加安卓系统版本
            String osver = "Android " + Build.VERSION.RELEASE + ",SDK " + Build.VERSION.SDK_INT;
            args.put("systemtype", osver);
            args.put("screentype", MyApplication.instance.screenSize);
            args.put("appversion",
                    CommonTools.getAppVersionName(ctx));
            args.put("devicetype", "1");
            args.put("pushtype", "2");
            WorkLogic.request(ctx, "SUBMIT_VERSION_INFO", args, handler,
                    43);
            // Returns true when a request was sent and false when the stored version is current;
            // submit ignores the result.
            return true;
        } else {
            return false;
        }
    }
}
