// Stub for kotlin.jvm.internal.Lambda (obfuscated j.i0.d.k_2).
package j.i0.d;

/**
 * Stand-in for kotlin.jvm.internal.Lambda (obfuscated j.i0.d.k_2) over the served kotlin-stdlib.
 */
public abstract class k_2<R> extends kotlin.jvm.internal.Lambda<R> {
    public k_2(int arity) {
        super(arity);
    }
}
