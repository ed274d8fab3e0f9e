// Stub for javax.inject.Provider (obfuscated i.a.a).
package i.a;

/**
 * Stand-in for javax.inject.Provider (obfuscated i.a.a) over the served javax.inject.
 */
public interface a<T> extends javax.inject.Provider<T> {
}
