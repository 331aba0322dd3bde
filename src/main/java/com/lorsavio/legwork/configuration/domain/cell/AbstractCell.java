/*
 * The base for configurable form cells. It holds an id, a type, two submit flags, a unique name
 * and a background image name, and it is serializable. It returns empty results for both error and
 * warning checks. Each new instance takes its id from one static counter shared by every subclass,
 * so ids follow creation order within a process.
 */
package com.lorsavio.legwork.configuration.domain.cell;

import com.lorsavio.legwork.configuration.domain.ICheckError;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;

import java.io.Serializable;

public abstract class AbstractCell implements Serializable,ICheckError {

    /**
     * The id is the counter value as text. For example, the first cell built gets "0" and the
     * second gets "1".
     */
    protected String id;
    protected CellType type;
    /** 是否为提交字段, 对于fragment，是否为可提交表单*/
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_COMMON ,type = Remark.FieldType.TYPE_CHECKBOX,remark = "是否为提交字段, 对于fragment，是否为可提交表单")
    protected boolean canSubmit;
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_RARELY_USE ,remark = "控件的唯一标识名称(个性化配置界面专用)")
//    控件的唯一标识名称
    protected String uniqueName;
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_RARELY_USE ,remark = "直接填写背景图片名称即可，不填则使用默认背景")
    protected String backgroundFileName;

    /**
     * The constructor sets shouldSubmit to true, while canSubmit stays false unless set. The two
     * flags are independent.
     */
    protected boolean shouldSubmit;
    /** 帮助构造唯一id编号*/
    private static int rawId = 0;
    private static final long serialVersionUID = -252343246382059797L;

    /**
     * rawId is static, so it is not serialized. A deserialized cell skips this constructor and
     * keeps its stored id. The counter restarts at 0 in each process, so ids from different runs
     * can repeat. setId can overwrite any id.
     */
    public AbstractCell(){
        this.shouldSubmit = true;
        this.id = String.valueOf(rawId++);
    }

    /**
     * Both checks return an empty string by default. A subclass that needs validation overrides
     * them.
     */
    @Override
    public String checkError() {
       return "";
    }

    @Override
    public String checkWarning() {
        return "";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CellType getType() {
        return type;
    }

    public void setType(CellType type) {
        this.type = type;
    }

    public boolean isCanSubmit() {
        return canSubmit;
    }

    public void setCanSubmit(boolean canSubmit) {
        this.canSubmit = canSubmit;
    }

    public boolean isShouldSubmit() {
        return shouldSubmit;
    }

    public void setShouldSubmit(boolean shouldSubmit) {
        this.shouldSubmit = shouldSubmit;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public void setUniqueName(String uniqueName) {
        this.uniqueName = uniqueName;
    }

    public String getBackgroundFileName() {
        return backgroundFileName;
    }

    public void setBackgroundFileName(String backgroundFileName) {
        this.backgroundFileName = backgroundFileName;
    }
}
