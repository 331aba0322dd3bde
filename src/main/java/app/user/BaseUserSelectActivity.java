package app.user;

import android.os.Bundle;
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
import com.lorsavio.lib.im.entity.IMUser;

import java.util.ArrayList;
import java.util.List;

import app.im.db.UserHelper;

/**
 * Picks one user from the contacts: a search field over the names and the list of users, all of
 * them, or with "EXTRA_TYPE" DEPTMANAGER those of the signed-in user's department. A tap hands the
 * user to onUserSelected.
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
        EditText searchEdit = new EditText(this);
        searchEdit.setHint("搜索姓名");
        searchEdit.setSingleLine(true);
        root.addView(searchEdit);
        ListView listView = new ListView(this);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        boolean ownDeptOnly = "DEPTMANAGER".equals(getIntent().getStringExtra("EXTRA_TYPE"));
        allUsers.addAll(ownDeptOnly ? UserHelper.getUsersByDept(this, MyApplication.getDeptId()) : UserHelper.getAllUsers(this));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        filter(null);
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
                onUserSelected(shownUsers.get(position));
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
