/*
 * Looks up the header row's four views once, when the holder is made, so LeagueHeaderViewFiller
 * can refill them on each bind without searching the view tree again.
 */
package eu.ralravik.RalraVik_cz.view.league;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

/**
 * Views of a league header row (layout fragment_event_list_league_layout).
 */
public class LeagueHeaderViewHolder {
    /**
     * The row's top view; the filler gives it one of two header backgrounds.
     */
    public View root;
    public ImageView countryFlag;
    public TextView countryName;
    public TextView leagueName;

    public LeagueHeaderViewHolder(View v) {
        root = v;
        countryFlag = (ImageView) v.findViewById(R.id.country_flag);
        countryName = (TextView) v.findViewById(R.id.country_name);
        leagueName = (TextView) v.findViewById(R.id.league_name);
    }
}
