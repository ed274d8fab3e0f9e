// Stub for com.squareup.picasso.Picasso (obfuscated com.d.a.t).
package com.d.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * Stand-in for Picasso (obfuscated com.d.a.t) over the served com.squareup.picasso.Picasso 2.5.2.
 */
public class t {
    final Picasso mPicasso;

    t(Picasso picasso) {
        mPicasso = picasso;
    }

    /** load */
    public x a(String path) {
        return new x(mPicasso.load(path));
    }

    /** shutdown */
    public void a() {
        mPicasso.shutdown();
    }

    /** Picasso.LoadedFrom */
    public enum d {
        MEMORY, DISK, NETWORK
    }

    /** Picasso.Builder */
    public static class a_2 {
        private final Picasso.Builder mBuilder;

        public a_2(Context context) {
            mBuilder = new Picasso.Builder(context);
        }

        /** downloader */
        public a_2 a(com.b.a.a_2 downloader) {
            mBuilder.downloader(downloader);
            return this;
        }

        /** build */
        public t a() {
            return new t(mBuilder.build());
        }
    }
}
