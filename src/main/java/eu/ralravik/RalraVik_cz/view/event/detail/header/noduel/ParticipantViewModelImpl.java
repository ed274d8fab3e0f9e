/*
 * Presents an EventModel as a ParticipantViewModel for its first participant. setEventModel must
 * come before any getter, because every getter reads the stored model and the logo model is loaded
 * in the same call. recycle clears both, and a getter called after that throws
 * NullPointerException.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header.noduel;

import eu.ralravik.RalraVik_cz.MyTeams;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.event.detail.header.ParticipantLogoModel;
import eu.ralravik.RalraVik_cz.view.event.detail.header.ParticipantLogoModelImpl;
import eu.ralravik.javalib.data.participant.MyTeamsParticipant;

public class ParticipantViewModelImpl implements ParticipantViewModel {

    private EventModel eventModel;
    private final ParticipantLogoModelImpl participantLogoModel = new ParticipantLogoModelImpl();

    public void setEventModel(EventModel eventModel) {
        this.eventModel = eventModel;
        this.participantLogoModel.setModel(eventModel);
    }

    public void recycle() {
        eventModel = null;
        participantLogoModel.recycle();
    }

    @Override
    public String participantName() {
        // Takes only the part before the first "/", so "A/B" gives "A"; a name without "/" comes
        // back whole.
        return eventModel.homeName.split("/")[0];
    }

    @Override
    public String participantTeamName() {
        return this.eventModel.eventParticipantTeamName;
    }

    @Override
    public String participantCountryName() {
        // Returns the first country name, or null when the array is null or empty.
        return eventModel.eventParticipantCountry != null && eventModel.eventParticipantCountry.length > 0
                ? eventModel.eventParticipantCountry[0]
                : null;
    }

    @Override
    public int participantCountryId() {
        // Returns the first country id, or 0 when the array is null or empty.
        return eventModel.eventParticipantCountryId != null && eventModel.eventParticipantCountryId.length > 0
                ? eventModel.eventParticipantCountryId[0]
                : 0;
    }

    @Override
    public int sportId() {
        return eventModel.sportId;
    }

    @Override
    public ParticipantLogoModel participantLogoModel() {
        return participantLogoModel;
    }

    @Override
    public boolean isNationalEvent() {
        return eventModel.isNationalEvent;
    }

    @Override
    public boolean myTeamsEnabled() {
        // My-teams is enabled only for a supported sport with exactly one participant, and
        // getMyTeamsParticipant relies on that when it reads index 0.
        return MyTeams.enabled(eventModel.sport) && eventModel.participants.size() == 1;//allow only one team for MyTeams
    }

    @Override
    public MyTeamsParticipant getMyTeamsParticipant() {
        return eventModel.participants.get(0);//allow only one team for MyTeams
    }
}
