package payevent;

/**
 * A payment app's result (a pay state of {@link com.syvolin.cloud.newCloud.pay.PayHelper}),
 * posted on the event bus for the purchase page that started the payment.
 */
public class PayResultEvent {

    private final int state;

    public PayResultEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
