/*
 * A lighter image record holding url, password, expiry, day index and header id. compareTo sorts
 * newest createTime first and puts non-null records before a null one. isExpire compares
 * expireTime against the current time in seconds, and a value of 0 or below never counts as
 * expired.
 */
package com.syvolin.cloud.newCloud.bean;

import android.util.Pair;

import androidx.annotation.Keep;

@Keep
public class CloudImageInfos implements Comparable<CloudImageInfos> {

    public static final String CACHE_DIR_STR =  "ivCache";

    public String id;
    public String uid;
    /**
     * 上传时间
     */
    public long createTime;
    public long expireTime;
    public String password;
    public String url;
    public int type;
    public long headerId;
    /**
     * 按天分区 key
     */
    public int dateIndex;



    @Override
    public int compareTo(CloudImageInfos o) {
        if (o == null) {
            return 1;
        }
        return createTime < o.createTime ? 1 : (createTime > o.createTime ? -1 : 0);
    }

    public Pair<String, String> getVideoThumbnailUrlPassword() {
        // The pair's first value is url and its second is password.
        return new Pair<>(url, password);
    }

    public boolean isExpire() {
        long now = System.currentTimeMillis() / 1000;
        // With now at 1000, an expireTime of 999 is expired, while 1000 or 0 is not.
        if (expireTime > 0 && expireTime < now) {
            return true;
        }
        return false;
    }
}
