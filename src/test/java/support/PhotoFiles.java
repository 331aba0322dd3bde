package support;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * A photo file shown in an ImageView, as a device shows it (the screens' photo galleries call
 * setImageURI with the file): Robolectric cannot decode through the file descriptor that
 * setImageURI opens, so the file is decoded directly. Used with @Config(shadows = PhotoFiles.class).
 */
@Implements(ImageView.class)
public class PhotoFiles extends ShadowView {
    @RealObject
    private ImageView view;

    @Implementation
    protected void setImageURI(Uri uri) {
        if (uri != null && "file".equals(uri.getScheme())) {
            view.setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
        } else {
            reflector(Shown.class, view).setImageURI(uri);
        }
    }

    @ForType(ImageView.class)
    interface Shown {
        @Direct
        void setImageURI(Uri uri);
    }
}
