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
 * Holds form definitions as code; this method assembles the medical-institution form and prints
 * its JSON rather than returning it.
 */
public class ConfigData_baixingtangYaoye {

    // Builds the form definition for adding a medical institution and logs its JSON form.
    private static void bxtyy_addMedicineStructure(){
        TableFormInfo info = new TableFormInfo();
        info.setNeedShowSubmitBtn(true);
        info.setModel("yy_customer_medicine_structure");
        info.setSyncTableName("t_yy_customer_info");
        info.setTitle("添加医疗机构");
        TableColumnInfo columnInfo0 = new TableColumnInfo();
        // Column 0 holds the right-aligned labels and keeps its width. Column 1 holds the inputs
        // and is the only column that shrinks or stretches to fill the row.
        columnInfo0.setColumnNum(0);
        columnInfo0.setShrinkable(false);
        columnInfo0.setStretchable(false);
        TableColumnInfo columnInfo1 = new TableColumnInfo();
        columnInfo1.setColumnNum(1);
        columnInfo1.setShrinkable(true);
        columnInfo1.setStretchable(true);
        // Columns are added in index order, 0 then 1, to match the columnNum each one carries.
        info.addTableColumnInfo(columnInfo0);
        info.addTableColumnInfo(columnInfo1);
        ModuleRowInfo row = new ModuleRowInfo();
        TextViewCell cl1 = new TextViewCell();
        cl1.setGravity("right");
        cl1.setValue("名称：");
        EditViewCell cl2 = new EditViewCell();
        cl2.setKey("cusName");
        // Required fields set a remark next to mustSubmit. Every required cell in this form does
        // so, and the remark repeats the label text without its colon or asterisk.
        cl2.setMustSubmit(true);
        cl2.setRemark("名称");
        // Row types run in groups: "top" opens a group, "center" rows follow, and "bottom" closes
        // it. Inserting a row inside a group means using "center"; moving a first or last row
        // means retyping its neighbour.
        row.setType("top");
        row.addCellList(cl1);
        row.addCellList(cl2);
        // The order of addTableRowInfo calls is the order the rows appear in the form.
        info.addTableRowInfo(row);

        // A fresh row and fresh cells are needed for every entry. The previous objects are already
        // held by info, so editing them again would change the row that was already added.
        row = new ModuleRowInfo();
        cl1 = new TextViewCell();
        cl1.setGravity("right");
        cl1.setValue("行政区域：");
        TreeSelectViewCell tcl2 = new TreeSelectViewCell();
        // The tree picker takes its options from the table and model named here. The chosen value
        // is stored under "area".
        tcl2.setCodevalue("t_auth_dept_m");
        tcl2.setModel("auth_dept_m");
        tcl2.setName("行政区域");
        tcl2.setKey("area");
        row.setType("center");
        row.addCellList(cl1);
        row.addCellList(tcl2);
        info.addTableRowInfo(row);

        row = new ModuleRowInfo();
        cl1 = new TextViewCell();
        cl1.setGravity("right");
        cl1.setValue("销售能力(元)：");
        cl2 = new EditViewCell();
        cl2.setInputType("float");
        cl2.setKey("salesLevel");
        row.setType("center");
        row.addCellList(cl1);
        row.addCellList(cl2);
        info.addTableRowInfo(row);



        row = new ModuleRowInfo();
        cl1 = new TextViewCell();
        cl1.setGravity("right");
        cl1.setValue("床位数：");
        cl2 = new EditViewCell();
        cl2.setInputType("int");
        cl2.setKey("ylBedsNum");
        row.setType("center");
        row.addCellList(cl1);
        row.addCellList(cl2);
        info.addTableRowInfo(row);

        row = new ModuleRowInfo();
        cl1 = new TextViewCell();
        cl1.setGravity("right");
        cl1.setValue("医生配置：");
        cl2 = new EditViewCell();
        cl2.setInputType("int");
        cl2.setKey("ylEquipped");
        row.setType("center");
        row.addCellList(cl1);
        row.addCellList(cl2);
        info.addTableRowInfo(row);

        row = new ModuleRowInfo();
        cl1 = new TextViewCell();
        cl1.setGravity("right");
        cl1.setValue("医护人员数量：");
        cl2 = new EditViewCell();
        cl2.setInputType("int");
        cl2.setKey("ylStaffNum");
        row.setType("center");
        row.addCellList(cl1);
        row.addCellList(cl2);
        info.addTableRowInfo(row);

        row = new ModuleRowInfo();
        cl1 = new TextViewCell();
        cl1.setGravity("right");
        cl1.setValue("经营面积：");
        cl2 = new EditViewCell();
        cl2.setInputType("float");
        cl2.setKey("ylbArea");
        row.setType("center");
        row.addCellList(cl1);
        row.addCellList(cl2);
        info.addTableRowInfo(row);

        row = new ModuleRowInfo();
        cl1 = new TextViewCell();
        cl1.setGravity("right");
        cl1.setValue("诊室数量：");
        cl2 = new EditViewCell();
        cl2.setInputType("int");
        cl2.setKey("ylClinicNum");
        row.setType("center");
        row.addCellList(cl1);
        row.addCellList(cl2);
        info.addTableRowInfo(row);

        row = new ModuleRowInfo();
        cl1 = new TextViewCell();
        cl1.setGravity("right");
        cl1.setValue("检查设备：");
        cl2 = new EditViewCell();
        cl2.setInputType("int");
        cl2.setKey("ylEquipment");
        row.setType("center");
        row.addCellList(cl1);
        row.addCellList(cl2);
        info.addTableRowInfo(row);



        row = new ModuleRowInfo();
        cl1 = new TextViewCell();
        cl1.setGravity("right");
        cl1.setValue("门诊量：");
        cl2 = new EditViewCell();
        cl2.setInputType("int");
        cl2.setKey("ylServNum");
        row.setType("bottom");
        row.addCellList(cl1);
        row.addCellList(cl2);
        info.addTableRowInfo(row);


        row = new ModuleRowInfo();
        cl1 = new TextViewCell();
        cl1.setGravity("right");
        // The leading "*" is only label text. What makes a field required is setMustSubmit, and
        // "名称" and "性别" are required without the asterisk.
        cl1.setValue("*联系人：");
        cl2 = new EditViewCell();
        cl2.setKey("contact");
        cl2.setMustSubmit(true);
        cl2.setRemark("联系人");
        row.setType("top");
        row.addCellList(cl1);
        row.addCellList(cl2);
        info.addTableRowInfo(row);

        row = new ModuleRowInfo();
        cl1 = new TextViewCell();
        cl1.setGravity("right");
        cl1.setValue("联系人地址：");
        // Declared as the base type because only setKey is called. This row has no input type and
        // no required flag.
        AbstractTableCell tcl3 = new EditViewCell();
        tcl3.setKey("address");
        row.setType("center");
        row.addCellList(cl1);
        row.addCellList(tcl3);
        info.addTableRowInfo(row);

        row = new ModuleRowInfo();
        cl1 = new TextViewCell();
        cl1.setGravity("right");
        cl1.setValue("*主用号码：");
        cl2 = new EditViewCell();
        cl2.setInputType("int");
        cl2.setKey("tel");
        cl2.setMustSubmit(true);
        cl2.setRemark("主用号码");
        row.setType("center");
        row.addCellList(cl1);
        row.addCellList(cl2);
        info.addTableRowInfo(row);

        row = new ModuleRowInfo();
        cl1 = new TextViewCell();
        cl1.setGravity("right");
        cl1.setValue("其它号码：");
        cl2 = new EditViewCell();
        cl2.setInputType("int");
        cl2.setKey("tel2");
        row.setType("center");
        row.addCellList(cl1);
        row.addCellList(cl2);
        info.addTableRowInfo(row);

        row = new ModuleRowInfo();
        cl1 = new TextViewCell();
        cl1.setGravity("right");
        cl1.setValue("性别：");
        // The options come from the "sex_info" select table rather than from SQL.
        SelectViewCell cl4 = new SelectViewCell();
        cl4.setKey("sex");
        cl4.setSelectTabName("sex_info");
        cl4.setMustSubmit(true);
        cl4.setRemark("性别");
        row.setType("center");
        row.addCellList(cl1);
        row.addCellList(cl4);
        info.addTableRowInfo(row);

        row = new ModuleRowInfo();
        cl1 = new TextViewCell();
        cl1.setGravity("right");
        cl1.setValue("年龄：");
        cl2 = new EditViewCell();
        cl2.setInputType("int");
        cl2.setKey("age");
        row.setType("center");
        row.addCellList(cl1);
        row.addCellList(cl2);
        info.addTableRowInfo(row);

        row = new ModuleRowInfo();
        cl1 = new TextViewCell();
        cl1.setGravity("right");
        cl1.setValue("生日：");
        DateViewCell dcl2 = new DateViewCell();
        dcl2.setKey("birthday");
        // The check text appears as the date cell's prompt before a date is picked.
        dcl2.setCheckinfo("点击选择");
        row.setType("center");
        row.addCellList(cl1);
        row.addCellList(dcl2);
        info.addTableRowInfo(row);

        row = new ModuleRowInfo();
        cl1 = new TextViewCell();
        cl1.setGravity("right");
        cl1.setValue("QQ：");
        cl2 = new EditViewCell();
        cl2.setInputType("int");
        cl2.setKey("qq");
        row.setType("center");
        row.addCellList(cl1);
        row.addCellList(cl2);
        info.addTableRowInfo(row);

        row = new ModuleRowInfo();
        cl1 = new TextViewCell();
        cl1.setGravity("right");
        cl1.setValue("文化程度：");
        SelectWithSqlViewCell scl1 = new SelectWithSqlViewCell();
        scl1.setKey("ylEduCode");
        scl1.setSelectTabName("t_yy_config_info");
        scl1.setNameKey("cname");
        // The quotes are doubled inside the Java string itself, so the SQL text carries two quote
        // characters around each code. All five SQL select cells follow this form, so a new one
        // should match them. The "1 = 1" clause is always true and does not change which rows
        // match.
        scl1.setSql("select * from t_yy_config_info where ctype = ''WHCD'' and 1 = 1");
        row.setType("center");
        row.addCellList(cl1);
        row.addCellList(scl1);
        info.addTableRowInfo(row);

        row = new ModuleRowInfo();
        cl1 = new TextViewCell();
        cl1.setGravity("right");
        cl1.setValue("职称：");
        scl1 = new SelectWithSqlViewCell();
        scl1.setKey("ylPostCode");
        scl1.setSelectTabName("t_yy_config_info");
        scl1.setNameKey("cname");
        scl1.setSql("select * from t_yy_config_info where ctype = ''ZC'' and 1 = 1");
        row.setType("center");
        row.addCellList(cl1);
        row.addCellList(scl1);
        info.addTableRowInfo(row);

        row = new ModuleRowInfo();
        cl1 = new TextViewCell();
        cl1.setGravity("right");
        cl1.setValue("擅长科室：");
        scl1 = new SelectWithSqlViewCell();
        scl1.setKey("ylMedicalDeptCode");
        scl1.setSelectTabName("t_yy_config_info");
        scl1.setNameKey("cname");
        scl1.setSql("select * from t_yy_config_info where ctype = ''SCKS'' and 1 = 1");
        row.setType("bottom");
        row.addCellList(cl1);
        row.addCellList(scl1);
        info.addTableRowInfo(row);


        row = new ModuleRowInfo();
        cl1 = new TextViewCell();
        cl1.setGravity("right");
        cl1.setValue("*关键联系人：");
        cl2 = new EditViewCell();
        cl2.setKey("contact2");
        cl2.setMustSubmit(true);
        cl2.setRemark("关键联系人");
        row.setType("top");
        row.addCellList(cl1);
        row.addCellList(cl2);
        info.addTableRowInfo(row);

        row = new ModuleRowInfo();
        cl1 = new TextViewCell();
        cl1.setGravity("right");
        cl1.setValue("*联系人电话：");
        cl2 = new EditViewCell();
        cl2.setInputType("int");
        cl2.setKey("contact2Tel");
        cl2.setMustSubmit(true);
        cl2.setRemark("联系人电话");
        row.setType("center");
        row.addCellList(cl1);
        row.addCellList(cl2);
        info.addTableRowInfo(row);

        row = new ModuleRowInfo();
        cl1 = new TextViewCell();
        cl1.setGravity("right");
        cl1.setValue("联系人职位：");
        scl1 = new SelectWithSqlViewCell();
        scl1.setKey("contact2Postion");
        scl1.setSelectTabName("t_yy_config_info");
        scl1.setNameKey("cname");
        scl1.setSql("select * from t_yy_config_info where ctype = ''ZW'' and 1 = 1");
        row.setType("center");
        row.addCellList(cl1);
        row.addCellList(scl1);
        info.addTableRowInfo(row);


        row = new ModuleRowInfo();
        cl1 = new TextViewCell();
        cl1.setGravity("right");
        cl1.setValue("联系人关系：");
        scl1 = new SelectWithSqlViewCell();
        scl1.setKey("contact2Relation");
        scl1.setSelectTabName("t_yy_config_info");
        scl1.setNameKey("cname");
        scl1.setSql("select * from t_yy_config_info where ctype = ''YKHGX'' and 1 = 1");
        row.setType("bottom");
        row.addCellList(cl1);
        row.addCellList(scl1);
        info.addTableRowInfo(row);

        row = new ModuleRowInfo();
        cl1 = new TextViewCell();
        cl1.setGravity("right");
        cl1.setValue("备注：");
        cl2 = new EditViewCell();
        // "multi" makes this the one multi-line input. With ime option "done" it is the last
        // editable field.
        cl2.setInputType("multi");
        cl2.setKey("remark");
        cl2.setImeOptions("done");
        // "all" stands outside the top, center and bottom grouping, so this row forms a section by
        // itself.
        row.setType("all");
        row.addCellList(cl1);
        row.addCellList(cl2);
        info.addTableRowInfo(row);


        row = new ModuleRowInfo();
        // The hidden cell sends cusType "3" with every submission of this form without showing it.
        // Its row has no label and no type.
        AbstractTableCell cl6 = new HiddenFormViewCell();
        cl6.setKey("cusType");
        cl6.setValue("3");
        row.addCellList(cl6);
        info.addTableRowInfo(row);

        // The whole TableFormInfo, with columns and rows in insertion order, is serialized to a
        // single JSON string.
        String json = JsonUtil.getJsonStrFromComplexObj(info);
        // The prefix names the form so that the JSON can be found in the output.
        String message = "添加医疗机构(bxtyy_medicinestructure_add)："+json;
        // The same message goes to standard output and to DebugLog under the "TEST" tag.
        System.out.println(message);
        DebugLog.log("TEST", message);
    }
}
