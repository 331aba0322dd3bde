/*
 * Backs an approval list: builds the presenter for type, filters entries by promoter name,
 * description or a status label, and marks an entry canceled when the success callback fires.
 */
package approval

import androidx.lifecycle.MutableLiveData
import app.workflow.WorkflowItem
import app.workflow.WorkflowListPresenter
import com.lorsavio.lib.base.mvvm.viewmodel.BaseListViewModel

class ApprovalViewModel : BaseListViewModel() {

    /**
     * Copied into the presenter in createModel, so set it before that call.
     */
    var type = -1
    val statusLiveData = MutableLiveData<Int>()

    /**
     * action is the entry's list index; the listener skips out-of-range indexes and reposts the
     * same list so observers refresh.
     */
    fun cancelData(action: Int, item: WorkflowItem) {
        statusLiveData.postValue(1)
        showWaitDialog()
        initCallback().setSuccListener {
            val oldList = dataListLiveData.value
            if (oldList != null && oldList.size > action) {
                val data = oldList[action] as WorkflowItem
                data.status = "Canceled"
                dataListLiveData.postValue(oldList)
                alertSucc("撤销成功")
            }
        }
    }



    override fun enableFilter(): Boolean {
        return true
    }

    override fun createModel(): WorkflowListPresenter {
        return WorkflowListPresenter(type)
    }

    /**
     * A null or non-WorkflowItem entry throws ClassCastException.
     */
    override fun checkFilter(str: String, t: Any?): Boolean {
        if (matchesFilter(str, t as WorkflowItem)) {
            return true
        }
        return false
    }

    protected fun matchesFilter(filter: String, data: WorkflowItem): Boolean {
        // Also the label when status is null or unrecognized, so such entries match filters like a
        // running one.
        var statusStr = "审批中"
        if (data.promoter_name != null) {
            if (data.promoter_name?.contains(filter) == true) {
                return true
            }
        }
        if (data.approval_desc != null) {
            if (data.approval_desc?.contains(filter) == true) {
                return true
            }
        }
        if (data.status != null) {
            when (data.status) {
                "Running" -> statusStr = "审批中"
                "Canceled" -> statusStr = "撤回"
                "Finished" -> statusStr = "审批通过"
                "Failed" -> statusStr = "审批未通过"
            }
        }
        if (statusStr.contains(filter)) {
            return true
        }
        return false
    }

    companion object

}
