package eu.ralravik.RalraVik_cz.view.util.span;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Builds a text of a label and icons and puts it into a text view.
 */
public interface TextViewWithIcon {
    /**
     * True to put the icons before the label.
     */
    void setAppendToStart(boolean appendToStart);

    void setIconSeparator(String separator);

    void addIcon(Drawable icon);

    /**
     * An icon drawn over the given label.
     */
    void addIcon(Drawable icon, String label);

    void setLabel(String label);

    void clear();

    void setIconSpanFactory(IconSpanFactory iconSpanFactory);

    void create(TextView view);
}
