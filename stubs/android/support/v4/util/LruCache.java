// Stub for android.support.v4.util.LruCache (support-v4).
package android.support.v4.util;

/**
 * Stand-in for the support library's LruCache (android.support.v4.util.LruCache); the framework
 * LruCache does the work.
 */
public class LruCache<K, V> extends android.util.LruCache<K, V> {
    public LruCache(int maxSize) {
        super(maxSize);
    }
}
