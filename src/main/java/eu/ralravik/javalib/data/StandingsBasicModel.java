package eu.ralravik.javalib.data;

import eu.ralravik.javalib.tabMenu.Tab;

/**
 * One standings table: its menu tab and its rows of type T.
 */
public interface StandingsBasicModel<T> {
    Tab tab();

    T dataList();
}
