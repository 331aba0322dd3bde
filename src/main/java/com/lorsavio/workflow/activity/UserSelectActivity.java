/*
 * Returns the picked user to the caller: when the base class reports a selection, the user is
 * serialized to JSON, put in the "userinfo" extra with RESULT_OK, and the screen closes.
 */
package com.lorsavio.workflow.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.lorsavio.lib.im.entity.IMUser;

import app.user.BaseUserSelectActivity;

public class UserSelectActivity extends BaseUserSelectActivity{
	
    @Override
    protected void onUserSelected(IMUser user) {
        String uinfoStr = JSON.toJSONString(user);
        Intent intent = new Intent();
        intent.putExtra("userinfo", uinfoStr);
        this.setResult(RESULT_OK, intent);

        this.back();
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public enum SelectType{
        ALL,DEPTMANAGER
    }
}
