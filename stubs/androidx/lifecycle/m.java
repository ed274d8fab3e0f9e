// Stub for androidx.lifecycle.LifecycleObserver (obfuscated m).
package androidx.lifecycle;

/**
 * Stand-in for androidx.lifecycle.LifecycleObserver (obfuscated androidx.lifecycle.m): marks a class
 * whose {@link w}-annotated methods follow a lifecycle.
 */
public interface m {
}
