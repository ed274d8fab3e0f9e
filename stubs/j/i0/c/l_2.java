// Stub for kotlin.jvm.functions.Function1 (obfuscated j.i0.c.l_2).
package j.i0.c;

/**
 * Stand-in for kotlin.jvm.functions.Function1 (obfuscated j.i0.c.l_2).
 */
public interface l_2<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
