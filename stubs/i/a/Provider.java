// Stub for javax.inject.Provider (obfuscated package i.a).
package i.a;

/**
 * Stand-in for javax.inject.Provider under its real simple name in the obfuscated package i.a.
 */
public interface Provider<T> extends a<T> {
}
