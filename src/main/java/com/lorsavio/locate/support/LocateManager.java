/*
 * Singleton that post-processes raw fixes from one shared LocateManager2 client before handing
 * them to callers. startMainLocationClient and startDelayedLocationClient queue a receiver or
 * runnable and start the client with a callback into notifyLocateResult, tagged TAG_MAIN or
 * TAG_DELAYED. notifyLocateResult runs on a pool thread under lock. It compares each fix with the
 * client's saved last location, merging neighbouring fixes and, with correction on, holding fixes
 * back against two weight points (weightPoint1, weightPoint2) until three agreeing fixes confirm a
 * position. Weight state and the corrected and failed result lists are persisted as JSON through
 * DbEditor and reloaded by init, which must run before any start call. Queued receivers and
 * runnables are drained once per result and called on the main thread.
 */
package com.lorsavio.locate.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lorsavio.base.BaseApplication;
import com.lorsavio.database.util.DbEditor;
import com.lorsavio.locate.bean.LocationInfo;

import app.locate.AmapLocator;
import app.locate.LocateManager2;
import app.locate.LocateOptions;
import app.locate.LocationReceiver;
import app.locate.Locator;

import app.util.JsonUtil;
import app.util.Logger;

import geo.GeoUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * description: 本地定位管理器
 */
public enum LocateManager {
	
	INSTANCE;

    /**
     * Shared client for the main and delayed flows; its saved last location is the reference each
     * new fix is merged against, and most public methods simply delegate to it.
     */
    private final LocateManager2 locationClient = new LocateManager2();

    /**
     * Assist flags written by setAssist and read in notifyLocateResult; merging is on by default,
     * correction and speed checks are off.
     */
    private boolean enableMerge = true;
    private boolean enableCorrect = false;
    private boolean checkSpeed = false;

    /**
     * Established weight point: blendLocation pulls it toward every accepted nearby fix, and it is
     * stored under location_weight1; it stays null until the first fix arrives with correction on.
     */
    private LocationInfo weightPoint1;
    /**
     * Candidate weight point, created by a fix too far from weightPoint1; three fixes near it
     * promote it to weightPoint1, and one far fix discards it.
     */
    private LocationInfo weightPoint2;

    /**
     * Serializes fix processing and guards the queues, the weight state and the result lists
     * between the pool threads and the public getters.
     */
    private final Object lock = new Object();

    /**
     * One-shot queues: every processed result snapshots and clears both, so each receiver or
     * runnable hears exactly one result.
     */
    private final List mainListeners = new ArrayList<>();
    private final List delayedRunnables = new ArrayList<>();

    /**
     * Posts listener callbacks to the main looper, whatever pool thread produced the result.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Fixes held back while weightPoint1 or weightPoint2 awaits confirmation; addCorrectedList
     * empties whatever list it receives, so flushing one of these also clears it.
     */
    private List weight1TempList = new ArrayList<>();
    private List weight2TempList = new ArrayList<>();
    /**
     * Final output points, read by getCorrectedLocates, and empty delayed fixes, drained by
     * getFailLocates; both are persisted on every change.
     */
    private List correctedList = new ArrayList<>();
    private List failList = new ArrayList<>();

    /**
     * A null key or value is a no-op, and a serialization or storage failure is only printed, so
     * memory and storage can fall out of step without the caller knowing.
     */
    private static void persistObject(String key, Object value){
        if(key==null || value==null){
            return;
        }
        try {
            String jsonStr = JsonUtil.getJsonStrFromObj(value);
            DbEditor.INSTANCE.putPromptly(key, jsonStr);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a client separate from the shared one; it is given an AmapLocator only when
     * bindAMapService is true, and a null locateOptions leaves the client's defaults untouched.
     */
    @NonNull
    public static LocateManager2 getNewLocationClient(LocateOptions locateOptions, boolean bindAMapService) {
        LocateManager2 locationClient = new LocateManager2();
        if (bindAMapService) {
            locationClient.init(BaseApplication.appInstance, new AmapLocator());
        }
        if (locateOptions != null) {
            locationClient.setGpsOnly(locateOptions.isGpsOnly());
            locationClient.setLocateTimeOut(locateOptions.getLocateTimeOut());
            locationClient.setLocateContinuously(locateOptions.isLocateContinuously());
            locationClient.setLocateInterval(locateOptions.getLocateInterval());
        }
        return locationClient;
    }

    /**
     * 允许的最大距离为间隔秒数 * 55 米，间隔为负时按 600 秒计算
     */
    private static boolean isWithinWeightDistance(LocationInfo locationInfo, LocationInfo weightPoint) {
        long timeSeconds = (locationInfo.getCheckTime() - weightPoint.getCheckTime()) / 1000;
        // A negative interval, where the fix is older than the weight point, counts as 600 s,
        // which allows 33 000 m.
        if (timeSeconds < 0) {
            timeSeconds = 600;
        }
        // Integer division trims the interval first: check times 29 999 ms apart give 29 s and a
        // limit of 1595 m.
        double maxAllowedDistance = timeSeconds * 55.0F;
        double distance = GeoUtil.culDistance(locationInfo.getLat(), locationInfo.getLng(), weightPoint.getLat(), weightPoint.getLng());
        INSTANCE.log("距最新权重点位置距离:" + distance + "米");
        INSTANCE.log("间隔时间:" + timeSeconds + "秒");
        INSTANCE.log("最大限制距离:" + maxAllowedDistance + "米");
        return distance <= maxAllowedDistance;
    }

    /**
     * Reached only from mergeWithNeighbour, once the current speed is under 0.2 m/s and the fix is
     * not a neighbour; the branch below then tests the previous fix's speed. Choosing the previous
     * position keeps the current tag and city code and stamps the current time, so the result
     * reads as a fresh fix at the old spot.
     */
    private LocationInfo chooseBySpeed(LocationInfo current, LocationInfo lastLoc) {
        double dist = GeoUtil.culDistance(current.getLat(), current.getLng(), lastLoc.getLat(), lastLoc.getLng());
        LocationInfo result = current.clone();
        log("本次定位速度:"+current.getSpeed()+"米/秒");
        if (lastLoc.getSpeed() < 0.2d) {
            // A jump over 2000 m is too large to be noise, so the new fix is kept whatever its
            // accuracy.
            if (dist > 2000.0d) {
                log("定位速度过小,但距离超出最大误差2000.0米,取本次位置");
                return result;
            }
            int currentAccuracy = current.getAccuracyLevel();
            int lastAccuracy = lastLoc.getAccuracyLevel();
            float currentRadius = current.getRadius();
            float lastRadius = lastLoc.getRadius();
            log("本次定位:level-"+currentAccuracy+",radius:"+currentRadius);
            log("上次定位:level-"+lastAccuracy+",radius:"+lastRadius);
            // When the previous level is unset (≤ 0) or the current level number is lower, the
            // radius decides: a smaller current radius keeps the new fix.
            if (lastAccuracy <= 0 || currentAccuracy < lastAccuracy) {
                if (currentRadius < lastRadius) {
                    log("定位速度过小,但精度级别高,取本次位置");
                    return result;
                }
                result = cloneWithCityCode(lastLoc, result.getCityCode());
                result.setTag(current.getTag());
                result.setCheckTime(System.currentTimeMillis());
                log("定位速度过小且定位精度不高,取上一点位置");
                return result;
            }
            if (currentAccuracy > lastAccuracy) {
                result = cloneWithCityCode(lastLoc, result.getCityCode());
                result.setTag(current.getTag());
                result.setCheckTime(System.currentTimeMillis());
                log("定位速度过小,且精度级别低,取上一点位置");
                return result;
            }
            // With equal levels the new radius must be at most a fifth of the old one: against 100
            // m, a 20 m radius keeps the new fix, while 25 m falls through to the old position.
            if ((double) currentRadius <= ((double) lastRadius) * 0.2d) {
                log("定位速度过小,但定位精度高,取本次位置");
                return result;
            }
            result = cloneWithCityCode(lastLoc, result.getCityCode());
            result.setTag(current.getTag());
            result.setCheckTime(System.currentTimeMillis());
            log("定位速度过小且定位精度不高,取上一点位置");
            return result;
        }
        log("定位速度首次过小,取本次位置");
        return result;
    }

    /**
     * Needs weightPoint1 to be set. A fix within range is merged, blended into weightPoint1 and
     * held; a fix out of range becomes the new weightPoint2 candidate, and the previous position
     * is returned in its place.
     */
    private LocationInfo checkWeight1(LocationInfo current, LocationInfo lastLoc, boolean fromMain2) {
        log("checkWeigth1 start:secondCheck=" + fromMain2);
        LocationInfo result;
        if (isWithinWeightDistance(current, weightPoint1)) {
            result = mergeWithNeighbour(current, lastLoc);
            blendLocation(weightPoint1, result);
            persistObject("location_weight1", weightPoint1);
            weight1TempList.add(result);
            // The third held fix confirms the area, so the batch moves to correctedList;
            // addCorrectedList empties weight1TempList, which is why its stored copy is removed.
            if (weight1TempList.size() >= 3) {
                addCorrectedList(weight1TempList);
                DbEditor.INSTANCE.removePromptly("location_weight1_templist");
            } else {
                persistObject("location_weight1_templist", weight1TempList);
            }
        } else {
            // The far fix is stored both as the candidate and as its first held entry, and is not
            // emitted until mergeWithLast confirms it.
            weightPoint2 = current.clone();
            weight2TempList.add(weightPoint2);
            persistObject("location_weight2", weightPoint2);
            persistObject("location_weight2_templist", weight2TempList);
            result = lastLoc.clone();
            result.setCityCode(current.getCityCode());
            result.setTag(current.getTag());
            result.setCheckTime(System.currentTimeMillis());
            log("位置距离最新权重点偏远，取上次位置");
        }
        log("checkWeigth1 end:secondCheck=" + fromMain2);
        return result;
    }

    /**
     * Flushes all held fixes before dropping both weight points. Held weightPoint1 fixes go out as
     * they are, and each held candidate fix is moved to the last weightPoint1 fix's position while
     * keeping its own time, tag and check time. If no weightPoint1 fixes are held, the candidate
     * fixes go out unchanged.
     */
    private void resetWeights() {
        weightPoint1 = null;
        weightPoint2 = null;
        List combined;
        LocationInfo template;
        if (weight1TempList.isEmpty()) {
            template = null;
            combined = new ArrayList();
        } else {
            template = (LocationInfo) weight1TempList.get(weight1TempList.size() - 1);
            combined = new ArrayList(weight1TempList);
        }

        for (Object obj : weight2TempList) {
            LocationInfo item = (LocationInfo) obj;
            if (template == null) {
                combined.add(item);
            } else {
                LocationInfo copy = template.clone();
                copy.setTime(item.getTime());
                copy.setTag(item.getTag());
                copy.setCheckTime(item.getCheckTime());
                combined.add(copy);
            }
        }

        // addCorrectedList clears only the combined copy, so both temp lists still need the
        // explicit clears below.
        addCorrectedList(combined);
        weight1TempList.clear();
        weight2TempList.clear();
        DbEditor.INSTANCE.remove("location_weight1");
        DbEditor.INSTANCE.remove("location_weight2");
        DbEditor.INSTANCE.remove("location_weight1_templist");
        DbEditor.INSTANCE.remove("location_weight2_templist");
        DbEditor.INSTANCE.commit();
    }

    private LocationInfo cloneWithCityCode(LocationInfo source, String cityCode) {
        LocationInfo info = source.clone();
        info.setCityCode(cityCode);
        return info;
    }

    /**
     * Returns a copy of current unless last is an empty fix. When merging is on and current lies
     * in the geohash neighbour area of last, last's position is returned instead, with current's
     * city code and tag and the current time. Otherwise, with speed checking on and a current
     * speed under 0.2 m/s, chooseBySpeed decides.
     */
    private LocationInfo mergeWithNeighbour(LocationInfo current, LocationInfo last) {
        boolean isNearby = false;
        LocationInfo result = current.clone();
        if (last.isEmptyLocate()) {
            return result;
        }
        if (enableMerge) {
            String neighbourHash = last.getGeohash(8);
            if (GeoUtil.isInGeoHashNeighbourArea(current.getLat(), current.getLng(), neighbourHash)) {
                // Writes onto last itself, so a detailed address from the new fix is kept on the
                // retained point.
                if (current.isHasDetailAddr() && !last.isHasDetailAddr()) {
                    last.setAddress(current.getAddress());
                    last.setHasDetailAddr(true);
                }
                result = cloneWithCityCode(last, result.getCityCode());
                result.setTag(current.getTag());
                result.setCheckTime(System.currentTimeMillis());
                log("位置距离上一点较近，取上一点位置");
                isNearby = true;
            }
        }
        if (!isNearby && checkSpeed && current.getSpeed() < 0.2d) {
            return chooseBySpeed(current, last);
        }
        if (!isNearby) {
            log("根据定位参数设置,取本次位置。isNeighbor:false,checkSpeed:" + checkSpeed + ",speed:" + current.getSpeed() +",enableMerge:" + enableMerge);
        }
        return result;
    }

    /**
     * Without correction, this is only a neighbour merge. With correction, the first fix seeds
     * weightPoint1 and is returned unchanged, and with only weightPoint1 set, checkWeight1
     * decides. Once a candidate exists, fixes near it are merged against the last held candidate
     * fix.
     */
    private LocationInfo mergeWithLast(LocationInfo current, LocationInfo last) {
        LocationInfo result = current.clone();
        if (!enableCorrect) {
            return mergeWithNeighbour(current, last);
        }
        if (weightPoint2 == null) {
            if (weightPoint1 == null) {
                setInitialWeight(current);
                return result;
            }
            return checkWeight1(current, last, false);
        }
        if (isWithinWeightDistance(current, weightPoint2)) {
            LocationInfo merged = null;
            // The first held candidate fix merges against the last saved location; later fixes
            // merge against the previous held candidate fix, so consecutive candidate fixes chain
            // together.
            if (weight2TempList.isEmpty()) {
                merged = mergeWithNeighbour(current, last);
            } else {
                LocationInfo lastWeight2Point = (LocationInfo) weight2TempList.get(weight2TempList.size() - 1);
                if (lastWeight2Point == null) {
                    merged = current.clone();
                } else {
                    merged = mergeWithNeighbour(current, lastWeight2Point);
                }
            }
            weight2TempList.add(merged);
            // Three nearby fixes confirm the candidate: fixes held under weightPoint1 are moved to
            // this merged position with their own time, tag and check time, the candidate fixes
            // follow, and the whole batch is flushed.
            if (weight2TempList.size() >= 3) {
                List combined = new ArrayList();
                for (Object obj : weight1TempList) {
                    LocationInfo w1Item = (LocationInfo) obj;
                    String time = w1Item.getTime();
                    String tag = w1Item.getTag();
                    long checkTime = w1Item.getCheckTime();
                    LocationInfo temp = merged.clone();
                    temp.setTime(time);
                    temp.setTag(tag);
                    temp.setCheckTime(checkTime);
                    combined.add(temp);
                }
                combined.addAll(weight2TempList);
                weight1TempList.clear();
                weight2TempList.clear();
                addCorrectedList(combined);
                DbEditor.INSTANCE.remove("location_weight1_templist");
                DbEditor.INSTANCE.remove("location_weight2_templist");
                DbEditor.INSTANCE.commit();
                // The confirmed candidate becomes the established point, and the candidate slot is
                // freed for the next far fix.
                weightPoint1 = weightPoint2.clone();
                persistObject("location_weight1", weightPoint1);
                weightPoint2 = null;
                DbEditor.INSTANCE.removePromptly("location_weight2");
                log("w2TempList元素个数大于等于3,取本次最终位置");
                return merged;
            }
            // Until it is confirmed, the candidate absorbs the fix but the caller gets the
            // previous position again.
            blendLocation(weightPoint2, merged);
            persistObject("location_weight2", weightPoint2);
            persistObject("location_weight2_templist", weight2TempList);
            LocationInfo clone = last.clone();
            clone.setCityCode(merged.getCityCode());
            clone.setTag(current.getTag());
            clone.setCheckTime(System.currentTimeMillis());
            log("w2TempList元素个数小于3,取上次位置");
            return clone;
        }
        // A fix far from the candidate discards it. The held candidate fixes are copied first
        // because the clear below would otherwise lose them.
        ArrayList backupWeight2List = new ArrayList(weight2TempList);
        weight2TempList.clear();
        weightPoint2 = null;
        DbEditor.INSTANCE.remove("location_weight2");
        DbEditor.INSTANCE.remove("location_weight2_templist");
        DbEditor.INSTANCE.commit();
        LocationInfo checked = checkWeight1(current, last, true);
        // Discarded candidate fixes are re-emitted at the position checkWeight1 just produced, so
        // each of their timestamps still gets an output point.
        List combined2 = new ArrayList();
        for (Object obj : backupWeight2List) {
            LocationInfo w2Item = (LocationInfo) obj;
            String time = w2Item.getTime();
            String tag = w2Item.getTag();
            long checkTime = w2Item.getCheckTime();
            LocationInfo temp = checked.clone();
            temp.setTime(time);
            temp.setTag(tag);
            temp.setCheckTime(checkTime);
            combined2.add(temp);
        }
        addCorrectedList(combined2);
        return checked;
    }

    /**
     * The first fix with correction on becomes weightPoint1 and the first held entry, persisted so
     * a restart resumes from it.
     */
    private void setInitialWeight(LocationInfo first) {
        weightPoint1 = first.clone();
        weight1TempList.add(weightPoint1);
        persistObject("location_weight1", weightPoint1);
        persistObject("location_weight1_templist", weight1TempList);
        log("w1权重点为空,取本次位置");
    }

    /**
     * Called only for empty fixes tagged TAG_DELAYED, so failList lists the delayed attempts that
     * produced nothing.
     */
    private void recordFailedLocation(LocationInfo failed) {
        log("刷新延迟失败定位点集合");
        failList.add(failed);
        persistObject("location_faillist", failList);
    }

    /**
     * An empty batch changes nothing and persists nothing; otherwise the batch is appended,
     * cleared and the whole corrected list is stored again.
     */
    private void addCorrectedList(List batch) {
        synchronized (lock) {
        if (!batch.isEmpty()) {
            log("刷新最终输出点集合");
            correctedList.addAll(batch);
            batch.clear();
            persistObject("location_correctlist", correctedList);
        }
        }
    }

    /**
     * Moves the target 80% of the way toward the source: a target lat of 30.0 blended with 30.1
     * gives 30.0·0.2 + 30.1·0.8 = 30.08. The source's time, tag, check time and speed then
     * overwrite the target's.
     */
    private static void blendLocation(LocationInfo target, LocationInfo source) {
        double fusedLat = target.getDoubleLat() * 0.2d + source.getDoubleLat() * 0.8d;
        double fusedLng = target.getDoubleLng() * 0.2d + source.getDoubleLng() * 0.8d;
        target.setDoubleLat(fusedLat);
        target.setDoubleLng(fusedLng);
        target.setTime(source.getTime());
        target.setTag(source.getTag());
        target.setCheckTime(source.getCheckTime());
        target.setSpeed(source.getSpeed());
    }

    /**
     * A missing or empty entry for any key resets that field to null or an empty list; a parse
     * failure propagates to init.
     */
    private void restoreState() {
        String json = DbEditor.INSTANCE.getString("location_weight1", "");
        if (TextUtils.isEmpty(json)) {
            weightPoint1 = null;
        } else {
            weightPoint1 = JsonUtil.getObjFromJsonStr(json, LocationInfo.class);
        }
        json = DbEditor.INSTANCE.getString("location_weight2", "");
        if (TextUtils.isEmpty(json)) {
            weightPoint2 = null;
        } else {
            weightPoint2 = JsonUtil.getObjFromJsonStr(json, LocationInfo.class);
        }
        json = DbEditor.INSTANCE.getString("location_weight1_templist", "");
        if (TextUtils.isEmpty(json)) {
            weight1TempList = new ArrayList();
        } else {
            weight1TempList = JsonUtil.getListObjFromJsonStr(json, LocationInfo.class);
        }
        json = DbEditor.INSTANCE.getString("location_weight2_templist", "");
        if (TextUtils.isEmpty(json)) {
            weight2TempList = new ArrayList();
        } else {
            weight2TempList = JsonUtil.getListObjFromJsonStr(json, LocationInfo.class);
        }
        json = DbEditor.INSTANCE.getString("location_correctlist", "");
        if (TextUtils.isEmpty(json)) {
            correctedList = new ArrayList();
        } else {
            correctedList = JsonUtil.getListObjFromJsonStr(json, LocationInfo.class);
        }
        json = DbEditor.INSTANCE.getString("location_faillist", "");
        if (TextUtils.isEmpty(json)) {
            failList = new ArrayList();
        } else {
            failList = JsonUtil.getListObjFromJsonStr(json, LocationInfo.class);
        }
    }

    /**
     * 打开日志记录
     */
    public void enableLog(boolean enable) {
        locationClient.enableLog(enable);
    }

    /**
     * 后台保存的最终输出位置集合
     */
    public List<LocationInfo> getCorrectedLocates(boolean clearAfter, String type) {
        // A null type returns every entry, and any other type needs an exact tag match such as
        // TAG_DELAYED. clearAfter drops the whole list, including entries the filter left out.
        List filtered;
        synchronized (lock) {
            filtered = new ArrayList();

            for (Object obj : correctedList) {
                LocationInfo loc = (LocationInfo) obj;
                if (type == null || type.equals(loc.getTag())) {
                    filtered.add(loc);
                }
            }

            if (clearAfter) {
                correctedList.clear();
                DbEditor.INSTANCE.removePromptly("location_correctlist");
            }
        }

        return filtered;
    }

    /**
     * 后台保存的延迟定位失败点集合
     */
    public List<LocationInfo> getFailLocates() {
        // Always drains: the returned copy is the only record left of those failed points.
        synchronized (lock) {
            ArrayList current = new ArrayList(failList);
            failList.clear();
            DbEditor.INSTANCE.removePromptly("location_faillist");
            return current;
        }
    }

    /**
     * 获取上次有效定位位置
     *
     * @return LocationInfo，未获取到返回null
     */
    public LocationInfo getLastLocation() {
        return locationClient.getLastLocation();
    }

    /**
     * If restoring fails, all weight state and both result lists start empty, and the client's
     * last location is cleared too, so the next fix is treated as the first one.
     */
    public LocateManager init(Context context, Locator locator) {
        locationClient.init(context, locator);
        try {
            restoreState();
        } catch (Exception e) {
            e.printStackTrace();
            weightPoint1 = null;
            weightPoint2 = null;
            weight1TempList = new ArrayList();
            weight2TempList = new ArrayList();
            correctedList = new ArrayList();
            failList = new ArrayList();
            locationClient.setLastInfo(null);
        }
        return this;
    }

    /**
     * 是否启用速度校验功能
     */
    public boolean isCheckSpeed() {
        return checkSpeed;
    }

    /**
     * 是否启用权重点校正功能
     */
    public boolean isEnableCorrect() {
        return enableCorrect;
    }

    /**
     * 是否启用邻域内位置合并功能
     */
    public boolean isEnableMerge() {
        return enableMerge;
    }

    /**
     * 所用定位接口是否已初始化
     *
     * @return true已初始化
     */
    public boolean isInited() {
        return locationClient.isInited();
    }

    /**
     * 日志信息
     *
     * @param message the message
     */
    public void log(String message) {
        locationClient.log(message);
    }

    /**
     * Processes one fix on the executor and returns at once. Fixes flagged isLast and empty fixes
     * skip merging and are not saved as the last location; an empty delayed fix is recorded as a
     * failure instead. Every other fix is merged and saved as the new reference. Receivers are
     * notified even if processing throws, and they then get whatever finalResult had reached,
     * which may be null.
     */
    public void notifyLocateResult(@NonNull LocationInfo locationInfo, final String tag) {
        executor.execute(new Runnable() {
            public void run() {
                LocationInfo finalResult = null;
                try {
                    synchronized (lock) {
                    locationInfo.setTag(tag);
                    finalResult = locationInfo;
                    if (!finalResult.isLast() && !locationInfo.isEmptyLocate()) {
                        LocationInfo last = locationClient.getLastLocation();
                        // With no saved reference and correction on, any leftover held fixes are
                        // flushed and this fix seeds a fresh weightPoint1.
                        if (last == null) {
                            if (enableCorrect) {
                                log("上次有效位置为空,重设纠偏参数。");
                                resetWeights();
                                setInitialWeight(locationInfo);
                            }
                        } else {
                            if (enableMerge || enableCorrect) {
                                log("上次定位位置:\nlat-" + last.getLat() + "\nlng-" + last.getLng() + "\naddr-" + last.getAddress());
                            }
                            if (enableCorrect) {
                                // The gap to the last fix decides whether held state is still
                                // relevant: a negative gap counts as 600 s, and any gap over 7200
                                // s flushes and drops the weights before merging.
                                long intervalInSeconds = (locationInfo.getCheckTime() - last.getCheckTime()) / 1000L;
                                if (intervalInSeconds < 0L) {
                                    intervalInSeconds = 600L;
                                }
                                if (intervalInSeconds > 7200L) {
                                    log("定位间隔时间超出7200秒,重设纠偏参数。");
                                    resetWeights();
                                }
                            }
                            if (enableMerge || enableCorrect) {
                                finalResult = mergeWithLast(locationInfo, last);
                            } else {
                                log("根据定位参数设置,取本次位置。enableMerge:false,enableCorrect:false");
                            }
                        }
                        // The processed result, not the raw fix, becomes the reference for the
                        // next fix.
                        locationClient.saveLastLocation(finalResult);
                    } else if (locationInfo.isEmptyLocate() && "TAG_DELAYED".equals(locationInfo.getTag())) {
                        recordFailedLocation(locationInfo);
                    }
                    // Without correction, delayed results would never reach correctedList, so each
                    // non-empty one is added here by itself.
                    if (!enableCorrect && !finalResult.isEmptyLocate() && "TAG_DELAYED".equals(finalResult.getTag())) {
                        log("本次为延迟定位且纠偏功能关闭，准备刷新最终输出点集合");
                        List temp = new ArrayList();
                        temp.add(finalResult);
                        addCorrectedList(temp);
                    }
                    log("enableMerge:" + enableMerge);
                    log("enableCorrect:" + enableCorrect);
                    log("checkSpeed:" + checkSpeed);
                    log("最终定位位置:\nlat-" + finalResult.getLat() + "\nlng-" + finalResult.getLng() + "\naddr-" + finalResult.getAddress());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The queues are taken and cleared under lock, so a receiver added after this
                // point waits for the next result.
                final List mainSnapshot;
                final List delayedSnapshot;
                synchronized (lock) {
                    mainSnapshot = new ArrayList(mainListeners);
                    mainListeners.clear();
                    delayedSnapshot = new ArrayList(delayedRunnables);
                    delayedRunnables.clear();
                }
                final LocationInfo finalResult1 = finalResult;
                // Callbacks run on the main thread, receivers before runnables, in the order they
                // were queued; null entries are skipped.
                mainHandler.post(new Runnable() {
                    public void run() {
                        for (Object main : mainSnapshot) {
                            LocationReceiver mainReceiver = (LocationReceiver) main;
                            if (mainReceiver != null) {
                                mainReceiver.onReceive(finalResult1);
                            }
                        }
                        for (Object delayed : delayedSnapshot) {
                            Runnable task = (Runnable) delayed;
                            if (task != null) {
                                task.run();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 恢复此前定位操作
     */
    public void resume() {
        locationClient.resume();
    }

    /**
     * 启用/设置几项辅助定位功能
     *
     * @param enableMerge   启用邻域内位置合并功能
     * @param enableCorrect 启用权重点校正功能
     * @param checkSpeed    是否启用速度校验功能
     */
    public void setAssist(boolean enableMerge, boolean enableCorrect, boolean checkSpeed) {
        this.enableMerge = enableMerge;
        this.enableCorrect = enableCorrect;
        this.checkSpeed = checkSpeed;
    }

    /**
     * 设置自定义日志记录机制
     *
     * @param loggable the loggable
     */
    public void setLoggable(Logger loggable) {
        locationClient.setLoggable(loggable);
    }

    /**
     * 启动延迟定位，用于延迟刷新补采位置点
     */
    public void startDelayedLocationClient(Runnable runnable) {
        // The runnable runs once, after the next processed result, whichever flow that result came
        // from.
        if (!isInited()) {
            log("the method LocateManager.init must be called first");
            return;
        }
        if (runnable != null) {
            synchronized (lock) {
                delayedRunnables.add(runnable);
            }
        }
        locationClient.startLocationClient(new LocationReceiver() {
            public void onReceive(LocationInfo locationInfo) {
                notifyLocateResult(locationInfo, "TAG_DELAYED");
            }
        });
    }

    /**
     * 启动定位，自动纠偏
     */
    public void startMainLocationClient(LocationReceiver receiver) {
        if (!isInited()) {
            log("the method LocateManager.init must be called first");
            return;
        }

        // With every assist feature off, the receiver goes straight to the client: it skips
        // notifyLocateResult, gets no tag, and adds nothing to correctedList.
        if ((!enableMerge) && (!enableCorrect) && (!checkSpeed)) {
            locationClient.startLocationClient(receiver);
            return;
        }
        if (receiver != null) {
            synchronized (lock) {
                mainListeners.add(receiver);
            }
        }
        locationClient.startLocationClient(new LocationReceiver() {
            public void onReceive(LocationInfo locationInfo) {
                notifyLocateResult(locationInfo, "TAG_MAIN");
            }
        });
    }

    /**
     * 启动新实例定位
     *
     * @param locateOptions the locate options
     * @param receiver      the receiver
     */
    public void startNewLocationClient(LocateOptions locateOptions, LocationReceiver receiver) {
        // A separate client that shares no weight state, queue or last location with this
        // instance, and whose results are not post-processed.
        LocateManager2 locationClient = getNewLocationClient(locateOptions, true);
        locationClient.startLocationClient(receiver);
    }

    /**
     * 中止此前定位操作
     */
    public void suspend() {
        locationClient.suspend();
    }

    /**
     * 切换定位模式
     */
    public void swithMode() {
        locationClient.swithMode();
    }

    /**
     * 转为持续定位模式
     */
    public void turnToContinuousMode() {
        locationClient.turnToContinuousMode();
    }

    /**
     * 转为单次定位模式
     */
    public void turnToNormalMode() {
        this.locationClient.turnToNormalMode();
    }

    public void log(String TAG, String message) {
        this.locationClient.log(TAG, message);
    }
}
