/*
 * Shows the signed-in user's profile and avatar and offers exit, re-login and an avatar change.
 * onCreate loads default preferences and the two avatar files, which initUI then reads. The avatar
 * change runs through request codes shared by showAvatarPickDialog, startPhotoZoom and
 * onActivityResult: 0 returns paths picked in PhotoWallActivity, 1 returns from the camera writing
 * to the temp file, and both lead to crop request 2, whose returned bitmap is saved over
 * avatarFile. Exit and re-login both close every activity through activityMgr before the app stops
 * or a login screen starts.
 */
package com.lorsavio.lib.core.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.core.login.LoginActivity;
import com.lorsavio.lib.pickimg.PhotoWallActivity;
import com.lorsavio.lib.view.CircularImage;

import app.info.CommonTools;
import app.resid.DrawableIds;
import resid.LayoutIds;
import resid.StringIds;
import resid.ViewIds;
import app.util.DebugLog;
import app.util2.AppUtils;
import app.util2.FileUriHelper;
import app.util2.GpsLocateUtil;
import app.util2.ImageHelper;

import java.io.File;
import java.util.List;

/**
 * 用户信息显示模块
 * <p>包括用户信息，拍照模块，重新登陆模块</p>
 */
public class UserInfoActivity extends BaseStatusActivity {
    private final String logTag = "UserInfoActivity";

    private SharedPreferences prefs;
    /**
     * Saved avatar, shown when the screen opens and overwritten by each finished crop.
     */
    private File avatarFile;
    /**
     * Holds the picked or photographed image until it is cropped; each attempt replaces its
     * content.
     */
    private File tempAvatarFile;
    private CircularImage avatarView;

    private UserInfoActivity activity = this;

    private void initUI() {
        ImageView topCommand = (ImageView)findViewById(ViewIds.topCommand);
        TextView titleView = (TextView)findViewById(ViewIds.titleText);
        LinearLayout deptLayout = (LinearLayout) findViewById(ViewIds.deptLayout);
        Button reloginButton = (Button)findViewById(ViewIds.reloginButton);
        Button exitButton = (Button)findViewById(ViewIds.exitButton);

        TextView label1 = (TextView)findViewById(ViewIds.nameLabel);
        TextView cl_name = (TextView)findViewById(ViewIds.nameText);
        TextView cl_dept = (TextView)findViewById(ViewIds.deptText);

        TextView label2 = (TextView)findViewById(ViewIds.telLabel);
        TextView cl_tel = (TextView)findViewById(ViewIds.telText);
        TextView cl_lastloginTime = (TextView)findViewById(ViewIds.lastLoginTimeText);

        ImageView backButton = (ImageView)findViewById(ViewIds.backButton);

        avatarView = (CircularImage)findViewById(ViewIds.avatarImage);

        titleView.setText("个人信息");
        topCommand.setVisibility(View.INVISIBLE);

        // The default text stays until a login time has been stored under lastLoginTime.
        String lastLoginTime = prefs.getString("lastLoginTime", "无历史登录记录");
        cl_lastloginTime.setText(lastLoginTime);

        if (avatarFile.exists()) {
            Uri imguri = Uri.fromFile(avatarFile);
            avatarView.setImageURI(imguri);
        } else {
            avatarView.setImageResource(DrawableIds.defaultAvatar);
        }

        // The appType string resource decides which fields appear. For xfsh the department row is
        // hidden and the two rows show the org code and staff code from preferences; any other
        // type shows the name and mobile from MyApplication and the department saved in
        // preferences. The two conditions are complements, so exactly one block runs.
        String appType = getString(StringIds.appType);
        if ("xfsh".equals(appType)) {
            deptLayout.setVisibility(View.GONE);
            label1.setText("公司代码：");
            label2.setText("用户名：");
            String custCode = prefs.getString("orgcode", "");
            String staffCode = prefs.getString("sp_staffcode", "");
            cl_name.setText(custCode);
            cl_tel.setText(staffCode);
        }

        if (!"xfsh".equals(appType)) {
            String name = MyApplication.getUserName();
            String tel = MyApplication.getMobile();
            String dept = prefs.getString("deptname_2", "");
            cl_name.setText(name);
            cl_tel.setText(tel);
            cl_dept.setText(dept);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog =  exitDialog(activity);
                dialog.show();
            }
        });

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAvatarPickDialog();
            }
        });

        reloginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = buildReloginDialog(activity);
                dialog.show();
            }
        });
    }

	/**
	 * Builds, but does not show, a confirm dialog. On confirm it tries to stop GPS, logging and
	 * swallowing any exception so the exit still goes on, then stores the last exit time and
	 * finishes all activities. Cancel only closes the dialog.
	 */
	private Dialog exitDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(DrawableIds.dialogIcon);
		builder.setTitle("确认 退出系统?");

		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					GpsLocateUtil.stopGPS(activity, 1);
				} catch (Exception e) {
					DebugLog.log(logTag, "Exception:" + e.toString());
					e.printStackTrace();
				}
				AppUtils.refreshLastExitTime(activity, prefs);
				activityMgr.finishAllActivity();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
			}
		});
		return builder.create();
	}

    /**
     * On confirm, isLoginAuto_2 is cleared with commit, which writes synchronously, before
     * activities are finished and a login screen starts, so the stored flag is already false by
     * then. xfsh and one other app type start their screens by action string; every other type
     * opens LoginActivity.
     */
    private Dialog buildReloginDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(DrawableIds.dialogIcon);
        builder.setTitle("确认重新登录?");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("isLoginAuto_2", false);
                editor.commit();
                activityMgr.finishAllActivity();
                String appType = getString(StringIds.appType);
                if ("xfsh".equals(appType)) {
                    Intent intent = new Intent("com.lorsavio.legwork.xfsh.activity.XFRegisterActivity");
                    startActivity(intent);
                } else if ("procter".equals(appType)) {
                    Intent intent = new Intent("com.lorsavio.lib.core.newlogin.NEWRegisterActivity");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(UserInfoActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        return builder.create();
    }

    /**
     * Reads the cropped bitmap from the "data" extra, which the crop request asks for through
     * return-data, shows it and writes it to avatarFile at quality 100. When there are no extras,
     * nothing changes.
     */
    private void saveCroppedAvatar(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            avatarView.setImageBitmap(photo);
            ImageHelper.saveBitmap2File(photo, avatarFile, 100);
        }
    }

    /**
     * Item order matters: index 0 picks from PhotoWallActivity and index 1 takes a photo, matching
     * the switch below.
     */
    private final String[] avatarOptions = {"选择本地图片", "拍照"};
    private void showAvatarPickDialog() {
        new AlertDialog.Builder(this)
                .setTitle("设置头像")
                .setItems(avatarOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                Intent i = new Intent(UserInfoActivity.this, PhotoWallActivity.class);
                                startActivityForResult(i, 0);
                                break;
                            case 1:
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                                // The camera is told to write to tempAvatarFile only when storage
                                // exists; without it, the handler for request 1 shows an alert
                                // instead of cropping.
                                if (CommonTools.sdCardIsExist()) {
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper.getUriForFile(activity, tempAvatarFile));
                                }
                                startActivityForResult(intent, 1);
                                break;
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result from any request is ignored, while super.onActivityResult is still
        // called for every result.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 0:
                    if (data == null) { return; }

                    // Only the first returned path is used. It is decoded through ImageHelper with
                    // 720 and 720 and re-saved to the temp file, and cropping starts only if that
                    // file now exists.
                    List<String> filepath = data.getStringArrayListExtra("RESULT_DATA");
                    if (filepath == null || filepath.isEmpty()) { return; }
                    Bitmap bitmap = ImageHelper.getBitmapFromFile(filepath.get(0), 720, 720);
                    ImageHelper.saveBitmap2File(bitmap, tempAvatarFile, 100);
                    if (tempAvatarFile.exists()) {
                        startPhotoZoom(tempAvatarFile);
                    }
                    break;
                case 1:
                    // The photo is not in data; it was written to tempAvatarFile through
                    // EXTRA_OUTPUT, so the same storage check decides whether it can be cropped.
                    if (CommonTools.sdCardIsExist()) {
                        startPhotoZoom(tempAvatarFile);
                    } else {
                        CommonTools.alert(activity, "未找到存储卡，无法存储照片！", 2);
                    }
                    break;
                case 2:
                    if (data != null) {
                        saveCroppedAvatar(data);
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.userInfo);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Both paths sit in the userinfo folder under the application's rootPath. The folder is
        // created here so later saves into it find an existing directory.
        tempAvatarFile = new File(MyApplication.instance.rootPath + "userinfo/faceImage_temp.jpg");
        avatarFile = new File(MyApplication.instance.rootPath + "userinfo/faceImage.jpg");
        File f = avatarFile.getParentFile();
        if (!f.exists()) {
            f.mkdirs();
        }

        initUI();
    }

    /**
     * Starts the system crop action on the given file as request 2. It asks for a square 1:1
     * selection scaled to 320 by 320 and for the bitmap to come back in the result, which
     * onActivityResult hands to saveCroppedAvatar.
     */
    public void startPhotoZoom(File avatarTempFile) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        FileUriHelper.setIntentDataAndType(this, intent,"image/*", avatarTempFile, true);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

}
