/*
 * Contract for a follow-up step driven by a network post request, with a continuation callback.
 */
package app.afteraction;

import android.app.Activity;

import com.lorsavio.net.util.NetPostMgr;

public interface CloudAfterAction {
    void handleAfterAction(Activity activity, String afterCode, String inParam, NetPostMgr.PostRequest postRequest, Runnable runnable);
}
