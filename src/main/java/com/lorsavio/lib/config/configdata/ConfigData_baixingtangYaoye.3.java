package com.lorsavio.lib.config.configdata;
import com.lorsavio.legwork.config.domain.tableviewmodel.AbstractTableCell;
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

import app.util.DebugLog;
import app.util.JsonUtil;

/**
 * Builds the client-side form configuration for adding a pharmacy record, in the same row-and-cell
 * model the other ConfigData classes use.
 */
public class ConfigData_baixingtangYaoye {

	//*************************************************************药店添加
	private static void bxtyy_addPharmacy() {
		// The form is assembled in display order, turned into JSON and only logged. Nothing is
		// returned or stored, so the result has to be read from stdout or the TEST debug log.
		TableFormInfo tfi = new TableFormInfo();
		tfi.setNeedShowSubmitBtn(true);
		tfi.setModel("yy_customer_pharmacy");
		tfi.setSyncTableName("t_yy_customer_info");
		tfi.setTitle("添加药店");
		
		//表格第一列
		TableColumnInfo tci1 = new TableColumnInfo();
		// The label column is neither shrinkable nor stretchable, while the input column is both.
		// This lets the inputs take up the remaining width.
		tci1.setColumnNum(0);//表格的索引列0为第一列，1为第二列；依次顺序
		tci1.setShrinkable(false);
		tci1.setStretchable(false);
		
		//表格第二列
		TableColumnInfo tci2 = new TableColumnInfo();
		tci2.setColumnNum(1);//表格的索引列0为第一列，1为第二列；依次顺序
		tci2.setShrinkable(true);
		tci2.setStretchable(true);
			
		// Columns are registered before any row is added, by index 0 and 1, matching the
		// label-then-input order of each row's cells.
		tfi.addTableColumnInfo(tci1);
		tfi.addTableColumnInfo(tci2);
		
		//名称
		ModuleRowInfo t_mri11 = new ModuleRowInfo();
		TextViewCell t_tvn11 = new TextViewCell();
		t_tvn11.setGravity("right");
		t_tvn11.setValue("名称：");	
		EditViewCell t_evn11 = new EditViewCell();
		t_evn11.setKey("cusName");
		// Fields with mustSubmit set also get a remark holding the field's display name.
		t_evn11.setMustSubmit(true);
		t_evn11.setRemark("名称");

		// Rows here are grouped by type: a group opens with "top", continues with "center" and
		// closes with "bottom", and a row standing alone uses "all". Keep that sequence when
		// inserting or removing rows.
		t_mri11.setType("top");	
		// Each row adds its label cell first, then its input cell, so the cells fill columns 0 and
		// 1 in that order.
		t_mri11.addCellList(t_tvn11);
		t_mri11.addCellList(t_evn11);
		tfi.addTableRowInfo(t_mri11);
		
		//行政区域
		ModuleRowInfo t_mri12 = new ModuleRowInfo();
		TextViewCell t_tvn12 = new TextViewCell();
		t_tvn12.setGravity("right");
		t_tvn12.setValue("行政区域：");			
		TreeSelectViewCell t_tsv12 = new TreeSelectViewCell();
		t_tsv12.setCodevalue("t_auth_dept_m");
		t_tsv12.setModel("auth_dept_m");
		t_tsv12.setName("行政区域");	
		t_tsv12.setKey("area");
		
		t_mri12.setType("center");	
		t_mri12.addCellList(t_tvn12);
		t_mri12.addCellList(t_tsv12);
		tfi.addTableRowInfo(t_mri12);
		
		//销售能力(元)
		ModuleRowInfo t_mri13 = new ModuleRowInfo();
		TextViewCell t_tvn13 = new TextViewCell();
		t_tvn13.setGravity("right");
		t_tvn13.setValue("销售能力(元)：");	
		EditViewCell t_evn13= new EditViewCell();
		t_evn13.setInputType("float");
		t_evn13.setKey("salesLevel"); 
		
		t_mri13.setType("bottom");	
		t_mri13.addCellList(t_tvn13);	
		t_mri13.addCellList(t_evn13);
		tfi.addTableRowInfo(t_mri13);
		
		//联系人
		ModuleRowInfo t_mri14 = new ModuleRowInfo();
		TextViewCell t_tvn14 = new TextViewCell();
		t_tvn14.setGravity("right");
		t_tvn14.setValue("*联系人：");	
		EditViewCell t_evn14= new EditViewCell();
		t_evn14.setKey("contact");
		t_evn14.setMustSubmit(true);
		t_evn14.setRemark("联系人"); 
		
		t_mri14.setType("top");	
		t_mri14.addCellList(t_tvn14);		
		t_mri14.addCellList(t_evn14);
		tfi.addTableRowInfo(t_mri14);
		
		//联系人地址
		ModuleRowInfo t_mri15 = new ModuleRowInfo();
		TextViewCell t_tvn15 = new TextViewCell();
		t_tvn15.setGravity("right");
		t_tvn15.setValue("联系人地址：");	
		AbstractTableCell t_atc15= new EditViewCell();
		t_atc15.setKey("address"); 
			
		t_mri15.setType("center");	
		t_mri15.addCellList(t_tvn15);		
		t_mri15.addCellList(t_atc15);
		tfi.addTableRowInfo(t_mri15);	
		
		//*主用号码
		ModuleRowInfo t_mri16 = new ModuleRowInfo();
		TextViewCell t_tvn16 = new TextViewCell();
		t_tvn16.setGravity("right");
		t_tvn16.setValue("*主用号码：");	
		EditViewCell t_evn16= new EditViewCell();
		t_evn16.setInputType("int");
		t_evn16.setKey("tel"); 
		t_evn16.setMustSubmit(true);
		t_evn16.setRemark("主用号码"); 
			
		t_mri16.setType("center");	
		t_mri16.addCellList(t_tvn16);		
		t_mri16.addCellList(t_evn16);
		tfi.addTableRowInfo(t_mri16);
	
		//其它号码
		ModuleRowInfo t_mri17 = new ModuleRowInfo();
		TextViewCell t_tvn17 = new TextViewCell();
		t_tvn17.setGravity("right");
		t_tvn17.setValue("其它号码：");	
		EditViewCell t_evn17= new EditViewCell();
		t_evn17.setInputType("int");
		t_evn17.setKey("tel2"); 
					
		t_mri17.setType("center");	
		t_mri17.addCellList(t_tvn17);		
		t_mri17.addCellList(t_evn17);
		tfi.addTableRowInfo(t_mri17);
		
		//性别
		ModuleRowInfo t_mri18 = new ModuleRowInfo();
		TextViewCell t_tvn18 = new TextViewCell();
		t_tvn18.setGravity("right");
		t_tvn18.setValue("性别：");	
		SelectViewCell t_svn18= new SelectViewCell();
		t_svn18.setKey("sex");
		t_svn18.setSelectTabName("sex_info");
		t_svn18.setMustSubmit(true);
		t_svn18.setRemark("性别"); 
			
		t_mri18.setType("center");	
		t_mri18.addCellList(t_tvn18);		
		t_mri18.addCellList(t_svn18);
		tfi.addTableRowInfo(t_mri18);
		
		//年龄
		ModuleRowInfo t_mri19 = new ModuleRowInfo();
		TextViewCell t_tvn19 = new TextViewCell();
		t_tvn19.setGravity("right");
		t_tvn19.setValue("年龄：");	
		EditViewCell t_evn19= new EditViewCell();
		t_evn19.setInputType("int");
		t_evn19.setKey("age"); 
							
		t_mri19.setType("center");	
		t_mri19.addCellList(t_tvn19);		
		t_mri19.addCellList(t_evn19);
		tfi.addTableRowInfo(t_mri19);
		
		//生日
		ModuleRowInfo t_mri110 = new ModuleRowInfo();
		TextViewCell t_tvn110 = new TextViewCell();
		t_tvn110.setGravity("right");
		t_tvn110.setValue("生日：");	
		DateViewCell t_dvn110 = new DateViewCell();
		t_dvn110.setKey("birthday"); 		
		// This is the prompt text shown in the date cell, "click to select".
		t_dvn110.setCheckinfo("点击选择");

		t_mri110.setType("center");	
		t_mri110.addCellList(t_tvn110);		
		t_mri110.addCellList(t_dvn110);
		tfi.addTableRowInfo(t_mri110);
		
		//QQ
		ModuleRowInfo t_mri111 = new ModuleRowInfo();
		TextViewCell t_tvn111 = new TextViewCell();
		t_tvn111.setGravity("right");
		t_tvn111.setValue("QQ：");	
		EditViewCell t_evn111= new EditViewCell();
		t_evn111.setInputType("int");
		t_evn111.setKey("qq"); 

		t_mri111.setType("bottom");	
		t_mri111.addCellList(t_tvn111);		
		t_mri111.addCellList(t_evn111);
		tfi.addTableRowInfo(t_mri111);
		
		//*关键联系人
		ModuleRowInfo t_mri112 = new ModuleRowInfo();
		TextViewCell t_tvn112 = new TextViewCell();
		t_tvn112.setGravity("right");
		t_tvn112.setValue("*关键联系人：");	
		EditViewCell t_evn112= new EditViewCell();
		t_evn112.setKey("contact2"); 
		t_evn112.setMustSubmit(true);
		t_evn112.setRemark("关键联系人");
		
		t_mri112.setType("top");	
		t_mri112.addCellList(t_tvn112);		
		t_mri112.addCellList(t_evn112);
		tfi.addTableRowInfo(t_mri112);
		
		//*联系人电话
		ModuleRowInfo t_mri113 = new ModuleRowInfo();
		TextViewCell t_tvn113 = new TextViewCell();
		t_tvn113.setGravity("right");
		t_tvn113.setValue("*联系人电话：");	
		EditViewCell t_evn113= new EditViewCell();
		t_evn113.setInputType("int");
		t_evn113.setKey("contact2Tel"); 	
		t_evn113.setMustSubmit(true);
		t_evn113.setRemark("联系人电话");
		
		t_mri113.setType("center");	
		t_mri113.addCellList(t_tvn113);		
		t_mri113.addCellList(t_evn113);
		tfi.addTableRowInfo(t_mri113);
		
		//联系人职位
		ModuleRowInfo t_mri114 = new ModuleRowInfo();
		TextViewCell t_tvn114 = new TextViewCell();
		t_tvn114.setGravity("right");
		t_tvn114.setValue("联系人职位：");	
	
		// The option list comes from t_yy_config_info, with the cname column as the displayed
		// text. The ctype value picks which set of entries is listed.
		SelectWithSqlViewCell t_svn114= new  SelectWithSqlViewCell();
		t_svn114.setKey("contact2Postion"); 
		t_svn114.setSelectTabName("t_yy_config_info");
		t_svn114.setNameKey("cname");
		// The doubled single quotes are part of the stored string and go into the JSON unchanged.
		// Whatever consumes the SQL receives exactly this text.
		t_svn114.setSql("select * from t_yy_config_info where ctype = ''ZW'' and 1 = 1");
		
		t_mri114.setType("center");	
		t_mri114.addCellList(t_tvn114);		
		t_mri114.addCellList(t_svn114);
		tfi.addTableRowInfo(t_mri114);
		
		//联系人关系
		ModuleRowInfo t_mri115 = new ModuleRowInfo();
		TextViewCell t_tvn115 = new TextViewCell();
		t_tvn115.setGravity("right");
		t_tvn115.setValue("联系人关系：");	
		
		SelectWithSqlViewCell t_svn115= new  SelectWithSqlViewCell();
		t_svn115.setKey("contact2Relation"); 
		t_svn115.setSelectTabName("t_yy_config_info");
		t_svn115.setNameKey("cname");
		// This uses the same table and name column as the position list above and differs only in
		// the ctype filter.
		t_svn115.setSql("select * from t_yy_config_info where ctype = ''YKHGX'' and 1 = 1");
		
		t_mri115.setType("bottom");	
		t_mri115.addCellList(t_tvn115);		
		t_mri115.addCellList(t_svn115);
		tfi.addTableRowInfo(t_mri115);
		
		//备注
		ModuleRowInfo t_mri116 = new ModuleRowInfo();
		TextViewCell t_tvn116 = new TextViewCell();
		t_tvn116.setGravity("right");
		t_tvn116.setValue("备注：");	
	
		EditViewCell t_evn116= new EditViewCell();
		// The remark is the only multi-line input, and its IME action is "done".
		t_evn116.setInputType("multi");		
		t_evn116.setImeOptions("done");
		t_evn116.setKey("remark"); 
		
		// The remark row stands alone, so it takes the "all" row type.
		t_mri116.setType("all");	
		t_mri116.addCellList(t_tvn116);		
		t_mri116.addCellList(t_evn116);
		tfi.addTableRowInfo(t_mri116);
		
		//隐藏列：客户类型
		ModuleRowInfo t_mri117 = new ModuleRowInfo();
		// The hidden row has no label cell and no row type. Its fixed value is sent with every
		// submission from this form, so each record it creates has cusType "2".
		AbstractTableCell t_atc117 = new HiddenFormViewCell(); 
		t_atc117.setKey("cusType");
		t_atc117.setValue("2");
				
		t_mri117.addCellList(t_atc117);
		tfi.addTableRowInfo(t_mri117);
			
	
		// The whole object tree is serialized here. Any setting added after this line would not
		// appear in the output.
		String jsContent = JsonUtil.getJsonStrFromComplexObj(tfi);
		
		System.out.println("添加药店(bxtyy_pharmacy_add)："+jsContent);
		DebugLog.log("TEST", "添加药店(bxtyy_pharmacy_add)："+jsContent);
	}
	
}
