/*
 * EditText with the same font wiring as CustomFontButton. Text passes through a FontDecorator
 * before it is stored, and the FontFixer follows the view's attach and detach to the window. XML
 * attributes reach only the decorator.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

public class CustomFontEditText extends EditText {

    /**
     * Can be unset during super construction, which is why the overrides below check it for null.
     */
    private CustomFont.FontDecorator fontDecorator;
    private CustomFont.FontFixer fontFixer;

    public CustomFontEditText(Context context) {
        super(context);
        fontDecorator = CustomFont.makeFontDecorator(this);
        fontFixer = CustomFont.makeFontFixer(this);
    }

    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        fontDecorator = CustomFont.makeFontDecorator(this, context, attrs);
        fontFixer = CustomFont.makeFontFixer(this);
    }

    public CustomFontEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        fontDecorator = CustomFont.makeFontDecorator(this, context, attrs);
        // Only the decorator gets attrs; the fixer always uses the one-argument factory.
        fontFixer = CustomFont.makeFontFixer(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Super runs first so the fixer acts on an attached view.
        fontFixer.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        fontFixer.onDetachedFromWindow();
    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);
        if(fontDecorator != null) {
            fontDecorator.setTextAppearance(context, resid);
        }
    }

    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        CharSequence text = charSequence;
        // Skipped for null text or before the decorator exists; otherwise the decorated text is
        // what super stores.
        if(fontDecorator != null && text != null) {
            text = fontDecorator.getText(charSequence);
        }
        super.setText(text, bufferType);
    }

    /**
     * Assumes construction finished; there is no null check here.
     */
    public void setFontWeight(CustomFont.FontWeight fontWeight) {
        fontDecorator.setFontWeight(fontWeight);
    }
}
