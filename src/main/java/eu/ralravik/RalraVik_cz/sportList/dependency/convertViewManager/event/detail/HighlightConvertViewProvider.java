package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import eu.ralravik.RalraVik_cz.view.RowViews;
import eu.ralravik.RalraVik_cz.view.event.detail.highlight.list.HighlightClickListener;
import eu.ralravik.RalraVik_cz.view.event.icon.IncidentIconResolver;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.javalib.data.event.highlights.HighlightModel;

/**
 * Rows of the highlights tab: time, title and subtitles; a click opens the highlight's video.
 */
public class HighlightConvertViewProvider {

    private final HighlightClickListener clickListener = new HighlightClickListener();

    public ConvertViewManager<HighlightModel> getHighlightRow(IncidentIconResolver incidentIconResolver) {
        return new ConvertViewManager<HighlightModel>() {
            @Override
            public View getView(final Context context, ViewGroup parent, View convertView, final HighlightModel model) {
                final LinearLayout row = RowViews.row(context, convertView, 0f, 1f);
                RowViews.cell(row, 0, model.getTime(), Gravity.LEFT | Gravity.CENTER_VERTICAL, true);
                RowViews.cell(row, 1, join(model.getTitle(), model.getSubtitle1(), model.getSubtitle2()),
                        Gravity.LEFT | Gravity.CENTER_VERTICAL, false);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.clickHighlight(context, model.getUrl());
                    }
                });
                return row;
            }
        };
    }

    /**
     * The non-empty parts, one per line.
     */
    private static String join(String... parts) {
        final StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        return text.toString();
    }
}
