/*
 * Describes one file by a unique name, a display file name, a path, a key and submit flags, and
 * implements the AbstractFileInfo contract on its own fields. initFile picks an id, either a
 * random UUID or the simple name of the given file name, and setFile clears the state and then
 * builds uniqueName as id + "." + the suffix of the file name. getId recovers the id from
 * uniqueName through FileUtils.getSimpleName. getReplaceInstance produces a new descriptor that
 * points into another directory and keeps the same id.
 */
package com.lorsavio.lib.base.domain;

import java.io.File;

import app.util.FileUtils;
import app.util.StringUtils;

public class FileDescriptorInfo extends AbstractFileInfo<FileDescriptorInfo> {

    private static final long serialVersionUID = 1376756500376630704L;
    private String uniqueName;
    private String fileName;
    /**
     * Defaults to 2. reset restores this same value, so the two must stay in step.
     */
    private int submitType = 2;
    private boolean isBigFile = false;
    private boolean isFullName = false;
    private String path;
    private String key;

    public FileDescriptorInfo() {
    }

    /**
     * A null file leaves the current state untouched. Otherwise reset runs first, so the key and
     * the big-file flag from an earlier file do not carry over. For id "u1" and file name "a.png",
     * uniqueName becomes "u1." followed by whatever FileUtils.getFileSuffixName returns for
     * "a.png".
     */
    private void setFile(String id, String fileName, File file) {
        if (file == null)
            return;
        this.reset();
        this.setFileName(fileName);
        this.setPath(file.getPath());
        this.setUniqueName(id + "." + FileUtils.getFileSuffixName(fileName));
    }

    /**
     * Only uniqueName and path are set, so getFileName and getKey return null until they are set
     * separately.
     */
    public FileDescriptorInfo(String uniqueName, String path) {
        super();
        this.uniqueName = uniqueName;
        this.path = path;
    }

    @Override
    public File fetchFile() {
        // Builds a new File from path on each call. A null path makes the File constructor throw a
        // NullPointerException.
        return new File(this.path);
    }

    @Override
    public FileDescriptorInfo fetchFileDescriptorInfo() {
        return this;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public String getId() {
        return FileUtils.getSimpleName(this.uniqueName);
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public String getPath() {
        return this.path;
    }

    @Override
    public int getSubmitType() {
        return this.submitType;
    }

    @Override
    public String getUniqueName() {
        return uniqueName;
    }

    @Override
    public void initFile(File newFile) {
        setFile(StringUtils.getRandomUUID(), newFile.getName(), newFile);
    }

    @Override
    public boolean isBigFile() {
        return isBigFile;
    }

    @Override
    public boolean isFullName() {
        return this.isFullName;
    }

    /**
     * Clears everything except isFullName, which keeps its value across reset and setFile.
     */
    public void reset() {
        this.fileName = null;
        this.isBigFile = false;
        this.key = null;
        this.path = null;
        this.submitType = 2;
        this.uniqueName = null;
    }

    @Override
    public void setBigFile(boolean bigFile) {
        this.isBigFile = bigFile;
    }

    @Override
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void setFullName(boolean isFullName) {
        this.isFullName = isFullName;
    }

    @Override
    public void setKey(String key) {
        this.key = key;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    public void setUniqueName(String uniqueName) {
        this.uniqueName = uniqueName;
    }

    @Override
    public FileDescriptorInfo getReplaceInstance(String newDirectory, boolean reinstallUniqueName) {
        if (this.uniqueName == null)
            return null;
        String originId = getId();
        String fileName = (!reinstallUniqueName ? this.getFileName() : this.getUniqueName());
        FileDescriptorInfo newInfo = new FileDescriptorInfo();
        newInfo.setFileName(this.getFileName());
        newInfo.setPath(newDirectory + File.separator + fileName);
        newInfo.setUniqueName(originId + "." + FileUtils.getFileSuffixName(this.getFileName()));
        newInfo.setBigFile(this.isBigFile());
        newInfo.setFullName(this.isFullName());
        newInfo.setKey(this.getKey());
        newInfo.setSubmitType(this.getSubmitType());
        return newInfo;
    }

    @Override
    public void initFile(String fileName, File file) {
        // The id comes from the simple name of the given file name, not from a UUID, so the same
        // name always produces the same uniqueName.
        setFile(FileUtils.getSimpleName(fileName), fileName, file);

    }

}
