/*
 * One row of a bookmaker's odds on the detail tab: a wide title cell with the name, an optional
 * bonus and optional live-bet text, followed by one cell per odd. fillView reads the odds array
 * directly, so callers check showBookmaker first and set the live-bet flag before the view is
 * filled.
 */
package eu.ralravik.RalraVik_cz.data.event.summary;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.EventBookmakerModel;
import eu.ralravik.RalraVik_cz.utils.OddsFormater;
import eu.ralravik.RalraVik_cz.view.RowViews;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

/**
 * The bookmaker's odds (pre-match or live) under the summary, with a live bet link when allowed.
 */
public class BookmakerRow implements TabFragment.TabListableInterface {

    private final EventBookmakerModel bookmaker;
    private boolean hasLiveBetButton;

    public BookmakerRow(EventBookmakerModel bookmaker) {
        this.bookmaker = bookmaker;
    }

    public boolean showBookmaker() {
        // Needs a name and at least one odd.
        return bookmaker.name != null && bookmaker.odds != null && bookmaker.odds.length > 0;
    }

    public void setHasLiveBetButton(boolean hasLiveBetButton) {
        this.hasLiveBetButton = hasLiveBetButton;
    }

    @Override
    public View fillView(TabFragment.DetailTabSettings settings) {
        int count = bookmaker.odds.length;
        // The first weight is the title column, twice as wide as each odd column. Three odds give
        // weights 2, 1, 1, 1, so the title takes two fifths of the row.
        float[] weights = new float[count + 1];
        weights[0] = 2f;
        for (int i = 1; i <= count; i++) {
            weights[i] = 1f;
        }
        LinearLayout row = RowViews.row(settings.context(), settings.convertView(), weights);
        // Each extra part goes on its own line; a null or empty bonus adds nothing.
        String title = bookmaker.name + (bookmaker.bonus == null || bookmaker.bonus.isEmpty() ? "" : "\n" + bookmaker.bonus)
                + (hasLiveBetButton ? "\n" + Translate.get("TRANS_BET_LIVE") : "");
        RowViews.cell(row, 0, title, Gravity.LEFT | Gravity.CENTER_VERTICAL, false);
        for (int i = 0; i < count; i++) {
            // Odd i goes into cell i+1, after the title cell.
            RowViews.cell(row, i + 1, OddsFormater.getFormatedOdd(bookmaker.odds[i]), Gravity.CENTER, false);
        }
        return row;
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        throw new RuntimeException("Unimplemented");
    }

    @Override
    public TabFragment.TabListableInterface.ViewType getViewType() {
        return TabFragment.TabListableInterface.ViewType.DEFAULT;
    }
}
