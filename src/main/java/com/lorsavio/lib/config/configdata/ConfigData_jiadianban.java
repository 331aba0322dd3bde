/*
 * Builds two screen configurations in code and serializes each with JsonUtil, printing the JSON to
 * standard output and to the debug log. One is a two-column table detail form for training
 * records. The other is a query screen over t_emp_train_info with a title filter and a two-row
 * list. The list form names the detail configuration through its feature and configure codes.
 */
package com.lorsavio.lib.config.configdata;

import com.lorsavio.legwork.config.domain.querymodel.ViewFrame;
import com.lorsavio.legwork.config.domain.querymodel.filter.FastEditViewFilterForm;
import com.lorsavio.legwork.config.domain.querymodel.listview.ListViewForm;
import com.lorsavio.legwork.config.domain.querymodel.listview.Row;
import com.lorsavio.legwork.config.domain.querymodel.listview.TextViewColumn;
import com.lorsavio.legwork.config.domain.tableviewmodel.AbstractTableCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.ModuleRowInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TableColumnInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TableFormInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TextViewCell;

import java.util.ArrayList;
import java.util.List;

import app.util.DebugLog;
import app.util.JsonUtil;

public class ConfigData_jiadianban
{

	/**
	 * Largest piece written per log call; longer messages are split.
	 */
	private static final int maxLogLeng = 3000;

	// Logs in chunks of at most maxLogLeng characters
	private static void log(String msg)
	{
		// Splits long text into full chunks. A 7000-character message logs 3000, 3000, then the
		// last 1000. An empty message is still logged once, and a null message throws.
		while(msg.length()>maxLogLeng)
		{
			DebugLog.log("TEST", msg.substring(0, maxLogLeng));
			msg = msg.substring(maxLogLeng, msg.length());
		}
		DebugLog.log("TEST", msg);
	}
	
	public static void print()
	{
	}
	
	
	
	/**
	 * Builds the detail form with rows pairing a right-aligned fixed label with a cell that has a
	 * key instead of a value. The content heading and content each take one cell spanning both
	 * columns.
	 */
	private static void jiadianban_emptraininfo_detail()
	{
		TableFormInfo tableFormInfo = new TableFormInfo();
		// 设置标题
		tableFormInfo.setTitle("培训信息详情");
		// 设置是否展示提交按钮
		tableFormInfo.setNeedShowSubmitBtn(false);
		// 设置提交后是否要同步
		tableFormInfo.setNeedSyncAfterSubmit(false);
		
		// Column 0 is marked neither shrinkable nor stretchable, so labels keep their width.
		// Column 1 is marked both, so it takes the remaining space.
		TableColumnInfo firstTableColumnInfo = new TableColumnInfo();
		firstTableColumnInfo.setColumnNum(0);
		firstTableColumnInfo.setShrinkable(false);
		firstTableColumnInfo.setStretchable(false);
		
		TableColumnInfo secTableColumnInfo = new TableColumnInfo();
		secTableColumnInfo.setColumnNum(1);
		secTableColumnInfo.setShrinkable(true);
		secTableColumnInfo.setStretchable(true);
		
		tableFormInfo.addTableColumnInfo(firstTableColumnInfo);
		tableFormInfo.addTableColumnInfo(secTableColumnInfo);
		
		// 标题行
		ModuleRowInfo moduleRowInfo_title = new ModuleRowInfo();
		// Label cell with fixed text.
		TextViewCell textViewCell_title = new TextViewCell();
		textViewCell_title.setGravity("right");
		textViewCell_title.setValue("培训标题：");
		// Value cell with only a key, no fixed text.
		AbstractTableCell textViewCell_title1 = new TextViewCell();
		textViewCell_title1.setKey("title");
		moduleRowInfo_title.setType("top");
		moduleRowInfo_title.addCellList(textViewCell_title);
		moduleRowInfo_title.addCellList(textViewCell_title1);
		
		tableFormInfo.addTableRowInfo(moduleRowInfo_title);
		
		// 创建时间行
		ModuleRowInfo moduleRowInfo_createtime = new ModuleRowInfo();
		TextViewCell textViewCell_createtime = new TextViewCell();
		textViewCell_createtime.setGravity("right");
		textViewCell_createtime.setValue("创建时间：");
		AbstractTableCell textViewCell_createtime1 = new TextViewCell();
		textViewCell_createtime1.setKey("createtime");
		moduleRowInfo_createtime.setType("bottom");
		moduleRowInfo_createtime.addCellList(textViewCell_createtime);
		moduleRowInfo_createtime.addCellList(textViewCell_createtime1);
		
		tableFormInfo.addTableRowInfo(moduleRowInfo_createtime);
		
		// 详细内容标题行
		ModuleRowInfo moduleRowInfo_detail_title = new ModuleRowInfo();
		
		AbstractTableCell cell_detail_title = new TextViewCell();
		// Only one cell in this row, so a span of 2 makes it cover both columns.
		cell_detail_title.setColSpan(2);
		cell_detail_title.setValue("详细内容：");
		
		moduleRowInfo_detail_title.setType("top");
		moduleRowInfo_detail_title.addCellList(cell_detail_title);
		
		tableFormInfo.addTableRowInfo(moduleRowInfo_detail_title);
		
		ModuleRowInfo moduleRowInfo_detail_content = new ModuleRowInfo();
		
		AbstractTableCell cell_detail_content = new TextViewCell();
		cell_detail_content.setColSpan(2);
		cell_detail_content.setKey("content");
		moduleRowInfo_detail_content.setType("bottom");
		moduleRowInfo_detail_content.addCellList(cell_detail_content);
		
		tableFormInfo.addTableRowInfo(moduleRowInfo_detail_content);
		
		// The whole form, columns and rows included, is serialized in one call.
		String json = JsonUtil.getJsonStrFromComplexObj(tableFormInfo);
		
		System.out.println("培训信息详情模块(jiadianban_emptraininfo_detail)："+json);
		log("培训信息详情模块(jiadianban_emptraininfo_detail)："+json);
		
	}
	

	/**
	 * Builds the query screen: a title filter and a list whose rows show title and createtime
	 * captions.
	 */
	private static void jiadianban_queryEmpTrainInfo()
	{
		ViewFrame viewFrame = new ViewFrame();
		viewFrame.setTitle("培训信息");
		viewFrame.setModel("t_emp_train_info");
		// limits is the seconds since createtime: the julianday difference times 86400. A record
		// created one day ago gets about 86400. Sorting ascending puts the newest records first.
		viewFrame.setQuerySql("select *,(julianday('now')*86400 -julianday(createtime)*86400) as limits from t_emp_train_info where title like 'title_VALUE' order by limits asc");
		// 过滤条件
		FastEditViewFilterForm fastEditViewFilterForm = new FastEditViewFilterForm();
		fastEditViewFilterForm.setCaption("输入标题进行查询");
		fastEditViewFilterForm.setKey("title");
		// The filter works on the key title, which matches the column named in the where clause.
		fastEditViewFilterForm.setFilterType("type_localquery");
		
		viewFrame.addFilterForm(fastEditViewFilterForm);
		
		ListViewForm listViewForm = new ListViewForm();
		List<Row> listRow = new ArrayList<Row>(); // 设置列表行
		Row titleRow = new Row();
		TextViewColumn title = new TextViewColumn();
		title.setCaption("培训标题：");
		title.setKey("title");
		titleRow.addColumns(title);
		listRow.add(titleRow); // 添加标题行
		Row createTimeRow = new Row();
		TextViewColumn createTime = new TextViewColumn();
		createTime.setCaption("创建时间：");
		createTime.setKey("createtime");
		createTimeRow.addColumns(createTime);
		listRow.add(createTimeRow);
		
		listViewForm.setRows(listRow);
		// Both codes name the detail form built by jiadianban_emptraininfo_detail, and onClick is
		// set to true so list rows are marked clickable.
		listViewForm.setFeatureCode("jiadianban_emptraininfo_detail");
		listViewForm.setConfigureCode("jiadianban_emptraininfo_detail");
		listViewForm.setTitle("培训信息明细");
		listViewForm.setOnClick(true);
		
		viewFrame.setListViewForm(listViewForm);
		
		String json = JsonUtil.getJsonStrFromComplexObj(viewFrame);
		
		// Printed whole to standard output, and logged in 3000-character chunks.
		System.out.println("培训信息查询模块(jiadianban_emptraininfo_query):"+json);
		log("培训信息查询模块(jiadianban_emptraininfo_query)："+json);
	}
}
