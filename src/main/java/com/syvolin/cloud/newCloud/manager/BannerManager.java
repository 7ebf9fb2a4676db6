package com.syvolin.cloud.newCloud.manager;

import android.app.Activity;

import com.syvolin.base.ui.BaseActivity;
import com.syvolin.cloud.newCloud.http.CloudService;

import datasource.UserDataSource;
import datasource.YiStatistic;
import logging.Logger;

/**
 * The app's banners and reward videos. The ad service that plays reward videos and counts the
 * beans earned by watching them is the host app's and is not rebuilt here: this stand-in knows no
 * reward task and has no video to play, so a request to watch one fails with {@link #NO_AD}.
 * One instance per process; its parts arrive through {@link BannerManagerInjector}.
 */
public class BannerManager {

    /** Failure code given to a watch request when no reward video can be played. */
    public static final int NO_AD = -1;

    private static final String TAG = "BannerManager";
    private static final BannerManager instance = new BannerManager();

    CloudService cloudService;
    UserDataSource userDataSource;
    YiStatistic statistics;

    /** The reward task the ad service last reported; none without that service. */
    private RewardTask rewardTask;

    BannerManager() {
    }

    public static BannerManager getInstance() {
        return instance;
    }

    /** Beans earned so far by watching reward videos and beans the next video would earn; null when unknown. */
    public RewardTask getRewardTask() {
        return rewardTask;
    }

    /**
     * Whether the signed-in account is an app-store review account, to which pages answer 1 and
     * hide their offers. The host app's ad service that flags such accounts is not rebuilt here, so
     * no account is one.
     */
    public boolean isAppleTestAccount() {
        return false;
    }

    /** Plays a reward video for the camera {@code uid}; the callback, if any, hears the outcome. */
    public void watchRewardVideo(BaseActivity activity, String uid, RequestManager.OperationCallback<Object> callback) {
        playAdVideo(activity, uid, callback);
    }

    /** Plays an ad video on the page; without the ad service none plays and the callback hears {@link #NO_AD}. */
    public void playAdVideo(Activity activity, String uid, RequestManager.OperationCallback<Object> callback) {
        Logger.info(TAG, "playAdVideo uid=" + uid + ": no ad service");
        if (callback != null) {
            callback.onFailure(NO_AD);
        }
    }

    /** A reward task: beans earned and the beans of the next video. */
    public static class RewardTask {
        public int earnedBeans;
        public int nextEarnedBeans;

        public int getEarnedBeans() {
            return earnedBeans;
        }

        public int getNextEarnedBeans() {
            return nextEarnedBeans;
        }
    }
}
