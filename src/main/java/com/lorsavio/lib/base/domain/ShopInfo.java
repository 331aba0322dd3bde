/*
 * Maps a store row of t_store_info through its @Column fields. Coordinates, the GPS flag and the
 * store number are kept as Strings. The distance, isVisit, planid and storeid fields carry no
 * @Column annotation, so only callers set them.
 */
package com.lorsavio.lib.base.domain;

import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

@Table(name = ShopInfo.tabname)
public class ShopInfo extends BaseObject {
    private static final long serialVersionUID = -5114414470580135293L;

    public static final String tabname = "t_store_info";

    @Column(name = "id")
    private String id;

    @Column(name = "certificate")
    private String certificate;

    @Column(name = "areaid")
    private String areaid;

    /**
     * Longitude and latitude are text; nothing here parses or range-checks them.
     */
    @Column(name = "longitude")
    private String longitude;

    @Column(name = "name")
    private String name;

    @Column(name = "latitude")
    private String latitude;

    @Column(name = "hasgps")
    private String hasgps;

    @Column(name = "storeno")
    private String storeno;

    /**
     * Starts at -1 until setDistance is called, which keeps an unset distance apart from any real
     * distance of 0 or more.
     */
    private int distance = -1;

    private String isVisit;

    private String planid;

    /**
     * A separate field from id; setting either one leaves the other unchanged.
     */
    private String storeid;

    public String getAreaid() {
        return areaid;
    }

    public String getCertificate() {
        return certificate;
    }

    public int getDistance() {
        return distance;
    }

    public String getHasgps() {
        return hasgps;
    }

    public String getId() {
        return id;
    }

    public String getIsVisit() {
        return isVisit;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getPlanid() {
        return planid;
    }

    public String getStoreid() {
        return storeid;
    }

    public String getStoreno() {
        return storeno;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setHasgps(String hasgps) {
        this.hasgps = hasgps;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsVisit(String isVisit) {
        this.isVisit = isVisit;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlanid(String planid) {
        this.planid = planid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    public void setStoreno(String storeno) {
        this.storeno = storeno;
    }

}
