package eu.ralravik.RalraVik_cz.view;

import eu.ralravik.RalraVik_cz.data.DrawModel;

/**
 * Draw rows; a row's pointers lead to the pair in the next or previous round.
 */
public class DrawViewFiller {

    public interface OnMatchPointerClickedListener {
        /**
         * Pointer to the next round: the pair the item advances to.
         */
        void onMatchPointerClicked(DrawModel.Round round, DrawModel.RoundItem roundItem);

        /**
         * Pointer to the previous round: the pair the participants came from.
         */
        void onMatchPointerClicked(DrawModel.Round currentRound, DrawModel.RoundItemPair roundItemPair);

        void onCancelMatchHighlight();
    }
}
