/*
 * Pages a fixed list of fragments in a pager, using each fragment's root view as the page object.
 * instantiateItem adds a fragment to the manager on first use, forces that transaction to run at
 * once so the view exists, then attaches the view to the container. destroyItem only detaches the
 * view, so added fragments are kept and reused when their page comes back.
 */
package workflow;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * @classname:FragmentListAdapter
 * @describe:Fragment切换适配器
 */
public class FragmentListAdapter extends PagerAdapter {

    private List fragments = null;
    private FragmentManager fragmentManager = null;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> list) {
        fragmentManager = fm;
        fragments = list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view leaves the container; the fragment stays added, so the next
        // instantiateItem for this position skips the transaction.
        container.removeView(((Fragment) fragments.get(position)).getView());
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) fragments.get(position);
        if (!fragment.isAdded()) { // 如果未添加

            FragmentTransaction ft = fragmentManager.beginTransaction();

            // The tag is the fragment's simple class name, so two fragments of the same class
            // share one tag.
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commitAllowingStateLoss();
            /**
             * 在用FragmentTransaction.commit()方法提交FragmentTransaction对象后
             * 会在进程的主线程中，用异步的方式来执行。
             * 如果想要立即执行这个等待中的操作，就要调用这个方法（只能在主线程中调用）。
             * 要注意的是，所有的回调和相关的行为都会在这个调用中被执行完成，因此要仔细确认这个方法的调用位置。
             */
            fragmentManager.executePendingTransactions();
        }

        // Attaching only a parentless view avoids adding a view that is still in the container a
        // second time.
        if (fragment.getView().getParent() == null) {
            container.addView(fragment.getView()); // 为viewpager增加布局
        }

        return fragment.getView();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {

        // Pages are matched by identity because instantiateItem returns the fragment's view
        // itself.
        return arg0 == arg1;
    }
}
