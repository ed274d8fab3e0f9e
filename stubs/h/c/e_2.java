// Stub for dagger.internal.Factory (obfuscated h.c.e_2).
package h.c;

/**
 * Stand-in for dagger.internal.Factory (obfuscated h.c.e_2), also a javax Provider ({@link i.a.a}).
 */
public interface e_2<T> extends dagger.internal.Factory<T>, i.a.a<T> {
}
