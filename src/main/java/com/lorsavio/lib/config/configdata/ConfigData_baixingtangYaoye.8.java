package com.lorsavio.lib.config.configdata;
import com.lorsavio.legwork.config.domain.tableviewmodel.AbstractTableCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.DateAndTimeViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.DateViewCell;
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

import app.util.DebugLog;
import app.util.JsonUtil;

/**
 * Builds the form definitions for this client as two-column tables. Each method assembles one
 * TableFormInfo, serializes it with JsonUtil and writes the JSON to the log; nothing is returned
 * or stored, so the logged string is the only output.
 */
public class ConfigData_baixingtangYaoye
{
    /**
     * 医疗机构拜访
     */
    private static void bxtyy_medicinestructure_visit()
    {
        TableFormInfo formInfo = new TableFormInfo();
        formInfo.setNeedShowSubmitBtn(true);
        formInfo.setModel("yy_visit");
        formInfo.setSyncWay(2);
        formInfo.setSyncTableName("t_yy_visit");
        formInfo.setTitle("医疗机构拜访");

        // 初始化表格信息，每一行信息，每一列放的数据，0为第一列、1为第二列
        TableColumnInfo tabColumnInfo = new TableColumnInfo();
        // Column 0 neither shrinks nor stretches, so the labels keep their natural width. Column 1
        // takes up all the slack. Every two-cell row below puts the label first and the input
        // second to match this pair, and column numbers are zero-based.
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
        // The trailing `1 = 1` never changes the result. It keeps the statement valid if further
        // `and` conditions are appended.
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
        // The label cell is built before the row here, which is harmless. A cell belongs to a row
        // only once addCellList is called.
        moduleRowinfo = new ModuleRowInfo();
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
        selectCell.setKey("vpurpose");
        selectCell.setSelectTabName("t_yy_config_info");
        selectCell.setNameKey("cname");
        selectCell.setName("拜访目的");
        // The options come from the shared config table, filtered by ctype. The same table backs
        // other pickers with other ctype codes, and the code must match the stored value exactly
        // or the list is empty.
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
        AbstractTableCell photoCell = new TakeImgsViewCell();
        photoCell.setKey("imgId");
        // A span of 2 covers both declared columns, so the photo row has one cell and no label. If
        // the column count changes, this span and the reminder's span must change with it.
        photoCell.setColSpan(2);
        moduleRowinfo.addCellList(photoCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        /**
         * 第10行明细：设置下次拜访提醒：
         */
        moduleRowinfo = new ModuleRowInfo();
        // The photo row and this row set no row type, so they stand outside the top/center/bottom
        // grouping of the detail rows above.
        RemindCell remindCell = new RemindCell();
        remindCell.setColSpan(2);
        remindCell.setLabel("下次拜访提醒:");
        moduleRowinfo.addCellList(remindCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        // The form is serialized once. The same string goes to standard output and to the "TEST"
        // log tag.
        String str = JsonUtil.getJsonStrFromComplexObj(formInfo);
        System.out.println("医疗机构拜访(bxtyy_medicinestructure_visit)："+str);
        DebugLog.log("TEST", "医疗机构拜访(bxtyy_medicinestructure_visit)："+str);
    }

    /**
     * 修改消费者
     */
    private static void bxtyy_modifyConsumer()
    {
        TableFormInfo formInfo = new TableFormInfo();
        formInfo.setNeedShowSubmitBtn(true);
        // The form updates from local data and syncs as UPDATE_FORM_DATA into t_yy_customer_info.
        // The model name deliberately differs from the sync table name.
        formInfo.setUpdateType(UpdateType.UpdateFromLocal);
        formInfo.setSyncType("UPDATE_FORM_DATA");
        formInfo.setModel("yy_customer_consumer");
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
        // Required fields here also carry a remark that repeats their label text. Keep the two in
        // step when renaming a field.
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
        // The parent picker reads the same table this form syncs to and lists only records with
        // custype '2' or '3'.
        selectCell.setSql("select * from t_yy_customer_info where (custype = '2' or custype = '3') and 1 = 1");
        moduleRowinfo.setType("center");
        moduleRowinfo.addCellList(textCell);
        moduleRowinfo.addCellList(selectCell);
        formInfo.addTableRowInfo(moduleRowinfo);

        // The consumer form has three top-to-bottom groups: name through symptoms, contact through
        // QQ, and key contact through relation. The remark row follows as a standalone row.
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
        // "float" input allows a decimal amount. The code sets no range or sign check.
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
        // The phone, QQ and contact phone fields use "int" input, the same type as age.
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
        // "done" is set on the last visible editable field, so the keyboard action on it finishes
        // input instead of moving to another field.
        editCell.setImeOptions("done");
        // "all" marks a row that is a group on its own, both first and last. A row added after it
        // in the same group would need a different pairing.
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

        // Only logged, not printed to standard output, unlike the visit form. The log label says
        // bxtyy_consumer_modify, not the method name, so search the log by that label.
        DebugLog.log("TEST","修改消费者(bxtyy_consumer_modify)："+JsonUtil.getJsonStrFromComplexObj(formInfo));
    }
}
