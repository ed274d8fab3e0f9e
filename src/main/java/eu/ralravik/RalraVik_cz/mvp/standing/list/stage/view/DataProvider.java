/*
 * Lays out one league's stages as a sticky list: position 0 is the league header drawn by the
 * sport's resolver, and positions 1 to n are the stages drawn by a shared row manager. For a
 * league with 3 stages count is 4, and position 2 maps to stage index 1.
 */
package eu.ralravik.RalraVik_cz.mvp.standing.list.stage.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.view.standings.RowViewHolder;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.standingsList.StandingModel;
import eu.ralravik.javalib.data.standingsList.StandingStageModel;

/**
 * The stages of one league: the league as sticky header, then one row per stage. Rows hold the
 * stage models, which the navigator opens.
 */
class DataProvider implements eu.ralravik.RalraVik_cz.mvp.view.list.DataProvider {

    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_STAGE = 2;

    /**
     * Stage rows use the standings row layout: the country flag and the stage name.
     */
    private static final ConvertViewManager<StandingStageModel> STAGE_ROW = new ConvertViewManagerImpl<>(
            new ViewHolderFiller<RowViewHolder, StandingStageModel>() {
                @Override
                public void fillHolder(Context context, RowViewHolder h, StandingStageModel m) {
                    // The flag drawable is looked up by name from the league's country id, so
                    // country 12 becomes country_flag_12; getIdentifier returns 0 when no such
                    // drawable exists, which clears the background.
                    int countryId = m.getLeague().getCountry().getCountryId();
                    h.flag.setBackgroundResource(context.getResources().getIdentifier(
                            "country_flag_" + countryId, "drawable", context.getPackageName()));
                    // The league name view is hidden so the stage name shows alone in the country
                    // name slot.
                    h.leagueName.setVisibility(View.GONE);
                    // A stage without a name falls back to its league's name.
                    h.countryName.setText(m.getName() != null ? m.getName() : m.getLeague().getName());
                }
            },
            new ClassViewHolderFactory<>(RowViewHolder.class),
            new InflaterViewFactory(R.layout.fragment_standing_country_row));

    /**
     * May be null, in which case count gives 0.
     */
    private final StandingModel standing;

    DataProvider(StandingModel standing) {
        this.standing = standing;
    }

    @Override
    public int count() {
        // The extra one is the league header row.
        return standing == null ? 0 : standing.getStages().size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Stage rows are shifted by one for the header, so position k gives stage k - 1.
        return position == 0 ? standing.getLeague() : standing.getStages().get(position - 1);
    }

    @Override
    public int getViewType(int position) {
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_STAGE;
    }

    @Override
    public boolean isSticky(int position) {
        return position == 0;
    }

    @Override
    public View getView(int position, Context context, ViewGroup parent, View convertView) {
        if (position == 0) {
            // The header view comes from the resolver for the league's sport, so each sport can
            // draw its own header.
            return Dependency.getForConfig(DependencyConfig.forSportId(standing.getLeague().getSportId()))
                    .convertViewManagerResolver()
                    .forStandingsStageListLeagueHeader()
                    .getView(context, parent, convertView, standing.getLeague());
        }
        // STAGE_ROW is static and shared by every provider.
        return STAGE_ROW.getView(context, parent, convertView, standing.getStages().get(position - 1));
    }
}
