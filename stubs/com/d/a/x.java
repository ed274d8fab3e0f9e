// Stub for com.squareup.picasso.RequestCreator (obfuscated com.d.a.x).
package com.d.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for Picasso's RequestCreator (obfuscated; its name is never written in the app) over the
 * served com.squareup.picasso.RequestCreator.
 */
public class x {
    /** Picasso holds targets weakly, so each adapter lives as long as the target it stands for. */
    private static final Map<ac, Target> sTargets = new WeakHashMap<ac, Target>();
    private final RequestCreator mRequest;

    x(RequestCreator request) {
        mRequest = request;
    }

    /** tag */
    public x a(Object tag) {
        mRequest.tag(tag);
        return this;
    }

    /** into */
    public void a(ImageView target) {
        mRequest.into(target);
    }

    /** into */
    public void a(final ac target) {
        Target adapter;
        synchronized (sTargets) {
            adapter = sTargets.get(target);
            if (adapter == null) {
                adapter = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        target.onBitmapLoaded(bitmap, t.d.valueOf(from.name()));
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        target.onBitmapFailed(errorDrawable);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        target.onPrepareLoad(placeHolderDrawable);
                    }
                };
                sTargets.put(target, adapter);
            }
        }
        mRequest.into(adapter);
    }
}
