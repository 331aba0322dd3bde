package app.store.map;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorsavio.lib.base.activity.BaseStatusActivity;

/**
 * Picks which stores the store map shows. The chosen row's result code (1 all stores, 2 valid,
 * 3 blank, 4 lost points: store_type "1", "2" and "3") goes back to StoreMapActivity.
 */
public class StoreListActivity extends BaseStatusActivity {

    private static final String[] FILTERS = {"全部终端", "有效点终端", "空白点终端", "流失点终端"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, FILTERS));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(position + 1);
                finish();
            }
        });
        setContentView(listView);
    }
}
