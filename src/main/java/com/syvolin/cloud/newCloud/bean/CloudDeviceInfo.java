package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

/**
 * A device of the account in the server's cloud device list, with the order that covers it (null
 * when none).
 */
@Keep
public class CloudDeviceInfo {

    private String uid;
    private String nickName;
    private String model;
    private String businessOrderCode;
    private boolean inService;

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getModel() {
        return model;
    }

    public String getBusinessOrderCode() {
        return businessOrderCode;
    }

    public boolean isInService() {
        return inService;
    }
}
