package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

/**
 * The page that authorizes the account's E911 service, and until when its link is valid.
 */
@Keep
public class E911AuthInfo {

    private String url;
    private long expireTime;

    public String getUrl() {
        return url;
    }
}
