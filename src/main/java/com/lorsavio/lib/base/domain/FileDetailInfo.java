/*
 * Pairs a File and an id with a FileDescriptorInfo and satisfies AbstractFileInfo by delegating
 * almost every property to that descriptor. The descriptor is created lazily in setFile, which
 * initFile calls. Until then the getters return null, false or -1, and the property setters
 * silently do nothing. The id and the File are kept here, separately from the descriptor's
 * uniqueName. The icon exists only on this class.
 */
package com.lorsavio.lib.base.domain;

import java.io.File;

import app.util.FileUtils;
import app.util.StringUtils;

public class FileDetailInfo extends AbstractFileInfo<FileDetailInfo> {

    private static final long serialVersionUID = -8371182262422957660L;
    private String id;
    /**
     * Null until setFile runs. Once created, it is reused across later setFile calls rather than
     * replaced.
     */
    private FileDescriptorInfo fileDescriptorInfo;
    private File file;
    private int icon;

    @Override
    public File fetchFile() {
        return file;
    }

    @Override
    public FileDescriptorInfo fetchFileDescriptorInfo() {
        return fileDescriptorInfo;
    }

    @Override
    public String getFileName() {
        return this.fileDescriptorInfo == null ? null : this.fileDescriptorInfo.getFileName();
    }

    public int getIcon() {
        return this.icon;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getKey() {
        return this.fileDescriptorInfo == null ? null : this.fileDescriptorInfo.getKey();
    }

    @Override
    public String getPath() {
        return this.fileDescriptorInfo == null ? null : this.fileDescriptorInfo.getPath();
    }

    @Override
    public int getSubmitType() {
        // Returns -1 when there is no descriptor, unlike the descriptor's own default of 2.
        return this.fileDescriptorInfo == null ? -1 : this.fileDescriptorInfo.getSubmitType();
    }

    @Override
    public String getUniqueName() {
        return fileDescriptorInfo == null ? null : fileDescriptorInfo.getUniqueName();
    }

    @Override
    public void initFile(File newFile) {
        if (newFile == null)
            return;
        setFile(StringUtils.getRandomUUID(), newFile.getName(), newFile);
    }

    @Override
    public boolean isBigFile() {
        return this.fileDescriptorInfo == null ? false : this.fileDescriptorInfo.isBigFile();
    }

    @Override
    public boolean isFullName() {
        return this.fileDescriptorInfo == null ? false : this.fileDescriptorInfo.isFullName();
    }

    /**
     * Does nothing before setFile has created the descriptor. The same holds for the other
     * delegating setters below.
     */
    @Override
    public void setBigFile(boolean bigFile) {
        if (this.fileDescriptorInfo == null)
            return;
        this.fileDescriptorInfo.setBigFile(bigFile);
    }

    /**
     * A null file leaves every field unchanged. The descriptor is reset before it is filled, so a
     * reused descriptor loses its earlier key, submit type and big-file flag. For id "u1" and name
     * "a.png", the unique name is "u1." plus the suffix that FileUtils.getFileSuffixName returns.
     */
    public void setFile(String id, String fileName, File file) {
        if (file == null)
            return;
        this.id = id;
        this.file = file;
        if (this.fileDescriptorInfo == null) {
            this.fileDescriptorInfo = new FileDescriptorInfo();
        }
        this.fileDescriptorInfo.reset();
        this.fileDescriptorInfo.setFileName(fileName);
        this.fileDescriptorInfo.setPath(file.getPath());
        this.fileDescriptorInfo.setUniqueName(id + "." + FileUtils.getFileSuffixName(fileName));
    }

    @Override
    public void setFileName(String fileName) {
        if (this.fileDescriptorInfo == null)
            return;
        this.fileDescriptorInfo.setFileName(fileName);
    }

    @Override
    public void setFullName(boolean isFullName) {
        if (this.fileDescriptorInfo == null)
            return;
        this.fileDescriptorInfo.setFullName(isFullName);
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    @Override
    public void setKey(String key) {
        if (this.fileDescriptorInfo == null)
            return;
        this.fileDescriptorInfo.setKey(key);
    }

    @Override
    public void setSubmitType(int submitType) {
        if (this.fileDescriptorInfo == null)
            return;
        this.fileDescriptorInfo.setSubmitType(submitType);
    }

    @Override
    public FileDetailInfo getReplaceInstance(String newDirectory, boolean reinstallUniqueName) {
        if (this.id == null)
            return null;
        final FileDetailInfo newInfo = new FileDetailInfo();
        String fileName = !reinstallUniqueName ? getFileName() : getUniqueName();
        File newFile = new File(newDirectory, fileName);
        newInfo.setFile(this.id, this.getFileName(), newFile);
        newInfo.setBigFile(this.isBigFile());
        newInfo.setFullName(this.isFullName());
        newInfo.setIcon(this.icon);
        newInfo.setKey(this.getKey());
        newInfo.setSubmitType(this.getSubmitType());
        return newInfo;
    }

    @Override
    public void initFile(String fileName, File file) {
        if (file == null)
            return;
        // The id is the simple name of fileName, so getId and the unique name both follow from
        // that name rather than from a random UUID.
        setFile(FileUtils.getSimpleName(fileName), fileName, file);
    }

}
