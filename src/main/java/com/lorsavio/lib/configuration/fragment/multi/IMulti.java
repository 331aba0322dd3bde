package com.lorsavio.lib.configuration.fragment.multi;

import com.lorsavio.lib.configuration.fragment.QueryCompleteListener;
import com.lorsavio.lib.configuration.fragment.QueryHeaderFragment;

import java.util.List;

/**
 * A fragment that holds child fragments: collects the query headers and query listeners among its
 * children, nested ones included.
 */
public interface IMulti {
    void getQueryComponent(List<QueryCompleteListener> listeners, List<QueryHeaderFragment> headers);
}
