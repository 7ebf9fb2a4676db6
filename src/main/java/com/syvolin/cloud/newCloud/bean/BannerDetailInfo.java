/*
 * Groups banner entries by placement: window, slot, bottom, screen, carousel and top, each a list
 * of BannerDetailBean with a plain getter and setter. Every list field has no initializer, so it
 * stays null until its setter runs or a mapper fills it, and callers must null-check before
 * iterating. Getters return the stored list reference and setters keep the passed one, so holder
 * and caller share the same list. The nested bean holds one banner's schedule, targeting and
 * display fields; its only logic is in getId.
 */
package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class BannerDetailInfo {
    /**
     * Starts null, unlike the lists in the quick-view beans, which start as empty ArrayLists.
     */
    private List<BannerDetailBean> window;
    private List<BannerDetailBean> slot;
    private List<BannerDetailBean> bottomBanner;

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * object's list too.
     */
    public List<BannerDetailBean> getCarouselbanners() {
        return carouselbanners;
    }

    /**
     * Keeps the given reference, so later edits to that list by the caller show through
     * getCarouselbanners.
     */
    public void setCarouselbanners(List<BannerDetailBean> carouselbanners) {
        this.carouselbanners = carouselbanners;
    }

    private List<BannerDetailBean> screen;
    private List<BannerDetailBean> carouselbanners;

    public List<BannerDetailBean> getScreen() {
        return screen;
    }

    public void setScreen(List<BannerDetailBean> screen) {
        this.screen = screen;
    }

    public List<BannerDetailBean> getTopBanner() {
        return topBanner;
    }

    public void setTopBanner(List<BannerDetailBean> topBanner) {
        this.topBanner = topBanner;
    }

    private List<BannerDetailBean> topBanner;

    public List<BannerDetailBean> getWindow() {
        return window;
    }

    public void setWindow(List<BannerDetailBean> window) {
        this.window = window;
    }

    public List<BannerDetailBean> getSlot() {
        return slot;
    }

    public void setSlot(List<BannerDetailBean> slot) {
        this.slot = slot;
    }

    public List<BannerDetailBean> getBottomBanner() {
        return bottomBanner;
    }

    public void setBottomBanner(List<BannerDetailBean> bottomBanner) {
        this.bottomBanner = bottomBanner;
    }

    /**
     * Being Serializable lets a banner be written with Java serialization. Each Object-typed field
     * must then hold a Serializable value at runtime, or writing it throws
     * NotSerializableException.
     */
    @Keep
    public static class BannerDetailBean implements Serializable {

        private int id;
        private String name;
        private String img;
        /**
         * startTime and endTime are longs, while startHour and endHour are ints. Nothing here
         * converts them or checks their order or range.
         */
        private long startTime;
        private long endTime;
        private int interstitialShowStart;
        private int interstitialShowEnd;
        private int rate;
        /**
         * Has a getter but no setter, so outside code cannot assign it through a method.
         */
        private int loadTime;
        private long updatedTime;
        private int status;
        private String region;
        private String country;
        private int startHour;
        private int endHour;
        private int appPlatform;
        private int appSystem;
        private String campaignId;
        private String screenKey;
        /**
         * Also decides what getId reports, so changing it can change the id callers see.
         */
        private int bannerType;
        private String appUrl;
        /**
         * userIds, remarks, intervalTime and priority are typed Object, so their shape is not
         * fixed here. Check the runtime type before casting.
         */
        private Object userIds;
        private int bannerGrade;
        private int position;
        private int category;
        private Object remarks;
        private int informationTime;
        private String url;
        private int authority;
        /**
         * screenPositionHot and screenPositionCold are kept as raw strings and never parsed in
         * this class.
         */
        private String screenPositionHot;
        private String screenId;
        private String stepId;
        private Object intervalTime;
        private Object priority;
        /**
         * Held as an int rather than a boolean; this class maps no value of it to a meaning.
         */
        private int isStop;
        private String screenPositionCold;


        public int getAppPlatform() {
            return appPlatform;
        }

        public void setAppPlatform(int appPlatform) {
            this.appPlatform = appPlatform;
        }

        public int getAppSystem() {
            return appSystem;
        }

        public void setAppSystem(int appSystem) {
            this.appSystem = appSystem;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public int getAuthority() {
            return authority;
        }

        public void setAuthority(int authority) {
            this.authority = authority;
        }

        public int getBannerGrade() {
            return bannerGrade;
        }

        public void setBannerGrade(int bannerGrade) {
            this.bannerGrade = bannerGrade;
        }

        public int getBannerType() {
            return bannerType;
        }

        public void setBannerType(int bannerType) {
            // Calling this after setId can change getId's result. With id 42, setting the type to
            // 6 makes getId return -100, and any other type makes it return 42 again.
            this.bannerType = bannerType;
        }

        public String getCampaignId() {
            return campaignId;
        }

        public void setCampaignId(String campaignId) {
            this.campaignId = campaignId;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public int getEndHour() {
            return endHour;
        }

        public void setEndHour(int endHour) {
            this.endHour = endHour;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        // Banners of type 6 report a fixed id of -100; getRealId() returns the stored one.
        public int getId() {
            return bannerType == 6 ? -100 : id;
        }

        /**
         * Stores the id unchanged. While bannerType is 6, getId still reports -100 whatever is set
         * here.
         */
        public void setId(int id) {
            this.id = id;
        }

        /**
         * Skips the bannerType check, so use it wherever the stored id itself must be compared or
         * sent, since getId may substitute -100.
         */
        public int getRealId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getInformationTime() {
            return informationTime;
        }

        public void setInformationTime(int informationTime) {
            this.informationTime = informationTime;
        }

        public int getInterstitialShowEnd() {
            return interstitialShowEnd;
        }

        public void setInterstitialShowEnd(int interstitialShowEnd) {
            this.interstitialShowEnd = interstitialShowEnd;
        }

        public int getInterstitialShowStart() {
            return interstitialShowStart;
        }

        public void setInterstitialShowStart(int interstitialShowStart) {
            this.interstitialShowStart = interstitialShowStart;
        }

        public Object getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(Object intervalTime) {
            this.intervalTime = intervalTime;
        }

        public int getIsStop() {
            return isStop;
        }

        public void setIsStop(int isStop) {
            this.isStop = isStop;
        }

        public int getLoadTime() {
            return loadTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public Object getPriority() {
            return priority;
        }

        public void setPriority(Object priority) {
            this.priority = priority;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public Object getRemarks() {
            return remarks;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }

        public String getScreenId() {
            return screenId;
        }

        public void setScreenId(String screenId) {
            this.screenId = screenId;
        }

        public String getScreenKey() {
            return screenKey;
        }

        public void setScreenKey(String screenKey) {
            this.screenKey = screenKey;
        }

        public String getScreenPositionCold() {
            return screenPositionCold;
        }

        public void setScreenPositionCold(String screenPositionCold) {
            this.screenPositionCold = screenPositionCold;
        }

        public String getScreenPositionHot() {
            return screenPositionHot;
        }

        public void setScreenPositionHot(String screenPositionHot) {
            this.screenPositionHot = screenPositionHot;
        }

        public int getStartHour() {
            return startHour;
        }

        public void setStartHour(int startHour) {
            this.startHour = startHour;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStepId() {
            return stepId;
        }

        public void setStepId(String stepId) {
            this.stepId = stepId;
        }

        public long getUpdatedTime() {
            return updatedTime;
        }

        public void setUpdatedTime(long updatedTime) {
            this.updatedTime = updatedTime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Object getUserIds() {
            return userIds;
        }

        public void setUserIds(Object userIds) {
            this.userIds = userIds;
        }
    }
}
