/*
 * Binds a SmartRefreshLayout to a PagingListViewModel so a list can page. enablePageMode switches
 * on pull-to-refresh and load-more, and installs a classic header. It routes a pull-down to the
 * first page and a load-more gesture to the next page. When the view model runs the next-page
 * callback, the footer stops loading and the activity, if present, shows an error alert.
 */
package app.decoration

import android.content.Context
import com.lorsavio.lib.base.activity.BaseStatusActivity
import com.lorsavio.lib.base.mvvm.viewmodel.PagingListViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader

object PageRefreshHelper {
    /**
     * 绑定一个[SmartRefreshLayout]进行分页加载
     */
    fun <T : PagingListViewModel> enablePageMode(
        activity: BaseStatusActivity?,
        refreshLayout: SmartRefreshLayout,
        viewModel: T
    ) {
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setEnableRefresh(true)
        initRefreshHeader(activity, refreshLayout)
        refreshLayout.setOnRefreshListener {
            onRefreshFirst(viewModel, it)
        }
        refreshLayout.setOnLoadMoreListener {
            onLoadNextPage(viewModel, activity, it)
        }
    }

    /**
     * 初始化刷新头
     */
    @JvmOverloads
    fun initRefreshHeader(
        context: Context?,
        layout: SmartRefreshLayout?,
        triggerRate: Float = 0.5f
    ) {
        // With a null context or layout the header is not set up, but enablePageMode still
        // attaches both listeners.
        context ?: return
        layout ?: return
        layout.setHeaderTriggerRate(triggerRate)
        // Load-more stays off while the list content does not fill the screen.
        layout.setEnableLoadMoreWhenContentNotFull(false)
        layout.setRefreshHeader(ClassicsHeader(context))
    }

    private fun onRefreshFirst(
        viewModel: PagingListViewModel,
        refreshLayout: RefreshLayout
    ) {
        viewModel.refreshFirstPage()
    }

    private fun onLoadNextPage(
        viewModel: PagingListViewModel,
        activity: BaseStatusActivity?,
        refreshLayout: RefreshLayout
    ) {
        // The load-more footer is stopped only inside this callback, so it keeps loading until the
        // view model calls it.
        viewModel.refreshNextPage {
            finishLoadMoreAndAlert(refreshLayout, activity)
        }
    }

    private fun finishLoadMoreAndAlert(refreshLayout: RefreshLayout, activity: BaseStatusActivity?) {
        refreshLayout.finishLoadMore()
        activity?.alertError("无更多数据")
    }
}
