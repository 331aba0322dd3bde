package com.lorsavio.lib.config.configdata;

import app.util.DebugLog;
import app.util.JsonUtil;
import com.lorsavio.legwork.config.domain.tableviewmodel.DateViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.EditViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.HiddenFormViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.ModuleRowInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.SelectViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.SelectWithSqlViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.TableColumnInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TableFormInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TextViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.TreeSelectViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.UpdateType;

public class ConfigData_baixingtangYaoye {

	/*********************************start 修改医疗机构信息**************************************/
	private static void bxtyy_modifyMedicineStructure() {
		// Builds the form for editing a medical institution record. Every visible row is a
		// right-aligned label followed by one input, and the form is set to update
		// t_yy_customer_info.
		TableFormInfo tInfo = new TableFormInfo();
		// 是否显示提交按钮
		tInfo.setNeedShowSubmitBtn(true);
		// This local update type goes together with the UPDATE_FORM_DATA sync type below. Keep the
		// two consistent with the hidden id row at the end.
		tInfo.setUpdateType(UpdateType.UpdateFromLocal);
		// 同步式为表单更新同步
		tInfo.setSyncType("UPDATE_FORM_DATA");
		// 表单模型
		tInfo.setModel("yy_customer_medicine_structure");
		// 更新同步的表名
		tInfo.setSyncTableName("t_yy_customer_info");
		// 标题
		tInfo.setTitle("修改医疗机构信息");
		// 列信息
		TableColumnInfo colInfo = new TableColumnInfo();
		// Column 0 holds the label cells. It neither shrinks nor stretches, so the labels keep
		// their own width.
		colInfo.setColumnNum(0);
		colInfo.setShrinkable(false);
		colInfo.setStretchable(false);
		// 列信息
		TableColumnInfo colInfoE = new TableColumnInfo();
		// Column 1 holds the input cells. It both shrinks and stretches, so it takes whatever
		// width the labels leave.
		colInfoE.setColumnNum(1);
		colInfoE.setShrinkable(true);
		colInfoE.setStretchable(true);
		/**************填入列配置信息中**********************/
		tInfo.addTableColumnInfo(colInfo);
		// The column settings are added as index 0 and then index 1. This matches the
		// label-then-input order of the cells in every row.
		tInfo.addTableColumnInfo(colInfoE);
		
		// 名称
		ModuleRowInfo canclInfo1 = new ModuleRowInfo();
		TextViewCell cell1 = new TextViewCell();
		cell1.setGravity("right");
		cell1.setValue("名称：");
		EditViewCell editCell1 = new EditViewCell();
		editCell1.setKey("cusName");
		// This is one of three required fields, with 联系人 and 主用号码. Each required field also sets
		// remark to its label text.
		editCell1.setMustSubmit(true);
		editCell1.setRemark("名称");
		// Row types come in runs: top opens a run, center continues it and bottom closes it. This
		// run ends at 门诊量. 联系人 and 关键联系人 each open a later run.
		canclInfo1.setType("top");
		canclInfo1.addCellList(cell1);
		canclInfo1.addCellList(editCell1);
		tInfo.addTableRowInfo(canclInfo1);
		
		// 区域
		ModuleRowInfo canclInfo2 = new ModuleRowInfo();
		TextViewCell cell2 = new TextViewCell();
		cell2.setGravity("right");
		cell2.setValue("行政区域：");
		// This is the only tree-style select in the form. Its codevalue and model names are passed
		// through exactly as written.
		TreeSelectViewCell editCell2 = new TreeSelectViewCell();
		editCell2.setCodevalue("t_auth_dept_m");
		editCell2.setModel("auth_dept_m");
		editCell2.setName("行政区域");
		editCell2.setKey("area");
		canclInfo2.setType("center");
		canclInfo2.addCellList(cell2);
		canclInfo2.addCellList(editCell2);
		tInfo.addTableRowInfo(canclInfo2);
		
		// 销售能力
		ModuleRowInfo canclInfo3 = new ModuleRowInfo();
		TextViewCell cell3 = new TextViewCell();
		cell3.setGravity("right");
		cell3.setValue("销售能力(元)：");
		EditViewCell editCell3 = new EditViewCell();
		// The sales amount accepts decimals, like 经营面积. The other numeric fields use int.
		editCell3.setInputType("float");
		editCell3.setKey("salesLevel");
		canclInfo3.setType("center");
		canclInfo3.addCellList(cell3);
		canclInfo3.addCellList(editCell3);
		tInfo.addTableRowInfo(canclInfo3);
		
		// 床位数
		ModuleRowInfo canclInfo4 = new ModuleRowInfo();
		TextViewCell cell4 = new TextViewCell();
		cell4.setGravity("right");
		cell4.setValue("床位数：");
		EditViewCell editCell4 = new EditViewCell();
		editCell4.setInputType("int");
		editCell4.setKey("ylBedsNum");
		canclInfo4.setType("center");
		canclInfo4.addCellList(cell4);
		canclInfo4.addCellList(editCell4);
		tInfo.addTableRowInfo(canclInfo4);
		
		// 医生配置
		ModuleRowInfo canclInfo5 = new ModuleRowInfo();
		TextViewCell cell5 = new TextViewCell();
		cell5.setGravity("right");
		cell5.setValue("医生配置：");
		EditViewCell editCell5 = new EditViewCell();
		editCell5.setInputType("int");
		editCell5.setKey("ylEquipped");
		canclInfo5.setType("center");
		canclInfo5.addCellList(cell5);
		canclInfo5.addCellList(editCell5);
		tInfo.addTableRowInfo(canclInfo5);
		
		// 医护人员数量
		ModuleRowInfo canclInfo6 = new ModuleRowInfo();
		TextViewCell cell6 = new TextViewCell();
		cell6.setGravity("right");
		cell6.setValue("医护人员数量：");
		EditViewCell editCell6 = new EditViewCell();
		editCell6.setInputType("int");
		editCell6.setKey("ylStaffNum");
		canclInfo6.setType("center");
		canclInfo6.addCellList(cell6);
		canclInfo6.addCellList(editCell6);
		tInfo.addTableRowInfo(canclInfo6);
		
		// 经营面积
		ModuleRowInfo canclInfo7 = new ModuleRowInfo();
		TextViewCell cell7 = new TextViewCell();
		cell7.setGravity("right");
		cell7.setValue("经营面积：");
		EditViewCell editCell7 = new EditViewCell();
		editCell7.setInputType("float");
		editCell7.setKey("ylbArea");
		canclInfo7.setType("center");
		canclInfo7.addCellList(cell7);
		canclInfo7.addCellList(editCell7);
		tInfo.addTableRowInfo(canclInfo7);
		
		// 诊室数量
		ModuleRowInfo canclInfo8 = new ModuleRowInfo();
		TextViewCell cell8 = new TextViewCell();
		cell8.setGravity("right");
		cell8.setValue("诊室数量：");
		EditViewCell editCell8 = new EditViewCell();
		editCell8.setInputType("int");
		editCell8.setKey("ylClinicNum");
		canclInfo8.setType("center");
		canclInfo8.addCellList(cell8);
		canclInfo8.addCellList(editCell8);
		tInfo.addTableRowInfo(canclInfo8);
		
		// 检查设备
		ModuleRowInfo canclInfo9 = new ModuleRowInfo();
		TextViewCell cell9 = new TextViewCell();
		cell9.setGravity("right");
		cell9.setValue("检查设备：");
		EditViewCell editCell9 = new EditViewCell();
		editCell9.setInputType("int");
		editCell9.setKey("ylEquipment");
		canclInfo9.setType("center");
		canclInfo9.addCellList(cell9);
		canclInfo9.addCellList(editCell9);
		tInfo.addTableRowInfo(canclInfo9);
		
		// 门诊量
		ModuleRowInfo canclInfo10 = new ModuleRowInfo();
		TextViewCell cell10 = new TextViewCell();
		cell10.setGravity("right");
		cell10.setValue("门诊量：");
		EditViewCell editCell10 = new EditViewCell();
		editCell10.setInputType("int");
		editCell10.setKey("ylServNum");
		// This bottom closes the run that began at 名称. If a row is moved across this boundary, the
		// types on both sides have to be updated.
		canclInfo10.setType("bottom");
		canclInfo10.addCellList(cell10);
		canclInfo10.addCellList(editCell10);
		tInfo.addTableRowInfo(canclInfo10);
		
		// 联系人
		ModuleRowInfo canclInfo11 = new ModuleRowInfo();
		TextViewCell cell11 = new TextViewCell();
		cell11.setGravity("right");
		cell11.setValue("联系人：");
		EditViewCell editCell11 = new EditViewCell();
		editCell11.setKey("contact");
		// This is a required field. Its remark repeats the label, as on the other required fields.
		editCell11.setMustSubmit(true);
		editCell11.setRemark("联系人");
		canclInfo11.setType("top");
		canclInfo11.addCellList(cell11);
		canclInfo11.addCellList(editCell11);
		tInfo.addTableRowInfo(canclInfo11);
		
		// 联系人地址
		ModuleRowInfo canclInfo12 = new ModuleRowInfo();
		TextViewCell cell12 = new TextViewCell();
		cell12.setGravity("right");
		cell12.setValue("联系人地址：");
		EditViewCell editCell12 = new EditViewCell();
		editCell12.setKey("address");
		canclInfo12.setType("center");
		canclInfo12.addCellList(cell12);
		canclInfo12.addCellList(editCell12);
		tInfo.addTableRowInfo(canclInfo12);
		
		// 主用号码
		ModuleRowInfo canclInfo13 = new ModuleRowInfo();
		TextViewCell cell13 = new TextViewCell();
		cell13.setGravity("right");
		cell13.setValue("主用号码：");
		EditViewCell editCell13 = new EditViewCell();
		editCell13.setInputType("int");
		editCell13.setKey("tel");
		// This is the third required field. It is the only one that also restricts the input type.
		editCell13.setMustSubmit(true);
		editCell13.setRemark("主用号码");
		canclInfo13.setType("center");
		canclInfo13.addCellList(cell13);
		canclInfo13.addCellList(editCell13);
		tInfo.addTableRowInfo(canclInfo13);
		
		// 其它号码
		ModuleRowInfo canclInfo14 = new ModuleRowInfo();
		TextViewCell cell14 = new TextViewCell();
		cell14.setGravity("right");
		cell14.setValue("其它号码：");
		EditViewCell editCell14 = new EditViewCell();
		editCell14.setInputType("int");
		editCell14.setKey("tel2");
		canclInfo14.setType("center");
		canclInfo14.addCellList(cell14);
		canclInfo14.addCellList(editCell14);
		tInfo.addTableRowInfo(canclInfo14);

		// 性别
		ModuleRowInfo canclInfo15 = new ModuleRowInfo();
		TextViewCell cell15 = new TextViewCell();
		cell15.setGravity("right");
		cell15.setValue("性别：");
		SelectViewCell editCell15 = new SelectViewCell();
		editCell15.setKey("sex");
		// Unlike the SQL-backed selects below, this select only names its table and sets no query.
		editCell15.setSelectTabName("sex_info");
		editCell15.setRemark("性别");
		canclInfo15.setType("center");
		canclInfo15.addCellList(cell15);
		canclInfo15.addCellList(editCell15);
		tInfo.addTableRowInfo(canclInfo15);
		
		// 年龄
		ModuleRowInfo canclInfo16 = new ModuleRowInfo();
		TextViewCell cell16 = new TextViewCell();
		cell16.setGravity("right");
		cell16.setValue("年龄：");
		EditViewCell editCell16 = new EditViewCell();
		editCell16.setInputType("int");
		editCell16.setKey("age");
		canclInfo16.setType("center");
		canclInfo16.addCellList(cell16);
		canclInfo16.addCellList(editCell16);
		tInfo.addTableRowInfo(canclInfo16);
		
		// 生日
		ModuleRowInfo canclInfo17 = new ModuleRowInfo();
		TextViewCell cell17 = new TextViewCell();
		cell17.setGravity("right");
		cell17.setValue("生日：");
		DateViewCell editCell17 = new DateViewCell();
		editCell17.setKey("birthday");
		// This is the only date input in the form. The birthday value comes from this picker, not
		// from typed text.
		editCell17.setCheckinfo("点击选择");
		canclInfo17.setType("center");
		canclInfo17.addCellList(cell17);
		canclInfo17.addCellList(editCell17);
		tInfo.addTableRowInfo(canclInfo17);
		
		// QQ
		ModuleRowInfo canclInfo18 = new ModuleRowInfo();
		TextViewCell cell18 = new TextViewCell();
		cell18.setGravity("right");
		cell18.setValue("QQ：");
		EditViewCell editCell18 = new EditViewCell();
		editCell18.setInputType("int");
		editCell18.setKey("qq");
		canclInfo18.setType("center");
		canclInfo18.addCellList(cell18);
		canclInfo18.addCellList(editCell18);
		tInfo.addTableRowInfo(canclInfo18);
		
		// 文化程度
		ModuleRowInfo canclInfo19 = new ModuleRowInfo();
		TextViewCell cell19 = new TextViewCell();
		cell19.setGravity("right");
		cell19.setValue("文化程度：");
		SelectWithSqlViewCell editCell19 = new SelectWithSqlViewCell();
		editCell19.setKey("ylEduCode");
		editCell19.setSelectTabName("t_yy_config_info");
		// The cname column of t_yy_config_info gives the name shown for each option. Every SQL
		// select in this form uses the same column.
		editCell19.setNameKey("cname");
		// The condition 1 = 1 is always true, so only ctype filters the rows. The other SQL
		// selects read the same table and differ only in their ctype value.
		editCell19.setSql("select * from t_yy_config_info where ctype = 'WHCD' and 1 = 1");
		canclInfo19.setType("center");
		canclInfo19.addCellList(cell19);
		canclInfo19.addCellList(editCell19);
		tInfo.addTableRowInfo(canclInfo19);
		
		// 职称
		ModuleRowInfo canclInfo20 = new ModuleRowInfo();
		TextViewCell cell20 = new TextViewCell();
		cell20.setGravity("right");
		cell20.setValue("职称：");
		SelectWithSqlViewCell editCell20 = new SelectWithSqlViewCell();
		editCell20.setKey("ylPostCode");
		editCell20.setSelectTabName("t_yy_config_info");
		editCell20.setNameKey("cname");
		editCell20.setSql("select * from t_yy_config_info where ctype = 'ZC' and 1 = 1");
		canclInfo20.setType("center");
		canclInfo20.addCellList(cell20);
		canclInfo20.addCellList(editCell20);
		tInfo.addTableRowInfo(canclInfo20);
		
		// 擅长科室
		ModuleRowInfo canclInfo21 = new ModuleRowInfo();
		TextViewCell cell21 = new TextViewCell();
		cell21.setGravity("right");
		cell21.setValue("擅长科室：");
		SelectWithSqlViewCell editCell21 = new SelectWithSqlViewCell();
		editCell21.setKey("ylMedicalDeptCode");
		editCell21.setSelectTabName("t_yy_config_info");
		editCell21.setNameKey("cname");
		editCell21.setSql("select * from t_yy_config_info where ctype = 'SCKS' and 1 = 1");
		// This closes the run that began at 联系人.
		canclInfo21.setType("bottom");
		canclInfo21.addCellList(cell21);
		canclInfo21.addCellList(editCell21);
		tInfo.addTableRowInfo(canclInfo21);
		
		// 关键联系人
		ModuleRowInfo canclInfo22 = new ModuleRowInfo();
		TextViewCell cell22 = new TextViewCell();
		cell22.setGravity("right");
		cell22.setValue("关键联系人：");
		EditViewCell editCell22 = new EditViewCell();
		editCell22.setKey("contact2");
		canclInfo22.setType("top");
		canclInfo22.addCellList(cell22);
		canclInfo22.addCellList(editCell22);
		tInfo.addTableRowInfo(canclInfo22);
		
		// 联系人电话
		ModuleRowInfo canclInfo23 = new ModuleRowInfo();
		TextViewCell cell23 = new TextViewCell();
		cell23.setGravity("right");
		cell23.setValue("联系人电话：");
		EditViewCell editCell23 = new EditViewCell();
		editCell23.setInputType("int");
		editCell23.setKey("contact2Tel");
		canclInfo23.setType("center");
		canclInfo23.addCellList(cell23);
		canclInfo23.addCellList(editCell23);
		tInfo.addTableRowInfo(canclInfo23);
		
		// 联系人职位
		ModuleRowInfo canclInfo24 = new ModuleRowInfo();
		TextViewCell cell24 = new TextViewCell();
		cell24.setGravity("right");
		cell24.setValue("联系人职位：");
		SelectWithSqlViewCell editCell24 = new SelectWithSqlViewCell();
		editCell24.setKey("contact2Postion");
		editCell24.setSelectTabName("t_yy_config_info");
		editCell24.setNameKey("cname");
		editCell24.setSql("select * from t_yy_config_info where ctype = 'ZW' and 1 = 1");
		canclInfo24.setType("center");
		canclInfo24.addCellList(cell24);
		canclInfo24.addCellList(editCell24);
		tInfo.addTableRowInfo(canclInfo24);
		
		// 联系人关系
		ModuleRowInfo canclInfo25 = new ModuleRowInfo();
		TextViewCell cell25 = new TextViewCell();
		cell25.setGravity("right");
		cell25.setValue("联系人关系：");
		SelectWithSqlViewCell editCell25 = new SelectWithSqlViewCell();
		editCell25.setKey("contact2Relation");
		editCell25.setSelectTabName("t_yy_config_info");
		editCell25.setNameKey("cname");
		editCell25.setSql("select * from t_yy_config_info where ctype = 'YKHGX' and 1 = 1");
		// This closes the run that began at 关键联系人.
		canclInfo25.setType("bottom");
		canclInfo25.addCellList(cell25);
		canclInfo25.addCellList(editCell25);
		tInfo.addTableRowInfo(canclInfo25);
		
		// 备注
		ModuleRowInfo canclInfo26 = new ModuleRowInfo();
		TextViewCell cell26 = new TextViewCell();
		cell26.setGravity("right");
		cell26.setValue("备注：");
		EditViewCell editCell26 = new EditViewCell();
		// This is a multi-line input. It is the only cell that sets imeOptions, and it sits on the
		// last visible row.
		editCell26.setInputType("multi");
		editCell26.setKey("remark");
		editCell26.setImeOptions("done");
		// A row typed all stands as a run by itself, not as part of a top/center/bottom run.
		canclInfo26.setType("all");
		canclInfo26.addCellList(cell26);
		canclInfo26.addCellList(editCell26);
		tInfo.addTableRowInfo(canclInfo26);
		
		// 隐藏的记录id
		ModuleRowInfo canclInfo27 = new ModuleRowInfo();
		// This is the only row with no label cell and no row type. It keeps the record id in the
		// submitted form without showing it.
		HiddenFormViewCell editCell27 = new HiddenFormViewCell();
		editCell27.setKey("id");
		canclInfo27.addCellList(editCell27);
		tInfo.addTableRowInfo(canclInfo27);
		
		
		// The whole form is turned into JSON here, so every row has to be added before this call.
		// A row added after it would be missing from the logged configuration.
		DebugLog.log("TEST","修改医疗机构(bxtyy_medicinestructure_modify)："+ JsonUtil.getJsonStrFromComplexObj(tInfo));
	}
}
