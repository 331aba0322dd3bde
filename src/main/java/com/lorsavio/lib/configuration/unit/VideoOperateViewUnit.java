/*
 * Connects a video picking view to the unit framework. Emptiness follows whether a video file is
 * held, and the value is the unique name of the view's file info. Activity results must be
 * forwarded through onActivityResult so the view can take the chosen video.
 */
package com.lorsavio.lib.configuration.unit;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.lib.base.domain.FileDetailInfo;
import com.lorsavio.lib.view.VideoOperateView;

import java.io.File;
import java.util.List;

public class VideoOperateViewUnit extends BasicUnit {
    private VideoOperateView videoView;
    public VideoOperateViewUnit(Context context, Fragment fragment, AbstractComponentCell cell, VideoOperateView view) {
        super(context, fragment, cell, view);
        videoView = view;
    }

    @Override
    public boolean isEmptyValue() {
        // Empty means no video file, whatever the file info holds.
        return videoView.getVideoFile() == null;
    }

    @Override
    public void setValue(Context context, String value, String name) {
        super.setValue(context, value);
    }

    @Override
    public void buildSyncSqlWithUpdate(StringBuilder resultSql, List<Object> args) {

    }

    public FileDetailInfo getFileInfo(){
        return videoView.getFileInfo();
    }

    @Override
    public String getValue() {
        FileDetailInfo info = videoView.getFileInfo();
        if(info != null){
            return info.getUniqueName();
        }
        return "";
    }

    public File getVideoFile() {
        return videoView.getVideoFile();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        videoView.onActivityResult(requestCode, resultCode, data);
    }
}
