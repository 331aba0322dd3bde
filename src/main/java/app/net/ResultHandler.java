/*
 * Receives ResponseInfo messages, such as those from the download and upload tasks, on the main
 * thread and routes each one by its state code to listeners or default alert dialogs. The
 * constructors chain to one full constructor, and setters can swap listeners and flags later,
 * because handleMessage reads them at dispatch time. Success, timeout, failure, offline-save and
 * post-caching states also run doneListener. Every message, except a success with hasNextExecute
 * set, ends by closing the wait dialog.
 */
package app.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.info.CommonTools;
import app.util.NumberUtils;
import app.util2.ActivityUtil;

import com.lorsavio.base.BaseActivity;
import com.lorsavio.lib.base.domain.ResponseInfo;

public class ResultHandler extends Handler
{
  /**
   * Used for the alerts, the back navigation and the closing of the wait dialog.
   */
  private Context context;
  private RequestSuccListener succListener;
  private RequestFailListener failListener;
  private RequestTimeoutListener timeoutListener;
  private TaskStateListener taskListener;
  /**
   * Read only for state 1; it is set through the constructor or setHasNextExecute.
   */
  private boolean hasNextExecute;
  /**
   * Turns on the default dialogs used when no listener is set; a listener takes precedence for
   * success, timeout and failure.
   */
  private boolean alert;
  private Runnable doneListener;
  private Runnable dataCachingListener;
  private boolean exitAfterCaching;
  private String badNetRemark = "网络连接失败，请检查网络是否可用！";
  
  public ResultHandler(Context context)
  {
    // Delegation sets alert and exitAfterCaching to true with no listeners, so a success shows the
    // success message and navigates back.
    this(context, null, false);
  }
  
  public ResultHandler(Context context, RequestSuccListener succListener)
  {
    this(context, succListener, false);
  }
  
  
  public ResultHandler(Context context, RequestSuccListener succListener, TaskStateListener taskListener)
  {
    // This chain uses hasNextExecute false, alert true and exitAfterCaching false.
    this(context, succListener, false, true, false, null, taskListener);
  }
  
  public ResultHandler(Context context, RequestSuccListener succListener, boolean exitAfterCaching, Runnable dataCachingListener)
  {
    this(context, succListener, false, true, exitAfterCaching, dataCachingListener, null);
  }
  
  public ResultHandler(Context context, RequestSuccListener succListener, boolean hasNextExcuteCmd) {
    this(context, succListener, hasNextExcuteCmd, true);
  }

  public ResultHandler(Context context, RequestSuccListener succListener, boolean hasNextExcuteCmd, boolean alert) {
    // exitAfterCaching defaults to true here but false in the constructors that take a task or
    // caching listener.
    this(context, succListener, hasNextExcuteCmd, alert, true, null, null);
  }
  
  public ResultHandler(Context context, RequestSuccListener succListener, boolean hasNextExcuteCmd, boolean alert,
      boolean exitAfterCaching, Runnable dataCachingListener, TaskStateListener taskListener) {
    // Bound to the main looper, so handleMessage runs on the UI thread whichever thread builds the
    // handler or sends to it.
    super(Looper.getMainLooper());

    this.context = context;
    this.succListener = succListener;
    this.hasNextExecute = hasNextExcuteCmd;
    this.alert = alert;
    this.exitAfterCaching = exitAfterCaching;
    this.dataCachingListener = dataCachingListener;
    this.taskListener = taskListener;
  }

  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    
    // msg.obj must be a ResponseInfo; any other object fails this cast.
    ResponseInfo info = (ResponseInfo)msg.obj;
    
    String result = null;
    String id = info.getId();
    int state = info.getState();
    switch (state) {
    // success
    case 1:
      result = info.getMsg();
      // With no success listener and alert on, a message is shown and ActivityUtil.back leaves the
      // screen; with alert off, nothing happens.
      if (succListener == null)
      {
    	  if(alert) {
          CommonTools.alert(context, "操作成功。", 1);
	        ActivityUtil.back(context);
    	  }
      } else {
        succListener.doWhenSucc(result);
      }
      
      if (taskListener != null)
      {
        // Always passes a code of 0 and null data.
        taskListener.succ(id, result, 0, null);
      }
      if (doneListener != null)
      {
        doneListener.run();
      }
      
      // keep the wait dialog open for the next command
      if (hasNextExecute) {
        return;
      }
      break;
    // timeout
    case 4:
      // A timeout listener replaces the default dialog, whose text can be changed with
      // setBadNetRemark.
      if (timeoutListener != null)
      {
        timeoutListener.doWhenTimeout();
      }
      else if (alert) {
        BaseActivity.showAlertDialog(this.context, null, this.badNetRemark, false);
      }
      if (doneListener != null)
      {
        doneListener.run();
      }
      break;
    // failure
    case 2:
    case 3:
      if (failListener != null)
      {
        failListener.doWhenFail(info.getMsg());
      } else if (alert) {
        String failRemark = info.getMsg();
        // A null or empty failure message gets the fixed fallback text.
        if (TextUtils.isEmpty(failRemark))
        {
          failRemark = "系统异常，请重新登录后再尝试操作！";
        }
        BaseActivity.showAlertDialog(this.context, null, failRemark, false);
      }
      if (doneListener != null)
      {
        doneListener.run();
      }
      break;
    // transfer progress
    case 1720:
      // Progress runs no doneListener, but it still reaches closeWaitDialog below.
      if (this.taskListener != null) {
        this.taskListener.transing(id, NumberUtils.parseInt(info.getMsg()));
      }
      break;
    // demo version
    case 1101:
    	if (alert) {
    		CommonTools.alert(context, "demo版本，不允许提交数据", 2);
    	}
      break;
    // saved as offline data
    case 9:
      if (alert) {
        showOfflineSavedAlert();
      } else if (dataCachingListener != null) {
        // Without the alert, whose closing runs it, the caching listener runs at once.
        dataCachingListener.run();
      }
      if (this.doneListener != null)
      {
        doneListener.run();
      }
      break;
    // task cancelled
    case 1721:
      // A cancel only notifies taskListener, with no dialog and no doneListener.
      if (this.taskListener != null) {
        this.taskListener.cancel(id);
      }
      break;
    // after offline data caching
    case 10:
      // Runs the caching listener whatever the alert flag is.
      if(dataCachingListener !=null)
      {
        dataCachingListener.run();
      }
      if (doneListener != null)
      {
        doneListener.run();
      }
      break;
    default:
    	break;
    }
    // Reached for every state, including progress and unknown codes, except a success that
    // returned early above.
    BaseActivity.closeWaitDialog(this.context);
  }
  
  /**
   * Takes effect from the next message handled.
   */
  public void setHasNextExecute(boolean hasNextExecute)
  {
    this.hasNextExecute = hasNextExecute;
  }
  
  /**
   * Once set, failure states 2 and 3 go to this listener instead of the alert dialog.
   */
  public void setINetFailListener(RequestFailListener failListener) {
    this.failListener = failListener;
  }
  
  public void setTimeoutListener(RequestTimeoutListener timeoutListener) {
    this.timeoutListener = timeoutListener;
  }
  
  
  public void setAlert(boolean alert)
  {
    this.alert = alert;
  }
  
  /**
   * Closes the wait dialog before showing the saved-data notice, which receives exitAfterCaching
   * and the caching listener; errors are only logged, so doneListener still runs.
   */
  private void showOfflineSavedAlert() {
    try {
      BaseActivity.closeWaitDialog(this.context);
      BaseActivity.showAlertDialog(this.context, null, "数据已经保存为离线数据", this.exitAfterCaching, dataCachingListener);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public void setDoneListener(Runnable doneListener) {
    this.doneListener = doneListener;
  }
  
  public void setOnDataCachingListener(Runnable dataCachingListener) {
    this.dataCachingListener = dataCachingListener;
  }
  
  public void setSuccListener(RequestSuccListener succListener) {
    this.succListener = succListener;
  }
  
  public void setBadNetRemark(String badNetRemark)
  {
    this.badNetRemark = badNetRemark;
  }
  
  public void setExitAfterCaching(boolean exitAfterCaching) {
    this.exitAfterCaching = exitAfterCaching;
  }
}
