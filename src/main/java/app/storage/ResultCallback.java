/*
 * Callback that gets the saved file's path and name on success, or an error message.
 */
package app.storage;

public interface ResultCallback {
    void onSuccess(String filePath, String fileName);
    void onFailure(String error);
}
