/*
 * Loads one page of workflow items for the list. loadData builds a GET_QUERY_DATA request whose
 * value names a model chosen by type and sends it through WorkLogic.requestJson. On success it
 * parses the list stored under that model key into WorkflowItem objects and passes them to
 * loadSucc. currentPage from PagedLoader sets the row offset.
 */
package app.workflow

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.lorsavio.lib.base.MyApplication
import app.net.WorkLogic
import app.page.PagedLoader
import app.util.JsonUtil

/**
 * 工作流列表页面业务层
 */
class WorkflowListPresenter(val type: Int) : PagedLoader(true) {
    override fun loadData() {
        val action = getModel(type)
        val callback = createRequestCallback()
        val requestData = JSONObject()
        val jsondata: MutableMap<String, Any> = JSONObject()
        requestData.put("code", "GET_QUERY_DATA")
        requestData.put("value", jsondata)

        jsondata["model"] = action
        jsondata["usePaging"] = "true"
        // Each page is 20 rows, so page 1 or lower gives rownum 0 and page 3 gives (3-1)*20 = 40.
        if (currentPage <= 1) {
            jsondata["rownum"] = 0
        } else {
            jsondata["rownum"] = (currentPage - 1) * 20
        }
        callback.setSuccListener { response ->
            val jsob = JSON.parseObject(response)
            // The response holds its list under the same model string that was sent in the
            // request.
            val infoStr = jsob.getString(action)
            val infos =
                JsonUtil.getListObjFromJsonStr(
                    infoStr, WorkflowItem::class.java
                )
            loadSucc(infos as MutableList<Any>?)
        }
        WorkLogic.requestJson(
            MyApplication.instance,
            "NI_MOBILE",
            requestData,
            callback
        )

    }

    /**
     * 获取Model
     */
    private fun getModel(type: Int): String {
        return when (type) {
            0 -> "sfa_wf_my_pending"
            1 -> "sfa_wf_my_approved"
            2 -> "sfa_wf_my_cc"
            // Any unknown type falls back to the pending list.
            3 -> "sfa_wf_my_apply"
            else -> "sfa_wf_my_pending"
        }
    }
}
