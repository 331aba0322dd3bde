/*
 * Defines the string codes that identify workflow action buttons, and each constant's value is
 * identical to its name. The pairs btn_tongyi/btn_agree and btn_reject/btn_bohui carry the same
 * label, and TaskInfo keys its submitBtnStatusInfo map on the btn_reject, btn_suspend and
 * btn_complete values.
 */
package com.lorsavio.lib.base.domain.workflow;

public interface IWorkflowBtnConstant {

    /**
     * 开始处理
     */
    String btn_startHandle = "btn_startHandle";

    /**
     * 提交
     */
    String btn_tongyi = "btn_tongyi";

    /**
     * 提交
     */
    String btn_agree = "btn_agree";

    /**
     * 驳回
     */
    String btn_reject = "btn_reject";

    /**
     * 驳回
     */
    String btn_bohui = "btn_bohui";

    /**
     * 挂起提交
     */
    String btn_suspend_submit = "btn_suspend_submit";

    /**
     * 重新分配提交
     */
    String btn_reassign_submit = "btn_reassign_submit";

    /**
     * 挂起
     */
    String btn_suspend = "btn_suspend";

    /**
     * 恢复
     */
    String btn_restore = "btn_restore";


    /**
     * 终止提交
     */
    String btn_abort = "btn_abort";

    /**
     * 完成
     */
    String btn_complete = "btn_complete";

    /**
     * 完成提交
     */
    String btn_complete_submit = "btn_complete_submit";
}
