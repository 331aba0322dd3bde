/*
 * Base activity that ties a typed BaseStatusViewModel to the status handling of BaseStatusActivity
 * by supplying the view model's baseStatusLiveData as the status source.
 */
package com.lorsavio.lib.base.mvvm.view;

import androidx.lifecycle.MutableLiveData;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.mvvm.viewmodel.BaseStatusViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public abstract class BaseMvvmActivity<VM extends BaseStatusViewModel> extends BaseStatusActivity {
    // the view model is created on first access
    @NotNull
    private final Lazy viewModelLazy = LazyKt.lazy(() -> {
        return createViewModel(this);
    });


    /**
     * Subclasses build their view model here. Through the Kotlin lazy holder, it runs at most
     * once, on the first getViewModel call.
     */
    @NotNull
    public abstract VM initViewModel();

    @NotNull
    protected final VM getViewModel() {
        return (VM) viewModelLazy.getValue();
    }

    @NotNull
    @Override
    protected MutableLiveData initStatusLiveData() {
        // Requesting the status live data forces creation of the view model, so initViewModel must
        // work by the time the base class asks for it.
        return getViewModel().baseStatusLiveData;
    }

    @Override
    protected boolean enableStatusLiveData() {
        return true;
    }

    private static final BaseStatusViewModel createViewModel(BaseMvvmActivity<?> activity) {
        return activity.initViewModel();
    }
}
