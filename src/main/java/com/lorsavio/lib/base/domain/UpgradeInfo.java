/*
 * Serializable bean describing an available upgrade: an integer version code, a version name, an
 * update message and a flag read through isMust(). It holds no logic, so callers fill it with
 * setters and read it back.
 */
package com.lorsavio.lib.base.domain;

import java.io.Serializable;

public class UpgradeInfo implements Serializable {
    /**
     * Kept fixed so serialized instances stay readable after compatible field changes.
     */
    private static final long serialVersionUID = -8806182316218246187L;

    private boolean isMust;

    private int newVersionCode;

    private String newVersionName;

    private String updateMsg;

    public int getNewVersionCode() {
        return newVersionCode;
    }

    public String getNewVersionName() {
        return newVersionName;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public boolean isMust() {
        return isMust;
    }

    public void setMust(boolean must) {
        isMust = must;
    }

    public void setNewVersionCode(int newVersionCode) {
        this.newVersionCode = newVersionCode;
    }

    public void setNewVersionName(String newVersionName) {
        this.newVersionName = newVersionName;
    }

    public void setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
    }
}
