/*
 * Reports serve markers from an EventModel. hasServiceHome is true for service value 1 and
 * hasServiceAway for 2, each only while isStageNotFinishedOrInterupted holds. Any other value,
 * such as 0, gives false for both. The event model must be set before a call, and recycle clears
 * it.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.sportList.dependency.ResourceResolver;

public class ServiceModelImpl implements ServiceModel {

    private EventModel eventModel;

    /**
     * The no-argument form leaves eventModel null until setEventModel is called.
     */
    public ServiceModelImpl() {
    }

    public ServiceModelImpl(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    public void setEventModel(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    @Override
    public boolean hasServiceHome() {
        return eventModel.service == 1 && eventModel.isStageNotFinishedOrInterupted();
    }

    @Override
    public boolean hasServiceAway() {
        return eventModel.service == 2 && eventModel.isStageNotFinishedOrInterupted();
    }

    @Override
    public ResourceResolver getResourceResolver() {
        // The resolver is reached through the event's league, so a league must be present.
        return eventModel.league.getDependencyResolver().getResourceResolver();
    }

    public void recycle() {
        eventModel = null;
    }
}
