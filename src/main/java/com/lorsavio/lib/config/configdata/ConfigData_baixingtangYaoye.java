/*
 * Builds the configuration objects for the bxtyy screens (entry forms, read-only detail forms, tab
 * pages, list queries, statistics fragments and bar-chart settings) and turns each one into a
 * string with JsonUtil.getJsonStrFromComplexObj, which is printed, passed to DebugLog.log, or
 * both. Each builder is a private static void method whose object lives only in local variables,
 * so that text is its only output. Screens point at one another through feature and configure
 * codes, and each builder's log label quotes the code it stands for, so a button, tab or list row
 * can be traced to the builder of its target. print() runs seven builders in order inside one try
 * block.
 */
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
import com.lorsavio.legwork.config.domain.tabgroupviewmodel.TabGroupViewCell;
import com.lorsavio.legwork.config.domain.tabgroupviewmodel.TabItemViewInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.ButtonCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.DbTextViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.UpdateType;
import com.lorsavio.lib.config.fragment.FragmentType;
import com.lorsavio.legwork.config.domain.fragment.FragmentCreatorInfo;
import com.lorsavio.legwork.config.domain.querymodel.ViewFrame;
import com.lorsavio.legwork.config.domain.querymodel.filter.FilterCondition;
import com.lorsavio.legwork.config.domain.querymodel.filter.FilterOperation;
import com.lorsavio.legwork.config.domain.querymodel.filter.HiddenFilterForm;
import com.lorsavio.legwork.config.domain.querymodel.listview.DbTextViewColumn;
import com.lorsavio.legwork.config.domain.querymodel.listview.ListViewForm;
import com.lorsavio.legwork.config.domain.querymodel.listview.Row;
import com.lorsavio.legwork.config.domain.querymodel.listview.TextViewColumn;
import java.util.ArrayList;
import java.util.List;
import com.lorsavio.legwork.config.domain.tableviewmodel.DateAndTimeViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.RemindCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.TakeImgsViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.ShrinkableViewContainerCell;
import com.lorsavio.legwork.config.domain.fragment.ResultShowFragmentInfo;
import com.lorsavio.legwork.config.domain.querymodel.FragmentShowViewFrame;
import com.lorsavio.legwork.config.domain.querymodel.filter.FastEditViewFilterForm;
import com.lorsavio.legwork.config.domain.chart.BarChartCreatorInfo;
import com.lorsavio.legwork.config.domain.querymodel.filter.AbstractBaseFilter;

/**
 * Holds the builders as static methods and declares no fields, so no state carries over between
 * calls and any builder can run alone or in any order without affecting the others.
 */
public class ConfigData_baixingtangYaoye
{
    /**
     * Builds the add-consumer entry form. It is a two-column table in which each row pairs a
     * right-aligned label with an input bound to a record key, and it ends with a hidden cusType
     * of "1". The pharmacy and medical-institution add forms name the same sync table,
     * t_yy_customer_info, and store cusType "2" and "3" instead. That hidden value is therefore
     * the only thing in these forms that tells the three kinds of customer apart, and the list
     * queries further down filter on exactly those values.
     */
    private static void bxtyy_addConsumer()
    {
        // Submitting is switched on, and the model yy_customer_consumer is the same one the
        // consumer modify form uses, so adding and editing a consumer both go through this model
        // against t_yy_customer_info.
        TableFormInfo info=new TableFormInfo();
        info.setNeedShowSubmitBtn(true);
        info.setModel("yy_customer_consumer");
        info.setSyncTableName("t_yy_customer_info");
        info.setTitle("添加消费者");
        // Column 0 carries the labels and neither shrinks nor stretches, while column 1 carries
        // the inputs and may do both. Every two-column form in this class repeats this pair of
        // settings.
        TableColumnInfo cl1=new TableColumnInfo();
        cl1.setColumnNum(0);
        cl1.setShrinkable(false);
        cl1.setStretchable(false);
        TableColumnInfo cl2=new TableColumnInfo();
        cl2.setColumnNum(1);
        cl2.setShrinkable(true);
        cl2.setStretchable(true);
        info.addTableColumnInfo(cl1);
        info.addTableColumnInfo(cl2);

        // Each row follows the same recipe: a fresh ModuleRowInfo, a TextViewCell with fixed text
        // for the label, an input cell with a key, a row type, then both cells added label first.
        // Finally the row is appended to the form, so rows appear in the order of these blocks.
        ModuleRowInfo rowInfo1=new ModuleRowInfo();
        TextViewCell cell1_1=new TextViewCell();
        cell1_1.setGravity("right");
        cell1_1.setValue("姓名：");
        EditViewCell cell1_2=new EditViewCell();
        cell1_2.setKey("cusName");
        // Cells flagged with mustSubmit also get a remark equal to the label without its colon;
        // every mustSubmit cell in this form follows that pairing, so a new required field should
        // carry both.
        cell1_2.setMustSubmit(true);
        cell1_2.setRemark("姓名");
        // Row types group consecutive rows. In this form a group opens with "top", continues with
        // "center" and closes with "bottom". The lone remark row uses "all", and the hidden row
        // sets no type at all.
        rowInfo1.setType("top");
        rowInfo1.addCellList(cell1_1);
        rowInfo1.addCellList(cell1_2);
        info.addTableRowInfo(rowInfo1);

        ModuleRowInfo rowInfo2=new ModuleRowInfo();
        TextViewCell cell2_1=new TextViewCell();
        cell2_1.setGravity("right");
        cell2_1.setValue("所属机构：");
        // The parent-organisation picker stores the chosen row under parentid, with cusname given
        // as its name key. Its SQL restricts the choices to customers whose custype is '2' or '3',
        // the values the pharmacy and medical-institution add forms write, so a consumer can be
        // attached only to one of those two kinds. The child-customer query later finds consumers
        // by matching parentid against an institution's id.
        SelectWithSqlViewCell cell2_2=new SelectWithSqlViewCell();
        cell2_2.setKey("parentid");
        cell2_2.setSelectTabName("t_yy_customer_info");
        cell2_2.setNameKey("cusname");
        String sql="select * from t_yy_customer_info where (custype = '2' or custype = '3') and 1 = 1";
        cell2_2.setSql(sql);
        rowInfo2.setType("center");
        rowInfo2.addCellList(cell2_1);
        rowInfo2.addCellList(cell2_2);
        info.addTableRowInfo(rowInfo2);

        ModuleRowInfo rowInfo211=new ModuleRowInfo();
        TextViewCell cell211_1=new TextViewCell();
        cell211_1.setGravity("right");
        cell211_1.setValue("行政区域：");
        // The administrative-area picker works on the tree model auth_dept_m and stores its choice
        // under area. Unlike the other area pickers in this class, it sets no code value.
        TreeSelectViewCell cell211_2=new TreeSelectViewCell();
        cell211_2.setModel("auth_dept_m");
        cell211_2.setName("行政区域");
        cell211_2.setKey("area");
        rowInfo211.setType("center");
        rowInfo211.addCellList(cell211_1);
        rowInfo211.addCellList(cell211_2);
        info.addTableRowInfo(rowInfo211);

        ModuleRowInfo rowInfo3=new ModuleRowInfo();
        TextViewCell cell3_1=new TextViewCell();
        cell3_1.setGravity("right");
        cell3_1.setValue("消费能力(元)：");
        EditViewCell cell3_2=new EditViewCell();
        // The spending-capacity input is typed "float", so it accepts a decimal amount, where
        // counts such as quantity use "int".
        cell3_2.setInputType("float");
        cell3_2.setKey("salesLevel");
        rowInfo3.setType("center");
        rowInfo3.addCellList(cell3_1);
        rowInfo3.addCellList(cell3_2);
        info.addTableRowInfo(rowInfo3);

        // Labels that start with "*" sit beside fields flagged mustSubmit in this form. The
        // asterisk is only part of the label text and has no effect of its own.
        ModuleRowInfo rowInfo4=new ModuleRowInfo();
        TextViewCell cell4_1=new TextViewCell();
        cell4_1.setValue("*购买日期：");
        cell4_1.setGravity("right");
        DateViewCell cell4_2=new DateViewCell();
        cell4_2.setKey("xfzGmrq");
        cell4_2.setMustSubmit(true);
        cell4_2.setRemark("购买日期");
        rowInfo4.setType("center");
        rowInfo4.addCellList(cell4_1);
        rowInfo4.addCellList(cell4_2);
        info.addTableRowInfo(rowInfo4);

        ModuleRowInfo rowInfo5=new ModuleRowInfo();
        TextViewCell cell5_1=new TextViewCell();
        cell5_1.setValue("*购买数量：");
        cell5_1.setGravity("right");
        EditViewCell cell5_2=new EditViewCell();
        cell5_2.setKey("xfzGmsl");
        cell5_2.setMustSubmit(true);
        cell5_2.setRemark("购买数量");
        // The quantity field is required and typed "int". Its key, xfzGmsl, belongs with the other
        // xfz-prefixed keys that only the consumer forms carry.
        cell5_2.setInputType("int");
        rowInfo5.setType("center");
        rowInfo5.addCellList(cell5_1);
        rowInfo5.addCellList(cell5_2);
        info.addTableRowInfo(rowInfo5);

        ModuleRowInfo rowInfo6=new ModuleRowInfo();
        TextViewCell cell6_1=new TextViewCell();
        cell6_1.setValue("*身高：");
        cell6_1.setGravity("right");
        // The height field, like the weight field after it, sets no input type, unlike the numeric
        // fields around it. It carries only its key, the required flag and the remark.
        EditViewCell cell6_2=new EditViewCell();
        cell6_2.setKey("xfzHeight");
        cell6_2.setMustSubmit(true);
        cell6_2.setRemark("身高");
        rowInfo6.setType("center");
        rowInfo6.addCellList(cell6_1);
        rowInfo6.addCellList(cell6_2);
        info.addTableRowInfo(rowInfo6);

        ModuleRowInfo rowInfo7=new ModuleRowInfo();
        TextViewCell cell7_1=new TextViewCell();
        cell7_1.setValue("*体重：");
        cell7_1.setGravity("right");
        EditViewCell cell7_2=new EditViewCell();
        cell7_2.setKey("xfzWeight");
        cell7_2.setMustSubmit(true);
        cell7_2.setRemark("体重");
        rowInfo7.setType("center");
        rowInfo7.addCellList(cell7_1);
        rowInfo7.addCellList(cell7_2);
        info.addTableRowInfo(rowInfo7);

        ModuleRowInfo rowInfo8=new ModuleRowInfo();
        TextViewCell cell8_1=new TextViewCell();
        cell8_1.setGravity("right");
        cell8_1.setValue("消费者在服状态：");
        // Dictionary-backed pickers in this class all read t_yy_config_info, take cname as the
        // name key and differ only in the ctype literal in their SQL. To add a new one, copy the
        // triple of table, name key and SQL, and change only that literal.
        SelectWithSqlViewCell cell8_2=new SelectWithSqlViewCell();
        cell8_2.setKey("xfzUsingCode");
        cell8_2.setSelectTabName("t_yy_config_info");
        cell8_2.setNameKey("cname");
        cell8_2.setSql("select * from t_yy_config_info where ctype = 'ZFZT' and 1 = 1");
        rowInfo8.setType("center");
        rowInfo8.addCellList(cell8_1);
        rowInfo8.addCellList(cell8_2);
        info.addTableRowInfo(rowInfo8);

        ModuleRowInfo rowInfo9=new ModuleRowInfo();
        TextViewCell cell9_1=new TextViewCell();
        cell9_1.setGravity("right");
        cell9_1.setValue("消费者在服药品：");
        // A plain SelectViewCell names only a table and has no SQL, so unlike the pickers above it
        // has no row filter. Here it offers entries of t_store_product_info.
        SelectViewCell cell9_2=new SelectViewCell();
        cell9_2.setKey("xfzProductId");
        cell9_2.setSelectTabName("t_store_product_info");
        rowInfo9.setType("center");
        rowInfo9.addCellList(cell9_1);
        rowInfo9.addCellList(cell9_2);
        info.addTableRowInfo(rowInfo9);

        ModuleRowInfo rowInfo10=new ModuleRowInfo();
        TextViewCell cell10_1=new TextViewCell();
        cell10_1.setGravity("right");
        cell10_1.setValue("消费者病症：");
        EditViewCell cell10_2=new EditViewCell();
        cell10_2.setInputType("multi");
        cell10_2.setKey("xfzSymptoms");
        // Ends the first group (name through symptoms) with "bottom". The symptoms input is
        // "multi", so it takes several lines of text.
        rowInfo10.setType("bottom");
        rowInfo10.addCellList(cell10_1);
        rowInfo10.addCellList(cell10_2);
        info.addTableRowInfo(rowInfo10);

        ModuleRowInfo rowInfo11=new ModuleRowInfo();
        TextViewCell cell11_1=new TextViewCell();
        cell11_1.setGravity("right");
        cell11_1.setValue("*联系人：");
        EditViewCell cell11_2=new EditViewCell();
        cell11_2.setKey("contact");
        cell11_2.setMustSubmit(true);
        cell11_2.setRemark("联系人");
        // Opens the contact group with "top". The contact name is required, and so are the main
        // phone number and the key contact person further down.
        rowInfo11.setType("top");
        rowInfo11.addCellList(cell11_1);
        rowInfo11.addCellList(cell11_2);
        info.addTableRowInfo(rowInfo11);

        ModuleRowInfo rowInfo12=new ModuleRowInfo();
        TextViewCell cell12_1=new TextViewCell();
        cell12_1.setGravity("right");
        cell12_1.setValue("联系人地址：");
        EditViewCell cell12_2=new EditViewCell();
        cell12_2.setKey("address");
        rowInfo12.setType("center");
        rowInfo12.addCellList(cell12_1);
        rowInfo12.addCellList(cell12_2);
        info.addTableRowInfo(rowInfo12);

        ModuleRowInfo rowInfo13=new ModuleRowInfo();
        TextViewCell cell13_1=new TextViewCell();
        cell13_1.setGravity("right");
        cell13_1.setValue("*主用号码：");
        EditViewCell cell13_2=new EditViewCell();
        // Phone numbers are typed "int", like the other numeric inputs. The main number is
        // required, while the second number at tel2 is optional.
        cell13_2.setInputType("int");
        cell13_2.setKey("tel");
        cell13_2.setMustSubmit(true);
        cell13_2.setRemark("主用号码");
        rowInfo13.setType("center");
        rowInfo13.addCellList(cell13_1);
        rowInfo13.addCellList(cell13_2);
        info.addTableRowInfo(rowInfo13);

        ModuleRowInfo rowInfo14=new ModuleRowInfo();
        TextViewCell cell14_1=new TextViewCell();
        cell14_1.setGravity("right");
        cell14_1.setValue("其它号码：");
        EditViewCell cell14_2=new EditViewCell();
        cell14_2.setInputType("int");
        cell14_2.setKey("tel2");
        rowInfo14.setType("center");
        rowInfo14.addCellList(cell14_1);
        rowInfo14.addCellList(cell14_2);
        info.addTableRowInfo(rowInfo14);

        ModuleRowInfo rowInfo15=new ModuleRowInfo();
        TextViewCell cell15_1=new TextViewCell();
        cell15_1.setGravity("right");
        cell15_1.setValue("性别：");
        SelectViewCell cell15_2=new SelectViewCell();
        cell15_2.setKey("sex");
        // The sex picker reads the sex_info table and is required with remark 性别 (sex), even
        // though its label carries no "*".
        cell15_2.setSelectTabName("sex_info");
        cell15_2.setMustSubmit(true);
        cell15_2.setRemark("性别");
        rowInfo15.setType("center");
        rowInfo15.addCellList(cell15_1);
        rowInfo15.addCellList(cell15_2);
        info.addTableRowInfo(rowInfo15);

        ModuleRowInfo rowInfo16=new ModuleRowInfo();
        TextViewCell cell16_1=new TextViewCell();
        cell16_1.setGravity("right");
        cell16_1.setValue("年龄：");
        EditViewCell cell16_2=new EditViewCell();
        cell16_2.setInputType("int");
        cell16_2.setKey("age");
        rowInfo16.setType("center");
        rowInfo16.addCellList(cell16_1);
        rowInfo16.addCellList(cell16_2);
        info.addTableRowInfo(rowInfo16);

        ModuleRowInfo rowInfo17=new ModuleRowInfo();
        TextViewCell cell17_1=new TextViewCell();
        cell17_1.setGravity("right");
        cell17_1.setValue("月份：");
        EditViewCell cell17_2=new EditViewCell();
        cell17_2.setInputType("int");
        // The row labelled 月份 (month) stores its value under age2, next to age. The record carries
        // the key, not the label.
        cell17_2.setKey("age2");
        rowInfo17.setType("center");
        rowInfo17.addCellList(cell17_1);
        rowInfo17.addCellList(cell17_2);
        info.addTableRowInfo(rowInfo17);

        ModuleRowInfo rowInfo18=new ModuleRowInfo();
        TextViewCell cell18_1=new TextViewCell();
        cell18_1.setGravity("right");
        cell18_1.setValue("生日：");
        DateViewCell cell18_2=new DateViewCell();
        cell18_2.setKey("birthday");
        // The birthday picker gets the text 点击选择 (tap to choose) through setCheckinfo and is not
        // required, unlike the purchase-date picker earlier in the form.
        cell18_2.setCheckinfo("点击选择");
        rowInfo18.setType("center");
        rowInfo18.addCellList(cell18_1);
        rowInfo18.addCellList(cell18_2);
        info.addTableRowInfo(rowInfo18);

        ModuleRowInfo rowInfo19=new ModuleRowInfo();
        TextViewCell cell19_1=new TextViewCell();
        cell19_1.setGravity("right");
        cell19_1.setValue("QQ：");
        EditViewCell cell19_2=new EditViewCell();
        cell19_2.setInputType("int");
        cell19_2.setKey("qq");
        rowInfo19.setType("bottom");
        rowInfo19.addCellList(cell19_1);
        rowInfo19.addCellList(cell19_2);
        info.addTableRowInfo(rowInfo19);

        ModuleRowInfo rowInfo20=new ModuleRowInfo();
        TextViewCell cell20_1=new TextViewCell();
        cell20_1.setGravity("right");
        cell20_1.setValue("*关键联系人：");
        EditViewCell cell20_2=new EditViewCell();
        // The key-contact group repeats the pattern of the first contact group: name and phone are
        // required, and position and relation come from the dictionary table.
        cell20_2.setKey("contact2");
        cell20_2.setMustSubmit(true);
        cell20_2.setRemark("关键联系人");
        rowInfo20.setType("top");
        rowInfo20.addCellList(cell20_1);
        rowInfo20.addCellList(cell20_2);
        info.addTableRowInfo(rowInfo20);

        ModuleRowInfo rowInfo21=new ModuleRowInfo();
        TextViewCell cell21_1=new TextViewCell();
        cell21_1.setGravity("right");
        cell21_1.setValue("*联系人电话：");
        EditViewCell cell21_2=new EditViewCell();
        cell21_2.setInputType("int");
        cell21_2.setKey("contact2Tel");
        cell21_2.setMustSubmit(true);
        cell21_2.setRemark("联系人电话");
        rowInfo21.setType("center");
        rowInfo21.addCellList(cell21_1);
        rowInfo21.addCellList(cell21_2);
        info.addTableRowInfo(rowInfo21);

        ModuleRowInfo rowInfo22=new ModuleRowInfo();
        TextViewCell cell22_1=new TextViewCell();
        cell22_1.setGravity("right");
        cell22_1.setValue("联系人职位：");
        SelectWithSqlViewCell cell22_2=new SelectWithSqlViewCell();
        // The key contact2Postion is spelled this way in every form that writes or reads it, so a
        // renamed key would have to change in all of them together.
        cell22_2.setKey("contact2Postion");
        cell22_2.setSelectTabName("t_yy_config_info");
        cell22_2.setNameKey("cname");
        cell22_2.setSql("select * from t_yy_config_info where ctype = 'ZW' and 1 = 1");
        rowInfo22.setType("center");
        rowInfo22.addCellList(cell22_1);
        rowInfo22.addCellList(cell22_2);
        info.addTableRowInfo(rowInfo22);

        ModuleRowInfo rowInfo23=new ModuleRowInfo();
        TextViewCell cell23_1=new TextViewCell();
        cell23_1.setGravity("right");
        cell23_1.setValue("联系人关系：");
        SelectWithSqlViewCell cell23_2=new SelectWithSqlViewCell();
        cell23_2.setKey("contact2Relation");
        cell23_2.setSelectTabName("t_yy_config_info");
        cell23_2.setNameKey("cname");
        cell23_2.setSql("select * from t_yy_config_info where ctype = 'YKHGX' and 1 = 1");
        rowInfo23.setType("bottom");
        rowInfo23.addCellList(cell23_1);
        rowInfo23.addCellList(cell23_2);
        info.addTableRowInfo(rowInfo23);

        ModuleRowInfo rowInfo24=new ModuleRowInfo();
        TextViewCell cell24_1=new TextViewCell();
        cell24_1.setGravity("right");
        cell24_1.setValue("备注：");
        EditViewCell cell24_2=new EditViewCell();
        cell24_2.setInputType("multi");
        cell24_2.setKey("remark");
        // Only the last editable field sets ImeOptions "done". Every other input in this form
        // leaves that option unset.
        cell24_2.setImeOptions("done");
        // The remark row is a group of its own, so it takes the type "all" instead of a top/bottom
        // pair.
        rowInfo24.setType("all");
        rowInfo24.addCellList(cell24_1);
        rowInfo24.addCellList(cell24_2);
        info.addTableRowInfo(rowInfo24);

        ModuleRowInfo rowInfo25=new ModuleRowInfo();
        // The hidden cell has no label and sets a fixed value instead of a key to read from. Every
        // consumer record saved through this form therefore carries cusType "1", the value the
        // consumer list query (custype = '1') and the consumer sales picker select on.
        AbstractTableCell cell25_2=new HiddenFormViewCell();
        cell25_2.setKey("cusType");
        cell25_2.setValue("1");
        rowInfo25.addCellList(cell25_2);
        info.addTableRowInfo(rowInfo25);

        // The finished form becomes a string, and that string is both printed and logged under tag
        // TEST. Since the form object goes out of scope when the method returns, this text is the
        // only output.
        String jsonstr=JsonUtil.getJsonStrFromComplexObj(info);
        System.out.println("添加消费者(bxtyy_consumer_add)："+jsonstr);
        DebugLog.log("TEST","添加消费者(bxtyy_consumer_add)："+jsonstr);
    }



    // Builds the form definition for adding a medical institution and logs its JSON form.
    private static void bxtyy_addMedicineStructure(){
        // Builds the add form for a medical institution. It shares the model-less layout of the
        // consumer form but uses model yy_customer_medicine_structure and the same sync table
        // t_yy_customer_info, and it stores the hidden cusType "3" at the end.
        TableFormInfo info = new TableFormInfo();
        info.setNeedShowSubmitBtn(true);
        info.setModel("yy_customer_medicine_structure");
        info.setSyncTableName("t_yy_customer_info");
        info.setTitle("添加医疗机构");
        TableColumnInfo columnInfo0 = new TableColumnInfo();
        columnInfo0.setColumnNum(0);
        columnInfo0.setShrinkable(false);
        columnInfo0.setStretchable(false);
        TableColumnInfo columnInfo1 = new TableColumnInfo();
        columnInfo1.setColumnNum(1);
        columnInfo1.setShrinkable(true);
        columnInfo1.setStretchable(true);
        info.addTableColumnInfo(columnInfo0);
        info.addTableColumnInfo(columnInfo1);
        // This builder reuses the variables row, cl1 and cl2 for every row, but it assigns new
        // objects to them before each row. Each row therefore gets its own cells. Reusing an
        // object without reassigning it would add the same cell to two rows.
        ModuleRowInfo row = new ModuleRowInfo();
        TextViewCell cl1 = new TextViewCell();
        cl1.setGravity("right");
        cl1.setValue("名称：");
        EditViewCell cl2 = new EditViewCell();
        cl2.setKey("cusName");
        cl2.setMustSubmit(true);
        cl2.setRemark("名称");
        row.setType("top");
        row.addCellList(cl1);
        row.addCellList(cl2);
        info.addTableRowInfo(row);

        row = new ModuleRowInfo();
        cl1 = new TextViewCell();
        cl1.setGravity("right");
        cl1.setValue("行政区域：");
        TreeSelectViewCell tcl2 = new TreeSelectViewCell();
        // The code value t_auth_dept_m goes with the model auth_dept_m. The area pickers in the
        // modify and detail forms set the same pair.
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



        // Bed count, doctor staffing, staff count, area, clinic rooms, equipment and outpatient
        // volume are the fields only institution forms carry. They are keyed yl… and all optional,
        // with area typed "float" and the rest "int".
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
        // The outpatient-volume row closes the institution group with "bottom". The group ran from
        // the name row through the yl… numeric fields.
        row.setType("bottom");
        row.addCellList(cl1);
        row.addCellList(cl2);
        info.addTableRowInfo(row);


        row = new ModuleRowInfo();
        cl1 = new TextViewCell();
        cl1.setGravity("right");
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
        // The address cell is held in a variable typed AbstractTableCell, because only setKey is
        // called on it. The object is still an EditViewCell.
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
        // cl4 is a separate variable because the sex cell is a SelectViewCell, not an
        // EditViewCell, and cl2 is declared with that narrower type.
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
        // Education, title and department (the next three rows) are dictionary pickers on
        // t_yy_config_info. Only the ctype literal in each SQL string differs among them.
        SelectWithSqlViewCell scl1 = new SelectWithSqlViewCell();
        scl1.setKey("ylEduCode");
        scl1.setSelectTabName("t_yy_config_info");
        scl1.setNameKey("cname");
        // The "1 = 1" clause is always true and does not change which rows match.
        scl1.setSql("select * from t_yy_config_info where ctype = 'WHCD' and 1 = 1");
        row.setType("center");
        row.addCellList(cl1);
        row.addCellList(scl1);
        info.addTableRowInfo(row);

        row = new ModuleRowInfo();
        cl1 = new TextViewCell();
        cl1.setGravity("right");
        cl1.setValue("职称：");
        // scl1 is reassigned to a new picker rather than reconfigured, which keeps the education
        // picker added above unchanged.
        scl1 = new SelectWithSqlViewCell();
        scl1.setKey("ylPostCode");
        scl1.setSelectTabName("t_yy_config_info");
        scl1.setNameKey("cname");
        scl1.setSql("select * from t_yy_config_info where ctype = 'ZC' and 1 = 1");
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
        scl1.setSql("select * from t_yy_config_info where ctype = 'SCKS' and 1 = 1");
        row.setType("bottom");
        row.addCellList(cl1);
        row.addCellList(scl1);
        info.addTableRowInfo(row);


        // The key-contact group is the same in all three add forms: required name and phone, and
        // dictionary-backed position and relation.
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
        scl1.setSql("select * from t_yy_config_info where ctype = 'ZW' and 1 = 1");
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
        scl1.setSql("select * from t_yy_config_info where ctype = 'YKHGX' and 1 = 1");
        row.setType("bottom");
        row.addCellList(cl1);
        row.addCellList(scl1);
        info.addTableRowInfo(row);

        row = new ModuleRowInfo();
        cl1 = new TextViewCell();
        cl1.setGravity("right");
        cl1.setValue("备注：");
        cl2 = new EditViewCell();
        cl2.setInputType("multi");
        cl2.setKey("remark");
        cl2.setImeOptions("done");
        row.setType("all");
        row.addCellList(cl1);
        row.addCellList(cl2);
        info.addTableRowInfo(row);


        row = new ModuleRowInfo();
        // The hidden value "3" marks the record as a medical institution. The institution list
        // query filters custype = '3', and so do the institution visit and sales pickers.
        AbstractTableCell cl6 = new HiddenFormViewCell();
        cl6.setKey("cusType");
        cl6.setValue("3");
        row.addCellList(cl6);
        info.addTableRowInfo(row);

        // The message is built once and used for both outputs, so the printed line and the logged
        // line are identical.
        String json = JsonUtil.getJsonStrFromComplexObj(info);
        String message = "添加医疗机构(bxtyy_medicinestructure_add)："+json;
        System.out.println(message);
        DebugLog.log("TEST", message);
    }



	//*************************************************************药店添加
	private static void bxtyy_addPharmacy() {
		// Builds the add-pharmacy form. It uses model yy_customer_pharmacy, the shared table
		// t_yy_customer_info and the hidden cusType "2". It has neither the consumer-only nor the
		// institution-only rows, so its first group is only name, area and sales capacity.
		TableFormInfo tfi = new TableFormInfo();
		tfi.setNeedShowSubmitBtn(true);
		tfi.setModel("yy_customer_pharmacy");
		tfi.setSyncTableName("t_yy_customer_info");
		tfi.setTitle("添加药店");
		
		//表格第一列
		TableColumnInfo tci1 = new TableColumnInfo();
		tci1.setColumnNum(0);//表格的索引列0为第一列，1为第二列；依次顺序
		tci1.setShrinkable(false);
		tci1.setStretchable(false);
		
		//表格第二列
		TableColumnInfo tci2 = new TableColumnInfo();
		tci2.setColumnNum(1);//表格的索引列0为第一列，1为第二列；依次顺序
		tci2.setShrinkable(true);
		tci2.setStretchable(true);
			
		// Columns are registered in index order, 0 then 1. This matches the label-then-value order
		// in which every row below adds its cells.
		tfi.addTableColumnInfo(tci1);
		tfi.addTableColumnInfo(tci2);
		
		//名称
		ModuleRowInfo t_mri11 = new ModuleRowInfo();
		TextViewCell t_tvn11 = new TextViewCell();
		t_tvn11.setGravity("right");
		t_tvn11.setValue("名称：");	
		EditViewCell t_evn11 = new EditViewCell();
		t_evn11.setKey("cusName");
		t_evn11.setMustSubmit(true);
		t_evn11.setRemark("名称");

		t_mri11.setType("top");	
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
		
		// Sales capacity closes the first group with "bottom", so in this form the group holds
		// three rows.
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
		// The address input is kept in an AbstractTableCell variable because only its key is set.
		// It is an EditViewCell like the other inputs.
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
	
		SelectWithSqlViewCell t_svn114= new  SelectWithSqlViewCell();
		t_svn114.setKey("contact2Postion"); 
		t_svn114.setSelectTabName("t_yy_config_info");
		t_svn114.setNameKey("cname");
		t_svn114.setSql("select * from t_yy_config_info where ctype = 'ZW' and 1 = 1");
		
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
		t_svn115.setSql("select * from t_yy_config_info where ctype = 'YKHGX' and 1 = 1");
		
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
		t_evn116.setInputType("multi");		
		t_evn116.setImeOptions("done");
		t_evn116.setKey("remark"); 
		
		t_mri116.setType("all");	
		t_mri116.addCellList(t_tvn116);		
		t_mri116.addCellList(t_evn116);
		tfi.addTableRowInfo(t_mri116);
		
		//隐藏列：客户类型
		ModuleRowInfo t_mri117 = new ModuleRowInfo();
		// The fixed value "2" marks a pharmacy. The pharmacy list query and the pharmacy visit and
		// sales pickers all select custype 2.
		AbstractTableCell t_atc117 = new HiddenFormViewCell(); 
		t_atc117.setKey("cusType");
		t_atc117.setValue("2");
				
		t_mri117.addCellList(t_atc117);
		tfi.addTableRowInfo(t_mri117);
			
	
		// The string is printed and logged under tag TEST with the label bxtyy_pharmacy_add, the
		// code this form is known by.
		String jsContent = JsonUtil.getJsonStrFromComplexObj(tfi);
		
		System.out.println("添加药店(bxtyy_pharmacy_add)："+jsContent);
		DebugLog.log("TEST", "添加药店(bxtyy_pharmacy_add)："+jsContent);
	}



    /**
     * Builds the read-only consumer detail form. Value cells are TextViewCell or DbTextViewCell
     * bound to keys, so they show data but take no input. Three button rows come after the fields:
     * SMS, phone, and a modify button. A hidden id row closes the form, and the modify button
     * names id as the key it submits.
     */
    private static void bxtyy_consumer_detail()
    {
        TableFormInfo tableView = new TableFormInfo();
        tableView.setNeedShowSubmitBtn(false);
        // The submit button is off, the form updates from local data and no sync follows submit,
        // so this form only displays what is already stored.
        tableView.setUpdateType(UpdateType.UpdateFromLocal);
        tableView.setNeedSyncAfterSubmit(false);
        tableView.setTitle("客户详情");
        tableView.setSyncTableName("t_yy_customer_info");

        //添加列配置属性
        TableColumnInfo tableColumn0 = new TableColumnInfo();
        tableColumn0.setColumnNum(0);
        tableColumn0.setShrinkable(false);
        tableColumn0.setStretchable(false);

        TableColumnInfo tableColumn1 = new TableColumnInfo();
        tableColumn1.setColumnNum(1);
        tableColumn1.setShrinkable(true);
        tableColumn1.setStretchable(true);

        tableView.addTableColumnInfo(tableColumn0);
        tableView.addTableColumnInfo(tableColumn1);


        ModuleRowInfo rowInfo0 = new ModuleRowInfo();

        // A TextViewCell given setValue shows that fixed text. One given setKey, like cell00
        // below, is bound to that field of the record instead.
        TextViewCell cell0 = new TextViewCell();
        cell0.setGravity("right");
        cell0.setValue("名称：");

        TextViewCell cell00 = new TextViewCell();
        cell00.setKey("cusname");

        rowInfo0.setType("top");
        rowInfo0.addCellList(cell0);
        rowInfo0.addCellList(cell00);
        tableView.addTableRowInfo(rowInfo0);

        ModuleRowInfo rowInfo10 = new ModuleRowInfo();
        TextViewCell cell10 = new TextViewCell();
        cell10.setGravity("right");
        cell10.setValue("所属机构：");

        // A DbTextViewCell is the display counterpart of the entry form's picker. It names the
        // same table t_yy_customer_info and name key cusname, so the stored parentid is read
        // against the same source it was chosen from.
        DbTextViewCell cell101 = new DbTextViewCell();
        cell101.setKey("parentid");
        cell101.setSelectTabName("t_yy_customer_info");
        cell101.setNameKey("cusname");

        rowInfo10.setType("center");
        rowInfo10.addCellList(cell10);
        rowInfo10.addCellList(cell101);
        tableView.addTableRowInfo(rowInfo10);

        ModuleRowInfo rowInfo11 = new ModuleRowInfo();
        TextViewCell cell11 = new TextViewCell();
        cell11.setGravity("right");
        cell11.setValue("行政区域：");

        TreeSelectViewCell cell111 = new TreeSelectViewCell();
        // setClickable(false) makes the tree cell display-only here, while the entry forms leave
        // it clickable so an area can be chosen.
        cell111.setClickable(false);
        cell111.setCodevalue("t_auth_dept_m");
        cell111.setModel("auth_dept_m");
        cell111.setName("行政区域");
        cell111.setKey("area");

        rowInfo11.setType("center");
        rowInfo11.addCellList(cell11);
        rowInfo11.addCellList(cell111);
        tableView.addTableRowInfo(rowInfo11);

        ModuleRowInfo rowInfo1 = new ModuleRowInfo();

        TextViewCell cell1 = new TextViewCell();
        cell1.setGravity("right");
        cell1.setValue("消费能力(元)：");

        TextViewCell cell12 = new TextViewCell();
        cell12.setKey("saleslevel");

        rowInfo1.setType("center");
        rowInfo1.addCellList(cell1);
        rowInfo1.addCellList(cell12);
        tableView.addTableRowInfo(rowInfo1);

        ModuleRowInfo rowInfo2 = new ModuleRowInfo();
        TextViewCell cell2 = new TextViewCell();
        cell2.setGravity("right");
        cell2.setValue("消费者在服状态：");

        DbTextViewCell cell22 = new DbTextViewCell();
        cell22.setKey("xfzusingcode");
        cell22.setSelectTabName("t_yy_config_info");
        cell22.setNameKey("cname");

        rowInfo2.setType("center");
        rowInfo2.addCellList(cell2);
        rowInfo2.addCellList(cell22);
        tableView.addTableRowInfo(rowInfo2);

        ModuleRowInfo rowInfo23 = new ModuleRowInfo();
        TextViewCell cell23 = new TextViewCell();
        cell23.setGravity("right");
        cell23.setValue("消费者在服药品：");

        // The product field is read against t_store_product_info without a name key, in the same
        // way the entry form's plain select names only that table.
        DbTextViewCell cell33 = new DbTextViewCell();
        cell33.setKey("xfzproductid");
        cell33.setSelectTabName("t_store_product_info");

        rowInfo23.setType("center");
        rowInfo23.addCellList(cell23);
        rowInfo23.addCellList(cell33);
        tableView.addTableRowInfo(rowInfo23);

        ModuleRowInfo rowInfo24 = new ModuleRowInfo();
        TextViewCell cell24 = new TextViewCell();
        cell24.setGravity("right");
        cell24.setValue("消费者病症：");

        TextViewCell cell34 = new TextViewCell();
        cell34.setKey("xfzsymptoms");

        rowInfo24.setType("bottom");
        rowInfo24.addCellList(cell24);
        rowInfo24.addCellList(cell34);
        tableView.addTableRowInfo(rowInfo24);

        ModuleRowInfo rowInfo3 = new ModuleRowInfo();

        TextViewCell cell30 = new TextViewCell();
        cell30.setGravity("right");
        cell30.setValue("联系人：");

        TextViewCell cell31 = new TextViewCell();
        cell31.setKey("contact");

        rowInfo3.setType("top");
        rowInfo3.addCellList(cell30);
        rowInfo3.addCellList(cell31);
        tableView.addTableRowInfo(rowInfo3);

        ModuleRowInfo rowInfo4 = new ModuleRowInfo();

        TextViewCell cell40 = new TextViewCell();
        cell40.setGravity("right");
        cell40.setValue("联系人地址：");

        TextViewCell cell41 = new TextViewCell();
        cell41.setKey("address");

        rowInfo4.setType("center");
        rowInfo4.addCellList(cell40);
        rowInfo4.addCellList(cell41);
        tableView.addTableRowInfo(rowInfo4);

        ModuleRowInfo rowInfo5 = new ModuleRowInfo();

        TextViewCell cell50 = new TextViewCell();
        cell50.setGravity("right");
        cell50.setValue("主用号码：");

        TextViewCell cell51 = new TextViewCell();
        cell51.setKey("tel");

        rowInfo5.setType("center");
        rowInfo5.addCellList(cell50);
        rowInfo5.addCellList(cell51);
        tableView.addTableRowInfo(rowInfo5);

        ModuleRowInfo rowInfo51 = new ModuleRowInfo();

        TextViewCell cell510 = new TextViewCell();
        cell510.setGravity("right");
        cell510.setValue("其它号码：");

        TextViewCell cell511 = new TextViewCell();
        cell511.setKey("tel2");

        rowInfo51.setType("center");
        rowInfo51.addCellList(cell510);
        rowInfo51.addCellList(cell511);
        tableView.addTableRowInfo(rowInfo51);

        ModuleRowInfo rowInfo6 = new ModuleRowInfo();

        TextViewCell cell60 = new TextViewCell();
        cell60.setGravity("right");
        cell60.setValue("性别：");

        // Sex is shown through sex_info, the table the entry form's select uses.
        DbTextViewCell cell61 = new DbTextViewCell();
        cell61.setKey("sex");
        cell61.setSelectTabName("sex_info");

        rowInfo6.setType("center");
        rowInfo6.addCellList(cell60);
        rowInfo6.addCellList(cell61);
        tableView.addTableRowInfo(rowInfo6);

        ModuleRowInfo rowInfo7 = new ModuleRowInfo();

        TextViewCell cell70 = new TextViewCell();
        cell70.setGravity("right");
        cell70.setValue("年龄：");

        TextViewCell cell71 = new TextViewCell();
        cell71.setKey("age");

        rowInfo7.setType("center");
        rowInfo7.addCellList(cell70);
        rowInfo7.addCellList(cell71);
        tableView.addTableRowInfo(rowInfo7);

        ModuleRowInfo rowInfo18 = new ModuleRowInfo();

        TextViewCell cell180 = new TextViewCell();
        cell180.setGravity("right");
        cell180.setValue("生日：");

        TextViewCell cell181 = new TextViewCell();
        cell181.setKey("birthday");

        rowInfo18.setType("center");
        rowInfo18.addCellList(cell180);
        rowInfo18.addCellList(cell181);
        tableView.addTableRowInfo(rowInfo18);

        ModuleRowInfo rowInfo19 = new ModuleRowInfo();

        TextViewCell cell190 = new TextViewCell();
        cell190.setGravity("right");
        cell190.setValue("QQ：");

        TextViewCell cell191 = new TextViewCell();
        cell191.setKey("qq");

        rowInfo19.setType("bottom");
        rowInfo19.addCellList(cell190);
        rowInfo19.addCellList(cell191);
        tableView.addTableRowInfo(rowInfo19);

        ModuleRowInfo rowInfo8 = new ModuleRowInfo();

        TextViewCell cell80 = new TextViewCell();
        cell80.setGravity("right");
        cell80.setValue("关键联系人：");

        TextViewCell cell81 = new TextViewCell();
        cell81.setKey("contact2");

        rowInfo8.setType("top");
        rowInfo8.addCellList(cell80);
        rowInfo8.addCellList(cell81);
        tableView.addTableRowInfo(rowInfo8);

        ModuleRowInfo rowInfo9 = new ModuleRowInfo();

        TextViewCell cell90 = new TextViewCell();
        cell90.setGravity("right");
        cell90.setValue("联系人电话：");

        TextViewCell cell91 = new TextViewCell();
        cell91.setKey("contact2tel");

        rowInfo9.setType("center");
        rowInfo9.addCellList(cell90);
        rowInfo9.addCellList(cell91);
        tableView.addTableRowInfo(rowInfo9);

        ModuleRowInfo rowInfo900 = new ModuleRowInfo();

        TextViewCell cell9000 = new TextViewCell();
        cell9000.setGravity("right");
        cell9000.setValue("联系人职位：");

        DbTextViewCell cell9001 = new DbTextViewCell();
        cell9001.setKey("contact2postion");
        cell9001.setSelectTabName("t_yy_config_info");
        cell9001.setNameKey("cname");

        rowInfo900.setType("center");
        rowInfo900.addCellList(cell9000);
        rowInfo900.addCellList(cell9001);
        tableView.addTableRowInfo(rowInfo900);

        ModuleRowInfo rowInfo901 = new ModuleRowInfo();

        TextViewCell cell9010 = new TextViewCell();
        cell9010.setGravity("right");
        cell9010.setValue("联系人关系：");

        DbTextViewCell cell9011 = new DbTextViewCell();
        cell9011.setKey("contact2relation");
        cell9011.setSelectTabName("t_yy_config_info");
        cell9011.setNameKey("cname");

        rowInfo901.setType("bottom");
        rowInfo901.addCellList(cell9010);
        rowInfo901.addCellList(cell9011);
        tableView.addTableRowInfo(rowInfo901);

        ModuleRowInfo rowInfo10000 = new ModuleRowInfo();

        TextViewCell cell10000 = new TextViewCell();
        cell10000.setGravity("right");
        cell10000.setValue("备注：");

        TextViewCell cell10001 = new TextViewCell();
        cell10001.setKey("remark");

        rowInfo10000.setType("all");
        rowInfo10000.addCellList(cell10000);
        rowInfo10000.addCellList(cell10001);
        tableView.addTableRowInfo(rowInfo10000);

        ModuleRowInfo rowInfoSms = new ModuleRowInfo();

        // The SMS and phone buttons name actions with the bxtyy. prefix. Both span two columns, so
        // each fills its whole row.
        ButtonCell btnCell = new ButtonCell();
        btnCell.setName("发送短信");
        btnCell.setAction("bxtyy.ButtonOnClickToSms");
        btnCell.setColSpan(2);
        rowInfoSms.addCellList(btnCell);
        tableView.addTableRowInfo(rowInfoSms);

        ModuleRowInfo rowInfoTel = new ModuleRowInfo();

        ButtonCell btnCell11 = new ButtonCell();
        btnCell11.setName("拨打电话");
        btnCell11.setAction("bxtyy.ButtonOnClickToTel");
        btnCell11.setColSpan(2);
        rowInfoTel.addCellList(btnCell11);
        tableView.addTableRowInfo(rowInfoTel);


        // 修改业务信息
        ModuleRowInfo rowInfo12 = new ModuleRowInfo();
        // The modify button submits the record id and opens the code bxtyy_consumer_modify, the
        // label under which bxtyy_modifyConsumer logs its form.
        ButtonCell btnCell12 = new ButtonCell();
        btnCell12.setName("修改信息");
        btnCell12.addSubmitKey("id");
        btnCell12.setColSpan(2);
        btnCell12.setFeatureCode("bxtyy_consumer_modify");
        btnCell12.setConfigureCode("bxtyy_consumer_modify");
        rowInfo12.addCellList(btnCell12);
        tableView.addTableRowInfo(rowInfo12);

        ModuleRowInfo rowInfoHidden = new ModuleRowInfo();
        // The hidden id row supplies the id that the modify button submits. It sets only a key and
        // no value, so it carries whatever id the record has.
        AbstractTableCell cell = new HiddenFormViewCell();
        cell.setKey("id");
        rowInfoHidden.addCellList(cell);
        tableView.addTableRowInfo(rowInfoHidden);

        // This builder writes only to DebugLog and prints nothing to standard output.
        String jsonData = JsonUtil.getJsonStrFromComplexObj(tableView);
        DebugLog.log("TEST", "消费者详情(bxtyy_consumer_detail)：" + jsonData);
    }


    /**
     * Builds the consumer tab page. It is a one-column form whose single row holds a
     * TabGroupViewCell with four tabs. The tabs show the detail form and three lists: sales, work
     * orders and family members. Each tab passes the record's id on to its target.
     */
    private static void bxtyy_consumer_tabinfo()
    {
        TableFormInfo tableForm = new TableFormInfo();
        tableForm.setNeedShowSubmitBtn(false);
        tableForm.setNeedSyncAfterSubmit(false);
        tableForm.setTitle("消费者信息");

        //添加列配置属性
        TableColumnInfo tableColumn = new TableColumnInfo();
        // The single column may shrink and stretch, so the tab group can take the full width.
        tableColumn.setColumnNum(0);
        tableColumn.setShrinkable(true);
        tableColumn.setStretchable(true);

        tableForm.addTableColumnInfo(tableColumn);

        ModuleRowInfo rowInfo0 = new ModuleRowInfo();

        //TabGroupViewCell
        TabGroupViewCell groupCell = new TabGroupViewCell();

        /* 客户信息 */
        TabItemViewInfo tabItem1 = new TabItemViewInfo();
        // The first tab is marked default and opens bxtyy_consumer_detail as a TableViewFragment.
        // The other tabs open list queries as QueryLocalViewFragment.
        tabItem1.setDefault(true);
        tabItem1.setFragmentType(FragmentType.TableViewFragment);
        tabItem1.setConfigCode("bxtyy_consumer_detail");
        tabItem1.setFeatureCode("bxtyy_consumer_detail");
        tabItem1.setValue("客户信息");
        // addDeliverKey("id") hands the current record's id to the tab. The list queries it opens
        // use a hidden filter keyed on id to restrict their rows to this customer.
        tabItem1.addDeliverKey("id");
        groupCell.addItem(tabItem1);

        /* 销售记录 */
        TabItemViewInfo tabItem2 = new TabItemViewInfo();
        // The code bxtyy_customersale_query is the one bxtyy_queryCustomerSale logs. That query
        // matches cusid against the delivered id.
        tabItem2.setFragmentType(FragmentType.QueryLocalViewFragment);
        tabItem2.setConfigCode("bxtyy_customersale_query");
        tabItem2.setFeatureCode("bxtyy_customersale_query");
        tabItem2.setValue("销售记录");
        tabItem2.addDeliverKey("id");
        groupCell.addItem(tabItem2);

        /* 工单 */
        TabItemViewInfo tabItem3 = new TabItemViewInfo();
        tabItem3.setFragmentType(FragmentType.QueryLocalViewFragment);
        tabItem3.setConfigCode("bxtyy_customerworkorder_query");
        tabItem3.setFeatureCode("bxtyy_customerworkorder_query");
        tabItem3.setValue("工单");
        tabItem3.addDeliverKey("id");
        groupCell.addItem(tabItem3);

        /* 家属信息 */
        TabItemViewInfo tabItem4 = new TabItemViewInfo();
        tabItem4.setFragmentType(FragmentType.QueryLocalViewFragment);
        // The family tab opens bxtyy_family_members_query, whose hidden filter takes the delivered
        // id and compares it with cus_id.
        tabItem4.setConfigCode("bxtyy_family_members_query");
        tabItem4.setFeatureCode("bxtyy_family_members_query");
        tabItem4.setValue("家属信息");
        tabItem4.addDeliverKey("id");
        groupCell.addItem(tabItem4);

        // The whole tab group sits in one cell of one row, added to the form after all its items
        // are in place.
        rowInfo0.addCellList(groupCell);
        tableForm.addTableRowInfo(rowInfo0);

        // Both outputs carry the label bxtyy_consumer_tabinfo, the code that the consumer list
        // query opens on a row click.
        String jsonData = JsonUtil.getJsonStrFromComplexObj(tableForm);
        System.out.println("消费者信息Tab页（bxtyy_consumer_tabinfo）：" + jsonData);
        DebugLog.log("TEST", "消费者信息Tab页（bxtyy_consumer_tabinfo）：" + jsonData);

    }


    /**
     * Builds the read-only detail form for one sales record. It shows customer, product, price,
     * unit, quantity, total, remark and sale time, and reads from t_yy_sales with local updates
     * only. The sales list query opens it on a row click.
     */
    private static void bxtyy_customersale_detail()
    {
        TableFormInfo tableView = new TableFormInfo();
        tableView.setTitle("销售记录明细");
        tableView.setNeedShowSubmitBtn(false);
        // The form updates from local data and has no submit button, so it only shows what is
        // already stored.
        tableView.setUpdateType(UpdateType.UpdateFromLocal);
        tableView.setNeedSyncAfterSubmit(false);
        tableView.setSyncTableName("t_yy_sales");

        //添加列配置属性
        TableColumnInfo tableColumn0 = new TableColumnInfo();
        tableColumn0.setColumnNum(0);
        tableColumn0.setShrinkable(false);
        tableColumn0.setStretchable(false);

        TableColumnInfo tableColumn1 = new TableColumnInfo();
        tableColumn1.setColumnNum(1);
        tableColumn1.setShrinkable(true);
        tableColumn1.setStretchable(true);

        tableView.addTableColumnInfo(tableColumn0);
        tableView.addTableColumnInfo(tableColumn1);


        ModuleRowInfo rowInfo0 = new ModuleRowInfo();

        TextViewCell cell0 = new TextViewCell();
        cell0.setGravity("right");
        cell0.setValue("客户名称：");

        TextViewCell cell00 = new TextViewCell();
        cell00.setKey("cusname");

        rowInfo0.setType("top");
        rowInfo0.addCellList(cell0);
        rowInfo0.addCellList(cell00);
        tableView.addTableRowInfo(rowInfo0);


        ModuleRowInfo rowInfo1 = new ModuleRowInfo();

        TextViewCell cell1 = new TextViewCell();
        cell1.setGravity("right");
        cell1.setValue("产品名称：");

        TextViewCell cell10 = new TextViewCell();
        cell10.setKey("productname");

        rowInfo1.setType("center");
        rowInfo1.addCellList(cell1);
        rowInfo1.addCellList(cell10);
        tableView.addTableRowInfo(rowInfo1);

        ModuleRowInfo rowInfo2 = new ModuleRowInfo();
        TextViewCell cell2 = new TextViewCell();
        cell2.setGravity("right");
        cell2.setValue("产品单价：");

        TextViewCell cell22 = new TextViewCell();
        cell22.setKey("price");

        rowInfo2.setType("center");
        rowInfo2.addCellList(cell2);
        rowInfo2.addCellList(cell22);
        tableView.addTableRowInfo(rowInfo2);

        ModuleRowInfo rowInfo23 = new ModuleRowInfo();
        TextViewCell cell23 = new TextViewCell();
        cell23.setGravity("right");
        cell23.setValue("计量单位：");

        TextViewCell cell33 = new TextViewCell();
        cell33.setKey("unitname");

        rowInfo23.setType("center");
        rowInfo23.addCellList(cell23);
        rowInfo23.addCellList(cell33);
        tableView.addTableRowInfo(rowInfo23);

        ModuleRowInfo rowInfo3 = new ModuleRowInfo();

        TextViewCell cell30 = new TextViewCell();
        cell30.setGravity("right");
        cell30.setValue("销售数量：");

        TextViewCell cell31 = new TextViewCell();
        cell31.setKey("salesnum");

        rowInfo3.setType("center");
        rowInfo3.addCellList(cell30);
        rowInfo3.addCellList(cell31);
        tableView.addTableRowInfo(rowInfo3);

        ModuleRowInfo rowInfo4 = new ModuleRowInfo();

        TextViewCell cell40 = new TextViewCell();
        cell40.setGravity("right");
        cell40.setValue("销售总额：");

        TextViewCell cell41 = new TextViewCell();
        cell41.setKey("salesmoney");

        rowInfo4.setType("center");
        rowInfo4.addCellList(cell40);
        rowInfo4.addCellList(cell41);
        tableView.addTableRowInfo(rowInfo4);

        ModuleRowInfo rowInfo40 = new ModuleRowInfo();

        TextViewCell cell400 = new TextViewCell();
        cell400.setGravity("right");
        cell400.setValue("备注：");

        TextViewCell cell410 = new TextViewCell();
        cell410.setKey("remark");

        rowInfo40.setType("center");
        rowInfo40.addCellList(cell400);
        rowInfo40.addCellList(cell410);
        tableView.addTableRowInfo(rowInfo40);

        ModuleRowInfo rowInfo5 = new ModuleRowInfo();

        TextViewCell cell50 = new TextViewCell();
        cell50.setGravity("right");
        cell50.setValue("销售时间：");

        TextViewCell cell51 = new TextViewCell();
        cell51.setKey("salesdate");

        rowInfo5.setType("bottom");
        rowInfo5.addCellList(cell50);
        rowInfo5.addCellList(cell51);
        tableView.addTableRowInfo(rowInfo5);

        String jsonData = JsonUtil.getJsonStrFromComplexObj(tableView);
        System.out.println("客户销售记录明细(bxtyy_customersale_detail)：" + jsonData);
        // This builder and the two record-detail builders after it log under tag TAG, while the
        // rest of the class uses TEST.
        DebugLog.log("TAG", "客户销售记录明细(bxtyy_customersale_detail)：" + jsonData);

    }


	/**
	 * 当日客户销售记录明细表
	 */
	private static void bxtyy_customersalebyday_detail()
	{
		// Builds the same sales-record detail form for the by-day lists, but it sets no update
		// type and no sync table. The consumer, pharmacy and institution by-day lists all open
		// bxtyy_customersalebyday_detail.
		TableFormInfo tf=new TableFormInfo();
		tf.setTitle("销售记录明细");
		tf.setNeedShowSubmitBtn(false);
		tf.setNeedSyncAfterSubmit(false);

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
		// The value cells are declared as AbstractTableCell but created as TextViewCell, so they
		// remain display-only.
		AbstractTableCell tv12=new TextViewCell();
		tv12.setKey("cusname");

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

		// Both outputs use the label bxtyy_customersalebyday_detail, the code the three by-day
		// sales lists point to.
		String jsonData=JsonUtil.getJsonStrFromComplexObj(tf);
		System.out.println("当日客户销售记录明细(bxtyy_customersalebyday_detail)："+ jsonData);
		DebugLog.log("TAG","当日客户销售记录明细(bxtyy_customersalebyday_detail)："+ jsonData);
	}
	/**
	 * 拜访记录明细表
	 */
	private static void bxtyy_customervisit_detail()
	{
		// Builds the read-only visit detail form on t_yy_visit. The visit list query opens it. Its
		// rows are grouped as visit data, rows one to seven, then reminder data, rows eight to
		// ten.
		TableFormInfo tf=new TableFormInfo();
		tf.setTitle("拜访记录明细");
		tf.setNeedShowSubmitBtn(false);
		tf.setUpdateType(UpdateType.UpdateFromLocal);
		tf.setNeedSyncAfterSubmit(false);
		// The sync table t_yy_visit is the one the pharmacy and institution visit forms submit to.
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

		mr7.setType("bottom");
		mr7.addCellList(tv71);
		mr7.addCellList(tv72);

		tf.addTableRowInfo(mr7);

		// A new "top" row begins the reminder group (whether to remind, when, and what). It closes
		// with "bottom" on the reminder-content row.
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

		// Both outputs use the label bxtyy_customervisit_detail, the code the visit list query
		// opens.
		String jsonData=JsonUtil.getJsonStrFromComplexObj(tf);
		System.out.println("客户拜访记录明细(bxtyy_customervisit_detail)："+ jsonData);
		DebugLog.log("TAG","客户拜访记录明细(bxtyy_customervisit_detail)："+ jsonData);
	}

	/**
	 * 工单记录明细表
	 */
	private static void bxtyy_customerworkorder_detail()
	{
		// Builds the read-only work-order detail form on t_yy_repair_order. The work-order list
		// query opens it. All eleven fields form one group, from the title row ("top") to the
		// remark row ("bottom").
		TableFormInfo tf=new TableFormInfo();
		tf.setTitle("工单记录明细");
		tf.setNeedShowSubmitBtn(false);
		tf.setUpdateType(UpdateType.UpdateFromLocal);
		tf.setNeedSyncAfterSubmit(false);
		// The table named here is the one the work-order list query reads, so the list and the
		// detail refer to the same records.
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
		// The creation-time field is read from datatime, the column the work-order list shows as
		// its second line.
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

		// Both outputs use the label bxtyy_customerworkorder_detail, the code the work-order list
		// opens on a click.
		String jsonData=JsonUtil.getJsonStrFromComplexObj(tf);
		System.out.println("客户工单记录明细(bxtyy_customerworkorder_detail)："+ jsonData);
		DebugLog.log("TAG","客户工单记录明细(bxtyy_customerworkorder_detail)："+ jsonData);
	}

    // Static helpers that build form, list-view and fragment configurations for family members
    // and statistics pages, serialise each one to JSON and write the result to the log.

    /**
     * 家属信息添加
     */
    private static void bxtyy_family_members_add() {
        // Builds the family-member entry form on t_yy_family_members. A hidden cus_id comes first
        // and is taken from the previous screen's id. It is followed by plain text inputs for
        // name, phone, birthday, hobbies, preferences and remark, plus one dictionary picker for
        // the relation to the customer. No field is required.
        TableFormInfo tableInfo = new TableFormInfo();
        //表单配置信息
        tableInfo.setNeedShowSubmitBtn(true);
        // Unlike the customer add forms, this one asks for a sync right after submit, with model
        // yy_family_members.
        tableInfo.setNeedSyncAfterSubmit(true);
        tableInfo.setSyncTableName("t_yy_family_members");
        tableInfo.setModel("yy_family_members");
        tableInfo.setTitle("添加家属信息");

        TableColumnInfo columnInfo1 = new TableColumnInfo();
        columnInfo1.setColumnNum(0);
        columnInfo1.setShrinkable(false);
        columnInfo1.setStretchable(false);

        TableColumnInfo columnInfo2 = new TableColumnInfo();
        columnInfo2.setColumnNum(1);
        columnInfo2.setShrinkable(true);
        columnInfo2.setStretchable(true);

        tableInfo.addTableColumnInfo(columnInfo1);
        tableInfo.addTableColumnInfo(columnInfo2);

        // cus_id
        ModuleRowInfo rowInfo1_cusId = new ModuleRowInfo();

        // The hidden cus_id sets previousKey "id" instead of a fixed value. The add button submits
        // id, and the family list matches cus_id against the same id, so this field links the new
        // member to the customer being viewed.
        HiddenFormViewCell hiddenFormViewCell1 = new HiddenFormViewCell();
        hiddenFormViewCell1.setKey("cus_id");
        hiddenFormViewCell1.setPreviousKey("id");
        rowInfo1_cusId.addCellList(hiddenFormViewCell1);

        tableInfo.addTableRowInfo(rowInfo1_cusId);

        //family_name
        ModuleRowInfo rowInfo1_familyName = new ModuleRowInfo();

        TextViewCell textViewCell1 = new TextViewCell();
        textViewCell1.setGravity("right");
        textViewCell1.setValue("家属名称：");
        EditViewCell editViewCell11 = new EditViewCell();
        editViewCell11.setKey("family_name");
        rowInfo1_familyName.setType("top");
        rowInfo1_familyName.addCellList(textViewCell1);
        rowInfo1_familyName.addCellList(editViewCell11);

        tableInfo.addTableRowInfo(rowInfo1_familyName);

        //客户关系
        ModuleRowInfo rowInfo1_KHGX = new ModuleRowInfo();

        TextViewCell textViewCell2_KHGX = new TextViewCell();
        textViewCell2_KHGX.setGravity("right");
        textViewCell2_KHGX.setValue("与客户关系：");

        // The relation picker uses the same ctype literal as the key-contact relation pickers in
        // the customer forms, so both draw from one set of entries.
        SelectWithSqlViewCell selectViewCell2 = new SelectWithSqlViewCell();
        selectViewCell2.setKey("relation");
        selectViewCell2.setSelectTabName("t_yy_config_info");
        selectViewCell2.setNameKey("cname");
        selectViewCell2.setSql("select * from t_yy_config_info where ctype = 'YKHGX' and 1 = 1");

        rowInfo1_KHGX.setType("center");
        rowInfo1_KHGX.addCellList(textViewCell2_KHGX);
        rowInfo1_KHGX.addCellList(selectViewCell2);

        tableInfo.addTableRowInfo(rowInfo1_KHGX);

        //电话
        ModuleRowInfo rowInfo1_phone = new ModuleRowInfo();

        TextViewCell textViewCell3 = new TextViewCell();
        textViewCell3.setGravity("right");
        textViewCell3.setValue("电话：");
        EditViewCell editViewCell31 = new EditViewCell();
        // The phone field is typed "int", like the customer phone fields.
        editViewCell31.setInputType("int");
        editViewCell31.setKey("tel");//电话
        rowInfo1_phone.setType("center");
        rowInfo1_phone.addCellList(textViewCell3);
        rowInfo1_phone.addCellList(editViewCell31);

        tableInfo.addTableRowInfo(rowInfo1_phone);

        //生日
        ModuleRowInfo rowInfo1_birthday = new ModuleRowInfo();

        TextViewCell textViewCell4 = new TextViewCell();
        textViewCell4.setGravity("right");
        textViewCell4.setValue("生日：");
        // The birthday picker sets no checkinfo text, unlike the birthday pickers in the customer
        // forms.
        DateViewCell dateViewCell1 = new DateViewCell();
        dateViewCell1.setKey("birthday");//生日
        rowInfo1_birthday.setType("center");
        rowInfo1_birthday.addCellList(textViewCell4);
        rowInfo1_birthday.addCellList(dateViewCell1);

        tableInfo.addTableRowInfo(rowInfo1_birthday);

        //爱好
        ModuleRowInfo rowInfo1_hub = new ModuleRowInfo();

        TextViewCell textViewCell5 = new TextViewCell();
        textViewCell5.setGravity("right");
        textViewCell5.setValue("爱好：");
        EditViewCell editViewCell5 = new EditViewCell();
        editViewCell5.setKey("hobby");
        rowInfo1_hub.setType("center");
        rowInfo1_hub.addCellList(textViewCell5);
        rowInfo1_hub.addCellList(editViewCell5);

        tableInfo.addTableRowInfo(rowInfo1_hub);

        //饮食偏好
        ModuleRowInfo rowInfo1_diet = new ModuleRowInfo();

        TextViewCell textViewCell6 = new TextViewCell();
        textViewCell6.setGravity("right");
        textViewCell6.setValue("饮食偏好：");
        EditViewCell editViewCell6 = new EditViewCell();
        editViewCell6.setKey("diet");
        rowInfo1_diet.setType("center");
        rowInfo1_diet.addCellList(textViewCell6);
        rowInfo1_diet.addCellList(editViewCell6);

        tableInfo.addTableRowInfo(rowInfo1_diet);

        //娱乐偏好
        ModuleRowInfo rowInfo1_entertainment = new ModuleRowInfo();

        TextViewCell textViewCell7 = new TextViewCell();
        textViewCell7.setGravity("right");
        textViewCell7.setValue("娱乐偏好：");
        EditViewCell editViewCell7 = new EditViewCell();
        editViewCell7.setKey("entertainment");
        rowInfo1_entertainment.setType("center");
        rowInfo1_entertainment.addCellList(textViewCell7);
        rowInfo1_entertainment.addCellList(editViewCell7);

        tableInfo.addTableRowInfo(rowInfo1_entertainment);

        //其他偏好
        ModuleRowInfo rowInfo1_ott_pref = new ModuleRowInfo();

        TextViewCell textViewCell8 = new TextViewCell();
        textViewCell8.setGravity("right");
        textViewCell8.setValue("其他偏好：");
        EditViewCell editViewCell8 = new EditViewCell();
        editViewCell8.setKey("other_preferences");
        rowInfo1_ott_pref.setType("center");
        rowInfo1_ott_pref.addCellList(textViewCell8);
        rowInfo1_ott_pref.addCellList(editViewCell8);

        tableInfo.addTableRowInfo(rowInfo1_ott_pref);

        ModuleRowInfo rowInfo1_ott = new ModuleRowInfo();

        TextViewCell textViewCell9 = new TextViewCell();
        textViewCell9.setGravity("right");
        textViewCell9.setValue("备注：");
        EditViewCell editViewCell9 = new EditViewCell();
        // The remark here sets "done" but not "multi", and its row is the "bottom" of the single
        // group, since this form has no separate "all" row.
        editViewCell9.setImeOptions("done");
        editViewCell9.setKey("remark");//备注
        rowInfo1_ott.setType("bottom");

        rowInfo1_ott.addCellList(textViewCell9);
        rowInfo1_ott.addCellList(editViewCell9);

        tableInfo.addTableRowInfo(rowInfo1_ott);

        // Both outputs use the label bxtyy_family_members_add, the code the add button opens.
        String json = JsonUtil.getJsonStrFromComplexObj(tableInfo);
        System.out.println("家属添加(bxtyy_family_members_add)：" + json);
        DebugLog.log("TEST", "家属添加(bxtyy_family_members_add)：" + json);
    }
    /**
     * 客户模块添加家属信息入口
     */
    private static void bxtyy_family_members_add_button() {
        // Builds a form that holds only one full-width button, which opens the family-member entry
        // form. It has no title, no submit button and no sync. The family list query places it on
        // its page through setTableConfigureCode.
        TableFormInfo tableInfo = new TableFormInfo();

        //按钮型
        tableInfo.setNeedShowSubmitBtn(false);
        // No sync follows submit, because this form has nothing of its own to submit.
        tableInfo.setNeedSyncAfterSubmit(false);

        TableColumnInfo columnInfo1 = new TableColumnInfo();
        columnInfo1.setColumnNum(0);
        columnInfo1.setShrinkable(false);
        columnInfo1.setStretchable(false);

        TableColumnInfo columnInfo2 = new TableColumnInfo();
        columnInfo2.setColumnNum(1);
        columnInfo2.setShrinkable(true);
        columnInfo2.setStretchable(true);

        tableInfo.addTableColumnInfo(columnInfo1);
        tableInfo.addTableColumnInfo(columnInfo2);

        //按钮跳转
        ModuleRowInfo rowInfo1 = new ModuleRowInfo();

        ButtonCell buttonCell = new ButtonCell();
        // The action ButtonOnClickToNextForm has no bxtyy. prefix, unlike the SMS and phone
        // actions. The feature and configure codes below name the form to open.
        buttonCell.setAction("ButtonOnClickToNextForm");
        buttonCell.setName("家属添加");
        buttonCell.setColSpan(2);

        // Both codes are bxtyy_family_members_add, the label under which bxtyy_family_members_add
        // logs its form.
        buttonCell.setFeatureCode("bxtyy_family_members_add");//下一页面的表单Code
        buttonCell.setConfigureCode("bxtyy_family_members_add");//下一页面的表单Code

        // The submit key list holds id and is passed as a whole list. This gives the same result
        // as the addSubmitKey("id") calls on the modify buttons, and the hidden cus_id in the
        // entry form reads this id through previousKey.
        ArrayList<String> keyList = new ArrayList<>();
        keyList.add("id");
        buttonCell.setSubmitKeyList(keyList);

        rowInfo1.addCellList(buttonCell);

        tableInfo.addTableRowInfo(rowInfo1);
        String json = JsonUtil.getJsonStrFromComplexObj(tableInfo);
        System.out.println("添加家属按钮表单(bxtyy_family_members_add_button)：" + json);
        DebugLog.log("TEST", "添加家属按钮表单(bxtyy_family_members_add_button)：" + json);
    }

    /**
     *家属详情查询
     */
    private static void bxtyy_family_members_detail(){
        // Builds the read-only family-member detail form. It has the same rows as the entry form,
        // with every input replaced by a TextViewCell bound to the same key. The relation is shown
        // through the dictionary table.
        TableFormInfo tableInfo = new TableFormInfo();
        //表单配置信息
        tableInfo.setNeedShowSubmitBtn(false);
        // This form uses UpdateType.UpdateNone, while the customer detail forms use
        // UpdateFromLocal. It also names no sync table.
        tableInfo.setUpdateType(UpdateType.UpdateNone);
        tableInfo.setTitle("家属详情");
        tableInfo.setNeedSyncAfterSubmit(false);

        TableColumnInfo columnInfo1 = new TableColumnInfo();
        columnInfo1.setColumnNum(0);
        columnInfo1.setShrinkable(false);
        columnInfo1.setStretchable(false);

        TableColumnInfo columnInfo2 = new TableColumnInfo();
        columnInfo2.setColumnNum(1);
        columnInfo2.setShrinkable(true);
        columnInfo2.setStretchable(true);

        tableInfo.addTableColumnInfo(columnInfo1);
        tableInfo.addTableColumnInfo(columnInfo2);

        //家属名称
        ModuleRowInfo rowInfo1_family_name = new ModuleRowInfo();

        TextViewCell textViewCell1 = new TextViewCell();
        textViewCell1.setGravity("right");
        textViewCell1.setValue("家属名称：");
        // The variables named editViewCell… hold TextViewCell objects, so every value in this form
        // is display-only despite those names.
        TextViewCell editViewCell11 = new TextViewCell();
        editViewCell11.setKey("family_name");
        rowInfo1_family_name.setType("top");
        rowInfo1_family_name.addCellList(textViewCell1);
        rowInfo1_family_name.addCellList(editViewCell11);

        tableInfo.addTableRowInfo(rowInfo1_family_name);

        //客户关系
        ModuleRowInfo rowInfo1_KHGX = new ModuleRowInfo();

        TextViewCell textViewCell2_KHGX = new TextViewCell();
        textViewCell2_KHGX.setGravity("right");
        textViewCell2_KHGX.setValue("与客户关系：");

        // The relation is read against t_yy_config_info with name key cname, the table and key the
        // entry form's picker uses.
        DbTextViewCell dbTextViewCell1 = new DbTextViewCell();
        dbTextViewCell1.setKey("relation");
        dbTextViewCell1.setNameKey("cname");
        dbTextViewCell1.setSelectTabName("t_yy_config_info");
        // The remark on this display cell repeats the label. It is the only value cell in this
        // form that sets one.
        dbTextViewCell1.setRemark("与客户关系");
        rowInfo1_KHGX.setType("center");
        rowInfo1_KHGX.addCellList(textViewCell2_KHGX);
        rowInfo1_KHGX.addCellList(dbTextViewCell1);

        tableInfo.addTableRowInfo(rowInfo1_KHGX);

        //电话
        ModuleRowInfo rowInfo1_phone = new ModuleRowInfo();

        TextViewCell textViewCell3 = new TextViewCell();
        textViewCell3.setGravity("right");
        textViewCell3.setValue("电话：");
        TextViewCell editViewCell31 = new TextViewCell();
        editViewCell31.setKey("tel");
        rowInfo1_phone.setType("center");
        rowInfo1_phone.addCellList(textViewCell3);
        rowInfo1_phone.addCellList(editViewCell31);

        tableInfo.addTableRowInfo(rowInfo1_phone);

        //生日
        ModuleRowInfo rowInfo1_birthday = new ModuleRowInfo();

        TextViewCell textViewCell4 = new TextViewCell();
        textViewCell4.setGravity("right");
        textViewCell4.setValue("生日：");
        TextViewCell dateViewCell1 = new TextViewCell();
        dateViewCell1.setKey("birthday");
        rowInfo1_birthday.setType("center");
        rowInfo1_birthday.addCellList(textViewCell4);
        rowInfo1_birthday.addCellList(dateViewCell1);

        tableInfo.addTableRowInfo(rowInfo1_birthday);

        //爱好
        ModuleRowInfo rowInfo1_hub = new ModuleRowInfo();

        TextViewCell textViewCell5 = new TextViewCell();
        textViewCell5.setGravity("right");
        textViewCell5.setValue("爱好：");
        TextViewCell editViewCell5 = new TextViewCell();
        editViewCell5.setKey("hobby");
        rowInfo1_hub.setType("center");
        rowInfo1_hub.addCellList(textViewCell5);
        rowInfo1_hub.addCellList(editViewCell5);

        tableInfo.addTableRowInfo(rowInfo1_hub);

        //饮食偏好
        ModuleRowInfo rowInfo1_diet = new ModuleRowInfo();

        TextViewCell textViewCell6 = new TextViewCell();
        textViewCell6.setGravity("right");
        textViewCell6.setValue("饮食偏好：");
        TextViewCell editViewCell6 = new TextViewCell();
        editViewCell6.setKey("diet");
        rowInfo1_diet.setType("center");
        rowInfo1_diet.addCellList(textViewCell6);
        rowInfo1_diet.addCellList(editViewCell6);

        tableInfo.addTableRowInfo(rowInfo1_diet);

        //娱乐偏好
        ModuleRowInfo rowInfo1_entertainment = new ModuleRowInfo();

        TextViewCell textViewCell7 = new TextViewCell();
        textViewCell7.setGravity("right");
        textViewCell7.setValue("娱乐偏好：");
        TextViewCell editViewCell7 = new TextViewCell();
        editViewCell7.setKey("entertainment");
        rowInfo1_entertainment.setType("center");
        rowInfo1_entertainment.addCellList(textViewCell7);
        rowInfo1_entertainment.addCellList(editViewCell7);

        tableInfo.addTableRowInfo(rowInfo1_entertainment);

        //其他偏好
        ModuleRowInfo rowInfo1_ott_pref = new ModuleRowInfo();

        TextViewCell textViewCell8 = new TextViewCell();
        textViewCell8.setGravity("right");
        textViewCell8.setValue("其他偏好：");
        TextViewCell editViewCell8 = new TextViewCell();
        editViewCell8.setKey("other_preferences");
        rowInfo1_ott_pref.setType("center");
        rowInfo1_ott_pref.addCellList(textViewCell8);
        rowInfo1_ott_pref.addCellList(editViewCell8);

        tableInfo.addTableRowInfo(rowInfo1_ott_pref);

        //备注
        ModuleRowInfo rowInfo1_ott = new ModuleRowInfo();

        TextViewCell textViewCell9 = new TextViewCell();
        textViewCell9.setGravity("right");
        textViewCell9.setValue("备注：");
        TextViewCell editViewCell9 = new TextViewCell();
        editViewCell9.setKey("remark");//备注
        rowInfo1_ott.setType("bottom");

        rowInfo1_ott.addCellList(textViewCell9);
        rowInfo1_ott.addCellList(editViewCell9);

        tableInfo.addTableRowInfo(rowInfo1_ott);

        // Both outputs use the label bxtyy_family_members_detail, the code the family list opens
        // on a click.
        String json = JsonUtil.getJsonStrFromComplexObj(tableInfo);
        System.out.println("家属详情(bxtyy_family_members_detail)：" + json);
        DebugLog.log("TEST", "家属详情(bxtyy_family_members_detail)：" + json);
    }

    /**
     * 家属查询模块
     */
    private static void bxtyy_family_members_query() {
        // Builds the family-member list for one customer. Its SQL selects rows of
        // t_yy_family_members by cus_id, and a hidden filter fills that condition from the
        // delivered id. Each list row shows name and relation and opens the detail form. The
        // add-button form appears on the same page.
        ViewFrame viewFrame = new ViewFrame();
        viewFrame.setTitle("家属查询");
        viewFrame.setModel("t_yy_family_members");
        // The quoted token cus_id_VALUE is the condition name cus_id plus _VALUE. Every query in
        // this class pairs its tokens with a filter key or condition name in the same way, so the
        // token and the name must change together.
        viewFrame.setQuerySql("select * from t_yy_family_members where cus_id = 'cus_id_VALUE'");
        // The table configure code names bxtyy_family_members_add_button, the builder whose only
        // content is the add-member button.
        viewFrame.setTableConfigureCode("bxtyy_family_members_add_button");

        // The hidden filter takes its value from key id, which the tab pages deliver. Its
        // condition compares cus_id for equality, so for a customer with id 42 only members whose
        // cus_id equals 42 match.
        HiddenFilterForm hiddenFilterForm = new HiddenFilterForm();
        hiddenFilterForm.setKey("id");
        FilterCondition fc = new FilterCondition();
        fc.setName("cus_id");
        fc.setOperation(FilterOperation.EQUAL);
        hiddenFilterForm.setCondition(fc);

        viewFrame.addFilterForm(hiddenFilterForm);

        ListViewForm listViewForm = new ListViewForm();
        List<Row> rows = new ArrayList<>();

        // Each Row holds one column. A list entry is therefore two lines: the name in row1, then
        // the relation in row2.
        Row row1 = new Row();
        TextViewColumn tvc1 = new TextViewColumn();
        tvc1.setCaption("姓名：");
        tvc1.setKey("family_name");
        row1.addColumns(tvc1);

        rows.add(row1);

        Row row2 = new Row();
        // The relation column reads the stored code against t_yy_config_info with name key cname,
        // the same source the entry picker uses.
        DbTextViewColumn row2Column = new DbTextViewColumn();
        row2Column.setSelectTabName("t_yy_config_info");
        row2Column.setNameKey("cname");
        row2Column.setCaption("关系：");
        row2Column.setKey("relation");
        row2.addColumns(row2Column);
        rows.add(row2);

        listViewForm.setRows(rows);
        // The list title is 家属信息 (family information). A click opens bxtyy_family_members_detail,
        // and setOnClick(true) turns that click on.
        listViewForm.setFeatureCode("bxtyy_family_members_detail");
        listViewForm.setConfigureCode("bxtyy_family_members_detail");
        listViewForm.setTitle("家属信息");
        listViewForm.setOnClick(true);
        viewFrame.setListViewForm(listViewForm);

        String json_family_members_query = JsonUtil.getJsonStrFromComplexObj(viewFrame);
        System.out.println("家属查询模块(bxtyy_family_members_query)：" + json_family_members_query);
        DebugLog.log("TEST", "家属查询模块(bxtyy_family_members_query)：" + json_family_members_query);
    }

    /**
     * 渠道销量统计
     */
    private static void bxtyy_fragmentCustomerSaleStatistic(){
        // Builds the fragment entry for the channel sales statistics. It names the query screen
        // bxtyy_customersale_statisticquery, which bxtyy_queryCustomerSaleStatistic builds, and
        // that screen in turn names the chart bxtyy_customersale_statisticshow, built by
        // bxtyy_showCustomerSaleStatistic. This gives a three-step chain of entry, query and
        // chart.
        FragmentCreatorInfo fragmentCreatorInfo1 = new FragmentCreatorInfo();
        fragmentCreatorInfo1.setTitle("渠道销量统计");
        // All four statistics entries use QueryNetResultShowFragment and set the feature code and
        // configure code to the same string.
        fragmentCreatorInfo1.setFragmentType(FragmentType.QueryNetResultShowFragment);
        fragmentCreatorInfo1.setFeatureCode("bxtyy_customersale_statisticquery");
        fragmentCreatorInfo1.setConfigCode("bxtyy_customersale_statisticquery");
        String json = JsonUtil.getJsonStrFromComplexObj(fragmentCreatorInfo1);
        System.out.println("渠道销量统计fragment页(bxtyy_customersale_statisticfragment):" + json);
        DebugLog.log("TEST", "渠道销量统计fragment页(bxtyy_customersale_statisticfragment)：" + json);
    }

    /**
     * 业务客户数量统计
     */
    private static void bxtyy_fragmenteCustomerNumStatistic(){
        // Builds the entry for customer counts by type. It points at
        // bxtyy_customersnum_statisticquery, which bxtyy_queryCustomerNumStatistic builds, and
        // that query shows the chart bxtyy_customersnum_statisticshow.
        FragmentCreatorInfo fragmentCreatorInfo2 = new FragmentCreatorInfo();
        fragmentCreatorInfo2.setTitle("业务客户统计");
        fragmentCreatorInfo2.setFragmentType(FragmentType.QueryNetResultShowFragment);
        fragmentCreatorInfo2.setFeatureCode("bxtyy_customersnum_statisticquery");
        fragmentCreatorInfo2.setConfigCode("bxtyy_customersnum_statisticquery");
        String json2 = JsonUtil.getJsonStrFromComplexObj(fragmentCreatorInfo2);
        System.out.println("业务客户数量统计fragment页(bxtyy_customersnum_statisticfragment):" + json2);
        DebugLog.log("TEST", "业务客户数量统计fragment页(bxtyy_customersnum_statisticfragment)：" + json2);
    }

    /**
     * 区域客户统计
     */
    private static void bxtyy_fragmenteCustomerNumStatisticByArea(){
        // Builds the entry for customer counts by area. It points at
        // bxtyy_customersnum_statisticbyareaquery, and the query named there leads on to the area
        // chart bxtyy_customersnum_statisticbyareashow.
        FragmentCreatorInfo fragmentCreatorInfo3 = new FragmentCreatorInfo();
        fragmentCreatorInfo3.setTitle("区域客户统计");
        fragmentCreatorInfo3.setFragmentType(FragmentType.QueryNetResultShowFragment);
        fragmentCreatorInfo3.setFeatureCode("bxtyy_customersnum_statisticbyareaquery");
        fragmentCreatorInfo3.setConfigCode("bxtyy_customersnum_statisticbyareaquery");
        String json3 = JsonUtil.getJsonStrFromComplexObj(fragmentCreatorInfo3);
        System.out.println("区域客户数量统计fragment页(bxtyy_customersnum_statisticbyareafragment):" + json3);
        DebugLog.log("TEST", "区域客户数量统计fragment页(bxtyy_customersnum_statisticbyareafragment)：" + json3);
    }

    /**
     * 区域员工统计
     */
    private static void bxtyy_fragmenteEmployeeNumStatisticByArea(){
        // Builds the entry for employee counts by area. Its chain runs through
        // bxtyy_employeenum_statisticbyareaquery to the chart
        // bxtyy_employeenum_statisticbyareashow.
        FragmentCreatorInfo fragmentCreatorInfo4 = new FragmentCreatorInfo();
        fragmentCreatorInfo4.setTitle("区域员工统计");
        fragmentCreatorInfo4.setFragmentType(FragmentType.QueryNetResultShowFragment);
        fragmentCreatorInfo4.setFeatureCode("bxtyy_employeenum_statisticbyareaquery");
        fragmentCreatorInfo4.setConfigCode("bxtyy_employeenum_statisticbyareaquery");
        String json4 = JsonUtil.getJsonStrFromComplexObj(fragmentCreatorInfo4);
        System.out.println("区域员工数量统计fragment页(bxtyy_employeenum_statisticbyareafragment):" + json4);
        DebugLog.log("TEST", "区域员工数量统计fragment页(bxtyy_employeenum_statisticbyareafragment)：" + json4);
    }



    /**
     * Builds the read-only medical-institution detail form. It shows the same fields as the
     * institution entry form, then SMS and phone buttons, a modify button that submits id, and the
     * hidden id row.
     */
    private static void bxtyy_medicinestructure_detail(){
        TableFormInfo tab = new TableFormInfo();
        tab.setNeedShowSubmitBtn(false);
        // Like the consumer detail form, it shows stored data only: local updates, no submit
        // button and no sync. The title 客户详情 (customer details) is shared with the consumer and
        // pharmacy detail forms.
        tab.setUpdateType(UpdateType.UpdateFromLocal);
        tab.setNeedSyncAfterSubmit(false);
        tab.setTitle("客户详情");
        tab.setSyncTableName("t_yy_customer_info");
        TableColumnInfo column1 = new TableColumnInfo();
        column1.setColumnNum(0);
        column1.setShrinkable(false);
        column1.setStretchable(false);
        TableColumnInfo column2 = new TableColumnInfo();
        column2.setColumnNum(1);
        column2.setShrinkable(true);
        column2.setStretchable(true);

        tab.addTableColumnInfo(column1);
        tab.addTableColumnInfo(column2);


        //名称
        ModuleRowInfo row_1 = new ModuleRowInfo();
        TextViewCell t1 = new TextViewCell();
        t1.setGravity("right");
        t1.setValue("名称：");
        // Plain fields are TextViewCell objects held in AbstractTableCell variables. Fields backed
        // by a dictionary or tree use DbTextViewCell or a non-clickable TreeSelectViewCell.
        AbstractTableCell t2 = new TextViewCell();
        t2.setKey("cusname");

        row_1.setType("top");
        row_1.addCellList(t1);
        row_1.addCellList(t2);
        tab.addTableRowInfo(row_1);

        //行政区域
        ModuleRowInfo row_2 = new ModuleRowInfo();
        TextViewCell t3 = new TextViewCell();
        t3.setGravity("right");
        t3.setValue("行政区域：");
        TreeSelectViewCell t4 = new TreeSelectViewCell();
        // The area tree is display-only here and keeps the same code value and model as the entry
        // form.
        t4.setClickable(false);
        t4.setCodevalue("t_auth_dept_m");
        t4.setModel("auth_dept_m");
        t4.setName("行政区域");
        t4.setKey("area");
        row_2.setType("center");
        row_2.addCellList(t3);
        row_2.addCellList(t4);
        tab.addTableRowInfo(row_2);

        //销售能力
        ModuleRowInfo row_3 = new ModuleRowInfo();
        TextViewCell t5 = new TextViewCell();
        t5.setGravity("right");
        t5.setValue("销售能力(元)：");
        AbstractTableCell t6 = new TextViewCell();
        t6.setKey("saleslevel");
        row_3.setType("center");
        row_3.addCellList(t5);
        row_3.addCellList(t6);
        tab.addTableRowInfo(row_3);

        //床位数
        ModuleRowInfo row_4 = new ModuleRowInfo();
        TextViewCell t7 = new TextViewCell();
        t7.setGravity("right");
        t7.setValue("床位数：");
        AbstractTableCell t8 = new TextViewCell();
        t8.setKey("ylbedsnum");
        row_4.setType("center");
        row_4.addCellList(t7);
        row_4.addCellList(t8);
        tab.addTableRowInfo(row_4);

        //医生配置
        ModuleRowInfo row_5 = new ModuleRowInfo();
        TextViewCell t9 = new TextViewCell();
        t9.setGravity("right");
        t9.setValue("医生配置：");
        AbstractTableCell t10 = new TextViewCell();
        t10.setKey("ylequipped");
        row_5.setType("center");
        row_5.addCellList(t9);
        row_5.addCellList(t10);
        tab.addTableRowInfo(row_5);

        //医护人员数量
        ModuleRowInfo row_6 = new ModuleRowInfo();
        TextViewCell t11 = new TextViewCell();
        t11.setGravity("right");
        t11.setValue("医护人员数量：");
        AbstractTableCell t12 = new TextViewCell();
        t12.setKey("ylstaffnum");
        row_6.setType("center");
        row_6.addCellList(t11);
        row_6.addCellList(t12);
        tab.addTableRowInfo(row_6);

        //经营面积
        ModuleRowInfo row_7 = new ModuleRowInfo();
        TextViewCell t13 = new TextViewCell();
        t13.setGravity("right");
        t13.setValue("经营面积：");
        AbstractTableCell t14 = new TextViewCell();
        t14.setKey("ylbarea");
        row_7.setType("center");
        row_7.addCellList(t13);
        row_7.addCellList(t14);
        tab.addTableRowInfo(row_7);

        //诊室数量
        ModuleRowInfo row_8 = new ModuleRowInfo();
        TextViewCell t15 = new TextViewCell();
        t15.setGravity("right");
        t15.setValue("诊室数量：");
        AbstractTableCell t16 = new TextViewCell();
        t16.setKey("ylclinicnum");
        row_8.setType("center");
        row_8.addCellList(t15);
        row_8.addCellList(t16);
        tab.addTableRowInfo(row_8);

        //检查设备
        ModuleRowInfo row_9 = new ModuleRowInfo();
        TextViewCell t17 = new TextViewCell();
        t17.setGravity("right");
        t17.setValue("检查设备：");
        AbstractTableCell t18 = new TextViewCell();
        t18.setKey("ylequipment");
        row_9.setType("center");
        row_9.addCellList(t17);
        row_9.addCellList(t18);
        tab.addTableRowInfo(row_9);

        //门诊量
        ModuleRowInfo row_10 = new ModuleRowInfo();
        TextViewCell t19 = new TextViewCell();
        t19.setGravity("right");
        t19.setValue("门诊量：");
        AbstractTableCell t20 = new TextViewCell();
        t20.setKey("ylservnum");
        row_10.setType("bottom");
        row_10.addCellList(t19);
        row_10.addCellList(t20);
        tab.addTableRowInfo(row_10);

        //联系人
        ModuleRowInfo row_11 = new ModuleRowInfo();
        TextViewCell t21 = new TextViewCell();
        t21.setGravity("right");
        t21.setValue("联系人：");
        AbstractTableCell t22 = new TextViewCell();
        t22.setKey("contact");
        row_11.setType("top");
        row_11.addCellList(t21);
        row_11.addCellList(t22);
        tab.addTableRowInfo(row_11);

        //联系人地址
        ModuleRowInfo row_12 = new ModuleRowInfo();
        TextViewCell t23 = new TextViewCell();
        t23.setGravity("right");
        t23.setValue("联系人地址：");
        AbstractTableCell t24 = new TextViewCell();
        t24.setKey("address");
        row_12.setType("center");
        row_12.addCellList(t23);
        row_12.addCellList(t24);
        tab.addTableRowInfo(row_12);

        //主用号码
        ModuleRowInfo row_13 = new ModuleRowInfo();
        TextViewCell t25 = new TextViewCell();
        t25.setGravity("right");
        t25.setValue("主用号码：");
        AbstractTableCell t26 = new TextViewCell();
        t26.setKey("tel");
        // The main-number display cell also carries the remark 主用号码 (main number). The other plain
        // display cells in this form set no remark.
        t26.setRemark("主用号码");
        row_13.setType("center");
        row_13.addCellList(t25);
        row_13.addCellList(t26);
        tab.addTableRowInfo(row_13);

        //其它号码
        ModuleRowInfo row_14 = new ModuleRowInfo();
        TextViewCell t27 = new TextViewCell();
        t27.setGravity("right");
        t27.setValue("其它号码：");
        AbstractTableCell t28 = new TextViewCell();
        t28.setKey("tel2");
        row_14.setType("center");
        row_14.addCellList(t27);
        row_14.addCellList(t28);
        tab.addTableRowInfo(row_14);

        //性别
        ModuleRowInfo row_15 = new ModuleRowInfo();
        TextViewCell t31 = new TextViewCell();
        t31.setGravity("right");
        t31.setValue("性别：");
        // Sex is read against sex_info, and the education, title and department cells that follow
        // read against t_yy_config_info with name key cname, the sources the entry pickers use.
        DbTextViewCell t32 = new DbTextViewCell();
        t32.setKey("sex");
        t32.setSelectTabName("sex_info");
        row_15.setType("center");
        row_15.addCellList(t31);
        row_15.addCellList(t32);
        tab.addTableRowInfo(row_15);

        //年龄
        ModuleRowInfo row_16 = new ModuleRowInfo();
        TextViewCell t33 = new TextViewCell();
        t33.setGravity("right");
        t33.setValue("年龄：");
        AbstractTableCell t34 = new TextViewCell();
        t34.setKey("age");
        row_16.setType("center");
        row_16.addCellList(t33);
        row_16.addCellList(t34);
        tab.addTableRowInfo(row_16);

        //生日
        ModuleRowInfo row_17 = new ModuleRowInfo();
        TextViewCell t35 = new TextViewCell();
        t35.setGravity("right");
        t35.setValue("生日：");
        AbstractTableCell t36 = new TextViewCell();
        t36.setKey("birthday");
        row_17.setType("center");
        row_17.addCellList(t35);
        row_17.addCellList(t36);
        tab.addTableRowInfo(row_17);

        //QQ
        ModuleRowInfo row_18 = new ModuleRowInfo();
        TextViewCell t37 = new TextViewCell();
        t37.setGravity("right");
        t37.setValue("QQ：");
        AbstractTableCell t38 = new TextViewCell();
        t38.setKey("qq");
        row_18.setType("center");
        row_18.addCellList(t37);
        row_18.addCellList(t38);
        tab.addTableRowInfo(row_18);

        //文化程度
        ModuleRowInfo row_19 = new ModuleRowInfo();
        TextViewCell t39 = new TextViewCell();
        t39.setGravity("right");
        t39.setValue("文化程度：");
        DbTextViewCell t40 = new DbTextViewCell();
        t40.setKey("yleducode");
        t40.setSelectTabName("t_yy_config_info");
        t40.setNameKey("cname");
        row_19.setType("center");
        row_19.addCellList(t39);
        row_19.addCellList(t40);
        tab.addTableRowInfo(row_19);

        //职称
        ModuleRowInfo row_20 = new ModuleRowInfo();
        TextViewCell t41 = new TextViewCell();
        t41.setGravity("right");
        t41.setValue("职称：");
        DbTextViewCell t42 = new DbTextViewCell();
        t42.setKey("ylpostcode");
        t42.setSelectTabName("t_yy_config_info");
        t42.setNameKey("cname");
        row_20.setType("center");
        row_20.addCellList(t41);
        row_20.addCellList(t42);
        tab.addTableRowInfo(row_20);

        //擅长科室
        ModuleRowInfo row_21 = new ModuleRowInfo();
        TextViewCell t43 = new TextViewCell();
        t43.setGravity("right");
        t43.setValue("擅长科室：");
        DbTextViewCell t44 = new DbTextViewCell();
        t44.setKey("ylmedicaldeptcode");
        t44.setSelectTabName("t_yy_config_info");
        t44.setNameKey("cname");
        row_21.setType("bottom");
        row_21.addCellList(t43);
        row_21.addCellList(t44);
        tab.addTableRowInfo(row_21);

        //关键联系人
        ModuleRowInfo row_22 = new ModuleRowInfo();
        TextViewCell t45 = new TextViewCell();
        t45.setGravity("right");
        t45.setValue("关键联系人：");
        AbstractTableCell t46 = new TextViewCell();
        t46.setKey("contact2");
        row_22.setType("top");
        row_22.addCellList(t45);
        row_22.addCellList(t46);
        tab.addTableRowInfo(row_22);

        //联系人电话
        ModuleRowInfo row_23 = new ModuleRowInfo();
        TextViewCell t47 = new TextViewCell();
        t47.setGravity("right");
        t47.setValue("联系人电话：");
        AbstractTableCell t48 = new TextViewCell();
        t48.setKey("contact2tel");
        row_23.setType("center");
        row_23.addCellList(t47);
        row_23.addCellList(t48);
        tab.addTableRowInfo(row_23);

        //联系人职位
        ModuleRowInfo row_24 = new ModuleRowInfo();
        TextViewCell t49 = new TextViewCell();
        t49.setGravity("right");
        t49.setValue("联系人职位：");
        DbTextViewCell t50 = new DbTextViewCell();
        t50.setKey("contact2postion");
        t50.setSelectTabName("t_yy_config_info");
        t50.setNameKey("cname");
        row_24.setType("center");
        row_24.addCellList(t49);
        row_24.addCellList(t50);
        tab.addTableRowInfo(row_24);

        //联系人关系
        ModuleRowInfo row_25 = new ModuleRowInfo();
        TextViewCell t51 = new TextViewCell();
        t51.setGravity("right");
        t51.setValue("联系人关系：");
        DbTextViewCell t52 = new DbTextViewCell();
        t52.setKey("contact2relation");
        t52.setSelectTabName("t_yy_config_info");
        t52.setNameKey("cname");
        row_25.setType("bottom");
        row_25.addCellList(t51);
        row_25.addCellList(t52);
        tab.addTableRowInfo(row_25);

        //备注
        ModuleRowInfo row_26 = new ModuleRowInfo();
        TextViewCell t53 = new TextViewCell();
        t53.setGravity("right");
        t53.setValue("备注：");
        AbstractTableCell t54 = new TextViewCell();
        t54.setKey("remark");
        row_26.setType("all");
        row_26.addCellList(t53);
        row_26.addCellList(t54);
        tab.addTableRowInfo(row_26);

        //发送短信
        ModuleRowInfo t55 = new ModuleRowInfo();
        // Rows here are built in variables named t55 and t57, which hold ModuleRowInfo objects,
        // while t56 and t58 hold the buttons.
        ButtonCell t56 = new ButtonCell();
        t56.setName("发送短信");
        t56.setAction("bxtyy.ButtonOnClickToSms");
        t56.setColSpan(2);
        t55.addCellList(t56);
        tab.addTableRowInfo(t55);

        //拨打电话
        ModuleRowInfo t57 = new ModuleRowInfo();
        ButtonCell t58 = new ButtonCell();
        t58.setName("拨打电话");
        t58.setAction("bxtyy.ButtonOnClickToTel");
        t58.setColSpan(2);
        t57.addCellList(t58);
        tab.addTableRowInfo(t57);


        //修改
        ModuleRowInfo row_32 = new ModuleRowInfo();
        // The modify button submits id and opens bxtyy_medicinestructure_modify, the label under
        // which bxtyy_modifyMedicineStructure logs its form.
        ButtonCell t62 = new ButtonCell();
        t62.setName("修改信息");
        t62.addSubmitKey("id");
        t62.setColSpan(2);
        t62.setFeatureCode("bxtyy_medicinestructure_modify");
        t62.setConfigureCode("bxtyy_medicinestructure_modify");
        row_32.addCellList(t62);
        tab.addTableRowInfo(row_32);

        // 隐藏行：业务ID
        ModuleRowInfo row_33 = new ModuleRowInfo();
        // The hidden id row is what the modify button's submit key reads.
        AbstractTableCell t63 = new HiddenFormViewCell();
        t63.setKey("id");
        row_33.addCellList(t63);
        tab.addTableRowInfo(row_33);


        // The detail form is written only to DebugLog.
        String jsonStrFromComplexObj = JsonUtil.getJsonStrFromComplexObj(tab);
        DebugLog.log("TEST", "医疗机构详情(bxtyy_medicinestructure_detail)：" + jsonStrFromComplexObj);

    }

    /**
     * Builds the medical-institution tab page. It holds six tabs: the detail form, then visits,
     * subordinate customers, sales, work orders and family members. Each tab passes the record's
     * id on to its target.
     */
    private static void bxtyy_medicinestructure_tabinfo(){
        TableFormInfo tab = new TableFormInfo();
        tab.setNeedShowSubmitBtn(false);
        tab.setNeedSyncAfterSubmit(false);
        tab.setTitle("医疗机构信息");
        // As on the consumer tab page, a single column that shrinks and stretches holds the tab
        // group.
        TableColumnInfo column1 = new TableColumnInfo();
        column1.setColumnNum(0);
        column1.setShrinkable(true);
        column1.setStretchable(true);

        tab.addTableColumnInfo(column1);


        ModuleRowInfo row_1 = new ModuleRowInfo();
        TabGroupViewCell t1 = new TabGroupViewCell();
        // The default tab opens bxtyy_medicinestructure_detail as a TableViewFragment.
        TabItemViewInfo tabItemViewInfo1 = new TabItemViewInfo();
        tabItemViewInfo1.setDefault(true);
        tabItemViewInfo1.setFragmentType(FragmentType.TableViewFragment);
        tabItemViewInfo1.setConfigCode("bxtyy_medicinestructure_detail");
        tabItemViewInfo1.setFeatureCode("bxtyy_medicinestructure_detail");
        tabItemViewInfo1.setValue("客户");
        tabItemViewInfo1.addDeliverKey("id");
        t1.addItem(tabItemViewInfo1);

        // The visit tab opens bxtyy_customervisit_query, which matches cusid against the delivered
        // id and sorts by recency.
        TabItemViewInfo tabItemViewInfo2 = new TabItemViewInfo();
        tabItemViewInfo2.setFragmentType(FragmentType.QueryLocalViewFragment);
        tabItemViewInfo2.setConfigCode("bxtyy_customervisit_query");
        tabItemViewInfo2.setFeatureCode("bxtyy_customervisit_query");
        tabItemViewInfo2.setValue("拜访");
        tabItemViewInfo2.addDeliverKey("id");
        t1.addItem(tabItemViewInfo2);

        // The subordinate tab opens bxtyy_customerchild_query. Its hidden filter compares parentid
        // with the delivered id, so it lists the consumers whose parentid was set to this
        // institution.
        TabItemViewInfo tabItemViewInfo3 = new TabItemViewInfo();
        tabItemViewInfo3.setFragmentType(FragmentType.QueryLocalViewFragment);
        tabItemViewInfo3.setConfigCode("bxtyy_customerchild_query");
        tabItemViewInfo3.setFeatureCode("bxtyy_customerchild_query");
        tabItemViewInfo3.setValue("下级");
        tabItemViewInfo3.addDeliverKey("id");
        t1.addItem(tabItemViewInfo3);

        // The sales tab reuses bxtyy_customersale_query, the same list the consumer tab page
        // opens.
        TabItemViewInfo tabItemViewInfo4 = new TabItemViewInfo();
        tabItemViewInfo4.setFragmentType(FragmentType.QueryLocalViewFragment);
        tabItemViewInfo4.setConfigCode("bxtyy_customersale_query");
        tabItemViewInfo4.setFeatureCode("bxtyy_customersale_query");
        tabItemViewInfo4.setValue("销售");
        tabItemViewInfo4.addDeliverKey("id");
        t1.addItem(tabItemViewInfo4);

        TabItemViewInfo tabItemViewInfo5 = new TabItemViewInfo();
        tabItemViewInfo5.setFragmentType(FragmentType.QueryLocalViewFragment);
        tabItemViewInfo5.setConfigCode("bxtyy_customerworkorder_query");
        tabItemViewInfo5.setFeatureCode("bxtyy_customerworkorder_query");
        tabItemViewInfo5.setValue("工单");
        tabItemViewInfo5.addDeliverKey("id");
        t1.addItem(tabItemViewInfo5);

        // The family tab reuses bxtyy_family_members_query, keyed on the delivered id.
        TabItemViewInfo tabItemViewInfo6 = new TabItemViewInfo();
        tabItemViewInfo6.setFragmentType(FragmentType.QueryLocalViewFragment);
        tabItemViewInfo6.setConfigCode("bxtyy_family_members_query");
        tabItemViewInfo6.setFeatureCode("bxtyy_family_members_query");
        tabItemViewInfo6.setValue("家属");
        tabItemViewInfo6.addDeliverKey("id");
        t1.addItem(tabItemViewInfo6);

        // The group is added once, after all six items are in it.
        row_1.addCellList(t1);
        tab.addTableRowInfo(row_1);

        String jsonStrFromComplexObj = JsonUtil.getJsonStrFromComplexObj(tab);
        System.out.println("医疗机构信息Tab页（bxtyy_medicinestructure_tabinfo）：" + jsonStrFromComplexObj);
        DebugLog.log("TEST", "医疗机构信息Tab页（bxtyy_medicinestructure_tabinfo）：" + jsonStrFromComplexObj);
    }


    /**
     * 医疗机构拜访
     */
    private static void bxtyy_medicinestructure_visit()
    {
        // Builds the visit form for a medical institution. The user picks an institution, sets
        // start and end times, type and purpose, enters payment, result and gift, adds photos and
        // sets a reminder. It submits to t_yy_visit with model yy_visit.
        TableFormInfo formInfo = new TableFormInfo();
        formInfo.setNeedShowSubmitBtn(true);
        formInfo.setModel("yy_visit");
        // setSyncWay(2) is used by every visit and sales-report form in this class. Each of them
        // names a sync table and a model but sets no update type.
        formInfo.setSyncWay(2);
        formInfo.setSyncTableName("t_yy_visit");
        formInfo.setTitle("医疗机构拜访");

        // 初始化表格信息，每一行信息，每一列放的数据，0为第一列、1为第二列
        TableColumnInfo tabColumnInfo = new TableColumnInfo();
        tabColumnInfo.setColumnNum(0);
        tabColumnInfo.setShrinkable(false);
        tabColumnInfo.setStretchable(false);
        TableColumnInfo tabColumnInfo2 = new TableColumnInfo();
        tabColumnInfo2.setColumnNum(1);
        tabColumnInfo2.setShrinkable(true);
        tabColumnInfo2.setStretchable(true);

        formInfo.addTableColumnInfo(tabColumnInfo);
        formInfo.addTableColumnInfo(tabColumnInfo2);

        /*
         * 设置明细条目的内容
         */
        /**
         * 第一行明细：第一列（文本：客户），第二列（选择控件：点击选择一个客户）：
         */
        ModuleRowInfo moduleRowinfo = new ModuleRowInfo();
        // 第一列
        TextViewCell textCell = new TextViewCell();
        textCell.setGravity("right");		// 布局：居右布局
        textCell.setValue("客户：");		// 显示的内容
		// 第二列
        SelectWithSqlViewCell selectCell = new SelectWithSqlViewCell();
        selectCell.setKey("cusid");						// 此控件对应的数据库字段
        selectCell.setSelectTabName("t_yy_customer_info");
        selectCell.setNameKey("cusname");					// 显示客户名称字段
        selectCell.setName("客户");
        // The picker's SQL keeps rows with cusType = 3, the value the institution add form stores.
        // The pharmacy visit form uses 2.
        selectCell.setSql("select * from t_yy_customer_info where cusType = 3 and 1 = 1");
        // 添加进去表单数据列表
        moduleRowinfo.setType("top");
        moduleRowinfo.addCellList(textCell);
        moduleRowinfo.addCellList(selectCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        /**
         * 第二行明细：第一列（文本：拜访时间），第二列（选择控件：点击选择拜访时间）：
         */
        TextViewCell textCell2 = new TextViewCell();
        textCell2.setValue("拜访时间:");
        textCell2.setGravity("right");
        // moduleRowinfo is reassigned to a fresh row before the new cells are added, so the
        // previous row, already appended to the form, is not changed.
        moduleRowinfo = new ModuleRowInfo();
        // Both the start time and the end time are required date-and-time pickers with the text
        // 点击选择 (tap to choose).
        DateAndTimeViewCell dateAndTimeCell2 = new DateAndTimeViewCell();
        dateAndTimeCell2.setKey("vtime");
        dateAndTimeCell2.setMustSubmit(true);
        dateAndTimeCell2.setCheckinfo("点击选择");
        // 添加进去表单数据列表
        moduleRowinfo.setType("center");
        moduleRowinfo.addCellList(textCell2);
        moduleRowinfo.addCellList(dateAndTimeCell2);
        formInfo.addTableRowInfo(moduleRowinfo);

        /**
         * 第3行明细：第一列（文本：结束时间），第二列（选择控件：点击选择结束时间）：
         */
        TextViewCell textCell3 = new TextViewCell();
        textCell3.setValue("结束时间:");
        textCell3.setGravity("right");
        moduleRowinfo = new ModuleRowInfo();
        DateAndTimeViewCell dateAndTimeCell3 = new DateAndTimeViewCell();
        dateAndTimeCell3.setKey("etime");
        dateAndTimeCell3.setMustSubmit(true);
        dateAndTimeCell3.setCheckinfo("点击选择");
        // 添加进去表单数据列表
        moduleRowinfo.setType("center");
        moduleRowinfo.addCellList(textCell3);
        moduleRowinfo.addCellList(dateAndTimeCell3);
        formInfo.addTableRowInfo(moduleRowinfo);

        /**
         * 第4行明细：第一列（文本：拜访方式），第二列（下拉表单，表名：bxtyy_visittype_info）：
         */
        moduleRowinfo = new ModuleRowInfo();
        // 第一列
        TextViewCell textCell4 = new TextViewCell();
        textCell4.setValue("拜访方式:");
        textCell4.setGravity("right");
        // 第二列
        SelectViewCell selectViewCell = new SelectViewCell();
        // The visit-type select reads bxtyy_visittype_info and sets a name but no name key or SQL.
        selectViewCell.setKey("vtype");
        selectViewCell.setName("拜访方式");
        selectViewCell.setSelectTabName("bxtyy_visittype_info");
        moduleRowinfo.setType("center");
        moduleRowinfo.addCellList(textCell4);
        moduleRowinfo.addCellList(selectViewCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        /**
         * 第5行明细：第一列（文本：拜访目的），第二列（下拉表单，表名：t_yy_config_info，列名：cname(用于显示在下拉列表中)，数据筛选条件：ctype = 'BFMD'
         */
        moduleRowinfo = new ModuleRowInfo();
        // 第一列
        textCell = new TextViewCell();
        textCell.setGravity("right");
        textCell.setValue("拜访目的:");
        // 第二列
        selectCell = new SelectWithSqlViewCell();
        // The purpose picker follows the dictionary-picker pattern with its own ctype literal and
        // sets the name 拜访目的 (visit purpose).
        selectCell.setKey("vpurpose");
        selectCell.setSelectTabName("t_yy_config_info");
        selectCell.setNameKey("cname");
        selectCell.setName("拜访目的");
        selectCell.setSql("select * from t_yy_config_info where ctype = 'BFMD' and 1 = 1");
        moduleRowinfo.setType("center");
        moduleRowinfo.addCellList(textCell);
        moduleRowinfo.addCellList(selectCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        /**
         * 第6行明细：第一列（结款金额统计），第二列（编辑，字段:payment）：
         */
        moduleRowinfo = new ModuleRowInfo();
        // 第一列
        textCell = new TextViewCell();
        textCell.setGravity("right");
        textCell.setValue("结款金额统计:");
        // 第二列
        AbstractTableCell editCell = new EditViewCell();
        editCell.setKey("payment");
        moduleRowinfo.setType("center");
        moduleRowinfo.addCellList(textCell);
        moduleRowinfo.addCellList(editCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        /**
         * 第7行明细：第一列（拜访结果），第二列（编辑，字段：result）：
         */
        moduleRowinfo = new ModuleRowInfo();
        // 第一列
        textCell = new TextViewCell();
        textCell.setGravity("right");
        textCell.setValue("拜访结果:");
        // 第二列
        editCell = new EditViewCell();
        editCell.setKey("result");
        moduleRowinfo.setType("center");
        moduleRowinfo.addCellList(textCell);
        moduleRowinfo.addCellList(editCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        /**
         * 第8行明细：第一列（配送礼物），第二列（编辑，字段：distriGift）：
         */
        moduleRowinfo = new ModuleRowInfo();
        // 第一列
        textCell = new TextViewCell();
        textCell.setGravity("right");
        textCell.setValue("配送礼物:");
        // 第二列
        editCell = new EditViewCell();
        editCell.setKey("distriGift");
        moduleRowinfo.setType("bottom");
        moduleRowinfo.addCellList(textCell);
        moduleRowinfo.addCellList(editCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        /**
         * 第9行明细：拍照（字段：imgId）：
         */
        moduleRowinfo = new ModuleRowInfo();
        // The photo cell spans both columns and stores under imgId. The row has no type, like the
        // hidden and button rows.
        AbstractTableCell photoCell = new TakeImgsViewCell();
        photoCell.setKey("imgId");
        photoCell.setColSpan(2);
        moduleRowinfo.addCellList(photoCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        /**
         * 第10行明细：设置下次拜访提醒：
         */
        moduleRowinfo = new ModuleRowInfo();
        // The reminder cell spans both columns and sets only a label, not a key.
        RemindCell remindCell = new RemindCell();
        remindCell.setColSpan(2);
        remindCell.setLabel("下次拜访提醒:");
        moduleRowinfo.addCellList(remindCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        // Both outputs use the label bxtyy_medicinestructure_visit.
        String str = JsonUtil.getJsonStrFromComplexObj(formInfo);
        System.out.println("医疗机构拜访(bxtyy_medicinestructure_visit)："+str);
        DebugLog.log("TEST", "医疗机构拜访(bxtyy_medicinestructure_visit)："+str);
    }

    /**
     * 修改消费者
     */
    private static void bxtyy_modifyConsumer()
    {
        // Builds the consumer modify form. It uses the same model and table as the add form but
        // submits as UPDATE_FORM_DATA, and it ends with a hidden id instead of the hidden cusType.
        // It carries fewer fields than the add form: purchase date, quantity, height, weight and
        // the month row are absent, and the key contact fields are not required here.
        TableFormInfo formInfo = new TableFormInfo();
        formInfo.setNeedShowSubmitBtn(true);
        formInfo.setUpdateType(UpdateType.UpdateFromLocal);
        // The sync type UPDATE_FORM_DATA is set on all three modify forms and on none of the add
        // forms.
        formInfo.setSyncType("UPDATE_FORM_DATA");
        formInfo.setModel("yy_customer_consumer");
        // The sync table is the same t_yy_customer_info that the add form writes, with the id
        // below identifying the row.
        formInfo.setSyncTableName("t_yy_customer_info");
        formInfo.setTitle("修改消费者信息");

        // 初始化表格信息，每一行信息，每一列放的数据，0为第一列、1为第二列
        TableColumnInfo tabColumnInfo = new TableColumnInfo();
        tabColumnInfo.setColumnNum(0);
        tabColumnInfo.setShrinkable(false);
        tabColumnInfo.setStretchable(false);

        TableColumnInfo tabColumnInfo2 = new TableColumnInfo();
        tabColumnInfo2.setColumnNum(1);
        tabColumnInfo2.setShrinkable(true);
        tabColumnInfo2.setStretchable(true);

        formInfo.addTableColumnInfo(tabColumnInfo);
        formInfo.addTableColumnInfo(tabColumnInfo2);

        // 设置明细条目的内容，每一行，第一列（文本控件），第二列（编辑控件）
        ModuleRowInfo moduleRowinfo = new ModuleRowInfo();

        // 第一列
        TextViewCell textCell = new TextViewCell();
        textCell.setGravity("right");
        textCell.setValue("名称：");

        // 第二列
        EditViewCell editCell = new EditViewCell();
        editCell.setKey("cusName");
        editCell.setMustSubmit(true);
        editCell.setRemark("名称");

        // 添加进去表单数据列表
        moduleRowinfo.setType("top");
        moduleRowinfo.addCellList(textCell);
        moduleRowinfo.addCellList(editCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        /* 以下同上是生成表格的同样步骤 */
        moduleRowinfo = new ModuleRowInfo();
        // 第一列
        textCell = new TextViewCell();
        textCell.setGravity("right");
        textCell.setValue("所属机构：");
        // 第二列
        SelectWithSqlViewCell selectCell = new SelectWithSqlViewCell();
        selectCell.setKey("parentid");
        selectCell.setSelectTabName("t_yy_customer_info");
        selectCell.setNameKey("cusname");
        selectCell.setSql("select * from t_yy_customer_info where (custype = '2' or custype = '3') and 1 = 1");
        moduleRowinfo.setType("center");
        moduleRowinfo.addCellList(textCell);
        moduleRowinfo.addCellList(selectCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        moduleRowinfo = new ModuleRowInfo();
        // 第一列
        textCell = new TextViewCell();
        textCell.setGravity("right");
        textCell.setValue("行政区域：");
        // 第二列
        TreeSelectViewCell treeSelectCell = new TreeSelectViewCell();
        treeSelectCell.setCodevalue("t_auth_dept_m");
        treeSelectCell.setModel("auth_dept_m");
        treeSelectCell.setName("行政区域");
        treeSelectCell.setKey("area");
        moduleRowinfo.setType("center");
        moduleRowinfo.addCellList(textCell);
        moduleRowinfo.addCellList(treeSelectCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        moduleRowinfo = new ModuleRowInfo();
        // 第一列
        textCell = new TextViewCell();
        textCell.setGravity("right");
        textCell.setValue("消费能力(元)：");
        // 第二列
        editCell = new EditViewCell();
        editCell.setInputType("float");
        editCell.setKey("salesLevel");
        moduleRowinfo.setType("center");
        moduleRowinfo.addCellList(textCell);
        moduleRowinfo.addCellList(editCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        moduleRowinfo = new ModuleRowInfo();
        // 第一列
        textCell = new TextViewCell();
        textCell.setGravity("right");
        textCell.setValue("消费者在服状态：");
        // 第二列
        selectCell = new SelectWithSqlViewCell();
        selectCell.setKey("xfzUsingCode");
        selectCell.setSelectTabName("t_yy_config_info");
        selectCell.setNameKey("cname");
        selectCell.setSql("select * from t_yy_config_info where ctype = 'ZFZT' and 1 = 1");
        moduleRowinfo.setType("center");
        moduleRowinfo.addCellList(textCell);
        moduleRowinfo.addCellList(selectCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        moduleRowinfo = new ModuleRowInfo();
        // 第一列
        textCell = new TextViewCell();
        textCell.setGravity("right");
        textCell.setValue("消费者在服药品：");
        // 第二列
        SelectViewCell selectOnlyCell = new SelectViewCell();
        selectOnlyCell.setKey("xfzProductId");
        selectOnlyCell.setSelectTabName("t_store_product_info");
        moduleRowinfo.setType("center");
        moduleRowinfo.addCellList(textCell);
        moduleRowinfo.addCellList(selectOnlyCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        moduleRowinfo = new ModuleRowInfo();
        // 第一列
        textCell = new TextViewCell();
        textCell.setGravity("right");
        textCell.setValue("消费者病症：");
        // 第二列
        editCell = new EditViewCell();
        editCell.setInputType("multi");
        editCell.setKey("xfzSymptoms");
        moduleRowinfo.setType("bottom");
        moduleRowinfo.addCellList(textCell);
        moduleRowinfo.addCellList(editCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        moduleRowinfo = new ModuleRowInfo();
        // 第一列
        textCell = new TextViewCell();
        textCell.setGravity("right");
        textCell.setValue("联系人：");
        // 第二列
        editCell = new EditViewCell();
        editCell.setKey("contact");
        editCell.setMustSubmit(true);
        editCell.setRemark("联系人");
        moduleRowinfo.setType("top");
        moduleRowinfo.addCellList(textCell);
        moduleRowinfo.addCellList(editCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        moduleRowinfo = new ModuleRowInfo();
        // 第一列
        textCell = new TextViewCell();
        textCell.setGravity("right");
        textCell.setValue("联系人地址：");
        // 第二列
        editCell = new EditViewCell();
        editCell.setKey("address");
        moduleRowinfo.setType("center");
        moduleRowinfo.addCellList(textCell);
        moduleRowinfo.addCellList(editCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        moduleRowinfo = new ModuleRowInfo();
        // 第一列
        textCell = new TextViewCell();
        textCell.setGravity("right");
        textCell.setValue("主用号码：");
        // 第二列
        editCell = new EditViewCell();
        editCell.setInputType("int");
        editCell.setKey("tel");
        editCell.setMustSubmit(true);
        editCell.setRemark("主用号码");
        moduleRowinfo.setType("center");
        moduleRowinfo.addCellList(textCell);
        moduleRowinfo.addCellList(editCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        moduleRowinfo = new ModuleRowInfo();
        // 第一列
        textCell = new TextViewCell();
        textCell.setGravity("right");
        textCell.setValue("其它号码：");
        // 第二列
        editCell = new EditViewCell();
        editCell.setInputType("int");
        editCell.setKey("tel2");
        moduleRowinfo.setType("center");
        moduleRowinfo.addCellList(textCell);
        moduleRowinfo.addCellList(editCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        moduleRowinfo = new ModuleRowInfo();
        // 第一列
        textCell = new TextViewCell();
        textCell.setGravity("right");
        textCell.setValue("性别：");
        // 第二列
        SelectViewCell sexSelectCell = new SelectViewCell();
        sexSelectCell.setKey("sex");
        sexSelectCell.setSelectTabName("sex_info");
        sexSelectCell.setMustSubmit(true);
        sexSelectCell.setRemark("性别");
        moduleRowinfo.setType("center");
        moduleRowinfo.addCellList(textCell);
        moduleRowinfo.addCellList(sexSelectCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        moduleRowinfo = new ModuleRowInfo();
        // 第一列
        textCell = new TextViewCell();
        textCell.setGravity("right");
        textCell.setValue("年龄：");
        // 第二列
        editCell = new EditViewCell();
        editCell.setInputType("int");
        editCell.setKey("age");
        moduleRowinfo.setType("center");
        moduleRowinfo.addCellList(textCell);
        moduleRowinfo.addCellList(editCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        moduleRowinfo = new ModuleRowInfo();
        // 第一列
        textCell = new TextViewCell();
        textCell.setGravity("right");
        textCell.setValue("生日：");
        // 第二列
        DateViewCell dateCell = new DateViewCell();
        dateCell.setKey("birthday");
        dateCell.setCheckinfo("点击选择");
        moduleRowinfo.setType("center");
        moduleRowinfo.addCellList(textCell);
        moduleRowinfo.addCellList(dateCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        moduleRowinfo = new ModuleRowInfo();
        // 第一列
        textCell = new TextViewCell();
        textCell.setGravity("right");
        textCell.setValue("QQ：");
        // 第二列
        editCell = new EditViewCell();
        editCell.setInputType("int");
        editCell.setKey("qq");
        moduleRowinfo.setType("bottom");
        moduleRowinfo.addCellList(textCell);
        moduleRowinfo.addCellList(editCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        moduleRowinfo = new ModuleRowInfo();
        // 第一列
        textCell = new TextViewCell();
        textCell.setGravity("right");
        textCell.setValue("关键联系人：");
        // 第二列
        editCell = new EditViewCell();
        // In this form the key contact takes no mustSubmit or remark, unlike in the add form.
        editCell.setKey("contact2");
        moduleRowinfo.setType("top");
        moduleRowinfo.addCellList(textCell);
        moduleRowinfo.addCellList(editCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        moduleRowinfo = new ModuleRowInfo();
        // 第一列
        textCell = new TextViewCell();
        textCell.setGravity("right");
        textCell.setValue("联系人电话：");
        // 第二列
        editCell = new EditViewCell();
        editCell.setInputType("int");
        editCell.setKey("contact2Tel");
        moduleRowinfo.setType("center");
        moduleRowinfo.addCellList(textCell);
        moduleRowinfo.addCellList(editCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        moduleRowinfo = new ModuleRowInfo();
        // 第一列
        textCell = new TextViewCell();
        textCell.setGravity("right");
        textCell.setValue("联系人职位：");
        // 第二列
        selectCell = new SelectWithSqlViewCell();
        selectCell.setKey("contact2Postion");
        selectCell.setSelectTabName("t_yy_config_info");
        selectCell.setNameKey("cname");
        selectCell.setSql("select * from t_yy_config_info where ctype = 'ZW' and 1 = 1");
        moduleRowinfo.setType("center");
        moduleRowinfo.addCellList(textCell);
        moduleRowinfo.addCellList(selectCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        moduleRowinfo = new ModuleRowInfo();
        // 第一列
        textCell = new TextViewCell();
        textCell.setGravity("right");
        textCell.setValue("联系人关系：");
        // 第二列
        selectCell = new SelectWithSqlViewCell();
        selectCell.setKey("contact2Relation");
        selectCell.setSelectTabName("t_yy_config_info");
        selectCell.setNameKey("cname");
        selectCell.setSql("select * from t_yy_config_info where ctype = 'YKHGX' and 1 = 1");
        moduleRowinfo.setType("bottom");
        moduleRowinfo.addCellList(textCell);
        moduleRowinfo.addCellList(selectCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        moduleRowinfo = new ModuleRowInfo();
        // 第一列
        textCell = new TextViewCell();
        textCell.setGravity("right");
        textCell.setValue("备注：");
        // 第二列
        editCell = new EditViewCell();
        editCell.setInputType("multi");
        editCell.setKey("remark");
        editCell.setImeOptions("done");
        moduleRowinfo.setType("all");
        moduleRowinfo.addCellList(textCell);
        moduleRowinfo.addCellList(editCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        moduleRowinfo = new ModuleRowInfo();
        // 第一列
        AbstractTableCell hiddenCell = new HiddenFormViewCell();
        hiddenCell.setKey("id");
        moduleRowinfo.addCellList(hiddenCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        // The form is serialised inside the log call, and only DebugLog receives it.
        DebugLog.log("TEST","修改消费者(bxtyy_consumer_modify)："+JsonUtil.getJsonStrFromComplexObj(formInfo));
    }


	/*********************************start 修改医疗机构信息**************************************/
	private static void bxtyy_modifyMedicineStructure() {
		// Builds the medical-institution modify form. It has the same rows as the institution add
		// form, except that the hidden id replaces the hidden cusType. It submits as
		// UPDATE_FORM_DATA to t_yy_customer_info with model yy_customer_medicine_structure.
		TableFormInfo tInfo = new TableFormInfo();
		// 是否显示提交按钮
		tInfo.setNeedShowSubmitBtn(true);
		// Like the other modify forms, it updates from local data.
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
		colInfo.setColumnNum(0);
		colInfo.setShrinkable(false);
		colInfo.setStretchable(false);
		// 列信息
		TableColumnInfo colInfoE = new TableColumnInfo();
		colInfoE.setColumnNum(1);
		colInfoE.setShrinkable(true);
		colInfoE.setStretchable(true);
		/**************填入列配置信息中**********************/
		tInfo.addTableColumnInfo(colInfo);
		tInfo.addTableColumnInfo(colInfoE);
		
		// 名称
		ModuleRowInfo canclInfo1 = new ModuleRowInfo();
		TextViewCell cell1 = new TextViewCell();
		cell1.setGravity("right");
		cell1.setValue("名称：");
		EditViewCell editCell1 = new EditViewCell();
		editCell1.setKey("cusName");
		editCell1.setMustSubmit(true);
		editCell1.setRemark("名称");
		canclInfo1.setType("top");
		canclInfo1.addCellList(cell1);
		canclInfo1.addCellList(editCell1);
		tInfo.addTableRowInfo(canclInfo1);
		
		// 区域
		ModuleRowInfo canclInfo2 = new ModuleRowInfo();
		TextViewCell cell2 = new TextViewCell();
		cell2.setGravity("right");
		cell2.setValue("行政区域：");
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
		// The sex select here has a remark but is not required, while the institution add form
		// requires it.
		SelectViewCell editCell15 = new SelectViewCell();
		editCell15.setKey("sex");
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
		// The three institution dictionary pickers (education, title, department) use the same SQL
		// strings as the add form, so both forms offer the same options.
		SelectWithSqlViewCell editCell19 = new SelectWithSqlViewCell();
		editCell19.setKey("ylEduCode");
		editCell19.setSelectTabName("t_yy_config_info");
		editCell19.setNameKey("cname");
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
		editCell26.setInputType("multi");
		editCell26.setKey("remark");
		editCell26.setImeOptions("done");
		canclInfo26.setType("all");
		canclInfo26.addCellList(cell26);
		canclInfo26.addCellList(editCell26);
		tInfo.addTableRowInfo(canclInfo26);
		
		// 隐藏的记录id
		ModuleRowInfo canclInfo27 = new ModuleRowInfo();
		// The hidden id comes last, after the remark row, as in the consumer modify form.
		HiddenFormViewCell editCell27 = new HiddenFormViewCell();
		editCell27.setKey("id");
		canclInfo27.addCellList(editCell27);
		tInfo.addTableRowInfo(canclInfo27);
		
		
		// Only DebugLog receives the form, under the label bxtyy_medicinestructure_modify.
		DebugLog.log("TEST","修改医疗机构(bxtyy_medicinestructure_modify)："+ JsonUtil.getJsonStrFromComplexObj(tInfo));
	}




    // 药业药店修改
    private static void bxtyy_modifyPharmacy(){
        // Builds the pharmacy modify form. The code string is declared once and used in the log
        // label, and it matches the code the pharmacy detail form's modify button opens.
        String code = "bxtyy_pharmacy_modify";

        // 根内容
        TableFormInfo tableFormInfo = new TableFormInfo();
        tableFormInfo.setNeedShowSubmitBtn(true);
        // As in the other modify forms, the form updates from local data and syncs as
        // UPDATE_FORM_DATA with the pharmacy model.
        tableFormInfo.setUpdateType(UpdateType.UpdateFromLocal);

        tableFormInfo.setSyncType("UPDATE_FORM_DATA");
        tableFormInfo.setModel("yy_customer_pharmacy");
        tableFormInfo.setSyncTableName("t_yy_customer_info");
        tableFormInfo.setTitle("修改药店信息");

        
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
        
        // 主键id
        ModuleRowInfo moduleRowInfo5 = new ModuleRowInfo();
        // This form adds the hidden id row first, before any visible row, while the other two
        // modify forms add it last.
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
        cell01.setMustSubmit(true);
        cell01.setRemark("名称");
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
        cell111.setInputType("float");
        cell111.setKey("salesLevel");
        // Sales capacity closes the first group with "bottom", which mirrors the three-row first
        // group of the pharmacy add form.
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
        cell101.setKey("contact2Postion");
        cell101.setSelectTabName("t_yy_config_info");
        cell101.setNameKey("cname");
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
        cell121.setImeOptions("done");
        moduleRowInfo12.setType("all");
        moduleRowInfo12.addCellList(cell120);
        moduleRowInfo12.addCellList(cell121);
        tableFormInfo.addTableRowInfo(moduleRowInfo12);

        // The log label is assembled from the code variable, so the label and the code cannot
        // drift apart.
        DebugLog.log("TEST",  "修改药店(" + code + ")："+ JsonUtil.getJsonStrFromComplexObj(tableFormInfo));
    }


    // 新增消费者详情
    private static void bxtyy_newconsumer_detail(){
        // Builds a read-only consumer detail form for the new-consumer list. It shows the same
        // fields as bxtyy_consumer_detail with SMS and phone buttons, but it has no modify button
        // and sets no update type or sync table.
        String code = "bxtyy_newconsumer_detail";

        // 根内容
        TableFormInfo tableFormInfo = new TableFormInfo();
        // No submit button and no sync after submit: the form only shows data.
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
        // The organisation is read against t_yy_customer_info with name key cusname, the source
        // the entry picker uses for parentid.
        DbTextViewCell cell31 = new DbTextViewCell();
        cell31.setKey("parentid");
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
        // The area tree is set non-clickable, so it only displays the stored area.
        TreeSelectViewCell cell41 = new TreeSelectViewCell();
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
        // The two button rows use the same bxtyy. actions and two-column span as the other detail
        // forms.
        ButtonCell cell220 = new ButtonCell();
        cell220.setName("发送短信");
        cell220.setAction("bxtyy.ButtonOnClickToSms");
        cell220.setColSpan(2);
        moduleRowInfo22.addCellList(cell220);
        tableFormInfo.addTableRowInfo(moduleRowInfo22);

        // 拨打电话按钮
        ModuleRowInfo moduleRowInfo23 = new ModuleRowInfo();
        ButtonCell cell230 = new ButtonCell();
        cell230.setName("拨打电话");
        cell230.setAction("bxtyy.ButtonOnClickToTel");
        cell230.setColSpan(2);
        moduleRowInfo23.addCellList(cell230);
        tableFormInfo.addTableRowInfo(moduleRowInfo23);

        // 主键id
        ModuleRowInfo moduleRowInfo24 = new ModuleRowInfo();
        // The hidden id row ends the form. No button in this form submits it.
        AbstractTableCell cell240 = new HiddenFormViewCell();
        cell240.setKey("id");
        moduleRowInfo24.addCellList(cell240);
        tableFormInfo.addTableRowInfo(moduleRowInfo24);

        // The label is assembled from the code variable and sent only to DebugLog.
        DebugLog.log("TEST",  "新增消费者详情(" + code + ")："+JsonUtil.getJsonStrFromComplexObj(tableFormInfo));
    }



	/*
	 * Builds the table form for the medical institution detail screen and logs its JSON form.
	 */
	private static void bxtyy_newmedicinestructure_detail(){
		// Builds the read-only medical-institution detail form for the new-institution list. It
		// shows the institution fields with SMS and phone buttons but no modify button, and sets
		// no update type or sync table.
		TableFormInfo tfi = new TableFormInfo();
		tfi.setNeedShowSubmitBtn(false);
		tfi.setNeedSyncAfterSubmit(false);
		tfi.setTitle("医疗机构详情");
		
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
		
		// moduleRow and buttonCell start as null and are given a new object before each use, so
		// every row and button is distinct.
		ModuleRowInfo moduleRow = null;
		ButtonCell buttonCell= null;
		
		
		// Each block creates a new row before filling it. The variables for label and value cells
		// are new for every field, so no cell is shared between rows.
		moduleRow = new ModuleRowInfo();
		TextViewCell name = new TextViewCell();
		name.setGravity("right");
		name.setValue("名称：");
		AbstractTableCell namevalue = new TextViewCell(); 
		namevalue.setKey("cusname");
		moduleRow.setType("top");
		moduleRow.addCellList(name);
		moduleRow.addCellList(namevalue);
		tfi.addTableRowInfo(moduleRow);
		
		moduleRow = new ModuleRowInfo();
		TextViewCell area = new TextViewCell();
		area.setGravity("right");
		area.setValue("行政区域：");
		TreeSelectViewCell areaValue = new TreeSelectViewCell(); 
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
		// buttonCell is reassigned for the phone button below, which leaves the SMS button already
		// added to its row intact.
		buttonCell = new ButtonCell();
		buttonCell.setName("发送短信");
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
		// The hidden id row is the last row.
		HiddenFormViewCell hiden = new HiddenFormViewCell(); 
		hiden.setKey("id");
		moduleRow.addCellList(hiden);
		tfi.addTableRowInfo(moduleRow);
		
		// Only DebugLog receives the form, under the label bxtyy_newmedicinestructure_detail.
		DebugLog.log("TEST","新增医疗机构详情(bxtyy_newmedicinestructure_detail)："+JsonUtil.getJsonStrFromComplexObj(tfi));
	}

    /**
     * Builds table form definitions for the pharmacy detail screen and a related
     * test form, then serializes them to JSON for logging.
     */


    // 药店详情
    private static void bxtyy_newpharmacy_detail() {
        // Builds the read-only pharmacy detail form for the new-pharmacy list. It shows the
        // pharmacy fields with SMS and phone buttons and a hidden id, and has no modify button.
        TableFormInfo info = new TableFormInfo();
        info.setNeedShowSubmitBtn(false);
        info.setNeedSyncAfterSubmit(false);
        info.setTitle("药店详情");

        TableColumnInfo titleColumnInfo = new TableColumnInfo();
        titleColumnInfo.setColumnNum(0);
        titleColumnInfo.setShrinkable(false);
        titleColumnInfo.setStretchable(false);
        info.addTableColumnInfo(titleColumnInfo);

        TableColumnInfo valueColumnInfo = new TableColumnInfo();
        valueColumnInfo.setColumnNum(1);
        valueColumnInfo.setShrinkable(true);
        valueColumnInfo.setStretchable(true);
        info.addTableColumnInfo(valueColumnInfo);

        // The columns are added as soon as each one is configured, not both at the end. The effect
        // is the same: column 0 first, then column 1.
        ModuleRowInfo rowInfo = new ModuleRowInfo();
        // cellInfo is declared as AbstractTableCell, so the next two calls go through a cast to
        // TextViewCell. The cast always succeeds because the object was just created as a
        // TextViewCell.
        AbstractTableCell cellInfo = new TextViewCell();
        ((TextViewCell) cellInfo).setGravity("right");
        ((TextViewCell) cellInfo).setValue("名称：");
        rowInfo.addCellList(cellInfo);
        AbstractTableCell cusname = new TextViewCell();
        cusname.setKey("cusname");
        rowInfo.setType("top");
        rowInfo.addCellList(cusname);
        info.addTableRowInfo(rowInfo);

        ModuleRowInfo rowInfo2 = new ModuleRowInfo();
        AbstractTableCell cellInfo2 = new TextViewCell();
        ((TextViewCell) cellInfo2).setGravity("right");
        ((TextViewCell) cellInfo2).setValue("行政区域：");
        rowInfo2.addCellList(cellInfo2);
        //行政区域
        TreeSelectViewCell area = new TreeSelectViewCell();
        area.setClickable(false);
        area.setCodevalue("t_auth_dept_m");
        area.setModel("auth_dept_m");
        area.setName("行政区域");
        area.setKey("area");
        rowInfo2.setType("center");
        rowInfo2.addCellList(area);
        info.addTableRowInfo(rowInfo2);

        ModuleRowInfo rowInfo3 = new ModuleRowInfo();
        AbstractTableCell cellInfo3 = new TextViewCell();
        ((TextViewCell) cellInfo3).setGravity("right");
        ((TextViewCell) cellInfo3).setValue("消费能力(元)：");
        rowInfo3.addCellList(cellInfo3);
        AbstractTableCell saleslevel = new TextViewCell();
        saleslevel.setKey("saleslevel");
        rowInfo3.setType("bottom");
        rowInfo3.addCellList(saleslevel);
        info.addTableRowInfo(rowInfo3);

        ModuleRowInfo rowInfo4 = new ModuleRowInfo();
        AbstractTableCell cellInfo4 = new TextViewCell();
        ((TextViewCell) cellInfo4).setGravity("right");
        ((TextViewCell) cellInfo4).setValue("联系人：");
        rowInfo4.addCellList(cellInfo4);
        AbstractTableCell contact = new TextViewCell();
        contact.setKey("contact");
        contact.setRemark("联系人");
        rowInfo4.setType("top");
        rowInfo4.addCellList(contact);
        info.addTableRowInfo(rowInfo4);

        ModuleRowInfo rowInfo5 = new ModuleRowInfo();
        AbstractTableCell cellInfo5 = new TextViewCell();
        ((TextViewCell) cellInfo5).setGravity("right");
        ((TextViewCell) cellInfo5).setValue("联系人地址：");
        rowInfo5.addCellList(cellInfo5);
        AbstractTableCell address = new TextViewCell();
        address.setKey("address");
        rowInfo5.setType("center");
        rowInfo5.addCellList(address);
        info.addTableRowInfo(rowInfo5);

        ModuleRowInfo rowInfo6 = new ModuleRowInfo();
        AbstractTableCell cellInfo6 = new TextViewCell();
        ((TextViewCell) cellInfo6).setGravity("right");
        ((TextViewCell) cellInfo6).setValue("主用号码：");
        rowInfo6.addCellList(cellInfo6);
        AbstractTableCell tel = new TextViewCell();
        tel.setKey("tel");
        tel.setRemark("主用号码");
        rowInfo6.setType("center");
        rowInfo6.addCellList(tel);
        info.addTableRowInfo(rowInfo6);

        ModuleRowInfo rowInfo7 = new ModuleRowInfo();
        AbstractTableCell cellInfo7 = new TextViewCell();
        ((TextViewCell) cellInfo7).setGravity("right");
        ((TextViewCell) cellInfo7).setValue("其它号码：");
        rowInfo7.addCellList(cellInfo7);
        AbstractTableCell tel2 = new TextViewCell();
        tel2.setKey("tel2");
        rowInfo7.setType("center");
        rowInfo7.addCellList(tel2);
        info.addTableRowInfo(rowInfo7);

        ModuleRowInfo rowInfo8 = new ModuleRowInfo();
        AbstractTableCell cellInfo8 = new TextViewCell();
        ((TextViewCell) cellInfo8).setGravity("right");
        ((TextViewCell) cellInfo8).setValue("性别：");
        rowInfo8.addCellList(cellInfo8);
        //sex_info select
        DbTextViewCell sex = new DbTextViewCell();
        sex.setKey("sex");
        sex.setSelectTabName("sex_info");
        sex.setRemark("性别");
        rowInfo8.setType("center");
        rowInfo8.addCellList(sex);
        info.addTableRowInfo(rowInfo8);

        ModuleRowInfo rowInfo9 = new ModuleRowInfo();
        AbstractTableCell cellInfo9 = new TextViewCell();
        ((TextViewCell) cellInfo9).setGravity("right");
        ((TextViewCell) cellInfo9).setValue("年龄：");
        rowInfo9.addCellList(cellInfo9);
        AbstractTableCell age = new TextViewCell();
        age.setKey("age");
        rowInfo9.setType("center");
        rowInfo9.addCellList(age);
        info.addTableRowInfo(rowInfo9);

        ModuleRowInfo rowInfo10 = new ModuleRowInfo();
        AbstractTableCell cellInfo10 = new TextViewCell();
        ((TextViewCell) cellInfo10).setGravity("right");
        ((TextViewCell) cellInfo10).setValue("生日：");
        rowInfo10.addCellList(cellInfo10);
        AbstractTableCell birthday = new TextViewCell();
        birthday.setKey("birthday");
        rowInfo10.setType("center");
        rowInfo10.addCellList(birthday);
        info.addTableRowInfo(rowInfo10);

        ModuleRowInfo rowInfo11 = new ModuleRowInfo();
        AbstractTableCell cellInfo11 = new TextViewCell();
        ((TextViewCell) cellInfo11).setGravity("right");
        ((TextViewCell) cellInfo11).setValue("QQ：");
        rowInfo11.addCellList(cellInfo11);
        AbstractTableCell qq = new TextViewCell();
        qq.setKey("qq");
        rowInfo11.setType("bottom");
        rowInfo11.addCellList(qq);
        info.addTableRowInfo(rowInfo11);

        ModuleRowInfo rowInfo12 = new ModuleRowInfo();
        AbstractTableCell cellInfo12 = new TextViewCell();
        ((TextViewCell) cellInfo12).setGravity("right");
        ((TextViewCell) cellInfo12).setValue("关键联系人：");
        rowInfo12.addCellList(cellInfo12);
        AbstractTableCell contact2 = new TextViewCell();
        contact2.setKey("contact2");
        rowInfo12.setType("top");
        rowInfo12.addCellList(contact2);
        info.addTableRowInfo(rowInfo12);

        ModuleRowInfo rowInfo13 = new ModuleRowInfo();
        AbstractTableCell cellInfo13 = new TextViewCell();
        ((TextViewCell) cellInfo13).setGravity("right");
        ((TextViewCell) cellInfo13).setValue("联系人电话：");
        rowInfo13.addCellList(cellInfo13);
        AbstractTableCell contact2tel = new TextViewCell();
        contact2tel.setKey("contact2tel");
        rowInfo13.setType("center");
        rowInfo13.addCellList(contact2tel);
        info.addTableRowInfo(rowInfo13);

        ModuleRowInfo rowInfo14 = new ModuleRowInfo();
        AbstractTableCell cellInfo14 = new TextViewCell();
        ((TextViewCell) cellInfo14).setGravity("right");
        ((TextViewCell) cellInfo14).setValue("联系人职位：");
        rowInfo14.addCellList(cellInfo14);
        //联系人职位
        DbTextViewCell contact2postion = new DbTextViewCell();
        contact2postion.setKey("contact2postion");
        contact2postion.setSelectTabName("t_yy_config_info");
        contact2postion.setNameKey("cname");
        rowInfo14.setType("center");
        rowInfo14.addCellList(contact2postion);
        info.addTableRowInfo(rowInfo14);

        ModuleRowInfo rowInfo15 = new ModuleRowInfo();
        AbstractTableCell cellInfo15 = new TextViewCell();
        ((TextViewCell) cellInfo15).setGravity("right");
        ((TextViewCell) cellInfo15).setValue("联系人关系：");
        rowInfo15.addCellList(cellInfo15);
        DbTextViewCell contact2relation = new DbTextViewCell();
        contact2relation.setKey("contact2relation");
        contact2relation.setSelectTabName("t_yy_config_info");
        contact2relation.setNameKey("cname");
        rowInfo15.setType("bottom");
        rowInfo15.addCellList(contact2relation);
        info.addTableRowInfo(rowInfo15);

        ModuleRowInfo rowInfo16 = new ModuleRowInfo();
        AbstractTableCell cellInfo16 = new TextViewCell();
        ((TextViewCell) cellInfo16).setGravity("right");
        ((TextViewCell) cellInfo16).setValue("备注：");
        rowInfo16.addCellList(cellInfo16);
        AbstractTableCell remark = new TextViewCell();
        remark.setKey("remark");
        rowInfo16.setType("all");
        rowInfo16.addCellList(remark);
        info.addTableRowInfo(rowInfo16);

        // The two buttons get separate rows, btnRow and btnRow2, each spanning both columns.
        ModuleRowInfo btnRow = new ModuleRowInfo();
        ButtonCell smsBtn = new ButtonCell();
        smsBtn.setName("发送短信");
        smsBtn.setAction("bxtyy.ButtonOnClickToSms");
        smsBtn.setColSpan(2);
        btnRow.addCellList(smsBtn);
        info.addTableRowInfo(btnRow);

        ModuleRowInfo btnRow2 = new ModuleRowInfo();
        ButtonCell telBtn = new ButtonCell();
        telBtn.setName("拨打电话");
        telBtn.setAction("bxtyy.ButtonOnClickToTel");
        telBtn.setColSpan(2);
        btnRow2.addCellList(telBtn);
        info.addTableRowInfo(btnRow2);

        // The id cell is created as HiddenFormViewCell and cast to that type to set its key. The
        // cast cannot fail, for the same reason as the label casts above.
        ModuleRowInfo row_id = new ModuleRowInfo();
        AbstractTableCell cellInfo_id = new HiddenFormViewCell();
        ((HiddenFormViewCell) cellInfo_id).setKey("id");
        row_id.addCellList(cellInfo_id);
        info.addTableRowInfo(row_id);

        // Only DebugLog receives the form, under the label bxtyy_newpharmacy_detail.
        DebugLog.log("TEST", "新增药店详情(bxtyy_newpharmacy_detail)：" + JsonUtil.getJsonStrFromComplexObj(info));
    }

    // 测试
    private static void bxtyy_newpharmacy_detail_test() {
        // Builds a trial form titled 测试 (test). It nests a ShrinkableViewContainerCell with its
        // own columns and rows inside one outer row, between the name row and the contact rows.
        TableFormInfo info = new TableFormInfo();
        info.setNeedShowSubmitBtn(false);
        info.setNeedSyncAfterSubmit(false);
        info.setTitle("测试");

        TableColumnInfo titleColumnInfo = new TableColumnInfo();
        titleColumnInfo.setColumnNum(0);
        titleColumnInfo.setShrinkable(false);
        titleColumnInfo.setStretchable(false);
        info.addTableColumnInfo(titleColumnInfo);

        TableColumnInfo valueColumnInfo = new TableColumnInfo();
        valueColumnInfo.setColumnNum(1);
        valueColumnInfo.setShrinkable(true);
        valueColumnInfo.setStretchable(true);
        info.addTableColumnInfo(valueColumnInfo);

        ModuleRowInfo rowInfo = new ModuleRowInfo();
        AbstractTableCell cellInfo = new TextViewCell();
        ((TextViewCell) cellInfo).setGravity("right");
        ((TextViewCell) cellInfo).setValue("名称：");
        rowInfo.addCellList(cellInfo);
        AbstractTableCell cusname = new TextViewCell();
        cusname.setKey("cusname");
        rowInfo.setType("top");
        rowInfo.addCellList(cusname);
        info.addTableRowInfo(rowInfo);

        // rowInfo55 is the outer row that will carry the container as its single cell.
        ModuleRowInfo rowInfo55 = new ModuleRowInfo();
        // The container spans both outer columns and defines its own two columns below, so the
        // rows inside it lay out against those columns, not the form's.
        ShrinkableViewContainerCell container = new ShrinkableViewContainerCell();
        container.setColSpan(2);

        // The inner columns copy the outer pair: a fixed label column and a value column that can
        // shrink and stretch.
        TableColumnInfo titleColumnInfo1 = new TableColumnInfo();
        titleColumnInfo1.setColumnNum(0);
        titleColumnInfo1.setShrinkable(false);
        titleColumnInfo1.setStretchable(false);
        container.addColumn(titleColumnInfo1);

        TableColumnInfo valueColumnInfo1 = new TableColumnInfo();
        valueColumnInfo1.setColumnNum(1);
        valueColumnInfo1.setShrinkable(true);
        valueColumnInfo1.setStretchable(true);
        container.addColumn(valueColumnInfo1);

        // The container gets its own title, testasdf, separate from the form title.
        container.setTitle("testasdf");

        ModuleRowInfo rowInfo2 = new ModuleRowInfo();
        AbstractTableCell cellInfo2 = new TextViewCell();
        ((TextViewCell) cellInfo2).setGravity("right");
        ((TextViewCell) cellInfo2).setValue("行政区域：");
        rowInfo2.addCellList(cellInfo2);
        //行政区域
        TreeSelectViewCell area = new TreeSelectViewCell();
        area.setClickable(false);
        // This area tree uses model auth_area and sets no code value, while the other area trees
        // use auth_dept_m with t_auth_dept_m.
        area.setModel("auth_area");
        area.setName("行政区域");
        area.setKey("area");
        rowInfo2.setType("center");
        rowInfo2.addCellList(area);
        // The area and sales rows go into the container through addRow, not into the form, so they
        // appear inside it.
        container.addRow(rowInfo2);

        ModuleRowInfo rowInfo3 = new ModuleRowInfo();
        AbstractTableCell cellInfo3 = new TextViewCell();
        ((TextViewCell) cellInfo3).setGravity("right");
        ((TextViewCell) cellInfo3).setValue("消费能力(元)：");
        rowInfo3.addCellList(cellInfo3);
        AbstractTableCell saleslevel = new TextViewCell();
        saleslevel.setKey("saleslevel");
        rowInfo3.setType("bottom");
        rowInfo3.addCellList(saleslevel);
        container.addRow(rowInfo3);

        // The container is added to its row only after its rows are in place, and that row is then
        // added to the form.
        rowInfo55.addCellList(container);
        info.addTableRowInfo(rowInfo55);

        ModuleRowInfo rowInfo4 = new ModuleRowInfo();
        AbstractTableCell cellInfo4 = new TextViewCell();
        ((TextViewCell) cellInfo4).setGravity("right");
        ((TextViewCell) cellInfo4).setValue("联系人：");
        rowInfo4.addCellList(cellInfo4);
        AbstractTableCell contact = new TextViewCell();
        contact.setKey("contact");
        contact.setRemark("联系人");
        rowInfo4.setType("top");
        rowInfo4.addCellList(contact);
        info.addTableRowInfo(rowInfo4);

        ModuleRowInfo rowInfo5 = new ModuleRowInfo();
        AbstractTableCell cellInfo5 = new TextViewCell();
        ((TextViewCell) cellInfo5).setGravity("right");
        ((TextViewCell) cellInfo5).setValue("联系人地址：");
        rowInfo5.addCellList(cellInfo5);
        AbstractTableCell address = new TextViewCell();
        address.setKey("address");
        rowInfo5.setType("center");
        rowInfo5.addCellList(address);
        info.addTableRowInfo(rowInfo5);

        ModuleRowInfo rowInfo6 = new ModuleRowInfo();
        AbstractTableCell cellInfo6 = new TextViewCell();
        ((TextViewCell) cellInfo6).setGravity("right");
        ((TextViewCell) cellInfo6).setValue("主用号码：");
        rowInfo6.addCellList(cellInfo6);
        AbstractTableCell tel = new TextViewCell();
        tel.setKey("tel");
        tel.setRemark("主用号码");
        rowInfo6.setType("center");
        rowInfo6.addCellList(tel);
        info.addTableRowInfo(rowInfo6);

        ModuleRowInfo rowInfo7 = new ModuleRowInfo();
        AbstractTableCell cellInfo7 = new TextViewCell();
        ((TextViewCell) cellInfo7).setGravity("right");
        ((TextViewCell) cellInfo7).setValue("其它号码：");
        rowInfo7.addCellList(cellInfo7);
        AbstractTableCell tel2 = new TextViewCell();
        tel2.setKey("tel2");
        rowInfo7.setType("center");
        rowInfo7.addCellList(tel2);
        info.addTableRowInfo(rowInfo7);

        ModuleRowInfo rowInfo8 = new ModuleRowInfo();
        AbstractTableCell cellInfo8 = new TextViewCell();
        ((TextViewCell) cellInfo8).setGravity("right");
        ((TextViewCell) cellInfo8).setValue("性别：");
        rowInfo8.addCellList(cellInfo8);
        //sex_info select
        DbTextViewCell sex = new DbTextViewCell();
        sex.setKey("sex");
        sex.setSelectTabName("sex_info");
        sex.setRemark("性别");
        rowInfo8.setType("center");
        rowInfo8.addCellList(sex);
        info.addTableRowInfo(rowInfo8);

        // Both outputs use the label bxtyy_test.
        String jsonStr = JsonUtil.getJsonStrFromComplexObj(info);
        System.out.println("测试模块(bxtyy_test)：" + jsonStr);
        DebugLog.log("TEST", "测试模块(bxtyy_test)：" + jsonStr);
    }

    // Builds the table form configurations for the pharmacy detail, tab info and
    // visit screens, then logs them as JSON.


    private static void bxtyy_pharmacy_detail(){
        // Builds the read-only pharmacy detail form behind the pharmacy tab page. It shows the
        // pharmacy fields, then SMS, phone and modify buttons, and a hidden id. The form updates
        // from local data and names t_yy_customer_info.
        TableFormInfo tableInfo=new TableFormInfo();
        tableInfo.setNeedShowSubmitBtn(false); // 页 面 是 否 需 要 显 示 提 交 按 钮
        tableInfo.setUpdateType(UpdateType.UpdateFromLocal); // 本 地 本 版 更 新
        tableInfo.setNeedSyncAfterSubmit(false);//提 交表 单后不 需要 马上进
        //入同 步界面
        tableInfo.setTitle("客户详情"); //表 单标题
        tableInfo.setSyncTableName("t_yy_customer_info");
        TableColumnInfo tableColumnInfo=new TableColumnInfo();
        tableColumnInfo.setColumnNum(0);
        // 第 一 列 在 空 间 不 足 时 不 需 要 收 缩 , 因 为 一 般 都 是 纯 文 本 提 示
        tableColumnInfo.setShrinkable(false);
        // 第 一 列 在 空 间 不 足 时 不 需 要 拉 伸
        tableColumnInfo.setStretchable(false);
        TableColumnInfo tableColumnInfo2=new TableColumnInfo();
        tableColumnInfo2.setColumnNum(1);
        // 第 二 列 在 空 间 不 足 时 需 要 收 缩 , 因 为 有 时 会 有 长 文 本 的 输 入 框
        tableColumnInfo2.setShrinkable(true);
        // 第 二 列 在 空 间 有 多 余 时 可 以 拉 伸
        tableColumnInfo2.setStretchable(true);
        tableInfo.addTableColumnInfo(tableColumnInfo);
        tableInfo.addTableColumnInfo(tableColumnInfo2);

        ModuleRowInfo moduleRowInfo=new ModuleRowInfo();
        TextViewCell cell=new TextViewCell();
        cell.setGravity("right");
        cell.setValue("名称：");
        // Value cells are TextViewCell objects bound by key. A cell with a key shows record data,
        // while the label cell shows its fixed value.
        TextViewCell value=new TextViewCell();
        value.setKey("cusname");
        moduleRowInfo.setType("top");//位置方式
        moduleRowInfo.addCellList(cell);
        moduleRowInfo.addCellList(value);
        tableInfo.addTableRowInfo(moduleRowInfo);


        ModuleRowInfo moduleRowInfo2=new ModuleRowInfo();
        TextViewCell cell2=new TextViewCell();
        cell2.setGravity("right");
        cell2.setValue("行政区域：");
        TreeSelectViewCell value2=new TreeSelectViewCell();
        value2.setClickable(false);
        value2.setCodevalue("t_auth_dept_m");
        value2.setModel("auth_dept_m");
        value2.setName("行政区域");
        value2.setKey("area");
        moduleRowInfo2.setType("center");//位置方式
        moduleRowInfo2.addCellList(cell2);
        moduleRowInfo2.addCellList(value2);
        tableInfo.addTableRowInfo(moduleRowInfo2);

        ModuleRowInfo moduleRowInfo3=new ModuleRowInfo();
        TextViewCell cell3=new TextViewCell();
        cell3.setGravity("right");
        cell3.setValue("销售能力(元)：");
        TextViewCell value3=new TextViewCell();
        value3.setKey("saleslevel");
        moduleRowInfo3.setType("bottom");//位置方式
        moduleRowInfo3.addCellList(cell3);
        moduleRowInfo3.addCellList(value3);
        tableInfo.addTableRowInfo(moduleRowInfo3);

        ModuleRowInfo moduleRowInfo4=new ModuleRowInfo();
        TextViewCell cell4=new TextViewCell();
        cell4.setGravity("right");
        cell4.setValue("联系人：");
        TextViewCell value4=new TextViewCell();
        value4.setKey("contact");
        value4.setRemark("联系人");
        moduleRowInfo4.setType("top");//位置方式
        moduleRowInfo4.addCellList(cell4);
        moduleRowInfo4.addCellList(value4);
        tableInfo.addTableRowInfo(moduleRowInfo4);


        ModuleRowInfo moduleRowInfo5=new ModuleRowInfo();
        TextViewCell cell5=new TextViewCell();
        cell5.setGravity("right");
        cell5.setValue("联系人地址：");
        TextViewCell value5=new TextViewCell();
        value5.setKey("address");
        moduleRowInfo5.setType("center");//位置方式
        moduleRowInfo5.addCellList(cell5);
        moduleRowInfo5.addCellList(value5);
        tableInfo.addTableRowInfo(moduleRowInfo5);


        ModuleRowInfo moduleRowInfo6=new ModuleRowInfo();
        TextViewCell cell6=new TextViewCell();
        cell6.setGravity("right");
        cell6.setValue("主用号码：");
        TextViewCell value6=new TextViewCell();
        value6.setKey("tel");
        value6.setRemark("主用号码");
        moduleRowInfo6.setType("center");//位置方式
        moduleRowInfo6.addCellList(cell6);
        moduleRowInfo6.addCellList(value6);
        tableInfo.addTableRowInfo(moduleRowInfo6);


        ModuleRowInfo moduleRowInfo7=new ModuleRowInfo();
        TextViewCell cell7=new TextViewCell();
        cell7.setGravity("right");
        cell7.setValue("其它号码：");
        TextViewCell value7=new TextViewCell();
        value7.setKey("tel2");
        moduleRowInfo7.setType("center");//位置方式
        moduleRowInfo7.addCellList(cell7);
        moduleRowInfo7.addCellList(value7);
        tableInfo.addTableRowInfo(moduleRowInfo7);

        ModuleRowInfo moduleRowInfo8=new ModuleRowInfo();
        TextViewCell cell8=new TextViewCell();
        cell8.setGravity("right");
        cell8.setValue("性别：");
        DbTextViewCell value8=new DbTextViewCell();
        value8.setKey("sex");
        value8.setSelectTabName("sex_info");
        value8.setRemark("性别");
        moduleRowInfo8.setType("center");//位置方式
        moduleRowInfo8.addCellList(cell8);
        moduleRowInfo8.addCellList(value8);
        tableInfo.addTableRowInfo(moduleRowInfo8);

        ModuleRowInfo moduleRowInfo9=new ModuleRowInfo();
        TextViewCell cell9=new TextViewCell();
        cell9.setGravity("right");
        cell9.setValue("年龄：");
        TextViewCell value9=new TextViewCell();
        value9.setKey("age");
        moduleRowInfo9.setType("center");//位置方式
        moduleRowInfo9.addCellList(cell9);
        moduleRowInfo9.addCellList(value9);
        tableInfo.addTableRowInfo(moduleRowInfo9);

        ModuleRowInfo moduleRowInfo10=new ModuleRowInfo();
        TextViewCell cell10=new TextViewCell();
        cell10.setGravity("right");
        cell10.setValue("生日：");
        TextViewCell value10=new TextViewCell();
        value10.setKey("birthday");
        moduleRowInfo10.setType("center");//位置方式
        moduleRowInfo10.addCellList(cell10);
        moduleRowInfo10.addCellList(value10);
        tableInfo.addTableRowInfo(moduleRowInfo10);

        ModuleRowInfo moduleRowInfo11=new ModuleRowInfo();
        TextViewCell cell11=new TextViewCell();
        cell11.setGravity("right");
        cell11.setValue("QQ：");
        TextViewCell value11=new TextViewCell();
        value11.setKey("qq");
        moduleRowInfo11.setType("bottom");//位置方式
        moduleRowInfo11.addCellList(cell11);
        moduleRowInfo11.addCellList(value11);
        tableInfo.addTableRowInfo(moduleRowInfo11);

        ModuleRowInfo moduleRowInfo12=new ModuleRowInfo();
        TextViewCell cell12=new TextViewCell();
        cell12.setGravity("right");
        cell12.setValue("关键联系人：");
        TextViewCell value12=new TextViewCell();
        value12.setKey("contact2");
        moduleRowInfo12.setType("top");//位置方式
        moduleRowInfo12.addCellList(cell12);
        moduleRowInfo12.addCellList(value12);
        tableInfo.addTableRowInfo(moduleRowInfo12);

        ModuleRowInfo moduleRowInfo13=new ModuleRowInfo();
        TextViewCell cell13=new TextViewCell();
        cell13.setGravity("right");
        cell13.setValue("联系人电话：");
        TextViewCell value13=new TextViewCell();
        value13.setKey("contact2tel");
        moduleRowInfo13.setType("center");//位置方式
        moduleRowInfo13.addCellList(cell13);
        moduleRowInfo13.addCellList(value13);
        tableInfo.addTableRowInfo(moduleRowInfo13);

        ModuleRowInfo moduleRowInfo14=new ModuleRowInfo();
        TextViewCell cell14=new TextViewCell();
        cell14.setGravity("right");
        cell14.setValue("联系人职位：");
        DbTextViewCell value14=new DbTextViewCell();
        value14.setKey("contact2postion");
        value14.setSelectTabName("t_yy_config_info");
        value14.setNameKey("cname");
        moduleRowInfo14.setType("center");//位置方式
        moduleRowInfo14.addCellList(cell14);
        moduleRowInfo14.addCellList(value14);
        tableInfo.addTableRowInfo(moduleRowInfo14);

        ModuleRowInfo moduleRowInfo15=new ModuleRowInfo();
        TextViewCell cell15=new TextViewCell();
        cell15.setGravity("right");
        cell15.setValue("联系人关系：");
        DbTextViewCell value15=new DbTextViewCell();
        value15.setKey("contact2relation");
        value15.setSelectTabName("t_yy_config_info");
        value15.setNameKey("cname");
        moduleRowInfo15.setType("bottom");//位置方式
        moduleRowInfo15.addCellList(cell15);
        moduleRowInfo15.addCellList(value15);
        tableInfo.addTableRowInfo(moduleRowInfo15);

        ModuleRowInfo moduleRowInfo16=new ModuleRowInfo();
        TextViewCell cell16=new TextViewCell();
        cell16.setGravity("right");
        cell16.setValue("备注：");
        TextViewCell value16=new TextViewCell();
        value16.setKey("remark");
        moduleRowInfo16.setType("all");//位置方式
        moduleRowInfo16.addCellList(cell16);
        moduleRowInfo16.addCellList(value16);
        tableInfo.addTableRowInfo(moduleRowInfo16);

        ModuleRowInfo moduleRowInfo17=new ModuleRowInfo();
        // The SMS and phone buttons follow the detail-form pattern: bxtyy. actions spanning both
        // columns.
        ButtonCell buttonCell=new ButtonCell();
        buttonCell.setName("发送短信");
        buttonCell.setAction("bxtyy.ButtonOnClickToSms");
        buttonCell.setColSpan(2);
        moduleRowInfo17.addCellList(buttonCell);
        tableInfo.addTableRowInfo(moduleRowInfo17);

        ModuleRowInfo moduleRowInfo18=new ModuleRowInfo();
        ButtonCell buttonCell2=new ButtonCell();
        buttonCell2.setName("拨打电话");
        buttonCell2.setAction("bxtyy.ButtonOnClickToTel");
        buttonCell2.setColSpan(2);
        moduleRowInfo18.addCellList(buttonCell2);
        tableInfo.addTableRowInfo(moduleRowInfo18);

        ModuleRowInfo moduleRowInfo19=new ModuleRowInfo();
        // The modify button submits id and opens bxtyy_pharmacy_modify, the code
        // bxtyy_modifyPharmacy keeps in its code variable.
        ButtonCell buttonCell3=new ButtonCell();
        buttonCell3.setName("修改信息");
        buttonCell3.addSubmitKey("id");
        buttonCell3.setColSpan(2);
        buttonCell3.setFeatureCode("bxtyy_pharmacy_modify");
        buttonCell3.setConfigureCode("bxtyy_pharmacy_modify");
        moduleRowInfo19.addCellList(buttonCell3);
        tableInfo.addTableRowInfo(moduleRowInfo19);


        ModuleRowInfo moduleRowInfo20=new ModuleRowInfo();
        // The hidden id row supplies the id the modify button submits.
        HiddenFormViewCell hiddenFormViewCell=new HiddenFormViewCell();
        hiddenFormViewCell.setKey("id");
        moduleRowInfo20.addCellList(hiddenFormViewCell);
        tableInfo.addTableRowInfo(moduleRowInfo20);

        // The label is prepended to the same string before logging, and only DebugLog receives it.
        String jsonString= JsonUtil.getJsonStrFromComplexObj(tableInfo);
        jsonString="药店详情(bxtyy_pharmacy_detail)："+jsonString;
        DebugLog.log("TEST",jsonString);

    }

    /**
     * Builds the pharmacy tab page. It has the same six tabs as the medical-institution tab page,
     * except that the default tab opens bxtyy_pharmacy_detail.
     */
    private static void bxtyy_pharmacy_tabinfo(){
        TableFormInfo tableInfo=new TableFormInfo();
        tableInfo.setNeedShowSubmitBtn(false); // 页 面 是 否 需 要 显 示 提 交 按 钮
        tableInfo.setNeedSyncAfterSubmit(false);//提 交表 单后不 需要 马上进
        tableInfo.setTitle("药店信息"); //表 单标题
        TableColumnInfo tableColumnInfo=new TableColumnInfo();
        tableColumnInfo.setColumnNum(0);
        tableColumnInfo.setShrinkable(true);
        tableColumnInfo.setStretchable(true);

        tableInfo.addTableColumnInfo(tableColumnInfo);

        ModuleRowInfo moduleRowInfo=new ModuleRowInfo();
        // One TabGroupViewCell holds all items and is placed in the single row of a one-column
        // form.
        TabGroupViewCell tabGroupViewCell=new TabGroupViewCell();

        TabItemViewInfo tabItemViewInfo=new TabItemViewInfo();
        // The default tab is the pharmacy detail form, shown as a TableViewFragment and given the
        // record's id.
        tabItemViewInfo.setDefault(true);
        tabItemViewInfo.setFragmentType(FragmentType.TableViewFragment);
        tabItemViewInfo.setConfigCode("bxtyy_pharmacy_detail");
        tabItemViewInfo.setFeatureCode("bxtyy_pharmacy_detail");
        tabItemViewInfo.setValue("客户");
        tabItemViewInfo.addDeliverKey("id");
        tabGroupViewCell.addItem(tabItemViewInfo);

        TabItemViewInfo tabItemViewInfo2=new TabItemViewInfo();
        tabItemViewInfo2.setFragmentType(FragmentType.QueryLocalViewFragment);
        tabItemViewInfo2.setConfigCode("bxtyy_customervisit_query");
        tabItemViewInfo2.setFeatureCode("bxtyy_customervisit_query");
        tabItemViewInfo2.setValue("拜访");
        tabItemViewInfo2.addDeliverKey("id");
        tabGroupViewCell.addItem(tabItemViewInfo2);

        TabItemViewInfo tabItemViewInfo3=new TabItemViewInfo();
        tabItemViewInfo3.setFragmentType(FragmentType.QueryLocalViewFragment);
        tabItemViewInfo3.setConfigCode("bxtyy_customerchild_query");
        tabItemViewInfo3.setFeatureCode("bxtyy_customerchild_query");
        tabItemViewInfo3.setValue("下级");
        tabItemViewInfo3.addDeliverKey("id");
        tabGroupViewCell.addItem(tabItemViewInfo3);

        TabItemViewInfo tabItemViewInfo4=new TabItemViewInfo();
        tabItemViewInfo4.setFragmentType(FragmentType.QueryLocalViewFragment);
        tabItemViewInfo4.setConfigCode("bxtyy_customersale_query");
        tabItemViewInfo4.setFeatureCode("bxtyy_customersale_query");
        tabItemViewInfo4.setValue("销售");
        tabItemViewInfo4.addDeliverKey("id");
        tabGroupViewCell.addItem(tabItemViewInfo4);

        TabItemViewInfo tabItemViewInfo5=new TabItemViewInfo();
        tabItemViewInfo5.setFragmentType(FragmentType.QueryLocalViewFragment);
        tabItemViewInfo5.setConfigCode("bxtyy_customerworkorder_query");
        tabItemViewInfo5.setFeatureCode("bxtyy_customerworkorder_query");
        tabItemViewInfo5.setValue("工单");
        tabItemViewInfo5.addDeliverKey("id");
        tabGroupViewCell.addItem(tabItemViewInfo5);

        TabItemViewInfo tabItemViewInfo6=new TabItemViewInfo();
        tabItemViewInfo6.setFragmentType(FragmentType.QueryLocalViewFragment);
        tabItemViewInfo6.setConfigCode("bxtyy_family_members_query");
        tabItemViewInfo6.setFeatureCode("bxtyy_family_members_query");
        tabItemViewInfo6.setValue("家属");
        tabItemViewInfo6.addDeliverKey("id");
        tabGroupViewCell.addItem(tabItemViewInfo6);


        moduleRowInfo.addCellList(tabGroupViewCell);
        tableInfo.addTableRowInfo(moduleRowInfo);


        // The label is prepended and the same text is printed and logged under TEST.
        String jsonString= JsonUtil.getJsonStrFromComplexObj(tableInfo);
        jsonString="药店信息Tab页（bxtyy_pharmacy_tabinfo）："+jsonString;
        System.out.println(jsonString);
        DebugLog.log("TEST",jsonString);

    }

    /**
     * Builds the pharmacy visit form. It has the same rows as the medical-institution visit form,
     * except that the customer picker offers pharmacies. It submits to t_yy_visit with model
     * yy_visit and sync way 2.
     */
    private static void bxtyy_pharmacy_visit(){
        TableFormInfo tableInfo=new TableFormInfo();
        tableInfo.setNeedShowSubmitBtn(true); // 页 面 是 否 需 要 显 示 提 交 按 钮
        tableInfo.setModel("yy_visit");
        // The sync way and table match the institution visit form, so both visit forms write to
        // the same table.
        tableInfo.setSyncWay(2);
        tableInfo.setSyncTableName("t_yy_visit"); // 要 同 步 的 表 名
        tableInfo.setTitle("药店拜访"); //表 单标题
        TableColumnInfo tableColumnInfo=new TableColumnInfo();
        tableColumnInfo.setColumnNum(0);
        // 第 一 列 在 空 间 不 足 时 不 需 要 收 缩 , 因 为 一 般 都 是 纯 文 本 提 示
        tableColumnInfo.setShrinkable(false);
        // 第 一 列 在 空 间 不 足 时 不 需 要 拉 伸
        tableColumnInfo.setStretchable(false);
        TableColumnInfo tableColumnInfo2=new TableColumnInfo();
        tableColumnInfo2.setColumnNum(1);
        // 第 二 列 在 空 间 不 足 时 需 要 收 缩 , 因 为 有 时 会 有 长 文 本 的 输 入 框
        tableColumnInfo2.setShrinkable(true);
        // 第 二 列 在 空 间 有 多 余 时 可 以 拉 伸
        tableColumnInfo2.setStretchable(true);
        tableInfo.addTableColumnInfo(tableColumnInfo);
        tableInfo.addTableColumnInfo(tableColumnInfo2);

        ModuleRowInfo moduleRowInfo2=new ModuleRowInfo();
        TextViewCell cell2=new TextViewCell();
        cell2.setGravity("right");
        cell2.setValue("客户：");
        //客户
        SelectWithSqlViewCell value2=new SelectWithSqlViewCell();
        value2.setKey("cusid");
        value2.setSelectTabName("t_yy_customer_info");
        value2.setNameKey("cusname");
        value2.setName("客户");
        // The SQL keeps rows with cusType = 2, the value the pharmacy add form stores.
        value2.setSql("select * from t_yy_customer_info where cusType = 2 and 1 = 1");
        moduleRowInfo2.setType("top");//位置方式
        moduleRowInfo2.addCellList(cell2);
        moduleRowInfo2.addCellList(value2);
        tableInfo.addTableRowInfo(moduleRowInfo2);

        //拜访时间
        TextViewCell cell3=new TextViewCell();
        cell3.setValue("拜访时间:");
        cell3.setGravity("right");
        ModuleRowInfo moduleRowInfo3=new ModuleRowInfo();
        // Start and end are required date-and-time pickers. Missing either one counts against the
        // mustSubmit rule of that cell.
        DateAndTimeViewCell value3=new  DateAndTimeViewCell();
        value3.setKey("vtime");
        value3.setMustSubmit(true);
        value3.setCheckinfo("点击选择");
        moduleRowInfo3.setType("center");//位置方式
        moduleRowInfo3.addCellList(cell3);
        moduleRowInfo3.addCellList(value3);
        tableInfo.addTableRowInfo(moduleRowInfo3);

        //结束时间
        TextViewCell cell4=new TextViewCell();
        cell4.setValue("结束时间:");
        cell4.setGravity("right");
        ModuleRowInfo moduleRowInfo4=new ModuleRowInfo();
        DateAndTimeViewCell value4=new  DateAndTimeViewCell();
        value4.setKey("etime");
        value4.setMustSubmit(true);
        value4.setCheckinfo("点击选择");
        moduleRowInfo4.setType("center");//位置方式
        moduleRowInfo4.addCellList(cell4);
        moduleRowInfo4.addCellList(value4);
        tableInfo.addTableRowInfo(moduleRowInfo4);

        //拜访方式
        ModuleRowInfo moduleRowInfo5=new ModuleRowInfo();
        TextViewCell cell5=new TextViewCell();
        cell5.setValue("拜访方式:");
        cell5.setGravity("right");
        // The visit type reads bxtyy_visittype_info, the same table as in the institution visit
        // form.
        SelectViewCell value5=new SelectViewCell();
        value5.setKey("vtype");
        value5.setName("拜访方式");
        value5.setSelectTabName("bxtyy_visittype_info");
        moduleRowInfo5.setType("center");//位置方式
        moduleRowInfo5.addCellList(cell5);
        moduleRowInfo5.addCellList(value5);
        tableInfo.addTableRowInfo(moduleRowInfo5);

        //拜访目的
        ModuleRowInfo moduleRowInfo6=new ModuleRowInfo();
        TextViewCell cell6=new TextViewCell();
        cell6.setGravity("right");
        cell6.setValue("拜访目的:");
        SelectWithSqlViewCell value6=new SelectWithSqlViewCell();
        value6.setKey("vpurpose");
        value6.setSelectTabName("t_yy_config_info");
        value6.setNameKey("cname");
        value6.setName("拜访目的");
        value6.setSql("select * from t_yy_config_info where ctype = 'BFMD' and 1 = 1");
        moduleRowInfo6.setType("center");//位置方式
        moduleRowInfo6.addCellList(cell6);
        moduleRowInfo6.addCellList(value6);
        tableInfo.addTableRowInfo(moduleRowInfo6);

        //结款金额统计
        ModuleRowInfo moduleRowInfo8=new ModuleRowInfo();
        TextViewCell cell8=new TextViewCell();
        cell8.setGravity("right");
        cell8.setValue("结款金额统计:");
        EditViewCell value7=new EditViewCell();
        value7.setKey("payment");
        moduleRowInfo8.setType("center");//位置方式
        moduleRowInfo8.addCellList(cell8);
        moduleRowInfo8.addCellList(value7);
        tableInfo.addTableRowInfo(moduleRowInfo8);

        //拜访结果
        ModuleRowInfo moduleRowInfo9=new ModuleRowInfo();
        TextViewCell cell9=new TextViewCell();
        cell9.setGravity("right");
        cell9.setValue("拜访结果:");
        EditViewCell value8=new EditViewCell();
        value8.setKey("result");
        moduleRowInfo9.setType("center");//位置方式
        moduleRowInfo9.addCellList(cell9);
        moduleRowInfo9.addCellList(value8);
        tableInfo.addTableRowInfo(moduleRowInfo9);

        //配送礼物
        ModuleRowInfo moduleRowInfo10=new ModuleRowInfo();
        TextViewCell cell10=new TextViewCell();
        cell10.setGravity("right");
        cell10.setValue("配送礼物:");
        EditViewCell value10=new EditViewCell();
        value10.setKey("distriGift");

        moduleRowInfo10.setType("bottom");//位置方式
        moduleRowInfo10.addCellList(cell10);
        moduleRowInfo10.addCellList(value10);
        tableInfo.addTableRowInfo(moduleRowInfo10);

        //拍照
        ModuleRowInfo moduleRowInfo11=new ModuleRowInfo();
        // The photo cell spans both columns and stores under imgId.
        TakeImgsViewCell takeImgsViewCell=new TakeImgsViewCell();
        takeImgsViewCell.setKey("imgId");
        takeImgsViewCell.setColSpan(2);
        moduleRowInfo11.addCellList(takeImgsViewCell);
        tableInfo.addTableRowInfo(moduleRowInfo11);

        //下次拜访提醒
        ModuleRowInfo moduleRowInfo12=new ModuleRowInfo();
        // The reminder cell spans both columns and has only a label.
        RemindCell cell12=new RemindCell();
        cell12.setColSpan(2);
        cell12.setLabel("下次拜访提醒:");
        moduleRowInfo12.addCellList(cell12);
        tableInfo.addTableRowInfo(moduleRowInfo12);

        // The label is prepended, then the text is printed and logged under TEST.
        String jsonString= JsonUtil.getJsonStrFromComplexObj(tableInfo);
        jsonString="药店拜访(bxtyy_pharmacy_visit)："+jsonString;
        System.out.println(jsonString);
        DebugLog.log("TEST",jsonString);

    }



    /***
     * bxtyy_consumer_query
     * 消费者查询
     * tab模块
     */
    private static void bxtyy_queryConsumer() {
        // Builds the consumer list. Its SQL keeps custype '1' rows whose cusname is LIKE the typed
        // text. A fast edit filter supplies that text, and a hidden filter fixes cusType to "1".
        // Each entry shows customer and contact name and opens the consumer tab page.
        ViewFrame frame = new ViewFrame();

        frame.setTitle("消费者查询");
        frame.setModel("t_yy_customer_info");
        // The LIKE token cusname_VALUE pairs with the fast filter key cusname below. The custype
        // test is written into the SQL, not taken from a token.
        frame.setQuerySql("select * from t_yy_customer_info where custype = '1' and cusname like 'cusname_VALUE'");

        //输入查询
        FastEditViewFilterForm localWhereFilterForm = new FastEditViewFilterForm();
        // The fast edit filter is keyed cusname and typed type_localquery, as in every searchable
        // list here.
        localWhereFilterForm.setCaption("输入客户名称查询");
        localWhereFilterForm.setKey("cusname");
        localWhereFilterForm.setFilterType("type_localquery");
        frame.addFilterForm(localWhereFilterForm);

        // This hidden filter sets no key and instead carries the fixed value "1", unlike the
        // child-customer query, whose hidden filter takes its value from the delivered id.
        HiddenFilterForm filterForm = new HiddenFilterForm();
        FilterCondition condition = new FilterCondition();
        condition.setName("cusType");
        condition.setOperation(FilterOperation.EQUAL);
        // "1" is the cusType the consumer add form stores, so the filter and the SQL both select
        // consumers.
        condition.setValue("1");
        filterForm.setCondition(condition);

        frame.addFilterForm(filterForm);

        // 设置输出的表单
        ListViewForm listViewForm = new ListViewForm();
        List<Row> rowList = new ArrayList<>();

        // row and column are reassigned for the second line, so the first Row, already in the
        // list, keeps its own column.
        Row row = new Row();
        TextViewColumn column = new TextViewColumn();
        column.setCaption("客户名称：");
        column.setKey("cusname");
        row.addColumns(column);
        rowList.add(row);

        row = new Row();
        column = new TextViewColumn();
        column.setCaption("联系人名称：");
        column.setKey("contact");
        row.addColumns(column);
        rowList.add(row);

        listViewForm.setRows(rowList);
        // A click opens bxtyy_consumer_tabinfo, the tab page whose tabs receive the clicked
        // record's id.
        listViewForm.setFeatureCode("bxtyy_consumer_tabinfo");
        listViewForm.setConfigureCode("bxtyy_consumer_tabinfo");
        listViewForm.setTitle("消费者信息");

        // setOnClick(true) turns on clicks for list entries. The no-visit employee list sets false
        // instead.
        listViewForm.setOnClick(true);


        frame.setListViewForm(listViewForm);

        // Both outputs use the label bxtyy_consumer_query.
        String jsonStr = JsonUtil.getJsonStrFromComplexObj(frame);
        //测试消费者查询模块模板
        System.out.println("消费者查询模块(bxtyy_consumer_query)：" + jsonStr);
        DebugLog.log("TEST", "消费者查询模块(bxtyy_consumer_query)：" + jsonStr);
    }
    
    /***
     * bxtyy_customerchild_query
     * 下级客户查询
     */
    private static void bxtyy_queryCustomerchild() {
        // Builds the list of subordinate customers. Its SQL matches parentid against the delivered
        // id and cusname against the typed text. A click on an entry opens bxtyy_consumer_detail.
        // The list sets no frame title and no list title.
        ViewFrame frame = new ViewFrame();

        frame.setModel("t_yy_customer_info");
        // Two tokens appear here: parentid_VALUE pairs with the hidden filter's condition name,
        // and cusname_VALUE pairs with the fast filter key.
        frame.setQuerySql("select * from t_yy_customer_info where parentid = 'parentid_VALUE' and cusname like 'cusname_VALUE'");

        //输入查询
        FastEditViewFilterForm localWhereFilterForm = new FastEditViewFilterForm();
        localWhereFilterForm.setCaption("输入客户名称查询");
        localWhereFilterForm.setKey("cusname");
        localWhereFilterForm.setFilterType("type_localquery");
        frame.addFilterForm(localWhereFilterForm);

        // The hidden filter reads key id from the tab page and compares it with parentid. For an
        // institution with id 7 the list shows customers whose parentid is 7, which the consumer
        // add form sets through its parent picker.
        HiddenFilterForm filterForm = new HiddenFilterForm();
        filterForm.setKey("id");

        FilterCondition condition = new FilterCondition();
        condition.setName("parentid");
        condition.setOperation(FilterOperation.EQUAL);

        filterForm.setCondition(condition);

        frame.addFilterForm(filterForm);

        // 设置输出的表单
        ListViewForm listViewForm = new ListViewForm();
        List<Row> rowList = new ArrayList<>();

        Row row = new Row();
        TextViewColumn column = new TextViewColumn();
        column.setCaption("客户名称：");
        column.setKey("cusname");
        row.addColumns(column);
        rowList.add(row);

        row = new Row();
        column = new TextViewColumn();
        column.setCaption("联系人名称：");
        column.setKey("contact");
        row.addColumns(column);
        rowList.add(row);

        listViewForm.setRows(rowList);
        // A click goes straight to the consumer detail form rather than a tab page.
        listViewForm.setFeatureCode("bxtyy_consumer_detail");
        listViewForm.setConfigureCode("bxtyy_consumer_detail");


        listViewForm.setOnClick(true);


        frame.setListViewForm(listViewForm);

        String jsonStr = JsonUtil.getJsonStrFromComplexObj(frame);
        //测试下级客户查询模块模板
        System.out.println("下级客户查询模块(bxtyy_customerchild_query)：" + jsonStr);
        DebugLog.log("TEST", "下级客户查询模块(bxtyy_customerchild_query)：" + jsonStr);
    }

    /***
     * bxtyy_medicinestructure_query
     * 医疗机构查询
     * tab模块
     */
    private static void bxtyy_queryMedicineStructure() {
        // Builds the medical-institution list. Its SQL keeps custype '3' rows and matches cusname.
        // A hidden filter with the fixed value "3" is applied as well, and a click opens the
        // institution tab page.
        ViewFrame frame = new ViewFrame();

        frame.setTitle("医疗机构查询");
        frame.setModel("t_yy_customer_info");
        // The custype '3' test is written into the SQL, and the hidden condition below repeats it
        // with value "3".
        frame.setQuerySql("select * from t_yy_customer_info where custype = '3' and cusname like 'cusname_VALUE'");

        //输入查询
        FastEditViewFilterForm localWhereFilterForm = new FastEditViewFilterForm();
        localWhereFilterForm.setCaption("输入客户名称查询");
        localWhereFilterForm.setKey("cusname");
        localWhereFilterForm.setFilterType("type_localquery");
        frame.addFilterForm(localWhereFilterForm);

        // This hidden filter compares custype, lowercase, where the consumer query compares
        // cusType. Each name is kept as it is.
        HiddenFilterForm filterForm = new HiddenFilterForm();
        FilterCondition condition = new FilterCondition();
        condition.setName("custype");
        condition.setOperation(FilterOperation.EQUAL);
        condition.setValue("3");
        filterForm.setCondition(condition);

        frame.addFilterForm(filterForm);

        // 设置输出的表单
        ListViewForm listViewForm = new ListViewForm();
        List<Row> rowList = new ArrayList<>();

        Row row = new Row();
        TextViewColumn column = new TextViewColumn();
        column.setCaption("客户名称：");
        column.setKey("cusname");
        row.addColumns(column);
        rowList.add(row);

        row = new Row();
        column = new TextViewColumn();
        column.setCaption("联系人名称：");
        column.setKey("contact");
        row.addColumns(column);
        rowList.add(row);

        listViewForm.setRows(rowList);
        // A click opens bxtyy_medicinestructure_tabinfo, whose tabs receive the record id.
        listViewForm.setFeatureCode("bxtyy_medicinestructure_tabinfo");
        listViewForm.setConfigureCode("bxtyy_medicinestructure_tabinfo");
        listViewForm.setTitle("医疗机构信息");

        listViewForm.setOnClick(true);


        frame.setListViewForm(listViewForm);

        String jsonStr = JsonUtil.getJsonStrFromComplexObj(frame);
        //测试医疗机构查询模块模板
        System.out.println("医疗机构查询模块(bxtyy_medicinestructure_query)：" + jsonStr);
        DebugLog.log("TEST", "医疗机构查询模块(bxtyy_medicinestructure_query)：" + jsonStr);
    }

    /***
     * bxtyy_customersnum_statisticquery
     * 业务客户数量分类统计查询
     */
    private static void bxtyy_queryCustomerNumStatistic() {
        // Builds the query for customer counts by type. It is a FragmentShowViewFrame on model
        // yy_customer_report_info, whose result fragment is the chart logged as
        // bxtyy_customersnum_statisticshow.
        FragmentShowViewFrame frame = new FragmentShowViewFrame();

        // The statistics queries set a model and no SQL or filters. Each names its own report
        // model.
        frame.setModel("yy_customer_report_info");

        // The result is shown as a StatisticFragment whose feature and configure codes both name
        // the chart builder's label.
        ResultShowFragmentInfo resultShowFragmentInfo = new ResultShowFragmentInfo();
        resultShowFragmentInfo.setFragmentType(FragmentType.StatisticFragment);
        resultShowFragmentInfo.setFeatureCode("bxtyy_customersnum_statisticshow");
        resultShowFragmentInfo.setConfigCode("bxtyy_customersnum_statisticshow");
        frame.setResultShowInfo(resultShowFragmentInfo);

        // Both outputs use the label bxtyy_customersnum_statisticquery, the code the matching
        // entry fragment points to.
        String jsonStr = JsonUtil.getJsonStrFromComplexObj(frame);
        //测试统计查询模板
        System.out.println("业务客户数量分类统计模块(bxtyy_customersnum_statisticquery):" + jsonStr);
        DebugLog.log("TEST", "业务客户数量分类统计模块(bxtyy_customersnum_statisticquery)：" + jsonStr);
    }

    /***
     * bxtyy_employeenum_statisticbyareaquery
     * 区域员工数量分类统计查询
     */
    private static void bxtyy_queryEmployeeNumStatisticByArea() {
        // Builds the query for employee counts by area on model yy_area_employee_info. Its result
        // is the chart bxtyy_employeenum_statisticbyareashow.
        FragmentShowViewFrame frame = new FragmentShowViewFrame();

        frame.setModel("yy_area_employee_info");

        ResultShowFragmentInfo resultShowFragmentInfo = new ResultShowFragmentInfo();
        resultShowFragmentInfo.setFragmentType(FragmentType.StatisticFragment);
        resultShowFragmentInfo.setFeatureCode("bxtyy_employeenum_statisticbyareashow");
        resultShowFragmentInfo.setConfigCode("bxtyy_employeenum_statisticbyareashow");
        frame.setResultShowInfo(resultShowFragmentInfo);

        String jsonStr = JsonUtil.getJsonStrFromComplexObj(frame);
        //测试统计查询模板
        System.out.println("区域员工数量分类统计查询模块(bxtyy_employeenum_statisticbyareaquery):" + jsonStr);
        DebugLog.log("TEST", "区域员工数量分类统计查询模块(bxtyy_employeenum_statisticbyareaquery)：" + jsonStr);
    }

    /***
     * bxtyy_customersnum_statisticbyareaquery
     * 区域客户数量分类统计查询
     */
    private static void bxtyy_queryCustomerNumStatisticByArea() {
        // Builds the query for customer counts by area on model yy_area_customer_info. Its result
        // is the chart bxtyy_customersnum_statisticbyareashow.
        FragmentShowViewFrame frame = new FragmentShowViewFrame();

        frame.setModel("yy_area_customer_info");

        ResultShowFragmentInfo resultShowFragmentInfo = new ResultShowFragmentInfo();
        resultShowFragmentInfo.setFragmentType(FragmentType.StatisticFragment);
        resultShowFragmentInfo.setFeatureCode("bxtyy_customersnum_statisticbyareashow");
        resultShowFragmentInfo.setConfigCode("bxtyy_customersnum_statisticbyareashow");
        frame.setResultShowInfo(resultShowFragmentInfo);

        String jsonStr = JsonUtil.getJsonStrFromComplexObj(frame);
        //测试统计查询模板
        System.out.println("区域客户数量分类统计查询模块(bxtyy_customersnum_statisticbyareaquery):" + jsonStr);
        DebugLog.log("TEST", "区域客户数量分类统计查询模块(bxtyy_customersnum_statisticbyareaquery)：" + jsonStr);
    }

    /***
     * bxtyy_consumersale_querybyday
     * 销售记录列表
     */
    private static void bxtyy_queryCustomerSaleByDay() {
        // Builds the consumer sales list for one day. It uses model yy_consumer_sales_info with no
        // SQL, a hidden filter comparing datatime with the value under key datatime, and entries
        // showing product and sale time that open the by-day sales detail.
        ViewFrame frame = new ViewFrame();

        // The trailing note names the code this list is logged under,
        // bxtyy_consumersale_querybyday.
        frame.setTitle("销售记录列表");//消费者当日销售记录列表模块(bxtyy_consumersale_querybyday)
        frame.setModel("yy_consumer_sales_info");

        // The hidden filter reads key datatime rather than id, so the date comes from whatever
        // screen passes datatime.
        HiddenFilterForm filterForm = new HiddenFilterForm();
        filterForm.setKey("datatime");

        FilterCondition condition = new FilterCondition();
        condition.setName("datatime");
        condition.setOperation(FilterOperation.EQUAL);

        filterForm.setCondition(condition);

        frame.addFilterForm(filterForm);

        ListViewForm listViewForm = new ListViewForm();
        List<Row> rowList = new ArrayList<>();

        Row row = new Row();
        // The product column reads productid against t_store_product_info without a name key, in
        // the same way as the product cells in the forms.
        DbTextViewColumn column = new DbTextViewColumn();
        column.setCaption("销售产品：");
        column.setKey("productid");
        column.setSelectTabName("t_store_product_info");
        row.addColumns(column);
        rowList.add(row);

        row = new Row();
        TextViewColumn column2 = new TextViewColumn();
        column2.setCaption("销售时间：");
        column2.setKey("salesdate");
        row.addColumns(column2);
        rowList.add(row);

        listViewForm.setRows(rowList);
        // A click opens bxtyy_customersalebyday_detail, which the pharmacy and institution by-day
        // lists also use.
        listViewForm.setFeatureCode("bxtyy_customersalebyday_detail");
        listViewForm.setConfigureCode("bxtyy_customersalebyday_detail");
        listViewForm.setTitle("销售记录明细");

        listViewForm.setOnClick(true);

        frame.setListViewForm(listViewForm);

        String jsonStr = JsonUtil.getJsonStrFromComplexObj(frame);
        //测试查询模板
        System.out.println("消费者当日销售记录列表模块(bxtyy_consumersale_querybyday):" + jsonStr);
        DebugLog.log("TEST", "消费者当日销售记录列表模块(bxtyy_consumersale_querybyday)：" + jsonStr);

    }

    /***
     * bxtyy_customersale_query
     * 客户销售记录查询
     */
    private static void bxtyy_queryCustomerSale() {
        // Builds the sales list for one customer. The query selects the customer's t_yy_sales
        // rows, newest first, and a click opens the sales detail.
        ViewFrame frame = new ViewFrame();

        frame.setModel("t_yy_sales");
        // The query subtracts julianday(datatime) from julianday('now'), both scaled by 86400, so
        // limits is the age of the row in seconds. For example, a row from one hour ago gives 3600
        // and one from yesterday gives 86400, and ascending order puts the hour-old row first.
        // cusid_VALUE pairs with the hidden condition name.
        frame.setQuerySql("select *,(julianday('now')*86400 -julianday(datatime)*86400) as limits from t_yy_sales where cusid = 'cusid_VALUE' order by limits asc");

        HiddenFilterForm filterForm = new HiddenFilterForm();
        // The hidden filter takes the delivered id and compares it with cusid, so only this
        // customer's sales match.
        filterForm.setKey("id");

        FilterCondition condition = new FilterCondition();
        condition.setName("cusid");
        condition.setOperation(FilterOperation.EQUAL);

        filterForm.setCondition(condition);

        frame.addFilterForm(filterForm);

        ListViewForm listViewForm = new ListViewForm();
        List<Row> rowList = new ArrayList<>();

        Row row = new Row();
        // The first line shows the product read from t_store_product_info, and the second shows
        // salesdate.
        DbTextViewColumn column = new DbTextViewColumn();
        column.setCaption("销售产品：");
        column.setKey("productid");
        column.setSelectTabName("t_store_product_info");
        row.addColumns(column);
        rowList.add(row);

        row = new Row();
        TextViewColumn column2 = new TextViewColumn();
        column2.setCaption("销售时间：");
        column2.setKey("salesdate");
        row.addColumns(column2);
        rowList.add(row);

        listViewForm.setRows(rowList);
        // A click opens bxtyy_customersale_detail, the detail form on t_yy_sales.
        listViewForm.setFeatureCode("bxtyy_customersale_detail");
        listViewForm.setConfigureCode("bxtyy_customersale_detail");
        listViewForm.setTitle("销售记录明细");

        listViewForm.setOnClick(true);

        frame.setListViewForm(listViewForm);

        String jsonStr = JsonUtil.getJsonStrFromComplexObj(frame);
        //测试查询模板
        System.out.println("客户销售记录查询模块(bxtyy_customersale_query):" + jsonStr);
        DebugLog.log("TEST", "客户销售记录查询模块(bxtyy_customersale_query)：" + jsonStr);
    }

    /***
     * bxtyy_customersale_statisticquery
     * 渠道销量统计查询
     */
    private static void bxtyy_queryCustomerSaleStatistic() {
        // Builds the channel sales statistics query on model yy_custype_sales_info. Its result is
        // the chart bxtyy_customersale_statisticshow.
        FragmentShowViewFrame frame = new FragmentShowViewFrame();

        frame.setModel("yy_custype_sales_info");

        ResultShowFragmentInfo resultShowFragmentInfo = new ResultShowFragmentInfo();
        resultShowFragmentInfo.setFragmentType(FragmentType.StatisticFragment);
        resultShowFragmentInfo.setFeatureCode("bxtyy_customersale_statisticshow");
        resultShowFragmentInfo.setConfigCode("bxtyy_customersale_statisticshow");
        frame.setResultShowInfo(resultShowFragmentInfo);

        String jsonStr = JsonUtil.getJsonStrFromComplexObj(frame);
        //测试统计查询模板
        System.out.println("渠道销量统计查询模块(bxtyy_customersale_statisticquery):" + jsonStr);
        DebugLog.log("TEST", "渠道销量统计查询模块(bxtyy_customersale_statisticquery)：" + jsonStr);

    }

    /***
     * bxtyy_customervisit_query
     * 客户拜访记录查询
     */
    private static void bxtyy_queryCustomerVisit() {
        // Builds the visit list for one customer. It selects the customer's t_yy_visit rows
        // ordered by visit time, newest first, and a click opens the visit detail.
        ViewFrame frame = new ViewFrame();

        frame.setModel("t_yy_visit");
        // limits is the number of seconds since vtime, computed as in the sales query. A visit 600
        // seconds old sorts ahead of one 7200 seconds old.
        frame.setQuerySql("select *,(julianday('now')*86400 -julianday(vtime)*86400) as limits from t_yy_visit where cusid = 'cusid_VALUE' order by limits asc");

        HiddenFilterForm filterForm = new HiddenFilterForm();
        filterForm.setKey("id");

        FilterCondition condition = new FilterCondition();
        condition.setName("cusid");
        condition.setOperation(FilterOperation.EQUAL);

        filterForm.setCondition(condition);

        frame.addFilterForm(filterForm);

        ListViewForm listViewForm = new ListViewForm();
        List<Row> rowList = new ArrayList<>();

        Row row = new Row();
        TextViewColumn column = new TextViewColumn();
        column.setCaption("拜访时间：");
        column.setKey("vtime");
        row.addColumns(column);
        rowList.add(row);

        row = new Row();
        TextViewColumn column2 = new TextViewColumn();
        column2.setCaption("拜访类型：");
        column2.setKey("vtype");
        row.addColumns(column2);
        rowList.add(row);

        listViewForm.setRows(rowList);
        // A click opens bxtyy_customervisit_detail on t_yy_visit.
        listViewForm.setFeatureCode("bxtyy_customervisit_detail");
        listViewForm.setConfigureCode("bxtyy_customervisit_detail");
        listViewForm.setTitle("拜访记录明细");

        listViewForm.setOnClick(true);

        frame.setListViewForm(listViewForm);

        String jsonStr = JsonUtil.getJsonStrFromComplexObj(frame);
        //测试查询模板
        System.out.println("客户拜访记录查询模块(bxtyy_customervisit_query):" + jsonStr);
        DebugLog.log("TEST", "客户拜访记录查询模块(bxtyy_customervisit_query)：" + jsonStr);
    }

    /***
     * bxtyy_customerworkorder_query
     * 客户工单记录查询
     */
    private static void bxtyy_queryCustomerWorkorder() {
        // Builds the work-order list for one customer. The SQL matches cusid against the delivered
        // id and title against typed text, and a click opens the work-order detail.
        ViewFrame frame = new ViewFrame();

        frame.setModel("t_yy_repair_order");
        // cusid_VALUE pairs with the hidden condition name cusid, and title_VALUE pairs with the
        // fast filter key title.
        frame.setQuerySql("select * from t_yy_repair_order where cusid = 'cusid_VALUE' and title like 'title_VALUE'");

        // The search box filters on the title, not on cusname as in the customer lists.
        FastEditViewFilterForm localWhereFilterForm = new FastEditViewFilterForm();
        localWhereFilterForm.setCaption("输入工单标题查询");
        localWhereFilterForm.setKey("title");
        localWhereFilterForm.setFilterType("type_localquery");
        frame.addFilterForm(localWhereFilterForm);

        // The hidden filter takes id from the tab page and compares it with cusid.
        HiddenFilterForm filterForm = new HiddenFilterForm();
        filterForm.setKey("id");

        FilterCondition condition = new FilterCondition();
        condition.setName("cusid");
        condition.setOperation(FilterOperation.EQUAL);

        filterForm.setCondition(condition);

        frame.addFilterForm(filterForm);

        ListViewForm listViewForm = new ListViewForm();
        List<Row> rowList = new ArrayList<>();

        Row row = new Row();
        TextViewColumn column = new TextViewColumn();
        column.setCaption("工单标题：");
        column.setKey("title");
        row.addColumns(column);
        rowList.add(row);

        row = new Row();
        TextViewColumn column2 = new TextViewColumn();
        column2.setCaption("创建时间：");
        column2.setKey("datatime");
        row.addColumns(column2);
        rowList.add(row);

        listViewForm.setRows(rowList);
        // A click opens bxtyy_customerworkorder_detail on t_yy_repair_order.
        listViewForm.setFeatureCode("bxtyy_customerworkorder_detail");
        listViewForm.setConfigureCode("bxtyy_customerworkorder_detail");
        listViewForm.setTitle("工单记录明细");

        listViewForm.setOnClick(true);

        frame.setListViewForm(listViewForm);

        String jsonStr = JsonUtil.getJsonStrFromComplexObj(frame);
        //测试查询模板
        System.out.println("客户工单记录查询模块(bxtyy_customerworkorder_query):" + jsonStr);
        DebugLog.log("TEST", "客户工单记录查询模块(bxtyy_customerworkorder_query)：" + jsonStr);
    }

    /**
     * Builds query and statistics view definitions and logs their JSON.
     */

    private static void bxtyy_showCustomerSaleStatistic()
    {
    	// Builds the bar chart for channel sales. The x axis is titled 月份 (month) and the y axis
    	// 销量（元） (sales in yuan). Groups are taken from month, items from custype and bar heights
    	// from sum. Both axis minimums are 0.0, bar spacing is 3.0, the zoom button is shown and
    	// the y sum is shown.
    	BarChartCreatorInfo creatorInfo = new BarChartCreatorInfo();
    	creatorInfo.setXaxisTitle("月份");
    	creatorInfo.setYaxisTitle("销量（元）");
    	// Both axis minimums are set to 0.0 on all four charts.
    	creatorInfo.setXaxisMin(0.0);
    	creatorInfo.setYaxisMin(0.0);
    	// Only this chart sets an item id key (custype) beside the group key, and only this one
    	// leaves the legend at its default. The three count charts turn the legend off.
    	creatorInfo.setItemIdKey("custype");
    	creatorInfo.setGroupIdKey("month");
    	creatorInfo.setYaxisValueKey("sum");
    	// Bar spacing is 3.0 on the two charts grouped by custype or month and 2.0 on the two
    	// grouped by areaname.
    	creatorInfo.setBarSpacing(3.0);
    	creatorInfo.setZoomBtnVisible(true);
    	creatorInfo.setShowSumYValue(true);
    	
    	String path = JsonUtil.getJsonStrFromComplexObj(creatorInfo);
        System.out.println("渠道销量统计结果展示模块(bxtyy_customersale_statisticshow):" + path);
        DebugLog.log("TEST", "渠道销量统计结果展示模块(bxtyy_customersale_statisticshow)：" + path);
    }
    
    private static void bxtyy_showCustomerNumStatistic()
    {
    	// Builds the bar chart for customer counts, grouped by custype. The x axis is titled 客户类型
    	// (customer type) and the y axis 数量（个） (count), the y value comes from sum and the legend
    	// is off.
    	BarChartCreatorInfo creatorInfo = new BarChartCreatorInfo();
    	creatorInfo.setXaxisTitle("客户类型");
    	creatorInfo.setYaxisTitle("数量（个）");
    	creatorInfo.setXaxisMin(0.0);
    	creatorInfo.setYaxisMin(0.0);
    	// With the legend off and no item id key, each group contributes its sum value with no
    	// per-item breakdown named.
    	creatorInfo.setShowLegendItem(false);
    	creatorInfo.setGroupIdKey("custype");
    	creatorInfo.setYaxisValueKey("sum");
    	creatorInfo.setBarSpacing(3.0);
    	creatorInfo.setZoomBtnVisible(true);
    	creatorInfo.setShowSumYValue(true);
    	
    	String path = JsonUtil.getJsonStrFromComplexObj(creatorInfo);
        System.out.println("业务客户数量分类统计结果展示模块(bxtyy_customersnum_statisticshow):" + path);
        DebugLog.log("TEST", "业务客户数量分类统计结果展示模块(bxtyy_customersnum_statisticshow)：" + path);
    }
    
    private static void bxtyy_showCustomerNumStatisticByArea()
    {
    	// Builds the bar chart for customer counts by area, grouped by areaname, with sum as the y
    	// value. The legend is off and the spacing is 2.0.
    	BarChartCreatorInfo creatorInfo = new BarChartCreatorInfo();
    	creatorInfo.setXaxisTitle("区域");
    	creatorInfo.setYaxisTitle("数量（个）");
    	creatorInfo.setXaxisMin(0.0);
    	creatorInfo.setYaxisMin(0.0);
    	creatorInfo.setShowLegendItem(false);
    	creatorInfo.setGroupIdKey("areaname");
    	creatorInfo.setYaxisValueKey("sum");
    	// Spacing 2.0 matches the employee area chart, which uses the same grouping key.
    	creatorInfo.setBarSpacing(2.0);
    	creatorInfo.setZoomBtnVisible(true);
    	creatorInfo.setShowSumYValue(true);
    	
    	String path = JsonUtil.getJsonStrFromComplexObj(creatorInfo);
        System.out.println("区域客户数量分类统计结果展示模块(bxtyy_customersnum_statisticbyareashow):" + path);
        DebugLog.log("TEST", "区域客户数量分类统计结果展示模块(bxtyy_customersnum_statisticbyareashow)：" + path);
    }
    
    private static void bxtyy_showEmployeeNumStatisticByArea()
    {
    	// Builds the bar chart for employee counts by area. It has the same settings as the
    	// customer area chart except the y title, 数量（人） (number of people).
    	BarChartCreatorInfo creatorInfo = new BarChartCreatorInfo();
    	creatorInfo.setXaxisTitle("区域");
    	creatorInfo.setYaxisTitle("数量（人）");
    	creatorInfo.setXaxisMin(0.0);
    	creatorInfo.setYaxisMin(0.0);
    	creatorInfo.setShowLegendItem(false);
    	creatorInfo.setGroupIdKey("areaname");
    	creatorInfo.setYaxisValueKey("sum");
    	creatorInfo.setBarSpacing(2.0);
    	creatorInfo.setZoomBtnVisible(true);
    	creatorInfo.setShowSumYValue(true);
    	
    	
    	String path = JsonUtil.getJsonStrFromComplexObj(creatorInfo);
        System.out.println("区域员工数量分类统计结果展示模块(bxtyy_employeenum_statisticbyareashow):" + path);
        DebugLog.log("TEST", "区域员工数量分类统计结果展示模块(bxtyy_employeenum_statisticbyareashow)：" + path);
    }
    
    /**
     * Builds the pharmacy list. The SQL keeps custype '2' rows matching the typed name, a hidden
     * filter fixes custype to "2", and a click opens the pharmacy tab page. No list title is set.
     */
    private static void bxtyy_queryPharmacy()
    {
        ViewFrame rootConfig = new ViewFrame();
        rootConfig.setTitle("药店查询");
        rootConfig.setModel("t_yy_customer_info");
        // cusname_VALUE pairs with the fast filter key cusname, and the custype test is written
        // into the SQL.
        rootConfig.setQuerySql("select * from t_yy_customer_info where custype = '2' and cusname like 'cusname_VALUE'"); //查询sql

        //过滤器
        FastEditViewFilterForm fastEditViewFilterForm = new FastEditViewFilterForm();
        fastEditViewFilterForm.setCaption("输入客户名称查询");
        fastEditViewFilterForm.setKey("cusname");
        fastEditViewFilterForm.setFilterType("type_localquery");
        rootConfig.addFilterForm(fastEditViewFilterForm);
        
        //客户类型的隐性过滤器
        AbstractBaseFilter filter = new HiddenFilterForm();
        // The hidden filter is held as AbstractBaseFilter, and setCondition is called through that
        // type. The value "2" is the cusType the pharmacy add form stores.
        FilterCondition con = new FilterCondition();
        con.setName("custype");
        con.setOperation(FilterOperation.EQUAL);
        con.setValue("2");
        filter.setCondition(con);
        rootConfig.addFilterForm(filter);
        
        
        //列表
        ListViewForm listViewform = new ListViewForm();

        List<Row> rowList = new ArrayList<Row>();
        //第一行
        Row row = new Row();

        TextViewColumn textViewColumn = new TextViewColumn();
        textViewColumn.setCaption("客户名称：");
        textViewColumn.setKey("cusname");
        row.addColumns(textViewColumn);
        rowList.add(row);

        //第二行
        row = new Row();
        
        TextViewColumn textViewColumn2 = new TextViewColumn();
        textViewColumn2.setCaption("联系人名称：");
        textViewColumn2.setKey("contact");
        row.addColumns(textViewColumn2);
        rowList.add(row);
        
        listViewform.setRows(rowList);

        // A click opens bxtyy_pharmacy_tabinfo, whose tabs receive the clicked record's id.
        listViewform.setFeatureCode("bxtyy_pharmacy_tabinfo");
        listViewform.setConfigureCode("bxtyy_pharmacy_tabinfo");
        listViewform.setOnClick(true);

        rootConfig.setListViewForm(listViewform);

        String path = JsonUtil.getJsonStrFromComplexObj(rootConfig);
        System.out.println("药店查询模块(bxtyy_pharmacy_query)：" + path);
        DebugLog.log("TEST", "药店查询模块(bxtyy_pharmacy_query)：" + path);
    }

    /**
     * Builds the pharmacy sales list for one day on model yy_customer_pharmacy_sales_info. Like
     * the consumer by-day list, its hidden datatime filter picks the day, and a click opens the
     * shared by-day detail.
     */
    private static void bxtyy_queryPharmacySaleByDay()
    {
        ViewFrame rootConfig = new ViewFrame();
        rootConfig.setTitle("销售记录列表");
        rootConfig.setModel("yy_customer_pharmacy_sales_info");

        //过滤器
        HiddenFilterForm timeFilterForm = new HiddenFilterForm();
        // The filter key and the condition name are both datatime, so the value passed under
        // datatime is compared with the datatime column.
        timeFilterForm.setKey("datatime");
        FilterCondition rowCon = new FilterCondition();
        rowCon.setName("datatime");
        rowCon.setOperation(FilterOperation.EQUAL);
        timeFilterForm.setCondition(rowCon);
        rootConfig.addFilterForm(timeFilterForm);

        //列表
        ListViewForm listViewform = new ListViewForm();

        List<Row> rowList = new ArrayList<Row>();
        //第一行
        Row row = new Row();

        DbTextViewColumn prodTextViewColumn = new DbTextViewColumn();
        prodTextViewColumn.setCaption("销售产品：");
        prodTextViewColumn.setKey("productid");
        prodTextViewColumn.setSelectTabName("t_store_product_info");
        row.addColumns(prodTextViewColumn);
        rowList.add(row);

        //第二行
        row = new Row();
        TextViewColumn timeTextViewColumn = new TextViewColumn();
        timeTextViewColumn.setCaption("销售时间：");
        timeTextViewColumn.setKey("salesdate");
        row.addColumns(timeTextViewColumn);
        rowList.add(row);

        listViewform.setRows(rowList);
        // The detail code bxtyy_customersalebyday_detail is shared with the consumer and
        // institution by-day lists.
        listViewform.setFeatureCode("bxtyy_customersalebyday_detail");
        listViewform.setConfigureCode("bxtyy_customersalebyday_detail");
        listViewform.setTitle("销售记录明细");//标题
        listViewform.setOnClick(true);
        rootConfig.setListViewForm(listViewform);
        String path = JsonUtil.getJsonStrFromComplexObj(rootConfig);
        System.out.println("药店当日销售记录列表模块(bxtyy_pharmacysale_querybyday):" + path);
        DebugLog.log("TEST", "药店当日销售记录列表模块(bxtyy_pharmacysale_querybyday)：" + path);
    }

    /**
     * Builds the list of newly added pharmacies for one day on model
     * yy_new_customer_pharmacy_info. It filters by datatime and opens bxtyy_newpharmacy_detail on
     * a click.
     */
    private static void bxtyy_queryNewPharmacy()
    {
        ViewFrame rootConfig = new ViewFrame();
        rootConfig.setTitle("新增药店列表");
        rootConfig.setModel("yy_new_customer_pharmacy_info");

        //过滤器
        HiddenFilterForm timeFilterForm = new HiddenFilterForm();
        timeFilterForm.setKey("datatime");
        FilterCondition rowCon = new FilterCondition();
        rowCon.setName("datatime");
        rowCon.setOperation(FilterOperation.EQUAL);
        timeFilterForm.setCondition(rowCon);
        rootConfig.addFilterForm(timeFilterForm);

        //列表
        ListViewForm listViewform = new ListViewForm();

        List<Row> rowList = new ArrayList<Row>();
        //第一行
        Row row = new Row();

        TextViewColumn phamamcyTextViewColumn = new TextViewColumn();
        phamamcyTextViewColumn.setCaption("客户名称：");
        phamamcyTextViewColumn.setKey("cusname");
        row.addColumns(phamamcyTextViewColumn);
        rowList.add(row);

        //第二行
        row = new Row();
        TextViewColumn managerTextViewColumn = new TextViewColumn();
        managerTextViewColumn.setCaption("联系人名称：");
        managerTextViewColumn.setKey("contact");
        row.addColumns(managerTextViewColumn);
        rowList.add(row);

        listViewform.setRows(rowList);
        // The target is the new-pharmacy detail, which has no modify button, not the pharmacy tab
        // page.
        listViewform.setFeatureCode("bxtyy_newpharmacy_detail");
        listViewform.setConfigureCode("bxtyy_newpharmacy_detail");
        listViewform.setOnClick(true);
        rootConfig.setListViewForm(listViewform);
        String path = JsonUtil.getJsonStrFromComplexObj(rootConfig);
        System.out.println("新增药店列表模块(bxtyy_newpharmacy_query)：" + path);
        DebugLog.log("TEST", "新增药店列表模块(bxtyy_newpharmacy_query)：" + path);
    }

    /**
     * Builds the list of salespeople with no visits on one day, on model yy_no_visit_emp_info. It
     * filters by datatime and shows name, department and phone over three lines.
     */
    private static void bxtyy_queryNoVisitEmployeeByDay()
    {
        ViewFrame rootConfig = new ViewFrame();
        rootConfig.setTitle("未拜访业务员列表");
        rootConfig.setModel("yy_no_visit_emp_info");

        //过滤器
        HiddenFilterForm timeFilterForm = new HiddenFilterForm();
        timeFilterForm.setKey("datatime");
        FilterCondition rowCon = new FilterCondition();
        rowCon.setName("datatime");
        rowCon.setOperation(FilterOperation.EQUAL);
        timeFilterForm.setCondition(rowCon);
        rootConfig.addFilterForm(timeFilterForm);

        //列表
        ListViewForm listViewform = new ListViewForm();

        List<Row> rowList = new ArrayList<Row>();
        //第一行
        Row row = new Row();

        TextViewColumn nameTextViewColumn = new TextViewColumn();
        nameTextViewColumn.setCaption("名称：");
        nameTextViewColumn.setKey("empname");
        row.addColumns(nameTextViewColumn);
        rowList.add(row);

        //第二行
        row = new Row();
        TextViewColumn deptTextViewColumn = new TextViewColumn();
        deptTextViewColumn.setCaption("部门：");
        deptTextViewColumn.setKey("deptname");
        row.addColumns(deptTextViewColumn);
        rowList.add(row);
        
        //第三行
        row = new Row();
        TextViewColumn mobileTextViewColumn = new TextViewColumn();
        mobileTextViewColumn.setCaption("联系电话：");
        mobileTextViewColumn.setKey("mobile");
        row.addColumns(mobileTextViewColumn);
        rowList.add(row);

        listViewform.setRows(rowList);
        // This is the only list here with onClick false, and it sets no feature or configure code,
        // so its entries open nothing.
        listViewform.setOnClick(false);
        rootConfig.setListViewForm(listViewform);
        String path = JsonUtil.getJsonStrFromComplexObj(rootConfig);
        System.out.println("未拜访业务员列表模块(bxtyy_employee_novisit_querybyday):" + path);
        DebugLog.log("TEST", "未拜访业务员列表模块(bxtyy_employee_novisit_querybyday)：" + path);
    }

    /**
     * Builds the list of newly added medical institutions for one day on model
     * yy_new_medicine_structure_info. It filters by datatime and opens
     * bxtyy_newmedicinestructure_detail.
     */
    private static void bxtyy_queryNewMedicineStructure()
    {
        ViewFrame rootConfig = new ViewFrame();
        rootConfig.setTitle("新增医疗机构列表");
        rootConfig.setModel("yy_new_medicine_structure_info");

        //过滤器
        HiddenFilterForm timeFilterForm = new HiddenFilterForm();
        timeFilterForm.setKey("datatime");
        FilterCondition rowCon = new FilterCondition();
        rowCon.setName("datatime");
        rowCon.setOperation(FilterOperation.EQUAL);
        timeFilterForm.setCondition(rowCon);
        rootConfig.addFilterForm(timeFilterForm);

        //列表
        ListViewForm listViewform = new ListViewForm();

        List<Row> rowList = new ArrayList<Row>();
        //第一行
        Row row = new Row();

        TextViewColumn phamamcyTextViewColumn = new TextViewColumn();
        phamamcyTextViewColumn.setCaption("医疗机构名称：");
        phamamcyTextViewColumn.setKey("cusname");
        row.addColumns(phamamcyTextViewColumn);
        rowList.add(row);

        //第二行
        row = new Row();
        TextViewColumn managerTextViewColumn = new TextViewColumn();
        managerTextViewColumn.setCaption("联系人名称：");
        managerTextViewColumn.setKey("contact");
        row.addColumns(managerTextViewColumn);
        rowList.add(row);

        listViewform.setRows(rowList);
        // The target is the new-institution detail form.
        listViewform.setFeatureCode("bxtyy_newmedicinestructure_detail");
        listViewform.setConfigureCode("bxtyy_newmedicinestructure_detail");
        listViewform.setTitle("医疗机构信息");//标题
        listViewform.setOnClick(true);
        rootConfig.setListViewForm(listViewform);
        String path = JsonUtil.getJsonStrFromComplexObj(rootConfig);
        System.out.println("新增医疗机构列表模块(bxtyy_newmedicinestructure_query)：" + path);
        DebugLog.log("TEST", "新增医疗机构列表模块(bxtyy_newmedicinestructure_query)：" + path);
    }

    /**
     * Builds the list of newly added consumers for one day on model yy_new_cosumer_info. It
     * filters by datatime and opens bxtyy_newconsumer_detail.
     */
    private static void bxtyy_queryNewConsumer()
    {
        ViewFrame rootConfig = new ViewFrame();
        rootConfig.setTitle("新增消费者列表");
        rootConfig.setModel("yy_new_cosumer_info");

        //过滤器
        HiddenFilterForm timeFilterForm = new HiddenFilterForm();
        timeFilterForm.setKey("datatime");
        FilterCondition rowCon = new FilterCondition();
        rowCon.setName("datatime");
        rowCon.setOperation(FilterOperation.EQUAL);
        timeFilterForm.setCondition(rowCon);
        rootConfig.addFilterForm(timeFilterForm);

        //列表
        ListViewForm listViewform = new ListViewForm();

        List<Row> rowList = new ArrayList<Row>();
        //第一行
        Row row = new Row();

        TextViewColumn phamamcyTextViewColumn = new TextViewColumn();
        phamamcyTextViewColumn.setCaption("消费者名称：");
        phamamcyTextViewColumn.setKey("cusname");
        row.addColumns(phamamcyTextViewColumn);
        rowList.add(row);

        //第二行
        row = new Row();
        TextViewColumn managerTextViewColumn = new TextViewColumn();
        managerTextViewColumn.setCaption("联系人名称：");
        managerTextViewColumn.setKey("contact");
        row.addColumns(managerTextViewColumn);
        rowList.add(row);

        listViewform.setRows(rowList);
        // The target is the new-consumer detail form.
        listViewform.setFeatureCode("bxtyy_newconsumer_detail");
        listViewform.setConfigureCode("bxtyy_newconsumer_detail");
        listViewform.setTitle("消费者信息");//标题
        listViewform.setOnClick(true);
        rootConfig.setListViewForm(listViewform);
        String path = JsonUtil.getJsonStrFromComplexObj(rootConfig);
        System.out.println("新增消费者列表模块(bxtyy_newconsumer_query)：" + path);
        DebugLog.log("TEST", "新增消费者列表模块(bxtyy_newconsumer_query)：" + path);
    }

    /**
     * Builds the medical-institution sales list for one day on model
     * yy_medicine_structure_sales_info. It filters by datatime and opens the shared by-day detail.
     */
    private static void bxtyy_queryMedicinestructureSaleByDay()
    {
        ViewFrame rootConfig = new ViewFrame();
        rootConfig.setTitle("销售记录列表");
        rootConfig.setModel("yy_medicine_structure_sales_info");

        //过滤器
        HiddenFilterForm timeFilterForm = new HiddenFilterForm();
        timeFilterForm.setKey("datatime");
        FilterCondition rowCon = new FilterCondition();
        rowCon.setName("datatime");
        rowCon.setOperation(FilterOperation.EQUAL);
        timeFilterForm.setCondition(rowCon);
        rootConfig.addFilterForm(timeFilterForm);

        //列表
        ListViewForm listViewform = new ListViewForm();

        List<Row> rowList = new ArrayList<Row>();
        //第一行
        Row row = new Row();

        DbTextViewColumn prodTextViewColumn = new DbTextViewColumn();
        prodTextViewColumn.setCaption("销售产品：");
        prodTextViewColumn.setKey("productid");
        prodTextViewColumn.setSelectTabName("t_store_product_info");
        row.addColumns(prodTextViewColumn);
        rowList.add(row);

        //第二行
        row = new Row();
        TextViewColumn timeTextViewColumn = new TextViewColumn();
        timeTextViewColumn.setCaption("销售时间：");
        timeTextViewColumn.setKey("salesdate");
        row.addColumns(timeTextViewColumn);
        rowList.add(row);

        listViewform.setRows(rowList);
        // All three by-day sales lists open the same detail code, so one detail form serves
        // consumers, pharmacies and institutions.
        listViewform.setFeatureCode("bxtyy_customersalebyday_detail");
        listViewform.setConfigureCode("bxtyy_customersalebyday_detail");
        listViewform.setTitle("销售记录明细");//标题
        listViewform.setOnClick(true);
        rootConfig.setListViewForm(listViewform);
        String path = JsonUtil.getJsonStrFromComplexObj(rootConfig);
        System.out.println("医疗机构当日销售记录列表模块(bxtyy_medicinestructuresale_querybyday):" + path);
        DebugLog.log("TEST", "医疗机构当日销售记录列表模块(bxtyy_medicinestructuresale_querybyday)：" + path);
    }

    /*
     * Builds the sales report forms (consumer, medical institution and pharmacy),
     * serializes each to JSON and prints and logs it.
     */

	
	private static void bxtyy_submitConsumerSales()
	{
		// Builds the consumer sales report form. It picks a consumer and a product and takes unit
		// price, unit, quantity, total, date and remark. It submits to t_yy_sales with model
		// yy_customer_sales and sync way 2.
		TableFormInfo info = new TableFormInfo();
		info.setNeedShowSubmitBtn(true);
		info.setModel("yy_customer_sales");
		// The three sales report forms share the model, sync way and table. Only the title and the
		// custype in the customer picker differ.
		info.setSyncWay(2);
		info.setSyncTableName("t_yy_sales");
		info.setTitle("消费者销售上报");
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
		// The customer is stored under cusId, with cusname as the picker's name key.
		SelectWithSqlViewCell cell = new SelectWithSqlViewCell();
		cell.setKey("cusId");
		cell.setSelectTabName("t_yy_customer_info");
		cell.setNameKey("cusname");
		// custype '1' limits the choices to consumers, the value the consumer add form stores.
		cell.setSql("select * from t_yy_customer_info where custype = '1' and 1 = 1");
		rowInfo.setType("top");
		rowInfo.addCellList(cell2);
		rowInfo.addCellList(cell);
		info.addTableRowInfo(rowInfo);
		ModuleRowInfo rowInfo2 = new ModuleRowInfo();
		TextViewCell cell4 = new TextViewCell();
		cell4.setGravity("right");
		cell4.setValue("产品信息：");
		// The product select reads t_store_product_info, the table the sales lists use to show
		// productid.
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
		// Unit price is a required "float".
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
		// Quantity is a required "int", and the total below is a required "float". Nothing in this
		// definition derives the total from price and quantity, so both are entered.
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
		// salesMoney is the key the sales detail forms read back as salesmoney.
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
		// The sale date is a required date picker whose checkinfo text is 销售日期 (sale date), where
		// the other date pickers use 点击选择 (tap to choose).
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
		// The unit and remark inputs are optional EditViewCells held in AbstractTableCell
		// variables.
		AbstractTableCell cell16 = new EditViewCell();
		cell16.setKey("remark");
		rowInfo9.setType("bottom");
		rowInfo9.addCellList(cell15);
		rowInfo9.addCellList(cell16);
		info.addTableRowInfo(rowInfo9);
		// The string is printed and logged under the label bxtyy_consumersales_submit.
		String formStr = JsonUtil.getJsonStrFromComplexObj(info);
		System.out.println("消费者销售(bxtyy_consumersales_submit)："+formStr);
		DebugLog.log("TEST", "消费者销售(bxtyy_consumersales_submit)："+formStr);
	}
	
	/**
	 * Builds the medical-institution sales report form. It is identical to the consumer version
	 * except for its title and a customer picker limited to custype '3'.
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
		// custype '3' restricts the choices to medical institutions.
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
	 * Builds the pharmacy sales report form. It is identical to the other two except for its title
	 * and a customer picker limited to custype '2'.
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
		// custype '2' restricts the choices to pharmacies.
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
	 * The class's only public method. It runs seven builders: the pharmacy and institution add
	 * forms, the two visit forms, and the three new-record detail forms, in that order.
	 */
	public static void print()
	{
		// A single try covers all seven calls. If one throws, the rest are skipped and the catch
		// block runs.
		try
		{
			// The calls are independent, because each builder creates and discards its own
			// objects. The order only decides the order of the output.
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
			// The exception's stack trace is printed and the method returns normally, so callers
			// of print() never see the failure.
			e.printStackTrace();
			return;
		}
	}
}
