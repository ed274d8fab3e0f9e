// Stub for dagger.internal.Factory (obfuscated package h.c).
package h.c;

/**
 * Stand-in for dagger.internal.Factory under its real simple name in the obfuscated package h.c.
 */
public interface Factory<T> extends e_2<T> {
}
