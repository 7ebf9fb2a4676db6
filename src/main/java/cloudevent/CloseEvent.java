package cloudevent;

/** The renewal window was closed; {@code data} is what the host should know about it, if anything. */
public class CloseEvent {

    private final Object data;

    public CloseEvent(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
