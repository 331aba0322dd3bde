/*
 * Decodes image files into bitmaps scaled toward a target size on a two-thread pool, and keeps
 * results in a memory-bounded LRU cache keyed by file path. loadImage shows a cached bitmap at
 * once, or else a default drawable while loadBitmap decodes and posts the result back through a
 * Handler. Callers must put the path in the ImageView's tag first, because results are applied
 * only while the tag still equals that path.
 */
package app.gallery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import res.DrawableRes;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图像加载类
 */
public class ImageLoader {
    private ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * A Handler built with no arguments uses the looper of the constructing thread, so the
     * callbacks run on that thread.
     */
    private Handler handler = new Handler();
    private androidx.collection.LruCache memoryCache;
    private int reqHeight;
    private int reqWidth;

    public ImageLoader(int reqWidth, int reqHeight) {
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        // The cache budget is one eighth of the maximum heap in bytes, the same unit sizeOf uses
        // when it counts each bitmap by its pixel bytes.
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        memoryCache = new androidx.collection.LruCache<String, Bitmap>(maxSize){
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmapSize(key, bitmap);
            }

            protected int bitmapSize(String key, Bitmap bitmap) {
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    /**
     * Returns the cached bitmap on a hit; on a miss it queues a decode and returns null, and the
     * callback receives the result later.
     */
    private Bitmap loadBitmap(int sampleSize, final String path, final ImageCallback callback) {
        if (memoryCache.get(path) != null) {
            return (Bitmap) memoryCache.get(path);
        }
        executor.submit(new Runnable() {
            public void run() {
                try {
                    BitmapFactory.Options option = new BitmapFactory.Options();
                    // The first pass reads only the dimensions, so the sample size can be chosen
                    // before any pixels are allocated.
                    option.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, option);
                    final int width = option.outWidth;
                    final int height = option.outHeight;
                    // A zero dimension means the file could not be read as an image; no callback
                    // is posted then, so the view keeps its default drawable.
                    if (width != 0 && height != 0) {
                        option.inSampleSize = sampleSize;
                        if (width > height) {
                            if (width > ImageLoader.this.reqWidth) {
                                // The base sample size is multiplied by the integer ratio of the
                                // longer side to its target, e.g. base 4, width 4000 and target
                                // 1080 give 4 × 3 = 12.
                                option.inSampleSize *= width / ImageLoader.this.reqWidth;
                            }
                        } else if (height > ImageLoader.this.reqHeight) {
                            option.inSampleSize *= height / ImageLoader.this.reqHeight;
                        }
                        option.inJustDecodeBounds = false;
                        final Bitmap bitmap = BitmapFactory.decodeFile(path, option);
                        if (bitmap != null) {
                            ImageLoader.this.memoryCache.put(path, bitmap);
                        }
                        ImageLoader.this.handler.post(new Runnable() {
                            public void run() {
                                callback.imageLoaded(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return null;
    }

    public void loadImage(int sampleSize, final String path, final ImageView imageView) {
        Bitmap cachedImage = loadBitmap(sampleSize, path, new ImageCallback() {
            public void imageLoaded(Bitmap bitmap) {
                if (imageView.getTag().equals(path)) {
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        imageView.setImageResource(DrawableRes.defaultImage);
                    }
                }
            }
        });
        if (cachedImage != null) {
            if (imageView.getTag().equals(path)) {
                imageView.setImageBitmap(cachedImage);
            }
        } else {
            imageView.setImageResource(DrawableRes.defaultImage);
        }
    }


    public interface ImageCallback {
         void imageLoaded(Bitmap bmp);
    }
}
