/*
 * Stores three fixed flags of a My games request: whether to load the saved games, whether to load
 * the games of My teams, and whether odds are wanted. MyGamesContextHolderResolver matches holders
 * by comparing exactly these three flags.
 */
package eu.ralravik.javalib.data.context.updater.event.list;

import eu.ralravik.javalib.data.context.ContextHolder;

/**
 * Holder of the My games list: the saved games, the games of My teams, or both.
 */
public abstract class MyGamesContextHolder<T> implements ContextHolder<T> {

    private final boolean loadMyGames;
    private final boolean loadMyTeams;
    private final boolean hasOdds;

    /**
     * Nothing is checked, so both load flags may be false.
     */
    public MyGamesContextHolder(boolean loadMyGames, boolean loadMyTeams, boolean hasOdds) {
        this.loadMyGames = loadMyGames;
        this.loadMyTeams = loadMyTeams;
        this.hasOdds = hasOdds;
    }

    public boolean isLoadMyGames() {
        return loadMyGames;
    }

    /**
     * MyGamesContextHolderResolver reads the My teams flag through this getter.
     */
    public boolean isLoadMyteams() {
        return loadMyTeams;
    }

    public boolean hasOdds() {
        return hasOdds;
    }

    @Override
    public String toString() {
        return "MyGamesContextHolder{" +
                "loadMyGames=" + loadMyGames +
                ", loadMyTeams=" + loadMyTeams +
                ", hasOdds=" + hasOdds +
                '}';
    }
}
