package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

/**
 * The WeChat Pay request the server prepares for one payment order, copied field by field into
 * the SDK's PayReq.
 */
@Keep
public class WechatPayInfo {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String packageValue;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}
