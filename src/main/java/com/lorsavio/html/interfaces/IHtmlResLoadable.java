/*
 * Lets a page check whether its resources are ready and fetch them, reporting the outcome through
 * a callback.
 */
package com.lorsavio.html.interfaces;

import com.lorsavio.base.BaseActivity;

import app.click.ResultCallback;

import java.io.Serializable;

public interface IHtmlResLoadable extends Serializable {
    boolean checkLoadReady(BaseActivity context);

    void loadRes(BaseActivity activity, ResultCallback itResultCallback);
}
