package eu.ralravik.RalraVik_cz.net.updater.league.page;

import eu.ralravik.RalraVik_cz.data.League.page.LeaguePageEntity;
import eu.ralravik.javalib.data.league.page.Section;
import eu.ralravik.javalib.net.updater.Updatable;

/**
 * The updater of one league page and the switch of its active section and page.
 */
public interface LeaguePageSectionManager {
    Updatable<LeaguePageEntity> getUpdater();

    void updateSectionAndPage(Section section, int page);
}
