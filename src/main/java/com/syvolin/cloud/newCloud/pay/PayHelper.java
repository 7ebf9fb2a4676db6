package com.syvolin.cloud.newCloud.pay;

/**
 * The pay states the purchase pages understand, and how a payment app's own result turns into
 * one. A state only says what the payment app reported: an order counts as paid once the server's
 * order status says so.
 */
public final class PayHelper {

    /** The payment app reported the payment done. */
    public static final int PAY_SUCCESS = 5000;
    /** The payment could not be made (no order information, or the payment app failed). */
    public static final int PAY_FAILED = 5001;
    /** The order is not paid (the user left the payment app without paying). */
    public static final int PAY_NOT_PAID = 5005;

    /** The Alipay SDK's resultStatus for a finished payment, and for one the user cancelled. */
    static final String ALIPAY_SUCCESS = "9000";
    static final String ALIPAY_CANCELLED = "6001";

    /** WeChat's BaseResp.ErrCode values for a finished payment and a cancelled one. */
    static final int WECHAT_OK = 0;
    static final int WECHAT_USER_CANCEL = -2;

    private PayHelper() {
    }

    /** The state for an Alipay SDK resultStatus. */
    public static int fromAlipayStatus(String resultStatus) {
        if (ALIPAY_SUCCESS.equals(resultStatus)) {
            return PAY_SUCCESS;
        }
        if (ALIPAY_CANCELLED.equals(resultStatus)) {
            return PAY_NOT_PAID;
        }
        return PAY_FAILED;
    }

    /** The state for a WeChat pay response's errCode. */
    public static int fromWechatErrCode(int errCode) {
        if (errCode == WECHAT_OK) {
            return PAY_SUCCESS;
        }
        if (errCode == WECHAT_USER_CANCEL) {
            return PAY_NOT_PAID;
        }
        return PAY_FAILED;
    }

    /** Who waits for a payment app's result. */
    public interface PayResultListener {
        void onPayResult(int state);
    }
}
