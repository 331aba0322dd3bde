/*
 * Turns configuration cells into UI objects by table lookup. Static maps, filled once when the
 * class loads, key each CellType to a creator for a view unit or for a fragment, and key string
 * names to workflow-button and table-button actions. createCell and createFragment look up the
 * creator for a CellType and delegate to it, passing the container fragment and the cell's
 * configuration bean through unchanged. onClickAction resolves a workflow-button handler by name,
 * runs it and reports whether one was found. The same creator or handler instance serves every
 * request of its key, so any state one keeps is shared by all cells and clicks of that kind.
 */
package com.lorsavio.lib.configuration.factorymode;

import android.content.Context;
import android.os.Handler;

import com.lorsavio.legwork.configuration.domain.cell.AbstractCell;
import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.workflowbtn.WorkflowBtn;
import com.lorsavio.lib.configuration.action.btn.ButtonOnClickToExecuteTask;
import com.lorsavio.lib.configuration.action.btn.ButtonOnClickToNextForm;
import com.lorsavio.lib.configuration.action.btn.ButtonOnClickToNextFormState;
import com.lorsavio.lib.configuration.action.btn.IAction;
import com.lorsavio.lib.configuration.action.workflowbtn.BtnClaimAndSimpleComplete;
import com.lorsavio.lib.configuration.action.workflowbtn.BtnCompleteDirectly;
import com.lorsavio.lib.configuration.action.workflowbtn.BtnComplexSubmit;
import com.lorsavio.lib.configuration.action.workflowbtn.BtnGotoAction;
import com.lorsavio.lib.configuration.action.workflowbtn.BtnSimpleConfirm;
import com.lorsavio.lib.configuration.action.workflowbtn.BtnSimpleSubmit;
import com.lorsavio.lib.configuration.action.workflowbtn.IWorkflowBtnOnClick;
import com.lorsavio.lib.configuration.factorymode.cell.fragment.ListViewFragmentCreator;
import com.lorsavio.lib.configuration.factorymode.cell.fragment.ListViewSubmitFragmentCreator;
import com.lorsavio.lib.configuration.factorymode.cell.fragment.MapViewFragmentCreator;
import com.lorsavio.lib.configuration.factorymode.cell.fragment.QueryHeaderFragmentCreator;
import com.lorsavio.lib.configuration.factorymode.cell.fragment.RefreshableListMultiFragmentCreator;
import com.lorsavio.lib.configuration.factorymode.cell.fragment.TableFragmentCreator;
import com.lorsavio.lib.configuration.factorymode.cell.fragment.WorkflowBtnFragmentCreator;
import com.lorsavio.lib.configuration.factorymode.cell.fragment.chart.BarChartFragmentCreator;
import com.lorsavio.lib.configuration.factorymode.cell.fragment.chart.BarChartFragmentCreator2;
import com.lorsavio.lib.configuration.factorymode.cell.fragment.chart.LineChartFragmentCreator;
import com.lorsavio.lib.configuration.factorymode.cell.fragment.chart.LineChartFragmentCreator2;
import com.lorsavio.lib.configuration.factorymode.cell.fragment.chart.PieChartFragmentCreator;
import com.lorsavio.lib.configuration.factorymode.cell.fragment.multi.ListSubmitMultiFragmentCreator;
import com.lorsavio.lib.configuration.factorymode.cell.fragment.multi.MultiFragmentCreator;
import com.lorsavio.lib.configuration.factorymode.cell.fragment.multi.QueryMultiFragmentCreator;
import com.lorsavio.lib.configuration.factorymode.cell.fragment.multi.TabGroupMultiFragmentCreator;
import com.lorsavio.lib.configuration.factorymode.cell.fragment.multi.WorkflowMultiFragmentCreator;
import com.lorsavio.lib.configuration.factorymode.cell.query.ButtonQueryViewCreator;
import com.lorsavio.lib.configuration.factorymode.cell.query.DoubleDateQueryViewCreator;
import com.lorsavio.lib.configuration.factorymode.cell.query.EditQueryViewCreator;
import com.lorsavio.lib.configuration.factorymode.cell.query.SingleDateQueryViewCreator;
import com.lorsavio.lib.configuration.factorymode.cell.query.TreeSelectQueryViewCreator;
import com.lorsavio.lib.configuration.factorymode.cell.query.TreeSelectWithWebQueryViewCreator;
import com.lorsavio.lib.configuration.factorymode.cell.query.WheelableDateQueryViewCreator;
import com.lorsavio.lib.configuration.factorymode.cell.table.ButtonViewCreator;
import com.lorsavio.lib.configuration.factorymode.cell.table.CheckBoxViewCreator;
import com.lorsavio.lib.configuration.factorymode.cell.table.DateAndTimeViewCreator;
import com.lorsavio.lib.configuration.factorymode.cell.table.DateViewCreator;
import com.lorsavio.lib.configuration.factorymode.cell.table.DateWheelViewCreator;
import com.lorsavio.lib.configuration.factorymode.cell.table.DbTextViewCreator;
import com.lorsavio.lib.configuration.factorymode.cell.table.EditViewCreator;
import com.lorsavio.lib.configuration.factorymode.cell.table.ImgShowViewCreator;
import com.lorsavio.lib.configuration.factorymode.cell.table.ImgUrlShowViewCreator;
import com.lorsavio.lib.configuration.factorymode.cell.table.LocateFrameViewCreator;
import com.lorsavio.lib.configuration.factorymode.cell.table.MultiSelectShowViewCreator;
import com.lorsavio.lib.configuration.factorymode.cell.table.MultiSelectViewCreator;
import com.lorsavio.lib.configuration.factorymode.cell.table.MultiSelectWithSetViewCreator;
import com.lorsavio.lib.configuration.factorymode.cell.table.RemindViewCreator;
import com.lorsavio.lib.configuration.factorymode.cell.table.SelectWithSetViewCreator;
import com.lorsavio.lib.configuration.factorymode.cell.table.SelectWithSqlViewCreator;
import com.lorsavio.lib.configuration.factorymode.cell.table.StoreIdHiddenViewCreator;
import com.lorsavio.lib.configuration.factorymode.cell.table.SubmitButtonUnionCreator;
import com.lorsavio.lib.configuration.factorymode.cell.table.TakeImgsViewCreator;
import com.lorsavio.lib.configuration.factorymode.cell.table.TakePicButtonCreator;
import com.lorsavio.lib.configuration.factorymode.cell.table.TextViewCreator;
import com.lorsavio.lib.configuration.factorymode.cell.table.TextViewWithMapCreator;
import com.lorsavio.lib.configuration.factorymode.cell.table.TreeSelectViewCreator;
import com.lorsavio.lib.configuration.factorymode.cell.table.TreeSelectWithWebViewCreator;
import com.lorsavio.lib.configuration.factorymode.cell.table.VideoOperateViewCreator;
import com.lorsavio.lib.configuration.factorymode.component.BarcodeViewCreator;
import com.lorsavio.lib.configuration.factorymode.component.HiddenViewCreator;
import com.lorsavio.lib.configuration.factorymode.component.SelectBarcodeScanViewCreator;
import com.lorsavio.lib.configuration.factorymode.component.SelectViewCreator;
import com.lorsavio.lib.configuration.factorymode.component.SelectWithWebViewCreator;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.fragment.multi.WorkflowMultiFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.DebugLog;

public class ConfigCreator {
    /**
     * Maps each view-level cell type to the creator that builds its AbstractUnit. A type with no
     * entry here has no creator, and createCell fails on it.
     */
    private static Map<CellType, ICreateCell> cellViewMap = new HashMap<>();
    /**
     * Maps container cell types (table, list, map, chart and multi-fragment layouts) to the
     * creators used by createFragment. It is kept apart from cellViewMap, so a type registered in
     * only one map works with only the matching factory method.
     */
    private static Map<CellType, ICreateFragment> fragmentMap = new HashMap<>();
    /**
     * Workflow-button handlers keyed by the exact string that callers pass to onClickAction as
     * onClickInstance.
     */
    private static Map<String, IWorkflowBtnOnClick> workflowBtnMap = new HashMap<>();
    /**
     * Table-button actions keyed by strings that match the simple name of each action class.
     */
    private static Map<String, IAction> tableBtnActionMap = new HashMap<>();

    static {
        // Runs once when the class is initialised, before any static method here can execute, so
        // every lookup sees fully populated maps. Each put creates a single instance that all
        // later callers share.
        tableBtnActionMap.put("ButtonOnClickToExecuteTask", new ButtonOnClickToExecuteTask());
        tableBtnActionMap.put("ButtonOnClickToNextForm", new ButtonOnClickToNextForm());
        tableBtnActionMap.put("ButtonOnClickToNextFormState", new ButtonOnClickToNextFormState());

        // Keys must match onClickInstance exactly, including case and underscores. For example,
        // "btn_simpleConfirm" resolves to BtnSimpleConfirm, while "btn_SimpleConfirm" finds
        // nothing and makes onClickAction return false.
        workflowBtnMap.put("btn_simpleConfirm", new BtnSimpleConfirm());
        workflowBtnMap.put("btn_gotoAction", new BtnGotoAction());
        workflowBtnMap.put("btn_simpleSubmit", new BtnSimpleSubmit());
        workflowBtnMap.put("btn_complexSubmit", new BtnComplexSubmit());
        workflowBtnMap.put("btn_completeDirectly", new BtnCompleteDirectly());
        workflowBtnMap.put("btn_claim_SimpleComplete", new BtnClaimAndSimpleComplete());

        // Order of registration does not matter for distinct keys, but a second put with the same
        // CellType silently replaces the earlier creator, and lookups then return the later one.
        cellViewMap.put(CellType.TextView, new TextViewCreator());
        cellViewMap.put(CellType.EditView, new EditViewCreator());
        cellViewMap.put(CellType.BarcodeView, new BarcodeViewCreator());
        cellViewMap.put(CellType.DbTextView, new DbTextViewCreator());
        cellViewMap.put(CellType.SelectView, new SelectViewCreator());
        cellViewMap.put(CellType.SelectBarcodeView, new SelectBarcodeScanViewCreator());
        cellViewMap.put(CellType.SelectWithSqlView, new SelectWithSqlViewCreator());
        cellViewMap.put(CellType.SelectWithSetView, new SelectWithSetViewCreator());
        cellViewMap.put(CellType.SelectWithWebView, new SelectWithWebViewCreator());
        cellViewMap.put(CellType.DateView, new DateViewCreator());
        cellViewMap.put(CellType.DateAndTimeView, new DateAndTimeViewCreator());
        cellViewMap.put(CellType.DateWheelView, new DateWheelViewCreator());
        cellViewMap.put(CellType.TakePictureView, new TakeImgsViewCreator());
        cellViewMap.put(CellType.PictureShowView, new ImgShowViewCreator());
        cellViewMap.put(CellType.LocateFrameView, new LocateFrameViewCreator());
        cellViewMap.put(CellType.Button, new ButtonViewCreator());
        cellViewMap.put(CellType.CheckBoxView, new CheckBoxViewCreator());
        cellViewMap.put(CellType.TreeSelectView, new TreeSelectViewCreator());
        cellViewMap.put(CellType.TreeSelectWithWebView, new TreeSelectWithWebViewCreator());
        cellViewMap.put(CellType.MultiSelectShowView, new MultiSelectShowViewCreator());
        cellViewMap.put(CellType.RemindView, new RemindViewCreator());
        cellViewMap.put(CellType.HiddenFormView, new HiddenViewCreator());
        cellViewMap.put(CellType.StoreIdHiddenView, new StoreIdHiddenViewCreator());
        cellViewMap.put(CellType.TextMapView, new TextViewWithMapCreator());
        cellViewMap.put(CellType.SingleDateQueryView, new SingleDateQueryViewCreator());
        cellViewMap.put(CellType.WheelableDateQueryView, new WheelableDateQueryViewCreator());
        cellViewMap.put(CellType.DoubleDateQueryView, new DoubleDateQueryViewCreator());
        // Several query types reuse the form-view creator classes. SelectQueryView,
        // SelectWithWebQueryView, BarCodeQueryView, HiddenQueryView and StoreIdHiddenQueryView
        // each get a separate new instance of the same class that serves SelectView,
        // SelectWithWebView, BarcodeView, HiddenFormView and StoreIdHiddenView.
        cellViewMap.put(CellType.SelectQueryView, new SelectViewCreator());
        cellViewMap.put(CellType.SelectWithWebQueryView, new SelectWithWebViewCreator());
        cellViewMap.put(CellType.TreeSelectQueryView, new TreeSelectQueryViewCreator());
        cellViewMap.put(CellType.TreeSelectWithWebQueryView, new TreeSelectWithWebQueryViewCreator());
        cellViewMap.put(CellType.EditQueryView, new EditQueryViewCreator());
        cellViewMap.put(CellType.QueryButton, new ButtonQueryViewCreator());
        cellViewMap.put(CellType.BarCodeQueryView, new BarcodeViewCreator());
        cellViewMap.put(CellType.HiddenQueryView, new HiddenViewCreator());
        cellViewMap.put(CellType.StoreIdHiddenQueryView, new StoreIdHiddenViewCreator());
        cellViewMap.put(CellType.ImgUrlShowView, new ImgUrlShowViewCreator());
        cellViewMap.put(CellType.VideoOperateView, new VideoOperateViewCreator());
        cellViewMap.put(CellType.SubmitAndAddMultiButtonCell, new SubmitButtonUnionCreator());
        cellViewMap.put(CellType.RadioTakePicButton, new TakePicButtonCreator());
        cellViewMap.put(CellType.MultiSelectWithSetView, new MultiSelectWithSetViewCreator());
        cellViewMap.put(CellType.MultiSelectView, new MultiSelectViewCreator());


        // Each fragment creator receives the parent fragment and the cell bean and returns a
        // BasicFragment. Multi-fragment creators can therefore call createFragment again for
        // nested cells through this same map.
        fragmentMap.put(CellType.TableViewFragment, new TableFragmentCreator());
        fragmentMap.put(CellType.QueryHeaderFragment, new QueryHeaderFragmentCreator());
        fragmentMap.put(CellType.ListViewFragment, new ListViewFragmentCreator());
        fragmentMap.put(CellType.ListViewSubmitFragment, new ListViewSubmitFragmentCreator());
        fragmentMap.put(CellType.MapViewFragment, new MapViewFragmentCreator());
        fragmentMap.put(CellType.MultiFragment, new MultiFragmentCreator());
        fragmentMap.put(CellType.WorkflowMultiFragment, new WorkflowMultiFragmentCreator());
        fragmentMap.put(CellType.QueryMultiFragment, new QueryMultiFragmentCreator());
        fragmentMap.put(CellType.ListSubmitMultiFragment, new ListSubmitMultiFragmentCreator());
        fragmentMap.put(CellType.TabGroupMultiFragment, new TabGroupMultiFragmentCreator());
        fragmentMap.put(CellType.BarChartFragment, new BarChartFragmentCreator());
        fragmentMap.put(CellType.BarChartFragment2, new BarChartFragmentCreator2());
        fragmentMap.put(CellType.LineChartFragment, new LineChartFragmentCreator());
        fragmentMap.put(CellType.LineChartFragment2, new LineChartFragmentCreator2());
        fragmentMap.put(CellType.PieChartFragment, new PieChartFragmentCreator());
        fragmentMap.put(CellType.WorkflowBtnFragment, new WorkflowBtnFragmentCreator());
        // The key is RefreshableListFragment, while the creator class carries "Multi" in its name.
        // Lookups go by the CellType key, not by the creator's name.
        fragmentMap.put(CellType.RefreshableListFragment, new RefreshableListMultiFragmentCreator());

    }

    /**
     * 创建cell
     *
     * @param afragment   当前容器fragment
     * @param cellType    cell类型
     * @param abstractCell  cell对应的配置信息bean
     */
    public static AbstractUnit createCell(Context context, BasicFragment afragment, CellType cellType, AbstractComponentCell abstractCell) {
            // Looks up the creator registered for cellType. An unregistered or null cellType gives
            // null here, and the next line then throws NullPointerException.
            ICreateCell createCell = cellViewMap.get(cellType);
        // The creator alone decides what kind of AbstractUnit is built for abstractCell. This
        // method adds no checks or caching, so two calls for the same cell build two units.
        return createCell.createCell(context, afragment, abstractCell);
    }


    /**
     * 根据cell配置创建视图
     */
    public static BasicFragment createFragment(BasicFragment afragment, CellType cellType, AbstractCell abstractCell) {
        // Logs the requested type under the "config" tag before the lookup, so the log shows which
        // type was asked for even when the lookup below fails.
        DebugLog.log("config", "createFragment=" + cellType);
        // No null check here: for a CellType missing from fragmentMap, get returns null and the
        // chained call throws NullPointerException. onClickAction instead reports a missing
        // handler by returning false.
        return fragmentMap.get(cellType).createFragment(afragment, abstractCell);
    }


    /**
     * Dispatches a workflow-button click to the handler registered under onClickInstance. It
     * returns false with no side effects when none is registered; otherwise it runs the handler
     * and returns true whatever the handler does. Every other argument is forwarded unchanged,
     * except that onClickInstance itself is not passed on.
     */
    public static boolean onClickAction(Context context,String onClickInstance,String tableId, WorkflowBtn workflowBtn, Map<String, String> formData, Map<Integer, List<WorkflowBtn>> enableBtnsMap, Handler handler, WorkflowMultiFragment workflowMultiFragment) {
        // For example, "btn_gotoAction" yields the shared BtnGotoAction instance, while an unknown
        // or null name yields null.
        IWorkflowBtnOnClick action = workflowBtnMap.get(onClickInstance);
        // Returning false lets a caller tell an unrecognised name apart from a click that was
        // handled.
        if (action == null) return false;
        // The call returns when the handler's action returns, and any asynchronous work the
        // handler starts is not awaited. A true result therefore means only that a handler was
        // invoked, not that its work succeeded.
        action.action(context,tableId,  workflowBtn, formData, enableBtnsMap, handler, workflowMultiFragment);
        return true;
    }
}
