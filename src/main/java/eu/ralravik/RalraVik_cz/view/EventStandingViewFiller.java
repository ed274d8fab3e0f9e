/*
 * Fills standings lists through RowViews with group headers, five-cell team rows and two-cell
 * notes under the table. A team counts as live when it has a live event id. Its live score and
 * points then replace the stored ones, and its live match score follows the name, wherever those
 * values are present. Decision notes reuse the qualification layout, since a DesicionInfo is
 * passed where a QualificationInfo is taken.
 */
package eu.ralravik.RalraVik_cz.view;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import eu.ralravik.RalraVik_cz.data.standings.DesicionInfo;
import eu.ralravik.RalraVik_cz.data.standings.QualificationInfo;
import eu.ralravik.RalraVik_cz.data.standings.Team;
import eu.ralravik.RalraVik_cz.data.standings.TeamGroup;

/**
 * Standings table rows of the detail: group header, team row (live values when the team plays
 * now) and the qualification / decision notes under the table.
 */
public class EventStandingViewFiller {

    /**
     * Only the group name is used; the other parameters are ignored.
     */
    public static View fillTeamGroupView(LayoutInflater inflater, View convertView, ViewGroup parent, TeamGroup group, Object unused) {
        return RowViews.header(inflater.getContext(), convertView, group.groupName);
    }

    public static View fillTeamView(LayoutInflater inflater, View convertView, ViewGroup parent, int sportId, Team team) {
        // Weights for rank, name, match count, score and points, in that order, with the widest
        // share going to the name.
        LinearLayout view = RowViews.row(inflater.getContext(), convertView, 0.5f, 3f, 0.7f, 1f, 0.7f);
        boolean live = team.liveEventId != null;
        // The ranking gets a trailing dot, so 3 shows as "3.".
        RowViews.cell(view, 0, team.ranking + ".", Gravity.RIGHT | Gravity.CENTER_VERTICAL, false);
        // A live team with match score 1:0 shows as its name followed by " (1:0)". The selected
        // team's name is bold.
        RowViews.cell(view, 1, team.teamName + (live && team.liveMatchScore != null ? " (" + team.liveMatchScore + ")" : ""),
                Gravity.LEFT | Gravity.CENTER_VERTICAL, team.selected);
        RowViews.cell(view, 2, String.valueOf(team.matchCount), Gravity.CENTER, false);
        // Each live value falls back to the stored one when null, so a team whose live values are
        // incomplete still shows numbers.
        RowViews.cell(view, 3, live && team.liveScore != null ? team.liveScore : team.score, Gravity.CENTER, false);
        RowViews.cell(view, 4, live && team.livePoints != null ? team.livePoints : team.points, Gravity.CENTER, true);
        return view;
    }

    public static View fillQualificationInfo(LayoutInflater inflater, View convertView, ViewGroup parent, QualificationInfo info,
                                             int position, Object fakeAdapter) {
        // The tag cell has weight 0, so it keeps its own width and the note text takes the rest.
        LinearLayout view = RowViews.row(inflater.getContext(), convertView, 0f, 1f);
        RowViews.cell(view, 0, info.tag, Gravity.CENTER, true);
        RowViews.cell(view, 1, info.info, Gravity.LEFT | Gravity.CENTER_VERTICAL, false);
        return view;
    }

    public static View fillDecisionInfo(LayoutInflater inflater, View convertView, ViewGroup parent, DesicionInfo info,
                                        int position, Object fakeAdapter) {
        return fillQualificationInfo(inflater, convertView, parent, info, position, fakeAdapter);
    }
}
