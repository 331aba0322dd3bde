/*
 * Base class for an approval form: a vertical LinearLayout that the host screen fills with a
 * business record ID, a readonly flag and a detail-or-edit flag. Subclasses override hooks to
 * supply the apply URL, approve ID, business type, attachments and extra data, and to run draft
 * saving, data loading and post-submit work. Outside callers use the public setView… and
 * initParentScrollView setters, while subclasses read and change the same fields through the
 * protected accessors. The four Continuation-taking hooks are Kotlin suspend functions whose base
 * versions complete at once without suspending.
 */
package com.lorsavio.workflow.approve.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;

import com.lorsavio.lib.base.activity.BaseStatusActivity;

import java.io.File;
import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

/**
 *
 * @description 审批表单View
 */
public abstract class ApproveFormView extends LinearLayout {
    /**
     * Outer ScrollView hosting this form, held only for subclasses to read. The host sets it
     * through initParentScrollView or a subclass sets it through setParentScrollView, and it stays
     * null until one of them runs.
     */
    private @Nullable
    ScrollView parentScrollView;

    /**
     * Host screen taken from the constructor's Context. It is fixed for the view's whole life and
     * is never null, because the constructor casts the Context rather than checking it.
     */
    private final @NotNull
    BaseStatusActivity activity;

    //=================================================
    //以下属性/方法由外部调用进行赋值/设置（数据绑定）
    //---------------------------

    /**
     * 业务数据ID
     */
    private @Nullable
    String bizId;

    /**
     * 只读
     */
    private boolean readonly;

    /**
     * Host-side setter for the same bizId field that subclasses change through setBizId, so
     * whichever of the two runs last wins.
     */
    public final void setViewBizId(@Nullable String bizId) {
        this.bizId = bizId;
    }

    public void setViewReadonly(boolean readonly) {
        this.readonly = readonly;
    }

    /**
     * true-业务详情页面；false-业务新建、修改页面<br>
     */
    private boolean isDetail;

    /**
     * Overrides must call super, otherwise isDetail keeps its old value and isDetail() reports the
     * wrong page mode to the subclass.
     */
    @CallSuper
    public void setViewDetail(boolean detail) {
        isDetail = detail;
    }

    //=================================================
    //以下属性/方法可由子类重写设置
    //---------------------------

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    /**
     * Subclasses may override this; the base class always answers true.
     */
    public boolean getApproveFlowAuto() {
        return true;
    }

    /**
     * 审批URL
     */
    public @NotNull
    String getApplyUrl() {
        // Overrides supply the real URL. Like getApproveId, getBizType and getFileList below, the
        // base version returns a fixed placeholder value.
        return "";
    }

    public @Nullable
    String getApproveId() {
        return null;
    }

    public @Nullable
    String getBizType() {
        return null;
    }

    public @Nullable
    List<File> getFileList() {
        return null;
    }

    public void setParam(@Nullable String param) {
    }

    /**
     * 暂存草稿
     */
    public @Nullable
    Object saveDraft(@NotNull Continuation continuation) {
        // Forwards to the static default, which takes the view as an explicit argument. An
        // override replaces this call entirely unless it calls super.
        return saveDraft$suspendImpl(this, continuation);
    }

    /**
     * 表单页面数据初始化
     */
    public @Nullable
    Object initData(@NotNull Continuation continuation) {
        return initData$suspendImpl(this, continuation);
    }

    /**
     * 额外数据
     */
    public @Nullable
    Object getBizData(@NotNull Continuation continuation) {
        return getBizData$suspendImpl(this, continuation);
    }

    public @Nullable
    Object afterSubmit(boolean success, @Nullable String msg, @NotNull Continuation continuation) {
        return afterSubmit$suspendImpl(this, success, msg, continuation);
    }

    public void onBack() {
    }

    //=================================================
    //常用方法（属性值获取与设置）
    //---------------------------

    protected final @Nullable
    String getBizId() {
        return bizId;
    }

    protected final boolean isDetail() {
        return isDetail;
    }

    protected final @Nullable
    ScrollView getParentScrollView() {
        return parentScrollView;
    }

    protected final void setParentScrollView(@Nullable ScrollView parentScrollView) {
        this.parentScrollView = parentScrollView;
    }

    public final boolean getReadonly() {
        return readonly;
    }

    /**
     * Protected counterpart of setViewReadonly, writing the same flag. getReadonly is public, so
     * the host can read back whatever either setter stored.
     */
    protected final void setReadonly(boolean readonly) {
        this.readonly = readonly;
    }

    protected final void setBizId(@Nullable String bizId) {
        this.bizId = bizId;
    }

    protected final void setDetail(boolean detail) {
        this.isDetail = detail;
    }

    public final void initParentScrollView(@Nullable ScrollView parentScrollView) {
        this.parentScrollView = parentScrollView;
    }

    public final @NotNull
    BaseStatusActivity getActivity() {
        return this.activity;
    }

    //=================================================
    //构造方法
    //---------------------------

    public ApproveFormView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Rows added by subclasses stack top to bottom. Because this runs after the super
        // constructor has read attrs, it overrides any orientation given in XML.
        this.setOrientation(LinearLayout.VERTICAL);
        // Throws ClassCastException unless the Context is a BaseStatusActivity instance, so the
        // view cannot be built with an application context or a ContextThemeWrapper around the
        // activity.
        this.activity = (BaseStatusActivity) context;
    }

    // 挂起方法的默认实现
    static Object afterSubmit$suspendImpl(ApproveFormView view, boolean success, @Nullable String msg,
                                          @NotNull Continuation continuation) {
        // The default hooks do no work and return Unit.INSTANCE; only getBizData's default returns null
        // instead.
        return Unit.INSTANCE;
    }

    static Object getBizData$suspendImpl(ApproveFormView view, @NotNull Continuation continuation) {
        return null;
    }

    static Object initData$suspendImpl(ApproveFormView view, @NotNull Continuation continuation) {
        return Unit.INSTANCE;
    }

    static Object saveDraft$suspendImpl(ApproveFormView view, @NotNull Continuation continuation) {
        return Unit.INSTANCE;
    }

}
