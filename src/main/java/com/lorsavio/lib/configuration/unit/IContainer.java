/*
 * Gives a unit access to its host form: a shared map of hidden link values, the module view and
 * the scroll view.
 */
package com.lorsavio.lib.configuration.unit;

import android.widget.ScrollView;

import com.lorsavio.lib.configuration.view.groupview.ModuleView;

import java.util.Map;

public interface IContainer {

    Map<String,String> getHiddenLinkData();

    ModuleView getModuleView();

    ScrollView getScrollView();
}
