/*
 * Serves a caller-supplied list of fragments to a FragmentPagerAdapter as pages, one per element
 * in list order, and a null list gives zero pages.
 */
package com.lorsavio.legwork.project.kwjy.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class StoreSelectFragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> list;

    public StoreSelectFragmentAdapter(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount, so this is reached only with a
        // non-null list and an index inside it.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
}
