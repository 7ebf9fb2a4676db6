/*
 * Callback that reports a retry with an error type, or a model's loaded ids.
 */
package scheduling;

import java.util.List;

public interface TaskCallback {


    public void onRetry(int errorType);

    public void onIdsLoaded(int model, List<String> ids);
 }
