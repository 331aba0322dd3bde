package com.lorsavio.lib.configuration.eventbus;

/**
 * Posted when a cell's value changes, so that linked cells can follow it. The name is the shown
 * text and the value the stored one; without a name the value stands for both.
 */
public class KeyValueEvent {
    private String key;
    private String name;
    private String value;

    public KeyValueEvent(String key, String value) {
        this(key, value, value);
    }

    public KeyValueEvent(String key, String name, String value) {
        this.key = key;
        this.name = name;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
