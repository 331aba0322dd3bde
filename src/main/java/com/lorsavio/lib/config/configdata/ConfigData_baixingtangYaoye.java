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
 * Holds form configuration for this customer set. Each method assembles one TableFormInfo and logs
 * it as JSON.
 */
public class ConfigData_baixingtangYaoye
{
    private static void bxtyy_addConsumer()
    {
        // Builds the add-consumer form for model yy_customer_consumer, synced to
        // t_yy_customer_info. Rows appear in the order they are added to info. Each visible row
        // holds a right-aligned label in column 0 and one input cell in column 1.
        TableFormInfo info=new TableFormInfo();
        info.setNeedShowSubmitBtn(true);
        info.setModel("yy_customer_consumer");
        info.setSyncTableName("t_yy_customer_info");
        info.setTitle("添加消费者");
        // Column 0 holds the labels and neither shrinks nor stretches. Column 1 holds the inputs
        // and both shrinks and stretches.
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

        ModuleRowInfo rowInfo1=new ModuleRowInfo();
        TextViewCell cell1_1=new TextViewCell();
        cell1_1.setGravity("right");
        cell1_1.setValue("姓名：");
        EditViewCell cell1_2=new EditViewCell();
        cell1_2.setKey("cusName");
        // Every cell marked mustSubmit also sets a remark holding the field's name. Keep that
        // pairing when adding required fields.
        cell1_2.setMustSubmit(true);
        cell1_2.setRemark("姓名");
        // Row types run in groups: "top", then "center" rows, then "bottom". Groups start at rows
        // 1, 11 and 20, and the remark row stands alone as "all". A row added inside a group
        // should be "center". A row added at either end needs the neighbouring row's type changed
        // so each group still opens with "top" and closes with "bottom".
        rowInfo1.setType("top");
        rowInfo1.addCellList(cell1_1);
        rowInfo1.addCellList(cell1_2);
        info.addTableRowInfo(rowInfo1);

        ModuleRowInfo rowInfo2=new ModuleRowInfo();
        TextViewCell cell2_1=new TextViewCell();
        cell2_1.setGravity("right");
        cell2_1.setValue("所属机构：");
        SelectWithSqlViewCell cell2_2=new SelectWithSqlViewCell();
        cell2_2.setKey("parentid");
        // Each SQL-backed select names the same table in setSelectTabName that its query reads
        // from. Keep the two in step if the query changes.
        cell2_2.setSelectTabName("t_yy_customer_info");
        cell2_2.setNameKey("cusname");
        // Consumers are saved with cusType "1" into t_yy_customer_info, and this list reads the
        // same table. It only offers records whose custype is '2' or '3', so a consumer picks its
        // parent from those types and never from other consumers. The trailing "1 = 1" is always
        // true and does not narrow the result.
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
        cell3_2.setInputType("float");
        cell3_2.setKey("salesLevel");
        rowInfo3.setType("center");
        rowInfo3.addCellList(cell3_1);
        rowInfo3.addCellList(cell3_2);
        info.addTableRowInfo(rowInfo3);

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
        cell5_2.setInputType("int");
        rowInfo5.setType("center");
        rowInfo5.addCellList(cell5_1);
        rowInfo5.addCellList(cell5_2);
        info.addTableRowInfo(rowInfo5);

        ModuleRowInfo rowInfo6=new ModuleRowInfo();
        TextViewCell cell6_1=new TextViewCell();
        cell6_1.setValue("*身高：");
        cell6_1.setGravity("right");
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
        SelectWithSqlViewCell cell8_2=new SelectWithSqlViewCell();
        cell8_2.setKey("xfzUsingCode");
        cell8_2.setSelectTabName("t_yy_config_info");
        cell8_2.setNameKey("cname");
        // Rows 8, 22 and 23 all read t_yy_config_info and differ only in the ctype code in their
        // WHERE clause. Check the ctype when copying one of these rows.
        cell8_2.setSql("select * from t_yy_config_info where ctype = 'ZFZT' and 1 = 1");
        rowInfo8.setType("center");
        rowInfo8.addCellList(cell8_1);
        rowInfo8.addCellList(cell8_2);
        info.addTableRowInfo(rowInfo8);

        ModuleRowInfo rowInfo9=new ModuleRowInfo();
        TextViewCell cell9_1=new TextViewCell();
        cell9_1.setGravity("right");
        cell9_1.setValue("消费者在服药品：");
        // Unlike the SQL-backed selects, this one gives only a table name, with no query and no
        // nameKey.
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
        // The sex choice comes from sex_info and is required.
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
        // This is the only date cell with check info set; the purchase date above has none.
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
        // The last editable field sets the keyboard action to "done"; the fields above leave it
        // unset.
        cell24_2.setImeOptions("done");
        rowInfo24.setType("all");
        rowInfo24.addCellList(cell24_1);
        rowInfo24.addCellList(cell24_2);
        info.addTableRowInfo(rowInfo24);

        // This hidden row has no label and no row type, unlike every visible row. It always
        // submits cusType "1" with the record, and the user never sees or edits it.
        ModuleRowInfo rowInfo25=new ModuleRowInfo();
        AbstractTableCell cell25_2=new HiddenFormViewCell();
        cell25_2.setKey("cusType");
        cell25_2.setValue("1");
        rowInfo25.addCellList(cell25_2);
        info.addTableRowInfo(rowInfo25);

        // The method returns nothing and stores nothing, so this JSON string is its only output.
        // It is written to standard output and to DebugLog under the tag "TEST". Changes to the
        // form show up only in these two log lines.
        String jsonstr=JsonUtil.getJsonStrFromComplexObj(info);
        System.out.println("添加消费者(bxtyy_consumer_add)："+jsonstr);
        DebugLog.log("TEST","添加消费者(bxtyy_consumer_add)："+jsonstr);
    }

}
