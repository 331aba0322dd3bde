/*
 * Builds the screen configurations for a field-service app as trees of form, list, map and
 * workflow-button objects, each assembled in code, printed as JSON and returned. The field-service
 * app covers tasks, customers, equipment, inspections and repair work orders. Every builder is a
 * static method with no shared state: it creates a frame or form, adds column layout, then appends
 * rows of cells keyed by data column names, so each call yields a fresh, independent tree. Screens
 * refer to one another only through string codes; for example, the customer list opens the form
 * whose code is "wxwx_customer_detail", and that form's button passes keys on to
 * "wxwx_customer_update". `print` builds only the new-customer form, while `printConfig_TableInfo`
 * chains the three repair work-order forms.
 */
package com.lorsavio.lib.config.configdata;

import com.lorsavio.legwork.config.domain.querymodel.ViewFrame;
import com.lorsavio.legwork.config.domain.querymodel.filter.AbstractBaseFilter;
import com.lorsavio.legwork.config.domain.querymodel.filter.FastEditViewFilterForm;
import com.lorsavio.legwork.config.domain.querymodel.filter.FilterCondition;
import com.lorsavio.legwork.config.domain.querymodel.filter.FilterOperation;
import com.lorsavio.legwork.config.domain.querymodel.filter.IFilterControls;
import com.lorsavio.legwork.config.domain.querymodel.listview.ListViewForm;
import com.lorsavio.legwork.config.domain.querymodel.listview.Row;
import com.lorsavio.legwork.config.domain.querymodel.listview.TextViewColumn;
import com.lorsavio.legwork.config.domain.querymodel.mapview.MapViewInfo;
import com.lorsavio.legwork.config.domain.querymodel.mapview.QueryMapViewFrame;
import com.lorsavio.legwork.config.domain.tableviewmodel.AbstractTableCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.ButtonCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.DateViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.DbTextViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.EditViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.HiddenFormViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.LocateFrameViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.ModuleRowInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.MultiSelectShowViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.SelectViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.SelectWithSqlViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.TableColumnInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TableFormInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TakeImgsViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.TextViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.UpdateType;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.MapMarkerInfo;
import com.lorsavio.legwork.configuration.domain.workflowbtn.WorkflowBtn;
import com.lorsavio.legwork.configuration.domain.workflowbtn.WorkflowBtnConfig;

import java.util.ArrayList;
import java.util.List;

import app.util.DebugLog;
import app.util.JsonUtil;

/**
 * Holds only static builders and no fields, so calls can run in any order and never affect one
 * another. Each builder writes its JSON to standard output and returns the object tree rather than
 * the JSON text.
 */
public class ConfigData_repair {

    /**
     * Builds the "新增任务" (new task) form on model "wxwx_eq_inspect_plan". It has four rows in fixed
     * order: a label row that also holds two hidden preset values, a full-width remark editor, an
     * equipment picker, and a required start-date picker.
     */
    public static TableFormInfo AddNewTask() {
        TableFormInfo rltInfo = new TableFormInfo();

        // The submit button is shown but sync after submit is turned off; the detail forms further
        // down do the reverse and turn the button off.
        rltInfo.setNeedShowSubmitBtn(true);
        rltInfo.setModel("wxwx_eq_inspect_plan");
        rltInfo.setNeedSyncAfterSubmit(false);
        rltInfo.setTitle("新增任务");
        // This two-column layout recurs in most builders in this class. Column 0 neither shrinks
        // nor stretches, which keeps the labels at a fixed width, while column 1 takes any spare
        // or missing width. A row whose cell has colSpan 2 therefore spans both columns.
        TableColumnInfo left = new TableColumnInfo();
        left.setColumnNum(0);
        left.setShrinkable(false);
        left.setStretchable(false);
        TableColumnInfo right = new TableColumnInfo();
        right.setColumnNum(1);
        right.setShrinkable(true);
        right.setStretchable(true);
        rltInfo.addTableColumnInfo(left);
        rltInfo.addTableColumnInfo(right);
        //任务描述
        ModuleRowInfo revMRI = new ModuleRowInfo();
        TextViewCell revTVC = new TextViewCell();
        revTVC.setGravity("left");
        revTVC.setValue("任务描述：");

        // Hidden cells carry preset values under their keys without showing them. Here
        // periodicType is fixed to "0" and inspectType to "2", and the form never lets the user
        // change either value.
        HiddenFormViewCell hfvc1 = new HiddenFormViewCell();
        hfvc1.setValue("0");
        hfvc1.setKey("periodicType");

        HiddenFormViewCell hfvc2 = new HiddenFormViewCell();
        hfvc2.setValue("2");//类型
        hfvc2.setKey("inspectType");

        // The two hidden cells go into the same row as the visible label, so this row places three
        // cells but shows only the label text.
        revMRI.addCellList(hfvc2);
        revMRI.addCellList(hfvc1);
        revMRI.addCellList(revTVC);

        ModuleRowInfo reMRI = new ModuleRowInfo();

        // colSpan 2 lets the remark editor fill both columns, so this row has no label of its own;
        // the "任务描述" label row above serves as its caption.
        EditViewCell revEVC = new EditViewCell();
        revEVC.setColSpan(2);
        revEVC.setKey("remark");

        reMRI.addCellList(revEVC);
        //选择设备
        ModuleRowInfo seMRI = new ModuleRowInfo();
        TextViewCell seTVC = new TextViewCell();
        seTVC.setGravity("right");
        seTVC.setValue("选择设备:");

        // The picker takes its choices from table "t_wxwx_equipment" and stores the choice under
        // "equipmentIds". That key differs from the "equipment_id"-style keys used elsewhere, so
        // any reader of this form's data must use this exact name.
        SelectViewCell seSVC = new SelectViewCell();
        seSVC.setKey("equipmentIds");
        seSVC.setSelectTabName("t_wxwx_equipment");

        seMRI.setType("top");
        seMRI.addCellList(seTVC);
        seMRI.addCellList(seSVC);
        //选择执行日期
        ModuleRowInfo exeMRI = new ModuleRowInfo();
        TextViewCell exeTVC = new TextViewCell();
        exeTVC.setValue("选择执行日期:");
        exeTVC.setGravity("right");

        // The date is the only required field on this form. The checkinfo text "点击选择" ("tap to
        // choose") is set on the cell as its prompt.
        DateViewCell dateViewCell = new DateViewCell();
        dateViewCell.setKey("startDate");
        dateViewCell.setMustSubmit(true);
        dateViewCell.setCheckinfo("点击选择");

        exeMRI.setType("bottom");
        exeMRI.addCellList(exeTVC);
        exeMRI.addCellList(dateViewCell);

        // Rows are appended in this exact sequence. The row types set above run top, then none for
        // the remark row, then top again for the picker row, then bottom, rather than a strict
        // top/center/bottom run.
        rltInfo.addTableRowInfo(revMRI);
        rltInfo.addTableRowInfo(reMRI);
        rltInfo.addTableRowInfo(seMRI);
        rltInfo.addTableRowInfo(exeMRI);
        // The JSON string goes only to standard output; the caller gets the object tree back, so a
        // change to the tree after this line is not reflected in what was printed.
        String result = JsonUtil.getJsonStrFromComplexObj(rltInfo);
        System.out.println("新增任务：" + result);
        return rltInfo;
    }

    // 客户详情（wxwx_customer_detail）
    public static TableFormInfo CustomorDetail() {

        // Builds a read-only customer detail form: no submit button, UpdateFromLocal as the update
        // type, and "t_wxwx_customer" as both model and sync table. The form shows six labelled
        // values and two buttons, one that opens the edit form and one that opens location
        // capture.
        TableFormInfo tableFormInfo = new TableFormInfo();
        tableFormInfo.setModel("t_wxwx_customer");
        tableFormInfo.setNeedShowSubmitBtn(false);
        tableFormInfo.setTitle("客户详细信息");
        tableFormInfo.setUpdateType(UpdateType.UpdateFromLocal);
        tableFormInfo.setSyncTableName("t_wxwx_customer");
        //设置列左右结构
        TableColumnInfo left = new TableColumnInfo();
        left.setColumnNum(0);
        left.setShrinkable(false);
        left.setStretchable(false);
        TableColumnInfo right = new TableColumnInfo();
        right.setColumnNum(1);
        right.setShrinkable(true);
        right.setStretchable(true);
        tableFormInfo.addTableColumnInfo(left);
        tableFormInfo.addTableColumnInfo(right);
        //客户名称

        ModuleRowInfo customer_name_mri = new ModuleRowInfo();
        TextViewCell k = new TextViewCell();
        k.setGravity("right");
        k.setValue("客户名称:");
        TextViewCell customer_name_tvc = new TextViewCell();
        customer_name_tvc.setKey("customer_name");
        // The hidden "id" cell puts the record id on the form next to the visible customer name.
        // Both button rows below list "id" among the keys they submit, so this cell must stay on
        // the form.
        HiddenFormViewCell id_hfvc = new HiddenFormViewCell();
        id_hfvc.setKey("id");
        customer_name_mri.setType("top");
        customer_name_mri.addCellList(id_hfvc);
        customer_name_mri.addCellList(k);
        customer_name_mri.addCellList(customer_name_tvc);

        tableFormInfo.addTableRowInfo(customer_name_mri);
        //客户编号

        ModuleRowInfo customer_no_mri = new ModuleRowInfo();
        TextViewCell customer_no_s = new TextViewCell();//展示
        customer_no_s.setGravity("right");
        customer_no_s.setValue("客户编号:");
        TextViewCell customer_no_tvc = new TextViewCell();
        customer_no_tvc.setKey("customer_no");
        customer_no_mri.setType("center");
        customer_no_mri.addCellList(customer_no_s);
        customer_no_mri.addCellList(customer_no_tvc);
        tableFormInfo.addTableRowInfo(customer_no_mri);
        //客户等级

        ModuleRowInfo customer_level_mri = new ModuleRowInfo();
        TextViewCell customer_level_s = new TextViewCell();//展示
        customer_level_s.setGravity("right");
        customer_level_s.setValue("客户等级:");
        // For the level, a DbTextViewCell with a select table ("t_wxwx_customer_level") is used
        // instead of a plain TextViewCell, matching the SelectViewCell on the same key in the edit
        // and add forms. Plain fields such as the phone number use TextViewCell with a key only.
        DbTextViewCell customer_level_tvc = new DbTextViewCell();

        customer_level_tvc.setKey("customer_level");
        customer_level_tvc.setSelectTabName("t_wxwx_customer_level");
        customer_level_mri.setType("center");
        customer_level_mri.addCellList(customer_level_s);
        customer_level_mri.addCellList(customer_level_tvc);
        tableFormInfo.addTableRowInfo(customer_level_mri);


        // The phone row has no section comment of its own but follows the same label-plus-value
        // pattern with type "center".
        ModuleRowInfo customer_tel_mri = new ModuleRowInfo();
        TextViewCell customer_tel_s = new TextViewCell();//展示
        customer_tel_s.setGravity("right");
        customer_tel_s.setValue("客户联系电话:");
        TextViewCell customer_tel_tvc = new TextViewCell();
        customer_tel_tvc.setKey("customer_tel");
        customer_tel_mri.setType("center");
        customer_tel_mri.addCellList(customer_tel_s);
        customer_tel_mri.addCellList(customer_tel_tvc);
        tableFormInfo.addTableRowInfo(customer_tel_mri);

        //客户地址
        ModuleRowInfo customer_address_mri = new ModuleRowInfo();
        TextViewCell customer_address_s = new TextViewCell();//展示
        customer_address_s.setGravity("right");
        customer_address_s.setValue("客户地址:");
        TextViewCell customer_address_tvc = new TextViewCell();
        customer_address_tvc.setKey("customer_address");
        customer_address_mri.setType("center");
        customer_address_mri.addCellList(customer_address_s);
        customer_address_mri.addCellList(customer_address_tvc);
        tableFormInfo.addTableRowInfo(customer_address_mri);

        //定位地址
        ModuleRowInfo addr_mri = new ModuleRowInfo();
        TextViewCell addr_s = new TextViewCell();//展示
        addr_s.setGravity("right");
        addr_s.setValue("定位地址:");
        TextViewCell addr_tvc = new TextViewCell();
        addr_tvc.setKey("addr");
        addr_mri.setType("bottom");
        addr_mri.addCellList(addr_s);
        addr_mri.addCellList(addr_tvc);
        tableFormInfo.addTableRowInfo(addr_mri);

        //信息修改
        ModuleRowInfo customer_update_mri = new ModuleRowInfo();
        // The button opens the form whose feature and configure code is "wxwx_customer_update";
        // that is the label printed by updateCoustomInterface. Its six submit keys are exactly the
        // six keys that edit form declares (id, customer_name, customer_no, customer_level,
        // customer_tel, customer_address), so adding a field to the edit form also means adding
        // its key here.
        ButtonCell cu_btn_name_bc = new ButtonCell();
        cu_btn_name_bc.setAction("ButtonOnClickToNextForm");
        cu_btn_name_bc.setName("信息修改");
        cu_btn_name_bc.setColSpan(2);
        cu_btn_name_bc.setFeatureCode("wxwx_customer_update");
        cu_btn_name_bc.setConfigureCode("wxwx_customer_update");
        List<String> updateKeyList = new ArrayList<>();
        updateKeyList.add("id");
        updateKeyList.add("customer_name");
        updateKeyList.add("customer_no");
        updateKeyList.add("customer_level");
        updateKeyList.add("customer_tel");
        updateKeyList.add("customer_address");
        cu_btn_name_bc.setSubmitKeyList(updateKeyList);
        customer_update_mri.addCellList(cu_btn_name_bc);
        tableFormInfo.addTableRowInfo(customer_update_mri);

        //位置采集
        ModuleRowInfo customer_location_mri = new ModuleRowInfo();
        // Unlike the edit button, this one also sets a gotoAction naming the activity class
        // "com.lorsavio.legwork.activity.RestartLocationActivity", and it submits only "id". The
        // feature code is spelled "wxwx_custom_location", without "er".
        ButtonCell cu_btn_loaction = new ButtonCell();
        cu_btn_loaction.setColSpan(2);
        cu_btn_loaction.setName("位置采集");
        cu_btn_loaction.setAction("ButtonOnClickToNextForm");
        cu_btn_loaction.setGotoAction("com.lorsavio.legwork.activity.RestartLocationActivity");
        cu_btn_loaction.setFeatureCode("wxwx_custom_location");
        cu_btn_loaction.setConfigureCode("wxwx_custom_location");
        //关联数据
        List<String> submitKeyList = new ArrayList<String>();
        submitKeyList.add("id");
        cu_btn_loaction.setSubmitKeyList(submitKeyList);
        // 隐藏域
        HiddenFormViewCell customer_location_hfvc = new HiddenFormViewCell();
        customer_location_hfvc.setKey("id");
        customer_location_mri.addCellList(customer_location_hfvc);
        customer_location_mri.addCellList(cu_btn_loaction);
        tableFormInfo.addTableRowInfo(customer_location_mri);

        // This builder and updateCoustomInterface also send the JSON to DebugLog under tag "TEST",
        // in addition to standard output.
        String result = JsonUtil.getJsonStrFromComplexObj(tableFormInfo);
        System.out.println("客户详情(wxwx_customer_detail):" + result);
        DebugLog.log("TEST", "客户详情(wxwx_customer_detail):" + result);
        return tableFormInfo;
    }

    /**
     * Builds the searchable customer list on "t_wxwx_customer". It has a "+" button that opens
     * "wxwx_customer_add", one text filter on customer_name, and rows that open
     * "wxwx_customer_detail" when tapped.
     */
    public static ViewFrame CustomorQuery() {
        ViewFrame viewFrame = new ViewFrame();
        viewFrame.setTitle("客户查询");
        // needQueryFirst is set to true, so the screen is configured to run its query up front.
        viewFrame.setNeedQueryFirst(true);
        viewFrame.setModel("t_wxwx_customer");
        //是否展示“＋”号 true展示
        viewFrame.setRightBtnShow(true);
        //“+”号对应的事件点击配置，新增客户
        viewFrame.setConfigureCode("wxwx_customer_add");

        //输入框配置：输入框名称 输入客户名称查询
        AbstractBaseFilter fastEditViewFilterForm = new FastEditViewFilterForm();
        fastEditViewFilterForm.setCaption("输入客户名称查询");
        //处理本地查询：文字输入框，输入内容查询结果
        fastEditViewFilterForm.setFilterType("type_localquery");
        FilterCondition condition = new FilterCondition();
        condition.setName("customer_name");
        condition.setOperation(FilterOperation.LIKE);
        //表达式：设值操作：FilterOperation  设置模型条件
        fastEditViewFilterForm.setCondition(condition);
        viewFrame.addFilterForm(fastEditViewFilterForm);

        //ListViewForm列表数据显示，数据显示栏样式和属性配置
        ListViewForm listViewForm = new ListViewForm();
        List<Row> rowList = new ArrayList<>();
        Row row = new Row();
        TextViewColumn column = new TextViewColumn();
        column.setKey("customer_name");
        row.addColumns(column);
        rowList.add(row);
        listViewForm.setRows(rowList);
        //点击事件配置
        listViewForm.setFeatureCode("wxwx_customer_detail");
        listViewForm.setConfigureCode("wxwx_customer_detail");
        listViewForm.setTitle("客户详情");
        listViewForm.setOnClick(true);
        viewFrame.setListViewForm(listViewForm);
        String result = JsonUtil.getJsonStrFromComplexObj(viewFrame);
        System.out.println("客户查询" + result);
        return viewFrame;
    }


    /**
     * Builds the customer map screen on "t_wxwx_customer": one LIKE search on customer_name, and
     * map markers built from customer_name, addr, latitude and longitude.
     */
    public static QueryMapViewFrame CustomorQueryMap() {

        QueryMapViewFrame mapViewFrame = new QueryMapViewFrame();
        mapViewFrame.setTitle("客户分布");
        mapViewFrame.setModel("t_wxwx_customer");
        // The map frame takes a whole filter list through setFilterForms, while ViewFrame above
        // adds filters one at a time with addFilterForm, so here the list must be filled before it
        // is handed over.
        List<IFilterControls> filterControlsList = new ArrayList<IFilterControls>();
        AbstractBaseFilter fastEditViewFilterForm = new FastEditViewFilterForm();
        fastEditViewFilterForm.setFilterType("type_localquery");
        fastEditViewFilterForm.setCaption("请输入客户名称进行检索");
        //表达式，设置模型条件
        FilterCondition condition = new FilterCondition();
        condition.setName("customer_name");
        condition.setOperation(FilterOperation.LIKE);
        fastEditViewFilterForm.setCondition(condition);
        filterControlsList.add(fastEditViewFilterForm);
        //设置查询表单【查询模块（QueryForm）的搜索框】
        mapViewFrame.setFilterForms(filterControlsList);
        //地图标记信息
        MapViewInfo mapViewInfo = new MapViewInfo();
        // The four marker fields get positions 1, 2, 4 and 5, with 3 left unused. The title comes
        // from customer_name, and the content comes from addr under the caption "地址" (address).
        MapMarkerInfo titleInfo = new MapMarkerInfo();
        titleInfo.setTitle(true);
        titleInfo.setKey("customer_name");
        titleInfo.setPosition(1);

        MapMarkerInfo contentInfo = new MapMarkerInfo();
        contentInfo.setContent(true);
        contentInfo.setKey("addr");
        contentInfo.setName("地址");
        contentInfo.setPosition(2);

        // Latitude and longitude are flagged with setLat/setLng and marked setShow(false), so they
        // supply coordinates without being shown as text. Their keys "latitude" and "longitude"
        // must exist in the customer table data for markers to be placed.
        MapMarkerInfo latInfo = new MapMarkerInfo();
        latInfo.setShow(false);
        latInfo.setLat(true);
        latInfo.setKey("latitude");
        latInfo.setPosition(4);

        MapMarkerInfo lngInfo = new MapMarkerInfo();
        lngInfo.setShow(false);
        lngInfo.setLng(true);
        lngInfo.setKey("longitude");
        lngInfo.setPosition(5);

        mapViewInfo.addMapMarker(titleInfo);
        mapViewInfo.addMapMarker(contentInfo);
        mapViewInfo.addMapMarker(latInfo);
        mapViewInfo.addMapMarker(lngInfo);

        mapViewFrame.setMapViewForm(mapViewInfo);

        String result = JsonUtil.getJsonStrFromComplexObj(mapViewFrame);
        System.out.println("客户分布(wxwx_customor_querymap):" + result);
        return mapViewFrame;
    }

    //----------------------------3设备----------------------------------

    // ---------------------------添加设备（wxwx_eq_add）-----------------------------------------------
    public static TableFormInfo addNewEquipment() {
        // Builds the new-equipment entry form. It submits to model "wxwx_equipment" and syncs
        // local table "t_wxwx_equipment", the same pair updateEquipmentInterfance uses. It has
        // nine rows: a full-width location cell, then name, asset number, equipment number, type,
        // model, manufacturer, owning customer and address.
        TableFormInfo tableFormInfo = new TableFormInfo();

        tableFormInfo.setModel("wxwx_equipment");
        tableFormInfo.setSyncTableName("t_wxwx_equipment");
        tableFormInfo.setNeedShowSubmitBtn(true);
        tableFormInfo.setTitle("新增设备");
        TableColumnInfo left = new TableColumnInfo();
        left.setColumnNum(0);
        left.setShrinkable(false);
        left.setStretchable(false);
        TableColumnInfo right = new TableColumnInfo();
        right.setColumnNum(1);
        right.setShrinkable(true);
        right.setStretchable(true);
        tableFormInfo.addTableColumnInfo(left);
        tableFormInfo.addTableColumnInfo(right);
        //地址定位

        ModuleRowInfo addr_mri = new ModuleRowInfo();
        // The location cell spans both columns under key "locationType", and its row type is "all"
        // rather than top/center/bottom, so it stands apart from the labelled rows that follow.
        LocateFrameViewCell lfvc = new LocateFrameViewCell();
        lfvc.setKey("locationType");
        lfvc.setColSpan(2);
        addr_mri.setType("all");
        addr_mri.addCellList(lfvc);
        //*设备名称
        ModuleRowInfo name_mri = new ModuleRowInfo();
        TextViewCell name_s = new TextViewCell();//展示
        name_s.setValue("*设备名称:");
        name_s.setGravity("right");
        // Name, type and customer are the three required fields. Each required cell also gets a
        // remark equal to its label without the "*" and colon, while the label text itself carries
        // the "*" marker.
        EditViewCell name_evc = new EditViewCell();
        name_evc.setKey("name");
        name_evc.setMustSubmit(true);
        name_evc.setRemark("设备名称");

        name_mri.setType("top");
        name_mri.addCellList(name_s);
        name_mri.addCellList(name_evc);
        //资产编号

        ModuleRowInfo asset_no_mri = new ModuleRowInfo();
        TextViewCell asset_no_s = new TextViewCell();//展示
        asset_no_s.setValue("资产编号:");
        asset_no_s.setGravity("right");
        EditViewCell asset_no_evc = new EditViewCell();
        asset_no_evc.setKey("asset_no");

        asset_no_mri.setType("center");
        asset_no_mri.addCellList(asset_no_s);
        asset_no_mri.addCellList(asset_no_evc);
        //设备编号

        ModuleRowInfo equipment_no_mri = new ModuleRowInfo();
        TextViewCell equipment_no_s = new TextViewCell();
        equipment_no_s.setValue("设备编号:");
        equipment_no_s.setGravity("right");
        EditViewCell equipment_no_evc = new EditViewCell();
        equipment_no_evc.setKey("equipment_no");

        equipment_no_mri.setType("center");
        equipment_no_mri.addCellList(equipment_no_s);
        equipment_no_mri.addCellList(equipment_no_evc);
        //*设备类型

        ModuleRowInfo equipment_type_mri = new ModuleRowInfo();
        TextViewCell equipment_type_s = new TextViewCell();
        equipment_type_s.setValue("*设备类型:");
        equipment_type_s.setGravity("right");
        // The type picker reads its choices from "t_wxwx_equipment_type", the same table the
        // detail form's DbTextViewCell uses to show the stored type.
        SelectViewCell equipment_type_svc = new SelectViewCell();
        equipment_type_svc.setKey("equipment_type");
        equipment_type_svc.setMustSubmit(true);
        equipment_type_svc.setRemark("设备类型");
        //设置指定的表
        equipment_type_svc.setSelectTabName("t_wxwx_equipment_type");

        equipment_type_mri.setType("center");
        equipment_type_mri.addCellList(equipment_type_s);
        equipment_type_mri.addCellList(equipment_type_svc);
        //设备型号

        ModuleRowInfo equipment_model_mri = new ModuleRowInfo();
        TextViewCell equipment_model_s = new TextViewCell();
        equipment_model_s.setValue("设备型号:");
        equipment_model_s.setGravity("right");
        EditViewCell equipment_model_evc = new EditViewCell();
        equipment_model_evc.setKey("equipment_model");

        equipment_model_mri.setType("center");
        equipment_model_mri.addCellList(equipment_model_s);
        equipment_model_mri.addCellList(equipment_model_evc);
        //制造商

        ModuleRowInfo manufacturer_mri = new ModuleRowInfo();
        TextViewCell manufacturer_s = new TextViewCell();
        manufacturer_s.setValue("制造商:");
        manufacturer_s.setGravity("right");

        EditViewCell manufacturer_evc = new EditViewCell();
        manufacturer_evc.setKey("manufacturer");

        manufacturer_mri.setType("center");
        manufacturer_mri.addCellList(manufacturer_s);
        manufacturer_mri.addCellList(manufacturer_evc);

        //*所属客户
        ModuleRowInfo customer_id_mri = new ModuleRowInfo();
        TextViewCell customer_id_svc = new TextViewCell();
        customer_id_svc.setGravity("right");
        customer_id_svc.setValue("*设备所属客户:");
        // SelectWithSqlViewCell stores its choice under "customer_id" and, through nameKey
        // "customer_name", ties it to the customer name column of "t_wxwx_customer".
        // EquipmentDetail shows the same pair with a DbTextViewCell, so both keys need to stay in
        // step across the two forms.
        SelectWithSqlViewCell customer_id_selctSqsc = new SelectWithSqlViewCell();
        customer_id_selctSqsc.setKey("customer_id");
        customer_id_selctSqsc.setMustSubmit(true);
        customer_id_selctSqsc.setRemark("设备所属客户");
        customer_id_selctSqsc.setNameKey("customer_name");
        customer_id_selctSqsc.setSelectTabName("t_wxwx_customer");

        customer_id_mri.setType("center");
        customer_id_mri.addCellList(customer_id_svc);
        customer_id_mri.addCellList(customer_id_selctSqsc);

        //地址信息
        ModuleRowInfo address_mri = new ModuleRowInfo();
        TextViewCell address_s = new TextViewCell();
        address_s.setValue("地址信息:");
        address_s.setGravity("right");
        EditViewCell address_evc = new EditViewCell();
        address_evc.setKey("address");

        address_mri.setType("bottom");
        address_mri.addCellList(address_s);
        address_mri.addCellList(address_evc);

        // All rows are built first and appended here in one block. The location row goes first
        // even though it was built first too, so changing this sequence changes the form's row
        // order.
        tableFormInfo.addTableRowInfo(addr_mri);
        tableFormInfo.addTableRowInfo(name_mri);
        tableFormInfo.addTableRowInfo(asset_no_mri);
        tableFormInfo.addTableRowInfo(equipment_no_mri);
        tableFormInfo.addTableRowInfo(equipment_type_mri);
        tableFormInfo.addTableRowInfo(equipment_model_mri);
        tableFormInfo.addTableRowInfo(manufacturer_mri);
        tableFormInfo.addTableRowInfo(customer_id_mri);
        tableFormInfo.addTableRowInfo(address_mri);

        String result = JsonUtil.getJsonStrFromComplexObj(tableFormInfo);
        //分两行打印
        System.out.println("新增设备(wxwx_eq_add)1" + result.substring(0, result.length() / 2));
        System.out.println("新增设备(wxwx_eq_add)2" + result.substring((result.length()) / 2, result.length()));
        return tableFormInfo;
    }

    // ---------------------------设备详情（wxwx_eq_detail）-----------------------------------------------
    public static TableFormInfo EquipmentDetail() {
        // Builds a read-only equipment detail form on "t_wxwx_equipment" with UpdateFromLocal. It
        // shows seven labelled values, followed by an edit button and a location-capture button.
        TableFormInfo tableFormInfo = new TableFormInfo();
        tableFormInfo.setModel("t_wxwx_equipment");
        tableFormInfo.setNeedShowSubmitBtn(false);
        tableFormInfo.setTitle("设备详细信息");
        tableFormInfo.setUpdateType(UpdateType.UpdateFromLocal);
        tableFormInfo.setSyncTableName("t_wxwx_equipment");
        TableColumnInfo left = new TableColumnInfo();
        left.setColumnNum(0);
        left.setShrinkable(false);
        left.setStretchable(false);
        TableColumnInfo right = new TableColumnInfo();
        right.setColumnNum(1);
        right.setShrinkable(true);
        right.setStretchable(true);
        tableFormInfo.addTableColumnInfo(left);
        tableFormInfo.addTableColumnInfo(right);

        //资产编号
        ModuleRowInfo asset_no_mri = new ModuleRowInfo();
        TextViewCell asset_no_s = new TextViewCell();//展示
        // The hidden cell here uses key "rid", which is the key the inspection forms submit when
        // they open "wxwx_eq_detail". The two button rows at the bottom submit "id" instead, and
        // the location row carries its own hidden "id" cell for that.
        HiddenFormViewCell rid_hfvc = new HiddenFormViewCell();
        rid_hfvc.setKey("rid");
        asset_no_s.setGravity("right");
        asset_no_s.setValue("资产编号:");
        TextViewCell asset_no_tvc = new TextViewCell();
        asset_no_tvc.setKey("asset_no");
        asset_no_mri.setType("top");
        asset_no_mri.addCellList(rid_hfvc);
        asset_no_mri.addCellList(asset_no_s);
        asset_no_mri.addCellList(asset_no_tvc);

        //设备编号
        ModuleRowInfo equipment_no_mri = new ModuleRowInfo();
        TextViewCell equipment_no_s = new TextViewCell();
        equipment_no_s.setGravity("right");
        equipment_no_s.setValue("设备编号:");
        TextViewCell equipment_no_tvc = new TextViewCell();
        equipment_no_tvc.setKey("equipment_no");
        equipment_no_mri.setType("center");
        equipment_no_mri.addCellList(equipment_no_s);
        equipment_no_mri.addCellList(equipment_no_tvc);

        //设备类型
        ModuleRowInfo equipment_type_mri = new ModuleRowInfo();
        TextViewCell equipment_type_s = new TextViewCell();
        equipment_type_s.setGravity("right");
        equipment_type_s.setValue("设备类型:");
        // Type is shown through a DbTextViewCell on "t_wxwx_equipment_type", matching the picker
        // used when adding or editing, so the stored type value is resolved against the same
        // table.
        DbTextViewCell equipment_type_tvc = new DbTextViewCell();
        equipment_type_tvc.setKey("equipment_type");
        equipment_type_tvc.setSelectTabName("t_wxwx_equipment_type");
        equipment_type_mri.setType("center");
        equipment_type_mri.addCellList(equipment_type_s);
        equipment_type_mri.addCellList(equipment_type_tvc);

        //设备型号
        ModuleRowInfo equipment_model_mri = new ModuleRowInfo();
        TextViewCell equipment_model_s = new TextViewCell();
        equipment_model_s.setGravity("right");
        equipment_model_s.setValue("设备型号:");
        TextViewCell equipment_model_tvc = new TextViewCell();
        equipment_model_tvc.setKey("equipment_model");
        equipment_model_mri.setType("center");
        equipment_model_mri.addCellList(equipment_model_s);
        equipment_model_mri.addCellList(equipment_model_tvc);

        //制造商
        ModuleRowInfo manufacturer_mri = new ModuleRowInfo();
        TextViewCell manufacturer_s = new TextViewCell();
        manufacturer_s.setGravity("right");
        manufacturer_s.setValue("制造商:");
        TextViewCell manufacturer_tvc = new TextViewCell();
        manufacturer_tvc.setKey("manufacturer");
        manufacturer_mri.setType("center");
        manufacturer_mri.addCellList(manufacturer_s);
        manufacturer_mri.addCellList(manufacturer_tvc);

        //所属客户
        ModuleRowInfo customer_id_mri = new ModuleRowInfo();
        TextViewCell customer_id_s = new TextViewCell();
        customer_id_s.setGravity("right");
        customer_id_s.setValue("所属客户:");
        // For the customer, nameKey "customer_name" is set as well as the select table. This
        // mirrors the SelectWithSqlViewCell in the add and edit forms, so the stored customer_id
        // is shown against the customer name column.
        DbTextViewCell customer_id_tvc = new DbTextViewCell();
        customer_id_tvc.setKey("customer_id");
        customer_id_tvc.setNameKey("customer_name");
        customer_id_tvc.setSelectTabName("t_wxwx_customer");
        customer_id_mri.setType("center");
        customer_id_mri.addCellList(customer_id_s);
        customer_id_mri.addCellList(customer_id_tvc);

        //地址信息
        ModuleRowInfo address_mri = new ModuleRowInfo();
        TextViewCell address_s = new TextViewCell();
        address_s.setGravity("right");
        address_s.setValue("地址信息:");
        TextViewCell address_tvc = new TextViewCell();
        address_tvc.setKey("address");
        address_mri.setType("center");
        address_mri.addCellList(address_s);
        address_mri.addCellList(address_tvc);

        //定位地址
        ModuleRowInfo addr_mri = new ModuleRowInfo();
        TextViewCell addr_s = new TextViewCell();
        addr_s.setGravity("right");
        addr_s.setValue("定位地址:");
        TextViewCell addr_tvc = new TextViewCell();
        addr_tvc.setKey("addr");
        addr_mri.setType("bottom");
        addr_mri.addCellList(addr_s);
        addr_mri.addCellList(addr_tvc);

        //修改信息
        ModuleRowInfo equipment_update_mri = new ModuleRowInfo();
        // The button opens "wxwx_eq_update", the code of the form that updateEquipmentInterfance
        // prints as "修改设备". It submits nine keys, from id through address, and the list includes
        // "name", which is not one of the cells that update form declares.
        ButtonCell eq_btn_update_bc = new ButtonCell();
        eq_btn_update_bc.setColSpan(2);
        eq_btn_update_bc.setAction("ButtonOnClickToNextForm");
        eq_btn_update_bc.setName("修改信息");
        eq_btn_update_bc.setFeatureCode("wxwx_eq_update");
        eq_btn_update_bc.setConfigureCode("wxwx_eq_update");
        List<String> updateKeyList = new ArrayList<>();
        updateKeyList.add("id");
        updateKeyList.add("name");
        updateKeyList.add("asset_no");
        updateKeyList.add("equipment_no");
        updateKeyList.add("equipment_type");
        updateKeyList.add("equipment_model");
        updateKeyList.add("manufacturer");
        updateKeyList.add("customer_id");
        updateKeyList.add("address");
        eq_btn_update_bc.setSubmitKeyList(updateKeyList);
        equipment_update_mri.addCellList(eq_btn_update_bc);

        //定位采集
        ModuleRowInfo equipment_location_mri = new ModuleRowInfo();
        // The feature and configure code is "wxwx__equipment_location", with two underscores, and
        // it must be matched exactly by whatever form is registered under it. The gotoAction names
        // the same location activity class as the customer detail form.
        ButtonCell eq_btn_location = new ButtonCell();
        eq_btn_location.setColSpan(2);
        eq_btn_location.setAction("ButtonOnClickToNextForm");
        eq_btn_location.setGotoAction("com.lorsavio.legwork.activity.RestartLocationActivity");
        eq_btn_location.setName("定位采集");
        eq_btn_location.setFeatureCode("wxwx__equipment_location");
        eq_btn_location.setConfigureCode("wxwx__equipment_location");
        //关联数据
        List<String> submitKeyList = new ArrayList<String>();
        submitKeyList.add("id");
        eq_btn_location.setSubmitKeyList(submitKeyList);
        // 隐藏域
        HiddenFormViewCell equipment_location_hfvc = new HiddenFormViewCell();
        equipment_location_hfvc.setKey("id");
        equipment_location_mri.addCellList(equipment_location_hfvc);
        equipment_location_mri.addCellList(eq_btn_location);

        // Ten rows are appended in display sequence. The "top"/"center"/"bottom" types run from
        // asset number down to the location-address row, and the two button rows come last with no
        // type set.
        tableFormInfo.addTableRowInfo(asset_no_mri);
        tableFormInfo.addTableRowInfo(equipment_no_mri);
        tableFormInfo.addTableRowInfo(equipment_type_mri);
        tableFormInfo.addTableRowInfo(equipment_model_mri);
        tableFormInfo.addTableRowInfo(manufacturer_mri);
        tableFormInfo.addTableRowInfo(customer_id_mri);
        tableFormInfo.addTableRowInfo(address_mri);
        tableFormInfo.addTableRowInfo(addr_mri);
        tableFormInfo.addTableRowInfo(equipment_update_mri);
        tableFormInfo.addTableRowInfo(equipment_location_mri);

        String result = JsonUtil.getJsonStrFromComplexObj(tableFormInfo);
        //分两行打印
        String firstHalf = result.substring(0, result.length() / 2);
        String secondHalf = result.substring(result.length() / 2, result.length());
        System.out.println("设备详情1:" + firstHalf);
        System.out.println("设备详情2:" + secondHalf);
        return tableFormInfo;
    }

    // ---------------------------设备查询-----------------------------------------------
    public static ViewFrame EquipmentQuery() {
        // Builds the searchable equipment list on "t_wxwx_equipment". It has a "+" button that
        // opens "wxwx_eq_add", a LIKE filter on "name", and rows that show "name" and open
        // "wxwx_eq_detail" when tapped. Its structure matches CustomorQuery except for these keys
        // and codes.
        ViewFrame viewFrame = new ViewFrame();
        viewFrame.setTitle("设备查询 ");
        viewFrame.setNeedQueryFirst(true);
        viewFrame.setModel("t_wxwx_equipment");
        //是否展示“＋”号 true展示
        viewFrame.setRightBtnShow(true);
        //“+”号对应的事件点击配置，新增设备
        viewFrame.setConfigureCode("wxwx_eq_add");

        //输入框配置：输入框名称 输入设备名称
        AbstractBaseFilter fastEditViewFilterForm = new FastEditViewFilterForm();
        fastEditViewFilterForm.setCaption("输入设备名称");
        //处理本地查询：文字输入框，输入内容查询结果
        fastEditViewFilterForm.setFilterType("type_localquery");
        FilterCondition condition = new FilterCondition();
        // The filter column "name" matches the required name field of the add form, so only
        // equipment saved with a name can match a typed search.
        condition.setName("name");
        condition.setOperation(FilterOperation.LIKE);
        //表达式：设值操作：FilterOperation  设置模型条件
        fastEditViewFilterForm.setCondition(condition);
        viewFrame.addFilterForm(fastEditViewFilterForm);

        //ListViewForm列表数据显示，数据显示栏样式和属性配置
        ListViewForm listViewForm = new ListViewForm();
        List<Row> rowList = new ArrayList<>();
        Row row = new Row();
        TextViewColumn column = new TextViewColumn();
        column.setKey("name");
        row.addColumns(column);
        rowList.add(row);
        listViewForm.setRows(rowList);
        //点击事件配置
        listViewForm.setFeatureCode("wxwx_eq_detail");
        listViewForm.setConfigureCode("wxwx_eq_detail");
        listViewForm.setTitle("设备详情");
        listViewForm.setOnClick(true);
        viewFrame.setListViewForm(listViewForm);
        String result = JsonUtil.getJsonStrFromComplexObj(viewFrame);
        System.out.println("设备查询" + result);
        return viewFrame;
    }

    // ---------------------------设备分布（wxwx_equipment_querymap）-----------------------------------------------
    public static QueryMapViewFrame EquipmentQueryMap() {
        // Builds the equipment map screen. It is the same structure as CustomorQueryMap, but the
        // title marker uses "name" instead of "customer_name", and the model is
        // "t_wxwx_equipment".
        QueryMapViewFrame mapViewFrame = new QueryMapViewFrame();
        mapViewFrame.setTitle("设备分布");
        mapViewFrame.setModel("t_wxwx_equipment");
        List<IFilterControls> filterControlsList = new ArrayList<IFilterControls>();
        AbstractBaseFilter fastEditViewFilterForm = new FastEditViewFilterForm();
        fastEditViewFilterForm.setFilterType("type_localquery");
        fastEditViewFilterForm.setCaption("请输入设备名称进行检索");
        //表达式，设置模型条件
        FilterCondition condition = new FilterCondition();
        condition.setName("name");
        condition.setOperation(FilterOperation.LIKE);
        fastEditViewFilterForm.setCondition(condition);
        filterControlsList.add(fastEditViewFilterForm);
        //设置查询表单【查询模块（QueryForm）的搜索框】
        mapViewFrame.setFilterForms(filterControlsList);
        //地图标记信息
        MapViewInfo mapViewInfo = new MapViewInfo();
        // Marker positions 1, 2, 4 and 5 and the hidden latitude/longitude flags are the same as
        // the customer map, so both map screens expect the same four columns apart from the title
        // key.
        MapMarkerInfo titleInfo = new MapMarkerInfo();
        titleInfo.setTitle(true);
        titleInfo.setKey("name");
        titleInfo.setPosition(1);

        MapMarkerInfo contentInfo = new MapMarkerInfo();
        contentInfo.setContent(true);
        contentInfo.setKey("addr");
        contentInfo.setName("地址");
        contentInfo.setPosition(2);

        MapMarkerInfo latInfo = new MapMarkerInfo();
        latInfo.setShow(false);
        latInfo.setLat(true);
        latInfo.setKey("latitude");
        latInfo.setPosition(4);

        MapMarkerInfo lngInfo = new MapMarkerInfo();
        lngInfo.setShow(false);
        lngInfo.setLng(true);
        lngInfo.setKey("longitude");
        lngInfo.setPosition(5);

        mapViewInfo.addMapMarker(titleInfo);
        mapViewInfo.addMapMarker(contentInfo);
        mapViewInfo.addMapMarker(latInfo);
        mapViewInfo.addMapMarker(lngInfo);

        mapViewFrame.setMapViewForm(mapViewInfo);

        String result = JsonUtil.getJsonStrFromComplexObj(mapViewFrame);
        System.out.println("设备分布(wxwx_equipment_querymap):" + result);
        return mapViewFrame;
    }

    // ----------------------------修改设备（wxwx_eq_update）----------------------------------
    public static TableFormInfo updateEquipmentInterfance() {
        //id name asset_no:资产编号 equipment_no:设备编号 equipment_type:设备类型
        // equipment_model:设备型号  manufacturer:制造商 customer_id address：地址
        TableFormInfo tableFormInfo = new TableFormInfo();

        //服务器表名
        tableFormInfo.setModel("wxwx_equipment");
        //本地表名
        tableFormInfo.setSyncTableName("t_wxwx_equipment");
        //同步策略
        tableFormInfo.setSyncType("UPDATE_FORM_DATA");
        // This edit form keeps a submit button and uses sync type "UPDATE_FORM_DATA", the same as
        // updateCoustomInterface, while the add forms set no sync type. Its eight rows follow the
        // add form's order, with a hidden-id row in place of the location row and no name row.
        tableFormInfo.setNeedShowSubmitBtn(true);
        tableFormInfo.setTitle("设备修改");

        TableColumnInfo left = new TableColumnInfo();
        left.setColumnNum(0);
        left.setShrinkable(false);
        left.setStretchable(false);
        TableColumnInfo right = new TableColumnInfo();
        right.setColumnNum(1);
        right.setShrinkable(true);
        right.setStretchable(true);
        tableFormInfo.addTableColumnInfo(left);
        tableFormInfo.addTableColumnInfo(right);
        //隐藏域
        ModuleRowInfo id_mri = new ModuleRowInfo();
        // The id row holds only a hidden cell and has no row type. It exists so that "id", which
        // the detail form submits, stays on the form and goes back with the edited values.
        HiddenFormViewCell id_hfvc = new HiddenFormViewCell();
        id_hfvc.setKey("id");
        id_mri.addCellList(id_hfvc);

        //资产编号
        ModuleRowInfo asset_no_mri = new ModuleRowInfo();
        TextViewCell asset_no_s = new TextViewCell();//展示
        asset_no_s.setValue("资产编号:");
        asset_no_s.setGravity("right");
        EditViewCell asset_no_evc = new EditViewCell();
        asset_no_evc.setKey("asset_no");

        asset_no_mri.setType("top");
        asset_no_mri.addCellList(asset_no_s);
        asset_no_mri.addCellList(asset_no_evc);
        //设备编号

        ModuleRowInfo equipment_no_mri = new ModuleRowInfo();
        TextViewCell equipment_no_s = new TextViewCell();
        equipment_no_s.setValue("设备编号:");
        equipment_no_s.setGravity("right");
        EditViewCell equipment_no_evc = new EditViewCell();
        equipment_no_evc.setKey("equipment_no");

        equipment_no_mri.setType("center");
        equipment_no_mri.addCellList(equipment_no_s);
        equipment_no_mri.addCellList(equipment_no_evc);
        //设备类型

        ModuleRowInfo equipment_type_mri = new ModuleRowInfo();
        TextViewCell equipment_type_s = new TextViewCell();
        equipment_type_s.setValue("设备类型:");
        equipment_type_s.setGravity("right");
        // Unlike the add form, the type picker here is not required and has no remark, so an edit
        // can be saved without a type chosen.
        SelectViewCell equipment_type_svc = new SelectViewCell();
        equipment_type_svc.setKey("equipment_type");
        //设置指定的表
        equipment_type_svc.setSelectTabName("t_wxwx_equipment_type");

        equipment_type_mri.setType("center");
        equipment_type_mri.addCellList(equipment_type_s);
        equipment_type_mri.addCellList(equipment_type_svc);
        //设备型号

        ModuleRowInfo equipment_model_mri = new ModuleRowInfo();
        TextViewCell equipment_model_s = new TextViewCell();
        equipment_model_s.setValue("设备型号:");
        equipment_model_s.setGravity("right");
        EditViewCell equipment_model_evc = new EditViewCell();
        equipment_model_evc.setKey("equipment_model");

        equipment_model_mri.setType("center");
        equipment_model_mri.addCellList(equipment_model_s);
        equipment_model_mri.addCellList(equipment_model_evc);
        //制造商

        ModuleRowInfo manufacturer_mri = new ModuleRowInfo();
        TextViewCell manufacturer_s = new TextViewCell();
        manufacturer_s.setGravity("right");
        manufacturer_s.setValue("制造商:");

        EditViewCell manufacturer_evc = new EditViewCell();
        manufacturer_evc.setKey("manufacturer");

        manufacturer_mri.setType("center");
        manufacturer_mri.addCellList(manufacturer_s);
        manufacturer_mri.addCellList(manufacturer_evc);

        //所属客户
        ModuleRowInfo customer_id_mri = new ModuleRowInfo();
        TextViewCell customer_id_svc = new TextViewCell();
        customer_id_svc.setValue("所属客户:");
        customer_id_svc.setGravity("right");
        // The customer picker stores "customer_id" linked to "customer_name". Unlike the add form,
        // it is not marked required.
        SelectWithSqlViewCell customer_id_selctSqsc = new SelectWithSqlViewCell();
        customer_id_selctSqsc.setSelectTabName("");
        customer_id_selctSqsc.setKey("customer_id");
        customer_id_selctSqsc.setNameKey("customer_name");
        customer_id_selctSqsc.setSelectTabName("t_wxwx_customer");


        customer_id_mri.setType("center");
        customer_id_mri.addCellList(customer_id_svc);
        customer_id_mri.addCellList(customer_id_selctSqsc);

        //地址信息
        ModuleRowInfo address_mri = new ModuleRowInfo();
        TextViewCell address_s = new TextViewCell();
        address_s.setGravity("right");
        address_s.setValue("地址信息:");
        EditViewCell address_evc = new EditViewCell();
        address_evc.setKey("address");

        address_mri.setType("bottom");
        address_mri.addCellList(address_s);
        address_mri.addCellList(address_evc);


        // Rows are appended in this sequence; the id row goes first, ahead of the visible "top"
        // row.
        tableFormInfo.addTableRowInfo(id_mri);
        tableFormInfo.addTableRowInfo(asset_no_mri);
        tableFormInfo.addTableRowInfo(equipment_no_mri);
        tableFormInfo.addTableRowInfo(equipment_type_mri);
        tableFormInfo.addTableRowInfo(equipment_model_mri);
        tableFormInfo.addTableRowInfo(manufacturer_mri);
        tableFormInfo.addTableRowInfo(customer_id_mri);
        tableFormInfo.addTableRowInfo(address_mri);

        String result = JsonUtil.getJsonStrFromComplexObj(tableFormInfo);
        System.out.println("修改设备" + result);
        return tableFormInfo;
    }

    //----------------------------4巡检----------------------------------

    // ---------------------------巡检任务未完成-----------------------------------------------
    public static TableFormInfo PollingTaskNo() {
        // Builds the pending-inspection card on model "wxwx_eq_inspect_result". It has one
        // stretchable column and four rows: an equipment-detail button, a "任务详情" label, the task
        // remark, and a "处理" (handle) button that opens the result-submit activity.
        TableFormInfo tableFormInfo = new TableFormInfo();
        tableFormInfo.setNeedShowSubmitBtn(false);

        tableFormInfo.setModel("wxwx_eq_inspect_result");//服务器
        tableFormInfo.setNeedSyncAfterSubmit(false);
        tableFormInfo.setTitle("巡检项目未完成");
        // Only one column is declared, and it both shrinks and stretches, so each cell here takes
        // the full width without needing colSpan.
        TableColumnInfo left = new TableColumnInfo();
        left.setColumnNum(0);
        left.setShrinkable(true);
        left.setStretchable(true);
        tableFormInfo.addTableColumnInfo(left);

        //按钮跳转->设备详情
        ModuleRowInfo customer_update_mri = new ModuleRowInfo();
        // The equipment-detail button submits "rid" to "wxwx_eq_detail", and a hidden "rid" cell
        // in the same row supplies that key. EquipmentDetail in turn keeps a hidden "rid" cell of
        // its own.
        ButtonCell cu_btn_name_bc = new ButtonCell();
        cu_btn_name_bc.setName("设备详情");
        cu_btn_name_bc.setAction("ButtonOnClickToNextForm");
        cu_btn_name_bc.setFeatureCode("wxwx_eq_detail");
        cu_btn_name_bc.setConfigureCode("wxwx_eq_detail");
        List<String> updateKeyList = new ArrayList<>();
        updateKeyList.add("rid");
        cu_btn_name_bc.setSubmitKeyList(updateKeyList);
        //隐藏域数据传输
        HiddenFormViewCell rid = new HiddenFormViewCell();
        rid.setKey("rid");
        customer_update_mri.addCellList(rid);
        customer_update_mri.addCellList(cu_btn_name_bc);

        ModuleRowInfo text_mri = new ModuleRowInfo();
        TextViewCell asset_rltsDetail_s = new TextViewCell();//展示
        asset_rltsDetail_s.setValue("任务详情:");
        asset_rltsDetail_s.setGravity("left");
        text_mri.addCellList(asset_rltsDetail_s);
        //展示remark
        ModuleRowInfo plan_Info_mri = new ModuleRowInfo();
        // The remark cell has no label of its own; the "任务详情:" row above acts as its caption.
        TextViewCell remark_tvc = new TextViewCell();
        remark_tvc.setKey("remark");
        plan_Info_mri.addCellList(remark_tvc);

        //按钮处理
        ModuleRowInfo handleofbutton_mri = new ModuleRowInfo();
        // The handle button names the activity class "InspectTaskResultSubmitActivity" and submits
        // "id" under code "wxwx_inspect_taskrltsubmit"; this form holds no hidden "id" cell.
        ButtonCell handleof_btn_name_bc = new ButtonCell();
        handleof_btn_name_bc.setAction("ButtonOnClickToNextForm");
        handleof_btn_name_bc.setGotoAction("com.lorsavio.legwork.activity.InspectTaskResultSubmitActivity");
        handleof_btn_name_bc.setName("处理");
        handleof_btn_name_bc.setFeatureCode("wxwx_inspect_taskrltsubmit");
        handleof_btn_name_bc.setConfigureCode("wxwx_inspect_taskrltsubmit");
        List<String> handleofbutton_pollingplan_mriKeyList = new ArrayList<String>();
        handleofbutton_pollingplan_mriKeyList.add("id");
        handleof_btn_name_bc.setSubmitKeyList(handleofbutton_pollingplan_mriKeyList);
        handleofbutton_mri.addCellList(handleof_btn_name_bc);

        tableFormInfo.addTableRowInfo(customer_update_mri);
        tableFormInfo.addTableRowInfo(text_mri);
        tableFormInfo.addTableRowInfo(plan_Info_mri);
        tableFormInfo.addTableRowInfo(handleofbutton_mri);

        String result = JsonUtil.getJsonStrFromComplexObj(tableFormInfo);
        System.out.println("巡检任务未完成：" + result);
        return tableFormInfo;
    }

    // ----------------------------巡检任务已完成----------------------------------
    public static TableFormInfo PollingTaskYes() {
        // Builds the completed-inspection card, the same as PollingTaskNo except for the title and
        // the last button. Here that button reads "查看" (view) and opens
        // "InspectTaskResultScanActivity" under code "wxwx_inspect_taskrltscan".
        TableFormInfo tableFormInfo = new TableFormInfo();
        tableFormInfo.setNeedShowSubmitBtn(false);

        tableFormInfo.setModel("wxwx_eq_inspect_result");//服务器
        tableFormInfo.setNeedSyncAfterSubmit(false);
        tableFormInfo.setTitle("巡检项目已完成");
        TableColumnInfo left = new TableColumnInfo();
        left.setColumnNum(0);
        left.setShrinkable(true);
        left.setStretchable(true);
        tableFormInfo.addTableColumnInfo(left);
        //按钮跳转->设备详情
        ModuleRowInfo customer_update_mri = new ModuleRowInfo();
        // As in the pending card, this button passes "rid" to the equipment detail form, taking it
        // from the hidden cell placed in the same row.
        ButtonCell cu_btn_name_bc = new ButtonCell();
        cu_btn_name_bc.setName("设备详情");
        cu_btn_name_bc.setAction("ButtonOnClickToNextForm");
        cu_btn_name_bc.setFeatureCode("wxwx_eq_detail");
        cu_btn_name_bc.setConfigureCode("wxwx_eq_detail");
        List<String> updateKeyList = new ArrayList<>();
        updateKeyList.add("rid");
        cu_btn_name_bc.setSubmitKeyList(updateKeyList);
        //隐藏域数据传输
        HiddenFormViewCell rid = new HiddenFormViewCell();
        rid.setKey("rid");
        customer_update_mri.addCellList(rid);
        customer_update_mri.addCellList(cu_btn_name_bc);

        ModuleRowInfo text_mri = new ModuleRowInfo();
        TextViewCell asset_rInfo_s = new TextViewCell();//展示
        asset_rInfo_s.setValue("任务详情:");
        asset_rInfo_s.setGravity("left");
        text_mri.addCellList(asset_rInfo_s);
        //展示remark
        ModuleRowInfo plan_Info_mri = new ModuleRowInfo();
        TextViewCell remark_tvc = new TextViewCell();

        remark_tvc.setKey("remark");

        plan_Info_mri.addCellList(remark_tvc);

        //按钮查看
        ModuleRowInfo handleofbutton_mri = new ModuleRowInfo();
        // The view button submits "id" just as the handle button does, so both activities receive
        // the same key from the same model.
        ButtonCell handleof_btn = new ButtonCell();
        handleof_btn.setAction("ButtonOnClickToNextForm");
        handleof_btn.setGotoAction("com.lorsavio.legwork.activity.InspectTaskResultScanActivity");
        handleof_btn.setName("查看");
        handleof_btn.setFeatureCode("wxwx_inspect_taskrltscan");
        handleof_btn.setConfigureCode("wxwx_inspect_taskrltscan");
        List<String> handleofbutton_pollingplan_mriKeyList = new ArrayList<String>();
        handleofbutton_pollingplan_mriKeyList.add("id");
        handleof_btn.setSubmitKeyList(handleofbutton_pollingplan_mriKeyList);
        handleofbutton_mri.addCellList(handleof_btn);

        tableFormInfo.addTableRowInfo(customer_update_mri);
        tableFormInfo.addTableRowInfo(text_mri);
        tableFormInfo.addTableRowInfo(plan_Info_mri);
        tableFormInfo.addTableRowInfo(handleofbutton_mri);

        String result = JsonUtil.getJsonStrFromComplexObj(tableFormInfo);
        System.out.println("巡检任务已完成：" + result);
        return tableFormInfo;
    }

    // ----------------------------修改客户----------------------------------
    public static TableFormInfo updateCoustomInterface() {
        // Builds the customer edit form opened by the detail form's "信息修改" button. It has five
        // editable rows whose keys, together with the hidden id, match the six keys that button
        // submits.
        TableFormInfo tableFormInfo = new TableFormInfo();
        //模型表名
        tableFormInfo.setModel("wxwx_customer");
        //本地要同步的表
        tableFormInfo.setSyncTableName("t_wxwx_customer");
        //同步策略
        tableFormInfo.setSyncType("UPDATE_FORM_DATA");
        //表单的确定方式 有保存按钮
        tableFormInfo.setNeedShowSubmitBtn(true);
        tableFormInfo.setTitle("客户信息修改");

        TableColumnInfo left = new TableColumnInfo();
        left.setColumnNum(0);
        left.setShrinkable(false);
        left.setStretchable(false);
        TableColumnInfo right = new TableColumnInfo();
        right.setColumnNum(1);
        right.setShrinkable(true);
        right.setStretchable(true);
        tableFormInfo.addTableColumnInfo(left);
        tableFormInfo.addTableColumnInfo(right);
        //隐藏域
        HiddenFormViewCell id_hfvc = new HiddenFormViewCell();
        id_hfvc.setKey("id");

        //客户名称

        ModuleRowInfo name_mri = new ModuleRowInfo();
        TextViewCell k = new TextViewCell();
        k.setValue("客户名称:");
        k.setGravity("right");
        EditViewCell customer_name_evc = new EditViewCell();
        customer_name_evc.setKey("customer_name");
        name_mri.setType("top");
        name_mri.addCellList(id_hfvc);
        name_mri.addCellList(k);
        name_mri.addCellList(customer_name_evc);
        tableFormInfo.addTableRowInfo(name_mri);
        //客户编号

        ModuleRowInfo nine_mri = new ModuleRowInfo();
        TextViewCell nine_s = new TextViewCell();
        // The label here reads "客户编码" while the add and detail forms use "客户编号"; both appear over
        // the same key "customer_no".
        nine_s.setValue("客户编码:");
        nine_s.setGravity("right");
        EditViewCell customer_no_evc = new EditViewCell();
        customer_no_evc.setKey("customer_no");
        nine_mri.setType("center");
        nine_mri.addCellList(nine_s);
        nine_mri.addCellList(customer_no_evc);
        tableFormInfo.addTableRowInfo(nine_mri);
        //客户等级

        ModuleRowInfo customer_level_mri = new ModuleRowInfo();
        TextViewCell customer_level_s = new TextViewCell();
        customer_level_s.setValue("客户等级:");
        customer_level_s.setGravity("right");
        // Customer level is the only field required on this edit form, while the add form requires
        // name, number and level.
        SelectViewCell customer_level_svc = new SelectViewCell();
        customer_level_svc.setKey("customer_level");
        customer_level_svc.setMustSubmit(true);
        customer_level_svc.setRemark("客户等级");
        //设置指定的表
        customer_level_svc.setSelectTabName("t_wxwx_customer_level");
        customer_level_mri.setType("center");
        customer_level_mri.addCellList(customer_level_s);
        customer_level_mri.addCellList(customer_level_svc);
        tableFormInfo.addTableRowInfo(customer_level_mri);
        //客户联系电话

        ModuleRowInfo customer_tel_mri = new ModuleRowInfo();
        TextViewCell customer_tel_s = new TextViewCell();
        customer_tel_s.setValue("客户联系电话:");
        customer_tel_s.setGravity("right");
        EditViewCell customer_tel_evc = new EditViewCell();
        customer_tel_evc.setKey("customer_tel");
        customer_tel_mri.setType("center");
        customer_tel_mri.addCellList(customer_tel_s);
        customer_tel_mri.addCellList(customer_tel_evc);
        tableFormInfo.addTableRowInfo(customer_tel_mri);
        //地址信息

        ModuleRowInfo customer_address_mri = new ModuleRowInfo();
        TextViewCell customer_address_s = new TextViewCell();
        customer_address_s.setValue("地址信息:");
        customer_address_s.setGravity("right");
        EditViewCell customer_address_evc = new EditViewCell();
        customer_address_evc.setKey("customer_address");
        customer_address_mri.setType("bottom");
        customer_address_mri.addCellList(customer_address_s);
        customer_address_mri.addCellList(customer_address_evc);
        tableFormInfo.addTableRowInfo(customer_address_mri);
        // This form and CustomorDetail also log to DebugLog under tag "TEST".
        String result = JsonUtil.getJsonStrFromComplexObj(tableFormInfo);
        System.out.println("修改客户(wxwx_customer_update):" + result);
        DebugLog.log("TEST", "修改客户(wxwx_customer_update):" + result);
        return tableFormInfo;
    }


    // ----------------------------工单处理和配置----------------------------------
    public static void print() {
        // Builds and prints only the new-customer form and discards the returned object. Call
        // another builder here to print its JSON instead.
        addNewCustomer();
    }

    private static void printConfig_ButtonInfo() {
        // Builds the workflow button sets for repair work orders and prints them as JSON. Eight
        // lists are filled with WorkflowBtn entries, then stored in a WorkflowBtnConfig under
        // integer keys. Each button has a code, a display value, and either a model or a
        // configureCode; some are also flagged as shortcuts.
        WorkflowBtnConfig config = new WorkflowBtnConfig();
        List<WorkflowBtn> backlogUnDealData = new ArrayList<WorkflowBtn>();
        List<WorkflowBtn> backlogDealingData = new ArrayList<WorkflowBtn>();
        List<WorkflowBtn> backlogDealedData = new ArrayList<WorkflowBtn>();
        List<WorkflowBtn> pendingData = new ArrayList<WorkflowBtn>();
        List<WorkflowBtn> carbonData = new ArrayList<WorkflowBtn>();
        List<WorkflowBtn> completeData = new ArrayList<WorkflowBtn>();
        List<WorkflowBtn> rejectHandlerData = new ArrayList<WorkflowBtn>();
        List<WorkflowBtn> dealUnexpectData = new ArrayList<WorkflowBtn>();

        // Each button is a new WorkflowBtn assigned to the same variable. Reusing one instance
        // would make every list hold the same object, so all entries would show the last values
        // set.
        WorkflowBtn wfBtn = new WorkflowBtn();
        wfBtn.setCode("btn_agree");
        wfBtn.setShortcuts(true);
        wfBtn.setValue("接受任务");
        wfBtn.setModel("claim");
        backlogUnDealData.add(wfBtn);

        wfBtn = new WorkflowBtn();
        wfBtn.setCode("btn_reject");
        wfBtn.setValue("拒绝任务");
        // The reject button points to configureCode "repair_workorder_reject", the title printed
        // by TableInfo_repair_workorder_reject, so its reason form comes from that builder.
        wfBtn.setConfigureCode("repair_workorder_reject");
        backlogUnDealData.add(wfBtn);

        wfBtn = new WorkflowBtn();
        wfBtn.setCode("btn_startHandle");
        wfBtn.setShortcuts(true);
        wfBtn.setValue("开始处理");
        wfBtn.setModel("start");
        backlogDealingData.add(wfBtn);

        wfBtn = new WorkflowBtn();
        // The suspend button also uses "repair_workorder_reject", so it opens the same
        // reason-entry form as reject.
        wfBtn.setCode("btn_suspend");
        wfBtn.setValue("挂起");
        wfBtn.setConfigureCode("repair_workorder_reject");
        backlogDealedData.add(wfBtn);

        wfBtn = new WorkflowBtn();
        wfBtn.setCode("btn_complete");
        wfBtn.setShortcuts(true);
        wfBtn.setValue("完成");
        // The complete button opens "repair_workorder_complete", the form built by
        // TableInfo_repair_workorder_complete.
        wfBtn.setConfigureCode("repair_workorder_complete");
        backlogDealedData.add(wfBtn);

        wfBtn = new WorkflowBtn();
        wfBtn.setCode("btn_restore");
        wfBtn.setShortcuts(true);
        wfBtn.setValue("恢复");
        wfBtn.setModel("restore");
        pendingData.add(wfBtn);

        wfBtn = new WorkflowBtn();
        wfBtn.setCode("btn_complete_submit");
        wfBtn.setValue("提交");
        wfBtn.setModel("biz_complete");
        completeData.add(wfBtn);

        wfBtn = new WorkflowBtn();
        wfBtn.setCode("btn_reassign_submit");
        wfBtn.setValue("提交");
        wfBtn.setModel("reject");
        rejectHandlerData.add(wfBtn);

        // The same code "btn_reassign_submit" with model "reject" appears in both
        // rejectHandlerData and dealUnexpectData, with different display values ("提交" and "无法解决").
        wfBtn = new WorkflowBtn();
        wfBtn.setCode("btn_reassign_submit");
        wfBtn.setValue("无法解决");
        wfBtn.setModel("reject");
        dealUnexpectData.add(wfBtn);

        wfBtn = new WorkflowBtn();
        wfBtn.setCode("btn_suspend_submit");
        wfBtn.setValue("稍后处理");
        wfBtn.setModel("suspend");
        dealUnexpectData.add(wfBtn);

        // Keys 11 through 20 are each given a list, with 18 set before 16 and 17. carbonData is
        // never filled and is stored under 15, 19 and 20 as one shared list instance, so anything
        // later added to it would appear under all three keys.
        config.putValue(11, backlogUnDealData);
        config.putValue(12, backlogDealingData);
        config.putValue(13, backlogDealedData);
        config.putValue(14, pendingData);
        config.putValue(15, carbonData);
        config.putValue(18, completeData);
        config.putValue(16, rejectHandlerData);
        config.putValue(17, dealUnexpectData);
        config.putValue(20, carbonData);
        config.putValue(19, carbonData);

        // This uses getJsonStrFromObj rather than the getJsonStrFromComplexObj used by every form
        // builder, and the config is only printed, not returned.
        String resultJson = JsonUtil.getJsonStrFromObj(config);
        System.out.println("工作流按钮配置信息(repairAndTourWflBtnCfg)：" + resultJson);
    }

    private static void printConfig_TableInfo() {
        // Prints the three repair work-order forms in sequence: handle, complete, reject. Each
        // returned object is discarded, so this method is only for output.
        TableInfo_repair_workorder_handle();
        TableInfo_repair_workorder_complete();
        TableInfo_repair_workorder_reject();
    }

    private static TableFormInfo TableInfo_repair_workorder_handle() {
        // Builds the read-only work-order detail form titled "工单详情". It has a submit button but no
        // model, and seven labelled rows: customer name, phone, address, equipment type, model,
        // serial number and task description. Its keys are camelCase ("customerName",
        // "equipmentType"), unlike the snake_case keys of the customer and equipment forms.
        TableFormInfo tableInfo = new TableFormInfo();
        tableInfo.setTitle("工单详情");
        tableInfo.setNeedShowSubmitBtn(true);

        TableColumnInfo left = new TableColumnInfo();
        left.setColumnNum(0);
        left.setShrinkable(false);
        left.setStretchable(false);

        TableColumnInfo right = new TableColumnInfo();
        right.setColumnNum(1);
        right.setShrinkable(true);
        right.setStretchable(true);

        tableInfo.addTableColumnInfo(left);
        tableInfo.addTableColumnInfo(right);

        ModuleRowInfo customerModule = new ModuleRowInfo();
        TextViewCell customerNameInfo = new TextViewCell();
        customerNameInfo.setValue("客户姓名：");
        customerNameInfo.setGravity("right");
        TextViewCell customerName = new TextViewCell();
        customerName.setKey("customerName");
        // The hidden key is spelled "reapirTaskId" and sits in the first row after the two visible
        // cells. Any reader of this form's data must use that exact spelling.
        HiddenFormViewCell detailId = new HiddenFormViewCell();
        detailId.setKey("reapirTaskId");
        customerModule.addCellList(customerNameInfo);
        customerModule.addCellList(customerName);
        customerModule.addCellList(detailId);
        customerModule.setType("top");
        tableInfo.addTableRowInfo(customerModule);


        // customerModule and the label/value variables are reassigned to new objects for each row.
        // Each row is appended before its variable is reused, so the rows do not share cells.
        customerModule = new ModuleRowInfo();
        TextViewCell customerPhonenumberInfo = new TextViewCell();
        customerPhonenumberInfo.setValue("联系方式：");
        customerPhonenumberInfo.setGravity("right");
        TextViewCell customerPhonenumber = new TextViewCell();
        customerPhonenumber.setKey("customerTel");
        customerModule.addCellList(customerPhonenumberInfo);
        customerModule.addCellList(customerPhonenumber);
        customerModule.setType("center");
        tableInfo.addTableRowInfo(customerModule);

        customerModule = new ModuleRowInfo();
        customerPhonenumberInfo = new TextViewCell();
        customerPhonenumberInfo.setValue("联系地址：");
        customerPhonenumberInfo.setGravity("right");
        customerPhonenumber = new TextViewCell();
        customerPhonenumber.setKey("equipmentAddress");
        customerModule.addCellList(customerPhonenumberInfo);
        customerModule.addCellList(customerPhonenumber);
        customerModule.setType("center");
        tableInfo.addTableRowInfo(customerModule);


        ModuleRowInfo equipmentModule = new ModuleRowInfo();
        TextViewCell equipmentTypeInfo = new TextViewCell();
        equipmentTypeInfo.setValue("设备类型：");
        equipmentTypeInfo.setGravity("right");
        // Equipment type is shown through a DbTextViewCell on "t_wxwx_equipment_type", the same
        // lookup table the equipment forms use. The model and serial rows show their raw values.
        DbTextViewCell equipmentType = new DbTextViewCell();
        equipmentType.setKey("equipmentType");
        equipmentType.setSelectTabName("t_wxwx_equipment_type");
        equipmentModule.addCellList(equipmentTypeInfo);
        equipmentModule.addCellList(equipmentType);
        equipmentModule.setType("center");
        tableInfo.addTableRowInfo(equipmentModule);

        equipmentModule = new ModuleRowInfo();
        equipmentTypeInfo = new TextViewCell();
        equipmentTypeInfo.setValue("设备型号：");
        equipmentTypeInfo.setGravity("right");
        TextViewCell equipmentModel = new TextViewCell();
        equipmentModel.setKey("equipmentModel");
        equipmentModule.addCellList(equipmentTypeInfo);
        equipmentModule.addCellList(equipmentModel);
        equipmentModule.setType("center");
        tableInfo.addTableRowInfo(equipmentModule);

        equipmentModule = new ModuleRowInfo();
        equipmentTypeInfo = new TextViewCell();
        equipmentTypeInfo.setValue("设备序列号：");
        equipmentTypeInfo.setGravity("right");
        TextViewCell equipmentNo = new TextViewCell();
        equipmentNo.setKey("equipmentNo");
        equipmentModule.addCellList(equipmentTypeInfo);
        equipmentModule.addCellList(equipmentNo);
        equipmentModule.setType("center");
        tableInfo.addTableRowInfo(equipmentModule);

        ModuleRowInfo detailModule = new ModuleRowInfo();
        TextViewCell detailTitle = new TextViewCell();
        detailTitle.setValue("任务描述：");
        detailTitle.setGravity("right");
        TextViewCell detail = new TextViewCell();
        detail.setKey("taskDesc");
        detailModule.addCellList(detailTitle);
        detailModule.addCellList(detail);
        detailModule.setType("bottom");

        tableInfo.addTableRowInfo(detailModule);

        String resultJson = JsonUtil.getJsonStrFromComplexObj(tableInfo);
        System.out.println("工单详情处理（repair_workorder_handle）" + resultJson);
        return tableInfo;
    }

    private static TableFormInfo TableInfo_repair_workorder_complete() {
        // Builds the work-order completion form on "wxwx_repair_task", with sync after submit
        // turned off. Its four rows are a location cell with a hidden SQL-type value, a
        // spare-parts multi-select, a result description editor, and a photo capture cell.
        TableFormInfo tableInfo = new TableFormInfo();
        tableInfo.setTitle("完成工单");
        tableInfo.setModel("wxwx_repair_task");
        tableInfo.setNeedSyncAfterSubmit(false);

        TableColumnInfo left = new TableColumnInfo();
        left.setColumnNum(0);
        left.setShrinkable(false);
        left.setStretchable(false);

        TableColumnInfo right = new TableColumnInfo();
        right.setColumnNum(1);
        right.setShrinkable(true);
        right.setStretchable(true);

        tableInfo.addTableColumnInfo(left);
        tableInfo.addTableColumnInfo(right);

        ModuleRowInfo locMRI = new ModuleRowInfo();
        LocateFrameViewCell locFrame = new LocateFrameViewCell();
        locFrame.setColSpan(2);
        // The hidden cell fixes "sqlType" to "update" with submit type 2, sharing the location
        // row. Both its value and its submit type are set in code and cannot be changed by the
        // user.
        HiddenFormViewCell sqlTypeHidden = new HiddenFormViewCell();
        sqlTypeHidden.setKey("sqlType");
        sqlTypeHidden.setValue("update");
        sqlTypeHidden.setSubmitType(2);
        locMRI.addCellList(locFrame);
        locMRI.addCellList(sqlTypeHidden);
        tableInfo.addTableRowInfo(locMRI);

        ModuleRowInfo spareParts = new ModuleRowInfo();
        // The spare-parts cell spans both columns and reads items from "t_spare_parts_info". It
        // submits each chosen item's id under "spareId" and its quantity under "spareAmount", with
        // captions "备件名称" and "数量".
        MultiSelectShowViewCell multiCmSelectCell = new MultiSelectShowViewCell();
        multiCmSelectCell.setColSpan(2);
        multiCmSelectCell.setValue("备件信息");
        multiCmSelectCell.setItemNameCaption("备件名称");
        multiCmSelectCell.setItemCountCaption("数量");
        multiCmSelectCell.setTableName("t_spare_parts_info");
        multiCmSelectCell.setSubmitIdKey("spareId");
        multiCmSelectCell.setSubmitValueKey("spareAmount");
        spareParts.addCellList(multiCmSelectCell);
        tableInfo.addTableRowInfo(spareParts);

        ModuleRowInfo detailModule = new ModuleRowInfo();
        TextViewCell detailTitle = new TextViewCell();
        detailTitle.setValue("结果描述：");
        detailTitle.setGravity("right");
        // The result text is stored under "statusDesc", and the row type is "all" even though it
        // holds a label and an editor side by side.
        EditViewCell detail = new EditViewCell();
        detail.setKey("statusDesc");
        detailModule.addCellList(detailTitle);
        detailModule.addCellList(detail);
        detailModule.setType("all");
        tableInfo.addTableRowInfo(detailModule);

        ModuleRowInfo photoRow = new ModuleRowInfo();
        // Photos are captured into one full-width cell whose key is "photo_id".
        TakeImgsViewCell takeImgCell = new TakeImgsViewCell();
        takeImgCell.setKey("photo_id");
        takeImgCell.setColSpan(2);
        photoRow.addCellList(takeImgCell);
        tableInfo.addTableRowInfo(photoRow);

        String resultJson = JsonUtil.getJsonStrFromComplexObj(tableInfo);
        System.out.println("工单完成数据提交（repair_workorder_complete）" + resultJson);
        return tableInfo;
    }

    private static TableFormInfo TableInfo_repair_workorder_reject() {
        // Builds the reason-entry form titled "处理工单", used by both the reject and the suspend
        // buttons in printConfig_ButtonInfo. It sets no model or submit flag and has one "all" row
        // whose editor stores the reason under "remark".
        TableFormInfo tableInfo = new TableFormInfo();
        tableInfo.setTitle("处理工单");

        TableColumnInfo left = new TableColumnInfo();
        left.setColumnNum(0);
        left.setShrinkable(false);
        left.setStretchable(false);

        TableColumnInfo right = new TableColumnInfo();
        right.setColumnNum(1);
        right.setShrinkable(true);
        right.setStretchable(true);

        tableInfo.addTableColumnInfo(left);
        tableInfo.addTableColumnInfo(right);

        ModuleRowInfo detailModule = new ModuleRowInfo();
        TextViewCell detailTitle = new TextViewCell();
        detailTitle.setValue("原因描述：");
        detailTitle.setGravity("right");
        EditViewCell detail = new EditViewCell();
        detail.setKey("remark");
        detailModule.addCellList(detailTitle);
        detailModule.addCellList(detail);
        detailModule.setType("all");
        tableInfo.addTableRowInfo(detailModule);

        String resultJson = JsonUtil.getJsonStrFromComplexObj(tableInfo);
        System.out.println("拒绝工单数据提交（repair_workorder_reject）" + resultJson);
        return tableInfo;
    }
    //-----------------------------新增客户（wxwx_customer_add）------------------------
    public static  TableFormInfo addNewCustomer(){
        {
            // The body sits inside an extra brace block with no effect on behaviour. It builds the
            // new-customer form opened by the "+" button of CustomorQuery through code
            // "wxwx_customer_add": a full-width location cell, then required name, number and
            // level fields, then optional phone and address fields.
            TableFormInfo tableFormInfo = new TableFormInfo();

            //定位单元格的key
            String locationType = "locationType";
            //表单的确定方式 有保存按钮
            tableFormInfo.setNeedShowSubmitBtn(true);
            // Unlike addNewEquipment, no sync table is set here; the form names only the model
            // "wxwx_customer".
            tableFormInfo.setModel("wxwx_customer");
            tableFormInfo.setTitle("新增客户");

            //列的数量，两列
            TableColumnInfo left = new TableColumnInfo();
            left.setColumnNum(0);
            left.setShrinkable(false);
            //是否可拉伸
            left.setStretchable(false);
            TableColumnInfo right = new TableColumnInfo();
            right.setColumnNum(1);
            right.setShrinkable(true);
            right.setStretchable(true);
            //给表单设置左右两列结构
            tableFormInfo.addTableColumnInfo(left);
            tableFormInfo.addTableColumnInfo(right);

            //地址定位
            ModuleRowInfo addr_mri = new ModuleRowInfo();
            // The location cell takes its key from the local variable, which holds the same
            // "locationType" key string that addNewEquipment writes inline. Its row is appended to
            // the form before the cell is placed in it.
            LocateFrameViewCell lfvc = new LocateFrameViewCell();
            lfvc.setKey(locationType);
            lfvc.setColSpan(2);
            tableFormInfo.addTableRowInfo(addr_mri);
            addr_mri.addCellList(lfvc);

            //客户名称
            ModuleRowInfo name_mri = new ModuleRowInfo();
            TextViewCell k = new TextViewCell();
            k.setValue("客户名称:");
            k.setGravity("right");

            // Name, number and level are each required, and each carries a remark matching its
            // label text.
            EditViewCell revEVC = new EditViewCell();
            revEVC.setKey("customer_name");
            //必须填写：not null
            revEVC.setMustSubmit(true);
            revEVC.setRemark("客户名称");

            name_mri.setType("top");
            name_mri.addCellList(k);
            name_mri.addCellList(revEVC);
            tableFormInfo.addTableRowInfo(name_mri);

            //客户编号
            ModuleRowInfo nine_mri = new ModuleRowInfo();
            TextViewCell nine_s = new TextViewCell();
            nine_s.setValue("客户编号:");
            nine_s.setGravity("right");
            EditViewCell nine_evc = new EditViewCell();
            nine_evc.setKey("customer_no");
            //必须填写：not null
            nine_evc.setMustSubmit(true);
            nine_evc.setRemark("客户编号");

            nine_mri.setType("center");
            nine_mri.addCellList(nine_s);
            nine_mri.addCellList(nine_evc);
            tableFormInfo.addTableRowInfo(nine_mri);

            //客户等级
            ModuleRowInfo customer_level_mri = new ModuleRowInfo();
            TextViewCell customer_level_s = new TextViewCell();
            customer_level_s.setValue("客户等级:");
            customer_level_s.setGravity("right");
            SelectViewCell customer_level_svc = new SelectViewCell();
            customer_level_svc.setKey("customer_level");
            //必须填写：not null
            customer_level_svc.setMustSubmit(true);
            customer_level_svc.setRemark("客户等级");
            //设置指定的表
            customer_level_svc.setSelectTabName("t_wxwx_customer_level");
            customer_level_mri.setType("center");
            customer_level_mri.addCellList(customer_level_s);
            customer_level_mri.addCellList(customer_level_svc);
            tableFormInfo.addTableRowInfo(customer_level_mri);

            //客户联系电话 可不输
            ModuleRowInfo customer_tel_mri = new ModuleRowInfo();
            TextViewCell customer_tel_s = new TextViewCell();
            customer_tel_s.setValue("客户联系电话:");
            customer_tel_s.setGravity("right");
            EditViewCell customer_tel_evc = new EditViewCell();
            customer_tel_evc.setKey("customer_tel");


            customer_tel_mri.setType("center");
            customer_tel_mri.addCellList(customer_tel_s);
            customer_tel_mri.addCellList(customer_tel_evc);
            tableFormInfo.addTableRowInfo(customer_tel_mri);

            //客户地址
            ModuleRowInfo customer_address_mri = new ModuleRowInfo();
            TextViewCell customer_address_s = new TextViewCell();
            customer_address_s.setValue("客户地址:");
            customer_address_s.setGravity("right");
            EditViewCell customer_address_evc = new EditViewCell();
            customer_address_evc.setKey("customer_address");

            customer_address_mri.setType("bottom");
            customer_address_mri.addCellList(customer_address_s);
            customer_address_mri.addCellList(customer_address_evc);
            tableFormInfo.addTableRowInfo(customer_address_mri);
            // Printing happens inside the inner block just before the return, and this is the
            // output print() produces.
            String result = JsonUtil.getJsonStrFromComplexObj(tableFormInfo);
            System.out.println("新增客户(wxwx_customer_add)" + result);
            return tableFormInfo;

        }
    }
}
