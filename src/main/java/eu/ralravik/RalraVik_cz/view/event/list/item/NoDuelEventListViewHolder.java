/*
 * Looks up every view a no-duel row may use once, at construction, so that one holder type serves
 * the golf, racing and horse racing layouts even though each layout carries only some of the
 * views.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.MyGamesIconView;
import eu.ralravik.RalraVik_cz.view.TextViewCustomFont;
import eu.ralravik.RalraVik_cz.view.util.span.TextViewWithIcon;
import eu.ralravik.RalraVik_cz.view.util.span.TextViewWithIconImpl;

/**
 * Views of a no-duel row (golf, racing, horse racing); any id missing from a layout leaves its
 * field null.
 */
public class NoDuelEventListViewHolder {
    public final View contentView;
    public final TextViewCustomFont playerRank;
    public final ImageView playerFlag;
    public final TextView playerName;
    public final TextView playerPar;
    public final TextView playerParDiff;
    public final TextViewCustomFont playerHole;
    public final TextView extraRow;
    public final MyGamesIconView mygamesIcon;
    public final View oddsContainer;
    public final TextView odd;
    public final GolfResultsHolder golfResultsHolder;
    /**
     * Each holder gets its own instance, not one shared across rows.
     */
    public final TextViewWithIcon textViewWithIcon = new TextViewWithIconImpl();

    public NoDuelEventListViewHolder(View view) {
        contentView = view;
        // A view found under the id but of another type fails the cast with ClassCastException; a
        // missing id just leaves null.
        playerRank = (TextViewCustomFont) view.findViewById(R.id.player_rank);
        playerFlag = (ImageView) view.findViewById(R.id.country_flag);
        playerName = (TextView) view.findViewById(R.id.player_name);
        playerPar = (TextView) view.findViewById(R.id.player_par);
        playerParDiff = (TextView) view.findViewById(R.id.player_par_diff);
        playerHole = (TextViewCustomFont) view.findViewById(R.id.player_hole);
        extraRow = (TextView) view.findViewById(R.id.extra_row_value);
        mygamesIcon = (MyGamesIconView) view.findViewById(R.id.myGamesButton);
        oddsContainer = view.findViewById(R.id.event_odds_container);
        // The single odd uses the first odds view id.
        odd = (TextView) view.findViewById(R.id.event_odd1);
        // Looks up rank, par and hole again under the same ids, so the golf holder and playerRank,
        // playerPar and playerHole refer to the same views.
        golfResultsHolder = new GolfResultsHolder(view);
    }
}
