package com.lorsavio.lib.config.configdata;

import com.lorsavio.legwork.config.domain.tableviewmodel.AbstractTableCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.ButtonCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.DbTextViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.HiddenFormViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.ModuleRowInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TableColumnInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TableFormInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TextViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.TreeSelectViewCell;

import app.util.DebugLog;
import app.util.JsonUtil;

/**
 * Holds form configuration builders. The method shown keeps its result local, so its only output
 * is the JSON it writes to the debug log.
 */
public class ConfigData_baixingtangYaoye {

	/*
	 * Builds the table form for the medical institution detail screen and logs its JSON form.
	 */
	private static void bxtyy_newmedicinestructure_detail(){
		TableFormInfo tfi = new TableFormInfo();
		// This is a read-only detail screen, so there is no submit button and nothing to sync
		// after a submit.
		tfi.setNeedShowSubmitBtn(false);
		tfi.setNeedSyncAfterSubmit(false);
		tfi.setTitle("医疗机构详情");
		
		// Column 0 holds the labels at a fixed width. Column 1 shrinks and stretches to take up
		// the rest, so long values adjust there instead of squeezing the labels.
		TableColumnInfo titleColumn = new TableColumnInfo();
		titleColumn.setColumnNum(0);
		titleColumn.setShrinkable(false);
		titleColumn.setStretchable(false);
		
		TableColumnInfo valueColumn = new TableColumnInfo();
		valueColumn.setColumnNum(1);
		valueColumn.setShrinkable(true);
		valueColumn.setStretchable(true);
		
		tfi.addTableColumnInfo(titleColumn);
		tfi.addTableColumnInfo(valueColumn);
		
		// One variable is reused for every row. Each block must assign a new ModuleRowInfo before
		// adding cells. Otherwise the previous row object would get extra cells and be added to
		// the form a second time.
		ModuleRowInfo moduleRow = null;
		ButtonCell buttonCell= null;
		
		
		moduleRow = new ModuleRowInfo();
		TextViewCell name = new TextViewCell();
		name.setGravity("right");
		name.setValue("名称：");
		// Value cells only set a key. The label text is display only, and the key is what names
		// the field shown in the cell.
		AbstractTableCell namevalue = new TextViewCell(); 
		namevalue.setKey("cusname");
		// The row types mark groups. Each group opens with "top", continues with "center" and
		// closes with "bottom". The groups are name to visit volume, contact to speciality
		// department, and key contact to relation. The remark row stands alone as "all". A row
		// inserted inside a group should be "center". Moving a group's first or last row means its
		// type has to change too.
		moduleRow.setType("top");
		moduleRow.addCellList(name);
		moduleRow.addCellList(namevalue);
		tfi.addTableRowInfo(moduleRow);
		
		moduleRow = new ModuleRowInfo();
		TextViewCell area = new TextViewCell();
		area.setGravity("right");
		area.setValue("行政区域：");
		TreeSelectViewCell areaValue = new TreeSelectViewCell(); 
		// The region is shown through a tree-select cell for its code and model lookup. It is not
		// clickable, so the value cannot be changed here.
		areaValue.setClickable(false);
		areaValue.setCodevalue("t_auth_dept_m");
		areaValue.setModel("auth_dept_m");
		areaValue.setName("行政区域");
		areaValue.setKey("area");
		moduleRow.setType("center");
		moduleRow.addCellList(area);
		moduleRow.addCellList(areaValue);
		tfi.addTableRowInfo(moduleRow);
		
		moduleRow = new ModuleRowInfo();
		TextViewCell saleslevel = new TextViewCell();
		saleslevel.setGravity("right");
		saleslevel.setValue("消费能力(元)：");
		AbstractTableCell saleslevelValue = new TextViewCell(); 
		saleslevelValue.setKey("saleslevel");
		moduleRow.setType("center");
		moduleRow.addCellList(saleslevel);
		moduleRow.addCellList(saleslevelValue);
		tfi.addTableRowInfo(moduleRow);
		
		moduleRow = new ModuleRowInfo();
		TextViewCell ylbedsnum = new TextViewCell();
		ylbedsnum.setGravity("right");
		ylbedsnum.setValue("床位数：");
		AbstractTableCell ylbedsnumValue = new TextViewCell(); 
		ylbedsnumValue.setKey("ylbedsnum");
		moduleRow.setType("center");
		moduleRow.addCellList(ylbedsnum);
		moduleRow.addCellList(ylbedsnumValue);
		tfi.addTableRowInfo(moduleRow);
		
		moduleRow = new ModuleRowInfo();
		TextViewCell ylequipped = new TextViewCell();
		ylequipped.setGravity("right");
		ylequipped.setValue("医生配置：");
		AbstractTableCell ylequippedValue = new TextViewCell(); 
		ylequippedValue.setKey("ylequipped");
		moduleRow.setType("center");
		moduleRow.addCellList(ylequipped);
		moduleRow.addCellList(ylequippedValue);
		tfi.addTableRowInfo(moduleRow);
		
		moduleRow = new ModuleRowInfo();
		TextViewCell ylstaffnum = new TextViewCell();
		ylstaffnum.setGravity("right");
		ylstaffnum.setValue("医护人员数量：");
		AbstractTableCell ylstaffnumValue = new TextViewCell(); 
		ylstaffnumValue.setKey("ylstaffnum");
		moduleRow.setType("center");
		moduleRow.addCellList(ylstaffnum);
		moduleRow.addCellList(ylstaffnumValue);
		tfi.addTableRowInfo(moduleRow);
		
		moduleRow = new ModuleRowInfo();
		TextViewCell ylbarea = new TextViewCell();
		ylbarea.setGravity("right");
		ylbarea.setValue("经营面积：");
		AbstractTableCell ylbareaValue = new TextViewCell(); 
		ylbareaValue.setKey("ylbarea");
		moduleRow.setType("center");
		moduleRow.addCellList(ylbarea);
		moduleRow.addCellList(ylbareaValue);
		tfi.addTableRowInfo(moduleRow);
		
		moduleRow = new ModuleRowInfo();
		TextViewCell ylclinicnum = new TextViewCell();
		ylclinicnum.setGravity("right");
		ylclinicnum.setValue("诊室数量：");
		AbstractTableCell ylclinicnumValue = new TextViewCell(); 
		ylclinicnumValue.setKey("ylclinicnum");
		moduleRow.setType("center");
		moduleRow.addCellList(ylclinicnum);
		moduleRow.addCellList(ylclinicnumValue);
		tfi.addTableRowInfo(moduleRow);
		
		moduleRow = new ModuleRowInfo();
		TextViewCell ylequipment = new TextViewCell();
		ylequipment.setGravity("right");
		ylequipment.setValue("检查设备：");
		AbstractTableCell ylequipmentValue = new TextViewCell(); 
		ylequipmentValue.setKey("ylequipment");
		moduleRow.setType("center");
		moduleRow.addCellList(ylequipment);
		moduleRow.addCellList(ylequipmentValue);
		tfi.addTableRowInfo(moduleRow);
		
		
		moduleRow = new ModuleRowInfo();
		TextViewCell ylservnum = new TextViewCell();
		ylservnum.setGravity("right");
		ylservnum.setValue("门诊量：");
		AbstractTableCell ylservnumValue = new TextViewCell(); 
		ylservnumValue.setKey("ylservnum");
		moduleRow.setType("bottom");
		moduleRow.addCellList(ylservnum);
		moduleRow.addCellList(ylservnumValue);
		tfi.addTableRowInfo(moduleRow);
		
		moduleRow = new ModuleRowInfo();
		TextViewCell contact = new TextViewCell();
		contact.setGravity("right");
		contact.setValue("联系人：");
		AbstractTableCell contactValue = new TextViewCell(); 
		contactValue.setKey("contact");
		moduleRow.setType("top");
		moduleRow.addCellList(contact);
		moduleRow.addCellList(contactValue);
		tfi.addTableRowInfo(moduleRow);
		
		moduleRow = new ModuleRowInfo();
		TextViewCell address = new TextViewCell();
		address.setGravity("right");
		address.setValue("联系人地址：");
		AbstractTableCell addressValue = new TextViewCell(); 
		addressValue.setKey("address");
		moduleRow.setType("center");
		moduleRow.addCellList(address);
		moduleRow.addCellList(addressValue);
		tfi.addTableRowInfo(moduleRow);
		
		
		moduleRow = new ModuleRowInfo();
		TextViewCell tel = new TextViewCell();
		tel.setGravity("right");
		tel.setValue("主用号码：");
		AbstractTableCell telValue = new TextViewCell(); 
		telValue.setKey("tel");
		// This is the only value cell in the form that carries a remark.
		telValue.setRemark("主用号码");
		moduleRow.setType("center");
		moduleRow.addCellList(tel);
		moduleRow.addCellList(telValue);
		tfi.addTableRowInfo(moduleRow);
		
		moduleRow = new ModuleRowInfo();
		TextViewCell tel2 = new TextViewCell();
		tel2.setGravity("right");
		tel2.setValue("其它号码：");
		AbstractTableCell tel2Value = new TextViewCell(); 
		tel2Value.setKey("tel2");
		moduleRow.setType("center");
		moduleRow.addCellList(tel2);
		moduleRow.addCellList(tel2Value);
		tfi.addTableRowInfo(moduleRow);
		
		moduleRow = new ModuleRowInfo();
		TextViewCell sex = new TextViewCell();
		sex.setGravity("right");
		sex.setValue("性别：");
		// Unlike the other lookup cells, this one sets no name key. It relies on whatever
		// DbTextViewCell does by default.
		DbTextViewCell sexValue = new DbTextViewCell(); 
		sexValue.setKey("sex");
		sexValue.setSelectTabName("sex_info");
		moduleRow.setType("center");
		moduleRow.addCellList(sex);
		moduleRow.addCellList(sexValue);
		tfi.addTableRowInfo(moduleRow);
		
		moduleRow = new ModuleRowInfo();
		TextViewCell age = new TextViewCell();
		age.setGravity("right");
		age.setValue("年龄：");
		AbstractTableCell ageValue = new TextViewCell(); 
		ageValue.setKey("age");
		moduleRow.setType("center");
		moduleRow.addCellList(age);
		moduleRow.addCellList(ageValue);
		tfi.addTableRowInfo(moduleRow);
		
		moduleRow = new ModuleRowInfo();
		TextViewCell birthday = new TextViewCell();
		birthday.setGravity("right");
		birthday.setValue("生日：");
		AbstractTableCell birthdayValue = new TextViewCell(); 
		birthdayValue.setKey("birthday");
		moduleRow.setType("center");
		moduleRow.addCellList(birthday);
		moduleRow.addCellList(birthdayValue);
		tfi.addTableRowInfo(moduleRow);
		
		moduleRow = new ModuleRowInfo();
		TextViewCell qq = new TextViewCell();
		qq.setGravity("right");
		qq.setValue("QQ：");
		AbstractTableCell qqValue = new TextViewCell(); 
		qqValue.setKey("qq");
		moduleRow.setType("center");
		moduleRow.addCellList(qq);
		moduleRow.addCellList(qqValue);
		tfi.addTableRowInfo(moduleRow);
		
		moduleRow = new ModuleRowInfo();
		TextViewCell yleducode = new TextViewCell();
		yleducode.setGravity("right");
		yleducode.setValue("文化程度：");
		DbTextViewCell yleducodeValue = new DbTextViewCell(); 
		yleducodeValue.setKey("yleducode");
		// Education, title, speciality department, contact position and contact relation all read
		// from the same table with the same name column. Only their keys tell them apart.
		yleducodeValue.setSelectTabName("t_yy_config_info");
		yleducodeValue.setNameKey("cname");
		moduleRow.setType("center");
		moduleRow.addCellList(yleducode);
		moduleRow.addCellList(yleducodeValue);
		tfi.addTableRowInfo(moduleRow);
		
		moduleRow = new ModuleRowInfo();
		TextViewCell ylpostcode = new TextViewCell();
		ylpostcode.setGravity("right");
		ylpostcode.setValue("职称：");
		DbTextViewCell ylpostcodeValue = new DbTextViewCell(); 
		ylpostcodeValue.setKey("ylpostcode");
		ylpostcodeValue.setSelectTabName("t_yy_config_info");
		ylpostcodeValue.setNameKey("cname");
		moduleRow.setType("center");
		moduleRow.addCellList(ylpostcode);
		moduleRow.addCellList(ylpostcodeValue);
		tfi.addTableRowInfo(moduleRow);
		
		moduleRow = new ModuleRowInfo();
		TextViewCell ylmedicaldeptcode = new TextViewCell();
		ylmedicaldeptcode.setGravity("right");
		ylmedicaldeptcode.setValue("擅长科室：");
		DbTextViewCell ylmedicaldeptcodeValue = new DbTextViewCell(); 
		ylmedicaldeptcodeValue.setKey("ylmedicaldeptcode");
		ylmedicaldeptcodeValue.setSelectTabName("t_yy_config_info");
		ylmedicaldeptcodeValue.setNameKey("cname");
		moduleRow.setType("bottom");
		moduleRow.addCellList(ylmedicaldeptcode);
		moduleRow.addCellList(ylmedicaldeptcodeValue);
		tfi.addTableRowInfo(moduleRow);
		
		moduleRow = new ModuleRowInfo();
		TextViewCell contact2 = new TextViewCell();
		contact2.setGravity("right");
		contact2.setValue("关键联系人：");
		AbstractTableCell contact2Value = new TextViewCell(); 
		contact2Value.setKey("contact2");
		moduleRow.setType("top");
		moduleRow.addCellList(contact2);
		moduleRow.addCellList(contact2Value);
		tfi.addTableRowInfo(moduleRow);
		
		
		moduleRow = new ModuleRowInfo();
		TextViewCell contact2tel = new TextViewCell();
		contact2tel.setGravity("right");
		contact2tel.setValue("联系人电话：");
		AbstractTableCell contact2telValue = new TextViewCell(); 
		contact2telValue.setKey("contact2tel");
		moduleRow.setType("center");
		moduleRow.addCellList(contact2tel);
		moduleRow.addCellList(contact2telValue);
		tfi.addTableRowInfo(moduleRow);
		
		moduleRow = new ModuleRowInfo();
		TextViewCell contact2postion = new TextViewCell();
		contact2postion.setGravity("right");
		contact2postion.setValue("联系人职位：");
		DbTextViewCell contact2postionValue = new DbTextViewCell(); 
		// The key is used exactly as spelled. Changing its spelling changes which field the cell
		// is tied to.
		contact2postionValue.setKey("contact2postion");
		contact2postionValue.setSelectTabName("t_yy_config_info");
		contact2postionValue.setNameKey("cname");
		moduleRow.setType("center");
		moduleRow.addCellList(contact2postion);
		moduleRow.addCellList(contact2postionValue);
		tfi.addTableRowInfo(moduleRow);
		
		moduleRow = new ModuleRowInfo();
		TextViewCell contact2relation = new TextViewCell();
		contact2relation.setGravity("right");
		contact2relation.setValue("联系人关系：");
		DbTextViewCell contact2relationValue = new DbTextViewCell(); 
		contact2relationValue.setKey("contact2relation");
		contact2relationValue.setSelectTabName("t_yy_config_info");
		contact2relationValue.setNameKey("cname");
		moduleRow.setType("bottom");
		moduleRow.addCellList(contact2relation);
		moduleRow.addCellList(contact2relationValue);
		tfi.addTableRowInfo(moduleRow);
		
		moduleRow = new ModuleRowInfo();
		TextViewCell remark = new TextViewCell();
		remark.setGravity("right");
		remark.setValue("备注：");
		AbstractTableCell remarkValue = new TextViewCell(); 
		remarkValue.setKey("remark");
		moduleRow.setType("all");
		moduleRow.addCellList(remark);
		moduleRow.addCellList(remarkValue);
		tfi.addTableRowInfo(moduleRow);
		
		moduleRow = new ModuleRowInfo();
		// A colspan of 2 makes the button fill both columns of the two-column table.
		buttonCell = new ButtonCell();
		buttonCell.setName("发送短信");
		// The handler is named by a string. Renaming the handler will not be caught when
		// compiling, so this text has to be updated along with it.
		buttonCell.setAction("bxtyy.ButtonOnClickToSms");
		buttonCell.setColSpan(2);
		moduleRow.addCellList(buttonCell);
		tfi.addTableRowInfo(moduleRow);
		
		moduleRow = new ModuleRowInfo();
		buttonCell = new ButtonCell();
		buttonCell.setName("拨打电话");
		buttonCell.setAction("bxtyy.ButtonOnClickToTel");
		buttonCell.setColSpan(2);
		moduleRow.addCellList(buttonCell);
		tfi.addTableRowInfo(moduleRow);
		
		moduleRow = new ModuleRowInfo();
		// This row carries the record id without displaying it.
		HiddenFormViewCell hiden = new HiddenFormViewCell(); 
		hiden.setKey("id");
		moduleRow.addCellList(hiden);
		tfi.addTableRowInfo(moduleRow);
		
		// The form is turned into JSON here only for logging. Nothing is returned or stored.
		DebugLog.log("TEST","新增医疗机构详情(bxtyy_newmedicinestructure_detail)："+JsonUtil.getJsonStrFromComplexObj(tfi));
	}
}
