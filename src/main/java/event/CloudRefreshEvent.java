package event;

/** Posted when a device's cloud upload or mode was saved, so screens showing cloud state reload it. */
public class CloudRefreshEvent {
}
