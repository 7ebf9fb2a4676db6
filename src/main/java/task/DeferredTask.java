package task;

/**
 * Work handed over now and run later by TaskRunner.
 */
public interface DeferredTask {
    void run();
}
