/*
 * Lets the user pick one goods record from a local database and hands the choice back to the
 * calling activity. The launching Intent supplies a table name, or a full SQL query when no table
 * is given, along with a display name and a flag that controls the type button. initUI loads every
 * matching row into the parallel idList and nameList, shows the names in a single-choice list, and
 * reloads them as the search text changes. Picking a row, either in the main list or in the dialog
 * opened by showGoodsPicker, sets result code 1106 with the "infoid" and "infoname" extras and
 * closes the screen. goBack instead returns an empty id.
 */
package com.lorsavio.lib.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.GoodsInfo;

import adapter.GoodsTypeAdapter;
import app.info.CommonTools;
import app.res2.AttrRes2;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.res2.StyleRes2;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectWithDetailActivity extends  BaseStatusActivity
{
	private ListView listView;
	/**
	 * Extra keys for the returned id and name. goBack and the dialog write the same literal
	 * strings rather than these fields, so a change here must be mirrored there.
	 */
	public static String infoIdKey="infoid";
	public static String  infoNameKey="infoname";
	private String tabName;
	private String sqlQuery;
	private String selectedName;
	private String selectedId;
	/**
	 * Rows from the initial load in initUI, which the type button hands to showGoodsPicker. The
	 * search watcher in initUI leaves this field alone because it fills a local variable of the
	 * same name.
	 */
	private List goodsList;
	private ArrayAdapter adapter;
	private String displayName;
	private SingleSelectWithDetailActivity self=this;
	
	private GoodsTypeAdapter fAdapter;
	private boolean buttonVisible;
	private Dialog dialog;
	/**
	 * Rows currently shown in the picker dialog. Click positions index into this list, so it is
	 * reassigned and a new adapter is set whenever the dialog's search reloads.
	 */
	private List filterGoodsList; 
	
	/**
	 * Parallel lists: entry i of idList is the id of the row named by entry i of nameList.
	 * nameList backs adapter, so both lists are cleared and refilled in place rather than
	 * replaced.
	 */
	final List idList = new ArrayList();
	final List nameList = new ArrayList();
	
	/**
	 * Returns result 1106 with an empty id and a placeholder prompt as the name, then closes
	 * through back().
	 */
	private void goBack()
	{
		Bundle b = new Bundle();
		b.putString("infoid", "");
		b.putString("infoname", "点击选择");

		Intent intent = new Intent();
		intent.putExtras(b);

		setResult(1106, intent);

		this.back();
	}
	
	private void initUI()
	{
		listView=(ListView) findViewById(DrawableRes2.select_list);
		Button btn=(Button) findViewById(DrawableRes2.type_button);
		Button backBtn=(Button) findViewById(DrawableRes2.back_button);
		EditText searchGoods=(EditText) findViewById(DrawableRes2.search_edit);
		LinearLayout searchGoodsImg=(LinearLayout) findViewById(DrawableRes2.search_layout);
		LinearLayout clearBtn = (LinearLayout) findViewById(DrawableRes2.clear_layout);
		Intent intent=getIntent();
		// When the launcher omits isBtnShow, it defaults to false, which hides the type button.
		buttonVisible = intent.getBooleanExtra("isBtnShow", false);
		tabName = getIntent().getStringExtra("tabname");
		sqlQuery = getIntent().getStringExtra("sql");
		displayName = getIntent().getStringExtra("name");
		if(buttonVisible)
		{
			btn.setVisibility(View.VISIBLE);
			btn.setText("类型信息");
		}
		else
		{
			btn.setVisibility(View.GONE);
		}
		
		btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0) {
				showGoodsPicker(goodsList);
			}
		});
		
		searchGoodsImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
		
		clearBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
		
		searchGoods.addTextChangedListener(new TextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                    // count characters were inserted at start. If the insertion is only
                    // whitespace, the trimmed filter is unchanged and the reload is skipped.
                    // Typing a space after "ab" gives start 2, count 1 and an empty temp, so the
                    // method returns. A deletion has count 0 and always reloads.
                    String temp = s.toString().substring(start, start + count).trim();
                    if((count != 0) && TextUtils.isEmpty(temp))
                    {
                        return;
                    }
                    // Single-choice state is cleared because positions are about to refer to
                    // different rows.
                    listView.clearChoices();
                    idList.clear();
                    nameList.clear();
                    List goodsList = null;
                    // Same source choice as the initial load. The sql extra has " and name like ?"
                    // appended, so it must already contain a WHERE condition.
                    if(tabName != null)
                		goodsList = Database.queryList(SingleSelectWithDetailActivity.this.self, GoodsInfo.class, "select * from " + tabName + " where name like ?", new String[] { "%" + s.toString().trim() + "%" });
                    else
                    	goodsList = Database.queryList(SingleSelectWithDetailActivity.this.self, GoodsInfo.class, sqlQuery + " and name like ?", new String[] { "%" + s.toString().trim() + "%" });
                    for(int i = 0; i < goodsList.size(); i++)
                    {
                        GoodsInfo goodsInfo = (GoodsInfo)goodsList.get(i);
                        idList.add(goodsInfo.getId());
                        nameList.add(goodsInfo.getName());
                    }

                    // Notifying is enough because nameList is the same list the adapter was built
                    // with.
                    adapter.notifyDataSetChanged();
            }
        });
		
		
		
		// Initial load with no filter. An empty result shows an alert naming displayName and hides
		// the type button regardless of isBtnShow.
		if(tabName != null)
		{
			String sql = "select * from " + tabName;
			goodsList=Database.queryList(this, GoodsInfo.class, sql, null);
		}
			else
			goodsList = Database.queryList(this, GoodsInfo.class, sqlQuery, null);
		if(goodsList.isEmpty())
		{
			CommonTools.alert(this, " 未发现" + displayName + "数据 ", 2);
			btn.setVisibility(View.GONE);
		}
		else
		if(buttonVisible)
			btn.setVisibility(View.VISIBLE);
		else
			btn.setVisibility(View.GONE);
		
		for(int i=0;i<goodsList.size();i++)
		{
			GoodsInfo name=(GoodsInfo) goodsList.get(i);
			idList.add(name.getId());
			nameList.add(name.getName());
		}
		// The adapter keeps a reference to nameList, which the search watcher later refills.
		adapter=new ArrayAdapter(this, LayoutRes.select_list_item, nameList);
		listView.setAdapter(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// position indexes idList and nameList directly because the adapter shows nameList in
		// order.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				selectedName=nameList.get(position).toString();
				selectedId=idList.get(position).toString();
				Bundle b=new Bundle();
				b.putString(infoIdKey, selectedId);
				b.putString(infoNameKey, selectedName);
				Intent intent=new Intent();
				intent.putExtras(b);
				setResult(1106, intent);
				
				SingleSelectWithDetailActivity.this.back();
				
			}
		});
	}

	/**
	 * Opens a dialog that lists the given rows through GoodsTypeAdapter and has its own search
	 * box; the inflated layout's type button is hidden. A row click returns the same result as the
	 * main list. The dialog's back button only dismisses the dialog and leaves this screen open.
	 */
	private void showGoodsPicker(final List list)
	{
		filterGoodsList = list;
		final LayoutInflater inflater = LayoutInflater.from(this);
        final View v1 = inflater.inflate(LayoutRes.select_dialog, null);
        ListView listView = (ListView)v1.findViewById(DrawableRes2.select_list);
        Button btn=(Button) v1.findViewById(DrawableRes2.type_button);
        Button backBtn=(Button) v1.findViewById(DrawableRes2.back_button);
        EditText searchGoods=(EditText) v1.findViewById(DrawableRes2.search_edit);
        btn.setVisibility(View.GONE);
        
        backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		fAdapter = new GoodsTypeAdapter(self, filterGoodsList);
        listView.setAdapter(fAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id)
            {
            	selectedName = ((GoodsInfo)filterGoodsList.get(position)).getName();
                selectedId = ((GoodsInfo)filterGoodsList.get(position)).getId();
                dialog.dismiss();
                Bundle b = new Bundle();
                b.putString("infoid", selectedId);
                b.putString("infoname", selectedName);

                Intent intent = new Intent();
                intent.putExtras(b);

                setResult(1106, intent);

                SingleSelectWithDetailActivity.this.back();
            }
        });
        searchGoods.addTextChangedListener(new TextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                    // Same whitespace-only insertion check as the main search.
                    String temp = s.toString().substring(start, start + count).trim();
                    if((count != 0) && TextUtils.isEmpty(temp))
                    {
                        return;
                    }
                    // Filtering in the dialog queries the tabName table, or the "sql" extra when no
                    // table is given, with the trimmed text as a LIKE pattern.
                    if(tabName != null)
                        filterGoodsList = Database.queryList(SingleSelectWithDetailActivity.this.self, GoodsInfo.class, "select * from " + tabName + " where name like ?", new String[] { "%" + s.toString().trim() + "%" });
                    else
                        filterGoodsList = Database.queryList(SingleSelectWithDetailActivity.this.self, GoodsInfo.class, sqlQuery + " and name like ?", new String[] { "%" + s.toString().trim() + "%" });
                    // A new adapter is built instead of notifying because filterGoodsList now
                    // points to a different list.
                    fAdapter = new GoodsTypeAdapter(SingleSelectWithDetailActivity.this.self, filterGoodsList);
                    listView.setAdapter(fAdapter);
            }
        });
        dialog = new Dialog(self, StyleRes2.dialog_style);
        dialog.show();
        // The window background is made transparent so only the inflated layout's own background
        // shows.
        Window win = dialog.getWindow();
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));        
        dialog.setContentView(v1);
	}
	
	/**
	 * Every exit in this class goes through here, which finishes the activity and plays exit_anim
	 * as the closing animation.
	 */
	@Override
    public void back()
    {
        this.finish();
        overridePendingTransition(0, AttrRes2.exit_anim);
    }
	
	/**
	 * The layout must be set before initUI looks up its views.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.single_select_with_detail);
        initUI();
    }
	
	/**
	 * Hardware back goes through goBack so the caller still receives result 1106. Other keys
	 * return false without calling super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch(keyCode)
        {
            case KeyEvent.KEYCODE_BACK: 
                goBack();
                return true;
        }
        return false;
    }
}
