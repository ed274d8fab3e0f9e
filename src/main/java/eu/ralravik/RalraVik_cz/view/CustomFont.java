/*
 * Groups the custom-font helpers used by text widgets. FontFixer is a TextWatcher that also
 * receives the host view's attach and detach callbacks. FontDecorator transforms text before it is
 * set and applies weights and text appearances. The static factories bind either helper to one
 * TextView. FontWeight maps small integer idents to bundled font assets and loads each Typeface
 * lazily, caching it on the enum constant.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.App;

public class CustomFont {

    /**
     * Host views forward onAttachedToWindow and onDetachedFromWindow to it after calling super.
     */
    public interface FontFixer extends TextWatcher {
        public void onAttachedToWindow();
        public void onDetachedFromWindow();
    }

    /**
     * Host views pass every non-null text through getText before calling super.setText, and
     * forward setTextAppearance after super.
     */
    public interface FontDecorator {
        public CharSequence getText(CharSequence text);
        public void setFontWeight(FontWeight fontWeight);
        public void setTextAppearance(Context context, int resid);
    }

    public static FontFixer makeFontFixer(TextView textView) {
        return new FontFixerImpl(textView);
    }

    public static FontFixer makeFontFixer(TextView textView, AttributeSet attrs) {
        return new FontFixerImpl(textView, attrs);
    }

    public static FontDecorator makeFontDecorator(TextView textView) {
        return new FontDecoratorImpl(textView);
    }

    /**
     * The attrs variant lets the decorator read XML attributes; the no-attrs variant is for views
     * built in code.
     */
    public static FontDecorator makeFontDecorator(TextView textView, Context context, AttributeSet attrs) {
        return new FontDecoratorImpl(textView, context, attrs);
    }

    /**
     * Idents are 0, 1 and 2; getByIdent returns null for any other value.
     */
    public static enum FontWeight {

        regular(0, "fonts/PFDinDisplayPro-Regular.ttf"),
        medium(1, "fonts/PFDinDisplayPro-Medium.ttf"),
        bold(2, "fonts/PFDinDisplayPro-Bold.ttf");

        /**
         * Cached per constant after the first successful load, so every view shares one Typeface
         * instance.
         */
        private Typeface typeface;
        private final int ident;
        private final String fontPath;

        FontWeight(int ident, String fontPath) {
            this.ident = ident;
            this.fontPath = fontPath;
        }

        public int getIdent() {
            return ident;
        }

        public static FontWeight getByIdent(int ident) {
            for(FontWeight f : FontWeight.values()) {
                if(f.ident == ident) {
                    return f;
                }
            }
            return null;
        }

        public Typeface typeface() {
            // If the application context is not yet available this returns null and retries on the
            // next call.
            if(typeface == null && App.getContext() != null) {
                typeface = Typeface.createFromAsset(App.getContext().getAssets(), fontPath);
            }
            return typeface;
        }
    }

}
