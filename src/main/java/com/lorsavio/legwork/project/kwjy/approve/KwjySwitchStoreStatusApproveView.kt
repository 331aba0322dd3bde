/*
 * Approval-flow form for switching a store between two states. In apply mode setParam supplies the
 * store id, name and current status, getBizData builds the request with the status flipped and a
 * required remark, and afterSubmit applies the same flip locally when emptyStep is true. In detail
 * mode initData fetches the stored business data and shows its store name and remark. status is
 * the shared state that getBizData and afterSubmit both invert the same way.
 */
package com.lorsavio.legwork.project.kwjy.approve

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import approve.ApproveManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.lorsavio.legwork.databinding.ApproveViewKwjySwitchStoreBinding
import com.lorsavio.lib.base.domain.KwjyStoreInfo
import com.lorsavio.workflow.approve.view.ApproveFormView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 启停用门店 自定义审批流组件
 *
 */
class KwjySwitchStoreStatusApproveView(
    context: Context,
    attrs: AttributeSet? = null,
) : ApproveFormView(context, attrs) {

    private var storeId: String? = null
    private var storeName: String? = null
    /**
     * Set by setParam; fastjson's getIntValue gives 0 when the key is absent, so a missing status
     * counts as 0.
     */
    private var status: Int = 0

    /**
     * Inflating with this as parent attaches the layout to this view directly.
     */
    private val binding: ApproveViewKwjySwitchStoreBinding =
        ApproveViewKwjySwitchStoreBinding.inflate(LayoutInflater.from(context), this)

    init {
        initView()
    }

    private fun initView() {
        binding.nameView.turnStyle4()
        binding.nameView.setLabel("门店名称")
    }

    /**
     * Only detail mode loads data here; in apply mode the fields come from setParam.
     */
    override suspend fun initData() {
        if (isDetail()) {
            initDetailData()
        }
    }

    private suspend fun initDetailData() {
        // Reads storeName and remark from "values2", the same object getBizData fills, so the two
        // key sets must stay in step.
        val bizData = ApproveManager.getBizData(activity, bizId)
        if (bizData != null) {
            val proposalObj = JSON.parseObject(bizData)
            proposalObj.getJSONObject("values")
            val values2 = proposalObj.getJSONObject("values2")
            val name = values2.getString("storeName")
            val remark = values2.getString("remark")

            binding.nameView.setContent(name)

            binding.remark.setText(remark)
        }
    }

    /**
     * Only the remark box is switched here; nameView is left to the parent's handling.
     */
    override fun setViewReadonly(isReadOnly: Boolean) {
        super.setViewReadonly(isReadOnly)
        initViewReadonly(binding.remark, isReadOnly)
    }

    private fun initViewReadonly(view: View, isReadOnly: Boolean) {
        view.isEnabled = !isReadOnly
        view.isFocusableInTouchMode = !isReadOnly
        view.isFocusable = !isReadOnly
        view.isClickable = !isReadOnly
    }

    override fun getApproveId(): String = "id_e15297"

    override fun getApplyUrl(): String {
        return "/itek-aw/store/approve/start"
    }

    /**
     * An empty remark shows an error and returns null instead of a payload.
     */
    override suspend fun getBizData(): Map<String, Any?>? {
        val remark = binding.remark.text.toString()
        if (remark.isEmpty()) {
            activity.alertError("请填写备注信息")
            return null
        }
        val result = JSONObject()
        val param = JSONObject()
        val param2 = JSONObject()
        result["model"] = "wine_store_info"
        result["values"] = param
        result["values2"] = param2
        param["id"] = storeId
        // Example: status 0 gives storeStatus 1 and the first operate label; status 1, or any
        // non-zero value, gives 0 and the second label.
        param["storeStatus"] = if (status == 0) 1 else 0
        param2["remark"] = remark
        param2["storeName"] = storeName
        param2["operate"] = if (status == 0) "停用" else "启用"

        return result
    }

    /**
     * The name view is filled at once, so apply mode shows the store before any submit.
     */
    override fun setParam(param: String?) {
        val obj = JSON.parseObject(param)
        storeId = obj.getString("storeId")
        storeName = obj.getString("storeName")
        status = obj.getIntValue("status")
        binding.nameView.setContent(storeName)
    }

    override fun getBizType(): String = "id_e15297"

    /**
     * Only when emptyStep is true is the store status written locally, off the main thread, with
     * the same 0↔1 flip as the request, before RESULT_OK is set.
     */
    override suspend fun afterSubmit(emptyStep: Boolean, remark: String?) {
        if (emptyStep) {
            withContext(Dispatchers.IO) {
                KwjyStoreInfo.updataStoreStatus(activity, if(status==0) 1 else 0, storeId)
            }
            activity.setResult(Activity.RESULT_OK)
        }
    }
}
