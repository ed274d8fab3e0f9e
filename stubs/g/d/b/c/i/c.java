// Stub for com.google.android.gms.tasks.OnCompleteListener (obfuscated g.d.b.c.i.c).
package g.d.b.c.i;

/**
 * Stand-in for Play services' OnCompleteListener (obfuscated g.d.b.c.i.c).
 */
public interface c<T> {
    void onComplete(h_2<T> task);
}
