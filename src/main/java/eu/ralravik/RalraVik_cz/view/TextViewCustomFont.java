package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text passes through a FontDecorator and whose window attach and detach calls are
 * forwarded to a FontFixer.
 */
public class TextViewCustomFont extends TextView {

    private CustomFont.FontDecorator fontDecorator;
    private CustomFont.FontFixer fontFixer;

    public TextViewCustomFont(Context context) {
        super(context);
        fontDecorator = CustomFont.makeFontDecorator(this);
        fontFixer = CustomFont.makeFontFixer(this);
    }

    public TextViewCustomFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        fontDecorator = CustomFont.makeFontDecorator(this, context, attrs);
        fontFixer = CustomFont.makeFontFixer(this, attrs);
    }

    public TextViewCustomFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        fontDecorator = CustomFont.makeFontDecorator(this, context, attrs);
        fontFixer = CustomFont.makeFontFixer(this, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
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
        // fontDecorator is null until the constructor body has run.
        if(fontDecorator != null) {
            fontDecorator.setTextAppearance(context, resid);
        }
    }

    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        CharSequence text = charSequence;
        // The TextView constructor calls setText before fontDecorator is assigned, so that text
        // passes through unchanged.
        if(fontDecorator != null && text != null) {
            text = fontDecorator.getText(charSequence);
        }
        super.setText(text, bufferType);
    }

    public void setFontWeight(CustomFont.FontWeight fontWeight) {
        // Valid only after construction, because there is no null check here.
        fontDecorator.setFontWeight(fontWeight);
    }

}
