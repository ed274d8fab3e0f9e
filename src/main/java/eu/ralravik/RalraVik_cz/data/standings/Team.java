/*
 * One team's row in a standings table, with its stored score, points and match count, plus a set
 * of live-prefixed values applied during a running match. resetLiveData copies any set live value
 * into its stored field and then clears all live fields. A later reset therefore keeps the last
 * live result as the stored one.
 */
package eu.ralravik.RalraVik_cz.data.standings;

import android.view.View;

import eu.ralravik.RalraVik_cz.view.EventStandingViewFiller;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

public class Team extends TableTabListable {
    public String teamName;
    public String[] teamIds;
    public String score;
    public String points;
    public int matchCount;
    public TeamGroup teamGroup;
    public String liveScore;
    /**
     * -1 means no live match count is set; resetLiveData checks for it before copying.
     */
    public int liveMatchCount = -1;
    public String livePoints;
    public String liveMatchScore;
    public int livePositionChange;
    public int liveMatchScoreStatus;

    public String qualificationTag;
    public String liveEventId;

    /**
     * Field initializers run before this body, so liveMatchCount is already -1 and the reset here
     * copies nothing and only clears the live fields.
     */
    public Team(TeamGroup group) {
        teamGroup = group;
        qualificationTag = "";
        resetLiveData();
    }

    public int imageOffset = -1;
    public int ranking;
    public String imageUrl;

    @Override
    public View fillView(TabFragment.DetailTabSettings dts) {
        return EventStandingViewFiller.fillTeamView(dts.inflater(), dts.convertView(), dts.parent(), dts.sportId(), this);
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        throw new RuntimeException("Unimplemented");
    }


    /**
     * Example: score "1:0", liveScore "2:0" gives score "2:0" and liveScore null. A null live
     * value leaves its stored field as it was. Position change, match score status and event id
     * are cleared without being copied anywhere.
     */
    @Override
    public void resetLiveData() {
        if (liveMatchCount != -1) {
            matchCount = liveMatchCount;
        }
        if (livePoints != null ) {
            points = livePoints;
        }
        if (liveScore != null) {
            score = liveScore;
        }
        livePoints = null;
        liveScore = null;
        liveMatchCount = -1;
        liveMatchScore = null;
        livePositionChange = 0;
        liveMatchScoreStatus = 0;
        liveEventId = null;
    }

    public boolean selected;

}
