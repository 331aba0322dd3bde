package com.lorsavio.lib.config.configdata;

import com.lorsavio.legwork.config.domain.tableviewmodel.AbstractTableCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.ButtonCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.DbTextViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.HiddenFormViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.ModuleRowInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.ShrinkableViewContainerCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.TableColumnInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TableFormInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TextViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.TreeSelectViewCell;

import app.util.DebugLog;
import app.util.JsonUtil;

/**
 * Builds table form definitions for the pharmacy detail screen and a related
 * test form, then serializes them to JSON for logging.
 */
public class ConfigData_baixingtangYaoye {

    // 药店详情
    private static void bxtyy_newpharmacy_detail() {
        // Builds the pharmacy detail form and logs it as JSON without returning it. It has 16
        // label/value rows, then an SMS button row and a call button row, then a hidden id row.
        TableFormInfo info = new TableFormInfo();
        // No submit button and no sync after submit. The value cells carry only keys, and the area
        // cell is made not clickable.
        info.setNeedShowSubmitBtn(false);
        info.setNeedSyncAfterSubmit(false);
        info.setTitle("药店详情");

        // Column 0 holds the right-aligned labels and neither shrinks nor stretches. Column 1
        // holds the values and is the only column that shrinks or stretches with the width.
        TableColumnInfo titleColumnInfo = new TableColumnInfo();
        titleColumnInfo.setColumnNum(0);
        titleColumnInfo.setShrinkable(false);
        titleColumnInfo.setStretchable(false);
        info.addTableColumnInfo(titleColumnInfo);

        TableColumnInfo valueColumnInfo = new TableColumnInfo();
        valueColumnInfo.setColumnNum(1);
        valueColumnInfo.setShrinkable(true);
        valueColumnInfo.setStretchable(true);
        info.addTableColumnInfo(valueColumnInfo);

        ModuleRowInfo rowInfo = new ModuleRowInfo();
        // Declared as the base type, so the TextViewCell setters for gravity and value need the
        // casts that follow.
        AbstractTableCell cellInfo = new TextViewCell();
        ((TextViewCell) cellInfo).setGravity("right");
        ((TextViewCell) cellInfo).setValue("名称：");
        rowInfo.addCellList(cellInfo);
        AbstractTableCell cusname = new TextViewCell();
        cusname.setKey("cusname");
        // Rows are grouped into runs. The first row of a run is typed "top", the middle rows
        // "center" and the last "bottom". A lone row, such as the remark, uses "all". The runs are
        // name to consumption level, contact to QQ, and key contact to contact relation. Adding or
        // removing a row means retyping the ends of its run.
        rowInfo.setType("top");
        rowInfo.addCellList(cusname);
        info.addTableRowInfo(rowInfo);

        ModuleRowInfo rowInfo2 = new ModuleRowInfo();
        AbstractTableCell cellInfo2 = new TextViewCell();
        ((TextViewCell) cellInfo2).setGravity("right");
        ((TextViewCell) cellInfo2).setValue("行政区域：");
        rowInfo2.addCellList(cellInfo2);
        //行政区域
        TreeSelectViewCell area = new TreeSelectViewCell();
        area.setClickable(false);
        // The detail form sets both a code table and a model for the area. The test form sets only
        // the model "auth_area".
        area.setCodevalue("t_auth_dept_m");
        area.setModel("auth_dept_m");
        area.setName("行政区域");
        area.setKey("area");
        rowInfo2.setType("center");
        rowInfo2.addCellList(area);
        info.addTableRowInfo(rowInfo2);

        ModuleRowInfo rowInfo3 = new ModuleRowInfo();
        AbstractTableCell cellInfo3 = new TextViewCell();
        ((TextViewCell) cellInfo3).setGravity("right");
        ((TextViewCell) cellInfo3).setValue("消费能力(元)：");
        rowInfo3.addCellList(cellInfo3);
        AbstractTableCell saleslevel = new TextViewCell();
        saleslevel.setKey("saleslevel");
        rowInfo3.setType("bottom");
        rowInfo3.addCellList(saleslevel);
        info.addTableRowInfo(rowInfo3);

        ModuleRowInfo rowInfo4 = new ModuleRowInfo();
        AbstractTableCell cellInfo4 = new TextViewCell();
        ((TextViewCell) cellInfo4).setGravity("right");
        ((TextViewCell) cellInfo4).setValue("联系人：");
        rowInfo4.addCellList(cellInfo4);
        AbstractTableCell contact = new TextViewCell();
        contact.setKey("contact");
        contact.setRemark("联系人");
        rowInfo4.setType("top");
        rowInfo4.addCellList(contact);
        info.addTableRowInfo(rowInfo4);

        ModuleRowInfo rowInfo5 = new ModuleRowInfo();
        AbstractTableCell cellInfo5 = new TextViewCell();
        ((TextViewCell) cellInfo5).setGravity("right");
        ((TextViewCell) cellInfo5).setValue("联系人地址：");
        rowInfo5.addCellList(cellInfo5);
        AbstractTableCell address = new TextViewCell();
        address.setKey("address");
        rowInfo5.setType("center");
        rowInfo5.addCellList(address);
        info.addTableRowInfo(rowInfo5);

        ModuleRowInfo rowInfo6 = new ModuleRowInfo();
        AbstractTableCell cellInfo6 = new TextViewCell();
        ((TextViewCell) cellInfo6).setGravity("right");
        ((TextViewCell) cellInfo6).setValue("主用号码：");
        rowInfo6.addCellList(cellInfo6);
        AbstractTableCell tel = new TextViewCell();
        tel.setKey("tel");
        tel.setRemark("主用号码");
        rowInfo6.setType("center");
        rowInfo6.addCellList(tel);
        info.addTableRowInfo(rowInfo6);

        ModuleRowInfo rowInfo7 = new ModuleRowInfo();
        AbstractTableCell cellInfo7 = new TextViewCell();
        ((TextViewCell) cellInfo7).setGravity("right");
        ((TextViewCell) cellInfo7).setValue("其它号码：");
        rowInfo7.addCellList(cellInfo7);
        AbstractTableCell tel2 = new TextViewCell();
        tel2.setKey("tel2");
        rowInfo7.setType("center");
        rowInfo7.addCellList(tel2);
        info.addTableRowInfo(rowInfo7);

        ModuleRowInfo rowInfo8 = new ModuleRowInfo();
        AbstractTableCell cellInfo8 = new TextViewCell();
        ((TextViewCell) cellInfo8).setGravity("right");
        ((TextViewCell) cellInfo8).setValue("性别：");
        rowInfo8.addCellList(cellInfo8);
        //sex_info select
        DbTextViewCell sex = new DbTextViewCell();
        sex.setKey("sex");
        sex.setSelectTabName("sex_info");
        sex.setRemark("性别");
        rowInfo8.setType("center");
        rowInfo8.addCellList(sex);
        info.addTableRowInfo(rowInfo8);

        ModuleRowInfo rowInfo9 = new ModuleRowInfo();
        AbstractTableCell cellInfo9 = new TextViewCell();
        ((TextViewCell) cellInfo9).setGravity("right");
        ((TextViewCell) cellInfo9).setValue("年龄：");
        rowInfo9.addCellList(cellInfo9);
        AbstractTableCell age = new TextViewCell();
        age.setKey("age");
        rowInfo9.setType("center");
        rowInfo9.addCellList(age);
        info.addTableRowInfo(rowInfo9);

        ModuleRowInfo rowInfo10 = new ModuleRowInfo();
        AbstractTableCell cellInfo10 = new TextViewCell();
        ((TextViewCell) cellInfo10).setGravity("right");
        ((TextViewCell) cellInfo10).setValue("生日：");
        rowInfo10.addCellList(cellInfo10);
        AbstractTableCell birthday = new TextViewCell();
        birthday.setKey("birthday");
        rowInfo10.setType("center");
        rowInfo10.addCellList(birthday);
        info.addTableRowInfo(rowInfo10);

        ModuleRowInfo rowInfo11 = new ModuleRowInfo();
        AbstractTableCell cellInfo11 = new TextViewCell();
        ((TextViewCell) cellInfo11).setGravity("right");
        ((TextViewCell) cellInfo11).setValue("QQ：");
        rowInfo11.addCellList(cellInfo11);
        AbstractTableCell qq = new TextViewCell();
        qq.setKey("qq");
        rowInfo11.setType("bottom");
        rowInfo11.addCellList(qq);
        info.addTableRowInfo(rowInfo11);

        ModuleRowInfo rowInfo12 = new ModuleRowInfo();
        AbstractTableCell cellInfo12 = new TextViewCell();
        ((TextViewCell) cellInfo12).setGravity("right");
        ((TextViewCell) cellInfo12).setValue("关键联系人：");
        rowInfo12.addCellList(cellInfo12);
        AbstractTableCell contact2 = new TextViewCell();
        contact2.setKey("contact2");
        rowInfo12.setType("top");
        rowInfo12.addCellList(contact2);
        info.addTableRowInfo(rowInfo12);

        ModuleRowInfo rowInfo13 = new ModuleRowInfo();
        AbstractTableCell cellInfo13 = new TextViewCell();
        ((TextViewCell) cellInfo13).setGravity("right");
        ((TextViewCell) cellInfo13).setValue("联系人电话：");
        rowInfo13.addCellList(cellInfo13);
        AbstractTableCell contact2tel = new TextViewCell();
        contact2tel.setKey("contact2tel");
        rowInfo13.setType("center");
        rowInfo13.addCellList(contact2tel);
        info.addTableRowInfo(rowInfo13);

        ModuleRowInfo rowInfo14 = new ModuleRowInfo();
        AbstractTableCell cellInfo14 = new TextViewCell();
        ((TextViewCell) cellInfo14).setGravity("right");
        ((TextViewCell) cellInfo14).setValue("联系人职位：");
        rowInfo14.addCellList(cellInfo14);
        //联系人职位
        DbTextViewCell contact2postion = new DbTextViewCell();
        contact2postion.setKey("contact2postion");
        // Position and relation both read from t_yy_config_info and show its "cname" field. Keys
        // are kept exactly as written, including "contact2postion", since they name the data
        // fields the cells bind to.
        contact2postion.setSelectTabName("t_yy_config_info");
        contact2postion.setNameKey("cname");
        rowInfo14.setType("center");
        rowInfo14.addCellList(contact2postion);
        info.addTableRowInfo(rowInfo14);

        ModuleRowInfo rowInfo15 = new ModuleRowInfo();
        AbstractTableCell cellInfo15 = new TextViewCell();
        ((TextViewCell) cellInfo15).setGravity("right");
        ((TextViewCell) cellInfo15).setValue("联系人关系：");
        rowInfo15.addCellList(cellInfo15);
        DbTextViewCell contact2relation = new DbTextViewCell();
        contact2relation.setKey("contact2relation");
        contact2relation.setSelectTabName("t_yy_config_info");
        contact2relation.setNameKey("cname");
        rowInfo15.setType("bottom");
        rowInfo15.addCellList(contact2relation);
        info.addTableRowInfo(rowInfo15);

        ModuleRowInfo rowInfo16 = new ModuleRowInfo();
        AbstractTableCell cellInfo16 = new TextViewCell();
        ((TextViewCell) cellInfo16).setGravity("right");
        ((TextViewCell) cellInfo16).setValue("备注：");
        rowInfo16.addCellList(cellInfo16);
        AbstractTableCell remark = new TextViewCell();
        remark.setKey("remark");
        rowInfo16.setType("all");
        rowInfo16.addCellList(remark);
        info.addTableRowInfo(rowInfo16);

        ModuleRowInfo btnRow = new ModuleRowInfo();
        ButtonCell smsBtn = new ButtonCell();
        smsBtn.setName("发送短信");
        smsBtn.setAction("bxtyy.ButtonOnClickToSms");
        // A span of 2 covers both columns defined above, so the button takes the whole row. Button
        // rows get no row type.
        smsBtn.setColSpan(2);
        btnRow.addCellList(smsBtn);
        info.addTableRowInfo(btnRow);

        ModuleRowInfo btnRow2 = new ModuleRowInfo();
        ButtonCell telBtn = new ButtonCell();
        telBtn.setName("拨打电话");
        telBtn.setAction("bxtyy.ButtonOnClickToTel");
        telBtn.setColSpan(2);
        btnRow2.addCellList(telBtn);
        info.addTableRowInfo(btnRow2);

        // This row has no label cell and only carries the "id" key into the form.
        ModuleRowInfo row_id = new ModuleRowInfo();
        AbstractTableCell cellInfo_id = new HiddenFormViewCell();
        ((HiddenFormViewCell) cellInfo_id).setKey("id");
        row_id.addCellList(cellInfo_id);
        info.addTableRowInfo(row_id);

        DebugLog.log("TEST", "新增药店详情(bxtyy_newpharmacy_detail)：" + JsonUtil.getJsonStrFromComplexObj(info));
    }

    // 测试
    private static void bxtyy_newpharmacy_detail_test() {
        // Builds a cut-down copy of the detail form. The area and consumption level rows sit
        // inside a shrinkable container titled "testasdf", and the rows then run from contact
        // through sex. There are no buttons, no key-contact rows and no id row.
        TableFormInfo info = new TableFormInfo();
        info.setNeedShowSubmitBtn(false);
        info.setNeedSyncAfterSubmit(false);
        info.setTitle("测试");

        TableColumnInfo titleColumnInfo = new TableColumnInfo();
        titleColumnInfo.setColumnNum(0);
        titleColumnInfo.setShrinkable(false);
        titleColumnInfo.setStretchable(false);
        info.addTableColumnInfo(titleColumnInfo);

        TableColumnInfo valueColumnInfo = new TableColumnInfo();
        valueColumnInfo.setColumnNum(1);
        valueColumnInfo.setShrinkable(true);
        valueColumnInfo.setStretchable(true);
        info.addTableColumnInfo(valueColumnInfo);

        ModuleRowInfo rowInfo = new ModuleRowInfo();
        AbstractTableCell cellInfo = new TextViewCell();
        ((TextViewCell) cellInfo).setGravity("right");
        ((TextViewCell) cellInfo).setValue("名称：");
        rowInfo.addCellList(cellInfo);
        AbstractTableCell cusname = new TextViewCell();
        cusname.setKey("cusname");
        rowInfo.setType("top");
        rowInfo.addCellList(cusname);
        info.addTableRowInfo(rowInfo);

        ModuleRowInfo rowInfo55 = new ModuleRowInfo();
        // The container fills a single cell of the outer row. The rows below go through
        // container.addRow, not info.addTableRowInfo, so they belong to the container and not to
        // the outer table.
        ShrinkableViewContainerCell container = new ShrinkableViewContainerCell();
        // Spans both outer columns, the same span the button rows use.
        container.setColSpan(2);

        // The container gets its own column 0 and column 1 definitions, mirroring the outer label
        // and value columns, and its rows are laid out against them.
        TableColumnInfo titleColumnInfo1 = new TableColumnInfo();
        titleColumnInfo1.setColumnNum(0);
        titleColumnInfo1.setShrinkable(false);
        titleColumnInfo1.setStretchable(false);
        container.addColumn(titleColumnInfo1);

        TableColumnInfo valueColumnInfo1 = new TableColumnInfo();
        valueColumnInfo1.setColumnNum(1);
        valueColumnInfo1.setShrinkable(true);
        valueColumnInfo1.setStretchable(true);
        container.addColumn(valueColumnInfo1);

        container.setTitle("testasdf");

        ModuleRowInfo rowInfo2 = new ModuleRowInfo();
        AbstractTableCell cellInfo2 = new TextViewCell();
        ((TextViewCell) cellInfo2).setGravity("right");
        ((TextViewCell) cellInfo2).setValue("行政区域：");
        rowInfo2.addCellList(cellInfo2);
        //行政区域
        TreeSelectViewCell area = new TreeSelectViewCell();
        area.setClickable(false);
        area.setModel("auth_area");
        area.setName("行政区域");
        area.setKey("area");
        rowInfo2.setType("center");
        rowInfo2.addCellList(area);
        // Goes into the container, not into info.
        container.addRow(rowInfo2);

        ModuleRowInfo rowInfo3 = new ModuleRowInfo();
        AbstractTableCell cellInfo3 = new TextViewCell();
        ((TextViewCell) cellInfo3).setGravity("right");
        ((TextViewCell) cellInfo3).setValue("消费能力(元)：");
        rowInfo3.addCellList(cellInfo3);
        AbstractTableCell saleslevel = new TextViewCell();
        saleslevel.setKey("saleslevel");
        rowInfo3.setType("bottom");
        rowInfo3.addCellList(saleslevel);
        container.addRow(rowInfo3);

        // The container is attached only after its rows are filled. Its row is added right after
        // the name row, so it is the second row of the form.
        rowInfo55.addCellList(container);
        info.addTableRowInfo(rowInfo55);

        ModuleRowInfo rowInfo4 = new ModuleRowInfo();
        AbstractTableCell cellInfo4 = new TextViewCell();
        ((TextViewCell) cellInfo4).setGravity("right");
        ((TextViewCell) cellInfo4).setValue("联系人：");
        rowInfo4.addCellList(cellInfo4);
        AbstractTableCell contact = new TextViewCell();
        contact.setKey("contact");
        contact.setRemark("联系人");
        rowInfo4.setType("top");
        rowInfo4.addCellList(contact);
        info.addTableRowInfo(rowInfo4);

        ModuleRowInfo rowInfo5 = new ModuleRowInfo();
        AbstractTableCell cellInfo5 = new TextViewCell();
        ((TextViewCell) cellInfo5).setGravity("right");
        ((TextViewCell) cellInfo5).setValue("联系人地址：");
        rowInfo5.addCellList(cellInfo5);
        AbstractTableCell address = new TextViewCell();
        address.setKey("address");
        rowInfo5.setType("center");
        rowInfo5.addCellList(address);
        info.addTableRowInfo(rowInfo5);

        ModuleRowInfo rowInfo6 = new ModuleRowInfo();
        AbstractTableCell cellInfo6 = new TextViewCell();
        ((TextViewCell) cellInfo6).setGravity("right");
        ((TextViewCell) cellInfo6).setValue("主用号码：");
        rowInfo6.addCellList(cellInfo6);
        AbstractTableCell tel = new TextViewCell();
        tel.setKey("tel");
        tel.setRemark("主用号码");
        rowInfo6.setType("center");
        rowInfo6.addCellList(tel);
        info.addTableRowInfo(rowInfo6);

        ModuleRowInfo rowInfo7 = new ModuleRowInfo();
        AbstractTableCell cellInfo7 = new TextViewCell();
        ((TextViewCell) cellInfo7).setGravity("right");
        ((TextViewCell) cellInfo7).setValue("其它号码：");
        rowInfo7.addCellList(cellInfo7);
        AbstractTableCell tel2 = new TextViewCell();
        tel2.setKey("tel2");
        rowInfo7.setType("center");
        rowInfo7.addCellList(tel2);
        info.addTableRowInfo(rowInfo7);

        ModuleRowInfo rowInfo8 = new ModuleRowInfo();
        AbstractTableCell cellInfo8 = new TextViewCell();
        ((TextViewCell) cellInfo8).setGravity("right");
        ((TextViewCell) cellInfo8).setValue("性别：");
        rowInfo8.addCellList(cellInfo8);
        //sex_info select
        DbTextViewCell sex = new DbTextViewCell();
        sex.setKey("sex");
        sex.setSelectTabName("sex_info");
        sex.setRemark("性别");
        rowInfo8.setType("center");
        rowInfo8.addCellList(sex);
        info.addTableRowInfo(rowInfo8);

        // Serialized once, and the same string goes to standard output and to the debug log under
        // the tag "TEST".
        String jsonStr = JsonUtil.getJsonStrFromComplexObj(info);
        System.out.println("测试模块(bxtyy_test)：" + jsonStr);
        DebugLog.log("TEST", "测试模块(bxtyy_test)：" + jsonStr);
    }

}
