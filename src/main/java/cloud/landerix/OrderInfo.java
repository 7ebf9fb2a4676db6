/*
 * Carries one purchase order's ID, code and purchase time, plus auto-renew and trial flags, in
 * public fields that also have getters. The four-argument constructor delegates to the
 * five-argument one with trial set to false. purchaseTime is a boxed Long, so unlike the two
 * boolean flags it can be null.
 */
package cloud.landerix;

public class OrderInfo {
    public boolean autoRenew;
    public String orderCode;
    public String orderId;
    public Long purchaseTime;
    public boolean trial;

    public OrderInfo(String orderId, String orderCode, Long purchaseTime, boolean autoRenew) {
        this(orderId, orderCode, purchaseTime, autoRenew, false);
    }

    public OrderInfo(String orderId, String orderCode, Long purchaseTime, boolean autoRenew, boolean trial) {
        this.orderId = orderId;
        this.orderCode = orderCode;
        this.purchaseTime = purchaseTime;
        this.autoRenew = autoRenew;
        this.trial = trial;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getOrderCode() {
        return this.orderCode;
    }

    public Long getPurchaseTime() {
        return this.purchaseTime;
    }

    public boolean isTrial() {
        return this.trial;
    }

    public boolean isAutoRenew() {
        return this.autoRenew;
    }
}
