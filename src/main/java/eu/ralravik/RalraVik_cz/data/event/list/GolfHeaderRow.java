/*
 * Builds the single header row shown above golf entries in a list without head-to-head duels.
 * fillView reuses a recycled view when its tag is this row's Holder. Otherwise it inflates the
 * layout and caches the child views in a new Holder. It then shows or hides the odds spacer and
 * sets the translated column label.
 */
package eu.ralravik.RalraVik_cz.data.event.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.view.TextViewCustomFont;
import eu.ralravik.RalraVik_cz.view.ViewFiller;

class GolfHeaderRow implements EventListAdapter.EventListViewListable {

    private final boolean isGolfStableford;

    GolfHeaderRow(boolean isGolfStableford){
        this.isGolfStableford = isGolfStableford;
    }

    @Override
    public EventListAdapter.ViewType getViewType() {
        return EventListAdapter.ViewType.NO_DUEL_GOLF_HEADER;
    }

    @Override
    public View fillView(EventListAdapter.EventListSettings settings) {
        View v = settings.convertView();
        Holder holder;

        LayoutInflater inflater = settings.inflater();
        ViewGroup parent = settings.parent();
        if (v != null && v.getTag() instanceof Holder) {
            // re-use existing view
            holder = (Holder) v.getTag();
        } else  {
            holder = new Holder();
            // inflate new view
            v = inflater.inflate(R.layout.fragment_event_list_golf_no_duel_header, parent, false);
            holder.headerViewOdd = v.findViewById(R.id.odd_space_holder);
            holder.headerLabelPar = (TextViewCustomFont) v.findViewById(R.id.header_text_par);
            v.setTag(holder);
        }



        // omit space if odds are not allowed
        if (Settings.getBool(Settings.Keys.ODDS_IN_LIST) && Config.getBool(Keys.ODDS_ENABLE)) {
            holder.headerViewOdd.setVisibility(View.VISIBLE);
        } else {
            holder.headerViewOdd.setVisibility(View.GONE);
        }

        // translate header
        boolean isLp = isGolfStableford;
        // Stableford scoring labels the column with the points translation; otherwise the par
        // translation is used.
        String headerLabel = isLp ? "TRANS_POINTS" : "TRANS_GOLF_PAR";
        holder.headerLabelPar.setText(Translate.get(headerLabel));

        return v;
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        // This row supports only the fillView path, so calling viewModel always throws.
        throw new RuntimeException();
    }

    @Override
    public boolean isUpdated() {
        // Always reports false, and setUpdated below ignores its argument, so the update flag
        // stays false for this row.
        return false;
    }

    @Override
    public void setUpdated(boolean updated) {

    }

    private class Holder {
        public TextViewCustomFont headerLabelPar;
        public View headerViewOdd;
    }
}
