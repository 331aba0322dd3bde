/*
 * Handles a click on the form view's title by opening the full-screen signing activity. With a
 * blank pad, the activity is started straight away with only the label and file name. With a
 * drawing present, the drawing is first saved as a JPEG and compressed, and
 * FullScreenCompressListener then starts the activity with the compressed file. The context is
 * cast to Activity, so it must be one.
 */
package com.lorsavio.lib.view.signatureview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.lorsavio.lib.activity.FullScreenSignatureActivity;

import app.click.DebouncedClickListener;

import app.info.CommonTools;

import app.util2.ImageHelper;

import java.io.File;

class FullScreenClickListener extends DebouncedClickListener {
    final FormSignatureView owner;
    final Context context;

    FullScreenClickListener(FormSignatureView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onNoDoubleClick(View v) {
        if (FormSignatureView.bindingOf(owner).signatureView.isBitmapEmpty()) {
            // False and null tell the activity there is no existing signature to load.
            Intent intent = FullScreenSignatureActivity.getGotoAction(context, FormSignatureView.labelOf(owner), FormSignatureView.fileNameOf(owner), false, null);
            FormSignatureView.gotoActionListenerOf(owner);
            ((Activity) context).startActivityForResult(intent, 1703);
        } else {
            Bitmap bmp = FormSignatureView.bindingOf(owner).signatureView.getSignatureBitmap();
            if (bmp == null) {
                CommonTools.alertError(context, "获取签名文件失败");
                return;
            }
            File cacheDir = context.getExternalFilesDir("image_common_tempdir");
            if (cacheDir != null) {
                String fileName = FormSignatureView.fileNameOf(owner) + ".jpg";
                // This uses the same name as saveSignature, so it overwrites that file, but it
                // does not update the owner's signatureFile.
                File dstFile = new File(cacheDir, fileName);
                //先保存原图文件
                ImageHelper.saveBitmap2File(bmp, dstFile, 100);
                //再压缩
                ImageHelper.compressByLuban(context, dstFile, new FullScreenCompressListener(FullScreenClickListener.this));
            } else {
                CommonTools.alertError(context, "SD卡不可用");
            }
        }
    }
}
