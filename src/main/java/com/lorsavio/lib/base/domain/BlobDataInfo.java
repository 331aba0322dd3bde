package com.lorsavio.lib.base.domain;

import java.io.Serializable;

/**
 * One row's binary value with the id, name and key that go with it.
 */
public class BlobDataInfo implements Serializable {
    private static final long serialVersionUID = -2586470213452104871L;

    private String id;
    private String name;
    private String key;
    private byte[] blobData;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public byte[] getBlobData() {
        return blobData;
    }

    public void setBlobData(byte[] blobData) {
        this.blobData = blobData;
    }
}
