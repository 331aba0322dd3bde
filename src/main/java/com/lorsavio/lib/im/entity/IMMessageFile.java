/*
 * Describes a file attached to a message: name, URL, size, type and thumbnail, all held as
 * strings. A static helper shortens long names for display.
 */
package com.lorsavio.lib.im.entity;

import java.io.Serializable;

public class IMMessageFile implements Serializable {
    private static final long serialVersionUID = 4490885727320666217L;
    private String name;
    private String url;
    /**
     * The size is held as text, so any parsing or formatting happens outside this class.
     */
    private String size;
    private String type;
    private String thumbnail;

    /**
     * A null source gives "NULL", and a source of up to 16 characters is returned unchanged.
     * Longer strings keep the first 8 and last 8 characters around "...". A 20-character name
     * "abcdefghijklmnopqrst" becomes "abcdefgh...mnopqrst", 19 characters.
     */
    public static String getShowName(String source) {
        if (source == null)
            return "NULL";
        int len = source.length();
        if (len <= 16)
            return source;
        else
            return source.substring(0, 8) + "..."
                    + source.substring(len - 8, len);
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
