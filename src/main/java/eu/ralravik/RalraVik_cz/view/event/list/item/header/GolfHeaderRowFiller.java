/*
 * Fills a golf tournament header: first the odds spacer and the score column title, then one info
 * line of dates, par and prize money joined by commas.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item.header;

import android.content.Context;
import android.view.View;

import eu.ralravik.javalib.utils.StringUtils;
import eu.ralravik.javalib.utils.TimeUtils;

import java.util.EnumSet;

/**
 * Golf header: dates, par and prize money, then the score column title.
 */
public class GolfHeaderRowFiller implements eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller<GolfHeaderRowHolder, GolfHeaderRowModel> {
    private final OddSpacerFiller oddSpacerFiller;
    private final GolfHeaderRowSubheaderNoduelFiller subheaderFiller;

    public GolfHeaderRowFiller(OddSpacerFiller oddSpacerFiller, GolfHeaderRowSubheaderNoduelFiller subheaderFiller) {
        this.oddSpacerFiller = oddSpacerFiller;
        this.subheaderFiller = subheaderFiller;
    }

    @Override
    public void fillHolder(Context context, GolfHeaderRowHolder holder, GolfHeaderRowModel model) {
        // Both sub-fillers run before the stageInfo check, so they are updated even in layouts
        // without an info line.
        oddSpacerFiller.fillHolder(context, holder.headerViewOdd, null);
        subheaderFiller.fillHolder(context, holder, model);
        if (holder.stageInfo == null) {
            return;
        }
        if (!model.isFilled()) {
            holder.stageInfo.setVisibility(View.GONE);
            return;
        }
        holder.stageInfo.setVisibility(View.VISIBLE);
        // The start date has no year. An end date above 0 adds " - " and the end with its year,
        // giving "dd.MM. - dd.MM.yyyy".
        String dates = TimeUtils.getFormattedDate(model.startTime(), "dd.MM.")
                + (model.endTime() > 0 ? " - " + TimeUtils.getFormattedDate(model.endTime(), "dd.MM.yyyy") : "");
        // The three parts are joined with ", " under the SKIP_EMPTY flag.
        holder.stageInfo.setText(StringUtils.join(", ", new String[]{dates, model.par(), model.prizeMoney()},
                EnumSet.of(StringUtils.JoinFlag.SKIP_EMPTY)));
    }
}
