package com.lorsavio.lib.base.domain;

import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

/**
 * The table name comes from TABNAME, so renaming that constant points this mapping at a different
 * table.
 */
@Table(name = CachingResultInfo.TABNAME)
public class CachingResultInfo extends BaseObject {

    public static final String TABNAME = "cachingresultinfo";
    /**
     * Changing this value breaks deserialization of instances serialized before the change.
     */
    private static final long serialVersionUID = 568724897235372177L;
    /**
     * 草稿id
     **/
    @Column(name = "draftsid")
    private String draftsid;
    /**
     * 结果
     **/
    @Column(name = "result")
    private String result;

    /**
     * 结果类型
     */
    @Column(name = "resulttype")
    private String resulttype;
    /**
     * 返回时间
     **/
    @Column(name = "returntime")
    private long returntime;
    /**
     * 提交时间
     **/
    @Column(name = "submittime")
    private long submittime;

    /**
     * @return the draftsid
     */
    public String getDraftsid() {
        return draftsid;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }

    /**
     * @return the resulttype
     */
    public String getResulttype() {
        return resulttype;
    }

    /**
     * @return the returntime
     */
    public long getReturntime() {
        // returntime and submittime are primitive longs, so a value that was never set reads as 0,
        // not null.
        return returntime;
    }

    /**
     * @return the submittime
     */
    public long getSubmittime() {
        return submittime;
    }

    /**
     * @param draftsid the draftsid to set
     */
    public void setDraftsid(String draftsid) {
        this.draftsid = draftsid;
    }

    /**
     * @param result the result to set
     */
    public void setResult(String result) {
        this.result = result;
    }

    /**
     * @param resulttype the resulttype to set
     */
    public void setResulttype(String resulttype) {
        this.resulttype = resulttype;
    }

    /**
     * @param returntime the returntime to set
     */
    public void setReturntime(long returntime) {
        this.returntime = returntime;
    }

    /**
     * @param submittime the submittime to set
     */
    public void setSubmittime(long submittime) {
        this.submittime = submittime;
    }

}
