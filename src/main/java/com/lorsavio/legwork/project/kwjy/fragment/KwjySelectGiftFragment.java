/*
 * Lists gift items, or reward items when isGift is false, and filters them as the user types. The
 * picked item is returned to the host activity as a result Intent. onActivityCreated loads the
 * list through KwjyGiftInfo, and initUI binds the adapter to that same list. Filtering then
 * replaces the list's contents in place. setGift has to be called before onActivityCreated,
 * because loading, filtering and the result code all read isGift.
 */
package com.lorsavio.legwork.project.kwjy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.KwjyGiftInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;

import java.util.ArrayList;
import java.util.List;

public class KwjySelectGiftFragment extends Fragment {
    private BaseStatusActivity mActivity;

    /**
     * This initial list is replaced in onActivityCreated. The adapter later receives the fetched
     * list, and row clicks index into it.
     */
    private List<KwjyGiftInfo> mDataList=new ArrayList<>();
    private BaseHelperAdapter mAdapter;
    private ListView mLv;
    private boolean isGift = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_list_datequery, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = (BaseStatusActivity) getActivity();
        // Fetched before initUI, so the adapter is built on the loaded list and not on the empty
        // placeholder.
        mDataList = KwjyGiftInfo.fetchDatas(mActivity,isGift);
        initUI();
    }

    private void initUI() {
        View view = getView();
        ImageView back = (ImageView) view.findViewById(R.id.btn_back);
        TextView tvtitle = (TextView) view.findViewById(R.id.title);
        LinearLayout panel_search = (LinearLayout) view.findViewById(R.id.panel_search);
        EditText panel_namefilter = (EditText) view.findViewById(R.id.panel_namefilter);
        mLv = (ListView) view.findViewById(R.id.panel_listview);

        tvtitle.setText("数据选择");
        panel_search.setVisibility(View.GONE);
        panel_namefilter.setVisibility(View.VISIBLE);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.back();
            }
        });

        panel_namefilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing and refilling keeps the same list object that was handed to the
                // adapter, instead of assigning a new one.
                mDataList.clear();
                // The trimmed text is matched against the same gift or reward set that was loaded
                // at start.
                List<KwjyGiftInfo> filterList= KwjyGiftInfo.filterDatas(mActivity,editable.toString().trim(), isGift);
                mDataList.addAll(filterList);
                mAdapter.notifyDataSetChanged();

            }
        });
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i lines up with mDataList, because the adapter renders that same list.
                KwjyGiftInfo info = mDataList.get(i);
                Intent intent = new Intent();
                intent.putExtra("RESULT_ID_COMMON", info.getId());
                intent.putExtra("RESULT_NAME_COMMON", info.getName());
                // The gift picker sends 2 here, while the product picker sends 1, so the two kinds
                // of result carry different remark values.
                intent.putExtra("RESULT_REMARK_COMMON",2);
                intent.putExtra("price",info.getPrice());
                // The code extra labels the result as a gift or a reward item, following isGift.
                if (isGift) {
                    intent.putExtra("code","非酒类赠品");
                } else {
                    intent.putExtra("code","非酒类奖励品");
                }
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.back();
            }
        });

       // Assigned after the text watcher is registered, which is fine because afterTextChanged
       // fires only on later user input.
       mAdapter = new BaseHelperAdapter(mActivity, R.layout.adapter_common_item, mDataList) {
           @Override
           protected void convert(BaseAdapterHelper helper, Object item) {
               convert(helper, (KwjyGiftInfo) item);
           }

           protected void convert (BaseAdapterHelper helper, KwjyGiftInfo kwjyGiftInfo) {
               // Each row shows only the item name and an arrow, with the remark text hidden.
               helper.setVisible(R.id.content_title_remark,false);
               helper.setVisible(R.id.item_arrow,true);
               helper.setText(R.id.content_title,kwjyGiftInfo.getName());
           }
       };
        mLv.setAdapter(mAdapter);
    }

    public void setGift(boolean gift) {
        isGift = gift;
    }
}
