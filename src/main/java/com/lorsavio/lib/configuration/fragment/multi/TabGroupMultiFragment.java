/*
 * Builds a tabbed screen in which each tab shows a child fragment made from one item of the tab
 * group cell. setData must run first to store that cell; onCreateView then creates one child
 * fragment per item, and onActivityCreated finds the radio group and calls initUI. initUI adds one
 * radio button per item and swaps the matching child into the fragment container when a button is
 * checked. Clearing, query collection and activity results are passed on to every child, while
 * value reads go only to the first child and submit goes only to the first qualifying table child.
 */
package com.lorsavio.lib.configuration.fragment.multi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.groupcell.AbstractGroupCell;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.TabItemViewGroupCell;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.TableViewGroupCell;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.multi.TabGroupMultiCell;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.configuration.factorymode.ConfigCreator;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.fragment.QueryCompleteListener;
import com.lorsavio.lib.configuration.fragment.QueryHeaderFragment;
import com.lorsavio.lib.configuration.fragment.TableFragment;
import com.lorsavio.lib.view.RadioOptionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.DebugLog;

import res.ViewIds;
import res.LayoutIds;

public class TabGroupMultiFragment extends BasicFragment implements IMulti {
    private static final String TAG = "TabGroupMultiFragment";
    /**
     * One child fragment per tab item, kept in the same order as mTableCell.getItemList(); initUI
     * depends on that order to pair each radio button with its fragment by index.
     */
    protected List<BasicFragment> mFragmentList = new ArrayList<>();
    protected TabGroupMultiCell mTableCell;
    private RadioGroup tabItemView;
    /**
     * Shared by every instance and never reset, so each radio button created in the process gets a
     * different view id; RadioGroup uses these ids to track which button is checked.
     */
    private static int id = 1;

    @Override
    public void clear() {
        for(BasicFragment fragment:mFragmentList) {
            fragment.clear();
        }
    }

    @Override
    public Map<String, String> getDefaultFragmentValue(List<String> errorTitileList) {
        return mFragmentList.get(0).getDefaultFragmentValue(errorTitileList);
    }

    @Override
    public Map<String, String> getFragmentValue(List<String> errorTitileList) {
        return mFragmentList.get(0).getFragmentValue(errorTitileList);
    }

    @Override
    public void getQueryComponent(List<QueryCompleteListener> queryList, List<QueryHeaderFragment> headerFragmentList) {
        // Walks the children recursively: a child that is itself an IMulti adds its own
        // descendants, so nested tab groups contribute their query headers and listeners too.
        for(BasicFragment fragment:mFragmentList) {
            if(fragment instanceof QueryHeaderFragment) {
                headerFragmentList.add((QueryHeaderFragment) fragment);
            }
            if(fragment instanceof QueryCompleteListener) {
                queryList.add((QueryCompleteListener) fragment);
            }
            if(fragment instanceof IMulti) {
                IMulti multi = (IMulti) fragment;
                multi.getQueryComponent(queryList, headerFragmentList);
            }
        }
    }

    /**
     * Must run after onCreateView has filled mFragmentList and after tabItemView has been found,
     * which onActivityCreated ensures.
     */
    public void initUI() {
        int index = 0;
        for(TabItemViewGroupCell itemCell:mTableCell.getItemList()) {
            final RadioOptionButton radioButton = new RadioOptionButton(mContext);
            radioButton.setId(id++);

            BasicFragment fragment = mFragmentList.get(index);
            radioButton.setData(itemCell.isDefault(), itemCell.getCaption());

            // The tag carries the fragment, so the shared listener body can tell which child to
            // show from the button alone.
            radioButton.setTag(fragment);

            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(b) {
                        replaceFragment(ViewIds.fragmentContainer, (Fragment) compoundButton.getTag());
                    }
                }
            });

            // A width of 0 with weight 1.0 gives every tab an equal share of the row, for example
            // a third each when there are three items.
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            tabItemView.addView(radioButton, layoutParams);

            // The default item's fragment is shown at once rather than waiting for a check event,
            // so the container is not empty when the view first appears.
            if(itemCell.isDefault()) {
                replaceFragment(ViewIds.fragmentContainer, fragment);
            }
            index++;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tabItemView = (RadioGroup)getView().findViewById(ViewIds.tabGroup);

        // Registration with a QueryMultiFragment parent happens before initUI, that is, before any
        // tab fragment is first placed in the container.
        if(mParent != null && mParent instanceof QueryMultiFragment) {
            ((QueryMultiFragment) mParent).registerQuery();
        }

        initUI();
    }

    @Override
    public boolean onActivityResultAction(int requestCode, int resultCode, Intent data) {
        for(BasicFragment fragment:mFragmentList) {
            boolean submit = fragment.onActivityResultAction(requestCode, resultCode, data);
            if(submit) return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.log(TAG, "TabGroupMultiFragment onCreateView");
        super.onCreateView(inflater, container, savedInstanceState);
        // Clearing first keeps a re-created view from appending a second set of children after the
        // first.
        mFragmentList.clear();
        for(TabItemViewGroupCell itemcCell:mTableCell.getItemList()) {
            AbstractGroupCell cell = itemcCell.getCell(); // 通过TabItemViewGroupCell 找到  需要展示的ｃｅｌｌ内容
            BasicFragment fragment = ConfigCreator.createFragment(this.mParent, cell.getType(), cell);
            // Each child gets this fragment's menu data, value maps and intent, so every tab reads
            // from the same cell values and extras.
            fragment.setData(null, mMyMenu, cell, mCellValue, mExtraMap, mIntent);
            mFragmentList.add(fragment);
        }

        return inflater.inflate(LayoutIds.tabGroupLayout, null);
    }

   @Override
    public void setData(BasicFragment parent, MyMenuPacelData menuPackData, AbstractGroupCell cell,
            Map<String, String> cellValueMap, Map<String, String> extraMap, Intent intent) {
        super.setData(parent, menuPackData, cell, cellValueMap, extraMap, intent);
        // The cast requires the cell to be a TabGroupMultiCell; any other type throws here.
        mTableCell = (TabGroupMultiCell) cell;
    }

    @Override
    public void submit() {
        // Only the first TableFragment whose group cell is flagged for right-button submit is
        // submitted, and the loop returns straight after it.
        for(BasicFragment fragment:mFragmentList) {
            if(fragment instanceof TableFragment) {
                TableFragment tableFragment = (TableFragment)fragment;
                TableViewGroupCell groupCell = (TableViewGroupCell)tableFragment.getGroupCell();
                if(groupCell.isUseRightBtnToSubmit()) {
                    ((TableFragment) fragment).submit();
                    return;
                }
            }
        }
    }
}
