package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * One cloud plan (order) of the account as the server lists it: its period, the devices it covers
 * and how it renews. Times are epoch milliseconds; {@code inService} is the server's verdict at the
 * time of the answer.
 */
@Keep
public class ServiceInfo implements Serializable {

    /** subtype of a face-detection order */
    public static final int SUBTYPE_FACE = 3;
    /** subtype of a face-detection plus cloud order */
    public static final int SUBTYPE_FACE_CLOUD = 4;
    /** subtype of a BVA (AI alert) order */
    public static final int SUBTYPE_BVA = 5;
    /** deviceWorkMode of an all-day (continuous) recording order */
    public static final int WORK_MODE_ALL_DAY = 1;
    /** status of an order whose auto renewal was cancelled */
    public static final int STATUS_CANCELED = 2;

    private String orderCode;
    private String businessOrderCode;
    private String afterOrderCode;
    private String appPlatform;
    private long skuId;
    private int serviceCycle;
    private int subtype;
    private int deviceMaxCnt;
    private int payType;
    private int deviceWorkMode;
    private int status;
    private long startTime;
    private long endTime;
    private boolean inService;
    private boolean autoRenew;
    private boolean fromApple;
    private boolean oneTime;
    private boolean manualRenew;
    private boolean supportBvaAlert;
    private List<String> uidList;

    public String getOrderCode() {
        return orderCode;
    }

    public String getBusinessOrderCode() {
        return businessOrderCode;
    }

    public String getAfterOrderCode() {
        return afterOrderCode;
    }

    public String getAppPlatform() {
        return appPlatform;
    }

    public long getSkuId() {
        return skuId;
    }

    public int getServiceCycle() {
        return serviceCycle;
    }

    public int getSubtype() {
        return subtype;
    }

    public int getDeviceMaxCnt() {
        return deviceMaxCnt;
    }

    public int getPayType() {
        return payType;
    }

    public int getDeviceWorkMode() {
        return deviceWorkMode;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /** The devices the order covers; null when it covers none. */
    public List<String> getUidList() {
        return uidList;
    }

    public boolean isInService() {
        return inService;
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    public boolean getAutoRenewal() {
        return autoRenew;
    }

    public boolean isFromApple() {
        return fromApple;
    }

    public boolean isOneTime() {
        return oneTime;
    }

    public boolean isNotSupportManualRenew() {
        return !manualRenew;
    }

    public boolean isCanceledOrExpired() {
        return !inService || status == STATUS_CANCELED;
    }

    public boolean isNoDeviceMaxLimit() {
        return deviceMaxCnt <= 0;
    }

    public boolean isSupportAllDay() {
        return deviceWorkMode == WORK_MODE_ALL_DAY;
    }

    public boolean isFaceService() {
        return subtype == SUBTYPE_FACE;
    }

    public boolean isFaceCloudService() {
        return subtype == SUBTYPE_FACE_CLOUD;
    }

    public boolean isBvaAlertService() {
        return subtype == SUBTYPE_BVA;
    }

    /** A cloud order that also carries BVA alerts, or a BVA order itself. */
    public boolean isSupportBvaAlert() {
        return supportBvaAlert || isBvaAlertService();
    }
}
