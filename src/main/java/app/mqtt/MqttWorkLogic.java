/*
 * Sends a topic and message payload as an HTTP post to a URL read from default shared preferences,
 * where kind 1 picks the IM URL and any other kind the MQTT URL. The public methods wrap topic and
 * message in a JSON object. Without a file they post a form body; with a file they post multipart;
 * they can also start a FileUploadTask for progress, or post synchronously and return the parsed
 * ResponseInfo. Async results reach a Handler as a Message with what set to the wl code and obj
 * set to the ResponseInfo. If the caller gives no handler, sendMessage installs one that
 * republishes the result as a MessageEvent.
 */
package app.mqtt;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import app.util.ConfigResIds;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.base.service.OfflineCachingService;
import com.lorsavio.net.util.NetHttpClient;

import app.info.CommonTools;
import app.net.FileUploadTask;
import app.net.WorkLogic;
import app.util.ConfigReader;
import app.util.DebugLog;
import app.util.StringUtils;
import app.util2.EncodingUtils;
import app.util2.EventBusUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;

import okhttp3.FormBody;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MqttWorkLogic {

    /**
     * 弹出系统错误提示对话框
     */
    static void reportSystemError(final Context context, Handler handler) {
        // Nothing is shown when the handler is null, because showSystemError only posts when it
        // has a handler.
        showSystemError(context, handler);
    }

    /**
     * 分发返回结果
     *
     * @param ri         返回结果
     * @param handler    UI处理类
     * @param wl         当前事件定义
     */
    static void deliverResult(final Context context, final String tempFileId,
                              final ResponseInfo ri, Handler handler,
                              final int wl) {
        notifyResult(context, tempFileId, ri, handler, wl);
    }

    /**
     * Used for state 4 responses, where isSuccess decides whether a result tied to a temp file is
     * rewritten to state 9 or 10.
     */
    static void deliverResultWithFlag(final Context context, final String tempFileId,
                              Handler handler,
                              final int wl, final ResponseInfo ri, boolean isSuccess) {

        deliverStateResult(context, tempFileId, handler, wl, ri, isSuccess);

    }

    /**
     * 弹出系统错误提示对话框
     */
    private static void showSystemError(final Context context, final Handler handler) {
        // The Runnable runs on the handler's thread, so the alert and the wait-dialog close happen
        // there rather than on the network thread.
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CommonTools.alert(context, "系统异常，请联系管理员！",
                            2);
                    // Only a BaseStatusActivity context has a wait dialog closed; any other
                    // context just gets the alert.
                    if (context instanceof BaseStatusActivity) {
                        BaseStatusActivity activity = (BaseStatusActivity) context;
                        activity.closeWaitDialog();
                    }
                }

            });
        }
    }

    /**
     * 分发返回结果
     *
     * @param ri         返回结果
     * @param handler    UI处理类
     * @param wl         当前事件定义
     */
    private static void notifyResult(final Context context, final String tempFileId,
                                     final ResponseInfo ri, Handler handler,
                                     final int wl) {
        // ri must be non-null when tempFileId is set, because its msg and state are read for the
        // offline cache refresh with code 2.
        if (tempFileId != null) {
            OfflineCachingService.doRefreshInfo(context, 2,
                    tempFileId, ri.getMsg(), ri.getState(), true);
        }
        if (handler != null) {
            // sendToTarget queues the message on this same handler, so its callback receives wl in
            // what and the ResponseInfo in obj.
            Message msg = handler.obtainMessage();
            msg.what = wl;
            msg.obj = ri;
            msg.sendToTarget();
        }

    }

    private static void deliverStateResult(final Context context, final String tempFileId,
                                     Handler handler,
                                     final int wl, final ResponseInfo ri, boolean isSuccess) {
        // This refresh uses code 4 and passes no message or state, unlike the code 2 refresh in
        // notifyResult.
        if (tempFileId != null) {
            OfflineCachingService.doRefreshInfo(context, 4,
                    tempFileId, null, null, true);
        }
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = wl;
            msg.obj = ri;

            // The state is rewritten after obj is set but before sendToTarget, so the receiver
            // sees 9 for success or 10 for failure. Without a temp file id, the parsed state 4 is
            // passed on unchanged.
            if (tempFileId != null) {
                if (isSuccess) {
                    ri.setState(9);
                } else {
                    ri.setState(10);
                }
            }
            msg.sendToTarget();
        }

    }

    /**
     * 组装普通表单数据
     */
    private static FormBody.Builder buildNormalEntity(SharedPreferences sp, String content) throws
            UnsupportedEncodingException {
        // A missing "orgid_2" preference sends an empty tenant id, and a missing config property
        // sends the app key "invalid".
        String tenantId = sp.getString("orgid_2", "");
        String mobile = MyApplication.getMobile();
        String appkey = ConfigReader.getPropValue(MyApplication.instance,
                ConfigResIds.configFileResId, "prop_push_apikey", "invalid");
        FormBody.Builder builder = new FormBody.Builder();
        // getBytes("utf-8") declares UnsupportedEncodingException, which is why this builder and
        // addMultipartParams both declare it.
        builder.add("_data_", EncodingUtils.encode(content.getBytes("utf-8")));
        builder.add("_tenantid_", tenantId);
        builder.add("_mobile_", mobile);
        // The plain form post sends "1" here, while the multipart variant sends "2".
        builder.add("_method_", "1");
        builder.add("_appkey_", appkey);
        if (DebugLog.debugEnabled) {
            // The app key is masked in the log, while the mobile number and tenant id are printed
            // as they are.
            DebugLog.print("MqttWorkLogic", "getNormalEntity: " + "appkey-***"
                    + ", userphone-" + mobile + ", tenantid-" + tenantId);
        }
        return builder;
    }

    /**
     * 组装MultipartEntity数据
     */
    private static void addMultipartParams(MultipartBody.Builder builder, SharedPreferences sp,
                                              String content)
            throws UnsupportedEncodingException {
        // Same fields as buildNormalEntity but as multipart parts; callers add the "_byte_" file
        // part after this returns.
        String tenantId = sp.getString("orgid_2", "");
        String mobile = MyApplication.getMobile();
        String appkey = ConfigReader.getPropValue(MyApplication.instance,
                ConfigResIds.configFileResId, "prop_push_apikey", "invalid");
        builder.addFormDataPart("_tenantid_", tenantId);
        builder.addFormDataPart("_mobile_", mobile);
        builder.addFormDataPart("_data_", EncodingUtils.encode(content.getBytes("utf-8")));
        builder.addFormDataPart("_method_", "2"); //固定值
        builder.addFormDataPart("_appkey_", appkey);

        if (DebugLog.debugEnabled) {
            DebugLog.print("MqttWorkLogic", "initMultipartBuilder: " + "appkey-***"
                    + ", userphone-" + mobile + ", tenantid-" + tenantId);
        }

    }

    private static void postAsync(final Context context,
                                     final String requestId,
                                     final RequestBody body, final String url,
                                     final Handler handler, final int wl, final String tempFileId,
                                     final boolean isSuccess) {

        // Each call starts a new thread, and results return only through the handler, so postAsync
        // itself returns before the request finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result;
                result = NetHttpClient.getInstance().httpRequestPostSync(url, body, null);

                ResponseInfo error = new ResponseInfo();
                error.setState(3);
                error.setMsg("internal exception");

                // State dispatch: 1 and 2 both go through deliverResult, and 4 goes through the
                // flag path. Any other state, for example 3, shows the error dialog and sends no
                // Message, so a default handler posts no MessageEvent for it.
                ResponseInfo ri = WorkLogic.parseResult(requestId, result);
                int state = ri.getState();
                if (state == 1) {
                    deliverResult(context, tempFileId, ri, handler, wl);
                } else if (state == 4) {
                    deliverResultWithFlag(context, tempFileId, handler, wl, ri, isSuccess);
                } else if (state == 2) {
                    deliverResult(context, tempFileId, ri, handler, wl);
                } else {
                    reportSystemError(context, handler);
                }

            }
        }).start();

    }


    private static void sendMessageInternal(Context context, int kind, String argJson, Handler handler, int
            wl, File content) {
        try {
            // The random request id only tags the debug lines and is passed to parseResult along
            // with the raw response.
            String requestId = StringUtils.getRandomUUID();
            String upUrl;
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            // 获取发送到指定URL地址
            if (kind == 1) {
                upUrl = sp.getString("sp_im_web_url_action", "");
            } else {
                upUrl = sp.getString("sp_mqtt_web_url_action", "");
            }
            if (DebugLog.debugEnabled) {
                DebugLog.print("MqttWorkLogic", "requestId" + requestId + ", upload：" + argJson);
                DebugLog.print("MqttWorkLogic", "requestId" + requestId + ", MQTT请求地址：" + upUrl);
            }

            // A null file gives a plain form body. Otherwise the body is multipart, and the file
            // becomes the "_byte_" part with a MIME type guessed from its name.
            if (content == null) {
                FormBody.Builder builder = buildNormalEntity(sp, argJson);
                RequestBody normalEntity = builder.build();
                // No temp file id is passed, so the cache refresh and the 9/10 state rewrite are
                // skipped on this path.
                postAsync(context, requestId, normalEntity, upUrl, handler, wl, null, false);
            } else {
                MultipartBody.Builder builder = new MultipartBody.Builder();

                addMultipartParams(builder, sp, argJson);
                String fileName = content.getName();
                builder.addFormDataPart("_byte_", fileName, RequestBody
                        .create(MediaType.parse(NetHttpClient.guessMimeType(
                                fileName)), content));
                RequestBody requestBody = builder.build();
                postAsync(context, requestId, requestBody, upUrl, handler, wl, null, false);
            }


        } catch (Exception e1) {
            // An exception while building the body is printed and swallowed; the handler gets no
            // message and no dialog is shown.
            if (DebugLog.debugEnabled) {
                log("send error");
            }
            e1.printStackTrace();
        }
    }

    /**
     * Returns the task, or null on failure. With autoStart false the caller must call execute
     * itself.
     */
    private static FileUploadTask uploadFileWithProgress(Context context, int kind, String argJson,
                                                         File content,
                                                         Handler handler, String id, boolean autoStart) {
        try {
            if (DebugLog.debugEnabled) {
                DebugLog.print("MqttWorkLogic", "uploadBigFile(customUI):" + argJson);
            }
            String upUrl;
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            // 获取发送到指定URL地址
            if (kind == 1) {
                upUrl = sp.getString("sp_im_web_url_action", "");
            } else {
                upUrl = sp.getString("sp_mqtt_web_url_action", "");
            }
            // This URL log line is written without the debugEnabled check used on the other paths.
            DebugLog.log("MqttWorkLogic", "MQTT Web请求地址：" + upUrl);
            MultipartBody.Builder builder = new MultipartBody.Builder();
            addMultipartParams(builder, sp, argJson);

            // content must be non-null here. A null file throws inside the try, which shows the
            // system error and makes the method return null.
            String fileName = content.getName();
            builder.addFormDataPart("_byte_", fileName, RequestBody
                    .create(MediaType.parse(NetHttpClient.guessMimeType(
                            fileName)), content));
            FileUploadTask mFileTask = new FileUploadTask(context, upUrl, builder, handler, true);
            // The id is set only when given, so a null id leaves the task's own default in place.
            if (id != null) {
                mFileTask.setId(id);
            }

            if (autoStart) {
                mFileTask.execute();
            }
            return mFileTask;


        } catch (Exception e1) {
            if (DebugLog.debugEnabled) {
                log("send error");
            }
            e1.printStackTrace();
            // Unlike sendMessageInternal, a failure here also shows the error dialog through the
            // handler.
            reportSystemError(context, handler);
        }
        return null;
    }

    /**
     * Blocks the calling thread until the post completes. The result is not dispatched by state;
     * the caller inspects it, and it is null after an exception.
     */
    private static ResponseInfo uploadFileSync(Context context, int kind, String argJson, File content) {
        try {
            String requestId = StringUtils.getRandomUUID();
            String upUrl;
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            // 获取发送到指定URL地址
            if (kind == 1) {
                upUrl = sp.getString("sp_im_web_url_action", "");
            } else {
                upUrl = sp.getString("sp_mqtt_web_url_action", "");
            }

            if (DebugLog.debugEnabled) {
                DebugLog.print("MqttWorkLogic", "requestId" + requestId + ", uploadSync：" + argJson);
                DebugLog.print("MqttWorkLogic", "requestId" + requestId + ", MQTT Web请求地址：" + upUrl);
            }
            String result = null;

            NetHttpClient nhc = NetHttpClient.getInstance();
            if (content == null) {
                FormBody.Builder builder = buildNormalEntity(sp, argJson);
                // This overload receives the builder itself rather than a built RequestBody,
                // unlike postAsync.
                result = nhc.httpRequestPostSync(upUrl, builder, null);
            } else {
                MultipartBody.Builder builder = new MultipartBody.Builder();
                addMultipartParams(builder, sp, argJson);

                String fileName = content.getName();
                builder.addFormDataPart("_byte_", fileName, RequestBody
                        .create(MediaType.parse(NetHttpClient.guessMimeType(
                                fileName)), content));

                result = nhc.httpRequestPostSync(upUrl, builder, null);
            }
            if (DebugLog.debugEnabled) {
                DebugLog.print("MqttWorkLogic", "uploadSync result：" + result);
            }

            ResponseInfo error = new ResponseInfo();
            error.setState(3);
            error.setMsg("internal exception");

            return WorkLogic.parseResult(requestId, result);

        } catch (Exception e1) {
            if (DebugLog.debugEnabled) {
                log("send error");
            }
            e1.printStackTrace();
        }
        return null;
    }


    public static void log(String s) {
        DebugLog.log("MqttWorkLogic", s);
    }

    /**
     * Always uses the IM URL (kind 1) and returns the FileUploadTask, or null if it could not be
     * built.
     */
    public static FileUploadTask sendIMMessageWithProgress(String topic, Object message,
                                                           File file, final
                                                           String id, Handler handler, boolean autoStart) {

        JSONObject json = new JSONObject();
        try {
            // If put throws, the exception is printed and whatever keys were already set are still
            // sent.
            json.put("topic", topic);
            json.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return uploadFileWithProgress(MyApplication.instance, 1, json.toString(),
                file, handler, id, autoStart);

    }
    /**
     * Fire-and-forget: no file, type, remark or handler is given. The default handler therefore
     * posts a MessageEvent whose imType and remark are null.
     */
    public static void sendMessage(String topic, Object message, int kind) {

        String imType = null;
        File file = null;
        String remark = null;
        Handler handler = null;
        sendMessage(topic, imType, message, file, remark, handler, kind);

    }

    /**
     * Sends the same {"topic","message"} JSON payload as the async paths, but waits for and
     * returns the parsed ResponseInfo.
     */
    public static ResponseInfo syncSendMessage(String topic, String imType, Object message,
                                                           File file, int kind) {

        JSONObject json = new JSONObject();
        try {
            json.put("topic", topic);
            json.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return uploadFileSync(MyApplication.instance, kind, json.toString(),
                file);

    }

    /**
     * @param topic     主题
     * @param imType    业务类型
     * @param message   消息主体
     * @param file      附件，可为空
     * @param remark    备注
     * @param handler   消息处理回调句柄，为空时通过事件总线发送MessageEvent
     * @param kind      1：使用IM地址，其它：使用MQTT地址
     */
    public static void sendMessage(String topic, String imType, Object message, File file, String remark, Handler
            handler, int kind) {
        // bigFile is false, so this always goes through sendMessageInternal, with a form or
        // multipart body depending on file.
        sendMessage(topic, imType, message, file, remark, handler, kind, false);
    }

    /**
     * @param topic     主题
     * @param imType    业务类型
     * @param message   消息主体
     * @param file      附件，可为空
     * @param remark    备注
     * @param handler   消息处理回调句柄，为空时通过事件总线发送MessageEvent
     * @param kind      1：使用IM地址，其它：使用MQTT地址
     * @param bigFile   是否以带进度的上传任务发送
     */
    public static void sendMessage(String topic, final String imType, Object message,
                                   File file, final String remark, Handler handler, int
                                           kind, boolean bigFile) {
        JSONObject json = new JSONObject();
        try {
            json.put("topic", topic);
            json.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // new Handler(Callback) binds to the calling thread's Looper, so a call without a handler
        // must come from a thread that has one.
        if (handler == null) {
            handler = new Handler(new Handler.Callback() {

                @Override
                public boolean handleMessage(Message message) {
                    DebugLog.log("MqttWorkLogic", "handleMessage post MessageEvent");
                    //发送消息通知
                    MessageEvent event = new MessageEvent();
                    event.setTopic(topic);
                    event.setImType(imType);
                    // obj carries the ResponseInfo that deliverResult or deliverStateResult placed
                    // there.
                    event.setRi((ResponseInfo) message.obj);
                    event.setRemark(remark);
                    EventBusUtil.post(event);
                    return true;
                }
            });
        }


        // With bigFile true a file is required, since uploadFileWithProgress reads its name; the
        // task is started at once with no id.
        if (bigFile) {

            uploadFileWithProgress(MyApplication.instance, kind, json.toString(),
                    file, handler, null, true);
        } else {
            // wl is 0, so every result from this path arrives at the handler with what equal to 0.
            sendMessageInternal(MyApplication.instance, kind, json.toString(), handler, 0,
                    file);
        }
    }

}
