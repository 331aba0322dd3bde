/*
 * Keeps the key chosen in a tree picker and shows the chosen names on a button found inside the
 * unit's view. The map overload flattens the picker's nested result into leaf keys and names and
 * sets the names as the button text. It then passes the comma-joined keys to setValue, which posts
 * them to linked units, stores them on the cell and can start the fragment's query at once.
 */
package com.lorsavio.lib.configuration.unit;

import res.ViewIds;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.lib.configuration.eventbus.KeyValueEvent;
import com.lorsavio.lib.configuration.fragment.UpdateFragment;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util.StringUtils;

public class TreeSelectWithWebViewUnit extends BasicUnit {
    /**
     * Looked up by ViewIds.btn inside the view; setName writes to it.
     */
    Button btn;

    public TreeSelectWithWebViewUnit(Context context, Fragment fragment, AbstractComponentCell cell, View view) {
        super(context, fragment, cell, view);
        btn = view.findViewById(ViewIds.btn);
    }

    @Override
    public void setName(Context context, String value) {
        btn.setText(value);
    }

    @Override
    public void setValue(Context context, String key) {
        // The event is posted before the value is stored, and even when the key is null.
        if (cell.isCanSendLinkMsg()) {
            KeyValueEvent keyValueEvent = new KeyValueEvent(cell.getKey(), key);
            EventBus.getDefault().post(keyValueEvent);
        }
        // A null key keeps the cell's previous value.
        if(key != null) {
            cell.setValue(key);
        }
        // Starting a query needs the fragment to be an UpdateFragment, since it is cast to one
        // here.
        if (cell.isQueryImmediate()) {
            ((UpdateFragment) fragment).startQuery();
        }
    }

    /**
     * The picker hands back {key: name} for choices of the last level and {key: {child key: ...}}
     * above it: the last level's names are shown and its keys kept, joined by commas.
     */
    @Override
    public void setValue(Context context, Map<String, String> map) {
        Map<String, String> leaves = new LinkedHashMap<>();
        collectLeaves(map, leaves);
        setName(context, StringUtils.joinMapValue(leaves));
        setValue(context, TextUtils.join(",", leaves.keySet()));
    }

    /**
     * Walks depth first in the order the map gives. A LinkedHashMap keeps first insertion order,
     * so {a: {a1: x, a2: y}, b: z} yields the keys "a1,a2,b". A key seen twice keeps its first
     * place but takes the later name.
     */
    private static void collectLeaves(Map<?, ?> map, Map<String, String> leaves) {
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (entry.getValue() instanceof Map) {
                collectLeaves((Map<?, ?>) entry.getValue(), leaves);
            } else {
                leaves.put((String) entry.getKey(), (String) entry.getValue());
            }
        }
    }
}
