/*
 * Enum singleton that keeps BaseActivity instances in push order: pushOneActivity appends,
 * popOneActivity finishes and removes a given one, and finishAllActivity pops the top until the
 * stack is empty. The stack stays null until the first push, and the readers treat null as empty.
 */
package com.lorsavio.base.support;

import com.lorsavio.base.BaseActivity;

import java.util.Stack;

import app.util.DebugLog;

/**
 * Activity栈管理类
 *
 */
public enum MyActivityManager
{
    INSTANCE;
    private final String tag = "MyActivityManager";
    
    /**
     * A raw Stack created lazily, so getActivityStack returns null before any push.
     */
    private Stack activityStack;
    
    private MyActivityManager()
    {
        
    }
    
    public BaseActivity getLastActivity(){
        if(activityStack == null || activityStack.isEmpty()){
            return null;
        }

        // lastElement is the most recently pushed activity that is still present.
        return (BaseActivity)activityStack.lastElement();
    }
    
    public Stack<BaseActivity> getActivityStack(){
        return activityStack;
    }
    

    
    public int getStackSize(){

        if(activityStack == null){
            return 0;
        }
        return activityStack.size();
    }
    
    
    /**
     * 删除指定的Activity
     * 
     * @param activity Activity
     */
    public void popOneActivity(BaseActivity activity)
    {
        // Does nothing when the stack is missing or empty or the activity is null; an activity
        // that is not in a non-empty stack is still finished.
        if ((activityStack != null) && (activityStack.size() > 0) && (activity != null))
        {
            activity.finish();
            activityStack.remove(activity);
        }
    }
    
    /**
     * 将Activity添加到栈顶
     * 
     * @param activity Activity
     */
    public void pushOneActivity(BaseActivity activity)
    {
        if (activityStack == null)
        {
            activityStack = new Stack();
        }
        // There is no duplicate check: pushing the same activity twice keeps two entries, and each
        // pop removes only the first match.
        activityStack.add(activity);
        DebugLog.log(tag, "size = " + activityStack.size());
    }

    public void finishAllActivity(){
        if(activityStack != null){
            while (activityStack.size() > 0){
                BaseActivity ba = getLastActivity();
                // A null entry on top would never be removed by popOneActivity, so returning here
                // keeps the loop from spinning forever.
                if(ba == null)
                    return;
                popOneActivity(ba);
            }
        }

    }

   
}
