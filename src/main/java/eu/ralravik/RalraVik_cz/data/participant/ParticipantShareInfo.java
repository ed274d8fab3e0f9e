/*
 * Builds the share subject and text for a participant from its model.
 */
package eu.ralravik.RalraVik_cz.data.participant;

import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.javalib.mvp.actionbar.view.icon.ShareIconView;

/**
 * Shares a participant: its full name, with the country.
 */
public class ParticipantShareInfo implements ShareIconView.ShareInfo {

    private final ParticipantModel participant;

    public ParticipantShareInfo(ParticipantModel participant) {
        this.participant = participant;
    }

    @Override
    public String getSubject() {
        // Falls back to the short name when the full name is null; example: name "X" and country
        // "Y" give subject "X" and text "X (Y)".
        return participant.getNameFull() != null ? participant.getNameFull() : participant.getName();
    }

    @Override
    public String getText() {
        return getSubject() + " (" + participant.getCountryName() + ")";
    }
}
