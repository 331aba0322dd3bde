package com.lorsavio.lib.config.configdata;

import com.lorsavio.legwork.config.domain.fragment.FragmentCreatorInfo;
import com.lorsavio.legwork.config.domain.querymodel.ViewFrame;
import com.lorsavio.legwork.config.domain.querymodel.filter.FilterCondition;
import com.lorsavio.legwork.config.domain.querymodel.filter.FilterOperation;
import com.lorsavio.legwork.config.domain.querymodel.filter.HiddenFilterForm;
import com.lorsavio.legwork.config.domain.querymodel.listview.DbTextViewColumn;
import com.lorsavio.legwork.config.domain.querymodel.listview.ListViewForm;
import com.lorsavio.legwork.config.domain.querymodel.listview.Row;
import com.lorsavio.legwork.config.domain.querymodel.listview.TextViewColumn;
import com.lorsavio.legwork.config.domain.tableviewmodel.AbstractTableCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.ButtonCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.DateViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.DbTextViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.EditViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.HiddenFormViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.ModuleRowInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.SelectWithSqlViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.TableColumnInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TableFormInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TextViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.UpdateType;
import com.lorsavio.lib.config.fragment.FragmentType;

import java.util.ArrayList;
import java.util.List;

import app.util.DebugLog;
import app.util.JsonUtil;

// Static helpers that build form, list-view and fragment configurations for family members
// and statistics pages, serialise each one to JSON and write the result to the log.
public class ConfigData_baixingtangYaoye {
    /**
     * 家属信息添加
     */
    private static void bxtyy_family_members_add() {
        // Editable form for one family member. Visible rows run "top", then "center", then
        // "bottom", and the hidden cus_id row has no type. When adding a field, keep "bottom" on
        // the last visible row and "top" on the first.
        TableFormInfo tableInfo = new TableFormInfo();
        //表单配置信息
        tableInfo.setNeedShowSubmitBtn(true);
        // After submit the row syncs to t_yy_family_members, the same table
        // bxtyy_family_members_query reads from. Keep the two table names equal.
        tableInfo.setNeedSyncAfterSubmit(true);
        tableInfo.setSyncTableName("t_yy_family_members");
        tableInfo.setModel("yy_family_members");
        tableInfo.setTitle("添加家属信息");

        // Column 0 holds labels and neither shrinks nor stretches. Column 1 holds values and does
        // both, so labels keep their width and values take the rest of the row. All three forms
        // repeat this layout.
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

        // This cell is not shown on screen. It copies the value the previous page passed under
        // "id" into cus_id, and "id" is the only key the add button submits.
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

        // Options come from t_yy_config_info rows with ctype YKHGX, each shown by its cname. The
        // detail form and the query list read relation through the same table and nameKey, so
        // change all three together.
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
        // The IME action "done" sits on the last editor only. Other editors leave it unset, so if
        // a field is appended after remark, move this setting onto it.
        editViewCell9.setImeOptions("done");
        editViewCell9.setKey("remark");//备注
        rowInfo1_ott.setType("bottom");

        rowInfo1_ott.addCellList(textViewCell9);
        rowInfo1_ott.addCellList(editViewCell9);

        tableInfo.addTableRowInfo(rowInfo1_ott);

        // The serialised config is only printed and logged under tag "TEST". Nothing is returned
        // or stored, so callers get no value back.
        String json = JsonUtil.getJsonStrFromComplexObj(tableInfo);
        System.out.println("家属添加(bxtyy_family_members_add)：" + json);
        DebugLog.log("TEST", "家属添加(bxtyy_family_members_add)：" + json);
    }
    /**
     * 客户模块添加家属信息入口
     */
    private static void bxtyy_family_members_add_button() {
        // Button-only form. It has no submit button and no sync, because its one row just opens
        // the add form.
        TableFormInfo tableInfo = new TableFormInfo();

        //按钮型
        tableInfo.setNeedShowSubmitBtn(false);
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
        buttonCell.setAction("ButtonOnClickToNextForm");
        buttonCell.setName("家属添加");
        // Spans both table columns so the button fills the whole row instead of sitting in the
        // label column.
        buttonCell.setColSpan(2);

        // Both codes name the form built by bxtyy_family_members_add. Change them together with
        // that form's code.
        buttonCell.setFeatureCode("bxtyy_family_members_add");//下一页面的表单Code
        buttonCell.setConfigureCode("bxtyy_family_members_add");//下一页面的表单Code

        // Only "id" is handed to the next form, where the hidden cus_id cell picks it up through
        // previousKey "id".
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
        // Read-only form: UpdateNone and no submit button. Every value cell is a TextViewCell even
        // where the variable name says edit or date, so nothing here can be changed. Keys must
        // match those written by the add form.
        TableFormInfo tableInfo = new TableFormInfo();
        //表单配置信息
        tableInfo.setNeedShowSubmitBtn(false);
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

        // Shows the stored relation value by its cname from t_yy_config_info, as the select in the
        // add form does. Unlike that select, no ctype filter is set here.
        DbTextViewCell dbTextViewCell1 = new DbTextViewCell();
        dbTextViewCell1.setKey("relation");
        dbTextViewCell1.setNameKey("cname");
        dbTextViewCell1.setSelectTabName("t_yy_config_info");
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

        String json = JsonUtil.getJsonStrFromComplexObj(tableInfo);
        System.out.println("家属详情(bxtyy_family_members_detail)：" + json);
        DebugLog.log("TEST", "家属详情(bxtyy_family_members_detail)：" + json);
    }

    /**
     * 家属查询模块
     */
    private static void bxtyy_family_members_query() {
        // Lists one customer's family members. Rows come from t_yy_family_members, the attached
        // table form is the add button, and tapping a row opens the detail form.
        ViewFrame viewFrame = new ViewFrame();
        viewFrame.setTitle("家属查询");
        viewFrame.setModel("t_yy_family_members");
        // The quoted cus_id_VALUE placeholder carries the name of the hidden filter's condition
        // below (cus_id). Rename both together, or the placeholder and the filter no longer match.
        viewFrame.setQuerySql("select * from t_yy_family_members where cus_id = 'cus_id_VALUE'");
        // This must equal the code of the form built in bxtyy_family_members_add_button, which
        // attaches the add button to this frame.
        viewFrame.setTableConfigureCode("bxtyy_family_members_add_button");

        HiddenFilterForm hiddenFilterForm = new HiddenFilterForm();
        // Key "id" is the same key the add button submits and the add form's hidden cell reads as
        // previousKey. This keeps one customer id passing through the list, the button and the add
        // form.
        hiddenFilterForm.setKey("id");
        FilterCondition fc = new FilterCondition();
        fc.setName("cus_id");
        fc.setOperation(FilterOperation.EQUAL);
        hiddenFilterForm.setCondition(fc);

        viewFrame.addFilterForm(hiddenFilterForm);

        ListViewForm listViewForm = new ListViewForm();
        List<Row> rows = new ArrayList<>();

        Row row1 = new Row();
        TextViewColumn tvc1 = new TextViewColumn();
        tvc1.setCaption("姓名：");
        tvc1.setKey("family_name");
        row1.addColumns(tvc1);

        rows.add(row1);

        Row row2 = new Row();
        // Relation is shown by its cname through t_yy_config_info, the same lookup the detail form
        // uses.
        DbTextViewColumn row2Column = new DbTextViewColumn();
        row2Column.setSelectTabName("t_yy_config_info");
        row2Column.setNameKey("cname");
        row2Column.setCaption("关系：");
        row2Column.setKey("relation");
        row2.addColumns(row2Column);
        rows.add(row2);

        listViewForm.setRows(rows);
        // With onClick true, tapping a row opens the form coded bxtyy_family_members_detail. Both
        // the feature and configure codes point at it.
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
        // The feature and config codes are the same query code. The logged label names a different
        // "...fragment" code, so search for both when tracing this page.
        FragmentCreatorInfo fragmentCreatorInfo1 = new FragmentCreatorInfo();
        fragmentCreatorInfo1.setTitle("渠道销量统计");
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
        // Same pattern as the sales statistics fragment. Only the title and codes differ, and the
        // codes are again equal to each other.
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
        // Area variant of the customer count fragment, with its own query code used for both the
        // feature and config codes.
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
        // Employee count by area. It follows the same fragment type and code pairing as the other
        // statistics pages.
        FragmentCreatorInfo fragmentCreatorInfo4 = new FragmentCreatorInfo();
        fragmentCreatorInfo4.setTitle("区域员工统计");
        fragmentCreatorInfo4.setFragmentType(FragmentType.QueryNetResultShowFragment);
        fragmentCreatorInfo4.setFeatureCode("bxtyy_employeenum_statisticbyareaquery");
        fragmentCreatorInfo4.setConfigCode("bxtyy_employeenum_statisticbyareaquery");
        String json4 = JsonUtil.getJsonStrFromComplexObj(fragmentCreatorInfo4);
        System.out.println("区域员工数量统计fragment页(bxtyy_employeenum_statisticbyareafragment):" + json4);
        DebugLog.log("TEST", "区域员工数量统计fragment页(bxtyy_employeenum_statisticbyareafragment)：" + json4);
    }
}
