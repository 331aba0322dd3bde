/*
 * Picks a project-specific IInitData implementation from the prop_model_type setting and exposes
 * its versioned map from type keys to BaseObject classes. The other methods go through getObject
 * and return null whenever it does.
 */
package com.lorsavio.lib.base.factory;

import android.content.Context;

import app.util.ConfigResIds;

import com.lorsavio.lib.base.database.domain.BaseObject;
import com.lorsavio.lib.base.factory.initdata.IInitData;

import java.util.Map;

import app.util.ConfigReader;

public class InitDataFactory {
	
	/**
	 * Returns null if no implementation or map is available, or if type has no entry; the cast is
	 * unchecked.
	 */
	public static Class<? extends BaseObject> getBaseObjectClassWithVersion(Context context, String type){
		IInitData object = getObject(context);
		if(object == null){
			return null;
		}
		Map initMap = object.getInitMapWithVersion();
		if(initMap == null){
			return null;
		}
		return (Class<? extends BaseObject>) initMap.get(type);
	}

	public static IInitData getObject(Context context){
		// An unrecognised or missing setting, which defaults to the empty string, returns null
		// before any class loading.
		String propValue = ConfigReader.getPropValue(context, ConfigResIds.configFileResId, "prop_model_type", "");
        String className = null;
        if("saleManager".equals(propValue)){
			className = "com.lorsavio.legwork.factory.SaleInitData";
		}else if("gdyanjing".equals(propValue)){
			className = "com.lorsavio.legwork.factory.GYInitData";
		}else if("procter".equals(propValue)){
			className = "com.lorsavio.legwork.factory.BJInitData";
		}else if("repairAndTour".equals(propValue)){
			className = "com.lorsavio.legwork.factory.RepairInitData";
		}else{
            return null;
        }

		try {
			// The class needs a public no-argument constructor. Any failure to load or create it
			// is printed and yields null.
			return (IInitData) Class.forName(className).newInstance();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static Map<String, Class<? extends BaseObject>> getObjectMapWithVersion(Context context){
		IInitData object = getObject(context);
		if(object == null){
			return null;
		}
		return object.getInitMapWithVersion();
	}
}
