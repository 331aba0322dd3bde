/*
 * Turns database create and upgrade events into calls on callback classes named in configuration.
 * Each event reads the class names from a JSON array config entry, builds one instance per name
 * through its public no-argument constructor, and invokes them in array order. Instances are
 * rebuilt on every event, so no callback state survives between onDbCreate and onDbUpgrade.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSONArray;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import app.util.ConfigReader;
import config.ConfigKeys;

public class DatabaseCallbacks {
    private static List loadCallbacks(Context context){
        List list=new ArrayList();
        JSONArray classes= ConfigReader.getJsonArrayConfigValue(context, ConfigKeys.databaseCallbacks);
        for (int i = 0; i< classes.size(); i++){
            String cls=classes.getString(i);
            // Null entries in the config array are skipped rather than handed to Class.forName.
            if (cls==null) continue;
            try {
                Class mClass=Class.forName(cls);
                Constructor constructor=mClass.getConstructor();
                DatabaseCallback mCallback= (DatabaseCallback)constructor.newInstance();
                list.add(mCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    public static void onDbCreate(Context context,SQLiteDatabase db) {
        List list=loadCallbacks(context);

        for (int i = 0; i < list.size(); i++) {
            DatabaseCallback callback = (DatabaseCallback)list.get(i);
            if (callback==null) continue;
            callback.onCreate(db);
        }
    }

    /**
     * Each loaded callback gets the same old and new version numbers, for example 3 and 4, and
     * decides for itself what to migrate.
     */
    public static void onDbUpgrade(Context context,SQLiteDatabase db, int oldVersion, int newVersion) {
        List list=loadCallbacks(context);

        for (int i = 0; i < list.size(); i++) {
            DatabaseCallback callback = (DatabaseCallback)list.get(i);
            if (callback==null) continue;
            callback.onUpgrade(db,oldVersion,newVersion);
        }
    }
}
