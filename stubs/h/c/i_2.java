// Stub for dagger.internal.Preconditions (obfuscated h.c.i_2).
package h.c;

import dagger.internal.Preconditions;

/**
 * Stand-in for dagger.internal.Preconditions (obfuscated h.c.i_2) over the served dagger.
 */
public final class i_2 {
    private i_2() {
    }

    /** checkNotNull(reference, errorMessage) */
    public static <T> T c(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }
}
