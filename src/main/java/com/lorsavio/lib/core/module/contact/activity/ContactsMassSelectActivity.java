/*
 * Lets the user pick contacts from the local t_address_book table and then either returns the
 * picks to the caller or opens an SMS composer addressed to them. The intent extra "type" decides
 * which rows are listed: the whole address book for TYPE_ALL and TYPE_SELECT, or its join with
 * commoncontacts for TYPE_COMMON. That choice applies both to the initial load in initUI and to
 * every search query. Picks are kept twice through addMassInfo and delMassInfo: in massInfoMap,
 * keyed by contact id and returned for ALL and COMMON, and in massInfos, kept in pick order and
 * used as the SMS recipient list for SELECT.
 */
package com.lorsavio.lib.core.module.contact.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.ContactsInfo;

import app.contacts.ui.ContactsMassSelectAdapter;
import app.info.CommonTools;
import app.resid.AppResourceIds;
import app.resid.AttrIds;
import app.resid.DrawableIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录联系人多选：返回选中的联系人，或向选中的联系人群发短信。
 */
public class ContactsMassSelectActivity extends BaseStatusActivity 
{
	
	/**
	 * Read from the "type" extra and defaults to 0 when the extra is absent. 0 matches no TYPE_
	 * value, so initUI only logs, the list stays empty and the "no contacts" alert is shown.
	 */
	private int type;
	/**
	 * Callers pass one of these values (1, 2 or 3) as the "type" extra; submit, search and the
	 * initial load all branch on it.
	 */
	public static int TYPE_ALL = 1;
	public static int TYPE_COMMON = 2;
	public static int TYPE_SELECT = 3;
	private ImageView backView;
	private Button submitButton;
	private EditText searchEdit;
	private ListView listView;
	private ContactsMassSelectAdapter adapter;
	private List<ContactsInfo> contacts = new ArrayList<ContactsInfo>();
	/**
	 * Keyed by id, so adding the same contact twice leaves one map entry but two list entries.
	 * delMassInfo then removes only the first matching list entry.
	 */
	private Map<String,ContactsInfo> massInfoMap = new HashMap<String,ContactsInfo>();
	private List<ContactsInfo> massInfos = new ArrayList<ContactsInfo>();
	
	/**
	 * 方法描述：添加群发成员
	 */
	public void addMassInfo(ContactsInfo info)
	{
		massInfoMap.put(info.getId(),info);
		massInfos.add(info);
	}
	
	/**
	 * 方法描述：删除群发成员
	 */
	public void delMassInfo(ContactsInfo info)
	{
		massInfoMap.remove(info.getId());
		massInfos.remove(info);
	}
	
	@Override
	public void back() 
	{
		this.finish();
	    // Runs after finish() so that the closing screen slides out to the right.
	    this.overridePendingTransition(AttrIds.pushRightIn, AttrIds.pushRightOut);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(AppResourceIds.activityContactsMassSelect);
	    type = getIntent().getIntExtra("type",0);
		initUI();
	}
	
	private void initUI() 
	{
		backView = (ImageView) findViewById(DrawableIds.backButton);
		submitButton = (Button) findViewById(DrawableIds.reportImageView);
		searchEdit = (EditText) findViewById(DrawableIds.searchEdit);
		listView = (ListView) findViewById(DrawableIds.listView);
		
		backView.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				back();
			}
		});
		
		submitButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// In these modes the picks go back to the caller as a DataInfo under "datainfo"
				// with RESULT_OK; an empty map gets an alert instead.
				if(type == TYPE_ALL || type == TYPE_COMMON)
				{
					if(massInfoMap.isEmpty())
					{
						CommonTools.alert(ContactsMassSelectActivity.this, "请选择联系人！",2);
					}
					else
					{
						Intent intent = new Intent();
	                	DataInfo info = new DataInfo();
	                    info.setMap(massInfoMap);
	                    intent.putExtra("datainfo", info);
	                    setResult(RESULT_OK, intent);
	                    back();
					}
				}
				else if(type == TYPE_SELECT)
				{
					// Caller-supplied text that becomes the SMS body.
					String contInfo = getIntent().getStringExtra("contInfo");
					// Only 1 to 100 recipients are accepted; anything outside that range gets an
					// alert and nothing is sent.
					if(massInfos.size()<1)
					{
						CommonTools.alert(ContactsMassSelectActivity.this, "请选择联系人！",2);
						return;
					}
					else if(massInfos.size()>100)
					{
						CommonTools.alert(ContactsMassSelectActivity.this, "选择的人数过多，请重新选择！",2);
						return;
					}
					StringBuilder sb = new StringBuilder();
					for(int i=0;i<massInfos.size();i++)
					{
						sb.append(massInfos.get(i).getMobphonenum()+",");
					}
					// Drops the trailing comma left by the loop, so "a,b," becomes "a,b". This
					// step can run because size is at least 1 here.
					sb.setLength(sb.length() - 1);
					// A smsto: URI with ACTION_SENDTO opens a messaging app addressed to every
					// listed number, with sms_body prefilled.
					Uri uri = Uri.parse("smsto:"+sb.toString()); 
					Intent it = new Intent(Intent.ACTION_SENDTO, uri); 
					it.putExtra("sms_body", contInfo); 
					startActivity(it); 
				}
			}
		});
		
		searchEdit.addTextChangedListener(new TextWatcher() 
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				// subs is just the newly inserted segment. A query runs on deletions (count 0) or
				// when the inserted text is not blank, so typing a lone space does not re-query.
				String subs = s.toString().substring(start, start + count).trim();
				if(count==0 || !TextUtils.isEmpty(subs)) 
				{
					String sql = "select * from t_address_book c where c.name like ? or c.mobilephone like ?";
					String[] param = null;
					// The whole trimmed field text, not only the inserted part, is wrapped as
					// %text% for both the name and mobile LIKE clauses. For example, " zh " gives
					// "%zh%".
					param = new String[]{"%" + s.toString().trim() + "%","%" + s.toString().trim() + "%"};
					if(type == TYPE_ALL)
					{
						sql = "select * from t_address_book c where c.name like ? or c.mobilephone like ?";
					}
					else if(type == TYPE_COMMON)
					{
						sql = "select c1.* from t_address_book c1,commoncontacts c2 where c1.id = c2.id and (c1.name like ? or c1.mobilephone like ?)";
					}
					else if(type == TYPE_SELECT)
					{
						sql = "select * from t_address_book c where c.name like ? or c.mobilephone like ?";
					}
					else
					{
						log("类型异常： "+type);
						sql = "";
					}
					// The list and adapter are rebuilt on each search, but massInfoMap and
					// massInfos are not cleared, so earlier picks survive filtering.
					contacts = Database.queryList(ContactsMassSelectActivity.this, ContactsInfo.class,sql , param);
			        adapter = new ContactsMassSelectAdapter(ContactsMassSelectActivity.this, contacts);
			    	listView.setAdapter(adapter);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		// Initial unfiltered load, using the same type-to-table mapping as the search.
		if(type == TYPE_ALL)
	    {
	    	contacts = Database.queryList(ContactsMassSelectActivity.this, ContactsInfo.class,"select * from t_address_book", null);
	    }
	    else if(type == TYPE_COMMON)
	    {
			contacts = Database.queryList(ContactsMassSelectActivity.this, ContactsInfo.class,"select c1.* from t_address_book c1,commoncontacts c2 where c1.id = c2.id", null);
	    }
	    else if(type == TYPE_SELECT)
	    {
	    	contacts = Database.queryList(ContactsMassSelectActivity.this, ContactsInfo.class,"select * from t_address_book", null);
	    }
	    else
	    {
	    	log("类型异常： "+type);
	    }
	    
	    // The adapter is still set when the result is empty, so the list shows no rows after the
	    // alert.
	    if(contacts.isEmpty())
	    {
	    	CommonTools.alert(this, "没有联系人信息！", 2);
	    }
	    adapter = new ContactsMassSelectAdapter(ContactsMassSelectActivity.this, contacts);
	    listView.setAdapter(adapter);
	}

}
