/*
 * Serves files to other apps as read-only descriptors through a content URI whose first path
 * segment picks a base directory: "normal" is the application root path, "inner" is the parent of
 * the app's external files directory, and anything else is the external storage root. The rest of
 * the path is resolved under that base. It is then checked by canonical path to stay inside the
 * base and to exist, and is opened read-only whatever mode is requested. getType, query, insert,
 * update and delete do nothing and return null or 0.
 */
package com.lorsavio.lib.core.html.plugin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import com.lorsavio.lib.base.MyApplication;

import app.resid.StringResourceIds;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.util.ConfigReader;
import app.util.DebugLog;

public class FileProvider extends ContentProvider {
    private final String tag = "FileProvider";

    /**
     * Reads from configuration the URI prefix that other code puts before file paths, using the
     * built-in default when the property is absent.
     */
    public static String getPrepath(Context context){
        return ConfigReader.getPropValue(context, StringResourceIds.propFileId, "prop_html_fileprovider", "content://mobile.plugin.fileprovider/");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    /**
     * FileProvider权限开放，使得外部程序能调用我们app内的文件
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = uri.getPath();
        DebugLog.log(tag,"url path:"+path);
        // For "/normal/a/b.jpg" secIndex is 7, which gives type "normal" and relative path
        // "a/b.jpg"; a path with no second slash makes indexOf return -1 and substring throw.
        int secIndex = path.indexOf("/", 1);
        String typeString = path.substring(1, secIndex);
        String realpath  = path.substring(secIndex+1);
        String basePath;
        if ("normal".equals(typeString)){
            basePath = MyApplication.instance.rootPath;
        }else if ("inner".equals(typeString)){
            basePath = MyApplication.instance.getExternalFilesDir(null).getParent();
        }else {
            basePath = Environment.getExternalStorageDirectory().getPath();
        }
        File file = new File(basePath,realpath);
        DebugLog.log(tag,"file path:"+file.getPath());
        // This runs before the existence check, so a path whose ".." segments leave the base is
        // reported as not found whether or not the target exists.
        if (!isUnderBase(new File(basePath, ""), file)){
            throw new FileNotFoundException(realpath);
        }
        if (!file.exists()){
            throw new FileNotFoundException(realpath);
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private static boolean isUnderBase(File base, File file) {
        try {
            String baseCanonical = base.getCanonicalPath();
            String fileCanonical = file.getCanonicalPath();
            // Appending the separator stops a sibling such as "/data/app2" from matching the base
            // "/data/app"; a file equal to the base itself is also accepted.
            String prefix = baseCanonical.endsWith(File.separator) ? baseCanonical : baseCanonical + File.separator;
            return fileCanonical.equals(baseCanonical) || fileCanonical.startsWith(prefix);
        } catch (IOException e) {
            // Any failure to canonicalize counts as outside the base.
            return false;
        }
    }
}
