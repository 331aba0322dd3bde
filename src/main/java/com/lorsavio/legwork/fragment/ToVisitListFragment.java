package com.lorsavio.legwork.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.activity.VisitPlanNewMainActivity;
import com.lorsavio.legwork.adapter.VisitingListAdapter;
import com.lorsavio.lib.base.domain.VisitItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 拜访计划待拜访列表. refreshData may come before the view exists; the list is kept and shown
 * once it does.
 */
public class ToVisitListFragment extends Fragment {

    private final List<VisitItemInfo> dataInfos = new ArrayList<VisitItemInfo>();
    private VisitingListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new VisitingListAdapter((VisitPlanNewMainActivity) getActivity(), dataInfos);
        listView.setAdapter(adapter);
        return listView;
    }

    public void refreshData(List<VisitItemInfo> list) {
        // A copy, since the activity clears and refills its own list on every refresh.
        dataInfos.clear();
        dataInfos.addAll(list);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
