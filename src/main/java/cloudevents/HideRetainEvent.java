package cloudevents;

/** The embedded bind-retain purchase page asks its host to hide it. */
public class HideRetainEvent {
}
