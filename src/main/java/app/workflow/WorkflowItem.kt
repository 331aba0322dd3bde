package app.workflow

/**
 * 审批列表的一行，字段名与查询结果的列名一致
 */
class WorkflowItem {
    var biz_guid: String? = null
    var code: String? = null
    var promoter_name: String? = null
    var approval_desc: String? = null
    var status: String? = null
    var data_time: String? = null
}
