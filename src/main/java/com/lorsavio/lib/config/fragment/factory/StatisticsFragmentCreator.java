/*
 * Builds a StatisticsFragment. It gets menu data from ConfigFragmentCreator.getMenuData, the
 * deliver value map as initial values, no extra map, and the result info from the creator as its
 * show data.
 */
package com.lorsavio.lib.config.fragment.factory;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.fragment.FragmentCreatorInfo;
import com.lorsavio.legwork.config.domain.fragment.ResultShowFragmentInfo;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.config.fragment.ConfigFragmentCreator;
import com.lorsavio.lib.config.fragment.ICreateFragment;
import com.lorsavio.lib.config.fragment.StatisticsFragment;

public class StatisticsFragmentCreator implements ICreateFragment {
    @Override
    public Fragment createFragment(Context mContext, FragmentCreatorInfo fragmentCreatorInfo) {
        MyMenuPacelData menu= ConfigFragmentCreator.getMenuData(fragmentCreatorInfo);
        StatisticsFragment fragment=new StatisticsFragment();
        fragment.setData(menu,fragmentCreatorInfo.getDeliverValueMap(),null);
        // This cast requires a ResultShowFragmentInfo; any other creator info type throws a
        // ClassCastException here.
        ResultShowFragmentInfo showFragmentInfo=(ResultShowFragmentInfo) fragmentCreatorInfo;
        fragment.setShowData(showFragmentInfo.getResultInfo());
        return fragment;
    }
}
