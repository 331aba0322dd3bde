package com.lorsavio.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

/**
 * Carries data between screens in an Intent or Bundle: one object, a map and a list, each
 * optional. Their values must be parcelable or serializable.
 */
public class DataInfo implements Parcelable {

    private Object objectInfo;
    private Map map;
    private List list;

    public DataInfo() {
    }

    protected DataInfo(Parcel in) {
        ClassLoader loader = DataInfo.class.getClassLoader();
        objectInfo = in.readValue(loader);
        map = in.readHashMap(loader);
        list = in.readArrayList(loader);
    }

    public Object getObjectInfo() {
        return objectInfo;
    }

    public void setObjectInfo(Object objectInfo) {
        this.objectInfo = objectInfo;
    }

    public Map getMap() {
        return map;
    }

    public void setMap(Map map) {
        this.map = map;
    }

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(objectInfo);
        dest.writeMap(map);
        dest.writeList(list);
    }

    public static final Creator<DataInfo> CREATOR = new Creator<DataInfo>() {
        @Override
        public DataInfo createFromParcel(Parcel in) {
            return new DataInfo(in);
        }

        @Override
        public DataInfo[] newArray(int size) {
            return new DataInfo[size];
        }
    };
}
