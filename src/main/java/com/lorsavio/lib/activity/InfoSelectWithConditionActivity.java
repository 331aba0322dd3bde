/*
 * Shows a searchable single-choice list built from an SQL query passed in the intent, optionally
 * preceded by fixed entries from a SelectWithSqlViewCell or an empty-data key, and hands the
 * chosen id and label back to the caller. onCreate reads the intent extras, then initUI wires the
 * views before refreshList runs the unfiltered query, since refreshList needs listView set. Every
 * step shares the parallel ids and names lists: index i in both describes one entry, and the
 * adapter wraps names itself. Typing rebuilds both lists with a LIKE query, and tapping a row
 * returns its pair with result code 111.
 */
package com.lorsavio.lib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.SelectWithSqlViewCell;
import com.lorsavio.lib.base.database.Database;

import app.info.CommonTools;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util.DebugLog;
import app.util.StringUtils;
import app.util2.ActivityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InfoSelectWithConditionActivity extends BaseDataActivity
  {
    private String sql;
    private String infoName;
    private String idKey;
    private String nameKey;
    private List resultList;
    private ArrayAdapter adapter;
    private ListView listView;
    private String selectedName;
    private String selectedId;
    private InfoSelectWithConditionActivity self = this;

    private final String tag = "InfoSelectWithConditionActivity";
    private String errorMsg;
    private boolean showButton;
    private final List ids = new ArrayList();
    private final List names = new ArrayList();
    private SelectWithSqlViewCell cell;
    private List keyFields = new ArrayList();
    private String emptyDataKey;

    /**
     * Adds a "key like ?" condition by splitting at the first lowercase "where" only (split limit
     * 2), so the caller must bind one parameter. Example: "select id,name from t where a=1" with
     * key "name" gives "select id,name from t  where name like ? and  a=1"; a query with no
     * "where" just gets the condition appended.
     */
    private String buildSearchSql(String inputSql, String key)
    {
        String sql0 = "";
        
        String[] strAry = inputSql.split("where", 2);
        if (strAry.length < 2)
        {
            sql0 = inputSql + " where " + key + " like ?";
        }
        else
        {
            sql0 = strAry[0] + " where " + key + " like ? and " + strAry[1];
        }
        
        DebugLog.log(tag, sql0 + " 查询子语句");
        return sql0;
    }

    // Wraps the original query as a subquery and matches any of the given fields
    private String buildMultiSearchSql(String inputSql, List fields) {
        String sql0 = "";

        String[] strAry = inputSql.split("where");
        if (strAry.length < 2) {
            sql0 = inputSql + " where ";
        }
        else {
            // The select list before the first "from" is kept and the whole query becomes the
            // subquery: "select id,name from t where a=1" with fields [name, code] gives "select
            // id,name  from (select id,name from t where a=1) where name like ? or code like ?".
            sql0 = strAry[0].split("from")[0] + " from (" + inputSql + ") where ";
        }
        // One "like ?" per field, joined by "or", so the caller binds fields.size() parameters.
        for (int i = 0; i < fields.size(); i++) {
            String field = (String)fields.get(i);
            if (i == fields.size() - 1)
                sql0 = sql0 + field + " like ?";
            else {
                sql0 = sql0 + field + " like ? or ";
            }
        }
        DebugLog.log(tag, sql0 + " 查询子语句");
        return sql0;
    }

    /**
     * Appends the fixed entries that go before any query rows, so callers clear ids and names
     * first and call this before adding database rows. filterStr null means no filtering; an empty
     * string matches every non-null value because contains("") is true.
     */
    private void loadSelectItems(String filterStr)
    {
        if (this.cell != null) {
            if (this.cell.isAddEmptyData()) {
                this.names.add(this.cell.getEmptyDataName());
                // Integer.MIN_VALUE marks the empty entry
                this.ids.add(Integer.toString(-2147483648));
            }

            List valueSet = this.cell.getSelectSet();
            List idSet = this.cell.getSelectIdSet();
            // The empty entry may already have been added, so an empty select set still leaves
            // that one entry.
            if ((valueSet == null) || (valueSet.isEmpty()))
                return;
            boolean b = false;
            // Ids come from the id set only when it lines up one-to-one with the value set;
            // otherwise each value doubles as its own id.
            if ((idSet != null) && (idSet.size() == valueSet.size())) {
                b = true;
            }

            for (int i = 0; i < valueSet.size(); i++)
            {
                String value = (String)valueSet.get(i);

                if ((filterStr == null) || ((value != null) && (value.contains(filterStr)))) {
                    this.names.add(value);
                    if (b)
                    {
                        String id = (String)idSet.get(i);
                        this.ids.add(id);
                    } else {
                        this.ids.add(value);
                    }
                }
            }
        } else if (!TextUtils.isEmpty(this.emptyDataKey)) {
            this.names.add(this.emptyDataKey);
            this.ids.add(Integer.toString(-2147483648));
        }
    }

    /**
     * Rebuilds the whole list from the unfiltered query and creates a new adapter over names.
     * isNeedAlert is true on the first load and false after the add form returns, so only the
     * first empty result raises an alert, using errorMsg when given or a message naming infoName.
     */
    private void refreshList(boolean isNeedAlert)
    {
        this.ids.clear();
        this.names.clear();
        loadSelectItems(null);
        this.resultList = Database.execQuery(this.self, this.sql, null);

        if ((this.resultList.isEmpty()) && (isNeedAlert)) {
            if (StringUtils.isEmpty(this.errorMsg))
                CommonTools.alert(this, " 未发现" + this.infoName + "数据 ", 2);
            else
                CommonTools.alert(this, this.errorMsg, 2);
        }

        for (int i = 0; i < this.resultList.size(); i++)
        {
            Map data = (Map)this.resultList.get(i);
            String id = (String)data.get(this.idKey);
            String name = (String)data.get(this.nameKey);
            // With key fields, the label is the non-empty values of those fields joined by "-",
            // and the nameKey value is ignored; e.g. code "A1", empty title, name "Box" gives
            // "A1-Box".
            if (!this.keyFields.isEmpty()) {
                StringBuilder nameBuilder = new StringBuilder();
                for (String field : (List<String>)this.keyFields) {
                    if (TextUtils.isEmpty((String)data.get(field)))
                        continue;
                    nameBuilder.append((String)data.get(field));
                    nameBuilder.append("-");
                }
                if (nameBuilder.length() > 0) {
                    // Drops the trailing "-" left by the loop.
                    nameBuilder = nameBuilder.deleteCharAt(nameBuilder.length() - 1);
                }
                name = nameBuilder.toString();
            }
            // Rows missing an id or label are skipped as a pair, so ids and names stay
            // index-aligned.
            if ((!TextUtils.isEmpty(id)) && (!TextUtils.isEmpty(name))) {
                this.ids.add(id);
                this.names.add(name);
            }
        }
        // ArrayAdapter keeps the names list it is given, which lets the search listener refill
        // names and call notifyDataSetChanged without making a new adapter.
        this.adapter = new ArrayAdapter(this, LayoutRes.list_item, this.names);

        this.listView.setAdapter(this.adapter);

        this.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    /**
     * Runs the query expecting one row and returns that row's idKey column, or null when
     * getUniqueResult yields no map.
     */
    public static String getFirstDataId(Context ctx, String sql, String idKey) {
        Map map = Database.getUniqueResult(ctx, sql, null);
        if (map == null)
            return null;
        return (String)map.get(idKey);
    }

    private void initUI() {
        LinearLayout container = (LinearLayout)findViewById(DrawableRes2.panel_container);

        LinearLayout l_tone = (LinearLayout)findViewById(DrawableRes2.select_panel);
        EditText searchEdit = (EditText)findViewById(DrawableRes2.search_input);
        Button addBtn = (Button)findViewById(DrawableRes2.add_button);

        Button backBtn = (Button)findViewById(DrawableRes2.back_button);
        this.listView = ((ListView)findViewById(DrawableRes2.list_view));
        if (this.showButton)
        {
            addBtn.setText("新增");
            addBtn.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v) {
                    String code = InfoSelectWithConditionActivity.this.getIntent().getStringExtra("EXTRAKEY_ADDFEATURECODE");

                    DataInfo extra = (DataInfo)InfoSelectWithConditionActivity.this.getIntent().getParcelableExtra("EXTRAKEY_ADDDATAKEY");
                    Map dataKey = extra != null ? extra.getMap() : null;
                    // Request code 1348 must match the check in onActivityResult, which reloads
                    // the list after a successful add.
                    ActivityUtil.gotoAction(self, "com.lorsavio.legwork.configuration.activity.ConfigFormActivity", code, code, dataKey, null, Integer.valueOf(1348));
                }
            });
        }
        else {
            addBtn.setVisibility(View.GONE);
        }
    
        // The select panel is re-added to fill the emptied container.
        container.removeAllViews();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        l_tone.setLayoutParams(params);
        container.addView(l_tone);

        backBtn.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                goBack();
            }

        });
        searchEdit.addTextChangedListener(new TextWatcher()
        {
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

                // Only the characters just inserted (count of them from start); a deletion has
                // count 0 and always re-queries.
                String inputContent = s.toString().substring(start, start + count).trim();

                // Ignore input that only added whitespace
                if ((count != 0) && (TextUtils.isEmpty(inputContent)))
                {
                    return;
                }

                listView.clearChoices();
                ids.clear();
                names.clear();

                // The trimmed full text is the keyword; an empty one keeps every fixed entry and
                // becomes "%%", which matches every non-null value.
                String keyword = s.toString().trim();
                loadSelectItems(keyword);
                keyword = "%" + keyword + "%";

                String sql1 = "";
                if (keyFields.size() == 0)
                {
                    sql1 = buildSearchSql(sql, nameKey);

                    resultList = Database.execQuery(self, sql1, new String[] { keyword });
                }
                else {
                    sql1 = buildMultiSearchSql(sql, keyFields);

                    // Every "like ?" placeholder gets the same wrapped keyword.
                    String[] fields = new String[keyFields.size()];
                    for (int i = 0; i < keyFields.size(); i++) {
                        fields[i] = keyword;
                    }
                    resultList = Database.execQuery(self, sql1, fields);
                }

                // As in refreshList, rows with an empty id or label are left out, but
                // every key field is joined even when empty.
                for (int i = 0; i < resultList.size(); i++) {

                    Map map = (Map)resultList.get(i);
                    String rowId = (String)map.get(idKey);
                    String rowName;

                    if (keyFields.isEmpty())
                    {
                        rowName = (String)map.get(nameKey);
                    }
                    else {
                        StringBuilder nameBuilder = new StringBuilder();
                        for (String str : (List<String>)keyFields) {
                            nameBuilder.append((String)map.get(str));
                            nameBuilder.append("-");
                        }
                        if (nameBuilder.length() > 0) {
                            nameBuilder = nameBuilder.deleteCharAt(nameBuilder.length() - 1);
                        }
                        rowName = nameBuilder.toString();
                    }
                    if ((!TextUtils.isEmpty(rowId)) && (!TextUtils.isEmpty(rowName))) {
                        ids.add(rowId);
                        names.add(rowName);
                    }
                }
                // Redraws through the adapter refreshList created, which still wraps the refilled
                // names list.
                adapter.notifyDataSetChanged();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            public void afterTextChanged(Editable arg0)
            {
            }
        });
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView parent, View v, int position, long id)
            {
                // The position indexes names and ids directly because the adapter shows names in
                // order.
                selectedName = (String)names.get(position);
                selectedId = (String)ids.get(position);

                Bundle bundle = new Bundle();
                bundle.putString("infoid", selectedId);
                bundle.putString("infoname", selectedName);
                Intent intent = new Intent();
                intent.putExtras(bundle);

                // goBack uses the same code 111, so a caller tells a cancel apart by its empty
                // infoid.
                InfoSelectWithConditionActivity.this.setResult(111, intent);

                InfoSelectWithConditionActivity.this.finish();
            }
        });
    }

    /**
     * Reports an empty id with a placeholder label rather than leaving the result unset, then
     * finishes.
     */
    private void goBack() {
        Bundle bundle = new Bundle();
        bundle.putString("infoid", "");
        bundle.putString("infoname", "点击选择");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(111, intent);
        back();
    }

    public void back() {
        finish();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the form reports "result_status_succ", and without the empty-result
        // alert.
        if ((requestCode == 1348) && 
        (data != null) && ("result_status_succ".equals(data.getStringExtra("result_status")))) {
            refreshList(false);
        }
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_info_select);
        this.emptyDataKey = getIntent().getStringExtra("empty_data_key");

        this.sql = getIntent().getStringExtra("sql");
        this.infoName = getIntent().getStringExtra("infoname");
        this.idKey = getIntent().getStringExtra("idKey");
        this.nameKey = getIntent().getStringExtra("nameKey");
        this.errorMsg = getIntent().getStringExtra("errorMsg");
        this.showButton = getIntent().getBooleanExtra("isBtnShow", false);
        DataInfo data2 = (DataInfo)getIntent().getParcelableExtra("dataInfo");
        // Column keys default to "id" and "name" when the caller gives none.
        if (this.idKey == null)
            this.idKey = "id";
        if (this.nameKey == null)
            this.nameKey = "name";
        if (data2 != null) {
            // A dataInfo list switches both the label building and the search to the multi-field
            // form.
            this.keyFields = data2.getList();
        }
        if (this.infoName == null)
            this.infoName = "";
        DataInfo data = (DataInfo)getIntent().getParcelableExtra("data");
        if (data != null) {
            Object obj = data.getObjectInfo();
            if ((obj != null) && ((obj instanceof SelectWithSqlViewCell)))
                this.cell = ((SelectWithSqlViewCell)obj);
        }
        initUI();
        // Runs after initUI because refreshList sets the adapter on listView.
        refreshList(true);
    }
}
