/*
 * Builds a QueryLocalResultShowFragment from creator info, giving it the menu data from
 * ConfigFragmentCreator.getMenuData, the deliver value map as initial values and a null extra map.
 */
package com.lorsavio.lib.config.fragment.factory;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.fragment.FragmentCreatorInfo;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.config.fragment.ConfigFragmentCreator;
import com.lorsavio.lib.config.fragment.ICreateFragment;
import com.lorsavio.lib.config.fragment.QueryLocalResultShowFragment;

public class QueryLocalResultShowFragmentCreator implements ICreateFragment {
    @Override
    public Fragment createFragment(Context mContext, FragmentCreatorInfo fragmentCreatorInfo) {
        MyMenuPacelData menuData= ConfigFragmentCreator.getMenuData(fragmentCreatorInfo);
        QueryLocalResultShowFragment fragment=new QueryLocalResultShowFragment();
        fragment.setData(menuData,fragmentCreatorInfo.getDeliverValueMap(),null);
        return fragment;
    }
}
