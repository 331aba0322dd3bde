package com.lorsavio.lib.base.domain;

import java.io.Serializable;

/**
 * A place picked on the map and sent as a location message: name, address, position and the path
 * of its map snapshot. mainData marks the place at the map's centre, selected the one picked.
 */
public class PoiInfo implements Serializable {
    private static final long serialVersionUID = -3349718407465961521L;

    private String name;
    private String addr;
    private double lat;
    private double lng;
    private String thumbnail;
    private boolean selected;
    private boolean mainData;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isMainData() {
        return mainData;
    }

    public void setMainData(boolean mainData) {
        this.mainData = mainData;
    }
}
