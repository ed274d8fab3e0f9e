package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.text.TextUtils;
import android.view.View;

import eu.ralravik.RalraVik_cz.data.EventResultType;

/**
 * Tennis: a game score left over from an interrupted match (both sides 0 or empty in the set
 * score) is hidden; otherwise the wrapped filler decides.
 */
public class GamesTennisInterruptedPartFillerImpl implements GamesPartFiller {
    private final GamesPartFiller gamesPartFiller;

    public GamesTennisInterruptedPartFillerImpl(GamesPartFiller gamesPartFiller) {
        this.gamesPartFiller = gamesPartFiller;
    }

    @Override
    public void fill(GamesPartHolder holder, GamesPartModel model) {
        if (isZeroOrEmpty(model.getHomeResult(EventResultType.GAMES_IN_LAST_SET)) && isZeroOrEmpty(model.getAwayResult(EventResultType.GAMES_IN_LAST_SET))) {
            holder.home.setText("");
            holder.away.setText("");
            holder.home.setVisibility(View.GONE);
            holder.away.setVisibility(View.GONE);
        } else {
            gamesPartFiller.fill(holder, model);
        }
    }

    private static boolean isZeroOrEmpty(String value) {
        return TextUtils.isEmpty(value) || "0".equals(value);
    }
}
