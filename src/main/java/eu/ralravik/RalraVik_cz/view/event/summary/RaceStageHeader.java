/*
 * Builds the title row above race stages: four translated cells for stage, rank, time and gap in
 * one LinearLayout.
 */
package eu.ralravik.RalraVik_cz.view.event.summary;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.view.RowViews;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

/**
 * Title row above the stages of a race summary: stage, rank, time and gap.
 */
public class RaceStageHeader implements TabFragment.TabListableInterface {
    @Override
    public View fillView(TabFragment.DetailTabSettings settings) {
        // Column weights of 3, 1, 2 and 2 make the stage column the widest of the four.
        LinearLayout row = RowViews.row(settings.context(), settings.convertView(), 3f, 1f, 2f, 2f);
        // Only the stage title is left aligned; the other three titles are centred.
        RowViews.cell(row, 0, Translate.get("TRANS_CYCLING_STAGE"), Gravity.LEFT | Gravity.CENTER_VERTICAL, true);
        RowViews.cell(row, 1, Translate.get("TRANS_CYCLING_RANK"), Gravity.CENTER, true);
        RowViews.cell(row, 2, Translate.get("TRANS_CYCLING_TIME"), Gravity.CENTER, true);
        RowViews.cell(row, 3, Translate.get("TRANS_CYCLING_GAP"), Gravity.CENTER, true);
        return row;
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        // This row has no view model, and any call throws RuntimeException.
        throw new RuntimeException("Unimplemented");
    }

    @Override
    public TabFragment.TabListableInterface.ViewType getViewType() {
        return TabFragment.TabListableInterface.ViewType.DEFAULT;
    }
}
