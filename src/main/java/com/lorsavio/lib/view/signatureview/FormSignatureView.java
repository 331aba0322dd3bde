/*
 * A LinearLayout form field that wraps a signature pad and turns the drawing into an image file.
 * When the user confirms with the subtitle view, saveSignature writes the bitmap as a JPEG under
 * the app's external files directory and compresses it asynchronously; the compressed file then
 * becomes signatureFile. A click on the title hands off to FullScreenClickListener, which opens a
 * full-screen signing activity, so the host Activity must forward its onActivityResult to
 * onActivityResultAction to receive the result. The lazily created uuid names the file on every
 * path, so each save for one view reuses the same file name.
 */
package com.lorsavio.lib.view.signatureview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import form.GotoActionListener;

import app.compress.CompressListener;

import ui.binding.SignatureFormBinding;

import java.io.File;

import app.util.DensityUtil;
import app.util.StringUtils;

import app.util2.ImageHelper;

import app.info.CommonTools;

import app.click.DebouncedClickListener;

public class FormSignatureView extends LinearLayout {
    private SignatureFormBinding binding;
    private Context context;
    /**
     * Must stay equal to the 1703 that FullScreenClickListener and FullScreenCompressListener pass
     * to startActivityForResult, or onActivityResultAction ignores the result.
     */
    private final int requestCode = 1703;
    /**
     * Null means no confirmed signature. It is set by saveSignature and onActivityResultAction,
     * and it is cleared by the clear button or by a compression error.
     */
    private File signatureFile;
    private String label;
    private boolean required;
    private boolean readOnly;
    private boolean simpleMode;
    /**
     * Created on first use by generateFileName and kept for the view's lifetime.
     */
    private String uuid;

    public FormSignatureView(Context context) {
        this(context, null);
    }

    public FormSignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    // Accessors used by the full-screen click and compress listeners in this package
    static SignatureFormBinding bindingOf(FormSignatureView view) {
        return view.binding;
    }

    static String labelOf(FormSignatureView view) {
        return view.label;
    }

    static String fileNameOf(FormSignatureView view) {
        return view.generateFileName();
    }

    static File signatureFileOf(FormSignatureView view) {
        return view.signatureFile;
    }

    // No listener is kept, so this always yields null
    static GotoActionListener gotoActionListenerOf(FormSignatureView view) {
        return null;
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = SignatureFormBinding.inflate(inflater, this, true);
        binding.signatureView.setPenSize(DensityUtil.dip2px(context, 3.0f));

        // Clearing also drops signatureFile, so isEmpty turns true and getExistSignatureFile will
        // save a fresh drawing instead of returning the old file.
        binding.extraView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                binding.signatureView.clearCanvas();
                binding.signatureView.setEnableSignature(true);
                signatureFile = null;
            }
        });

        //点击跳转到全屏模式
        binding.titleView.setOnClickListener(new FullScreenClickListener(this, context));
        //点击确认签名
        binding.subtitleView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                saveSignature(false, null);
            }
        });
    }

    /**
     * A blank pad or a missing bitmap only raises an alert. Otherwise the bitmap is written at
     * quality 100 and then compressed, and the listener is called only from the compression
     * success callback, never on any failure.
     */
    private void saveSignature(boolean addBorder, SignatureCompleteListener listener) {
        if (binding.signatureView.isBitmapEmpty()) {
            CommonTools.alertError(context, "请先签名");
        } else {
            Bitmap bmp = binding.signatureView.getSignatureBitmap();
            if (bmp == null) {
                CommonTools.alertError(context, "获取签名文件失败");
                return;
            }
            if (addBorder) {
                ImageHelper.setBitmapBorder(bmp);
            }
            // Null when external storage is not available, which is reported as an alert instead
            // of saving.
            File cacheDir = context.getExternalFilesDir("image_common_tempdir");
            if (cacheDir != null) {
                String fileName = generateFileName() + ".jpg";
                // Until compression reports back, signatureFile already points at this
                // uncompressed JPEG.
                signatureFile = new File(cacheDir, fileName);
                //先保存原图文件
                ImageHelper.saveBitmap2File(bmp, signatureFile, 100);
                //再压缩
                ImageHelper.compressByLuban(context, signatureFile, new CompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        signatureFile = file;
                        // In simple mode the pad stays editable and no success alert is shown
                        // after saving.
                        if (!simpleMode) {
                            binding.signatureView.setEnableSignature(false);
                            CommonTools.alertSucc(context, "签名已确认");
                        }
                        if (listener != null) {
                            listener.onSignatureComplete(signatureFile);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        signatureFile = null;
                        CommonTools.alertError(context, "签名失败");
                    }
                });
            } else {
                CommonTools.alertError(context, "SD卡不可用");
            }
        }
    }

    /**
     * The first call creates a random UUID and every later call returns that same value, so
     * repeated saves overwrite one file name.
     */
    private String generateFileName() {
        if (uuid == null) {
            uuid = StringUtils.getRandomUUID();
        }
        return uuid;
    }

    public File getSignatureFile() {
        return this.signatureFile;
    }

    /**
     * Also true when a file was recorded but has since disappeared from disk.
     */
    public boolean isEmpty() {
        return signatureFile == null || !signatureFile.exists();
    }

    /**
     * An existing file is handed back at once. Otherwise the callback runs only after compression
     * succeeds, or not at all if saving fails. The callback is dereferenced in the first branch,
     * so it must not be null there.
     */
    public void getExistSignatureFile(boolean addBorder, SignatureCompleteListener callback) {
        if (signatureFile != null && signatureFile.exists()) {
            callback.onSignatureComplete(signatureFile);
        } else {
            saveSignature(addBorder, callback);
        }
    }

    public void setParentScroolView(ViewGroup parentScroolView) {
        binding.signatureView.setParentScroolView(parentScroolView);
    }

    public void setLabel(String label) {
        this.label = label;
        binding.labelView.setText(label);
    }

    /**
     * Accepts only this view's request code, a successful result and non-null data. The activity
     * returns a file path in the "RESULT_DATA" extra, and the "param" extra gives the scale
     * applied before display, defaulting to 0.5 when it is absent. The returned path becomes
     * signatureFile and the pad is locked.
     */
    public void onActivityResultAction(int req, int res, Intent data) {
        if (req == requestCode && res == Activity.RESULT_OK && data != null) {
            String path = data.getStringExtra("RESULT_DATA");
            if (path != null) {
                Bitmap bmp = ImageHelper.getMutableBitmapFromFile(path, 0, 0);
                if (bmp != null) {
                    float scale = data.getFloatExtra("param", 0.5f);
                    bmp = ImageHelper.scaleBmp(bmp, scale);
                    binding.signatureView.setBitmap(bmp);
                    signatureFile = new File(path);
                    binding.signatureView.setEnableSignature(false);
                }
            }
        }
    }

    /**
     * Read-only hides the whole content layout and disables drawing; turning it off restores both.
     */
    public void setReadOnly(boolean readOnly) {

        this.readOnly = readOnly;
        if (readOnly) {
            binding.contentLayout.setVisibility(GONE);
            binding.signatureView.setEnableSignature(false);
        } else {
            binding.contentLayout.setVisibility(VISIBLE);
            binding.signatureView.setEnableSignature(true);
        }
    }

    /**
     * INVISIBLE keeps the space of the title and confirm views in the layout; saveSignature also
     * reads this flag.
     */
    public void setSimpleMode(boolean simpleMode) {
        this.simpleMode = simpleMode;
        if (simpleMode) {
            binding.titleView.setVisibility(INVISIBLE);
            binding.subtitleView.setVisibility(INVISIBLE);
        } else {
            binding.titleView.setVisibility(VISIBLE);
            binding.subtitleView.setVisibility(VISIBLE);
        }
    }

    public void setRequired(boolean required) {
        this.required = required;
        // INVISIBLE rather than GONE, so the marker's space stays reserved.
        if (required) {
            binding.valueView.setVisibility(VISIBLE);
        } else {
            binding.valueView.setVisibility(INVISIBLE);
        }
    }

    public void setGotoActionListener(GotoActionListener listener) {
    }

    public interface SignatureCompleteListener {
        void onSignatureComplete(File signatureFile);
    }
}
