/*
 * Holds the drafts photo directory, built once from the application root path.
 */
package app.draft;

import com.lorsavio.lib.base.MyApplication;

public class DraftPhotoPaths {
    public static final String draftPhotoDir= MyApplication.instance.rootPath +"drafts/photos/";
}
