package cloudevents;

/** The embedded purchase page's pay result for its host: the page state and the order it is for. */
public class SetPayResultEvent {

    private final int code;
    private final String orderCode;

    public SetPayResultEvent(int code, String orderCode) {
        this.code = code;
        this.orderCode = orderCode;
    }

    public int getCode() {
        return code;
    }

    public String getOrderCode() {
        return orderCode;
    }
}
