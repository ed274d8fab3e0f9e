package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.sportList.dependency.ResourceResolver;

/**
 * Which side serves, and the sport's service icon.
 */
public interface ServiceModel {
    boolean hasServiceHome();

    boolean hasServiceAway();

    ResourceResolver getResourceResolver();
}
