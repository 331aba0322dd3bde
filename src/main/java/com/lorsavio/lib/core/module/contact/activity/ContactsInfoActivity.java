/*
 * Shows one contact's details, read by id from one of two address-book tables, and offers dial,
 * SMS, email, group-message and favorite actions. onCreate reads the title, table type and contact
 * id from the launching Intent, then calls initUI. initUI fills the views from a single database
 * row and wires each click handler. The favorite state is kept in isCommonContact. refresh()
 * recomputes it from the commoncontacts table, and the favorite button's handler flips it by
 * inserting or deleting a row, then posts an EventBus notification.
 */
package com.lorsavio.lib.core.module.contact.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.eventbus.NotificationEvent;
import com.lorsavio.lib.view.PicUpdateView;

import app.info.CommonTools;
import app.resid.AppResourceIds;
import app.resid.AttrIds;
import app.resid.DrawableIds;
import app.util.DebugLog;
import app.util.StringUtils;
import app.util2.AppUtils;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class ContactsInfoActivity extends BaseStatusActivity {

    /**
     * Log tag passed to DebugLog when the email intent or the favorite count lookup fails.
     */
    private final String tag = "ContactsInfoActivity";

    /**
     * Lets the anonymous click listeners reach the activity, since inside them plain this is the
     * listener.
     */
    private ContactsInfoActivity activity = this;
    private String title = "";

    private TextView mobilePhoneView;

    private TextView phoneView;

    private TextView emailView;

    private PicUpdateView picUpdateView;

    private SharedPreferences preferences;

    /**
     * True when commoncontacts holds a row for this id and type. Only refresh() sets it, and it
     * decides which label the favorite button shows and whether a click inserts or deletes.
     */
    private boolean isCommonContact = false;

    private Button favoriteButton;

    /**
     * 0：t_address_book；1：t_address_book_customer
     *
     */
    private int contactType;

    /**
     * Read from the "pid" Intent extra. It is bound as the id in the detail query, the favorite
     * count, and the insert and delete statements.
     */
    private String contactId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to the picture view without calling super, including request code
        // 1 from the group-message selector. picUpdateView is assigned in initUI before any early
        // return, so it is set once onCreate has finished.
        picUpdateView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The inflated view is kept in a local so the same instance can later be passed to
        // AppUtils.config.
        final View contentView = getLayoutInflater().inflate(AppResourceIds.contactsInfo, null);
        setContentView(contentView);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The "type" extra defaults to 0, so an Intent without it reads the t_address_book table.
        title = getIntent().getStringExtra("title");
        contactType = getIntent().getIntExtra("type", 0);
        contactId = getIntent().getStringExtra("pid");
        // Must run after the three extras are read, because initUI uses title, contactType and
        // contactId.
        initUI();

        AppUtils.config(this, contentView, "QYTXL".toLowerCase());
    }

    private void initUI() {
        final TableRow cornetRow = (TableRow) this.findViewById(DrawableIds.cornetRow);
        final TextView cornetView = (TextView) this.findViewById(DrawableIds.cornetText);
        final TextView titleView = (TextView) this.findViewById(DrawableIds.titleText);
        final ImageView backView = (ImageView) this.findViewById(DrawableIds.backImage);
        final TextView deptView = (TextView) this.findViewById(DrawableIds.deptText);
        final TextView nameView = (TextView) this.findViewById(DrawableIds.nameText);
        final TextView sexView = (TextView) this.findViewById(DrawableIds.sexText);
        final TextView professionView = (TextView) this.findViewById(DrawableIds.professionText);
        mobilePhoneView = (TextView) this.findViewById(DrawableIds.mobilePhoneText);
        phoneView = (TextView) this.findViewById(DrawableIds.phoneText);
        emailView = (TextView) this.findViewById(DrawableIds.emailText);
        final TextView qqView = (TextView) this.findViewById(DrawableIds.qqText);
        final Button smsButton = (Button) this.findViewById(DrawableIds.smsButton);
        favoriteButton = (Button) this.findViewById(DrawableIds.favoriteButton);
        final Button massButton = (Button) this.findViewById(DrawableIds.massButton);
        final Button videoButton = (Button) this.findViewById(DrawableIds.videoButton);
        final TextView birthdayView = (TextView) this.findViewById(DrawableIds.birthdayText);
        picUpdateView = (PicUpdateView) this.findViewById(DrawableIds.picUpdateView);

        videoButton.setVisibility(View.GONE);

        titleView.setText(title);

        // Maps contactType to its table, 0 to t_address_book and 1 to t_address_book_customer.
        String tableName = null;
        if (contactType == 0) {
            tableName = "t_address_book";
        } else if (contactType == 1) {
            tableName = "t_address_book_customer";
        }

        // Returns a column-to-value map for the single matching row, or null when there is none.
        final Map<String, String> row = Database.getUniqueResult(this,
                "select * from " + tableName + " where id = ?", new String[]{contactId});

        // When the row is missing, the screen closes and an error alert is shown. The return skips
        // every listener setup below.
        if (row == null) {
            this.back();
            CommonTools.alertError(this,"数据异常！");
            return;
        }

        if (contactType == 0) {
            // The department comes from a different column per table: deptname for staff and
            // belongs_unit for customers.
            deptView.setText(StringUtils.isEmpty(row.get("deptname"))?"":row.get("deptname"));
        } else if (contactType == 1) {
            deptView.setText(StringUtils.isEmpty(row.get("belongs_unit"))?"":row.get("belongs_unit"));
        }

        // An empty or null column is shown as an empty string, so a row whose name is null leaves
        // the name view blank.
        nameView.setText(StringUtils.isEmpty(row.get("name"))?"":row.get("name"));
        sexView.setText(StringUtils.isEmpty(row.get("sex"))?"":row.get("sex"));
        professionView.setText(StringUtils.isEmpty(row.get("profession"))?"":row.get("profession"));
        mobilePhoneView.setText(StringUtils.isEmpty(row.get("mobilephone"))?"":row.get("mobilephone"));
        phoneView.setText(StringUtils.isEmpty(row.get("phone"))?"":row.get("phone"));
        emailView.setText(StringUtils.isEmpty(row.get("email"))?"":row.get("email"));
        qqView.setText(StringUtils.isEmpty(row.get("qq"))?"":row.get("qq"));
        birthdayView.setText(StringUtils.isEmpty(row.get("birthday"))?"":row.get("birthday"));
        //短号存在则显示，不存在则隐藏
        final String cornet = row.get("cornet");
        // When the short number is empty, its whole row is hidden. Otherwise it is shown and
        // becomes dialable through cornetView's listener.
        if(StringUtils.isEmpty(cornet)){
            cornetRow.setVisibility(View.GONE);
        }
        else{
            cornetView.setText(cornet);
        }

        // Must run before the label choice below, so the button text matches the stored favorite
        // state.
        refresh();

        if(isCommonContact){
            favoriteButton.setText("从常用联系人列表中移除");
        }
        else{
            favoriteButton.setText("添加到常用联系人列表");
        }
        backView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                back();
            }
        });

        // The picture view is display-only here. It loads the images named by the row's imgids and
        // imgid columns.
        picUpdateView.setOnClickable(false);
        picUpdateView.setImgView(row.get("imgids"), row.get("imgid"), 1);

        mobilePhoneView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Builds the URI from the displayed text. For example, "12345" gives "tel:12345".
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                Uri uri = Uri.parse("tel:" + mobilePhoneView.getText());
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                try {
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        cornetView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Uri uri = Uri.parse("tel:" + cornetView.getText());
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                try {
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        smsButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Opens a message composer addressed to the mobile number. An empty number gives
                // "smsto:".
                Uri uri = Uri.parse("smsto:" + mobilePhoneView.getText());
                Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                startActivity(it);
            }
        });
        phoneView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Uri uri = Uri.parse("tel:" + phoneView.getText());
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                try {
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        emailView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                try {
                    // The catch runs when no installed app handles the mailto intent. It logs the
                    // failure and tells the user to install an email app.
                    Uri uri = Uri.parse("mailto:" + emailView.getText());
                    Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.log(tag, "没有邮箱软件！");
                    CommonTools.alert(activity, "您还没有安装邮箱软件！", 2);
                }

            }
        });

        massButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Opens the group-message selector and passes this contact as "name:mobile", for
                // example "Li:12345". Request code 1 routes the result back through
                // onActivityResult.
                Intent intent = new Intent(ContactsInfoActivity.this, ContactsMassSelectActivity.class);
                intent.putExtra("type", ContactsMassSelectActivity.TYPE_SELECT);
                intent.putExtra("contInfo", row.get("name") + ":" + row.get("mobilephone"));
                startActivityForResult(intent, 1);
                overridePendingTransition(AttrIds.enterAnim, AttrIds.exitAnim);
            }
        });

        favoriteButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Toggles membership. On success the label flips, a success alert shows and
                // refresh re-reads the count. On failure the label and isCommonContact stay
                // unchanged.
                if (isCommonContact) {
                    // 取消常用联系人

                    if (Database.execSql(activity, "delete from commoncontacts where id=? and type=?",
                            new Object[]{contactId, contactType})) {
                        favoriteButton.setText("添加到常用联系人列表");
                        CommonTools.alert(activity, "操作成功", 1);
                        // Re-queries rather than setting the flag directly, so the flag always
                        // follows what the table now holds.
                        refresh();
                    } else {
                        CommonTools.alert(activity, "操作失败，请重新尝试！", 2);
                    }
                } else {
                    // 添加为常用联系人
                    if (Database.execSql(activity, "insert into commoncontacts (id,type) values (?,?)",
                            new Object[]{contactId, contactType})) {
                        favoriteButton.setText("从常用联系人列表中移除");
                        CommonTools.alert(activity, "操作成功", 1);
                        refresh();
                    } else {
                        CommonTools.alert(activity, "操作失败，请重新尝试！", 2);
                    }
                }

                // Posted after either branch, even when the SQL failed. The event carries
                // contactType as a string, for example "1", so listeners can tell which list
                // changed.
                EventBus.getDefault().post(new NotificationEvent(contactType + "", null));
            }
        });

        videoButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Sends an implicit Intent by action name. The bundle carries the organisation id,
                // the current user's mobile number, the callee's mobile number and the fixed type
                // "call".
                Intent intent = new Intent("lorsavio_video_call");
                Bundle bundle = new Bundle();
                // Falls back to "0" when the preference "orgid_2" is not stored.
                bundle.putString("tenantid", preferences.getString("orgid_2", "0"));
                bundle.putString("userid", MyApplication.getMobile());
                bundle.putString("toid", row.get("mobilephone"));
                bundle.putString("type", "call");
                intent.putExtras(bundle);

                try {
                    // Starting the "lorsavio_video_call" action fails when nothing handles it. The
                    // catch shows an alert asking to install the plugin.
                    startActivity(intent);
                } catch (Exception e) {
                    CommonTools.alert(activity, "视频通话插件没有安装，请先下载视频插件，再使用此功能", 2);
                    e.printStackTrace();
                }
            }
        });

    }

    private void refresh() {
        // The type is bound as a String here, while the insert and delete bind it as an Integer
        // inside an Object array.
        Map<String, String> countRow = Database
                .getUniqueResult(activity, "select count(1) countNum from commoncontacts c where c.id = ? and c.type = ?",
                        new String[]{contactId, String.valueOf(contactType)});
        // When countRow is null, isCommonContact keeps its previous value, which is false on the
        // first call.
        if (countRow != null) {
            try {
                // If no row comes back or countNum does not parse, isCommonContact keeps its
                // previous value. The count matches on both id and type, as the favorite insert
                // and delete do.
                isCommonContact = Integer.parseInt(countRow.get("countNum")) > 0;
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.log(tag, "获取企业通讯录信息发生异常！");
            }
        }
    }


}
