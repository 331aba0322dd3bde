/*
 * Shows an approval list chosen by an int type passed in the launching intent, with search,
 * pull-to-refresh, paged loading and a swipe action that asks before cancelling an item. The type
 * is read in onCreate and copied into ApprovalViewModel by initViewModel. UI events call
 * filterData, refresh, loadNextPage or cancelData on that view model. Results come back through
 * dataListLiveData, which refills ApproveAdapter and ends the refresh indicators, and through
 * statusLiveData, whose value 1 closes the swipe menu. Tapping a row opens
 * ApproveDetailCustomActivity with a detail code chosen from the item.
 */
package com.lorsavio.workflow.activity.approvelist.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.DebouncedClickListener
import com.lorsavio.lib.base.mvvm.view.BaseMvvmActivity
import com.lorsavio.workflow.activity.ApproveDetailCustomActivity
import com.yanzhenjie.recyclerview.swipe.SwipeMenu
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge
import com.zhy.adapter.recyclerview.ViewBindingAdapter
import app.binding.SearchListBinding
import app.binding.SummaryBinding
import app.info.CommonTools
import com.scwang.smartrefresh.layout.api.RefreshLayout
import app.workflow.WorkflowItem as ApprovalItem
import app.decoration.PageRefreshHelper
import app.form.ConfirmDialogListener
import approval.ApprovalViewModel

class ApproveListCustomActivity : BaseMvvmActivity<ApprovalViewModel>() {

    /**
     * List kind from EXTRA_TYPE. Values 0 to 3 each set a title in initUI, and 0 also decides the
     * status sent to the detail screen.
     */
    var type = 0
    private lateinit var binding: SearchListBinding
    private lateinit var adapter: ApproveAdapter

    /**
     * Swipe menu creator callback. It only empties the right menu's items, so no right-side item
     * is built, and the left menu is left as it comes.
     */
    private fun clearSwipeMenuItems(
        leftMenu: SwipeMenu,
        rightMenu: SwipeMenu,
        position: Int
    ) {
        rightMenu.menuItems.clear()
    }


    /**
     * Shows a confirmation dialog and cancels the item at position only when the user confirms.
     */
    private fun confirmCancel(
        activity: ApproveListCustomActivity,
        bridge: SwipeMenuBridge,
        position: Int
    ) {
        CommonTools.showMultiAlertDialog(activity, null, "确认撤销") {
            cancelApproval(activity, position)
        }
    }

    private fun cancelApproval(activity: ApproveListCustomActivity, position: Int) {
        // The adapter row at position is cast to ApprovalItem and sent, together with its
        // position, to cancelData.
        val data = activity.adapter.getItem(position) as ApprovalItem
        (activity.viewModel as ApprovalViewModel).cancelData(position, data)
    }

    private fun initUI() {
        // A type outside 0 to 3 leaves the top bar title unset.
        when (type) {
            0 -> binding.topBar.setTitle("待办")
            1 -> binding.topBar.setTitle("已办")
            2 -> binding.topBar.setTitle("抄送给我")
            3 -> binding.topBar.setTitle("我的发起")
        }

        binding.searchView.setHint("搜索")
        // Only the left button does anything; it leaves the screen through back().
        binding.topBar.setTopBarClickListener(object : ConfirmDialogListener {
            override fun leftBtnClick() {
                back()
            }


            override fun rightBtnClick() {

            }

        })
        // Each submitted query goes to filterData, and the view model does the filtering.
        binding.searchView.setOnSearchListener {

            searchList(this, it)
        }

        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableRefresh(true)
        PageRefreshHelper.initRefreshHeader(this, binding.refreshLayout)
        // Load-more stays off while the rows do not fill the screen, so a short first page does
        // not trigger loadNextPage straight away.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        binding.refreshLayout.setOnRefreshListener {
            onRefreshRequested(this, it)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            onLoadMoreRequested(this, it)
        }

        binding.list.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        binding.list.addItemDecoration(
            DividerItemDecoration(
                this, RecyclerView.VERTICAL
            )
        )
        binding.list.setSwipeMenuCreator { leftMenu, rightMenu, position ->

            clearSwipeMenuItems(leftMenu, rightMenu, position)
        }
        binding.list.setSwipeMenuItemClickListener { bridge, position ->

            confirmCancel(this, bridge, position)
        }
        // The adapter field is assigned here and is read later by cancelApproval and onDataLoaded,
        // so initUI must run before initObserver delivers any list.
        adapter = ApproveAdapter()
        binding.list.setAdapter(adapter)

    }

    private fun onDataLoaded(activity: ApproveListCustomActivity, list: List<ApprovalItem>) {
        activity.adapter.refreshData(list)
        // The empty-state icon is shown only when the refreshed adapter holds no rows.
        if (activity.adapter.isEmpty) {
            activity.binding.icon.visibility = View.VISIBLE
        } else {
            activity.binding.icon.visibility = View.GONE
        }
        // Whichever indicator is still running is ended here, because onRefreshRequested and
        // onLoadMoreRequested leave it running when the view model accepts the request.
        if (activity.binding.refreshLayout.isRefreshing()) {
            activity.binding.refreshLayout.finishRefresh()
        }
        if (activity.binding.refreshLayout.isLoading()) {
            activity.binding.refreshLayout.finishLoadMore()
        }
    }

    private fun closeMenuOnStatus(activity: ApproveListCustomActivity, status: Int?) {
        // Only status 1 closes the open swipe menu; null or any other value leaves it as it is.
        if (status != null && status == 1) {
            activity.binding.list.smoothCloseMenu()
        }
    }

    private fun searchList(activity: ApproveListCustomActivity, it: String) {
        (activity.viewModel as ApprovalViewModel).filterData(it)
    }

    private fun onRefreshRequested(activity: ApproveListCustomActivity, it: RefreshLayout) {
        // If refresh returns false, the spinner is stopped here at once. If it returns true, the
        // spinner keeps running until onDataLoaded ends it when a list arrives.
        if (!(activity.viewModel as ApprovalViewModel).refresh()) {
            it.finishRefresh()
        }
    }

    private fun onLoadMoreRequested(activity: ApproveListCustomActivity, it: RefreshLayout) {
        // Same rule as refresh: a false return from loadNextPage stops the footer indicator
        // immediately.
        if (!(activity.viewModel as ApprovalViewModel).loadNextPage()) {
            it.finishLoadMore()
        }
    }

    /**
     * Both observers are bound to this activity's lifecycle, so LiveData delivers updates only
     * while it is at least started.
     */
    fun initObserver() {
        (this.viewModel as ApprovalViewModel).dataListLiveData.observe(this)
        {
            onDataLoaded(this, it as List<ApprovalItem>)
        }
        (this.viewModel as ApprovalViewModel).statusLiveData.observe(this)
        {
            closeMenuOnStatus(this, it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so that initViewModel sees the passed type if it is called
        // during the base setup. A missing extra gives 0.
        type = intent.getIntExtra("EXTRA_TYPE", 0)
        super.onCreate(savedInstanceState)
        binding = SearchListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initUI()
        initObserver()


    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list reloads when the screen first shows and again on each
        // return to it, such as coming back from the detail screen.
        showWaitDialog("加载界面中...")
        this.viewModel.refresh()
    }

    override fun initViewModel(): ApprovalViewModel {
        // ViewModelProvider returns the same ApprovalViewModel for this activity across
        // configuration changes, and type is copied into it on every call.
        return ViewModelProvider(this).get(ApprovalViewModel::class.java).also {
            it.type = type
        }
    }

    companion object {

        @JvmStatic
        fun gotoAction(activity: Activity?, type: Int) {
            // With a null activity, nothing is started.
            if (activity == null) return
            val intent = Intent(activity, ApproveListCustomActivity::class.java)
            intent.putExtra("EXTRA_TYPE", type)
            activity?.startActivity(intent)
        }
    }

    inner class ApproveAdapter :
        ViewBindingAdapter<ApprovalItem, SummaryBinding>() {


        override fun createItemViewBinding(
            parent: ViewGroup,
        ): SummaryBinding {
            // Inner class, so it can use the activity's layoutInflater.
            return SummaryBinding.inflate(
                layoutInflater, parent, false
            )

        }

        override fun convertView(
            binding: SummaryBinding,
            item: ApprovalItem?,
            position: Int
        ) {
            val bizGuid = item?.biz_guid
            val code = item?.code
            val applyName = item?.promoter_name
            val status = item?.status
            val dataTime = item?.data_time ?: ""
            // data_time is split on single spaces. "x y" gives subtitle "x" and footer "y". "x y
            // z" drops "z". A null item or value yields one empty part, so both fields are
            // cleared.
            val list = dataTime.split(" ")
            binding.photo.setCircularImage(true)
            // The portrait text comes from the promoter name, and showImage(null) passes no image.
            binding.photo.setPortraitText(applyName, "11111111111")
            binding.photo.showImage(null)
            binding.labelText.text = applyName
            binding.titleText.text = item?.approval_desc
            // With fewer than two space-separated parts, subtitle and footer are cleared.
            if (list.size >= 2) {
                binding.subtitleText.text = list[0]
                binding.footerText.text = list[1]
            } else {
                binding.subtitleText.text = ""
                binding.footerText.text = ""
            }
            // A status not listed here clears valueText.
            when (status) {
                "Running" -> {

                    binding.valueText.text = "审批中"


                }

                "Finished" -> {

                    binding.valueText.text = "审批通过"
                }

                "Canceled" -> {

                    binding.valueText.text = "撤回"

                }

                "Failed" -> {

                    binding.valueText.text = "审批未通过"
                }

                else -> binding.valueText.text = ""
            }
            // A new listener is created on each bind, so a click always uses this row's code and
            // biz_guid.
            binding.root.setOnClickListener(
                ItemClickListener(
                    code,
                    this@ApproveListCustomActivity,
                    bizGuid
                )
            )


        }

        // 点击监听
        inner class ItemClickListener(
            private val code: String?,
            private val activity: ApproveListCustomActivity,
            private val bizGuid: String?
        ) : DebouncedClickListener() {

            override fun onNoDoubleClick(view: View) {


                // Only the exact code "leave_apply_detail" selects the leave detail request; any
                // other code, including null, selects the cost one.
                val httpCode = if ("leave_apply_detail" == code) {
                    "DLJY_LEAVE_APPLY_DETAIL"
                } else {
                    "DLJY_COST_APPLY_DETAIL"
                }
                // 1 only when opened from the to-do list (type 0)
                var status = 0
                if (activity.type == 0) {
                    status = 1
                }
                // bizGuid is null here when the item or its biz_guid is null.
                ApproveDetailCustomActivity.gotoAction(activity, status, httpCode, bizGuid)

            }
        }
    }
}
