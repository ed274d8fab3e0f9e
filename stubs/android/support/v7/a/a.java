// Stub for android.support.v7.app.ActionBar (appcompat-v7, obfuscated a).
package android.support.v7.a;

import android.view.View;

/**
 * Stand-in for the support library's ActionBar (obfuscated android.support.v7.a.a); {@link a_2}
 * does the work.
 */
public abstract class a {
    /** getCustomView */
    public abstract View a();

    /** setCustomView(layout) */
    public abstract void a(int resId);

    /** setDisplayShowHomeEnabled */
    public abstract void a(boolean enabled);

    /** setDisplayHomeAsUpEnabled */
    public abstract void b(boolean enabled);

    /** setDisplayShowCustomEnabled */
    public abstract void c(boolean enabled);

    /** setDisplayShowTitleEnabled */
    public abstract void d(boolean enabled);
}
