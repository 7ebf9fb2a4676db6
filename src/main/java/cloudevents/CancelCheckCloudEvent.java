package cloudevents;

/** A purchase page tells its host to stop checking the cloud plan it was waiting for. */
public class CancelCheckCloudEvent {
}
