// Stub for kotlin.jvm.internal.Intrinsics (obfuscated j.i0.d.j_2).
package j.i0.d;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in for kotlin.jvm.internal.Intrinsics (obfuscated j.i0.d.j_2) over the served kotlin-stdlib.
 */
public final class j_2 {
    private j_2() {
    }

    /** checkNotNullExpressionValue */
    public static void b(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNullParameter */
    public static void c(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
