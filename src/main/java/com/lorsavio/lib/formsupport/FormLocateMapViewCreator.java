/*
 * Supplies the form framework with a map location view; each createFormView call builds a new
 * MapLocationView on the given context.
 */
package com.lorsavio.lib.formsupport;

import android.content.Context;
import android.view.View;

import com.lorsavio.lib.view.MapLocationView;

import app.form2.FormViewCreator;

public class FormLocateMapViewCreator implements FormViewCreator {

    @Override
    public View createFormView(Context context) {
        return new MapLocationView(context);
    }

}
