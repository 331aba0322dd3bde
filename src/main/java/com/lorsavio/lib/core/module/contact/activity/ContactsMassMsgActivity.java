/*
 * Lets the user build a list of contacts and send one SMS or one email to all of them through the
 * system's SENDTO intents. The title-right icon opens ContactsMassSelectActivity for result,
 * passing on the type extra this screen was launched with, and onActivityResult merges the
 * returned contacts into selectedContacts, skipping ids already present. ContactsMassMsgAdapter
 * shows that same list, and delItem removes entries from it by index. Sending needs between 1 and
 * 100 contacts.
 */
package com.lorsavio.lib.core.module.contact.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.ContactsInfo;

import app.contacts.ui.ContactsMassMsgAdapter;
import app.info.CommonTools;
import app.resid.AppResourceIds;
import app.resid.AttrIds;
import app.resid.DrawableIds;
import app.util.DebugLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContactsMassMsgActivity extends BaseStatusActivity{
	
	private ListView contactListView;
	private TextView sendMailButton;
	private TextView sendSmsButton;
	private ImageView backButton;
	private ImageView addButton;
	private BaseAdapter contactAdapter;
	private final String TAG = "ContactsMassMsgActivity";
	
	/**
	 * The adapter holds this same list, so each change here needs notifyDataSetChanged to show.
	 */
	private List selectedContacts = new ArrayList();
	private int type;

	//点击事件监听
	View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (v.getId() == DrawableIds.back_icon) {
				back();
			}else if (v.getId() == DrawableIds.title_right_icon) {
				//进入联系人选择界面
				Intent intent = new Intent(ContactsMassMsgActivity.this, ContactsMassSelectActivity.class);
				intent.putExtra("type", type);
				startActivityForResult(intent, 1);
				overridePendingTransition(AttrIds.open_enter, AttrIds.open_exit);
			}else if (v.getId() == DrawableIds.cmm_send_sms) {
				// Rejects an empty list and more than 100 contacts; the mail branch applies the
				// same limits.
				if (selectedContacts.size()<1) {
					CommonTools.alert(ContactsMassMsgActivity.this, "请选择联系人！", 2);
				}else if (selectedContacts.size()>100) {
					CommonTools.alert(ContactsMassMsgActivity.this, "选择的人数过多，请重新选择！", 2);
				}else {
					StringBuilder builder = new StringBuilder();
					for (int i = 0; i < selectedContacts.size(); i++) {
						ContactsInfo contavtsInfo = (ContactsInfo) selectedContacts.get(i);
						builder.append(contavtsInfo.getMobphonenum()	+",");
					}
					// Drops the trailing comma; for example, two contacts with numbers a and b
					// give "smsto:a,b".
					builder.setLength(builder.length()-1);
					Uri uri=Uri.parse("smsto:"+builder.toString());   
					Intent it = new Intent(Intent.ACTION_SENDTO, uri);   
					startActivity(it);  
				}
			}else if (v.getId() == DrawableIds.cmm_send_mail) {
				if (selectedContacts.size()<1) {
					CommonTools.alert(ContactsMassMsgActivity.this, "请选择联系人！", 2);
				}else if (selectedContacts.size()>100) {
					CommonTools.alert(ContactsMassMsgActivity.this, "选择的人数过多，请重新选择！", 2);
				}else {
					StringBuilder builder = new StringBuilder();
					for (int i = 0; i < selectedContacts.size(); i++) {
						ContactsInfo contavtsInfo = (ContactsInfo) selectedContacts.get(i);
						// Mailboxes are joined with commas, in the same way as the phone numbers.
						builder.append(contavtsInfo.getMailbox() +",");
					}
					builder.setLength(builder.length()-1);
					// If no app handles mailto, startActivity throws ActivityNotFoundException,
					// which is caught here and shown to the user as an alert.
					try {
						Uri uri=Uri.parse("mailto:"+builder.toString());   
						Intent it = new Intent(Intent.ACTION_SENDTO, uri);   
						startActivity(it);  
					} catch (Exception e) {
						e.printStackTrace();
						DebugLog.log(TAG, "没有邮箱软件！");
						CommonTools.alert(ContactsMassMsgActivity.this, "您还没有安装邮箱软件！", 2);
					}

				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResourceIds.activity_contacts_mass_msg);
		
		// Defaults to 0 when the extra is absent, and is forwarded unchanged to the selection
		// screen.
		type = getIntent().getIntExtra("type", 0);
		initUI();
	}

	private void initUI() {
		
		TextView tabContText = (TextView) findViewById(DrawableIds.title_text);
		sendSmsButton = (TextView) findViewById(DrawableIds.cmm_send_sms);
		sendMailButton = (TextView) findViewById(DrawableIds.cmm_send_mail);
		backButton  = (ImageView) findViewById(DrawableIds.back_icon);
		addButton = (ImageView) findViewById(DrawableIds.title_right_icon);
		contactListView = (ListView) findViewById(DrawableIds.contact_list);
		
		tabContText.setText("群发");
		
		backButton.setOnClickListener(clickListener);
		addButton.setOnClickListener(clickListener);
		sendSmsButton.setOnClickListener(clickListener);
		sendMailButton.setOnClickListener(clickListener);
				
		//生成适配器
		contactAdapter = new ContactsMassMsgAdapter(this, AppResourceIds.item_contacts_mass_msg, selectedContacts);
		contactListView.setAdapter(contactAdapter);
	}
	
	@Override
	public void back(){
		finish();
		this.overridePendingTransition(AttrIds.close_enter, AttrIds.close_exit);
	}
	//删除选中的联系人
	public void delItem(int index)
	{
		// The index must lie within the list; the adapter is notified so the removed row
		// disappears.
		selectedContacts.remove(index);
		contactAdapter.notifyDataSetChanged();

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code is accepted; on RESULT_OK, each value in the "datainfo" parcelable's
		// map is cast to ContactsInfo.
		if (resultCode == Activity.RESULT_OK) {
			DataInfo dataInfo = (DataInfo)data.getParcelableExtra("datainfo");
			Iterator iterator = dataInfo.getMap().values().iterator();

			while(iterator.hasNext()) {
				ContactsInfo info = (ContactsInfo)iterator.next();
				boolean flag = false;
				for (int i = 0; i < selectedContacts.size(); i++) {
					ContactsInfo contactsInfo = (ContactsInfo) selectedContacts.get(i);
					// A linear id check against the current list, so a contact already selected is
					// never added twice; new ones are appended in the map's value order.
					if (info.getId().equals(contactsInfo.getId())) {
						flag = true;
						break;
					}
				}
				
				if (!flag) {
					selectedContacts.add(info);
				}
			}
			
			contactAdapter.notifyDataSetChanged();
		}else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
}
