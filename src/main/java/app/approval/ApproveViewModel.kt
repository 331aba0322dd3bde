package app.approval

import androidx.lifecycle.MutableLiveData
import com.lorsavio.lib.base.mvvm.viewmodel.BaseStatusViewModel

/**
 * 审批详情页面的表头：标题、所在部门、内容
 */
class ApproveViewModel : BaseStatusViewModel() {
    val titleLiveData = MutableLiveData<String?>()
    val deptLiveData = MutableLiveData<String?>()
    val contentLiveData = MutableLiveData<String?>()
}
