package appevent;

/** A purchase page asks the app to show its device list. */
public class DeviceListEvent {
}
