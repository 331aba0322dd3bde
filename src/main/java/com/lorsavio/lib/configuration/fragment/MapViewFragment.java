/*
 * Shows query results as markers on a MyMapFrameView, holding them back until an optional marker
 * icon has been downloaded. onActivityCreated configures the map from the MapViewGroupCell that
 * setData stored. It then either marks the fragment ready at once or downloads the icon on a
 * worker thread and marks it ready afterwards, and in both cases it posts a message to uiHandler.
 * Results that reach onComplete before that point are kept in mValue with shouldShow set, and the
 * handler replays them once ready. Lifecycle calls are forwarded to the map view.
 */
package com.lorsavio.lib.configuration.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsavio.legwork.configuration.domain.cell.groupcell.AbstractGroupCell;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.MapViewGroupCell;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.map.MyMapFrameView;

import java.util.List;
import java.util.Map;

import app.info.CommonTools;

import res.LayoutIds;
import res.ViewIds;

import app.util.DebugLog;
import app.util.StringUtils;

import app.util2.FileDownloader;

public class MapViewFragment extends BasicFragment implements QueryCompleteListener {

    private static final String TAG = "MapViewFragment";
    private MyMapFrameView mMapView;


    private MapViewGroupCell mMapCell;
    /**
     * Latest results from onComplete, kept so the handler can replay them.
     */
    private List<Map<String,String>> mValue;

    /**
     * Set once the icon step is finished; until then onComplete only stores the data.
     */
    private boolean isReadyShow = false;
    /**
     * Set when data arrived early; the handler clears it after the replay so the same data is not
     * shown twice.
     */
    private boolean shouldShow = false;
    /**
     * Bound to the looper of the thread that constructs the fragment; a message that arrives while
     * shouldShow is false does nothing.
     */
    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 基础数据加载完毕
            if(shouldShow){
                if(DebugLog.debugEnabled){
                    DebugLog.print(TAG,"基础数据加载完毕，展示数据");
                }
                onComplete(mValue);
                shouldShow = false;
            }
            return true;
        }
    });

    @Override
    public void setData(BasicFragment parentFragment, MyMenuPacelData menuData, AbstractGroupCell parentCell, Map<String, String> paramsMap, Map<String, String> configMap, Intent intent) {
        // Stores the cell before the base setData runs.
        mMapCell = (MapViewGroupCell) parentCell;
        super.setData(parentFragment, menuData, parentCell, paramsMap, configMap, intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(LayoutIds.fragmentMapView, null);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The map gets the saved state and init before its options are set, and the options are
        // set before any data can be shown.
        this.mMapView = (MyMapFrameView)getView().findViewById(ViewIds.mMapView);
        this.mMapView.onCreate(savedInstanceState);
        mMapView.init();

        mMapView.setShowRouteBtn(mMapCell.isShowRouteBtn());
        mMapView.setCoordinateType(mMapCell.getCoordinateType());
        mMapView.setUseMarkerCluster(mMapCell.isUseMarkerCluster());
        final String url = mMapCell.getIconUrl();
        // With no icon URL there is nothing to wait for, so readiness is signalled at once.
        if (StringUtils.isEmpty(url)){
            isReadyShow = true;
            uiHandler.sendEmptyMessage(0);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The file name is the MD5 of the URL, so a given URL always maps to the same file
                // under MyMapFrameView.filesPath.
                String iconPath = FileDownloader.download(Uri.parse(url), MyMapFrameView.filesPath, StringUtils.getMD5Str(url));
                mMapView.setIconUrl(iconPath);
                isReadyShow = true;
                // Posting the message moves the replay from this worker thread to the handler's
                // thread.
                uiHandler.sendEmptyMessage(0);
            }
        }).start();

    }

    @Override
    public void onResume() {
        super.onResume();
        this.mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drop any pending or later replay, so nothing touches the destroyed map view.
        shouldShow = false;
        uiHandler.removeCallbacksAndMessages(null);
        this.mMapView.onDestroyMySelf();
    }

    @Override
    public Map<String, String> getFragmentValue(List<String> data) {
        return null;
    }

    @Override
    public boolean onComplete(List<Map<String, String>> data) {
        this.mValue = data;
        // Not ready yet: the data is stored for replay and still reported as handled.
        if (!isReadyShow){
            shouldShow = true;
            if(DebugLog.debugEnabled){
                DebugLog.print(TAG,"基础数据没有准备好，稍后展示数据");
            }
            return true;
        }
        if (mMapCell == null) {
            return true;
        }
        // Old markers are cleared before either branch, so an empty result leaves an empty map
        // plus an alert.
        mMapView.clear();
        if (data.isEmpty()) {
            if (mContext != null) {
                CommonTools.alert(mContext, "无数据信息", 2);
            }
        }else {
            if (mContext != null) {
                mContext.showWaitDialog("加载数据中...", true);
            }
            // Hands the rows to the map together with the cell's marker list; the wait dialog
            // shown above is not closed here.
            mMapView.setData(data,mMapCell.getMapMarkerList());
        }
        return true;
    }

    @Override
    public Map<String, String> getDefaultFragmentValue(List<String> data) {
        return null;
    }
}
