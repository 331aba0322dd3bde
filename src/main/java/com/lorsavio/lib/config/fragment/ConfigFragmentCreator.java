/*
 * Maps each FragmentType to a creator object and turns a FragmentCreatorInfo into a Fragment by
 * calling that creator. The map is filled once in a static block when the class loads and is only
 * read afterwards. The class also builds a parcelable menu wrapper from the info's feature and
 * configure codes.
 */
package com.lorsavio.lib.config.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.fragment.FragmentCreatorInfo;
import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.config.fragment.factory.ListViewShowFragmentCreator;
import com.lorsavio.lib.config.fragment.factory.QueryLocalResultShowFragmentCreator;
import com.lorsavio.lib.config.fragment.factory.QueryLocalViewFragmentCreator;
import com.lorsavio.lib.config.fragment.factory.QueryNetResultShowFragmentCreator;
import com.lorsavio.lib.config.fragment.factory.StatisticsFragmentCreator;
import com.lorsavio.lib.config.fragment.factory.TableViewFragmentCreator;

import java.util.HashMap;
import java.util.Map;

/**
 * 根据FragmentType枚举值映射到对应的工厂类Creator，并调用Creator的createFragment
 *
 */
public class ConfigFragmentCreator {
	/**
	 * Holds one creator instance per type. The same instance serves every getFragment call for its
	 * type.
	 */
	private static Map<FragmentType,ICreateFragment> fragmentCreatorMaps;
	static{
		fragmentCreatorMaps=new HashMap<FragmentType,ICreateFragment>();
		fragmentCreatorMaps.put(FragmentType.TableViewFragment, new TableViewFragmentCreator());
		fragmentCreatorMaps.put(FragmentType.QueryLocalViewFragment, new QueryLocalViewFragmentCreator());
		fragmentCreatorMaps.put(FragmentType.QueryNetResultShowFragment, new QueryNetResultShowFragmentCreator());
		fragmentCreatorMaps.put(FragmentType.StatisticFragment, new StatisticsFragmentCreator());
		fragmentCreatorMaps.put(FragmentType.QueryLocalResultShowFragment, new QueryLocalResultShowFragmentCreator());
		fragmentCreatorMaps.put(FragmentType.ListViewShowFragment, new ListViewShowFragmentCreator());
	}
	/**
	 * All six FragmentType values are registered above. A type without an entry would make get
	 * return null and the call would throw NullPointerException.
	 */
	public static Fragment getFragment(Context context, FragmentCreatorInfo info){
		return fragmentCreatorMaps.get(info.getFragmentType()).createFragment(context, info);
	}
	
	/**
	 * 根据创建信息生成MyMenuPacelData对象
	 * @param crateInfo
	 * @return
	 */
	public static MyMenuPacelData getMenuData(FragmentCreatorInfo crateInfo){
		String featureCode=crateInfo.getFeatureCode();
		String configureCode=crateInfo.getConfigCode();
		// Only the two codes are set; every other MyMenu field keeps its default value.
		MyMenu myMenu=new MyMenu();
		myMenu.featureCode=featureCode;
		myMenu.configureCode=configureCode;
		return new MyMenuPacelData(myMenu);
	}
}
