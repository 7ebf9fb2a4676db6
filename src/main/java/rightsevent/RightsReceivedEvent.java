package rightsevent;

/** A purchase page reports that the user received the rights it offered. */
public class RightsReceivedEvent {
}
