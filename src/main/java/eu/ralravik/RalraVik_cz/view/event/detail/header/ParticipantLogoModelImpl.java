/*
 * A ParticipantLogoModel over a settable EventModel that exposes the first home image, the home
 * participant id and the sport id, with the same setModel and recycle lifecycle.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.javalib.data.event.participant.ParticipantType;

import java.util.List;

public class ParticipantLogoModelImpl implements ParticipantLogoModel {

    private EventModel model;

    @Override
    public String imageName() {
        List<String> images = model.getParticipantImages(ParticipantType.HOME);
        // Returns null when there are no home images; getParticipantImages must not return null
        // here.
        return !images.isEmpty() ? images.get(0) : null;
    }

    @Override
    public String participantId() {
        // An id is given only when there is exactly one home participant id; with none or several,
        // null means the logo gets no participant link.
        return model.homeParticipantIds != null && model.homeParticipantIds.length == 1
                ? model.homeParticipantIds[0] : null;
    }

    @Override
    public int sportId() {
        return model.sportId;
    }

    public void setModel(EventModel model) {
        this.model = model;
    }

    public void recycle() {
        model = null;
    }
}
