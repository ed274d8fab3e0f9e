/*
 * Looks up all golf header views once from the given root, so fillers can reach them without
 * searching again.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header.noduel;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.TextViewCustomFont;
import eu.ralravik.RalraVik_cz.view.event.list.item.GolfResultsHolder;

/**
 * Views of the golf event detail header: one or two players (pairs), rank, par and rounds.
 */
public class GolfViewHolder {
    public final View root;
    public final ParticipantViewHolder firstGolfParticipantViewHolder;
    public final ParticipantViewHolder secondGolfParticipantViewHolder;
    public final GolfResultsHolder golfResultsHolder;
    public final TextView playerRank;
    public final TextView resultRound1;
    public final TextView resultRound2;
    public final TextView resultRound3;
    public final TextView resultRound4;
    public final TextView resultRoundTotal;
    public final TextView headerLabelPar;
    public final TextViewCustomFont eventInfo;

    public GolfViewHolder(View root) {
        this.root = root;
        // Each participant holder gets only its own half of the header, so the same ids inside the
        // left and right wraps resolve to different views. The right one is the second player of a
        // pair.
        firstGolfParticipantViewHolder = new ParticipantViewHolder(root.findViewById(R.id.leftPartWrap));
        secondGolfParticipantViewHolder = new ParticipantViewHolder(root.findViewById(R.id.rightPartWrap));
        // The results holder searches the whole root.
        golfResultsHolder = new GolfResultsHolder(root);
        playerRank = (TextView) root.findViewById(R.id.player_rank);
        // Round results 1 to 4 and the total come from the match time part ids.
        resultRound1 = (TextView) root.findViewById(R.id.match_time_part_1);
        resultRound2 = (TextView) root.findViewById(R.id.match_time_part_2);
        resultRound3 = (TextView) root.findViewById(R.id.match_time_part_3);
        resultRound4 = (TextView) root.findViewById(R.id.match_time_part_4);
        resultRoundTotal = (TextView) root.findViewById(R.id.match_time_overall);
        headerLabelPar = (TextView) root.findViewById(R.id.header_text_par);
        eventInfo = (TextViewCustomFont) root.findViewById(R.id.event_info);
    }
}
