package com.lorsavio.lib.base.mvvm.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lorsavio.base.BaseFragment
import app.result2.ActionResult
import com.lorsavio.lib.base.activity.BaseStatusActivity
import com.lorsavio.lib.base.mvvm.viewmodel.BaseStatusViewModel

/**
 * Mvvm的Fragment基类
 */
abstract class BaseMvvmFragment<VM : BaseStatusViewModel, VB : ViewBinding> : BaseFragment() {
    lateinit var basicActivity: BaseStatusActivity
        protected set

    /**
     * The view binding made in onCreateView; its root is the fragment's view.
     */
    lateinit var binding: VB
        protected set

    protected val viewModel by lazy { initViewModel() }

    /**
     * 构建viewModel，此方法只会执行一次，且在onActivityCreated之后
     */
    abstract fun initViewModel(): VM

    /**
     * Inflates the fragment's view binding.
     */
    abstract fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = initViewBinding(inflater, container)
        return binding.root
    }

    private fun onStatusChanged(it: ActionResult?) {
        handleBaseStatus(it)
    }

    protected open fun handleBaseStatus(result: ActionResult?) {
        ActionResult.parseStatus(basicActivity, result)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set before the observer is registered, because handleBaseStatus needs it. The cast
        // throws if the host is not a BaseStatusActivity.
        basicActivity = activity as BaseStatusActivity
        // Resetting to null before observing means the new observer gets null instead of a status
        // left from an earlier view.
        viewModel.baseStatusLiveData.value = null
        viewModel.baseStatusLiveData.observe(viewLifecycleOwner) {
            onStatusChanged(it)
        }
    }
}
