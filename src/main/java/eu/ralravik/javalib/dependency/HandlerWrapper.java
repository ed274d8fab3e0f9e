package eu.ralravik.javalib.dependency;

/**
 * Runs tasks on the thread of a platform handler.
 */
public interface HandlerWrapper {
    boolean post(Runnable runnable);

    boolean postDelayed(Runnable runnable, long delayMillis);

    Thread getThread();
}
