/*
 * Handles the compression result for the full-screen path started by FullScreenClickListener. On
 * success it opens the signing activity with the compressed file's path under request code 1703.
 * On error it only shows an alert, and no activity is opened.
 */
package com.lorsavio.lib.view.signatureview;

import android.app.Activity;
import android.content.Intent;

import com.lorsavio.lib.activity.FullScreenSignatureActivity;

import app.compress.CompressListener;

import app.info.CommonTools;

import java.io.File;

class FullScreenCompressListener implements CompressListener {
    final FullScreenClickListener listener;

    FullScreenCompressListener(FullScreenClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(File file) {
        // The flag is true only when the owner already holds a confirmed signatureFile.
        Intent intent = FullScreenSignatureActivity.getGotoAction(listener.context, FormSignatureView.labelOf(listener.owner), FormSignatureView.fileNameOf(listener.owner), FormSignatureView.signatureFileOf(listener.owner) != null, file.getPath());
        FormSignatureView.gotoActionListenerOf(listener.owner);
        ((Activity) listener.context).startActivityForResult(intent, 1703);
    }

    @Override
    public void onError(Throwable e) {
        CommonTools.alertError(listener.context, "获取签名文件失败");
    }
}
