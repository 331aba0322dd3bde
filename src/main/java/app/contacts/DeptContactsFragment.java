/*
 * Builds a department tree for the address book. The department structure comes from the info text
 * of the complexdatainfo row with code auth_dept_m, which MyTreeView.buildTreeInfo parses.
 * Contacts from t_address_book are grouped by department id and hung as leaf elements under the
 * matching department nodes. queryDeptData does the queries and builds the tree on a new thread,
 * then hands the finished root to the tree view through the fragment's handler. With a search
 * keyword, contacts are filtered by name, and the departments holding matches are expanded along
 * with their ancestors. Tapping a contact leaf opens its detail screen.
 */
package app.contacts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.ContactsInfo;
import com.lorsavio.lib.base.domain.tree.TreeElement;
import com.lorsavio.lib.core.module.contact.activity.ContactsInfoActivity;
import com.lorsavio.lib.view.MyDeptTreeView;
import com.lorsavio.lib.view.MyTreeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.resid.AppResourceIds;
import app.resid.DrawableIds;
import app.util.StringUtils;
import contacts.ContactSearchListener;

public class DeptContactsFragment extends Fragment implements ContactSearchListener {
    private MyDeptTreeView deptTreeView;
    /**
     * Tree being built by the current query. At the start of each load it is replaced by
     * buildRootElement and then, after the first load, by a clone of cachedRoot.
     */
    private TreeElement rootElement;
    /**
     * The parsed department tree before any contacts are attached. Later loads clone it instead of
     * parsing the text again.
     */
    private TreeElement cachedRoot;

    private Context context;
    private String keyword;
    /**
     * Result of the last t_address_book query. loadTree reads it to fill contactsByDept.
     */
    private List contactInfos = null;

    /**
     * Maps a department id to the list of ContactsInfo in that department. attachChildren removes
     * each entry once its contacts are placed, and stops walking once the map is empty.
     */
    private Map contactsByDept = new HashMap();
    /**
     * Created along with the fragment, so posted tree updates run on the looper of the thread that
     * creates the fragment.
     */
    private Handler handler = new Handler();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        deptTreeView.setOnFinishListener(new MyTreeView.OnFinishListener()
        {
            @Override
            public void onFinish(TreeElement te)
            {
                openContactDetail(te);
            }
        });
        queryDeptData();
    }

    private void openContactDetail(TreeElement te)
    {
        // Only contact leaves carry isExtraElement, so tapping a department node opens nothing.
        // The leaf id is the contact id set in attachChildren.
        if(te.isExtraElement)
        {
            Intent intent = new Intent(DeptContactsFragment.this.getActivity(),ContactsInfoActivity.class);
            intent.putExtra("pid", te.id);
            intent.putExtra("title", "企业通讯录");
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResourceIds.deptTreeLayout, container, false);
        deptTreeView = (MyDeptTreeView) view.findViewById(DrawableIds.deptTreeView);
        return view;
    }

    private void addContactToDept(String deptId, ContactsInfo info)
    {
        // A department's list is created on first use, and contacts are added in query order,
        // which is name order.
        List contactList = (List)this.contactsByDept.get(deptId);
        if(contactList == null)
        {
            contactList = new ArrayList();
            this.contactsByDept.put(deptId, contactList);
        }
        contactList.add(info);
    }

    private void buildRootElement()
    {
        // Fresh root with id "0", expanded so that its children show. On the first load
        // buildTreeInfo fills this node.
        this.rootElement = new TreeElement("0", "root", null);
        this.rootElement.expanded = true;
    }

    private void attachChildren(TreeElement parent, boolean allExpanded)
    {
        try
        {
            if(!this.contactsByDept.isEmpty())
            {
                // The department children are copied before contact leaves are added, so the
                // recursion below visits only departments and not the new leaves.
                ArrayList originList = new ArrayList();
                if(parent.hasChild)
                {
                    Iterator iter = parent.childList.iterator();
                    while(iter.hasNext())
                    {
                        originList.add((TreeElement)iter.next());
                    }
                }
                String deptId = parent.id;
                List contactList = (List)this.contactsByDept.get(deptId);
                boolean hasContact = false;
                // Example: department "10" with contacts A and B gets two leaves whose parent id
                // is "10", and its map entry is then removed.
                if((contactList != null) && contactList.size() > 0)
                {
                    hasContact = true;
                    Iterator iter = contactList.iterator();
                    while(iter.hasNext())
                    {
                        ContactsInfo info = (ContactsInfo)iter.next();
                        String id = info.getId();
                        String name = info.getName();
                        TreeElement childElement = new TreeElement(id, name, deptId);
                        childElement.isExtraElement = true;
                        childElement.extraElementInfo = info;
                        parent.addChild(childElement);
                    }
                }
                // Removing the handled entry lets the empty check at the top end the walk early.
                // Contacts whose department id matches no node stay in the map and are not shown.
                this.contactsByDept.remove(deptId);
                // With a keyword, each department that received a match is expanded, along with
                // its ancestors.
                if(hasContact && allExpanded)
                {
                    expandAncestors(parent);
                }
                if(parent.hasChild)
                {
                    int size = originList.size();
                    for(int i = 0;i < size;i++)
                    {
                        TreeElement childElement = (TreeElement)originList.get(i);
                        attachChildren(childElement,allExpanded);
                    }
                }
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void expandAncestors(TreeElement node)
    {
        // Walks up the parent links and stops at the root or at the first ancestor that is already
        // expanded.
        node.expanded = true;
        TreeElement parent = node.parent;
        if((parent != null) && !parent.expanded)
        {
            expandAncestors(parent);
        }
    }

    private void loadTree(boolean allExpanded)
    {
        try
        {
            // Entries left from the previous load are dropped before the contacts are grouped
            // again.
            if(!this.contactsByDept.isEmpty())
            {
                this.contactsByDept.clear();
            }
            Iterator iter = contactInfos.iterator();
            while(iter.hasNext())
            {
                ContactsInfo info = (ContactsInfo)iter.next();
                String deptId = info.getDeptid();
                addContactToDept(deptId,info);
            }

            List treeMapList= Database.execQuery(getActivity(),"select * from complexdatainfo where code = ?", new String [] {"auth_dept_m"});
            // If the department row is missing, the method returns here and the bare root from
            // buildRootElement is still posted.
            if(treeMapList.isEmpty())return;
            Map treeMap = (Map)treeMapList.get(0);

            String treeInfo = (String)treeMap.get("info");
            if(this.cachedRoot == null)
            {
                // The first load parses the department text into the fresh root and saves a clone
                // taken before any contacts are attached.
                MyTreeView.buildTreeInfo(treeInfo, this.rootElement,true);
                this.cachedRoot = this.rootElement.clone();
            }
            else
            {
                this.rootElement = this.cachedRoot.clone();
            }
            attachChildren(this.rootElement,allExpanded);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void queryDeptData()
    {
        // The database work runs on a new thread. Only setData on the tree view is posted back
        // through handler, with the tree that this query built.
        new Thread(new Runnable()
        {
            public void run()
            {
                // Queries that overlap (a tab's cleared keyword, a fast search) share the fields
                // below, so each builds and hands on its whole tree before the next begins.
                synchronized (DeptContactsFragment.this)
                {
                    SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(DeptContactsFragment.this.context);
                    buildRootElement();
                    String sql = "select * from t_address_book";

                    String params = " order by name";
                    boolean allExpanded = false;
                    String where = "";
                    String[] selectionArgs = null;
                    // Example: keyword "wang" gives "select * from t_address_book where name like
                    // ?  order by name" with {"%wang%"}. Only the name is matched here.
                    if(!StringUtils.isEmpty(keyword)) {
                        where += " where name like ? ";
                        selectionArgs = new String[]{"%" + keyword + "%"};
                        allExpanded = true;
                    }
                    sql += where + params;
                    contactInfos = Database.queryList(DeptContactsFragment.this.context, ContactsInfo.class, sql,selectionArgs);
                    loadTree(allExpanded);

                    // Captured in a local because the next query reassigns rootElement while this
                    // post may still be waiting.
                    final TreeElement root = rootElement;
                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            deptTreeView.setData(root);
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void seachContacts(String keyword) {
        this.keyword = keyword;
        // Stores the keyword and starts a new background load. Loads that overlap wait on the
        // fragment's lock.
        queryDeptData();
    }

    /**
     * Context for the preferences and the contact query. It must be set before queryDeptData runs.
     */
    public void setData(Context context, String keyword)
    {
        this.context = context;
        this.keyword = keyword;
    }
}
