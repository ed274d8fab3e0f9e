package eu.ralravik.RalraVik_cz.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.RalraVik_cz.R;

/**
 * On layout change it expands in width when layout params
 * have height = FILL and it expand in height when layout
 * params have width = FILL.
 * If both layout params values are not FILL it holds proportions
 * and so works normal ImageView.
 */
public class AutoResizeImageView extends View {

    protected int drawableResourceId;
    protected int imageWidth;
    protected int imageHeight;
    protected Type type = Type.CENTER;
    protected float scale;
    /**
     * Limit on the side that does not fill the parent, taken from the layout params. WRAP_CONTENT
     * and MATCH_PARENT are negative, so they disable the limit.
     */
    protected int secondBoundary = ViewGroup.LayoutParams.WRAP_CONTENT;
    protected int canvasColor = Color.TRANSPARENT;
    protected Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    private Drawable drawable;

    public static enum Type {
        CENTER(0), WIDTH(1), HEIGHT(2);

        protected int ident;

        private Type(int ident) {
            this.ident = ident;
        }

        public int getIdent() {
            return ident;
        }

        public static Type getByIdent(int ident) {
            for(Type t : Type.values()) {
                if(t.ident == ident) {
                    return t;
                }
            }
            return null;
        }

    };

    public AutoResizeImageView(Context context) {
        super(context);
        initializeView();
    }

    public AutoResizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttrs(attrs);
        initializeView();
    }

    public AutoResizeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAttrs(attrs);
        initializeView();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void initializeView() {
        paint.setAntiAlias(true);
        if(Build.VERSION.SDK_INT >= 11)
        {
            // On API 11 and up this view draws through a software layer.
            this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    public void setResource(int resId) {
        drawableResourceId = resId;
        loadDimensions();
    }

    public void setResource(BitmapDrawable drawable) {
        this.drawable = drawable;
        loadDimensions();
    }

    /**
     * Loads image dimensions if it is possible.
     */
    protected void loadDimensions() {
        // Determine image dimensions without reading bytes
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only outWidth and outHeight are filled, and no bitmap is allocated.
        options.inJustDecodeBounds = true;
        // The resource id is used only when no drawable is set. A drawable that is not a
        // BitmapDrawable leaves the previous dimensions unchanged.
        if(drawable == null) {
            BitmapFactory.decodeResource(getResources(), drawableResourceId, options);
            imageWidth = options.outWidth;
            imageHeight = options.outHeight;
        } else if(drawable instanceof BitmapDrawable){
            Bitmap b =  ((BitmapDrawable) drawable).getBitmap();
            imageHeight = b.getHeight();
            imageWidth = b.getWidth();
        }
    }

    /**
     * Loads atributes from XML.
     *
     * @param attrs Atributes provided by XML. Null acceptable.
     */
    protected void setAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(
                    attrs, R.styleable.AutoResizeImageView, 0, 0);

            String resource = a.getString(0);
            if (resource != null) {
                Uri resourceUri = Uri.parse(resource);
                // Keeps the file name and drops a 3 or 4 letter extension, so
                // "res/drawable/logo.png" becomes "logo". The name is then resolved as a drawable
                // id, and an unknown name gives id 0.
                resource = resourceUri.getLastPathSegment().replaceAll("\\.[a-zA-Z]{3,4}$", "");
                setResource(getResources().getIdentifier(resource, "drawable", getContext().getPackageName()));
            }

            a.recycle();
        }
    }

    /**
     * Detect layout type according to layout parameters.
     */
    protected void detectType() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        /**
         * If layout will be determined as FILL by both variables
         * HEIGHT will be used.
         */
        if(layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            type = Type.HEIGHT;
            secondBoundary = layoutParams.height;
        } else if(layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT ) {
            type = Type.WIDTH;
            secondBoundary = layoutParams.width;
        } else {
            type = Type.CENTER;
        }
    }

    public int getContentWidth() {
        return imageWidth;
    }

    public int getContentHeight() {
        return imageHeight;
    }

    public float getScale() {
        return scale;
    }

    /**
     * The side filling the parent takes the available size and the other
     * side is computed to hold the image proportion, limited by the
     * second layout boundary when it is set. Otherwise measured as usual.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        detectType();
        // Get available size
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (type) {
            case HEIGHT:
                float h = getContentWidth();
                // Scale maps the image width onto the available width, and a zero-width image
                // gives scale 0. Example: a 200x100 image in 400 px gives scale 2 and height 200.
                // With secondBoundary 150 the scale drops to 1.5 and the height to 150.
                scale = h == 0 ? 0 : (float) widthSize / h;
                int measuredHeight = (int) Math.floor(scale * getContentHeight());
                if(secondBoundary > 0 && measuredHeight > secondBoundary) {
                    scale = scale * ((float)secondBoundary / measuredHeight);
                    measuredHeight = secondBoundary;
                }
                // The height is clipped to the size offered by the parent unless that size is
                // unspecified, while scale keeps its unclipped value.
                setMeasuredDimension(widthSize, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                        ? measuredHeight : Math.min(measuredHeight, heightSize));
                break;
            case WIDTH:
                float w = getContentHeight();
                // Same as HEIGHT with width and height swapped.
                scale = w == 0 ? 0 : (float) heightSize / w;
                int measuredWidth = (int) Math.floor(scale * getContentWidth());
                if(secondBoundary > 0 && measuredWidth > secondBoundary) {
                    scale = scale * ((float)secondBoundary / measuredWidth);
                    measuredWidth = secondBoundary;
                }
                setMeasuredDimension(Math.min(measuredWidth, widthSize), heightSize);
                break;
            case CENTER:
            default:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                // Scale 1 makes onDraw center the image at its own width.
                scale = 1;
                break;
        }
    }

    protected android.graphics.drawable.Drawable getDrawable() {

        // A drawable that has been set takes precedence over the resource id.
        return drawable != null
                ? drawable
                : getResources().getDrawable(drawableResourceId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        android.graphics.drawable.Drawable drawable = null;
        try {
            drawable = getDrawable();
        } catch(Throwable t){
            // After a failure the background and the image are skipped, and only View.onDraw
            // draws.
            Kocka.log("Problem with getting drawable!",t);
        }
        if(drawable != null) {
            // The background is taken once from a bitmap image's top-left pixel and cached for
            // later draws; other drawables keep the transparent background.
            if(secondBoundary > 0 && canvasColor == Color.TRANSPARENT && drawable instanceof BitmapDrawable) {
                // Fill the background with the color of the image's top-left pixel
                canvasColor = ((BitmapDrawable)drawable).getBitmap().getPixel(0, 0);
            }
            canvas.drawColor(canvasColor);
        }
        super.onDraw(canvas);
        if(drawable != null) {
            final int w = canvas.getWidth();
            // Centers horizontally. Example: canvas 400, content 200 and scale 1.5 give offset 50
            // and bounds 50..350.
            final int xOffset = (int) ((w - getContentWidth() * scale) / 2.0f);
            drawable.setBounds(xOffset, 0, w - xOffset, canvas.getHeight());
            drawable.draw(canvas);
        }
    }
}
