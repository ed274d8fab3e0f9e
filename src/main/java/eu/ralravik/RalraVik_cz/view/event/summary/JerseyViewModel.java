package eu.ralravik.RalraVik_cz.view.event.summary;

import eu.ralravik.RalraVik_cz.view.event.icon.Jersey;

/**
 * A jersey row of a race summary; the first and last rows get their own borders.
 */
public interface JerseyViewModel {
    Jersey getJersey();

    String getName();

    boolean isFirst();

    boolean isLast();
}
