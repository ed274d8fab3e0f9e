// Stub for androidx.lifecycle.LifecycleObserver.
package androidx.lifecycle;

/**
 * Stand-in for androidx.lifecycle.LifecycleObserver: marks a class whose
 * {@link OnLifecycleEvent}-annotated methods follow a lifecycle.
 */
public interface LifecycleObserver {
}
