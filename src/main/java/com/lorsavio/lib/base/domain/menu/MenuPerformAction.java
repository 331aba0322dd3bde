/*
 * Callback handed to MyMenu.PerformListener.action for entering or removing menus.
 */
package com.lorsavio.lib.base.domain.menu;

public interface MenuPerformAction
{
    void enterMenu(MyMenu menu);

    void removeMenu(String featureCode);
}
