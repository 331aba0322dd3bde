/*
 * Shows one contacts list from the local database, sorted by name and optionally filtered by a
 * keyword over name and mobile phone. When contactType is 0 it reads t_address_book as
 * ContactsInfo rows, and when it is 1 it reads t_address_book_customer as ContactsCustomInfo rows.
 * setData must run before onActivityCreated, because queryContacts and the click handlers read
 * baseActivity, contactType and listMode. onCreateView finds the views, onActivityCreated wires
 * the row and add clicks and runs the first query, and seachContacts reruns the query with a new
 * keyword. A child screen that returns result code 11 makes the customer table resync on a worker
 * thread, and then the list is queried again.
 */
package app.contacts;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.ContactsCustomInfo;
import com.lorsavio.lib.base.domain.ContactsInfo;
import com.lorsavio.lib.core.module.contact.activity.ContactsCustomAddActivity;
import com.lorsavio.lib.core.module.contact.activity.ContactsInfoActivity;

import java.util.ArrayList;
import java.util.List;

import app.business.DataMgr;
import app.info.CommonTools;
import app.resid.AppResourceIds;
import app.resid.DrawableIds;
import app.contacts.ui.ContactsSectionAdapter;
import app.contacts.ui.ContactsShowAdapter;
import app.util.StringUtils;
import contacts.ContactSearchListener;

public class AddressBookFragment extends Fragment implements ContactSearchListener
{
    private ListView listView;
    /**新增自定义联系人界面控件* */
    private LinearLayout addLayout;
    private TextView hintText;

    /**
     * Host activity given through setData. It is the Context for preferences and queries and it
     * owns the wait dialog, so it must be set before the first query.
     */
    private BaseStatusActivity baseActivity;
    /**
     * 0 selects the company table and ContactsInfo rows, and 1 selects the customer table and
     * ContactsCustomInfo rows. Any other value loads no list and ignores row clicks.
     */
    private int contactType;
    /**
     * The table name is filled in only when listMode is 0.
     */
    private int listMode;
    private String keyword;
    /**
     * Rows of the current type-0 adapter. Each query replaces this list, and a row click reads it
     * by position.
     */
    private List contactInfos = new ArrayList();
    /**
     * Same role for type 1: the click handler reads it to open the tapped custom contact.
     */
    private List customContactInfos = new ArrayList();

    /**
     * Built by the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment. A message closes the wait dialog, shows an alert chosen by its what
     * code and reloads the list.
     */
    private Handler refreshHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // The dialog closes for any what value. Codes other than 0 and 1 skip the alert but
            // still reload.
            baseActivity.closeWaitDialog();
            if (msg.what == 0)
            {
                CommonTools.alert(baseActivity, "数据刷新成功", 1);
            }
            else if (msg.what == 1)
            {
                CommonTools.alert(baseActivity, "数据刷新失败，请重新刷新", 2);
            }
            queryContacts();
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // position indexes contactInfos, the list the current adapter was built from. The
                // detail screen gets the contact id as pid, with type 0.
                if(contactType == 0)
                {
                    String pid = ((ContactsInfo) contactInfos.get(position)).getId();
                    Intent intent = new Intent(AddressBookFragment.this.getActivity(), ContactsInfoActivity.class);
                    intent.putExtra("pid", pid);
                    intent.putExtra("title", "联系人详情");
                    intent.putExtra("type", contactType);
                    AddressBookFragment.this.startActivity(intent);
                }
                else if(contactType == 1)
                {
                    ContactsCustomInfo info = (ContactsCustomInfo) customContactInfos.get(position);
                    String pid = info.getId();

                    // The isjyyy_addressbook preference is false when absent. When true, a tapped
                    // custom contact opens the screen named by the action string, with EXTRA_TYPE
                    // 2 and the whole ContactsCustomInfo as EXTRA_DATA. Otherwise it opens the
                    // shared detail screen keyed by pid.
                    SharedPreferences shareInfo = PreferenceManager.getDefaultSharedPreferences(AddressBookFragment.this.baseActivity);
                    boolean isJyyy = shareInfo.getBoolean("isjyyy_addressbook", false);


                    Intent intent;

                    if(isJyyy)
                    {
                        intent = new Intent("com.lorsavio.legwork.repair.activity.ContactsCustomAddActivity_jyyy");
                        intent.putExtra("EXTRA_TYPE", 2);
                        intent.putExtra("EXTRA_DATA", info);
                        AddressBookFragment.this.startActivity(intent);
                    }
                    else
                    {
                        intent = new Intent(AddressBookFragment.this.getActivity(), ContactsInfoActivity.class);
                        intent.putExtra("pid", pid);
                        intent.putExtra("title", "联系人详情");
                        intent.putExtra("type", contactType);
                        AddressBookFragment.this.startActivity(intent);

                    }

                }
            }
        });
        addLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The same preference picks which add screen starts. Both start with request code
                // 15, so the result comes back to onActivityResult.
                SharedPreferences shareInfo = PreferenceManager.getDefaultSharedPreferences(AddressBookFragment.this.baseActivity);
                boolean isJyyy = shareInfo.getBoolean("isjyyy_addressbook", false);
                Intent intent;
                if(isJyyy)
                {
                    intent = new Intent("com.lorsavio.legwork.repair.activity.ContactsCustomAddActivity_jyyy");
                    startActivityForResult(intent, 15);
                }
                else
                {
                    intent = new Intent(AddressBookFragment.this.getActivity(), ContactsCustomAddActivity.class);
                    startActivityForResult(intent, 15);
                }
            }
        });
        // Runs after both listeners are set, so the first list responds to clicks as soon as it
        // appears.
        queryContacts();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked and request code 15 is not compared, so any child that
        // returns 11 triggers the resync.
        if (resultCode == 11)
        {
            baseActivity.showWaitDialog("加载数据中...");
            // DataMgr.updateData for the customer table runs off the main thread. queryContacts
            // and closing the dialog are posted back through refreshHandler because they touch
            // views.
            new Thread(new Runnable()
            {
                public void run()
                {
                    DataMgr.updateData(AddressBookFragment.this.baseActivity, "t_address_book_customer");
                    refreshHandler.post(new Runnable()
                    {
                        public void run()
                        {
                            queryContacts();
                            AddressBookFragment.this.baseActivity.closeWaitDialog();
                        }
                    });
                }
            }).start();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are looked up here. onActivityCreated relies on them because it runs after
        // onCreateView.
        View view = inflater.inflate(AppResourceIds.contactListLayout, container, false);
        listView = (ListView) view.findViewById(DrawableIds.contactListView);
        addLayout = (LinearLayout) view.findViewById(DrawableIds.addContactLayout);
        hintText = (TextView)view.findViewById(DrawableIds.contactHintText);
        return view;
    }

    public void queryContacts()
    {
        SharedPreferences shareInfo = PreferenceManager.getDefaultSharedPreferences(baseActivity);
        try
        {
            // The add row and hint are only made visible here and never hidden, so for type 0 they
            // keep the visibility set in the layout.
            if(contactType==1)
            {
                addLayout.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.VISIBLE);
            }
            String sql = "";
            String [] params = null;
            if(contactType== 0 && listMode == 0)
            {
                sql = "t_address_book";
            }
            else if(contactType== 1 && listMode == 0)
            {
                sql = "t_address_book_customer";
            }

            // Example: type 1, listMode 0 and keyword "li" give "select * from
            // t_address_book_customer c where c.name like ? or c.mobilephone like ? order by name"
            // with params {"%li%", "%li%"}. An empty keyword leaves params null and drops the
            // where clause.
            String queryKeyword = "";
            if(!StringUtils.isEmpty(this.keyword))
            {
                queryKeyword = " c.name like ? or c.mobilephone like ?";
                params = new String[]{"%"+this.keyword+"%","%"+this.keyword+"%"};
                sql = "select * from "+sql+" c where"+queryKeyword+" order by name";
            }
            else
            {
                sql = "select * from "+ sql +" order by name";
            }

            if(contactType== 0 )
            {
                // The type-0 path sets a fresh adapter and returns, leaving customContactInfos
                // unchanged.
                contactInfos = Database.queryList(baseActivity, ContactsInfo.class, sql,params);

                ContactsSectionAdapter contactsAdapter = new ContactsSectionAdapter(this.baseActivity, contactInfos);
                listView.setAdapter(contactsAdapter);
                return;
            }
            else if(contactType== 1)
            {
                List queriedInfos = Database.queryList(baseActivity, ContactsCustomInfo.class, sql,params);
                // The previous list, which the old adapter still holds, is emptied before the
                // field points at the new result.
                if(!customContactInfos.isEmpty())
                    customContactInfos.clear();

                customContactInfos = queriedInfos;

                ContactsShowAdapter contactsShowAdapter = new ContactsShowAdapter(this.baseActivity, customContactInfos);
                listView.setAdapter(contactsShowAdapter);

            }

        }
        catch(Exception e)
        {
            // Any failure while building the query, querying or binding the adapter is printed and
            // reported with a failure alert.
            e.printStackTrace();
            CommonTools.alert(baseActivity, "数据加载失败，请重新刷新", 2);
        }
    }

    @Override
    public void seachContacts(String keyword) {
        // Stores the keyword and reloads at once on the caller's thread.
        this.keyword = keyword;
        queryContacts();
    }

    /**
     * Only stores the values and runs no query. The next onActivityCreated or seachContacts uses
     * them.
     */
    public void setData(BaseStatusActivity activity, int contactType, int listMode, String keyword)
    {
        this.baseActivity = activity;
        this.contactType = contactType;
        this.listMode = listMode;
        this.keyword = keyword;
    }
}
