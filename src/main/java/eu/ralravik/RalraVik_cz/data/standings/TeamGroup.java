/*
 * One standings group, holding a name, an optional division type and its team rows in insertion
 * order. Column headers come from a per-group label array with a fallback to shared defaults. The
 * defaults are translated once, when the class is first loaded. The group draws itself as a header
 * row and has no live data to reset.
 */
package eu.ralravik.RalraVik_cz.data.standings;

import android.view.View;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.view.EventStandingViewFiller;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

import java.util.ArrayList;

public class TeamGroup extends TableTabListable{

    protected static final String EMPTY_COLUMN_LABEL = "";
    protected static String[] defaultColumnLabels = new String[]{EMPTY_COLUMN_LABEL, EMPTY_COLUMN_LABEL, Translate.get("TRANS_MATCHES_PLAYED_SHORT"), Translate.get("TRANS_GOALS_SHORT"), Translate.get("TRANS_POINTS_SHORT")};

    public TeamGroup(String name) {
        groupName = name;
    }

	public void addTeam(Team team) {
		teams.add(team);
	}

	/**
	 * Returns the most recently added team and throws IndexOutOfBoundsException when the group is
	 * empty.
	 */
	public Team getActualTeamInGroup() {
		return teams.get(teams.size() - 1);
	}

    public String groupName;
    /**
     * Set by the standings model only for the first group of a run with the same type; otherwise
     * null.
     */
    public String divisionType;
    public ArrayList<Team> teams = new ArrayList<Team>();

    /**
     * Starts out as the shared default array itself, not a copy.
     */
    public String[] columnLabels = defaultColumnLabels;

    /**
     * Returns null when the array is null, too short, or holds null at that index, so the caller
     * can fall back.
     */
    protected static String getColumnLabel(String[] labels, int index) {
        return (labels != null) && (labels.length > index) && (labels[index] != null) ? labels[index] : null;
    }

    /**
     * Falls back from the group labels to the defaults, then to the empty label. Example: with
     * columnLabels {"#", null}, index 1 gives the default at index 1, which is "", while index 2
     * gives the translated matches-played label.
     */
    public String getColumnLabel(int index) {
        String label = getColumnLabel(columnLabels, index);
        if (label == null) {
            label = getColumnLabel(defaultColumnLabels, index);
            if (label == null) {
                label = EMPTY_COLUMN_LABEL;
            }
        }
        return label;
    }

    @Override
    public View fillView(TabFragment.DetailTabSettings dts) {
        return EventStandingViewFiller.fillTeamGroupView(
                dts.inflater(),
                dts.convertView(),
                dts.parent(),
                this,
                null
        );
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        throw new RuntimeException("Unimplemented");
    }

    @Override
    public void resetLiveData() {
        // do nothing
    }
}
