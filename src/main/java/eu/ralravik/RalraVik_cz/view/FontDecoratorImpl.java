package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Draws the text view in the app's font. The weight follows the view's text style (bold or
 * regular) until setFontWeight sets it.
 */
class FontDecoratorImpl implements CustomFont.FontDecorator {

    private final TextView textView;
    private CustomFont.FontWeight fontWeight;

    FontDecoratorImpl(TextView textView) {
        this.textView = textView;
        Typeface typeface = textView.getTypeface();
        setFontWeight(typeface != null && typeface.isBold() ? CustomFont.FontWeight.bold : CustomFont.FontWeight.regular);
    }

    FontDecoratorImpl(TextView textView, Context context, AttributeSet attrs) {
        this(textView);
    }

    @Override
    public CharSequence getText(CharSequence text) {
        return text;
    }

    @Override
    public void setFontWeight(CustomFont.FontWeight fontWeight) {
        this.fontWeight = fontWeight;
        Typeface typeface = fontWeight.typeface();
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    /**
     * A text appearance sets its own typeface; the app's font is put back with the appearance's
     * weight.
     */
    @Override
    public void setTextAppearance(Context context, int resid) {
        Typeface typeface = textView.getTypeface();
        setFontWeight(typeface != null && typeface.isBold() ? CustomFont.FontWeight.bold : CustomFont.FontWeight.regular);
    }
}
