/*
 * Plain data holder for an app upgrade record. It has private fields with one getter and one
 * setter each, and it contains no logic. The @Keep annotation stops code shrinking from removing
 * or renaming the class and its members, which matters when values are mapped by field or method
 * name.
 */
package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

@Keep
public class AppUpgradeInfoBean {

    private String appCode;
    private String appId;
    private int appPlatform;
    /**
     * Both timestamps are held as text; this class neither parses nor checks their format.
     */
    private String createdTime;
    private int id;
    private String message;
    /**
     * Typed as Object, so it can hold any value unchanged. Callers must check the runtime type
     * before casting it.
     */
    private Object multiMessage;
    private String region;
    /**
     * status, upDown and updateType are bare int codes. No constant or check in this class limits
     * their values.
     */
    private int status;
    private int upDown;
    private int updateType;
    private String updatedTime;
    /**
     * Stored and returned as given, with no null or format check.
     */
    private String uploadUrl;

    public String getAppCode() {
        return appCode;
    }

    public String getAppId() {
        return appId;
    }

    public int getAppPlatform() {
        return appPlatform;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public Object getMultiMessage() {
        return multiMessage;
    }

    public String getRegion() {
        return region;
    }

    public int getStatus() {
        return status;
    }

    public int getUpDown() {
        return upDown;
    }

    public int getUpdateType() {
        return updateType;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppPlatform(int appPlatform) {
        this.appPlatform = appPlatform;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMultiMessage(Object multiMessage) {
        this.multiMessage = multiMessage;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpDown(int upDown) {
        this.upDown = upDown;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}
