/*
 * A mutable holder for a file entry, extending BaseObject. It has a unique name, a path, an icon
 * resource number, a time string, a URL and an optional File. The three constructors fill
 * different subsets of these fields, and the setters let callers fill in the rest. Nothing here
 * checks or connects the fields, so path and file can describe different files.
 */
package com.lorsavio.lib.base.domain;

import com.lorsavio.lib.base.database.domain.BaseObject;

import java.io.File;

public class FileInfo extends BaseObject {

    private static final long serialVersionUID = -215461549103668552L;
    private String uniqueName;
    private String path;
    private int icon;
    private String time;
    private String url;
    private File file;

    public FileInfo() {

    }

    public File getFile() {
        return file;
    }

    public int getIcon() {
        return icon;
    }

    public String getPath() {
        return path;
    }

    public String getTime() {
        return time;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public String getUrl() {
        return url;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUniqueName(String uniqueName) {
        this.uniqueName = uniqueName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Leaves path, url and time null and icon at 0.
     */
    public FileInfo(String uniqueName, File file) {
        super();
        this.uniqueName = uniqueName;
        this.file = file;
    }

    /**
     * Leaves file, url and time unset. The four-argument constructor below adds only url.
     */
    public FileInfo(String uniqueName, String path, int icon) {
        super();
        this.uniqueName = uniqueName;
        this.path = path;
        this.icon = icon;
    }

    public FileInfo(String uniqueName, String path, int icon, String url) {
        super();
        this.uniqueName = uniqueName;
        this.path = path;
        this.icon = icon;
        this.url = url;
    }

}
