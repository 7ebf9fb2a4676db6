package cloud.landerix;

/** Posted when the devices a plan covers were saved, so screens listing plans reload them. */
public class ServiceRefreshEvent {
}
