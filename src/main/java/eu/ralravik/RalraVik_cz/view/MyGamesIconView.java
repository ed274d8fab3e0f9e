package eu.ralravik.RalraVik_cz.view;

import eu.ralravik.javalib.data.event.sort.MyGamesEventEntity;

/**
 * Star that adds the event to or removes it from my games.
 */
public interface MyGamesIconView {
    void setEvent(MyGamesEventEntity event);

    void setVisibility(int visibility);
}
