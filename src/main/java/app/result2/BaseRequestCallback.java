/*
 * Turns CloudCallback outcomes into calls on optional caller listeners and into ActionResult
 * values posted on a MutableLiveData. Each outcome runs in a fixed order. First comes its specific
 * listener, or, when none is set and alerts are on, a default alert result; onBreak has neither
 * step. Then unSuccListener runs on every outcome except success, then doneListener, and finally a
 * CLOSE_WAIT_DIALOG result is posted unless hasNextExecute is set. The listener fields must be set
 * before the request, because they are read when the outcome arrives. Results are posted with
 * setValue, so the outcome methods must run on the main thread.
 */
package app.result2;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import request.CloudCallback;
import request.FailListener;
import request.SuccListener;
import request.TimeoutListener;

public class BaseRequestCallback implements CloudCallback {
    private Runnable offlineListener;
    private Runnable unSuccListener;
    private TimeoutListener timeoutListener;
    private FailListener failListener;
    private SuccListener succListener;
    /**
     * Runs after every outcome, success or not, just before the wait dialog is closed.
     */
    protected Runnable doneListener;
    /**
     * When true, no CLOSE_WAIT_DIALOG is posted, so the wait dialog stays open.
     */
    protected boolean hasNextExecute;
    /**
     * May be null. In that case no ActionResult is posted at all, but the listeners still run.
     */
    protected MutableLiveData resultLiveData;
    /**
     * False suppresses only the default SUCCESS, ALERT, NETWORK_ERROR and OFFLINE results; the
     * listeners and the closing CLOSE_WAIT_DIALOG still happen.
     */
    private boolean alert = true;

    public final void setAlert(boolean alert) {
        this.alert = alert;
    }

    @Override
    public boolean checkCancelState() {
        // Always returns false, so this callback never reports itself cancelled.
        return false;
    }

    @Override
    public void onBreak(@Nullable String code, @Nullable String message) {
        // A break posts no alert; only the unSucc, done and close steps run.
        if (this.unSuccListener != null) {
            Runnable unSucc = this.unSuccListener;

            if (unSucc != null) {
                unSucc.run();
            }
        }

        if (this.doneListener != null) {
            Runnable done = this.doneListener;

            if (done != null) {
                done.run();
            }
        }

        if (!this.hasNextExecute && this.resultLiveData != null) {
            MutableLiveData liveData = this.resultLiveData;

            if (liveData != null) {
                // Posting the close last keeps the dialog up while the listeners above run.
                liveData.setValue(new ActionResult(ActionResult.CLOSE_WAIT_DIALOG));
            }
        }

    }

    @Override
    public void onFail(@Nullable String code, @Nullable String message) {
        // A fail listener replaces the default alert entirely, even when alert is true.
        if (this.failListener != null) {
            FailListener fail = this.failListener;

            if (fail != null) {
                fail.doWhenFail(code, message);
            }
        } else if (this.alert && this.resultLiveData != null) {
            ActionResult actionResult = new ActionResult(ActionResult.ALERT);
            String alertMessage;
            // Example: onFail(code, "") with no fail listener posts ALERT carrying the fixed
            // fallback text, while onFail(code, "denied") posts ALERT with "denied".
            if (TextUtils.isEmpty(message)) {
                alertMessage = "系统异常，请重新登录后再尝试操作！";
            } else {
                alertMessage = message;
            }

            actionResult.setMessage(alertMessage);
            MutableLiveData liveData = this.resultLiveData;
            if (liveData != null) {
                liveData.setValue(actionResult);
            }
        }

        if (this.unSuccListener != null) {
            Runnable unSucc = this.unSuccListener;

            if (unSucc != null) {
                unSucc.run();
            }
        }

        if (this.doneListener != null) {
            Runnable done = this.doneListener;

            if (done != null) {
                done.run();
            }
        }

        if (!this.hasNextExecute && this.resultLiveData != null) {
            MutableLiveData liveData = this.resultLiveData;

            if (liveData != null) {
                // setValue delivers synchronously to active observers, so they see the ALERT
                // before this close; an inactive observer only gets the latest value.
                liveData.setValue(new ActionResult(ActionResult.CLOSE_WAIT_DIALOG));
            }
        }

    }

    @Override
    public void onOffline(boolean alertOffline) {
        // The OFFLINE result carries offlineListener as its runnable instead of running it. If
        // alertOffline or alert is false, or there is no LiveData, the listener runs right away.
        if (alertOffline && this.alert && this.resultLiveData != null) {
            ActionResult actionResult = new ActionResult(ActionResult.OFFLINE);
            actionResult.setRunnable(this.offlineListener);
            MutableLiveData liveData = this.resultLiveData;
            if (liveData != null) {
                liveData.setValue(actionResult);
            }
        } else if (this.offlineListener != null) {
            Runnable offline = this.offlineListener;
            if (offline != null) {
                offline.run();
            }
        }

        if (this.unSuccListener != null) {
            Runnable unSucc = this.unSuccListener;

            if (unSucc != null) {
                unSucc.run();
            }
        }

        if (this.doneListener != null) {
            Runnable done = this.doneListener;

            if (done != null) {
                done.run();
            }
        }

        if (!this.hasNextExecute && this.resultLiveData != null) {
            MutableLiveData liveData = this.resultLiveData;

            if (liveData != null) {
                liveData.setValue(new ActionResult(ActionResult.CLOSE_WAIT_DIALOG));
            }
        }

    }

    @Override
    public void onSucc(@Nullable String result) {
        // Success never runs unSuccListener. With no succ listener, the SUCCESS result carries no
        // message, so parseStatus shows its fallback text.
        if (this.succListener == null) {
            if (this.alert && this.resultLiveData != null) {
                MutableLiveData liveData = this.resultLiveData;
                if (liveData != null) {
                    liveData.setValue(new ActionResult(ActionResult.SUCCESS));
                }
            }
        } else if (this.succListener != null) {
            SuccListener succ = this.succListener;
            if (succ != null) {
                succ.doWhenSucc(result);
            }
        }

        if (this.doneListener != null) {
            Runnable done = this.doneListener;

            if (done != null) {
                done.run();
            }
        }

        if (!this.hasNextExecute && this.resultLiveData != null) {
            MutableLiveData liveData = this.resultLiveData;

            if (liveData != null) {
                liveData.setValue(new ActionResult(ActionResult.CLOSE_WAIT_DIALOG));
            }
        }

    }

    @Override
    public void onTimeout(int code, @Nullable String message) {
        // A timeout listener replaces the NETWORK_ERROR alert; the code and message arguments are
        // not used.
        if (this.timeoutListener != null) {
            TimeoutListener timeout = this.timeoutListener;

            if (timeout != null) {
                timeout.doWhenTimeout();
            }
        } else if (this.alert && this.resultLiveData != null) {
            MutableLiveData liveData = this.resultLiveData;

            if (liveData != null) {
                liveData.setValue(new ActionResult(ActionResult.NETWORK_ERROR));
            }
        }

        if (this.unSuccListener != null) {
            Runnable unSucc = this.unSuccListener;

            if (unSucc != null) {
                unSucc.run();
            }
        }

        if (this.doneListener != null) {
            Runnable done = this.doneListener;

            if (done != null) {
                done.run();
            }
        }

        if (!this.hasNextExecute && this.resultLiveData != null) {
            MutableLiveData liveData = this.resultLiveData;

            if (liveData != null) {
                liveData.setValue(new ActionResult(ActionResult.CLOSE_WAIT_DIALOG));
            }
        }

    }

    public final void setDoneListener(@NotNull Runnable doneListener) {
        this.doneListener = doneListener;
    }

    public final void setFailListener(@NotNull FailListener failListener) {
        this.failListener = failListener;
    }

    /**
     * Must be set before the outcome arrives, since every outcome method reads it at its end.
     */
    public final void setHasNextExecute(boolean hasNextExecute) {
        this.hasNextExecute = hasNextExecute;
    }


    public final void setOfflineListener(@NotNull Runnable offlineListener) {
        this.offlineListener = offlineListener;
    }

    /**
     * This is the only non-final setter, so subclasses may override how the success listener is
     * stored.
     */
    public void setSuccListener(@NotNull SuccListener succListener) {
        this.succListener = succListener;
    }

    public final void setTimeoutListener(@NotNull TimeoutListener timeoutListener) {
        this.timeoutListener = timeoutListener;
    }

    public final void setUnSuccListener(@NotNull Runnable unSuccListener) {
        this.unSuccListener = unSuccListener;
    }

    /**
     * Passing null is allowed and turns off every posted result.
     */
    public BaseRequestCallback(@Nullable MutableLiveData resultLiveData) {
        this();
        this.resultLiveData = resultLiveData;
    }

    public BaseRequestCallback() {
    }
}
