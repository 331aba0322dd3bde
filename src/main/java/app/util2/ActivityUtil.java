/*
 * Starts screens from a Context and leaves them again, applying the enter and exit transition from
 * AnimResIds after each start. The gotoAction family either takes an Intent or builds one from an
 * action string. It fills a MyMenu with the feature code, a configure code and the Intent's
 * "title" extra, then hands everything to WorkflowHelper.executeGotoAction. initDeliveryDataMap
 * copies a map of typed values into Intent extras.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import anim.AnimResIds;
import app.util.StringUtils;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.menu.MyMenu;

import java.util.Map;

/**
 * 界面跳转工具类
 */

public class ActivityUtil {
    /**
     * BaseStatusActivity is tested before plain Activity so its own back() runs instead of
     * finish(). A Context that is neither is ignored, and any exception is printed and swallowed.
     */
    public static void back(Context context){
        try{
            if(context instanceof BaseStatusActivity) {
                ((BaseStatusActivity) context).back();
            }else if(context instanceof Activity){
                ((Activity)context).finish();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static void execIntent(Context context, Intent intent){
        // The Context must be an Activity; any other Context fails this cast with
        // ClassCastException before anything is started.
        Activity activity = (Activity)context;
        activity.startActivity(intent);
        // Must follow startActivity so that the AnimResIds animations replace the default
        // transition for this start.
        activity.overridePendingTransition(AnimResIds.enterAnim,AnimResIds.exitAnim);
    }

    public static void execIntentForResult(Context context, Intent intent, int requestCode) {
        Activity activity = (Activity)context;
        // The result returns to this Activity's onActivityResult under requestCode; the same
        // transition override follows.
        activity.startActivityForResult(intent,requestCode);
        activity.overridePendingTransition(AnimResIds.enterAnim, AnimResIds.exitAnim);
    }

    public static void gotoAction(Context context, String featureCode, String configureCode, Map<String,String> dataMap, Map<String, String> initDataMap, Intent intent) {
        // Uses 1 as the source when the caller gives none.
        gotoAction(context,featureCode,configureCode,dataMap,initDataMap,intent,1);
    }

    public static void gotoAction(Context context, String featureCode, String configureCode, Map<String,String> dataMap, Map<String, String> initDataMap, Intent intent,Integer source) {

        MyMenu m = new MyMenu();
        // Null when the Intent has no "title" extra, as with the Intents built from a bare action
        // string below.
        m.name = intent.getStringExtra("title");
        m.featureCode = featureCode;
        // An empty configure code falls back to the feature code. For example, featureCode "F01"
        // with configureCode "" gives configureCode "F01".
        m.configureCode = StringUtils.isEmpty(configureCode) ? featureCode : configureCode;
        WorkflowHelper.executeGotoAction(context,null,m,intent,dataMap, initDataMap,source);
    }


    public static void gotoAction(Context context, String action, String featureCode, String configureCode, Map<String,String> dataMap, Map<String, String> initDataMap) {
        Intent intent = new Intent(action);
        gotoAction(context,featureCode,configureCode,dataMap,initDataMap,intent);
    }

    public static void gotoFormActionByPath(Context context, String configPath, String featureCode, String configureCode, Map<String, String> dataMap, Map<String, String> initDataMap, Integer source) {
        // Opens the form screen by this action string, carrying EXTRA_ISLOCALCONFIG set to true
        // and configPath as extras.
        Intent intent = new Intent("com.lorsavio.legwork.configuration.activity.ConfigFormActivity");
        intent.putExtra("EXTRA_ISLOCALCONFIG", true);
        intent.putExtra("EXTRA_CONFIGPATH", configPath);
        gotoAction(context, featureCode, configureCode, dataMap,initDataMap,intent,source);
    }

    public static void gotoWorkflowAction(Context context, String action, String featureCode, String configureCode, String param, Map<String, String> dataMap, Map<String, String> initDataMap) {
        Intent intent = new Intent(action);
        // Unlike gotoAction, this sets param and leaves the menu name unset. It also calls the
        // executeGotoAction overload that takes no source.
        MyMenu m = new MyMenu();
        m.featureCode = featureCode;
        m.configureCode = StringUtils.isEmpty(configureCode) ? featureCode : configureCode;
        m.param = param;
        WorkflowHelper.executeGotoAction(context, null, m, intent, dataMap, initDataMap);
    }

    public static void gotoAction(Context context, String action, String featureCode, String configureCode, Map<String,String> dataMap,Map<String, String> initDataMap, Integer source) {
        Intent intent = new Intent(action);
        gotoAction(context,featureCode,configureCode,dataMap,initDataMap,intent,source);
    }


    public static void initDeliveryDataMap(Intent intent, Map<String,Object> dataMap) {
        for (String key : dataMap.keySet()) {
            Object value = dataMap.get(key);
            // Null values are skipped, so their keys get no extra at all.
            if (value == null) {
                continue;
            }
            if (value instanceof Integer) {
                intent.putExtra(key, ((Integer) value).intValue());
            } else if (value instanceof Boolean) {
                intent.putExtra(key, ((Boolean) value).booleanValue());
            } else {
                // Integer and Boolean keep their primitive extra types, and every other value goes
                // through this String cast, so the map may hold only those three types.
                String mValue = (String) value;
                intent.putExtra(key, mValue);
            }
        }
    }


}
