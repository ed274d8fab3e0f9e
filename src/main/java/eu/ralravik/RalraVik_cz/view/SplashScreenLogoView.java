/*
 * Sizes the splash logo by the scale of a background image found in the root view, and sets its
 * top margin as a fraction of the scaled logo height. Setup runs lazily from onMeasure and is
 * retried on every measure pass until a background is found. Until then the view measures like a
 * plain ImageView.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.RalraVik_cz.R;

public class SplashScreenLogoView extends ImageView {

    protected AutoResizeImageView background;

    protected float imageWidth;
    protected float imageHeight;
    protected float topMarginMultiplier;

    protected int lastHeight;


    public SplashScreenLogoView(Context context) {
        super(context);
    }

    public SplashScreenLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashScreenLogoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void initBackground() {
        background = SplashScreenLogoViewBackgroundGetter.getBackGround((ViewGroup)getRootView());
    }


    int getImageResourceId() {
        return R.drawable.splash_logo;
    }


    /**
     * Runs only while no background is known, so a failed lookup repeats on each measure pass,
     * including setting the image again.
     */
    protected void initializeView() {
        if (background == null) {
            try {
                initBackground();

                int resourceId = getImageResourceId();
                setImageResource(resourceId);

                BitmapFactory.Options options = new BitmapFactory.Options();
                // Bounds-only decoding fills outWidth and outHeight without allocating pixels,
                // giving the logo's natural size.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(getResources(), resourceId, options);
                imageWidth = options.outWidth;
                imageHeight = options.outHeight;

                // getFraction with base 1 turns a resource value such as 50% into 0.5.
                topMarginMultiplier = getResources().getFraction(R.dimen.splashLogoTopMarginMultiplier, 1, 1);
            } catch (Exception e) {
                Kocka.log("Can't set splash logo!", e);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        initializeView();
        if (background == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {

            // Scales the natural size by the background's scale; for example, a 400x200 logo at
            // scale 1.5 becomes 600x300, and a multiplier of 0.5 gives a 150px top margin.
            int width = (int) Math.floor(imageWidth * background.getScale());
            int height = (int) Math.floor(imageHeight * background.getScale());
            // The margin is updated only when the scaled height changes, so repeated measure
            // passes do not reset the layout params.
            if (lastHeight != height) {
                lastHeight = height;
                Common.setMargins(this, 0, (int) Math.floor(lastHeight * topMarginMultiplier), 0, 0);
            }

            // The width is capped by the size the parent offers, while the height is not capped.
            setMeasuredDimension(Math.min(width, MeasureSpec.getSize(widthMeasureSpec)), height);
        }
    }

}
