/*
 * Collapsible form block for one case party: a title row toggles a detail section holding fields
 * such as name, ID card, sex, nationality, address, age, phone, profession and count. showData
 * fills name, sex, address and age from a CaseMemberInfo. initJson reads those same four values
 * back and appends one JSON object to an array the caller supplies, tagged with a role taken from
 * the title text. setTitle therefore decides the role that initJson writes, and setModify(false)
 * locks the four exported fields.
 */
package com.lorsavio.legwork.project.hjsfj.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.CaseMemberInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaseMemberView extends LinearLayout {

	private TextView memberTitleView;
	
	private EditText memberNameView;
	private EditText memberIdCardView;
	private RadioGroup memberSexCheckRadioGroup;
	private RadioButton manCheckRadioBtn;
	private RadioButton womanCheckRadioBtn;
	private EditText memberNationView;
	private EditText memberAddressView;
	private EditText memberAgeView;
	
	private EditText memberPhoneView;
	private EditText memberProfessionView;
	private EditText memberCountView;
	
	private Context context;
	
	/**
	 * Toggle state for the detail section; because it starts false, the first tap on the title
	 * expands the section.
	 */
	private boolean isShowDetail = false;
	/**
	 * Stored flag; only a false value changes anything, in setModify.
	 */
	private boolean isModify = true;
	
	public CaseMemberView(Context context) {
		// Passing null attrs lets creation from code and XML inflation share the same init path.
		this(context, null);
	}

	public CaseMemberView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	/**
	 * RadioGroup returns -1 when no button is checked, which matches neither id, so an unset
	 * choice yields "".
	 */
	private String getCheckedSex(){
		String retStr = "";
		int checkedId = memberSexCheckRadioGroup.getCheckedRadioButtonId();
		if (checkedId == manCheckRadioBtn.getId()) {
			retStr = "男";
		}else if (checkedId == womanCheckRadioBtn.getId()) {
			retStr = "女";
		}
		return retStr;
	}
	
	/**
	 * The role follows the exact title text: "甲方" gives "申请人", "乙方" gives "被申请人", and any other
	 * title, including an empty one, gives "当事人".
	 */
	private String getMemberType(){
		String retStr = "";
		if (memberTitleView.getText().toString().equals("甲方")) {
			retStr = "申请人";
		}else if (memberTitleView.getText().toString().equals("乙方")) {
			retStr = "被申请人";
		}else{
			retStr = "当事人";
		}
		return retStr;
	}
	
	private void init(){
		
		// Inflating with this as the root attaches the layout's children to this LinearLayout, so
		// the findViewById calls below search those children.
		LayoutInflater.from(context).inflate(R.layout.caseinfo_memberlayout, this);
		
		LinearLayout titlelayout = (LinearLayout)findViewById(R.id.casemember_title_layout);
		// Declared final because the anonymous click listener captures it.
		final LinearLayout contentlayout = (LinearLayout)findViewById(R.id.casemember_detail_layout);
		
		final TextView memberTitlePreView = (TextView)findViewById(R.id.casemember_title_pre);
		memberTitleView = (TextView)findViewById(R.id.casemember_title);
		
		memberNameView = (EditText)findViewById(R.id.casemember_name);
		memberIdCardView = (EditText)findViewById(R.id.casemember_idcard);
		memberSexCheckRadioGroup = (RadioGroup)findViewById(R.id.casemember_sex_check);
		manCheckRadioBtn = (RadioButton)findViewById(R.id.sex_check_man);
		womanCheckRadioBtn = (RadioButton)findViewById(R.id.sex_check_woman);
		memberNationView = (EditText)findViewById(R.id.casemember_nation);
		memberAddressView = (EditText)findViewById(R.id.casemember_address);
		memberAgeView = (EditText)findViewById(R.id.casemember_age);
		
		memberPhoneView = (EditText)findViewById(R.id.casemember_phone);
		memberProfessionView = (EditText)findViewById(R.id.casemember_profession);
		memberCountView = (EditText)findViewById(R.id.casemember_count);
		
		// Toggles the detail section and flips the arrow icon
		titlelayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The flag lives in a field so it persists across taps; an up arrow pairs with a
				// visible section and a down arrow with a hidden one.
				isShowDetail = !isShowDetail;
				if (isShowDetail) {
					memberTitlePreView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.redarrow_up, 0, 0, 0);
					contentlayout.setVisibility(View.VISIBLE);
				}else{
					memberTitlePreView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.redarrow_down, 0, 0, 0);
					contentlayout.setVisibility(View.GONE);
				}
			}
		});
		
	}
	
	/**
	 * Appends one object with keys xm, xb, nl, zz and lb; calling it once per member view builds
	 * the party array in call order, and a repeat call adds a duplicate. Empty inputs become "".
	 * If a put throws, the stack trace is printed and nothing is appended, because the array put
	 * comes last.
	 */
	public void initJson(JSONArray jsonArray){
		
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("xm", memberNameView.getText().toString().trim());
			jsonObject.put("xb", getCheckedSex());
			jsonObject.put("nl", memberAgeView.getText().toString().trim());
			jsonObject.put("zz", memberAddressView.getText().toString().trim());
			jsonObject.put("lb", getMemberType());
			
			jsonArray.put(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Locking is one-way: passing true later re-enables nothing. Only the sex buttons, name, age
	 * and address are locked, and removing the background hides the edit styling on the three text
	 * fields. ID card, nationality, phone, profession and count stay editable.
	 */
	public void setModify(boolean isModify){
		this.isModify = isModify;
		if (!this.isModify) {
			manCheckRadioBtn.setClickable(false);
			manCheckRadioBtn.setFocusable(false);
			manCheckRadioBtn.setFocusableInTouchMode(false);
			womanCheckRadioBtn.setClickable(false);
			womanCheckRadioBtn.setFocusable(false);
			womanCheckRadioBtn.setFocusableInTouchMode(false);
			memberNameView.setFocusableInTouchMode(false);
			memberNameView.setFocusable(false);
			memberNameView.setBackgroundDrawable(null);
			memberAgeView.setFocusableInTouchMode(false);
			memberAgeView.setFocusable(false);
			memberAgeView.setBackgroundDrawable(null);
			memberAddressView.setFocusableInTouchMode(false);
			memberAddressView.setFocusable(false);
			memberAddressView.setBackgroundDrawable(null);
		}
	}
	
	public void setTitle(String title){
		memberTitleView.setText(title);
	}
	
	/**
	 * A null info leaves the view untouched. Blank name, address or age values are skipped, so
	 * existing text stays, but sex is always reset and both buttons are cleared for any value
	 * other than the two known ones. The getters must not return null, since their results are
	 * trimmed.
	 */
	public void showData(CaseMemberInfo caseMemberInfo){
		
		if (caseMemberInfo != null) {
			String memberName = caseMemberInfo.getXm().trim();
			if (!TextUtils.isEmpty(memberName)) {
				memberNameView.setText(memberName);
			}
			String memberSex = caseMemberInfo.getXb().trim();
			if ("男".equals(memberSex)) {
				manCheckRadioBtn.setChecked(true);
				womanCheckRadioBtn.setChecked(false);
			}else if ("女".equals(memberSex)) {
				manCheckRadioBtn.setChecked(false);
				womanCheckRadioBtn.setChecked(true);
			}else{
				manCheckRadioBtn.setChecked(false);
				womanCheckRadioBtn.setChecked(false);
			}
			String memberAddress = caseMemberInfo.getZz().trim();
			if (!TextUtils.isEmpty(memberAddress)) {
				memberAddressView.setText(memberAddress);
			}
			String memberAge = caseMemberInfo.getNl().trim();
			if (!TextUtils.isEmpty(memberAge)) {
				memberAgeView.setText(memberAge);
			}
		}
	}

}
