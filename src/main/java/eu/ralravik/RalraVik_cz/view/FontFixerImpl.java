package eu.ralravik.RalraVik_cz.view;

import android.text.Editable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text in a custom font can be measured too narrow when it changes; while the view is attached,
 * each change asks for a new layout.
 */
class FontFixerImpl implements CustomFont.FontFixer {

    private final TextView textView;

    FontFixerImpl(TextView textView) {
        this.textView = textView;
    }

    FontFixerImpl(TextView textView, AttributeSet attrs) {
        this(textView);
    }

    @Override
    public void onAttachedToWindow() {
        textView.addTextChangedListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        textView.removeTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        textView.requestLayout();
    }
}
