/*
 * Builds a QueryNetResultShowFragment from creator info, giving it the menu data from
 * ConfigFragmentCreator.getMenuData, the deliver value map as initial values and a null extra map.
 */
package com.lorsavio.lib.config.fragment.factory;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.fragment.FragmentCreatorInfo;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.config.fragment.ConfigFragmentCreator;
import com.lorsavio.lib.config.fragment.ICreateFragment;
import com.lorsavio.lib.config.fragment.QueryNetResultShowFragment;

public class QueryNetResultShowFragmentCreator implements ICreateFragment {
    @Override
    public Fragment createFragment(Context mContext, FragmentCreatorInfo fragmentCreatorInfo) {
        MyMenuPacelData menuData= ConfigFragmentCreator.getMenuData(fragmentCreatorInfo);
        QueryNetResultShowFragment fragment=new QueryNetResultShowFragment();
        fragment.setData(menuData,fragmentCreatorInfo.getDeliverValueMap(),null);
        return fragment;
    }
}
