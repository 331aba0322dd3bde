package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.Locale;

/**
 * File helpers: names, copies, deletes, reads and writes, and video thumbnails.
 */
public class FileUtils {

    private static final String[] VIDEO_SUFFIXES = {"mp4", "3gp", "avi", "mkv", "mov", "wmv", "flv", "rmvb", "rm", "mpg", "mpeg", "m4v", "ts", "webm"};

    /**
     * The name without its last suffix: "a.b.jpg" gives "a.b", "abc" stays "abc".
     */
    public static String getSimpleName(String fileName) {
        if (fileName == null) {
            return null;
        }
        int index = fileName.lastIndexOf('.');
        return index > 0 ? fileName.substring(0, index) : fileName;
    }

    /**
     * The suffix after the last dot of the name, without the dot; "" when there is none.
     */
    public static String getFileSuffixName(String fileName) {
        if (fileName == null) {
            return "";
        }
        String name = new File(fileName).getName();
        int index = name.lastIndexOf('.');
        return index >= 0 ? name.substring(index + 1) : "";
    }

    /**
     * Deletes a file, or a folder with all it holds. True when nothing is left.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            emptyDirFiles(file);
        }
        return file.delete();
    }

    /**
     * Deletes all that a folder holds and keeps the folder.
     */
    public static void emptyDirFiles(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            deleteFile(f);
        }
    }

    public static boolean copyFile(File src, File dest) {
        if (src == null || !src.isFile() || dest == null) {
            return false;
        }
        createPathForFile(dest);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * Creates the folders above the file.
     */
    public static void createPathForFile(File file) {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }

    /**
     * Creates the path as a folder, or as an empty file with its folders, unless it exists.
     */
    public static File buildFile(String path, boolean isDirectory) {
        File file = new File(path);
        if (isDirectory) {
            file.mkdirs();
        } else if (!file.exists()) {
            createPathForFile(file);
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * The file itself when it does not exist yet, else the first free "name(n).suffix" beside it.
     */
    public static File getNewFile(File file) {
        if (!file.exists()) {
            return file;
        }
        String name = file.getName();
        String simpleName = getSimpleName(name);
        String suffix = name.length() > simpleName.length() ? name.substring(simpleName.length()) : "";
        File newFile;
        int i = 1;
        do {
            newFile = new File(file.getParentFile(), simpleName + "(" + i++ + ")" + suffix);
        } while (newFile.exists());
        return newFile;
    }

    /**
     * Renames the file to newName in its own folder and returns the renamed file, or the file
     * unchanged when the rename fails.
     */
    public static File renameFile(File file, String newName) {
        File newFile = new File(file.getParentFile(), newName);
        if (newFile.getAbsoluteFile().equals(file.getAbsoluteFile())) {
            return file;
        }
        File backup = newFile.exists() ? getNewFile(newFile) : null;
        if (backup != null && !newFile.renameTo(backup)) {
            return file;
        }
        if (!file.renameTo(newFile)) {
            if (backup != null) {
                backup.renameTo(newFile);
            }
            return file;
        }
        if (backup != null) {
            backup.delete();
        }
        return newFile;
    }

    /**
     * Appends the text to the file.
     */
    public static void writeToFile(File file, String text) {
        FileWriter writer = null;
        try {
            createPathForFile(file);
            writer = new FileWriter(file, true);
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(writer);
        }
    }

    public static byte[] toByteArray(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(in);
        }
        return out.toByteArray();
    }

    public static byte[] getFileByteArray(File file) {
        try {
            return toByteArray(new FileInputStream(file));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the stream whole as UTF-8 text and closes it.
     */
    public static String readInputStream(InputStream in) {
        try {
            return new String(toByteArray(in), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The text of a file under assets/, or null when it cannot be read.
     */
    public static String readAssetsFile(Context context, String path) {
        try {
            return readInputStream(context.getAssets().open(path));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A size in bytes as text: "512B", "1.5K", "2.25M", "1.00G".
     */
    public static String getFileSizeStr(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return StringUtils.decimalFormat(size / 1024.0, 2) + "K";
        } else if (size < 1024L * 1024 * 1024) {
            return StringUtils.decimalFormat(size / (1024.0 * 1024), 2) + "M";
        }
        return StringUtils.decimalFormat(size / (1024.0 * 1024 * 1024), 2) + "G";
    }

    /**
     * True when the URI can be opened as a File: an absolute, opaque-free "file" URI with a path
     * and no authority, query or fragment.
     */
    public static boolean checkURI(URI uri) {
        return uri != null && uri.isAbsolute() && !uri.isOpaque()
                && "file".equalsIgnoreCase(uri.getScheme())
                && uri.getRawAuthority() == null && uri.getRawFragment() == null
                && uri.getRawQuery() == null && uri.getPath() != null && uri.getPath().length() > 0;
    }

    /**
     * A video by its MIME type when one is given, else by its suffix.
     */
    public static boolean isVideoFile(String suffix, String mimeType) {
        if (mimeType != null && mimeType.length() > 0) {
            return mimeType.toLowerCase(Locale.ROOT).startsWith("video/");
        }
        if (suffix == null) {
            return false;
        }
        String s = suffix.toLowerCase(Locale.ROOT);
        if (s.startsWith(".")) {
            s = s.substring(1);
        }
        for (String v : VIDEO_SUFFIXES) {
            if (v.equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The media store's thumbnail of the video with that id, or null.
     */
    public static Bitmap getVideoThumbnail(Context context, ContentResolver cr, int videoId) {
        try {
            return MediaStore.Video.Thumbnails.getThumbnail(cr, videoId, MediaStore.Video.Thumbnails.MINI_KIND, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The media store's thumbnail of the video at that path, or null when the store does not
     * know it.
     */
    public static Bitmap getVideoThumbnail(Context context, String filePath) {
        ContentResolver cr = context.getContentResolver();
        android.database.Cursor cursor = null;
        try {
            cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID},
                    MediaStore.Video.Media.DATA + "=?", new String[]{filePath}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return getVideoThumbnail(context, cr, cursor.getInt(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * A frame of the video file scaled to width x height; kind is a MediaStore thumbnail kind.
     */
    public static Bitmap createVideoThumbnail(String filePath, int width, int height, int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, kind);
        if (bitmap == null) {
            return null;
        }
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
