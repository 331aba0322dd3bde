/*
 * Builds a QueryLocalFragment from creator info, passing the menu data from
 * ConfigFragmentCreator.getMenuData, the deliver value map as initial values and a null extra map.
 */
package com.lorsavio.lib.config.fragment.factory;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.fragment.FragmentCreatorInfo;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.config.fragment.ConfigFragmentCreator;
import com.lorsavio.lib.config.fragment.ICreateFragment;
import com.lorsavio.lib.config.fragment.QueryLocalFragment;

public class QueryLocalViewFragmentCreator implements ICreateFragment {
    @Override
    public Fragment createFragment(Context mContext, FragmentCreatorInfo fragmentCreatorInfo) {
        MyMenuPacelData menuData= ConfigFragmentCreator.getMenuData(fragmentCreatorInfo);
        QueryLocalFragment fragment=new QueryLocalFragment();
        fragment.setData(menuData,fragmentCreatorInfo.getDeliverValueMap(),null);
        return fragment;
    }
}
