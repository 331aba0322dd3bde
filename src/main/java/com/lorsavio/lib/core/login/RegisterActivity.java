/*
 * Registers a user by phone number and tenant code, then opens the login screen. onCreate resets
 * the server URLs in shared preferences and calls bindViews, which wires the inputs and the submit
 * button. On submit the user must first open the notice and then tick the agreement box, and both
 * fields are checked. When a debug file exists, saveServerConfig writes the chosen server's URLs
 * before a "REG" request goes out through WorkLogic, and the reply comes back to responseHandler
 * as message 40. A successful reply is handled by onRegisterResult. The inForeground flag decides
 * whether onPause warns that the screen went to the background: deliberate navigation clears it
 * and onResume sets it again.
 */
package com.lorsavio.lib.core.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorsavio.base.BaseActivity;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.DbEditorParam;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.base.domain.UserInfo;
import com.lorsavio.lib.core.html.NaviWebViewActivity;
import com.lorsavio.lib.im.ImMessageReceiver;

import res.Ids;
import res.Layouts;
import res.Raws;
import res.Strings;

import app.business.BusinessDataParser;
import app.helper.RegistrationUtils;
import app.info.CommonTools;
import app.net.WorkLogic;
import app.util.ConfigReader;
import app.util.DebugLog;
import app.util2.NetworkHelper;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseStatusActivity
{
    /**
     * On submit the two inputs are trimmed into phone and tenantCode; after a successful
     * registration the tenant code is saved under "orgcode".
     */
    private EditText phoneInput, tenantCodeInput;
    private TextView phoneLabel;
    private String phone, tenantCode;

    /**
     * Set to this in onCreate and used as the Context inside anonymous listeners and the handler.
     */
    private RegisterActivity self;
    private SharedPreferences prefs;

    /**
     * These are the debug server picker widgets, shown only when DebugLog.isDebugFileExist() is
     * true; saveServerConfig reads them.
     */
    private RadioGroup serverRadioGroup;
    private RadioButton radioDefault,radioCloud,radioCustom,radioServerA,radioServerB;
    private LinearLayout debugPanel;
    private ScrollView debugScroll;
    private EditText customHostInput,portInput;

    /**
     * Stays true while the user is expected to be on this screen. Every intentional exit clears it
     * first, so onPause does not show its background warning for that exit.
     */
    private boolean inForeground = true;

    //用户须知
    private boolean notice=true;

    /**
     * Handles replies to the "REG" request. Only what == 40 is processed: state 1 is parsed as a
     * registration, states 2 and 3 show a login error, state 4 shows a network error, and other
     * states show nothing.
     */
    private final Handler responseHandler =  new Handler()
    {
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            switch (msg.what)
            {
                case 40: {
                    // For what 40 the cast assumes msg.obj is a ResponseInfo.
                    ResponseInfo responseinfo = (ResponseInfo) msg.obj;
                    int state = responseinfo.getState();
                    switch (state) {
                        case 1: {
                            // 成功
                            UserInfo userInfo = BusinessDataParser.parseREG(self, responseinfo);
                            // parseREG may return null, and onRegisterResult turns that into the
                            // same error alert as a failed reply.
                            onRegisterResult(userInfo);
                            break;
                        }
                        case 2:
                        case 3: {
                            responseinfo.getMsg();
                            BaseActivity.showAlertDialog(self, null, "用户登录信息不正确", false);
                            break;
                        }
                        case 4: {
                            BaseActivity.showAlertDialog(self, null, "网络连接失败，请检查网络是否可用！", false);
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }

                default: {
                    break;
                }
            }

            // This runs for every message, whatever its what or state, so the wait dialog shown on
            // submit is always closed.
            closeWaitDialog();
        }
    };

    //查看用户须知
    private void showUserNoticeWebView()
    {
        // Setting notice to false records that the notice was opened; from then on submit checks
        // the checkbox instead of reopening the notice. Clearing inForeground keeps onPause silent
        // while the web view covers this screen.
        notice=false;
        inForeground = false;
        Intent intent_sub = new Intent(this, NaviWebViewActivity.class);
        String navTitleString="用户须知";
        intent_sub.putExtra("EXTRA_TITLE", navTitleString);
        intent_sub.putExtra("url", "http://www.portal.example/user_insts.html");
        this.startActivity(intent_sub);
    }

    /**
     * Persists a newly registered user and moves on to LoginActivity. A null result, or any
     * exception thrown in the steps below, shows an error and keeps this screen open. Steps that
     * ran before the exception, such as the preference commit or the broadcast, are not undone.
     */
    private void onRegisterResult(UserInfo actData)
    {
        if(actData!=null)
        {
            try

            {
                // The user row is inserted first, so a database failure stops the whole sequence
                // before any preference is written.
                Database.singleInsert(self, actData, 1);

                String userid = actData.getUserid();
                String orgId = actData.getOrgid();
                log("注册激活成功：userid=" + userid + ",org=" + orgId);

                String username = actData.getName();
                String phone = actData.getPhoneno();
                String departmentName = actData.getDeptname();


                Intent intent = new Intent(self, LoginActivity.class);

                // 保存用户ID
                SharedPreferences.Editor editor = prefs.edit();
                // The user, staff, org and department ids come from the server response, but
                // "orgcode" stores the tenant code the user typed.
                editor.putString("userid_2",userid);
                editor.putString("sp_staffid", actData.getStaffid());
                editor.putString("orgid_2", orgId);
                editor.putString("orgcode", tenantCode);

                editor.putString("sp_deptid" ,actData.getDeptid());
                editor.putString("deptname_2", departmentName);
                editor.putBoolean("isJustRegister_2", true);
                // commit() writes synchronously, so LoginActivity, started below, can read these
                // values.
                editor.commit();

                // An explicit broadcast to ImMessageReceiver carrying the init-user operation and
                // the new user's ids and phone number.
                Intent intent2 = new Intent(this , ImMessageReceiver.class);
                intent2.putExtra ("key_operation",
                        "com.lorsavio.im.action.inituser");
                intent2.putExtra("userid_2", userid);
                intent2.putExtra("orgid_2", orgId);

                //添加手机号
                intent2.putExtra("phonenum_2", phone);
                sendBroadcast(intent2);

                // 透传用户信息
                DbEditorParam.saveUserName(username);
                DbEditorParam.saveUserMobile(phone);
                MyApplication.refreshUserInfo(userid,orgId,username,phone,actData.getDeptid());
                // The flag is cleared before startActivity and back(), so leaving for the login
                // screen does not trigger the onPause warning.
                inForeground = false;
                startActivity(intent);
                back();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                alertError("用户登录信息不正确");
            }

        }
        else
        {
            alertError("用户登录信息不正确");
        }
    }
    /**
     * Looks up all views and attaches the listeners. It relies on self and prefs, which onCreate
     * sets before calling it.
     */
    private void bindViews()
    {
        ImageView btn_back = (ImageView) findViewById(Ids.title_left_btn);
        Button loginButton = (Button) findViewById(Ids.login_login_button);
        TextView tv_title = (TextView) findViewById(Ids.title_tv);
        final CheckBox checkBox = (CheckBox) findViewById(Ids.notice_checkbox);
        TextView userNoticeTv=(TextView) findViewById(Ids.notice_tv);
        phoneLabel = (TextView) findViewById(Ids.phone_tv);
        tenantCodeInput = (EditText) findViewById(Ids.tenant_code_input);
        phoneInput = (EditText) findViewById(Ids.phone_input);

        // The icon found by Ids.phone_input_close clears tenantCodeInput, and the icon found by
        // Ids.password_input_close clears phoneInput.
        final ImageView tenantCodeInput_close=(ImageView) findViewById(Ids.phone_input_close);
        final ImageView phoneInput_close=(ImageView) findViewById(Ids.password_input_close);


        debugScroll = (ScrollView)findViewById(Ids.debug_scroll);
        debugPanel = (LinearLayout)findViewById(Ids.debug_panel);
        serverRadioGroup =  (RadioGroup)findViewById(Ids.server_radio_group);
        radioDefault =  (RadioButton)findViewById(Ids.radio_default);
        radioCloud =  (RadioButton)findViewById(Ids.radio_cloud);
        radioServerA =  (RadioButton)findViewById(Ids.radio_testserver_a);
        radioServerB =  (RadioButton)findViewById(Ids.radio_testserver_b);
        radioCustom =  (RadioButton)findViewById(Ids.radio_custom);
        customHostInput = (EditText)findViewById(Ids.custom_host_input);
        portInput = (EditText)findViewById(Ids.port_input);


        tv_title.setText("注册界面");
        // With the debug file present the picker is shown, but the custom host and port panel
        // stays hidden until radioCustom is checked.
        if(DebugLog.isDebugFileExist()){
            debugScroll.setVisibility(View.VISIBLE);
            debugPanel.setVisibility(View.GONE);
        }else{
            debugScroll.setVisibility(View.GONE);
        }

        radioCustom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked){
                    debugPanel.setVisibility(View.VISIBLE);
                }else{
                    debugPanel.setVisibility(View.GONE);
                }
            }
        });



        // The title back button opens the same exit dialog as the hardware back key, but without
        // the Runnable that restores inForeground.
        btn_back.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                RegistrationUtils.showExitDialog(self);
            }
        });


        // Each clear icon is visible only while its field has text; clearing a field through its
        // icon hides the icon again through this watcher.
        tenantCodeInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if(TextUtils.isEmpty(s))
                {
                    tenantCodeInput_close.setVisibility(View.INVISIBLE);
                }
                else
                {
                    tenantCodeInput_close.setVisibility(View.VISIBLE);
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

        phoneInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if(TextUtils.isEmpty(s))
                {
                    phoneInput_close.setVisibility(View.INVISIBLE);
                }
                else
                {
                    phoneInput_close.setVisibility(View.VISIBLE);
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

        tenantCodeInput_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                tenantCodeInput.setText("");
            }
        });

        phoneInput_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                phoneInput.setText("");

            }
        });
        //查看用户须知
        if(userNoticeTv!=null) {
            userNoticeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showUserNoticeWebView();
                }
            });
        }
        // Checks run in this order: notice, checkbox, tenant code, phone. Only then are the
        // request parameters built and sent.
        loginButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // The first press always opens the notice, even if the box is already ticked,
                // because notice starts as true. After that the box must be ticked. If the layout
                // has no checkbox, both checks are skipped.
                if(checkBox!=null&&notice==true)
                {
                    alertError("请先阅读用户须知");
                    showUserNoticeWebView();
                    return;
                }else if(checkBox!=null&&!checkBox.isChecked())
                {
                    alertError("请勾选同意用户须知");
                    return;
                }

                phone = phoneInput.getText().toString().trim();

                tenantCode = tenantCodeInput.getText().toString().trim();

                // The tenant code must be 1 to 11 characters long. The phone number needs at least
                // 11 characters but has no upper limit, so "1380013800" (10 characters) is
                // rejected while a 12-character value passes.
                if((TextUtils.isEmpty(tenantCode) || tenantCode.length() >11)){
                    String label = phoneLabel.getText().toString();
                    if(label.endsWith("：") || label.endsWith(":")){
                        label = label.substring(0,label.length() - 1);
                    }
                    alertError("用户登录信息不正确");
                    tenantCodeInput.requestFocus();

                    return;
                }
                if(TextUtils.isEmpty(phone) || phone.length() < 11)
                {
                    alertError("用户登录信息不正确");
                    phoneInput.requestFocus();
                    return;
                }

                // Without the debug file, the URL is read from the raw config and passed to the
                // request explicitly. With it, the chosen server is saved to preferences and the
                // overload without a URL is called.
                boolean isDefaultServer = true;
                if(DebugLog.isDebugFileExist()){
                    isDefaultServer = false;
                    saveServerConfig();
                }


                Map<String, String> reqParams =new HashMap<String, String>();
                reqParams.put("phone", phone);
                reqParams.put("tenantcode", tenantCode);

                // The device id is sent under the parameter name "imsi".
                String imsi= MyApplication.getDeviceId_2();
                log("手机deviceId "+imsi);
                reqParams.put("imsi", imsi);

                // The dialog is closed by responseHandler when the reply message arrives.
                showWaitDialog("处理中,请稍后...",true);
                if(isDefaultServer){
                    String url = ConfigReader.getPropValue(self, Raws.config, "prop_baseurl_key", "");
                    WorkLogic.request(self, "REG", reqParams, responseHandler, 40,url);
                }else{
                    WorkLogic.request(self, "REG", reqParams, responseHandler, 40);
                }
            }
        });
    }

    private void saveServerConfig(){
        SharedPreferences.Editor editor = prefs.edit();

        int selectedId = serverRadioGroup.getCheckedRadioButtonId();
        String httpurl_action_pre , httpurl_action , httpurl_downloadpic , httpurl_downloadapk;
        String customHost,customPort = portInput.getText().toString().trim();
        // The typed port is trimmed, so a port made only of spaces counts as no port.
        boolean noPort = "".equals(customPort);

        if(selectedId == radioDefault.getId()){
            httpurl_action_pre = baseUrlPre;
            httpurl_action = baseUrl;
            httpurl_downloadpic = baseUrl+"/resources/mobi/";
            httpurl_downloadapk=downloadApkUrl;
        }else if(selectedId == radioCloud.getId()){
            customHost = "www.cloud.example";
            if(!noPort){
                customPort = ":"+customPort;
            }
            httpurl_action_pre = "http://"+customHost+customPort+"/";
            httpurl_action = httpurl_action_pre+"yypt";
            httpurl_downloadpic = httpurl_action+"/resources/mobi/";
            httpurl_downloadapk = httpurl_action_pre+"wqgj.apk";
        }else if(selectedId == radioServerA.getId()){
            customHost = "203.0.113.10";
            if(!noPort){
                customPort = ":"+customPort;
            }else{
                customPort = ":8080";
            }

            httpurl_action_pre = "http://"+customHost+customPort+"/";
            httpurl_action = httpurl_action_pre+"yypt";
            httpurl_downloadpic = httpurl_action+"/resources/mobi/";
            httpurl_downloadapk = httpurl_action_pre+"wqgj.apk";
        }else if(selectedId == radioServerB.getId()){
            customHost = "203.0.113.20";
            if(!noPort){
                customPort = ":"+customPort;
            }else{
                customPort = ":8080";
            }
            httpurl_action_pre = "http://"+customHost+customPort+"/";
            httpurl_action = httpurl_action_pre+"yypt";
            httpurl_downloadpic = httpurl_action+"/resources/mobi/";
            httpurl_downloadapk = httpurl_action_pre+"wqgj.apk";
        }else if(selectedId == radioCustom.getId()){
            customHost = customHostInput.getText().toString().trim();
            if(!noPort){
                customPort = ":"+customPort;
            }else{
                customPort = ":8080";
            }
            httpurl_action_pre = "http://"+customHost+customPort+"/";
            httpurl_action = httpurl_action_pre+"yypt";
            httpurl_downloadpic = httpurl_action+"/resources/mobi/";
            httpurl_downloadapk = httpurl_action_pre+"wqgj.apk";
        }else{
            CommonTools.alert(self,"程序出错，请联系管理员！",2);
            return;
        }
        log(httpurl_action);
        log(httpurl_downloadpic);
        log(httpurl_downloadapk);
        // These are the same four keys onCreate writes, so the values here replace those defaults.
        editor.putString("httpurl_action_pre", httpurl_action_pre);
        editor.putString("httpurl_action", httpurl_action);
        editor.putString("httpurl_downloadpic", httpurl_downloadpic);
        editor.putString("httpurl_downloadapk", httpurl_downloadapk);

        editor.commit();

    }

    /**
     * Clears the flag before closing so the resulting pause does not show the warning.
     */
    @Override
    public void back()
    {
        inForeground = false;
        super.back();
    }

    @Override
    protected boolean checkSafe()
    {
        return true;
    }
    /**
     * Returns true only when the second_package string resource is exactly "true".
     */
    @Override
    protected boolean checkSecondPackage(){
        String value = this.getString(Strings.second_package);
        return "true".equals(value);
    }
    /**
     * On every creation the four URL preferences are reset to the config defaults, discarding any
     * debug server saved earlier. A missing network only shows an alert; the views are still
     * bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(Layouts.activity_register);
        this.self = RegisterActivity.this;

        prefs = PreferenceManager.getDefaultSharedPreferences(self);

        baseUrlPre = ConfigReader.getConfigPropValue(self, "prop_baseurl_key_pre", "");
        baseUrl = ConfigReader.getConfigPropValue(self, "prop_baseurl_key", "");
        downloadApkUrl = ConfigReader.getConfigPropValue(self, "prop_baseurl_downloadapk_key", "");
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("httpurl_action_pre", baseUrlPre);
        editor.putString("httpurl_action", baseUrl);
        editor.putString("httpurl_downloadpic", baseUrl + "/resources/mobi/");
        editor.putString("httpurl_downloadapk", downloadApkUrl);
        editor.commit();

        if (!NetworkHelper.isNetworkAvailable(this))
        {
            CommonTools.alert(this," 未发现可用网络，请检查！",2);
        }
        this.bindViews();
    }

    /**
     * Filled in onCreate from config and used by the default branch of saveServerConfig.
     */
    private String baseUrlPre,baseUrl,downloadApkUrl;

    /**
     * Back or home clears the flag before anything else. Back opens the exit dialog and is
     * consumed by returning true; the Runnable passed to the dialog sets inForeground back to
     * true. Other keys return false without reaching the superclass handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode == KeyEvent.KEYCODE_BACK ||keyCode == KeyEvent.KEYCODE_HOME)
        {
            inForeground =false;
        }
        // 返回键
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            RegistrationUtils.showExitDialog(self,null,new Runnable() {
                @Override
                public void run() {
                    inForeground = true;
                }
            });

            return true;
        }
        return false;
    }
    /**
     * The warning is shown only when the pause was not preceded by one of the deliberate exits
     * that clear inForeground.
     */
    @Override
    protected void onPause()
    {
        if(inForeground)
        {
            alertError("您当前应用关键界面已置于后台，请谨慎操作");
        }
        super.onPause();
    }

    @Override
    protected void onResume()
    {

        super.onResume();

        // Returning to this screen, for example from the notice web view, re-arms the background
        // warning.
        inForeground = true;

    }
}
