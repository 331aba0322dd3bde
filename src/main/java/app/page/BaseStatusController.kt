/*
 * Keeps a loading flag and a weak reference to a ResultView, and turns request failures and
 * timeouts into ActionResult statuses posted to that view. Callbacks from createRequestCallback
 * route a failure to showErrorMessage and a timeout to showTimeoutStatus. Each of those closes the
 * wait dialog, posts the status and clears the loading flag. registerStatusListener must come
 * first, or posts are dropped; initScope must come before mScopeProxy is read.
 */
package app.page

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import app.result2.ActionResult
import app.result2.BaseRequestCallback
import app.result2.ResultView
import kotlinx.coroutines.CoroutineScope
import java.lang.ref.WeakReference

/**
 * 描述：状态控制器，参与状态的更新ui操作等
 */
open class BaseStatusController  {

    open fun cancel() {
    }

    /** 是否加载 */
    private var isLoading = false

    protected fun isLoading(): Boolean {
        return isLoading
    }

    protected fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    protected fun createRequestCallback(): BaseRequestCallback {
        val resultCallback = BaseRequestCallback()
        // The failure code is ignored; only the message reaches the view.
        resultCallback.setFailListener { code, message ->
            showErrorMessage(message)
        }
        resultCallback.setTimeoutListener {
            showTimeoutStatus()
        }
        return resultCallback
    }

    protected fun showErrorMessage(message: String?) {
        closeWaitDialog()
        val baseStatus = ActionResult(ActionResult.ALERT)
        // A null or empty message is replaced by the fixed default text, so the alert always has
        // content.
        baseStatus.message = (
                if (TextUtils.isEmpty(message)) "系统异常，请重新登录后再尝试操作！"
                else message)
        postStatus(baseStatus)
        isLoading = (false)
    }

    protected fun showTimeoutStatus() {
        closeWaitDialog()
        val baseStatus = ActionResult(ActionResult.NETWORK_ERROR)
        postStatus(baseStatus)
        isLoading = (false)
    }

    fun initScope(scope: CoroutineScope) {
        mScopeProxy = scope
    }

    /**
     * Reading this before initScope throws UninitializedPropertyAccessException.
     */
    protected lateinit var mScopeProxy: CoroutineScope

    /** 通知更新状态，函数名称可以随意，可以在ResultView中接收即可*/
    protected fun postStatus(baseStatus: ActionResult) {
        // If no view is registered, or the view has been garbage-collected, the status is silently
        // dropped.
        mListener?.get()?.refreshBaseStatusLiveData(baseStatus)
    }

    protected fun closeWaitDialog() {
        mListener?.get()?.closeWaitDialog()
    }

    protected fun setResult(resultCode: Int = Activity.RESULT_OK, data: Intent? = null) {
        mListener?.get()?.setResult(resultCode, data)
    }

    private var mListener: WeakReference<ResultView>? = null;

    fun registerStatusListener(listener: ResultView?) {
        // A null listener is ignored and any earlier registration is kept.
        if (listener != null) {
            mListener = WeakReference(listener);
        }
    }
}
