/*
 * Maps configuration control types and workflow button keys to the objects that build or handle
 * them, and dispatches to those objects. A static initializer fills three HashMaps once, when the
 * class loads: query-form control types and table cell types each map to an ICreateForm, and
 * button key strings map to an IWorkflowBtnOnClick. The two createForm overloads and onClickAction
 * only look up the key and forward their arguments. Each registered object is therefore one shared
 * instance reused by every call for its key, and any state such an object keeps in fields is
 * overwritten by the next call.
 */
package com.lorsavio.lib.config.factorymode;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.querymodel.QueryFormControlsType;
import com.lorsavio.legwork.config.domain.tableviewmodel.CellType;
import com.lorsavio.legwork.configuration.domain.workflowbtn.WorkflowBtn;
import com.lorsavio.lib.config.factorymode.querymodel.BarcodeFilter;
import com.lorsavio.lib.config.factorymode.querymodel.DbTextViewForm;
import com.lorsavio.lib.config.factorymode.querymodel.DoubleDateFilter;
import com.lorsavio.lib.config.factorymode.querymodel.EditViewFilter;
import com.lorsavio.lib.config.factorymode.querymodel.FastEditViewFilter;
import com.lorsavio.lib.config.factorymode.querymodel.QueryButton;
import com.lorsavio.lib.config.factorymode.querymodel.SelectViewFilter;
import com.lorsavio.lib.config.factorymode.querymodel.SingleDateFilter;
import com.lorsavio.lib.config.factorymode.querymodel.StatisticalDataForm;
import com.lorsavio.lib.config.factorymode.querymodel.TextViewForm;
import com.lorsavio.lib.config.factorymode.querymodel.TreeSelectViewFilter;
import com.lorsavio.lib.config.factorymode.tableviewmodel.TableButtonView;
import com.lorsavio.lib.config.factorymode.tableviewmodel.TableCheckBoxView;
import com.lorsavio.lib.config.factorymode.tableviewmodel.TableDateAndTimeView;
import com.lorsavio.lib.config.factorymode.tableviewmodel.TableDateView;
import com.lorsavio.lib.config.factorymode.tableviewmodel.TableEditView;
import com.lorsavio.lib.config.factorymode.tableviewmodel.TableImgShowView;
import com.lorsavio.lib.config.factorymode.tableviewmodel.TableLayoutView;
import com.lorsavio.lib.config.factorymode.tableviewmodel.TableLocateFrameView;
import com.lorsavio.lib.config.factorymode.tableviewmodel.TableMultiSelectShowView;
import com.lorsavio.lib.config.factorymode.tableviewmodel.TableRemindView;
import com.lorsavio.lib.config.factorymode.tableviewmodel.TableSelectView;
import com.lorsavio.lib.config.factorymode.tableviewmodel.TableSelectWithSqlView;
import com.lorsavio.lib.config.factorymode.tableviewmodel.TableTabGroupView;
import com.lorsavio.lib.config.factorymode.tableviewmodel.TableTakeImgsView;
import com.lorsavio.lib.config.factorymode.tableviewmodel.TableTextView;
import com.lorsavio.lib.config.factorymode.tableviewmodel.TreeSelectView;
import com.lorsavio.lib.config.factorymode.workflowbtn.BtnComplexSubmit;
import com.lorsavio.lib.config.factorymode.workflowbtn.BtnGotoAction;
import com.lorsavio.lib.config.factorymode.workflowbtn.BtnSimpleConfirm;
import com.lorsavio.lib.config.factorymode.workflowbtn.BtnSimpleSubmit;
import com.lorsavio.lib.config.factorymode.workflowbtn.IWorkflowBtnOnClick;
import com.lorsavio.lib.config.view.MyTableLayoutView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormCreator {

	/**
	 * Query-form builders keyed by control type; this map and the two below are filled only in the
	 * static block and only read afterwards.
	 */
	private static Map<QueryFormControlsType, ICreateForm> queryFormViewMap = new HashMap<QueryFormControlsType, ICreateForm>();
	/**
	 * Table cell builders keyed by cell type; their views are built without a fragment, since the
	 * table overload of createForm passes null.
	 */
	private static Map<CellType, ICreateForm> tableViewMap = new HashMap<CellType, ICreateForm>();
	/**
	 * Workflow button handlers keyed by the button's string key; lookup uses String equality, so
	 * the key must match exactly, including case.
	 */
	private static Map<String, IWorkflowBtnOnClick> workflowBtnMap=new HashMap<String, IWorkflowBtnOnClick>();
	static{
		// 查询条件类型
		queryFormViewMap.put(QueryFormControlsType.SingleDateFilter,
				new SingleDateFilter());
		queryFormViewMap.put(QueryFormControlsType.DoubleDateFilter,
				new DoubleDateFilter());
		queryFormViewMap.put(QueryFormControlsType.SelectViewFilter,
				new SelectViewFilter());
		queryFormViewMap.put(QueryFormControlsType.EditViewFilter,
				new EditViewFilter());
		queryFormViewMap.put(QueryFormControlsType.FastEditViewFilter,
				new FastEditViewFilter());
		queryFormViewMap.put(QueryFormControlsType.TreeSelectViewFilter,
				new TreeSelectViewFilter());
		queryFormViewMap.put(QueryFormControlsType.QueryButton,
				new QueryButton());
		queryFormViewMap.put(QueryFormControlsType.TextView,
				new TextViewForm());
		queryFormViewMap.put(QueryFormControlsType.DbTextView,
				new DbTextViewForm());
		queryFormViewMap.put(QueryFormControlsType.StatisticalDateForm,
				new StatisticalDataForm());
		// The BarcodeFilter registered here needs the fragment passed to createForm to be a
		// QueryResultShowFragment.
		queryFormViewMap.put(QueryFormControlsType.BarCodeFilter, new BarcodeFilter());
		
		// 列表类型
		tableViewMap.put(CellType.TableLayoutView, new TableLayoutView());
		tableViewMap.put(CellType.TextView, new TableTextView());
		// TextView and DbTextView cells both go through TableTextView code, each key holding its
		// own instance.
		tableViewMap.put(CellType.DbTextView, new TableTextView());
		tableViewMap.put(CellType.EditView, new TableEditView());
		tableViewMap.put(CellType.SelectView, new TableSelectView());
		tableViewMap.put(CellType.SelectWithSqlView, new TableSelectWithSqlView());
		tableViewMap.put(CellType.DateView, new TableDateView());
		tableViewMap.put(CellType.DateAndTimeView, new TableDateAndTimeView());
		tableViewMap.put(CellType.TakePictureView, new TableTakeImgsView());
		tableViewMap.put(CellType.LocateFrameView, new TableLocateFrameView());
		tableViewMap.put(CellType.CheckBoxView, new TableCheckBoxView());
		tableViewMap.put(CellType.Button, new TableButtonView());
		tableViewMap.put(CellType.TreeSelectView, new TreeSelectView());
		tableViewMap.put(CellType.PictureShowView, new TableImgShowView());
		tableViewMap.put(CellType.MultiSelectShowView, new TableMultiSelectShowView());
		tableViewMap.put(CellType.TabGroupView, new TableTabGroupView());// tablayout
		tableViewMap.put(CellType.RemindView, new TableRemindView());
		
		// Several keys resolve to the same handler class: btn_agree, btn_tongyi, btn_startHandle
		// and btn_restore use BtnSimpleConfirm, while btn_reject, btn_bohui, btn_suspend and
		// btn_complete use BtnGotoAction.
		workflowBtnMap.put("btn_agree", new BtnSimpleConfirm());
		workflowBtnMap.put("btn_tongyi", new BtnSimpleConfirm());
		workflowBtnMap.put("btn_reject", new BtnGotoAction());
		workflowBtnMap.put("btn_bohui", new BtnGotoAction());
		workflowBtnMap.put("btn_startHandle", new BtnSimpleConfirm());
		workflowBtnMap.put("btn_suspend", new BtnGotoAction());
		workflowBtnMap.put("btn_complete", new BtnGotoAction());
		workflowBtnMap.put("btn_restore", new BtnSimpleConfirm());
		// The submit keys split between BtnSimpleSubmit (btn_reassign_submit, btn_suspend_submit,
		// btn_abort) and BtnComplexSubmit, which only btn_complete_submit uses.
		workflowBtnMap.put("btn_reassign_submit", new BtnSimpleSubmit());
		workflowBtnMap.put("btn_suspend_submit", new BtnSimpleSubmit());
		workflowBtnMap.put("btn_complete_submit", new BtnComplexSubmit());
		workflowBtnMap.put("btn_abort", new BtnSimpleSubmit());
		
	}
	
	/**
	 * Forwards context, fragment and the configuration object to the builder for prop. prop must
	 * be registered above, otherwise get returns null and the call throws NullPointerException.
	 * info must be the type the chosen builder casts it to, e.g. a DoubleDateFilterForm for
	 * DoubleDateFilter.
	 */
	public static View createForm(Context context,Fragment fragment,QueryFormControlsType prop,Object info){
		return queryFormViewMap.get(prop).createForm(context,fragment,info);
	}
	
	/**
	 * Passes every remaining argument unchanged to the handler for btnKey; an unregistered key
	 * makes get return null, so the call throws NullPointerException.
	 */
	public static void onClickAction(Context context,String btnKey,String uploadFileId, WorkflowBtn wfbtn, Map<Integer, List<WorkflowBtn>> btn_list, Handler mHandler, MyTableLayoutView tl){
		workflowBtnMap.get(btnKey).action(context, uploadFileId, wfbtn, btn_list, mHandler, tl);
	}
	
	/**
	 * Unlike the query overload, this one passes a null fragment, so the chosen builder can rely
	 * only on context and info; an unregistered cell type throws NullPointerException.
	 */
	public static View createForm(Context context,CellType prop,Object info){
		return tableViewMap.get(prop).createForm(context,null,info);
	}
}
