package com.syvolin.cloud.newCloud.manager;

import android.text.TextUtils;

import com.syvolin.base.http.RetrofitUtil;
import com.syvolin.base.utils.AppContextHolder;
import com.syvolin.cloud.newCloud.bean.CloudImageInfo;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.cloud.newCloud.http.CloudApi;
import com.syvolin.cloud.newCloud.http.CloudServiceCloudApiProvider;
import com.syvolin.cloud.newCloud.util.CloudImageCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import datasource.DeviceDataSource;
import datasource.UserDataSource;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import logging.Logger;

/**
 * A camera's cloud event images (thumbnails): the images of one day for the playback screen, and
 * the index over the days the plan keeps, loaded page by page newest first, with newer images
 * added by a refresh. Answers arrive on the main thread through {@link CloudImageCallback}.
 * Images are grouped by {@link CloudImageInfo#headerId}: the day (yyyyMMdd) times ten plus the
 * six-hour period (0..3) of its creation time.
 */
public class CloudImageManager {

    private static final String TAG = "CloudImageManager";
    /** Images asked for in one request. */
    static final int PAGE_SIZE = 20;
    private static final long DAY_SECONDS = 86400L;

    final UserDataSource userDataSource;
    final DeviceDataSource deviceDataSource;
    private CloudApi api;

    /** Per device: the index window and the images loaded into it, newest first. */
    private final Map<String, ImageIndex> indexes = new ConcurrentHashMap<>();
    /** Per device: the images of the day loaded last. */
    private final Map<String, List<CloudImageInfo>> dayImages = new ConcurrentHashMap<>();

    private static final class ImageIndex {
        long startMs;
        long endMs;
        List<CloudVideoDay> days;
        final List<CloudImageInfo> images = Collections.synchronizedList(new ArrayList<>());
    }

    public CloudImageManager(UserDataSource userDataSource, DeviceDataSource deviceDataSource) {
        this.userDataSource = userDataSource;
        this.deviceDataSource = deviceDataSource;
    }

    private synchronized CloudApi api() {
        if (api == null) {
            api = CloudServiceCloudApiProvider.INSTANCE.invoke();
        }
        return api;
    }

    /**
     * All images of the day starting at {@code dayTsSec} (seconds), newest first. The PIN was
     * checked by the playback screen before it asks.
     */
    public void loadCloudImages(List<CloudVideoDay> days, String uid, String pin, long dayTsSec,
                                CloudImageCallback<? super List<CloudImageInfo>> callback) {
        long start = dayTsSec * 1000L;
        long end = (dayTsSec + DAY_SECONDS) * 1000L;
        deliver(fetchAll(uid, start, end, null, days).doOnNext(list -> dayImages.put(uid, list)), callback);
    }

    /**
     * The thumbnail index over {@code dayCount} days from {@code startSec} (seconds). The first
     * call ({@code loadMore} false) starts the index with its newest page; each call with
     * {@code loadMore} answers the next page, older than the oldest image loaded so far (an empty
     * page at the end).
     */
    public void loadImageIndex(List<CloudVideoDay> days, String uid, String pin, long startSec, int dayCount,
                               boolean loadMore, CloudImageCallback<? super List<CloudImageInfo>> callback) {
        ImageIndex index = indexes.get(uid);
        if (!loadMore || index == null) {
            ImageIndex fresh = new ImageIndex();
            fresh.startMs = startSec * 1000L;
            fresh.endMs = (startSec + dayCount * DAY_SECONDS) * 1000L;
            fresh.days = days;
            deliver(fetch(uid, fresh.startMs, fresh.endMs, null, null, days).doOnNext(page -> {
                fresh.images.addAll(page);
                indexes.put(uid, fresh);
            }), callback);
            return;
        }
        Long before = index.images.isEmpty() ? null : index.images.get(index.images.size() - 1).createTime;
        if (before == null) {
            deliver(Observable.just(new ArrayList<>()), callback);
            return;
        }
        deliver(fetch(uid, index.startMs, index.endMs, before, null, index.days).doOnNext(index.images::addAll), callback);
    }

    /**
     * The images newer than the newest of the index (taken since it was loaded), newest first;
     * a failure when the index was not loaded.
     */
    public void refreshImageIndex(String uid, CloudImageCallback<? super List<CloudImageInfo>> callback) {
        ImageIndex index = indexes.get(uid);
        if (index == null) {
            deliver(Observable.error(new IllegalStateException("no image index for " + uid)), callback);
            return;
        }
        Long after = index.images.isEmpty() ? index.startMs - 1 : index.images.get(0).createTime;
        deliver(fetchAll(uid, index.startMs, index.endMs, after, index.days).doOnNext(list -> index.images.addAll(0, list)), callback);
    }

    /**
     * Forgets the images created from {@code startMs} to {@code endMs} (ms, inclusive) of a device,
     * after its recordings there were deleted, and their cached thumbnails. True when any was kept.
     */
    public boolean deleteCloudImages(String uid, long startMs, long endMs) {
        boolean removed = false;
        List<CloudImageInfo> day = dayImages.get(uid);
        if (day != null) {
            removed = remove(day, startMs, endMs);
        }
        ImageIndex index = indexes.get(uid);
        if (index != null) {
            synchronized (index.images) {
                removed |= remove(index.images, startMs, endMs);
            }
        }
        return removed;
    }

    private boolean remove(List<CloudImageInfo> list, long startMs, long endMs) {
        boolean removed = false;
        for (Iterator<CloudImageInfo> it = list.iterator(); it.hasNext(); ) {
            CloudImageInfo info = it.next();
            if (info.createTime >= startMs && info.createTime <= endMs) {
                it.remove();
                removed = true;
                String path = info.getVideoThumbnailLocalPath(AppContextHolder.INSTANCE.getAppContext());
                if (!TextUtils.isEmpty(path)) {
                    new File(path).delete();
                }
            }
        }
        return removed;
    }

    /** Every page of a range, newest first; with {@code after}, every image newer than it. */
    private Observable<List<CloudImageInfo>> fetchAll(String uid, long start, long end, Long after, List<CloudVideoDay> days) {
        if (after != null) {
            // pages after a cursor come oldest-last; take them until one is short, newest on top
            return fetch(uid, start, end, null, after, days).concatMap(page -> page.size() < PAGE_SIZE
                    ? Observable.just(page)
                    : fetchAll(uid, start, end, page.get(0).createTime, days).map(newer -> join(newer, page)));
        }
        return fetchAll(uid, start, end, days, null);
    }

    private Observable<List<CloudImageInfo>> fetchAll(String uid, long start, long end, List<CloudVideoDay> days, Long before) {
        return fetch(uid, start, end, before, null, days).concatMap(page -> page.size() < PAGE_SIZE
                ? Observable.just(page)
                : fetchAll(uid, start, end, days, page.get(page.size() - 1).createTime).map(older -> join(page, older)));
    }

    private static List<CloudImageInfo> join(List<CloudImageInfo> first, List<CloudImageInfo> second) {
        List<CloudImageInfo> list = new ArrayList<>(first);
        list.addAll(second);
        return list;
    }

    /** One page from the server, with the uid, day index and header of each image set. */
    private Observable<List<CloudImageInfo>> fetch(String uid, long start, long end, Long before, Long after,
                                                   List<CloudVideoDay> days) {
        return api().getCloudImages(uid, start, end, before, after, PAGE_SIZE)
                .compose(RetrofitUtil.applySchedulers())
                .map(page -> {
                    List<CloudImageInfo> list = new ArrayList<>(page);
                    for (CloudImageInfo info : list) {
                        if (TextUtils.isEmpty(info.uid)) {
                            info.uid = uid;
                        }
                        place(info, days);
                    }
                    Collections.sort(list);
                    return list;
                });
    }

    /** Sets the image's day in {@code days} and its header: yyyyMMdd * 10 + the six-hour period. */
    static void place(CloudImageInfo info, List<CloudVideoDay> days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(info.createTime);
        long day = calendar.get(Calendar.YEAR) * 10000L + (calendar.get(Calendar.MONTH) + 1) * 100L
                + calendar.get(Calendar.DAY_OF_MONTH);
        info.headerId = day * 10 + calendar.get(Calendar.HOUR_OF_DAY) / 6;
        info.dateIndex = -1;
        if (days != null) {
            long seconds = info.createTime / 1000L;
            for (int i = 0; i < days.size(); i++) {
                long dayStart = days.get(i).timeStamp;
                if (seconds >= dayStart && seconds < dayStart + DAY_SECONDS) {
                    info.dateIndex = i;
                    break;
                }
            }
        }
    }

    private static void deliver(Observable<List<CloudImageInfo>> request, CloudImageCallback<? super List<CloudImageInfo>> callback) {
        request.observeOn(AndroidSchedulers.mainThread()).subscribe(callback::onSuccess, error -> {
            Logger.error(TAG, "images: " + error);
            callback.onFailure();
        });
    }
}
