package com.lorsavio.lib.config.configdata;

import com.lorsavio.legwork.config.domain.tabgroupviewmodel.TabGroupViewCell;
import com.lorsavio.legwork.config.domain.tabgroupviewmodel.TabItemViewInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.ButtonCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.DateAndTimeViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.DbTextViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.EditViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.HiddenFormViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.ModuleRowInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.RemindCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.SelectViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.SelectWithSqlViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.TableColumnInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TableFormInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TakeImgsViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.TextViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.TreeSelectViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.UpdateType;
import com.lorsavio.lib.config.fragment.FragmentType;

import app.util.DebugLog;
import app.util.JsonUtil;

// Builds the table form configurations for the pharmacy detail, tab info and
// visit screens, then logs them as JSON.
public class ConfigData_baixingtangYaoye {

    /**
     * Builds the read-only customer detail form over t_yy_customer_info. The SMS, phone and modify
     * buttons and the hidden id row follow the data rows.
     */
    private static void bxtyy_pharmacy_detail(){
        TableFormInfo tableInfo=new TableFormInfo();
        tableInfo.setNeedShowSubmitBtn(false); // 页 面 是 否 需 要 显 示 提 交 按 钮
        // The page displays customer rows from the local store and never submits, so no sync
        // follows.
        tableInfo.setUpdateType(UpdateType.UpdateFromLocal); // 本 地 本 版 更 新
        tableInfo.setNeedSyncAfterSubmit(false);//提 交表 单后不 需要 马上进
        //入同 步界面
        tableInfo.setTitle("客户详情"); //表 单标题
        tableInfo.setSyncTableName("t_yy_customer_info");
        TableColumnInfo tableColumnInfo=new TableColumnInfo();
        // Column 0 holds the right-aligned labels and column 1 the values. Every two-cell row
        // below relies on this order.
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
        TextViewCell value=new TextViewCell();
        value.setKey("cusname");
        // Rows are grouped by type. Each group opens with "top", continues with "center" and
        // closes with "bottom", so keep that sequence when inserting rows.
        moduleRowInfo.setType("top");//位置方式
        moduleRowInfo.addCellList(cell);
        moduleRowInfo.addCellList(value);
        tableInfo.addTableRowInfo(moduleRowInfo);


        ModuleRowInfo moduleRowInfo2=new ModuleRowInfo();
        TextViewCell cell2=new TextViewCell();
        cell2.setGravity("right");
        cell2.setValue("行政区域：");
        TreeSelectViewCell value2=new TreeSelectViewCell();
        // The area is shown but cannot be clicked, which matches this page having no submit
        // button.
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
        // Unlike the position and relation rows, the sex lookup sets no name key.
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
        // "all" is used for the remark row on its own, outside any top-to-bottom group.
        moduleRowInfo16.setType("all");//位置方式
        moduleRowInfo16.addCellList(cell16);
        moduleRowInfo16.addCellList(value16);
        tableInfo.addTableRowInfo(moduleRowInfo16);

        ModuleRowInfo moduleRowInfo17=new ModuleRowInfo();
        ButtonCell buttonCell=new ButtonCell();
        buttonCell.setName("发送短信");
        buttonCell.setAction("bxtyy.ButtonOnClickToSms");
        // A colspan of 2 lets the button fill both columns of this two-column table.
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
        ButtonCell buttonCell3=new ButtonCell();
        buttonCell3.setName("修改信息");
        // The "id" submitted here is read from the hidden row at the end of this form. Renaming
        // either key leaves the modify form without the record id.
        buttonCell3.addSubmitKey("id");
        buttonCell3.setColSpan(2);
        // The feature code and the configure code both name the modify form. Keep them in step
        // when renaming it.
        buttonCell3.setFeatureCode("bxtyy_pharmacy_modify");
        buttonCell3.setConfigureCode("bxtyy_pharmacy_modify");
        moduleRowInfo19.addCellList(buttonCell3);
        tableInfo.addTableRowInfo(moduleRowInfo19);


        ModuleRowInfo moduleRowInfo20=new ModuleRowInfo();
        // Keeps the record id in the form without showing it, so the modify button's submit key
        // has a value to send.
        HiddenFormViewCell hiddenFormViewCell=new HiddenFormViewCell();
        hiddenFormViewCell.setKey("id");
        moduleRowInfo20.addCellList(hiddenFormViewCell);
        tableInfo.addTableRowInfo(moduleRowInfo20);

        // The whole form is serialized to JSON. The label carries the config code so each logged
        // form can be told apart from the others.
        String jsonString= JsonUtil.getJsonStrFromComplexObj(tableInfo);
        jsonString="药店详情(bxtyy_pharmacy_detail)："+jsonString;
        DebugLog.log("TEST",jsonString);

    }

    /**
     * Builds the tab page for one pharmacy. It has six tabs, and each loads its own config with
     * the pharmacy id passed along.
     */
    private static void bxtyy_pharmacy_tabinfo(){
        TableFormInfo tableInfo=new TableFormInfo();
        tableInfo.setNeedShowSubmitBtn(false); // 页 面 是 否 需 要 显 示 提 交 按 钮
        tableInfo.setNeedSyncAfterSubmit(false);//提 交表 单后不 需要 马上进
        tableInfo.setTitle("药店信息"); //表 单标题
        // This form has a single column, and the tab group fills it entirely.
        TableColumnInfo tableColumnInfo=new TableColumnInfo();
        tableColumnInfo.setColumnNum(0);
        tableColumnInfo.setShrinkable(true);
        tableColumnInfo.setStretchable(true);

        tableInfo.addTableColumnInfo(tableColumnInfo);

        ModuleRowInfo moduleRowInfo=new ModuleRowInfo();
        TabGroupViewCell tabGroupViewCell=new TabGroupViewCell();

        TabItemViewInfo tabItemViewInfo=new TabItemViewInfo();
        // Only the first tab is marked as the default, so the page opens on the customer detail.
        tabItemViewInfo.setDefault(true);
        tabItemViewInfo.setFragmentType(FragmentType.TableViewFragment);
        // Points back at the form built by bxtyy_pharmacy_detail, so these codes must stay equal
        // to that form's name and its log label.
        tabItemViewInfo.setConfigCode("bxtyy_pharmacy_detail");
        tabItemViewInfo.setFeatureCode("bxtyy_pharmacy_detail");
        tabItemViewInfo.setValue("客户");
        // Every tab passes the same "id" key on. The detail tab reads it through its hidden id
        // row.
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


        String jsonString= JsonUtil.getJsonStrFromComplexObj(tableInfo);
        jsonString="药店信息Tab页（bxtyy_pharmacy_tabinfo）："+jsonString;
        // This form and the visit form also print to standard output, not only to the debug log.
        System.out.println(jsonString);
        DebugLog.log("TEST",jsonString);

    }

    /**
     * Builds the visit entry form. Unlike the detail form, it shows a submit button and syncs into
     * t_yy_visit.
     */
    private static void bxtyy_pharmacy_visit(){
        TableFormInfo tableInfo=new TableFormInfo();
        tableInfo.setNeedShowSubmitBtn(true); // 页 面 是 否 需 要 显 示 提 交 按 钮
        tableInfo.setModel("yy_visit");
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
        // Only customers with cusType 2 are offered. The name key cusname is the same key the
        // detail form displays from this table.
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
        DateAndTimeViewCell value3=new  DateAndTimeViewCell();
        value3.setKey("vtime");
        // Both the visit time and the end time are marked as required for submission.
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
        // Restricts the choices to config rows of one ctype. The detail form reads contact
        // position and relation from this same table by cname.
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
        // The photo row spans both columns and stores its images under imgId.
        TakeImgsViewCell takeImgsViewCell=new TakeImgsViewCell();
        takeImgsViewCell.setKey("imgId");
        takeImgsViewCell.setColSpan(2);
        moduleRowInfo11.addCellList(takeImgsViewCell);
        tableInfo.addTableRowInfo(moduleRowInfo11);

        //下次拜访提醒
        ModuleRowInfo moduleRowInfo12=new ModuleRowInfo();
        // The reminder cell spans both columns and carries its own label instead of a separate
        // label cell.
        RemindCell cell12=new RemindCell();
        cell12.setColSpan(2);
        cell12.setLabel("下次拜访提醒:");
        moduleRowInfo12.addCellList(cell12);
        tableInfo.addTableRowInfo(moduleRowInfo12);

        String jsonString= JsonUtil.getJsonStrFromComplexObj(tableInfo);
        jsonString="药店拜访(bxtyy_pharmacy_visit)："+jsonString;
        System.out.println(jsonString);
        DebugLog.log("TEST",jsonString);

    }

}
