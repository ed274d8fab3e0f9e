// Stub for dagger.android.AndroidInjector (obfuscated h.b.b).
package h.b;

/**
 * Stand-in for dagger.android.AndroidInjector (obfuscated h.b.b; dagger-android is AAR-only).
 */
public interface b<T> {
    void inject(T instance);

    /** AndroidInjector.Factory */
    interface a<T> {
        b<T> create(T instance);
    }
}
