/*
 * Forwards each load to the wrapped Picasso, loading the URL into the given target or ImageView.
 */
package eu.ralravik.RalraVik_cz.view.util;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class PicassoWrapperImpl implements PicassoCustom.PicassoWrapper {
    private final Picasso picasso;

    public PicassoWrapperImpl(Picasso picasso) {
        this.picasso = picasso;
    }

    @Override
    public void load(String url, Target target) {
        this.picasso.load(url).into(target);
    }

    @Override
    public void load(String url, ImageView target, String tag) {
        // The tag groups requests so Picasso can pause, resume or cancel them together by that
        // tag.
        this.picasso.load(url).tag(tag).into(target);
    }

    @Override
    public void load(String url, Target target, String tag) {
        this.picasso.load(url).tag(tag).into(target);
    }
}
