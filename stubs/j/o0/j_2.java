// Stub for kotlin.text.StringsKt (obfuscated j.o0.j_2).
package j.o0;

import kotlin.text.StringsKt;

/**
 * Stand-in for kotlin.text.StringsKt (obfuscated j.o0.j_2) over the served kotlin-stdlib.
 */
public final class j_2 {
    private j_2() {
    }

    /** takeLast */
    public static String I0(String text, int n) {
        return StringsKt.takeLast(text, n);
    }
}
