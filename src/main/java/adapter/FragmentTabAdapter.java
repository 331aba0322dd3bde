/*
 * Supplies a pager with fragments taken from a fixed list, in list order. The fragment at a
 * position is returned as-is, and a null list reports zero pages.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    private final List fragments;

    //构造函数，传入参数是FragmentManager和Fragment列表
    public FragmentTabAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        // The second argument is passed through to the FragmentPagerAdapter constructor as given.
        super(fm, 1);
        this.fragments = fragments;
    }

    //返回Fragment数量
    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    //返回内部的Fragment
    @NonNull
    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

}
