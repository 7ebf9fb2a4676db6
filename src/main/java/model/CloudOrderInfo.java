package model;

import androidx.annotation.Keep;

/**
 * The order currently covering one device, per kind (cloud or AI alert), as the server lists it.
 */
@Keep
public class CloudOrderInfo {

    private String uid;
    private String businessOrderCode;
    private String orderCode;
    private long endTime;
    private boolean inService;

    public String uid() {
        return uid;
    }

    public String businessOrderCode() {
        return businessOrderCode;
    }

    public String orderCode() {
        return orderCode;
    }

    public long endTime() {
        return endTime;
    }

    public boolean isInService() {
        return inService;
    }

    /** Whether an order covers the device at all, in service or not. */
    public boolean hasBind() {
        return businessOrderCode != null;
    }
}
