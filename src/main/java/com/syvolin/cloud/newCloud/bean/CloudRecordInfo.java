/*
 * Data holder for one cloud recording: its time range, speed, status, file paths, owner ids and,
 * for group recordings, cloudType and groupId. Each constructor sets a different subset of fields,
 * and anything it does not set keeps its default: cloudType CLOUD_TYPE_USUAL, groupId empty,
 * ipcType null, strings null, numbers 0. isSelected, progress and size are set only by writing the
 * fields directly.
 */
package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

@Keep
public class CloudRecordInfo {
    /**
     * 常规云录像
     */
    public static final int CLOUD_TYPE_USUAL = 0;
    public static final int CLOUD_TYPE_GROUP = 1;
    /**
     * COMPLETE, PROGRESS and FAIL are int codes declared beside status; nothing in this class
     * forces status to hold one of them.
     */
    public static final int COMPLETE = 0;
    public static final int PROGRESS = 1;
    public static final int FAIL = 2;
    public boolean isSelected;
    public long createTime;

    public int id;
    public int videoSpeed;
    public String videoUrl;
    public long startTime;
    public long endTime;
    public int status;
    public String filePath;
    public String filePath2;
    public String timezoneId;
    public String userId;
    public String uid;
    public int cloudType = CLOUD_TYPE_USUAL;
    /**
     * Starts empty rather than null. Only the group constructor can replace it, and passing null
     * there makes it null.
     */
    public String groupId = "";
    /**
     * Boxed Integer, where null means never set. Only the ipcType constructor assigns it, and
     * unboxing a null value throws NullPointerException.
     */
    public Integer ipcType;

    public int progress;
    public int size;

    /**
     * Leaves every field at its default so a mapper or caller can fill fields one by one.
     */
    public CloudRecordInfo() {
    }

    /**
     * The only constructor that sets videoUrl; cloudType and groupId stay at their defaults.
     */
    public CloudRecordInfo(int videoSpeed, String userId, String uid, String videoUrl, String filePath, int status, long startTime, long endTime, long createTime) {
        this.videoSpeed = videoSpeed;
        this.userId = userId;
        this.uid = uid;
        this.videoUrl = videoUrl;
        this.filePath = filePath;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.createTime = createTime;
    }


    /**
     * The only constructor that sets filePath2, and it also sets filePath.
     */
    public CloudRecordInfo(int videoSpeed, String userId, String uid, int status, long startTime, long endTime, long createTime, String filePath, String filePath2) {
        this.videoSpeed = videoSpeed;
        this.userId = userId;
        this.uid = uid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.createTime = createTime;
        this.filePath = filePath;
        this.filePath2 = filePath2;
    }

    public CloudRecordInfo(int videoSpeed, String userId, String uid, int status, long startTime, long endTime, long createTime) {
        this.videoSpeed = videoSpeed;
        this.userId = userId;
        this.uid = uid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.createTime = createTime;
    }

    /**
     * Identical to the seven-argument constructor except that it also records ipcType.
     */
    public CloudRecordInfo(int videoSpeed, String userId, String uid, int status, long startTime, long endTime, long createTime, Integer ipcType) {
        this.videoSpeed = videoSpeed;
        this.userId = userId;
        this.uid = uid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.createTime = createTime;
        this.ipcType = ipcType;
    }

    /**
     * The only constructor that sets cloudType and groupId.
     */
    public CloudRecordInfo(int videoSpeed, int cloudType, String groupId, String userId, String uid, int status, long startTime, long endTime, long createTime) {
        this.videoSpeed = videoSpeed;
        this.cloudType = cloudType;
        this.groupId = groupId;
        this.userId = userId;
        this.uid = uid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.createTime = createTime;
    }


}
