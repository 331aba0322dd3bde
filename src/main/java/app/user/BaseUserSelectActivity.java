package app.user;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorsavio.base.BaseActivity;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.im.entity.IMUser;
import com.lorsavio.lib.view.TopBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.business.DataMgr;
import app.form.ConfirmDialogListener;
import app.im.db.UserHelper;

/**
 * Picks one user from the contacts under a title bar (返回, 选择审批人): a search field over the
 * names and the list of users, all of them, or with "EXTRA_TYPE" DEPTMANAGER those of the
 * signed-in user's department. A tap hands the user to onUserSelected with the id the contacts
 * (t_address_book, brought up to date first) give that mobile: the IM's users keep no id, and
 * approvals go by it.
 */
public abstract class BaseUserSelectActivity extends BaseActivity {

    private final List<IMUser> allUsers = new ArrayList<>();
    private final List<IMUser> shownUsers = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    protected abstract void onUserSelected(IMUser user);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TopBar topBar = new TopBar(this);
        topBar.setTitle("选择审批人");
        topBar.setRightVisible(false);
        topBar.setTopBarClickListener(new ConfirmDialogListener() {
            @Override
            public void leftBtnClick() {
                back();
            }

            @Override
            public void rightBtnClick() {
            }
        });
        root.addView(topBar);
        final EditText searchEdit = new EditText(this);
        searchEdit.setHint("搜索姓名");
        searchEdit.setSingleLine(true);
        root.addView(searchEdit);
        ListView listView = new ListView(this);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        final boolean ownDeptOnly = "DEPTMANAGER".equals(getIntent().getStringExtra("EXTRA_TYPE"));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        showWaitDialog("数据更新中...", false);
        new DataMgr.UpdateThread(this, new String[]{"t_address_book"}, new Handler(), new Runnable() {
            @Override
            public void run() {
                closeWaitDialog();
                allUsers.addAll(ownDeptOnly ? UserHelper.getUsersByDept(BaseUserSelectActivity.this, MyApplication.getDeptId())
                        : UserHelper.getAllUsers(BaseUserSelectActivity.this));
                filter(searchEdit.getText().toString().trim());
            }
        }).start();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString().trim());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IMUser user = shownUsers.get(position);
                Map<String, String> contact = Database.getUniqueResult(BaseUserSelectActivity.this,
                        "select id from t_address_book where mobilephone = ?", new String[]{user.getMobile()});
                user.setId(contact == null ? null : contact.get("id"));
                onUserSelected(user);
            }
        });
    }

    private void filter(String key) {
        shownUsers.clear();
        adapter.clear();
        for (IMUser user : allUsers) {
            String name = user.getName() == null ? "" : user.getName();
            if (TextUtils.isEmpty(key) || name.contains(key)) {
                shownUsers.add(user);
                adapter.add(TextUtils.isEmpty(user.getDeptName()) ? name : name + "  " + user.getDeptName());
            }
        }
        adapter.notifyDataSetChanged();
    }
}
