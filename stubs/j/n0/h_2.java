// Stub for kotlin.sequences.Sequence (obfuscated j.n0.h_2).
package j.n0;

/**
 * Stand-in for kotlin.sequences.Sequence (obfuscated j.n0.h_2).
 */
public interface h_2<T> extends kotlin.sequences.Sequence<T> {
}
