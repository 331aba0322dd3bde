/*
 * Composes a notice with a title, content, an end date, a set of receivers (departments or
 * individual employees) and file attachments, then submits it all in one upload. On start, a
 * background thread refreshes the department authorisation data and then requests the employee
 * list on the main thread. initUI wires the screen only after that request succeeds. The person
 * picker gets a tree built locally from the stored department data, with each employee placed
 * under their department, while the department picker is given a data code instead. Both pickers
 * write back through onActivityResult into targetMap and ignoreMap, which they share. Attachments
 * are kept in step across the attachments list, filePathMap and fileNameCountMap.
 */
package com.lorsavio.lib.core.module.notice.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.activity.FileExplorerActivity;
import com.lorsavio.lib.activity.TreeInfoSelectActivity;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.FileDetailInfo;
import com.lorsavio.lib.base.domain.tree.TreeElement;
import com.lorsavio.lib.base.domain.tree.TreeMgr;
import com.lorsavio.lib.view.MyTreeView;

import app.resid.DrawableIds;
import app.resid.AppResourceIds;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONObject;

import app.business.BusinessDataParser;
import app.business.DataMgr;
import app.info.CommonTools;
import app.util.DateUtils;
import app.util.FileUtils;
import app.util.StringUtils;

import app.util2.ViewUtils;
import app.util2.FileOpenUtils;

/**
 * 公告新建界面
 */
public class NotificationNewActivity extends BaseStatusActivity implements RequestSuccListener,View.OnClickListener
{
    private final String TAG = NotificationNewActivity.class.getSimpleName();
    /**
     * Request codes that onActivityResult uses to tell which picker or the file explorer has
     * returned.
     */
    private final int REQUEST_DEPT_SELECT = 1700;
    private final int REQUEST_PERSON_SELECT = 1701;
    private final int REQUEST_FILE_SELECT = 1702;

    /**
     * Both hints are restored when the receiver type changes and when a returned selection has no
     * names.
     */
    private final String deptHint = "点击选择部门";
    private final String personHint = "点击选择个人";
    /**
     * Used inside the anonymous listeners below, where plain this would refer to the listener
     * object.
     */
    private NotificationNewActivity activity = this;
    private EditText titleEdit;
    private EditText contentEdit;
    /**
     * Current receiver selection as returned by a picker. It is handed back to the picker so
     * earlier choices reappear, it is replaced as a whole on each result, and submit refuses to
     * proceed while it is empty.
     */
    private Map targetMap = new HashMap();
    private Map ignoreMap = new HashMap();
    /**
     * buildTree sets treeBuilt before any early return, so a build that finds no data is not
     * attempted again. needTreeLoad then stays true, and every later person click shows the
     * no-data alert instead.
     */
    private boolean treeBuilt = false; //权限部门树是否构建完毕
    private boolean needTreeLoad = true; //权限部门树是否需要重新加载
    private List employeeList = new ArrayList(); //查询到的人员信息
    private Map deptEmployeeMap = new HashMap(); //部门人员信息
    private TreeElement rootElement; //树根节点
    /**
     * Holds a clone taken before employees are attached, so a later build can start from the plain
     * department tree without parsing the stored JSON again.
     */
    private TreeElement cachedTree; //缓存一个没有加入人员信息的部门树，以便快速加载
    private TextView dateView; //到期时间
    private Button personButton; //选择个人按钮
    private Button deptButton; //选择部门按钮
    private RadioGroup typeGroup; //接收方类型按钮组
    /**
     * Created while the activity is constructed on the main thread, so its posts run on the main
     * thread.
     */
    private Handler handler = new Handler();
    private Button attachButton; //附件添加按钮
    private ListView attachListView; //附件展示控件
    private BaseHelperAdapter adapter; //附件列表adapter
    private List<FileDetailInfo> attachments = new ArrayList<>();
    /**
     * Keyed by the path the file explorer returned, with value true, and used only to reject the
     * same file twice.
     */
    private Map filePathMap = new HashMap(); //用于记录已经添加的文件路径
    /**
     * Maps an original file name to the last numeric suffix given to it, 0 for the first copy. For
     * example, adding a.txt twice from different folders stores 0 and then 1.
     */
    private Map fileNameCountMap = new HashMap(); //用于记录文件名相同的文件个数
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Read later for the per-attachment size limit.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        View view = getLayoutInflater().inflate(AppResourceIds.notificationNewLayout, null);
        setContentView(view);
        // initUI, which attaches this adapter to the list, runs only from a later main-thread
        // callback, so the adapter below is assigned by then.
        loadDeptAuth();
        // The adapter wraps the same attachments list that onActivityResult adds to and the delete
        // button removes from, so notifyDataSetChanged is enough to refresh it.
        adapter = new BaseHelperAdapter<FileDetailInfo>(activity, AppResourceIds.attachmentItemLayout, attachments)
        {
            @Override
            protected void convert(BaseAdapterHelper helper, FileDetailInfo item)
            {
                bindView(helper, item);
            }

            protected void bindView(BaseAdapterHelper helper, final FileDetailInfo info)
            {
                helper.setVisible(DrawableIds.deleteButton, true);
                helper.setText(DrawableIds.fileNameText, info.getFileName());
                helper.setOnClickListener(DrawableIds.deleteButton, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Removes the item, then checks whether any remaining attachment still has
                        // the same original file name. The check uses fetchFile().getName(), not
                        // the suffixed display name.
                        attachments.remove(info);
                        String originalName = info.fetchFile().getName();
                        boolean sameNameLeft = false;
                        for (FileDetailInfo other : attachments)
                        {
                            if (originalName.equals(other.fetchFile().getName()))
                            {
                                sameNameLeft = true;
                            }
                        }
                        // The counter is dropped only when no file of that name remains, so
                        // numbering restarts from the plain name. If a.txt and a_1.txt exist and
                        // a_1.txt is deleted, the count stays at 1 and the next copy becomes
                        // a_2.txt.
                        if (!sameNameLeft)
                        {
                            fileNameCountMap.remove(originalName);
                        }
                        // Frees the path so the same file can be chosen again.
                        filePathMap.remove(info.fetchFile().getPath());
                        adapter.notifyDataSetChanged();
                        // The list height is recomputed from its children after every change in
                        // item count.
                        ViewUtils.setListViewHeightBasedOnChildren(attachListView);
                    }
                });
            }
        };
    }

    @Override
    public void onClick(View view)
    {
        // Only the add-attachment button is routed here; initUI registers this activity as its
        // listener.
        int id = view.getId();
        if (id == DrawableIds.addAttachmentButton)
        {
            openFileExplorer();
        }
    }

    private void openFileExplorer()
    {
        Intent intent = new Intent(this, FileExplorerActivity.class);
        startActivityForResult(intent, REQUEST_FILE_SELECT);
    }

    /**
     * 加载用户权限部门信息
     */
    private void loadDeptAuth()
    {
        showWaitDialog("页面加载中...", true);
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // The department table is refreshed off the main thread. Employees are then
                    // requested on the main thread even if this call throws, because initUI runs
                    // only after that request.
                    DataMgr.updateAction(activity, "t_auth_dept_m", "auth_dept_m");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Runs even when the refresh above throws, so the screen still reaches
                // loadEmployees.
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        loadEmployees();
                    }
                });
            }
        }).start();
    }

    private void loadEmployees()
    {
        // This local ResultHandler shadows the field and delivers a successful reply to this
        // activity's doWhenSucc.
        ResultHandler handler = new ResultHandler(activity, this, false, true);
        JSONObject request = new JSONObject();
        JSONObject value = new JSONObject();
        try
        {
            request.put("code", "GET_QUERY_DATA");
            value.put("model", "auth_employee_list");
            value.put("authorization", "WITHOUT_AUTHORIZATION"); //不带权限查询
            request.put("value", value);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Sends
        // {"code":"GET_QUERY_DATA","value":{"model":"auth_employee_list","authorization":...}}
        // over the NI_MOBILE channel.
        WorkLogic.requestJson(activity, "NI_MOBILE", request, handler, 0);
    }

    @Override
    public void doWhenSucc(String result)
    {
        String content = result;
        // Each parsed entry is later read as a Map with the keys deptid, id and name.
        employeeList = BusinessDataParser.parseInfo2("auth_employee_list", content);
        // The screen's controls are wired only from here, so until the employee request succeeds
        // none of the buttons respond.
        initUI();
    }

    private void initUI()
    {
        TextView textview_title = findViewById(DrawableIds.titleText);

        titleEdit = findViewById(DrawableIds.titleEdit);
        ImageView returnButtonIv = findViewById(DrawableIds.backButton);
        ImageView saveButtonIv = findViewById(DrawableIds.saveButton);
        contentEdit = findViewById(DrawableIds.contentEdit);
        dateView = findViewById(DrawableIds.endDateText);
        personButton = findViewById(DrawableIds.selectPersonButton);
        deptButton = findViewById(DrawableIds.selectDeptButton);
        attachButton = findViewById(DrawableIds.addAttachmentButton);
        attachListView = findViewById(DrawableIds.attachmentList);
        typeGroup = findViewById(DrawableIds.receiverTypeGroup);

        // The heading text comes from the "title" extra of the launching intent.
        textview_title.setText(getIntent().getStringExtra("title"));

        attachButton.setOnClickListener(this);

        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i)
            {
                // Switching the receiver type clears both maps and resets both button texts, so a
                // selection made under one type never carries over to the other.
                targetMap.clear();
                ignoreMap.clear();
                deptButton.setText(deptHint);
                personButton.setText(personHint);
                if (i == DrawableIds.personRadio)
                {
                    deptButton.setVisibility(View.GONE);
                    personButton.setVisibility(View.VISIBLE);
                }
                else if (i == DrawableIds.deptRadio)
                {
                    deptButton.setVisibility(View.VISIBLE);
                    personButton.setVisibility(View.GONE);
                }
            }
        });

        returnButtonIv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                back();
            }
        });

        saveButtonIv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                submit();
            }
        });

        personButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                // The person tree is built lazily on the first click, not when employees arrive.
                if (!treeBuilt)
                {
                    buildTree();
                }

                if (needTreeLoad)
                {
                    CommonTools.alert(activity, "无数据信息！", 2);
                    return;
                }
                Intent intent = new Intent(activity, TreeInfoSelectActivity.class);
                intent.putExtra("selectType", 2);
                // The person picker receives the prebuilt tree with employees attached, while the
                // department picker below receives only a code.
                intent.putExtra("treeInfo", rootElement);
                intent.putExtra("isManyDatas", true);
                // An existing selection and an existing ignore set are passed along so the picker
                // opens with them applied.
                if (!targetMap.isEmpty())
                {
                    DataInfo info = new DataInfo();
                    info.setMap(targetMap);
                    intent.putExtra("dataInfo", info);
                }

                if (!ignoreMap.isEmpty())
                {
                    DataInfo info = new DataInfo();
                    info.setMap(ignoreMap);
                    intent.putExtra("ignoreDataInfo", info);
                }
                activity.startActivityForResult(intent, REQUEST_PERSON_SELECT);
            }
        });

        deptButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(activity, TreeInfoSelectActivity.class);
                // Uses the same auth_dept_m code that loadDeptAuth refreshed and buildTree
                // queries.
                intent.putExtra("codevalue", "auth_dept_m");
                intent.putExtra("infoname", "部门");
                intent.putExtra("selectType", 2);
                if (!targetMap.isEmpty())
                {
                    DataInfo info = new DataInfo();
                    info.setMap(targetMap);
                    intent.putExtra("dataInfo", info);
                }

                if (!ignoreMap.isEmpty())
                {
                    DataInfo info = new DataInfo();
                    info.setMap(ignoreMap);
                    intent.putExtra("ignoreDataInfo", info);
                }
                activity.startActivityForResult(intent, REQUEST_DEPT_SELECT);
            }
        });

        dateView.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View arg0)
            {
                showDatePicker();
            }
        });

        attachListView.setAdapter(adapter);
        ViewUtils.setListViewHeightBasedOnChildren(attachListView);
        // Tapping an attachment opens its file through an intent built from the file's type.
        attachListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l)
            {
                Intent intent = FileOpenUtils.getOpenFileIntent(activity, attachments.get(position).fetchFile());
                startActivity(intent);
            }
        });
    }

    /**
     * 日期选择
     */
    private void showDatePicker()
    {
        // The dialog opens on today's date.
        Calendar ca = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener()
        {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                // Both calendars carry the current time of day, and cal2 is created a moment after
                // ca. Picking today therefore gives cal2 at or after ca and is accepted, while any
                // earlier day is rejected. monthOfYear is zero-based and is passed on unchanged.
                Calendar ca = Calendar.getInstance();
                Calendar cal2 = Calendar.getInstance();
                cal2.set(year, monthOfYear, dayOfMonth);
                if (ca.after(cal2))
                {
                    CommonTools.alert(activity, "不能选择过去的日期，请重新选择", 2);
                    return;
                }
                String date = DateUtils.getNormalDateStr(year, monthOfYear, dayOfMonth);
                dateView.setText(date);
            }
        }, ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * 保存或提交
     */
    private void submit()
    {
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        String date = dateView.getText().toString().trim();
        if (StringUtils.isEmpty(title))
        {
            CommonTools.alert(activity, "请填写标题！", 2);
            titleEdit.requestFocus();
            return;
        }
        if (StringUtils.isEmpty(content))
        {
            CommonTools.alert(activity, "请填写内容！", 2);
            contentEdit.requestFocus();
            return;
        }
        // An end date counts as missing while the text still equals this literal.
        if ("点击选择".equals(date))
        {
            CommonTools.alert(activity, "请选择到期日期！", 2);
            titleEdit.requestFocus();
            return;
        }

        // At least one receiver must be selected before anything is sent.
        if (targetMap.isEmpty())
        {
            CommonTools.alert(activity, "请选择接收方！", 2);
            return;
        }

        showWaitDialog("提交数据中,请稍候...", true);
        // On success the screen simply closes.
        RequestSuccListener listener = new RequestSuccListener()
        {
            @Override
            public void doWhenSucc(String s)
            {
                back();
            }
        };
        ResultHandler handler = new ResultHandler(this, listener, false, true);
        JSONObject request = new JSONObject();
        JSONObject value = new JSONObject();
        JSONObject values = new JSONObject();
        try
        {
            request.put("code", "SUBMIT_FORM_DATA2");
            value.put("model", "emp_notice");
            values.put("title", title);
            values.put("content", content);
            values.put("enddate", date);
            // Comma-joined display names, so renamed copies appear with their suffix, for example
            // "a.txt,a_1.txt".
            values.put("attachment", joinFileNames(attachments));
            // Any checked id other than the person radio, including none checked, is sent as a
            // department push.
            int radioId = typeGroup.getCheckedRadioButtonId();
            if (radioId == DrawableIds.personRadio)
            {
                values.put("pushType", "EMPLOYEE");
                // The same targetMap supplies the ids in both cases; only the field name differs.
                values.put("targetEmps", TreeMgr.getSelectedIds(targetMap));
            }
            else
            {
                values.put("pushType", "DEPT");
                values.put("deptIds", TreeMgr.getSelectedIds(targetMap));
            }
            value.put("values", values);
            request.put("value", value);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Sends the form JSON together with the attachment files in one upload.
        WorkLogic.uploadBigFile(this, "NI_MOBILE", request, attachments, handler);
    }

    /**
     * 拼接文件名字
     */
    private String joinFileNames(List<FileDetailInfo> list)
    {
        // No attachments produce an empty string rather than a lone comma.
        if (list == null || list.isEmpty())
        {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (FileDetailInfo info : list)
        {
            sb.append(info.getFileName());
            sb.append(",");
        }
        // Cuts off the trailing comma: ["a.txt","a_1.txt"] builds "a.txt,a_1.txt," and returns
        // "a.txt,a_1.txt".
        return sb.toString().substring(0, sb.length() - 1);
    }

    /**
     * 构建部门树结构
     *
     * @return 构建成功，失败或无数据
     */
    private boolean buildTree()
    {
        // A fresh root with id "0" is made on every build. It is expanded and has no select state
        // of its own.
        rootElement = new TreeElement("0", "root", null);
        rootElement.useSelectStatus = false;
        rootElement.expanded = true;
        treeBuilt = true;
        // Emptied first because attachExtraElements consumes this map and a rebuild must start
        // from the full employee set.
        deptEmployeeMap.clear(); //先清空，防止重复加入数据
        if (employeeList.isEmpty())
        {
            return false;
        }

        // Groups employees by their deptid before any tree exists.
        for (Object object : employeeList)
        {
            Map map = (Map) object;
            String deptId = (String) map.get("deptid");
            addDeptEmployee(deptId, map);
        }

        // The department tree comes as text from the info column of the first row stored under
        // auth_dept_m.
        String sql = "select * from complexdatainfo where code = ?";
        List<Map<String, String>> list = Database.execQuery(activity, sql, new String[]{"auth_dept_m"});
        if (list.isEmpty())
        {
            return false;
        }
        Map<String, String> map = list.get(0);
        String info = map.get("info");

        // The first build parses the text into rootElement and caches a clone before employees are
        // added. Later builds replace the new root with a fresh clone of that cache.
        if(cachedTree == null){
            MyTreeView.buildTreeInfo(info, rootElement, false);
            cachedTree = rootElement.clone();
        }else{
            rootElement = cachedTree.clone();
        }

        attachExtraElements(rootElement);
        // Cleared only after a full build, so either early return leaves the person picker
        // blocked.
        needTreeLoad = false;
        return true;
    }

    /**
     * 把各部门下面的人员组装为map，以便后面插入子部门下
     *
     * @param deptId 部门id
     * @param map    人员信息
     */
    private void addDeptEmployee(String deptId, Map map)
    {
        // Creates the list for a department on first use. HashMap also accepts a null deptId key.
        List employees = (List) deptEmployeeMap.get(deptId);
        if (employees == null)
        {
            employees = new ArrayList();
            deptEmployeeMap.put(deptId, employees);
        }
        employees.add(map);
    }

    /**
     * 给部门树添加额外元素
     */
    private void attachExtraElements(TreeElement node)
    {
        // Because each department's employees are removed once attached, the walk stops descending
        // after all are placed. Employees whose deptid matches no node are never removed, so in
        // that case the whole tree is walked.
        if (!deptEmployeeMap.isEmpty()) //如果没有人员信息了，就提前返回
        {
            // Snapshot of the department children taken before employees are added, so the
            // recursion below visits only department nodes and not the new employee leaves.
            ArrayList tempList = new ArrayList();
            if (node.hasChild)
            {
                for (Object temp : node.childList)
                {
                    TreeElement e = (TreeElement) temp;
                    tempList.add(e);
                }
            }

            String deptId = node.id;

            List empList = (List) deptEmployeeMap.get(deptId);
            if (empList != null)
            {
                if (empList.size() > 0)
                {
                    for (Object t : empList)
                    {
                        Map map = (Map) t;
                        String id = (String) map.get("id");
                        String name = (String) map.get("name");
                        // Each employee becomes a leaf under its department, flagged as extra and
                        // carrying its full record for the picker.
                        TreeElement child = new TreeElement(id, name, deptId);
                        child.isExtraElement = true;
                        child.extraElementInfo = map;
                        node.addChild(child);
                    }
                }
            }
            deptEmployeeMap.remove(deptId); //把已经加入树的数据剔除

            if (node.hasChild)
            {
                for (Object element : tempList)
                {
                    TreeElement e = (TreeElement) element;
                    attachExtraElements(e);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers share this handling and write into the same maps.
        if (requestCode == REQUEST_DEPT_SELECT || requestCode == REQUEST_PERSON_SELECT)
        {
            if (data == null)
            {
                return;
            }
            // A result without dataInfo keeps the previous selection, while a missing ignore set
            // resets ignoreMap to empty.
            DataInfo result = (DataInfo) data.getParcelableExtra("dataInfo");
            DataInfo ignore = (DataInfo) data.getParcelableExtra("ignoreDataInfo");
            if (result == null)
            {
                return;
            }
            targetMap = result.getMap();
            ignoreMap = ignore == null ? new HashMap() : ignore.getMap();
            String names = TreeMgr.getSelectedNames(targetMap);
            // An empty selection restores both hints, whichever picker returned.
            if (StringUtils.isEmpty(names))
            {
                deptButton.setText(deptHint);
                personButton.setText(personHint);
                return;
            }
            // Only the button of the picker that returned shows the selected names.
            if (requestCode == REQUEST_DEPT_SELECT)
            {
                deptButton.setText(names);
            }

            if (requestCode == REQUEST_PERSON_SELECT)
            {
                personButton.setText(names);
            }
        }

        if (requestCode == REQUEST_FILE_SELECT)  //打开文件浏览
        {
            if (data == null)
            {
                return;
            }
            String filePath = data.getStringExtra("RESULT_SELECTFILEPATH");
            if (TextUtils.isEmpty(filePath))
            {
                return;
            }

            File file = new File(filePath);

            // The duplicate-path check runs before the size check.
            if (filePathMap.containsKey(filePath))
            {
                CommonTools.alert(activity, "所选文件已存在", 2);
                return;
            }
            // The limit is in megabytes and defaults to 5.
            int maxSize = prefs.getInt("sp_upload_attachment_max_size", 5);
            // Integer division truncates, so with a limit of 5 a 5.9 MB file counts as 5 and
            // passes, while a 6.0 MB file counts as 6 and is refused.
            long fileSize = file.length() / 1024 / 1024;
            if (fileSize > maxSize)
            {
                CommonTools.alert(activity, "单个附件不能大于" + maxSize + "M", 2);
                return;
            }

            FileDetailInfo attachment = new FileDetailInfo();
            attachment.initFile(file);
            attachment.setSubmitType(3);
            attachment.setFullName(true);
            attachment.setBigFile(true);

            int suffix = 0; //为同名文件加后缀准备
            String fileName = file.getName();

            // A repeated name gets the next suffix. A second report.pdf finds 0 and becomes
            // report_1.pdf, and a third finds 1 and becomes report_2.pdf.
            if (fileNameCountMap.containsKey(fileName))
            {
                suffix = (int) fileNameCountMap.get(fileName) + 1;

                attachment.setFileName(FileUtils.getSimpleName(fileName) + "_"
                        + suffix + "." + FileUtils.getFileSuffixName(fileName)); //替换前面设置的文件名
            }

            attachments.add(attachment);
            filePathMap.put(filePath, true);
            // Records the suffix just used, 0 for a first copy, so the next same-named file
            // continues from it.
            fileNameCountMap.put(fileName, suffix);

            adapter.notifyDataSetChanged();
            ViewUtils.setListViewHeightBasedOnChildren(attachListView);
        }
    }
}
