/*
 * Fills a horse race header. It sets the odds spacer, then either hides the info line or writes
 * the start time and race details joined by commas.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item.header;

import android.content.Context;
import android.view.View;

import eu.ralravik.javalib.utils.StringUtils;
import eu.ralravik.javalib.utils.TimeUtils;

import java.util.EnumSet;

/**
 * Horse race header: start time, info, going, prize money, horse age and length in one line.
 */
public class HorseRacingHeaderRowFiller implements eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller<RacingHeaderRowHolder, HorseRacingHeaderRowModel> {
    private final OddSpacerFiller oddSpacerFiller;

    public HorseRacingHeaderRowFiller(OddSpacerFiller oddSpacerFiller) {
        this.oddSpacerFiller = oddSpacerFiller;
    }

    @Override
    public void fillHolder(Context context, RacingHeaderRowHolder holder, HorseRacingHeaderRowModel model) {
        // This runs before the isFilled check, so the spacer is set even when the info line is
        // hidden.
        oddSpacerFiller.fillHolder(context, holder.headerViewOdd, null);
        // stageInfo is used here without a null check, so the holder's layout must contain
        // tvHeader.
        if (!model.isFilled()) {
            holder.stageInfo.setVisibility(View.GONE);
            return;
        }
        holder.stageInfo.setVisibility(View.VISIBLE);
        // The parts keep this fixed order, with the start written as dd.MM.yyyy HH:mm, and are
        // joined with ", " under SKIP_EMPTY.
        holder.stageInfo.setText(StringUtils.join(", ", new String[]{
                TimeUtils.getFormattedDate(model.startTime(), "dd.MM.yyyy HH:mm"),
                model.info(), model.going(), model.prizeMoney(), model.horseAge(), model.raceLength()
        }, EnumSet.of(StringUtils.JoinFlag.SKIP_EMPTY)));
    }
}
