package com.lorsavio.lib.config.configdata;

import com.lorsavio.legwork.config.domain.chart.BarChartCreatorInfo;
import com.lorsavio.legwork.config.domain.querymodel.ViewFrame;
import com.lorsavio.legwork.config.domain.querymodel.filter.AbstractBaseFilter;
import com.lorsavio.legwork.config.domain.querymodel.filter.FastEditViewFilterForm;
import com.lorsavio.legwork.config.domain.querymodel.filter.FilterCondition;
import com.lorsavio.legwork.config.domain.querymodel.filter.FilterOperation;
import com.lorsavio.legwork.config.domain.querymodel.filter.HiddenFilterForm;
import com.lorsavio.legwork.config.domain.querymodel.listview.DbTextViewColumn;
import com.lorsavio.legwork.config.domain.querymodel.listview.ListViewForm;
import com.lorsavio.legwork.config.domain.querymodel.listview.Row;
import com.lorsavio.legwork.config.domain.querymodel.listview.TextViewColumn;

import java.util.ArrayList;
import java.util.List;

import app.util.DebugLog;
import app.util.JsonUtil;

/**
 * Builds query and statistics view definitions and logs their JSON.
 */
public class ConfigData_baixingtangYaoye {
    /**
     * Builds the channel sales bar chart config and logs its JSON under the code
     * bxtyy_customersale_statisticshow. Bars use "sum" for height. They are keyed by customer type
     * through the item id key and grouped by "month", so this chart has both keys set while the
     * other three set only a group key.
     */
    private static void bxtyy_showCustomerSaleStatistic()
    {
    	BarChartCreatorInfo creatorInfo = new BarChartCreatorInfo();
    	creatorInfo.setXaxisTitle("月份");
    	creatorInfo.setYaxisTitle("销量（元）");
    	creatorInfo.setXaxisMin(0.0);
    	creatorInfo.setYaxisMin(0.0);
    	// The item id key and group id key are different fields here (custype, month). Swapping
    	// them swaps which field names the bars and which names the groups.
    	creatorInfo.setItemIdKey("custype");
    	creatorInfo.setGroupIdKey("month");
    	creatorInfo.setYaxisValueKey("sum");
    	creatorInfo.setBarSpacing(3.0);
    	creatorInfo.setZoomBtnVisible(true);
    	creatorInfo.setShowSumYValue(true);
    	
    	// The JSON goes to both stdout and DebugLog with the tag "TEST". Each label carries the
    	// module code in parentheses so the two outputs can be matched.
    	String path = JsonUtil.getJsonStrFromComplexObj(creatorInfo);
        System.out.println("渠道销量统计结果展示模块(bxtyy_customersale_statisticshow):" + path);
        DebugLog.log("TEST", "渠道销量统计结果展示模块(bxtyy_customersale_statisticshow)：" + path);
    }
    
    /**
     * Builds the customer count by type chart, grouped only by "custype". Unlike the sales chart,
     * no item id key is set and the legend is hidden.
     */
    private static void bxtyy_showCustomerNumStatistic()
    {
    	BarChartCreatorInfo creatorInfo = new BarChartCreatorInfo();
    	creatorInfo.setXaxisTitle("客户类型");
    	creatorInfo.setYaxisTitle("数量（个）");
    	creatorInfo.setXaxisMin(0.0);
    	creatorInfo.setYaxisMin(0.0);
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
    
    /**
     * Same shape as the customer count chart but grouped by "areaname". Bar spacing is 2.0 here
     * instead of 3.0.
     */
    private static void bxtyy_showCustomerNumStatisticByArea()
    {
    	BarChartCreatorInfo creatorInfo = new BarChartCreatorInfo();
    	creatorInfo.setXaxisTitle("区域");
    	creatorInfo.setYaxisTitle("数量（个）");
    	creatorInfo.setXaxisMin(0.0);
    	creatorInfo.setYaxisMin(0.0);
    	creatorInfo.setShowLegendItem(false);
    	creatorInfo.setGroupIdKey("areaname");
    	creatorInfo.setYaxisValueKey("sum");
    	creatorInfo.setBarSpacing(2.0);
    	creatorInfo.setZoomBtnVisible(true);
    	creatorInfo.setShowSumYValue(true);
    	
    	String path = JsonUtil.getJsonStrFromComplexObj(creatorInfo);
        System.out.println("区域客户数量分类统计结果展示模块(bxtyy_customersnum_statisticbyareashow):" + path);
        DebugLog.log("TEST", "区域客户数量分类统计结果展示模块(bxtyy_customersnum_statisticbyareashow)：" + path);
    }
    
    /**
     * Employee count by area. The setup matches the customer by area chart except for the y axis
     * unit and the module code in the log label.
     */
    private static void bxtyy_showEmployeeNumStatisticByArea()
    {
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
     * Pharmacy query view. The customer type filter appears twice, as custype = '2' in the SQL and
     * as a hidden EQUAL filter on custype with value "2". Change both together, or the list and
     * the filter will disagree.
     */
    private static void bxtyy_queryPharmacy()
    {
        ViewFrame rootConfig = new ViewFrame();
        rootConfig.setTitle("药店查询");
        rootConfig.setModel("t_yy_customer_info");
        // The SQL contains the token cusname_VALUE, which begins with the same name as the fast
        // edit filter key "cusname" below. Renaming one without the other breaks that match.
        rootConfig.setQuerySql("select * from t_yy_customer_info where custype = '2' and cusname like 'cusname_VALUE'"); //查询sql

        //过滤器
        FastEditViewFilterForm fastEditViewFilterForm = new FastEditViewFilterForm();
        fastEditViewFilterForm.setCaption("输入客户名称查询");
        fastEditViewFilterForm.setKey("cusname");
        // The fast edit filter uses the "type_localquery" filter type, and its key must stay
        // "cusname" to line up with the SQL token above.
        fastEditViewFilterForm.setFilterType("type_localquery");
        rootConfig.addFilterForm(fastEditViewFilterForm);
        
        //客户类型的隐性过滤器
        AbstractBaseFilter filter = new HiddenFilterForm();
        FilterCondition con = new FilterCondition();
        con.setName("custype");
        con.setOperation(FilterOperation.EQUAL);
        // The value is the string "2", matching the quoted literal in the SQL, not a number.
        con.setValue("2");
        filter.setCondition(con);
        rootConfig.addFilterForm(filter);
        
        
        //列表
        ListViewForm listViewform = new ListViewForm();

        // Rows are added in display order, and each row holds a single column.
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

        // The feature code and configure code are set to the same string in every list that sets
        // them.
        listViewform.setFeatureCode("bxtyy_pharmacy_tabinfo");
        listViewform.setConfigureCode("bxtyy_pharmacy_tabinfo");
        listViewform.setOnClick(true);

        rootConfig.setListViewForm(listViewform);

        String path = JsonUtil.getJsonStrFromComplexObj(rootConfig);
        System.out.println("药店查询模块(bxtyy_pharmacy_query)：" + path);
        DebugLog.log("TEST", "药店查询模块(bxtyy_pharmacy_query)：" + path);
    }

    /**
     * Daily pharmacy sales list. A hidden EQUAL filter on "datatime" is attached with only a name
     * and operator, and no value is set on the condition here.
     */
    private static void bxtyy_queryPharmacySaleByDay()
    {
        ViewFrame rootConfig = new ViewFrame();
        rootConfig.setTitle("销售记录列表");
        rootConfig.setModel("yy_customer_pharmacy_sales_info");

        //过滤器
        HiddenFilterForm timeFilterForm = new HiddenFilterForm();
        // The form key and the condition name are both "datatime". Keep them equal when renaming.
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

        // The product column is a DbTextViewColumn paired with the table t_store_product_info,
        // while the other columns here are plain text columns.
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
        // This code is identical to the one in bxtyy_queryMedicinestructureSaleByDay. Editing it
        // in one method and not the other puts the two sales lists on different detail codes.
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
     * New pharmacy list. It uses the same daily "datatime" hidden filter pattern as the sales list
     * and shows name and contact rows. It sets no list title, unlike the medical institution and
     * consumer lists.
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
        listViewform.setFeatureCode("bxtyy_newpharmacy_detail");
        listViewform.setConfigureCode("bxtyy_newpharmacy_detail");
        listViewform.setOnClick(true);
        rootConfig.setListViewForm(listViewform);
        String path = JsonUtil.getJsonStrFromComplexObj(rootConfig);
        System.out.println("新增药店列表模块(bxtyy_newpharmacy_query)：" + path);
        DebugLog.log("TEST", "新增药店列表模块(bxtyy_newpharmacy_query)：" + path);
    }

    /**
     * List of employees with no visit that day. It has three rows: name, department and mobile.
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
        // Click is off, and this is the only list that sets no feature or configure code.
        listViewform.setOnClick(false);
        rootConfig.setListViewForm(listViewform);
        String path = JsonUtil.getJsonStrFromComplexObj(rootConfig);
        System.out.println("未拜访业务员列表模块(bxtyy_employee_novisit_querybyday):" + path);
        DebugLog.log("TEST", "未拜访业务员列表模块(bxtyy_employee_novisit_querybyday)：" + path);
    }

    /**
     * New medical institution list. It reads the "cusname" key like the pharmacy list, but with
     * its own caption and a list title.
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
     * New consumer list. The model name yy_new_cosumer_info is used exactly as spelled and must
     * match the model it refers to.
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
     * Daily medical institution sales list. Apart from the model name and the log label, it is the
     * same as bxtyy_queryPharmacySaleByDay, including the feature and configure code.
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
        // This code is shared with the pharmacy daily sales list. See the note there before
        // changing it.
        listViewform.setFeatureCode("bxtyy_customersalebyday_detail");
        listViewform.setConfigureCode("bxtyy_customersalebyday_detail");
        listViewform.setTitle("销售记录明细");//标题
        listViewform.setOnClick(true);
        rootConfig.setListViewForm(listViewform);
        String path = JsonUtil.getJsonStrFromComplexObj(rootConfig);
        System.out.println("医疗机构当日销售记录列表模块(bxtyy_medicinestructuresale_querybyday):" + path);
        DebugLog.log("TEST", "医疗机构当日销售记录列表模块(bxtyy_medicinestructuresale_querybyday)：" + path);
    }
}
