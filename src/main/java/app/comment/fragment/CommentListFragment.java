/*
 * Fragment that shows one of the owning comment activity's lists, with pull-to-refresh and
 * load-more. setData must set the list type before the activity is created. onActivityCreated then
 * takes the matching list from the activity and builds the adapter over it. Refresh and paging are
 * both delegated to the activity, which runs a callback to stop the spinner. When the fragment is
 * shown again, it re-notifies the adapter.
 */
package app.comment.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import adapter3.CommentAdapter;
import app.info.CommonTools;
import com.lorsavio.lib.comment.activity.CommentActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import resources.DrawableRes2;
import resources.MiscRes;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CommentListFragment extends Fragment {

    private CommentActivity activity;
    private CommentAdapter adapter;


    /**
     * Passed to the adapter unchanged when it is built.
     */
    private boolean attention;
    /**
     * 1 selects the activity's data list, 2 selects the attention list, and any other value,
     * including the default 0, selects the call-me list.
     */
    private int type;
    private List dataList;


    private void initUI() {
        View view = getView();
        // Without a view, the screen cannot be built, so the user is alerted and the host activity
        // is closed.
        if(view == null) {
            CommonTools.alertError(activity, "界面加载异常！");
            activity.finish();
            return;
        }
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout)view.findViewById(DrawableRes2.refreshLayout);
        ImageView ivNoData = (ImageView)view.findViewById(DrawableRes2.ivNoData);
        ListView listView = (ListView)view.findViewById(DrawableRes2.listView);

        listView.setEmptyView(ivNoData);

        // Load-more is not offered while the list is too short to fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        refreshLayout.setRefreshHeader(new com.scwang.smartrefresh.layout.header.BezierRadarHeader(this.activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new com.scwang.smartrefresh.layout.footer.BallPulseFooter(this.activity).setSpinnerStyle(SpinnerStyle.Scale));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayoutRef) {
                // The refresh spinner stays until the activity runs this callback after reloading.
                activity.initData(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayoutRef.finishRefresh();
                    }
                });
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout loadMoreLayout) {
                // The activity decides whether more pages exist; if so, it fetches the next batch
                // and runs the callback to stop the footer spinner.
                if(activity.isLoadMore()) {
                    activity.getCommentByNum(new Runnable() {
                        @Override
                        public void run() {
                            loadMoreLayout.finishLoadMore();
                        }
                    });
                } else {
                    // When no more pages exist, the user is alerted and the footer is stopped at
                    // once, so it does not stay loading.
                    CommonTools.alertError(activity,"无更多数据！");
                    loadMoreLayout.finishLoadMore();
                }
            }
        });

        // The adapter is built over the list chosen in onActivityCreated, so later changes to that
        // list show after notifyDataSetChanged.
        this.adapter = new CommentAdapter(this.activity, this.dataList, this.attention);

        listView.setAdapter(this.adapter);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.activity = (CommentActivity)getActivity();

        // Reads type, which setData must have set before this point; otherwise, the call-me list
        // is used.
        if(type == 1) this.dataList = activity.getDataList();
        else if(type  == 2) this.dataList = activity.getAttentionList();
        else this.dataList = activity.getCallmeList();

        initUI();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates with no parent, so the layout root's own layout parameters are not applied
        // against a container.
        return inflater.inflate(MiscRes.fragmentCommentList,null);
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-displays the list when the fragment is shown again, which picks up changes made to it
        // while hidden.
        if(!hidden) {
            refresh();
        }
    }

    public void refresh() {
        // Before onActivityCreated, the adapter is null and this does nothing.
        if(this.adapter != null) this.adapter.notifyDataSetChanged();
    }


    /**
     * Only type and attention are kept; they take effect only if this is called before
     * onActivityCreated.
     */
    public void setData(String title, String addr, int type, boolean attention) {
        this.type = type;
        this.attention = attention;
    }
}
