/*
 * Shows the product tree of the store's distributor, lets the user filter it by text, and returns
 * one picked node to the host activity. The result carries the node's id, name, code, price fields
 * and unit rate. initUI must run before the adapter is built, because bindListView needs
 * mTreeView. The search watcher uses mTreeViewAdapter, which is assigned right after initUI and
 * before any text can be entered.
 */
package com.lorsavio.legwork.project.kwjy.fragment;

import adapter.TreeNodeAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.KwjyProductInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.tree.Node;

import java.util.List;

import app.info.CommonTools;

public class KwjySelectProductFragment extends Fragment implements TreeNodeAdapter.OnTreeNodeClickListener {


    private BaseStatusActivity mActivity;

    private ListView mTreeView;
    private TreeNodeAdapter mTreeViewAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tree_data_select, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = (BaseStatusActivity) getActivity();
        initUI();

        List<Node> treeDatas = KwjyProductInfo.fetchTreeDatas(mActivity);
        mTreeViewAdapter = new TreeNodeAdapter(mActivity);
        // 添加树的监听器
        mTreeViewAdapter.setOnTreeNodeClickListener(this);
        mTreeViewAdapter.bindListView(mActivity, mTreeView, treeDatas, 0, true, false, null);
        // An empty tree is still bound to the list; the user additionally sees an alert.
        if (treeDatas.isEmpty())
            CommonTools.alertError(mActivity,"门店所属经销商无产品数据！");
    }

    private void initUI() {
        View root = getView();
        ImageView iv_back = (ImageView) root.findViewById(R.id.btn_back);
        TextView title = (TextView) root.findViewById(R.id.title);
        EditText panel_search = (EditText) root.findViewById(R.id.panel_search);
        mTreeView = (ListView) root.findViewById(R.id.panel_listview);
        ImageView iv_new = (ImageView) root.findViewById(R.id.btn_temp);

        title.setText("数据选择");
        iv_new.setVisibility(View.INVISIBLE);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.back();
            }
        });

        panel_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable is treated as an empty filter.
                mTreeViewAdapter.refreshData(s == null ? "" : s.toString());
            }
        });
    }

    @Override
    public boolean onMultiSelect(Node n, int mutiChoiceLevel, boolean checked) {
        return false;
    }

    @Override
    public void onSingleSelect(Node n, int singleChoiceLevel) {
        Intent intent=new Intent();
        intent.putExtra("RESULT_ID_COMMON", n.id);
        intent.putExtra("RESULT_NAME_COMMON", n.name);
        // Every selectable node must carry a KwjyProductInfo. Any other object throws
        // ClassCastException, and a null object throws NullPointerException at getCode.
        KwjyProductInfo productInfo = (KwjyProductInfo) n.obj ;
        intent.putExtra("code",productInfo.getCode());
        intent.putExtra("Wine_cater_agency_price",productInfo.getWine_cater_agency_price());
        intent.putExtra("Wine_cater_mobile_price",productInfo.getWine_cater_mobile_price());
        intent.putExtra("Wine_curr_mobile_price",productInfo.getWine_curr_mobile_price());
        intent.putExtra("Wine_curr_agency_price",productInfo.getWine_curr_agency_price());
        intent.putExtra("Wine_unit_rat",productInfo.getWine_unit_rat());
        // Remark 1 marks a product result, as opposed to the gift picker's 2.
        intent.putExtra("RESULT_REMARK_COMMON",1);
        // The result is stored on the host before back(). The back button calls back() without
        // setting one.
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.back();


    }
}
