/*
 * Chooses an IDbCreator from the prop_model_type configuration value and forwards database
 * creation and upgrade to it. The value is looked up in a fixed map of class names, and the class
 * is loaded by reflection and built through its public no-argument constructor. An unknown value
 * or any loading failure yields null, and the callbacks then only log.
 */
package com.lorsavio.lib.base.database;

import android.content.Context;

import app.util.ConfigResIds;

import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

import app.util.ConfigReader;
import app.util.DebugLog;

class DbFactory {
    private static Map<String,String> dbCreatorMap = new HashMap<>();
    static {
        dbCreatorMap.put("saleManager","com.lorsavio.legwork.factory.SaleDbCreator");
        dbCreatorMap.put("gdyanjing","com.lorsavio.legwork.factory.GYDbCreator");
    }

    private static IDbCreator getDbCreator(Context context) {
        IDbCreator ret = null;
        // Config is read and a new creator built on every call; nothing is cached between creation
        // and upgrade.
        String factoryName = ConfigReader.getPropValue(context, ConfigResIds.configFileResId,"prop_model_type","");
        String className  = dbCreatorMap.get(factoryName);
        if(className == null) {
            return ret;
        }
        try {
            Class clazz = Class.forName(className);
            ret = (IDbCreator) clazz.getConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    static void onCustomDbCreate(Context context, SQLiteDatabase db) {
        IDbCreator dbCreator = getDbCreator(context);
        if (dbCreator != null) {
            dbCreator.onCreate(db);
        }else{
            DebugLog.log("DatabaseHelper","无非公用项目表");
        }
    }

    static void onCustomDbUpgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion) {
        IDbCreator dbCreator = getDbCreator(context);
        if (dbCreator != null) {
            dbCreator.onUpgrade(db,oldVersion,newVersion);
        } else {
            DebugLog.log("DatabaseHelper", "无非公用项目表");
        }
    }

}
