package com.lorsavio.lib.base.mvvm.view;

import androidx.lifecycle.t_2;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.mvvm.viewmodel.BaseStatusViewModel;

import lazyinit.LazyInit;
import lazyinit.LazyValue;

import org.jetbrains.annotations.NotNull;

public abstract class BaseMvvmActivity extends BaseStatusActivity {
    // the view model is created on first access
    @NotNull
    private final LazyValue viewModelLazy = LazyInit.lazy(() -> {
        return createViewModel(this);
    });


    /**
     * Subclasses build their view model here. It is called through the lazy value, not during
     * construction.
     */
    @NotNull
    public abstract BaseStatusViewModel initViewModel();

    @NotNull
    protected final BaseStatusViewModel getViewModel() {
        return (BaseStatusViewModel)viewModelLazy.getValue();
    }

    /**
     * Reading the status LiveData goes through getViewModel, so this call forces the view model to
     * be created.
     */
    @NotNull
    @Override
    protected t_2 initStatusLiveData() {
        return getViewModel().baseStatusLiveData;
    }

    @Override
    protected boolean enableStatusLiveData() {
        return true;
    }

    private static final BaseStatusViewModel createViewModel(BaseMvvmActivity this$0) {
        return this$0.initViewModel();
    }
}
