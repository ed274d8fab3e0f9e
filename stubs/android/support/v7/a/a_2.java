// Stub for android.support.v7.app.ActionBar (appcompat-v7, obfuscated a_2).
package android.support.v7.a;

import android.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's ActionBar as the activity hands it out (android.support.v7.a.a_2):
 * the framework ActionBar of the activity's support Toolbar, whose custom view sits in that Toolbar.
 */
public class a_2 extends a {
    private final ActionBar mActionBar;
    private final ViewGroup mToolbar;

    a_2(ActionBar actionBar, ViewGroup toolbar) {
        mActionBar = actionBar;
        mToolbar = toolbar;
    }

    @Override
    public View a() {
        return mActionBar.getCustomView();
    }

    /** Inflates the layout into the toolbar, keeping the layout's own size. */
    @Override
    public void a(int resId) {
        View view = LayoutInflater.from(mActionBar.getThemedContext()).inflate(resId, mToolbar, false);
        mActionBar.setCustomView(view, (ActionBar.LayoutParams) view.getLayoutParams());
    }

    @Override
    public void a(boolean enabled) {
        mActionBar.setDisplayShowHomeEnabled(enabled);
    }

    @Override
    public void b(boolean enabled) {
        mActionBar.setDisplayHomeAsUpEnabled(enabled);
    }

    @Override
    public void c(boolean enabled) {
        mActionBar.setDisplayShowCustomEnabled(enabled);
    }

    @Override
    public void d(boolean enabled) {
        mActionBar.setDisplayShowTitleEnabled(enabled);
    }
}
