/*
 * A draft record for the table named by TABNAME: what it contains, when it was made and last
 * handled, its file information, and a status string in flag. The FLAG_* constants list the status
 * values, but setFlag takes any string, so the code that sets a flag must pick one of them. Three
 * submit options start with fixed defaults: ordered submission off, useEmpid on and forced
 * submission on.
 */
package com.lorsavio.lib.base.domain;

import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

/**
 * @ClassName: DraftsInfo
 * @Description: 草稿箱数据对象
 */
@Table(name = DraftsInfo.TABNAME)
public class DraftsInfo
        extends BaseObject {
    /**
     * @Fields TABNAME : 表名
     */
    public static final String TABNAME = "draftsdatainfo";
    /**
     * @Fields FEATURECODE :
     * @Description:featurecode
     */
    public static final String FEATURECODE = "draftsMgr";

    /**
     * The fixed serial version keeps older serialized drafts readable only while the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 1738665182092354059L;
    /**
     * @Fields FLAG_SAVED :模块保存的草稿，不允许提交
     */
    public static final String FLAG_SAVED = "saved";
    /**
     * @Fields FLAG_SUBMITED :已提交，不允许提交
     */
    public static final String FLAG_SUBMITED = "submited";
    /**
     * @Fields FLAG_SUBMITING :正在提交
     */
    public static final String FLAG_SUBMITING = "submiting";
    /**
     * @Fields FLAG_TEMPORARY :可编辑草稿，在模块存在草稿箱，可编辑，可提交
     */
    public static final String FLAG_TEMPORARY = "temporary";
    /**
     * @Fields FLAG_FAILED :提交服务器失败
     */
    public static final String FLAG_FAILED = "failed";
    /**
     * @Fields FLAG_CACHED :提交服务器成功，但是结果没有返回，进入缓存箱
     */
    public static final String FLAG_CACHED = "cached";
    /**
     * id
     **/
    @Column(name = "id")
    private String id;
    /**
     * 代码
     **/
    @Column(name = "code")
    private String code;
    /**
     * 显示名称
     **/
    @Column(name = "showname")
    private String showname;
    /**
     * 生成时间
     **/
    @Column(name = "offlinetime")
    private long offlinetime;
    /**
     * 草稿执行的最后时间
     **/
    @Column(name = "lastoptime")
    private long optime;
    /**
     * 草稿生成的日期
     */
    @Column(name = "offlinedate")
    private String offlinedate;
    /**
     * 备注信息
     **/
    @Column(name = "comments")
    private String comments;
    /**
     * 草稿相关数据
     **/
    @Column(name = "data")
    private String data;
    // 组织信息id
    @Column(name = "dataid")
    private String dataId;
    //组织信息code
    @Column(name = "datatype")
    private String dataType;
    /**
     * 可见权限
     **/
    @Column(name = "visible")
    private String visible;
    /**
     * 类型id
     **/
    @Column(name = "tag")
    private String tag;
    /**
     * 是否二进制数据流
     **/
    @Column(name = "isbinary")
    private String isbinary;
    /**
     * 图片名称
     **/
    @Column(name = "imgnames")
    private String imgnames;
    // 是否按顺序提交草稿
    @Column(name = "isorderly")
    private boolean isOrderly;
    // 是否使用用户编号
    @Column(name = "useempid")
    private boolean useEmpid = true;
    // 是否强制提交
    @Column(name = "forcesubmit")
    private boolean forceSubmit = true;

    /**
     * @Description 下载路径
     */
    @Column(name = "downloadpath")
    private String downloadpath;

    //上传草稿的文件信息串
    @Column(name = "filepaths")
    private String fileDescribeInfosStr;
    /**
     * 草稿状态，取值见FLAG_*常量
     */
    @Column(name = "flag")
    private String flag;

    public String getCode() {
        return code;
    }

    public String getComments() {
        return comments;
    }

    public String getData() {
        return data;
    }

    public String getDataId() {
        return dataId;
    }

    public String getDataType() {
        return dataType;
    }

    public String getDownloadpath() {
        return downloadpath;
    }

    /**
     * @Method: DraftsInfo.java
     * @Description: 获取上传草稿的文件信息串
     * @return String
     */
    public String getFileDescribeInfosStr() {
        // Backed by the column "filepaths", not by a column named after the field.
        return fileDescribeInfosStr;
    }

    /**
     * Returns whatever string was stored, which may be null before any flag is set.
     */
    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getImgnames() {
        return imgnames;
    }

    public String getIsbinary() {
        return isbinary;
    }

    /**
     * The date is kept as text beside the numeric offlinetime; nothing here keeps the two in sync.
     */
    public String getOfflinedate() {
        return offlinedate;
    }

    public long getOfflinetime() {
        return offlinetime;
    }

    /**
     * The field optime maps to the column "lastoptime".
     */
    public long getOptime() {
        return optime;
    }

    public String getShowname() {
        return showname;
    }

    public String getTag() {
        return tag;
    }

    public String getVisible() {
        return visible;
    }

    /**
     * A new draft is forced by default, because the field starts as true.
     */
    public boolean isForceSubmit() {
        return forceSubmit;
    }

    /**
     * A new draft is not ordered by default, because the boolean field starts as false.
     */
    public boolean isOrderly() {
        return isOrderly;
    }

    /**
     * A new draft uses the user id by default, because the field starts as true.
     */
    public boolean isUseEmpid() {
        return useEmpid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setDownloadpath(String downloadpath) {
        this.downloadpath = downloadpath;
    }

    /**
     * @Method: DraftsInfo.java
     * @Description: 设置上传草稿的文件信息串
     * @param fileDescribeInfosStr void
     * @deprecated 不推荐使用
     */
    @Deprecated
    public void setFileDescribeInfosStr(String fileDescribeInfosStr) {
        // Although deprecated, it still overwrites the stored file information string.
        this.fileDescribeInfosStr = fileDescribeInfosStr;
    }

    /**
     * No check is made against the FLAG_* constants, so a misspelled status is stored as given.
     */
    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setForceSubmit(boolean forceSubmit) {
        this.forceSubmit = forceSubmit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgnames(String imgnames) {
        this.imgnames = imgnames;
    }

    public void setIsbinary(String isbinary) {
        this.isbinary = isbinary;
    }

    public void setOfflinedate(String offlinedate) {
        this.offlinedate = offlinedate;
    }

    public void setOfflinetime(long offlinetime) {
        this.offlinetime = offlinetime;
    }

    public void setOptime(long optime) {
        this.optime = optime;
    }

    /**
     * The setter drops the "is" prefix, while the field and getter keep it.
     */
    public void setOrderly(boolean isOrderly) {
        this.isOrderly = isOrderly;
    }

    public void setShowname(String showname) {
        this.showname = showname;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUseEmpid(boolean useEmpid) {
        this.useEmpid = useEmpid;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    @Override
    public String toString() {
        // Joins four fields with commas. For id "d1", code "c", showname "Memo" and offlinetime
        // 100 the result is "d1,c,Memo,100"; a null field prints as "null".
        return id + ',' + code + ',' + showname + ',' + offlinetime;
    }

}
