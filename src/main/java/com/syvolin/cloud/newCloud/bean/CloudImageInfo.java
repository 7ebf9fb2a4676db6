/*
 * Describes one cloud image record: its id, device uid, creation time, type, url and password, and
 * expiry. compareTo orders records newest first. isExpire checks expireTime against the current
 * time in seconds. getVideoThumbnailLocalPath builds a cache file path from the creation date, uid
 * and createTime through the FileStorage registered in ServiceLocator.
 */
package com.syvolin.cloud.newCloud.bean;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.syvolin.base.util.DateUtil;
import com.syvolin.base.util.ServiceLocator;

import storage.FileStorage;

import java.io.File;

@Keep
public class CloudImageInfo implements Comparable<CloudImageInfo> {

    public static final String CACHE_DIR_STR = "ivCache";
    /**
     * 人形
     */
    public static final int CATEGORY_HUMAN = 1;
    /**
     * 动物形
     */
    public static final int CATEGORY_ANIMAL = 8;
    /**
     * 车辆
     */
    public static final int CATEGORY_VEHICLE = 7;
    /**
     * 移动侦测
     */
    public static final int CATEGORY_MOVE = 100;
    /**
     * 移动轨迹
     */
    public static final int CATEGORY_MOVE_TRACE = 101;
    /**
     * PIR
     */
    public static final int CATEGORY_PIR = 105;
    /**
     * 人脸
     */
    public static final int CATEGORY_FACE = 104;
    /**
     * 异常音
     */
    public static final int CATEGORY_ABNORMAL_SOUND = 103;
    /**
     * 啼哭声
     */
    public static final int CATEGORY_BABY_CRYING = 102;
    /**
     * 人脸识别
     */
    public static final int CATEGORY_FACE_RECOGNITION = 106;
    /**
     * 门铃
     */
    public static final int CATEGORY_DOORBELL = 107;
    /**
     * 移除事件
     */
    public static final int CATEGORY_REMOVE = 108;
    public static final int CATEGORY_TX = 109;

    public String id;
    public String uid;

    public long createTime;

    public int type;

    public String imageUrl;
    public String imagePassword;

    public long expireTime;
    public String alertMid;
    public long headerId;


    //有意义的文字描述
    public int descResId;

    public int dateIndex;

    @Override
    public int compareTo(@NonNull CloudImageInfo o) {
        // A null argument ranks this record as greater, so with reverse-time sorting it is placed
        // after the record being compared.
        if (o == null) {
            return 1;
        }
        // Reverse order on createTime. With times 100 and 200, the 200 record sorts first, and
        // equal times give 0.
        return createTime < o.createTime ? 1 : (createTime > o.createTime ? -1 : 0);
    }

    /**
     * The pair's first value is imageUrl and its second is imagePassword.
     */
    public Pair<String, String> getVideoThumbnailUrlPassword() {
        return new Pair<>(imageUrl, imagePassword);
    }

    public boolean isExpire() {
        // Current time in seconds, so expireTime must also be in seconds. An expireTime of 0 or
        // below never counts as expired.
        long now = System.currentTimeMillis() / 1000;
        if (expireTime > 0 && expireTime < now) {
            return true;
        }
        return false;
    }

    /**
     * 获取视频缩略图本地地址
     */
    public String getVideoThumbnailLocalPath(Context context) {
        FileStorage fileStorage = ServiceLocator.get(FileStorage.class);
        if (fileStorage == null) {
            // With no FileStorage registered the result is an empty string, which callers must
            // treat as no path.
            return "";
        }
        // Thumbnails are grouped into one folder per ISO date of createTime under the ivCache
        // directory.
        String dir = CACHE_DIR_STR + File.separator + DateUtil.formatDateIsoDate(createTime);
        // uid and createTime together name the file, so two records sharing both map to the same
        // path.
        String path = uid + "_" + createTime + ".jpg";
        return fileStorage.resolvePath(dir, path);
    }
}
