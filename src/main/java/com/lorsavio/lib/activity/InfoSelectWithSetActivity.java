/*
 * Shows a fixed list of strings, or of id/name maps, passed in the intent, filters it locally as
 * the user types when canSearch is set, and returns the chosen pair with result code 112. onCreate
 * fills the full ids and names lists and copies them into filteredIds and filteredNames; the
 * adapter wraps filteredNames, so filterItems refills both filtered lists in step and only
 * notifies the adapter. Back finishes without setting a result.
 */
package com.lorsavio.lib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorsavio.base.bean.DataInfo;

import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InfoSelectWithSetActivity extends BaseDataActivity
{
    private List ids = new ArrayList();
    private List names = new ArrayList();
    private List filteredIds = new ArrayList();
    private List filteredNames = new ArrayList();
    
    private String selectedName;
    private String selectedId;
    private ArrayAdapter adapter;
    private ListView listView;

    /**
     * Puts the plain string list under "data" with no mapData, so each string is both id and
     * label; search stays off because canSearch is not set.
     */
    public static Intent getIntent(Context ctx, List<String> list)
    {
        DataInfo data = new DataInfo();
        data.setList(list);
        Intent intent = new Intent(ctx, InfoSelectWithSetActivity.class);
        intent.putExtra("data", data);
        return intent;
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_info_select);

        DataInfo data = (DataInfo)getIntent().getParcelableExtra("data");
        DataInfo mapData = (DataInfo)getIntent().getParcelableExtra("mapData");

        if (mapData == null) {
            // ids is the passed list itself while names and the filtered lists are copies of it,
            // so each entry is its own id.
            this.ids = data.getList();
            this.names.addAll(this.ids);
            this.filteredIds.addAll(this.ids);
            this.filteredNames.addAll(this.ids);
        }
        else {
            // Map keys come from the "id" and "name" extras, defaulting to "id" and "name"; each
            // map adds one id and one name to all four lists, keeping them index-aligned.
            String idKey = getIntent().getStringExtra("id");
            if (StringUtils.isEmpty(idKey)) {
                idKey = "id";
            }
            String nameKey = getIntent().getStringExtra("name");
            if (StringUtils.isEmpty(nameKey)) {
                nameKey = "name";
            }
            List list = mapData.getList();
            for (Map map : (List<Map>)list) {
                String id = (String)map.get(idKey);
                String name = (String)map.get(nameKey);
                this.ids.add(id);
                this.names.add(name);
                this.filteredIds.add(id);
                this.filteredNames.add(name);
            }
        }
        initUI();
    }

    /**
     * No setResult here, so the caller receives RESULT_CANCELED with no data.
     */
    private void goBack() {
        finish();
    }

    private void initUI() {
        this.listView = ((ListView)findViewById(DrawableRes2.list_view));
        Button addBtn = (Button)findViewById(DrawableRes2.add_button);
        Button backBtn = (Button)findViewById(DrawableRes2.back_button);
        LinearLayout container = (LinearLayout)findViewById(DrawableRes2.panel_container);

        LinearLayout l_tone = (LinearLayout)findViewById(DrawableRes2.select_panel);
        EditText searchEdit = (EditText)findViewById(DrawableRes2.search_input);

        addBtn.setVisibility(View.GONE);

        container.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        l_tone.setLayoutParams(params);
        container.addView(l_tone);

        boolean canSearch = getIntent().getBooleanExtra("canSearch", false);

        if (!canSearch) {
            findViewById(DrawableRes2.search_bar).setVisibility(View.GONE);
        } else {
            searchEdit.addTextChangedListener(new TextWatcher()
            {
                public void afterTextChanged(Editable e)
                {
                    // Filters on the whole text after each edit, so deleting characters widens the
                    // list again.
                    filterItems(e.toString());
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }

        backBtn.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                goBack();
            }

        });
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView parent, View v, int position, long id)
            {
                // The position indexes the filtered lists, because the adapter shows
                // filteredNames.
                selectedName = ((String)filteredNames.get(position)).toString();
                selectedId = ((String)filteredIds.get(position)).toString();

                Bundle bundle = new Bundle();
                bundle.putString("infoid", selectedId);
                bundle.putString("infoname", selectedName);
                Intent intent = new Intent();
                intent.putExtras(bundle);

                InfoSelectWithSetActivity.this.setResult(112, intent);

                InfoSelectWithSetActivity.this.finish();
            }
        });
    
        this.adapter = new ArrayAdapter(this, LayoutRes.list_item, this.filteredNames);

        this.listView.setAdapter(this.adapter);

        this.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    /**
     * Case-sensitive substring match that keeps each entry's original id; an empty keyword
     * restores every entry. Example: names [Apple, Pear, apple pie] with "pp" keeps Apple and
     * apple pie.
     */
    private void filterItems(String keyword) {
        this.filteredIds.clear();
        this.filteredNames.clear();
        for (int i = 0; i < this.names.size(); i++) {
            String value = (String)this.names.get(i);
            if (value.contains(keyword)) {
                this.filteredIds.add((String)this.ids.get(i));
                this.filteredNames.add(value);
            }
        }
        this.adapter.notifyDataSetChanged();
    }
}
