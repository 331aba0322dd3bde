/*
 * Callback that receives a Bitmap once it is ready to be shown.
 */
package imageload;

import android.graphics.Bitmap;

/**
 * 图像已经加载好的监听
 */
public interface ImageReadyListener{

    void readyToShowImg(Bitmap bm);
    
}
