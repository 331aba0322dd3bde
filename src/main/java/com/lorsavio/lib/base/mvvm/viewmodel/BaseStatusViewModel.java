/*
 * Turns each page-state request from the ResultView interface into an ActionResult and pushes it
 * through one LiveData that a page can observe. The requests cover the wait dialog, setting a
 * result, going back, error, success and a titled alert. Every method builds its ActionResult and
 * funnels it into refreshBaseStatusLiveData. That method hands the LiveData and the value to
 * BaseStatusActivity's companion helper, so the way values are posted is decided in one place.
 * initCallback gives subclasses a BaseRequestCallback bound to the same LiveData, so request
 * callbacks report into the same stream.
 */
package com.lorsavio.lib.base.mvvm.viewmodel;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.result2.ActionResult;
import app.result2.BaseRequestCallback;
import app.result2.ResultView;

import com.lorsavio.lib.base.activity.BaseStatusActivity;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * ViewModel中封装页面状态
 */
public class BaseStatusViewModel extends ViewModel implements ResultView {

    @JvmField
    @NotNull
    public final MutableLiveData<ActionResult> baseStatusLiveData = new MutableLiveData<>();

    @Override
    public void showWaitDialog() {
        // An ActionResult built with no type argument is what this class sends to ask for the wait
        // dialog.
        refreshBaseStatusLiveData(new ActionResult());
    }

    @Override
    public void closeWaitDialog() {
        refreshBaseStatusLiveData(new ActionResult(ActionResult.CLOSE_WAIT_DIALOG));
    }

    @Override
    public void setResult(int resultCode, @Nullable Intent data) {
        // The result code and Intent travel inside the ActionResult, so whoever observes the
        // LiveData receives both together.
        ActionResult status = new ActionResult(ActionResult.SET_RESULT);
        status.setResultCode(resultCode);
        status.setIntent(data);
        refreshBaseStatusLiveData(status);
    }

    @Override
    public void back() {
        refreshBaseStatusLiveData(new ActionResult(ActionResult.BACK));
    }

    @Override
    public void alertError(@Nullable String s) {
        ActionResult status = new ActionResult(ActionResult.ERROR);
        status.setMessage(s);
        refreshBaseStatusLiveData(status);
    }

    @Override
    public void alertSucc(@Nullable String s) {
        ActionResult status = new ActionResult(ActionResult.SUCCESS);
        status.setMessage(s);
        refreshBaseStatusLiveData(status);
    }

    @Override
    public void showAlertDialog(@Nullable String title, @Nullable String message) {
        ActionResult status = new ActionResult(ActionResult.ALERT_WITH_TITLE);
        status.setTitle(title);
        status.setMessage(message);
        refreshBaseStatusLiveData(status);
    }

    @Override
    public void refreshBaseStatusLiveData(@NotNull ActionResult status) {
        BaseStatusActivity.Companion.refreshStatusLiveData(baseStatusLiveData, status);
    }

    /**
     * Subclasses use this to give network requests a callback that writes into baseStatusLiveData,
     * the same stream the methods above feed.
     */
    @NotNull
    protected final BaseRequestCallback initCallback() {
        return new BaseRequestCallback(baseStatusLiveData);
    }
}
