// Stub for kotlin.jvm.internal.DefaultConstructorMarker (obfuscated j.i0.d.g_2).
package j.i0.d;

/**
 * Stand-in for kotlin.jvm.internal.DefaultConstructorMarker (obfuscated j.i0.d.g_2): a parameter
 * type only, always passed as null.
 */
public final class g_2 {
    private g_2() {
    }
}
