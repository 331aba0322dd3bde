/*
 * Hosts the screen that starts an approval: the intent's type picks an ApproveFormView from
 * ApproveManager, which renders the form and supplies the ids, URL and files used on submit. After
 * the form loads, the view model may fetch the approval steps into stepInfoLiveData; an observer
 * feeds them to a non-scrolling list of nodes, each with a three-column grid of people. Submitting
 * wraps the form data and the current steps into one JSON payload, posts it with any files, then
 * lets the form react and leaves the page. onCreate must run initUI before initObserver, since the
 * observer uses the adapter that initUI creates.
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
import app.approval.ApproveStepViewModel
import approve.ApproveManager
import com.alibaba.fastjson.JSONObject
import com.lorsavio.lib.base.MyApplication
import com.lorsavio.lib.base.mvvm.view.BaseMvvmActivity
import com.lorsavio.workflow.R
import com.zhy.adapter.recyclerview.ViewBindingAdapter
import app.binding.DetailBinding
import app.binding.IconTextBinding
import app.binding.ListPageBinding
import app.decoration.GridSpacingDecoration
import app.form.ConfirmDialogListener
import app.http.NetworkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.click.hide
import ui.click.lastClickTime
import ui.click.show
import ui.click.showOrHide
import app.util.JsonUtil

/** 发起审批的Activity, 该页面包含流程审批的流程
 * 组成:
 * 1.页头：根据类型展示
 * 2.审批的主体内容：交给[ApproveFormView]
 * 3.管控流程(办理人+抄送人)：自动查询
 *
 * 审批主流程
 *      1.初始化：首先初始化页面->提交给[ApproveFormView]处理审批要展示的字段
 *      2.获取审批流程：事件驱动(观察者模式)  查询到后自动更新UI
 *      3.点击提交：调用接口 提交审批数据
 *      4.页面回传：[back]回传
 */
class ApproveStartActivity:BaseMvvmActivity<ApproveStepViewModel>() {

    /**
     * Set only in onCreate, and only when ApproveManager returns a view for approveType; when it
     * returns null, onCreate shows an error and returns before any setup.
     */
    private lateinit var approveView:ApproveFormView
    private lateinit var adapter: ViewBindingAdapter<JSONObject, DetailBinding>
    /**
     * Read from the "EXTRA_PARAM2" extra that gotoAction writes; it selects both the form view and
     * the fallback title.
     */
    private var approveType:String? = null
    private lateinit var binding: ListPageBinding
    // Activity already has a getTitleColor(); the getter of this one takes another JVM name.
    @get:JvmName("getTitleColorValue")
    private val titleColor by lazy {
        resources.getColor(R.color.base_op_theme_color)
    }

    override fun initViewModel(): ApproveStepViewModel {
        return ViewModelProvider(this)[ApproveStepViewModel::class.java]
    }

    /** 初始化UI */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 初始化数据
        approveType = intent.getStringExtra("EXTRA_PARAM2")
        val view = ApproveManager.getApproveView(this, approveType)
        if (view == null) {
            alertError("不识别的类型:${approveType}")
            return
        } else {
            approveView = view
        }
        // The form gets the page's scroll view and its parameters before initUI adds it to the
        // container and before initData loads it.
        approveView.initParentScrollView(binding.scrollView)
        val params = intent.getStringExtra("EXTRA_CONTENT")
        approveView.setParam(params)
        // 页面初始化
        initUI()
        initData()
        initObserver()
    }

    private fun initData(){
        showWaitDialog("页面加载中...")
        // Runs on the main thread, so closeWaitDialog runs only after initData and, when
        // approveFlowAuto is true, the step query have both returned. When approveFlowAuto is
        // false, no steps are fetched and stepInfoLiveData keeps whatever value it already had.
        this.lifecycleScope.launch(Dispatchers.Main) {
            approveView.initData()
            if(approveView.approveFlowAuto){
                viewModel.getApproveStepInfo(this@ApproveStartActivity, approveView.approveId)
            }
            closeWaitDialog()
        }
    }

    private fun  initObserver(){
        // Each new step list redraws the flow area; a null or empty list switches it to the alert
        // view.
        viewModel.stepInfoLiveData.observe(this) { list->
            updateStepInfo(this, list)
        }
    }

    private fun initUI(){
        // An explicit title wins; a null or empty "EXTRA_TITLE" falls back to the title
        // ApproveManager gives for the type.
        var title = intent.getStringExtra("EXTRA_TITLE")
        if(title.isNullOrEmpty()) {
            title = ApproveManager.getApproveTitle(approveType)
        }
        binding.topBar.setTitle(title)
        binding.topBar.setTopBarClickListener(object : ConfirmDialogListener {
            override fun leftBtnClick() {
                this@ApproveStartActivity.back()
            }
            override fun rightBtnClick() {}
        })
        // 1.表单区域
        binding.containerFrame.addView(approveView)

        // 2.流程区域
        val layoutManager = object:LinearLayoutManager(this,RecyclerView.VERTICAL,false){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.recyclerView.layoutManager = layoutManager
        // 3.提交控制
        binding.btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // 考虑到防重复点击，这里先判断点击时间
                val currentTime = SystemClock.elapsedRealtime()
                // Debounce: with a last click at 1000 ms, a click at 1500 ms (gap 500) is dropped,
                // and one at 1900 ms (gap 900 > 800) is accepted and stores 1900. Checkable views
                // always pass. The time is kept on the view itself.
                if (currentTime - v.lastClickTime > 800 || v is Checkable) {
                    v.lastClickTime = currentTime
                } else {
                    return
                }
                this@ApproveStartActivity.lifecycleScope.launch(Dispatchers.Main) {
                    submitApprove()
                }
            }
        })
        // 4.列表区域
        adapter = object:ViewBindingAdapter<JSONObject, DetailBinding>(){
            override fun createItemViewBinding(parent: ViewGroup): DetailBinding {
                return DetailBinding.inflate(layoutInflater, parent, false)
            }

            // A "CC" node is shown only when it lists someone. Every other node type is always
            // shown with the audit icon. The divider is hidden only on the last row: with 3 items,
            // index 2 hides it.
            override fun convertView(binding: DetailBinding, item: JSONObject, index:Int) {
                val nodeType = item.getString("nodeType")
                val name = item.getString("name")
                val personList = JsonUtil.parseFastJsonArray(item.getString("personList"))
                binding.descriptionText.text = name
                if(nodeType == "CC"){
                    binding.photo.setImageResource(R.drawable.icon_approve_cc)
                    binding.root.showOrHide(personList!!.isNotEmpty())
                }else{
                    binding.photo.setImageResource(R.drawable.ic_approve_audit)
                    binding.root.show()
                }
                binding.setupPersonList(personList!!)
                binding.dividerView.showOrHide(index != this@ApproveStartActivity.adapter.itemCount - 1)
            }
        }
        binding.recyclerView.adapter = adapter
    }

    /**
     * Called on every bind. It builds a new adapter and layout manager each time, but it adds the
     * spacing decoration only when none exists, so recycled rows don't stack extra spacing.
     */
    private fun DetailBinding.setupPersonList(personList:List<JSONObject>){
        if(personList.isEmpty()){
            this.recyclerView.hide()
            return
        }
        this.recyclerView.show()
        val adapter = PersonListAdapter(personList, this@ApproveStartActivity)
        // Three columns, with scrolling off so the grid grows to fit its people inside the row.
        val personListLayoutManager = object:GridLayoutManager(this@ApproveStartActivity,3){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        this.recyclerView.layoutManager = personListLayoutManager
        val decoration = GridSpacingDecoration(10, titleColor)
        if (this.recyclerView.itemDecorationCount == 0) this.recyclerView.addItemDecoration(decoration)
        this.recyclerView.adapter = adapter
    }

    /**
     * Null and empty lists are handled the same: the step header and list are hidden and the alert
     * view is shown.
     */
    private fun updateStepInfo(activity:ApproveStartActivity, list:List<JSONObject>?){
        if(list.isNullOrEmpty()){
            activity.binding.stepLayout.hide()
            activity.binding.alertView.show()
            activity.binding.recyclerView.hide()
        }else{
            activity.binding.stepLayout.show()
            activity.binding.alertView.hide()
            activity.binding.recyclerView.show()
            activity.adapter.refreshData(list)
        }
    }


    /**
     * Each person is drawn as a circular portrait made from their name and position, with no image
     * URL.
     */
    private class PersonListAdapter(list:List<JSONObject>, val activity: ApproveStartActivity): ViewBindingAdapter<JSONObject, IconTextBinding>(list){
        override fun createItemViewBinding(parent: ViewGroup): IconTextBinding {
            return IconTextBinding.inflate(activity.layoutInflater, parent, false)
        }

        override fun convertView(binding: IconTextBinding, item: JSONObject, index:Int) {
            val name = item.getString("name")
            binding.labelText.text = name
            binding.photo.setCircularImage(true)
            binding.photo.setPortraitText(name, index)
            binding.photo.showImage(null as String?)
        }

    }

    /**
     * If the form returns no biz data, nothing is sent and no wait dialog is shown. Otherwise the
     * steps sent are whatever stepInfoLiveData holds now, which can be null when the flow was not
     * fetched automatically.
     */
    private suspend fun submitApprove(){
        val bizData = approveView.getBizData()
        if(bizData == null) {
            return
        }
        val steps = viewModel.stepInfoLiveData.value
        this.showWaitDialog("提交审批中...")
        val map = JSONObject()
        // runtimeWf is put into map before it is filled in. The map holds that same object, so the
        // fields set below still reach the payload.
        val runtimeWf = JSONObject()
        map["bizType"] = approveView.bizType
        map["promoter"] = MyApplication.getUserId_2()
        map["promoterName"] = MyApplication.getUserName()
        map["data"] = bizData
        map["runtimeWf"] = runtimeWf
        runtimeWf["templateId"] = approveView.approveId
        runtimeWf["title"] = viewModel.title
        runtimeWf["steps"] = steps

        val fileList = approveView.fileList
        val applyUrl = approveView.applyUrl
        val result = NetworkManager.execPostWithImage(applyUrl, map, fileList, statusLiveData)
        if(result != null){
            // True when steps is null or empty. The form receives this together with the server
            // result.
            val isEmptySteps = steps == null || steps.isEmpty()
            // 后续的操作
            approveView.afterSubmit(isEmptySteps, result)
            alertSucc("提交成功")
            this@ApproveStartActivity.back()
        }
    }

    override fun back() {
        // The base back runs first, then the form's own onBack hook.
        super.back()
        approveView.onBack()
    }

    /** 接收审批方返回的数据 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded unchanged, so the form view handles any screens it started for a
        // result.
        approveView.onActivityResult(requestCode, resultCode, data)
    }

    companion object{
        /**
         * 发起审批
         * @param activity 发起的Activity调用
         * @param approveType 审批类型
         * @param title 页面的标题
         * @param content 页面要展示的默认内容
         * @param requestCode 需要接收返回值
         */
        @JvmStatic
        fun gotoAction(activity: Activity?, approveType:String?, title:String? = null, content:String? = null,requestCode:Int? = null){
            // A null activity makes the call a no-op. The extra keys match the ones onCreate and
            // initUI read. A null requestCode starts the page plainly; any other value starts it
            // for a result.
            if (activity == null) return
            val intent = Intent(activity, ApproveStartActivity::class.java)
            intent.putExtra("EXTRA_TITLE", title)
            intent.putExtra("EXTRA_PARAM2", approveType)
            intent.putExtra("EXTRA_CONTENT", content)
            if(requestCode == null) {
                activity?.startActivity(intent)
            }else{
                activity?.startActivityForResult(intent, requestCode)
            }
        }
    }
}
