/*
 * One sticky, text-only header row of the league list. The adapter reads its view type and asks it
 * to fill a view, and it reuses a recycled view when it can. It never reports itself as updated,
 * and isTopLeagues tells callers whether it heads the favourite group.
 */
package eu.ralravik.RalraVik_cz.data.event.list;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.ViewFiller;

/**
 * Sticky header of a group of leagues in the league list ("favourite competitions", a sport, the
 * other competitions).
 */
class LeagueListSectionHeader implements EventListAdapter.EventListViewListable, EventListAdapter.StickyHeader {
    private final String text;
    private final boolean topLeagues;

    LeagueListSectionHeader(String text, boolean topLeagues) {
        this.text = text;
        this.topLeagues = topLeagues;
    }

    public boolean isTopLeagues() {
        return topLeagues;
    }

    @Override
    public EventListAdapter.ViewType getViewType() {
        return EventListAdapter.ViewType.LEAGUE_LIST_SECTION_HEADER;
    }

    @Override
    public View fillView(EventListAdapter.EventListSettings settings) {
        View v = settings.convertView();
        // A recycled view is reused only if its tag is a TextView, which is what this method
        // stores at inflation. Any other view, or none at all, gets a freshly inflated header
        // layout.
        if (v == null || !(v.getTag() instanceof TextView)) {
            v = settings.inflater().inflate(R.layout.fragment_league_list_league_header, settings.parent(), false);
            // Caching the header text view in the tag saves a findViewById on each reuse.
            v.setTag(v.findViewById(R.id.tvHeader));
        }
        ((TextView) v.getTag()).setText(text);
        return v;
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        throw new RuntimeException("Unimplemented");
    }

    @Override
    public boolean isUpdated() {
        return false;
    }

    @Override
    public void setUpdated(boolean b) {
    }
}
