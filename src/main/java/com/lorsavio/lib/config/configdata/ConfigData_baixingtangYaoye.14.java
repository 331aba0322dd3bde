package com.lorsavio.lib.config.configdata;
import com.lorsavio.legwork.config.domain.fragment.ResultShowFragmentInfo;
import com.lorsavio.legwork.config.domain.querymodel.FragmentShowViewFrame;
import com.lorsavio.legwork.config.domain.querymodel.ViewFrame;
import com.lorsavio.legwork.config.domain.querymodel.filter.FastEditViewFilterForm;
import com.lorsavio.legwork.config.domain.querymodel.filter.FilterCondition;
import com.lorsavio.legwork.config.domain.querymodel.filter.FilterOperation;
import com.lorsavio.legwork.config.domain.querymodel.filter.HiddenFilterForm;
import com.lorsavio.legwork.config.domain.querymodel.listview.DbTextViewColumn;
import com.lorsavio.legwork.config.domain.querymodel.listview.ListViewForm;
import com.lorsavio.legwork.config.domain.querymodel.listview.Row;
import com.lorsavio.legwork.config.domain.querymodel.listview.TextViewColumn;
import com.lorsavio.lib.config.fragment.FragmentType;

import java.util.ArrayList;
import java.util.List;

import app.util.DebugLog;
import app.util.JsonUtil;

/**
 * Each method builds one module template, serializes it to JSON, and prints it to standard output
 * and to DebugLog under the tag TEST. None of them returns anything, so the output is the only
 * result.
 */
public class ConfigData_baixingtangYaoye {

    /***
     * bxtyy_consumer_query
     * 消费者查询
     * tab模块
     */
    private static void bxtyy_queryConsumer() {
        ViewFrame frame = new ViewFrame();

        frame.setTitle("消费者查询");
        frame.setModel("t_yy_customer_info");
        // The placeholder cusname_VALUE carries the same name as the key cusname given to the
        // input filter below. Renaming one without the other leaves them out of step. The custype
        // '1' in this text is fixed and is repeated by the hidden filter condition.
        frame.setQuerySql("select * from t_yy_customer_info where custype = '1' and cusname like 'cusname_VALUE'");

        //输入查询
        FastEditViewFilterForm localWhereFilterForm = new FastEditViewFilterForm();
        localWhereFilterForm.setCaption("输入客户名称查询");
        localWhereFilterForm.setKey("cusname");
        localWhereFilterForm.setFilterType("type_localquery");
        frame.addFilterForm(localWhereFilterForm);

        // This hidden condition repeats the custype value '1' written into the query text. Change
        // both together, or the two filters will describe different customer sets.
        HiddenFilterForm filterForm = new HiddenFilterForm();
        FilterCondition condition = new FilterCondition();
        condition.setName("cusType");
        condition.setOperation(FilterOperation.EQUAL);
        condition.setValue("1");
        filterForm.setCondition(condition);

        frame.addFilterForm(filterForm);

        // 设置输出的表单
        ListViewForm listViewForm = new ListViewForm();
        List<Row> rowList = new ArrayList<>();

        // Each row holds exactly one column, and rows display in the order they are added to
        // rowList.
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
        // The feature code and configure code are given the same value. A click on a row, enabled
        // below, goes with these codes.
        listViewForm.setFeatureCode("bxtyy_consumer_tabinfo");
        listViewForm.setConfigureCode("bxtyy_consumer_tabinfo");
        listViewForm.setTitle("消费者信息");

        // Row clicks are switched on for every list form in this class.
        listViewForm.setOnClick(true);


        frame.setListViewForm(listViewForm);

        // The string is built once and sent to both outputs. Keep the module code in the printed
        // label the same as the one in the method comment, so the two outputs can be told apart.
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
        ViewFrame frame = new ViewFrame();

        // This frame sets no title, unlike the consumer and medical institution queries.
        frame.setModel("t_yy_customer_info");
        // Two placeholders appear here. parentid_VALUE shares its name with the hidden condition
        // below, and cusname_VALUE shares its name with the input filter key. Keep these names
        // matched when editing either side.
        frame.setQuerySql("select * from t_yy_customer_info where parentid = 'parentid_VALUE' and cusname like 'cusname_VALUE'");

        //输入查询
        FastEditViewFilterForm localWhereFilterForm = new FastEditViewFilterForm();
        localWhereFilterForm.setCaption("输入客户名称查询");
        localWhereFilterForm.setKey("cusname");
        localWhereFilterForm.setFilterType("type_localquery");
        frame.addFilterForm(localWhereFilterForm);

        // No value is set on this condition, unlike the custype filters. The form carries only the
        // key id, and the operation is EQUAL on parentid.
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
        // This list points at bxtyy_consumer_detail rather than a code of its own, and it sets no
        // list title.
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
        ViewFrame frame = new ViewFrame();

        frame.setTitle("医疗机构查询");
        frame.setModel("t_yy_customer_info");
        frame.setQuerySql("select * from t_yy_customer_info where custype = '3' and cusname like 'cusname_VALUE'");

        //输入查询
        FastEditViewFilterForm localWhereFilterForm = new FastEditViewFilterForm();
        localWhereFilterForm.setCaption("输入客户名称查询");
        localWhereFilterForm.setKey("cusname");
        localWhereFilterForm.setFilterType("type_localquery");
        frame.addFilterForm(localWhereFilterForm);

        // The value '3' here must stay the same as custype '3' in the query text above.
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
        // A statistic frame carries no query text or list form. It has only a model name and a
        // StatisticFragment result block.
        FragmentShowViewFrame frame = new FragmentShowViewFrame();

        frame.setModel("yy_customer_report_info");

        ResultShowFragmentInfo resultShowFragmentInfo = new ResultShowFragmentInfo();
        resultShowFragmentInfo.setFragmentType(FragmentType.StatisticFragment);
        resultShowFragmentInfo.setFeatureCode("bxtyy_customersnum_statisticshow");
        // The feature code and config code are the same string, as in every statistic module in
        // this class.
        resultShowFragmentInfo.setConfigCode("bxtyy_customersnum_statisticshow");
        frame.setResultShowInfo(resultShowFragmentInfo);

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
        ViewFrame frame = new ViewFrame();

        // The inline comment gives the module code, which the print labels below repeat.
        frame.setTitle("销售记录列表");//消费者当日销售记录列表模块(bxtyy_consumersale_querybyday)
        frame.setModel("yy_consumer_sales_info");

        HiddenFilterForm filterForm = new HiddenFilterForm();
        // This frame has no query text, so this hidden EQUAL condition on datatime, with no value
        // set here, is the only filter added. Its key and condition name are the same.
        filterForm.setKey("datatime");

        FilterCondition condition = new FilterCondition();
        condition.setName("datatime");
        condition.setOperation(FilterOperation.EQUAL);

        filterForm.setCondition(condition);

        frame.addFilterForm(filterForm);

        ListViewForm listViewForm = new ListViewForm();
        List<Row> rowList = new ArrayList<>();

        Row row = new Row();
        // Unlike the text columns, this column also gets a table name, t_store_product_info, next
        // to the productid key.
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
        ViewFrame frame = new ViewFrame();

        frame.setModel("t_yy_sales");
        // The limits column is the age of each sale in seconds, from the gap in SQLite julian days
        // scaled by 86400. A sale one and a half days old gives 1.5 * 86400 = 129600. Ascending
        // order therefore puts the newest sales first. A future datatime gives a negative age and
        // sorts ahead of current rows. A null datatime gives a null limits, which SQLite sorts
        // before every number.
        frame.setQuerySql("select *,(julianday('now')*86400 -julianday(datatime)*86400) as limits from t_yy_sales where cusid = 'cusid_VALUE' order by limits asc");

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
        // The productid column is built with the same table name as in the daily sales list, so
        // both lists show products the same way.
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
        ViewFrame frame = new ViewFrame();

        frame.setModel("t_yy_visit");
        // The age in seconds is computed as for sales, but from vtime. A visit made 2 days ago
        // gives 2 * 86400 = 172800, so the most recent visits list first. A null vtime yields a
        // null limits and sorts to the top.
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
        ViewFrame frame = new ViewFrame();

        frame.setModel("t_yy_repair_order");
        // title_VALUE matches the input filter key title, and cusid_VALUE matches the hidden
        // condition name cusid. Both must stay paired with the filters added below.
        frame.setQuerySql("select * from t_yy_repair_order where cusid = 'cusid_VALUE' and title like 'title_VALUE'");

        FastEditViewFilterForm localWhereFilterForm = new FastEditViewFilterForm();
        localWhereFilterForm.setCaption("输入工单标题查询");
        localWhereFilterForm.setKey("title");
        localWhereFilterForm.setFilterType("type_localquery");
        frame.addFilterForm(localWhereFilterForm);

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
}
