package com.lorsavio.lib.configuration.fragment.cusinterface;

/**
 * Set on a TableFragment to take over what happens after a successful submit.
 */
public interface ICusTableFragmentUI {
    void afterSubmit(boolean isShowAlert, String resultData);
}
