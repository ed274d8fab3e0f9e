/*
 * Mutable golf row model that joins the shared no-duel part, the golf results part and fields read
 * from the event; the parts are set per row, and recycle clears all three references.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.Highlighter;
import eu.ralravik.RalraVik_cz.data.EventModel;

public class NoDuelGolfEventModelImpl implements NoDuelGolfEventModel {
    private EventModel eventModel;
    private NoDuelEventModel noDuelEventModel;
    private GolfResultsModel golfResultsModel;

    public void setEventModel(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    /**
     * Setters take the concrete implementations, while the getters expose only the interfaces.
     */
    public void setNoDuelEventModel(NoDuelEventModelImpl noDuelEventModel) {
        this.noDuelEventModel = noDuelEventModel;
    }

    public void setGolfResultsModel(GolfResultsModelImpl golfResultsModel) {
        this.golfResultsModel = golfResultsModel;
    }

    public void recycle() {
        eventModel = null;
        noDuelEventModel = null;
        golfResultsModel = null;
    }

    @Override
    public NoDuelEventModel getNoDuelEventModel() {
        return noDuelEventModel;
    }

    @Override
    public GolfResultsModel getGolfResultsModel() {
        return golfResultsModel;
    }

    @Override
    public String getPlayerName() {
        // The golfer's name is stored as the event's home name.
        return eventModel.homeName;
    }

    @Override
    public int getEventParticipantParDiff() {
        return eventModel.eventParticipantParDiff;
    }

    @Override
    public int getEventParticipantStatus() {
        return eventModel.eventParticipantStatus;
    }

    @Override
    public boolean isHighlighted(Highlighter.Type type) {
        // Delegates to the event's highlighter, so the event must be set first.
        return eventModel.highlighter.isHighlighted(type);
    }
}
