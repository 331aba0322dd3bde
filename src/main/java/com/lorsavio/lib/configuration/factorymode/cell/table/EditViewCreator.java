/*
 * Builds an editable text cell from an inflated EditText. The cell's inputType and imeOptions
 * strings are looked up in two shared static maps, and unknown keys leave the layout's defaults.
 * The cell's value is shown as a hint, not as text, and a positive maximum length installs a
 * length filter. A text watcher posts a KeyValueEvent with the cell's key and current text on the
 * default EventBus on every change when the cell allows link messages.
 */
package com.lorsavio.lib.configuration.factorymode.cell.table;

import res.LayoutIds;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.EditViewCell;
import com.lorsavio.lib.configuration.eventbus.KeyValueEvent;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.TextViewUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 编辑框工厂
 */
public class EditViewCreator implements ICreateCell{

	/**
	 * Keys are the inputType strings a cell may carry, and values are InputType flag combinations;
	 * "float", for example, is TYPE_CLASS_NUMBER combined with the decimal flag. The map is public
	 * and mutable, so an entry added elsewhere applies to every cell built after that.
	 */
	public static Map<String,Integer> inputTypeMap = new HashMap<String,Integer>();
	/**
	 * Maps imeOptions strings to editor actions; only "next" and "done" are registered.
	 */
	public static Map<String,Integer> imeOptionsMap = new HashMap<String,Integer>();
	
	static {
		// 文本输入框
		inputTypeMap.put("text", InputType.TYPE_CLASS_TEXT);
		// 数字类型
		inputTypeMap.put("int", InputType.TYPE_CLASS_NUMBER);
		// 浮点类型
		inputTypeMap.put("float", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		// 密码类型
		inputTypeMap.put("password", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// 多文本输入框,多行输入
		inputTypeMap.put("multi", InputType.TYPE_CLASS_TEXT|
				InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		
		imeOptionsMap.put("next",EditorInfo.IME_ACTION_NEXT);
		imeOptionsMap.put("done",EditorInfo.IME_ACTION_DONE);
	}
	
	
	@Override
	public AbstractUnit createCell(final Context context,final BasicFragment basicFragment,AbstractComponentCell cell) {
		final EditViewCell ecell = (EditViewCell) cell;
		// 根据类型创建不同的editview
		String type = ecell.getInputType();
		// A null or unknown type gives null here, and the inflated view keeps its own input type.
		Integer integer = inputTypeMap.get(type);
		EditText editText = null;
		if ("multi".equals(type)) {
			// 多行输入框样式应该不一样
			editText = (EditText) LayoutInflater.from(context)
					.inflate(LayoutIds.viewEditView, null);
		} else {
			editText = (EditText) LayoutInflater.from(context)
					.inflate(LayoutIds.viewEditView, null);
		}
		if (null != integer) {
			editText.setInputType(integer);
		}
		// 设置提示值
		String value = ecell.getValue();
		if (null != value) {
			editText.setHint(value);
		}
		// 设置最大长度
		int maxLength = ecell.getMaxLength();
		// setFilters replaces any filters set by the layout. A length of 0 or less means no limit
		// is applied.
		if (maxLength > 0) {
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		}
		// 设置是否可以编辑
		if (false == ecell.isCanEdit()) {
			editText.setFocusable(false);
			editText.setEnabled(false);
		}
		// 初始化LayoutParams
		LayoutParamsUtil.initLayoutParams(cell, editText);
		
		//设置键盘显示样式
		Integer imeOptions = imeOptionsMap.get(ecell.getImeOptions());
		if (null != imeOptions) {
			editText.setImeOptions(imeOptions);
		}
		
		// 设置公共变量地址的组件动态改变
		TextWatcher tw = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The flag is checked on every change rather than once at creation, so the watcher
				// is always attached. onTextChanged fires per edit, so typing "abc" posts three
				// events with "a", "ab" and "abc".
				if (ecell.isCanSendLinkMsg()) {
					KeyValueEvent event = new KeyValueEvent(ecell.getKey(), s.toString());
					EventBus.getDefault().post(event);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};   
		editText.addTextChangedListener(tw);
		
		return new TextViewUnit(context, basicFragment, ecell, editText);
	}
}
