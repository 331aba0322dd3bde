/*
 * Edits the user's own address-book entry, received as a serialized ContactsInfo under
 * "contactsInfo". initData copies the entry into string fields, and initUI shows them. Submit
 * calls submitUpdate, which sends an UPDATE_FORM_DATA request for model address_book through
 * WorkLogic.uploadBinary, adding a new portrait file if one was chosen. On success, ResultHandler
 * calls doWhenSucc, which writes the edits into t_address_book and copies the portrait into the
 * app's external "portrait" directory. Request code 15 returns a sex choice from
 * InfoSelectActivity; all other activity results go to picView.
 */
package com.lorsavio.lib.core.module.contact.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.lib.activity.InfoSelectActivity;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.ContactsInfo;
import com.lorsavio.lib.base.domain.FileDetailInfo;
import com.lorsavio.lib.view.PicUpdateView;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.resid.AppResourceIds;
import app.resid.AttrIds;
import app.resid.DrawableIds;
import app.util.FileUtils;
import app.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 通讯录本人信息修改。
 */
public class ContactsUpdateActivity extends BaseStatusActivity implements RequestSuccListener 
{
	private TextView titleView;
	private EditText cornetEdit,professionEdit,phoneEdit,mailEdit,qqEdit;
	private TextView deptView,nameView,sexView,mobileView;
	private PicUpdateView picView;
	/**
	 * Snapshot of the passed entry; submitUpdate replaces imgId when a new picture is attached.
	 */
	private String cornet,deptName,name,sex,profession,mobile,phone,mail,qq,imgId,imgIds;
	private ContactsInfo contactsInfo;
	/**
	 * Set either from the picker's "infoid" result or by mapping the sex label in submitUpdate.
	 */
	private String sexId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(AppResourceIds.activityContactsUpdate);
		initData();
		initUI();
	}
	
	private void initData() 
	{
		try 
		{
			// If the extra is missing, the getter call throws, the exception is caught and
			// printed, and the string fields stay null.
			contactsInfo = (ContactsInfo) getIntent().getSerializableExtra("contactsInfo");
			cornet = contactsInfo.getCornet();
			deptName = contactsInfo.getDeptname();
			name = contactsInfo.getName();
			sex = contactsInfo.getSex();
			profession = contactsInfo.getProfession();
			mobile = contactsInfo.getMobphonenum();
			phone = contactsInfo.getPhonenum();
			mail = contactsInfo.getMailbox();
			qq = contactsInfo.getQqnum();
			imgIds = contactsInfo.getImgids();
			imgId = contactsInfo.getImgid();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	private void initUI() 
	{
		try 
		{
			ImageView backView = (ImageView) findViewById(DrawableIds.backButton);
			titleView = (TextView) findViewById(DrawableIds.titleView);
			cornetEdit = (EditText) findViewById(DrawableIds.cornetEdit);
			LinearLayout cornetLayout = (LinearLayout) findViewById(DrawableIds.cornetLayout);
			deptView = (TextView) findViewById(DrawableIds.deptView);
			nameView = (TextView) findViewById(DrawableIds.nameView);
			sexView = (TextView) findViewById(DrawableIds.sexView);
			professionEdit = (EditText) findViewById(DrawableIds.professionEdit);
			mobileView = (TextView) findViewById(DrawableIds.mobileView);
			phoneEdit = (EditText) findViewById(DrawableIds.phoneEdit);
			mailEdit = (EditText) findViewById(DrawableIds.mailEdit);
			qqEdit = (EditText) findViewById(DrawableIds.qqEdit);
			picView = (PicUpdateView) findViewById(DrawableIds.picView);
			ImageView submitView = (ImageView) findViewById(DrawableIds.reportImageView);
			
			titleView.setText("个人信息修改");
			backView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					back();
				}
			});
			// An empty cornet hides its row, leaving cornetEdit empty, so submitUpdate sends ""
			// for it.
			if(StringUtils.isEmpty(cornet))
			{
				cornetLayout.setVisibility(View.GONE);
			}
			else
			{
				cornetEdit.setText(cornet);
			}
			deptView.setText(StringUtils.isEmpty(deptName)?"":deptName);
			nameView.setText(StringUtils.isEmpty(name)?"":name);
			// "点击选择" marks "no sex chosen"; submitUpdate and onActivityResult both compare against
			// this exact text.
			sexView.setText(StringUtils.isEmpty(sex)==true?"点击选择":sex);
			professionEdit.setText(StringUtils.isEmpty(profession)?"":profession);
			mobileView.setText(StringUtils.isEmpty(mobile)?"":mobile);
			phoneEdit.setText(StringUtils.isEmpty(phone)?"":phone);
			mailEdit.setText(StringUtils.isEmpty(mail)?"":mail);
			qqEdit.setText((StringUtils.isEmpty(qq)==true)?"":qq);
			// A clickable picView lets the user choose a new image; its result comes back through
			// the else branch of onActivityResult.
			picView.setOnClickable(true);
			picView.setImgView(imgIds,imgId,0);
			
			submitView.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// The wait dialog opened here is closed in doWhenSucc.
					showWaitDialog("数据提交中",true);
					submitUpdate();
				}
			});
			
			sexView.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// Request code 15 must match the check in onActivityResult.
					selectDataInfo("sex_info",15,"性别");
				}
			});
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	private void submitUpdate() 
	{
		try 
		{
			JSONObject json = new JSONObject();
			JSONObject d = new JSONObject();
			JSONObject values = new JSONObject();
			// Builds {"code":"UPDATE_FORM_DATA","value":{"model":"address_book","values":{...}}}.
			// d and values are nested before they are filled, which works because org.json stores
			// the object references, so later puts still appear in json.
			json.put("code","UPDATE_FORM_DATA");
			json.put("value",d);
			
			d.put("model", "address_book");
			d.put("values", values);
			
			values.put("id", contactsInfo.getId());
			// Non-blank name, phone and email are sent trimmed; mobile, cornet, qq and profession
			// are sent as typed. Blank fields are sent as "".
			values.put("name", StringUtils.isEmpty(nameView.getText().toString().trim())==true?"":nameView.getText().toString().trim());
			values.put("mobilephone", StringUtils.isEmpty(mobileView.getText().toString().trim())==true?"":mobileView.getText().toString());
			values.put("phone", StringUtils.isEmpty(phoneEdit.getText().toString().trim())==true?"":phoneEdit.getText().toString().trim());
			values.put("cornet", StringUtils.isEmpty(cornetEdit.getText().toString().trim())==true?"":cornetEdit.getText().toString());
			values.put("email", StringUtils.isEmpty(mailEdit.getText().toString().trim())==true?"":mailEdit.getText().toString().trim());
			values.put("qq", StringUtils.isEmpty(qqEdit.getText().toString().trim())==true?"":qqEdit.getText().toString());
			if(sexView.getText().toString().equals("点击选择"))
			{
				sexId = "";
			}
			// Maps the label to the server id: "男" gives "2", "女" gives "3" and the placeholder
			// gives "". Any other label keeps the sexId last set by the picker.
			if(sexView.getText().toString().equals("点击选择"))
			{
				sexId = "";
			}
			else if(sexView.getText().toString().equals("男"))
			{
				sexId = "2";
			}
			else if(sexView.getText().toString().equals("女"))
			{
				sexId = "3";
			}
			values.put("sexid", sexId);
			values.put("profession", StringUtils.isEmpty(professionEdit.getText().toString().trim())==true?"":professionEdit.getText().toString());
			
			// The file and imgid go into the request only when picView holds an existing file.
			// Otherwise files stays empty and imgid is left out.
			File f = picView.getFile();
			List<FileDetailInfo> files = new ArrayList<FileDetailInfo>();
			FileDetailInfo fInfo = new FileDetailInfo();
			if(f!=null && f.exists()==true)
			{
				fInfo.initFile(f);
				files.add(fInfo);
				// The unique name becomes imgId, which is then used as the server imgid, the local
				// imgid column and the portrait file name in doWhenSucc.
				imgId = fInfo.getUniqueName();
				System.out.println("imgidnamesssss"+imgId);
				values.put("imgid", imgId);
			}
			// Passing this as the ResultHandler listener routes a successful response to
			// doWhenSucc.
			WorkLogic.uploadBinary(this,"NI_MOBILE",json, files, new ResultHandler(this, this,false, true));
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Mirrors the editable fields into t_address_book. The sex column gets the displayed label,
	 * not sexId, and name and mobile are not written.
	 */
	private boolean updateDatabase() 
	{
		String newPhone = phoneEdit.getText().toString().trim();
		String newCornet = cornetEdit.getText().toString().trim();
		String newEmail = mailEdit.getText().toString().trim();
		String newQQ = qqEdit.getText().toString().trim();
		String newProfession = professionEdit.getText().toString().trim();
		
		String sql = "update t_address_book set sex =?,profession=?,phone=?,email=?,qq=?,cornet=?,imgid=? where id=?";
		return Database.execSql(this, sql, new Object[]{sexView.getText().toString().trim(),newProfession,newPhone,newEmail,newQQ,newCornet,imgId,contactsInfo.getId()});
	}
	
	private void selectDataInfo(String tabname,int requestCode,String infoName) 
	{
		Intent intent = new Intent(ContactsUpdateActivity.this, InfoSelectActivity.class);
		intent.putExtra("isBtnShow", false); 
		intent.putExtra("tabname", tabname);
		intent.putExtra("infoname", infoName);
		startActivityForResult(intent,requestCode);
		ContactsUpdateActivity.this.overridePendingTransition(AttrIds.pushLeftIn, AttrIds.pushLeftOut);
	}

	@Override
	public void doWhenSucc(String json) 
	{
		closeWaitDialog();
		updateDatabase();
		File file = picView.getFile();
		// The portrait is stored under the app's external "portrait" directory, using imgId as the
		// file name.
		String parthDir = getExternalFilesDir("portrait").getPath();
		File toFile = new File(parthDir + "/" + imgId);
		try 
		{
			if (!toFile.exists()) 
			{
				toFile.createNewFile();
			}
			FileUtils.copyFile(file, toFile);
		} catch (IOException e) 
		{
			e.printStackTrace();
		}
		CommonTools.alert(this, "数据修改成功.", 1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A code-15 result carries the chosen label ("infoname") and id ("infoid"). Null data, as
		// when the picker closes with no result, leaves the current sex unchanged.
		if(requestCode == 15)
		{
			super.onActivityResult(requestCode, resultCode, data);
			if(data == null)
			{
				return;
			}
			String infoName = data.getStringExtra("infoname");
			sexId = data.getStringExtra("infoid");
			sexView.setText(StringUtils.isEmpty(infoName)?"点击选择":infoName);
		}
		else
		{
			picView.onActivityResult(requestCode, resultCode, data);
		}
	}
}
