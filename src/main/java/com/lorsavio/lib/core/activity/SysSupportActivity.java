/*
 * Support screen with a back button, a phone row and a mail row. The phone row opens the dialer
 * with the number saved under the customservice preference. The mail row opens a mail composer for
 * a fixed support address and shows that address in a dialog when no app can take the intent.
 * onCreate inflates the layout itself so the same view can be passed to AppUtils.config after
 * initUI has wired the listeners.
 */
package com.lorsavio.lib.core.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsavio.lib.base.activity.BaseStatusActivity;

import resid.LayoutIds;
import resid.ViewIds;
import app.util2.AppUtils;

import java.util.Locale;

public class SysSupportActivity extends BaseStatusActivity {
    private SysSupportActivity activity = this;
    private ImageView backButton;
    private TextView titleView;
    private RelativeLayout phoneLayout;
    private RelativeLayout mailLayout;

    private void initUI() {
        backButton = (ImageView)findViewById(ViewIds.backButton);
        titleView = (TextView)findViewById(ViewIds.titleText);

        phoneLayout = (RelativeLayout)findViewById(ViewIds.phoneLayout);
        mailLayout = (RelativeLayout)findViewById(ViewIds.mailLayout);

        titleView.setText("系统支持");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialCustomService();
            }
        });
        mailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmailToSupport();
            }
        });
    }

    /**
     * ACTION_DIAL only fills in the dialer and leaves placing the call to the user. With no saved
     * number the URI is just "tel:", and a missing dialer app is caught and only printed.
     */
    private void dialCustomService() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        String number = sp.getString("customservice", "");
        Uri uri = Uri.parse("tel:" + number);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * A mailto ACTION_SENDTO intent reaches only apps that handle mail. When startActivity throws,
     * any exception is logged and replaced by an alert that gives the address, so the user can
     * write from another device.
     */
    private void sendEmailToSupport() {
        try {
            Uri uri = Uri.parse("mailto:support@mail.example");
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            log("没有邮箱软件！");

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示信息");
            builder.setMessage("您还没有安装邮箱软件，可以通过其它设备来联系我们，我们的的邮箱是：support@mail.example。");
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = getLayoutInflater().inflate(LayoutIds.sysSupport, null);
        setContentView(contentView);
        initUI();
        // Passes the content view and a lowercased key to AppUtils.config; Locale.getDefault makes
        // the lowercasing follow the device locale.
        AppUtils.config(this, contentView, "XTZC".toLowerCase(Locale.getDefault()));

    }
}
