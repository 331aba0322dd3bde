package com.lorsavio.lib.base.domain;

import java.io.File;
import java.io.Serializable;

/**
 * @ClassName: AbstractFileInfo
 * @Description: 上传文件抽象类
 */
public abstract class AbstractFileInfo<T> implements Serializable {

    /**
     * Changing this value breaks deserialization of instances written under the old value, and it
     * applies to every subclass that keeps it.
     */
    private static final long serialVersionUID = 8956582277060896837L;

    /**
     * 创建一个新的实例 AbstractFileInfo.
     */
    public AbstractFileInfo() {
        // This class holds no state: every accessor is abstract, so each subclass owns the fields
        // and decides how initFile and fetchFile relate.
        super();
    }

    /**
     * @Method: AbstractFileInfo.java
     * @Description: 初始化这个文件，如果是图片的绝对路径
     * @param submitType
     * @param fileAbsolute
     */
    public abstract void initFile(String submitType, File fileAbsolute);

    /**
     * @Method: AbstractFileInfo.java
     * @Description: 获取initFile中初始化的File
     * @return File
     */
    public abstract File fetchFile();

    /**
     * @Method: AbstractFileInfo.java
     * @Description: 初始化文件描述信息
     * @return FileDescriptorInfo
     */
    public abstract FileDescriptorInfo fetchFileDescriptorInfo();

    /**
     * @return the uniqueName
     */
    public abstract String getUniqueName();

    /**
     * @return the key
     */
    public abstract String getKey();

    /**
     * @return the id
     */
    public abstract String getId();

    /**
     * @return the path
     */
    public abstract String getPath();

    /**
     * @return the bigFile
     */
    public abstract boolean isBigFile();

    /**
     * @return the fileName
     */
    public abstract String getFileName();

    /**
     * @return the fullName
     */
    public abstract boolean isFullName();

    /**
     * @param fileName the fileName to set
     */
    public abstract void setFileName(String fileName);

    /**
     * @param bigFile the bigFile to set
     */
    public abstract void setBigFile(boolean bigFile);

    /**
     * @param fullName the fullName to set
     */
    public abstract void setFullName(boolean fullName);

    /**
     * @param key the key to set
     */
    public abstract void setKey(String key);

    /**
     * @return the submitType
     */
    public abstract int getSubmitType();

    /**
     * @param submitType the submitType to set
     */
    public abstract void setSubmitType(int submitType);

    /**
     * @Method: AbstractFileInfo.java
     * @Description: 获取替换后的实例
     * @param uniqueName
     * @param fullName
     * @return T
     */
    public abstract T getReplaceInstance(String uniqueName, boolean fullName);

    /**
     * @Method: AbstractFileInfo.java
     * @Description: 初始化文件，传入的是File文件 ，所以可以是绝对路径转化的图片文件，也可以是二进制数据转化的图片文件
     * @param file void
     */
    public abstract void initFile(File file);


}
