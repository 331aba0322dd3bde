/*
 * Assembles declarative form layouts as TableFormInfo objects for store entry, store display and
 * editing, leave reporting and travel approval. Each builder creates a form, sets its title, model
 * and submit/sync flags, defines the same two-column table, then appends rows of typed cells:
 * right-aligned labels, edit, select and date cells, hidden fields, a location frame, a photo cell
 * or a button. Every builder ends by serializing its finished form with JsonUtil and writing that
 * JSON to System.out or DebugLog. The class has no fields, so builders share no state and each
 * call makes fresh objects; the public print() runs old_AddShop.
 */
package com.lorsavio.lib.config.configdata;

import com.lorsavio.legwork.config.domain.tableviewmodel.ButtonCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.DateViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.EditViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.HiddenFormViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.LocateFrameViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.ModuleRowInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.SelectViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.TableColumnInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TableFormInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TakeImgsViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.TextViewCell;

import app.util.DebugLog;
import app.util.JsonUtil;

/**
 * Holds only static builders and a logging helper, with no fields, so the builders can be called
 * in any order or repeatedly and each call yields an independent form object.
 */
public class ConfigData_newaddshop
{
    /*新增门店*/
    private static TableFormInfo AddNewShop()
    {
        // Builds the new-store entry form, prints its JSON and returns it. Unlike the other
        // builders here, every row is constructed first and all of them are appended in one block
        // at the end, so a row that is built but left out of that block never reaches the form,
        // and moving a call in that block reorders the rows.
        TableFormInfo tableForm = new TableFormInfo();
        //是否要显示提交按钮
        tableForm.setNeedShowSubmitBtn(true);
        //模型名称
        tableForm.setModel("store_info");
        //表单提交后是否需要执行同步动作
        tableForm.setNeedSyncAfterSubmit(true);
        //表单标题
        tableForm.setTitle("新增门店");
        //本地数据库表名
        tableForm.setSyncTableName("t_store_info");

        //设置table含有两列，其中第一列不可收缩
        TableColumnInfo tableColumn1 = new TableColumnInfo();
        // Every builder uses this same column pair: column 0, where each label row puts its
        // right-aligned label first, neither shrinks nor stretches and keeps its width, while
        // column 1, holding the input or value cell, both shrinks and stretches to take the
        // remaining room.
        tableColumn1.setColumnNum(0);
        tableColumn1.setShrinkable(false);
        tableColumn1.setStretchable(false);
        TableColumnInfo tableColumn2 = new TableColumnInfo();
        tableColumn2.setColumnNum(1);
        tableColumn2.setShrinkable(true);
        tableColumn2.setStretchable(true);
        // The two column entries are added in index order 0 then 1, matching the numbers given to
        // setColumnNum; the colSpan of 2 used on full-width cells below equals this column count.
        tableForm.addTableColumnInfo(tableColumn1);
        tableForm.addTableColumnInfo(tableColumn2);

        //定位行
        ModuleRowInfo rowinfo0 = new ModuleRowInfo();
        // The location cell is keyed 'locationType', has setSubmitDetailInfo(false), and spans
        // both columns so it fills its row alone; its row takes type 'all', the value used here
        // for rows outside the top/center/bottom run of label rows.
        LocateFrameViewCell locatinCell = new LocateFrameViewCell();
        locatinCell.setSubmitDetailInfo(false);
        locatinCell.setKey("locationType");
        locatinCell.setColSpan(2);
        rowinfo0.setType("all");
        rowinfo0.addCellList(locatinCell);

        //门店名称
        ModuleRowInfo rowinfo1 = new ModuleRowInfo();
        // Each label row has the same shape: a TextViewCell with right gravity and fixed label
        // text goes first, then an input cell whose key identifies the field; only the key and
        // label text change from row to row.
        TextViewCell textViewCell1 = new TextViewCell();
        textViewCell1.setGravity("right");
        textViewCell1.setValue("门店名称：");

        EditViewCell editViewCell = new EditViewCell();
        editViewCell.setKey("name");

        // Row types mark position within the run of label rows: the first gets 'top', the ones
        // between get 'center', and the last one (distributor, rowinfo11) gets 'bottom'. Adding or
        // removing a row at either end of the run means moving these values to keep that pattern.
        rowinfo1.setType("top");
        rowinfo1.addCellList(textViewCell1);
        rowinfo1.addCellList(editViewCell);

        //门店类型
        ModuleRowInfo rowinfo2 = new ModuleRowInfo();
        TextViewCell textViewCell3 = new TextViewCell();
        textViewCell3.setGravity("right");
        textViewCell3.setValue("门店类型：");
        // A select cell rather than free text for 'storetype'; its select tab name here is
        // 'shoptype', while old_AddShop configures the same key with 't_store_type', so the two
        // forms differ on this setting.
        SelectViewCell selectViewCell1 = new SelectViewCell();
        selectViewCell1.setKey("storetype");
        selectViewCell1.setSelectTabName("shoptype");
        rowinfo2.setType("center");
        rowinfo2.addCellList(textViewCell3);
        rowinfo2.addCellList(selectViewCell1);

        //所属区域
        ModuleRowInfo rowinfo3 = new ModuleRowInfo();
        TextViewCell textViewCell4 = new TextViewCell();
        textViewCell4.setGravity("right");
        textViewCell4.setValue("所属区域：");
        // The area select uses key 'areaid' with select tab name 't_auth_area', and both
        // AddNewShop and UpdateShopInfo build this row the same way.
        SelectViewCell selectViewCell4 = new SelectViewCell();
        selectViewCell4.setKey("areaid");
        selectViewCell4.setSelectTabName("t_auth_area");
        rowinfo3.setType("center");
        rowinfo3.addCellList(textViewCell4);
        rowinfo3.addCellList(selectViewCell4);

        // Address row: a free-text edit cell keyed 'address'. From here to rowinfo11 the rows
        // carry no heading comment but follow the same label-plus-input shape.
        ModuleRowInfo rowinfo4 = new ModuleRowInfo();
        TextViewCell textViewCell5 = new TextViewCell();
        textViewCell5.setGravity("right");
        textViewCell5.setValue("门店地址：");
        EditViewCell editViewCell1 = new EditViewCell();
        editViewCell1.setKey("address");
        rowinfo4.setType("center");
        rowinfo4.addCellList(textViewCell5);
        rowinfo4.addCellList(editViewCell1);

        ModuleRowInfo rowinfo5 = new ModuleRowInfo();
        TextViewCell textViewCell6 = new TextViewCell();
        textViewCell6.setGravity("right");
        textViewCell6.setValue("店面负责人：");
        EditViewCell editViewCell2 = new EditViewCell();
        editViewCell2.setKey("storeMgr");
        rowinfo5.setType("center");
        rowinfo5.addCellList(textViewCell6);
        rowinfo5.addCellList(editViewCell2);

        ModuleRowInfo rowinfo6 = new ModuleRowInfo();
        TextViewCell textViewCell7 = new TextViewCell();
        textViewCell7.setGravity("right");
        textViewCell7.setValue("店面负责人联系电话：");
        EditViewCell editViewCell3 = new EditViewCell();
        // The two contact fields, storeMgrContact here and factoryMgrContact below, are the only
        // edit cells in this form given inputType 'int'; the other edit cells leave it unset.
        editViewCell3.setInputType("int");
        editViewCell3.setKey("storeMgrContact");
        rowinfo6.setType("center");
        rowinfo6.addCellList(textViewCell7);
        rowinfo6.addCellList(editViewCell3);

        ModuleRowInfo rowinfo7 = new ModuleRowInfo();
        TextViewCell textViewCell8 = new TextViewCell();
        textViewCell8.setGravity("right");
        textViewCell8.setValue("经销商名称：");
        EditViewCell editViewCell4 = new EditViewCell();
        editViewCell4.setKey("agency");
        rowinfo7.setType("center");
        rowinfo7.addCellList(textViewCell8);
        rowinfo7.addCellList(editViewCell4);

        ModuleRowInfo rowinfo8 = new ModuleRowInfo();
        TextViewCell textViewCell9 = new TextViewCell();
        textViewCell9.setGravity("right");
        textViewCell9.setValue("厂家负责人：");
        EditViewCell editViewCell5 = new EditViewCell();
        editViewCell5.setKey("factoryMgr");
        rowinfo8.setType("center");
        rowinfo8.addCellList(textViewCell9);
        rowinfo8.addCellList(editViewCell5);

        ModuleRowInfo rowinfo9 = new ModuleRowInfo();
        TextViewCell textViewCell10 = new TextViewCell();
        textViewCell10.setGravity("right");
        textViewCell10.setValue("厂家负责人联系方式：");
        EditViewCell editViewCell6 = new EditViewCell();
        editViewCell6.setInputType("int");
        editViewCell6.setKey("factoryMgrContact");
        rowinfo9.setType("center");
        rowinfo9.addCellList(textViewCell10);
        rowinfo9.addCellList(editViewCell6);

        // Capacity row keyed 'capacity'; this form appends it, while UpdateShopInfo builds an
        // identical row and leaves it out.
        ModuleRowInfo rowinfo10 = new ModuleRowInfo();
        TextViewCell textViewCell11 = new TextViewCell();
        textViewCell11.setGravity("right");
        textViewCell11.setValue("容量：");
        EditViewCell editViewCell7 = new EditViewCell();
        editViewCell7.setKey("capacity");
        rowinfo10.setType("center");
        rowinfo10.addCellList(textViewCell11);
        rowinfo10.addCellList(editViewCell7);

        ModuleRowInfo rowinfo11 = new ModuleRowInfo();
        TextViewCell textViewCell12 = new TextViewCell();
        textViewCell12.setGravity("right");
        textViewCell12.setValue("分销商名称：");
        EditViewCell editViewCell8 = new EditViewCell();
        editViewCell8.setKey("distributor");
        // The distributor row closes the run of label rows, so it takes 'bottom'; a new field
        // added after it would need to take over 'bottom' and turn this row into 'center'.
        rowinfo11.setType("bottom");
        rowinfo11.addCellList(textViewCell12);
        rowinfo11.addCellList(editViewCell8);

        //备注
        ModuleRowInfo rowinfo12 = new ModuleRowInfo();
        // The remark row mixes in two HiddenFormViewCells that hold the constant value "1" under
        // keys 'hasgps' and 'datatype'. They are added before and after the visible label and edit
        // cell, so this row holds four cells although the table has two columns.
        HiddenFormViewCell hiddenFormViewCell1 = new HiddenFormViewCell();
        hiddenFormViewCell1.setValue("1");
        hiddenFormViewCell1.setKey("hasgps");

        TextViewCell textViewCell2 = new TextViewCell();
        textViewCell2.setGravity("right");
        textViewCell2.setValue("备注：");
        EditViewCell editViewCell9 = new EditViewCell();
        editViewCell9.setKey("remark");

        HiddenFormViewCell hiddenFormViewCell = new HiddenFormViewCell();
        hiddenFormViewCell.setValue("1");
        hiddenFormViewCell.setKey("datatype");

        // This row is typed 'all', like the location row, instead of continuing the
        // top/center/bottom run that ended with the distributor row.
        rowinfo12.setType("all");
        rowinfo12.addCellList(hiddenFormViewCell1);
        rowinfo12.addCellList(textViewCell2);
        rowinfo12.addCellList(editViewCell9);
        rowinfo12.addCellList(hiddenFormViewCell);

        //照片
        ModuleRowInfo rowinfo13 = new ModuleRowInfo();
        // The photo cell is keyed 'imgId' and spans both columns; its row is the one row in this
        // method whose type is never set.
        TakeImgsViewCell takeImgsViewCell1 = new TakeImgsViewCell();
        takeImgsViewCell1.setKey("imgId");
        takeImgsViewCell1.setColSpan(2);

        rowinfo13.addCellList(takeImgsViewCell1);

        // The append order here fixes the row order of the form: the location row first, the label
        // rows 1 to 11, then the remark row and the photo row last.
        tableForm.addTableRowInfo(rowinfo0);
        tableForm.addTableRowInfo(rowinfo1);
        tableForm.addTableRowInfo(rowinfo2);
        tableForm.addTableRowInfo(rowinfo3);
        tableForm.addTableRowInfo(rowinfo4);
        tableForm.addTableRowInfo(rowinfo5);
        tableForm.addTableRowInfo(rowinfo6);
        tableForm.addTableRowInfo(rowinfo7);
        tableForm.addTableRowInfo(rowinfo8);
        tableForm.addTableRowInfo(rowinfo9);
        tableForm.addTableRowInfo(rowinfo10);
        tableForm.addTableRowInfo(rowinfo11);
        tableForm.addTableRowInfo(rowinfo12);
        tableForm.addTableRowInfo(rowinfo13);

        // The JSON is printed in two halves cut at length/2 with integer division. For a
        // 7-character string, str1 gets indices 0-2 (3 chars) and str2 indices 3-6 (4 chars), so
        // odd lengths give the extra character to the second half; joined, the halves always
        // rebuild the full text, and an empty string gives two empty halves.
        String tableformInfoStr = JsonUtil.getJsonStrFromComplexObj(tableForm);
        String str1 = tableformInfoStr.substring(0, tableformInfoStr.length() / 2);
        String str2 = tableformInfoStr.substring(tableformInfoStr.length() / 2, tableformInfoStr.length());

        // The two prints carry prefixes ending in 1 and 2, so the halves can be found in the
        // output and joined in order.
        System.out.println("新版新增门店1" + str1);
        System.out.println("新版新增门店2" + str2);

        // The form is returned as well as printed, so a caller can use the object directly without
        // parsing the printed JSON.
        return tableForm;
    }

    /*请假上报详情*/
    private static void LeaveDetailReported()
    {
        // Builds the leave detail form and only prints its JSON; nothing is returned. It mirrors
        // LeaveReported field for field with the same keys, but puts plain keyed TextViewCells
        // where LeaveReported has date and select cells, and sets no mustSubmit, remark or
        // checkinfo.
        TableFormInfo tableForm = new TableFormInfo();
        tableForm.setTitle("请假上报");
        //是否要显示提交按钮
        tableForm.setNeedShowSubmitBtn(true);
        //模型名称
        tableForm.setModel("kq_leave_detail");
        //表单提交后是否需要执行同步动作
        tableForm.setNeedSyncAfterSubmit(true);

        //设置table含有两列，其中第一列不可收缩
        TableColumnInfo tableColumn1 = new TableColumnInfo();
        // Same fixed-width label column and flexible value column as every other form in this
        // class.
        tableColumn1.setColumnNum(0);
        tableColumn1.setShrinkable(false);
        tableColumn1.setStretchable(false);
        TableColumnInfo tableColumn2 = new TableColumnInfo();
        tableColumn2.setColumnNum(1);
        tableColumn2.setShrinkable(true);
        tableColumn2.setStretchable(true);
        tableForm.addTableColumnInfo(tableColumn1);
        tableForm.addTableColumnInfo(tableColumn2);

        //开始时间
        ModuleRowInfo rowinfo1 = new ModuleRowInfo();
        // Label cells carry fixed text and right gravity; the value cell beside it is the same
        // TextViewCell class, told apart only by holding the key 'startTime' and no fixed text.
        TextViewCell textViewCell1 = new TextViewCell();
        textViewCell1.setValue("开始时间:");
        textViewCell1.setGravity("right");
        TextViewCell textViewCell2 = new TextViewCell();
        textViewCell2.setKey("startTime");
        // Three label rows here, so they take 'top', 'center' and 'bottom' in the order they are
        // appended.
        rowinfo1.setType("top");
        rowinfo1.addCellList(textViewCell1);
        rowinfo1.addCellList(textViewCell2);
        tableForm.addTableRowInfo(rowinfo1);

        //结束时间
        ModuleRowInfo rowinfo2 = new ModuleRowInfo();
        TextViewCell textViewCell3 = new TextViewCell();
        textViewCell3.setValue("结束时间:");
        textViewCell3.setGravity("right");
        TextViewCell textViewCell4 = new TextViewCell();
        textViewCell4.setKey("endTime");
        rowinfo2.setType("center");
        rowinfo2.addCellList(textViewCell3);
        rowinfo2.addCellList(textViewCell4);
        tableForm.addTableRowInfo(rowinfo2);

        //请假类型
        ModuleRowInfo rowinfo3 = new ModuleRowInfo();
        TextViewCell textViewCell5 = new TextViewCell();
        textViewCell5.setGravity("right");
        textViewCell5.setValue("请假类型:");
        TextViewCell textViewCell6 = new TextViewCell();
        textViewCell6.setKey("leaveType");
        rowinfo3.setType("bottom");
        rowinfo3.addCellList(textViewCell5);
        rowinfo3.addCellList(textViewCell6);
        tableForm.addTableRowInfo(rowinfo3);

        // The form is serialized once and printed whole in a single line, with no halving as in
        // the store forms.
        String tableformInfoStr = JsonUtil.getJsonStrFromComplexObj(tableForm);

        System.out.println("请假上报222：" + tableformInfoStr);
    }

    /*请假上报*/
    private static void LeaveReported()
    {
        // Builds the leave entry form and prints its JSON without returning it. Each of its three
        // inputs is marked mustSubmit and given a remark, and the rows are appended as soon as
        // each one is built.
        TableFormInfo tableForm = new TableFormInfo();
        tableForm.setTitle("请假上报");
        //是否要显示提交按钮
        tableForm.setNeedShowSubmitBtn(true);
        //模型名称
        tableForm.setModel("kq_leave");
        //表单提交后是否需要执行同步动作
        tableForm.setNeedSyncAfterSubmit(true);

        //设置table含有两列，其中第一列不可收缩
        TableColumnInfo tableColumn1 = new TableColumnInfo();
        tableColumn1.setColumnNum(0);
        tableColumn1.setShrinkable(false);
        tableColumn1.setStretchable(false);
        TableColumnInfo tableColumn2 = new TableColumnInfo();
        tableColumn2.setColumnNum(1);
        tableColumn2.setShrinkable(true);
        tableColumn2.setStretchable(true);
        tableForm.addTableColumnInfo(tableColumn1);
        tableForm.addTableColumnInfo(tableColumn2);

        //开始时间
        ModuleRowInfo rowinfo1 = new ModuleRowInfo();
        TextViewCell textViewCell1 = new TextViewCell();
        textViewCell1.setValue("开始时间:");
        textViewCell1.setGravity("right");
        // The start date cell is marked mustSubmit, has a remark that repeats the label text
        // without its colon, and a checkinfo text ("点击选择", click to choose) shown for the picker;
        // its key 'startTime' matches the key shown by LeaveDetailReported.
        DateViewCell dateViewCell1 = new DateViewCell();
        dateViewCell1.setMustSubmit(true);
        dateViewCell1.setRemark("开始时间");
        dateViewCell1.setCheckinfo("点击选择");
        dateViewCell1.setKey("startTime");
        rowinfo1.setType("top");
        rowinfo1.addCellList(textViewCell1);
        rowinfo1.addCellList(dateViewCell1);
        tableForm.addTableRowInfo(rowinfo1);

        //结束时间
        ModuleRowInfo rowinfo2 = new ModuleRowInfo();
        TextViewCell textViewCell3 = new TextViewCell();
        textViewCell3.setValue("结束时间:");
        textViewCell3.setGravity("right");
        // The end date cell is set up the same way as the start cell, changing only its remark and
        // the key 'endTime'.
        DateViewCell dateViewCell2 = new DateViewCell();
        dateViewCell2.setMustSubmit(true);
        dateViewCell2.setRemark("结束时间");
        dateViewCell2.setCheckinfo("点击选择");
        dateViewCell2.setKey("endTime");
        rowinfo2.setType("center");
        rowinfo2.addCellList(textViewCell3);
        rowinfo2.addCellList(dateViewCell2);
        tableForm.addTableRowInfo(rowinfo2);

        //请假类型
        ModuleRowInfo rowinfo3 = new ModuleRowInfo();
        TextViewCell textViewCell5 = new TextViewCell();
        textViewCell5.setGravity("right");
        textViewCell5.setValue("请假类型:");
        // The leave type is a mustSubmit select cell keyed 'leaveType' with select tab name
        // 't_kq_leave_type', where LeaveDetailReported shows the same key as plain text.
        SelectViewCell selectViewCell1 = new SelectViewCell();
        selectViewCell1.setMustSubmit(true);
        selectViewCell1.setRemark("请假类型");
        selectViewCell1.setKey("leaveType");
        selectViewCell1.setSelectTabName("t_kq_leave_type");
        rowinfo3.setType("bottom");
        rowinfo3.addCellList(textViewCell5);
        rowinfo3.addCellList(selectViewCell1);
        tableForm.addTableRowInfo(rowinfo3);

        // The whole JSON is printed under its own prefix so it can be told apart from the detail
        // form's output, which uses a different prefix.
        String tableformInfoStr = JsonUtil.getJsonStrFromComplexObj(tableForm);

        System.out.println("请假上报：" + tableformInfoStr);
    }

    /*门店信息显示*/
    private static void ShowShopInfo()
    {
        // Builds the read-only store information form and prints its JSON in two halves. Submit
        // and sync are both off; every value row pairs a label with a keyed TextViewCell, and a
        // full-width button row comes last.
        TableFormInfo tableForm = new TableFormInfo();
        //表单标题
        tableForm.setTitle("门店信息");
        //是否要显示提交按钮
        tableForm.setNeedShowSubmitBtn(false);
        //模型名称
        tableForm.setModel("store_showinfo");
        //表单提交后是否需要执行同步动作
        tableForm.setNeedSyncAfterSubmit(false);

        //设置table含有两列，其中第一列不可收缩
        TableColumnInfo tableColumn1 = new TableColumnInfo();
        tableColumn1.setColumnNum(0);
        tableColumn1.setShrinkable(false);
        tableColumn1.setStretchable(false);
        TableColumnInfo tableColumn2 = new TableColumnInfo();
        tableColumn2.setColumnNum(1);
        tableColumn2.setShrinkable(true);
        tableColumn2.setStretchable(true);
        tableForm.addTableColumnInfo(tableColumn1);
        tableForm.addTableColumnInfo(tableColumn2);

        //门店名称
        ModuleRowInfo rowinfo1 = new ModuleRowInfo();
        // The value keys here (name, storeMgr, storeMgrContact, storetype, address, areaid,
        // agency, factoryMgr, factoryMgrContact) are the same keys AddNewShop uses for its inputs;
        // capacity and distributor do not appear in this form.
        TextViewCell textViewCell1 = new TextViewCell();
        textViewCell1.setValue("门店名称:");
        textViewCell1.setGravity("right");
        TextViewCell textViewCell2 = new TextViewCell();
        textViewCell2.setKey("name");
        rowinfo1.setType("top");
        rowinfo1.addCellList(textViewCell1);
        rowinfo1.addCellList(textViewCell2);
        tableForm.addTableRowInfo(rowinfo1);

        //门店负责人
        ModuleRowInfo rowinfo2 = new ModuleRowInfo();
        TextViewCell textViewCell3 = new TextViewCell();
        textViewCell3.setValue("门店负责人:");
        textViewCell3.setGravity("right");
        TextViewCell textViewCell4 = new TextViewCell();
        textViewCell4.setKey("storeMgr");
        rowinfo2.setType("center");
        rowinfo2.addCellList(textViewCell3);
        rowinfo2.addCellList(textViewCell4);
        tableForm.addTableRowInfo(rowinfo2);

        //店面负责人联系方式
        ModuleRowInfo rowinfo2_1 = new ModuleRowInfo();
        // The suffixed names mark a row placed between rowinfo2 and rowinfo3. It is appended right
        // after rowinfo2, and since row order follows the append calls, that is where it shows
        // regardless of its name.
        TextViewCell textViewCell3_1 = new TextViewCell();
        textViewCell3_1.setValue("店面负责人联系方式:");
        textViewCell3_1.setGravity("right");
        TextViewCell textViewCell4_1 = new TextViewCell();
        textViewCell4_1.setKey("storeMgrContact");
        rowinfo2_1.setType("center");
        rowinfo2_1.addCellList(textViewCell3_1);
        rowinfo2_1.addCellList(textViewCell4_1);
        tableForm.addTableRowInfo(rowinfo2_1);

        //门店类型
        ModuleRowInfo rowinfo3 = new ModuleRowInfo();
        TextViewCell textViewCell5 = new TextViewCell();
        textViewCell5.setValue("门店类型:");
        textViewCell5.setGravity("right");
        TextViewCell textViewCell6 = new TextViewCell();
        textViewCell6.setKey("storetype");
        rowinfo3.setType("center");
        rowinfo3.addCellList(textViewCell5);
        rowinfo3.addCellList(textViewCell6);
        tableForm.addTableRowInfo(rowinfo3);

        //门店地址
        ModuleRowInfo rowinfo4 = new ModuleRowInfo();
        TextViewCell textViewCell7 = new TextViewCell();
        textViewCell7.setValue("门店地址:");
        textViewCell7.setGravity("right");
        TextViewCell textViewCell8 = new TextViewCell();
        textViewCell8.setKey("address");
        rowinfo4.setType("center");
        rowinfo4.addCellList(textViewCell7);
        rowinfo4.addCellList(textViewCell8);
        tableForm.addTableRowInfo(rowinfo4);

        //所属区域
        ModuleRowInfo rowinfo5 = new ModuleRowInfo();
        TextViewCell textViewCell9 = new TextViewCell();
        textViewCell9.setValue("所属区域:");
        textViewCell9.setGravity("right");
        TextViewCell textViewCell0 = new TextViewCell();
        textViewCell0.setKey("areaid");
        rowinfo5.setType("center");
        rowinfo5.addCellList(textViewCell9);
        rowinfo5.addCellList(textViewCell0);
        tableForm.addTableRowInfo(rowinfo5);

        //经销商名称
        ModuleRowInfo rowinfo6 = new ModuleRowInfo();
        TextViewCell textViewCell11 = new TextViewCell();
        textViewCell11.setValue("经销商名称:");
        textViewCell11.setGravity("right");
        TextViewCell textViewCell12 = new TextViewCell();
        textViewCell12.setKey("agency");
        rowinfo6.setType("center");
        rowinfo6.addCellList(textViewCell11);
        rowinfo6.addCellList(textViewCell12);
        tableForm.addTableRowInfo(rowinfo6);

        //厂家负责人
        ModuleRowInfo rowinfo7 = new ModuleRowInfo();
        TextViewCell textViewCell13 = new TextViewCell();
        textViewCell13.setValue("厂家负责人:");
        textViewCell13.setGravity("right");
        TextViewCell textViewCell14 = new TextViewCell();
        textViewCell14.setKey("factoryMgr");
        rowinfo7.setType("center");
        rowinfo7.addCellList(textViewCell13);
        rowinfo7.addCellList(textViewCell14);
        tableForm.addTableRowInfo(rowinfo7);

        //厂家负责人联系方式
        ModuleRowInfo rowinfo8 = new ModuleRowInfo();
        TextViewCell textViewCell15 = new TextViewCell();
        textViewCell15.setValue("厂家负责人联系方式:");
        textViewCell15.setGravity("right");
        TextViewCell textViewCell16 = new TextViewCell();
        textViewCell16.setKey("factoryMgrContact");
        // The factory-contact row is the last label row, hence 'bottom'; the button row after it
        // has no type.
        rowinfo8.setType("bottom");
        rowinfo8.addCellList(textViewCell15);
        rowinfo8.addCellList(textViewCell16);
        tableForm.addTableRowInfo(rowinfo8);

        //修改门店信息
        ModuleRowInfo rowinfo9 = new ModuleRowInfo();
        // The button spans both columns with action 'ButtonOnClickToNextForm'; its featureCode and
        // configureCode are set to the same string 'wq_shopupdateinfo', so a change to one likely
        // needs the same change to the other.
        ButtonCell buttonCell = new ButtonCell();
        buttonCell.setAction("ButtonOnClickToNextForm");
        buttonCell.setFeatureCode("wq_shopupdateinfo");
        buttonCell.setConfigureCode("wq_shopupdateinfo");
        buttonCell.setName("修改门店信息");
        buttonCell.setColSpan(2);
        rowinfo9.addCellList(buttonCell);
        tableForm.addTableRowInfo(rowinfo9);

        // Same halving as in AddNewShop: the cut is at length/2 and the second half takes the
        // extra character when the length is odd.
        String tableformInfoStr = JsonUtil.getJsonStrFromComplexObj(tableForm);

        String str1 = tableformInfoStr.substring(0, tableformInfoStr.length() / 2);
        String str2 = tableformInfoStr.substring(tableformInfoStr.length() / 2, tableformInfoStr.length());

        System.out.println("门店信息1" + str1);
        System.out.println("门店信息2" + str2);
    }

    /*差旅审批详情*/
    private static void TravelDetailReport()
    {
        // Builds the travel detail form and prints its JSON without returning it. It mirrors
        // TravelReport with the same keys 'startTime', 'endTime' and 'describe', but shows each
        // value as a keyed TextViewCell with no mustSubmit or remark.
        TableFormInfo tableForm = new TableFormInfo();
        //表单标题
        tableForm.setTitle("差旅审批");
        //是否要显示提交按钮
        tableForm.setNeedShowSubmitBtn(true);
        //模型名称
        tableForm.setModel("kq_travel_detail");
        //表单提交后是否需要执行同步动作
        tableForm.setNeedSyncAfterSubmit(true);

        //设置table含有两列，其中第一列不可收缩
        TableColumnInfo tableColumn1 = new TableColumnInfo();
        tableColumn1.setColumnNum(0);
        tableColumn1.setShrinkable(false);
        tableColumn1.setStretchable(false);
        TableColumnInfo tableColumn2 = new TableColumnInfo();
        tableColumn2.setColumnNum(1);
        tableColumn2.setShrinkable(true);
        tableColumn2.setStretchable(true);
        tableForm.addTableColumnInfo(tableColumn1);
        tableForm.addTableColumnInfo(tableColumn2);

        //开始时间
        ModuleRowInfo rowinfo1 = new ModuleRowInfo();
        TextViewCell textViewCell1 = new TextViewCell();
        textViewCell1.setValue("开始时间:");
        textViewCell1.setGravity("right");
        TextViewCell textViewCell2 = new TextViewCell();

        textViewCell2.setKey("startTime");
        rowinfo1.setType("top");
        rowinfo1.addCellList(textViewCell1);
        rowinfo1.addCellList(textViewCell2);
        tableForm.addTableRowInfo(rowinfo1);

        //结束时间
        ModuleRowInfo rowinfo2 = new ModuleRowInfo();
        TextViewCell textViewCell3 = new TextViewCell();
        textViewCell3.setValue("结束时间:");
        textViewCell3.setGravity("right");
        TextViewCell textViewCell4 = new TextViewCell();

        textViewCell4.setKey("endTime");
        rowinfo2.setType("center");
        rowinfo2.addCellList(textViewCell3);
        rowinfo2.addCellList(textViewCell4);
        tableForm.addTableRowInfo(rowinfo2);

        //描述
        ModuleRowInfo rowinfo3 = new ModuleRowInfo();
        TextViewCell textViewCell5 = new TextViewCell();
        textViewCell5.setValue("描述:");
        textViewCell5.setGravity("right");
        TextViewCell textViewCell6 = new TextViewCell();

        textViewCell6.setKey("describe");
        // Here the cells are added before setType is called, the reverse of the other rows; the
        // row's values end up the same either way.
        rowinfo3.addCellList(textViewCell5);
        rowinfo3.addCellList(textViewCell6);
        rowinfo3.setType("bottom");
        tableForm.addTableRowInfo(rowinfo3);

        String tableformInfoStr = JsonUtil.getJsonStrFromComplexObj(tableForm);

        System.out.println("差旅上报222：" + tableformInfoStr);
    }


    /*差旅审批*/
    private static void TravelReport()
    {
        // Builds the travel entry form and prints its JSON. It uses two mustSubmit date cells as
        // in LeaveReported, and a mustSubmit edit cell for the description in place of the leave
        // type select.
        TableFormInfo tableForm = new TableFormInfo();
        //表单标题
        tableForm.setTitle("差旅审批");
        //是否要显示提交按钮
        tableForm.setNeedShowSubmitBtn(true);
        //模型名称
        tableForm.setModel("kq_travel");
        //表单提交后是否需要执行同步动作
        tableForm.setNeedSyncAfterSubmit(true);

        //设置table含有两列，其中第一列不可收缩
        TableColumnInfo tableColumn1 = new TableColumnInfo();
        tableColumn1.setColumnNum(0);
        tableColumn1.setShrinkable(false);
        tableColumn1.setStretchable(false);
        TableColumnInfo tableColumn2 = new TableColumnInfo();
        tableColumn2.setColumnNum(1);
        tableColumn2.setShrinkable(true);
        tableColumn2.setStretchable(true);
        tableForm.addTableColumnInfo(tableColumn1);
        tableForm.addTableColumnInfo(tableColumn2);

        //开始时间
        ModuleRowInfo rowinfo1 = new ModuleRowInfo();
        TextViewCell textViewCell1 = new TextViewCell();
        textViewCell1.setValue("开始时间:");
        textViewCell1.setGravity("right");
        // Same date cell setup as in LeaveReported: mustSubmit, a remark repeating the label,
        // checkinfo "点击选择" and key 'startTime'.
        DateViewCell dateViewCell1 = new DateViewCell();
        dateViewCell1.setMustSubmit(true);
        dateViewCell1.setRemark("开始时间");
        dateViewCell1.setCheckinfo("点击选择");
        dateViewCell1.setKey("startTime");
        rowinfo1.setType("top");
        rowinfo1.addCellList(textViewCell1);
        rowinfo1.addCellList(dateViewCell1);
        tableForm.addTableRowInfo(rowinfo1);

        //结束时间
        ModuleRowInfo rowinfo2 = new ModuleRowInfo();
        TextViewCell textViewCell3 = new TextViewCell();
        textViewCell3.setValue("结束时间:");
        textViewCell3.setGravity("right");
        DateViewCell dateViewCell2 = new DateViewCell();
        dateViewCell2.setMustSubmit(true);
        dateViewCell2.setRemark("结束时间");
        dateViewCell2.setCheckinfo("点击选择");
        dateViewCell2.setKey("endTime");
        rowinfo2.setType("center");
        rowinfo2.addCellList(textViewCell3);
        rowinfo2.addCellList(dateViewCell2);
        tableForm.addTableRowInfo(rowinfo2);

        //描述
        ModuleRowInfo rowinfo3 = new ModuleRowInfo();
        TextViewCell textViewCell5 = new TextViewCell();
        textViewCell5.setValue("描述:");
        textViewCell5.setGravity("right");
        // The description is a free-text edit cell, mustSubmit, whose remark "描述内容" differs from
        // the label text, unlike the date cells whose remarks equal their labels.
        EditViewCell editViewCell1=new EditViewCell();
        editViewCell1.setMustSubmit(true);
        editViewCell1.setRemark("描述内容");
        editViewCell1.setKey("describe");
        rowinfo3.setType("bottom");
        rowinfo3.addCellList(textViewCell5);
        rowinfo3.addCellList(editViewCell1);
        tableForm.addTableRowInfo(rowinfo3);

        // Printed whole on one line under its own prefix, as with the other report forms.
        String tableformInfoStr = JsonUtil.getJsonStrFromComplexObj(tableForm);

        System.out.println("差旅上报：" + tableformInfoStr);
    }


    /*门店信息修改*/
    private static void UpdateShopInfo()
    {
        // Builds the store edit form and prints its JSON in two halves without returning it. Its
        // fields and keys match AddNewShop, but the model is 'store_updateinfo', sync after submit
        // is off, no sync table is named, and each row is appended right after it is built.
        TableFormInfo tableForm = new TableFormInfo();
        //表单标题
        tableForm.setTitle("修改信息");
        //是否要显示提交按钮
        tableForm.setNeedShowSubmitBtn(true);
        //模型名称
        tableForm.setModel("store_updateinfo");
        //表单提交后是否需要执行同步动作
        tableForm.setNeedSyncAfterSubmit(false);

        //设置table含有两列，其中第一列不可收缩
        TableColumnInfo tableColumn1 = new TableColumnInfo();
        tableColumn1.setColumnNum(0);
        tableColumn1.setShrinkable(false);
        tableColumn1.setStretchable(false);
        TableColumnInfo tableColumn2 = new TableColumnInfo();
        tableColumn2.setColumnNum(1);
        tableColumn2.setShrinkable(true);
        tableColumn2.setStretchable(true);
        tableForm.addTableColumnInfo(tableColumn1);
        tableForm.addTableColumnInfo(tableColumn2);

        //定位行
        ModuleRowInfo rowinfo0 = new ModuleRowInfo();
        // The edit form also opens with the full-width location cell keyed 'locationType' and
        // setSubmitDetailInfo(false), the same as the new-store form.
        LocateFrameViewCell locatinCell = new LocateFrameViewCell();
        locatinCell.setSubmitDetailInfo(false);
        locatinCell.setKey("locationType");
        locatinCell.setColSpan(2);
        rowinfo0.setType("all");
        rowinfo0.addCellList(locatinCell);
        tableForm.addTableRowInfo(rowinfo0);

        //门店名称
        ModuleRowInfo rowinfo1 = new ModuleRowInfo();
        TextViewCell textViewCell1 = new TextViewCell();
        textViewCell1.setGravity("right");
        textViewCell1.setValue("门店名称：");

        // Each edit cell reuses the key of the matching AddNewShop field, which keeps the two
        // forms' keys aligned; renaming a key in one form would need the same change in the other.
        EditViewCell editViewCell = new EditViewCell();
        editViewCell.setKey("name");

        rowinfo1.setType("top");
        rowinfo1.addCellList(textViewCell1);
        rowinfo1.addCellList(editViewCell);
        tableForm.addTableRowInfo(rowinfo1);

        //门店类型
        ModuleRowInfo rowinfo2 = new ModuleRowInfo();
        TextViewCell textViewCell3 = new TextViewCell();
        textViewCell3.setGravity("right");
        textViewCell3.setValue("门店类型：");
        SelectViewCell selectViewCell1 = new SelectViewCell();
        selectViewCell1.setKey("storetype");
        selectViewCell1.setSelectTabName("shoptype");
        rowinfo2.setType("center");
        rowinfo2.addCellList(textViewCell3);
        rowinfo2.addCellList(selectViewCell1);
        tableForm.addTableRowInfo(rowinfo2);

        //所属区域
        ModuleRowInfo rowinfo3 = new ModuleRowInfo();
        TextViewCell textViewCell4 = new TextViewCell();
        textViewCell4.setGravity("right");
        textViewCell4.setValue("所属区域：");
        SelectViewCell selectViewCell4 = new SelectViewCell();
        selectViewCell4.setKey("areaid");
        selectViewCell4.setSelectTabName("t_auth_area");
        rowinfo3.setType("center");
        rowinfo3.addCellList(textViewCell4);
        rowinfo3.addCellList(selectViewCell4);
        tableForm.addTableRowInfo(rowinfo3);

        ModuleRowInfo rowinfo4 = new ModuleRowInfo();
        TextViewCell textViewCell5 = new TextViewCell();
        textViewCell5.setGravity("right");
        textViewCell5.setValue("门店地址：");
        EditViewCell editViewCell1 = new EditViewCell();
        editViewCell1.setKey("address");
        rowinfo4.setType("center");
        rowinfo4.addCellList(textViewCell5);
        rowinfo4.addCellList(editViewCell1);
        tableForm.addTableRowInfo(rowinfo4);

        ModuleRowInfo rowinfo5 = new ModuleRowInfo();
        TextViewCell textViewCell6 = new TextViewCell();
        textViewCell6.setGravity("right");
        textViewCell6.setValue("店面负责人：");
        EditViewCell editViewCell2 = new EditViewCell();
        editViewCell2.setKey("storeMgr");
        rowinfo5.setType("center");
        rowinfo5.addCellList(textViewCell6);
        rowinfo5.addCellList(editViewCell2);
        tableForm.addTableRowInfo(rowinfo5);

        ModuleRowInfo rowinfo6 = new ModuleRowInfo();
        TextViewCell textViewCell7 = new TextViewCell();
        textViewCell7.setGravity("right");
        textViewCell7.setValue("店面负责人联系电话：");
        EditViewCell editViewCell3 = new EditViewCell();
        // As in AddNewShop, only the two contact fields use inputType 'int'.
        editViewCell3.setInputType("int");
        editViewCell3.setKey("storeMgrContact");
        rowinfo6.setType("center");
        rowinfo6.addCellList(textViewCell7);
        rowinfo6.addCellList(editViewCell3);
        tableForm.addTableRowInfo(rowinfo6);

        ModuleRowInfo rowinfo7 = new ModuleRowInfo();
        TextViewCell textViewCell8 = new TextViewCell();
        textViewCell8.setGravity("right");
        textViewCell8.setValue("经销商名称：");
        EditViewCell editViewCell4 = new EditViewCell();
        editViewCell4.setKey("agency");
        rowinfo7.setType("center");
        rowinfo7.addCellList(textViewCell8);
        rowinfo7.addCellList(editViewCell4);
        tableForm.addTableRowInfo(rowinfo7);

        ModuleRowInfo rowinfo8 = new ModuleRowInfo();
        TextViewCell textViewCell9 = new TextViewCell();
        textViewCell9.setGravity("right");
        textViewCell9.setValue("厂家负责人：");
        EditViewCell editViewCell5 = new EditViewCell();
        editViewCell5.setKey("factoryMgr");
        rowinfo8.setType("center");
        rowinfo8.addCellList(textViewCell9);
        rowinfo8.addCellList(editViewCell5);
        tableForm.addTableRowInfo(rowinfo8);

        ModuleRowInfo rowinfo9 = new ModuleRowInfo();
        TextViewCell textViewCell10 = new TextViewCell();
        textViewCell10.setGravity("right");
        textViewCell10.setValue("厂家负责人联系方式：");
        EditViewCell editViewCell6 = new EditViewCell();
        editViewCell6.setInputType("int");
        editViewCell6.setKey("factoryMgrContact");
        rowinfo9.setType("center");
        rowinfo9.addCellList(textViewCell10);
        rowinfo9.addCellList(editViewCell6);
        tableForm.addTableRowInfo(rowinfo9);

        //容量行已构建，但未加入表单
        ModuleRowInfo rowinfo10 = new ModuleRowInfo();
        TextViewCell textViewCell11 = new TextViewCell();
        textViewCell11.setGravity("right");
        textViewCell11.setValue("容量：");
        EditViewCell editViewCell7 = new EditViewCell();
        editViewCell7.setKey("capacity");
        rowinfo10.setType("center");
        rowinfo10.addCellList(textViewCell11);
        rowinfo10.addCellList(editViewCell7);

        // With the capacity row not appended, the distributor row follows the factory-contact row
        // directly and still closes the run with 'bottom'.
        ModuleRowInfo rowinfo11 = new ModuleRowInfo();
        TextViewCell textViewCell12 = new TextViewCell();
        textViewCell12.setGravity("right");
        textViewCell12.setValue("分销商名称：");
        EditViewCell editViewCell8 = new EditViewCell();
        editViewCell8.setKey("distributor");
        rowinfo11.setType("bottom");
        rowinfo11.addCellList(textViewCell12);
        rowinfo11.addCellList(editViewCell8);
        tableForm.addTableRowInfo(rowinfo11);

        //备注
        ModuleRowInfo rowinfo12 = new ModuleRowInfo();
        // The same two hidden cells with constant value "1" under 'hasgps' and 'datatype' sit
        // around the remark label and edit cell, giving a four-cell row typed 'all'.
        HiddenFormViewCell hiddenFormViewCell1 = new HiddenFormViewCell();
        hiddenFormViewCell1.setValue("1");
        hiddenFormViewCell1.setKey("hasgps");

        TextViewCell textViewCell2 = new TextViewCell();
        textViewCell2.setGravity("right");
        textViewCell2.setValue("备注：");
        EditViewCell editViewCell9 = new EditViewCell();
        editViewCell9.setKey("remark");

        HiddenFormViewCell hiddenFormViewCell = new HiddenFormViewCell();
        hiddenFormViewCell.setValue("1");
        hiddenFormViewCell.setKey("datatype");

        rowinfo12.setType("all");
        rowinfo12.addCellList(hiddenFormViewCell1);
        rowinfo12.addCellList(textViewCell2);
        rowinfo12.addCellList(editViewCell9);
        rowinfo12.addCellList(hiddenFormViewCell);
        tableForm.addTableRowInfo(rowinfo12);

        //照片
        ModuleRowInfo rowinfo13 = new ModuleRowInfo();
        // The full-width photo cell keyed 'imgId' ends the form; its row has no type, as in
        // AddNewShop.
        TakeImgsViewCell takeImgsViewCell1 = new TakeImgsViewCell();
        takeImgsViewCell1.setKey("imgId");
        takeImgsViewCell1.setColSpan(2);
        rowinfo13.addCellList(takeImgsViewCell1);
        tableForm.addTableRowInfo(rowinfo13);

        // The cut point length/2 means a JSON of 1001 characters prints 500 characters first and
        // 501 second.
        String tableformInfoStr = JsonUtil.getJsonStrFromComplexObj(tableForm);
        String str1 = tableformInfoStr.substring(0, tableformInfoStr.length() / 2);
        String str2 = tableformInfoStr.substring(tableformInfoStr.length() / 2, tableformInfoStr.length());

        System.out.println("门店信息修改1" + str1);
        System.out.println("门店信息修改2" + str2);
    }

    /**
     * Builds a longer new-store form with model 'store_info2' and the same title, sync flag and
     * sync table as AddNewShop, logs its JSON through DebugLog and returns it. It adds a store
     * code, status, level, feature, commission and province selects, free-text category, system,
     * sales department, city, county and township fields, and enter/leave time value cells; the
     * hidden 'hasgps' and 'datatype' cells each get a row of their own.
     */
    private static TableFormInfo old_AddShop()
    {
        TableFormInfo tableForm = new TableFormInfo();
        //是否要显示提交按钮
        tableForm.setNeedShowSubmitBtn(true);
        //模型名称
        tableForm.setModel("store_info2");
        //表单提交后是否需要执行同步动作
        tableForm.setNeedSyncAfterSubmit(true);
        //表单标题
        tableForm.setTitle("新增门店");
        //本地数据库表名
        tableForm.setSyncTableName("t_store_info");

        //设置table含有两列，其中第一列不可收缩
        TableColumnInfo tableColumn1 = new TableColumnInfo();
        tableColumn1.setColumnNum(0);
        tableColumn1.setShrinkable(false);
        tableColumn1.setStretchable(false);
        TableColumnInfo tableColumn2 = new TableColumnInfo();
        tableColumn2.setColumnNum(1);
        tableColumn2.setShrinkable(true);
        tableColumn2.setStretchable(true);
        tableForm.addTableColumnInfo(tableColumn1);
        tableForm.addTableColumnInfo(tableColumn2);

        //定位行
        ModuleRowInfo rowinfo0 = new ModuleRowInfo();
        LocateFrameViewCell locatinCell = new LocateFrameViewCell();
        locatinCell.setSubmitDetailInfo(false);
        locatinCell.setKey("locationType");
        locatinCell.setColSpan(2);
        rowinfo0.setType("all");
        rowinfo0.addCellList(locatinCell);
        // Rows in this method are appended as soon as each is built, so the order of the blocks
        // below is the order of the form.
        tableForm.addTableRowInfo(rowinfo0);

        //门店编码
        ModuleRowInfo rowinfo1 = new ModuleRowInfo();
        TextViewCell textViewCell1 = new TextViewCell();
        textViewCell1.setGravity("right");
        textViewCell1.setValue("门店编码：");

        EditViewCell editViewCell = new EditViewCell();
        // The store code edit cell keyed 'storeNO' is the first label row here, so it takes 'top'
        // and the name row moves to 'center'.
        editViewCell.setKey("storeNO");

        rowinfo1.setType("top");
        rowinfo1.addCellList(textViewCell1);
        rowinfo1.addCellList(editViewCell);
        tableForm.addTableRowInfo(rowinfo1);

        //门店名称
        ModuleRowInfo rowinfo2 = new ModuleRowInfo();
        TextViewCell textViewCell2 = new TextViewCell();
        textViewCell2.setGravity("right");
        textViewCell2.setValue("门店名称：");
        EditViewCell editViewCell2 = new EditViewCell();
        editViewCell2.setKey("name");
        rowinfo2.setType("center");
        rowinfo2.addCellList(textViewCell2);
        rowinfo2.addCellList(editViewCell2);
        tableForm.addTableRowInfo(rowinfo2);

        //门店类型
        ModuleRowInfo rowinfo3 = new ModuleRowInfo();
        TextViewCell textViewCell3 = new TextViewCell();
        textViewCell3.setGravity("right");
        textViewCell3.setValue("门店类型：");
        SelectViewCell selectViewCell1 = new SelectViewCell();
        selectViewCell1.setKey("storetype");
        // The same 'storetype' key as AddNewShop, but with select tab name 't_store_type' instead
        // of 'shoptype'.
        selectViewCell1.setSelectTabName("t_store_type");
        rowinfo3.setType("center");
        rowinfo3.addCellList(textViewCell3);
        rowinfo3.addCellList(selectViewCell1);
        tableForm.addTableRowInfo(rowinfo3);

        //门店状态
        ModuleRowInfo rowinfo4 = new ModuleRowInfo();
        TextViewCell textViewCell4 = new TextViewCell();
        textViewCell4.setGravity("right");
        textViewCell4.setValue("门店状态：");
        // Status, level, feature and commission are each a select cell whose select tab name
        // starts with 't_jl_store_', one per key, set up with identical code.
        SelectViewCell selectViewCell2 = new SelectViewCell();
        selectViewCell2.setKey("storeStatus");
        selectViewCell2.setSelectTabName("t_jl_store_status");
        rowinfo4.setType("center");
        rowinfo4.addCellList(textViewCell4);
        rowinfo4.addCellList(selectViewCell2);
        tableForm.addTableRowInfo(rowinfo4);

        //门店级别
        ModuleRowInfo rowinfo5 = new ModuleRowInfo();
        TextViewCell textViewCell5 = new TextViewCell();
        textViewCell5.setGravity("right");
        textViewCell5.setValue("门店级别：");
        SelectViewCell selectViewCell3 = new SelectViewCell();
        selectViewCell3.setKey("storeLevel");
        selectViewCell3.setSelectTabName("t_jl_store_level");
        rowinfo5.setType("center");
        rowinfo5.addCellList(textViewCell5);
        rowinfo5.addCellList(selectViewCell3);
        tableForm.addTableRowInfo(rowinfo5);

        //门店性质
        ModuleRowInfo rowinfo6 = new ModuleRowInfo();
        TextViewCell textViewCell6 = new TextViewCell();
        textViewCell6.setGravity("right");
        textViewCell6.setValue("门店性质：");
        SelectViewCell selectViewCell4 = new SelectViewCell();
        selectViewCell4.setKey("storeFeature");
        selectViewCell4.setSelectTabName("t_jl_store_feature");
        rowinfo6.setType("center");
        rowinfo6.addCellList(textViewCell6);
        rowinfo6.addCellList(selectViewCell4);
        tableForm.addTableRowInfo(rowinfo6);

        //提成标准
        ModuleRowInfo rowinfo7 = new ModuleRowInfo();
        TextViewCell textViewCell7 = new TextViewCell();
        textViewCell7.setGravity("right");
        textViewCell7.setValue("提成标准：");
        SelectViewCell selectViewCell5 = new SelectViewCell();
        selectViewCell5.setKey("storeCommission");
        selectViewCell5.setSelectTabName("t_jl_store_commission");
        rowinfo7.setType("center");
        rowinfo7.addCellList(textViewCell7);
        rowinfo7.addCellList(selectViewCell5);
        tableForm.addTableRowInfo(rowinfo7);

        //所属区域
        ModuleRowInfo rowinfo8 = new ModuleRowInfo();
        TextViewCell textViewCell8 = new TextViewCell();
        textViewCell8.setGravity("right");
        textViewCell8.setValue("所属区域：");
        SelectViewCell selectViewCell6 = new SelectViewCell();
        selectViewCell6.setKey("areaid");
        selectViewCell6.setSelectTabName("t_auth_area");
        rowinfo8.setType("center");
        rowinfo8.addCellList(textViewCell8);
        rowinfo8.addCellList(selectViewCell6);
        tableForm.addTableRowInfo(rowinfo8);

        //门店分类
        ModuleRowInfo rowinfo9 = new ModuleRowInfo();
        TextViewCell textViewCell9 = new TextViewCell();
        textViewCell9.setGravity("right");
        textViewCell9.setValue("门店分类：");
        EditViewCell editViewCell3 = new EditViewCell();
        editViewCell3.setKey("storeCategory");
        rowinfo9.setType("center");
        rowinfo9.addCellList(textViewCell9);
        rowinfo9.addCellList(editViewCell3);
        tableForm.addTableRowInfo(rowinfo9);

        //所属系统
        ModuleRowInfo rowinfo10 = new ModuleRowInfo();
        TextViewCell textViewCell10 = new TextViewCell();
        textViewCell10.setGravity("right");
        textViewCell10.setValue("所属系统：");
        EditViewCell editViewCell4 = new EditViewCell();
        editViewCell4.setKey("storeSystem");
        rowinfo10.setType("center");
        rowinfo10.addCellList(textViewCell10);
        rowinfo10.addCellList(editViewCell4);
        tableForm.addTableRowInfo(rowinfo10);

        //经营部
        ModuleRowInfo rowinfo11 = new ModuleRowInfo();
        TextViewCell textViewCell11 = new TextViewCell();
        textViewCell11.setGravity("right");
        textViewCell11.setValue("经营部：");
        EditViewCell editViewCell5 = new EditViewCell();
        editViewCell5.setKey("storeSalesDept");
        rowinfo11.setType("center");
        rowinfo11.addCellList(textViewCell11);
        rowinfo11.addCellList(editViewCell5);
        tableForm.addTableRowInfo(rowinfo11);

        //省份
        ModuleRowInfo rowinfo12 = new ModuleRowInfo();
        TextViewCell textViewCell12 = new TextViewCell();
        textViewCell12.setGravity("right");
        textViewCell12.setValue("省份：");

        // Only the province is a select cell ('t_province_info'); the city, county and township
        // below are free-text edit cells.
        SelectViewCell selectViewCell7 = new SelectViewCell();
        selectViewCell7.setKey("province");
        selectViewCell7.setSelectTabName("t_province_info");
        rowinfo12.setType("center");
        rowinfo12.addCellList(textViewCell12);
        rowinfo12.addCellList(selectViewCell7);
        tableForm.addTableRowInfo(rowinfo12);

        //地级市
        ModuleRowInfo rowinfo13 = new ModuleRowInfo();
        TextViewCell textViewCell13 = new TextViewCell();
        textViewCell13.setGravity("right");
        textViewCell13.setValue("地级市：");

        EditViewCell editViewCell6 = new EditViewCell();
        editViewCell6.setKey("city");
        rowinfo13.setType("center");
        rowinfo13.addCellList(textViewCell13);
        rowinfo13.addCellList(editViewCell6);
        tableForm.addTableRowInfo(rowinfo13);

        //县级市/区
        ModuleRowInfo rowinfo14 = new ModuleRowInfo();
        TextViewCell textViewCell14 = new TextViewCell();
        textViewCell14.setGravity("right");
        textViewCell14.setValue("县级市/区：");

        EditViewCell editViewCell7 = new EditViewCell();
        editViewCell7.setKey("county");
        rowinfo14.setType("center");
        rowinfo14.addCellList(textViewCell14);
        rowinfo14.addCellList(editViewCell7);
        tableForm.addTableRowInfo(rowinfo14);

        //乡镇
        ModuleRowInfo rowinfo15 = new ModuleRowInfo();
        TextViewCell textViewCell15 = new TextViewCell();
        textViewCell15.setGravity("right");
        textViewCell15.setValue("乡镇：");

        EditViewCell editViewCell8 = new EditViewCell();
        editViewCell8.setKey("township");
        rowinfo15.setType("center");
        rowinfo15.addCellList(textViewCell15);
        rowinfo15.addCellList(editViewCell8);
        tableForm.addTableRowInfo(rowinfo15);

        //门店地址
        ModuleRowInfo rowinfo16 = new ModuleRowInfo();
        TextViewCell textViewCell16 = new TextViewCell();
        textViewCell16.setGravity("right");
        textViewCell16.setValue("门店地址：");
        EditViewCell editViewCell9 = new EditViewCell();
        editViewCell9.setKey("address");
        rowinfo16.setType("center");
        rowinfo16.addCellList(textViewCell16);
        rowinfo16.addCellList(editViewCell9);
        tableForm.addTableRowInfo(rowinfo16);

        ModuleRowInfo rowinfo17 = new ModuleRowInfo();
        // The hidden 'hasgps' cell sits alone in an untyped row placed between 'center' rows,
        // unlike the newer forms, which put it inside the remark row.
        HiddenFormViewCell hiddenFormViewCell = new HiddenFormViewCell();
        hiddenFormViewCell.setValue("1");
        hiddenFormViewCell.setKey("hasgps");
        rowinfo17.addCellList(hiddenFormViewCell);
        tableForm.addTableRowInfo(rowinfo17);

        ModuleRowInfo rowinfo18 = new ModuleRowInfo();
        TextViewCell textViewCell17 = new TextViewCell();
        textViewCell17.setGravity("right");
        textViewCell17.setValue("备注：");
        EditViewCell editViewCell10 = new EditViewCell();
        editViewCell10.setKey("remark");
        // The remark row is 'center' here because the enter/leave time rows still follow; the
        // 'bottom' type falls on the leave time row.
        rowinfo18.setType("center");
        rowinfo18.addCellList(textViewCell17);
        rowinfo18.addCellList(editViewCell10);
        tableForm.addTableRowInfo(rowinfo18);

        ModuleRowInfo rowinfo19 = new ModuleRowInfo();
        // The hidden 'datatype' cell likewise gets its own untyped row, holding the constant value
        // "1".
        HiddenFormViewCell hiddenFormViewCell1 = new HiddenFormViewCell();
        hiddenFormViewCell1.setValue("1");
        hiddenFormViewCell1.setKey("datatype");
        rowinfo19.addCellList(hiddenFormViewCell1);
        tableForm.addTableRowInfo(rowinfo19);

        //进场时间
        ModuleRowInfo rowinfo20 = new ModuleRowInfo();
        TextViewCell textViewCell18 = new TextViewCell();
        textViewCell18.setValue("进场时间:");
        textViewCell18.setGravity("right");
        //时间
        TextViewCell textViewCell19 = new TextViewCell();
        // The enter time is a keyed TextViewCell, not a date cell, so this form only displays it
        // and sets no mustSubmit or checkinfo.
        textViewCell19.setKey("enterTime");
        rowinfo20.setType("center");
        rowinfo20.addCellList(textViewCell18);
        rowinfo20.addCellList(textViewCell19);
        tableForm.addTableRowInfo(rowinfo20);

        ModuleRowInfo rowinfo21 = new ModuleRowInfo();
        TextViewCell textViewCell20 = new TextViewCell();
        textViewCell20.setValue("退场时间:");
        textViewCell20.setGravity("right");
        //时间
        TextViewCell textViewCell21 = new TextViewCell();
        textViewCell21.setKey("leaveTime");
        // The leave time row is the last label row, hence 'bottom', although untyped hidden rows
        // sit between earlier typed rows.
        rowinfo21.setType("bottom");
        rowinfo21.addCellList(textViewCell20);
        rowinfo21.addCellList(textViewCell21);
        tableForm.addTableRowInfo(rowinfo21);

        ModuleRowInfo rowinfo22 = new ModuleRowInfo();
        // The full-width photo cell keyed 'imgId' closes the form, as in the newer store forms.
        TakeImgsViewCell takeImgsViewCell1 = new TakeImgsViewCell();
        takeImgsViewCell1.setKey("imgId");
        takeImgsViewCell1.setColSpan(2);
        rowinfo22.addCellList(takeImgsViewCell1);
        tableForm.addTableRowInfo(rowinfo22);

        // The whole JSON goes to DebugLog in one call under tag 'aaaa', without the 3000-character
        // chunking that log applies.
        DebugLog.log("aaaa", JsonUtil.getJsonStrFromComplexObj(tableForm));
        return tableForm;
    }

    //按3000字符分段输出长文本
    private static void log(String text)
    {
        // Splits long text into 3000-character pieces. With a 7000-character text the loop logs
        // characters 0-2999, then 3000-5999, leaving 1000 characters; text of exactly 3000
        // characters skips the loop and is logged whole, an empty string logs one empty message,
        // and a null text throws at the first length() call.
        while (text.length() > 3000)
        {
            DebugLog.log("aaaa", text.substring(0, 3000));
            // Reassigning the parameter to the remainder shortens the text on each pass, so the
            // loop stops once 3000 or fewer characters are left.
            text = text.substring(3000, text.length());
        }
        // The final piece, at most 3000 characters, is logged after the loop under the tag 'aaa',
        // while the full pieces inside the loop use 'aaaa'.
        DebugLog.log("aaa", text);
    }

    /**
     * The public entry point runs old_AddShop and discards the form it returns, so its only effect
     * is that builder's DebugLog output; the other builders are private and are not called here.
     */
    public static void print()
    {
        old_AddShop();
    }



}
