package cloudevent;

/** The China purchase page has closed. */
public class PurchasePageClosedEvent {
}
