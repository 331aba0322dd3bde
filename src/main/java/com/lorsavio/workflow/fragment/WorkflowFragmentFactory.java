/*
 * Builds intents that open ApproveStartActivity and maps process keys to fragment classes.
 * getWFAction fills every extra; the custom and select variants fix the page type and pass no
 * DataInfo, no select type and no approver limit of their own beyond maxCount. getFragmentByKey
 * looks up a class name in a static table and instantiates it by reflection.
 */
package com.lorsavio.workflow.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.workflow.activity.ApproveStartActivity;
import com.lorsavio.workflow.activity.UserSelectActivity;

import java.util.HashMap;

public class WorkflowFragmentFactory {

    /**
     * Raw map filled once in the static block; each of the two fragment classes is registered
     * under two keys, so either key yields the same fragment type.
     */
    private static HashMap fragmentClassNames;

    static{
        fragmentClassNames = new HashMap();
        fragmentClassNames.put("czrb_leave_submit","com.lorsavio.legwork.project.czrb.fragment.CzrbLeaveSubmitFragment");
        fragmentClassNames.put("F633536A5E04428BAED6EDD5EB21122C","com.lorsavio.legwork.project.czrb.fragment.CzrbLeaveSubmitFragment");
        fragmentClassNames.put("czrb_exploration_submit","com.lorsavio.legwork.project.czrb.fragment.CzrbLExplorationSubmitFragment");
        fragmentClassNames.put("DF50930EF26F45CBB744FA1E59DC9939","com.lorsavio.legwork.project.czrb.fragment.CzrbLExplorationSubmitFragment");
    }

    public static Intent getWFAction(Activity activity,String title,String key, DataInfo dataInfo, int pageType, UserSelectActivity.SelectType type,int maxCount,boolean checkBack){
        Intent intent = new Intent(activity, ApproveStartActivity.class);
        intent.putExtra("EXTRA_TITLE",title);
        intent.putExtra(WorkflowFragment.EXTRA_KEY,key);
        intent.putExtra("EXTRA_TYPE",pageType);
        // The DataInfo and select-type extras are simply left out when null, so the receiver finds
        // them absent rather than null.
        if(dataInfo!=null){
            intent.putExtra(WorkflowFragment.EXTRA_BUNDLE,dataInfo);
        }
        if(type!=null){
            intent.putExtra("selectType",type.name());
        }
        // A non-positive maxCount becomes 1. For example, 0 becomes 1 and 3 stays 3;
        // getCustomWFAction always passes 0, so it always gets 1.
        maxCount = maxCount>0?maxCount:1;
        intent.putExtra("EXTRA_MAXCOUNT_APPROVER",maxCount);
        intent.putExtra("EXTRA_CHECK_BACK",checkBack);
        return intent;
    }

    public static Intent getCustomWFAction(Activity activity,String title,String key,boolean checkBack){
        // The custom variant opens in TYPE_DETAIL, the select variant in TYPE_START.
        return getWFAction(activity,title,key,null, WorkflowFragment.TYPE_DETAIL,null,0,checkBack);
    }

    public static Intent getSelectWFAction(Activity activity,String title,String key, int maxCount,boolean checkBack){
        return getWFAction(activity,title,key,null, WorkflowFragment.TYPE_START,null,maxCount,checkBack);
    }

    /**
     * 获取fragment
     */
    public static WorkflowFragment getFragmentByKey(String processKey){
        // An unregistered key gives null, which the empty check turns into a null result.
        String className = (String)(fragmentClassNames.get(processKey));
        WorkflowFragment fragment = null;
        // 加载类
        if(TextUtils.isEmpty(className)){
            return null;
        }  else{
            try {
                // Needs a no-argument constructor. Any failure, including a missing class, an
                // instantiation error, or a class that is not a WorkflowFragment (the cast is
                // inside the try), is printed and the method returns null.
                Class<?> clazz = Class.forName(className);
                // 创建fragment实例
                fragment = (WorkflowFragment) clazz.newInstance();
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        return fragment;
    }

}
