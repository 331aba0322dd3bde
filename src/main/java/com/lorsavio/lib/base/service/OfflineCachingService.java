/*
 * Submits locally cached offline drafts to the server and records each outcome in the
 * draftsdatainfo table. Drafts go either one at a time or all in order of offline time. The static
 * helpers put an integer "type" extra on an intent and start the service; onStartCommand
 * dispatches on it: 2 handles a result, 3 and 5 submit in bulk, 6 submits one draft, 4 rolls a
 * draft back to cached. The static submiting flag, together with a stored elapsed-realtime
 * timestamp, works as a lock across calls, and revertSubmitStatus clears it once it is ten minutes
 * old. The work runs on a new thread or the AsyncTask pool, and a bound CachingCallback hears
 * about status changes.
 */
package com.lorsavio.lib.base.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.DbEditor;
import com.lorsavio.lib.base.domain.DraftsInfo;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.base.eventbus.UnreadEvent;

import java.util.List;
import java.util.Map;

import app.info.CommonTools;
import app.info.NotificationHelper;

import app.net.WorkLogic;

import drafts.SubmitResultEvent;
import drafts.DraftsManager;
import drafts.OfflineDataOperation;

import app.util.DebugLog;
import app.util.NumberUtils;

import app.util2.NetTimeUtil;
import app.util2.NetworkHelper;
import app.util2.EventBusUtil;

import res.AppStrings;

public class OfflineCachingService extends Service {
	private final IBinder binder = new LocalBinder();
	/**
	 * Lock shared by every entry point: set while a submission runs, cleared in the finally blocks
	 * of the worker methods, by onCreate, or by revertSubmitStatus once it is stale.
	 */
	public static boolean submiting = false;

	/**
	 * Lets a bound client reach this instance so it can register a CachingCallback through
	 * setmListener.
	 */
	public class LocalBinder extends Binder {
		public OfflineCachingService getService() {
			return OfflineCachingService.this;
		}
	}

	private final int modeOne = 1;
	private final int modeTwo = 2;
	private final int modeThree= 3;

	/**
	 * Set by setmListener and cleared in onUnbind; each notification checks it for null first.
	 */
	private CachingCallback listener = null;
	/**
	 * Assigned only in onStartCommand, so every submission and database path depends on a start
	 * command having run first.
	 */
	private Context context;
	/**
	 * Receives submission progress. The onComplete call made by submitAllOrdered passes (no draft
	 * returned state 3, the loop stopped early); with no network it gets (false, true).
	 */
	public interface CachingCallback {
		/**
		 * 该数据最新的提交状态
		 * @param status
		 * 			{@link com.lorsavio.lib.base.domain.DraftsInfo}
		 */
		void onDataStatusChanged(String id, String status);

		/**
		 * 异常处理，比如状态异常和内存空间不足等条件下会出现
		 */
		void onException();

		/**
		 * 提交之前做的操作
		 */
		void beforeCachingDataSubmit();

		/**
		 * 批量提交结束之后的操作
		 */
		void onComplete(boolean status, boolean needDraftSave);
	}

	/**
	 * Only non-null arguments become extras, so onStartCommand falls back to its defaults: a
	 * missing type reads as 0, the unknown branch; a missing resultType reads as 2, a failure.
	 */
	public static void doRefreshInfo(Context context, Integer type, String uid, String result, Integer resultType, boolean isVisible) {
		Intent intent = new Intent(context, OfflineCachingService.class);
		if(uid != null){
			intent.putExtra("uid", uid);
		}
		if(type != null){
			intent.putExtra("type", type);
		}
		if(result != null){
			intent.putExtra("result", result);
		}
		if(resultType != null){
			intent.putExtra("resultType", resultType);
		}
		intent.putExtra("isVisible", isVisible);

		context.startService(intent);
	}

	/**
	 * The stale lock is cleared before the check so a crashed run can't block submissions forever.
	 * Forced calls, and unforced ones when the autosubmit preference is on (default true), submit
	 * everything as type 3; otherwise type 5 skips data stored today.
	 */
	public static void doSubmit(Context context,boolean forceSubmit){
		revertSubmitStatus();

		if(!submiting){//如果已经有提交任务在执行了，则不再处理
			if(NetworkHelper.isNetworkAvailable(context)){
				if(forceSubmit){//强制提交所有数据
					startSubmitService(context,true);
				} else{//自动提交
					boolean autosubmit = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("offlinedata_autosubmit", true);
					if(autosubmit){//为自动提交设置
						startSubmitService(context,true);
					} else{//非自动提交设置，则提交数据时排除当天更改和入库的数据
						if(DebugLog.debugEnabled){
							DebugLog.print("OfflineCachingService", "程序设置为不自动提交离线数据，尝试提交非当天入库的数据。");
						}
						startSubmitService(context,false);
					}
				}
			} else{
				if(DebugLog.debugEnabled){
					DebugLog.print("OfflineCachingService", "网络异常，此次不进行缓存数据提交。");
				}
			}
		}
	}

	/**
	 * true maps to type 3 (all cached or submiting rows), false to type 5 (excludes today's rows
	 * unless they are flagged forcesubmit).
	 */
	private static void startSubmitService(Context context,boolean forceSubmit){//启动提交服务
		Intent intent = new Intent(context, OfflineCachingService.class);
		if(forceSubmit){
			intent.putExtra("type", 3);
		} else{
			intent.putExtra("type", 5);
		}
		context.startService(intent);
	}

	/**
	 * Fires only for a full submission; type 5 runs skip the pre-submit callback.
	 */
	private void notifyBeforeSubmit(final boolean isSubmitAll){
		if(listener != null && isSubmitAll){//回调执行提交前的操作
			try {
				listener.beforeCachingDataSubmit();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * When the caller is the HTTP callback path (isHttpCallback true), the listener runs on the
	 * current thread; otherwise the call is posted to the main handler so UI code always runs on
	 * the main thread.
	 */
	private void notifyStatusChanged(final String id,final String status,boolean isHttpCallback){
		if(listener != null ){
			if(isHttpCallback){
				try {
					listener.onDataStatusChanged(id, status);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}else{
				MyApplication.instance.mainHandler.post(new Runnable() {
					@Override
					public void run() {
						try {
							listener.onDataStatusChanged(id, status);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
				});
			}
		}
	}

	/**
	 * resultType 1 deletes the local row and reports "submited". Any other value reads the row's
	 * flag to decide whether to log, or to mark the row failed, keep a result record and alert the
	 * user. notifyEvent is passed on to DraftsManager.deleteLocalData.
	 */
	private void handleSubmitResult(String id, String result,int resultType,boolean isVisible,boolean isHttpCallback,boolean notifyEvent){
		if(resultType == 1){//提交成功
			if(DraftsManager.deleteLocalData(context, id, notifyEvent)){
				if(DebugLog.debugEnabled){
					DebugLog.print("OfflineCachingService", "缓存数据提交成功 removed:" + id);
				}
				notifyStatusChanged(id,"submited",isHttpCallback);
			} else{
				if(DebugLog.debugEnabled){
					DebugLog.print("OfflineCachingService", "缓存数据提交成功，从缓存数据表中移除失败:" + id);
				}
			}
		} else{ //提交失败，将此次反馈信息存入数据库，便于查阅
			String isSavedData = "";
			String offlinetime = "";
			boolean visible = true;
			// Without a row, flag stays empty and visible stays true, so the code falls into the
			// final branch.
			String temp = "select flag,lastoptime,visible from draftsdatainfo where id = ?";
			Map<String, String> map = Database.getUniqueResult(context, temp, new String[]{id});
			if(map != null){
				isSavedData = map.get("flag");
				offlinetime = map.get("lastoptime");
				visible = "true".equals(map.get("visible"));
			}

			// Drafts submitted from the drafts page already showed their result there, so
			// recursing with resultType 1 just deletes the row as if it had succeeded.
			if("temporary".equals(isSavedData)){//如果是从草稿箱页面提交的数据
				//相关提交结果已在草稿箱页面有反馈，无需二次处理
				handleSubmitResult(id, null, 1, false, isHttpCallback,notifyEvent);
			} else if ("saved".equals(isSavedData)) {
				if(DebugLog.debugEnabled){
					DebugLog.print("OfflineCachingService", "草稿数据提交失败:" + id + "-" + resultType);
				}
			} else if ("failed".equals(isSavedData)) {
				if(DebugLog.debugEnabled){
					DebugLog.print("OfflineCachingService", "异常缓存数据提交失败:" + id + "-" + resultType);
				}
			} else {
				// Return time uses network time, while the submit time comes from the row's
				// lastoptime column.
				long lasttime = NetTimeUtil.getNetTimeWithLogin();

				String updatesql = "update draftsdatainfo set flag = ? where id = ?";
				// If the flag can't be changed the method returns before writing a result row or
				// notifying anyone.
				if(!Database.execSql(context, updatesql, new Object[]{"failed", id})){
					DebugLog.logWhenException("OfflineCachingService", "缓存数据提交失败，状态修改失败:" + id + "-" + resultType, null);
					return;
				} else{
					if(DebugLog.debugEnabled){
						DebugLog.print("OfflineCachingService", "缓存数据提交失败，状态修改为failed:" + id + "-" + resultType);
					}
				}
				String insertsql = "insert into cachingresultinfo (draftsid,submittime,returntime,result,resulttype) values (?,?,?,?,?);";
				// Each failure adds one row to cachingresultinfo (draft id, submit time, return
				// time, server message, result type) for the user to review later.
				if(!Database.execSql(context, insertsql, new Object[]{id,NumberUtils.parseLong(offlinetime),lasttime,result,resultType})){
					DebugLog.logWhenException("OfflineCachingService", "异常数据返回信息入库失败:" + id + "-" + resultType, null);
					return;
				}

				// The visible flag read from the database decides this, not the isVisible
				// argument.
				if(visible){//离线提交显示在通知栏的数据才建立通知
					// For one specific app_ref value the notification is skipped, but the status
					// callback and event below still fire.
					if(!"gdyanjing".equals(getString(AppStrings.app_ref))){//特定项目不提示通知
						// The type 2 extra is read by the target activity, whose code is not
						// shown.
						Intent intent = new Intent("com.lorsavio.lib.offlinecaching.activity.OfflineCachingMainActivity");
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						intent.putExtra("type", 2);
						NotificationHelper.showNotification(context, "缓存数据提交异常", "点击查看", intent);
					}
					notifyStatusChanged(id,"failed",isHttpCallback);
					EventBusUtil.post(new SubmitResultEvent("failed"));//通知相关页面更新UI
				}
			}
		}
	}

	/**
	 * 回滚该条离线数据到待提交状态
	 * @param isHttpCallback true-httpclient线程的消息回调    false-主线程
	 */
	private void rollbackToCached(String uid,boolean isVisible,boolean isHttpCallback,boolean isRefreshDraftsActivity){
		// Puts the row back to "cached" so the next bulk query (flag cached or submiting) picks it
		// up again.
		String sql = "update draftsdatainfo set flag = ? where id = ?";

		if(Database.execSql(context, sql, new Object[]{"cached", uid})){
			if(DebugLog.debugEnabled){
				DebugLog.print("OfflineCachingService", "缓存数据状态回滚cached:" + uid);
			}
			notifyStatusChanged(uid,"cached",isHttpCallback);
			if(isRefreshDraftsActivity){
				EventBusUtil.post(new UnreadEvent("draftsMgr", null));//离线数据页面刷新列表
			}

			// A SubmitResultEvent is posted on every successful rollback, even when the drafts
			// list refresh is skipped.
			de.greenrobot.event.EventBus.getDefault().post(new SubmitResultEvent());
		} else{
			DebugLog.logWhenException("OfflineCachingService", "缓存数据状态回滚失败:" + uid, null);
		}
	}

	/**
	 * Runs on the thread that called onStartCommand. The lock and timestamp are set here, before
	 * the worker thread starts, so a second request arriving in the meantime is rejected.
	 */
	private void submitOne(DraftsInfo draftsinfo){
		revertSubmitStatus();
		if(submiting){//如果已经有提交任务在执行了，则不再处理
			return;
		}

		if(NetworkHelper.isNetworkAvailable(context)){
			DebugLog.log("OfflineCachingService", "准备进行单条缓存数据提交。");
			if(listener != null){
				try {
					// Called directly rather than posted, because this method is already running
					// on the service's calling thread.
					listener.onDataStatusChanged(draftsinfo.getId(),"submiting");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			final DraftsInfo info = draftsinfo;
			submiting = true;
			DbEditor.INSTANCE.putPromptly("dbsp_offline_lastsubmittime", SystemClock.elapsedRealtime());
			// The network upload blocks, so it runs on its own thread, not the thread that
			// delivered the start command.
			new Thread(new Runnable() {//为防止网络阻塞，另开线程
				@Override
				public void run() {
					submitOneLocked(info);
				}
			}).start();
		} else{
			CommonTools.alertError(context, "网络异常");
			if(DebugLog.debugEnabled){
				DebugLog.print("OfflineCachingService", "网络异常，此次不进行缓存数据提交。");
			}
		}
	}

	/**
	 * Unlike submitOne, this does not set the lock itself; submitAllOrdered sets it once it starts
	 * on a pool thread.
	 */
	private void submitAllAsync(final boolean isSubmitAll) {
		revertSubmitStatus();
		if(submiting){//如果已经有提交任务在执行了，则不再处理
			return;
		}

		if(NetworkHelper.isNetworkAvailable(context)){
			DebugLog.log("OfflineCachingService", "准备进行缓存数据提交。");
			notifyBeforeSubmit(isSubmitAll);
			// submitAllOrdered is synchronized on the service, so it cannot overlap with a running
			// submitOneLocked.
			AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
				@Override
				public void run() {
					submitAllOrdered(isSubmitAll);
				}
			});
		} else{
			if(DebugLog.debugEnabled){
				DebugLog.print("OfflineCachingService", "网络异常，此次不进行缓存数据提交。");
			}

			//回调结束提交时操作,因为没有提交过数据，故不需要页面提交结束后的操作
			if(listener != null && isSubmitAll){
				try {
					listener.onComplete(false,true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

    /**
     * 单条(一客户一拜访)离线数据的提交
     * @param info    离线数据对象信息
     */
    private synchronized void submitOneLocked(DraftsInfo info){
		// Sets the lock and timestamp again under the monitor; the finally block clears the lock
		// even if submitDraft throws.
		submiting = true;
		DbEditor.INSTANCE.putPromptly("dbsp_offline_lastsubmittime", SystemClock.elapsedRealtime());
		try {
			submitDraft(info,true,true);
		} catch (Exception e) {
			DebugLog.logWhenException("OfflineCachingService", "单条离线数据提交时时发生异常", e);
			e.printStackTrace();
        } finally{
            submiting = false;//恢复数据提交状态
        }
    }

	/**
	 * 提交单条缓存数据
	 * @return 1= 提交成功    2= 提交终止(无返回、超时或异常)    3= 提交失败
	 */
	private int submitDraft(DraftsInfo info, boolean isOver,boolean isOne) {
		// Maps the server state to a loop code. State 1 becomes 1, and state 2 becomes 3 after the
		// failure is recorded. State 4 is rolled back to cached and becomes 2; any other state, or
		// a null response, also becomes 2. isOver controls whether list refresh events fire.
		String uid = info.getId(); //缓存数据的id
		String showname = info.getShowname();
		// parseBoolean yields true only for "true" (any case), so a null visible value counts as
		// hidden.
		boolean visible = Boolean.parseBoolean(info.getVisible());

		ResponseInfo ret = WorkLogic.uploadOfflineOrderly(context, info);//向服务器提交离线数据
		if(ret != null){
			int state = ret.getState();
			if(state == 1) {//提交成功
				if (DebugLog.debugEnabled) {
					if (isOne) {
						DebugLog.print("OfflineCachingService", "单条离线数据提交成功：" + uid + "-" + showname);
					} else {
						DebugLog.print("OfflineCachingService", "有序性缓存数据发送成功，提交下一有序性数据：" + uid + "-" + showname);
					}
				}

				final DraftsInfo info0 = info;
				final String msg = ret.getMsg();
				// The type-specific follow-up runs on the main thread, chosen by the draft's data
				// type; it may be null, in which case nothing runs.
				MyApplication.instance.mainHandler.post(new Runnable() {
					@Override
					public void run() {
						try {
							OfflineDataOperation operation = DraftsManager.getIOfflineDataOperation(context, info0.getDataType());//执行提交后的额外操作
							if(operation != null){
								operation.handleAfterSubmit(context,info0,msg);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				//成功或失败的处理都相同，保存日志信息，供用户查看
				handleSubmitResult(uid, msg, ret.getState(),visible,false,isOver);
				return 1;
			} else if (state == 4) {//提交超时，终止此次提交
				if (DebugLog.debugEnabled) {
					if (isOne) {
						DebugLog.print("OfflineCachingService", "单条离线数据提交超时:" + uid + "-" + showname);
					} else {
						DebugLog.print("OfflineCachingService", "有序性缓存数据发送超时，终止本次离线提交：" + uid + "-" + showname);
					}
				}
				// isOver doubles as the drafts-page refresh switch, so only the last item of a
				// batch, or a single submit, sends UnreadEvent.
				rollbackToCached(uid, visible,false,isOver);
				return 2;
			} else if (state == 2) {    //服务器逻辑处理异常
				if (DebugLog.debugEnabled) {
					if (isOne) {
						DebugLog.print("OfflineCachingService", "单条离线数据提交失败:" + uid + "-" + showname);
					} else {
						DebugLog.print("OfflineCachingService", "有序性缓存数据发送失败，提交下一有序性数据：" + uid + "-" + showname);
					}
				}
				handleSubmitResult(uid,ret.getMsg(),ret.getState(),visible,false,isOver);
				// Stays "undefined" if the resource lookup throws, which skips the error upload
				// below.
				String refname = "undefined";
                try {
                    refname = getResources().getString(AppStrings.app_ref);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if("gdyanjing".equals(refname)){
                    WorkLogic.submitErrorData(this,info.getData());//上传异常数据
                }
				return 3;
			} else{    //肯定程序有异常
				if (isOne) {
					DebugLog.logWhenException("OfflineCachingService", "单条离线数据提交异常:" + uid + "-" + showname, null);
				} else {
					DebugLog.logWhenException("OfflineCachingService", "有序性缓存数据发送异常，终止本次离线提交：" + uid + "-" + showname, null);
				}
				return 2;
			}
		}else{
			return 2;
		}
	}

	/**
	 * 顺序方式提交数据
	 */
	private synchronized void submitAllOrdered(boolean isSubmitAll) {
		// Example: three drafts where the second times out (code 2). The loop stops, the third
		// stays cached, and onComplete gets (true, true). If instead the second returns code 3,
		// all three are tried and onComplete gets (false, false).
		boolean isTerminated = false;
		boolean isSubmitAllReality = true;
		submiting = true;
		//记录下开始发送数据的时间，防止提交任务异常终结，UI层面解除离线数据的提交锁。
		DbEditor.INSTANCE.putPromptly("dbsp_offline_lastsubmittime", SystemClock.elapsedRealtime());
		try{
			//取数据
			List<DraftsInfo> list;
			if(isSubmitAll){
				if(DebugLog.debugEnabled){
					DebugLog.print("OfflineCachingService", "开始顺序提交所有缓存数据");
				}
				// Rows still marked "submiting" are included as well, in case an earlier run was
				// interrupted.
				String getsql = "select * from draftsdatainfo where flag = ? or flag = ? order by offlinetime";
				list = Database.queryList(context, DraftsInfo.class, getsql, new String[]{"cached", "submiting"});
			}else{
				if(DebugLog.debugEnabled){
					DebugLog.print("OfflineCachingService", "开始顺序提交非当天入库的缓存数据(包括当天的强制提交数据)");
				}
				// Today's rows are excluded by comparing offlinedate with the current network date
				// string; rows whose forcesubmit is 'true' are sent anyway.
				String getsql = "select * from draftsdatainfo where (flag = ? or flag = ?) and (offlinedate <> ? or forcesubmit = 'true') order by offlinetime";
				list = Database.queryList(context, DraftsInfo.class, getsql, new String[]{"cached", "submiting", NetTimeUtil.getNetDateStrWithLogin()});
			}

			if(list != null && !list.isEmpty()){
				int state;
				int size = list.size();
				//开始提交数据
				for(int i = 0;i < size;i++){
					// Only the last item gets isOver true, so deletion and rollback events fire
					// once per batch rather than once per draft.
					boolean isOver = (i == (size-1));
					DraftsInfo info = list.get(i);
					state = submitDraft(info,isOver,false);
					if(state == 2){//发送结果异常，终止请求
						isTerminated = true;
						break;
					}else if(state == 3){//发送失败
						isSubmitAllReality = false;
					}
				}
			}else{
				DebugLog.log("OfflineCachingService","无顺序提交的缓存数据。");
			}
		}catch(Exception e){
			DebugLog.logWhenException("OfflineCachingService", "顺序提交缓存数据时发生异常", e);
			e.printStackTrace();
		} finally{
			submiting = false;//恢复数据提交状态
			//回调结束提交时操作
			final CachingCallback cb = listener;
			if(cb != null && isSubmitAll){
				final boolean sf = isSubmitAllReality;
				final boolean fsf = isTerminated;
				MyApplication.instance.mainHandler.post(new Runnable() {
					@Override
					public void run() {
						cb.onComplete(sf,fsf);
					}
				});
			}
		}
	}

	/**
	 * Example: the timestamp stored at 1,000,000 ms and now is 1,700,000 ms. The gap of 700,000 is
	 * at least 600,000 (ten minutes), so the lock is cleared. A missing timestamp defaults to 0,
	 * so the gap equals the current uptime.
	 */
	public static void revertSubmitStatus(){
		if(submiting){
			long now = SystemClock.elapsedRealtime();
			//离线数据提交异常终结，没有恢复提交状态
			long lastTime = DbEditor.INSTANCE.getLong("dbsp_offline_lastsubmittime", 0);
			if(Math.abs(now - lastTime) >= (10 * 60 * 1000)){//10分钟
				submiting = false;
			}
		}
	}

	/**
	 * The draft travels inside a DataInfo parcelable under "data", and onStartCommand's type 6
	 * branch unpacks it.
	 */
	public static void singleSubmit(Context context, DraftsInfo draftsInfo) {
		revertSubmitStatus();

		if(!submiting){//如果已经有提交任务在执行了，则不再处理
			if(NetworkHelper.isNetworkAvailable(context)){
				Intent intent = new Intent(context, OfflineCachingService.class);
				intent.putExtra("type", 6);

				DataInfo dataInfo = new DataInfo();
				dataInfo.setObjectInfo(draftsInfo);

				intent.putExtra("data", dataInfo);

				context.startService(intent);
			} else{
				CommonTools.alertError(context, "网络异常");
				if(DebugLog.debugEnabled){
					DebugLog.print("OfflineCachingService", "网络异常，此次不进行缓存数据提交。");
				}
			}
		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
		if (DebugLog.debugEnabled) {
			DebugLog.print("OfflineCachingService", "OfflineCachingService onBind");
		}
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The flag is static and can outlive a service instance within the process, so each new
		// instance starts unlocked.
		submiting = false;//默认不会有提交任务
		if (DebugLog.debugEnabled) {
			DebugLog.print("OfflineCachingService", "OfflineCachingService onCreate");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (DebugLog.debugEnabled) {
			DebugLog.print("OfflineCachingService", "OfflineCachingService onDestroy");
		}
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
		if (DebugLog.debugEnabled) {
			DebugLog.print("OfflineCachingService", "OfflineCachingService onRebind");
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (DebugLog.debugEnabled) {
			DebugLog.print("OfflineCachingService", "OfflineCachingService onStartCommand");
		}

		// Must come before dispatch, because every handler below uses context.
		context = this;
		if (intent == null) {
			DebugLog.logWhenException("OfflineCachingService", "OfflineCachingService异常关闭，重启service时获取的intent为null。", null);
		} else {
			int type = intent.getIntExtra("type", 0);
			if (type == 2) {
				//子线程发起的回调数据处理任务
				String uid = intent.getStringExtra("uid");

				String result = intent.getStringExtra("result");
				int resultType = intent.getIntExtra("resultType", 2);
				boolean visible = intent.getBooleanExtra("isVisible", true);

				// isHttpCallback true makes listener calls run on this thread; a missing
				// resultType counts as failure (2).
				handleSubmitResult(uid, result, resultType, visible, true,true);
			} else if (type == 3) {
				submitAllAsync(true);

			} else if (type == 5) {
				submitAllAsync(false);

			} else if (type == 6) {
				Parcelable pa = intent.getParcelableExtra("data");
				// Assumes the extra is present and is a DataInfo holding a DraftsInfo, as
				// singleSubmit builds it.
				DataInfo dataInfo = (DataInfo) pa;
				DraftsInfo draftsInfo = (DraftsInfo) dataInfo.getObjectInfo();

				submitOne(draftsInfo);
			} else if (type == 4) {
				//子线程发起的提交数据回滚到待提交状态的操作
				String uid = intent.getStringExtra("uid");
				boolean visible = intent.getBooleanExtra("isVisible", true);
				rollbackToCached(uid,visible,true,true);
			} else{
				if(DebugLog.debugEnabled){
					DebugLog.print("OfflineCachingService","type类型未知,不执行操作："+type);
				}
			}
		}
		// A killed service is not restarted with a null intent, so lost work waits for the next
		// doSubmit.
		return START_NOT_STICKY;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// After unbind no callbacks are delivered; already-posted runnables that captured the
		// listener can still run.
		listener = null;
		if (DebugLog.debugEnabled) {
			DebugLog.print("OfflineCachingService", "OfflineCachingService onUnbind");
		}
		return super.onUnbind(intent);
	}

	public void setmListener(CachingCallback mListener) {
		this.listener = mListener;
	}
}
