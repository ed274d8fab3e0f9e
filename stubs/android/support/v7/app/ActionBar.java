// Stub for android.support.v7.app.ActionBar (appcompat-v7).
package android.support.v7.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's ActionBar (android.support.v7.app.ActionBar) as the activity
 * hands it out: the framework ActionBar of the activity's support Toolbar, whose custom view sits in
 * that Toolbar.
 */
public class ActionBar {
    private final android.app.ActionBar mActionBar;
    private final ViewGroup mToolbar;

    ActionBar(android.app.ActionBar actionBar, ViewGroup toolbar) {
        mActionBar = actionBar;
        mToolbar = toolbar;
    }

    public View getCustomView() {
        return mActionBar.getCustomView();
    }

    /** Inflates the layout into the toolbar, keeping the layout's own size. */
    public void setCustomView(int resId) {
        View view = LayoutInflater.from(mActionBar.getThemedContext()).inflate(resId, mToolbar, false);
        mActionBar.setCustomView(view, (android.app.ActionBar.LayoutParams) view.getLayoutParams());
    }

    public void setDisplayShowHomeEnabled(boolean enabled) {
        mActionBar.setDisplayShowHomeEnabled(enabled);
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        mActionBar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void setDisplayShowCustomEnabled(boolean enabled) {
        mActionBar.setDisplayShowCustomEnabled(enabled);
    }

    public void setDisplayShowTitleEnabled(boolean enabled) {
        mActionBar.setDisplayShowTitleEnabled(enabled);
    }
}
