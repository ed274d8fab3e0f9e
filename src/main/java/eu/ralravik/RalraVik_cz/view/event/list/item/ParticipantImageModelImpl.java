/*
 * Adapts an EventModel and participant type to the image model used by the event list. Both
 * setters must be called before the getters, which read eventModel, and recycle clears both so the
 * object can be reused.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.javalib.data.event.participant.ParticipantType;

import java.util.List;

public class ParticipantImageModelImpl implements ParticipantImageModel {

    private EventModel eventModel;
    private ParticipantType participantType;

    public void setParticipantType(ParticipantType participantType) {
        this.participantType = participantType;
    }

    public void setEventModel(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    @Override
    public String getParticipantImageName() {
        List<String> images = eventModel.getParticipantImages(participantType);
        // When the model has no images for this participant type, the name "team" is returned
        // instead.
        return images.size() > 0 ? images.get(0) : "team";
    }

    @Override
    public boolean isImageEnabled() {
        // A logo is shown only when the sport allows logos in the event list and the app config
        // enables them.
        return eventModel.sport.isParticipantLogoInEventListEnabled() && Config.getBool(Keys.PARTICIPANT_LOGO_ENABLED);
    }

    public void recycle() {
        eventModel = null;
        participantType = null;
    }
}
