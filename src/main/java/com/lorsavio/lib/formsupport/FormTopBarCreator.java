/*
 * Supplies the form framework with a top bar; each createFormView call returns a new TopBar built
 * on the given context.
 */
package com.lorsavio.lib.formsupport;

import android.content.Context;
import android.view.View;

import com.lorsavio.lib.view.TopBar;

import app.form2.FormViewCreator;

public class FormTopBarCreator implements FormViewCreator {

    @Override
    public View createFormView(Context context) {
        return new TopBar(context);
    }

}
