/*
 * Builds league list rows. Each call wraps a template and its info in a small model and pairs it
 * with one ConvertViewManager, made on first use and then shared by every row this factory
 * returns. The manager inflates the league layout, makes a Holder by class and runs the filler
 * that writes country and name.
 */
package eu.ralravik.RalraVik_cz.view.event.list.league;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.TournamentTemplateEntity;
import eu.ralravik.RalraVik_cz.data.event.list.EventListViewListableWrapper;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Rows of the league list: country, then league name with its info (e.g. number of matches).
 */
public class LeagueRowFactory {
    /**
     * Null until the first getListViewItem call; one factory instance keeps one manager.
     */
    private ConvertViewManager<LeagueListViewModel> convertViewManager;

    public EventListAdapter.EventListViewListable getListViewItem(final TournamentTemplateEntity template, final String info) {
        // An anonymous model captures the final parameters and returns them unchanged on each
        // call.
        LeagueListViewModel model = new LeagueListViewModel() {
            @Override
            public TournamentTemplateEntity tournamentTemplateEntity() {
                return template;
            }

            @Override
            public String info() {
                return info;
            }
        };
        return new EventListViewListableWrapper<>(EventListAdapter.ViewType.LEAGUE_ROW, getConvertViewManager(), model);
    }

    private ConvertViewManager<LeagueListViewModel> getConvertViewManager() {
        if (convertViewManager == null) {
            ViewHolderFiller<Holder, LeagueListViewModel> filler = new ViewHolderFiller<Holder, LeagueListViewModel>() {
                @Override
                public void fillHolder(Context context, Holder holder, LeagueListViewModel model) {
                    // With no first league, the country is empty and the name keeps only the info
                    // part, e.g. info "5" gives " 5".
                    LeagueEntity league = model.tournamentTemplateEntity().getFirstLeague();
                    holder.country.setText(league == null ? "" : league.getCountryName());
                    String info = model.info();
                    // Info goes after the short name with one space, e.g. short name "Liga" and
                    // info "5" give "Liga 5"; null or empty info adds nothing.
                    holder.name.setText((league == null ? "" : league.getShortName()) + (info == null || info.isEmpty() ? "" : " " + info));
                }
            };
            // Holder is handed over by class to ClassViewHolderFactory, together with the league
            // row layout.
            convertViewManager = new ConvertViewManagerImpl<>(filler, new ClassViewHolderFactory<Holder>(Holder.class),
                    new InflaterViewFactory(R.layout.fragment_event_list_league_layout));
        }
        return convertViewManager;
    }

    public static class Holder {
        public final TextView country;
        public final TextView name;

        public Holder(View view) {
            country = (TextView) view.findViewById(R.id.country_name);
            name = (TextView) view.findViewById(R.id.league_name);
        }
    }
}
