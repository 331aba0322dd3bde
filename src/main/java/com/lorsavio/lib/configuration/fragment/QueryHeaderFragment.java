/*
 * Query fragment that reruns its query when a refresh notification arrives. onEventMainThread
 * reacts only to events whose type is "type_refresh" and calls refresh, which logs and then calls
 * startQuery from UpdateFragment. getFragmentValue returns null, and setData only forwards its
 * arguments to the base class.
 */
package com.lorsavio.lib.configuration.fragment;

import android.content.Intent;

import com.lorsavio.legwork.configuration.domain.cell.groupcell.AbstractGroupCell;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.base.eventbus.NotificationEvent;

import java.util.List;
import java.util.Map;

import app.util.DebugLog;

public class QueryHeaderFragment extends UpdateFragment {

    public void onEventMainThread(NotificationEvent event) {
        DebugLog.log("QueryHeaderFragment","onEventMainThread---NotificationEvent");
        if ("type_refresh".equals(event.getType())) {
            this.refresh();
        }
    }

    @Override
    public void setData(BasicFragment parentFragment, MyMenuPacelData menuData, AbstractGroupCell parentCell, Map<String, String> paramsMap, Map<String, String> configMap, Intent intent) {
        super.setData(parentFragment, menuData, parentCell, paramsMap, configMap, intent);
    }

    @Override
    public Map<String, String> getFragmentValue(List<String> data) {
        return null;
    }

    @Override
    public void refresh() {
        DebugLog.log("QueryHeaderFragment","refresh:刷新界面信息");
        startQuery();
    }
}
