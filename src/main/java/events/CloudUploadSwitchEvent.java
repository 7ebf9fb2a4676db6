package events;

/** Posted on the app's bus when a camera's cloud upload switch changed; playback hides its no-upload panels. */
public class CloudUploadSwitchEvent {
}
