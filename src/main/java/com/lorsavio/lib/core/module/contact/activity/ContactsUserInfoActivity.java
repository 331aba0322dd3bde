/*
 * Shows, read-only, the t_address_book row whose mobilephone equals MyApplication.getMobile().
 * initData must run before initUI, because initUI displays the string fields that initData fills.
 * The update button packs those fields into a ContactsInfo, starts ContactsUpdateActivity with it
 * under "contactsInfo", and finishes this screen.
 */
package com.lorsavio.lib.core.module.contact.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.ContactsInfo;
import com.lorsavio.lib.view.PicUpdateView;

import app.info.CommonTools;
import app.resid.AppResourceIds;
import app.resid.DrawableIds;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 通讯录本人信息显示。
 */
public class ContactsUserInfoActivity extends BaseStatusActivity 
{
	private TextView titleView;
	private EditText cornetEdit,sexEdit,professionEdit,phoneEdit,mailEdit,qqEdit;
	private TextView deptView,nameView,mobileView;
	private PicUpdateView picView;
	/**
	 * Each row is a map from column name to value; only the first row is used.
	 */
	private List<Map<String,String>> records = new ArrayList<Map<String,String>>();
	private String cornet,deptName,name,sex,profession,mobile,phone,mail,qq,userId,imgId,imgIds;
	private SharedPreferences preferences;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(AppResourceIds.activityContactsUserInfo);
		initData();
		initUI();
	}
	
	private void initData() 
	{
		try 
		{
			preferences = PreferenceManager.getDefaultSharedPreferences(this);
			records = Database.execQuery(this, "select * from t_address_book where mobilephone=?", new String[]{MyApplication.getMobile()});
			// With no matching row, the screen alerts and calls back(). initData then returns, and
			// onCreate still runs initUI with every field null.
			if(records.isEmpty())
			{
				CommonTools.alert(this, "当前个人信息为空", 2);
				back();
				return;
			}
			// Map keys are t_address_book column names (email, qq, phone, mobilephone); at the
			// update button they go to ContactsInfo setters with different names.
			userId = records.get(0).get("id");
			cornet = records.get(0).get("cornet");
			deptName = records.get(0).get("deptname");
			name = records.get(0).get("name");
			sex = records.get(0).get("sex");
			profession = records.get(0).get("profession");
			mobile = records.get(0).get("mobilephone");
			phone = records.get(0).get("phone");
			mail = records.get(0).get("email");
			qq = records.get(0).get("qq");
			imgId = records.get(0).get("imgid");
			imgIds = records.get(0).get("imgids");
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
			sexEdit = (EditText) findViewById(DrawableIds.sexView);
			// Making the fields non-focusable keeps them from being edited, so this screen only
			// displays data.
			sexEdit.setFocusable(false);
			professionEdit = (EditText) findViewById(DrawableIds.professionEdit);
			professionEdit.setFocusable(false);
			mobileView = (TextView) findViewById(DrawableIds.mobileView);
			phoneEdit = (EditText) findViewById(DrawableIds.phoneEdit);
			phoneEdit.setFocusable(false);
			mailEdit = (EditText) findViewById(DrawableIds.mailEdit);
			mailEdit.setFocusable(false);
			qqEdit = (EditText) findViewById(DrawableIds.qqEdit);
			qqEdit.setFocusable(false);
			picView = (PicUpdateView) findViewById(DrawableIds.picView);
			Button updateView = (Button) findViewById(DrawableIds.updateView);
			ImageView submitView = (ImageView) findViewById(DrawableIds.reportImageView);
			
			// INVISIBLE hides the submit icon but keeps its space in the layout.
			submitView.setVisibility(View.INVISIBLE);
			titleView.setText("个人信息");
			backView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					back();
				}
			});
			
			updateView.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// The ContactsInfo is built from the values loaded in initData, not from the
					// on-screen text. ContactsUpdateActivity reads it back in its initData.
					ContactsInfo infoStr = new ContactsInfo();
					infoStr.setId(userId);
					infoStr.setName(name);
					infoStr.setSex(sex);
					infoStr.setDeptname(deptName);
					infoStr.setMobphonenum(mobile);
					infoStr.setProfession(profession);
					infoStr.setPhonenum(phone);
					infoStr.setMailbox(mail);
					infoStr.setQqnum(qq);
					infoStr.setCornet(cornet);
					infoStr.setImgids(imgIds);
					infoStr.setImgid(imgId);
					Intent intent = new Intent(ContactsUserInfoActivity.this, ContactsUpdateActivity.class);
					intent.putExtra("contactsInfo", infoStr);
					startActivity(intent);
					finish();
				}
			});
			
			if(StringUtils.isEmpty(cornet))
			{
				cornetLayout.setVisibility(View.GONE);
			}
			else
			{
				cornetEdit.setText(cornet);
				cornetEdit.setFocusable(false);
			}
			deptView.setText(StringUtils.isEmpty(deptName)?"":deptName);
			nameView.setText(StringUtils.isEmpty(name)?"":name);
			// An empty sex shows the same "点击选择" placeholder that ContactsUpdateActivity treats as
			// "no sex chosen".
			sexEdit.setText(StringUtils.isEmpty(sex)==true?"点击选择":sex);
			professionEdit.setText(StringUtils.isEmpty(profession)?"":profession);
			mobileView.setText(StringUtils.isEmpty(mobile)?"":mobile);
			phoneEdit.setText(StringUtils.isEmpty(phone)?"":phone);
			mailEdit.setText(StringUtils.isEmpty(mail)?"":mail);
			qqEdit.setText((StringUtils.isEmpty(qq)==true)?"":qq);
			// Unlike the edit screen, the picture is not clickable here, so no new image can be
			// chosen.
			picView.setOnClickable(false);
			picView.setImgView(imgIds,imgId,0);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
}
