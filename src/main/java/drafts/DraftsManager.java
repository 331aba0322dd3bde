/*
 * Static helpers that keep offline drafts as rows of the draftsdatainfo table plus a photo folder
 * per draft id under DraftPhotoPaths.draftPhotoDir, and that send drafts to or delete them from
 * the server. Saving copies small attachments into the draft's folder, stores their descriptors as
 * JSON on the DraftsInfo, inserts the row, records which activity class owns the data type in
 * draftsparaminfo, and can then upload on a background thread. The local delete methods first
 * select the matching rows' ids, then delete the rows, and remove photo files only if that delete
 * succeeded; several then post UnreadEvent and SubmitResultEvent on EventBus so screens refresh.
 * The background deletes report to an optional Handler, with message 1 for success or no work and
 * 2 for failure. draftsparaminfo is read back to open a draft's editor activity or to create its
 * OfflineDataOperation by class name.
 */
package drafts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.AbstractFileInfo;
import com.lorsavio.lib.base.domain.DraftsInfo;
import com.lorsavio.lib.base.eventbus.UnreadEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.draft.DraftPhotoPaths;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DebugLog;
import app.util.FileUtils;
import app.util.JsonUtil;
import app.util.StringUtils;
import app.util2.ActivityUtil;
import app.util2.NetTimeUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 草稿管理类
 *
 */

public class DraftsManager {

    /**
     * Package-level entry to deleteDraftFiles; the background delete tasks call it with imgNames
     * null, so only the draft's own photo folder is removed.
     */
    static boolean deleteFiles(String dataId, String fileNames, String imgNames) {
        return deleteDraftFiles(dataId, fileNames, imgNames);
    }

    /**
     * 删除草稿数据的照片文件夹及照片
     *
     * @param dataId
     * @param fileNames
     * @param imgNames
     */
    private static boolean deleteDraftFiles(final String dataId, String fileNames, String imgNames) {
        //删除照片文件夹
        File imgDir = new File(DraftPhotoPaths.draftPhotoDir + dataId + "/");
        // The folder's contents are removed first so the directory is empty when it is deleted
        // itself.
        FileUtils.emptyDirFiles(imgDir);
        FileUtils.deleteFile(imgDir);

        //删除照片列表
        if (!StringUtils.isEmpty(imgNames)) {
            // imgNames is a comma-separated list of bare names; for example "a,b" deletes
            // draftPhotoDir + "a.jpg" and draftPhotoDir + "b.jpg".
            String[] imgNameArr = imgNames.split(",");
            for (String imgPath : imgNameArr) {
                FileUtils.deleteFile(new File(DraftPhotoPaths.draftPhotoDir + imgPath + ".jpg"));
            }
        }

        //暂时不删除二进制文件

        return true;
    }

    /**
     * 保存二进制文件
     *
     * @param dataId
     * @param files
     */
    private static String saveDraftFiles(final String dataId, Collection files, List<AbstractFileInfo> submitList, boolean isReplaceFileDescriptorId) {
        // Returns null when there are no files, so the caller leaves the item's existing
        // descriptor string untouched.
        if (files == null) return null;
        AbstractFileInfo file;
        List descriptorList = new ArrayList();
        Iterator iter = files.iterator();

        while (iter.hasNext()) {
            file = (AbstractFileInfo) iter.next();
            // Big files are not copied; the original is queued and described in place.
            if (file.isBigFile()) {//二进制文件单独处理
                if (submitList != null)
                    submitList.add(file);
                descriptorList.add(file.fetchFileDescriptorInfo());
            } else {
                // Every other file gets a replacement instance rooted in this draft's folder
                // (draftPhotoDir + dataId + "/"), and the flag is passed through to control
                // whether its descriptor id is replaced.
                AbstractFileInfo replaceFile = (AbstractFileInfo) file.getReplaceInstance(DraftPhotoPaths.draftPhotoDir + dataId + "/", isReplaceFileDescriptorId);
                // If the copy fails the file is logged and dropped from both the submit list and
                // the descriptor list, and the loop carries on with the rest.
                if (FileUtils.copyFile(file.fetchFile(), replaceFile.fetchFile())) {
                    if (submitList != null) submitList.add(replaceFile);
                    descriptorList.add(replaceFile.fetchFileDescriptorInfo());
                } else {
                    DebugLog.logWhenException("DraftsManger", "保存二进制数据失败：" + file.getFileName(), null);
                }
            }
        }
        // The JSON holds descriptors only for big files and for copies that succeeded, in the
        // collection's iteration order.
        return JsonUtil.getJsonStrFromObj(descriptorList);
    }

    /**
     * 清空所有草稿箱数据（包含图片）: the drafts a user saved; the submits waiting to be sent stay.
     *
     * @param context
     * @return
     */
    public static boolean clearDraftsData(final Context context) {
        //查询所有草稿箱数据
        String sql = "select id,imgnames,filepaths from draftsdatainfo where flag = ?";
        // Rows are read before the delete because their ids are needed afterwards to find the
        // photo folders.
        List<Map<String, String>> list = Database.execQuery(context, sql, new String[]{"saved"});
        //删除草稿箱数据表
        sql = "delete from draftsdatainfo where flag = ?";
        // Only rows flagged "saved" go; rows with other flags, such as "failed" or "temporary",
        // stay in the table.
        boolean result = Database.execSql(context, sql, new Object[]{"saved"});
        if (result) {
            DebugLog.log("DraftsManger", "清空草稿数据成功");
        } else {
            DebugLog.log("DraftsManger", "清空草稿数据失败");
        }
        // Files are removed only when the row delete succeeded and the query returned a list.
        if (list != null && result) {
            boolean deleted = false;
            for (Map<String, String> map : list) {
                String dataId = map.get("id");
                String filePaths = map.get("filepaths");
                String imgnames = map.get("imgnames");
                deleted = deleteDraftFiles(dataId, filePaths, imgnames);
            }
            // The value is that of the last deleteDraftFiles call, which is true, so the method
            // returns true for one or more saved rows and false when there were none.
            return deleted;
        }
        return false;
    }

    /**
     * 异步删除异常的数据
     *
     * @param context
     * @param dealer
     */
    public static void deleteErrorData(final Context context, final Handler dealer) {
        // Runs on a new thread, so the caller returns at once and learns the outcome only through
        // the Handler messages.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                //查出来所有的异常数据
                String sql = "select id,filepaths from draftsdatainfo where flag = ?;";
                // Only rows flagged "failed" are selected, and the delete below uses the same
                // flag, so the list matches the deleted rows.
                List<Map<String, String>> list = Database.execQuery(context, sql, new String[]{"failed"});
                //删除草稿箱数据表
                sql = "delete from draftsdatainfo where flag = ?;";
                //删除异常数据及附件
                boolean result = Database.execSql(context, sql, new Object[]{"failed"});
                if (result) {
                    // The list comes from the select made before the delete, as the rows no longer
                    // exist now.
                    for (Map<String, String> map : list) {
                        deleteFiles(map.get("id"), map.get("filepaths"), null);
                    }
                    //通知
                    UnreadEvent event = new UnreadEvent("draftsMgr", null);
                    EventBus.getDefault().post(event);
                    EventBus.getDefault().post(new SubmitResultEvent("submited"));
                    DebugLog.log("DraftsManger", "清除异常数据成功。");
                    if (dealer != null) {
                        // Message 1 reports success; message 2 below reports a failed delete.
                        dealer.sendEmptyMessage(1);
                    }
                } else {
                    DebugLog.log("DraftsManger", "清除异常数据失败！");
                    if (dealer != null) {
                        dealer.sendEmptyMessage(2);
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * 删除已过保存期限草稿数据
     *
     * @param context
     * @param preferences
     * @param dealer
     */
    public static void deleteExpiredData(final Context context, SharedPreferences preferences, final Handler dealer) {
        // A null preferences argument falls back to the app's default shared preferences.
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        // With auto-clear switched off nothing is deleted, but the Handler still gets message 1 so
        // the caller continues as on success.
        boolean isOpen = preferences.getBoolean("isautosubmitdraftsdata", false);
        if (!isOpen) {//已关闭自动清空草稿箱
            if (dealer != null) {
                dealer.sendEmptyMessage(1);
            }
            return;
        }
        // The retention period defaults to 2 days when the preference was never set.
        final int days = preferences.getInt("daynumbeforedel", 2);
        final boolean deleteYesterday = preferences.getBoolean("deldraftsdata_yesterday", false);

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                //计算过期时间点
                Calendar calendar = Calendar.getInstance();
                // The cutoff starts from network time rather than the device clock, and the
                // Calendar is only needed for the midnight cases.
                long expiredTime = NetTimeUtil.getNetTimeWithLogin();
                calendar.setTimeInMillis(expiredTime);
                // In this mode everything before 00:00 today is expired, whatever the day count.
                if (deleteYesterday) {//删除今天0点之前的数据
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    expiredTime = calendar.getTimeInMillis();
                } else {
                    if (days > 0) {
                        // For days = 2 the cutoff is now minus 2 * 86,400,000 = 172,800,000 ms;
                        // the 24L keeps the product in long arithmetic so a large day count cannot
                        // overflow int.
                        expiredTime = expiredTime - days * 24L * 3600 * 1000;
                    } else {
                        // A day count of zero or less falls back to midnight today, the same as
                        // the yesterday mode.
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        expiredTime = calendar.getTimeInMillis();
                    }
                }
                // A negative cutoff is turned positive before it is used in the queries.
                if (expiredTime < 0) expiredTime = -expiredTime;

                //执行删除操作
                String sql = "select id,filepaths from draftsdatainfo where offlinetime < ?;";

                // offlinetime is compared in milliseconds, and no flag is filtered, so old rows of
                // any status are removed.
                List<Map<String, String>> list = Database.execQuery(context, sql, new String[]{Long.toString(expiredTime)});
                //删除草稿箱数据表
                sql = "delete from draftsdatainfo where offlinetime < ?;";
                boolean result = Database.execSql(context, sql, new Object[]{expiredTime});
                if (result) {
                    for (Map<String, String> map : list) {
                        // Files are deleted only for rows from the pre-delete select, and only
                        // after the row delete succeeded.
                        deleteFiles(map.get("id"), map.get("filepaths"), null);
                    }
                    //通知
                    UnreadEvent event = new UnreadEvent("draftsMgr", null);
                    EventBus.getDefault().post(event);
                    EventBus.getDefault().post(new SubmitResultEvent("submited"));
                    DebugLog.log("DraftsManger", "清除过期数据成功。");
                    if (dealer != null) {
                        // Message 1 reports success; message 2 below reports a failed delete.
                        dealer.sendEmptyMessage(1);
                    }
                } else {
                    DebugLog.logWhenException("DraftsManger", "清除过期数据失败！", null);
                    if (dealer != null) {
                        dealer.sendEmptyMessage(2);
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * 删除本地草稿数据
     *
     * @param context
     * @param id
     * @return
     */
    public static boolean deleteLocalData(final Context context, final String id, boolean sysnToUI) {
        //查询出数据
        String sql = "select flag,imgnames,filepaths from draftsdatainfo where id = ?";
        // The flag and file columns are read before the row is deleted, because both are needed
        // after it is gone.
        Map<String, String> valueMap = Database.getUniqueResult(context, sql, new String[]{id});
        //删除草稿箱数据
        sql = "delete from draftsdatainfo where id = ?";
        boolean result = Database.execSql(context, sql, new Object[]{id});
        if (result) {
            DebugLog.log("DraftsManger", "删除草稿数据成功：" + id);
        } else {
            DebugLog.log("DraftsManger", "删除草稿数据失败：" + id);
        }
        // Returns false when no row had this id or when the delete failed; then no events are
        // posted and no files are touched.
        if ((valueMap != null) && result) {
            String filePaths = valueMap.get("filepaths");
            String imgnames = valueMap.get("imgnames");

            String flag = valueMap.get("flag");
            // Temporary drafts are removed silently, with no UI notification.
            if (!"temporary".equals(flag)) {//非临时类型的数据，通知界面更新
                if (sysnToUI) {
                    //通知
                    UnreadEvent event = new UnreadEvent("draftsMgr", null);
                    EventBus.getDefault().post(event);
                }
                // Posted for every non-temporary draft, even when sysnToUI is false; that flag
                // only gates the UnreadEvent.
                EventBus.getDefault().post(new SubmitResultEvent("submited"));
            }
            // The return value here is that of deleteDraftFiles, which is true.
            return deleteDraftFiles(id, filePaths, imgnames);
        }
        return false;
    }

    /**
     * 删除草稿数据（网络数据）
     *
     * @param context
     * @param dataId
     * @param dealer
     */
    public static void deleteNetData(final Context context, final String dataId, final Handler dealer) {
        // Builds {"code":"DELETE_DRAFT_DATA","value":{"draftId":dataId}}; local rows and files are
        // not touched here.
        JSONObject commandObj = new JSONObject();
        JSONObject value = new JSONObject();
        try {
            commandObj.put("code", "DELETE_DRAFT_DATA");
            value.put("draftId", dataId);
            commandObj.put("value", value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The server response goes to dealer; nothing is deleted locally by this method.
        WorkLogic.requestJson(context, "NI_MOBILE", commandObj, dealer, 0);
    }

    /**
     * 获取草稿数据的图片列表
     *
     * @param dataId
     * @return
     */
    public static ArrayList<File> getDraftsImgList(String dataId) {
        ArrayList<File> list = new ArrayList<File>();
        File file = new File(DraftPhotoPaths.draftPhotoDir + dataId + "/");
        // listFiles returns null when the folder is missing or is not a directory, which yields an
        // empty list.
        File[] files = file.listFiles();
        if (files != null) {//离线数据的照片
            for (File aFile : files) {
                list.add(aFile);
            }
        }
        return list;
    }

    /**
     * 获取缓存数据的数量
     *
     * @param context
     * @return
     */
    public static String getCachingDataNum(Context context, String[] status) {
        String sql;
        String[] args = null;
        // With no statuses, all visible drafts except temporary ones are counted.
        if (status == null || status.length == 0) {
            sql = "select count(*) num from draftsdatainfo where visible = 'true' and flag <> 'temporary'";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("select count(*) num from draftsdatainfo where visible = 'true' and flag in (");
            // One placeholder per status; for {"saved","failed"} the SQL ends in "flag in (?,?);"
            // once the trailing comma is cut off below.
            for (int i = 0; i < status.length; i++) {
                sb.append("?,");
            }
            // Removes the last comma before closing the list.
            sql = sb.deleteCharAt(sb.length() - 1).append(");").toString();
            args = status;
        }

        // The count comes back as a string in column num.
        Map<String, String> map = Database.getUniqueResult(context, sql, args);
        if (map != null) {
            return map.get("num");
        }
        // "0" is returned when the query gave no row.
        return "0";
    }

    /**
     * 获取草稿箱数据的处理类
     *
     * @param context
     * @param datatype
     * @return
     */
    public static OfflineDataOperation getIOfflineDataOperation(final Context context,
                                                                String datatype) {
        if (DebugLog.debugEnabled)
            DebugLog.print("DraftsManger", "getIOfflineDataOperation datatype:" + datatype);
        // An empty data type returns null before any database access.
        if (StringUtils.isEmpty(datatype)) return null;
        try {
            // The table maps each data type to an implementation class name, as saveDraftData
            // records it.
            Map<String, String> map = Database.getUniqueResult(context, "select * from draftsparaminfo where datatype = ?", new String[]{datatype});
            if (map == null)
                return null;
            String classNm = map.get("classname");
            if (DebugLog.debugEnabled)
                DebugLog.print("DraftsManger", "getOperationHandler classname:" + classNm);
            if (StringUtils.isEmpty(classNm)) return null;
            // The class must be loadable and must have an accessible no-argument constructor, or
            // the exception path below returns null.
            Class hanlerC = Class.forName(classNm);
            Object obj = hanlerC.newInstance();
            // A class that does not implement OfflineDataOperation gives null instead of a
            // ClassCastException.
            if (obj instanceof OfflineDataOperation) {
                return (OfflineDataOperation) obj;
            } else {
                return null;
            }
        } catch (Exception e) {
            // Any failure, such as a missing class or a failed query, is printed and null is
            // returned.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 跳转并编辑指定草稿数据
     *
     * @param context
     * @param classname
     * @param item
     */
    public static void goToEditorActivity(Context context, String classname,
                                          DraftsInfo item, Integer requestCode) {
        // item must be non-null; when classname is null its data type selects the class name from
        // draftsparaminfo.
        if (classname == null)
            classname = getDraftsDataClassName(context, item.getDataType());
        if (StringUtils.isEmpty(classname)) {
            // Shows an error alert and opens nothing when no class name is found.
            CommonTools.alert(context, "系统异常，请联系管理员！", 2);
            return;
        }
        // The class name is used as the Intent action string, so the target activity must declare
        // that action.
        Intent intent = new Intent(classname);
        intent.putExtra("title", item.getShowname());
        DataInfo info = new DataInfo();
        info.setObjectInfo(item);
        // The draft travels wrapped in a DataInfo under the "draftDataInfo" extra.
        intent.putExtra("draftDataInfo", info);
        //启动对应视图
        if (requestCode == null)
            ActivityUtil.execIntent(context, intent);
        else
            ActivityUtil.execIntentForResult(context, intent, requestCode);
    }

    /**
     * 获取草稿箱数据对应的类的基础参数：classname
     *
     * @param context
     * @return
     */
    public static String getDraftsDataClassName(Context context, String datatype) {
        // Returns null when the data type has no row in draftsparaminfo.
        Map<String, String> map = Database.getUniqueResult(context, "select classname from draftsparaminfo where datatype = ?", new String[]{datatype});
        if (map == null) return null;
        return map.get("classname");
    }

    /**
     * 获取草稿箱数据对应的类的基础参数：classparam
     *
     * @param context
     * @return
     */
    public static String getDraftsDataClassParam(Context context, String datatype) {
        // Same lookup as getDraftsDataClassName, but for the classparam column.
        Map<String, String> map = Database.getUniqueResult(context, "select classparam from draftsparaminfo where datatype = ?", new String[]{datatype});
        if (map == null) return null;
        return map.get("classparam");
    }

    /**
     * 标记当前界面需要关闭
     *
     * @param intent
     */
    public static void notifyErrorDetailActivityToClose(Intent intent) {
        // Only sets the "isDone" extra on the caller's intent; the caller must still deliver it.
        intent.putExtra("isDone", true);
    }

    /**
     * 保存草稿箱数据
     *
     * @param context
     * @param item
     * @param files
     * @param showNotify
     */
    public static <T extends AbstractFileInfo<T>> void saveDraftData(final Context context, final DraftsInfo item,
                                                                     final Collection<T> files,
                                                                     final boolean isSubmit, final boolean showNotify) {

        // Defaults isReplaceFileDescriptorId to true.
        saveDraftData(context, item, files, isSubmit, showNotify, true);
    }

    /**
     * 保存草稿箱数据
     *
     * @param context
     * @param item
     * @param files
     * @param showNotify
     */
    public static <T extends AbstractFileInfo<T>> void saveDraftData(final Context context, final DraftsInfo item,
                                                                     final Collection<T> files,
                                                                     final boolean isSubmit, final boolean showNotify, boolean isReplaceFileDescriptorId) {
        // Steps 1 to 3 run on the calling thread; only the upload in step 4 runs on its own
        // thread.
        DebugLog.log("DraftsManger", "saveDraftData:" + item);
        // 1.保存二进制文件
        if (showNotify && context instanceof BaseStatusActivity) {
            ((BaseStatusActivity) context).showWaitDialog("保存数据中，请稍候...", true);
        }

        // The submit list exists only when isSubmit is true, so saveDraftFiles queues files for
        // upload only then.
        List<AbstractFileInfo> submitList = null;
        String fileDescribe;
        if (files != null) {
            if (isSubmit) submitList = new ArrayList<AbstractFileInfo>();
            // The item's id names the photo folder, so it must be set before saving.
            fileDescribe = saveDraftFiles(item.getId(), files, submitList, isReplaceFileDescriptorId);
            if (fileDescribe != null)
                item.setFileDescribeInfosStr(fileDescribe);
        }

        // 2.保存草稿数据
        item.setOptime(NetTimeUtil.getNetTimeWithLogin());
        // Only a user-visible save forces the "saved" flag; otherwise the flag set by the caller
        // is kept.
        if (showNotify) {
            item.setFlag("saved");
        }

        // The row is written after the file descriptors and time are set, so it holds them.
        Database.singleInsert(context, item, 3);

        // 3.保存草稿数据与草稿数据信息之间的关系表
        if (context instanceof BaseStatusActivity) {
            // Records which activity class handles this data type, so the draft can be reopened
            // later by goToEditorActivity.
            String aDatatype = item.getDataType();
            String aClass = ((BaseStatusActivity) context).CLASSNAME;
            String sql = "insert or ignore into draftsparaminfo (datatype,classname) values (?,?);";
            // "insert or ignore" skips the row on a constraint conflict instead of failing.
            boolean dataTypeInsertRs = Database.execSql(context, sql, new Object[]{aDatatype, aClass});
            if (DebugLog.debugEnabled)
                DebugLog.print("DraftsManger", "保存草稿箱数据基础参数:" + aDatatype + "-" + aClass + "-" + dataTypeInsertRs);
        }

        // The events are posted only for user-visible saves.
        if (showNotify) {
            //通知
            UnreadEvent event = new UnreadEvent("draftsMgr", null);
            EventBus.getDefault().post(event);
            EventBus.getDefault().post(new SubmitResultEvent("saved"));
        }

        // The dialog is closed and the success alert shown only in the same case where the dialog
        // was opened.
        if (showNotify && (context instanceof BaseStatusActivity)) {
            ((BaseStatusActivity) context).closeWaitDialog();
            CommonTools.alert(context, "数据保存成功。", 1);
        }

        // 4.提交数据
        if (!isSubmit) return;
        // Past this point the method is only reached when isSubmit is true, and finalSubmitList is
        // null when files was null.
        final List<AbstractFileInfo> finalSubmitList = submitList;
        // On success the server's reply carries the draft id and the server-side dataId, which are
        // written back to the local row.
        final ResultHandler handler = new ResultHandler(context, new RequestSuccListener() {

            @Override
            public void doWhenSucc(String result) {
                // The reply is parsed as a flat JSON object of string values.
                Map<String, String> map = JsonUtil.parseJsonObject(result);
                String draftId = map.get("id");
                String dataId = map.get("dataId");
                String sql = "update draftsdatainfo set dataid = ? where id = ?";
                // Links the local draft to the server record by setting its dataid column.
                boolean insertResult = Database.execSql(context, sql, new Object[]{dataId, draftId});
                if (insertResult) {
                    DebugLog.log("DraftsManger", "缓存数据后台同步ID入库成功：" + draftId + "------" + dataId);
                } else {
                    DebugLog.log("DraftsManger", "缓存数据后台同步ID入库失败：" + draftId + "------" + dataId);
                }
            }
        }, false, false);
        // Runs the upload off the calling thread; its result reaches only the ResultHandler.
        Thread subMitThread = new Thread(new Runnable() {

            @Override
            public void run() {
                JSONObject commandObj = new JSONObject();
                JSONObject editValue = new JSONObject();
                JSONObject value = new JSONObject();
                try {
                    commandObj.put("code", "SUBMIT_DRAFT_DATA");
                    value.put("id", item.getId());
                    value.put("dataId", item.getDataId());
                    value.put("showName", item.getShowname());
                    value.put("comments", item.getComments());
                    // data and the other fields are read from item when the thread runs, not when
                    // saveDraftData was called.
                    value.put("data", item.getData());
                    value.put("imgNames", item.getImgnames());
                    value.put("dataType", item.getDataType());
                    value.put("visible", item.getVisible());
                    value.put("offlineTime", item.getOfflinetime());
                    editValue.put("values", value);
                    commandObj.put("value",
                            editValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sends the command JSON together with the queued files, which are big originals
                // and successful folder copies.
                WorkLogic.uploadBinary(context, "NI_MOBILE", commandObj, finalSubmitList, handler);
            }
        });
        subMitThread.start();
    }

}
