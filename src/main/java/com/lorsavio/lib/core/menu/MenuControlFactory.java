/*
 * Maps the configured model type, read from the prop_model_type property with an empty-string
 * default, to a MenuControl class name and to a menu activity class, both registered in the static
 * block. getShopMenu and getTopMenu build the control reflectively through its BaseStatusActivity
 * constructor and then run the matching init step, while getMenuActivity only looks up the
 * activity class. An unregistered model type returns null from all three lookups, and a failure in
 * lookup or construction is printed and leaves the result null. The singleton holds no state of
 * its own, since every lookup is static.
 */
package com.lorsavio.lib.core.menu;

import android.content.Context;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.core.menu.ninegrid.PrimaryMenuActivity;
import com.lorsavio.lib.core.menu.wx.activity.MainAct;

import app.home.HomeActivity;
import app.home.MainMenuActivity;
import app.resid.StringResourceIds;
import app.util.ConfigReader;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * @desc 菜单控制类工厂
 * 
 */
public class MenuControlFactory {
	/**
	 * Created on the first getInstance call; later calls return the same object whatever context
	 * they pass.
	 */
	private static MenuControlFactory instance = null;
	/**
	 * Class names are resolved with Class.forName only when a menu is requested, so a name with no
	 * matching class shows up as a printed ClassNotFoundException and a null result.
	 */
	private static Map controlClassNames=new HashMap();//配置映射class
	/**
	 * Model type to menu activity class, stored as Class objects rather than names.
	 */
	private static Map menuActivityClasses=new HashMap();

	protected MenuControlFactory(Context context) {

	}

	/**
	 * 获取MenuControlFactory的单例
	 * 
	 * @param context
	 * @return MenuControlFactory
	 */
	public static MenuControlFactory getInstance(Context context) {
		if (instance == null) {
			instance = new MenuControlFactory(context);
		}
		return instance;
	}
	/**
	 * 获取menu activity class
	 * @param context
	 * @return
	 */
	public static Class<?> getMenuActivity(Context context){
		// Returns null when the model type is unset or unregistered; for example "test" has a
		// control entry but no activity entry.
		String version=ConfigReader.getPropValue(context, StringResourceIds.propFile, "prop_model_type", "");
		return (Class<?>) menuActivityClasses.get(version);
	}
	/**
	 * 获取终端菜单控制类
	 * 
	 * @param activity
	 * @return MenuControl
	 */
	public static MenuControl getShopMenu(BaseStatusActivity activity) {
		MenuControl menuControl = null;
		try {
			String version=ConfigReader.getPropValue(activity, StringResourceIds.propFile, "prop_model_type", "");
			String controlClassName=(String) controlClassNames.get(version);
			if (controlClassName == null) {
				return null;
			}
			// The class must declare a public constructor with exactly one BaseStatusActivity
			// parameter, because getConstructor matches parameter types exactly.
			menuControl = (MenuControl) Class.forName(controlClassName).getConstructor(BaseStatusActivity.class).newInstance(activity);
			menuControl.initShopMenu();
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		} catch (InstantiationException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		} catch (NoSuchMethodException e1) {
			e1.printStackTrace();
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
		} catch (InvocationTargetException e1) {
			e1.printStackTrace();
		}

		return menuControl;
	}

	/**
	 * 获取当前版本的首页菜单控制类
	 * 
	 * @return MenuControl
	 */
	public static MenuControl getTopMenu(BaseStatusActivity activity) {
		MenuControl menuControl = null;
		String version=ConfigReader.getPropValue(activity, StringResourceIds.propFile, "prop_model_type", "");
		try {
			String controlClassName=(String) controlClassNames.get(version);
			if (controlClassName == null) {
				return null;
			}
			menuControl = (MenuControl) Class.forName(controlClassName).getConstructor(BaseStatusActivity.class).newInstance(activity);
			// Same lookup and construction as getShopMenu; the only difference is that initTopMenu
			// runs instead of initShopMenu.
			menuControl.initTopMenu();
		} catch (InstantiationException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();//未实现的版本
		} catch (NoSuchMethodException e1) {
			e1.printStackTrace();
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
		} catch (InvocationTargetException e1) {
			e1.printStackTrace();
		}

		return menuControl;
	}
	
	static{
		//需要注册的版本标识和menuControl class name
		controlClassNames.put("saleManager", "com.lorsavio.legwork.menu.SaleMenuControl");
		controlClassNames.put("repairAndTour", "com.lorsavio.legwork.factory.RepairMenuControl");
		controlClassNames.put("xinfei", "com.lorsavio.legwork.menu.XFMenuControl");
		controlClassNames.put("gdyanjing", "com.lorsavio.legwork.menu.GYMenuControl");
		controlClassNames.put("test", "com.lorsavio.legwork.menu.TestMenuControl");
		controlClassNames.put("procter", "com.lorsavio.legwork.menu.BJMenuControl");
		// Five of the six control keys also get an activity here; "test" has none, so
		// getMenuActivity returns null for it.
		menuActivityClasses.put("repairAndTour", MainAct.class);
		menuActivityClasses.put("saleManager", PrimaryMenuActivity.class);
		menuActivityClasses.put("xinfei", PrimaryMenuActivity.class);
		menuActivityClasses.put("gdyanjing", HomeActivity.class);
		menuActivityClasses.put("procter", MainMenuActivity.class);
	}

}
