package com.lorsavio.lib.config.configdata;
import com.lorsavio.legwork.config.domain.tabgroupviewmodel.TabGroupViewCell;
import com.lorsavio.legwork.config.domain.tabgroupviewmodel.TabItemViewInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.AbstractTableCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.ButtonCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.DbTextViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.HiddenFormViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.ModuleRowInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TableColumnInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TableFormInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TextViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.TreeSelectViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.UpdateType;
import com.lorsavio.lib.config.fragment.FragmentType;

import app.util.DebugLog;
import app.util.JsonUtil;

/**
 * Builds the bxtyy customer screen configurations as TableFormInfo objects and turns each one into
 * JSON. No method returns its result, so the logged JSON string is the only output of each
 * builder.
 */
public class ConfigData_baixingtangYaoye {

    /**
     * Read-only customer detail form. It is filled from the local table t_yy_customer_info. It has
     * a submit button only through the "修改信息" row, which opens a separate configuration.
     */
    private static void bxtyy_consumer_detail()
    {
        // The submit button is hidden and no sync follows submit, so this form only shows data.
        // Changes happen in bxtyy_consumer_modify.
        TableFormInfo tableView = new TableFormInfo();
        tableView.setNeedShowSubmitBtn(false);
        tableView.setUpdateType(UpdateType.UpdateFromLocal);
        tableView.setNeedSyncAfterSubmit(false);
        tableView.setTitle("客户详情");
        tableView.setSyncTableName("t_yy_customer_info");

        //添加列配置属性
        TableColumnInfo tableColumn0 = new TableColumnInfo();
        // Column 0 holds the right-aligned labels. It neither shrinks nor stretches, so the labels
        // keep their width while column 1 takes the remaining space.
        tableColumn0.setColumnNum(0);
        tableColumn0.setShrinkable(false);
        tableColumn0.setStretchable(false);

        TableColumnInfo tableColumn1 = new TableColumnInfo();
        // Column 1 holds the values. Every label/value row below puts its label first and its
        // value second, matching these two columns.
        tableColumn1.setColumnNum(1);
        tableColumn1.setShrinkable(true);
        tableColumn1.setStretchable(true);

        tableView.addTableColumnInfo(tableColumn0);
        tableView.addTableColumnInfo(tableColumn1);


        ModuleRowInfo rowInfo0 = new ModuleRowInfo();

        TextViewCell cell0 = new TextViewCell();
        cell0.setGravity("right");
        cell0.setValue("名称：");

        TextViewCell cell00 = new TextViewCell();
        cell00.setKey("cusname");

        // Row types group the rows. Each run starts with "top", continues with "center" and ends
        // with "bottom". A row added inside a run should be "center" so that the run keeps one
        // start and one end.
        rowInfo0.setType("top");
        rowInfo0.addCellList(cell0);
        rowInfo0.addCellList(cell00);
        tableView.addTableRowInfo(rowInfo0);

        ModuleRowInfo rowInfo10 = new ModuleRowInfo();
        TextViewCell cell10 = new TextViewCell();
        cell10.setGravity("right");
        cell10.setValue("所属机构：");

        // Shows the parent organisation's name, not its raw id. The value stored under parentid is
        // looked up in the same customer table, and its cusname is shown.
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
        // Not clickable, so the administrative area tree is shown but cannot be changed from this
        // detail view.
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

        // Status, contact position and contact relation all resolve their codes through
        // t_yy_config_info and show the cname column. A change to that table's layout affects all
        // three rows.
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

        // Ends the first run, which started with the "名称" row.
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

        // Starts the second run, the contact data, which ends at the QQ row.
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

        // Starts the third run, the key contact, which ends at the relation row.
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

        // "all" is used for a row that stands alone. The remark row is neither opened nor closed
        // by neighbouring rows.
        rowInfo10000.setType("all");
        rowInfo10000.addCellList(cell10000);
        rowInfo10000.addCellList(cell10001);
        tableView.addTableRowInfo(rowInfo10000);

        ModuleRowInfo rowInfoSms = new ModuleRowInfo();

        // The action is a plain string, so a renamed handler is not caught at compile time. Both
        // action buttons carry no row type.
        ButtonCell btnCell = new ButtonCell();
        btnCell.setName("发送短信");
        btnCell.setAction("bxtyy.ButtonOnClickToSms");
        // Spans both columns so the button takes the full width of the label and value columns.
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
        ButtonCell btnCell12 = new ButtonCell();
        btnCell12.setName("修改信息");
        // Submits the value under "id" to bxtyy_consumer_modify. That value comes from the hidden
        // cell added after this row, so the two keys must stay the same.
        btnCell12.addSubmitKey("id");
        btnCell12.setColSpan(2);
        btnCell12.setFeatureCode("bxtyy_consumer_modify");
        btnCell12.setConfigureCode("bxtyy_consumer_modify");
        rowInfo12.addCellList(btnCell12);
        tableView.addTableRowInfo(rowInfo12);

        ModuleRowInfo rowInfoHidden = new ModuleRowInfo();
        // Keeps the customer id in the form without showing it. Without this row the "修改信息" button
        // would have no id to submit.
        AbstractTableCell cell = new HiddenFormViewCell();
        cell.setKey("id");
        rowInfoHidden.addCellList(cell);
        tableView.addTableRowInfo(rowInfoHidden);

        // The whole object tree, columns and rows in insertion order, becomes one JSON string. Row
        // order in the JSON is the order of the addTableRowInfo calls above.
        String jsonData = JsonUtil.getJsonStrFromComplexObj(tableView);
        DebugLog.log("TEST", "消费者详情(bxtyy_consumer_detail)：" + jsonData);
    }


    /**
     * Tab container for one consumer. Its single row holds a tab group whose four tabs each
     * receive the consumer id.
     */
    private static void bxtyy_consumer_tabinfo()
    {
        TableFormInfo tableForm = new TableFormInfo();
        tableForm.setNeedShowSubmitBtn(false);
        tableForm.setNeedSyncAfterSubmit(false);
        tableForm.setTitle("消费者信息");

        //添加列配置属性
        TableColumnInfo tableColumn = new TableColumnInfo();
        // One column that may shrink and stretch, so the tab group fills the whole width.
        tableColumn.setColumnNum(0);
        tableColumn.setShrinkable(true);
        tableColumn.setStretchable(true);

        tableForm.addTableColumnInfo(tableColumn);

        ModuleRowInfo rowInfo0 = new ModuleRowInfo();

        //TabGroupViewCell
        TabGroupViewCell groupCell = new TabGroupViewCell();

        /* 客户信息 */
        TabItemViewInfo tabItem1 = new TabItemViewInfo();
        // Only the first tab is marked as default, so customer information opens first.
        tabItem1.setDefault(true);
        // Opens as a table view. The other three tabs open as local query views.
        tabItem1.setFragmentType(FragmentType.TableViewFragment);
        // Uses the same code that bxtyy_consumer_detail prints in its log line. Config code and
        // feature code are kept equal on every tab.
        tabItem1.setConfigCode("bxtyy_consumer_detail");
        tabItem1.setFeatureCode("bxtyy_consumer_detail");
        tabItem1.setValue("客户信息");
        // Passes the consumer id on to the tab. Each of the four tabs delivers "id", the same key
        // that the detail form keeps in its hidden cell.
        tabItem1.addDeliverKey("id");
        groupCell.addItem(tabItem1);

        /* 销售记录 */
        TabItemViewInfo tabItem2 = new TabItemViewInfo();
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
        tabItem4.setConfigCode("bxtyy_family_members_query");
        tabItem4.setFeatureCode("bxtyy_family_members_query");
        tabItem4.setValue("家属信息");
        tabItem4.addDeliverKey("id");
        groupCell.addItem(tabItem4);

        rowInfo0.addCellList(groupCell);
        tableForm.addTableRowInfo(rowInfo0);

        String jsonData = JsonUtil.getJsonStrFromComplexObj(tableForm);
        System.out.println("消费者信息Tab页（bxtyy_consumer_tabinfo）：" + jsonData);
        DebugLog.log("TEST", "消费者信息Tab页（bxtyy_consumer_tabinfo）：" + jsonData);

    }


    /**
     * Read-only detail of one sales record, filled from the local table t_yy_sales, with the same
     * two-column label/value layout as the customer detail.
     */
    private static void bxtyy_customersale_detail()
    {
        TableFormInfo tableView = new TableFormInfo();
        tableView.setTitle("销售记录明细");
        // No submit button and no sync after submit, so nothing on this form is written back.
        tableView.setNeedShowSubmitBtn(false);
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

        // Starts the only run on this form. Every later row continues it until the sales date row
        // closes it.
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

        // Stays "center" because the sales date row after it closes the run. Moving the remark row
        // to the end would need its type swapped with that row.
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

        // Closes the run that started with the customer name row.
        rowInfo5.setType("bottom");
        rowInfo5.addCellList(cell50);
        rowInfo5.addCellList(cell51);
        tableView.addTableRowInfo(rowInfo5);

        String jsonData = JsonUtil.getJsonStrFromComplexObj(tableView);
        System.out.println("客户销售记录明细(bxtyy_customersale_detail)：" + jsonData);
        DebugLog.log("TAG", "客户销售记录明细(bxtyy_customersale_detail)：" + jsonData);

    }

}
