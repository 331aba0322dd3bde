/*
 * Form screen for adding a customer contact. initUI binds the fields and wires the back, submit
 * and sex-picker clicks; the picker opens InfoSelectActivity with request code 15, and every other
 * result goes to picView for the portrait. Submitting checks that name and mobile are filled,
 * builds a nested JSON request, attaches a portrait file when one exists, and uploads through
 * WorkLogic. On success doWhenSucc stores the same values in the local t_address_book_customer
 * table, sets result 11 and finishes; the back key sets result 20 instead.
 */
package com.lorsavio.lib.core.module.contact.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.lib.activity.InfoSelectActivity;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.FileDetailInfo;
import com.lorsavio.lib.view.PicUpdateView;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import resource.Anims;
import resource.Ids;
import resource.Layouts;
import app.util.DebugLog;
import app.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 新增通讯录
 */
public class ContactsCustomAddActivity extends BaseStatusActivity implements RequestSuccListener
{
	private TextView titleView;
	private EditText   nameEdit; //名字
	private EditText   mobileEdit; //手机号码
	private EditText   phoneEdit; //电话号码
	private EditText   cornetEdit; //短号
	private EditText   remarkEdit; //备注
	private EditText   belongsUnitEdit; //所属单位
	private EditText   emailEdit; //邮箱
	private EditText   qqEdit; //QQ
	private EditText   professionEdit; //职业
	private TextView sexView; //性别
	
	//头像操作
	private PicUpdateView picView;
	/**
	 * Portrait file name; null until submit sets it to the uploaded file's unique name or to an
	 * empty string.
	 */
	private String        imgId;//头像id
	private String        imageUrl;
	/**
	 * Set from the picker result, or from the label text when submitting.
	 */
	private String        sexId; //性别id

	/**
	 * Any exception during view lookup is printed and the remaining fields stay unassigned.
	 */
	private void initUI()
	{
		try
		{
			ImageView backView = (ImageView)findViewById(Ids.back_btn);
			remarkEdit = (EditText)findViewById(Ids.remark_edit);
			titleView =(TextView)findViewById(Ids.title_text);
			cornetEdit = (EditText)findViewById(Ids.cornet_edit);
			this.belongsUnitEdit = (EditText)findViewById(Ids.belongs_unit_edit);
			nameEdit = (EditText)findViewById(Ids.name_edit);
			
			sexView = (TextView)findViewById(Ids.sex_text);
			professionEdit = (EditText)findViewById(Ids.profession_edit);
			mobileEdit = (EditText)findViewById(Ids.mobile_edit);
			phoneEdit = (EditText)findViewById(Ids.phone_edit);
			emailEdit = (EditText)findViewById(Ids.email_edit);
			qqEdit = (EditText)findViewById(Ids.qq_edit);
			
			picView = (PicUpdateView)findViewById(Ids.pic_view);
			
			ImageView submitView = (ImageView)findViewById(Ids.submit_btn);
			
			titleView.setText("新增客户");
			
			backView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					back();
				}
			});
			//可选择头像
			picView.setOnClickable(true);
			// Nothing assigns imageUrl or imgId before this call, so both are still null here.
			picView.setImgView(imageUrl, imgId, 0);
			
			submitView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					//提交数据
					showWaitDialog("数据提交中", true);
					// The dialog is shown before validation, so each early return in
					// submitCustomData closes it first.
					submitCustomData();
				}
			});
			
			//选择性别
			sexView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					selectDataInfo("sex_info", 15, "性别");
				}
			});
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 提交数据
	 */
	private void submitCustomData()
	{
		try
		{
			// Name and mobile are the only required fields; a blank one alerts and stops before
			// any request is built.
			if(StringUtils.isEmpty(nameEdit.getText().toString().trim()))
			{
				closeWaitDialog();
				CommonTools.alert(ContactsCustomAddActivity.this, "姓名不能为空", 2);
				return;
			}
			
			if(StringUtils.isEmpty(mobileEdit.getText().toString().trim()))
			{
				closeWaitDialog();
				CommonTools.alert(ContactsCustomAddActivity.this, "手机号码不能为空", 2);
				return;
			}
			
			JSONObject request = new JSONObject();
			JSONObject requestcontent = new JSONObject();
			JSONObject model_data = new JSONObject();
			
			// Resulting shape:
			// {"code":"SUBMIT_FORM_DATA2","value":{"model":"address_book_customer","values":{...}}};
			// model_data is filled after being nested, and the same object reference appears in
			// request.
			request.put("code", "SUBMIT_FORM_DATA2");
			request.put("value", requestcontent);
			// request参数
			requestcontent.put("model", "address_book_customer");//服务名
			requestcontent.put("values", model_data);
			
			//通讯录
			model_data.put("name",StringUtils.isEmpty(nameEdit.getText().toString().trim())?"":nameEdit.getText().toString().trim());
			// Mobile, cornet, qq and profession send the raw text once its trimmed form is
			// non-empty; the other fields send trimmed text.
			model_data.put("mobilephone",StringUtils.isEmpty(mobileEdit.getText().toString().trim())?"":mobileEdit.getText().toString());
			model_data.put("phone",StringUtils.isEmpty(phoneEdit.getText().toString().trim())?"":phoneEdit.getText().toString().trim());
			model_data.put("cornet",StringUtils.isEmpty(cornetEdit.getText().toString().trim())?"":cornetEdit.getText().toString());
			model_data.put("remark",StringUtils.isEmpty(remarkEdit.getText().toString().trim())?"":remarkEdit.getText().toString().trim());
			model_data.put("belongs_unit",StringUtils.isEmpty(belongsUnitEdit.getText().toString().trim())?"":belongsUnitEdit.getText().toString().trim());
			model_data.put("email",StringUtils.isEmpty(emailEdit.getText().toString().trim())?"":emailEdit.getText().toString().trim());
			model_data.put("qq",StringUtils.isEmpty(qqEdit.getText().toString().trim())?"":qqEdit.getText().toString());			
	        // Label text decides the id: the placeholder gives "", 男 gives "2", 女 gives "3"; any
	        // other label keeps the id returned by the picker.
	        if(sexView.getText().toString().equals("点击选择"))
	        {
	        	sexId = "";
	        }else if(sexView.getText().toString().equals("男")){
	        	sexId = "2";
	        }
	        else if(sexView.getText().toString().equals("女")){
	        	sexId = "3";
	        }
			model_data.put("sexid",sexId);
			
			model_data.put("profession",StringUtils.isEmpty(professionEdit.getText().toString().trim())?"":professionEdit.getText().toString());
			
			// 照片参数
			File picFile = picView.getFile();

			List<FileDetailInfo> fileList = new ArrayList<FileDetailInfo>();
			FileDetailInfo pic = new FileDetailInfo();
			
			// Portrait order: a newly picked file that exists; otherwise a file named imgId in the
			// app's external "portrait" directory; otherwise imgid is sent empty with no file
			// attached.
			if(picFile != null && picFile.exists())
			{
				pic.initFile(picFile);
				// The uploaded file's unique name is sent as imgid and later stored locally.
				imgId = pic.getUniqueName();
				fileList.add(pic);
			}
			else
			{
				File oldFile = new File(getExternalFilesDir("portrait").getPath()+"/"+imgId);
				
				if(oldFile.exists())
				{
					pic.initFile(oldFile);
					fileList.add(pic);
					imgId = pic.getUniqueName();
				}
				else
				{
					imgId = "";
				}
			}
			model_data.put("imgid", imgId);
			
			// 向服务器提交数据
			WorkLogic.uploadBinary(this, "NI_MOBILE", request, fileList, new ResultHandler(ContactsCustomAddActivity.this, this, false, true));
		}
		catch(Exception e)
		{
			// An exception here is only printed.
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 选择数据
	 */
	  private void selectDataInfo(String tabName, int requestCode, String strInfoName) {
		    // tabName and infoName go to the picker as extras; the request code is what
		    // onActivityResult switches on.
		    Intent intent = new Intent(ContactsCustomAddActivity.this, InfoSelectActivity.class);

		    intent.putExtra("isBtnShow", false);
		    intent.putExtra("tabname", tabName);
		    intent.putExtra("infoname", strInfoName);

		    startActivityForResult(intent, requestCode);
		    overridePendingTransition(Anims.slide_in, Anims.slide_out);
		  }
	  
	  
	/**
	 * Runs after the upload succeeds. The new local id is the highest id read plus one: an empty
	 * table gives -1 + 1 = 0, and a top id of 7 gives 8. Field values are read again from the
	 * form.
	 */
	@Override
	public void doWhenSucc(String arg0)
	{
		try
		{
			closeWaitDialog();
			CommonTools.alert(ContactsCustomAddActivity.this, "数据提交成功", 1);
			
			//解析
			String id = null;
			List<Map<String, String>> list = Database.execQuery(this,
					"select * from t_address_book_customer order by id desc", null);
			if(list.size() > 0)
			{
				id = list.get(0).get("id");
			}
			Database.execSql(this, "insert into t_address_book_customer (id,name,mobilephone,phone,cornet,remark,belongs_unit,email,qq,sexid,profession,imgid) values(?,?,?,?,?,?,?,?,?,?,?,?)",
					new Object[]{Integer.parseInt(StringUtils.isEmpty(id)?"-1":id)+1,
					StringUtils.isEmpty(nameEdit.getText().toString().trim())?"":nameEdit.getText().toString().trim(),
					StringUtils.isEmpty(mobileEdit.getText().toString().trim())?"":mobileEdit.getText().toString(),
					StringUtils.isEmpty(phoneEdit.getText().toString().trim())?"":phoneEdit.getText().toString().trim(),
					StringUtils.isEmpty(cornetEdit.getText().toString().trim())?"":cornetEdit.getText().toString(),
					StringUtils.isEmpty(remarkEdit.getText().toString().trim())?"":remarkEdit.getText().toString().trim(),
					StringUtils.isEmpty(belongsUnitEdit.getText().toString().trim())?"":belongsUnitEdit.getText().toString().trim(),
					StringUtils.isEmpty(emailEdit.getText().toString().trim())?"":emailEdit.getText().toString().trim(),
					StringUtils.isEmpty(qqEdit.getText().toString().trim())?"":qqEdit.getText().toString().trim(),
					sexId,
					StringUtils.isEmpty(professionEdit.getText().toString().trim())?"":professionEdit.getText().toString(),
					imgId
					});
			// Result 11 signals a saved record to the caller; the back key uses 20.
			this.setResult(11);
			finish();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			DebugLog.logWhenException(SIMPLENAME, "新增客户后解析返回数据异常", e);
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
		// A null intent leaves the label and sexId unchanged; an empty infoname restores the
		// placeholder, which makes sexId "" at submit.
		case 15://性别选择返回
			super.onActivityResult(requestCode, resultCode, data);
			if(data == null)
			{
				break;
			}
			String infoName = data.getStringExtra("infoname");
			this.sexId = data.getStringExtra("infoid");
			sexView.setText(StringUtils.isEmpty(infoName)?"点击选择":infoName);
		break;
		
		default:
			// Every other request code is forwarded to picView for the portrait selection.
			picView.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}
	

	// 处理后退键事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e)
	{
		// 按下的如果是BACK，同时没有重复
		if((keyCode == KeyEvent.KEYCODE_BACK) && e.getRepeatCount() == 0)
		{
			// Only a first, non-repeated back press sets result 20 and finishes; the event still
			// passes to the superclass.
			setResult(20);
			finish();
		}
		return super.onKeyDown(keyCode, e);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(Layouts.contacts_custom_add);
		
		// Must follow setContentView, since initUI looks up views in that layout.
		initUI();
	}
	
}
