/*
 * Shows one list of approval items for the type chosen by the host Activity, with data from a
 * TypedListViewModel. onActivityCreated builds the list and its row adapter and then subscribes to
 * the view model. onResume asks for the first page again on every resume. New list data goes
 * through updateList, which swaps the rows, switches between the list and the empty view, and ends
 * any refresh or load-more indicator. Each row turns one JSONObject into text and a status tag and
 * opens the detail screen on tap.
 */
package com.lorsavio.workflow.approve.view

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.approval.TypedListViewModel
import app.binding.FormBinding
import app.binding.RefreshListBinding
import com.alibaba.fastjson.JSONObject
import com.lorsavio.lib.base.mvvm.view.BaseMvvmFragment
import com.lorsavio.workflow.R
import com.zhy.adapter.recyclerview.ViewBindingAdapter
import app.decoration.PageRefreshHelper
import ui.click.hide
import ui.click.lastClickTime
import ui.click.show

/**
 * 审批管理， 审批列表
 */
class ApproveListFragment : BaseMvvmFragment<TypedListViewModel, RefreshListBinding>() {
    /**
     * Which of the four lists this page shows; the host sets 1 to 4. It is also sent to the detail
     * screen, and type 4 changes how "Rejected" and "Approved" rows look.
     */
    var type: Int = 1

    /**
     * The colours are resolved from basicActivity on first use, which is while rows are bound, so
     * the fragment is attached by then.
     */
    private val pendingTagColor: Int by lazy { basicActivity.resources.getColor(R.color.blue_10328f) }
    private val approvedTagColor: Int by lazy { basicActivity.resources.getColor(R.color.green_revot) }
    private val rejectedTagColor: Int by lazy { basicActivity.resources.getColor(R.color.red_f80909) }


    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RefreshListBinding {
        return RefreshListBinding.inflate(inflater, container, false)
    }

    /**
     * type is copied at this moment, so a later change to the fragment's type does not reach the
     * view model.
     */
    override fun initViewModel(): TypedListViewModel {
        val viewModel = ViewModelProvider(this).get(TypedListViewModel::class.java)
        viewModel.type = type
        return viewModel
    }

    /**
     * Assigned in initUI; updateList uses it, which is why observeViewModel runs only after
     * initUI.
     */
    private lateinit var adapter: ViewBindingAdapter<JSONObject, FormBinding>

    /**
     * A null or empty list shows emptyView in place of the rows. Either way any active
     * pull-refresh or load-more is ended, so the spinner never stays after data arrives.
     */
    private fun updateList(data: List<JSONObject>?) {
        adapter.refreshData(data)
        if (data.isNullOrEmpty()) {
            binding.recyclerView.hide()
            binding.emptyView.show()
        } else {
            binding.recyclerView.show()
            binding.emptyView.hide()
        }
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.finishRefresh()
        }
        if (binding.refreshLayout.isLoading) {
            binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Ends whichever of the pull-refresh or load-more indicators is active without touching the
     * rows, for loads that finish without a new list.
     */
    private fun onFinishRefresh(data: Int?) {
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.finishRefresh()
        }
        if (binding.refreshLayout.isLoading) {
            binding.refreshLayout.finishLoadMore()
        }
    }

    private fun initUI() {
        val layoutManager =
            LinearLayoutManager(basicActivity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        val dividerItemDecoration =
            DividerItemDecoration(
                basicActivity,
                DividerItemDecoration.VERTICAL
            )
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.shape_divider))
        binding.recyclerView.addItemDecoration(dividerItemDecoration)

        PageRefreshHelper.enablePageMode(
            basicActivity,
            binding.refreshLayout,
            viewModel
        )
        adapter = object : ViewBindingAdapter<JSONObject, FormBinding>(){
            override fun convertView(viewBindingItem: FormBinding, item: JSONObject, position: Int) {
                val id = item.getString("id")
                val title = item.getString("title")
                val status = item.getString("status")
                val processInstanceId = item.getString("processInstanceId")
                // Line breaks written as "<br/>" become real ones, so "a<br/>b" shows on two
                // lines; a missing description becomes an empty string.
                val description = item.getString("description")?.replace("<br/>", "\n") ?: ""
                val promoteName = item.getString("promoterName")
                val bizType = item.getString("bizType")
                val bizId = item.getString("bizId")
                val startTime = item.getString("startTime")
                // Row views are recycled, so views that one bind may change are reset here and in
                // every status branch; otherwise an old row's state would show through.
                viewBindingItem.contentView2.hide()
                viewBindingItem.contentView3.hide()
                viewBindingItem.captionText.setText(title)
                viewBindingItem.titleText.setText(description)
                viewBindingItem.valueText.setText("$promoteName" + "提交")
                viewBindingItem.photo.setCircularImage(true)
                viewBindingItem.photo.setPortraitText(promoteName, position)
                viewBindingItem.photo.showImage(null)
                viewBindingItem.statusText.setText(startTime)
                // 未知状态时显示副标题
                var handled = false
                when (status) {
                    "Running" -> {
                        handled = true
                        viewBindingItem.statusView.show()
                        viewBindingItem.statusView2.hide()
                        viewBindingItem.statusView.setText("审批中")
                        viewBindingItem.statusView.setBackgroundResource(R.drawable.common_tag1_selector)
                        viewBindingItem.statusView.setTextColor(pendingTagColor)
                    }
                    "Finished" -> {
                        handled = true
                        viewBindingItem.statusView.show()
                        viewBindingItem.statusView2.hide()
                        viewBindingItem.statusView.setText("已通过")
                        viewBindingItem.statusView.setBackgroundResource(R.drawable.common_tag2_selector)
                        viewBindingItem.statusView.setTextColor(approvedTagColor)
                    }
                    "Rejected" -> {
                        handled = true
                        // On type 4 a rejected item shows its sub_title, as an unknown status
                        // does, in place of the red tag.
                        if (type == 4) {
                            val subTitle = item.getString("sub_title")
                            viewBindingItem.statusView.hide()
                            viewBindingItem.statusView2.show()
                            viewBindingItem.statusView2.setText(subTitle)
                        } else {
                            viewBindingItem.statusView.show()
                            viewBindingItem.statusView2.hide()
                            viewBindingItem.statusView.setText("已拒绝")
                            viewBindingItem.statusView.setBackgroundResource(R.drawable.common_tag3_selector)
                            viewBindingItem.statusView.setTextColor(rejectedTagColor)
                        }
                    }
                    "Canceled" -> {
                        handled = true
                        viewBindingItem.statusView.show()
                        viewBindingItem.statusView2.hide()
                        viewBindingItem.statusView.setText("已撤销")
                        viewBindingItem.statusView.setBackgroundResource(R.drawable.common_tag3_selector)
                        viewBindingItem.statusView.setTextColor(rejectedTagColor)
                    }
                    "Failure" -> {
                        handled = true
                        viewBindingItem.statusView.show()
                        viewBindingItem.statusView2.hide()
                        viewBindingItem.statusView.setText("未通过")
                        viewBindingItem.statusView.setBackgroundResource(R.drawable.common_tag3_selector)
                        viewBindingItem.statusView.setTextColor(rejectedTagColor)
                    }
                    "Approved" ->  {
                        handled = true
                        // Same rule as "Rejected": type 4 shows sub_title, and other types show
                        // the green tag.
                        if (type == 4) {
                            val subTitle = item.getString("sub_title")
                            viewBindingItem.statusView.hide()
                            viewBindingItem.statusView2.show()
                            viewBindingItem.statusView2.setText(subTitle)
                        } else {
                            viewBindingItem.statusView.show()
                            viewBindingItem.statusView2.hide()
                            viewBindingItem.statusView.setText("已同意")
                            viewBindingItem.statusView.setBackgroundResource(R.drawable.common_tag2_selector)
                            viewBindingItem.statusView.setTextColor(approvedTagColor)
                        }
                    }
                }
                if (!handled) {
                    val subTitle = item.getString("sub_title")
                    viewBindingItem.statusView.hide()
                    viewBindingItem.statusView2.show()
                    viewBindingItem.statusView2.setText(subTitle)
                }

                val layout = viewBindingItem.root
                // 800ms 内的重复点击忽略
                layout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val curTime = SystemClock.elapsedRealtime()
                        val lstClickTime = layout.lastClickTime
                        // The window is measured from the last accepted tap, because lastClickTime
                        // is only updated below. A tap at 10,000 ms opens the detail screen, one
                        // at 10,500 is dropped (500 ≤ 800), and one at 10,900 opens it again. A
                        // Checkable root is never throttled.
                        if (curTime - lstClickTime <= 800 && layout !is Checkable) {
                            return
                        }
                        layout.lastClickTime = curTime
                        // Uses the values captured when this row was bound, together with this
                        // page's type.
                        ApproveDetailActivity.gotoAction(
                            basicActivity, null,
                            bizType, id, processInstanceId, bizId, type
                        )
                    }
                })
            }

            override fun createItemViewBinding(parent: ViewGroup): FormBinding {
                return FormBinding.inflate(layoutInflater, parent, false)
            }
        }
        binding.recyclerView.adapter = adapter
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so updates stop when the fragment's view is destroyed. The
        // cast assumes every element of the list is a JSONObject.
        viewModel.dataListLiveData.observe(viewLifecycleOwner, {
            @Suppress("UNCHECKED_CAST")
            updateList(it as List<JSONObject>?)
        })
        viewModel.finishRefreshLivaData.observe(viewLifecycleOwner, {
            onFinishRefresh(it)
        })
    }

    /**
     * initUI must come first, because the observers call updateList, which needs the adapter and
     * the refresh layout set up.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initUI()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is reloaded when the user comes back from the detail
        // screen.
        viewModel.refreshFirstPage()
    }

    companion object

}
