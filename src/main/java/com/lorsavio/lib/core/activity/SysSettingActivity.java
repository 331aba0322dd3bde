/*
 * Builds and drives a system-settings screen. onCreate inflates the layout, loads the default
 * SharedPreferences and fills the two locate-type labels, and only then calls initUI, which
 * depends on both. initUI sets row visibility from the app flavor, preferences, intent extras and
 * a moduleinfo count, paints each switch from its stored boolean, and binds a click handler to
 * each row. Toggle rows flip a preference, commit it and swap the switch image; other rows open
 * activities or dialogs, run an update check through updater and updateCallback, or copy the
 * database file on a background thread. The static password dialog validates its input locally,
 * then sends an "XGMM" request and saves the new password only on success.
 */
package com.lorsavio.lib.core.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.DatabaseHelper;
import com.lorsavio.lib.base.database.DbEditorParam;
import com.lorsavio.lib.base.debug.DebugActivity;
import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.configuration.activity.ConfigFormActivity;
import com.lorsavio.lib.core.html.NaviWebViewActivity;
import com.lorsavio.lib.core.module.map.offline.OfflineMapActivity;
import com.lorsavio.lib.view.CustomDialog;
import com.lorsavio.locate.support.LocateManager;

import app.resid.AppResourceIds;
import app.resid.AttrIds;
import app.resid.ColorResourceIds;
import app.resid.DimenIds;
import app.resid.DrawableIds;
import app.business.UpdateManager;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.click.DebouncedClickListener;
import app.info.CommonTools;
import app.util.DebugLog;
import app.util.FileUtils;
import app.util2.AppUtils;
import app.util2.GpsLocateUtil;
import app.util2.LocatableTypeManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SysSettingActivity extends BaseStatusActivity {

    /**
     * Tag passed to DebugLog for the offline-map visibility message and for GPS stop errors.
     */
    private final String logTag = "SysSettingActivity";

    /**
     * Reference to this activity; anonymous listeners reach it through getSelfActivity.
     */
    private SysSettingActivity selfActivity = this;

    /**
     * Assigned in onCreate before initUI runs; every switch key in this screen is read from and
     * written to this instance.
     */
    private SharedPreferences preferences;

    /**
     * Created lazily by checkUpdateNow and reused for later checks.
     */
    private UpdateManager updater;

    /**
     * Holds the most recently created dialog, either the GPS notice or the version dialog; the GPS
     * notice's button dismisses whatever is stored here.
     */
    private Dialog dialog;

    /**
     * Read once in initUI to choose the initial picker index and label.
     */
    private int locateType;

    /**
     * Built on the first call to showLocatePickerDialog and reused afterwards, so its option list
     * is fixed at that first build.
     */
    private OptionsPickerView locatePicker;

    /**
     * Raw list of picker labels; position 0 maps to TYPE_SYSTEM and position 1 to TYPE_CUSTOM in
     * the picker listener, so the order of the adds in onCreate matters.
     */
    private List locateItems = new ArrayList();

    private TextView locateText;

    /**
     * Either 0 or 1; set from locateType in initUI and updated on each picker selection, then used
     * to preselect the picker row.
     */
    private int locateIndex;

    /**
     * Accepts only lengths from 8 through 20 inclusive, counted in UTF-16 chars with no content
     * rules: a 7-char string gives false, an 8-char or 20-char string true, 21 false.
     */
    public static boolean checkPassword(String pwd) {
        int len = pwd.length();
        return (len >= 8 && len <= 20) ? true : false;
    }

    /**
     * Requires preferences to be set and the launching intent to carry a "menu" parcelable whose
     * object info is a MyMenuPacelData. The visibility steps run in sequence, so a later step can
     * undo an earlier one.
     */
    private void initUI() {
        TextView tvTitle = (TextView) findViewById(DrawableIds.titleText);
        ImageView backBtn = (ImageView) findViewById(DrawableIds.backButton);
        RelativeLayout checkupdate = (RelativeLayout) findViewById(DrawableIds.checkUpdateLayout);
        RelativeLayout updateinfo = (RelativeLayout) findViewById(DrawableIds.updateInfoLayout);
        RelativeLayout changePwd = (RelativeLayout) findViewById(DrawableIds.changePasswordLayout);
        RelativeLayout version = (RelativeLayout) findViewById(DrawableIds.versionLayout);
        RelativeLayout mobile_service = (RelativeLayout) findViewById(DrawableIds.mobileServiceLayout);
        RelativeLayout feedback = (RelativeLayout) findViewById(DrawableIds.feedbackLayout);
        RelativeLayout mapsdk = (RelativeLayout) findViewById(DrawableIds.mapSdkLayout);
        RelativeLayout locatelog = (RelativeLayout) findViewById(DrawableIds.locateLogLayout);
        RelativeLayout locate = (RelativeLayout) findViewById(DrawableIds.locateLayout);
        RelativeLayout turnOnwifi = (RelativeLayout) findViewById(DrawableIds.turnOnWifiLayout);
        RelativeLayout loginauto = (RelativeLayout) findViewById(DrawableIds.loginAutoLayout);
        RelativeLayout offlinemap = (RelativeLayout) findViewById(DrawableIds.offlineMapLayout);
        RelativeLayout exportDb = (RelativeLayout) findViewById(DrawableIds.exportDbLayout);


        RelativeLayout helpManual = findViewById(DrawableIds.helpManualLayout);
        RelativeLayout faq = findViewById(DrawableIds.faqLayout);
        RelativeLayout userinst = findViewById(DrawableIds.userInstLayout);

        final ImageView mapsdkButton = (ImageView) findViewById(DrawableIds.mapSdkButton);
        final ImageView locatelogButton = (ImageView) findViewById(DrawableIds.locateLogButton);
        locateText = (TextView) findViewById(DrawableIds.locateText);
        final ImageView loginauthBtn = (ImageView) findViewById(DrawableIds.loginAutoButton);
        final ImageView wifiButton = (ImageView) findViewById(DrawableIds.wifiButton);

        RelativeLayout debugModule = (RelativeLayout) findViewById(DrawableIds.debugModuleLayout);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // Falls back to the default title when the "title" extra is missing or empty.
        tvTitle.setText(TextUtils.isEmpty(title) ? "系统设置" : title);

        // The export-database row is made visible only when the debug file exists; otherwise it
        // keeps its layout visibility.
        if (DebugLog.isDebugFileExist()) {
            exportDb.setVisibility(View.VISIBLE);
        }
        // The flavor string from resources selects which help and support rows are hidden.
        String appInfo = getString(ColorResourceIds.appFlavor);
        if (!"qk_zwt".equals(appInfo)) {
            if ("gdyanjing".equals(appInfo)) {
                helpManual.setVisibility(View.GONE);
                faq.setVisibility(View.GONE);
                userinst.setVisibility(View.GONE);
            } else if ("procter".equals(appInfo)) {
                helpManual.setVisibility(View.GONE);
                mobile_service.setVisibility(View.GONE);
                faq.setVisibility(View.GONE);
                feedback.setVisibility(View.GONE);
            }
        }
        // Runs after the flavor branch above and sets helpManual and feedback for every flavor, so
        // only the faq, userinst and mobile_service changes made by that branch survive; only
        // "salenormal" shows both rows.
        if ("salenormal".equals(appInfo)) {
            helpManual.setVisibility(View.VISIBLE);
            feedback.setVisibility(View.VISIBLE);
        } else {
            helpManual.setVisibility(View.GONE);
            feedback.setVisibility(View.GONE);
        }
        // Each switch image mirrors its stored flag; isUseOwnGps_2 defaults to true while the
        // other switches default to false.
        boolean isUseOwnGps = preferences.getBoolean("isUseOwnGps_2", true);
        if (isUseOwnGps) {
            mapsdkButton.setImageResource(DimenIds.switchOn);
        } else {
            mapsdkButton.setImageResource(DimenIds.switchOff);
        }
        boolean enable_locatelog = preferences.getBoolean("enable_locatelog", false);
        if (enable_locatelog) {
            locatelogButton.setImageResource(DimenIds.switchOn);
        } else {
            locatelogButton.setImageResource(DimenIds.switchOff);
        }
        boolean isLoginAuth = preferences.getBoolean("isLoginAuto_2", false);
        if (isLoginAuth) {
            loginauthBtn.setImageResource(DimenIds.switchOn);
        } else {
            loginauthBtn.setImageResource(DimenIds.switchOff);
        }
        boolean isturnonwifi = preferences.getBoolean("isAutoTurnOnWifi", false);
        if (isturnonwifi) {
            wifiButton.setImageResource(DimenIds.switchOn);
        } else {
            wifiButton.setImageResource(DimenIds.switchOff);
        }
        // Checked after the flavor rules, so a false value hides feedback even for "salenormal".
        boolean is_show_feedback = preferences.getBoolean("sp_is_show_feedback", true);
        if (!is_show_feedback) {
            feedback.setVisibility(View.GONE);
        }
        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        checkupdate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdateNow();
            }
        });

        helpManual.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SysSettingActivity.this, HelpBookListActivity.class);
                startActivity(intent);
            }
        });

        // Counts moduleinfo rows whose featurecode matches either code; the offline-map row is
        // shown and wired only when the count is at least 1. countnum comes back as a String and
        // is parsed.
        String sql = "select count(*) countnum from moduleinfo where featurecode = ? or featurecode = ?";
        String lian_jian_ge_hu = "LJGH";
        String visit_plan = "VISIT_PLAN";
        Map countMap = Database.getUniqueResult(selfActivity, sql, new String[]{lian_jian_ge_hu, visit_plan});
        int count = Integer.parseInt(((String) countMap.get("countnum")));
        if (count <= 0) {
            offlinemap.setVisibility(View.GONE);
            DebugLog.log(logTag, "离线地图管理模块隐藏");
        } else {
            offlinemap.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOfflineMap();
                }
            });
            DebugLog.log(logTag, "离线地图管理模块显示");
        }

        // A particular param2 value on the menu hides most rows, including offline map and debug,
        // overriding the earlier visibility steps.
        Intent i = getIntent();
        DataInfo menuinfo = i.getParcelableExtra("menu");
        MyMenuPacelData menu = (MyMenuPacelData) menuinfo.getObjectInfo();
        if ("xinfei".equals(menu.param2)) {
            version.setVisibility(View.GONE);
            mobile_service.setVisibility(View.GONE);
            feedback.setVisibility(View.GONE);
            mapsdk.setVisibility(View.GONE);
            turnOnwifi.setVisibility(View.GONE);
            loginauto.setVisibility(View.GONE);
            offlinemap.setVisibility(View.GONE);
            helpManual.setVisibility(View.GONE);
            faq.setVisibility(View.GONE);
            debugModule.setVisibility(View.GONE);
            findViewById(DrawableIds.restrictedRowFirst).setVisibility(View.GONE);
            findViewById(DrawableIds.restrictedRowSecond).setVisibility(View.GONE);
        }
        /**
         * 点击设置wifi自开
         */
        turnOnwifi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on the stored value rather than the image, then commits and repaints the
                // switch to match.
                if (getPreferences(SysSettingActivity.this).getBoolean("isAutoTurnOnWifi", false)) {
                    Editor editor = getPreferences(SysSettingActivity.this).edit();
                    editor.putBoolean("isAutoTurnOnWifi", false);
                    editor.commit();
                    wifiButton.setImageResource(DimenIds.switchOff);
                } else {
                    Editor editor = getPreferences(SysSettingActivity.this).edit();
                    editor.putBoolean("isAutoTurnOnWifi", true);
                    editor.commit();
                    wifiButton.setImageResource(DimenIds.switchOn);
                }
            }
        });
        /**
         * 更新说明
         */
        updateinfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the update notes screen through the static updateInfo.
                updateInfo(getSelfActivity(SysSettingActivity.this));
            }
        });
        /**
         * 修改密码
         */
        changePwd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPasswordDialog(SysSettingActivity.this);
            }
        });
        /**
         * 版本信息
         */
        version.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showVersionDialog();
            }
        });
        /**
         * 系统支持
         */
        mobile_service.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openSupportActivity();
            }
        });
        /**
         * 问题反馈
         */
        feedback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openFeedbackForm();
            }
        });
        /**
         * debug model
         */
        debugModule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SysSettingActivity.this, DebugActivity.class);
                startActivity(intent);
            }
        });

        /**
         * FAQ
         */
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getSelfActivity(SysSettingActivity.this), FAQWebActivity.class);
                getSelfActivity(SysSettingActivity.this).startActivity(intent);
            }
        });
        /**
         * 地图SDK
         */
        mapsdk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // One editor is opened before the branch and committed once at the end, covering
                // both directions of the toggle.
                Editor editor = getPreferences(SysSettingActivity.this).edit();
                if (getPreferences(SysSettingActivity.this).getBoolean("isUseOwnGps_2", true)) {
                    editor.putBoolean("isUseOwnGps_2", false);
                    mapsdkButton.setImageResource(DimenIds.switchOff);
                    try {
                        // Stop failures are only logged, so the preference and image are already
                        // switched off even if GPS stopping throws.
                        GpsLocateUtil.stopGPS(getSelfActivity(SysSettingActivity.this), 1);
                    } catch (Exception e) {
                        DebugLog.log(logTag, "Exception:" + e.toString());
                        e.printStackTrace();
                    }
                } else {
                    // Turning on sets the flag, switches the image and starts GPS at once; the
                    // notice dialog is informational and its button only dismisses it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getSelfActivity(SysSettingActivity.this));
                    builder.setIcon(DimenIds.alertIcon);
                    builder.setTitle("提示");
                    builder.setMessage("原生GPS定位需要手机端GPS功能的支持，请将手机GPS功能设置为开启；本功能将应用于本系统的所有定位模块，使用本功能可能会增加耗电量和网络数据流量。");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getDialog(SysSettingActivity.this).dismiss();
                        }
                    });
                    editor.putBoolean("isUseOwnGps_2", true);
                    mapsdkButton.setImageResource(DimenIds.switchOn);
                    GpsLocateUtil.startGPS(getSelfActivity(SysSettingActivity.this), 1);
                    // Stored through setDialog so the positive button can dismiss it later via
                    // getDialog.
                    setDialog(SysSettingActivity.this, builder.create());
                    getDialog(SysSettingActivity.this).show();
                }
                editor.commit();
            }
        });
        /**
         * 开启定位日志
         */
        locatelog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Editor editor = getPreferences(SysSettingActivity.this).edit();
                // Same toggle pattern as the GPS switch, also turning LocateManager logging on or
                // off to match the stored flag.
                if (getPreferences(SysSettingActivity.this).getBoolean("enable_locatelog", false)) {
                    editor.putBoolean("enable_locatelog", false);
                    locatelogButton.setImageResource(DimenIds.switchOff);
                    LocateManager.INSTANCE.enableLog(false);
                } else {
                    editor.putBoolean("enable_locatelog", true);
                    locatelogButton.setImageResource(DimenIds.switchOn);
                    LocateManager.INSTANCE.enableLog(true);
                }
                editor.commit();
            }
        });

        //设置定位方式
        locateType = LocatableTypeManager.getCurrLocateType();
        // TYPE_SYSTEM maps to index 0 and any other type to index 1, matching the order of
        // locateItems.
        if (locateType == LocatableTypeManager.TYPE_SYSTEM) { //高德定位
            locateIndex = 0;
            locateText.setText("高德定位");
        } else { //自定义定位,百度定位
            locateIndex = 1;
            locateText.setText("百度定位");
        }
        // Debounced so a quick double tap does not open the picker twice.
        locate.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showLocatePickerDialog();
            }
        });

        /**
         * 设置自动登录
         */
        loginauto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same read-then-flip toggle as the wifi switch, on isLoginAuto_2.
                if (getPreferences(SysSettingActivity.this).getBoolean("isLoginAuto_2", false)) {
                    Editor editor = getPreferences(SysSettingActivity.this).edit();
                    editor.putBoolean("isLoginAuto_2", false);
                    editor.commit();
                    loginauthBtn.setImageResource(DimenIds.switchOff);
                } else {
                    Editor editor = getPreferences(SysSettingActivity.this).edit();
                    editor.putBoolean("isLoginAuto_2", true);
                    editor.commit();
                    loginauthBtn.setImageResource(DimenIds.switchOn);
                }
            }
        });

        exportDb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file copy runs on the shared AsyncTask pool off the main thread; the outcome
                // alert is posted back with runOnUiThread because it touches the UI.
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        String dbName = DatabaseHelper.getDbName();
                        File file = getSelfActivity(SysSettingActivity.this).getDatabasePath(dbName);
                        // Target is the database file's name under the SD path; alert level 1
                        // reports success and level 2 failure.
                        if (FileUtils.copyFile(file, new File(CommonTools.getSDPath() + File.separator + file.getName()))) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonTools.alert(getSelfActivity(SysSettingActivity.this), "导出数据库成功。", 1);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonTools.alert(getSelfActivity(SysSettingActivity.this), "导出数据库失败！", 2);
                                }
                            });
                        }
                    }
                });
            }
        });

        // Opens the web view activity with a fixed title and page address as extras.
        userinst.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent = new Intent(getSelfActivity(SysSettingActivity.this), NaviWebViewActivity.class);
                intent.putExtra("EXTRA_TITLE", "用户须知");
                intent.putExtra("url", "http://www.vendor.example/user_insts.html");
                getSelfActivity(SysSettingActivity.this).startActivity(intent);
            }
        });

        // Applied last, so isqingku hides help and FAQ whatever the earlier steps decided.
        if (preferences.getBoolean("isqingku", false)) {
            helpManual.setVisibility(View.GONE);
            faq.setVisibility(View.GONE);
        }
    }

    /**
     * Reached only when the moduleinfo count in initUI is positive, since the listener is bound in
     * that branch only.
     */
    private void openOfflineMap() {
        Intent intent = new Intent(this, OfflineMapActivity.class);
        startActivity(intent);
    }

    /**
     * Static so any BaseStatusActivity can show it. The stored password is read once when the
     * dialog is built, and every check compares against that snapshot.
     */
    public static void showPasswordDialog(final BaseStatusActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // 通过LayoutInflater来加载一个xml的布局文件作为一个View对象
        View view = LayoutInflater.from(activity).inflate(AppResourceIds.changePasswordDialog, null);
        final EditText oldPwdEdit = (EditText) view.findViewById(DrawableIds.oldPasswordEdit);
        final EditText newPwdEdit = (EditText) view.findViewById(DrawableIds.newPasswordEdit);
        final EditText newPwdEditConfirm = (EditText) view.findViewById(DrawableIds.confirmPasswordEdit);

        builder.setView(view);
        builder.setTitle("修改密码");
        final Dialog connect = builder.create();
        Button ok = (Button) view.findViewById(DrawableIds.passwordOkButton);
        Button cancel = (Button) view.findViewById(DrawableIds.passwordCancelButton);

        // Applies the "xgmm" configuration to the dialog's inflated view.
        AppUtils.config(activity, view, "XGMM".toLowerCase());

        final String oldPwd = DbEditorParam.getPassword();
        oldPwdEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the trimmed old-password text equals a fixed code, the debug screen opens
                // and the field is cleared; that clearing fires this callback again with empty
                // text, which does not match.
                if (s.toString().trim().equals("*#*#8270#*#*")) {
                    // 输入调试暗码时打开调试页面
                    Intent intent = new Intent(activity, DebugActivity.class);
                    activity.startActivity(intent);
                    oldPwdEdit.setText("");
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

        // Closes the dialog without any request; nothing has been saved at this point.
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (connect != null && connect.isShowing()) {
                    connect.dismiss();
                }
            }
        });
        // Checks run in a fixed order: old password present, equal to the stored one, new password
        // present, length 8–20, confirmation present, equal to the new one, different from the
        // stored one. The first failure alerts, focuses a field and returns with the dialog still
        // open.
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldpwd = oldPwdEdit.getText().toString().trim();
                if (TextUtils.isEmpty(oldpwd)) {
                    CommonTools.alertError(activity, "旧密码不能为空!");
                    oldPwdEdit.requestFocus();
                    return;
                }
                if (!oldpwd.equals(oldPwd)) {
                    CommonTools.alertError(activity, "旧密码输入不正确!");
                    oldPwdEdit.requestFocus();
                    return;
                }
                final String newpwd = newPwdEdit.getText().toString().trim();
                if (TextUtils.isEmpty(newpwd)) {
                    CommonTools.alertError(activity, "新密码不能为空!");
                    newPwdEdit.requestFocus();
                    return;
                }
                // Example: "abc1234" has 7 chars and stops here, while "abc12345" has 8 and
                // continues.
                if (!SysSettingActivity.checkPassword(newpwd)) {
                    CommonTools.alertError(activity, "密码长度必须是8-20位!");
                    newPwdEdit.requestFocus();
                    return;
                }
                String newpwd1 = newPwdEditConfirm.getText().toString().trim();
                if (TextUtils.isEmpty(newpwd1)) {
                    CommonTools.alertError(activity, "确认密码不能为空!");
                    newPwdEditConfirm.requestFocus();
                    return;
                }
                if (!newpwd.equals(newpwd1)) {
                    CommonTools.alertError(activity, "两次输入新密码不一致!");
                    newPwdEdit.requestFocus();
                    return;
                }
                // oldpwd already equals oldPwd here, so this rejects a new password equal to the
                // old one typed.
                if (newpwd.equals(oldPwd)) {
                    CommonTools.alertError(activity, "新密码与旧密码相同!");
                    newPwdEdit.requestFocus();
                    return;
                }
                // The wait dialog is shown before the request is sent; the stored password is
                // replaced only inside doWhenSucc.
                activity.showWaitDialog("处理中,请稍后...", false);
                Map<String, String> params = new HashMap<String, String>();
                params.put("oldpwd", oldpwd);
                params.put("newpwd", newpwd);
                ResultHandler resultHandler = new ResultHandler(activity,
                        new RequestSuccListener() {
                            @Override
                            public void doWhenSucc(String result) {
                                DbEditorParam.savePassword(newpwd);
                                CommonTools.alertSucc(activity, "处理成功！");
                            }
                        }, false, true);
                // Sends the "XGMM" request with both passwords; the dialog is dismissed right
                // after sending, whatever the server result.
                WorkLogic.request(activity, "XGMM", params, resultHandler, 0);

                if (connect != null && connect.isShowing()) {
                    connect.dismiss();
                }
            }
        });
        connect.show();
    }

    /**
     * Each call creates a builder, but only the first one is built; later calls reuse locatePicker
     * and its first listener, which writes to the same fields. Index 0 selects TYPE_SYSTEM and any
     * other index TYPE_CUSTOM.
     */
    private void showLocatePickerDialog() {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                locateIndex = options1;
                String value = (String) locateItems.get(options1);
                locateText.setText(value);
                if (options1 == 0) { //默认定位方式
                    LocatableTypeManager.refreshLocatableType(LocatableTypeManager.TYPE_SYSTEM);
                } else {
                    LocatableTypeManager.refreshLocatableType(LocatableTypeManager.TYPE_CUSTOM);
                }

            }
        });
        builder.setTitleText("定位方式");
        builder.setCyclic(false, false, false);
        if (locatePicker == null) {
            locatePicker = builder.build();
            locatePicker.setPicker(locateItems);
        }
        // Preselects the current choice; the picker is shown, after hiding the keyboard, only when
        // it is not already visible.
        locatePicker.setSelectOptions(locateIndex);
        if (!locatePicker.isShowing()) {
            CommonTools.hideSoftInputKeybord(this);
            locatePicker.show();
        }
    }

    /**
     * Static so other screens can open the update notes; passes type "xtbz" in the extras bundle.
     */
    public static void updateInfo(Context context) {
        Intent intent = new Intent(context, UpdataInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "xtbz");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Appends the app version name to the text already in the layout's version view, for example
     * "Version: " plus "2.1" gives "Version: 2.1". The return button has an empty listener, and
     * the dialog is stored in the dialog field.
     */
    private void showVersionDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(selfActivity);
        builder.setIcon(DimenIds.versionIcon);
        builder.setTitle(ColorResourceIds.versionDialogTitle);
        // 通过LayoutInflater来加载一个xml的布局文件作为一个View对象
        LayoutInflater li = LayoutInflater.from(selfActivity);
        View dialogView = li.inflate(AppResourceIds.versionDialog, null);
        TextView version = (TextView) dialogView.findViewById(DrawableIds.versionText);
        // 设置我们自己定义的布局文件作为弹出框的Content
        builder.setContentView(dialogView);
        String version_str = CommonTools.getAppVersionName(this);
        version.setText(version.getText().toString() + version_str);
        builder.setPositiveButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Opens the feedback form by building a MyMenu with a fixed name and configure code, then
     * applies the enter and exit animations.
     */
    private void openFeedbackForm() {
        MyMenu menu = new MyMenu();
        menu.name = "问题反馈";
        menu.configureCode = "wqgj_mobile_feedback";
        Intent intent = ConfigFormActivity.getIntent(selfActivity, menu);
        startActivity(intent);
        overridePendingTransition(AttrIds.enterAnim, AttrIds.exitAnim);
    }

    private void openSupportActivity() {
        Intent intent = new Intent(selfActivity, SysSupportActivity.class);
        startActivity(intent);
    }

    /**
     * Callback for the update check: action reports that the app is already current at alert level
     * 1, and alertMsg shows the manager's message at level 2; before does nothing.
     */
    private UpdateManager.UpdateCallback updateCallback = new UpdateManager.UpdateCallback() {

        @Override
        public void before() {
        }

        @Override
        public void action() {
            CommonTools.alert(getSelfActivity(SysSettingActivity.this), "当前已是最新版本。", 1);
        }

        @Override
        public void alertMsg(String msg) {
            CommonTools.alert(getSelfActivity(SysSettingActivity.this), msg, 2);
        }

    };

    /**
     * Shows a wait dialog with the cancel flag set to true, reuses one UpdateManager across
     * clicks, and starts the check with true; the result arrives through updateCallback.
     */
    private void checkUpdateNow() {
        showWaitDialog("检测更新中，请稍后...", true);
        if (updater == null) {
            updater = new UpdateManager(selfActivity, updateCallback);
        }
        updater.beginUpdateInfo(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(AppResourceIds.sysSettingLayout, null);
        setContentView(view);
        // Must be assigned before initUI, which reads several switch flags from it.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Filled before initUI so the picker, built on first use, gets both labels in the order
        // its listener expects.
        locateItems.add("高德定位");
        locateItems.add("百度定位");
        initUI();
        // Applies the "xtsz" configuration to the root view after all rows are wired.
        AppUtils.config(this, view, "XTSZ".toLowerCase());
    }

    /**
     * Static accessors let the anonymous listeners reach the activity's preferences, self
     * reference and dialog slot.
     */
    static SharedPreferences getPreferences(SysSettingActivity activity) {
        return activity.preferences;
    }

    static SysSettingActivity getSelfActivity(SysSettingActivity activity) {
        return activity.selfActivity;
    }

    static void setDialog(SysSettingActivity activity, Dialog dlg) {
        activity.dialog = dlg;
    }

    static Dialog getDialog(SysSettingActivity activity) {
        return activity.dialog;
    }

}
