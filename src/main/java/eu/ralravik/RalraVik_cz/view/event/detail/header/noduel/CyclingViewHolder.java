/*
 * Looks up the header views from one root. The icon text and the player name are taken from the
 * participant holder, so both fields refer to the very same views.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header.noduel;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.TextViewCustomFont;
import eu.ralravik.RalraVik_cz.view.util.span.TextViewWithIcon;

/**
 * Views of the racing (cycling) event detail header.
 */
public class CyclingViewHolder {
    public final ParticipantViewHolder participantViewHolder;
    public final TextViewWithIcon textViewWithIcon;
    public final TextView playerName;
    public final TextViewCustomFont eventInfo;
    public final View scoreCard;
    public final CyclingScoreCardViewHolder scoreCardViewHolder;

    public CyclingViewHolder(View root) {
        participantViewHolder = new ParticipantViewHolder(root);
        textViewWithIcon = participantViewHolder.textViewWithIcon;
        playerName = participantViewHolder.playerName;
        eventInfo = (TextViewCustomFont) root.findViewById(R.id.event_info);
        // The score card holder searches the whole root, not only the race stage row looked up
        // here.
        scoreCard = root.findViewById(R.id.race_stage_row);
        scoreCardViewHolder = new CyclingScoreCardViewHolderImpl(root);
    }
}
