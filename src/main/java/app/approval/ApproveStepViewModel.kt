/*
 * Fetches approval step info through ApproveManager and parses the returned JSON text. It keeps
 * the title in a field and posts the steps array to LiveData for observers.
 */
package app.approval

import androidx.lifecycle.MutableLiveData
import approve.ApproveManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.lorsavio.lib.base.activity.BaseStatusActivity
import com.lorsavio.lib.base.mvvm.viewmodel.BaseStatusViewModel
import app.util.JsonUtil

class ApproveStepViewModel : BaseStatusViewModel() {
    var title: String? = null
    val stepInfoLiveData = MutableLiveData<List<JSONObject>>()
    suspend fun getApproveStepInfo(activity: BaseStatusActivity, table: String?, data: JSONObject? = JSONObject()) {
        // A null result from the manager posts nothing and leaves title unchanged. postValue lets
        // this run off the main thread.
        ApproveManager.getApproveStepInfo(activity, table, data)?.let {
            val obj = JSON.parseObject(it)
            title = obj.getString("title")
            stepInfoLiveData.postValue(JsonUtil.parseFastJsonArray(obj.getString("steps")))
        }
    }
}
