/*
 * Base for view models that own one model of type T, created lazily on the first getModel call.
 * createModel2 builds the model with initModel, binds it to this view model's coroutine scope and
 * registers this view model as its status listener. Status requests from the model therefore come
 * back through the ResultView methods of the parent class.
 */
package com.lorsavio.lib.base.mvvm.viewmodel;

import androidx.lifecycle.ViewModelKt;

import app.page.BaseStatusController;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

/**
 * @describe 数据管理ViewModel基类
 */
public abstract class ModelViewModel<T extends BaseStatusController> extends BaseStatusViewModel {

    private final Lazy modelLazy;

    public ModelViewModel() {
        // Model延迟到首次使用时创建
        modelLazy = LazyKt.lazy(this::initLazyModel);
    }

    private T initLazyModel() {
        return createModel2();
    }

    @NotNull
    public abstract T initModel();

    protected final T getModel() {
        return (T) modelLazy.getValue();
    }

    protected final T createModel2() {
        T model = initModel();
        model.initScope(ViewModelKt.getViewModelScope(this));
        model.registerStatusListener(this);
        return model;
    }

    /**
     * Because getModel is lazy, a model that was never used before is created here just so it can
     * be cancelled.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        getModel().cancel();
    }
}
