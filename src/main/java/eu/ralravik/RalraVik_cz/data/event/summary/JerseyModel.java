package eu.ralravik.RalraVik_cz.data.event.summary;

import eu.ralravik.RalraVik_cz.view.event.icon.Jersey;

/**
 * A race jersey (leader, points ...) with its holder's name.
 */
public interface JerseyModel {
    Jersey getJersey();

    String getName();
}
