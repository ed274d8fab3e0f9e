/*
 * Supplies the two list delimiter lines as convert view managers. Each getter builds its manager
 * through makeLine on the first call and returns that same instance afterwards, so every caller of
 * one object shares one manager per line kind. The row line is drawn in the gray color, the header
 * line in gray33.
 */
package eu.ralravik.RalraVik_cz.view.border;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.ViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.RalraVik_cz.view.util.ViewPassHolderFactory;

/**
 * Lines of the border dimension's height over the full row width; the managers are built on first
 * use.
 */
public class EventListBorderImpl implements EventListBorder {

    private ConvertViewManager<Void> rowThin;
    private ConvertViewManager<Void> headerThin;

    @Override
    public ConvertViewManager<Void> getForRowThin() {
        if (rowThin == null) {
            rowThin = makeLine(R.color.gray);
        }
        return rowThin;
    }

    @Override
    public ConvertViewManager<Void> getForHeaderThin() {
        if (headerThin == null) {
            headerThin = makeLine(R.color.gray33);
        }
        return headerThin;
    }

    /**
     * The filler does nothing because a line has no model to show; only the view factory matters.
     * The AbsListView params let a list view take the line as a row that spans the full width and
     * is as tall as the border dimension in pixels.
     */
    private static ConvertViewManager<Void> makeLine(final int colorResource) {
        return new ConvertViewManagerImpl<>(new ViewHolderFiller<View, Void>() {
            @Override
            public void fillHolder(Context context, View holder, Void model) {
            }
        }, new ViewPassHolderFactory<>(), new ViewFactory() {
            @Override
            public View makeView(Context context, ViewGroup parentView) {
                View line = new View(context);
                line.setBackgroundResource(colorResource);
                line.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        context.getResources().getDimensionPixelSize(R.dimen.border)));
                return line;
            }
        });
    }
}
