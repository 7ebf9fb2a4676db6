package com.syvolin.cloud.newCloud.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.bean.QuickViewInfo;
import com.syvolin.cloud.newCloud.http.CloudService;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.util.CloudVideoParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import logging.Logger;
import seekbar.SeekBarEvent;

/**
 * The cloud playback screen's data: the days holding video, a day's recordings (events, parser
 * and playlist) or one play window's playlist, the device's cloud state, and deleting recordings.
 * Requests take seconds; answers arrive on the main thread through the LiveData getters.
 */
public class CloudVideoViewModel extends ViewModel {

    private static final String TAG = "CloudVideoViewModel";

    /** A request spanning this many seconds or more is day-wide: it brings the day's events and parser. */
    private static final long DAY_SECONDS = 24 * 60 * 60;

    private final CloudService cloudService = new CloudService();
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final MutableLiveData<Boolean> loadingData = new MutableLiveData<>();
    private final MutableLiveData<DeviceCloudInfo> cloudStateData = new MutableLiveData<>();
    private final MutableLiveData<DeviceCloudInfo> cloudStateNoVideoData = new MutableLiveData<>();
    private final MutableLiveData<QuickViewInfo> quickViewInfoData = new MutableLiveData<>();
    private final MutableLiveData<Map<String, Object>> cloudVideoInfoData = new MutableLiveData<>();
    private final MutableLiveData<Map<String, Object>> cloudVideoInfoSpeedChangeData = new MutableLiveData<>();
    private final MutableLiveData<String> deleteCloudData = new MutableLiveData<>();
    private final MutableLiveData<String> deleteSeelctCloudData = new MutableLiveData<>();

    public LiveData<Boolean> getLoadingData() {
        return loadingData;
    }

    /** The device's cloud state, posted whenever the days with video are loaded. */
    public LiveData<DeviceCloudInfo> getCloudStateData() {
        return cloudStateData;
    }

    public LiveData<DeviceCloudInfo> getCloudStateNoVideoData() {
        return cloudStateNoVideoData;
    }

    /** The days holding video; null when they could not be loaded. */
    public LiveData<QuickViewInfo> getQuickViewInfoData() {
        return quickViewInfoData;
    }

    public LiveData<Map<String, Object>> getCloudVideoInfoData() {
        return cloudVideoInfoData;
    }

    public LiveData<Map<String, Object>> getCloudVideoInfoSpeedChangeData() {
        return cloudVideoInfoSpeedChangeData;
    }

    /** The uid whose day was deleted; null when the deletion failed. */
    public LiveData<String> getDeleteCloudData() {
        return deleteCloudData;
    }

    /** The uid whose segment was deleted; null when the deletion failed. */
    public LiveData<String> getDeleteSeelctCloudData() {
        return deleteSeelctCloudData;
    }

    /** Loads the days in [startSec, endSec) that hold video, and the device's cloud state. */
    public void getCloudVideoDates(String uid, long startSec, long endSec) {
        disposables.add(CloudManager.getInstance().getDeviceCloudInfo(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cloudStateData::setValue,
                        e -> Logger.warn(TAG, "cloud state of " + uid + " failed: " + e)));
        disposables.add(cloudService.getRecordingDays(uid, startSec, endSec)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(quickViewInfoData::setValue, e -> {
                    Logger.warn(TAG, "days with video of " + uid + " failed: " + e);
                    quickViewInfoData.setValue(null);
                }));
    }

    /**
     * Loads the video of [startSec, endSec) of the day at dateIndex. A day-wide request answers
     * "date_index", "url" (the day's playlist), "events" and "parser"; a shorter one (a play window)
     * "date_index" and "url". A failure answers "date_index" alone. The pin code and the camera
     * kind take no part in what the server answers.
     */
    public void getCloudVideoInfo(int speed, String uid, int dateIndex, long startSec, long endSec, boolean within24h,
                                  String pin, boolean speedAdjust, boolean isDualCamera) {
        loadVideoInfo(cloudVideoInfoData, speed, uid, dateIndex, startSec, endSec);
    }

    /** As getCloudVideoInfo, after the playback speed changed; answers through getCloudVideoInfoSpeedChangeData. */
    public void getCloudVideoInfoSpeedChange(int speed, String uid, int dateIndex, long startSec, long endSec,
                                             boolean within24h, String pin, boolean speedAdjust, boolean isBallCamera) {
        loadVideoInfo(cloudVideoInfoSpeedChangeData, speed, uid, dateIndex, startSec, endSec);
    }

    private void loadVideoInfo(MutableLiveData<Map<String, Object>> target, int speed, String uid, int dateIndex,
                               long startSec, long endSec) {
        long from = Math.min(startSec, endSec);
        long to = Math.max(startSec, endSec);
        Observable<Map<String, Object>> request;
        if (to - from >= DAY_SECONDS) {
            request = cloudService.getRecordings(uid, from, to).map(records -> dayInfo(records, dateIndex));
        } else {
            request = Observable.fromCallable(() -> {
                Map<String, Object> map = new HashMap<>();
                map.put("date_index", dateIndex);
                return map;
            });
        }
        loadingData.setValue(true);
        disposables.add(request
                .map(map -> {
                    map.put("url", cloudService.getPlaylistUrl(uid, from, to, speed));
                    return map;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(map -> {
                    loadingData.setValue(false);
                    target.setValue(map);
                }, e -> {
                    Logger.warn(TAG, "video of " + uid + " failed: " + e);
                    loadingData.setValue(false);
                    Map<String, Object> map = new HashMap<>();
                    map.put("date_index", dateIndex);
                    target.setValue(map);
                }));
    }

    /** The day's events and parser from the server's {slices, events, windows}. */
    private static Map<String, Object> dayInfo(JsonElement records, int dateIndex) {
        JsonObject json = records.getAsJsonObject();
        List<CloudVideoParser.VideoSlice> slices = new ArrayList<>();
        for (JsonElement e : json.getAsJsonArray("slices")) {
            JsonObject slice = e.getAsJsonObject();
            slices.add(new CloudVideoParser.VideoSlice(slice.get("startTime").getAsLong(), slice.get("duration").getAsLong()));
        }
        List<CloudVideoParser.PlaySlice> windows = new ArrayList<>();
        for (JsonElement e : json.getAsJsonArray("windows")) {
            windows.add(new CloudVideoParser.PlaySlice(e.getAsLong()));
        }
        List<SeekBarEvent> events = new ArrayList<>();
        for (JsonElement e : json.getAsJsonArray("events")) {
            JsonObject event = e.getAsJsonObject();
            events.add(new SeekBarEvent(event.get("startTime").getAsLong(), event.get("endTime").getAsLong()));
        }
        Map<String, Object> map = new HashMap<>();
        map.put("date_index", dateIndex);
        map.put("events", events);
        map.put("parser", new CloudVideoParser(slices, windows));
        return map;
    }

    /** Loads the device's cloud state for a day without video; null when it could not be loaded. */
    public void getCloudStateInfoNoVideo(String uid) {
        disposables.add(CloudManager.getInstance().getDeviceCloudInfo(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cloudStateNoVideoData::setValue, e -> cloudStateNoVideoData.setValue(null)));
    }

    /** Deletes a whole day of recordings. */
    public void deleteCloudInfo(String uid, long startSec, long endSec) {
        delete(deleteCloudData, uid, startSec, endSec);
    }

    /** Deletes a selected segment of recordings. */
    public void deleteSeelctCloudInfo(String uid, long startSec, long endSec) {
        delete(deleteSeelctCloudData, uid, startSec, endSec);
    }

    private void delete(MutableLiveData<String> target, String uid, long startSec, long endSec) {
        loadingData.setValue(true);
        disposables.add(cloudService.deleteRecordings(uid, startSec, endSec)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleted -> {
                    loadingData.setValue(false);
                    target.setValue(deleted);
                }, e -> {
                    Logger.warn(TAG, "delete of " + uid + " failed: " + e);
                    loadingData.setValue(false);
                    target.setValue(null);
                }));
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
