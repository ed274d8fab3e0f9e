package eu.ralravik.RalraVik_cz.view.util.span;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.widget.TextView;

/**
 * Makes the span drawing an icon of a text view; index is the icon's place among totalCount.
 */
public interface IconSpanFactory {
    ImageSpan make(TextView view, Drawable icon, int index, int totalCount);
}
