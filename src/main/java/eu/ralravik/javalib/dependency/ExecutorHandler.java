package eu.ralravik.javalib.dependency;

/**
 * Handlers of the main thread and the current thread.
 */
public interface ExecutorHandler {
    HandlerWrapper mainThreadHandler();

    HandlerWrapper currentThreadHandler();

    /**
     * Whether a task for the main thread waits until the main thread has got to it.
     */
    boolean blockCurrentThread();
}
