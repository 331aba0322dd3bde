package com.lorsavio.lib.config.configdata;
import com.lorsavio.legwork.config.domain.tableviewmodel.AbstractTableCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.ButtonCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.DateViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.DbTextViewCell;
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

import app.util.DebugLog;
import app.util.JsonUtil;

/**
 * Builds form layouts as TableFormInfo trees and prints each as JSON under the "TEST" log tag. The
 * methods return nothing, so the logged JSON is their only output.
 */
public class ConfigData_baixingtangYaoye {


    // 药业药店修改
    private static void bxtyy_modifyPharmacy(){
        // Editable pharmacy form. The code string appears only in the log line, where it labels
        // the JSON dump.
        String code = "bxtyy_pharmacy_modify";

        // 根内容
        TableFormInfo tableFormInfo = new TableFormInfo();
        tableFormInfo.setNeedShowSubmitBtn(true);
        // Edits are submitted with UpdateFromLocal and synced as UPDATE_FORM_DATA against
        // t_yy_customer_info. The model name and the table name are set separately and neither is
        // derived from the other.
        tableFormInfo.setUpdateType(UpdateType.UpdateFromLocal);

        tableFormInfo.setSyncType("UPDATE_FORM_DATA");
        tableFormInfo.setModel("yy_customer_pharmacy");
        tableFormInfo.setSyncTableName("t_yy_customer_info");
        tableFormInfo.setTitle("修改药店信息");

        
        // 定义表格的列信息
        TableColumnInfo tableColumnInfo0 = new TableColumnInfo();
        // Column 0 holds the right-aligned labels and neither shrinks nor stretches, so column 1,
        // which holds the inputs, is the only one that can. Every two-cell row below relies on
        // this label-then-input order.
        tableColumnInfo0.setColumnNum(0);
        tableColumnInfo0.setShrinkable(false);
        tableColumnInfo0.setStretchable(false);

        TableColumnInfo tableColumnInfo1 = new TableColumnInfo();
        tableColumnInfo1.setColumnNum(1);
        tableColumnInfo1.setShrinkable(true);
        tableColumnInfo1.setStretchable(true);

        tableFormInfo.addTableColumnInfo(tableColumnInfo0);
        tableFormInfo.addTableColumnInfo(tableColumnInfo1);
        
        // 主键id
        ModuleRowInfo moduleRowInfo5 = new ModuleRowInfo();
        // The hidden id cell gets a row of its own ahead of the visible fields and has no label
        // cell beside it.
        AbstractTableCell cell5 = new HiddenFormViewCell();
        cell5.setKey("id");
        moduleRowInfo5.addCellList(cell5);
        tableFormInfo.addTableRowInfo(moduleRowInfo5);
        
        ModuleRowInfo moduleRowInfo0 = new ModuleRowInfo();
        TextViewCell cell00 = new TextViewCell();
        cell00.setGravity("right");
        cell00.setValue("名称：");
        EditViewCell cell01 = new EditViewCell();
        cell01.setKey("cusName");
        // Required field. The remark repeats the label text without its colon, and the same
        // pattern holds for contact, tel and sex below.
        cell01.setMustSubmit(true);
        cell01.setRemark("名称");
        // Row types follow a fixed pattern. A run of rows opens with "top", continues with
        // "center" and closes with "bottom", while "all" stands alone. Name, area and sales level
        // form one run, contact through QQ a second, key contact through relation a third, and
        // remark stands alone. A row inserted at either end of a run has to take over that end's
        // type.
        moduleRowInfo0.setType("top");
        moduleRowInfo0.addCellList(cell00);
        moduleRowInfo0.addCellList(cell01);
        tableFormInfo.addTableRowInfo(moduleRowInfo0);

        ModuleRowInfo moduleRowInfo1 = new ModuleRowInfo();
        TextViewCell cell10 = new TextViewCell();
        cell10.setGravity("right");
        cell10.setValue("行政区域：");
        TreeSelectViewCell cell11 = new TreeSelectViewCell();
        cell11.setCodevalue("t_auth_dept_m");
        cell11.setModel("auth_dept_m");
        cell11.setName("行政区域");
        cell11.setKey("area");
        moduleRowInfo1.setType("center");
        moduleRowInfo1.addCellList(cell10);
        moduleRowInfo1.addCellList(cell11);
        tableFormInfo.addTableRowInfo(moduleRowInfo1);

        ModuleRowInfo moduleRowInfo11 = new ModuleRowInfo();
        TextViewCell cell110 = new TextViewCell();
        cell110.setGravity("right");
        cell110.setValue("销售能力(元)：");
        EditViewCell cell111 = new EditViewCell();
        // Accepts a decimal amount, unlike the phone, age and QQ fields below, which use "int".
        cell111.setInputType("float");
        cell111.setKey("salesLevel");
        moduleRowInfo11.setType("bottom");
        moduleRowInfo11.addCellList(cell110);
        moduleRowInfo11.addCellList(cell111);
        tableFormInfo.addTableRowInfo(moduleRowInfo11);

        ModuleRowInfo moduleRowInfo2 = new ModuleRowInfo();
        TextViewCell cell20 = new TextViewCell();
        cell20.setGravity("right");
        cell20.setValue("联系人：");
        EditViewCell cell21 = new EditViewCell();
        cell21.setKey("contact");
        cell21.setMustSubmit(true);
        cell21.setRemark("联系人");
        moduleRowInfo2.setType("top");
        moduleRowInfo2.addCellList(cell20);
        moduleRowInfo2.addCellList(cell21);
        tableFormInfo.addTableRowInfo(moduleRowInfo2);

        ModuleRowInfo moduleRowInfo3 = new ModuleRowInfo();
        TextViewCell cell30 = new TextViewCell();
        cell30.setGravity("right");
        cell30.setValue("联系人地址：");
        EditViewCell cell31 = new EditViewCell();
        cell31.setKey("address");
        moduleRowInfo3.setType("center");
        moduleRowInfo3.addCellList(cell30);
        moduleRowInfo3.addCellList(cell31);
        tableFormInfo.addTableRowInfo(moduleRowInfo3);

        ModuleRowInfo moduleRowInfo4 = new ModuleRowInfo();
        TextViewCell cell40 = new TextViewCell();
        cell40.setGravity("right");
        cell40.setValue("主用号码：");
        EditViewCell cell41 = new EditViewCell();
        // Uses the "int" input type, as do tel2, age, QQ and contact2Tel.
        cell41.setInputType("int");
        cell41.setKey("tel");
        cell41.setMustSubmit(true);
        cell41.setRemark("主用号码");
        moduleRowInfo4.setType("center");
        moduleRowInfo4.addCellList(cell40);
        moduleRowInfo4.addCellList(cell41);
        tableFormInfo.addTableRowInfo(moduleRowInfo4);

        ModuleRowInfo moduleRowInfo41 = new ModuleRowInfo();
        TextViewCell cell410 = new TextViewCell();
        cell410.setGravity("right");
        cell410.setValue("其它号码：");
        EditViewCell cell411 = new EditViewCell();
        cell411.setInputType("int");
        cell411.setKey("tel2");
        moduleRowInfo41.setType("center");
        moduleRowInfo41.addCellList(cell410);
        moduleRowInfo41.addCellList(cell411);
        tableFormInfo.addTableRowInfo(moduleRowInfo41);

        ModuleRowInfo moduleRowInfo6 = new ModuleRowInfo();
        TextViewCell cell60 = new TextViewCell();
        cell60.setGravity("right");
        cell60.setValue("性别：");
        SelectViewCell cell61 = new SelectViewCell();
        cell61.setKey("sex");
        // Choices come from sex_info, and the detail form shows the stored value through the same
        // table.
        cell61.setSelectTabName("sex_info");
        cell61.setMustSubmit(true);
        cell61.setRemark("性别");
        moduleRowInfo6.setType("center");
        moduleRowInfo6.addCellList(cell60);
        moduleRowInfo6.addCellList(cell61);
        tableFormInfo.addTableRowInfo(moduleRowInfo6);

        ModuleRowInfo moduleRowInfo7 = new ModuleRowInfo();
        TextViewCell cell70 = new TextViewCell();
        cell70.setGravity("right");
        cell70.setValue("年龄：");
        EditViewCell cell71 = new EditViewCell();
        cell71.setInputType("int");
        cell71.setKey("age");
        moduleRowInfo7.setType("center");
        moduleRowInfo7.addCellList(cell70);
        moduleRowInfo7.addCellList(cell71);
        tableFormInfo.addTableRowInfo(moduleRowInfo7);

        ModuleRowInfo moduleRowInfo71 = new ModuleRowInfo();
        TextViewCell cell710 = new TextViewCell();
        cell710.setGravity("right");
        cell710.setValue("生日：");
        DateViewCell cell711 = new DateViewCell();
        cell711.setKey("birthday");
        cell711.setCheckinfo("点击选择");
        moduleRowInfo71.setType("center");
        moduleRowInfo71.addCellList(cell710);
        moduleRowInfo71.addCellList(cell711);
        tableFormInfo.addTableRowInfo(moduleRowInfo71);

        ModuleRowInfo moduleRowInfo72 = new ModuleRowInfo();
        TextViewCell cell720 = new TextViewCell();
        cell720.setGravity("right");
        cell720.setValue("QQ：");
        EditViewCell cell721 = new EditViewCell();
        cell721.setInputType("int");
        cell721.setKey("qq");
        moduleRowInfo72.setType("bottom");
        moduleRowInfo72.addCellList(cell720);
        moduleRowInfo72.addCellList(cell721);
        tableFormInfo.addTableRowInfo(moduleRowInfo72);

        // 关键联系人
        ModuleRowInfo moduleRowInfo8 = new ModuleRowInfo();
        TextViewCell cell80 = new TextViewCell();
        cell80.setGravity("right");
        cell80.setValue("关键联系人：");
        EditViewCell cell81 = new EditViewCell();
        cell81.setKey("contact2");
        moduleRowInfo8.setType("top");
        moduleRowInfo8.addCellList(cell80);
        moduleRowInfo8.addCellList(cell81);
        tableFormInfo.addTableRowInfo(moduleRowInfo8);

        // 联系人电话
        ModuleRowInfo moduleRowInfo9 = new ModuleRowInfo();
        TextViewCell cell90 = new TextViewCell();
        cell90.setGravity("right");
        cell90.setValue("联系人电话：");
        EditViewCell cell91 = new EditViewCell();
        cell91.setInputType("int");
        cell91.setKey("contact2Tel");
        moduleRowInfo9.setType("center");
        moduleRowInfo9.addCellList(cell90);
        moduleRowInfo9.addCellList(cell91);
        tableFormInfo.addTableRowInfo(moduleRowInfo9);

        // 联系人职位
        ModuleRowInfo moduleRowInfo10 = new ModuleRowInfo();
        TextViewCell cell100 = new TextViewCell();
        cell100.setGravity("right");
        cell100.setValue("联系人职位：");
        SelectWithSqlViewCell cell101 = new SelectWithSqlViewCell();
        // The key is spelled contact2Postion here, but the detail form reads contact2postion.
        // Likewise, cusName, salesLevel, contact2Tel and contact2Relation appear in lowercase
        // there. Keep each key exactly as it stands, since each one names a field.
        cell101.setKey("contact2Postion");
        cell101.setSelectTabName("t_yy_config_info");
        cell101.setNameKey("cname");
        // The position list and the relation list below both read t_yy_config_info and differ only
        // in the ctype filter. cname is the column shown for each entry. The detail form shows
        // these same fields through the same table and name column.
        cell101.setSql("select * from t_yy_config_info where ctype = 'ZW' and 1 = 1");
        moduleRowInfo10.setType("center");
        moduleRowInfo10.addCellList(cell100);
        moduleRowInfo10.addCellList(cell101);
        tableFormInfo.addTableRowInfo(moduleRowInfo10);

        // 联系人关系
        ModuleRowInfo moduleRowInfo11a = new ModuleRowInfo();
        TextViewCell cell110a = new TextViewCell();
        cell110a.setGravity("right");
        cell110a.setValue("联系人关系：");
        SelectWithSqlViewCell cell111a = new SelectWithSqlViewCell();
        cell111a.setKey("contact2Relation");
        cell111a.setSelectTabName("t_yy_config_info");
        cell111a.setNameKey("cname");
        cell111a.setSql("select * from t_yy_config_info where ctype = 'YKHGX' and 1 = 1");
        moduleRowInfo11a.setType("bottom");
        moduleRowInfo11a.addCellList(cell110a);
        moduleRowInfo11a.addCellList(cell111a);
        tableFormInfo.addTableRowInfo(moduleRowInfo11a);

        // 备注
        ModuleRowInfo moduleRowInfo12 = new ModuleRowInfo();
        TextViewCell cell120 = new TextViewCell();
        cell120.setGravity("right");
        cell120.setValue("备注：");
        EditViewCell cell121 = new EditViewCell();
        cell121.setInputType("multi");
        cell121.setKey("remark");
        // Multi-line input. "done" sets the keyboard action for this last field of the form.
        cell121.setImeOptions("done");
        moduleRowInfo12.setType("all");
        moduleRowInfo12.addCellList(cell120);
        moduleRowInfo12.addCellList(cell121);
        tableFormInfo.addTableRowInfo(moduleRowInfo12);

        // Serialized and logged only after every row has been added, so rows added after this call
        // would not appear in the output.
        DebugLog.log("TEST",  "修改药店(" + code + ")："+ JsonUtil.getJsonStrFromComplexObj(tableFormInfo));
    }


    // 新增消费者详情
    private static void bxtyy_newconsumer_detail(){
        // Read-only consumer detail form with no submit button and no sync after submit. Most
        // values are shown as plain text cells under their keys.
        String code = "bxtyy_newconsumer_detail";

        // 根内容
        TableFormInfo tableFormInfo = new TableFormInfo();
        tableFormInfo.setNeedShowSubmitBtn(false);
        tableFormInfo.setNeedSyncAfterSubmit(false);

        tableFormInfo.setTitle("消费者详情");

        // 定义表格的列信息
        TableColumnInfo tableColumnInfo0 = new TableColumnInfo();
        tableColumnInfo0.setColumnNum(0);
        tableColumnInfo0.setShrinkable(false);
        tableColumnInfo0.setStretchable(false);

        TableColumnInfo tableColumnInfo1 = new TableColumnInfo();
        tableColumnInfo1.setColumnNum(1);
        tableColumnInfo1.setShrinkable(true);
        tableColumnInfo1.setStretchable(true);

        tableFormInfo.addTableColumnInfo(tableColumnInfo0);
        tableFormInfo.addTableColumnInfo(tableColumnInfo1);

        // 名称
        ModuleRowInfo moduleRowInfo0 = new ModuleRowInfo();
        TextViewCell cell00 = new TextViewCell();
        cell00.setGravity("right");
        cell00.setValue("名称：");
        // Declared as AbstractTableCell because only setKey is needed. The DbTextViewCell rows
        // below are also given a lookup table and, in most cases, a name column.
        AbstractTableCell cell01 = new TextViewCell();
        cell01.setKey("cusname");
        moduleRowInfo0.setType("top");
        moduleRowInfo0.addCellList(cell00);
        moduleRowInfo0.addCellList(cell01);
        tableFormInfo.addTableRowInfo(moduleRowInfo0);

        // 所属机构
        ModuleRowInfo moduleRowInfo3 = new ModuleRowInfo();
        TextViewCell cell30 = new TextViewCell();
        cell30.setGravity("right");
        cell30.setValue("所属机构：");
        DbTextViewCell cell31 = new DbTextViewCell();
        cell31.setKey("parentid");
        // The parent id is shown through t_yy_customer_info with cusname as the name column, the
        // same table the pharmacy form syncs to.
        cell31.setSelectTabName("t_yy_customer_info");
        cell31.setNameKey("cusname");
        moduleRowInfo3.setType("center");
        moduleRowInfo3.addCellList(cell30);
        moduleRowInfo3.addCellList(cell31);
        tableFormInfo.addTableRowInfo(moduleRowInfo3);

        // 行政区域
        ModuleRowInfo moduleRowInfo4 = new ModuleRowInfo();
        TextViewCell cell40 = new TextViewCell();
        cell40.setGravity("right");
        cell40.setValue("行政区域：");
        TreeSelectViewCell cell41 = new TreeSelectViewCell();
        // Not clickable, so the area tree cannot be opened from this read-only form. Otherwise it
        // is set up like the pharmacy form's area cell.
        cell41.setClickable(false);
        cell41.setCodevalue("t_auth_dept_m");
        cell41.setModel("auth_dept_m");
        cell41.setName("行政区域");
        cell41.setKey("area");
        moduleRowInfo4.setType("center");
        moduleRowInfo4.addCellList(cell40);
        moduleRowInfo4.addCellList(cell41);
        tableFormInfo.addTableRowInfo(moduleRowInfo4);

        // 消费能力/元
        ModuleRowInfo moduleRowInfo5 = new ModuleRowInfo();
        TextViewCell cell50 = new TextViewCell();
        cell50.setGravity("right");
        cell50.setValue("消费能力(元)：");
        AbstractTableCell cell51 = new TextViewCell();
        cell51.setKey("saleslevel");
        moduleRowInfo5.setType("center");
        moduleRowInfo5.addCellList(cell50);
        moduleRowInfo5.addCellList(cell51);
        tableFormInfo.addTableRowInfo(moduleRowInfo5);

        // 消费者在服状态
        ModuleRowInfo moduleRowInfo6 = new ModuleRowInfo();
        TextViewCell cell60 = new TextViewCell();
        cell60.setGravity("right");
        cell60.setValue("消费者在服状态：");
        DbTextViewCell cell61 = new DbTextViewCell();
        cell61.setKey("xfzusingcode");
        // Uses t_yy_config_info with cname, as do the position and relation rows further down.
        cell61.setSelectTabName("t_yy_config_info");
        cell61.setNameKey("cname");
        moduleRowInfo6.setType("center");
        moduleRowInfo6.addCellList(cell60);
        moduleRowInfo6.addCellList(cell61);
        tableFormInfo.addTableRowInfo(moduleRowInfo6);

        // 消费者在服药品
        ModuleRowInfo moduleRowInfo7 = new ModuleRowInfo();
        TextViewCell cell70 = new TextViewCell();
        cell70.setGravity("right");
        cell70.setValue("消费者在服药品：");
        DbTextViewCell cell71 = new DbTextViewCell();
        cell71.setKey("xfzproductid");
        cell71.setSelectTabName("t_store_product_info");
        moduleRowInfo7.setType("center");
        moduleRowInfo7.addCellList(cell70);
        moduleRowInfo7.addCellList(cell71);
        tableFormInfo.addTableRowInfo(moduleRowInfo7);

        // 消费者病症
        ModuleRowInfo moduleRowInfo8 = new ModuleRowInfo();
        TextViewCell cell80 = new TextViewCell();
        cell80.setGravity("right");
        cell80.setValue("消费者病症：");
        AbstractTableCell cell81 = new TextViewCell();
        cell81.setKey("xfzsymptoms");
        moduleRowInfo8.setType("bottom");
        moduleRowInfo8.addCellList(cell80);
        moduleRowInfo8.addCellList(cell81);
        tableFormInfo.addTableRowInfo(moduleRowInfo8);

        // 联系人
        ModuleRowInfo moduleRowInfo9 = new ModuleRowInfo();
        TextViewCell cell90 = new TextViewCell();
        cell90.setGravity("right");
        cell90.setValue("联系人：");
        AbstractTableCell cell91 = new TextViewCell();
        cell91.setKey("contact");
        moduleRowInfo9.setType("top");
        moduleRowInfo9.addCellList(cell90);
        moduleRowInfo9.addCellList(cell91);
        tableFormInfo.addTableRowInfo(moduleRowInfo9);

        // 联系人地址
        ModuleRowInfo moduleRowInfo10 = new ModuleRowInfo();
        TextViewCell cell100 = new TextViewCell();
        cell100.setGravity("right");
        cell100.setValue("联系人地址：");
        AbstractTableCell cell101 = new TextViewCell();
        cell101.setKey("address");
        moduleRowInfo10.setType("center");
        moduleRowInfo10.addCellList(cell100);
        moduleRowInfo10.addCellList(cell101);
        tableFormInfo.addTableRowInfo(moduleRowInfo10);

        // 主用号码
        ModuleRowInfo moduleRowInfo11 = new ModuleRowInfo();
        TextViewCell cell110 = new TextViewCell();
        cell110.setGravity("right");
        cell110.setValue("主用号码：");
        AbstractTableCell cell111 = new TextViewCell();
        cell111.setKey("tel");
        moduleRowInfo11.setType("center");
        moduleRowInfo11.addCellList(cell110);
        moduleRowInfo11.addCellList(cell111);
        tableFormInfo.addTableRowInfo(moduleRowInfo11);

        // 其它号码
        ModuleRowInfo moduleRowInfo12 = new ModuleRowInfo();
        TextViewCell cell120 = new TextViewCell();
        cell120.setGravity("right");
        cell120.setValue("其它号码：");
        AbstractTableCell cell121 = new TextViewCell();
        cell121.setKey("tel2");
        moduleRowInfo12.setType("center");
        moduleRowInfo12.addCellList(cell120);
        moduleRowInfo12.addCellList(cell121);
        tableFormInfo.addTableRowInfo(moduleRowInfo12);

        // 性别
        ModuleRowInfo moduleRowInfo13 = new ModuleRowInfo();
        TextViewCell cell130 = new TextViewCell();
        cell130.setGravity("right");
        cell130.setValue("性别：");
        DbTextViewCell cell131 = new DbTextViewCell();
        cell131.setKey("sex");
        cell131.setSelectTabName("sex_info");
        moduleRowInfo13.setType("center");
        moduleRowInfo13.addCellList(cell130);
        moduleRowInfo13.addCellList(cell131);
        tableFormInfo.addTableRowInfo(moduleRowInfo13);

        // 年龄
        ModuleRowInfo moduleRowInfo14 = new ModuleRowInfo();
        TextViewCell cell140 = new TextViewCell();
        cell140.setGravity("right");
        cell140.setValue("年龄：");
        AbstractTableCell cell141 = new TextViewCell();
        cell141.setKey("age");
        moduleRowInfo14.setType("center");
        moduleRowInfo14.addCellList(cell140);
        moduleRowInfo14.addCellList(cell141);
        tableFormInfo.addTableRowInfo(moduleRowInfo14);

        // 生日
        ModuleRowInfo moduleRowInfo15 = new ModuleRowInfo();
        TextViewCell cell150 = new TextViewCell();
        cell150.setGravity("right");
        cell150.setValue("生日：");
        AbstractTableCell cell151 = new TextViewCell();
        cell151.setKey("birthday");
        moduleRowInfo15.setType("center");
        moduleRowInfo15.addCellList(cell150);
        moduleRowInfo15.addCellList(cell151);
        tableFormInfo.addTableRowInfo(moduleRowInfo15);

        // QQ
        ModuleRowInfo moduleRowInfo16 = new ModuleRowInfo();
        TextViewCell cell160 = new TextViewCell();
        cell160.setGravity("right");
        cell160.setValue("QQ：");
        AbstractTableCell cell161 = new TextViewCell();
        cell161.setKey("qq");
        moduleRowInfo16.setType("bottom");
        moduleRowInfo16.addCellList(cell160);
        moduleRowInfo16.addCellList(cell161);
        tableFormInfo.addTableRowInfo(moduleRowInfo16);

        // 关键联系人
        ModuleRowInfo moduleRowInfo17 = new ModuleRowInfo();
        TextViewCell cell170 = new TextViewCell();
        cell170.setGravity("right");
        cell170.setValue("关键联系人：");
        AbstractTableCell cell171 = new TextViewCell();
        cell171.setKey("contact2");
        moduleRowInfo17.setType("top");
        moduleRowInfo17.addCellList(cell170);
        moduleRowInfo17.addCellList(cell171);
        tableFormInfo.addTableRowInfo(moduleRowInfo17);

        // 联系人电话
        ModuleRowInfo moduleRowInfo18 = new ModuleRowInfo();
        TextViewCell cell180 = new TextViewCell();
        cell180.setGravity("right");
        cell180.setValue("联系人电话：");
        AbstractTableCell cell181 = new TextViewCell();
        cell181.setKey("contact2tel");
        moduleRowInfo18.setType("center");
        moduleRowInfo18.addCellList(cell180);
        moduleRowInfo18.addCellList(cell181);
        tableFormInfo.addTableRowInfo(moduleRowInfo18);

        // 联系人职位
        ModuleRowInfo moduleRowInfo19 = new ModuleRowInfo();
        TextViewCell cell190 = new TextViewCell();
        cell190.setGravity("right");
        cell190.setValue("联系人职位：");
        DbTextViewCell cell191 = new DbTextViewCell();
        cell191.setKey("contact2postion");
        cell191.setSelectTabName("t_yy_config_info");
        cell191.setNameKey("cname");
        moduleRowInfo19.setType("center");
        moduleRowInfo19.addCellList(cell190);
        moduleRowInfo19.addCellList(cell191);
        tableFormInfo.addTableRowInfo(moduleRowInfo19);

        // 联系人关系
        ModuleRowInfo moduleRowInfo20 = new ModuleRowInfo();
        TextViewCell cell200 = new TextViewCell();
        cell200.setGravity("right");
        cell200.setValue("联系人关系：");
        DbTextViewCell cell201 = new DbTextViewCell();
        cell201.setKey("contact2relation");
        cell201.setSelectTabName("t_yy_config_info");
        cell201.setNameKey("cname");
        moduleRowInfo20.setType("bottom");
        moduleRowInfo20.addCellList(cell200);
        moduleRowInfo20.addCellList(cell201);
        tableFormInfo.addTableRowInfo(moduleRowInfo20);

        // 备注
        ModuleRowInfo moduleRowInfo21 = new ModuleRowInfo();
        TextViewCell cell210 = new TextViewCell();
        cell210.setGravity("right");
        cell210.setValue("备注：");
        AbstractTableCell cell211 = new TextViewCell();
        cell211.setKey("remark");
        moduleRowInfo21.setType("all");
        moduleRowInfo21.addCellList(cell210);
        moduleRowInfo21.addCellList(cell211);
        tableFormInfo.addTableRowInfo(moduleRowInfo21);

        // 发送短信按钮
        ModuleRowInfo moduleRowInfo22 = new ModuleRowInfo();
        ButtonCell cell220 = new ButtonCell();
        cell220.setName("发送短信");
        // The action is a plain string, so the compiler does not check it against any handler. It
        // must be kept in step by hand.
        cell220.setAction("bxtyy.ButtonOnClickToSms");
        // Spans both table columns, so the button fills the row and has no label cell beside it.
        cell220.setColSpan(2);
        moduleRowInfo22.addCellList(cell220);
        tableFormInfo.addTableRowInfo(moduleRowInfo22);

        // 拨打电话按钮
        ModuleRowInfo moduleRowInfo23 = new ModuleRowInfo();
        ButtonCell cell230 = new ButtonCell();
        cell230.setName("拨打电话");
        // Same layout as the SMS button above, differing only in name and action.
        cell230.setAction("bxtyy.ButtonOnClickToTel");
        cell230.setColSpan(2);
        moduleRowInfo23.addCellList(cell230);
        tableFormInfo.addTableRowInfo(moduleRowInfo23);

        // 主键id
        ModuleRowInfo moduleRowInfo24 = new ModuleRowInfo();
        // The hidden id row is appended after the buttons here, while the pharmacy form adds it
        // first.
        AbstractTableCell cell240 = new HiddenFormViewCell();
        cell240.setKey("id");
        moduleRowInfo24.addCellList(cell240);
        tableFormInfo.addTableRowInfo(moduleRowInfo24);

        // Logged only after the id row is added, so the dump includes every row built above.
        DebugLog.log("TEST",  "新增消费者详情(" + code + ")："+JsonUtil.getJsonStrFromComplexObj(tableFormInfo));
    }

}
