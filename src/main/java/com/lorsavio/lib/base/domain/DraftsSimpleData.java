/*
 * Bundles a draft's id, a map of simple text values and a file description string. Each is only
 * stored and handed back through its getter and setter.
 */
package com.lorsavio.lib.base.domain;

import java.io.Serializable;
import java.util.Map;

public class DraftsSimpleData implements Serializable {

    private static final long serialVersionUID = -7947034925101874447L;

    /**
     * The setter stores the caller's map reference, so later changes to that map show up here too.
     */
    private Map<String, String> dataMap; //简单的数据信息
    private String fileDescribeInfosStr; //文件描述信息

    private String draftsId;

    /**
     * @return the dataMap
     */
    public Map<String, String> getDataMap() {
        return dataMap;
    }

    public String getDraftsId() {
        return draftsId;
    }

    /**
     * @return the fileDescribeInfosStr
     */
    public String getFileDescribeInfosStr() {
        return fileDescribeInfosStr;
    }

    /**
     * @param dataMap the dataMap to set
     */
    public void setDataMap(Map<String, String> dataMap) {
        // No copy is made here, so changes to the map made after this call are seen through
        // getDataMap.
        this.dataMap = dataMap;
    }

    public void setDraftsId(String draftsId) {
        this.draftsId = draftsId;
    }

    /**
     * @param fileDescribeInfosStr the fileDescribeInfosStr to set
     */
    public void setFileDescribeInfosStr(String fileDescribeInfosStr) {
        this.fileDescribeInfosStr = fileDescribeInfosStr;
    }
}
