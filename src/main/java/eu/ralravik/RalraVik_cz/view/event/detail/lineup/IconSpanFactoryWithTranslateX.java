package eu.ralravik.RalraVik_cz.view.event.detail.lineup;

import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.view.util.span.IconSpanFactory;
import eu.ralravik.RalraVik_cz.view.util.span.LineupIncidentSpan;

/**
 * Incident icons of a lineup player, line high; every icon after the first overlaps the previous
 * one by a third, and the last one keeps room for an incident count.
 */
public class IconSpanFactoryWithTranslateX implements IconSpanFactory {
    @Override
    public ImageSpan make(TextView view, Drawable icon, int index, int totalCount) {
        int size = view.getLineHeight();
        icon.setBounds(0, 0, size, size);
        LineupIncidentSpan span = new LineupIncidentSpan(view.getContext(), icon, DynamicDrawableSpan.ALIGN_BASELINE);
        int translateX = index == 0 ? 0 : -size / 3;
        if (index == totalCount - 1) {
            span.translateX(translateX, index == 0 ? 0 : size / 3);
        } else {
            span.translateX(translateX);
        }
        return span;
    }
}
