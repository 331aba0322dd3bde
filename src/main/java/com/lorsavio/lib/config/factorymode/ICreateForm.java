package com.lorsavio.lib.config.factorymode;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

public interface ICreateForm {
	
	/**
	 * 根据配置对象创建视图
	 * @param context
	 * @param fragment
	 * @param info
	 * @return
	 */
	View createForm(Context context,Fragment fragment,Object info);
}
