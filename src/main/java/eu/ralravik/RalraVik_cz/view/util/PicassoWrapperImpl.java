package eu.ralravik.RalraVik_cz.view.util;

import android.widget.ImageView;

import com.d.a.ac;
import com.d.a.t;

/**
 * Forwards each load to the wrapped instance; when a tag is given, it is passed along the call
 * chain before the target.
 */
public class PicassoWrapperImpl implements PicassoCustom.PicassoWrapper {
    private final t picasso;

    public PicassoWrapperImpl(t picasso) {
        this.picasso = picasso;
    }

    @Override
    public void load(String url, ac target) {
        this.picasso.a(url).a(target);
    }

    @Override
    public void load(String url, ImageView target, String tag) {
        this.picasso.a(url).a(tag).a(target);
    }

    @Override
    public void load(String url, ac acTarget, String tag) {
        this.picasso.a(url).a(tag).a(acTarget);
    }
}
