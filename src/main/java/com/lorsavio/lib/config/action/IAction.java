package com.lorsavio.lib.config.action;

import android.content.Context;

public interface IAction {

    /**
     * 行为触发接口
     * @param context   界面上下文
     * @param v 传入参数
     */
    void doAction(Context context, Object v);

}
