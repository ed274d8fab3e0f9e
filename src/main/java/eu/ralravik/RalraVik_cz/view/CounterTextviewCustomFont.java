/*
 * Counter label that resizes itself whenever non-empty text is set. Text parsing to 100 or more
 * gets a width of Common.dimensionToPx(30), and anything else gets dimensionToPx(20). Both cases
 * use wrap-content height and centered gravity. The right margin is 5 units for a live counter and
 * 0 otherwise, read from the first styleable attribute. Each resize replaces the view's layout
 * params with new LinearLayout.LayoutParams.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.javalib.utils.NumberUtils;

/**
 * Counter view for Live Flash Score
 */
public class CounterTextviewCustomFont extends TextViewCustomFont {

    /**
     * Read from styleable index 0 with default false; the context-only constructor leaves it
     * false.
     */
    private boolean liveCounter;
    /**
     * Recomputed on every resizing setText, so changes to liveCounter take effect on the next
     * text.
     */
    private int marginRight;

    public CounterTextviewCustomFont(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        loadCounterType(context, attributeSet);
    }

    public CounterTextviewCustomFont(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        loadCounterType(context, attributeSet);
    }

    /**
     * No attributes are read, so liveCounter stays false and the right margin is always 0.
     */
    public CounterTextviewCustomFont (Context context) {
        super(context);
    }

    protected void loadCounterType(Context context, AttributeSet attributeSet) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attributeSet, R.styleable.CounterTextviewCustomFont, 0, 0);
        setCounterType(a);
    }

    protected void setCounterType(TypedArray typedArray) {
        try {
            /**
             * Is flash score counter ?
             */
            liveCounter = typedArray.getBoolean(0, false);
        } finally {
            // Recycled in finally so the array is released even when reading the boolean throws.
            typedArray.recycle();
        }
    }

    /**
     * Counter size is modified according to getText value. When counter value is over 99,
     * width is bigger than when counter value under 99.
     * @param charSequence
     * @param bufferType
     */
    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        // The text is applied before the early return, so null or empty text is still shown but
        // keeps the previous layout params.
        super.setText(charSequence, bufferType);

        if(charSequence == null || charSequence.length() == 0) {
            return;
        }
        marginRight = (liveCounter ? 5 : 0);
        // Example: "123" yields width dimensionToPx(30), while "7" or "99" yields
        // dimensionToPx(20); the threshold is inclusive at 100.
        if(NumberUtils.parseIntSafe(charSequence.toString()) >= 100) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Common.dimensionToPx(30), LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.rightMargin = Common.dimensionToPx(marginRight);
            this.setLayoutParams(layoutParams);
        }
        else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Common.dimensionToPx(20), LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.rightMargin = Common.dimensionToPx(marginRight);
            this.setLayoutParams(layoutParams);
        }
    }

}
