/*
 * Shows one approval process in detail, combining a form view chosen by type, a header bound to
 * the view model and a timeline of process steps. Launcher.gotoAction packs the extras. onCreate
 * reads them, builds the UI and observes header LiveData, then starts a coroutine that loads the
 * form and the process status. The status JSON picks the header icon, fills the timeline and can
 * hide the action buttons. Button clicks are debounced and open a confirmation dialog whose
 * Runnable calls ApproveManager with either the task item id (content) or the process id.
 */
package com.lorsavio.workflow.approve.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.approval.ApproveViewModel
import app.binding.DetailBinding
import app.binding.IconTextBinding
import app.binding.NoticeDetailBinding
import app.decoration.GridSpacingDecoration
import app.form.ConfirmDialogListener
import app.info.CommonTools
import app.res.R
import app.util.JsonUtil
import approve.ApproveManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.lorsavio.lib.base.mvvm.view.BaseMvvmActivity
import com.zhy.adapter.recyclerview.ViewBindingAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.click.lastClickTime
import ui.click.hide
import ui.click.show
import ui.click.showOrHide

/**
 * The fields read from the launch Intent (type, content, processId, mode, resultData) are set in
 * onCreate before any UI is built, and the click listeners and confirm tasks read them from the
 * activity at click or run time.
 */
class ApproveDetailActivity : BaseMvvmActivity<ApproveViewModel>() {

    companion object Launcher {
        /**
         * Every extra key written here must match the key onCreate reads. The process id travels
         * under "param", not an EXTRA_ key. A null activity makes the call a no-op, so no screen
         * opens.
         */
        fun gotoAction(
            activity: Activity?,
            title: String?,
            type: String?,
            content: String?,
            processId: String?,
            data: String?,
            mode: Int,
            resultData: Boolean = false
        ) {
            if (activity == null) return
            val intent = Intent(activity, ApproveDetailActivity::class.java)
            intent.putExtra("EXTRA_TITLE", title)
            intent.putExtra("EXTRA_TYPE", type)
            intent.putExtra("EXTRA_CONTENT", content)
            intent.putExtra("param", processId)
            intent.putExtra("EXTRA_DATA", data)
            // Sets the button mode that initUI, refreshStatus and both click listeners branch on;
            // onCreate falls back to 0 when the extra is absent.
            intent.putExtra("EXTRA_VALUE", mode)
            // Only matters together with mode 1: refreshStatus then makes a second request to hide
            // the buttons once the task is no longer running.
            intent.putExtra("RESULT_DATA", resultData)
            activity?.startActivity(intent)
        }
    }

    /**
     * Assigned first in onCreate; every other method touches it, so none of them may run before
     * onCreate.
     */
    private lateinit var binding: NoticeDetailBinding
    /**
     * Set only when ApproveManager recognises the type; if it does not, onCreate returns before
     * initUI, so no later code reads it.
     */
    private lateinit var approveView: ApproveFormView
    /**
     * Created in initUI and filled by refreshStatus, so initUI must run before initData starts the
     * coroutine.
     */
    private lateinit var adapter: ViewBindingAdapter<JSONObject, DetailBinding>


    /**
     * Lazy so the colour resource is resolved on the first row bind, after the activity has
     * resources, and then reused for every later bind.
     */
    private val runningColor by lazy { loadRunningColor() }
    private val rejectedColor by lazy { loadRejectedColor() }
    /**
     * Passed to each person grid's spacing decoration in bindPersonList.
     */
    private val dividerColor by lazy { loadDividerColor() }

    private fun bindTitle(title: String?) {
        binding.titleView.text = title ?: ""
    }

    private fun bindDept(dept: String?) {
        // A null department still renders the label prefix, followed by an empty value.
        binding.countView.text = "所在部门: ${dept ?: ""}"
    }

    private fun bindContent(content: String?) {
        binding.labelView.text = content ?: ""
    }

    private fun loadRejectedColor(): Int {
        return resources.getColor(R.color.rejected)
    }

    private fun loadDividerColor(): Int {
        return resources.getColor(R.color.divider)
    }


    private fun loadRunningColor(): Int {
        return resources.getColor(R.color.running)
    }

    private var type: String? = null
    private var content: String? = null
    private var processId: String? = null
    private var mode: Int = 0
    private var resultData = false


    /**
     * Shows a wait dialog, then on the main dispatcher lets the form load its data, then refreshes
     * the process status and timeline, and closes the dialog only after both have finished.
     */
    private fun initData() {
        showWaitDialog("页面加载中...")
        lifecycleScope.launch(Dispatchers.Main) {
            approveView.initData()
            refreshStatus()
            closeWaitDialog()
        }
    }

    /**
     * Each LiveData feeds one header text view; observing with this activity as owner ties
     * delivery to the activity lifecycle.
     */
    private fun initObserver() {
        (getViewModel() as ApproveViewModel).titleLiveData.observe(this) {
            bindTitle(it)
        }

        (getViewModel() as ApproveViewModel).deptLiveData.observe(this) {
            bindDept(it)
        }

        (getViewModel() as ApproveViewModel).contentLiveData.observe(this) {
            bindContent(it)
        }
    }

    /**
     * Configures the static parts: title, embedded form, remark field, buttons for the current
     * mode, the non-scrolling timeline list and its row adapter.
     */
    private fun initUI() {
        // Falls back to a default title when the caller passed none.
        val title = intent.getStringExtra("EXTRA_TITLE") ?: "详情"
        binding.topBar.setTitle(title)

        // The embedded form is put into detail, read-only state before it is added to the
        // container.
        approveView.setViewDetail(true)
        approveView.setViewReadonly(true)
        binding.containerFrame.addView(approveView)


        binding.remarkView.setLabel("审批意见")
        binding.remarkView.setHint("请填写审批意见")

        // mode 1 shows the agree/reject buttons, mode 3 only the cancel button
        if (mode == 1) {
            binding.btnLayout.show()
            binding.btn.setText("同意")
            binding.valueView.setText("拒绝")
            binding.remarkView.show()
        } else if (mode == 3) {
            binding.btnLayout.show()
            binding.btn2.hide()
            binding.btn.setText("撤销")
        }
        // The timeline never scrolls by itself: canScrollVertically returns false.
        binding.recyclerView.layoutManager = object : LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        binding.topBar.setTopBarClickListener(object : ConfirmDialogListener {
            override fun rightBtnClick() {

            }

            override fun leftBtnClick() {
                // Only the left top-bar button acts, returning from the screen.
                back()
            }
        })



        // Both buttons ignore a second click arriving within 800 ms of the last accepted one.
        binding.btn.setOnClickListener(ApproveClickListener(binding.btn, 800, this))

        binding.btn2.setOnClickListener(RejectClickListener(binding.btn2, 800, this))

        adapter = object : ViewBindingAdapter<JSONObject, DetailBinding>() {
            override fun createItemViewBinding(parent: ViewGroup): DetailBinding {
                return DetailBinding.inflate(layoutInflater, parent, false)
            }

            // Styles one timeline row by its "type" field. Approved and Rejected wrap the single
            // executor name into a one-element list under "name", the key the person grid reads.
            // Pending and CC parse their "personList" string instead. Any type not listed falls to
            // the else branch, which shows "subTitle" as the label and hides the node icon.
            override fun convertView(holder: DetailBinding, item: JSONObject, position: Int) {
                val type = item.getString("type")
                val timeStr = item.getString("timeInfo")
                // The icon is reset to visible on every bind because the else branch hides it and
                // recycled rows keep their view state.
                holder.iconView.show()

                when (type) {
                    "Start" -> {
                        holder.timeView.show()
                        holder.timeView.setText(timeStr)
                        val userName = item.getString("executors")
                        holder.iconView.setImageResource(R.drawable.iconProcess)
                        holder.photo.setCircularImage(true)
                        holder.photo.setPortraitText(userName, position)
                        holder.photo.showImage(null)
                        holder.descriptionText.text = userName
                        holder.labelView.show()
                        holder.labelView.setTextColor(runningColor)
                        holder.labelView.text = "发起申请"
                        holder.approveView.hide()
                        // Start and end rows hide the person grid explicitly, since a recycled
                        // holder may still show one from an earlier row.
                        holder.recyclerView.hide()
                    }
                    "Approved" -> {
                        holder.timeView.show()
                        holder.timeView.setText(timeStr)
                        val opinion = item.getString("opinion")
                        val userName = item.getString("executors")
                        holder.iconView.setImageResource(R.drawable.iconProcess)
                        holder.photo.setCircularImage(false)
                        holder.photo.setImageResource(R.drawable.defaultPhoto)
                        holder.descriptionText.text = "审批"
                        holder.labelView.show()
                        holder.labelView.setTextColor(runningColor)
                        holder.labelView.text = "审批通过"
                        if (!opinion.isNullOrEmpty()) {
                            holder.approveView.show()
                            holder.approveView.text = opinion
                        } else {
                            holder.approveView.hide()
                        }
                        bindPersonList(holder, mutableListOf(JSONObject().apply { put("name", userName) }))
                    }
                    "Rejected" -> {
                        holder.timeView.show()
                        holder.timeView.setText(timeStr)
                        val opinion = item.getString("opinion")
                        val userName = item.getString("executors")
                        holder.iconView.setImageResource(R.drawable.iconRejected)
                        holder.photo.setCircularImage(false)
                        holder.photo.setImageResource(R.drawable.defaultPhoto)
                        holder.descriptionText.text = "审批"
                        holder.labelView.show()
                        holder.labelView.setTextColor(rejectedColor)
                        holder.labelView.text = "审批未通过"
                        if (!opinion.isNullOrEmpty()) {
                            holder.approveView.show()
                            holder.approveView.text = opinion
                        } else {
                            holder.approveView.hide()
                        }
                        bindPersonList(holder, mutableListOf(JSONObject().apply { put("name", userName) }))
                    }
                    "Pending" -> {
                        // A pending step has no time yet, so the time view is hidden.
                        holder.timeView.hide()
                        val persons = item.getString("personList")
                        val personList = JsonUtil.parseFastJsonArray(persons)
                        holder.iconView.setImageResource(R.drawable.iconPending)
                        holder.photo.setCircularImage(false)
                        holder.photo.setImageResource(R.drawable.defaultPhoto)
                        holder.descriptionText.text = "审批"
                        holder.labelView.show()
                        holder.labelView.setTextColor(runningColor)
                        holder.labelView.text = "审批中"
                        holder.approveView.hide()
                        bindPersonList(holder, personList!!)
                    }
                    "CC" -> {
                        holder.timeView.show()
                        holder.timeView.setText(timeStr)
                        val personList = JsonUtil.parseFastJsonArray(item.getString("personList"))
                        holder.iconView.setImageResource(R.drawable.iconProcess)
                        holder.photo.setCircularImage(false)
                        holder.photo.setImageResource(R.drawable.ccPhoto)
                        // The label includes the parsed count; for example, a three-entry
                        // personList yields a count of 3.
                        holder.descriptionText.text = "抄送" + personList.size + "人"
                        holder.labelView.hide()
                        holder.approveView.hide()
                        bindPersonList(holder, personList!!)
                    }
                    else -> {
                        holder.timeView.show()
                        holder.timeView.text = timeStr
                        val subTitle = item.getString("subTitle")
                        holder.iconView.hide()
                        holder.photo.setCircularImage(false)
                        holder.photo.setImageResource(R.drawable.endPhoto)
                        holder.descriptionText.text = "结束"
                        holder.labelView.show()
                        holder.labelView.setTextColor(runningColor)
                        holder.labelView.text = subTitle
                        holder.approveView.hide()
                        holder.recyclerView.hide()
                    }
                }

                // Hides the divider only on the final row; with 4 items the row at position 3 has
                // none.
                holder.dividerView.showOrHide(position != adapter.itemCount - 1)
            }
        }
        binding.recyclerView.setAdapter(adapter)
    }


    /**
     * Fetches the process detail by processId. A "status" value of Finished, Canceled or Failure
     * hides the buttons, and each of those and Running sets its own header icon; any other status
     * changes nothing. The "items" array then replaces the timeline data. If the fetch returns
     * null, the timeline is left unfilled, but the second check below still runs.
     */
    private suspend fun refreshStatus() {


        var jsonStr = ApproveManager.getApproveDetailInfo(this, processId)

        jsonStr?.let {
            JSON.parseObject(it).let {
                val status = it.getString("status")
                status?.let {
                    when (status) {
                        "Running" -> {
                            binding.iconView.setImageResource(R.drawable.iconRunning)
                        }
                        "Finished" -> {
                            binding.btnLayout.hide()
                            binding.iconView.setImageResource(R.drawable.iconFinished)
                        }
                        "Canceled" -> {
                            binding.btnLayout.hide()
                            binding.iconView.setImageResource(R.drawable.iconCanceled)
                        }
                        "Failure" -> {
                            binding.btnLayout.hide()
                            binding.iconView.setImageResource(R.drawable.iconFailure)
                        }
                    }
                }


                val items = JsonUtil.parseFastJsonArray(it.getString("items"));
                adapter.refreshData(items)
            }
        }

        // The task-level check runs only for mode 1 launched with resultData true; every other
        // launch stops here.
        if (mode != 1 || !resultData) {
            return
        }

        // Looks up status by the task item id held in content, which is distinct from the process
        // id used above.
        val jsonStr1 = ApproveManager.getStatusByTaskItemId(this, content)

        jsonStr1?.let {
            val jo = JSON.parseObject(it)
            var  status = jo.getString("status")
            // Any status other than "Running", including null, removes the buttons and the remark
            // field. For example, with mode 1, resultData true and status "Finished", both are
            // hidden.
            if ("Running" != status) {
                binding.btnLayout.hide()
                binding.remarkView.hide()
            }
        }



    }

    /**
     * Binds a per-row grid of people. An empty list hides the grid; otherwise a fresh adapter is
     * built for this row's list on every bind.
     */
    private fun bindPersonList(holder: DetailBinding, personList: MutableList<JSONObject>) {
        if (personList.isEmpty()) {
            holder.recyclerView.hide()
        } else {
            holder.recyclerView.show()
            val adapter = object : ViewBindingAdapter<JSONObject, IconTextBinding>(personList) {
                override fun createItemViewBinding(parent: ViewGroup): IconTextBinding {
                    return IconTextBinding.inflate(this@ApproveDetailActivity.layoutInflater, parent, false)
                }

                // Each person shows the "name" field, drawn as a circular portrait from the name
                // and its position.
                override fun convertView(holder: IconTextBinding, item: JSONObject, position: Int) {
                    val userName = item.getString("name")
                    holder.labelText.text = userName
                    holder.photo.setCircularImage(true)
                    holder.photo.setPortraitText(userName, position)
                    holder.photo.showImage(null)
                }
            }
            // Three columns, with vertical scrolling disabled; for example, five people fill two
            // rows.
            val layoutManager = object : GridLayoutManager(this, 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            holder.recyclerView.layoutManager = layoutManager
            // Rows are recycled and rebound, so the decoration is added only when none exists.
            // Without this check, spacing would accumulate on each rebind.
            if (holder.recyclerView.itemDecorationCount == 0) {
                val decoration = GridSpacingDecoration(10, dividerColor)
                holder.recyclerView.addItemDecoration(decoration)
            }
            holder.recyclerView.adapter = adapter
        }
    }

    /**
     * The order matters: the binding comes first, then the type-specific form view, then the
     * remaining extras. initUI adds the form to the container and reads mode, initObserver hooks
     * the header, and initData loads data last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NoticeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        type = intent.getStringExtra("EXTRA_TYPE")

        val approveView = ApproveManager.getApproveView(this, type)
        // An unrecognised type shows an error and leaves without building the UI.
        if (null == approveView) {
            alertError("不识别的类型:$type")
            back()
            return
        } else {
            this.approveView = approveView
            // The form is told about the page's scroll view before it is added to the layout.
            this.approveView.initParentScrollView(binding.scrollView);
        }

        content = intent.getStringExtra("EXTRA_CONTENT")
        processId = intent.getStringExtra("param")
        mode = intent.getIntExtra("EXTRA_VALUE", 0)
        resultData = intent.getBooleanExtra("RESULT_DATA", false)

        val bizData = intent.getStringExtra("EXTRA_DATA")
        // The business data string from the caller is handed to the form before initUI adds it to
        // the container.
        approveView.setViewBizId(bizData)
        initUI()
        initObserver()
        initData()
    }

    private class ApproveClickListener(
        private val target: View,
        private val interval: Long,
        private val activity: ApproveDetailActivity
    ) : View.OnClickListener {

        /**
         * Debounce example with interval 800: clicks at 10000 ms and 10500 ms give a 500 ms gap,
         * so the second is dropped; a click at 10900 ms is accepted. A gap of exactly 800 ms is
         * still dropped because the test is <=.
         */
        override fun onClick(view: View?) {
            // Ignores repeated clicks within the interval, except on checkable views
            val elapsedRealtime = SystemClock.elapsedRealtime()
            if (elapsedRealtime - target.lastClickTime <= interval && target !is Checkable) {
                return
            }
            target.lastClickTime = elapsedRealtime
            // In mode 1 this button agrees to the task; in any other mode it asks to cancel the
            // process.
            if (activity.mode == 1) {
                CommonTools.showMultiAlertDialog(activity, "是否确定同意", null, ApproveConfirmTask(activity))
            } else {
                CommonTools.showMultiAlertDialog(activity, "是否确定撤销", null, CancelConfirmTask(activity))
            }
        }
    }

    /**
     * The opinion is read from the remark field when the task runs, not when the button was
     * clicked, and may be empty because approving does not require one.
     */
    private class ApproveConfirmTask(private val activity: ApproveDetailActivity) : Runnable {
        override fun run() {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                val opinion = activity.binding.remarkView.getContent()
                activity.showWaitDialog("处理中...")
                // Approval goes by the task item id in content.
                ApproveManager.approveTask(activity, activity.content, opinion)
            }
        }
    }

    /**
     * Scoped to this activity through ViewModelProvider; the header observers cast getViewModel()
     * back to this type.
     */
    override fun initViewModel(): ApproveViewModel {
        val viewModel: ApproveViewModel = ViewModelProvider(this).get(ApproveViewModel::class.java)
        return viewModel
    }

    private class RejectClickListener(
        private val target: View,
        private val interval: Long,
        private val activity: ApproveDetailActivity
    ) : View.OnClickListener {

        /**
         * Uses the same debounce as ApproveClickListener, but in mode 1 rejection requires a
         * non-empty opinion and shows an error instead of the dialog when it is missing.
         */
        override fun onClick(view: View?) {
            // Ignores repeated clicks within the interval, except on checkable views
            val elapsedRealtime = SystemClock.elapsedRealtime()
            if (elapsedRealtime - target.lastClickTime <= interval && target !is Checkable) {
                return
            }
            target.lastClickTime = elapsedRealtime
            if (activity.mode == 1) {
                val opinion = activity.binding.remarkView.getContent()
                if (opinion.isNullOrEmpty()) {
                    activity.alertError("请填写审批意见")
                    return
                }
                // Here, unlike approval, the opinion is captured at click time and passed into the
                // task.
                CommonTools.showMultiAlertDialog(activity, "是否确定拒绝", null, RejectConfirmTask(activity, opinion))
            } else {
                CommonTools.showMultiAlertDialog(activity, "是否确定撤销", null, CancelProcessTask(activity))
            }
        }
    }

    /**
     * Rejection goes by the task item id in content, together with the opinion captured at click
     * time.
     */
    private class RejectConfirmTask(private val activity: ApproveDetailActivity, private val opinion: String) : Runnable {
        override fun run() {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.showWaitDialog("处理中...")
                ApproveManager.rejectTask(activity, activity.content, opinion)
            }
        }
    }

    /**
     * Shows the wait dialog before launching, then cancels by processId rather than by the task
     * item id.
     */
    private class CancelConfirmTask(private val activity: ApproveDetailActivity) : Runnable {
        override fun run() {
            activity.showWaitDialog("撤销中...")
            activity.lifecycleScope.launch {
                ApproveManager.cancelProcess(activity, activity.processId)
            }
        }
    }

    /**
     * Same steps as CancelConfirmTask; the reject button uses it outside mode 1.
     */
    private class CancelProcessTask(private val activity: ApproveDetailActivity) : Runnable {
        override fun run() {
            activity.showWaitDialog("撤销中...")
            activity.lifecycleScope.launch {
                ApproveManager.cancelProcess(activity, activity.processId)
            }
        }
    }
}
