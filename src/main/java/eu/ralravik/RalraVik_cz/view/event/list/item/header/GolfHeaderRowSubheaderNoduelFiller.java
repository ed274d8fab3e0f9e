package eu.ralravik.RalraVik_cz.view.event.list.item.header;

import android.content.Context;
import android.view.View;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Title of the score column of a golf header: points for stableford, else par. Only lists of
 * single players (no-duel) show it.
 */
public class GolfHeaderRowSubheaderNoduelFiller implements ViewHolderFiller<GolfHeaderRowHolder, GolfHeaderRowModel> {
    private final boolean noDuel;

    public GolfHeaderRowSubheaderNoduelFiller(boolean noDuel) {
        this.noDuel = noDuel;
    }

    @Override
    public void fillHolder(Context context, GolfHeaderRowHolder holder, GolfHeaderRowModel model) {
        if (holder.headerLabelPar == null) {
            return;
        }
        if (noDuel) {
            holder.headerLabelPar.setVisibility(View.VISIBLE);
            holder.headerLabelPar.setText(Translate.get(model.isGolfStableford() ? "TRANS_POINTS" : "TRANS_GOLF_PAR"));
        } else {
            holder.headerLabelPar.setVisibility(View.INVISIBLE);
        }
    }
}
