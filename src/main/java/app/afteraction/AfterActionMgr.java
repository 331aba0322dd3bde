/*
 * Dispatches a follow-up step, chosen by a string code, to a handler that finishes the work and
 * then runs a caller-supplied callback. handleAfterAction looks the code up in localHandlers,
 * which holds the insert, update and delete database handlers, and handleAfterCloudAction looks it
 * up in cloudHandlers. When neither finds a handler, both fall back to actionPaths, which maps a
 * code to a class name that is loaded and instantiated by reflection. The three static maps are
 * filled once in the static block. Every path that does not hand off to a handler runs the
 * callback itself, so the caller continues even when the code is empty or unknown.
 */
package app.afteraction;

import android.app.Activity;
import android.text.TextUtils;

import com.lorsavio.net.util.NetPostMgr;

import java.util.HashMap;
import java.util.Map;

import app.net.WorkLogic;
import app.util.DebugLog;

public class AfterActionMgr {
    /**
     * Handler instances here are shared by all calls, so they must not keep per-call state.
     */
    private static Map localHandlers = new HashMap();
    private static Map cloudHandlers = new HashMap();
    /**
     * Fallback from code to fully qualified class name, shared by both dispatch methods; each call
     * through it creates a new instance.
     */
    private static Map actionPaths = new HashMap();

    static {
        localHandlers.put("insertDb", new InsertAfterAction());
        localHandlers.put("updateDb", new UpdateAfterAction());
        localHandlers.put("deleteDb", new DeleteAfterAction());
        actionPaths.put("surveys_question", "com.lorsavio.lib.core.afteraction.SurveysQuestionAfterAction");
    }

    /**
     * A matching handler takes over responsibility for invoking callback; an empty code means
     * there is no follow-up step, so the caller continues at once.
     */
    public static void handleAfterAction(Activity activity, String afterCode, String inParam, WorkLogic.UploadParams uploadParams, Runnable callback) {
        if (TextUtils.isEmpty(afterCode)) {
            if (callback != null) {
                callback.run();
            }
        } else {
            AfterAction afterAction = (AfterAction) localHandlers.get(afterCode);
            if (afterAction != null) {
                afterAction.handleAfterAction(activity, afterCode, inParam, uploadParams, callback);
            } else {
                String actionPath = (String) actionPaths.get(afterCode);
                if (TextUtils.isEmpty(actionPath)) {
                    DebugLog.log("AfterActionMgr", "handleAfterAction actionPath is null:" + afterCode);
                    if (callback != null) {
                        callback.run();
                    }
                    return;
                }
                try {
                    // A class that cannot be found, lacks a public no-arg constructor or does not
                    // implement AfterAction throws here, and the catch below turns that into a
                    // logged error plus the callback.
                    AfterAction aa = (AfterAction) Class.forName(actionPath).newInstance();
                    if (aa != null) {
                        aa.handleAfterAction(activity, afterCode, inParam, uploadParams, callback);
                    } else {
                        DebugLog.log("AfterActionMgr", "handleAfterAction after code not found:" + afterCode);
                        if (callback != null) {
                            callback.run();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.logWhenException("AfterActionMgr", "handleAfterAction exception:" + e.toString());
                    if (callback != null) {
                        callback.run();
                    }
                }
            }
        }
    }

    /**
     * Same lookup order as handleAfterAction, but the handler receives the network request instead
     * of upload parameters; because actionPaths is shared, a class reached through it must
     * implement CloudAfterAction or the cast fails into the catch.
     */
    public static void handleAfterCloudAction(Activity activity, String afterCode, String inParam, NetPostMgr.PostRequest cloudResource, Runnable callback) {
        if (TextUtils.isEmpty(afterCode)) {
            if (callback != null) {
                callback.run();
            }
        } else {
            CloudAfterAction afterAction = (CloudAfterAction) cloudHandlers.get(afterCode);
            if (afterAction != null) {
                afterAction.handleAfterAction(activity, afterCode, inParam, cloudResource, callback);
            } else {
                String actionPath = (String) actionPaths.get(afterCode);
                if (TextUtils.isEmpty(actionPath)) {
                    DebugLog.log("AfterActionMgr", "handleAfterCloudAction actionPath is null:" + afterCode);
                    if (callback != null) {
                        callback.run();
                    }
                    return;
                }
                try {
                    CloudAfterAction aa = (CloudAfterAction) Class.forName(actionPath).newInstance();
                    if (aa != null) {
                        aa.handleAfterAction(activity, afterCode, inParam, cloudResource, callback);
                    } else {
                        DebugLog.log("AfterActionMgr", "handleAfterCloudAction after code not found:" + afterCode);
                        if (callback != null) {
                            callback.run();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.logWhenException("AfterActionMgr", "handleAfterCloudAction exception:" + e.toString());
                    if (callback != null) {
                        callback.run();
                    }
                }
            }
        }
    }
}
