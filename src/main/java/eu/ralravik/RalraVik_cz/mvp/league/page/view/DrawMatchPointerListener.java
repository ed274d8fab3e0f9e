package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import android.widget.ListView;

import eu.ralravik.RalraVik_cz.data.DrawModel;
import eu.ralravik.RalraVik_cz.view.DrawViewFiller;

/**
 * Draw pointers of the league page: a pointer scrolls the list to the row of its pair; cancelling
 * a highlight redraws the rows.
 */
class DrawMatchPointerListener implements DrawViewFiller.OnMatchPointerClickedListener {

    private final ListView listView;

    DrawMatchPointerListener(ListView listView) {
        this.listView = listView;
    }

    @Override
    public void onMatchPointerClicked(DrawModel.Round round, DrawModel.RoundItem roundItem) {
        listView.setSelection(roundItem.roundItemPair.dataListOrder);
    }

    @Override
    public void onMatchPointerClicked(DrawModel.Round currentRound, DrawModel.RoundItemPair roundItemPair) {
        listView.setSelection(roundItemPair.dataListOrder);
    }

    @Override
    public void onCancelMatchHighlight() {
        listView.invalidateViews();
    }
}
