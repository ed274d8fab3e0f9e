package eu.ralravik.RalraVik_cz.view.fragment.detail;

import eu.ralravik.RalraVik_cz.sportList.Sport;

import java.io.Serializable;

/**
 * A tab of a detail page (event detail or participant page). Tabs are kept in bundles, so they
 * are serializable.
 */
public interface Tab extends Serializable {
    String getIdent();

    String getTitle(Sport sport);
}
