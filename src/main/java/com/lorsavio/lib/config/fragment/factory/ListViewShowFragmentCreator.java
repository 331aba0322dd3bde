/*
 * Builds a ListViewShowFragment. It gets menu data from ConfigFragmentCreator.getMenuData, the
 * creator's deliver value map as initial values, no extra map, and the creator's result info as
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
import com.lorsavio.lib.config.fragment.ListViewShowFragment;

public class ListViewShowFragmentCreator implements ICreateFragment {
    @Override
    public Fragment createFragment(Context mContext, FragmentCreatorInfo fragmentCreatorInfo) {
        MyMenuPacelData menu= ConfigFragmentCreator.getMenuData(fragmentCreatorInfo);
        ListViewShowFragment fragment=new ListViewShowFragment();
        fragment.setData(menu,fragmentCreatorInfo.getDeliverValueMap(),null);
        // The creator info must actually be a ResultShowFragmentInfo; otherwise the cast throws a
        // ClassCastException after setData has already run.
        ResultShowFragmentInfo showFragmentInfo=(ResultShowFragmentInfo) fragmentCreatorInfo;
        fragment.setShowData(showFragmentInfo.getResultInfo());
        return fragment;
    }
}
