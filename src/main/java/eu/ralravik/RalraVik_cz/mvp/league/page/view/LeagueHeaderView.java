/*
 * A header view that shows a league name, a country name and a country flag. It inflates its own
 * layout and binds the three child views. The setters then write straight into those views. The
 * flag drawable is looked up by name from the country id.
 */
package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

public final class LeagueHeaderView extends LinearLayout implements eu.ralravik.javalib.mvp.league.page.view.LeagueHeaderView {

    @Bind(R.id.league_name) protected TextView leagueName;
    @Bind(R.id.country_name) protected TextView countryName;
    @Bind(R.id.country_flag) protected ImageView countryFlag;

    public LeagueHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LeagueHeaderView(final Context context) {
        super(context);
        init();
    }

    private void init() {
        // The layout must be inflated before ButterKnife.bind, because binding looks up the child
        // ids inside this view.
        inflate(getContext(), R.layout.league_header_layout, this);
        ButterKnife.bind(this);
    }

    @Override
    public void setLeagueName(String leagueName) {
        this.leagueName.setText(leagueName);
    }

    @Override
    public void setCountryId(int countryId) {
        Resources resources = getResources();
        // The drawable name is built from the id, so countryId 42 looks up "country_flag_42".
        // getIdentifier returns 0 when there is no such drawable, and setBackgroundResource(0)
        // clears the background.
        int icon = resources.getIdentifier("country_flag_" + countryId, "drawable", getContext().getPackageName());
        countryFlag.setBackgroundResource(icon);
    }

    @Override
    public void setCountryName(String countryName) {
        this.countryName.setText(countryName);
    }
}
