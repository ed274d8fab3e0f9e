/*
 * Binds a racing header row model onto a column header holder. The injected filler prepares the
 * odd spacer view and its text is then cleared. Column views get the model's titles and widths,
 * and column views beyond the titles are hidden. The stage info line is hidden for an unfilled
 * model. Otherwise it is built from string resources: a date range for a main stage with an end
 * time, or else a single date and time, with the upper-cased info appended when present.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item.header;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.TextViewCustomFont;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.utils.TimeUtils;

public class ColumnsEventHeaderFiller implements ViewHolderFiller<ColumnsEventHeaderHolder, RacingHeaderRowModel> {

    private final ViewHolderFiller<View, ?> oddSpacerFiller;

    public ColumnsEventHeaderFiller(ViewHolderFiller<View, ?> oddSpacerFiller) {
        this.oddSpacerFiller = oddSpacerFiller;
    }

    @Override
    public void fillHolder(Context context, ColumnsEventHeaderHolder holder, RacingHeaderRowModel model) {
        // fill the spacer view
        oddSpacerFiller.fillHolder(context, holder.headerViewOdd, null);
        // spacer view should not have any text
        holder.headerViewOdd.setText(null);

        // Columns are filled whether or not the model is filled, so the column titles must be set
        // even when there is no stage info.
        fillColumns(holder, model);

        // For RacingHeaderRowModelImpl, isFilled means stage info is present, and startTime,
        // endTime and isMain all dereference it, so they are only read in the filled branch.
        if (!model.isFilled()) {
            holder.stageInfo.setVisibility(View.GONE);
        } else { // is filled
            holder.stageInfo.setVisibility(View.VISIBLE);
            String infoString = model.info();
            if (infoString != null) {
                infoString = infoString.toUpperCase();
            }
            Resources resources = context.getResources();

            String startDate;
            String endDate;
            // A main stage with a positive end time shows a range: the start without a year and
            // the end with a year. An end time of 0 or less falls through to the single
            // date-and-time branch.
            if (model.isMain() && model.endTime() > 0) {
                startDate = TimeUtils.getFormattedDate(model.startTime(), "dd.MM.");
                endDate = TimeUtils.getFormattedDate(model.endTime(), "dd.MM.yyyy");

                // This branch tests only for null, so an empty info string still uses the
                // with-info resource; the other branch treats empty the same as null.
                if (infoString == null) {
                    holder.stageInfo.setText(resources.getString(R.string.race_stage_header_info_main_no_info, startDate, endDate));
                } else {
                    holder.stageInfo.setText(resources.getString(R.string.race_stage_header_info_main, startDate, endDate, infoString));
                }

            } else {
                startDate = TimeUtils.getFormattedDate(model.startTime(), "dd.MM.yyyy HH:mm");
                if (infoString != null && !infoString.isEmpty()) {
                    holder.stageInfo.setText(resources.getString(R.string.race_stage_header_info, startDate, infoString));
                } else {
                    holder.stageInfo.setText(resources.getString(R.string.race_stage_header_info_no_info, startDate));
                }
            }

        }

    }

    private void fillColumns(ColumnsEventHeaderHolder holder, RacingHeaderRowModel model) {
        // Preconditions: textsColumns must be non-null, and the views array and textsWidth must be
        // at least as long as it, since both are indexed by the text index.
        TextViewCustomFont[] placeViews = holder.getColumns();
        String[] placeTexts = model.textsColumns();

        // The index is declared outside the loops so that the hiding loop continues from the first
        // column with no text. For example, 3 texts and 5 views show views 0–2 and hide views 3–4.
        // Null view slots are skipped in both loops.
        int i = 0;
        for (; i < placeTexts.length; ++i) {
            if (placeViews[i] != null) {
                placeViews[i].setText(placeTexts[i]);
                placeViews[i].setWidth(model.textsWidth()[i]);
                placeViews[i].setVisibility(View.VISIBLE);
            }
        }

        for (; i < placeViews.length; ++i) {
            if (placeViews[i] != null) {
                placeViews[i].setVisibility(View.GONE);
            }
        }
    }
}
