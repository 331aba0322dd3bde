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
 * Builds screen configurations for the bxtyy features as in-code objects and turns them into JSON
 * text.
 */
public class ConfigData_baixingtangYaoye {

    /**
     * Builds the read-only customer detail form as label/value rows plus action buttons, then
     * writes it out as JSON to the debug log. Nothing is returned.
     */
    private static void bxtyy_medicinestructure_detail(){
        TableFormInfo tab = new TableFormInfo();
        // The form has no submit button of its own; edits go through the "修改信息" button, which
        // opens the separate bxtyy_medicinestructure_modify feature.
        tab.setNeedShowSubmitBtn(false);
        // The detail form is filled from local data; "t_yy_customer_info" is the table it is bound
        // to. Since submit is hidden and no sync follows, this form only reads.
        tab.setUpdateType(UpdateType.UpdateFromLocal);
        tab.setNeedSyncAfterSubmit(false);
        tab.setTitle("客户详情");
        tab.setSyncTableName("t_yy_customer_info");
        TableColumnInfo column1 = new TableColumnInfo();
        // Column 0 holds the right-aligned labels and neither shrinks nor stretches. Column 1
        // holds the values and takes up the spare width.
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
        AbstractTableCell t2 = new TextViewCell();
        t2.setKey("cusname");

        // Row types group rows into blocks. Each block opens with "top", runs through "center"
        // rows and closes with "bottom": rows 1–10, rows 11–21 and rows 22–25. A row added at a
        // block's edge must take over that edge's type.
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
        // The area tree is display only here. Its code table "t_auth_dept_m" and model
        // "auth_dept_m" only resolve the stored value for display.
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
        // Closes the first block, which runs from 名称 down to 门诊量.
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
        // Opens the contact block, which runs to 擅长科室.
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
        // This is the only value cell in the form with a remark set.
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
        DbTextViewCell t32 = new DbTextViewCell();
        t32.setKey("sex");
        // Unlike the other lookup cells, this one reads "sex_info" and sets no name key.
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
        // The stored code is looked up in "t_yy_config_info" and shown through its "cname" field.
        // 职称, 擅长科室 and the key contact's position and relation read the same table the same way.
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
        // Opens the key contact block, closed by the relation row below.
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
        // "all" marks a row that forms a block on its own, so the remark row needs no "top" or
        // "bottom" neighbour.
        row_26.setType("all");
        row_26.addCellList(t53);
        row_26.addCellList(t54);
        tab.addTableRowInfo(row_26);

        //发送短信
        ModuleRowInfo t55 = new ModuleRowInfo();
        ButtonCell t56 = new ButtonCell();
        t56.setName("发送短信");
        // The action is given by name as a string, so it must match a registered handler exactly.
        t56.setAction("bxtyy.ButtonOnClickToSms");
        // A span of 2 stretches the button across both the label and value columns. The button
        // rows set no row type, so they sit outside the grouped blocks.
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
        ButtonCell t62 = new ButtonCell();
        t62.setName("修改信息");
        // The "id" submit key matches the hidden cell in the last row, which is the only cell in
        // this form keyed "id". Renaming or removing that row leaves the modify feature without
        // the record id.
        t62.addSubmitKey("id");
        t62.setColSpan(2);
        t62.setFeatureCode("bxtyy_medicinestructure_modify");
        t62.setConfigureCode("bxtyy_medicinestructure_modify");
        row_32.addCellList(t62);
        tab.addTableRowInfo(row_32);

        // 隐藏行：业务ID
        ModuleRowInfo row_33 = new ModuleRowInfo();
        // Hidden cell that keeps the record id in the form without showing it. It takes no label,
        // so this row has a single cell and no row type.
        AbstractTableCell t63 = new HiddenFormViewCell();
        t63.setKey("id");
        row_33.addCellList(t63);
        tab.addTableRowInfo(row_33);


        // The JSON goes to DebugLog under tag "TEST", prefixed with the config code so each dump
        // can be told apart.
        String jsonStrFromComplexObj = JsonUtil.getJsonStrFromComplexObj(tab);
        DebugLog.log("TEST", "医疗机构详情(bxtyy_medicinestructure_detail)：" + jsonStrFromComplexObj);

    }

    /**
     * Builds the tab page that wraps the customer detail and five related query lists in one tab
     * group cell, then prints its JSON.
     */
    private static void bxtyy_medicinestructure_tabinfo(){
        TableFormInfo tab = new TableFormInfo();
        tab.setNeedShowSubmitBtn(false);
        tab.setNeedSyncAfterSubmit(false);
        tab.setTitle("医疗机构信息");
        // A single column that both shrinks and stretches, so the tab group cell fills the whole
        // width.
        TableColumnInfo column1 = new TableColumnInfo();
        column1.setColumnNum(0);
        column1.setShrinkable(true);
        column1.setStretchable(true);

        tab.addTableColumnInfo(column1);


        ModuleRowInfo row_1 = new ModuleRowInfo();
        TabGroupViewCell t1 = new TabGroupViewCell();
        TabItemViewInfo tabItemViewInfo1 = new TabItemViewInfo();
        // Only the first tab is the default, so the customer detail opens first. The other tabs
        // are local query views.
        tabItemViewInfo1.setDefault(true);
        tabItemViewInfo1.setFragmentType(FragmentType.TableViewFragment);
        // This config code names the form built by bxtyy_medicinestructure_detail, so the "客户" tab
        // shows that form. Renaming either side breaks the link.
        tabItemViewInfo1.setConfigCode("bxtyy_medicinestructure_detail");
        tabItemViewInfo1.setFeatureCode("bxtyy_medicinestructure_detail");
        tabItemViewInfo1.setValue("客户");
        // Every tab passes "id" on, and the detail form reads it through its hidden "id" cell.
        // Keep this key the same in all six tabs and in the forms they open.
        tabItemViewInfo1.addDeliverKey("id");
        t1.addItem(tabItemViewInfo1);

        TabItemViewInfo tabItemViewInfo2 = new TabItemViewInfo();
        tabItemViewInfo2.setFragmentType(FragmentType.QueryLocalViewFragment);
        tabItemViewInfo2.setConfigCode("bxtyy_customervisit_query");
        tabItemViewInfo2.setFeatureCode("bxtyy_customervisit_query");
        tabItemViewInfo2.setValue("拜访");
        tabItemViewInfo2.addDeliverKey("id");
        t1.addItem(tabItemViewInfo2);

        TabItemViewInfo tabItemViewInfo3 = new TabItemViewInfo();
        tabItemViewInfo3.setFragmentType(FragmentType.QueryLocalViewFragment);
        tabItemViewInfo3.setConfigCode("bxtyy_customerchild_query");
        tabItemViewInfo3.setFeatureCode("bxtyy_customerchild_query");
        tabItemViewInfo3.setValue("下级");
        tabItemViewInfo3.addDeliverKey("id");
        t1.addItem(tabItemViewInfo3);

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

        TabItemViewInfo tabItemViewInfo6 = new TabItemViewInfo();
        tabItemViewInfo6.setFragmentType(FragmentType.QueryLocalViewFragment);
        tabItemViewInfo6.setConfigCode("bxtyy_family_members_query");
        tabItemViewInfo6.setFeatureCode("bxtyy_family_members_query");
        tabItemViewInfo6.setValue("家属");
        tabItemViewInfo6.addDeliverKey("id");
        t1.addItem(tabItemViewInfo6);

        row_1.addCellList(t1);
        tab.addTableRowInfo(row_1);

        String jsonStrFromComplexObj = JsonUtil.getJsonStrFromComplexObj(tab);
        // The same JSON goes both to standard output and to DebugLog under tag "TEST".
        System.out.println("医疗机构信息Tab页（bxtyy_medicinestructure_tabinfo）：" + jsonStrFromComplexObj);
        DebugLog.log("TEST", "医疗机构信息Tab页（bxtyy_medicinestructure_tabinfo）：" + jsonStrFromComplexObj);
    }




}
