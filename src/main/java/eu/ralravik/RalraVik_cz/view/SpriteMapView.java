/*
 * Shows one square tile cut from a sprite image loaded by URL, with tiles stacked vertically.
 * setBitmap stores the tile's pixel offset and starts a load through PicassoCustom. When it
 * completes, onBitmapLoaded crops a square as wide as the image from that offset, scales it to the
 * layout-params size and requests a redraw. onDraw stretches the result over the view's size,
 * recorded in onSizeChanged. setBackgroundResource drops the tile so that only the background is
 * drawn.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.view.util.PicassoCustom;

/**
 * View with possibility load spritemap images
 *
 */
public class SpriteMapView extends View {

    private Bitmap bitmap;
    private Matrix scaleMatrix;

    private int position;

    private int width, height;

    private Rect canvasDestinationRect;

    private Paint paint;

    /**
     * Holds the latest load's target; the callback compares itself against this field to discard
     * results from earlier requests.
     */
    private Target picassoTarget;



    public SpriteMapView(Context context) {
        super(context);
    }

    public SpriteMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpriteMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * handle bitmap loaded from picasso
     * @param bitmap loaded
     */
    private void onBitmapLoaded(Bitmap bitmap) {
        // position is the y offset, in pixels, of the tile's top row within the sprite.
        int position = this.position;
        int size = bitmap.getWidth();

        final ViewGroup.LayoutParams vgl = getLayoutParams();
        // Sizes come from the layout params, not from measurement, so they must hold exact pixel
        // sizes.
        final float width = vgl.width;
        final float height = vgl.height;
        this.bitmap = bitmap;

        // The sprite's width is the tile's side length. For example, a 64px-wide sprite in 128x96
        // layout params gives scaleX 2 and scaleY 1.5.
        final float scaleX = width / size;
        final float scaleY = height / size;
        final float pivotX = width / 2f;
        final float pivotY = height / 2f;


        if (scaleMatrix == null) {
            scaleMatrix = new Matrix();
        }
        scaleMatrix.setScale(scaleX, scaleY, pivotX, pivotY);
        // Crops rows position to position+size, which must lie inside the sprite or createBitmap
        // throws, and applies the scale with filtering.
        this.bitmap = Bitmap.createBitmap(this.bitmap, 0, position, size, size, scaleMatrix, true);
        // postInvalidate schedules the redraw whichever thread the loader calls back on.
        postInvalidate();

    }

    @Override
    public void setBackgroundResource(int resid) {
        // With the tile cleared, onDraw draws only the background; a load still in flight can set
        // a tile again later.
        this.bitmap = null;
        super.setBackgroundResource(resid);
    }

    /**
     * set sprite bitmap from url and position (that define which part of sprite should be used)
     *
     * @param url
     * @param position
     */
    public void setBitmap(String url, int position) {
        // Negative positions are ignored: no load starts and the current tile stays.
        if (position >= 0) {
            this.position = position;

            // The tag is the URL with every slash replaced by an underscore, passed to the loader
            // with the request.
            String tag = url.replaceAll("\\/", "_");

            // Each call replaces the previous target held in this field; a load finishing for an
            // older target is dropped.
            picassoTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    if (picassoTarget == this) {
                        SpriteMapView.this.onBitmapLoaded(bitmap);
                    }
                }
                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }
                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
            // The full address is the LINK_IMAGE config value, a slash, and url.
            PicassoCustom.getInstance().load(Config.get(Keys.LINK_IMAGE) + "/" + url, picassoTarget, tag);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The size is kept for onDraw, which stretches the tile to it.
        this.width = w;
        this.height = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            if (paint == null) {
                paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            }
            if (canvasDestinationRect == null) {
                // The rectangle is created once and reset on every draw, so the tile always fills
                // the view's current size; the paint filters it when scaling.
                canvasDestinationRect = new Rect(0, 0, this.width, this.height);
            }
            canvasDestinationRect.set(0, 0, this.width, this.height);
            canvas.drawBitmap(bitmap,
                    null, canvasDestinationRect, paint);
        }
    }
}
