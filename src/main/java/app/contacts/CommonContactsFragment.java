/*
 * Lists common contacts: the rows of t_address_book (contactType 0) or t_address_book_customer
 * (contactType 1) whose id is linked in commoncontacts with a matching type. The rows are sorted
 * by name and can be filtered by a keyword over name and mobile phone. Only contactType 0 with
 * listMode 2, and contactType 1 with listMode 1, load anything. The fragment is subscribed to the
 * EventBus from onAttach to onDetach, and each NotificationEvent reloads the list on the main
 * thread. A long press asks for confirmation, then removes the link row and the shown entry, and
 * the saved adapter fields keep the adapters in step.
 */
package app.contacts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.ContactsCustomInfo;
import com.lorsavio.lib.base.domain.ContactsInfo;
import com.lorsavio.lib.base.eventbus.NotificationEvent;
import com.lorsavio.lib.core.module.contact.activity.ContactsInfoActivity;

import java.util.ArrayList;
import java.util.List;

import app.info.CommonTools;
import app.resid.AppResourceIds;
import app.resid.DimenIds;
import app.resid.DrawableIds;
import app.contacts.ui.ContactsSectionAdapter;
import app.contacts.ui.ContactsShowAdapter;
import app.util.StringUtils;
import contacts.ContactSearchListener;

public class CommonContactsFragment extends Fragment implements ContactSearchListener
{
    private ListView listView;

    /**
     * Set by setData and used as the Context for queries and preferences. removeItem and the
     * dialog use getActivity instead.
     */
    private BaseStatusActivity baseActivity;

    private int contactType;
    private int listMode;
    private String keyword;
    /**
     * Source list of contactsAdapter. Row clicks and removeItem index it by position, so it must
     * be the same list the adapter was built with.
     */
    private List contactInfos = new ArrayList();
    /**
     * Same role for customContactsAdapter when contactType is 1.
     */
    private List customContactInfos = new ArrayList();
    /**
     * Kept so that removeItem can call notifyDataSetChanged on the adapter that is currently
     * bound, after it shrinks that adapter's list.
     */
    private ContactsSectionAdapter contactsAdapter;
    private ContactsShowAdapter customContactsAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Row clicks branch on contactType the same way the lists are filled, so a type-0
                // row is read as a ContactsInfo.
                if(CommonContactsFragment.this.contactType == 0)
                {
                    String pid = ((ContactsInfo) contactInfos.get(position)).getId();
                    Intent intent = new Intent(CommonContactsFragment.this.getActivity(), ContactsInfoActivity.class);
                    intent.putExtra("pid", pid);
                    intent.putExtra("title", "联系人详情");
                    intent.putExtra("type", contactType);
                    CommonContactsFragment.this.startActivity(intent);
                }
                else if(CommonContactsFragment.this.contactType == 1)
                {
                    ContactsCustomInfo info = (ContactsCustomInfo) customContactInfos.get(position);
                    String pid = info.getId();

                    // isjyyy_addressbook is false when absent. When true, a tapped custom contact
                    // goes to the screen named by the action string, with EXTRA_TYPE 2 and the
                    // ContactsCustomInfo itself, instead of to the detail screen keyed by pid.
                    SharedPreferences shareInfo = PreferenceManager.getDefaultSharedPreferences(CommonContactsFragment.this.baseActivity);
                    boolean isJyyy = shareInfo.getBoolean("isjyyy_addressbook", false);

                    Intent intent;
                    if(isJyyy)
                    {
                        intent = new Intent("com.lorsavio.legwork.repair.activity.ContactsCustomAddActivity_jyyy");
                        intent.putExtra("EXTRA_TYPE", 2);
                        intent.putExtra("EXTRA_DATA", info);
                        CommonContactsFragment.this.startActivity(intent);
                    }
                    else
                    {
                        intent = new Intent(CommonContactsFragment.this.getActivity(), ContactsInfoActivity.class);
                        intent.putExtra("pid", pid);
                        intent.putExtra("title", "联系人详情");
                        intent.putExtra("type", contactType);
                        CommonContactsFragment.this.startActivity(intent);
                    }
                }

            }
        });
        // 长按删除常用联系人
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position,
                                           long id)
            {
                // The dialog keeps the final position captured at the long press, and removeItem
                // uses it only after the user confirms.
                AlertDialog.Builder builder = new AlertDialog.Builder(CommonContactsFragment.this.getActivity());
                builder.setIcon(DimenIds.alertIcon);
                builder.setTitle("确认删除？");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeItem(position);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                return true;
            }
        });
        queryCommContacts();
    }

    /**
     * Deletes the commoncontacts row that matches the entry's id and the current contactType. Only
     * that link row is deleted here; the contact's own table is not touched.
     */
    private void removeItem(int position)
    {
          if (contactType == 0) {
              ContactsInfo data= (ContactsInfo)contactInfos.get(position);
              boolean execSql = Database.execSql( getActivity(), "delete from commoncontacts where id=? and type=?", new Object[]{
                      data.getId(), contactType});
              // The entry is removed from the list and the adapter refreshed before execSql's
              // result is checked. That boolean only picks the success or failure alert.
              contactInfos.remove(position);
              contactsAdapter.notifyDataSetChanged();
              if (execSql) {
                  CommonTools.alert(getActivity(), "删除数据成功。", 1);

              } else {
                  CommonTools.alert(getActivity(), "删除数据失败，请重试！", 2);
              }
          }
          else if(contactType == 1) {
              ContactsCustomInfo data= (ContactsCustomInfo)customContactInfos.get(position);
              boolean execSql = Database.execSql( getActivity(), "delete from commoncontacts where id=? and type=?", new Object[]{
                      data.getId(), contactType});
              customContactInfos.remove(position);
              customContactsAdapter.notifyDataSetChanged();
              if (execSql) {
                  CommonTools.alert(getActivity(), "删除数据成功。", 1);
              } else {
                  CommonTools.alert(getActivity(), "删除数据失败，请重试！", 2);
              }
          }

    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Registration is guarded by isRegistered because EventBus rejects a second register of a
        // subscriber that is still registered.
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        // Pairs with the register in onAttach, so the detached fragment stops receiving events.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResourceIds.contactListLayout, container, false);
        listView = (ListView) view.findViewById(DrawableIds.contactListView);
        return view;
    }

    /**
     * EventBus finds this method by its onEventMainThread name and calls it on the main thread,
     * which the list and adapter updates need. The event's contents are ignored.
     */
    public void onEventMainThread(NotificationEvent event) {
        queryCommContacts();
    }


    public void queryCommContacts()
    {
        try
        {
            // Example: contactType 0, listMode 2 and keyword "13" join t_address_book c1 with
            // commoncontacts c2 on id and add "type=0" as literal text. They bind {"%13%", "%13%"}
            // to the name and mobilephone likes. With no keyword, params stays null.
            if(this.contactType== 0 && listMode == 2)
            {
                String sql;
                String[] params = null;
                if(StringUtils.isEmpty(this.keyword))
                {
                    sql = "select c1.* from t_address_book c1,commoncontacts c2 " +
                            "where c1.id = c2.id and type="+this.contactType+" order by name";

                }
                else
                {
                    params = new String[]{"%"+this.keyword+"%","%"+this.keyword+"%"};
                    sql = "select c1.* from t_address_book c1,commoncontacts c2 " +
                            "where c1.id = c2.id and type="+this.contactType+" and (c1.name like ? or c1.mobilephone like ?) order by name";
                }

                // A fresh adapter is built over the new list each time, and the field is replaced
                // so that removeItem notifies the adapter that is now bound.
                contactInfos = Database.queryList(this.baseActivity, ContactsInfo.class, sql,params);
                contactsAdapter = new ContactsSectionAdapter(this.baseActivity, contactInfos);
                listView.setAdapter(contactsAdapter);

                return;
            }
            // Customer links use listMode 1, while contactType 0 uses listMode 2. Any other
            // pairing returns without touching the list.
            if(this.contactType== 1 && listMode == 1)
            {
                String sql;
                String [] params = null;
                if(StringUtils.isEmpty(this.keyword))
                {
                    sql = "select c1.* from t_address_book_customer c1,commoncontacts c2 where c1.id = c2.id and type="+this.contactType+" order by name";
                }
                else
                {
                    params = new String[]{"%"+this.keyword+"%","%"+this.keyword+"%"};
                    sql = "select c1.* from t_address_book_customer c1,commoncontacts c2 " +
                            "where c1.id = c2.id and type="+this.contactType+" and (c1.name like ? or c1.mobilephone like ?) order by name";
                }

                customContactInfos = Database.queryList(this.baseActivity, ContactsCustomInfo.class, sql,params);
                customContactsAdapter = new ContactsShowAdapter(this.baseActivity, customContactInfos);
                listView.setAdapter(customContactsAdapter);

                return;
            }

        }
        catch(Exception e)
        {
            // Errors are only printed: the list keeps its last adapter and no alert is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void seachContacts(String keyword) {
        // Stores the keyword and reloads at once on the caller's thread.
        this.keyword = keyword;
        queryCommContacts();
    }

    /**
     * Only stores the values. The first query happens in onActivityCreated.
     */
    public void setData(BaseStatusActivity activity, int contactType, int listMode, String keyword)
    {
        this.baseActivity = activity;
        this.contactType = contactType;
        this.listMode = listMode;
        this.keyword = keyword;
    }
}
