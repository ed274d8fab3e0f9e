// Stub for android.support.v7.app.AppCompatActivity (appcompat-v7).
package android.support.v7.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Stand-in for the support library's AppCompatActivity (android.support.v7.app.AppCompatActivity). Like
 * AppCompat it draws its own action bar: a support Toolbar above the content, set as the window's
 * action bar, with the content below it under the id android.R.id.content.
 */
public class AppCompatActivity extends FragmentActivity {
    private ViewGroup mContentParent;
    private ActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    /**
     * This stub always builds the toolbar and returns a non-null bar whatever the theme. AppCompat
     * returns null when the theme turns the action bar off.
     */
    public ActionBar getSupportActionBar() {
        ensureSubDecor();
        return mActionBar;
    }

    private void ensureSubDecor() {
        if (mContentParent != null) {
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        root.addView(toolbar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(this);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
        View windowContent = findViewById(android.R.id.content);
        windowContent.setId(View.NO_ID);
        content.setId(android.R.id.content);
        mContentParent = content;
        setActionBar(toolbar);
        mActionBar = new ActionBar(getActionBar(), toolbar);
    }

    @Override
    public void setContentView(int layoutResID) {
        ensureSubDecor();
        mContentParent.removeAllViews();
        getLayoutInflater().inflate(layoutResID, mContentParent);
    }

    @Override
    public void setContentView(View view) {
        ensureSubDecor();
        mContentParent.removeAllViews();
        mContentParent.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        ensureSubDecor();
        mContentParent.removeAllViews();
        mContentParent.addView(view, params);
    }
}
