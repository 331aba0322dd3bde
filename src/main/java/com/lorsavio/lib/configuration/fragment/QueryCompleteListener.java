package com.lorsavio.lib.configuration.fragment;

import java.util.List;
import java.util.Map;

/**
 * description: 等待查询完毕后，再执行的一些切换操作，待查询完毕后通过回调方法传入所有的数据列表
 */

public interface QueryCompleteListener {
    /**
     * 查询完毕后的回调，该方法的实现应该放在UI线程中执行才是安全的
     */
    boolean onComplete(List<Map<String, String>> data);
}
