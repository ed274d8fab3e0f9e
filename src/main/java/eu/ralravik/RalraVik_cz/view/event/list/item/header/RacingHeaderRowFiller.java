/*
 * Fills a race stage header: it sets the odds spacer, then hides the info line or writes a date
 * line. The line comes from one of four string resources, chosen by whether the stage is main with
 * an end time and whether it has info.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item.header;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.utils.TimeUtils;

/**
 * Race header: start (and for a main stage end) date with the stage info.
 */
public class RacingHeaderRowFiller implements ViewHolderFiller<RacingHeaderRowHolder, RacingHeaderRowModel> {
    private final OddSpacerFiller oddSpacerFiller;

    public RacingHeaderRowFiller(OddSpacerFiller oddSpacerFiller) {
        this.oddSpacerFiller = oddSpacerFiller;
    }

    @Override
    public void fillHolder(Context context, RacingHeaderRowHolder holder, RacingHeaderRowModel model) {
        oddSpacerFiller.fillHolder(context, holder.headerViewOdd, null);
        if (!model.isFilled()) {
            holder.stageInfo.setVisibility(View.GONE);
            return;
        }
        holder.stageInfo.setVisibility(View.VISIBLE);
        // A null or empty info becomes null, which picks a _no_info resource; any other info is
        // upper-cased with the default locale.
        String info = model.info() == null || model.info().isEmpty() ? null : model.info().toUpperCase();
        Resources resources = context.getResources();
        // A main stage with endTime 0 or less falls through to the single start format below.
        if (model.isMain() && model.endTime() > 0) {
            // The range is written as a start without year and an end with year, "dd.MM." then
            // "dd.MM.yyyy".
            String start = TimeUtils.getFormattedDate(model.startTime(), "dd.MM.");
            String end = TimeUtils.getFormattedDate(model.endTime(), "dd.MM.yyyy");
            holder.stageInfo.setText(info == null
                    ? resources.getString(R.string.race_stage_header_info_main_no_info, start, end)
                    : resources.getString(R.string.race_stage_header_info_main, start, end, info));
        } else {
            // Any other stage shows a single start date with its time.
            String start = TimeUtils.getFormattedDate(model.startTime(), "dd.MM.yyyy HH:mm");
            holder.stageInfo.setText(info == null
                    ? resources.getString(R.string.race_stage_header_info_no_info, start)
                    : resources.getString(R.string.race_stage_header_info, start, info));
        }
    }
}
