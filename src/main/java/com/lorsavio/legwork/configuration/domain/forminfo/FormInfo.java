/*
 * Holds the serializable configuration of one form: the fragment group cell it shows, its title,
 * an optional top-right title-bar button, whole-page scrolling, whether the previous page closes
 * with it, and drafts options. Each field carries a @Remark annotation with a description, a
 * category and an editor field type; the three right-button fields share category CFGTYPE_CUS1 and
 * the two drafts fields share CFGTYPE_CUS2. Values are changed only through the plain setters, and
 * neither check method inspects them.
 */
package com.lorsavio.legwork.configuration.domain.forminfo;

import com.lorsavio.legwork.configuration.domain.ICheckError;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.annotation.Remark.CategoryType;
import com.lorsavio.legwork.configuration.domain.annotation.Remark.FieldType;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.AbstractGroupCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.ButtonCell;

import java.io.Serializable;

public class FormInfo implements Serializable, ICheckError {
    /**
     * Changing this value stops previously serialized FormInfo objects from deserializing into
     * this class.
     */
    private static final long serialVersionUID = -4636004441689786263L;

    /**
     * 每个表单对应的fragment类型
     **/
    @Remark(remark = "包含的fragment的具体配置", categoryType = CategoryType.CFGTYPE_MUST, type = FieldType.TYPE_SEL_OBJ, selSource = "groupCell")
    private AbstractGroupCell cell;

    /**
     * Primitive with no initializer, so the right button starts hidden until setRightBtnShow(true)
     * is called.
     */
    @Remark(remark = "是否显示标题栏右侧按钮", categoryType = CategoryType.CFGTYPE_CUS1, categoryName = "右上角按钮配置", type = FieldType.TYPE_CHECKBOX)
    private boolean isRightBtnShow;

    @Remark(remark = "表单名称", categoryType = CategoryType.CFGTYPE_MUST)
    private String title;

    /**
     * Defaults to CustomBtnType, the one case where, per its annotation, rightBtnCell applies.
     */
    @Remark(remark = "右侧按钮预定义类型", categoryType = CategoryType.CFGTYPE_CUS1, categoryName = "右上角按钮配置", type = FieldType.TYPE_SEL_STRING, selSource = "RightBtnType")
    private RightBtnType rightBtnType = RightBtnType.CustomBtnType;

    /**
     * Starts as a fresh ButtonCell, so getRightBtnCell returns null only if null was passed to the
     * setter.
     */
    @Remark(remark = "标题栏右侧按钮配置, 当rightBtnType为custom时有效", categoryType = CategoryType.CFGTYPE_CUS1, categoryName = "右上角按钮配置", type = FieldType.TYPE_OBJECT)
    private ButtonCell rightBtnCell = new ButtonCell();

    /**
     * Defaults to true; per its annotation, inner controls cannot scroll while this is on.
     */
    @Remark(remark = "是否对整个页面添加滚动条，内部控件将不能使用滚动条", categoryType = CategoryType.CFGTYPE_COMMON, type = FieldType.TYPE_CHECKBOX)
    private boolean isUseScroll = true;

    @Remark(remark = "当前页面关闭时，是否同时关闭上一个页面", categoryType = CategoryType.CFGTYPE_COMMON, type = FieldType.TYPE_CHECKBOX)
    private boolean isFinishPreActivity = false;

    @Remark(remark = "是否可以启用草稿箱功能", categoryType = CategoryType.CFGTYPE_CUS2, categoryName = "草稿箱配置", type = FieldType.TYPE_CHECKBOX)
    private boolean isDraftsAble = false;

    @Remark(remark = "是否是批量草稿数据类型", categoryType = CategoryType.CFGTYPE_CUS2, categoryName = "草稿箱配置", type = FieldType.TYPE_CHECKBOX)
    private boolean isMultiDraftsDataType = false;

    /**
     * Returns null until setCell is called, because the field has no initializer even though it is
     * marked mandatory.
     */
    public AbstractGroupCell getCell() {
        return cell;
    }


    public ButtonCell getRightBtnCell() {
        return rightBtnCell;
    }


    public RightBtnType getRightBtnType() {
        return rightBtnType;
    }


    public String getTitle() {
        return title;
    }


    /**
     * Boolean accessors drop the field's "is" prefix, so JavaBeans introspection sees properties
     * such as draftsAble and useScroll.
     */
    public boolean isDraftsAble() {
        return isDraftsAble;
    }


    public boolean isFinishPreActivity() {
        return isFinishPreActivity;
    }


    public boolean isMultiDraftsDataType() {
        return isMultiDraftsDataType;
    }


    public boolean isRightBtnShow() {
        return isRightBtnShow;
    }


    public boolean isUseScroll() {
        return isUseScroll;
    }

    public void setCell(AbstractGroupCell cell) {
        this.cell = cell;
    }

    public void setDraftsAble(boolean isDraftsAble) {
        this.isDraftsAble = isDraftsAble;
    }

    public void setFinishPreActivity(boolean isFinishPreActivity) {
        this.isFinishPreActivity = isFinishPreActivity;
    }

    public void setMultiDraftsDataType(boolean isMultiDraftsDataType) {
        this.isMultiDraftsDataType = isMultiDraftsDataType;
    }

    public void setRightBtnCell(ButtonCell rightBtnCell) {
        this.rightBtnCell = rightBtnCell;
    }

    public void setRightBtnShow(boolean isRightBtnShow) {
        this.isRightBtnShow = isRightBtnShow;
    }

    public void setRightBtnType(RightBtnType rightBtnType) {
        this.rightBtnType = rightBtnType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUseScroll(boolean isUseScroll) {
        this.isUseScroll = isUseScroll;
    }


    @Override
    public String toString() {
        // For example, title "Visit" gives 表单[Visit], and an unset title gives 表单[null].
        return "表单[" + title + "]";
    }

    /**
     * Both check methods return null whatever the field values are.
     */
    @Override
    public String checkError() {
        return null;
    }

    @Override
    public String checkWarning() {
        return null;
    }
}
