/*
 * Connects a pluggable Locator to callers that want positions. init hands the locator the
 * application context and this object as its callback. startLocationClient queues one-shot
 * receivers and starts locating. notifyLocateResult saves each real result under "location_last",
 * empties the queue to the one-shot receivers, then informs the continuous receiver.
 * postCancelPlan schedules run() on the main thread after locateTimeOut; run() stops one-shot
 * locating and publishes a placeholder failure. Three locks guard the logger, the pending list and
 * the continuous receiver, and init must succeed before the start and mode methods act.
 */
package app.locate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lorsavio.database.util.DbEditor;
import com.lorsavio.locate.bean.LocationInfo;

import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtil;
import app.util.Logger;

public class LocateManager2 implements Runnable, LocateCallback {
    /**
     * 多次定位的时间间隔
     */
    private long locateInterval = 60 * 1000;
    /**
     * 是否是持续定位
     */
    private boolean locateContinuously;
    /**
     * Null until init; while null, startLocate and closeLocate do nothing and isInited is false.
     */
    private Locator locateClient;

    //用来记录的
    private Logger logger;
    /**
     * Guards logger for setLoggable, both log methods, enableLog, suspend and resume, so a swap of
     * the logger never races a call on it.
     */
    private final Object loggerLock = new Object();

    /**
     * 等待单次定位结果的接收者
     */
    private final List<LocationReceiver> pendingReceivers = new ArrayList<>();
    /**
     * Guards pendingReceivers, which callers add to while notifyLocateResult drains it.
     */
    private final Object listLock = new Object();

    /**
     * 接收每一次定位结果的接收者
     */
    private LocationReceiver continuousReceiver;
    private final Object receiverLock = new Object();

    //主线程上的定位超时控制
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 上一次的定位信息
     */
    private LocationInfo lastInfo;
    /**
     * 定位超时时间
     */
    private long locateTimeOut = 10 * 1000;

    /**
     * 是否只定gps
     */
    private boolean gpsOnly = false;

    /**
     * Stops the client in either mode; unlike stopLocate it neither checks locateContinuously nor
     * removes a pending timeout.
     */
    public void closeLocate() {
        if(this.locateClient != null) {
            this.locateClient.stopLocate();
        }
    }

    /**
     * 开启或者关闭日志打印
     */
    public void enableLog(boolean enable) {
        synchronized(loggerLock) {
            if(this.logger != null) {
                this.logger.enable(enable);
            }
        }
    }

    @Override
    public LocationInfo getLastLocation() {
        // Cache first, then the persisted JSON. A stored entry is used only if it parses, is not
        // empty and has a detail address, then it is cached. This is stricter than
        // saveLastLocation, which checks only isEmptyLocate, so a saved entry without detail
        // address reads back as null.
        if(lastInfo != null) {
            return lastInfo;
        } else {
            String mLastLocateJson = DbEditor.INSTANCE.getString("location_last", "");
            if(TextUtils.isEmpty(mLastLocateJson)) {
                return null;
            } else {
                LocationInfo form = JsonUtil.getObjFromJsonStr(mLastLocateJson, LocationInfo.class);
                if(form != null && !form.isEmptyLocate() && form.isHasDetailAddr()) {
                    this.lastInfo = form;
                    return lastInfo;
                } else {
                    return null;
                }
            }
        }
    }

    @Override
    public long getLocateInterval() {
        return this.locateInterval;
    }

    public void init(Context appContext, Locator locator) {
        // A null context leaves locateClient unset; a non-null context stores the locator even
        // when no application context comes back and locator.init is skipped.
        if(appContext != null) {
            this.locateClient = locator;
            Context applicationContext = appContext.getApplicationContext();
            if(applicationContext != null) {
                if(locator != null) {
                    locator.init(applicationContext, this);
                }
            }
        }
    }

    /**
     * 是否仅仅测试GPS定位
     */
    @Override
    public boolean isGpsOnly() {
        return this.gpsOnly;
    }

    public boolean isInited() {
        // The start and mode methods gate on this, so both a stored client and its own init are
        // needed.
        return this.locateClient != null && this.locateClient.isInited();
    }

    @Override
    public boolean isLocateContinuously() {
        return this.locateContinuously;
    }

    @Override
    public void log(String msg) {
        synchronized(loggerLock) {
            if(this.logger != null) {
                this.logger.log(msg);
            }
        }
    }

    /**
     * 定位完毕, 发布定位结果
     * @param locationInfo 定位的位置信息
     * @param isFromTimeOutRunnable 设置到 LocationInfo.setLast 的标记, 为 true 时不保存该结果
     */
    @Override
    public void notifyLocateResult(@NonNull LocationInfo locationInfo, boolean isFromTimeOutRunnable) {
        // The try covers only logging and saving; an exception there is printed and delivery to
        // receivers still goes ahead.
        try {
            locationInfo.setLast(isFromTimeOutRunnable);
            log("定位完毕，发布定位结果");
            log("本次定位位置:\nlat-" + locationInfo.getLat() + "\n" + "lng-" + locationInfo.getLng() + "\n" + "addr-" + locationInfo.getAddress());
            log("--------------------------------------------------------------------------");
            log("--------------------------------------------------------------------------");
            // Saves only results that did not come from a timeout and are not empty;
            // saveLastLocation checks emptiness again.
            if (!isFromTimeOutRunnable && !locationInfo.isEmptyLocate()) {
                this.saveLastLocation(locationInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //定位结果发布

        ArrayList<LocationReceiver> receivers;
        // Copying and clearing under the lock means each queued receiver gets exactly one result,
        // callbacks run outside the lock, and a receiver added during delivery waits for the next
        // result.
        synchronized (listLock) {
            receivers = new ArrayList<>(this.pendingReceivers);
            pendingReceivers.clear();
        }

        for(LocationReceiver receiver : receivers) {
            if(receiver != null) {
                receiver.onReceive(locationInfo);
            }
        }

        // The unlocked read skips the lock when no receiver is set; the second check inside the
        // lock covers a concurrent setContinuouslyReceiver(null).
        if (this.continuousReceiver != null) {
            synchronized (receiverLock) {
                if (this.continuousReceiver != null) {
                    this.continuousReceiver.onReceive(locationInfo);
                }
            }
        }

    }

    @Override
    public void postCancelPlan() {
        // Each call posts another delayed run(); nothing here removes earlier posts, only
        // stopLocate does, and only in one-shot mode.
        this.handler.postDelayed(this, this.locateTimeOut);
    }

    public void resume() {
        synchronized(loggerLock) {
            if(this.logger != null) {
                this.logger.resume();
            }
        }
    }


    /**
     * 用于定位超时控制
     */
    @Override
    public void run() {
        //非持续定位，立刻关闭定位
        if (!this.locateContinuously) {
            // In continuous mode the client keeps running; only the failure below is published.
            this.log("定位超时，停止定位");
            this.stopLocate();
        }

        // A placeholder with "0" coordinates and the failure type, sent to every waiting receiver
        // so none waits forever; it is passed with false, so whether it is saved rests on
        // isEmptyLocate.
        String addressDesc="暂时无法获取地址,请刷新再试";
        String lng="0";
        String lat="0";
        LocationInfo loc = new LocationInfo(lat,lng, addressDesc);
        loc.setType("定位失败");
        notifyLocateResult(loc, false);
    }

    /**
     * 将最后一次的地址保存到 DbEditor 数据库
     */
    public void saveLastLocation(LocationInfo lastInfo) {
        // Updates the cache and writes the JSON through DbEditor.putPromptly under the key
        // getLastLocation reads.
        if (!lastInfo.isEmptyLocate()) {
            this.lastInfo = lastInfo;
            String jsonStr = JsonUtil.getJsonStrFromObj(lastInfo);
            DbEditor.INSTANCE.putPromptly("location_last",jsonStr);
        }
    }

    /**
     * 设置接收者来接收 notifyLocateResult 里的每一个定位结果
     */
    public void setContinuouslyReceiver(LocationReceiver locationReceiver) {
        synchronized(receiverLock) {
            this.continuousReceiver = locationReceiver;
        }
    }

    /**
     * 是否仅仅只定位使用GPS定位的结果
     */
    public void setGpsOnly(boolean locateGPSonly) {
        this.gpsOnly = locateGPSonly;
    }

    public void setLastInfo(LocationInfo lastInfo) {
        // Replaces only the cache without persisting; passing null makes the next getLastLocation
        // reload from DbEditor.
        this.lastInfo = lastInfo;
    }

    public void setLocateContinuously(boolean isContinuously) {
        this.locateContinuously = isContinuously;
    }

    public void setLocateInterval(long locateInterval) {
        this.locateInterval = locateInterval;
    }

    public void setLocateTimeOut(long locateTimeOut) {
        this.locateTimeOut = locateTimeOut;
    }

    /**
     * 给这个 LocateManager2 设置一个记录器
     * */
    public void setLoggable(Logger loggerFactory) {
        synchronized(loggerLock) {
            this.logger = loggerFactory;
        }
    }

    /**
     * 开启定位
     */
    public void startLocate() {
        if(this.locateClient != null) {
            this.locateClient.startLocate();
        }
    }

    /**
     * 把当前的 LocationReceiver 加入到一个临时集合中,
     * 以便定位完成, 回调 notifyLocateResult 的时候有定位地址的接收者
     * */
    public void startLocationClient(LocationReceiver locationReceiver) {
        // When not initialised the receiver is not queued at all, so it will never be called back;
        // only a log line records it.
        if(!this.isInited()) {
            this.log("the method LocateManager.init must be called first");
        } else {
            if(locationReceiver != null) {
                synchronized(listLock) {
                    // No duplicate check: adding the same receiver twice means it is called twice
                    // for the next result.
                    this.pendingReceivers.add(locationReceiver);
                }
            }

            // Called on every request, even when a locate is already running; what a repeat start
            // does is up to the Locator.
            this.startLocate();
        }

    }

    /**
     * 非持续定位时, 手动删除未完成的任务, 并停止定位
     */
    @Override
    public void stopLocate() {
        // In continuous mode this does nothing: neither the pending timeout nor the client is
        // stopped.
        if(!this.locateContinuously) {
            this.handler.removeCallbacks(this);
            this.closeLocate();
        }
    }

    /**
     * 将 记录器 Logger 暂时取消
     */
    public void suspend() {
        synchronized(loggerLock) {
            if(this.logger != null) {
                this.logger.suspend();
            }
        }
    }

    /**
     * 开启或关闭 持续定位
     */
    public void swithMode() {
        if(this.locateContinuously) {
            this.turnToNormalMode();
        } else {
            this.turnToContinuousMode();
        }
    }

    /**
     * 开启持续定位
     */
    public void turnToContinuousMode() {
        if(!this.isInited()) {
            this.log("the method LocateManager.init must be called first");
        } else {
            // Already continuous: just start again. Otherwise the flag is set before the close and
            // restart, so isLocateContinuously already reports true when the client starts.
            if(this.locateContinuously) {
                this.startLocate();
            } else {
                this.locateContinuously = true;
                this.closeLocate();
                this.startLocate();
            }

        }
    }

    /**
     * 停止持续定位
     */
    public void turnToNormalMode() {
        if(!this.isInited()) {
            this.log("the method LocateManager.init must be called first");
        } else {
            // Only closes the client; it starts no one-shot locate and leaves any posted timeout
            // in place.
            if(this.locateContinuously) {
                this.locateContinuously = false;
                this.closeLocate();
            }

        }
    }

    /**
     * Same as log(String) but passes a tag through to the logger, under the same lock.
     */
    public void log(String tag, String msg) {
        synchronized(loggerLock) {
            if(this.logger != null) {
                this.logger.log(tag, msg);
            }
        }
    }

}
