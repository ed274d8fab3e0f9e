// Stub for dagger.android.AndroidInjector.
package dagger.android;

/**
 * Stand-in for dagger.android.AndroidInjector (dagger-android is AAR-only).
 */
public interface AndroidInjector<T> {
    void inject(T instance);

    interface Factory<T> {
        AndroidInjector<T> create(T instance);
    }
}
