/*
 * Carries a draft record together with an operation code (save, submit, parse draft or add draft)
 * as one message object for receivers to inspect. The isCheck flag defaults to true unless the
 * three-argument constructor or setCheck changes it.
 */
package com.lorsavio.lib.configuration.eventbus;

import com.lorsavio.lib.base.domain.DraftsInfo;

public class CachingMgrFunEvent {
    public static final int FUNTYPE_SAVE = 1;    //保存数据
    public static final int FUNTYPE_SUBMIT = 2;  //提交数据
    public static final int FUNTYPE_PARSE = 3;   //解析草稿数据
    public static final int FUNTYPE_ADD = 4;     //添加草稿

    /**
     * Meant to hold one of the FUNTYPE_ constants above, but neither the constructors nor setType
     * check the value.
     */
    private int type;
    private DraftsInfo data;
    /**
     * Starts as true, so the two-argument constructor always yields true; only the three-argument
     * constructor or setCheck can make it false.
     */
    private boolean isCheck = true;

    public CachingMgrFunEvent(int type, DraftsInfo data) {
        this.type = type;
        this.data = data;
    }

    public DraftsInfo getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setData(DraftsInfo data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CachingMgrFunEvent(int type, DraftsInfo data, boolean isCheck) {
        this.type = type;
        this.data = data;
        this.isCheck = isCheck;
    }


}
