package com.lorsavio.lib.config.configdata;

import app.util.DebugLog;
import app.util.JsonUtil;
import com.lorsavio.legwork.config.domain.tableviewmodel.AbstractTableCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.DateViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.EditViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.ModuleRowInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.SelectViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.SelectWithSqlViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.TableColumnInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TableFormInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TextViewCell;

/*
 * Builds the sales report forms (consumer, medical institution and pharmacy),
 * serializes each to JSON and prints and logs it.
 */
public class ConfigData_baixingtangYaoye
{
	
	/**
	 * Builds the consumer sales report form and prints its JSON. The other two report forms repeat
	 * this layout and keys and differ only in title, customer type and log label. A change to a
	 * key or row here should be made in all three, since they share one model and sync table name.
	 */
	private static void bxtyy_submitConsumerSales()
	{
		TableFormInfo info = new TableFormInfo();
		info.setNeedShowSubmitBtn(true);
		// All three report forms use this model and the sync table name below, so the customer
		// type filter on the first row is the only thing that tells their records apart.
		info.setModel("yy_customer_sales");
		info.setSyncWay(2);
		info.setSyncTableName("t_yy_sales");
		info.setTitle("消费者销售上报");
		// Column 0 holds the labels and neither shrinks nor stretches. Column 1 holds the inputs
		// and both shrinks and stretches, so it absorbs any width change.
		TableColumnInfo col1 = new TableColumnInfo();
		col1.setColumnNum(0);
		col1.setShrinkable(false);
		col1.setStretchable(false);
		TableColumnInfo col2 = new TableColumnInfo();
		col2.setColumnNum(1);
		col2.setShrinkable(true);
		col2.setStretchable(true);
		info.addTableColumnInfo(col1);
		info.addTableColumnInfo(col2);
		ModuleRowInfo rowInfo = new ModuleRowInfo();
		TextViewCell cell2 = new TextViewCell();
		cell2.setGravity("right");
		cell2.setValue("客户信息：");
		SelectWithSqlViewCell cell = new SelectWithSqlViewCell();
		cell.setKey("cusId");
		cell.setSelectTabName("t_yy_customer_info");
		cell.setNameKey("cusname");
		// Customer type '1' limits the picker to the customers this form covers. The trailing 1 =
		// 1 is always true, so only custype narrows the list.
		cell.setSql("select * from t_yy_customer_info where custype = '1' and 1 = 1");
		// The first row is typed "top", the last "bottom" and every row between "center". Keep
		// that pattern if rows are added or reordered.
		rowInfo.setType("top");
		// Each row adds its label before its input, which places the label in column 0 and the
		// input in column 1.
		rowInfo.addCellList(cell2);
		rowInfo.addCellList(cell);
		info.addTableRowInfo(rowInfo);
		ModuleRowInfo rowInfo2 = new ModuleRowInfo();
		TextViewCell cell4 = new TextViewCell();
		cell4.setGravity("right");
		cell4.setValue("产品信息：");
		SelectViewCell cell3 = new SelectViewCell();
		cell3.setKey("productId");
		cell3.setSelectTabName("t_store_product_info");
		rowInfo2.setType("center");
		rowInfo2.addCellList(cell4);
		rowInfo2.addCellList(cell3);
		info.addTableRowInfo(rowInfo2);
		ModuleRowInfo rowInfo4 = new ModuleRowInfo();
		TextViewCell cell5 = new TextViewCell();
		cell5.setGravity("right");
		cell5.setValue("单价：");
		EditViewCell cell6 = new EditViewCell();
		cell6.setInputType("float");
		cell6.setKey("price");
		// Price, sales quantity, sales total and sales date are flagged as required. Unit and
		// remark are not.
		cell6.setMustSubmit(true);
		cell6.setRemark("单价");
		rowInfo4.setType("center");
		rowInfo4.addCellList(cell5);
		rowInfo4.addCellList(cell6);
		info.addTableRowInfo(rowInfo4);
		ModuleRowInfo rowInfo5 = new ModuleRowInfo();
		TextViewCell cell7 = new TextViewCell();
		cell7.setGravity("right");
		cell7.setValue("计量单位：");
		// Declared as the base cell type, so only a key is set here, with no input type and no
		// required flag.
		AbstractTableCell cell8 = new EditViewCell();
		cell8.setKey("unitName");
		rowInfo5.setType("center");
		rowInfo5.addCellList(cell7);
		rowInfo5.addCellList(cell8);
		info.addTableRowInfo(rowInfo5);
		ModuleRowInfo rowInfo6 = new ModuleRowInfo();
		TextViewCell cell9 = new TextViewCell();
		cell9.setGravity("right");
		cell9.setValue("销售数量：");
		EditViewCell cell10 = new EditViewCell();
		cell10.setInputType("int");
		cell10.setKey("salesNum");
		cell10.setMustSubmit(true);
		cell10.setRemark("销售数量");
		rowInfo6.setType("center");
		rowInfo6.addCellList(cell9);
		rowInfo6.addCellList(cell10);
		info.addTableRowInfo(rowInfo6);
		ModuleRowInfo rowInfo7 = new ModuleRowInfo();
		TextViewCell cell11 = new TextViewCell();
		cell11.setGravity("right");
		cell11.setValue("销售总额：");
		// The sales total is its own float input. This form does not compute it from price and
		// quantity, so the two are never checked against each other here.
		EditViewCell cell12 = new EditViewCell();
		cell12.setInputType("float");
		cell12.setKey("salesMoney");
		cell12.setMustSubmit(true);
		cell12.setRemark("销售总额");
		rowInfo7.setType("center");
		rowInfo7.addCellList(cell11);
		rowInfo7.addCellList(cell12);
		info.addTableRowInfo(rowInfo7);
		ModuleRowInfo rowInfo8 = new ModuleRowInfo();
		TextViewCell cell13 = new TextViewCell();
		cell13.setGravity("right");
		cell13.setValue("销售日期：");
		// The date cell gets its label text through setCheckinfo, where the edit cells use
		// setRemark.
		DateViewCell cell14 = new DateViewCell();
		cell14.setKey("salesDate");
		cell14.setMustSubmit(true);
		cell14.setCheckinfo("销售日期");
		rowInfo8.setType("center");
		rowInfo8.addCellList(cell13);
		rowInfo8.addCellList(cell14);
		info.addTableRowInfo(rowInfo8);
		ModuleRowInfo rowInfo9 = new ModuleRowInfo();
		TextViewCell cell15 = new TextViewCell();
		cell15.setGravity("right");
		cell15.setValue("备注：");
		AbstractTableCell cell16 = new EditViewCell();
		cell16.setKey("remark");
		rowInfo9.setType("bottom");
		rowInfo9.addCellList(cell15);
		rowInfo9.addCellList(cell16);
		info.addTableRowInfo(rowInfo9);
		// The JSON is built once and sent to both standard output and the debug log under the
		// "TEST" tag, with the form label in front of it.
		String formStr = JsonUtil.getJsonStrFromComplexObj(info);
		System.out.println("消费者销售(bxtyy_consumersales_submit)："+formStr);
		DebugLog.log("TEST", "消费者销售(bxtyy_consumersales_submit)："+formStr);
	}
	
	/**
	 * Builds the medical institution sales report form. It matches the consumer form except for
	 * its title, its customer type and its log label.
	 */
	private static void bxtyy_submitMedicineStructSales()
	{
		TableFormInfo info = new TableFormInfo();
		info.setNeedShowSubmitBtn(true);
		info.setModel("yy_customer_sales");
		info.setSyncWay(2);
		info.setSyncTableName("t_yy_sales");
		info.setTitle("医疗机构销售上报");
		TableColumnInfo col1 = new TableColumnInfo();
		col1.setColumnNum(0);
		col1.setShrinkable(false);
		col1.setStretchable(false);
		TableColumnInfo col2 = new TableColumnInfo();
		col2.setColumnNum(1);
		col2.setShrinkable(true);
		col2.setStretchable(true);
		info.addTableColumnInfo(col1);
		info.addTableColumnInfo(col2);
		ModuleRowInfo rowInfo = new ModuleRowInfo();
		TextViewCell cell2 = new TextViewCell();
		cell2.setGravity("right");
		cell2.setValue("客户信息：");
		SelectWithSqlViewCell cell = new SelectWithSqlViewCell();
		cell.setKey("cusId");
		cell.setSelectTabName("t_yy_customer_info");
		cell.setNameKey("cusname");
		// Customer type '3' limits the picker to medical institution customers. The consumer form
		// uses '1' and the pharmacy form uses '2'.
		cell.setSql("select * from t_yy_customer_info where custype = '3' and 1 = 1");
		rowInfo.setType("top");
		rowInfo.addCellList(cell2);
		rowInfo.addCellList(cell);
		info.addTableRowInfo(rowInfo);
		ModuleRowInfo rowInfo2 = new ModuleRowInfo();
		TextViewCell cell4 = new TextViewCell();
		cell4.setGravity("right");
		cell4.setValue("产品信息：");
		SelectViewCell cell3 = new SelectViewCell();
		cell3.setKey("productId");
		cell3.setSelectTabName("t_store_product_info");
		rowInfo2.setType("center");
		rowInfo2.addCellList(cell4);
		rowInfo2.addCellList(cell3);
		info.addTableRowInfo(rowInfo2);
		ModuleRowInfo rowInfo4 = new ModuleRowInfo();
		TextViewCell cell5 = new TextViewCell();
		cell5.setGravity("right");
		cell5.setValue("单价：");
		EditViewCell cell6 = new EditViewCell();
		cell6.setInputType("float");
		cell6.setKey("price");
		cell6.setMustSubmit(true);
		cell6.setRemark("单价");
		rowInfo4.setType("center");
		rowInfo4.addCellList(cell5);
		rowInfo4.addCellList(cell6);
		info.addTableRowInfo(rowInfo4);
		ModuleRowInfo rowInfo5 = new ModuleRowInfo();
		TextViewCell cell7 = new TextViewCell();
		cell7.setGravity("right");
		cell7.setValue("计量单位：");
		AbstractTableCell cell8 = new EditViewCell();
		cell8.setKey("unitName");
		rowInfo5.setType("center");
		rowInfo5.addCellList(cell7);
		rowInfo5.addCellList(cell8);
		info.addTableRowInfo(rowInfo5);
		ModuleRowInfo rowInfo6 = new ModuleRowInfo();
		TextViewCell cell9 = new TextViewCell();
		cell9.setGravity("right");
		cell9.setValue("销售数量：");
		EditViewCell cell10 = new EditViewCell();
		cell10.setInputType("int");
		cell10.setKey("salesNum");
		cell10.setMustSubmit(true);
		cell10.setRemark("销售数量");
		rowInfo6.setType("center");
		rowInfo6.addCellList(cell9);
		rowInfo6.addCellList(cell10);
		info.addTableRowInfo(rowInfo6);
		ModuleRowInfo rowInfo7 = new ModuleRowInfo();
		TextViewCell cell11 = new TextViewCell();
		cell11.setGravity("right");
		cell11.setValue("销售总额：");
		EditViewCell cell12 = new EditViewCell();
		cell12.setInputType("float");
		cell12.setKey("salesMoney");
		cell12.setMustSubmit(true);
		cell12.setRemark("销售总额");
		rowInfo7.setType("center");
		rowInfo7.addCellList(cell11);
		rowInfo7.addCellList(cell12);
		info.addTableRowInfo(rowInfo7);
		ModuleRowInfo rowInfo8 = new ModuleRowInfo();
		TextViewCell cell13 = new TextViewCell();
		cell13.setGravity("right");
		cell13.setValue("销售日期：");
		DateViewCell cell14 = new DateViewCell();
		cell14.setKey("salesDate");
		cell14.setMustSubmit(true);
		cell14.setCheckinfo("销售日期");
		rowInfo8.setType("center");
		rowInfo8.addCellList(cell13);
		rowInfo8.addCellList(cell14);
		info.addTableRowInfo(rowInfo8);
		ModuleRowInfo rowInfo9 = new ModuleRowInfo();
		TextViewCell cell15 = new TextViewCell();
		cell15.setGravity("right");
		cell15.setValue("备注：");
		AbstractTableCell cell16 = new EditViewCell();
		cell16.setKey("remark");
		rowInfo9.setType("bottom");
		rowInfo9.addCellList(cell15);
		rowInfo9.addCellList(cell16);
		info.addTableRowInfo(rowInfo9);
		String formStr = JsonUtil.getJsonStrFromComplexObj(info);
		System.out.println("医疗机构销售(bxtyy_medicinestructuresales_submit)："+formStr);
		DebugLog.log("TEST", "医疗机构销售(bxtyy_medicinestructuresales_submit)："+formStr);
	}
	
	/**
	 * Builds the pharmacy sales report form. It matches the consumer form except for its title,
	 * its customer type and its log label.
	 */
	private static void bxtyy_submitPharmacySales()
	{
		TableFormInfo info = new TableFormInfo();
		info.setNeedShowSubmitBtn(true);
		info.setModel("yy_customer_sales");
		info.setSyncWay(2);
		info.setSyncTableName("t_yy_sales");
		info.setTitle("药店销售上报");
		TableColumnInfo col1 = new TableColumnInfo();
		col1.setColumnNum(0);
		col1.setShrinkable(false);
		col1.setStretchable(false);
		TableColumnInfo col2 = new TableColumnInfo();
		col2.setColumnNum(1);
		col2.setShrinkable(true);
		col2.setStretchable(true);
		info.addTableColumnInfo(col1);
		info.addTableColumnInfo(col2);
		ModuleRowInfo rowInfo = new ModuleRowInfo();
		TextViewCell cell2 = new TextViewCell();
		cell2.setGravity("right");
		cell2.setValue("客户信息：");
		SelectWithSqlViewCell cell = new SelectWithSqlViewCell();
		cell.setKey("cusId");
		cell.setSelectTabName("t_yy_customer_info");
		cell.setNameKey("cusname");
		// Customer type '2' limits the picker to pharmacy customers.
		cell.setSql("select * from t_yy_customer_info where custype = '2' and 1 = 1");
		rowInfo.setType("top");
		rowInfo.addCellList(cell2);
		rowInfo.addCellList(cell);
		info.addTableRowInfo(rowInfo);
		ModuleRowInfo rowInfo2 = new ModuleRowInfo();
		TextViewCell cell4 = new TextViewCell();
		cell4.setGravity("right");
		cell4.setValue("产品信息：");
		SelectViewCell cell3 = new SelectViewCell();
		cell3.setKey("productId");
		cell3.setSelectTabName("t_store_product_info");
		rowInfo2.setType("center");
		rowInfo2.addCellList(cell4);
		rowInfo2.addCellList(cell3);
		info.addTableRowInfo(rowInfo2);
		ModuleRowInfo rowInfo4 = new ModuleRowInfo();
		TextViewCell cell5 = new TextViewCell();
		cell5.setGravity("right");
		cell5.setValue("单价：");
		EditViewCell cell6 = new EditViewCell();
		cell6.setInputType("float");
		cell6.setKey("price");
		cell6.setMustSubmit(true);
		cell6.setRemark("单价");
		rowInfo4.setType("center");
		rowInfo4.addCellList(cell5);
		rowInfo4.addCellList(cell6);
		info.addTableRowInfo(rowInfo4);
		ModuleRowInfo rowInfo5 = new ModuleRowInfo();
		TextViewCell cell7 = new TextViewCell();
		cell7.setGravity("right");
		cell7.setValue("计量单位：");
		AbstractTableCell cell8 = new EditViewCell();
		cell8.setKey("unitName");
		rowInfo5.setType("center");
		rowInfo5.addCellList(cell7);
		rowInfo5.addCellList(cell8);
		info.addTableRowInfo(rowInfo5);
		ModuleRowInfo rowInfo6 = new ModuleRowInfo();
		TextViewCell cell9 = new TextViewCell();
		cell9.setGravity("right");
		cell9.setValue("销售数量：");
		EditViewCell cell10 = new EditViewCell();
		cell10.setInputType("int");
		cell10.setKey("salesNum");
		cell10.setMustSubmit(true);
		cell10.setRemark("销售数量");
		rowInfo6.setType("center");
		rowInfo6.addCellList(cell9);
		rowInfo6.addCellList(cell10);
		info.addTableRowInfo(rowInfo6);
		ModuleRowInfo rowInfo7 = new ModuleRowInfo();
		TextViewCell cell11 = new TextViewCell();
		cell11.setGravity("right");
		cell11.setValue("销售总额：");
		EditViewCell cell12 = new EditViewCell();
		cell12.setInputType("float");
		cell12.setKey("salesMoney");
		cell12.setMustSubmit(true);
		cell12.setRemark("销售总额");
		rowInfo7.setType("center");
		rowInfo7.addCellList(cell11);
		rowInfo7.addCellList(cell12);
		info.addTableRowInfo(rowInfo7);
		ModuleRowInfo rowInfo8 = new ModuleRowInfo();
		TextViewCell cell13 = new TextViewCell();
		cell13.setGravity("right");
		cell13.setValue("销售日期：");
		DateViewCell cell14 = new DateViewCell();
		cell14.setKey("salesDate");
		cell14.setMustSubmit(true);
		cell14.setCheckinfo("销售日期");
		rowInfo8.setType("center");
		rowInfo8.addCellList(cell13);
		rowInfo8.addCellList(cell14);
		info.addTableRowInfo(rowInfo8);
		ModuleRowInfo rowInfo9 = new ModuleRowInfo();
		TextViewCell cell15 = new TextViewCell();
		cell15.setGravity("right");
		cell15.setValue("备注：");
		AbstractTableCell cell16 = new EditViewCell();
		cell16.setKey("remark");
		rowInfo9.setType("bottom");
		rowInfo9.addCellList(cell15);
		rowInfo9.addCellList(cell16);
		info.addTableRowInfo(rowInfo9);
		String formStr = JsonUtil.getJsonStrFromComplexObj(info);
		System.out.println("药店销售(bxtyy_pharmacysales_submit)："+formStr);
		DebugLog.log("TEST", "药店销售(bxtyy_pharmacysales_submit)："+formStr);
	}
	
	/**
	 * Runs the form builders in a fixed order. Any exception is printed and never rethrown, so
	 * callers cannot tell whether every form was produced.
	 */
	public static void print()
	{
		try
		{
			// The calls share one try block. If one of them throws, every call after it is
			// skipped, while the output already printed by earlier calls remains.
			bxtyy_addPharmacy();
			bxtyy_addMedicineStructure();
			bxtyy_pharmacy_visit();
			bxtyy_medicinestructure_visit();
			bxtyy_newconsumer_detail();
			bxtyy_newmedicinestructure_detail();
			bxtyy_newpharmacy_detail();
			return;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
	}
}
