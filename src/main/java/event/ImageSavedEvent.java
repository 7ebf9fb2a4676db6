package event;

/** Posted on the app's bus when a snapshot has been saved to local storage (the album reloads). */
public class ImageSavedEvent {
}
