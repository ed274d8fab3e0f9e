// Stub for com.google.android.gms.tasks.Task (obfuscated g.d.b.c.i.h_2).
package g.d.b.c.i;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Play services' Task (obfuscated g.d.b.c.i.h_2): a task already finished with a result
 * or an exception; listeners are called on the main thread.
 */
public class h_2<T> {
    private final T mResult;
    private final Exception mException;

    public h_2(T result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    /** isSuccessful */
    public boolean r() {
        return mException == null;
    }

    /** getException */
    public Exception m() {
        return mException;
    }

    /** getResult */
    public T n() {
        return mResult;
    }

    /** addOnCompleteListener */
    public h_2<T> c(final c<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(h_2.this);
            }
        });
        return this;
    }
}
