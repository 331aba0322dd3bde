package com.lorsavio.lib.base.mvvm.view

import android.os.Bundle
import fragment.BaseFragment
import app.result2.ActionResult
import com.lorsavio.lib.base.activity.BasicActivity
import com.lorsavio.lib.base.mvvm.viewmodel.BaseStatusViewModel

/**
 * Mvvm的Fragment基类
 */
abstract class BaseMvvmFragment: BaseFragment() {
    lateinit var activity: BasicActivity
        protected set

    protected val viewModel by lazy { initViewModel() }

    /**
     * 构建viewModel，此方法只会执行一次，且在onActivityCreated之后
     */
    abstract fun initViewModel(): BaseStatusViewModel

    private fun onStatusChanged(it: ActionResult?) {
        handleBaseStatus(it)
    }

    protected open fun handleBaseStatus(result: ActionResult?) {
        ActionResult.parseStatus(activity, result)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set before the observer is registered, because handleBaseStatus needs it. The cast
        // throws if the host is not a BasicActivity.
        activity = getActivity() as BasicActivity
        // Resetting to null before observing means the new observer gets null instead of a status
        // left from an earlier view.
        viewModel.baseStatusLiveData.value = null
        viewModel.baseStatusLiveData.observe(viewLifecycleOwner) {
            onStatusChanged(it)
        }
    }
}
