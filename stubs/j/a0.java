// Stub for kotlin.Unit (obfuscated j.a0).
package j;

/**
 * Stand-in for kotlin.Unit (obfuscated j.a0; kotlin.Unit itself is final): the one value {@link #a}.
 */
public final class a0 {
    public static final a0 a = new a0();

    private a0() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
