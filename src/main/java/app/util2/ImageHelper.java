package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.locate.bean.LocationInfo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.compress.CompressListener;
import app.util.FileUtils;
import app.util.StringUtils;

/**
 * Bitmap helpers: sampled decoding, saving, rotating, scaling, text and picture watermarks,
 * compression, and the download addresses of pictures.
 * <p>
 * The decoders that take (minSideLength, maxNumOfPixels) sample the image down by a power of two
 * until it holds at most maxNumOfPixels pixels, but not so far that its shorter side drops below
 * minSideLength; a value of 0 or less sets no limit.
 */
public class ImageHelper {

    /** Longest side of a compressed image. */
    private static final int COMPRESS_SIDE = 1280;
    private static final int COMPRESS_QUALITY = 60;

    /**
     * A watermarked image and the height of the text block drawn on it.
     */
    public static class WatermarkResult {
        private final Bitmap image;
        private final int textHeight;

        public WatermarkResult(Bitmap image, int textHeight) {
            this.image = image;
            this.textHeight = textHeight;
        }

        public Bitmap getImage() {
            return image;
        }

        public int getTextHeight() {
            return textHeight;
        }
    }

    private static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        if (w <= 0 || h <= 0 || maxNumOfPixels <= 0) {
            return 1;
        }
        int sample = 1;
        while (w * h / ((double) sample * sample) > maxNumOfPixels
                && (minSideLength <= 0 || Math.min(w, h) / (sample * 2) >= minSideLength)) {
            sample *= 2;
        }
        return sample;
    }

    private static int computeBoundSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        int sample = 1;
        while (options.outWidth / sample > maxWidth * 2 || options.outHeight / sample > maxHeight * 2) {
            sample *= 2;
        }
        return sample;
    }

    /** Scales the bitmap down, keeping its ratio, until it fits maxWidth x maxHeight. */
    private static Bitmap fitInto(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null || maxWidth <= 0 || maxHeight <= 0
                || (bitmap.getWidth() <= maxWidth && bitmap.getHeight() <= maxHeight)) {
            return bitmap;
        }
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        return scaleBmp(bitmap, scale);
    }

    public static Bitmap getBitmapFromFile(String path, int minSideLength, int maxNumOfPixels) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = computeSampleSize(options, minSideLength, maxNumOfPixels);
        options.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap getBitmapFromFile(File file, int minSideLength, int maxNumOfPixels) {
        return file == null ? null : getBitmapFromFile(file.getPath(), minSideLength, maxNumOfPixels);
    }

    public static Bitmap getMutableBitmapFromFile(String path, int minSideLength, int maxNumOfPixels) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = computeSampleSize(options, minSideLength, maxNumOfPixels);
        options.inJustDecodeBounds = false;
        options.inMutable = true;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap getBitmapFromFileDescriptor(FileDescriptor fd, int minSideLength, int maxNumOfPixels) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fd, null, options);
        options.inSampleSize = computeSampleSize(options, minSideLength, maxNumOfPixels);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFileDescriptor(fd, null, options);
    }

    public static Bitmap getBitmapFromByteArray(byte[] data, int minSideLength, int maxNumOfPixels) {
        if (data == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = computeSampleSize(options, minSideLength, maxNumOfPixels);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * The file's image scaled down, keeping its ratio, to fit maxWidth x maxHeight.
     */
    public static Bitmap getBitmapFromFile2(String path, int maxWidth, int maxHeight) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = computeBoundSampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        return fitInto(BitmapFactory.decodeFile(path, options), maxWidth, maxHeight);
    }

    /**
     * The encoded image scaled down, keeping its ratio, to fit maxWidth x maxHeight.
     */
    public static Bitmap getBitmapFromByteArray2(byte[] data, int maxWidth, int maxHeight) {
        if (data == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = computeBoundSampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        return fitInto(BitmapFactory.decodeByteArray(data, 0, data.length, options), maxWidth, maxHeight);
    }

    /**
     * The resource's image sampled down by a power of two while it stays at least
     * reqWidth x reqHeight.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Writes the bitmap as JPEG at the given quality (0-100). True when the file was written.
     */
    public static boolean saveBitmap2File(Bitmap bitmap, File file, int quality) {
        if (bitmap == null || file == null) {
            return false;
        }
        FileUtils.createPathForFile(file);
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file));
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.close();
            out = null;
            return ok;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean saveBitmap2File(Bitmap bitmap, String path, int quality) {
        return path != null && saveBitmap2File(bitmap, new File(path), quality);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The bitmap mirrored left to right, as a front camera shows it.
     */
    public static Bitmap convertBmp(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap scaleBmp(Bitmap bitmap, float scale) {
        if (bitmap == null || scale <= 0) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Draws the view, laid out at its own measured size when it has none yet, into a bitmap.
     */
    public static Bitmap getViewBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Draws a black frame two pixels wide along the edges of a mutable bitmap.
     */
    public static void setBitmapBorder(Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
    }

    private static Paint textPaint(Bitmap bitmap, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // The text size follows the image: a 1/30 of its shorter side, 16px at least.
        paint.setTextSize(Math.max(16, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 30f));
        paint.setShadowLayer(1f, 1f, 1f, Color.BLACK);
        return paint;
    }

    /**
     * Splits text into lines that fit the width.
     */
    private static List<String> wrap(String text, Paint paint, float width) {
        List<String> lines = new ArrayList<>();
        for (String part : text.split("\n")) {
            int start = 0;
            while (start < part.length()) {
                int count = paint.breakText(part, start, part.length(), true, width, null);
                if (count <= 0) {
                    count = 1;
                }
                lines.add(part.substring(start, start + count));
                start += count;
            }
        }
        return lines;
    }

    private static Bitmap mutableCopy(Bitmap bitmap) {
        return bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Draws lines of text from the bottom left corner upwards and returns the block's height.
     */
    private static int drawLines(Canvas canvas, Bitmap bitmap, List<String> lines, Paint paint) {
        float margin = paint.getTextSize() / 2;
        float lineHeight = paint.getFontSpacing();
        float y = bitmap.getHeight() - margin - lineHeight * (lines.size() - 1);
        for (String line : lines) {
            canvas.drawText(line, margin, y, paint);
            y += lineHeight;
        }
        return (int) (lineHeight * lines.size() + margin);
    }

    /**
     * One line of text in the bottom right corner.
     */
    public static Bitmap markImageByText(Bitmap bitmap, String text, int color) {
        if (bitmap == null || TextUtils.isEmpty(text)) {
            return bitmap;
        }
        Bitmap result = mutableCopy(bitmap);
        Canvas canvas = new Canvas(result);
        Paint paint = textPaint(result, color);
        float margin = paint.getTextSize() / 2;
        canvas.drawText(text, result.getWidth() - paint.measureText(text) - margin, result.getHeight() - margin, paint);
        return result;
    }

    /**
     * The comma-separated parts of the text, each on its own line (wrapped to the width), in the
     * bottom left corner.
     */
    public static Bitmap markImageByText2(Bitmap bitmap, String text, int color) {
        if (bitmap == null || TextUtils.isEmpty(text)) {
            return bitmap;
        }
        Bitmap result = mutableCopy(bitmap);
        Paint paint = textPaint(result, color);
        float width = result.getWidth() - paint.getTextSize();
        drawLines(new Canvas(result), result, wrap(text.replace(",", "\n"), paint, width), paint);
        return result;
    }

    /**
     * The mark text (comma-separated parts, one a line) and below it the custom sign, in the
     * bottom left corner.
     */
    public static WatermarkResult markImageWithText(Bitmap bitmap, String textMark, String customSign, int color) {
        if (bitmap == null) {
            return new WatermarkResult(null, 0);
        }
        Bitmap result = mutableCopy(bitmap);
        Paint paint = textPaint(result, color);
        float width = result.getWidth() - paint.getTextSize();
        List<String> lines = new ArrayList<>();
        if (!TextUtils.isEmpty(textMark)) {
            for (String part : textMark.split(",")) {
                if (part.length() > 0) {
                    lines.addAll(wrap(part, paint, width));
                }
            }
        }
        if (!TextUtils.isEmpty(customSign)) {
            lines.addAll(wrap(customSign, paint, width));
        }
        if (lines.isEmpty()) {
            return new WatermarkResult(result, 0);
        }
        int textHeight = drawLines(new Canvas(result), result, lines, paint);
        return new WatermarkResult(result, textHeight);
    }

    /**
     * Draws the drawable resource in the bottom left corner, just above a text block of
     * textHeight pixels, at a fifth of the image's width.
     */
    public static Bitmap markImageByPic(Bitmap bitmap, int resId, int textHeight) {
        if (bitmap == null) {
            return null;
        }
        Bitmap mark = BitmapFactory.decodeResource(MyApplication.instance.getResources(), resId);
        if (mark == null) {
            return bitmap;
        }
        Bitmap result = mutableCopy(bitmap);
        float scale = result.getWidth() / 5f / mark.getWidth();
        Bitmap scaled = scaleBmp(mark, scale);
        float margin = Math.min(result.getWidth(), result.getHeight()) / 60f;
        new Canvas(result).drawBitmap(scaled, margin, result.getHeight() - textHeight - margin - scaled.getHeight(), null);
        return result;
    }

    /**
     * The watermark text: the other text, then the time and the place, joined with commas; the
     * other text goes last when appendOtherStart is false.
     */
    public static String initWatermarkText(String time, String locate, boolean appendOtherStart, String otherText) {
        List<String> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(time)) {
            parts.add(time);
        }
        if (!TextUtils.isEmpty(locate)) {
            parts.add(locate);
        }
        if (!TextUtils.isEmpty(otherText)) {
            if (appendOtherStart) {
                parts.add(0, otherText);
            } else {
                parts.add(otherText);
            }
        }
        return TextUtils.join(",", parts);
    }

    public static String initWatermarkText(String time, LocationInfo location, boolean appendOtherStart, String otherText) {
        return initWatermarkText(time, location == null ? null : location.getAddress(), appendOtherStart, otherText);
    }

    private static int imageArea(SharedPreferences prefs) {
        return prefs == null ? 480000 : prefs.getInt("imgarea_2", 480000);
    }

    /**
     * Decodes the raw photo at the size the "imgarea_2" setting allows, marks it with the time and
     * the address when watermark is set, and saves it as dst. Returns dst, or null on failure.
     */
    public static File watermarkImage(Context context, SharedPreferences prefs, File raw, File dst, String time, String address, boolean watermark) {
        Bitmap bitmap = getBitmapFromFile(raw, -1, imageArea(prefs));
        if (bitmap == null) {
            return null;
        }
        if (watermark) {
            bitmap = markImageWithText(bitmap, initWatermarkText(time, address, false, null), null, Color.RED).getImage();
        }
        return saveBitmap2File(bitmap, dst, 100) ? dst : null;
    }

    /**
     * Decodes a taken photo at the size the "imgarea_2" setting allows, marks it with the time
     * (when needTime), the last located address (when needLocate), the other text and the custom
     * sign, and saves it under savePath with the photo's name. Returns the saved file, or null.
     */
    public static File handleTakeImg(Context context, SharedPreferences setting, String photoPath, String savePath,
                                     boolean needTime, boolean needLocate, String customSign, String otherText, int color) {
        Bitmap bitmap = getBitmapFromFile(photoPath, -1, imageArea(setting));
        if (bitmap == null) {
            return null;
        }
        String time = needTime ? NetTimeUtil.getNetTimeStrWithLogin() : null;
        LocationInfo location = needLocate ? com.lorsavio.locate.support.LocateManager.INSTANCE.getLastLocation() : null;
        String textMark = initWatermarkText(time, location, false, otherText);
        if (!TextUtils.isEmpty(textMark) || !TextUtils.isEmpty(customSign)) {
            bitmap = markImageWithText(bitmap, textMark, customSign, color).getImage();
        }
        File file = new File(savePath, new File(photoPath).getName());
        return saveBitmap2File(bitmap, file, 100) ? file : null;
    }

    /**
     * How taken photos are sized and compressed: image_side (longest side), image_quality and
     * image_quality_src (JPEG quality of the marked and of the source image), image_checkblack,
     * image_high_quality and image_src_submit.
     */
    public static JSONObject getImageCompressParam() {
        JSONObject param = new JSONObject();
        param.put("image_side", COMPRESS_SIDE);
        param.put("image_quality", 80);
        param.put("image_quality_src", 100);
        param.put("image_checkblack", false);
        param.put("image_high_quality", false);
        param.put("image_src_submit", false);
        return param;
    }

    /**
     * Compresses the image file on a worker thread: its longest side down to 1280 pixels and JPEG
     * quality 60, into the app's cache folder. The listener is told on the main thread; a file
     * that is already small enough is handed back as it is.
     */
    public static void compressByLuban(final Context context, final File file, final CompressListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getPath(), options);
                    if (options.outWidth <= 0 || options.outHeight <= 0) {
                        throw new IOException("not an image: " + file);
                    }
                    final File result;
                    if (Math.max(options.outWidth, options.outHeight) <= COMPRESS_SIDE && file.length() <= 200 * 1024) {
                        result = file;
                    } else {
                        Bitmap bitmap = getBitmapFromFile2(file.getPath(), COMPRESS_SIDE, COMPRESS_SIDE);
                        result = new File(new File(context.getCacheDir(), "compress"), file.getName());
                        if (bitmap == null || !saveBitmap2File(bitmap, result, COMPRESS_QUALITY)) {
                            throw new IOException("compress failed: " + file);
                        }
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Deletes the temporary images (signatures and the like) of image_common_tempdir.
     */
    public static void clear(Context context) {
        File dir = context.getExternalFilesDir("image_common_tempdir");
        if (dir != null) {
            FileUtils.emptyDirFiles(dir);
        }
    }

    /**
     * The address of a picture on the server: a full URL stays as it is; a name is looked up in
     * the picture folder (the "httpurl_downloadpic" setting, else the base URL's
     * /resources/mobi/), with ".jpg" added when withSuffix is set.
     */
    public static String transImageDownloadUrl(String path, boolean withSuffix) {
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        Context context = MyApplication.instance;
        String base = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("httpurl_downloadpic", StringUtils.joinUrl(MyApplication.getBaseUrl(), "resources/mobi/"));
        return StringUtils.joinUrl(base, path + (withSuffix ? ".jpg" : ""));
    }

    /**
     * The download address of a business picture by its name.
     */
    public static String getBizPicDownloadPath(Context context, String name) {
        return TextUtils.isEmpty(name) ? null : transImageDownloadUrl(name, true);
    }

    /**
     * The cloud file service's address of an uploaded image (category IMG_STORE) by its file id;
     * a full URL stays as it is.
     */
    public static String getCloudImageUrl(String fileId) {
        if (TextUtils.isEmpty(fileId) || fileId.startsWith("http://") || fileId.startsWith("https://")) {
            return fileId;
        }
        String id = fileId;
        String user = MyApplication.getUserId_2();
        try {
            id = URLEncoder.encode(fileId, "utf-8");
            user = URLEncoder.encode(user == null ? "" : user, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return StringUtils.joinUrl(MyApplication.getCloudBaseUrl(), "file-service/ui/client_download?category=IMG_STORE&tenant_id="
                + MyApplication.getTenantId() + "&file_id=" + id + "&user=" + user);
    }
}
