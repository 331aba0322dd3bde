/*
 * Fixes the IM module's storage folders once, when the interface is first initialized. Android's
 * getExternalFilesDir can return null, in which case initialization fails with
 * NullPointerException.
 */
package app.im;

import com.lorsavio.lib.base.MyApplication;

/**
 * IM模块 文件路径
 */
public interface ImPaths {
    String headDir = MyApplication.instance.getExternalFilesDir("im_head").getPath();
    String imageDir = MyApplication.instance.getExternalFilesDir("im_msg_image").getPath();
    String audioDir = MyApplication.instance.getExternalFilesDir("im_msg_audio").getPath();
    String locationDir = MyApplication.instance.getExternalFilesDir("im_msg_location").getPath();
    /**
     * rootPath and "imfile_recv" are joined with no separator added.
     */
    String receiveDir = MyApplication.instance.rootPath+"imfile_recv";
}
