/*
 * Wraps the approval workflow's server calls (approve, reject, cancel, and reads of detail, step
 * and business data), each sending its request through NetworkManager with the calling activity's
 * statusLiveData. The approve, reject and cancel calls show a success alert and call back() only
 * when the response is non-null. A type code selects both a title and a form view; two of the
 * views are built by class name and one is built directly. refreshTodoNum runs a list query on the
 * activity's lifecycle scope, posts an UnreadEvent holding the row count, then runs the caller's
 * callback.
 */
package approve

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.lifecycleScope
import app.http.NetworkManager
import app.util.JsonUtil
import app.util2.EventBusUtil
import com.alibaba.fastjson.JSONObject
import com.lorsavio.lib.base.MyApplication
import com.lorsavio.lib.base.activity.BaseStatusActivity
import com.lorsavio.lib.base.eventbus.UnreadEvent
import com.lorsavio.lib.base.query.bean.QueryInfo
import com.lorsavio.workflow.approve.view.ApproveFormView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kwjy.store.approve.KwjyAddStoreApproveView

object ApproveManager {
    /**
     * Loads the class by name and calls its (Context, AttributeSet) constructor with a null
     * AttributeSet. Any failure, such as a missing class, no matching constructor or an instance
     * that is not an ApproveFormView, is printed and yields null.
     */
    private fun createViewByClassName(context: Context, className: String): ApproveFormView? {
        try {
            val clz = Class.forName(className)
            val cons = clz.getConstructor(Context::class.java, AttributeSet::class.java)
            return cons.newInstance(context, null) as ApproveFormView
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 同意
     */
    suspend fun approveTask(activity: BaseStatusActivity, taskItemId: String?, reason: String?) {
        val param = JSONObject()
        param["taskItemId"] = taskItemId
        param["userId"] = MyApplication.getUserId_2()
        // A null or empty reason falls back to the default opinion "同意", so approval never sends
        // an empty opinion; rejectTask passes its reason through unchanged.
        param["opinion"] = if (reason.isNullOrEmpty()) "同意" else reason
        val data = NetworkManager.execPost(
            "/itek-aw/wf/runtime/approve-task",
            param,
            activity.statusLiveData
        )
        // Only a non-null response leads to the alert and back(); on null the activity stays open.
        if (data != null) {
            activity.alertSucc("提交成功")
            activity.back()
        }
    }

    suspend fun cancelProcess(activity: BaseStatusActivity, processInstanceId: String?) {
        val url = "/itek-aw/wf/runtime/cancel-process?processInstanceId=$processInstanceId"
        val data = NetworkManager.execPost(url, null, activity.statusLiveData)
        if (data != null) {
            activity.alertSucc("撤销成功")
            activity.back()
        }
    }

    /**
     * 获取审批的步骤详情
     */
    suspend fun getApproveDetailInfo(
        activity: BaseStatusActivity,
        processInstanceId: String?
    ): String? {
        val url = "/itek-aw/wf/runtime/approval-info?processInstanceId=$processInstanceId"
        // The raw response string is returned unparsed, and null is passed on to the caller as is.
        val any = NetworkManager.execPost(url, null, activity.statusLiveData, false)
        return any
    }

    /**
     * 获取审批的每一步详情
     */
    suspend fun getApproveStepInfo(
        activity: BaseStatusActivity,
        id: String?,
        param: JSONObject? = JSONObject()
    ): String? {
        val url = "/itek-aw/wf/runtime/step-info?id=$id"
        // param defaults to a new empty JSONObject on each call, so leaving it out posts an empty
        // object; an explicit null is still passed through.
        val any = NetworkManager.execPost(url, param, activity.statusLiveData, false)
        return any
    }

    /**
     * Any type other than the three listed codes gives null.
     */
    fun getApproveTitle(type: String?): String? {
        var title: String? = null
        if ("id_8u4fkm" == type) {//门店修改申请
            title = "修改门店申请"
        } else if ("id_cho8vx" == type) {//门店新增申请
            title = "新增门店申请"
        } else if ("id_e15297" == type) {//开启关闭门店申请
            title = "开启关闭门店申请"
        }
        return title
    }

    /**
     * Uses the same three codes as getApproveTitle, so a new type needs both kept in step. A class
     * that fails to load returns null, just as an unknown type does.
     */
    fun getApproveView(context: Context, type: String?): ApproveFormView? {
        if ("id_8u4fkm" == type) { // 门店修改申请
            return createViewByClassName(
                context,
                "com.lorsavio.legwork.project.kwjy.approve.KwjyEditStoreApproveView"
            )
        } else if ("id_cho8vx" == type) { // 门店新增申请
            return KwjyAddStoreApproveView(context)
        } else if ("id_e15297" == type) { // 开启关闭门店申请
            return createViewByClassName(
                context,
                "com.lorsavio.legwork.project.kwjy.approve.KwjySwitchStoreStatusApproveView"
            )
        }
        return null
    }

    suspend fun getBizData(activity: BaseStatusActivity, bizId: String?): String? {
        val url = "/itek-aw/store/approve/get-biz-data?bizId=$bizId"
        val any = NetworkManager.execPost(url, null, activity.statusLiveData, false)
        return any
    }

    /**
     * Looks up by a query code through fetch rather than by a URL path, and returns whatever fetch
     * returns.
     */
    suspend fun getStatusByTaskItemId(activity: BaseStatusActivity, id: String?) =
        NetworkManager.fetch("id_gx6irk", id, activity.statusLiveData, false)

    fun refreshTodoNum(activity: BaseStatusActivity, callback: Runnable?) {
        // Tied to the activity's lifecycle scope, so the work is cancelled when the activity is
        // destroyed; running on Main keeps the callback on the main thread.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val info: QueryInfo = QueryInfo.Builder("id_050603")
                .build()
            val data = NetworkManager.queryList(info, activity.statusLiveData)
            if (data != null) {
                val array = JsonUtil.parseFastJsonArray(data)
                // A null, unparseable or empty result posts nothing, so listeners never receive a
                // count of zero from here.
                if (null != array && array.isNotEmpty()) {
                    // The count is the number of rows as a string; for example, 3 rows give "3".
                    EventBusUtil.post(
                        UnreadEvent(
                            "common_work_approve2",
                            array.size.toString() + ""
                        )
                    )
                }
            }
            // Runs after the query whether or not it returned data, but not if the coroutine was
            // cancelled first.
            if (callback != null) {
                callback.run()
            }
        }
    }

    /**
     * 驳回
     */
    suspend fun rejectTask(activity: BaseStatusActivity, taskItemId: String?, reason: String?) {
        val param = JSONObject()
        param["taskItemId"] = taskItemId
        param["userId"] = MyApplication.getUserId_2()
        param["opinion"] = reason
        val data = NetworkManager.execPost(
            "/itek-aw/wf/runtime/reject-task", param,
            activity.statusLiveData
        )
        if (data != null) {
            activity.alertSucc("提交成功")
            activity.back()
        }
    }
}
