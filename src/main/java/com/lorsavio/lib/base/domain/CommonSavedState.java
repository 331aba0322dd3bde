/*
 * Carries a view's saved state as a map of string keys to values, layered on the parent saved
 * state. writeToParcel writes the map after the parent's data, and CREATOR rebuilds an instance
 * through the private Parcel constructor, which reads it back in that same order.
 */
package com.lorsavio.lib.base.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用的saveState持久化工具类
 */
public class CommonSavedState extends View.BaseSavedState {

    private Map<String, Object> map = new HashMap<String, Object>();
    public String getString(String key)
    {
        Object ret = map.get(key);
        if (ret==null)
        {
            return null;
        }
        else
        {
            // Non-null values are turned into text by string concatenation, so a stored Integer 5
            // comes back as "5".
            return ret + "";
        }
    }
    public Object getValue(String key)
    {
        return map.get(key);
    }
    public void putValue(String key,Object value)
    {
        map.put(key, value);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeMap(map);
    }


    public static final Creator<CommonSavedState> CREATOR = new Creator<CommonSavedState>() {
        @Override
        public CommonSavedState createFromParcel(Parcel in) {
            return new CommonSavedState(in);
        }

        @Override
        public CommonSavedState[] newArray(int size) {
            return new CommonSavedState[size];
        }
    };

    @SuppressWarnings("unchecked")
    private CommonSavedState(Parcel in) {
        super(in);
        // The map must be read after super(in), because writeToParcel writes it after the parent's
        // data.
        map = in.readHashMap(null);
    }
    public CommonSavedState(Parcelable superState) {
        super(superState);
    }
}
