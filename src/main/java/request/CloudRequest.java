package request;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lorsavio.base.BaseActivity;

import app.info.CommonTools;
import app.util2.ActivityUtil;

/**
 * The callback of a cloud request made from a screen, as ResultHandler is for the older
 * requests: each outcome runs its listener or else alerts, then runs the done listener and closes
 * the screen's wait dialog. A request whose screen is finishing is not sent.
 */
public class CloudRequest implements CloudCallback {
    private Context context;
    private SuccListener succListener;
    private FailListener failListener;
    private TimeoutListener timeoutListener;
    private Runnable offlineListener;
    private Runnable doneListener;
    private boolean alert = true;

    public CloudRequest(Context context) {
        this.context = context;
    }

    @Override
    public boolean checkCancelState() {
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    @Override
    public void onSucc(String result) {
        // With no success listener, alert shows a message and then navigates back.
        if (succListener != null) {
            succListener.doWhenSucc(result);
        } else if (alert) {
            CommonTools.alert(context, "操作成功。", 1);
            ActivityUtil.back(context);
        }
        done();
    }

    @Override
    public void onFail(String code, String message) {
        if (failListener != null) {
            failListener.doWhenFail(code, message);
        } else if (alert) {
            BaseActivity.showAlertDialog(context, null, TextUtils.isEmpty(message) ? "系统异常，请重新登录后再尝试操作！" : message, false);
        }
        done();
    }

    @Override
    public void onBreak(String code, String message) {
        done();
    }

    @Override
    public void onTimeout(int code, String message) {
        if (timeoutListener != null) {
            timeoutListener.doWhenTimeout();
        } else if (alert) {
            BaseActivity.showAlertDialog(context, null, "网络连接失败，请检查网络是否可用！", false);
        }
        done();
    }

    @Override
    public void onOffline(boolean alertOffline) {
        // When alerting, offlineListener runs from the dialog instead of here.
        if (alertOffline && alert) {
            BaseActivity.closeWaitDialog(context);
            BaseActivity.showAlertDialog(context, null, "数据已经保存为离线数据", true, offlineListener);
        } else if (offlineListener != null) {
            offlineListener.run();
        }
        done();
    }

    private void done() {
        if (doneListener != null) {
            doneListener.run();
        }
        BaseActivity.closeWaitDialog(context);
    }

    public void setSuccListener(SuccListener succListener) {
        this.succListener = succListener;
    }

    public void setFailListener(FailListener failListener) {
        this.failListener = failListener;
    }

    public void setTimeoutListener(TimeoutListener timeoutListener) {
        this.timeoutListener = timeoutListener;
    }

    public void setOfflineListener(Runnable offlineListener) {
        this.offlineListener = offlineListener;
    }

    public void setDoneListener(Runnable doneListener) {
        this.doneListener = doneListener;
    }

    public void setAlert(boolean alert) {
        this.alert = alert;
    }
}
