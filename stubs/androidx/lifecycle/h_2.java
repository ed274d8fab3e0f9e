// Stub for androidx.lifecycle.Lifecycle (obfuscated h_2).
package androidx.lifecycle;

/**
 * Stand-in for androidx.lifecycle.Lifecycle (obfuscated androidx.lifecycle.h_2); only its Event enum is used.
 */
public abstract class h_2 {
    /** Lifecycle.Event */
    public enum a {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
    }
}
