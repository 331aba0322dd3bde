/*
 * Builds intents that open CommonTakeImgActivity2 with the output path stored under
 * MediaStore.EXTRA_OUTPUT. The two getters only return the intent, so the caller must start it.
 * gotoCameraAction adds more extras and starts the activity itself for a result.
 */
package app.camera;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.lorsavio.lib.activity.CommonTakeImgActivity2;

public class CameraIntents {

    public static Intent getCameraIntent(Activity activity, String path) {
        Intent intent = new Intent(activity,
                CommonTakeImgActivity2.class);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, path);
        return intent;
    }

    /**
     * Same as getCameraIntent, except that EXTRA_CAMERATYPE is also set to 1.
     */
    public static Intent getSingleCameraIntent(Activity activity, String path) {
        Intent intent = new Intent(activity,
                CommonTakeImgActivity2.class);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, path);
        intent.putExtra("EXTRA_CAMERATYPE", 1);
        return intent;

    }

    public static void gotoCameraAction(final Activity activity, String path,
                                        final int requestCode) {
        Intent intent = new Intent(activity,
                CommonTakeImgActivity2.class);
        /**
         * 路径
         */
        intent.putExtra(MediaStore.EXTRA_OUTPUT, path);
        /**
         * 拍照
         */
        intent.putExtra("EXTRA_ISOPENFRONT", false);
        // Caps the capture at a maximum count of one image.
        intent.putExtra("EXTRA_MAXCOUNT", 1);
        intent.putExtra("EXTRA_CAMERATYPE", 1);

        intent.putExtra("IS_NEED_WATER", true);

        // The result comes back to this activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

}
