/*
 * Holds one record as twenty-one String fields, each with a plain getter and setter and no
 * validation, parsing or defaults. It is Serializable and has only String fields, so the whole
 * object can be written to a stream as it is, for example as an Intent extra. All values stay
 * text, coordinates and times included, so callers convert them themselves. Any field is null
 * until it is set.
 */
package com.lorsavio.legwork.project.sdyhba.bean;

import java.io.Serializable;

public class AnBaoInfo implements Serializable{

    /**
     * Kept as text, so two ids compare by string equality, not by number.
     */
    private String id;
    private String patrol_no;
    private String addr;
    private String remark;
    /**
     * The coordinates are stored exactly as given, with no range check, so readers must parse
     * them. The two are set separately and either one may be null while the other is filled.
     */
    private String longitude;
    private String latitude;
    private String situation;
    private String empname;
    /**
     * datatime, use_time and dismantle_time are free text with no format imposed here, so ordering
     * records by them needs parsing by the caller.
     */
    private String datatime;
    private String imgid;
    private String unit;
    private String area;
    private String use_time;
    private String land_located;
    private String dismantle_time;
    private String dismantle_situation;
    private String after_imgid;
    private String gts_opinion;
    private String jd_opinion;
    private String zfdd_opinion;
    private String deptname;

    /**
     * Accessors follow the JavaBeans get/set pattern with the field name kept as it is,
     * underscores included, so introspection sees properties such as patrol_no and dismantle_time.
     */
    public String getAddr() {
        return addr;
    }

    public String getAfter_imgid() {
        return after_imgid;
    }

    public String getArea() {
        return area;
    }

    public String getDatatime() {
        return datatime;
    }

    public String getDeptname() {
        return deptname;
    }

    public String getDismantle_situation() {
        return dismantle_situation;
    }

    public String getDismantle_time() {
        return dismantle_time;
    }

    public String getEmpname() {
        return empname;
    }

    public String getGts_opinion() {
        return gts_opinion;
    }

    public String getId() {
        return id;
    }

    public String getImgid() {
        return imgid;
    }

    public String getJd_opinion() {
        return jd_opinion;
    }

    public String getLand_located() {
        return land_located;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPatrol_no() {
        return patrol_no;
    }

    public String getRemark() {
        return remark;
    }

    public String getSituation() {
        return situation;
    }

    public String getUnit() {
        return unit;
    }

    public String getUse_time() {
        return use_time;
    }

    public String getZfdd_opinion() {
        return zfdd_opinion;
    }

    /**
     * Setters store the reference unchanged, so null and empty strings are kept as given and
     * nothing is trimmed.
     */
    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setAfter_imgid(String after_imgid) {
        this.after_imgid = after_imgid;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setDatatime(String datatime) {
        this.datatime = datatime;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public void setDismantle_situation(String dismantle_situation) {
        this.dismantle_situation = dismantle_situation;
    }

    public void setDismantle_time(String dismantle_time) {
        this.dismantle_time = dismantle_time;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public void setGts_opinion(String gts_opinion) {
        this.gts_opinion = gts_opinion;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgid(String imgid) {
        this.imgid = imgid;
    }

    public void setJd_opinion(String jd_opinion) {
        this.jd_opinion = jd_opinion;
    }

    public void setLand_located(String land_located) {
        this.land_located = land_located;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPatrol_no(String patrol_no) {
        this.patrol_no = patrol_no;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSituation(String situation) {
        this.situation = situation;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    public void setZfdd_opinion(String zfdd_opinion) {
        this.zfdd_opinion = zfdd_opinion;
    }
}
