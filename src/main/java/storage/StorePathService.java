package storage;

import android.app.Activity;

import app.storage.StorePath;

/**
 * The app's local media store, registered with ServiceLocator by the app: told of every image the
 * cloud screens save so it can index it.
 */
public interface StorePathService {

    void onImageSaved(Activity activity, StorePath path);
}
