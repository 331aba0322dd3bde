/*
 * Singleton that runs chat-message file uploads and downloads one at a time. sendMessage and
 * recvMessage store a TransDataInfo per message id, start the task at once when nothing is active,
 * and otherwise mark the message SUSPEND and queue its id. Every task reports through the shared
 * transporter; its success and cancel callbacks update the message in the database, drop the
 * entry, notify registered listeners and call startNextTrans to take the next queued id. Progress
 * callbacks update the stored value and, while enabled, the bound ProgressBar and percentage
 * TextView.
 */
package com.lorsavio.lib.im.utils;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.TransDataInfo;
import com.lorsavio.lib.im.entity.IMMessage;
import com.lorsavio.lib.im.entity.IMMessageFile;

import app.im.ImClientCommandImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.net.FileDownloadTask;
import app.net.FileUploadTask;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.TaskStateListener;

import app.im.db.ChatMessageHelper;

import app.util.JsonUtil;

public enum IMMultiMsgTransMgr {
    INSTANCE;

    /**
     * Id of the active transfer; null means idle, so a new message starts immediately instead of
     * queuing.
     */
    private String currentMsgId;
    private ResultHandler transporter;
    /**
     * Holds both the active and the waiting transfers, keyed by message id.
     */
    private Map<String, TransDataInfo> transDataMap = new HashMap<String, TransDataInfo>();
    private List<TaskStateListener> listeners = new ArrayList<TaskStateListener>();
    /**
     * FIFO of waiting ids; startNextTrans takes from the head.
     */
    private LinkedList<String> waitingQueue = new LinkedList<String>();

    /**
     * When false, progress is still recorded but bound views are left untouched.
     */
    private boolean transUIEnabled = true;

    private IMMultiMsgTransMgr() {
        // Passed to every upload and download task; the success listener does nothing, and the
        // state listener drives the queue.
        transporter = new ResultHandler(MyApplication.instance, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String str) {
                //do nothing
            }
        }, new TaskStateListener() {
            @Override
            public void cancel(String id) {
                // A cancelled transfer is marked FAIL, forgotten and reported, then the queue
                // moves on.
                ChatMessageHelper.turnMessageStatus(MyApplication.instance, id, IMMessage.Status.FAIL);
                transDataMap.remove(id);
                for (TaskStateListener l : listeners) {
                    l.cancel(id);
                }
                startNextTrans();
            }

            @Override
            public void succ(String id, String url, int type, Object obj) {
                // The type stored for the id wins over the type reported by the task.
                TransDataInfo transDataInfo = transDataMap.get(id);
                if (transDataInfo != null) {
                    type = transDataInfo.getType();
                }

                IMMessage msg = ChatMessageHelper.getMessage(MyApplication.instance, id);
                IMMessageFile msgFile = null;
                if (msg != null) {
                    msg.setStatus(IMMessage.Status.SUCCESS);
                    // For downloads, the message content JSON is parsed as an IMMessageFile, given
                    // the callback url and written back; uploads keep their content, and listeners
                    // then receive a null msgFile.
                    if (type == TransDataInfo.TYPE_RECV) {
                        msgFile = JsonUtil.getObjFromJsonStr(msg.getContent(), IMMessageFile.class);
                        msgFile.setUrl(url);
                        msg.setContent(JsonUtil.getJsonStrFromObj(msgFile));
                    }
                    Database.singleInsert(MyApplication.instance, msg, 3);
                }
                transDataMap.remove(id);
                for (TaskStateListener l : listeners) {
                    l.succ(id, url, type, msgFile);
                }

                startNextTrans();
            }

            @Override
            public void transing(String id, int progress) {

                TransDataInfo transDataInfo = transDataMap.get(id);
                // Repeated values are skipped, e.g. 40 then 40 updates the views once.
                if (transDataInfo != null && transDataInfo.getProgress() != progress) {
                    transDataInfo.setProgress(progress);

                    if (transUIEnabled) {
                        ProgressBar pb = transDataInfo.getProgressBar();
                        if (pb != null) {
                            pb.setProgress(progress);
                        }

                        TextView tv = transDataInfo.getProgressNumView();
                        if (tv != null) {
                            // For example progress 40 shows "40%".
                            tv.setText(progress + "%");
                        }
                    }
                }
            }
        });
    }

    private synchronized void startNextTrans() {
        // Polls one id; if its entry or task is missing, it recurses to the next. Example: queue
        // [a, b] with no entry for a starts b. An empty queue resets to idle.
        if (waitingQueue.size() > 0) {
            String id = waitingQueue.poll();
            TransDataInfo transDataInfo = transDataMap.get(id);
            if (transDataInfo != null) {
                Log.d("IMMultiMsgTransMgr", "准备传输消息:" + id);

                if (transDataInfo.getType() == TransDataInfo.TYPE_SEND) {
                    AsyncTask task = transDataInfo.getPost();
                    if (task != null) {
                        task.execute(new String[0]);
                        currentMsgId = id;
                        // Queued messages were marked SUSPEND on entry, and they switch to
                        // INPROGRESS only when their task starts.
                        ChatMessageHelper.turnMessageStatus(MyApplication.instance, currentMsgId, IMMessage.Status.INPROGRESS);
                        return;
                    }
                } else {
                    AsyncTask task = transDataInfo.getDownload();
                    if (task != null) {
                        task.execute(new String[0]);
                        currentMsgId = id;
                        ChatMessageHelper.turnMessageStatus(MyApplication.instance, currentMsgId, IMMessage.Status.INPROGRESS);
                        return;
                    }
                }
            }
            startNextTrans();
        } else {
            Log.d("IMMultiMsgTransMgr", "无待传输消息");
            currentMsgId = null;
        }
    }

    public synchronized void cancelTransMsg(String id) {
        if (!TextUtils.isEmpty(id)) {
            TransDataInfo transDataInfo = transDataMap.get(id);
            if (transDataInfo != null) {
                // The active transfer is stopped through its task; a waiting one is simply dropped
                // from the queue. In both cases the entry is removed, so contains returns false
                // afterwards.
                if (id.equals(currentMsgId)) {
                    //当前传输中的消息
                    if (transDataInfo.getType() == TransDataInfo.TYPE_SEND) {
                        FileUploadTask post = transDataInfo.getPost();
                        if (post != null) {
                            post.cancelPost();
                        }
                    } else {
                        FileDownloadTask download = transDataInfo.getDownload();
                        if (download != null) {
                            download.cancelDownload();
                        }
                    }
                } else {
                    waitingQueue.remove(id);
                }

                transDataMap.remove(id);
            }
        }
    }

    public synchronized boolean contains(String id) {
        return transDataMap.containsKey(id);
    }

    public synchronized int getSendingMsgProgress(String id) {
        TransDataInfo transDataInfo = transDataMap.get(id);
        // An unknown id reports 0, the same as a transfer that has not progressed.
        return transDataInfo != null ? transDataInfo.getProgress() : 0;
    }

    /**
     * The progressBar argument is not stored here; views are bound later through refreshTransUI.
     */
    public synchronized void recvMessage(String id, String url, String timestamp, String targetFileDir, ProgressBar progressBar, TextView txtView) {
        if (TextUtils.isEmpty(id))
            return;

        //消息已经在传输队列中了
        if (transDataMap.containsKey(id))
            return;

        FileDownloadTask download = new FileDownloadTask(id, url, timestamp, targetFileDir, transporter);

        TransDataInfo transDataInfo = new TransDataInfo();
        transDataInfo.setId(id);
        transDataInfo.setProgress(0);
        transDataInfo.setType(TransDataInfo.TYPE_RECV);
        transDataInfo.setDownload(download);

        transDataMap.put(id, transDataInfo);

        // A transfer started immediately keeps its message status; only a queued one is set to
        // SUSPEND and its label shows a waiting text.
        if (currentMsgId == null) {
            download.execute(new String[0]);
            currentMsgId = id;
        } else {
            ChatMessageHelper.turnMessageStatus(MyApplication.instance, id, IMMessage.Status.SUSPEND);
            txtView.setText("等待下载");
            waitingQueue.add(id);
        }
    }

    /**
     * Rebinds the views for a tracked id, e.g. when a list row is recreated, replacing only
     * references that differ. Returns false when the id is not tracked.
     */
    public synchronized boolean refreshTransUI(String id, ProgressBar progressBar, TextView txtView) {
        TransDataInfo transDataInfo = transDataMap.get(id);
        if (transDataInfo != null) {

            if (transDataInfo.getProgressBar() != progressBar) {
                transDataInfo.setProgressBar(progressBar);
                Log.d("IMMultiMsgTransMgr", "刷新ProgressBar:" + id);
            } else {
                Log.d("IMMultiMsgTransMgr", "不用刷新ProgressBar:" + id);
            }

            if (transDataInfo.getProgressNumView() != txtView) {
                transDataInfo.setProgressNumView(txtView);
                Log.d("IMMultiMsgTransMgr", "刷新ProgressNumView:" + id);
            } else {
                Log.d("IMMultiMsgTransMgr", "不用刷新ProgressNumView:" + id);
            }

            return true;
        }

        return false;
    }

    public synchronized void register(TaskStateListener l) {
        // Null and already registered listeners are ignored; callbacks reach listeners in
        // registration order.
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public synchronized void sendMessage(final ImClientCommandImpl ImClientCommandImpl, final IMMessage imMessage, File saveFile, ProgressBar progressBar, TextView txtView) {
        String id = imMessage.getId();
        if (TextUtils.isEmpty(id))
            return;

        //消息已经在传输队列中了
        if (transDataMap.containsKey(id))
            return;

        // With a null command nothing is tracked or started.
        if (ImClientCommandImpl != null) {
            TransDataInfo transDataInfo = new TransDataInfo();
            transDataInfo.setId(id);
            transDataInfo.setProgress(0);
            transDataInfo.setProgressBar(progressBar);
            transDataInfo.setProgressNumView(txtView);

            // The upload task is built by the command object and reports through the shared
            // transporter.
            FileUploadTask post = ImClientCommandImpl.sendMessageWithOwnProgress(imMessage, saveFile, id, transporter, false);

            transDataInfo.setPost(post);
            transDataMap.put(id, transDataInfo);

            if (currentMsgId == null) {
                post.execute(new String[0]);
                currentMsgId = id;
            } else {
                ChatMessageHelper.turnMessageStatus(MyApplication.instance, id, IMMessage.Status.SUSPEND);
                txtView.setText("等待上传");
                waitingQueue.add(id);
            }
        }
    }

    public synchronized void setTransUIParam(boolean transUIEnabled, boolean needResetProgressBar) {
        this.transUIEnabled = transUIEnabled;
        // Disabling with a reset drops all view references, so after re-enabling, progress reaches
        // views only once refreshTransUI binds them again.
        if (!transUIEnabled && needResetProgressBar) {
            //不显示上传、下载的进度
            for (TransDataInfo transDataInfo : transDataMap.values()) {
                transDataInfo.setProgressBar(null);
                transDataInfo.setProgressNumView(null);
            }
        }
    }

    public synchronized void unRegister(TaskStateListener l) {
        if (l != null) {
            listeners.remove(l);
        }
    }
}
