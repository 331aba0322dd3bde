/*
 * Shows a checkable list of names that can be narrowed by a search box and returns the checked ids
 * and names as comma-joined strings. onCreate fills the four lists either from a plain string
 * list, where each string is both id and name, or from a list of row maps read with configurable
 * id and name keys. initUI then binds filteredNames to the adapter. Searching rebuilds the
 * filtered lists from the full ones, and submitting reads checked positions back out of the
 * filtered lists, so the two filtered lists must stay aligned index by index.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.activity.BaseDataActivity;

import app.info.CommonTools;
import res.IdRes;
import app.res2.LayoutRes;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MultiSelectWithSetActivity extends BaseDataActivity {
    private ListView listView;
    private Context context = this;
    private ArrayAdapter adapter;

    /**
     * allIds and allNames are the unfiltered source, aligned by index; filteredNames is the
     * adapter's backing list and is only modified in place.
     */
    private List allIds = new ArrayList<>();//数据id
    private List allNames = new ArrayList<>();//数据名称
    private List filteredIds = new ArrayList<>();//筛选后的数据id
    private List filteredNames = new ArrayList<>();//筛选后的数据名称

    private String resultIds;
    private String resultNames;

    /**
     * Builds a launch intent for plain-list mode: the strings are wrapped in a DataInfo extra
     * named data, and with no mapData extra each string serves as both id and name.
     */
    public static Intent getIntent(Context from, List<String> list) {
        DataInfo data = new DataInfo();
        data.setList(list);
        Intent intent = new Intent(from, MultiSelectWithSetActivity.class);
        intent.putExtra("data", data);
        return intent;
    }

    /**
     * 初始化UI界面
     */
    private void initUI() {
        listView = (ListView) this.findViewById(IdRes.multiselect_list);
        Button confirmBTN = (Button) this.findViewById(IdRes.multiselect_btn_confirm);
        Button backBTN = (Button) this.findViewById(IdRes.backbtn);
        LinearLayout backLayout = (LinearLayout) findViewById(IdRes.multiselect_backlayout);
        LinearLayout mainLayout=(LinearLayout)findViewById(IdRes.multiselectlayout);

        //大幅引用原生多选控件的布局，在此重置适当的参数
        confirmBTN.setVisibility(View.VISIBLE);
        // After the clear, mainLayout is added back into backLayout with match-parent params, so
        // backLayout shows only mainLayout filling its space.
        backLayout.removeAllViews();//清除原来的回退布局内容
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        backLayout.addView(mainLayout);//重新添加布局改动后的主页面布局

        // Search is on unless the caller passes canSearch=false, which hides the whole search row.
        boolean canSearch=this.getIntent().getBooleanExtra("canSearch",true);
        if(!canSearch){
            findViewById(IdRes.multiselect_search_layout).setVisibility(View.GONE);
        }else{
            EditText searchET = (EditText) this.findViewById(IdRes.work2_Searchedit);
            searchET.addTextChangedListener(new TextWatcher(){
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // afterTextChanged passes the full current text, so every keystroke re-filters
                    // from the complete lists rather than narrowing the previous result.
                    filterItems(s.toString());
                }
            });
        }

        confirmBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSelection();
            }
        });
        backBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        adapter = new ArrayAdapter(this, LayoutRes.simple_list_item_multiple_choice, filteredNames);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }

    /**
     * 按名称筛选数据
     */
    private void filterItems(String s) {
        // Choices are cleared first because checked positions would otherwise point at different
        // items once the filtered lists change.
        listView.clearChoices();
        filteredIds.clear();
        filteredNames.clear();
        String name;
        for (int i = 0; i < allNames.size(); i++) {
            name = (String) allNames.get(i);
            // contains is case-sensitive and an empty string matches every name, so clearing the
            // search box restores the full list.
            if(name.contains(s)){
                filteredIds.add(allIds.get(i));
                filteredNames.add(name);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 执行确认操作
     */
    private void submitSelection() {
        // Checked ids are list positions here, since ArrayAdapter has no stable ids, and they
        // index filteredIds and filteredNames; e.g. after filtering to x, y, z, checking positions
        // 0 and 2 gives "x,z".
        long[] ids = listView.getCheckItemIds();
        int count = ids.length;
        if (count == 0) {
            CommonTools.alert(context, "请选择数据", 2);
            return;
        }
        for (int i = 0; i < count; i++) {
            String name = (String) this.filteredNames.get((int) ids[i]);
            String id = (String) this.filteredIds.get((int) ids[i]);
            // The first item overwrites any earlier result, so a second submit never appends to
            // the previous strings.
            if (i == 0) {
                resultIds = id;
                resultNames = name;
            } else {
                resultIds += "," + id;
                resultNames += "," + name;
            }
        }

        Intent intent = new Intent();
        intent.putExtra("infoid", resultIds);
        intent.putExtra("infoname", resultNames);
        // Result code 130 marks a selection; this path leaves through back(), while the back
        // button uses goBack, which only finishes.
        setResult(130, intent);
        this.back();
    }

    private void goBack() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutRes.multiselectnew);

        DataInfo data = this.getIntent().getParcelableExtra("data");
        DataInfo map = this.getIntent().getParcelableExtra("mapData");

        if (map == null) {
            // In plain-list mode allIds becomes the passed list itself and the other three lists
            // copy its strings; otherwise missing key extras default to id and name.
            allIds = data.getList();
            allNames.addAll(allIds);
            filteredIds.addAll(allIds);
            filteredNames.addAll(allIds);
        } else {
            String idKey, nameKey;
            idKey = getIntent().getStringExtra("id");
            if (StringUtils.isEmpty(idKey)) {
                idKey = "id";
            }
            nameKey = getIntent().getStringExtra("name");
            if (StringUtils.isEmpty(nameKey)) {
                nameKey = "name";
            }
            List<Map<String, String>> orgData = (List<Map<String, String>>) map.getList();
            for (Map<String, String> row : orgData) {
                String id = row.get(idKey);
                String name = row.get(nameKey);

                allIds.add(id);
                allNames.add(name);
                filteredIds.add(id);
                filteredNames.add(name);
            }
        }

        initUI();
    }
}
