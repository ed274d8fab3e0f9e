// Stub for kotlin.jvm.functions.Function0 (obfuscated j.i0.c.a).
package j.i0.c;

/**
 * Stand-in for kotlin.jvm.functions.Function0 (obfuscated j.i0.c.a); it is the real one, so Kotlin
 * takes it as a () -&gt; R.
 */
public interface a<R> extends kotlin.jvm.functions.Function0<R> {
}
