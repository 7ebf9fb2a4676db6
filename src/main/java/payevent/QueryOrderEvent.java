package payevent;

/** Asks the open purchase page to check its current order's status with the server again. */
public class QueryOrderEvent {
}
