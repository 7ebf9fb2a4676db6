package com.syvolin.cloud.newCloud.bean;

import java.io.Serializable;

/**
 * A charge card as the cloud server describes it: its code, whether it is disabled
 * ({@code status == 1}) or already used ({@code used == 1}), and the service it gives (days of
 * cloud service, service subtype) until it expires. Passed to the confirm screen as the
 * "cschargeinfo" extra.
 */
public class ChargeCardInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String code;
    public int status;
    public int used;
    /** Days of service the card gives. */
    public int serviceCycle;
    public int subtype;
    /** Last moment the card can be redeemed, in milliseconds. */
    public long expireTime;

    public String getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public int getUsed() {
        return used;
    }

    public int getServiceCycle() {
        return serviceCycle;
    }
}
