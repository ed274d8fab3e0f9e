// Stub for com.squareup.picasso.Target (obfuscated com.d.a.ac).
package com.d.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for Picasso's Target (obfuscated com.d.a.ac); {@link x} hands it to the served Picasso.
 */
public interface ac {
    void onBitmapLoaded(Bitmap bitmap, t.d from);

    void onBitmapFailed(Drawable errorDrawable);

    void onPrepareLoad(Drawable placeHolderDrawable);
}
