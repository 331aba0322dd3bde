package com.lorsavio.lib.config.configdata;

import com.lorsavio.legwork.config.domain.tableviewmodel.AbstractTableCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.ModuleRowInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TableColumnInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TableFormInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TextViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.UpdateType;

import app.util.DebugLog;
import app.util.JsonUtil;

/**
 * Builds the JSON layout configs for three read-only detail tables. Each method assembles a
 * TableFormInfo and writes it out as JSON through stdout and DebugLog instead of returning it.
 */
public class ConfigData_baixingtangYaoye {
	/**
	 * 当日客户销售记录明细表
	 */
	private static void bxtyy_customersalebyday_detail()
	{
		// Unlike the visit and work-order tables, the sales table sets neither an update type nor
		// a sync table name. Those fields keep whatever TableFormInfo defaults to.
		TableFormInfo tf=new TableFormInfo();
		tf.setTitle("销售记录明细");
		// The table only displays a record, so the submit button and the sync after submit are
		// both turned off.
		tf.setNeedShowSubmitBtn(false);
		tf.setNeedSyncAfterSubmit(false);

		// Column 0 holds the right-aligned labels and keeps its width. Column 1 holds the values
		// and is the only column allowed to shrink or stretch, so any width change lands on the
		// value column.
		TableColumnInfo tc0=new TableColumnInfo();
		tc0.setColumnNum(0);
		tc0.setShrinkable(false);
		tc0.setStretchable(false);

		TableColumnInfo tc1=new TableColumnInfo();
		tc1.setColumnNum(1);
		tc1.setShrinkable(true);
		tc1.setStretchable(true);


		tf.addTableColumnInfo(tc0);

		tf.addTableColumnInfo(tc1);

		// Each row pairs a label cell with fixed text and a value cell. The value cell's key names
		// the record field to show.
		ModuleRowInfo mr1=new ModuleRowInfo();
		TextViewCell tv11=new TextViewCell();
		tv11.setGravity("right");
		tv11.setValue("客户名称：");
		AbstractTableCell tv12=new TextViewCell();
		tv12.setKey("cusname");

		// Row types mark a group: the first row is "top", the last is "bottom", and every row
		// between is "center". A row added at either end must take over that type, and the old end
		// row must become "center".
		mr1.setType("top");
		mr1.addCellList(tv11);
		mr1.addCellList(tv12);

		tf.addTableRowInfo(mr1);

		ModuleRowInfo mr2=new ModuleRowInfo();
		TextViewCell tv21=new TextViewCell();
		tv21.setGravity("right");
		tv21.setValue("产品名称：");
		AbstractTableCell tv22=new TextViewCell();
		tv22.setKey("productname");

		mr2.setType("center");
		mr2.addCellList(tv21);
		mr2.addCellList(tv22);

		tf.addTableRowInfo(mr2);

		ModuleRowInfo mr3=new ModuleRowInfo();
		TextViewCell tv31=new TextViewCell();
		tv31.setGravity("right");
		tv31.setValue("产品单价：");
		AbstractTableCell tv32=new TextViewCell();
		tv32.setKey("price");

		mr3.setType("center");
		mr3.addCellList(tv31);
		mr3.addCellList(tv32);

		tf.addTableRowInfo(mr3);

		ModuleRowInfo mr4=new ModuleRowInfo();
		TextViewCell tv41=new TextViewCell();
		tv41.setGravity("right");
		tv41.setValue("计量单位：");
		AbstractTableCell tv42=new TextViewCell();
		tv42.setKey("unitname");

		mr4.setType("center");
		mr4.addCellList(tv41);
		mr4.addCellList(tv42);

		tf.addTableRowInfo(mr4);

		ModuleRowInfo mr5=new ModuleRowInfo();
		TextViewCell tv51=new TextViewCell();
		tv51.setGravity("right");
		tv51.setValue("销售数量：");
		AbstractTableCell tv52=new TextViewCell();
		tv52.setKey("salesnum");

		mr5.setType("center");
		mr5.addCellList(tv51);
		mr5.addCellList(tv52);

		tf.addTableRowInfo(mr5);
		ModuleRowInfo mr6=new ModuleRowInfo();
		TextViewCell tv61=new TextViewCell();
		tv61.setGravity("right");
		tv61.setValue("销售总额：");
		AbstractTableCell tv62=new TextViewCell();
		tv62.setKey("salesmoney");

		mr6.setType("center");
		mr6.addCellList(tv61);
		mr6.addCellList(tv62);

		tf.addTableRowInfo(mr6);

		ModuleRowInfo mr7=new ModuleRowInfo();
		TextViewCell tv71=new TextViewCell();
		tv71.setGravity("right");
		tv71.setValue("备注：");
		AbstractTableCell tv72=new TextViewCell();
		tv72.setKey("remark");

		mr7.setType("center");
		mr7.addCellList(tv71);
		mr7.addCellList(tv72);

		tf.addTableRowInfo(mr7);

		ModuleRowInfo mr8=new ModuleRowInfo();
		TextViewCell tv81=new TextViewCell();
		tv81.setGravity("right");
		tv81.setValue("销售时间：");
		AbstractTableCell tv82=new TextViewCell();
		tv82.setKey("salesdate");

		mr8.setType("bottom");
		mr8.addCellList(tv81);
		mr8.addCellList(tv82);

		tf.addTableRowInfo(mr8);

		// The serialized form is the only result of this method. The log prefix carries the method
		// name so the printed JSON can be matched to its table.
		String jsonData=JsonUtil.getJsonStrFromComplexObj(tf);
		System.out.println("当日客户销售记录明细(bxtyy_customersalebyday_detail)："+ jsonData);
		DebugLog.log("TAG","当日客户销售记录明细(bxtyy_customersalebyday_detail)："+ jsonData);
	}
	/**
	 * 拜访记录明细表
	 */
	private static void bxtyy_customervisit_detail()
	{
		TableFormInfo tf=new TableFormInfo();
		tf.setTitle("拜访记录明细");
		tf.setNeedShowSubmitBtn(false);
		// The visit detail is set to update from local data and names t_yy_visit as its sync
		// table.
		tf.setUpdateType(UpdateType.UpdateFromLocal);
		tf.setNeedSyncAfterSubmit(false);
		tf.setSyncTableName("t_yy_visit");

		TableColumnInfo tc0=new TableColumnInfo();
		tc0.setColumnNum(0);
		tc0.setShrinkable(false);
		tc0.setStretchable(false);

		TableColumnInfo tc1=new TableColumnInfo();
		tc1.setColumnNum(1);
		tc1.setShrinkable(true);
		tc1.setStretchable(true);


		tf.addTableColumnInfo(tc0);

		tf.addTableColumnInfo(tc1);

		ModuleRowInfo mr1=new ModuleRowInfo();
		TextViewCell tv11=new TextViewCell();
		tv11.setGravity("right");
		tv11.setValue("客户名称：");
		AbstractTableCell tv12=new TextViewCell();
		tv12.setKey("cusname");

		mr1.setType("top");
		mr1.addCellList(tv11);
		mr1.addCellList(tv12);

		tf.addTableRowInfo(mr1);

		ModuleRowInfo mr2=new ModuleRowInfo();
		TextViewCell tv21=new TextViewCell();
		tv21.setGravity("right");
		tv21.setValue("拜访时间：");
		AbstractTableCell tv22=new TextViewCell();
		tv22.setKey("vtime");

		mr2.setType("center");
		mr2.addCellList(tv21);
		mr2.addCellList(tv22);

		tf.addTableRowInfo(mr2);

		ModuleRowInfo mr3=new ModuleRowInfo();
		TextViewCell tv31=new TextViewCell();
		tv31.setGravity("right");
		tv31.setValue("结束时间：");
		AbstractTableCell tv32=new TextViewCell();
		tv32.setKey("etime");

		mr3.setType("center");
		mr3.addCellList(tv31);
		mr3.addCellList(tv32);

		tf.addTableRowInfo(mr3);

		ModuleRowInfo mr4=new ModuleRowInfo();
		TextViewCell tv41=new TextViewCell();
		tv41.setGravity("right");
		tv41.setValue("拜访类型：");
		AbstractTableCell tv42=new TextViewCell();
		tv42.setKey("vtype");

		mr4.setType("center");
		mr4.addCellList(tv41);
		mr4.addCellList(tv42);

		tf.addTableRowInfo(mr4);

		ModuleRowInfo mr5=new ModuleRowInfo();
		TextViewCell tv51=new TextViewCell();
		tv51.setGravity("right");
		tv51.setValue("拜访目的：");
		AbstractTableCell tv52=new TextViewCell();
		tv52.setKey("vpurpose");

		mr5.setType("center");
		mr5.addCellList(tv51);
		mr5.addCellList(tv52);

		tf.addTableRowInfo(mr5);

		ModuleRowInfo mr6=new ModuleRowInfo();
		TextViewCell tv61=new TextViewCell();
		tv61.setGravity("right");
		tv61.setValue("拜访结果：");
		AbstractTableCell tv62=new TextViewCell();
		tv62.setKey("result");

		mr6.setType("center");
		mr6.addCellList(tv61);
		mr6.addCellList(tv62);

		tf.addTableRowInfo(mr6);

		ModuleRowInfo mr7=new ModuleRowInfo();
		TextViewCell tv71=new TextViewCell();
		tv71.setGravity("right");
		tv71.setValue("赠送礼物：");
		AbstractTableCell tv72=new TextViewCell();
		tv72.setKey("distrigift");

		// Marking this row "bottom" and the next one "top" splits the visit table into two groups:
		// the visit itself, then the three reminder rows. Moving a row across this boundary means
		// retyping both boundary rows.
		mr7.setType("bottom");
		mr7.addCellList(tv71);
		mr7.addCellList(tv72);

		tf.addTableRowInfo(mr7);

		ModuleRowInfo mr8=new ModuleRowInfo();
		TextViewCell tv81=new TextViewCell();
		tv81.setGravity("right");
		tv81.setValue("是否提醒：");
		AbstractTableCell tv82=new TextViewCell();
		tv82.setKey("isremind");

		mr8.setType("top");
		mr8.addCellList(tv81);
		mr8.addCellList(tv82);

		tf.addTableRowInfo(mr8);

		ModuleRowInfo mr9=new ModuleRowInfo();
		TextViewCell tv91=new TextViewCell();
		tv91.setGravity("right");
		tv91.setValue("提醒时间：");
		AbstractTableCell tv92=new TextViewCell();
		// This key and remindRemark are camel case, while every other key here is lowercase. They
		// are set exactly as written.
		tv92.setKey("remindDate");

		mr9.setType("center");
		mr9.addCellList(tv91);
		mr9.addCellList(tv92);

		tf.addTableRowInfo(mr9);

		ModuleRowInfo mr10=new ModuleRowInfo();
		TextViewCell tv101=new TextViewCell();
		tv101.setGravity("right");
		tv101.setValue("提醒内容：");
		AbstractTableCell tv102=new TextViewCell();
		tv102.setKey("remindRemark");

		mr10.setType("bottom");
		mr10.addCellList(tv101);
		mr10.addCellList(tv102);

		tf.addTableRowInfo(mr10);

		String jsonData=JsonUtil.getJsonStrFromComplexObj(tf);
		System.out.println("客户拜访记录明细(bxtyy_customervisit_detail)："+ jsonData);
		DebugLog.log("TAG","客户拜访记录明细(bxtyy_customervisit_detail)："+ jsonData);
	}

	/**
	 * 工单记录明细表
	 */
	private static void bxtyy_customerworkorder_detail()
	{
		TableFormInfo tf=new TableFormInfo();
		tf.setTitle("工单记录明细");
		tf.setNeedShowSubmitBtn(false);
		// Like the visit detail, this table updates from local data, with t_yy_repair_order as its
		// sync table.
		tf.setUpdateType(UpdateType.UpdateFromLocal);
		tf.setNeedSyncAfterSubmit(false);
		tf.setSyncTableName("t_yy_repair_order");

		TableColumnInfo tc0=new TableColumnInfo();
		tc0.setColumnNum(0);
		tc0.setShrinkable(false);
		tc0.setStretchable(false);

		TableColumnInfo tc1=new TableColumnInfo();
		tc1.setColumnNum(1);
		tc1.setShrinkable(true);
		tc1.setStretchable(true);


		tf.addTableColumnInfo(tc0);

		tf.addTableColumnInfo(tc1);

		ModuleRowInfo mr1=new ModuleRowInfo();
		TextViewCell tv11=new TextViewCell();
		tv11.setGravity("right");
		tv11.setValue("工单标题：");
		AbstractTableCell tv12=new TextViewCell();
		tv12.setKey("title");

		// All eleven work-order rows form one group. Only this first row and the "remark" row at
		// the end carry the "top" and "bottom" types, and the nine rows between are "center".
		mr1.setType("top");
		mr1.addCellList(tv11);
		mr1.addCellList(tv12);

		tf.addTableRowInfo(mr1);

		ModuleRowInfo mr2=new ModuleRowInfo();
		TextViewCell tv21=new TextViewCell();
		tv21.setGravity("right");
		tv21.setValue("工单编号：");
		AbstractTableCell tv22=new TextViewCell();
		tv22.setKey("serialnum");

		mr2.setType("center");
		mr2.addCellList(tv21);
		mr2.addCellList(tv22);

		tf.addTableRowInfo(mr2);

		ModuleRowInfo mr3=new ModuleRowInfo();
		TextViewCell tv31=new TextViewCell();
		tv31.setGravity("right");
		tv31.setValue("工单类型：");
		AbstractTableCell tv32=new TextViewCell();
		tv32.setKey("ordertype");

		mr3.setType("center");
		mr3.addCellList(tv31);
		mr3.addCellList(tv32);

		tf.addTableRowInfo(mr3);

		ModuleRowInfo mr4=new ModuleRowInfo();
		TextViewCell tv41=new TextViewCell();
		tv41.setGravity("right");
		tv41.setValue("工单状态：");
		AbstractTableCell tv42=new TextViewCell();
		tv42.setKey("orderstate");

		mr4.setType("center");
		mr4.addCellList(tv41);
		mr4.addCellList(tv42);

		tf.addTableRowInfo(mr4);

		ModuleRowInfo mr5=new ModuleRowInfo();
		TextViewCell tv51=new TextViewCell();
		tv51.setGravity("right");
		tv51.setValue("工单性质：");
		AbstractTableCell tv52=new TextViewCell();
		tv52.setKey("orderprop");

		mr5.setType("center");
		mr5.addCellList(tv51);
		mr5.addCellList(tv52);

		tf.addTableRowInfo(mr5);

		ModuleRowInfo mr6=new ModuleRowInfo();
		TextViewCell tv61=new TextViewCell();
		tv61.setGravity("right");
		tv61.setValue("限时回访：");
		AbstractTableCell tv62=new TextViewCell();
		tv62.setKey("isrevisit");

		mr6.setType("center");
		mr6.addCellList(tv61);
		mr6.addCellList(tv62);

		tf.addTableRowInfo(mr6);

		ModuleRowInfo mr7=new ModuleRowInfo();
		TextViewCell tv71=new TextViewCell();
		tv71.setGravity("right");
		tv71.setValue("回访时间：");
		AbstractTableCell tv72=new TextViewCell();
		tv72.setKey("revisitdate");

		mr7.setType("center");
		mr7.addCellList(tv71);
		mr7.addCellList(tv72);

		tf.addTableRowInfo(mr7);

		ModuleRowInfo mr8=new ModuleRowInfo();
		TextViewCell tv81=new TextViewCell();
		tv81.setGravity("right");
		tv81.setValue("客户名称：");
		AbstractTableCell tv82=new TextViewCell();
		tv82.setKey("cusname");

		mr8.setType("center");
		mr8.addCellList(tv81);
		mr8.addCellList(tv82);

		tf.addTableRowInfo(mr8);

		ModuleRowInfo mr9=new ModuleRowInfo();
		TextViewCell tv91=new TextViewCell();
		tv91.setGravity("right");
		tv91.setValue("创建人：");
		AbstractTableCell tv92=new TextViewCell();
		tv92.setKey("username");

		mr9.setType("center");
		mr9.addCellList(tv91);
		mr9.addCellList(tv92);

		tf.addTableRowInfo(mr9);

		ModuleRowInfo mr10=new ModuleRowInfo();
		TextViewCell tv101=new TextViewCell();
		tv101.setGravity("right");
		tv101.setValue("创建时间：");
		AbstractTableCell tv102=new TextViewCell();
		tv102.setKey("datatime");

		mr10.setType("center");
		mr10.addCellList(tv101);
		mr10.addCellList(tv102);

		tf.addTableRowInfo(mr10);

		ModuleRowInfo mr11=new ModuleRowInfo();
		TextViewCell tv111=new TextViewCell();
		tv111.setGravity("right");
		tv111.setValue("备注：");
		AbstractTableCell tv112=new TextViewCell();
		tv112.setKey("remark");

		mr11.setType("bottom");
		mr11.addCellList(tv111);
		mr11.addCellList(tv112);

		tf.addTableRowInfo(mr11);

		String jsonData=JsonUtil.getJsonStrFromComplexObj(tf);
		System.out.println("客户工单记录明细(bxtyy_customerworkorder_detail)："+ jsonData);
		DebugLog.log("TAG","客户工单记录明细(bxtyy_customerworkorder_detail)："+ jsonData);
	}



}
